/*
 * Declares the entry point through which a PPVStartupFragment receives its injected dependencies.
 */
package com.welvanex.hangtime.ppv.ui.login;

public interface PPVStartupFragment_GeneratedInjector {
  void injectPPVStartupFragment(PPVStartupFragment ppvStartupFragment);
}
