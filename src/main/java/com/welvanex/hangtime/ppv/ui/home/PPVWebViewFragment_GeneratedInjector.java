/*
 * Declares the one method an injector uses to fill a PPVWebViewFragment.
 */
package com.welvanex.hangtime.ppv.ui.home;

public interface PPVWebViewFragment_GeneratedInjector {
  void injectPPVWebViewFragment(PPVWebViewFragment ppvWebViewFragment);
}
