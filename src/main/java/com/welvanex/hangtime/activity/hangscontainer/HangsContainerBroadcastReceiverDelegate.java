/*
 * Routes broadcast intents for the hangs container to one private handler per action. init stores
 * the container, has the provider register its receivers against the container activity, and
 * observes the provider's LiveData of intents with the container's lifecycle owner. Each non-null
 * intent with a non-null action is dispatched by its action string, and actions with no case are
 * ignored. Handlers work through the container interface and the shared HangManager and
 * AccountManager singletons: they show toasts and dialogs, swap fragments, switch media players or
 * log the user out, and several first stop when HangManager's hang state reads
 * "home_screen_not_hanging". onDestroy undoes init and relies on init having run.
 */
package com.welvanex.hangtime.activity.hangscontainer;

import android.content.Intent;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.activity.auth.onboarding_0chooseyourlogin;
import com.welvanex.hangtime.dialog.AnnounceRallyTimeDialog;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.main.concert.HangContainerFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.model.VODToSwitch;
import com.welvanex.hangtime.model.YoutubeVideoToSwitch;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;
import com.welvanex.hangtime.player.VidgoMediaPlayer;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

/**
 * Handles the broadcast actions received by the hangs container in one place.
 */
public class HangsContainerBroadcastReceiverDelegate {

    // MEMBERS
    private final HangsContainerBroadcastProvider mBroadcastProvider;
    /**
     * Null until init; the handlers only run after init because the observer that calls them is
     * registered there.
     */
    private IHangsContainer mHangsContainer;

    /**
     * Only stores the provider; nothing is registered until init is called with a container.
     */
    public HangsContainerBroadcastReceiverDelegate(HangsContainerBroadcastProvider broadcastProvider) {
        mBroadcastProvider = broadcastProvider;
    }

    /**
     * Reverses init: receivers are unregistered, observers tied to the container's lifecycle owner
     * are removed, then the LiveData is cleared. mHangsContainer is dereferenced directly, so init
     * must have run first.
     */
    public void onDestroy() {
        mBroadcastProvider.unregisterBroadcastReceivers(mHangsContainer.getContainerActivity());
        mBroadcastProvider.getBroadcastActionLiveData().removeObservers(mHangsContainer.getLifecycleOwner());
        // LiveData hands its latest value to a newly added observer, so clearing it to null keeps
        // a later init from replaying the last intent; the observer skips null values. setValue
        // must be called on the main thread.
        mBroadcastProvider.getBroadcastActionLiveData().setValue(null);
        // Lets the container know its receivers are no longer registered, mirroring the true set
        // in init.
        mHangsContainer.setIsRegistered(false);
        AppLog.d("hcaflow", "unregistered broadcast receivers");
    }

