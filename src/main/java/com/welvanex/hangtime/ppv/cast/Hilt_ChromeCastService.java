/*
 * Lazily creates one ServiceComponentManager for this service and uses its generated component to
 * inject ChromeCastService's fields at most once. Both generatedComponent() and inject() go
 * through componentManager(), so the manager exists before the injector cast is made.
 */
package com.welvanex.hangtime.ppv.cast;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ChromeCastService. It builds the service component from the application's and
 * injects the service in onCreate before the subclass body runs.
 */
public abstract class Hilt_ChromeCastService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Marked volatile so that the double-checked creation in componentManager() hands other threads
   * a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so injected fields are already set when the subclass's
    // onCreate continues after its super call.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // This is double-checked locking. The unlocked read skips the lock once the manager is set,
    // and the second check under the lock stops two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a repeated onCreate or a direct inject() does
      // nothing.
      injected = true;
      ((ChromeCastService_GeneratedInjector) this.generatedComponent()).injectChromeCastService(UnsafeCasts.<ChromeCastService>unsafeCast(this));
    }
  }
}
