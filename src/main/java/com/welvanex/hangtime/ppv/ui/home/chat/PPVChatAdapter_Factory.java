/*
 * Dagger factory that returns a new PPVChatAdapter on every get() call. create() returns one
 * shared factory held in a lazily initialized holder class.
 */
package com.welvanex.hangtime.ppv.ui.home.chat;

import dagger.internal.Factory;

public final class PPVChatAdapter_Factory implements Factory<PPVChatAdapter> {
  @Override
  public PPVChatAdapter get() {
    return newInstance();
  }

  public static PPVChatAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PPVChatAdapter newInstance() {
    return new PPVChatAdapter();
  }

  private static final class InstanceHolder {
    private static final PPVChatAdapter_Factory INSTANCE = new PPVChatAdapter_Factory();
  }
}
