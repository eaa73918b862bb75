/*
 * Builds HomeViewModel instances for Dagger from six providers: a SavedStateHandle, a
 * ResourcesProvider, a PPVAccountManager, an ApiClient, a PPVHangManager and a
 * ServerConfigManager. The constructor and create() only keep the providers. get() resolves all
 * six in constructor order and passes them to newInstance, which invokes the HomeViewModel
 * constructor. newInstance can also be called by itself with dependencies already in hand,
 * skipping the providers.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;
import com.welvanex.hangtime.ppv.utils.ResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<PPVHangManager> hangManagerProvider;

  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  /**
   * No provider is called here; resolution waits until get().
   */
  public HomeViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<PPVHangManager> hangManagerProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    this.stateProvider = stateProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.hangManagerProvider = hangManagerProvider;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Providers are resolved on every call, so each get() builds a separate HomeViewModel. If any
    // provider throws, no ViewModel is created and the exception reaches the caller.
    return newInstance(stateProvider.get(), resourcesProvider.get(), accountManagerProvider.get(), apiClientProvider.get(), hangManagerProvider.get(), serverConfigManagerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<SavedStateHandle> stateProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<PPVHangManager> hangManagerProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    return new HomeViewModel_Factory(stateProvider, resourcesProvider, accountManagerProvider, apiClientProvider, hangManagerProvider, serverConfigManagerProvider);
  }

  public static HomeViewModel newInstance(SavedStateHandle state,
      ResourcesProvider resourcesProvider, PPVAccountManager accountManager, ApiClient apiClient,
      PPVHangManager hangManager, ServerConfigManager serverConfigManager) {
    // The parameter order must match HomeViewModel's constructor. Since the six types all differ,
    // a wrong order is a compile error, not a silent miswiring.
    return new HomeViewModel(state, resourcesProvider, accountManager, apiClient, hangManager, serverConfigManager);
  }
}
