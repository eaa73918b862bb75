package com.welvanex.hangtime.fragment.selectvideo;

import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;

/**
 * Tabs of the TV guide are driven only through these calls: reset, video selection, visibility and
 * disposal.
 */
public interface TVGuideTabInterface {

    /**
     * Resets the tab.
     */
    public void reset();

    /**
     * Sets the selected YouTube video.
     * @param youtubeVideo
     */
    public void setSelectedYoutubeVideo(YoutubeVideo youtubeVideo);

    /**
     * Releases resources.
     */
    public void dispose();

    void hideTab(); //Hide this tab's UI elements

    void showTab(); //Show this tab's UI elements
}
