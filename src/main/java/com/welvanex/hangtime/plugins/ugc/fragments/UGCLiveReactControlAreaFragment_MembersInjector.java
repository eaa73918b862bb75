/*
 * Fills the three dependency fields of a UGCLiveReactControlAreaFragment from Dagger providers.
 * The providers are stored at construction, either directly or through create. injectMembers then
 * takes one value from each provider and passes it to the matching static setter, which assigns
 * the fragment field directly.
 */
package com.welvanex.hangtime.plugins.ugc.fragments;

import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UGCLiveReactControlAreaFragment_MembersInjector implements MembersInjector<UGCLiveReactControlAreaFragment> {
  private final Provider<PPVHangManager> hangManagerProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  public UGCLiveReactControlAreaFragment_MembersInjector(
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider, Provider<ApiClient> apiClientProvider) {
    this.hangManagerProvider = hangManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<UGCLiveReactControlAreaFragment> create(
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider, Provider<ApiClient> apiClientProvider) {
    return new UGCLiveReactControlAreaFragment_MembersInjector(hangManagerProvider, accountManagerProvider, apiClientProvider);
  }

  /**
   * Calls get on each provider once per injection, in the order hang manager, account manager, API
   * client. Whether a value is fresh or shared depends on the provider's own scope.
   */
  @Override
  public void injectMembers(UGCLiveReactControlAreaFragment instance) {
    injectHangManager(instance, hangManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectApiClient(instance, apiClientProvider.get());
  }

  /**
   * Writes straight to the field, so the field must stay visible to this class in the same
   * package. It can also be called alone to set just this one dependency.
   */
  public static void injectHangManager(UGCLiveReactControlAreaFragment instance,
      PPVHangManager hangManager) {
    instance.hangManager = hangManager;
  }

  public static void injectAccountManager(UGCLiveReactControlAreaFragment instance,
      PPVAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectApiClient(UGCLiveReactControlAreaFragment instance,
      ApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
