/*
 * Declares the one method through which a UGCLiveReactControlAreaFragment receives its injected
 * members.
 */
package com.welvanex.hangtime.plugins.ugc.fragments;

public interface UGCLiveReactControlAreaFragment_GeneratedInjector {
  void injectUGCLiveReactControlAreaFragment(UGCLiveReactControlAreaFragment uGCLiveReactControlAreaFragment);
}
