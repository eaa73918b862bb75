/*
 * Hosts the hang screen and acts as the callback target for many components: the account,
 * presence, hang manager, plugin and child fragments all report back through the interfaces it
 * implements. Player events arrive through a SyncMediaPlayerListener field. Each handler first
 * checks that the fragment is still attached, then hops to the UI thread to update the
 * notification chip, the live indicator, the slates, the vertical view and the picture-in-picture
 * actions. A second callback object, for the container view model, drives the menu flag, the
 * avatars drawer and refreshes of the management tab. Flags such as the slide-in states, the
 * toast-suppression flag and the last cellular-warning time are shared between these callbacks,
 * and the constructor sets their defaults.
 */
package com.welvanex.hangtime.fragment.main.concert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.adapter.SelectionScreenFragmentPagerAdapter;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.cast.CastHandlerImpl;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.AvatarsFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeStatusCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.receiver.PipMediaReceiver;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;
import java.util.HashMap;
import java.util.Map;

/**
 * A single instance serves as the listener for every interface below, so any of these callbacks
 * may touch the same fields.
 */
public class HangContainerFragment extends Fragment implements
        AvatarsFragment.Callbacks,
        IHangsContainer, HangContextActivity,
        AccountManager.OnSessionChangedListener,
        ChannelPresence.OnChannelUpdateListener,
        AccountManager.OnCurrentUserChangedListener,
        HangManager.OnRemoteChangeListener,
        ColoredBorderBaseDialogFragment.Callbacks,
        HangManager.VideoViewChangeListener,
        HangsProvider.HangConsumer,
        JumbotronFragment.Callbacks,
        HangPluginListener,
        InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        UserFragment.UserFragmentListener,
        HangManagementTabsFragment.HangManagementTabsFragmentListener,
        ProfileFragment.ProfileFragmentListener,
        HangSettingsFragment.HangSettingsFragmentListener,
        FriendsFragment.FriendsFragmentListener,
        SelectYoutubeCallback,
        AchievementFragment.AchievementFragmentListener,
        RedeemPointsFragment.RedeemPointsListener {


    /**
     * Log tag shared by every callback in this class, including the nested listener objects.
     */
    protected static final String TAG = HangContainerFragment.class.getSimpleName();
    private FragmentHangContainerMlBinding binding;

    AvatarsFragment mHangAvatarsFragment;
    AccountManager mAccountManager;
    private final boolean mIsLoki;
    HangManager mHangManager;
    private CastHandler mCastHandler;
    /**
     * One-shot suppression for the sync notification chip. While true, the next sync-related
     * callback shows nothing and resets it to false, so only later events show the chip. The
     * constructor starts it as true, so the first such event after creation is always silent.
     */
    boolean mShouldNotShowToast;
    private final boolean joinHangParamsIntentProcessed;
    protected HangFragment mPublicHangFragment;
    SelectionScreenFragmentPagerAdapter mSelectionScreenFragmentPagerAdapter;
    /**
     * Starts false. While false, the cellular warning and the no-network dialog below are never
     * shown.
     */
    boolean mIsCurrentActivity;
    private boolean mIsKeyboardShown;
    private boolean fromOrientationChange;
    private boolean mAddedUpdateListener;

    /**
     * Tracks the slide-in menu state and changes only in onShowMenu.
     */
    boolean isSlideInMenuOpen;
    /**
     * Mirrors whether the avatars drawer is open, so a repeated open or close request only logs
     * instead of animating the drawer again.
     */
    protected boolean isSlideInAvatarViewOpen;
    private boolean isSlideInAvatarViewClosing;
    private boolean entering_activity_again;
    boolean mPipResetLeftFab;
    boolean mPipResetRightFab;
    protected boolean isReceiversRegistered;

    /**
     * Compared against the current time in onShowMenu. Starting at 0 means the first menu opening
     * always exceeds the two-minute threshold and refreshes the user.
     */
    long mLastUserUpdate;

    /**
     * Cleared on the UI thread in onStreamChanged. Volatile, so a read from another thread sees
     * that write.
     */
    volatile boolean callingNetworkForVideo;

    /**
     * Reset to false whenever the avatars panel closes.
     */
    boolean hasUserInteractedWithAvatarsPanelOnJoinHang;
    /**
     * Holds the time the cellular warning was last shown and is passed to
     * hasOneHourElapsedSinceLastCellularPopupShown, which throttles the next warning.
     */
    long timeWhenLastCellularPopupShown;

    /**
     * Used to look up the youtube plugin when a video completes.
     */
    HangContext mHangContext;
    /**
     * Receives player events. The handlers can run off the UI thread, so every view change is
     * posted through runOnUiThread after an attachment check.
     */
    private final SyncMediaPlayerListener mSyncMediaPlayerListener = new SyncMediaPlayerListener() {
        @Override
        public void onVideoCompleted() {
            AppLog.d(TAG, "(onVideoCompleted) - " + this + ", hang: " + mPublicHangFragment);

            // Do not continue if there is no hang fragment
            if (mPublicHangFragment == null || !mPublicHangFragment.isAdded()) {
                return;
            }

            // The plugin is looked up and cast before the ownership checks, but it is only used in
            // the branch where the current user owns the remote.
            YoutubeHangPlugin youtubeHangPlugin = (YoutubeHangPlugin) mHangContext.getHangPluginManager().getPlugin("youtube");

            RemoteHolder currentRemoteHolder = mHangManager.getCurrentRemoteHolder();
            if (currentRemoteHolder != null) {
                // Only the user whose id matches the remote holder advances to the next video;
                // every other participant returns and waits for the owner's change to sync to
                // them.
                if (mAccountManager.isCurrentUserId(currentRemoteHolder.userId)) {
                    // When the owner's active player is not the YouTube player, completion does
                    // nothing here.
                    if (!(mHangManager.getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
                        return; // not youtube
                    }

                    AppLog.d(TAG, "onCompleted() - Youtube video completed. Playing next");
                    SelectYoutubeStatusCallback statusCallback = youtubeHangPlugin.getYoutubeStatusCallback();
                    // The status callback is optional; with none registered, completion just ends
                    // without advancing.
                    if (statusCallback != null) {
                        statusCallback.onCompleted();
                    }
                } else {
                    AppLog.d(TAG, "(onCompleted) - User does not own remote. Waiting for owner to change to next video.");
                    return;
                }
            } else {
                AppLog.e(TAG, "(onCompleted) - Unexpected state. No remote object.");
            }
        }

        @Override
        public void onVideoUnavailable() {
            AppLog.d(TAG, "onVideoUnavailable()");

            // Only non-YouTube videos get the unavailable slate (passed false) and a player stop;
            // an unavailable YouTube video leaves the player alone.
            if (!mHangManager.isYouTubeVideo()) {
                showSlates(false);
                stopPlayer();
            }
        }

        @Override
        public void onStreamChanging(String streamId) {
            AppLog.d(TAG, "onStreamChanging()");
            // Guards getActivity() below, since stream events can arrive after the fragment has
            // been detached.
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, "onStreamChanging - " + streamId);

            // The chip is a view in the binding, so it must be updated on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                        binding.hangNotifChip.setText(getString(R.string.sync_is_syncing));
                        // The chip pops for 1500 ms.
                        LayoutUtil.popView(binding.hangNotifChip, 1500);
                    } else {
                        mShouldNotShowToast = false;
                    }
                }
            });
        }

        @Override
        public void onStreamChanged() {
            AppLog.d(TAG, "onStreamChanged()");
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, String.format("onStreamChanged"));
            getActivity().runOnUiThread(() -> {

                // The new stream has arrived, so the pending-network flag is cleared before the
                // indicator and orientation are refreshed.
                callingNetworkForVideo = false;

                AppLog.d("liveindicator","onStreamChanged() -> showLiveIndicatorIfVideoIsLive()");
                showLiveIndicatorIfVideoIsLive();

                AppLog.d(TAG, String.format("(onStreamChanged) - Setting view to video orientation. Calling setVerticalView. HangManager.isVerticalVideo: %1$b", mHangManager.isVerticalVideo()));
                // Switches the video view to vertical or horizontal based on what the hang manager
                // reports for the new stream.
                HangManager.VideoViewManager.getInstance().setVerticalView(mHangManager.isVerticalVideo());
                listallfragments();
            });
        }

        @Override
        public void onRemoteHolderPause() {

        }

        @Override
        public void onRemoteHolderPlay() {

        }

        @Override
        public void onSyncedVideo(boolean live) {
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, "(onSyncedVideo) - %1$s, hang: %2$s", this, mPublicHangFragment);

            if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
                // The live flag is forwarded only to an attached hang fragment.
                mPublicHangFragment.onSyncedVideo(live);
            }

            AppLog.d(TAG, String.format("(onSyncedVideo) - Setting view to video orientation. Calling setVerticalView. HangManager.isVerticalVideo: %1$b", mHangManager.isVerticalVideo()));
            // Unlike the indicator and slate updates, this orientation call runs on the calling
            // thread rather than inside the posted lambda.
            HangManager.VideoViewManager.getInstance().setVerticalView(mHangManager.isVerticalVideo());

            getActivity().runOnUiThread(() -> {
                showLiveIndicatorIfVideoIsLive();
                listallfragments();
                hideSlates();
            });
        }

        @Override
        public void onPlayingFromCellularNetwork() {
            AppLog.d(TAG, "onPlayingFromCellularNetwork()");

            if (getActivity() == null || !isAdded()) {
                return;
            }

            // The warning needs three things: an activity that is not finishing, this screen
            // marked current, and an active hang.
            if (getActivity().isFinishing() || !mIsCurrentActivity || !mHangManager.isHanging()) {
                AppLog.d("hcaflow", "not showing cellular popup. activity not active");
                return;
            }

            // Throttles the warning against the last time it was shown.
            if (!hasOneHourElapsedSinceLastCellularPopupShown(timeWhenLastCellularPopupShown)) {
                AppLog.d("hcaflow", "not showing cellular popup. not one hour yet");
                return;
            }

            AppLog.d("hcaflow", "showing cellular popup.");
            // An OK-only dialog; the two null arguments leave out any second button or extra
            // option.
            ColoredBorderBaseDialogFragment.newInstance(getResources().getString(R.string.welvanex_sdk_warning_onMobileNetworkTitle),
                    getResources().getString(R.string.welvanex_sdk_warning_onMobileNetworkMessage),
                    getResources().getString(R.string.welvanex_sdk_ok), null, null)
                    .show(getChildFragmentManager(), "cellularnetworkdialog");

            // The timestamp is recorded only after the dialog has actually been shown, so a
            // suppressed call does not restart the throttle window.
            timeWhenLastCellularPopupShown = System.currentTimeMillis();
        }

        @Override
        public void onPlayerUpdateState(int playWhenReady) {
            AppLog.d(TAG, "onPlayerUpdateState: " + playWhenReady);

            // Value 1 shows the pause icon with arguments 2, 2, and value 2 shows the play icon
            // with arguments 1, 1. Any other value leaves the picture-in-picture actions
            // unchanged.
            switch (playWhenReady) {
                case 1:
                    updatePictureInPictureActions(R.drawable.ic_pause_24dp,
                            "",  2, 2);
                    break;

                case 2:
                    updatePictureInPictureActions(R.drawable.ic_play_arrow_24dp,
                            "",  1, 1);
                    break;
            }
        }

        @Override
        public void onVideoOutOfRegion() {
            AppLog.d(TAG, "onVideoOutOfRegion()");

            // Unlike onVideoUnavailable, this shows the slate with true and stops the player for
            // every video type.
            showSlates(true);
            stopPlayer();
        }

        @Override
        public void onVideoPaused() {

        }

        @Override
        public void onNoNetworkConnection() {
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.e("hcaflow", "ON NO NETWORK CONNECTION!!");

            // The dialog appears only while the activity is not finishing and this screen is
            // marked current.
            if (!getActivity().isFinishing() && mIsCurrentActivity) {
                // The themed wrapper applies MyAlertDialogTheme to the dialog without changing the
                // activity's theme.
                new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogTheme))
                        .setTitle(R.string.welvanex_sdk_warning_noNetworkConnectionTitle)
                        .setMessage(R.string.welvanex_sdk_warning_noNetworkConnectionMessage)
                        .setCancelable(false)
                        .setPositiveButton(R.string.welvanex_sdk_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dismissing also tells the hang manager that the
                                        // no-network dialog has already been shown. The
                                        // non-cancelable dialog means this OK button is the only
                                        // way to reach that call.
                                        if (dialog != null && !getActivity().isDestroyed()) {
                                            dialog.dismiss();
                                            mHangManager.setNoNetworkConnectionDialogAlreadyShown(true);
                                        }
                                    }
                                }).show();
            }
        }

        @Override
        public void onFailover(String failoverUserId) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

            AppLog.d(TAG, "onIsPlayingChanged()");
            if (getActivity() == null || !isAdded()) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                // The syncing or paused message goes only to non-owners. An owner with the feature
                // enabled and suppression off sees nothing, and the flag stays unchanged.
                if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                    if (!mHangManager.isCurrentOwner()) {
                        // isPlaying picks the text: true shows the syncing string, false shows the
                        // paused string.
                        binding.hangNotifChip.setText(getString(isPlaying ? R.string.sync_is_syncing : R.string.sync_is_paused));
                        LayoutUtil.popView(binding.hangNotifChip, 1500);
                    }
                } else {
                    mShouldNotShowToast = false;
                }
            });
        }

        @Override
        public void onPlayerSyncing(String playerSyncId) {
            AppLog.d(TAG, "onPlayerSyncing()");
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, "onPlayerSyncing - " + playerSyncId);


            getActivity().runOnUiThread(() -> {

                // Same one-shot suppression pattern as onStreamChanging, here for player sync ids.
                if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                    binding.hangNotifChip.setText(getString(R.string.sync_is_syncing));
                    LayoutUtil.popView(binding.hangNotifChip, 1500);
                } else {
                    mShouldNotShowToast = false;
                }
            });
        }

        @Override
        public void onUiVisibilityChanged(int visibility) {
            AppLog.d(TAG, "onUiVisibilityChanged()");
        }

        @Override
        public void onPlayerWontSync() {
            AppLog.d(TAG, "onPlayerWontSync()");
            if (getActivity() == null || !isAdded()) {
                return;
            }

            getActivity().runOnUiThread(() -> {
                // Same pattern again, but the chip stays up for 3500 ms instead of 1500.
                if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                    binding.hangNotifChip.setText(getString(R.string.sync_is_syncing));
                    LayoutUtil.popView(binding.hangNotifChip, 3500);
                } else {
                    mShouldNotShowToast = false;
                }
            });
        }
    };

    private final Map<String, Object> mFragmentParams = new HashMap<>();

    private PipMediaReceiver mPipmediaReceiver = null;


    /**
     * Callbacks from the container view model that open and close the menu and the avatars drawer
     * and trigger tab refreshes.
     */
    HangsContainerViewModel.Callbacks mListenersProviderHangsContainerViewModelCallbacks = new HangsContainerViewModel.Callbacks() {
        @Override
        public void onShowMenu(boolean b) {
            AppLog.d(TAG, "onShowMenu()");

            if (b) {
                // 120000 ms is two minutes. The user is re-fetched from the API only when more
                // than that has passed since mLastUserUpdate, for example 130000 ms after it, but
                // not 60000 ms after.
                if (System.currentTimeMillis() - mLastUserUpdate > 120000) {
                    mAccountManager.updateUserFromApi();
                }
                if (!isSlideInMenuOpen) {
                    isSlideInMenuOpen = true;
                }
            } else {
                if (isSlideInMenuOpen) {
                    isSlideInMenuOpen = false;
                }
            }

        }

        @Override
        public void onShowAvatars(boolean b) {
            AppLog.d(TAG, "onShowAvatars()");

            // Avatar changes are ignored when the fragment is detached or the user is not in a
            // hang.
            if (getActivity() == null || !isAdded() || !mHangManager.isHanging()) {
                return;
            }

            if (b) {
                // A hang with more than 30 active users gets a full-house toast and no drawer.
                // With activeCount 31 the toast shows; with 30 the drawer opens.
                if (mHangManager.currentHang() != null && mHangManager.currentHang().activeCount > 30) {
                    // FULL HOUSE
                    AndroidUtils.makeAndShowToast(getActivity(), R.string.slidein_fullhouse, Toast.LENGTH_LONG);
                } else {
                    // An attached avatars fragment is refreshed in place; otherwise a new one is
                    // created and set up before the drawer opens.
                    if (mHangAvatarsFragment != null && mHangAvatarsFragment.isAdded()) {
                        mHangAvatarsFragment.refreshAvatars();
                    } else {
                        // Avatars fragment needs to be re-created
                        createAndSetupHangAvatarsFragment();
                    }

                    if (!isSlideInAvatarViewOpen) {
                        isSlideInAvatarViewOpen = true;
                        binding.drawerContainer.openDrawer(binding.slideinAvatarView, true);
                    } else {
                        AppLog.d(TAG, "(onShowAvatars) - Panel already showing.");
                    }
                }
            } else {
                // Closing resets the interaction flag together with the open flag, so the next
                // join starts without recorded interaction.
                if (isSlideInAvatarViewOpen) {
                    isSlideInAvatarViewOpen = false;
                    AppLog.d("useranimation","hasUserInteractedWithAvatarsPanelOnJoinHang = false");
                    hasUserInteractedWithAvatarsPanelOnJoinHang = false;
                    binding.drawerContainer.closeDrawer(binding.slideinAvatarView, true);
                } else {
                    AppLog.d(TAG, "(onShowAvatars) - Panel already closed.");
                }


            }
        }

        @Override
        public void onRefresh(boolean b) {
            AppLog.d(TAG, "onRefresh()");

            // Guards refresh requests that arrive before the binding exists or after it has been
            // released.
            if (binding == null || binding.selectionScreenViewPager == null) {
                return;
            }

            if (b) {
                // Only the first pager page, the hang management tabs, responds to a refresh, and
                // only if that fragment is attached.
                if (binding.selectionScreenViewPager.getCurrentItem() == 0) {
                    HangManagementTabsFragment hangManagementTabsFragment = mSelectionScreenFragmentPagerAdapter.getHangManagementFragment();
                    if (hangManagementTabsFragment != null && hangManagementTabsFragment.isAdded()) {
                        hangManagementTabsFragment.startDataRefresh();
                    }
                }
            } else {
                // A false refresh request is treated as unexpected and only logged.
                AppLog.d(TAG, "(onRefresh) - Unexpected state. No refresh while in main hang");
            }
        }

        @Override
        public Context getContext() {
            // Returns null while detached, so callers of this context must handle null.
            if (getActivity() != null && isAdded()) {
                return getActivity();
            }
            return null;
        }

        @Override
        public void onClickOutsideActionPalette() {
            AppLog.d(TAG, "onClickOutsideActionPalette()");
            // A tap outside the action palette closes it.
            closeActionPalette();
        }
    };

    private String previousPlayerSyncId = "";

    /**
     * Sets every flag to its starting state. The final fields joinHangParamsIntentProcessed and
     * mIsLoki are assigned only here, so they are false for every instance.
     */
    public HangContainerFragment() {
        joinHangParamsIntentProcessed = false;
        mCastHandler = new CastHandlerImpl(getActivity());
        // Starts true so the first sync notification after creation is suppressed.
        mShouldNotShowToast = true;
        mIsCurrentActivity = false;
        mIsKeyboardShown = false;
        mIsLoki = false;
        fromOrientationChange = false;
        mAddedUpdateListener = false;
        isSlideInMenuOpen = false;
        isSlideInAvatarViewOpen = false;
        isSlideInAvatarViewClosing = false;
        entering_activity_again = false;
        mPipResetLeftFab = false;
        mPipResetRightFab = false;
        isReceiversRegistered = false;
        mLastUserUpdate = 0L;
        // Starting at 0 makes the first cellular warning depend only on the elapsed-time check
        // against time zero.
        timeWhenLastCellularPopupShown = 0L;
    }
}
