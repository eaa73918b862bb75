/*
 * Dagger factory for PPVPubNubPresence, which needs a ServerConfigManager and a PPVAccountManager.
 * get() reads one value from each stored provider and passes both to newInstance, which calls the
 * constructor. Unlike the no-argument factories, each create() call returns a new factory rather
 * than a shared one.
 */
package com.welvanex.hangtime.ppv.ui.home.chat.pubnub;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PPVPubNubPresence_Factory implements Factory<PPVPubNubPresence> {
  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  private final Provider<PPVAccountManager> accountManagerProvider;

  public PPVPubNubPresence_Factory(Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider) {
    this.serverConfigManagerProvider = serverConfigManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * The providers are read at each get(), not when the factory is created, so both managers are
   * resolved only when a presence object is requested.
   */
  @Override
  public PPVPubNubPresence get() {
    return newInstance(serverConfigManagerProvider.get(), accountManagerProvider.get());
  }

  public static PPVPubNubPresence_Factory create(
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<PPVAccountManager> accountManagerProvider) {
    return new PPVPubNubPresence_Factory(serverConfigManagerProvider, accountManagerProvider);
  }

  public static PPVPubNubPresence newInstance(ServerConfigManager serverConfigManager,
      PPVAccountManager accountManager) {
    return new PPVPubNubPresence(serverConfigManager, accountManager);
  }
}