    // METHODS
    public void init(IHangsContainer hangsContainer) {

        // Stored first because registration and the observer below both need the container's
        // activity and lifecycle owner.
        mHangsContainer = hangsContainer;

        mBroadcastProvider.registerBroadcastReceivers(mHangsContainer.getContainerActivity());
        mHangsContainer.setIsRegistered(true);
        AppLog.d("hcaflow", "registered broadcast receivers");

        // Because observation is bound to the container's lifecycle owner, LiveData delivers
        // intents only while that owner is at least started and removes the observer when it is
        // destroyed; callbacks arrive on the main thread.
        mBroadcastProvider.getBroadcastActionLiveData().observe(mHangsContainer.getLifecycleOwner(), intent -> {
            if(intent != null) {
                // A null action is filtered out here because a switch on a null String throws
                // NullPointerException.
                if (intent.getAction() != null) {

                    String broadcastEnum = intent.getAction();
                    // Each case matches an action string exactly. Several handler names differ
                    // from the action they serve, so match on the string rather than on the method
                    // name.
                    switch (broadcastEnum) {
                        case "joinHangDataResponse":
                            joinHangDataResponse(intent);
                            break;
                        case "switchChannel_Success":
                            broadcastSwitchChannelSuccess(intent);
                            break;
                        case "switchHang_Success":
                            broadcastSwitchHangSuccess();
                            break;
                        case "statusUpdateOccupancy":
                            broadcastStatusUpdateOccupancy(intent);
                            break;
                        case "statusKickedOutOfHang":
                            broadcastStatusKickedOutOfHang();
                            break;
                        case "statusBadRequest":
                            broadcastStatusBadRequest();
                            break;
                        case "status401unauthorized":
                            broadcastStatus401Unauthorized();
                            break;
                        case "status429maxSessionsExceeded":
                            broadcastStatus429MaxSessionsExceeded();
                            break;
                        case "statusVideoChanged":
                            broadcastStatus202VideoChanged(intent);
                            break;
                        case "hang_status_player_sync":
                            broadcastHangStatusPlayerSync(intent);
                            break;
                        case "hangpresence_player_sync":
                            broadcastHangPresencePlayerSync(intent);
                            break;
                        case "channel_videochanged":
                            broadcastChannelPresenceVideoChanged(intent);
                            break;
                        case "broadcast_checkplayersync_videochanged":
                            broadcastCheckPlayerSyncVideoChanged(intent);
                            break;
                        case "statusHangDeleted":
                            broadcastStatusHangDeleted();
                            break;
                        case "join409AppCannotViewChannel":
                            join409AppCannotViewChannel();
                            break;
                        case "join412UserCantChangeChannel":
                            join412UserCantChangeChannel(intent);
                            break;
                        case "join428UserNotPhoneVerified":
                            join428UserNotPhoneVerified();
                            break;
                        case "join424ForcedUpgrade":
                            join424ForcedUpgrade();
                            break;
                        case "joinTicketRequired":
                            joinTicketRequired(intent);
                            break;
                        case "broadcast_join_geoblocked":
                            joinHangGeoBlockedDataResponse();
                            break;
                        case "broadcast_join_geoblocked_unblock":
                            joinHangGeoBlockedUnblock();
                            break;
                        case "broadcast_videonotloaded":
                            broadcastVideoNotLoaded();
                            break;
                        case "joinHangDataFailed":
                            broadcastJoinHangDataFailed();
                            break;
                        case "broadcast_hangstatusfailure":
                            broadcastHangStatusFailure();
                            break;
                        case "broadcast_retryingHang0InXSecs":
                            broadcastRetryingHang0InXSecs(intent);
                            break;
                        case "invitefriends_shareapp":
                            broadcastInvitefriendsShareapp();
                            break;
                        case "broadcast_profile_picture_updated":
                            broadcastProfilePictureUpdated();
                            break;
                        case "broadcast_eventObtained":
                            broadcastEventObtained();
                            break;
                        case "broadcast_youtube_video_selected":
                            broadcastYoutubeVideoSelected(intent);
                            break;
                        case "broadcast_switch_to_youtube_layout":
                            broadcastSwitchToYoutubeLayout();
                            break;
                        case "broadcast_implicitIntentStarted":
                            broadcastImplicitIntentStarted();
                            break;
                        case "broadcast_implicitIntentEnded":
                            broadcast_implicitIntentEnded();
                            break;
                        case "broadcast_appmodelobtained":
                            broadcastAppModelObtained();
                            break;
                        case "broadcast_rallytime":
                            broadcastRallyTime();
                            break;
                        case "broadcast_rallytime_announced":
                            broadcastRallytimeAannounced();
                            break;
                        case "broadcast_rallytime_failuremoderated":
                            broadcastRallytimeFailureModerated();
                            break;
                        case "broadcast_rallytime_failuretoannounce":
                            broadcastRallytimeFailuretoAnnounce();
                            break;
                        case "forceCloseHangScreen":
                            broadcastForceCloseHangScreen();
                            break;
                        case "broadcast_useroutofus":
                            broadcastUserOutofus();
                            break;
                        case "broadcast_subscriptionchanged_freetopaid":
                            broadcastSubscriptionChangedFreetopaid();
                            break;
                        case "broadcast_playererror_connectionlost":
                            broadcastPlayerErrorConnectionLost();
                            break;
                        case "broadcast_showusersettings":
                            broadcastShowUserSettings();
                            break;
                        case "broadcast_fromsysnotification_opennotificationpanel":
                            broadcastFromSysNotificationOpenNotificationPanel();
                            break;
                        case "welvanex_player_view_on_touch":
                            broadcastWelvanexPlayerViewOnTouchEvent(intent);
                            break;
                        case "open_youtube_future_action":
                            broadcastStartYoutubeVideo();
                            break;
                        case "open_lookback_future_action":
                            startLookbackVideo();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Replays a MotionEvent carried as a Parcelable extra onto the container's touchable motion
     * layout, so a touch on the player view also drives that layout. Nothing happens when either
     * the extra or the view is missing.
     */
    private void broadcastWelvanexPlayerViewOnTouchEvent(Intent intent) {
        AppLog.d("hcaflow", "---------- broadcastWelvanexPlayerViewOnTouchEvent ------> ");
        MotionEvent motionEvent = intent.getParcelableExtra("welvanex_player_view_on_touch_extra");

        View motionContainerOfProgressBar = mHangsContainer.getSingleViewTouchableMotionLayout();

        if (motionContainerOfProgressBar != null && motionEvent != null) {
            motionContainerOfProgressBar.onTouchEvent(motionEvent);
        }
    }

    private void broadcastShowUserSettings() {
        AppLog.d("hcaflow", "---------- broadcast_showusersettings ------> ");

        // remove the user bottom sheet, if shown, so the profile isn't opened on top of it
        Fragment bottomSheetFragment = mHangsContainer.getFragmentsManager().findFragmentByTag(UserBottomSheetFragment.TAG);
        if (bottomSheetFragment != null) {

            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state, accepting that the change is not kept in that saved state.
            mHangsContainer.getFragmentsManager()
                    .beginTransaction()
                    .remove(bottomSheetFragment)
                    .commitAllowingStateLoss();
        }

        // The new profile fragment gets two hooks: a logout callback that restarts the app flow,
        // and the container's own profile listener.
        ProfileFragment profileFragment = ProfileFragment.newInstance();
        profileFragment.setLogoutListener(new AccountManager.logoutCompleteCallback() {

            @Override
            public void onlogoutComplete() {
                // A finishing activity skips the restart, so StartupActivity is not launched from
                // a screen that is already closing; the true argument is passed unchanged to
                // StartupActivity.newIntent.
                if (!mHangsContainer.getContainerActivity().isFinishing()) {
                    mHangsContainer.getContainerActivity().startActivity(StartupActivity.newIntent(mHangsContainer.getContainerActivity().getApplicationContext(), true));
                }
            }
        });

        profileFragment.setListener(mHangsContainer.getProfileFragmentListener());
        // The second argument of addFragment is false; its effect is defined by the container.
        mHangsContainer.addFragment(profileFragment, false);
    }

    private void broadcastPlayerErrorConnectionLost() {
        AppLog.d("hcaflow", "---------- broadcast_playererror_connectionlost ------> ");
        // Shares the container's no-network handling with broadcastHangStatusFailure, which also
        // ends in onNoNetworkConnection.
        mHangsContainer.onNoNetworkConnection();
    }

    private void broadcastSubscriptionChangedFreetopaid() {
        AppLog.d("hcaflow", "---------- broadcast_subscriptionchanged_freetopaid ------> ");
        // Title, message and OK label come from resources. Both the positive and the negative
        // callback log the user out, so either choice on the dialog ends the session.
        ColoredBorderBaseDialogFragment forceUpdateDialog =
                ColoredBorderBaseDialogFragment.newInstance(mHangsContainer.getContainerActivity().getResources().getString(R.string.subscriptionchanged_freetopaid_title),
                        mHangsContainer.getContainerActivity().getResources().getString(R.string.subscriptionchanged_freetopaid),
                        mHangsContainer.getContainerActivity().getResources().getString(R.string.welvanex_sdk_ok), null, null, new ColoredBorderBaseDialogFragment.parameterCallback() {

                            @Override
                            public void onPositivePressed() {
                                mHangsContainer.logoutUser();
                            }

                            @Override
                            public int describeContents() {
                                // The callback type also carries Parcelable methods; this one
                                // reports no special contents and writes nothing to the parcel.
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                            }

                            @Override
                            public void onNegativePressed() {
                                mHangsContainer.logoutUser();
                            }
                        });
        // Shown on the container's fragment manager under the tag "subscriptionchanged".
        forceUpdateDialog.show(mHangsContainer.getFragmentsManager(), "subscriptionchanged");
    }

    /**
     * Outside US
     */
    private void broadcastUserOutofus() {
        // The outside-US flag is set on AccountManager before logoutUser is called, so it is
        // already in place while the logout runs.
        AppLog.d("hcaflow", "---------- broadcast_useroutofus ------>");
        AccountManager.getInstance().setUserLoggedOutDueToOutsideUS(true);
        mHangsContainer.logoutUser();
    }

    private void broadcastProfilePictureUpdated() {
        AppLog.d("hcaflow", "---------- broadcast_profile_picture_updated ------>");
        AppLog.d("profilepicture", "---------- broadcast_profile_picture_updated ------>");
        // The binding can be null. When present, notifyChange tells its observers that every
        // property changed, so views bound to it refresh and pick up the new picture.
        if (mHangsContainer.getViewDataBinding() != null) {
            mHangsContainer.getViewDataBinding().notifyChange();
        }
    }

    /**
     * This handler and the two below it each only show a short toast with their own message
     * string; none of them changes hang state.
     */
    private void broadcastRallytimeFailureModerated() {
        AppLog.d("hcaflow", "---------- broadcast_rallytime_failuremoderated ------>");
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.rallytime_failuremoderated, Toast.LENGTH_SHORT);
    }

    private void broadcastRallytimeFailuretoAnnounce() {
        AppLog.d("hcaflow", "---------- broadcast_rallytime_failuretoannounce ------>");
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.rallytime_failuretoannounce, Toast.LENGTH_SHORT);
    }

    private void broadcastRallytimeAannounced() {
        AppLog.d("hcaflow", "---------- broadcast_rallytime_announced ------>");
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.rallytime_announced, Toast.LENGTH_SHORT);
    }

    private void broadcastRallyTime() {
        AppLog.d("hcaflow", "---------- broadcast_rallytime ------>");
        // No dialog is shown for an activity that is already finishing.
        if (mHangsContainer.getContainerActivity().isFinishing()) {
            return;
        }
        try {
            // showing the dialog can throw, so it is guarded
            AnnounceRallyTimeDialog frag =
                    AnnounceRallyTimeDialog.newInstance(mHangsContainer.getContainerActivity().getResources().getString(R.string.rallytime_notifyHangMembers),
                            mHangsContainer.getContainerActivity().getResources().getString(R.string.rallytime_defaultmsg),
                            mHangsContainer.getContainerActivity().getResources().getString(R.string.send),
                            null);
            // Shown on the container's fragment manager under the tag "announcerallytimedialog".
            frag.show(mHangsContainer.getFragmentsManager(), "announcerallytimedialog");
        } catch (Exception e) {
            // The exception is logged and swallowed, so it does not propagate out of the observer
            // callback.
            AppLog.e(HangsContainerActivity.TAG, "problem showing dialog for rally");
            e.printStackTrace();
        }
    }

    private void broadcastAppModelObtained() {
        AppLog.d("hcaflow", "---------- broadcast_appmodelobtained ------>");
        // add custom hang menu items if app model is available
        mHangsContainer.addMenuItemsIfInAppModel();

        HangManager.getInstance().configurePlugins();
    }

    private void broadcastSwitchToYoutubeLayout() {

        // Same sequence as broadcastEventObtained, but the YouTube fragment is started instead of
        // the player fragment, and no follow-up broadcast is sent.
        mHangsContainer.dontshowHangManagementPanel();

        AppLog.d("hcaflow", "---------- broadcast_eventObtained ------>");
        mHangsContainer.startYoutubeFragment();
        mHangsContainer.hideSlates();
    }

    private void broadcastEventObtained() {

        // The hang management panel is hidden first, then the player fragment is started and the
        // slates are hidden.
        mHangsContainer.dontshowHangManagementPanel();

        AppLog.d("hcaflow", "---------- broadcast_eventObtained ------>");
        mHangsContainer.startWelvanexPlayerFragment();
        mHangsContainer.hideSlates();

        if(!mHangsContainer.isLandscape()) {
            // Only in portrait, and only when HangManager's future action is "friend_accepted", is
            // "openfanvideochallenge" sent. The null check keeps equals from being called on a
            // missing future action.
            if (HangManager.getInstance().getFutureAction() != null && HangManager.getInstance().getFutureAction().equals("friend_accepted")) {
                Intent response = new Intent("openfanvideochallenge");
                // LocalBroadcastManager delivers the intent to receivers within this process only.
                LocalBroadcastManager.getInstance(mHangsContainer.getContainerActivity()).sendBroadcast(response);
            }
        }
    }

    private void broadcastYoutubeVideoSelected(Intent intent) {
        AppLog.d("hcaflow", "---------- broadcast_youtube_video_selected ------>");

        // Extras missing from the intent arrive as null and are passed on to playYouTube
        // unchanged.
        String videoId = intent.getStringExtra("content_id");
        String deliveryType = intent.getStringExtra("delivery_type");
        String title = intent.getStringExtra("content_title");

        mHangsContainer.playYouTube(videoId, deliveryType, title);
    }

    private void broadcast_implicitIntentEnded() {
        AppLog.d("hcaflow", "---------- broadcast_implicitIntentEnded ------>");
        // Clears the flag that broadcastImplicitIntentStarted sets; the two broadcasts bracket a
        // stretch where another activity takes over while the app still counts the user as in the
        // app.
        AppLifecycleTracker.setBackgroundingButStillInApp(false);
    }

    private void broadcastImplicitIntentStarted() {
        AppLog.d("hcaflow", "---------- broadcast_implicitIntentStarted ------>");
        // Set before the other activity takes over, so AppLifecycleTracker can treat the coming
        // backgrounding as still inside the app.
        AppLifecycleTracker.setBackgroundingButStillInApp(true);
    }

    private void broadcastHangStatusFailure() {
        AppLog.d("hcaflow", "---------- broadcast_hangStatusFailure ------>");
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_status_failure, Toast.LENGTH_SHORT);
        // we had a problem determining the status of this hang,
        // let the resume logic handle it
        mHangsContainer.onNoNetworkConnection();
    }

    /**
     * Let the user know that we can't load the hang and that we'll try again after the given delay
     */
    private void broadcastRetryingHang0InXSecs(Intent intent) {
        AppLog.d("hcaflow", "---------- broadcast_retryingHang0InXSecs ------>");
        // A missing extra gives 0. The number is passed as a String format argument; for example,
        // delayinsecs 5 is formatted into hang_error_retryinginxsecs as "5".
        int delayinsecs = intent.getIntExtra("delayinsecs", 0);
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), mHangsContainer.getContainerActivity().getString(R.string.hang_error_retryinginxsecs, String.valueOf(delayinsecs)), Toast.LENGTH_SHORT);
    }

