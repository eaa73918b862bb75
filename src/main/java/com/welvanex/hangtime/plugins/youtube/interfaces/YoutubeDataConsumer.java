/*
 * Notified for each playlist type when it updates, is cleared or fails to load.
 */
package com.welvanex.hangtime.plugins.youtube.interfaces;

public interface YoutubeDataConsumer {
	void onPlaylistUpdated(int playlistType, int queryNumber, int totalMatched);
	void onPlaylistCleared(int playlistType);
	void onPlaylistLoadError(int playlistType, int queryNumber, String errorMessage);
}
