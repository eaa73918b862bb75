/*
 * Fills PPVContainerActivity's six injected fields: connectivity manager, lifecycle lister,
 * account manager, cast handler, analytics agent and API client. The component passes one Provider
 * per dependency to create, which stores them; injectMembers then calls get on each at injection
 * time and hands the result to the matching static setter. The setters assign the fields directly
 * from this class, so those fields must be visible within the package.
 */
package com.welvanex.hangtime.ppv.ui;

import com.welvanex.hangtime.ppv.analytics.AnalyticsAgent;
import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPVContainerActivity_MembersInjector implements MembersInjector<PPVContainerActivity> {
  private final Provider<PPVConnectivityManager> connectivityManagerProvider;

  /**
   * The lister factory in this package builds a new PPVActivityLifecycleLister on each get, so
   * unless the component scopes that binding, each injection receives its own lister.
   */
  private final Provider<PPVActivityLifecycleLister> lifecycleListerProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  private final Provider<ChromeCastHandler> castHandlerProvider;

  private final Provider<AnalyticsAgent> analyticsAgentProvider;

  private final Provider<ApiClient> apiClientProvider;

  public PPVContainerActivity_MembersInjector(
      Provider<PPVConnectivityManager> connectivityManagerProvider,
      Provider<PPVActivityLifecycleLister> lifecycleListerProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ChromeCastHandler> castHandlerProvider,
      Provider<AnalyticsAgent> analyticsAgentProvider, Provider<ApiClient> apiClientProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.lifecycleListerProvider = lifecycleListerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.castHandlerProvider = castHandlerProvider;
    this.analyticsAgentProvider = analyticsAgentProvider;
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<PPVContainerActivity> create(
      Provider<PPVConnectivityManager> connectivityManagerProvider,
      Provider<PPVActivityLifecycleLister> lifecycleListerProvider,
      Provider<PPVAccountManager> accountManagerProvider,
      Provider<ChromeCastHandler> castHandlerProvider,
      Provider<AnalyticsAgent> analyticsAgentProvider, Provider<ApiClient> apiClientProvider) {
    return new PPVContainerActivity_MembersInjector(connectivityManagerProvider, lifecycleListerProvider, accountManagerProvider, castHandlerProvider, analyticsAgentProvider, apiClientProvider);
  }

  /**
   * Dependencies are fetched in declaration order with one get per field per call, so injecting
   * the same activity again queries every Provider anew; if a get throws, fields after it stay
   * unset while earlier ones keep their new values.
   */
  @Override
  public void injectMembers(PPVContainerActivity instance) {
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectLifecycleLister(instance, lifecycleListerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectCastHandler(instance, castHandlerProvider.get());
    injectAnalyticsAgent(instance, analyticsAgentProvider.get());
    injectApiClient(instance, apiClientProvider.get());
  }

  /**
   * Each static setter lets code that already holds a value assign one field without a Provider;
   * it overwrites any existing value and performs no null check.
   */
  public static void injectConnectivityManager(PPVContainerActivity instance,
      PPVConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectLifecycleLister(PPVContainerActivity instance,
      PPVActivityLifecycleLister lifecycleLister) {
    instance.lifecycleLister = lifecycleLister;
  }

  public static void injectAccountManager(PPVContainerActivity instance,
      PPVAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectCastHandler(PPVContainerActivity instance, ChromeCastHandler castHandler) {
    instance.castHandler = castHandler;
  }

  public static void injectAnalyticsAgent(PPVContainerActivity instance,
      AnalyticsAgent analyticsAgent) {
    instance.analyticsAgent = analyticsAgent;
  }

  public static void injectApiClient(PPVContainerActivity instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
