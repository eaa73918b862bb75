/*
 * Declares the entry point through which a PPVForgotPasswordFragment receives its injected
 * dependencies.
 */
package com.welvanex.hangtime.ppv.ui.login;

public interface PPVForgotPasswordFragment_GeneratedInjector {
  void injectPPVForgotPasswordFragment(PPVForgotPasswordFragment ppvForgotPasswordFragment);
}
