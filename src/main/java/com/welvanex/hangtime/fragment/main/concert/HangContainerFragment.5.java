/*
 * Hosts the hang screen and reacts to callbacks from the hang manager, account manager, plugin
 * manager, video view manager and many child fragments, updating the shared binding and view model
 * in response. Remote-holder changes recolour and rewire an indicator button, and show one-time
 * dialogs whose flags are kept in the remote preferences. Changes in video orientation resize the
 * video view, and changes to the plugin list toggle the floating action buttons. Most callbacks
 * first check that the fragment is still attached, because they may arrive after the activity or
 * view is gone. onDestroy unregisters this object from the managers and releases the media player,
 * the cast handler and the YouTube provider.
 */
package com.welvanex.hangtime.fragment.main.concert;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.dialog.WelvanexDialog;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragmentGamified;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.AvatarsFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.redeem.PointsHistoryFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.HangManagementSelectionViewModel;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.plugins.youtube.api.YoutubeMediaProvider;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.KeyboardSizeChangeListener;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.api.models.Event;
import com.welvanex.sdk.api.models.PlayerSync;

/**
 * Implements one listener interface per collaborator, so managers and hosted child fragments can
 * all call straight back into this single object.
 */
public class HangContainerFragment extends Fragment implements AvatarsFragment.Callbacks,
        IHangsContainer, HangContextActivity, AccountManager.OnSessionChangedListener, ChannelPresence.OnChannelUpdateListener,
        AccountManager.OnCurrentUserChangedListener, HangManager.OnRemoteChangeListener, ColoredBorderBaseDialogFragment.Callbacks, HangManager.VideoViewChangeListener, HangsProvider.HangConsumer, JumbotronFragment.Callbacks, HangPluginListener, InAppLeaderboardFragment.InAppLeaderboardFragmentListener, UserFragment.UserFragmentListener, HangManagementTabsFragment.HangManagementTabsFragmentListener, ProfileFragment.ProfileFragmentListener, HangSettingsFragment.HangSettingsFragmentListener, FriendsFragment.FriendsFragmentListener, SelectYoutubeCallback, AchievementFragment.AchievementFragmentListener, RedeemPointsFragment.RedeemPointsListener {

    /**
     * Log tag used by most callbacks in this class.
     */
    protected static final String TAG = HangContainerFragment.class.getSimpleName();
    /**
     * When true, onPluginListChanged returns at once and leaves the floating buttons unchanged.
     */
    protected boolean isLandscape;
    protected HangsContainerViewModel mHangsContainerViewModel;
    /**
     * Jumbotron and local-player calls go through this fragment only when it is non-null, and for
     * the jumbotron only when it is also added.
     */
    protected HangFragment mPublicHangFragment;
    HangContext mHangContext;
    HangManager mHangManager;
    AccountManager mAccountManager;
    HangManagementSelectionViewModel mHangManagementSelectionViewModel;
    /**
     * Read in processVideoChanged; while true, incoming Welvanex sync messages are ignored. Volatile
     * so a write made on another thread is seen by the callback thread.
     */
    volatile boolean callingNetworkForVideo;
    private joinHangParams joinHangParams;
    private FragmentHangContainerMlBinding binding;
    private HomeActivity homeActivity;
    private WelvanexDialog mWelvanexDialog;
    private KeyboardSizeChangeListener keyboardSizeChangeListener;
    /**
     * Reset to false in onDestroy together with fromOrientationChange.
     */
    private boolean mAddedUpdateListener;
    private boolean fromOrientationChange;
    private HangManagementTabsFragment hangManagementTabsfragment;
    /**
     * Disposed and nulled first in onDestroy, so a second destroy skips it.
     */
    private CastHandler mCastHandler;

    @Override
    public void onRemoteHolderChanged(RemoteHolder holder) {
        // Chooses one of four indicator states: no hang or a featured hang, a free remote, a
        // remote held by the current user, or a remote held by someone else.
        AppLog.d(TAG, "Remote holder changed: " + holder);
        // The callback can arrive after detach or before the view is bound, so there is nothing to
        // update in those cases.
        if (getActivity() == null || !isAdded() || binding == null || binding.remoteHolderIndicator == null) {
            return;
        }

        // Holds one-shot flags, so each remote explanation dialog appears at most once per
        // install.
        SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.REMOTE);

        // Without a current hang, or in a featured hang, nobody controls playback locally and taps
        // on the indicator do nothing.
        if (mHangManager.currentHang() == null || mHangManager.currentHang().isFeatured()) {
            changeIsOwnerInMediaPlayerTo(false);
            binding.remoteHolderIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (holder == null || TextUtils.isEmpty(holder.userId) || Integer.valueOf(holder.userId) == 0) {
            //No remote holder, User can grab remote
            ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.greyedOutButton)));
            // A free remote while hanging first hides the indicator and the playlist and records
            // the current_hang_or_featured flag.
            if (mHangManager.isHanging()) {
                binding.remoteHolderIndicator.setVisibility(View.GONE);
                mHangsContainerViewModel.setPlaylistVisible(false);
                binding.remoteHolderIndicator.setOnClickListener(v -> {});
                if (!prefs.getBoolean("current_hang_or_featured", false)) {
                    prefs.edit().putBoolean("current_hang_or_featured", true).apply();
                }
            }

            // The later steps in this branch give the indicator the accent tint and, while
            // hanging, show it again and wire a tap to request the remote.
            changeIsOwnerInMediaPlayerTo(false);
            ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.colorAccent3)));

            if (mHangManager.isHanging()) {
                binding.remoteHolderIndicator.setVisibility(View.VISIBLE);
                binding.remoteHolderIndicator.setOnClickListener(v -> mHangManager.requestRemote());
                // The flag is written only when displayRemoteDialog returns true, so a dialog that
                // was not shown is tried again on the next change.
                if (!prefs.getBoolean("remote_is_free", false)) {
                    if (displayRemoteDialog(getString(R.string.remote_grab_it))) {
                        prefs.edit().putBoolean("remote_is_free", true).apply();
                    }
                }
            }
        } else if (mAccountManager.isCurrentUserId(holder.userId)) {
            //Current user owns the remote
            changeIsOwnerInMediaPlayerTo(true);
            // The holder id matches the signed-in user, so the indicator turns green and a tap
            // releases the remote.
            if (binding != null && getActivity() != null) {
                ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                        ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.LimeGreen)));

                // A featured hang never shows the indicator even when the user holds the remote.
                if (mHangManager.isHanging() && !mHangManager.currentHang().isFeatured) {
                    binding.remoteHolderIndicator.setVisibility(View.VISIBLE);

                    binding.remoteHolderIndicator.setOnClickListener(v -> mHangManager.releaseRemote());
                    if (!prefs.getBoolean("remote_is_me", false)) {
                        if (displayRemoteDialog(getString(R.string.remote_drop_it))) {
                            prefs.edit().putBoolean("remote_is_me", true).apply();
                        }
                    }
                }
            }
        } else {
            //Current user doesn't own the remote
            changeIsOwnerInMediaPlayerTo(false);
            // Another member holds the remote, so the indicator is greyed out.
            ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.greyedOutButton)));

            if (mHangManager.isHanging()) {
                binding.remoteHolderIndicator.setVisibility(View.VISIBLE);

                // A tap only asks for the remote when the current user owns the hang; other
                // members' taps do nothing.
                binding.remoteHolderIndicator.setOnClickListener(v -> {
                    if (mHangManager.isCurrentOwner()) {
                        mHangManager.requestRemote();
                    }
                });

                if (!prefs.getBoolean("remote_is_someone_else", false)) {
                    // The name in the dialog comes from the manager's current remote holder, not
                    // from the holder argument.
                    RemoteHolder isOwner = mHangManager.getCurrentRemoteHolder();
                    if (displayRemoteDialog(String.format(getString(R.string.remote_was_grabbed), isOwner.userName))) {
                        prefs.edit().putBoolean("remote_is_someone_else", true).apply();
                    }
                }
            }
        }

        // After every branch, a user who is not hanging gets an INVISIBLE indicator, which keeps
        // its layout space, unlike GONE.
        if (!mHangManager.isHanging()) {
            binding.remoteHolderIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPlayYouTube(String youTubeId, String youTubeTitle, String youTubeSubtitle) {
        AppLog.d(TAG, "playing youtube: " + youTubeId + ", " + youTubeSubtitle);
        playYouTube(youTubeId, youTubeTitle, youTubeSubtitle);
    }

    //------------------------------------------------------------------------------
    // Dialog Callbacks
    //------------------------------------------------------------------------------
    @Override
    public void onDialogDismissed(int dialogId, int responseCode, Intent intent) {
        if ((dialogId == 1 && responseCode == Activity.RESULT_OK) ||
                (dialogId == 2 && responseCode == Activity.RESULT_OK)) {

        } else if (dialogId == 3) {
            // Dialog 3 carries the plugin id and request code in the "dialog.return_params"
            // bundle. They are forwarded with the response code to that plugin's onActionCallback.
            Bundle returnData = intent.getBundleExtra("dialog.return_params");
            String pluginId = returnData.getString("plugin_id");
            int requestCode = returnData.getInt("plugin_request_code");
            HangPlugin plugin = mHangContext.getHangPluginManager().getPlugin(pluginId);

            // The result is dropped if the plugin manager no longer knows the plugin id.
            if (plugin != null) {
                plugin.onActionCallback(requestCode, responseCode, returnData);
            }
        } else if (dialogId == 7654) {
            // For this dialog the response is only logged.
            if (responseCode == Activity.RESULT_OK) {
                AppLog.d("LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL", " -> result_ok");

            } else if (responseCode == Activity.RESULT_CANCELED) {
                AppLog.d("LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL", " -> result_canceled");
            }
        }
    }

    @Override
    public void onVideoViewChanged(boolean isVertical) {
        if (getActivity() == null || !isAdded())
            return;

        AppLog.d(TAG, "(onVideoViewChanged) called. New Vertical Video: " + isVertical);
        if (isVertical) {
            // Vertical video locks the activity to portrait, allowing a sensor flip; otherwise the
            // system picks the orientation again.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // The cast assumes the video view sits directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.hangVideo.getLayoutParams();

        //Only resize if in portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Height comes from screen width and aspect ratio. For a width of 1080, vertical gives
            // 1080 / 9 * 16 = 1920 and horizontal gives 1080 / 16 * 9 = 607.5, truncated to 607.
            Event event = mHangManager.getEvent();
            if (isVertical) {
                params.height = (int) (LayoutUtil.getScreenWidth(getContext()) / 9f * 16f);
                AppLog.d(TAG, "Event:%1$s, Title: %2$s, Vertical Video, New Height=%3$d, Width=%4$d", event, ((event != null) ? event.getTitle() : ""), params.height, LayoutUtil.getScreenWidth(getContext()));
            } else {
                params.height = (int) (LayoutUtil.getScreenWidth(getContext()) / 16f * 9f);
                AppLog.d(TAG, "Event:%1$s, Title: %2$s, Not Vertical Video, New Height=%3$d, Width=%4$d", event, ((event != null) ? event.getTitle() : ""), params.height, LayoutUtil.getScreenWidth(getContext()));
            }
            // Reassigning the params makes the view lay out again with the new height.
            binding.hangVideo.setLayoutParams(params);
        }
    }

    @Override
    public void onHangsListUpdated(int totalHangs) {
        AppLog.d(TAG, "(onHangsListUpdated). Total user count: " +
                HangsProvider.getProvider().getTotalAppUserCount());
        // update the member count when this event occurs
        if (mHangManagementSelectionViewModel != null) {
            // The member count shown comes from the provider's total app user count, read at the
            // time of the event.
            mHangManagementSelectionViewModel.setMemberCount(HangsProvider.getProvider().getTotalAppUserCount());
        }
    }

    @Override
    public void showJumbotron(int jumbotronHeight) {
        if (getActivity() == null || !isAdded())
            return;

        AppLog.d(TAG, "(showJumbotron) - region: %1$d, this: %4$s, mPublicHangFragment: %2$s, isAdded: %3$b",
                jumbotronHeight, mPublicHangFragment, ((mPublicHangFragment != null) ? mPublicHangFragment.isAdded() : "null"), getActivity());

        // The height is forwarded only in portrait with an added public hang fragment. Otherwise,
        // whether in landscape or without that fragment, the current hang fragment just hides its
        // collapse/expand container.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mPublicHangFragment.showJumbotron(jumbotronHeight);
        }

        else if (getCurrentHangFragment() != null) {
            getCurrentHangFragment().setCollapseExpandContainerVisible(false);
        }
    }

    @Override
    public void hideJumbotron() {
        AppLog.d(TAG, "(hideJumbotron)");
        // Uses the same portrait and added-fragment condition as showJumbotron, and also hides the
        // collapse/expand container.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mPublicHangFragment.hideJumbotron();
            getCurrentHangFragment().setCollapseExpandContainerVisible(false);
        }
    }

    @Override
    public void onPluginListChanged() {
        // Skipped in landscape and before the activity has been created, since the action palette
        // is not usable then.
        if (getActivity() == null || !isAdded() || isLandscape || !isActivityCreated()) {
            return;
        }

        // A missing plugin manager or enabled list hides both floating buttons, not just one.
        if (mHangContext.getHangPluginManager() == null || mHangContext.getHangPluginManager().getEnabledPlugins() == null) {
            AppLog.e(TAG, "(onPluginListChanged) - NULL enabled plugin list. Disabling all buttons");
            mHangsContainerViewModel.setFabRightVisible(false);
            mHangsContainerViewModel.setFabLeftVisible(false);
        } else {
            // The right button follows the chat plugin's enabled state. The left button appears
            // when at least one bolt-enabled plugin exists.
            HangPlugin plugin = mHangContext.getHangPluginManager().getPlugin("chat");
            mHangsContainerViewModel.setFabRightVisible(plugin != null && plugin.isEnabled());
            mHangsContainerViewModel.setFabLeftVisible(mHangContext.getHangPluginManager().getBoltEnabledPlugins().size() > 0);
        }

        // Makes the palette container measure again after the button visibility changes.
        binding.actionPaletteContainer.requestLayout();
    }

    @Override
    public void onHistorySelected() {
        PointsHistoryFragment.newInstance();
    }

    @Override
    public void onAchievementSelected(Achievement achievement, boolean viewOnly) {
        if (achievement == null) {
            return;
        }
        // This fragment becomes the listener, so redemption clicks inside the achievement screen
        // come back here.
        AchievementFragment.newInstance(achievement, viewOnly).setListener(this);
    }

    @Override
    public void onRedemptionClicked() {
        RedeemPointsFragment.newInstance().setListener(this);
    }

    @Override
    public void onUserSelected(String userId) {
        // Empty ids are ignored, as are calls made after detach.
        if (getActivity() == null || !isAdded() || TextUtils.isEmpty(userId)) {
            return;
        }

        // Feature flags are checked in order: detail bottom sheet, then gamified bottom sheet,
        // then a full UserFragment pushed with this as its listener.
        if (FeatureUtil.isShowUserDetailsInProfile()) {
            UserBottomSheetFragment.newInstance(userId)
                    .show(getChildFragmentManager(), UserBottomSheetFragment.TAG);
        } else if (FeatureUtil.getshowSimplifiedProfileForGamifiedApp()) {
            UserBottomSheetFragmentGamified.newInstance(userId)
                    .show(getChildFragmentManager(), UserBottomSheetFragmentGamified.TAG);
        } else {
            final UserFragment f = UserFragment.newInstance(userId);
            f.setListener(this);
            addFragment(f, true);
        }
    }

    @Override
    public void onGoToHangSettingsClicked() {
        // Opens settings when the user already has a hang of their own; otherwise starts creating
        // a new one.
        Hang myHang = HangsProvider.getProvider().getMyHang();
        if (myHang != null) {
            showHangSettingsFragment(myHang);
        } else {
            showNewHangFragment();
        }
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + toString());
        // The cast session is released before any other teardown.
        if (mCastHandler != null) {
            mCastHandler.disposeCast();
            mCastHandler = null;
        }

        if (mWelvanexDialog != null)
            mWelvanexDialog.dismiss();
        mWelvanexDialog = null;

        // The YouTube provider is disposed only when the youtube plugin exists and is enabled.
        final HangPlugin ytPlugin = mHangContext.getHangPluginManager().getPlugin("youtube");
        if (ytPlugin != null && ytPlugin.isEnabled()) {
            YoutubeMediaProvider.getProvider(getActivity()).dispose();
        }
        keyboardSizeChangeListener = null;
        mAddedUpdateListener = false;
        fromOrientationChange = false;

        // Clears both manager flags so the manager no longer treats this container as running or
        // finished creating.
        mHangManager.setisHCARunning(false);
        mHangManager.setisHCAFinishedCreating(false);

        AppLog.d("touchedactivity", "setting orientationChange to false. hca.ondestroy()");

        // The cast picks the current-user listener role out of the AccountManager interfaces this
        // class implements.
        mAccountManager.removeOnCurrentUserChangedListener((AccountManager.OnCurrentUserChangedListener) this);
        mHangsContainerViewModel.setCallbacks(null);
        mHangManager.removeOnRemoteChangeLister(this);
        mHangContext.getHangPluginManager().removePluginListener(this);
        stopTrackingPresence();
        HangManager.VideoViewManager.getInstance().removeListener(this);
        // The listeners are removed before the plugins are cleared, so no callback reaches a
        // half-destroyed fragment.
        clearHangPlugins();

        if (hangManagementTabsfragment != null) {
            hangManagementTabsfragment.setListener(null);
        }

        // The player is destroyed and also cleared in the manager, so later callers see null
        // instead of a destroyed instance.
        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().destroy();
            mHangManager.setMediaPlayer(null);
        }

        // Drops the activity reference before the framework finishes destroying the fragment.
        homeActivity = null;
        super.onDestroy();
    }

    @Override
    public void onFriendClicked(User user) {
        AppLog.d(TAG, "onFriendClicked()");
        // Passes the user on to the User overload of onUserSelected.
        onUserSelected(user);
    }

    @Override
    public void onChangeHang(String hangId, String friendlyName) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        AppLog.d(TAG, "onChangeHang()");
        // A hang id that is empty is ignored.
        if (!TextUtils.isEmpty(hangId)) {
            // Picking the hang already being watched reopens the container in its already-hanging
            // state instead of switching.
            if (mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id) && mHangManager.currentHang().id.equals(hangId)) {
                startActivity(HangsContainerActivity.newIntentAlreadyHanging(getActivity()));
                return;
            }
            // A missing friendly name is looked up through the manager from the hang id.
            if (TextUtils.isEmpty(friendlyName)) {
                friendlyName = mHangManager.ifVidgoHangGetFriendlyName(hangId);
            }
            // Packs the switch into join parameters that the container activity uses once it has
            // been created.
            joinHangParams params = new joinHangParams("switchhang", hangId, "new", friendlyName, null, true, false, null);
            startActivity(HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(getActivity(), params));
        }
    }

    @Override
    public void processVideoChanged(PlayerSync playerSync) {

        if (playerSync == null) {
            return;
        }
        // Only the "welvanex" content type is handled, matched without regard to case; other types
        // are ignored here.
        if (!TextUtils.isEmpty(playerSync.contentType)) {
            if (playerSync.contentType.toLowerCase().equals("welvanex")) {
                if (playerSync == null) {
                    return;
                }
                // Ignored while a network call for video is in progress, and without a current
                // hang. The new video is applied before the event is reloaded.
                if (!callingNetworkForVideo) {
                    if (mHangManager.currentHang() != null) {
                        onNewCurrentVideo(playerSync);
                        mHangManager.loadEvent();
                    }
                }
            }
        }
    }

    @Override
    public void playerLocalPlayer() {
        // Nothing plays without the public hang fragment or when the hang is geo-blocked.
        if (mPublicHangFragment != null && !mHangManager.isHangGeoBlocked()) {
            AppLog.d("hcaflow", "5. onstarthang : hangfragment is not null");
            // Vidgo is checked first, then any non-YouTube video restores the Welvanex player, and
            // only the remaining case plays YouTube. The Vidgo and YouTube paths both use the
            // current hang's channel sync.
            if (mHangManager.isVidgoVideo()) {
                AppLog.d("hcaflow", "6. onstarthang : its a vidgovideo, so calling playVidgo()");
                playVidgo(mHangManager.currentHang().channel.playerSync);
            } else if (!mHangManager.isYouTubeVideo()) {
                AppLog.d("hcaflow", "6. onstarthang : its not a youtubevideo, so calling restoreWelvanexPlayer");
                restoreWelvanexPlayer();
            } else {
                AppLog.d("hcaflow", "6. onstarthang : it is a youtubevideo, so calling playYoutube");
                playYouTube(mHangManager.currentHang().channel.playerSync);
            }
        }
    }

    /**
     * Sets the player view to take up the full width and height of the layout.
     */
    private void setPlayerViewLayoutParamsForLandScape() {
        binding.videoMotionLayout.loadLayoutDescription(0);
        // The params are changed only when the video view's parent uses ConstraintLayout params.
        if (binding.hangVideo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.hangVideo.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        }
        // Hides the separate video container and paints the motion layout with the background
        // colour.
        binding.videoViewContainer.setVisibility(View.GONE);
        binding.videoMotionLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background1));
    }
}
