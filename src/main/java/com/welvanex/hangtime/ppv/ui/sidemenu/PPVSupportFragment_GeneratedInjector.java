/*
 * Declares the entry point through which a PPVSupportFragment receives its injected dependencies.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu;

public interface PPVSupportFragment_GeneratedInjector {
  void injectPPVSupportFragment(PPVSupportFragment ppvSupportFragment);
}
