/*
 * Registers ContainerViewModel with Dagger multibindings. BindsModule puts it into a map of
 * ViewModel under its fully qualified class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContainerViewModel_HiltModules {
  private ContainerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel")
    public abstract ViewModel binds(ContainerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Has to stay identical to the StringKey on BindsModule so the set entry and the map key
      // refer to the same ViewModel.
      return "com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel";
    }
  }
}
