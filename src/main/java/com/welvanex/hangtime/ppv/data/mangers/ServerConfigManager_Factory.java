/*
 * Creates ServerConfigManager objects from a Context. create() stores the provider once, and each
 * get() asks it for a Context and builds a new manager.
 */
package com.welvanex.hangtime.ppv.data.mangers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerConfigManager_Factory implements Factory<ServerConfigManager> {
  private final Provider<Context> contextProvider;

  public ServerConfigManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerConfigManager get() {
    return newInstance(contextProvider.get());
  }

  public static ServerConfigManager_Factory create(Provider<Context> contextProvider) {
    return new ServerConfigManager_Factory(contextProvider);
  }

  /**
   * Skips the provider and takes the Context directly.
   */
  public static ServerConfigManager newInstance(Context context) {
    return new ServerConfigManager(context);
  }
}
