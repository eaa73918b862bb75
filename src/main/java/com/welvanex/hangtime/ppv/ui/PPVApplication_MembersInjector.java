/*
 * Fills PPVApplication's connectivityManager and accountManager fields. injectMembers asks each
 * Provider for a value at injection time and passes it to the matching static setter, which
 * assigns the field directly from this class, so those fields must stay visible within the
 * package.
 */
package com.welvanex.hangtime.ppv.ui;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.PPVConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPVApplication_MembersInjector implements MembersInjector<PPVApplication> {
  private final Provider<PPVConnectivityManager> connectivityManagerProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  public PPVApplication_MembersInjector(
      Provider<PPVConnectivityManager> connectivityManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<PPVApplication> create(
      Provider<PPVConnectivityManager> connectivityManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider) {
    return new PPVApplication_MembersInjector(connectivityManagerProvider, accountManagerProvider);
  }

  /**
   * The connectivity manager is fetched and set before the account manager; if a Provider throws,
   * the field after it stays unset while the earlier one is already assigned.
   */
  @Override
  public void injectMembers(PPVApplication instance) {
    injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectConnectivityManager(PPVApplication instance,
      PPVConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectAccountManager(PPVApplication instance,
      PPVAccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
