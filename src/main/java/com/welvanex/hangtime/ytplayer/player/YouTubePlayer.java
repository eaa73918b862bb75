/*
 * Keeps a simulated player's video id, state, volume and position clock, and reports changes to
 * listeners. Each control changes the fields at once and queues listener events on the main
 * looper, so getters see a new state before listeners hear it. While PLAYING, the position is
 * mPosition plus the time since mPlayingSince, and a repeating tick reports it each second.
 * setVideo, pause and release cancel that tick, and play restarts it.
 */
package com.welvanex.hangtime.ytplayer.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The player behind a YouTubePlayerView. It renders nothing: it keeps the video id, state, volume
 * and a position clock, and reports them to its listeners on the main thread, as a player would.
 */
public class YouTubePlayer {
    private static final long TICK_MS = 1000;

    /**
     * Every listener event and tick runs on the main thread, whichever thread called a control.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AbstractYouTubePlayerListener> mListeners = new ArrayList<>();
    /**
     * One Runnable instance, so removeCallbacks(mTick) can find and cancel the pending tick.
     */
    private final Runnable mTick = this::tick;

    private String mVideoId;
    private PlayerConstants.PlayerState mState = PlayerConstants.PlayerState.UNSTARTED;
    /**
     * Seconds at mPlayingSince while playing, and the frozen position otherwise.
     */
    private float mPosition;
    private long mPlayingSince;
    private int mVolume = 100;

    ////////////////////////////////////////////////////////////////////////////
    // Controls
    ////////////////////////////////////////////////////////////////////////////

    public void loadVideo(String videoId, float startSeconds) {
        // A valid id moves UNSTARTED to BUFFERING to PLAYING, and listeners hear BUFFERING, then
        // PLAYING.
        if (setVideo(videoId, startSeconds)) {
            setState(PlayerConstants.PlayerState.BUFFERING);
            play();
        }
    }

    public void cueVideo(String videoId, float startSeconds) {
        if (setVideo(videoId, startSeconds)) {
            // Only the state changes; the clock starts when play is called.
            setState(PlayerConstants.PlayerState.VIDEO_CUED);
        }
    }

    public void play() {
        // Restarting the clock while already playing would drop the time played since
        // mPlayingSince.
        if (mVideoId == null || mState == PlayerConstants.PlayerState.PLAYING) return;
        mPlayingSince = SystemClock.elapsedRealtime();
        setState(PlayerConstants.PlayerState.PLAYING);
        // Removing first keeps a single tick chain.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    public void pause() {
        if (mState != PlayerConstants.PlayerState.PLAYING) return;
        // Folds elapsed time in before leaving PLAYING, since getCurrentSecond adds it only while
        // PLAYING: at position 10 after 4.5 s of play, 14.5 is stored.
        mPosition = getCurrentSecond();
        mHandler.removeCallbacks(mTick);
        setState(PlayerConstants.PlayerState.PAUSED);
    }

    public void seekTo(float seconds) {
        boolean playing = mState == PlayerConstants.PlayerState.PLAYING;
        // seekTo(-3) becomes 0. The local copy gives the event this value even if mPosition
        // changes before it runs.
        float position = mPosition = Math.max(0f, seconds);
        mPlayingSince = SystemClock.elapsedRealtime();
        post(l -> l.onCurrentSecond(this, position));
        if (playing) {
            // a seek while playing rebuffers, then plays on from the new position
            mState = PlayerConstants.PlayerState.BUFFERING;
            post(l -> l.onStateChange(this, PlayerConstants.PlayerState.BUFFERING));
            mState = PlayerConstants.PlayerState.PLAYING;
            post(l -> l.onStateChange(this, PlayerConstants.PlayerState.PLAYING));
        }
    }

    public void setVolume(int volumePercent) {
        // Clamped to 0..100, so 150 gives 100 and -5 gives 0.
        mVolume = Math.max(0, Math.min(100, volumePercent));
    }

    ////////////////////////////////////////////////////////////////////////////
    // State
    ////////////////////////////////////////////////////////////////////////////

    public String getVideoId() { return mVideoId; }

    public PlayerConstants.PlayerState getState() { return mState; }

    public int getVolume() { return mVolume; }

    public float getCurrentSecond() {
        // Example: position 30 after 2500 ms of play gives 32.5.
        return mState == PlayerConstants.PlayerState.PLAYING
                ? mPosition + (SystemClock.elapsedRealtime() - mPlayingSince) / 1000f : mPosition;
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        // A listener added twice still hears each event once.
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void release() {
        // Drops the pending tick and any queued events not yet run, then all listeners.
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Private
    ////////////////////////////////////////////////////////////////////////////

    private boolean setVideo(String videoId, float startSeconds) {
        mHandler.removeCallbacks(mTick);
        if (TextUtils.isEmpty(videoId)) {
            // An empty id leaves video, state and position unchanged and returns false, so the
            // caller sets no state.
            post(l -> l.onError(this, PlayerConstants.PlayerError.INVALID_PARAMETER_IN_REQUEST));
            return false;
        }
        mVideoId = videoId;
        float position = mPosition = Math.max(0f, startSeconds);
        // Set without an event; callers then set BUFFERING or VIDEO_CUED, which listeners do hear.
        mState = PlayerConstants.PlayerState.UNSTARTED;
        post(l -> l.onVideoId(this, videoId));
        post(l -> l.onCurrentSecond(this, position));
        return true;
    }

    private void setState(PlayerConstants.PlayerState state) {
        mState = state;
        // Each call captures its own state, so queued changes reach listeners in order.
        post(l -> l.onStateChange(this, state));
    }

    private void tick() {
        float second = getCurrentSecond();
        post(l -> l.onCurrentSecond(this, second));
        // Reschedules itself until a removeCallbacks call cancels it.
        mHandler.postDelayed(mTick, TICK_MS);
    }

    private interface Event { void send(AbstractYouTubePlayerListener listener); }

    private void post(Event event) {
        mHandler.post(() -> {
            // The list is copied when the event runs, so a listener added during dispatch does not
            // disturb the loop, and one added after posting still hears the event.
            for (AbstractYouTubePlayerListener listener : new ArrayList<>(mListeners)) event.send(listener);
        });
    }
}
