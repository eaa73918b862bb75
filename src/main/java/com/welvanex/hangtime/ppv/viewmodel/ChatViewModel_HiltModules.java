/*
 * Registers ChatViewModel with Dagger multibindings. BindsModule adds it to a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welvanex.hangtime.ppv.viewmodel.ChatViewModel")
    public abstract ViewModel binds(ChatViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey above exactly, or the set entry and the map key stop pairing up.
      return "com.welvanex.hangtime.ppv.viewmodel.ChatViewModel";
    }
  }
}
