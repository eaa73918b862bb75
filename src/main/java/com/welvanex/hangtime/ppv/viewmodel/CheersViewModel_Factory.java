/*
 * Creates CheersViewModel instances for Dagger. The constructor only keeps the three providers.
 * get() asks each one for an instance, in the order the ViewModel constructor expects, and passes
 * them to newInstance. create() is a static shortcut for building the factory.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.utils.ResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheersViewModel_Factory implements Factory<CheersViewModel> {
  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  public CheersViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public CheersViewModel get() {
    // A new CheersViewModel comes out of every call. If any provider throws, no ViewModel is built
    // and the exception reaches the caller.
    return newInstance(resourcesProvider.get(), accountManagerProvider.get(), apiClientProvider.get());
  }

  public static CheersViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    return new CheersViewModel_Factory(resourcesProvider, accountManagerProvider, apiClientProvider);
  }

  public static CheersViewModel newInstance(ResourcesProvider resourcesProvider,
      PPVAccountManager accountManager, ApiClient apiClient) {
    return new CheersViewModel(resourcesProvider, accountManager, apiClient);
  }
}
