/*
 * Builds the app-wide Dagger component through an ApplicationComponentManager whose supplier makes
 * SingletonC with this application as its context module. It then injects PPVApplication's fields.
 * generatedComponent() delegates to that manager, so the first caller, normally hiltInternalInject
 * during onCreate, triggers the build.
 */
package com.welvanex.hangtime.ppv.ui;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PPVApplication. It owns the application component (SingletonC), built on first
 * use, and injects the application in onCreate before the subclass body runs.
 */
public abstract class Hilt_PPVApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The manager is created along with the field, but the supplier below runs only when the
   * component is first requested. Hilt_PPVApplication.this refers to the outer application, not to
   * the anonymous supplier.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerPPVApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_PPVApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so fields are ready for anything the subclass does
    // after its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag is set first, so a second call skips re-injection.
      injected = true;
      ((PPVApplication_GeneratedInjector) generatedComponent()).injectPPVApplication(UnsafeCasts.<PPVApplication>unsafeCast(this));
    }
  }
}
