/*
 * Creates EventLandingViewModel instances for Dagger from five providers: a SavedStateHandle, a
 * ResourcesProvider, a PPVAccountManager, an ApiClient and a ServerConfigManager. The constructor
 * and create() only hold on to the providers. get() resolves all of them and forwards them to
 * newInstance, which invokes the ViewModel constructor. newInstance can also be called directly
 * when the dependencies are already available.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;
import com.welvanex.hangtime.ppv.utils.ResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventLandingViewModel_Factory implements Factory<EventLandingViewModel> {
  private final Provider<SavedStateHandle> stateProvider;

  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  /**
   * Keeps the providers without calling them; dependencies are fetched only inside get().
   */
  public EventLandingViewModel_Factory(Provider<SavedStateHandle> stateProvider,
      Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    this.stateProvider = stateProvider;
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
  }

  @Override
  public EventLandingViewModel get() {
    // The order here is state, resources, account, API client, server config.
    // ContainerViewModel_Factory passes server config second instead. Because all five types
    // differ, a mismatched order is a compile error rather than a silent miswiring.
    return newInstance(stateProvider.get(), resourcesProvider.get(), accountManagerProvider.get(), apiClientProvider.get(), serverConfigManagerProvider.get());
  }

  public static EventLandingViewModel_Factory create(
      Provider<SavedStateHandle> stateProvider, Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider, Provider<ApiClient> apiClientProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    return new EventLandingViewModel_Factory(stateProvider, resourcesProvider, accountManagerProvider, apiClientProvider, serverConfigManagerProvider);
  }

  public static EventLandingViewModel newInstance(SavedStateHandle state,
      ResourcesProvider resourcesProvider, PPVAccountManager accountManager, ApiClient apiClient,
      ServerConfigManager serverConfigManager) {
    // Each call produces a distinct EventLandingViewModel built from exactly the four objects and
    // the state handle passed in.
    return new EventLandingViewModel(state, resourcesProvider, accountManager, apiClient, serverConfigManager);
  }
}
