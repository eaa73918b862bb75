/*
 * Gives the landing fragment its dependency graph. onAttach wraps the host context once, then
 * inject() lazily creates a FragmentComponentManager and hands the fragment to its generated
 * injector. getContext() and onGetLayoutInflater() both expose wrapped contexts, so code and views
 * inside the fragment reach the same component. The cached componentContext and the injected flag
 * make a second attach reuse the first wrapper and skip re-injection.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import com.welvanex.hangtime.ppv.ui.base.BaseFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class: on attach it wraps the host context, builds the fragment component from the
 * activity's and injects the fragment once; view models come from the Hilt factory.
 */
public abstract class Hilt_PPVEventLandingFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once from the first attached host context and kept afterwards. Later attaches reuse it.
   */
  private ContextWrapper componentContext;

  /**
   * Marked volatile for the double-checked creation in componentManager().
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_PPVEventLandingFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach runs first, so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);
    initializeComponentContext();
    // Injection follows the wrapper's creation. Because of the flag, it runs once even if the
    // fragment is attached again.
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // super.getContext() is used here because the overridden getContext() calls this method and
      // would recurse.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * The wrapped context while attached, so views inflated with it reach the fragment component;
   * null when detached.
   */
  @Nullable
  @Override
  public Context getContext() {
    // The base context is checked first, so a detached fragment returns null rather than the
    // still-cached wrapper.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater from super is itself wrapped, so layouts inflated for this fragment can look up
    // the fragment component, not just the activity's.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // This is double-checked locking. The second check under the lock stops two racing callers
    // from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated onAttach does not inject twice.
      injected = true;
      ((PPVEventLandingFragment_GeneratedInjector) this.generatedComponent()).injectPPVEventLandingFragment(UnsafeCasts.<PPVEventLandingFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is the delegate for view models that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
