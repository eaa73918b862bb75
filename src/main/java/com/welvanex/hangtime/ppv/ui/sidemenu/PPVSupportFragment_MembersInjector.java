/*
 * Fills the accountManager field of a PPVSupportFragment for Dagger. injectMembers takes a value
 * from the stored Provider on every call and passes it to the static injectAccountManager. That
 * static method can also be called directly with a manager the caller already holds.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu;

import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPVSupportFragment_MembersInjector implements MembersInjector<PPVSupportFragment> {
  private final Provider<PPVAccountManager> accountManagerProvider;

  public PPVSupportFragment_MembersInjector(Provider<PPVAccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<PPVSupportFragment> create(
      Provider<PPVAccountManager> accountManagerProvider) {
    return new PPVSupportFragment_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(PPVSupportFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(PPVSupportFragment instance,
      PPVAccountManager accountManager) {
    // The field is assigned directly, so accountManager must stay visible to this package.
    instance.accountManager = accountManager;
  }
}
