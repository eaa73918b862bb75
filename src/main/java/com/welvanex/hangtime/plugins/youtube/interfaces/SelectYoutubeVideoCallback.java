/*
 * Callback handing the clicked YoutubeVideo wrapper to its listener.
 */
package com.welvanex.hangtime.plugins.youtube.interfaces;

import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;

public interface SelectYoutubeVideoCallback {
	void onVideoClicked(YoutubeVideo youtubeVideo);
}
