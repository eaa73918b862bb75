// Stand-in for ExoPlayer 2.17's PlayerControlView: inflates the app's exo_player_control_view layout and keeps
// the views it finds by the library ids up to date: exo_play/exo_pause (one shown at a time), exo_position,
// exo_duration and the exo_progress time bar, which seeks the player when a scrub ends. It hides itself
// SHOW_TIMEOUT_MS after being shown while the player plays.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.Locale;

public class PlayerControlView extends FrameLayout {
    public static final int SHOW_TIMEOUT_MS = 5000;
    private static final int UPDATE_INTERVAL_MS = 1000;

    @Nullable private final View mPlayButton, mPauseButton;
    @Nullable private final TextView mPositionView, mDurationView;
    @Nullable private final TimeBar mTimeBar;
    private final Timeline.Window mWindow = new Timeline.Window();
    private final Runnable mUpdateAction = this::update;
    private final Runnable mHideAction = this::hide;
    private final Player.Listener mListener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { update(); }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) { update(); }

        @Override
        public void onPositionDiscontinuity(int reason) { update(); }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) { update(); }
    };
    @Nullable private Player mPlayer;
    private boolean mShowMultiWindowTimeBar;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the play, pause, position, duration and progress views are wired, and the play and
        // pause buttons get no click listener, so tapping them does nothing, unlike ExoPlayer's
        // controller, which also drives rewind, fast forward, previous and next.
        LayoutInflater.from(context).inflate(R.layout.exo_player_control_view, this);
        mPlayButton = findViewById(R.id.exo_play);
        mPauseButton = findViewById(R.id.exo_pause);
        mPositionView = findViewById(R.id.exo_position);
        mDurationView = findViewById(R.id.exo_duration);
        View progress = findViewById(R.id.exo_progress);
        mTimeBar = progress instanceof TimeBar ? (TimeBar) progress : null;
        if (mTimeBar != null) {
            mTimeBar.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar, long position) { removeCallbacks(mHideAction); }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {}

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                    if (!canceled) seekToTimeBarPosition(position);
                    scheduleHide();
                }
            });
        }
    }

    @Nullable
    public Player getPlayer() {
        return mPlayer;
    }

    public void setPlayer(@Nullable Player player) {
        if (player == mPlayer) return;
        if (mPlayer != null) mPlayer.removeListener(mListener);
        mPlayer = player;
        if (player != null) player.addListener(mListener);
        update();
    }

    /** With all window durations known, the time bar spans every window rather than the current one. */
    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        mShowMultiWindowTimeBar = showMultiWindowTimeBar;
        update();
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        update();
        scheduleHide();
    }

    public void hide() {
        setVisibility(GONE);
        removeCallbacks(mHideAction);
    }

    void scheduleHide() {
        removeCallbacks(mHideAction);
        if (isVisible() && mPlayer != null && mPlayer.isPlaying()) postDelayed(mHideAction, SHOW_TIMEOUT_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        update();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mUpdateAction);
        removeCallbacks(mHideAction);
    }

    /**
     * ExoPlayer also refuses the multi-window bar when the timeline has more than 100 windows, and
     * no such limit applies here.
     */
    private boolean multiWindow(Timeline timeline) {
        if (!mShowMultiWindowTimeBar) return false;
        for (int i = 0; i < timeline.getWindowCount(); i++) {
            if (timeline.getWindow(i, mWindow).durationUs == C.TIME_UNSET) return false;
        }
        return true;
    }

    private void update() {
        removeCallbacks(mUpdateAction);
        Player p = mPlayer;
        int state = p != null ? p.getPlaybackState() : Player.STATE_IDLE;
        boolean showPause = p != null && p.getPlayWhenReady() && state != Player.STATE_IDLE && state != Player.STATE_ENDED;
        if (mPlayButton != null) mPlayButton.setVisibility(showPause ? GONE : VISIBLE);
        if (mPauseButton != null) mPauseButton.setVisibility(showPause ? VISIBLE : GONE);
        long position = 0, duration = 0;
        boolean seekable = false;
        if (p != null && !p.getCurrentTimeline().isEmpty()) {
            Timeline timeline = p.getCurrentTimeline();
            int current = p.getCurrentWindowIndex();
            boolean all = multiWindow(timeline);
            for (int i = all ? 0 : current; i <= (all ? timeline.getWindowCount() - 1 : current); i++) {
                timeline.getWindow(i, mWindow);
                if (i == current) {
                    position = duration + p.getCurrentPosition();
                    seekable = mWindow.isSeekable;
                }
                if (mWindow.durationUs != C.TIME_UNSET) duration += mWindow.getDurationMs();
            }
        }
        if (mTimeBar != null) {
            mTimeBar.setEnabled(seekable);
            mTimeBar.setDuration(duration);
            mTimeBar.setPosition(position);
            // The buffered position is set equal to the playback position, whereas ExoPlayer
            // passes the player's buffered position, so no buffered bar shows ahead of the played
            // one here.
            mTimeBar.setBufferedPosition(position);
        }
        if (mPositionView != null) mPositionView.setText(formatTime(position));
        if (mDurationView != null) mDurationView.setText(formatTime(duration));
        if (p != null && p.isPlaying() && isAttachedToWindow()) postDelayed(mUpdateAction, UPDATE_INTERVAL_MS);
    }

    private void seekToTimeBarPosition(long positionMs) {
        Player p = mPlayer;
        if (p == null) return;
        Timeline timeline = p.getCurrentTimeline();
        int index = p.getCurrentWindowIndex();
        if (!timeline.isEmpty() && multiWindow(timeline)) {
            index = 0;
            long windowMs = timeline.getWindow(0, mWindow).getDurationMs();
            while (positionMs >= windowMs && index < timeline.getWindowCount() - 1) {
                positionMs -= windowMs;
                windowMs = timeline.getWindow(++index, mWindow).getDurationMs();
            }
        }
        p.seekTo(index, positionMs);
    }

    /**
     * Negative times are clamped to 0:00 here, whereas ExoPlayer formats them with a leading minus
     * sign.
     */
    static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long h = seconds / 3600, m = seconds / 60 % 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}
