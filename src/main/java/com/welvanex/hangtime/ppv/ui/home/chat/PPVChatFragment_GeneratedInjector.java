/*
 * Declares the one method an injector calls to supply a PPVChatFragment's dependencies.
 */
package com.welvanex.hangtime.ppv.ui.home.chat;

public interface PPVChatFragment_GeneratedInjector {
  void injectPPVChatFragment(PPVChatFragment ppvChatFragment);
}
