/*
 * Creates PPVConnectivityManager objects for Dagger from a Context fetched from the stored
 * provider on every get() call, so repeated calls yield separate managers that share whatever
 * Context the provider returns.
 */
package com.welvanex.hangtime.ppv.data.mangers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PPVConnectivityManager_Factory implements Factory<PPVConnectivityManager> {
  private final Provider<Context> contextProvider;

  public PPVConnectivityManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PPVConnectivityManager get() {
    return newInstance(contextProvider.get());
  }

  public static PPVConnectivityManager_Factory create(Provider<Context> contextProvider) {
    return new PPVConnectivityManager_Factory(contextProvider);
  }

  public static PPVConnectivityManager newInstance(Context context) {
    return new PPVConnectivityManager(context);
  }
}
