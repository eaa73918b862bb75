/*
 * Receives the content ID, title and delivery type of a suggestion to play.
 */
package com.welvanex.hangtime.plugins.youtube.interfaces;

public interface SelectYoutubeSuggestionCallback {
	void onPlayYouTubeSuggestion(String contentId, String title, String deliveryType);
}
