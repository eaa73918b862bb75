/*
 * Dagger factory that builds a new PPVHomeFragmentSyncPlayerDelegate on each get() call and needs
 * no dependencies. Every caller of create() gets one shared factory.
 */
package com.welvanex.hangtime.ppv.ui.home;

import dagger.internal.Factory;

public final class PPVHomeFragmentSyncPlayerDelegate_Factory implements Factory<PPVHomeFragmentSyncPlayerDelegate> {
  @Override
  public PPVHomeFragmentSyncPlayerDelegate get() {
    return newInstance();
  }

  public static PPVHomeFragmentSyncPlayerDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PPVHomeFragmentSyncPlayerDelegate newInstance() {
    return new PPVHomeFragmentSyncPlayerDelegate();
  }

  /**
   * The shared factory is built only when create() first touches this holder, and class
   * initialization builds it once.
   */
  private static final class InstanceHolder {
    private static final PPVHomeFragmentSyncPlayerDelegate_Factory INSTANCE = new PPVHomeFragmentSyncPlayerDelegate_Factory();
  }
}
