/*
 * Builds SharedPrefsProvider objects for Dagger. get() takes a Context from the stored provider
 * and hands it to newInstance, which constructs a new SharedPrefsProvider on every call. create
 * only wraps the given provider.
 */
package com.welvanex.hangtime.ppv.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsProvider_Factory implements Factory<SharedPrefsProvider> {
  private final Provider<Context> contextProvider;

  public SharedPrefsProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsProvider get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPrefsProvider_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefsProvider_Factory(contextProvider);
  }

  public static SharedPrefsProvider newInstance(Context context) {
    return new SharedPrefsProvider(context);
  }
}
