/*
 * Fills the accountManager field of a PPVStartupFragment for Dagger. injectMembers takes a value
 * from the stored Provider on every call and passes it to the static injectAccountManager. That
 * static method can also be called directly with a manager the caller already holds.
 */
package com.welvanex.hangtime.ppv.ui.login;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPVStartupFragment_MembersInjector implements MembersInjector<PPVStartupFragment> {
  private final Provider<PPVAccountManager> accountManagerProvider;

  public PPVStartupFragment_MembersInjector(Provider<PPVAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<PPVStartupFragment> create(
      Provider<PPVAccountManager> accountManagerProvider) {
    return new PPVStartupFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(PPVStartupFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(PPVStartupFragment instance,
      PPVAccountManager accountManager) {
    // The field is assigned directly, so accountManager must stay visible to this package.
    instance.accountManager = accountManager;
  }
}