    private void broadcastForceCloseHangScreen() {
        // This is the only handler here that null-checks the container before using it.
        if (mHangsContainer != null) {
            mHangsContainer.closeHangsContainer();
        }
    }

    /**
     * This is when we were not able to load the video
     */
    private void broadcastVideoNotLoaded() {
        AppLog.d("hcaflow", "---------- broadcast_VideoNotLoaded ------>");
        // Shown as a long toast; nothing else is changed.
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_join_videoNotLoaded_message, Toast.LENGTH_LONG);
    }

    private void broadcastInvitefriendsShareapp() {

        // An open slide-in avatar view is closed first with onShowAvatars(false), so the friends
        // panel does not appear on top of it.
        if (mHangsContainer.isSlideInAvatarViewOpen()) {
            mHangsContainer.onShowAvatars(false);
        }

        mHangsContainer.showFriendsPanel();
    }

    private void broadcastStartYoutubeVideo() {
        // Acts only on a pending YouTube video stored in HangManager; without one, the broadcast
        // does nothing.
        YoutubeVideoToSwitch youtubeVideoToSwitch = HangManager.getInstance().getPendingYoutubeVideoToSwitch();
        if (youtubeVideoToSwitch != null) {
            AppLog.d("hcaflow", "there is a pending youtube video to switch");

            // The view model is pointed at the current hang and notified before playback, so views
            // bound to it show the hang being switched to.
            if (mHangsContainer.getHangsContainerViewModel() != null) {
                mHangsContainer.getHangsContainerViewModel().setHang(HangManager.getInstance().currentHang());
                mHangsContainer.getHangsContainerViewModel().notifyChange();
            }

            // A new hang fragment is made only when one already exists. The container's reference
            // is updated before replace, so the container and the transaction use the same
            // instance.
            if (mHangsContainer.getHangFragment() != null) {

                // replace the hang fragment with a new one for the current hang
                FragmentTransaction transactionForHangFragment = mHangsContainer.getFragmentsManager().beginTransaction();
                Hang hang = HangManager.getInstance().currentHang();
                mHangsContainer.setHangFragment(HangFragment.newInstance(hang));
                // The tag "hang_fragment" is the one broadcastSwitchHangSuccess looks up before
                // removing the fragment.
                transactionForHangFragment.replace(R.id.frame_for_hangfragment, mHangsContainer.getHangFragment(), "hang_fragment").commitAllowingStateLoss();
            }

            // Playback uses the player sync saved with the pending video, not the one on the
            // current hang's channel.
            mHangsContainer.playYouTube(youtubeVideoToSwitch.getPlayerSyncOfYoutubeVideoToSwitch());
            // Cleared after playback starts, so a repeated open_youtube_future_action broadcast
            // finds nothing pending and does nothing.
            HangManager.getInstance().setPendingYoutubeVideoToSwitch(null);

        }
    }

    /**
     * Switches playback to the pending VOD, if there is one.
     */
    private void startLookbackVideo() {

        // Read once up front. The binding, view model and hang fragment refresh below runs even
        // when no VOD is pending.
        VODToSwitch vodToSwitch = HangManager.getInstance().getVodToSwitch();

        if (mHangsContainer.getViewDataBinding() != null) {
            mHangsContainer.getViewDataBinding().notifyChange();
        }

        if (mHangsContainer.getHangsContainerViewModel() != null) {
            mHangsContainer.getHangsContainerViewModel().setHang(HangManager.getInstance().currentHang());
            mHangsContainer.getHangsContainerViewModel().notifyChange();
        }

        if (mHangsContainer.getHangFragment() != null) {

            // replace the hang fragment with a new one for the current hang
            FragmentTransaction transactionForHangFragment = mHangsContainer.getFragmentsManager().beginTransaction();
            Hang hang = HangManager.getInstance().currentHang();
            mHangsContainer.setHangFragment(HangFragment.newInstance(hang));
            transactionForHangFragment.replace(R.id.frame_for_hangfragment, mHangsContainer.getHangFragment(), "hang_fragment").commitAllowingStateLoss();

        }

        // Playback is switched only when a VOD is pending.
        if (vodToSwitch != null) {
            // set the playersync from the vodtoswitch
            if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null) {
                HangManager.getInstance().currentHang().channel.playerSync = vodToSwitch.getPlayerSync();
            }

            // we also need to set the mediaplayer to VOD (vidgomediaplayer)
            Hang hang = HangManager.getInstance().currentHang();
            // Without a hang or a channel there is nowhere to store the sync, so the method
            // returns before creating a player or clearing the pending VOD.
            if (hang == null || hang.channel == null) {
                return;
            }
            // The channel's sync set here is the one the VidgoMediaPlayer reads its playlistId
            // from on the next statement.
            hang.channel.playerSync = HangManager.getInstance().getVodToSwitch().getPlayerSync();
            // create the vidgo media player
            HangManager.getInstance().setMediaPlayer(new VidgoMediaPlayer(hang.channel.playerSync.playlistId,
                    hang.name,
                    HangManager.getInstance().getVodToSwitch().getPlayerSync(),
                    mHangsContainer.getSyncMediaPlayerListener())
            );
            // set if the owner
            boolean isOwner = false;
            // Ownership is true only when the hang has a remote holder whose non-empty user id
            // equals the current user's; otherwise it stays false.
            if (hang.remoteHolder != null && !TextUtils.isEmpty(hang.remoteHolder.userId)) {
                isOwner = AccountManager.getInstance().isCurrentUserId(hang.remoteHolder.userId);
            }
            // The player is read back from HangManager and null-checked before setIsOwner is
            // called on it.
            if (HangManager.getInstance().getMediaPlayer() != null) {
                HangManager.getInstance().getMediaPlayer().setIsOwner(isOwner);
            }
            // then play the vidgo video
            mHangsContainer.playVidgo(HangManager.getInstance().getVodToSwitch().getPlayerSync());

            // Once playback has started, the top fragment is removed and the pending VOD cleared,
            // so a later broadcast finds nothing to switch.
            mHangsContainer.removeLastFragment();
            HangManager.getInstance().setVodToSwitch(null);
        }
    }

    // broadcast_join_hangDataResponse
    private void joinHangDataResponse(Intent intent) {

        String intentName = intent.getAction();

        // Runs before the hang-state check, so the avatar panel slide-in starts even when the rest
        // of the join is skipped.
        mHangsContainer.initiateAvatarPanelSlideIn_whenNewHangJoined();

        if (intentName.equals("joinHangDataResponse")) {
            // hang id and hang channel id could be null
            if (HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
                // Logged only when both the hang id and the channel id are non-empty.
                AppLog.d("hcaflow", "---------- broadcast_join_hangDataResponse ------> to hang: " + HangManager.getInstance().currentHang().id + " and channel is: " + HangManager.getInstance().currentHang().channel.id);
            }

            // if we're on (or went back to) the home screen, we should not
            // process the joinHang logic.
            String hangState = HangManager.getHangState();
            if (hangState.equals("home_screen_not_hanging")) {
                AppLog.e("hcaflow", "not processing join hang bc user is on home screen");
                return;
            }

            try {
                // Inside this try, the first exception skips the remaining steps; it is printed
                // and swallowed, so it does not leave the observer callback.
                mHangsContainer.dontshowHangManagementPanel();

                // The current hang's activeCount seeds the occupancy display before the hang is
                // started.
                mHangsContainer.updateOccupancy(HangManager.getInstance().currentHang().activeCount);

                // and notify the container in general that we are starting this hang
                mHangsContainer.onStartHang();

                // Runs after onStartHang, so the playlist or gear is chosen for the hang that has
                // just started.
                mHangsContainer.showPlaylistOrGear();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * GEO Blocked Region
     */
    private void joinHangGeoBlockedDataResponse() {


        // The id values are only logged, so this guard checks only that the hang and its channel
        // exist.
        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null) {
            AppLog.d("hcaflow", "---------- broadcast_join_hang_geoblocked_DataResponse ------> to hang: " + HangManager.getInstance().currentHang().id + " and channel is: " + HangManager.getInstance().currentHang().channel.id);
        }

        // if we're on (or went back to) the home screen, we should not
        // process the joinHang logic.
        String hangState = HangManager.getHangState();
        if (hangState.equals("home_screen_not_hanging")) {
            AppLog.e("hcaflow", "not processing join hang bc user is on home screen");
            return;
        }

        try {
            // Showing the slates is guarded on its own, so a failure there still lets Chromecast
            // be disabled below.
            mHangsContainer.showSlates(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Casting is turned off for a blocked region; joinHangGeoBlockedUnblock brings the cast
        // icon back.
        mHangsContainer.getCastHandler().disableChromecast();
    }

    private void joinHangGeoBlockedUnblock() {
        AppLog.d("hcaflow", "---------- broadcast_join_hang_geoblocked_DataResponse ------> ");
        // if we're on (or went back to) the home screen, we should not
        // process the joinHang logic.
        String hangState = HangManager.getHangState();
        // Unlike the other state checks in this class, a null state is also treated as being on
        // the home screen.
        if (hangState == null || hangState.equals("home_screen_not_hanging")) {
            AppLog.e("hcaflow", "not processing join hang bc user is on home screen");
            return;
        }

        mHangsContainer.hideSlates();

        // The cast icon comes back only when a cast handler exists and the current content is not
        // a YouTube video.
        if (mHangsContainer.getCastHandler() != null && !HangManager.getInstance().isYouTubeVideo()) {
            mHangsContainer.getCastHandler().showChromecastIcon();
        }
    }

    /**
     * A ticket is required to view the channel
     */
    private void joinTicketRequired(Intent intent) {
        AppLog.d("hcaflow", "---------- broadcast_join_ticketRequired ------>");

        // A missing channel_id gives 0, and a missing moreInfoUrl gives null; both are passed to
        // HomeActivity as they are.
        int channel_id = intent.getIntExtra("channel_id", 0);
        String moreInfoUrl = intent.getStringExtra("moreInfoUrl");

        mHangsContainer.getContainerActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // HomeActivity.newIntent gets true, the channel id and the more-info URL.
        mHangsContainer.getContainerActivity().startActivity(HomeActivity.newIntent(mHangsContainer.getContainerActivity(), true, channel_id, moreInfoUrl));
    }


    /**
     * Join Errors
     */
    private void join409AppCannotViewChannel() {
        AppLog.d("hcaflow", "---------- broadcast_join_409_appCannotViewChannel ------>");

        // Shown as a long toast; the hang itself is left as it is.
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_join_409_appCannotViewChannel_message, Toast.LENGTH_LONG);
    }

    // hang status 412 error
    private void join412UserCantChangeChannel(Intent intent) {
        AppLog.d("hcaflow", "---------- broadcast_join_412_userCantChangeChannel ------>");
        String action = intent.getAction();
        if (action.equals("join412UserCantChangeChannel")) {
            AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_join_412_userCantChangeChannel_message, Toast.LENGTH_LONG);
        }
    }

    private void join428UserNotPhoneVerified() {
        AppLog.d("hcaflow", "---------- broadcast_join_428_userNotPhoneVerified ------>");
        // The hang is finished before leaving. The login chooser then starts in a new task with
        // the old task cleared, so back navigation cannot return to the hang screen.
        HangManager.getInstance().finishHang();
        AppLog.d(HangsContainerActivity.TAG, "startupActivity - getUsers() - onboarding_1enterNumberActivity. they aren't facebook user. they need to do phone verification. status: 200.");
        Intent chooseLoginIntent = onboarding_0chooseyourlogin.newIntent(mHangsContainer.getContainerActivity().getApplicationContext());
        chooseLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        mHangsContainer.getContainerActivity().startActivity(chooseLoginIntent);
    }


    private void join424ForcedUpgrade() {
        AppLog.d("hcaflow", "---------- broadcast_join_424_forcedUpgrade ------>");
        // The upgrade dialog is anchored to the container activity; no hang state changes here.
        UpgradeUtil.showUpgradeDialog(mHangsContainer.getContainerActivity());
    }

    private void broadcastJoinHangDataFailed() {
        AppLog.d("hcaflow", "---------- broadcast_join_hangDataFailed ------>");
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_open_error, Toast.LENGTH_LONG);
    }

    private void broadcastStatusUpdateOccupancy(Intent intent) {
        // A missing extra gives an occupancy of 0.
        int occupancy = intent.getIntExtra("occupancy", 0);
        mHangsContainer.updateOccupancy(occupancy);
    }

    private void broadcastStatusHangDeleted() {
        AppLog.d("hcaflow", "---------- broadcast_status_hangDeleted ------>");
        // Uses the same lost-membership string as the kicked-out and bad-request handlers.
        AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_error_lost_membership_connection, Toast.LENGTH_LONG);
    }

    private void broadcastStatus202VideoChanged(Intent intent) {
        AppLog.d("hcaflow", "---------- broadcast_status_202_videochanged ------>");
        // channel_id is read from the extras Bundle; the switch below runs only when there is a
        // current hang with a non-empty id.
        String channelId = intent.getExtras().getString("channel_id");

        if (HangManager.getInstance() != null && HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id)) {
            // A null or empty channel id is turned into "" before switchChannel is called.
            if (TextUtils.isEmpty(channelId)) {
                channelId = "";
            }
            // switchChannel gets the channel id, the current hang's id and an empty third
            // argument; the remote holder is read only after this call.
            HangManager.getInstance().switchChannel(channelId, HangManager.getInstance().currentHang().id, "");
            RemoteHolder remoteHolder = HangManager.getInstance().getCurrentRemoteHolder();
            String remoteHolderName;
            // The toast names the remote holder when it has a non-empty user id, and otherwise
            // uses the generic hang-owner string. For example, a holder with a userId and userName
            // "x" gives hang_status_202_videochanged_message formatted with "x".
            if (remoteHolder != null && !TextUtils.isEmpty(remoteHolder.userId)) {
                remoteHolderName = remoteHolder.userName;
            } else {
                remoteHolderName = mHangsContainer.getContainerActivity().getString(R.string.hang_generic_hang_owner);
            }
            AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), mHangsContainer.getContainerActivity().getString(R.string.hang_status_202_videochanged_message, remoteHolderName), Toast.LENGTH_SHORT);
        }

    }

    private void broadcastStatusKickedOutOfHang() {
        AppLog.d("hcaflow", "---------- broadcast_status_kickedOutOfHang ------>");

        mHangsContainer.getContainerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same message as the hang-deleted and bad-request handlers, shown as a long
                // toast.
                AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_error_lost_membership_connection, Toast.LENGTH_LONG);
            }
        });
    }

    private void broadcastStatus401Unauthorized() {
        AppLog.d("hcaflow", "---------- broadcast_status_401_unauthorized ------>");
        mHangsContainer.getContainerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unauthorized status logs the user out without any message.
                mHangsContainer.logoutUser();
            }
        });
    }

    private void broadcastStatus429MaxSessionsExceeded() {
        AppLog.d("hcaflow", "---------- broadcast_status_429maxSessionsExceeded ------>");
        // As in broadcastUserOutofus, the reason flag is set on AccountManager before logoutUser
        // runs.
        mHangsContainer.getContainerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // this occurs when your have entered the maximum # of sessions
                AccountManager.getInstance().setUserLoggedOutDueToMaxSessions(true);
                mHangsContainer.logoutUser();
            }
        });
    }

    private void broadcastStatusBadRequest() {
        AppLog.d("hcaflow", "---------- broadcast_status_badRequest ------>");
        mHangsContainer.getContainerActivity().runOnUiThread(() -> {
            // Shows the lost-membership message; no logout or state change follows.
            AndroidUtils.makeAndShowToast(mHangsContainer.getContainerActivity(), R.string.hang_error_lost_membership_connection, Toast.LENGTH_LONG);
        });
    }

    private void broadcastSwitchChannelSuccess(Intent intent) {
        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null) {
            AppLog.d("hcaflow", "---------- broadcast_switchchannel_success ------> to channel: " + HangManager.getInstance().currentHang().channel.id);
        }
        // if we're on (or went back to) the home screen, we should not
        // process the switchChannel logic.
        String hangState = HangManager.getHangState();
        if (hangState.equals("home_screen_not_hanging")) {
            return;
        }

        // The intent's sync is used only for the non-Vidgo player. The Vidgo branch plays the sync
        // already on the current hang's channel.
        PlayerSync playerSync = intent.getExtras().getParcelable("switchChannel_playerSync");

        if (HangManager.getInstance().getCurrentRemoteHolder() != null && !TextUtils.isEmpty(HangManager.getInstance().getCurrentRemoteHolder().userId)) {
            AccountManager.getInstance().isCurrentUserId(HangManager.getInstance().getCurrentRemoteHolder().userId);
        }

        // While the hang is geo-blocked, no player is started or replaced.
        if (!HangManager.getInstance().isHangGeoBlocked()) {

            // if the new video is of type vidgo video, launch the vidgo media player
            if (HangManager.getInstance().isVidgoVideo()) {
                // we need to play the vidgo video
                mHangsContainer.playVidgo(HangManager.getInstance().currentHang().channel.playerSync);
            } else {
                // create and set the mediaplayer
                if (mHangsContainer instanceof SyncMediaPlayerListener) {
                    // A WelvanexMediaPlayer is built only when the container also implements
                    // SyncMediaPlayerListener, from the intent's contentId, contentTitle and sync;
                    // otherwise the current player is left in place.
                    HangManager.getInstance().setMediaPlayer(new WelvanexMediaPlayer(playerSync.contentId, playerSync.contentTitle, playerSync,
                            mHangsContainer.getSyncMediaPlayerListener()));
                }
            }

        }
    }

    private void broadcastChannelPresenceVideoChanged(Intent intent) {

        // if we're on (or went back to) the home screen, we should not
        // process the switchChannel logic.
        String hangState = HangManager.getHangState();
        if (hangState.equals("home_screen_not_hanging")) {
            return;
        }

        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
            AppLog.d("hcaflow", "---------- broadcast_channelpresence_videochanged ------> to channel: " + HangManager.getInstance().currentHang().channel.id);
        }
        // This handler and broadcastCheckPlayerSyncVideoChanged read the same extra key and hand
        // the sync to processVideoChanged; they differ only in their log line.
        PlayerSync playerSync = intent.getExtras().getParcelable("presencevideochange_playerSync");

        mHangsContainer.processVideoChanged(playerSync);
    }


    private void broadcastCheckPlayerSyncVideoChanged(Intent intent) {

        // if we're on (or went back to) the home screen, we should not
        // process the switchChannel logic.
        String hangState = HangManager.getHangState();
        if (hangState.equals("home_screen_not_hanging")) {
            return;
        }

        if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
            AppLog.d("hcaflow", "---------- broadcast_checkplayersync_videochanged ------- ");
        }
        // Same extra key and same hand-off as the channel presence handler above.
        PlayerSync playerSync = intent.getExtras().getParcelable("presencevideochange_playerSync");

        mHangsContainer.processVideoChanged(playerSync);
    }


    /**
     * Checks the player sync received from hang presence against the current media player, on the UI thread.
     **/
    private void broadcastHangPresencePlayerSync(final Intent intent) {
        mHangsContainer.getContainerActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The state check runs inside the runnable, so it reads the hang state at the
                // moment the runnable runs.
                String hangState = HangManager.getHangState();
                if (hangState.equals("home_screen_not_hanging")) {
                    return;
                }

                try {
                    PlayerSync playerSync = intent.getExtras().getParcelable("player_sync");

                    if (playerSync != null) {

                        // The sync is checked only when a player, a current hang and its channel
                        // all exist; a null sync is ignored.
                        if (HangManager.getInstance().getMediaPlayer() != null && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null) {
                            HangManager.getInstance().checkPlayerSync(playerSync);
                        }
                    }
                } catch (Exception e) {
                    // Any exception is printed and swallowed inside the runnable.
                    e.printStackTrace();
                }
            }
        });
    }

    private void broadcastHangStatusPlayerSync(Intent intent) {
        // Hang status syncs go straight to the current player's processPlayerSync with no
        // hang-state check, unlike presence syncs, which go through HangManager.checkPlayerSync.
        PlayerSync playerSync = intent.getExtras().getParcelable("player_sync");

        if (playerSync != null) {
            if (HangManager.getInstance().getMediaPlayer() != null) {
                AppLog.d("hcaflow", "---------- broadcast_hang_status_player_sync ------> to hang: " + playerSync.contentType);
                HangManager.getInstance().getMediaPlayer().processPlayerSync(playerSync);
            }
        }
    }

    private void broadcastSwitchHangSuccess() {

        // if we're on (or went back to) the home screen, we should not
        // process the switchhang logic.
        String hangState = HangManager.getHangState();
        if (hangState.equals("home_screen_not_hanging")) {
            return;
        }

        if (HangManager.getInstance().currentHang() != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id) && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)) {
            AppLog.d("hcaflow", "---------- broadcast_switchhang_success ------> to hang: " + HangManager.getInstance().currentHang().id + " and channel is: " + HangManager.getInstance().currentHang().channel.id);

        }


        mHangsContainer.dontshowHangManagementPanel();

        // The loading placeholder is hidden before the old fragment is removed and the new hang is
        // created.
        mHangsContainer.getHangLoadingPlaceholderView().setVisibility(View.GONE);

        // remove the old hang fragment
        if (mHangsContainer.getHangFragment() != null) {
            // The old fragment is removed only when the container holds a reference and the
            // manager has a fragment tagged "hang_fragment".
            if (mHangsContainer.getFragmentsManager().findFragmentByTag("hang_fragment") != null) {
                FragmentTransaction transactionForHangFragment = mHangsContainer.getFragmentsManager().beginTransaction();
                transactionForHangFragment.remove(mHangsContainer.getHangFragment());

                transactionForHangFragment.commitAllowingStateLoss();
            }
        }

        // onCreateHang runs after the old fragment is removed; the avatar slide-in then starts for
        // the new hang.
        mHangsContainer.onCreateHang();

        mHangsContainer.initiateAvatarPanelSlideIn_whenNewHangJoined();

        // The hang is started and the playlist or gear shown only when the new channel already has
        // a player sync.
        if (HangManager.getInstance() != null && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && HangManager.getInstance().currentHang().channel.playerSync != null) {
            mHangsContainer.onStartHang();
            mHangsContainer.showPlaylistOrGear();
        }


    }


    /**
     * Opens the notifications modal from a system notification.
     */
    private void broadcastFromSysNotificationOpenNotificationPanel() {
        AppLog.d(HangsContainerActivity.TAG, "(onReceive) - broadcast_fromsysnotification_opennotificationpanel");
        // The opening-modal flag is set under this action's name before the modal starts. The
        // result returns to the container activity with request code
        // HangContainerFragment.REQUEST_MODAL.
        mHangsContainer.setOpeningModal("broadcast_fromsysnotification_opennotificationpanel", true);
        mHangsContainer.getContainerActivity().startActivityForResult(ModalContainerActivity.newNotificationsInstance(mHangsContainer.getContainerActivity()),
                HangContainerFragment.REQUEST_MODAL);
    }
}
