/*
 * Fills the dependency fields of a ChromeCastHandler that has already been constructed. The
 * instance holds four providers, and injectMembers asks each one for a value in a fixed order:
 * channel, hang manager, account manager, shared prefs. The static inject methods each write a
 * single field, and ChromeCastHandler_Factory calls them directly, so both paths set the same
 * fields the same way.
 */
package com.welvanex.hangtime.ppv.cast;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;
import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChromeCastHandler_MembersInjector implements MembersInjector<ChromeCastHandler> {
  private final Provider<ChromeCastChannel> chromeCastChannelProvider;

  private final Provider<PPVHangManager> hangManagerProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<SharedPrefsProvider> sharedPrefsProvider;

  public ChromeCastHandler_MembersInjector(Provider<ChromeCastChannel> chromeCastChannelProvider,
      Provider<PPVHangManager> hangManagerProvider, Provider<PPVAccountManager> accountManagerProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider) {
    this.chromeCastChannelProvider = chromeCastChannelProvider;
    this.hangManagerProvider = hangManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static MembersInjector<ChromeCastHandler> create(
      Provider<ChromeCastChannel> chromeCastChannelProvider,
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider) {
    return new ChromeCastHandler_MembersInjector(chromeCastChannelProvider, hangManagerProvider, accountManagerProvider, sharedPrefsProvider);
  }

  /**
   * Each call fetches a value from every provider again, and calling it a second time on the same
   * handler overwrites all four fields.
   */
  @Override
  public void injectMembers(ChromeCastHandler instance) {
    injectChromeCastChannel(instance, chromeCastChannelProvider.get());
    injectHangManager(instance, hangManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectSharedPrefsProvider(instance, sharedPrefsProvider.get());
  }

  /**
   * Plain field assignment with no null check, which needs the ChromeCastHandler fields to be
   * visible within this package rather than private.
   */
  public static void injectChromeCastChannel(ChromeCastHandler instance,
      ChromeCastChannel chromeCastChannel) {
    instance.chromeCastChannel = chromeCastChannel;
  }

  /**
   * Like the other setters, it stores a null argument as it is.
   */
  public static void injectHangManager(ChromeCastHandler instance, PPVHangManager hangManager) {
    instance.hangManager = hangManager;
  }

  public static void injectAccountManager(ChromeCastHandler instance,
      PPVAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectSharedPrefsProvider(ChromeCastHandler instance,
      SharedPrefsProvider sharedPrefsProvider) {
    instance.sharedPrefsProvider = sharedPrefsProvider;
  }
}
