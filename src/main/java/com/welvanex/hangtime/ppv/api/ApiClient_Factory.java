/*
 * Builds ApiClient objects for Dagger: get() constructs a new client, then sets its server-config
 * and account-manager fields through ApiClient_MembersInjector, taking one value from each
 * provider per call.
 */
package com.welvanex.hangtime.ppv.api;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;

// com.welvanex.hangtime.ppv.api.ApiClient_Factory
public final class ApiClient_Factory implements dagger.internal.Factory<ApiClient> {
    private final javax.inject.Provider<ServerConfigManager> serverConfigProvider;
    private final javax.inject.Provider<PPVAccountManager>   accountManagerProvider;

    /**
     * The providers are stored without being resolved, so each dependency is fetched only when
     * get() runs.
     */
    public ApiClient_Factory(javax.inject.Provider<ServerConfigManager> serverConfigProvider,
                             javax.inject.Provider<PPVAccountManager>   accountManagerProvider) {
        this.serverConfigProvider  = serverConfigProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    @Override
    public ApiClient get() {
        ApiClient instance = newInstance();
        ApiClient_MembersInjector.injectServerConfig(instance, serverConfigProvider.get());
        ApiClient_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        return instance;
    }

    public static ApiClient_Factory create(javax.inject.Provider<ServerConfigManager> serverConfigProvider,
                                           javax.inject.Provider<PPVAccountManager>   accountManagerProvider) {
        return new ApiClient_Factory(serverConfigProvider, accountManagerProvider);
    }

    /**
     * Returns a bare client with both injected fields unset; a caller that uses it directly must
     * inject them before use.
     */
    public static ApiClient newInstance() {
        return new ApiClient();
    }
}
