package com.welvanex.hangtime.ytplayer.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;
import com.welvanex.hangtime.ytplayer.player.views.YouTubePlayerView;

import java.util.ArrayList;

/**
 * Retained fragment that hosts a YouTubePlayerView. The inflated layout and the player view are
 * built once per view of the fragment and released when that view is destroyed.
 */
public class YouTubeMediaPlayerFragment extends Fragment {

    /**
     * Class level variables
     */
    public static final String TAG = YouTubeMediaPlayerFragment.class.getSimpleName();
    private FrameLayout mYouTubePlayerFragmentLayout = null;
    private YouTubePlayerView mYouTubePlayerView = null;
    private ArrayList<AbstractYouTubePlayerListener> mYouTubePlayerListeners = new ArrayList<>();

    /**
     * Creates a new instance.
     *
     * @return A {@link YouTubeMediaPlayerFragment} instance.
     */
    public static YouTubeMediaPlayerFragment newInstance() {
        return new YouTubeMediaPlayerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called " + this.toString());
        // A retained instance keeps its fields across configuration changes, so the listener list
        // survives rotation, and onDestroy runs only on final teardown.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLog.d(TAG, "(onCreateView) called " + this.toString());

        /**
         * Get the fragment layout (we only want to create it once per view).
         */
        if (mYouTubePlayerFragmentLayout == null) {
            // The inflated layout is kept until onDestroyView, so a call before then returns this
            // same view instead of inflating a new one.
            mYouTubePlayerFragmentLayout = (FrameLayout)
                    inflater.inflate(R.layout.fragment_youtube_player, container, false);
        }
        return mYouTubePlayerFragmentLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.d(TAG, "(onStart) called " + this.toString());

        /**
         * Initialise the player view only once per view.
         */
        if (mYouTubePlayerView == null) {
            // Listeners are copied to the view only here, so they must be added through
            // addYouTubeListener before the first onStart to take effect.
            initYouTubePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d(TAG, "(onResume) called" + this.toString());

        /**
         * Adjust seekbar to fit Device's orientation
         */
        if (mYouTubePlayerView != null) {
            // Passes the Configuration orientation constant straight to the UI controller.
            int currentOrientation = getResources().getConfiguration().orientation;
            mYouTubePlayerView.getPlayerUiController().setSeekbarPosition(currentOrientation);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkOrientation();
    }

    /**
     * Landscape makes the player fill its parent's height; any other orientation wraps its
     * content. Assumes onStart has already set mYouTubePlayerView.
     */
    private void checkOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        // The cast holds only while the player view's parent in fragment_youtube_player is a
        // FrameLayout.
        FrameLayout.LayoutParams playerViewParams = (FrameLayout.LayoutParams) mYouTubePlayerView.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            playerViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }
        // Setting the params again makes the new height take effect on the next layout pass.
        mYouTubePlayerView.setLayoutParams(playerViewParams);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLog.d(TAG, "(onPause) called" + this.toString());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d(TAG, "(onDestroyView) called" + this.toString());
        // The views belong to the activity that inflated them, so they are released with the view;
        // onCreateView and onStart build them again, with the listeners, for the new activity.
        if ( mYouTubePlayerView != null ) {
            mYouTubePlayerView.release();
        }
        mYouTubePlayerView = null;
        mYouTubePlayerFragmentLayout = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "(onDestroy) called" + this.toString());
        if ( mYouTubePlayerView != null ) {
            // onDestroyView has normally released the player view already.
            mYouTubePlayerView.release();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        AppLog.d(TAG, "(onSaveInstanceState) called" + this.toString());
    }


    public void addYouTubeListener(AbstractYouTubePlayerListener abstractYouTubePlayerListener) {
        mYouTubePlayerListeners.add(abstractYouTubePlayerListener);
    }

    /**
     * These UI pass-throughs do nothing, or return false, until onStart has created the player
     * view.
     */
    public void showUi(boolean uiMode) {
        if ( mYouTubePlayerView != null ) {
            mYouTubePlayerView.getPlayerUiController().showUi(uiMode);
        }
    }
    public boolean isUiVisible() {
        if ( mYouTubePlayerView != null ) {
          return  mYouTubePlayerView.getPlayerUiController().isUiVisible();
        }
        return false;
    }

    public void setVideoTitle(String title) {
        if ( mYouTubePlayerView != null ) {
            mYouTubePlayerView.getPlayerUiController().setVideoTitle(title);
        }
    }

    public void showCuedPosition(float cuedStartTime, float cuedEndTime) {
        if ( mYouTubePlayerView != null ) {
            mYouTubePlayerView.getPlayerUiController().showCuedPosition(cuedStartTime, cuedEndTime);
        }
    }

    public boolean isUserAction(boolean state) {
        if ( mYouTubePlayerView != null ) {
            return mYouTubePlayerView.getPlayerUiController().isUserAction(state);
        }
        return false;
    }


    /**
     * Private Methods
     */
    private void initYouTubePlayer() {
        AppLog.d(TAG, "(initYouTubePlayer) called");
        /**
         * Initialise YouTube Player View with all its listeners
         */
        mYouTubePlayerView = (YouTubePlayerView) mYouTubePlayerFragmentLayout.findViewById(R.id.youtube_player_view);

        for ( AbstractYouTubePlayerListener abstractYouTubePlayerListener : mYouTubePlayerListeners ) {
            mYouTubePlayerView.addYouTubePlayerListener(abstractYouTubePlayerListener);
        }
    }
}
