/*
 * Declares the single method through which a ChromeCastService receives its dependencies.
 */
package com.welvanex.hangtime.ppv.cast;

public interface ChromeCastService_GeneratedInjector {
  void injectChromeCastService(ChromeCastService chromeCastService);
}
