/*
 * Fills ApiClient's injectable fields from Dagger providers: injectMembers() fetches a
 * ServerConfigManager and a PPVAccountManager and writes them straight into the instance. The
 * static helpers let ApiClient_Factory make the same writes on an object it has just created.
 */
package com.welvanex.hangtime.ppv.api;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;

// com.welvanex.hangtime.ppv.api.ApiClient_MembersInjector
public final class ApiClient_MembersInjector implements dagger.MembersInjector<ApiClient> {
    private final javax.inject.Provider<ServerConfigManager> serverConfigProvider;
    private final javax.inject.Provider<PPVAccountManager>   accountManagerProvider;

    public ApiClient_MembersInjector(javax.inject.Provider<ServerConfigManager> serverConfigProvider,
                                     javax.inject.Provider<PPVAccountManager>   accountManagerProvider) {
        this.serverConfigProvider  = serverConfigProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    public static dagger.MembersInjector<ApiClient> create(
            javax.inject.Provider<ServerConfigManager> serverConfigProvider,
            javax.inject.Provider<PPVAccountManager>   accountManagerProvider) {
        return new ApiClient_MembersInjector(serverConfigProvider, accountManagerProvider);
    }

    /**
     * Sets the server config before the account manager and calls each provider once per
     * invocation; the instance is changed in place.
     */
    @Override
    public void injectMembers(ApiClient instance) {
        injectServerConfig(instance,      serverConfigProvider.get());
        injectAccountManager(instance,    accountManagerProvider.get());
    }

    /**
     * Assigns the field directly, so ApiClient must keep serverConfig and accountManager visible
     * within this package rather than private.
     */
    public static void injectServerConfig(ApiClient instance, ServerConfigManager serverConfig) {
        instance.serverConfig = serverConfig;
    }

    public static void injectAccountManager(ApiClient instance, PPVAccountManager accountManager) {
        instance.accountManager = accountManager;
    }
}
