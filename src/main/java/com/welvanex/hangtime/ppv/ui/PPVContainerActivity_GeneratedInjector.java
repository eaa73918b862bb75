/*
 * Declares the method ActivityC implements to fill PPVContainerActivity's injected fields.
 */
package com.welvanex.hangtime.ppv.ui;

public interface PPVContainerActivity_GeneratedInjector {
  void injectPPVContainerActivity(PPVContainerActivity ppvContainerActivity);
}
