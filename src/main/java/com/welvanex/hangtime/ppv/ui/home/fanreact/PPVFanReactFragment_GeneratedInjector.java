/*
 * Declares the one method an injector uses to fill a PPVFanReactFragment.
 */
package com.welvanex.hangtime.ppv.ui.home.fanreact;

public interface PPVFanReactFragment_GeneratedInjector {
  void injectPPVFanReactFragment(PPVFanReactFragment ppvFanReactFragment);
}
