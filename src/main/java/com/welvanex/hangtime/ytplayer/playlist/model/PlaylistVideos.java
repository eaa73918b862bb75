/*
 * A list of YouTube Video results that also records the request behind it: a playlist id, a search
 * query with an event type, or a chart with region and category, as set by whichever constructor
 * ran, with the other fields left null. The next-page token starts null and changes only through
 * setNextPageToken.
 */
package com.welvanex.hangtime.ytplayer.playlist.model;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;

public class PlaylistVideos extends ArrayList<Video> {
    public String query = null;
    public String eventType = null;

    public String chart = null;
    public String region = null;
    public String category = null;

    public String playlistId = null;

    private String mNextPageToken;


    public PlaylistVideos(String playlistId) {
        this.playlistId = playlistId;
    }

    public PlaylistVideos(String query, String eventType) {
        this.query = query;
        this.eventType = eventType;
    }

    public PlaylistVideos(String chart, String region, String category) {
        this.chart = chart;
        this.region = region;
        this.category = category;
    }

    public void setNextPageToken(String nextPageToken) { mNextPageToken = nextPageToken; }

    public String getNextPageToken() { return mNextPageToken; }
}
