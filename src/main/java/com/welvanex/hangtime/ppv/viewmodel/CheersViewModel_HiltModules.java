/*
 * Contributes CheersViewModel to Dagger's multibindings. Its fully qualified class name is the map
 * key for the bound ViewModel and is also the entry added to a set of strings.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CheersViewModel_HiltModules {
  private CheersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welvanex.hangtime.ppv.viewmodel.CheersViewModel")
    public abstract ViewModel binds(CheersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same literal as the StringKey on BindsModule; renaming the class means changing both.
      return "com.welvanex.hangtime.ppv.viewmodel.CheersViewModel";
    }
  }
}
