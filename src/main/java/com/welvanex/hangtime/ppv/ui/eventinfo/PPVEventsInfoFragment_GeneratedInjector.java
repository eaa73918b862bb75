/*
 * Declares the one method an injector uses to fill a PPVEventsInfoFragment.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo;

public interface PPVEventsInfoFragment_GeneratedInjector {
  void injectPPVEventsInfoFragment(PPVEventsInfoFragment ppvEventsInfoFragment);
}
