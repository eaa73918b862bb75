/*
 * Builds ChromeCastHandler objects for Dagger. Each handler is constructed with no arguments, and
 * then its four dependencies are pulled from providers and written into its fields. The factory
 * keeps the providers passed to create(), and every get() call repeats construction and field
 * injection, so each call returns a new handler. The field writes go through the static methods of
 * ChromeCastHandler_MembersInjector, which that class's own injectMembers path also uses.
 */
package com.welvanex.hangtime.ppv.cast;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;
import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChromeCastHandler_Factory implements Factory<ChromeCastHandler> {
  private final Provider<ChromeCastChannel> chromeCastChannelProvider;

  private final Provider<PPVHangManager> hangManagerProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<SharedPrefsProvider> sharedPrefsProvider;

  public ChromeCastHandler_Factory(Provider<ChromeCastChannel> chromeCastChannelProvider,
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider) {
    this.chromeCastChannelProvider = chromeCastChannelProvider;
    this.hangManagerProvider = hangManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public ChromeCastHandler get() {
    // Fields are set only after the constructor returns, so the ChromeCastHandler constructor
    // cannot rely on any of them being non-null.
    ChromeCastHandler instance = newInstance();
    ChromeCastHandler_MembersInjector.injectChromeCastChannel(instance, chromeCastChannelProvider.get());
    ChromeCastHandler_MembersInjector.injectHangManager(instance, hangManagerProvider.get());
    ChromeCastHandler_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
    ChromeCastHandler_MembersInjector.injectSharedPrefsProvider(instance, sharedPrefsProvider.get());
    return instance;
  }

  public static ChromeCastHandler_Factory create(
      Provider<ChromeCastChannel> chromeCastChannelProvider,
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider) {
    return new ChromeCastHandler_Factory(chromeCastChannelProvider, hangManagerProvider, accountManagerProvider, sharedPrefsProvider);
  }

  /**
   * Returns a bare handler with all four fields unset, so a caller using it directly must inject
   * them itself.
   */
  public static ChromeCastHandler newInstance() {
    return new ChromeCastHandler();
  }
}
