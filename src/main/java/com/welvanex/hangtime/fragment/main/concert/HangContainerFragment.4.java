/*
 * Runs the hang screen inside a fragment and keeps the shared HangManager pointed at it while it
 * is visible. onStart rebuilds the view model, re-attaches or reloads media, applies any pending
 * video switch and registers this fragment as the manager's context and hang container. onPause
 * and onStop undo that registration and release receivers, and they pause the player only when the
 * activity is truly stopping rather than changing configuration. Permission results and activity
 * results are routed by request code into geolocation, ticket-gated hang or channel switches,
 * profile refresh and YouTube playback. Callbacks from child fragments and the manager update the
 * view model, the player and the cast handler.
 */
package com.welvanex.hangtime.fragment.main.concert;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerBroadcastReceiverDelegate;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerWallStatusUtil;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.adapter.SelectionScreenFragmentPagerAdapter;
import com.welvanex.hangtime.cast.CastHandler;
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
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.VideoToSwitch;
import com.welvanex.hangtime.model.YoutubeVideoToSwitch;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.receiver.PipMediaReceiver;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.KeyboardSizeChangeListener;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class HangContainerFragment extends Fragment implements
        AvatarsFragment.Callbacks, IHangsContainer, HangContextActivity, AccountManager.OnSessionChangedListener,
        ChannelPresence.OnChannelUpdateListener, AccountManager.OnCurrentUserChangedListener,
        HangManager.OnRemoteChangeListener, ColoredBorderBaseDialogFragment.Callbacks,
        HangManager.VideoViewChangeListener, HangsProvider.HangConsumer, JumbotronFragment.Callbacks,
        HangPluginListener, InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        UserFragment.UserFragmentListener, HangManagementTabsFragment.HangManagementTabsFragmentListener,
        ProfileFragment.ProfileFragmentListener, HangSettingsFragment.HangSettingsFragmentListener,
        FriendsFragment.FriendsFragmentListener, SelectYoutubeCallback, AchievementFragment.AchievementFragmentListener,
        RedeemPointsFragment.RedeemPointsListener {

    /**
     * Log tag shared by the lifecycle logging in this fragment.
     */
    protected static final String TAG;

    /**
     * onCurrentUserUpdate calls setUser on this without a null check, so it must be created before
     * current-user updates arrive. The profile result case rebinds it to the layout.
     */
    protected HangsContainerViewModel mHangsContainerViewModel;

    /**
     * Child HangFragment kept under the tag "hang_fragment" in frame_for_hangfragment. After an
     * orientation change onStart reloads it from the child fragment manager instead of creating a
     * new one.
     */
    protected HangFragment mPublicHangFragment;

    SelectionScreenFragmentPagerAdapter mSelectionScreenFragmentPagerAdapter;

    AvatarsFragment mHangAvatarsFragment;
    AccountManager mAccountManager;
    HangManager mHangManager;

    private CastHandler mCastHandler;


    /**
     * Set true by onStop when the activity is only changing configuration, and false on a real
     * stop.
     */
    boolean mShouldNotShowToast;

    /**
     * True from onStart until onStop. The ticket-failure toast in onActivityResult shows only
     * while this is true.
     */
    boolean mIsCurrentActivity;

    private boolean mIsKeyboardShown;

    /**
     * Read in onStart to choose the orientation-reuse branch. onStop resets it to false, so that
     * branch runs at most once after the flag is set.
     */
    private boolean fromOrientationChange;

    /**
     * While true, a back press closes the slide-in avatars view through onShowAvatars(false).
     */
    protected boolean isSlideInAvatarViewOpen;

    /**
     * onStart initialises the broadcast receiver delegate only while this is false.
     */
    protected boolean isReceiversRegistered;

    /**
     * Attached to the media player in every onStart. onStop detaches it on a real stop, so
     * playback callbacks reach this fragment only while it is started.
     */
    private final SyncMediaPlayerListener mSyncMediaPlayerListener;

    private PipMediaReceiver mPipmediaReceiver;


    /**
     * Null after onDestroyView, so binding calls must happen only while the view exists.
     */
    private FragmentHangContainerMlBinding binding;

    /**
     * The shown code only ever sets this to true, in onUserInteractedWithAvatarsPanel.
     */
    boolean hasUserInteractedWithAvatarsPanelOnJoinHang;

    /**
     * Wall-clock milliseconds of the last non-null current-user update.
     */
    long mLastUserUpdate;

    HangsContainerViewModel.Callbacks mListenersProviderHangsContainerViewModelCallbacks;
    /**
     * Non-null while a plugin occupies the control area. A back press removes it and counts as
     * handled.
     */
    private HangPlugin currentHangPluginInControlArea;

    /**
     * Saved in onSaveInstanceState under "CURRENT_PLAYLIST_ID".
     */
    private String previousPlayerSyncId;

    /**
     * Cleared in onPause and set up again by setupKeyboardWatcher in onStart.
     */
    private KeyboardSizeChangeListener keyboardSizeChangeListener;

    /**
     * Initialised in onStart when receivers are not registered, and torn down in every onStop.
     */
    HangsContainerBroadcastReceiverDelegate hangsContainerBroadcastReceiverDelegate;
    /**
     * Torn down at the end of every onStop.
     */
    HangsContainerWallStatusUtil hangsContainerWallStatusUtil;

    @Override
    public void onStart() {
        super.onStart();
        AppLog.d(TAG, "(onStart) called" + this.toString());
        AppLog.d("touchedactivity", "HangsContainerActivity - onstart");
        // This branch needs a current hang with a non-empty id. It rebuilds the view model,
        // reapplies the geo-block slates and puts the existing HangFragment instance back into its
        // frame, so that fragment's state survives the rotation.
        if (fromOrientationChange) {

            if (mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id)) {

                AppLog.d("hcaflow", "1. onConfigurationChanged : fromorientationchange ");
                setHangContainerViewModel();

                if (mHangManager.isHangGeoBlocked()) {
                    showSlates(true);
                }

                AppLog.d("hcaflow", "onConfigurationChanged() - orientationChange is true, so reusing HangFragment");

                if (getChildFragmentManager().findFragmentByTag("hang_fragment") != null){
                    mPublicHangFragment = (HangFragment) getChildFragmentManager().findFragmentByTag("hang_fragment");
                    FragmentTransaction hangFragmentTransaction = getChildFragmentManager().beginTransaction();
                    AppLog.d(TAG, "(onStart) - Replacing hang fragment");
                    // commitAllowingStateLoss lets the replace go through even after instance
                    // state has been saved, at the cost of the transaction possibly not being
                    // restored.
                    hangFragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment").commitAllowingStateLoss();
                }
            }
        }

        if (!isReceiversRegistered) {
            if (hangsContainerBroadcastReceiverDelegate != null) {
                hangsContainerBroadcastReceiverDelegate.init(this);
            }
        }

        AppLog.d("hcaflow", "2. onstart : calling onstarthang");

        // This call runs on every start, so after an orientation change the view model is set up
        // twice.
        setHangContainerViewModel();

        // The player is reloaded only when the wrapper exists but its underlying player is gone,
        // the wrapper is a WelvanexMediaPlayer, the user is hanging and an event is loaded.
        if (mHangManager.getMediaPlayer() != null && mHangManager.getMediaPlayer().isMediaPlayerNull() && mHangManager.getMediaPlayer() instanceof WelvanexMediaPlayer && mHangManager.isHanging() && mHangManager.getEvent() != null) {
            // reload the event unless a video switch is pending
            if(!mHangManager.isThereAPendingVideoToSwitch()) {
                mHangManager.loadEvent();
            }
        }

        // A pending switch is first applied to the manager with its recorded server time, then
        // shown through processVideoChanged, then cleared. The order means each switch is applied
        // once and is not repeated on the next start.
        if (mHangManager.isThereAPendingVideoToSwitch()) {
            AppLog.d("hcaflow", "there is a pending video to switch");
            AppLog.d("videoswitch", "hca - onstart() - there is a pending video to switch");
            VideoToSwitch videoToSwitch = mHangManager.getPendingVideoToSwitch();
            if(videoToSwitch != null) {
                mHangManager.updateCurrentVideoFromChannelPresence(videoToSwitch.getPlayerSyncOfVideoToSwitch(), videoToSwitch.getServertimeWhenVideoSwitched());
                processVideoChanged(videoToSwitch.getPlayerSyncOfVideoToSwitch());
                mHangManager.clearPendingVideoToSwitch();
            }
        }

        // From here until onPause the manager reaches this fragment as its context and hang
        // container.
        mIsCurrentActivity = true;
        mHangManager.setCurrentContext(getActivity());
        mHangManager.setHangContainer(this);

        if(mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setListener(mSyncMediaPlayerListener);
        }

        startGeoLocationService();
        // Set false again in onStop when the stop is a configuration change.
        mHangManager.setisHCAFinishedCreating(true);

        // The Handler binds to the calling thread's looper, here the main thread, so the opening
        // modal is set one second later on the UI thread.
        new Handler().postDelayed(() -> {
            setOpeningModal("onStart()", false);
        }, 1000);

        setupKeyboardWatcher();

        closeActionPalette();
    }

    @Override
    public void onPause() {
        AppLog.d(TAG, "(onPause)");

        // Clearing these first keeps the manager from calling into a fragment that is no longer in
        // the foreground. onStart registers them again.
        mHangManager.setCurrentContext(null);
        mHangManager.setHangContainer(null);

        if (keyboardSizeChangeListener != null) {
            keyboardSizeChangeListener.clear();
        }

        super.onPause();

        // The cast handler is paused after super.onPause, once the fragment itself has finished
        // pausing.
        if(mCastHandler != null) {
            mCastHandler.onPause();
        }
    }

    @Override
    public void onStop() {
        AppLog.d(TAG, "(onStop)");
        super.onStop();
        AppLog.d(TAG, "(onStop) called " + this.toString());
        mIsCurrentActivity = false;

        fromOrientationChange = false;
        AppLog.d("hcaflow", "setting orientationChange to false");

        // The PiP receiver is registered on the activity, so it is unregistered there.
        if (mPipmediaReceiver != null) {
            getActivity().unregisterReceiver(mPipmediaReceiver);
        }

        hangsContainerBroadcastReceiverDelegate.onDestroy();

        // On a real stop the hang fragment is told about it and the player is paused and detached,
        // unless an opening modal is in progress. On a configuration change playback continues and
        // only the toast flag and the creation flag change.
        if (!getActivity().isChangingConfigurations()) {
            if (mPublicHangFragment != null) {
                mPublicHangFragment.onStopNotOrientationChange();
            }

            if (mHangManager.getMediaPlayer() != null && mHangManager.getIsOpeningModal() == false) {
                mHangManager.getMediaPlayer().pausePlayer();
                mHangManager.getMediaPlayer().setListener(null);
            }
            mShouldNotShowToast = false;

        } else {
            mShouldNotShowToast = true;
            AppLog.d(TAG, "(AnalyticsManager.Crashlytics.log) CONFIGURATION CHANGE");
            mHangManager.setisHCAFinishedCreating(false);
        }

        hangsContainerWallStatusUtil.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSelectionScreenFragmentPagerAdapter = null;
        binding = null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "Saved instance");

        // The flag records whether this save comes from a configuration change. On any other save
        // the avatars fragment reference is dropped.
        if (getActivity().isChangingConfigurations()) {
            outState.putBoolean("fromOrientationChange", true);
        } else {
            outState.putBoolean("fromOrientationChange", false);
            mHangAvatarsFragment = null;
        }
        // Always written as true, whichever branch ran.
        outState.putBoolean("enteringActivityAgain", true);

        outState.putString("CURRENT_PLAYLIST_ID", previousPlayerSyncId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results can arrive after the fragment has detached, and both branches need the activity
        // or context.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "in onRequestPermissionResult() -");
        // location permission request
        if (requestCode == 8365) {
            // This is recorded whether or not permission was granted.
            GeoLocationUtil.getInstance().setHasGeoLocationPermissionEverBeenAsked(true);
            // An empty grantResults array, as from an interrupted request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, getContext());
                initiateLocationUpdatesService();
            } else {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(false, getContext());
                if (mHangManager.getMediaPlayer() != null) {
                    if (mHangManager.getMediaPlayer() != null) {
                        // The player is resumed only if it was playing when permission was
                        // requested, so a paused video stays paused.
                        if (mHangManager.getWasPlayerPlayingWhenAskingPermissions()) {
                            mHangManager.getMediaPlayer().resumePlayer();
                        }
                    }
                }

            }

        // camera permission request
        } else if (requestCode == 7246) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLog.d(TAG, "camera permission granted");
            } else {
                AppLog.d(TAG, "camera permission denied");
                // Denying the camera backs out of the current screen.
                getActivity().onBackPressed();
            }
        } else {
            // Request codes not handled here are passed to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public boolean isHangContainerFragmentBackPressed_processed() {
        // All three checks run, so a single back press can close the palette, the control area and
        // the avatars panel together. The result is true if any of them was open.
        boolean backPressed_processed = false;

        if (isActionPaletteOpen()) {
            closeActionPalette();
            backPressed_processed = true;
        }

        if (currentHangPluginInControlArea != null) {
            removeControlArea();
            backPressed_processed = true;
        }

        if (isSlideInAvatarViewOpen) {
            backPressed_processed = true;
            onShowAvatars(false);
        }

        return backPressed_processed;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        AppLog.d("touchedactivity", "onConfigurationChanged()");

        // Any orientation other than landscape, including undefined, gets the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doLandscapeLayout();
        } else {
            doPortraitLayout();
        }


        // The cast player is refreshed after the layout change.
        if (mCastHandler != null) {
            mCastHandler.updateChromeCastPlayer();
        }
    }

    /**
     * Handles the results of activities started from this fragment.
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param intent      The Data returned
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results can arrive when the fragment is detached, and the branches below need the
        // activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "(onActivityResult) - requestCode: "+ requestCode + ", resultCode: " + resultCode + ", data: " + intent);

        switch (requestCode) {

            // The local "broadcast_implicitIntentEnded" broadcast is sent whatever the result
            // code.
            case 234:
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));
                break;

            case 6401:
                AppLog.d("profilepicture", "in onactivityresult of hca");

                // The user is reloaded from the account manager and the view model is rebound, so
                // the header shows the updated profile.
                if (mHangsContainerViewModel != null) {
                    mHangsContainerViewModel.setUser(mAccountManager.getCurrentUser());
                    binding.setViewModel(mHangsContainerViewModel);
                }
                super.onActivityResult(requestCode, resultCode, intent);
                break;

            // ticket validation
            case 1739:

                // The switch is chosen by the stored flags. Hang and channel flags both set, or
                // neither set, both lead to switchChannelAndHang with the stored ids. Only the
                // hang flag set calls switchHang, and only the channel flag set calls
                // switchChannel.
                if (resultCode == Activity.RESULT_OK) {
                    if (mHangManager.getIsSwitchingHangForDigitalTicket() && mHangManager.getIsSwitchingChannelForDigitalTicket()) {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        String channelToSwitch = mHangManager.getChannelIdForDigitalTicket();
                        mHangManager.switchChannelAndHang(channelToSwitch, hangToSwitch , "");
                    } else if (mHangManager.getIsSwitchingHangForDigitalTicket()) {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchHang");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        mHangManager.switchHang(hangToSwitch, "");
                    } else if (mHangManager.getIsSwitchingChannelForDigitalTicket()) {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannel");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        String channelToSwitch = mHangManager.getChannelIdForDigitalTicket();
                        mHangManager.switchChannel(channelToSwitch, hangToSwitch, "");
                    } else {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        String channelToSwitch = mHangManager.getChannelIdForDigitalTicket();
                        mHangManager.switchChannelAndHang(channelToSwitch, hangToSwitch, "");
                    }

                    AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - HIT NONE!!!");

                    // The stored ticket ids and flags are reset after the switch has been
                    // dispatched, so a later result cannot reuse them.
                    mHangManager.resetDigitalTicketHangIdChannelIdIsSwitchingChannel();

                } else {
                    // When validation fails the stored ids are reset, and the toast is shown only
                    // while this fragment is in the foreground.
                    mHangManager.resetDigitalTicketHangIdChannelIdIsSwitchingChannel();
                    if (mIsCurrentActivity) {
                        Toast toast = Toast.makeText(getActivity(), getString(R.string.ticket_modal_error_requires_ticket), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }


                break;

            case 1840:
                // RESULT_OK selects chat in the hang fragment. Otherwise result code 4 plays
                // YouTube straight from the intent extras, and result code 5 reads the same three
                // values from the "dialog.return_params" bundle.
                if (resultCode == Activity.RESULT_OK) {
                    if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
                        mPublicHangFragment.selectInteractionTypeChat();
                    }
                } else {
                    if (intent != null) {
                        if (resultCode == 4) {
                            playYouTube(intent.getStringExtra("CONTENT_ID"), intent.getStringExtra("DELIVER_TYPE"), intent.getStringExtra("CONTENT_TITLE"));
                        } else if (resultCode == 5) {
                            Bundle dialogParams = intent.getBundleExtra("dialog.return_params");

                            String contentId = dialogParams.getString("CONTENT_ID");
                            String deliverType = dialogParams.getString("DELIVER_TYPE");
                            String contentTitle = dialogParams.getString("CONTENT_TITLE");
                            boolean isPrivate = dialogParams.getBoolean("PRIVATE_HANG", false);

                            // In a private hang the video is not played directly. A PlayerSync
                            // starting at offset "0.0f" in the playing state, stamped with the
                            // current UTC time, is stored as a pending YouTube switch. The user is
                            // then moved to their own hang with the "open_youtube_future_action"
                            // future action.
                            if (isPrivate) {

                                // create a playersync object
                                PlayerSync playerSync = new PlayerSync();
                                playerSync.contentId = contentId;
                                playerSync.deliveryType = deliverType;
                                playerSync.offset = "0.0f";
                                playerSync.playerState = "playing";
                                playerSync.serverStartTime = String.valueOf(new DateTime(DateTimeZone.UTC));
                                playerSync.contentTitle = contentTitle;

                                // create a pending video to switch
                                mHangManager.setPendingYoutubeVideoToSwitch(new YoutubeVideoToSwitch(playerSync, contentId, deliverType, contentTitle));

                                mHangManager.switchHangWithFutureAction(HangsProvider.getProvider().getMyHang().id, HangsProvider.getProvider().getMyHang().name, "open_youtube_future_action");

                            } else {
                                playYouTube(contentId, deliverType, contentTitle);
                            }
                        }
                        // Ends case 1840 inside the non-null intent branch.
                        break;
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }

    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }


    @Override
    public void onNewCurrentVideo(PlayerSync playerSync) {
        // This callback may arrive off the main thread, so all view and player work is posted to
        // the UI thread.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d("hcaflow", "onnewcurrentvideo :");
        getActivity().runOnUiThread(() -> {
            AppLog.d("hcaflow", "onnewcurrentvideo : run()");

            if(mHangManager.currentHang() != null ) {
                if (mHangManager.currentHang().channel != null) {
                    // The new PlayerSync is stored on the current hang's channel before the player
                    // receives it, so both hold the same video.
                    mHangManager.currentHang().channel.playerSync = playerSync;
                }
            }

            updateIntentBundle(playerSync);

            if(mHangManager.getMediaPlayer() != null) {
                mHangManager.getMediaPlayer().setVideo(playerSync);
            }

            // keep the chat input focused while the keyboard is shown
            if (mIsKeyboardShown && getCurrentHangFragment() != null) {
                getCurrentHangFragment().reFocusChatInput();
            }

            if(mCastHandler != null) {
                // Chromecast is disabled whenever the new current video is YouTube.
                if(mHangManager.isYouTubeVideo()) {
                    mCastHandler.disableChromecast();
                }
            }

        });
    }

    @Override
    public void onUserInteractedWithAvatarsPanel() {
        AppLog.d("useranimation", "hca.onUserInteractedWithAvatarsPanel() turning to true");
        hasUserInteractedWithAvatarsPanelOnJoinHang = true;
    }

    @Override
    public void onUserSelected(User user) {
        // The user page is opened first, and then the avatars panel is closed through the view
        // model callbacks.
        showUserPage(user);
        mListenersProviderHangsContainerViewModelCallbacks.onShowAvatars(false);

    }

    @Override
    public void onCurrentUserUpdate(final User user) {
        // Null updates are ignored. A non-null user refreshes the view model, records the update
        // time and rebuilds the left-nav header.
        if (user != null) {

            mHangsContainerViewModel.setUser(user);

            mLastUserUpdate = System.currentTimeMillis();

            setupHeaderPanelInLeftNav();
        }

    }

}
