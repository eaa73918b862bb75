/*
 * Single-method callback for reporting a selection from the suggestion guide.
 */
package com.welvanex.hangtime.plugins.youtubesuggestion.ui;

public interface YoutubeSuggestionGuideCallback {
    void onSelected();
}
