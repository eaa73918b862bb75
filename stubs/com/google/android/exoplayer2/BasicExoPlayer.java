// Stand-in for ExoPlayer 2.17's player implementation: keeps its media source, state, clock and listeners.
// It decodes and renders nothing: prepare() goes IDLE -> BUFFERING -> READY (on the next looper turn), the
// position runs on SystemClock.elapsedRealtime() while playing, and a window of known duration ends on time.
// A window of unknown duration (no manifest is read) is treated as live; its default position is the live
// edge, i.e. the time passed since the source was set.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

final class BasicExoPlayer implements ExoPlayer {
    private final Handler mHandler;
    @Nullable private final TrackSelector mTrackSelector;
    private final Renderer[] mRenderers;
    private final CopyOnWriteArrayList<Player.Listener> mListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<AnalyticsListener> mAnalyticsListeners = new CopyOnWriteArrayList<>();
    private final Timeline.Window mWindow = new Timeline.Window();
    private final Runnable mBufferedTask = this::onBuffered;
    private final Runnable mWindowEndTask = this::onWindowEnd;

    @Nullable private MediaSource mSource;
    private Timeline mTimeline = Timeline.EMPTY;
    private TrackGroupArray mTrackGroups = TrackGroupArray.EMPTY;
    private boolean mTracksReported;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mLoading;
    private int mRepeatMode = REPEAT_MODE_OFF;
    private float mVolume = 1f;
    private PlaybackParameters mPlaybackParameters = PlaybackParameters.DEFAULT;
    private SeekParameters mSeekParameters = SeekParameters.DEFAULT;
    private int mWindowIndex;
    /** Position at {@link #mClockBaseMs}; while playing the position runs on from there. */
    private long mPositionMs;
    private long mClockBaseMs;
    private long mSourceSetMs;

    BasicExoPlayer(Looper looper, RenderersFactory renderersFactory, @Nullable TrackSelector trackSelector) {
        mHandler = new Handler(looper);
        mTrackSelector = trackSelector;
        // Renderer events go to empty listeners here and are dropped; the real player forwards
        // them, for example to its analytics listeners.
        mRenderers = renderersFactory.createRenderers(mHandler, new VideoRendererEventListener() {},
                new AudioRendererEventListener() {}, new TextOutput() {}, new MetadataOutput() {});
    }

    ////////////////////////////////////////////////////////////////
    // Clock and windows
    ////////////////////////////////////////////////////////////////

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    private void rebase() {
        mPositionMs = getCurrentPosition();
        mClockBaseMs = now();
    }

    private long windowDurationMs(int index) {
        return index < mTimeline.getWindowCount() ? mTimeline.getWindow(index, mWindow).getDurationMs() : C.TIME_UNSET;
    }

    private long defaultPositionMs(int index) {
        Timeline.Window w = mTimeline.getWindow(index, mWindow);
        return w.isLive ? now() - mSourceSetMs : Math.max(0, w.getDefaultPositionMs());
    }

    private AnalyticsListener.EventTime eventTime() {
        return new AnalyticsListener.EventTime(now(), mWindowIndex, getCurrentPosition());
    }

    ////////////////////////////////////////////////////////////////
    // State changes and listener calls
    ////////////////////////////////////////////////////////////////

