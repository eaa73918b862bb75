/*
 * Supplies PPVHangManager objects through one shared factory instance, and every get() constructs
 * a new manager with no arguments.
 */
package com.welvanex.hangtime.ppv.data.mangers;

import dagger.internal.Factory;

public final class PPVHangManager_Factory implements Factory<PPVHangManager> {
  @Override
  public PPVHangManager get() {
    return newInstance();
  }

  public static PPVHangManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PPVHangManager newInstance() {
    return new PPVHangManager();
  }

  /**
   * The JVM creates this holder only on the first create() call.
   */
  private static final class InstanceHolder {
    private static final PPVHangManager_Factory INSTANCE = new PPVHangManager_Factory();
  }
}
