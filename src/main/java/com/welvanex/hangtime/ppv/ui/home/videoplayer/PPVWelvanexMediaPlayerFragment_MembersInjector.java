/*
 * Injects a PPVWelvanexMediaPlayerFragment with four dependencies: hang manager, shared
 * preferences provider, account manager and cast handler. The constructor, which create() wraps,
 * sets the four Provider fields once. injectMembers then takes one value from each provider and
 * routes it through the static setters, which assign the fragment's fields directly. Each setter
 * can also place one dependency without touching the others.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer;

import com.welvanex.hangtime.ppv.cast.ChromeCastHandler;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;
import com.welvanex.hangtime.ppv.utils.SharedPrefsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPVWelvanexMediaPlayerFragment_MembersInjector implements MembersInjector<PPVWelvanexMediaPlayerFragment> {
  private final Provider<PPVHangManager> hangManagerProvider;

  /**
   * Despite the name, this field holds a Provider of SharedPrefsProvider, not a
   * SharedPrefsProvider itself.
   */
  private final Provider<SharedPrefsProvider> sharedPrefsProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ChromeCastHandler> castHandlerProvider;

  public PPVWelvanexMediaPlayerFragment_MembersInjector(
      Provider<PPVHangManager> hangManagerProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ChromeCastHandler> castHandlerProvider) {
    this.hangManagerProvider = hangManagerProvider;
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.castHandlerProvider = castHandlerProvider;
  }

  public static MembersInjector<PPVWelvanexMediaPlayerFragment> create(
      Provider<PPVHangManager> hangManagerProvider,
      Provider<SharedPrefsProvider> sharedPrefsProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ChromeCastHandler> castHandlerProvider) {
    return new PPVWelvanexMediaPlayerFragment_MembersInjector(hangManagerProvider, sharedPrefsProvider, accountManagerProvider, castHandlerProvider);
  }

  /**
   * Values are requested in declaration order, with one get() per provider per call. Injecting the
   * same fragment twice may replace its fields with different objects if the providers are
   * unscoped.
   */
  @Override
  public void injectMembers(PPVWelvanexMediaPlayerFragment instance) {
    injectHangManager(instance, hangManagerProvider.get());
    injectSharedPrefsProvider(instance, sharedPrefsProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectCastHandler(instance, castHandlerProvider.get());
  }

  public static void injectHangManager(PPVWelvanexMediaPlayerFragment instance,
      PPVHangManager hangManager) {
    instance.hangManager = hangManager;
  }

  /**
   * Writes the fragment's sharedPrefsProvider field. The parameter matches the provider field only
   * by name, because this static method cannot see instance fields.
   */
  public static void injectSharedPrefsProvider(PPVWelvanexMediaPlayerFragment instance,
      SharedPrefsProvider sharedPrefsProvider) {
    instance.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static void injectAccountManager(PPVWelvanexMediaPlayerFragment instance,
      PPVAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCastHandler(PPVWelvanexMediaPlayerFragment instance,
      ChromeCastHandler castHandler) {
    instance.castHandler = castHandler;
  }
}
