// Stand-in for ExoPlayer 2.17's PlayerView: a black FrameLayout holding the controller (PlayerControlView).
// A tap shows the controller, or hides it when controllerHideOnTouch is set; with controllerAutoShow the
// controller shows itself whenever the player is not playing. No video surface: nothing is rendered.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private final PlayerControlView mController;
    private final Player.Listener mListener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) { maybeShowController(); }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) { mController.scheduleHide(); }
    };
    @Nullable private Player mPlayer;
    private boolean mControllerHideOnTouch = true;
    private boolean mControllerAutoShow = true;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // The controller is always a new PlayerControlView built without the attributes, whereas
        // ExoPlayer's PlayerView reads controller settings such as the show timeout and layout id
        // from XML.
        mController = new PlayerControlView(context);
        mController.setVisibility(GONE);
        addView(mController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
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
        mController.setPlayer(player);
        maybeShowController();
    }

    public boolean getControllerHideOnTouch() {
        return mControllerHideOnTouch;
    }

    public void setControllerHideOnTouch(boolean controllerHideOnTouch) {
        mControllerHideOnTouch = controllerHideOnTouch;
    }

    public boolean getControllerAutoShow() {
        return mControllerAutoShow;
    }

    public void setControllerAutoShow(boolean controllerAutoShow) {
        mControllerAutoShow = controllerAutoShow;
    }

    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        mController.setShowMultiWindowTimeBar(showMultiWindowTimeBar);
    }

    public void showController() {
        mController.show();
    }

    public void hideController() {
        mController.hide();
    }

    private void maybeShowController() {
        if (!mControllerAutoShow || mPlayer == null) return;
        int state = mPlayer.getPlaybackState();
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !mPlayer.getPlayWhenReady()) showController();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPlayer == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        if (mPlayer != null) {
            if (mController.isVisible() && mControllerHideOnTouch) hideController();
            else showController();
        }
        return super.performClick();
    }
}
