/*
 * Builds ContainerViewModel instances for Dagger from five providers: a SavedStateHandle, a
 * ServerConfigManager, a ResourcesProvider, a PPVAccountManager and an ApiClient. The constructor
 * only stores the providers. get() resolves all five and passes them to newInstance, which calls
 * the ViewModel constructor. create() wraps the providers in a new factory, and newInstance can be
 * used by itself with instances already in hand.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;
import com.welvanex.hangtime.ppv.utils.ResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerViewModel_Factory implements Factory<ContainerViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  /**
   * Nothing is resolved here; each provider is first asked for a value when get() runs.
   */
  public ContainerViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    this.stateProvider = stateProvider;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ContainerViewModel get() {
    // Every call resolves each provider again, so two get() calls give two separate ViewModels.
    // Arguments follow the constructor order, with the state handle first and the server config
    // second.
    return newInstance(stateProvider.get(), serverConfigManagerProvider.get(), resourcesProvider.get(), accountManagerProvider.get(), apiClientProvider.get());
  }

  public static ContainerViewModel_Factory create(Provider<SavedStateHandle> stateProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    return new ContainerViewModel_Factory(stateProvider, serverConfigManagerProvider, resourcesProvider, accountManagerProvider, apiClientProvider);
  }

  public static ContainerViewModel newInstance(SavedStateHandle state,
      ServerConfigManager serverConfigManager, ResourcesProvider resourcesProvider,
      PPVAccountManager accountManager, ApiClient apiClient) {
    // All five parameter types differ, so passing them in the wrong order fails to compile instead
    // of wiring the wrong object.
    return new ContainerViewModel(state, serverConfigManager, resourcesProvider, accountManager, apiClient);
  }
}
