/*
 * Produces PPVAccountManager objects by passing a Context and a SharedPrefsProvider, each taken
 * from its provider, to the constructor. Every get() asks both providers again and builds a new
 * manager.
 */
package com.welvanex.hangtime.ppv.data.mangers;

import android.content.Context;

import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PPVAccountManager_Factory implements Factory<PPVAccountManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPrefsProvider> sharedPrefsProvider;

  public PPVAccountManager_Factory(Provider<Context> contextProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider) {
    this.contextProvider = contextProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public PPVAccountManager get() {
    // The Context is fetched before the prefs provider, following the constructor's parameter
    // order.
    return newInstance(contextProvider.get(), sharedPrefsProvider.get());
  }

  public static PPVAccountManager_Factory create(Provider<Context> contextProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider) {
    return new PPVAccountManager_Factory(contextProvider, sharedPrefsProvider);
  }

  /**
   * Builds a manager directly from the given values, bypassing the providers.
   */
  public static PPVAccountManager newInstance(Context context,
      SharedPrefsProvider sharedPrefsProvider) {
    return new PPVAccountManager(context, sharedPrefsProvider);
  }
}
