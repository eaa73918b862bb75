/*
 * Supplies PPVActivityLifecycleLister objects to Dagger: one shared factory, created lazily on
 * first use of create, builds a new lister from the no-argument constructor on every get call.
 */
package com.welvanex.hangtime.ppv.ui;

import dagger.internal.Factory;

public final class PPVActivityLifecycleLister_Factory implements Factory<PPVActivityLifecycleLister> {
  @Override
  public PPVActivityLifecycleLister get() {
    return newInstance();
  }

  public static PPVActivityLifecycleLister_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PPVActivityLifecycleLister newInstance() {
    return new PPVActivityLifecycleLister();
  }

  private static final class InstanceHolder {
    private static final PPVActivityLifecycleLister_Factory INSTANCE = new PPVActivityLifecycleLister_Factory();
  }
}
