/*
 * Supplies the CheersViewModel key string as a Dagger Factory. create() hands back one shared
 * instance from a lazily loaded holder class, and both get() and the static provide() return
 * KeyModule's string after a not-null check.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CheersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CheersViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CheersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CheersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
