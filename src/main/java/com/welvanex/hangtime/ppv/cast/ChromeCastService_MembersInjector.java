/*
 * Fills six dependency fields of a ChromeCastService that has already been constructed: API
 * client, cast handler, cast channel, hang manager, account manager and analytics agent. The
 * providers are fixed when the injector is built through create(). injectMembers then pulls one
 * value from each provider in that order and hands it to the matching static setter. The service
 * and the cast handler each get a channel, a hang manager and an account manager from their own
 * providers, so whether they share these objects depends on how those providers are bound.
 */
package com.welvanex.hangtime.ppv.cast;

import com.welvanex.hangtime.ppv.analytics.AnalyticsAgent;
import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChromeCastService_MembersInjector implements MembersInjector<ChromeCastService> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ChromeCastHandler> castHandlerProvider;

  private final Provider<ChromeCastChannel> chromeCastChannelProvider;

  private final Provider<PPVHangManager> hangManagerProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<AnalyticsAgent> analyticsAgentProvider;

  public ChromeCastService_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<ChromeCastHandler> castHandlerProvider,
      Provider<ChromeCastChannel> chromeCastChannelProvider,
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<AnalyticsAgent> analyticsAgentProvider) {
    this.apiClientProvider = apiClientProvider;
    this.castHandlerProvider = castHandlerProvider;
    this.chromeCastChannelProvider = chromeCastChannelProvider;
    this.hangManagerProvider = hangManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.analyticsAgentProvider = analyticsAgentProvider;
  }

  /**
   * Static entry point that only stores the six providers, and no provider is called until
   * injectMembers runs.
   */
  public static MembersInjector<ChromeCastService> create(Provider<ApiClient> apiClientProvider,
      Provider<ChromeCastHandler> castHandlerProvider,
      Provider<ChromeCastChannel> chromeCastChannelProvider,
      Provider<PPVHangManager> hangManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<AnalyticsAgent> analyticsAgentProvider) {
    return new ChromeCastService_MembersInjector(apiClientProvider, castHandlerProvider, chromeCastChannelProvider, hangManagerProvider, accountManagerProvider, analyticsAgentProvider);
  }

  /**
   * Values are written only in this call, so the service's fields stay null until it runs, and any
   * service code that runs before injection must not touch them.
   */
  @Override
  public void injectMembers(ChromeCastService instance) {
    injectApiClient(instance, apiClientProvider.get());
    injectCastHandler(instance, castHandlerProvider.get());
    injectChromeCastChannel(instance, chromeCastChannelProvider.get());
    injectHangManager(instance, hangManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAnalyticsAgent(instance, analyticsAgentProvider.get());
  }

  /**
   * Each static setter writes one field directly with no null check, so the ChromeCastService
   * fields must be visible within this package.
   */
  public static void injectApiClient(ChromeCastService instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectCastHandler(ChromeCastService instance, ChromeCastHandler castHandler) {
    instance.castHandler = castHandler;
  }

  public static void injectChromeCastChannel(ChromeCastService instance,
      ChromeCastChannel chromeCastChannel) {
    instance.chromeCastChannel = chromeCastChannel;
  }

  public static void injectHangManager(ChromeCastService instance, PPVHangManager hangManager) {
    instance.hangManager = hangManager;
  }

  public static void injectAccountManager(ChromeCastService instance,
      PPVAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAnalyticsAgent(ChromeCastService instance,
      AnalyticsAgent analyticsAgent) {
    instance.analyticsAgent = analyticsAgent;
  }
}
