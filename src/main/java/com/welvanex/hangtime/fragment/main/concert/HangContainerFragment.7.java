/*
 * Fragment that hosts the hang screen. It swaps the video player child fragment in the
 * R.id.hang_video container between YouTube, Vidgo and Welvanex players that the HangManager holds.
 * It also moves the control area and bottom nav bar when the soft keyboard opens or closes, and
 * writes player sync data back into the activity's intent. Each start method reuses the manager's
 * current media player when it is already the right type and otherwise builds a new one. It then
 * reuses that player's fragment if it is added, or creates one, and replaces the container. The
 * state it shares is the manager's current player and current hang, plus mIsCurrentActivity, which
 * gates fragment removal. Every transaction uses commitAllowingStateLoss, so it can run after
 * state is saved, but that change may be dropped on restore.
 */
package com.welvanex.hangtime.fragment.main.concert;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.AvatarsFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.main.WelvanexMediaPlayerFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.player.BaseMediaPlayer;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.player.VidgoMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.KeyboardSizeChangeListener;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;
import com.welvanex.vidgo.fragments.player.VidgoMediaPlayerFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Implements the callback interfaces of the child fragments, dialogs and managers it works with,
 * so all of them report back through this one object.
 */
public class HangContainerFragment extends Fragment implements AvatarsFragment.Callbacks,
        IHangsContainer, HangContextActivity, AccountManager.OnSessionChangedListener, ChannelPresence.OnChannelUpdateListener, AccountManager.OnCurrentUserChangedListener,
        HangManager.OnRemoteChangeListener, ColoredBorderBaseDialogFragment.Callbacks, HangManager.VideoViewChangeListener,
        HangsProvider.HangConsumer, JumbotronFragment.Callbacks, HangPluginListener, InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        UserFragment.UserFragmentListener, HangManagementTabsFragment.HangManagementTabsFragmentListener, ProfileFragment.ProfileFragmentListener, HangSettingsFragment.HangSettingsFragmentListener,
        FriendsFragment.FriendsFragmentListener, SelectYoutubeCallback, AchievementFragment.AchievementFragmentListener,
        RedeemPointsFragment.RedeemPointsListener {
    protected static final String TAG;
    ChannelPresence mChannelPresents;
    HangManager mHangManager;
    protected HangFragment mPublicHangFragment;
    private CastHandler mCastHandler;
    /**
     * Gates removing or showing the player fragment in stopPlayer, showPlayer and
     * restoreWelvanexPlayer; when false, those methods leave the child fragment manager untouched.
     */
    boolean mIsCurrentActivity;
    /**
     * Cleared at the end of restoreWelvanexPlayer once the player has been restored or cleaned up.
     */
    private boolean fromOrientationChange;
    protected HangsContainerViewModel mHangsContainerViewModel;
    private FragmentHangContainerMlBinding binding;
    /**
     * Read after the keyboard hides: if this plugin reports it is the top-most view, the bottom
     * nav bar stays hidden.
     */
    private HangPlugin currentHangPluginInControlArea;
    /**
     * Playlist id of the channel the last Vidgo video was set for; playVidgo compares against it
     * to decide whether to hand the cast handler to the player fragment again.
     */
    private String previousPlayerSyncId;
    /**
     * Passed to every media player built here, so each player type reports sync events to the same
     * listener.
     */
    private final SyncMediaPlayerListener mSyncMediaPlayerListener;
    /**
     * Updated after each keyboard callback has run, so it holds the new state only once the layout
     * changes are done.
     */
    private boolean mIsKeyboardShown;
    private KeyboardSizeChangeListener keyboardSizeChangeListener;

    /**
     * Makes sure the manager holds a VidgoMediaPlayer for the current hang's playlist, then puts
     * its fragment into the video container. It returns early, before any transaction, if the
     * fragment is detached or no fragment could be made.
     */
    private void startVidgoFragment() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "Starting vidgo fragment");
        // An existing player of another type, or none at all, is replaced; a VidgoMediaPlayer
        // already in place is kept even if its playlist differs.
        if (mHangManager.getMediaPlayer() == null
                || !(mHangManager.getMediaPlayer() instanceof VidgoMediaPlayer)) {
            // The feed name comes from the TV guide entry found by the current hang's playlist id,
            // and is passed into the new player along with that id and its PlayerSync.
            String feedName = TVGuideProvider.getProvider(getContext()).getMediumByReference(mHangManager.currentHang().channel.playerSync.playlistId).getName();
            mHangManager.setMediaPlayer(new VidgoMediaPlayer(mHangManager.currentHang().channel.playerSync.playlistId, feedName, mHangManager.currentHang().channel.playerSync
                    , mSyncMediaPlayerListener));
        }
        Fragment mediaPlayerFragment = mHangManager.getMediaPlayer().getFragment();
        // A fragment that exists but is not added is not reused; the player is asked to create a
        // new one.
        if (mediaPlayerFragment == null || !mediaPlayerFragment.isAdded()) {
            mediaPlayerFragment = mHangManager.getMediaPlayer().createFragment();
        }
        if (mediaPlayerFragment == null) {
            com.welvanex.hangtime.util.AppLog.e(TAG, "(startVidgo) mediaPlayerFragment is null");
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tagged with VidgoMediaPlayer.TAG so it can be found in the child fragment manager by
        // that tag.
        ft.replace(R.id.hang_video, mediaPlayerFragment, VidgoMediaPlayer.TAG);
        ft.commitAllowingStateLoss();
    }

    /*
    * Plays the given YouTube video, creating an owned YouTube player if needed,
    * and starts the YouTube player fragment.
    * */
    @Override
    public void playYouTube(String videoId, String deliveryType, String title) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "(playYouTube) called" + this.toString());
        AppLog.d("hcaflow", "playYouTube()");
        // Presence status tracking is stopped before switching to a locally started video.
        mChannelPresents.stopStatusTracking();

        // Player changes and fragment transactions run on the UI thread, so this method can be
        // called from any thread.
        getActivity().runOnUiThread(() -> {
            AppLog.d("hcaflow", "playYouTube() - 1");
            if (mHangManager.getMediaPlayer() == null
                    || !(mHangManager.getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
                mHangManager.setMediaPlayer(new SyncYouTubeMediaPlayer(mSyncMediaPlayerListener));
                // Ownership is set only when the player is created here; a SyncYouTubeMediaPlayer
                // that already exists keeps its current owner flag.
                mHangManager.getMediaPlayer().setIsOwner(true);
            }
            // Builds a fresh sync record: the given video and title, offset zero, state playing,
            // and a start time set to the current UTC time as a string.
            PlayerSync playerSync = new PlayerSync();
            playerSync.contentId = videoId;
            playerSync.deliveryType = deliveryType;
            playerSync.offset = "0.0f";
            playerSync.playerState = "playing";
            playerSync.serverStartTime = String.valueOf(new DateTime(DateTimeZone.UTC));
            playerSync.contentTitle = title;
            mHangManager.getMediaPlayer().setVideo(playerSync);
            startYoutubeFragment();
            // Slates are hidden only after the YouTube fragment transaction has been queued.
            hideSlates();
        });

    }


    /**
     * Plays a Vidgo station for the current hang. It returns with no change when the fragment is
     * detached or, on API 24 and up, when the activity is in picture-in-picture mode.
     */
    @Override
    public void playVidgo(PlayerSync playerSync) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getActivity().isInPictureInPictureMode()) {
                AppLog.d(TAG, "playVidgo() - pip mode returning");
                return;
            }
        }
        Hang hangData = mHangManager.currentHang();
        AppLog.d(TAG, "playVidgo - " + hangData.channel.playerSync.playlistId);
        mChannelPresents.stopStatusTracking();
        TVGuideProvider.getProvider(getContext()).getMediumByReference(mHangManager.currentHang().channel.playerSync.playlistId);
        getActivity().runOnUiThread(() -> {
            startVidgoFragment();
            BaseMediaPlayer mediaPlayer = mHangManager.getMediaPlayer();
            // The video is set only when the player is a Vidgo one whose fragment is a
            // VidgoMediaPlayerFragment; in any other case only the slates are hidden.
            if (mediaPlayer != null && mediaPlayer instanceof VidgoMediaPlayer
                    && mediaPlayer.getFragment() != null && mediaPlayer.getFragment() instanceof VidgoMediaPlayerFragment) {
                AppLog.d("hcaflow", "playVidgo() - setting station");
                VidgoMediaPlayerFragment videoManager = (VidgoMediaPlayerFragment) mediaPlayer.getFragment();
                // A null playerSync leaves the player as startVidgoFragment left it, with no video
                // set.
                if (playerSync != null) {
                    // The cast handler is handed over only when the channel's playlist differs
                    // from the previous one, so replaying the same station skips that step.
                    if (hangData.channel.playerSync.playlistId != null && !previousPlayerSyncId.equalsIgnoreCase(hangData.channel.playerSync.playlistId)) {
                        AppLog.d(TAG, "Current reference = " + previousPlayerSyncId + ",  next reference" + hangData.channel.playerSync.playlistId);
                        videoManager.setCastHandler(mCastHandler);
                    }
                    mediaPlayer.setVideo(playerSync);
                    // Recorded after setVideo, so the next call compares against the playlist that
                    // was just played.
                    previousPlayerSyncId = hangData.channel.playerSync.playlistId;

                }
            } else {
                hideSlates();
            }
        });
    }

    /**
     * Same reuse-or-create steps as startVidgoFragment but for SyncYouTubeMediaPlayer. Unlike
     * playYouTube, it does not set the owner flag on a new player.
     */
    @Override
    public void startYoutubeFragment() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d("hcaflow", "8. starting youtubeplayfragment");
        if (mHangManager.getMediaPlayer() == null
                || !(mHangManager.getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
            mHangManager.setMediaPlayer(new SyncYouTubeMediaPlayer(mSyncMediaPlayerListener));
        }
        Fragment mediaPlayerFragment = mHangManager.getMediaPlayer().getFragment();
        if (mediaPlayerFragment == null || !mediaPlayerFragment.isAdded()) {
            mediaPlayerFragment = mHangManager.getMediaPlayer().createFragment();
        }
        if (mediaPlayerFragment == null) {
            com.welvanex.hangtime.util.AppLog.e(TAG, "(playYouTube) mediaPlayerFragment is null");
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag here is the literal string "SyncYouTubeMediaPlayer", not a TAG constant.
        ft.replace(R.id.hang_video, mediaPlayerFragment, "SyncYouTubeMediaPlayer");
        ft.commitAllowingStateLoss();

        // Chromecast is turned off whenever the YouTube player fragment is started.
        if (mCastHandler != null) {
            mCastHandler.disableChromecast();
        }
    }

    /**
     * Builds a WelvanexMediaPlayer from the current hang's PlayerSync when needed. It returns with
     * nothing done when there is no current hang; unlike the other start methods, it does not
     * check whether the fragment is attached.
     */
    @Override
    public void startWelvanexPlayerFragment() {
        if(mHangManager.currentHang()==null){
            return;
        }
        AppLog.d("hcaflow", "9. kisweplayfragment");
        if (mHangManager.getMediaPlayer() == null
                || !(mHangManager.getMediaPlayer() instanceof WelvanexMediaPlayerFragment)) {
            PlayerSync playerSync = mHangManager.currentHang().channel.playerSync;
            mHangManager.setMediaPlayer(new WelvanexMediaPlayer(playerSync.contentId, playerSync.contentTitle, playerSync, mSyncMediaPlayerListener));
        }
        AppLog.d("videoswitch", "videoSourceIdWhenPlayerFragmentStarted: " + mHangManager.getMediaPlayer().getVideoSourceIdWhenPlayerFragmentStarted() + " event to start sourceid: ");
        // A fragment is created even when no event exists, but it is only put into the container
        // when the manager has an event.
        Fragment mediaPlayerFragment = mHangManager.getMediaPlayer().getFragment();
        if (mediaPlayerFragment == null || !mediaPlayerFragment.isAdded()) {
            mediaPlayerFragment = mHangManager.getMediaPlayer().createFragment();
        }
        if (mHangManager.getEvent() != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The cast handler and sync listener are wired into the Welvanex fragment before it
            // replaces the container, so they are in place when it starts.
            if (mediaPlayerFragment instanceof WelvanexMediaPlayerFragment) {
                ((WelvanexMediaPlayerFragment) mediaPlayerFragment).setCastHandler(mCastHandler);
                ((WelvanexMediaPlayerFragment) mediaPlayerFragment).setSyncMediaPlayerListener(mSyncMediaPlayerListener);
            }
            ft.replace(R.id.hang_video, mediaPlayerFragment, WelvanexMediaPlayer.TAG);
            ft.commitAllowingStateLoss();
            AppLog.d("hcaflow", "10. startWelvanexPlayerFragment() - create it");
        }
        listallfragments();
    }

    /**
     * Restores the player after the fragment returns. If the player has no fragment, any leftover
     * fragment tagged WelvanexMediaPlayer.TAG is removed, but only when this is the current,
     * non-finishing activity. A paused player gets the cast handler again if it is a Welvanex
     * fragment and is then resumed. A player that is neither is left as it is.
     */
    private void restoreWelvanexPlayer() {
        AppLog.d(TAG, "restoreWelvanexPlayer()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (mHangManager.getMediaPlayer() != null) {
            if (mHangManager.getMediaPlayer().getFragment() == null) {
                if (mIsCurrentActivity && !getActivity().isFinishing()) {
                    FragmentManager fm = getChildFragmentManager();
                    Fragment mediaPlayerFragment = fm.findFragmentByTag(WelvanexMediaPlayer.TAG);
                    if (mediaPlayerFragment != null) {
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(mediaPlayerFragment);
                        ft.commitAllowingStateLoss();
                    }
                }
            } else if (mHangManager.getMediaPlayer().isPaused()) {
                // The cast handler is given back to a Welvanex player fragment before resuming, so
                // casting can work after the restore.
                if (mHangManager.getMediaPlayer().getFragment() instanceof WelvanexMediaPlayerFragment) {
                    ((WelvanexMediaPlayerFragment) mHangManager.getMediaPlayer().getFragment()).setCastHandler(mCastHandler);
                }
                AppLog.d(TAG, "will resume player");
                AppLog.d("hcaflow", "restoreWelvanexPlayer() -  player.resumeplayer() called");
                mHangManager.getMediaPlayer().resumePlayer();
            }
        } else {
            AppLog.d("hcaflow", "restoreWelvanexPlayer() - mSyncMediaPlayer is null");
        }
        AppLog.d("hcaflow", "8. restoreWelvanexPlayer() - setting fromOrientationChange to false");
        fromOrientationChange = false;
        listallfragments();
    }

    /**
     * Removes the player fragment only when this is the current activity, but always destroys the
     * player whenever one exists.
     */
    @Override
    public void stopPlayer() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "stopPlayer()");
        if (mHangManager.getMediaPlayer() == null) {
            return;
        }
        if (mHangManager.getMediaPlayer().getFragment() != null && mIsCurrentActivity) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(mHangManager.getMediaPlayer().getFragment());
            ft.commitAllowingStateLoss();
        }
        mHangManager.getMediaPlayer().destroy();
    }

    /**
     * Hides the player fragment with a transaction. It also sets the fragment's view to GONE on
     * the UI thread, and does this even when this is not the current activity.
     */
    public void hidePlayer() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "hidePlayer()");
        if (mHangManager.getMediaPlayer() == null) {
            return;
        }
        if (mHangManager.getMediaPlayer().getFragment() != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ft.hide(mHangManager.getMediaPlayer().getFragment());
            ft.commitAllowingStateLoss();
            getActivity().runOnUiThread(() -> {
                // Reads the player through HangManager.getInstance() when the runnable runs, not
                // the mHangManager field, so it acts on whatever player is current at that moment.
                HangManager.getInstance().getMediaPlayer().getFragment().getView().setVisibility(View.GONE);
            });
        }
    }

    /**
     * Shows the player fragment only when a player and fragment exist and this is the current
     * activity; otherwise it does nothing.
     */
    public void showPlayer() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "showPlayer()");

        if (mHangManager.getMediaPlayer() == null) {
            return;
        }
        if (mHangManager.getMediaPlayer().getFragment() != null && mIsCurrentActivity) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(mHangManager.getMediaPlayer().getFragment());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * False when the public hang fragment is missing or not added, or the hang is null; otherwise
     * true only if the hang equals the manager's current hang.
     */
    private boolean isOnHang(Hang hang) {
        if (mPublicHangFragment == null || (mPublicHangFragment != null && !mPublicHangFragment.isAdded()) || hang == null) {
            return false;
        }


        return hang.equals(mHangManager.currentHang());
    }

    private HangFragment getCurrentHangFragment() {
        return mPublicHangFragment;
    }

    private void setupKeyboardWatcher() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The listener reports a height and whether the keyboard is shown. The height is negated
        // before onKeyboardShown and passed as is to onKeyboardHidden, e.g. a height of 800 gives
        // -800 on show and 800 on hide.
        keyboardSizeChangeListener = new KeyboardSizeChangeListener(getActivity()).init().setHeightListener((height, kh) -> {
            if (kh) {
                onKeyboardShown(-height);
            } else {
                onKeyboardHidden(height);

            }
            mIsKeyboardShown = kh;
        });
    }

    /**
     * Receives a negative height. It hides the bottom nav bar, tells the hang fragment, then
     * resizes the control area using the gap between the bottom of the video and the top of the
     * control area.
     */
    private void onKeyboardShown(int height) {
        AppLog.d(TAG, "onKeyboardShown");
        if (binding != null && binding.bottomNavViewBar != null) {
            binding.bottomNavViewBar.setVisibility(View.GONE);
        }
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.onKeyboardShown(height);
        }
        // Collects three rectangles: the window's visible display frame, the video's on-screen
        // bounds, and the control area's on-screen bounds.
        if (binding.controlAreaContainerHca != null && binding.hangVideo != null) {
            Rect videoRect = new Rect();
            binding.hangVideo.getWindowVisibleDisplayFrame(videoRect);
            Rect videoWindow = new Rect();
            binding.hangVideo.getGlobalVisibleRect(videoWindow);
            Rect controlAreaRect = new Rect();
            binding.controlAreaContainerHca.getGlobalVisibleRect(controlAreaRect);
            // If the video ends above the control area (a negative gap), the control area gets a
            // new height, is made transparent, and after 50 ms slides up by the gap while fading
            // in over 500 ms. For example, a video bottom of 600 and control top of 700 give a
            // shift of -100; a frame bottom of 1800 with height -400 gives a height of 1800 - 400
            // - 600 = 800.
            if (videoWindow.bottom - controlAreaRect.top < 0) {
                ViewGroup.LayoutParams params = binding.controlAreaContainerHca.getLayoutParams();
                params.height = videoRect.bottom + height - videoWindow.bottom;
                binding.controlAreaContainerHca.requestLayout();
                binding.controlAreaContainerHca.setAlpha(0);
                Handler handler = new Handler();
                handler.postDelayed(() -> binding.controlAreaContainerHca.animate().translationY(videoWindow.bottom - controlAreaRect.top).alpha(1).setDuration(500).start(), 50);
            } else if (videoWindow.bottom - controlAreaRect.top > 0) {
                ViewGroup.LayoutParams params = binding.controlAreaContainerHca.getLayoutParams();
                // A positive gap only resizes the control area, with no fade or slide; a gap of
                // exactly zero changes nothing.
                params.height = videoRect.bottom + height - videoWindow.bottom;
                binding.controlAreaContainerHca.requestLayout();
            }
        }
    }

    /**
     * Restores system UI for the current orientation: hidden in landscape, shown in portrait. It
     * then tells the hang fragment, sets the control area back to wrap content and sets its
     * translation to the given height.
     */
    private void onKeyboardHidden(int height) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "onKeyboardHidden");
        boolean isInLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isInLandscape) {
            hideSystemUI();
        } else {
            showSystemUI();
        }
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.onKeyboardHidden(height);
        }
        if (binding.controlAreaContainerHca != null) {
            ViewGroup.LayoutParams params = binding.controlAreaContainerHca.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.controlAreaContainerHca.requestLayout();
            binding.controlAreaContainerHca.setTranslationY(height);
        }
        // In portrait only, and after 100 ms, the bottom nav bar is shown again unless the plugin
        // in the control area is the top-most view. The chat input is then set up again.
        if (!isInLandscape && binding != null && binding.bottomNavViewBar != null) {
            binding.bottomNavViewBar.postDelayed(() -> {
                AppLog.d(TAG, "onKeyboardHidden() - postDelayed");
                if (currentHangPluginInControlArea != null && currentHangPluginInControlArea.isTopMostView() && binding != null && binding.bottomNavViewBar != null) {
                    binding.bottomNavViewBar.setVisibility(View.GONE);
                } else {
                    if (binding != null && binding.bottomNavViewBar != null) {
                        binding.bottomNavViewBar.setVisibility(View.VISIBLE);
                    }
                }
                if (getCurrentHangFragment() != null && getCurrentHangFragment().isAdded()) {
                    getCurrentHangFragment().showAndSetupChatInput(false);
                }
            }, 100);
        }
    }

    /**
     * Nothing changes unless both a player and the live indicator view exist. The indicator is
     * shown for a live video unless the event is a Loki one, and hidden otherwise.
     */
    void showLiveIndicatorIfVideoIsLive() {
        AppLog.d(TAG, "showLiveIndicatorIfVideoIsLive()");
        if (mHangManager.getMediaPlayer() != null && binding.hangVideoLiveIndicatorHca != null) {
            if (mHangManager.getMediaPlayer().isVideoLive() && !mHangManager.getisEventLoki())
                mHangsContainerViewModel.setLiveIndVisible(true);
            else if (binding.hangVideoLiveIndicatorHca != null) {
                if (mHangsContainerViewModel != null) {
                    mHangsContainerViewModel.setLiveIndVisible(false);
                }
            }
        }
    }

    /*
    * Stores the latest player sync data in the initial hang of the activity intent.
    * */
    private void updateIntentBundle(PlayerSync playerSync) {
        AppLog.d(TAG, "updateIntentBundle()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        Intent intent;
        Bundle extras;
        // A missing intent or missing extras fall back to new empty ones. With no stored hang, the
        // method then returns without calling setIntent.
        if (getActivity().getIntent() != null) {

            intent = getActivity().getIntent();
        } else {
            intent = new Intent();
        }
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }
        Hang initialHang = extras.getParcelable("extra_container_initial_hang");

        // No-op when the intent carries no initial hang or that hang has no channel.
        if (initialHang == null || initialHang.channel == null) return;
        initialHang.channel.playerSync = playerSync;
        // The cast to Parcelable picks the putExtra(String, Parcelable) overload, so the changed
        // hang replaces the stored one.
        intent.putExtra("extra_container_initial_hang", (Parcelable) initialHang);
        // Setting the intent back makes later getIntent calls on the activity see the new extra.
        getActivity().setIntent(intent);
    }

    /**
     * Copies the stored initial hang's channel onto the given hang, then stores that hang as the
     * new initial hang. setIntent is called even when nothing was changed.
     */
    private void updateIntentBundle(Hang currentHangData) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        Intent intent;
        Bundle extras;
        if (getActivity().getIntent() != null) {

            intent = getActivity().getIntent();
        } else {
            intent = new Intent();
        }
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }
        Hang initialHang = extras.getParcelable("extra_container_initial_hang");
        if (initialHang != null && initialHang.channel != null && currentHangData != null) {
            // Changes the caller's Hang object in place: its channel is replaced by the one from
            // the intent.
            currentHangData.channel = initialHang.channel;
            intent.putExtra("extra_container_initial_hang", (Parcelable) currentHangData);
        }
        getActivity().setIntent(intent);
    }

}
