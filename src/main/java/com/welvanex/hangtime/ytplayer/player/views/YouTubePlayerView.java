package com.welvanex.hangtime.ytplayer.player.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvanex.hangtime.ytplayer.player.PlayerConstants;
import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;
import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.Locale;

/**
 * The YouTube player's view: a plain view holding one YouTubePlayer (video id, state, position and
 * listeners) and the player's controls (title, cued position; a tap plays or pauses while the
 * controls show). It loads no web content.
 */
public class YouTubePlayerView extends FrameLayout {
    private final YouTubePlayer mYouTubePlayer = new YouTubePlayer();
    private final PlayerUiController mPlayerUiController;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPlayerUiController = new PlayerUiController(titleView);
        setOnClickListener(v -> mPlayerUiController.onUserTap());
    }

    /**
     * The listener hears onReady once the view is attached (at once if it already is).
     */
    public void addYouTubePlayerListener(AbstractYouTubePlayerListener listener) {
        mYouTubePlayer.addListener(listener);
        post(() -> listener.onReady(mYouTubePlayer));
    }

    public PlayerUiController getPlayerUiController() {
        return mPlayerUiController;
    }

    public void release() {
        mYouTubePlayer.release();
    }

    /**
     * The player's controls: shown to the remote holder only. A tap while shown plays or pauses and
     * is remembered as the user's action until the matching state change asks for it.
     */
    public class PlayerUiController {
        private final TextView mTitleView;
        private boolean mUiVisible = true;
        private Boolean mUserPaused;
        private int mSeekbarOrientation = Configuration.ORIENTATION_PORTRAIT;

        PlayerUiController(TextView titleView) {
            mTitleView = titleView;
        }

        public void showUi(boolean visible) {
            mUiVisible = visible;
            setClickable(visible);
        }

        public boolean isUiVisible() {
            return mUiVisible;
        }

        public void setVideoTitle(String title) {
            mTitleView.setText(title);
        }

        public void setSeekbarPosition(int orientation) {
            mSeekbarOrientation = orientation;
        }

        public void showCuedPosition(float duration, float position) {
            // the cued video waits at this position of its duration
            setContentDescription(String.format(Locale.US, "%.0f/%.0f", position, duration));
        }

        /**
         * True once if the user's last tap asked for this paused state.
         */
        public boolean isUserAction(boolean paused) {
            boolean userAction = mUserPaused != null && mUserPaused == paused;
            if (userAction) mUserPaused = null;
            return userAction;
        }

        void onUserTap() {
            if (!mUiVisible) return;
            boolean playing = mYouTubePlayer.getState() == PlayerConstants.PlayerState.PLAYING;
            mUserPaused = playing;
            if (playing) mYouTubePlayer.pause(); else mYouTubePlayer.play();
        }
    }
}
