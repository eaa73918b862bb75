/*
 * Supplies ChromeCastChannel objects through one shared factory, and every get() builds a new
 * channel with the no-argument constructor.
 */
package com.welvanex.hangtime.ppv.cast;

import dagger.internal.Factory;

public final class ChromeCastChannel_Factory implements Factory<ChromeCastChannel> {
  @Override
  public ChromeCastChannel get() {
    return newInstance();
  }

  public static ChromeCastChannel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChromeCastChannel newInstance() {
    return new ChromeCastChannel();
  }

  /**
   * The JVM initializes this holder only on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ChromeCastChannel_Factory INSTANCE = new ChromeCastChannel_Factory();
  }
}
