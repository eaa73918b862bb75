/*
 * Declares the one method an injector calls to supply a PPVHomeFragment's dependencies.
 */
package com.welvanex.hangtime.ppv.ui.home;

public interface PPVHomeFragment_GeneratedInjector {
  void injectPPVHomeFragment(PPVHomeFragment ppvHomeFragment);
}
