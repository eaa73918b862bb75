/*
 * Callback that receives the current video ID and a completion signal.
 */
package com.welvanex.hangtime.plugins.youtube.interfaces;

public interface SelectYoutubeStatusCallback {
	void setCurrentVideoId(String contentId);
	void onCompleted();
}
