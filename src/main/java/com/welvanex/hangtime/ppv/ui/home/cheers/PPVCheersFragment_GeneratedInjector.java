/*
 * Declares the one method an injector uses to fill a PPVCheersFragment.
 */
package com.welvanex.hangtime.ppv.ui.home.cheers;

public interface PPVCheersFragment_GeneratedInjector {
  void injectPPVCheersFragment(PPVCheersFragment ppvCheersFragment);
}
