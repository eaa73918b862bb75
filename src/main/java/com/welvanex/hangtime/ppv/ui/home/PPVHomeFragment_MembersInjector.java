/*
 * Fills a PPVHomeFragment's hang manager, sync player delegate and cast handler fields from three
 * Dagger providers. A caller builds the injector with create() or the constructor, then calls
 * injectMembers on each fragment. That call pulls one value from each provider and hands it to the
 * matching static setter. The static setters write straight into the fragment's fields, so those
 * fields must be visible from this package.
 */
package com.welvanex.hangtime.ppv.ui.home;

import com.welvanex.hangtime.ppv.cast.ChromeCastHandler;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPVHomeFragment_MembersInjector implements MembersInjector<PPVHomeFragment> {
  private final Provider<PPVHangManager> hangManagerProvider;

  private final Provider<PPVHomeFragmentSyncPlayerDelegate> syncPlayerDelegateProvider;

  private final Provider<ChromeCastHandler> castHandlerProvider;

  public PPVHomeFragment_MembersInjector(Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVHomeFragmentSyncPlayerDelegate> syncPlayerDelegateProvider,
      Provider<ChromeCastHandler> castHandlerProvider) {
    this.hangManagerProvider = hangManagerProvider;
    this.syncPlayerDelegateProvider = syncPlayerDelegateProvider;
    this.castHandlerProvider = castHandlerProvider;
  }

  public static MembersInjector<PPVHomeFragment> create(
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVHomeFragmentSyncPlayerDelegate> syncPlayerDelegateProvider,
      Provider<ChromeCastHandler> castHandlerProvider) {
    return new PPVHomeFragment_MembersInjector(hangManagerProvider, syncPlayerDelegateProvider, castHandlerProvider);
  }

  /**
   * Pulls a value from every provider on each call, so whether fragments share instances depends
   * on how each provider is scoped. Fields are set in a fixed order, and a provider that throws
   * leaves the later fields unset.
   */
  @Override
  public void injectMembers(PPVHomeFragment instance) {
    injectHangManager(instance, hangManagerProvider.get());
    injectSyncPlayerDelegate(instance, syncPlayerDelegateProvider.get());
    injectCastHandler(instance, castHandlerProvider.get());
  }

  public static void injectHangManager(PPVHomeFragment instance, PPVHangManager hangManager) {
    instance.hangManager = hangManager;
  }

  public static void injectSyncPlayerDelegate(PPVHomeFragment instance,
      PPVHomeFragmentSyncPlayerDelegate syncPlayerDelegate) {
    instance.syncPlayerDelegate = syncPlayerDelegate;
  }

  public static void injectCastHandler(PPVHomeFragment instance, ChromeCastHandler castHandler) {
    instance.castHandler = castHandler;
  }
}
