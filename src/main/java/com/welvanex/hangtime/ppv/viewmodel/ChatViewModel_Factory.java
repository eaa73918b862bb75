/*
 * Builds ChatViewModel instances for Dagger from three stored providers. Each get() call resolves
 * a ResourcesProvider, a PPVAccountManager and an ApiClient and passes them to newInstance, which
 * calls the ViewModel constructor. create() is the static way to build the factory, and
 * newInstance can also be called directly with ready dependencies.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.utils.ResourcesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ApiClient> apiClientProvider;

  public ChatViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    this.resourcesProvider = resourcesProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ChatViewModel get() {
    // Providers are read again on every call, so each get() returns a new ChatViewModel; whether
    // the dependencies are shared depends on how each provider is scoped.
    return newInstance(resourcesProvider.get(), accountManagerProvider.get(), apiClientProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ApiClient> apiClientProvider) {
    return new ChatViewModel_Factory(resourcesProvider, accountManagerProvider, apiClientProvider);
  }

  public static ChatViewModel newInstance(ResourcesProvider resourcesProvider,
      PPVAccountManager accountManager, ApiClient apiClient) {
    return new ChatViewModel(resourcesProvider, accountManager, apiClient);
  }
}
