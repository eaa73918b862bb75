package com.welvanex.hangtime.plugins.youtube.interfaces;

import com.google.api.services.youtube.model.Video;

import java.util.List;

/**
 * Callback interface for parent activity to implement in order to pass data to the fragment.
 */
public interface YouTubeTVTabInterface {

	/**
	 * Callback for when featured content is loaded.
	 * @param playListId ID of the playlist that was loaded and the callback is for.
	 * @param videoData List of videos that were loaded.
	 */
	void onLoad(String playListId, List<Video> videoData);

	/**
	 * Callback to report error on load
	 * @param errorMessage Error describing the load failure.
	 */
	void onError(String errorMessage);
}
