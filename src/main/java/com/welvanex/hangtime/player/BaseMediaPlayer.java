/*
 * Declares the operations a synchronized media player offers its callers: creating and restoring
 * its hosting fragment, play and pause, volume and control visibility, owner status, loading or
 * applying PlayerSync state, a SyncMediaPlayerListener for callbacks, and destroy for teardown.
 */
package com.welvanex.hangtime.player;

import androidx.fragment.app.Fragment;

import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

public interface BaseMediaPlayer {
    String getVideoSourceIdWhenPlayerFragmentStarted();
    boolean isMediaPlayerNull();
    void resumePlayer();
    void setIsOwner(boolean isOwner);
    boolean getUIVisibility();
    void setUIVisibility(boolean shown);
    float getVolume();
    void setVolume(float decibels);
    void pausePlayer();
    void pausePlayer(boolean keepPlaying);
    Fragment getFragment();
    boolean isVideoBeingFetched();
    boolean isPaused();
    void restoreFragment(Fragment fragment);
    boolean isVideoLive();
    Fragment createFragment();
    void setListener(SyncMediaPlayerListener listener);
    void processPlayerSync(PlayerSync playerSync);
    void setVideo(PlayerSync playerSync);
    void destroy();
}
