/*
 * Sets a PPVChatFragment's presence, chat adapter and cast handler fields from three Dagger
 * providers. injectMembers asks each provider for one value and passes it to the matching static
 * setter. The setters can also be called alone to place a single dependency. The fields are
 * written directly, so the fragment must expose them to this package.
 */
package com.welvanex.hangtime.ppv.ui.home.chat;

import com.welvanex.hangtime.ppv.cast.ChromeCastHandler;
import com.welvanex.hangtime.ppv.ui.home.chat.pubnub.PPVPubNubPresence;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PPVChatFragment_MembersInjector implements MembersInjector<PPVChatFragment> {
  private final Provider<PPVPubNubPresence> hangPresenceProvider;

  private final Provider<PPVChatAdapter> chatAdapterProvider;

  private final Provider<ChromeCastHandler> castHandlerProvider;

  public PPVChatFragment_MembersInjector(Provider<PPVPubNubPresence> hangPresenceProvider,
      Provider<PPVChatAdapter> chatAdapterProvider,
      Provider<ChromeCastHandler> castHandlerProvider) {
    this.hangPresenceProvider = hangPresenceProvider;
    this.chatAdapterProvider = chatAdapterProvider;
    this.castHandlerProvider = castHandlerProvider;
  }

  public static MembersInjector<PPVChatFragment> create(
      Provider<PPVPubNubPresence> hangPresenceProvider,
      Provider<PPVChatAdapter> chatAdapterProvider,
      Provider<ChromeCastHandler> castHandlerProvider) {
    return new PPVChatFragment_MembersInjector(hangPresenceProvider, chatAdapterProvider, castHandlerProvider);
  }

  /**
   * Injects in a fixed order: presence first, then adapter, then cast handler. If a provider
   * throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(PPVChatFragment instance) {
    injectHangPresence(instance, hangPresenceProvider.get());
    injectChatAdapter(instance, chatAdapterProvider.get());
    injectCastHandler(instance, castHandlerProvider.get());
  }

  public static void injectHangPresence(PPVChatFragment instance,
      PPVPubNubPresence hangPresence) {
    instance.hangPresence = hangPresence;
  }

  public static void injectChatAdapter(PPVChatFragment instance, PPVChatAdapter chatAdapter) {
    instance.chatAdapter = chatAdapter;
  }

  public static void injectCastHandler(PPVChatFragment instance, ChromeCastHandler castHandler) {
    instance.castHandler = castHandler;
  }
}
