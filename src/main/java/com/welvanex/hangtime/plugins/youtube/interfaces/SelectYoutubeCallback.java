/*
 * Callback taking a video's content ID, title and delivery type to play.
 */
package com.welvanex.hangtime.plugins.youtube.interfaces;

public interface SelectYoutubeCallback {
	void onPlayYouTube(String contentId, String title, String deliveryType);
}
