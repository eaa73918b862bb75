/*
 * Declares the one method through which SingletonC fills PPVApplication's injected fields.
 */
package com.welvanex.hangtime.ppv.ui;

public interface PPVApplication_GeneratedInjector {
  void injectPPVApplication(PPVApplication ppvApplication);
}
