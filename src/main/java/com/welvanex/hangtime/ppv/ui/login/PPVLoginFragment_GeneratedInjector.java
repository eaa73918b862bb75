/*
 * Declares the entry point through which a PPVLoginFragment receives its injected dependencies.
 */
package com.welvanex.hangtime.ppv.ui.login;

public interface PPVLoginFragment_GeneratedInjector {
  void injectPPVLoginFragment(PPVLoginFragment ppvLoginFragment);
}
