/*
 * Exposes the ContainerViewModel key string as a Dagger Factory. create() returns a single
 * instance held in a lazily initialised holder class, and get() delegates to the static provide(),
 * which returns KeyModule's string after a not-null check.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContainerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContainerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContainerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContainerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContainerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