    private void setState(int state, boolean playWhenReady) {
        rebase();
        boolean wasPlaying = isPlaying();
        boolean stateChanged = state != mState;
        boolean changed = stateChanged || playWhenReady != mPlayWhenReady;
        mState = state;
        mPlayWhenReady = playWhenReady;
        if (changed) {
            for (Player.Listener l : mListeners) l.onPlayerStateChanged(playWhenReady, state);
        }
        if (stateChanged) {
            AnalyticsListener.EventTime time = eventTime();
            for (AnalyticsListener l : mAnalyticsListeners) l.onPlaybackStateChanged(time, state);
        }
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            for (Player.Listener l : mListeners) l.onIsPlayingChanged(playing);
            AnalyticsListener.EventTime time = eventTime();
            for (AnalyticsListener l : mAnalyticsListeners) l.onIsPlayingChanged(time, playing);
        }
        scheduleWindowEnd();
    }

    private void setLoading(boolean loading) {
        if (loading == mLoading) return;
        mLoading = loading;
        for (Player.Listener l : mListeners) l.onLoadingChanged(loading);
    }

    private void startBuffering() {
        setLoading(true);
        setState(STATE_BUFFERING, mPlayWhenReady);
        mHandler.removeCallbacks(mBufferedTask);
        mHandler.post(mBufferedTask);
    }

    /** The source is "loaded": its tracks are reported once, then the player is READY. */
    private void onBuffered() {
        if (mState != STATE_BUFFERING || mSource == null) return;
        if (!mTracksReported) {
            mTracksReported = true;
            mTrackGroups = mSource.getTrackGroups();
            TrackSelectionArray selections = mTrackSelector != null
                    ? mTrackSelector.selectTracks(mTrackGroups) : new TrackSelectionArray();
            for (Player.Listener l : mListeners) l.onTracksChanged(mTrackGroups, selections);
        }
        setLoading(false);
        setState(STATE_READY, mPlayWhenReady);
    }

    private void scheduleWindowEnd() {
        mHandler.removeCallbacks(mWindowEndTask);
        long durationMs = windowDurationMs(mWindowIndex);
        if (isPlaying() && durationMs != C.TIME_UNSET) {
            long leftMs = (long) Math.ceil((durationMs - getCurrentPosition()) / mPlaybackParameters.speed);
            mHandler.postDelayed(mWindowEndTask, Math.max(0, leftMs));
        }
    }

    private void onWindowEnd() {
        rebase();
        if (mPositionMs < windowDurationMs(mWindowIndex)) {
            scheduleWindowEnd();
            return;
        }
        int count = mTimeline.getWindowCount();
        int next = mRepeatMode == REPEAT_MODE_ONE ? mWindowIndex : mWindowIndex + 1;
        if (next >= count && mRepeatMode == REPEAT_MODE_ALL) next = 0;
        if (next < count) {
            moveTo(next, defaultPositionMs(next), DISCONTINUITY_REASON_AUTO_TRANSITION);
            scheduleWindowEnd();
        } else {
            setState(STATE_ENDED, mPlayWhenReady);
        }
    }

    private void moveTo(int windowIndex, long positionMs, int reason) {
        mWindowIndex = windowIndex;
        mPositionMs = positionMs;
        mClockBaseMs = now();
        for (Player.Listener l : mListeners) l.onPositionDiscontinuity(reason);
    }

    ////////////////////////////////////////////////////////////////
    // ExoPlayer
    ////////////////////////////////////////////////////////////////

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        mHandler.removeCallbacks(mBufferedTask);
        mSource = mediaSource;
        Timeline timeline = mediaSource.getInitialTimeline();
        mTimeline = timeline != null ? timeline : Timeline.EMPTY;
        mTrackGroups = TrackGroupArray.EMPTY;
        mTracksReported = false;
        mSourceSetMs = now();
        mWindowIndex = 0;
        mPositionMs = mTimeline.isEmpty() ? 0 : defaultPositionMs(0);
        mClockBaseMs = now();
        for (Player.Listener l : mListeners) l.onTimelineChanged(mTimeline, TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED);
        if (mState != STATE_IDLE) {
            startBuffering();
        } else {
            scheduleWindowEnd();
        }
    }

    @Override
    public void setSeekParameters(@Nullable SeekParameters seekParameters) {
        // The seek parameters are stored but no seek uses them; the real player uses them to
        // adjust a seek position toward a nearby sync point.
        mSeekParameters = seekParameters != null ? seekParameters : SeekParameters.DEFAULT;
    }

    @Override
    public void addAnalyticsListener(AnalyticsListener listener) {
        mAnalyticsListeners.addIfAbsent(listener);
    }

    @Override
    public void removeAnalyticsListener(AnalyticsListener listener) {
        mAnalyticsListeners.remove(listener);
    }

    @Nullable
    @Override
    public Format getAudioFormat() {
        // The result is the first format of the first audio track group, as soon as the player is
        // out of IDLE and whether or not that track is selected; the real player reports the
        // format its audio renderer has received, and null until then.
        if (mState == STATE_IDLE) return null;
        for (int i = 0; i < mTrackGroups.length; i++) {
            TrackGroup group = mTrackGroups.get(i);
            if (group.length > 0 && MimeTypes.isAudio(group.getFormat(0).sampleMimeType)) return group.getFormat(0);
        }
        return null;
    }

    ////////////////////////////////////////////////////////////////
    // Player
    ////////////////////////////////////////////////////////////////

    @Override
    public void addListener(Player.Listener listener) {
        mListeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(Player.Listener listener) {
        mListeners.remove(listener);
    }

    /** Without a media source there is nothing to play, so the player ends at once. */
    @Override
    public void prepare() {
        if (mState != STATE_IDLE) return;
        if (mSource == null) {
            setState(STATE_ENDED, mPlayWhenReady);
        } else {
            startBuffering();
        }
    }

    /** Keeps the media source and position; prepare() starts again from there. */
    @Override
    public void stop() {
        mHandler.removeCallbacks(mBufferedTask);
        setLoading(false);
        setState(STATE_IDLE, mPlayWhenReady);
    }

    @Override
    public void release() {
        stop();
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
        mAnalyticsListeners.clear();
    }

    @Override
    public int getPlaybackState() {
        return mState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        setState(mState, playWhenReady);
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return mState == STATE_READY && mPlayWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(mWindowIndex, positionMs);
    }

    /** A window index outside a non-empty timeline is ignored. */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        int count = mTimeline.getWindowCount();
        // A bad index is silently ignored in this stub; the real player throws
        // IllegalSeekPositionException for it.
        if (windowIndex < 0 || (count > 0 && windowIndex >= count)) return;
        if (positionMs == C.TIME_UNSET) positionMs = count > 0 ? defaultPositionMs(windowIndex) : 0;
        long durationMs = windowDurationMs(windowIndex);
        if (durationMs != C.TIME_UNSET) positionMs = Math.min(positionMs, durationMs);
        moveTo(windowIndex, Math.max(0, positionMs), DISCONTINUITY_REASON_SEEK);
        for (Player.Listener l : mListeners) l.onSeekProcessed();
        if (mState == STATE_ENDED) {
            startBuffering();
        } else {
            scheduleWindowEnd();
        }
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(mWindowIndex, C.TIME_UNSET);
    }

    @Override
    public void seekToDefaultPosition(int windowIndex) {
        seekTo(windowIndex, C.TIME_UNSET);
    }

    @Override
    public long getCurrentPosition() {
        long positionMs = mPositionMs;
        if (isPlaying()) positionMs += (long) ((now() - mClockBaseMs) * mPlaybackParameters.speed);
        long durationMs = windowDurationMs(mWindowIndex);
        return durationMs != C.TIME_UNSET ? Math.min(positionMs, durationMs) : positionMs;
    }

    @Override
    public long getDuration() {
        return mTimeline.isEmpty() ? C.TIME_UNSET : windowDurationMs(mWindowIndex);
    }

    @Override
    public long getContentDuration() {
        return getDuration();
    }

    @Override
    public int getCurrentWindowIndex() {
        return mWindowIndex;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return mTimeline;
    }

    @Nullable
    @Override
    public Object getCurrentManifest() {
        return mTimeline.isEmpty() ? null : mTimeline.getWindow(mWindowIndex, mWindow).manifest;
    }

    @Override
    public boolean isCurrentWindowLive() {
        return !mTimeline.isEmpty() && mTimeline.getWindow(mWindowIndex, mWindow).isLive;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        if (repeatMode == mRepeatMode) return;
        mRepeatMode = repeatMode;
        for (Player.Listener l : mListeners) l.onRepeatModeChanged(repeatMode);
    }

    @Override
    public int getRepeatMode() {
        return mRepeatMode;
    }

    @Override
    public void setVolume(float volume) {
        mVolume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public float getVolume() {
        return mVolume;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        rebase();
        mPlaybackParameters = playbackParameters;
        for (Player.Listener l : mListeners) l.onPlaybackParametersChanged(playbackParameters);
        scheduleWindowEnd();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return mPlaybackParameters;
    }
}
