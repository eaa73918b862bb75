/*
 * Runs the hang screen inside a HomeActivity and wires it to HangManager, AccountManager and the
 * public HangFragment. Light-stick taps raise the wall-status count and fly one of two stick views
 * up while it fades. Plugin fragments are swapped into a bottom-sheet control area, which returns
 * the hang to chat when the sheet collapses. Tosses are forwarded to the public hang fragment, and
 * fine-location permission is requested before the location updates service starts. On resume the
 * screen runs any join-hang request that is still pending, lays itself out for the current
 * orientation, raises an analytics event and registers the picture-in-picture media receiver.
 */
package com.welvanex.hangtime.fragment.main.concert;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerWallStatusUtil;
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
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.analytics.AnalyticsAgent;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.receiver.PipMediaReceiver;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.vidgo.services.LocationUpdatesService;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HangContainerFragment extends Fragment implements AvatarsFragment.Callbacks, IHangsContainer, HangContextActivity,
        AccountManager.OnSessionChangedListener, ChannelPresence.OnChannelUpdateListener, AccountManager.OnCurrentUserChangedListener,
        HangManager.OnRemoteChangeListener, ColoredBorderBaseDialogFragment.Callbacks, HangManager.VideoViewChangeListener,
        HangsProvider.HangConsumer, JumbotronFragment.Callbacks, HangPluginListener, InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        UserFragment.UserFragmentListener, HangManagementTabsFragment.HangManagementTabsFragmentListener, ProfileFragment.ProfileFragmentListener,
        HangSettingsFragment.HangSettingsFragmentListener, FriendsFragment.FriendsFragmentListener,
        SelectYoutubeCallback, AchievementFragment.AchievementFragmentListener,
        RedeemPointsFragment.RedeemPointsListener {

    /**
     * Log tag passed to every AppLog call in this class.
     */
    protected static final String TAG;
    /**
     * View binding for the container layout; every view access goes through it, and
     * collapseHangContainerFragment checks it for null before using it.
     */
    private FragmentHangContainerMlBinding binding;

    /**
     * Plugin whose fragment showControlArea last placed in the control area; it is assigned only
     * after the fragment transaction and the bottom-sheet setup have run.
     */
    private HangPlugin currentHangPluginInControlArea;

    /**
     * Told to raise the local light-stick count on every light-stick tap, before any animation
     * starts.
     */
    HangsContainerWallStatusUtil hangsContainerWallStatusUtil;

    /**
     * Checked by collapseHangContainerFragment so that the collapse button is not clicked again
     * while the container is already collapsed.
     */
    private boolean isCollapsed;

    /**
     * Each tap first updates the wall-status count, then animates the second stick view if the
     * first is still in flight, otherwise the first, so two quick taps show two sticks at once.
     */
    private void initLightStick() {
        AppLog.d(TAG, "initLightStick()");
        binding.lightStickBtn.setOnClickListener((v) -> {
            hangsContainerWallStatusUtil.updateLocalLightStickCount();

            if (HangContainerFragment.this.isFirstLightStickAnimStarted) {
                HangContainerFragment.this.animateLightStickAnim(binding.lightStick2, 2, 300);
            } else {
                HangContainerFragment.this.animateLightStickAnim(binding.lightStick1, 1, 300);
            }
        });
    }

    /**
     * Returns a random number within 2 values passed.
     *
     * @param lowerBound lower bound of number you want generated
     * @param higherBound higher bound of number you want generated
     * @return random number between lowerBound and highBound
     */
    private float getRandomVal(float lowerBound, float higherBound) {
        // Scales Math.random()'s [0,1) onto [lowerBound, higherBound); e.g. bounds -1 and 1 with a
        // random draw of 0.75 give 0.75 * 2 - 1 = 0.5.
        return (float) ((Math.random() * (higherBound - lowerBound)) + lowerBound);
    }

    @Override
    public void collapseHangContainerFragment() {
        // Both null checks let callers invoke this when binding has not been set without a
        // NullPointerException.
        if (binding != null && binding.collapseBtn != null) {
            if (!isCollapsed) {
                binding.collapseBtn.performClick();
            }
        }
    }

    /**
     * Each flag is true from the start to the end of its stick's animation; the tap handler reads
     * only the first one to choose which view to animate.
     */
    private boolean isFirstLightStickAnimStarted;
    private boolean isSecondLightStickAnimStarted;

    /**
     * Builds one fly-and-fade AnimationSet for a stick view; animViewIdx 1 drives the first busy
     * flag and any other value drives the second.
     */
    private void animateLightStickAnim(final View targetView, final int animViewIdx, long duration) {
        AppLog.d(TAG, "animateLightStickAnim()");
        final AnimationSet as = new AnimationSet(true);

        // Horizontal drift between -1 and 1 view widths; it is negated below, so a positive R
        // moves the stick left.
        float R = getRandomVal(-1f, 1f);
        AppLog.d(TAG, " R: " + R);
        // Vertical rise of 3 to 5 view heights; it is negated below, so R1 = 4 ends the move four
        // heights above the start.
        float R1 = getRandomVal(3f, 5f);
        AppLog.d(TAG, " R1: " + R1);

        // RELATIVE_TO_SELF makes each delta a multiple of the view's own width or height, so the
        // travel distance scales with the stick's size.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -R,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -R1);
        anim.setDuration(duration);
        // setFillAfter keeps the moved position until onAnimationEnd hides the view, instead of
        // snapping back first.
        anim.setFillAfter(true);
        as.addAnimation(anim);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.1f);
        // The fade lasts twice the move, e.g. 600 ms for the 300 ms taps, so the set, and with it
        // onAnimationEnd, finishes when the fade does.
        fadeOut.setDuration(duration * 2);
        fadeOut.setFillAfter(true);
        as.addAnimation(fadeOut);

        as.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // rotate randomly
                int randomRotation = (int) getRandomVal(-90, 0);
                AppLog.d(TAG, "LightStick Rotation: " + randomRotation);
                // The rotation is reset and then set to a fresh angle from -90 up to 0 degrees;
                // the int cast truncates toward zero, so -45.7 becomes -45.
                targetView.setRotation(0);
                targetView.setRotation(randomRotation);

                targetView.setVisibility(View.VISIBLE);

                // Marks this slot busy so that a tap during the animation picks the other stick
                // view.
                if (animViewIdx == 1) {
                    isFirstLightStickAnimStarted = true;
                } else {
                    isSecondLightStickAnimStarted = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Hides the view and frees its slot once the longer fade has ended, so the next
                // tap can reuse the first stick.
                targetView.setVisibility(View.GONE);

                if (animViewIdx == 1) {
                    isFirstLightStickAnimStarted = false;
                } else {
                    isSecondLightStickAnimStarted = false;
                }
            }
        });

        // The view is made visible before the animation starts so that it runs on a shown view;
        // onAnimationStart sets VISIBLE again after rotating.
        targetView.setVisibility(View.VISIBLE);
        targetView.startAnimation(as);
    }

    private HomeActivity homeActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // homeActivity is assigned only when the host is a HomeActivity; with any other host it
        // stays null.
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    /**
     * Records GPS availability when geolocation is enabled. Only when the feature is on and GPS
     * exists does it either ask for fine location or, if already granted, mark tracking allowed
     * and start the service.
     */
    protected void startGeoLocationService() {
        AppLog.d(TAG, "startGeoLocationService()");

        if (FeatureUtil.getIsGeoLocationEnabled()) {
            GeoLocationUtil.getInstance().setDoesDeviceHaveGPS(deviceHasGPS());
        }

        if (FeatureUtil.getIsGeoLocationEnabled() && deviceHasGPS()) {
            if (!areGeoLocationAccessPermissionsGranted()) {
                requestGeoLocationAccessPermissions();
            } else {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, getContext());
                initiateLocationUpdatesService();
            }
        }
    }

    private boolean deviceHasGPS() {
        AppLog.d(TAG, "deviceHasGPS()");
        // When the fragment is detached this returns false, so startGeoLocationService treats the
        // device as having no GPS and does nothing further.
        if (getActivity() != null && isAdded()) {
            return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        }
        return false;
    }

    private void initiateLocationUpdatesService() {
        AppLog.d(TAG, "initiateLocationUpdatesService()");

        // The service is started through the host activity and the call is skipped while detached;
        // each call issues a new startService with the same intent.
        if (getActivity() != null && isAdded()) {
            Intent intent = new Intent(getActivity(), LocationUpdatesService.class);
            getActivity().startService(intent);
        }
    }

    private boolean areGeoLocationAccessPermissionsGranted() {
        AppLog.d(TAG, "requestGeoLocationAccessPermissions()");

        // Only ACCESS_FINE_LOCATION is checked; while detached this returns false, which sends the
        // caller down the request path.
        if (getActivity() != null && isAdded()) {
            return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }

        return false;
    }

    /**
     * The rationale dialog appears only when the system says a rationale is due or geolocation
     * permission has never been asked, and only while mIsCurrentActivity is true; in every other
     * case nothing is requested here.
     */
    private void requestGeoLocationAccessPermissions() {
        AppLog.d(TAG, "requestGeoLocationAccessPermissions()");

        if (getActivity() != null && isAdded()) {
            AppLog.i(TAG, "Displaying permission rationale to provide additional context.");

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            boolean shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION);
            AppLog.d("dontshowagain", "shouldProvideRationale is: " + shouldProvideRationale);
            // A first-time request goes through the same dialog as a repeat one, because
            // hasGeoLocationPermissionEverBeenAsked is checked alongside the system's rationale
            // flag.
            if (shouldProvideRationale || !GeoLocationUtil.getInstance().hasGeoLocationPermissionEverBeenAsked()) {
                if (mIsCurrentActivity) {

                    // Provide user with a reason why this is needed
                    new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogTheme))
                            .setTitle(R.string.geolocationRationale_title)
                            .setMessage(R.string.geolocationRationale)
                            .setCancelable(false)
                            .setPositiveButton(R.string.welvanex_sdk_ok, (dialog, id) -> {

                                // CLOSE DIALOG
                                dialog.dismiss();

                                // REMEMBER WHETHER PLAYBACK WAS RUNNING.
                                if (mHangManager.getMediaPlayer() != null && mHangManager.getMediaPlayer() != null) {
                                    // Before the system permission prompt appears, HangManager
                                    // stores whether the media player was running (not paused),
                                    // together with the permission request that follows.
                                    mHangManager.setWasPlayerPlayingWhenAskingPermissions(!mHangManager.getMediaPlayer().isPaused());
                                }

                                // THEN REQUEST AGAIN PERMISSION.
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        8365);
                            }).show();
                }
            }
        }
    }

    /**
     * Value returned by isLandscape() to callers of the container interface.
     */
    protected boolean isLandscape;

    /**
     * Receives tosses and interaction-type switches; every use here first checks that it is
     * non-null and added, and onResume calls onCreateHang when hanging while it is still null.
     */
    protected HangFragment mPublicHangFragment;

    HangContext mHangContext;
    HangManager mHangManager;
    AccountManager mAccountManager;
    /**
     * Gates the location rationale dialog; when false, requestGeoLocationAccessPermissions shows
     * nothing and requests nothing.
     */
    boolean mIsCurrentActivity;

    private ActionPaletteFragment mActionPaletteFragment;
    private CastHandler mCastHandler;

    @Override
    public void setControlAreaToTopMostView() {
        AppLog.d(TAG, "setControlAreaToTopMostView()");

        // set action palette on top of hang video
        if (binding.actionPaletteHideRegion != null && binding.hangVideo != null) {
            // One step above the video's Z draws the action palette over the video, while the wall
            // status is dropped to Z 0 below both.
            binding.actionPaletteHideRegion.setZ(binding.hangVideo.getZ() + 1);
        }

        // set control area container on top of hang video
        if (binding.controlAreaContainerHca != null && binding.hangVideo != null) {
            binding.controlAreaContainerHca.setZ(binding.hangVideo.getZ() + 1);
        }

        // push WallStatus to back
        if (binding.wallStatus != null) {
            binding.wallStatus.setZ(0);
        }
    }

    @Override
    public void openReplyActionPalette(Toss toss) {
        AppLog.d(TAG, String.format("(openReplyActionPalette) - Toss: %1$s, ID: %2$s", toss.getTossType(), toss.getTossID()));

        // Ignored when the palette fragment is not attached; otherwise setPaletteMode gets true
        // together with the toss before the palette opens.
        if (mActionPaletteFragment.isAdded()) {
            mActionPaletteFragment.setPaletteMode(true, toss);
            openActionPalette();
        }
    }

    @Override
    public boolean isLandscape() {
        return isLandscape;
    }

    @Override
    public void showInTossArea(Toss toss) {
        AppLog.d(TAG, "showInTossArea()");

        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            // A single toss is handed to onMessageEntered, while the list overload below replaces
            // the fragment's whole toss list.
            mPublicHangFragment.onMessageEntered(toss);
        }
    }

    @Override
    public void showInTossArea(List<Toss> toss) {
        AppLog.d(TAG, "showInTossArea()");
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {

            mPublicHangFragment.replaceTossList(toss);
        }
    }

    /**
     * Main method used to load plugin control area, show it and listen to hide to then switch to toss area
     */
    @Override
    public void showControlArea(String pluginId, final Fragment fragment) {
        // Does nothing unless the fragment and the public hang fragment are both attached, so a
        // plugin cannot open its area on a detached screen.
        if (getActivity() != null && isAdded()) {
            AppLog.d(TAG, "showControlArea()");

            if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {

                // The action palette is closed and interaction type 2 is selected before the
                // plugin fragment is swapped in.
                closeActionPalette();
                mPublicHangFragment.selectInteractionType(2);

                HangPlugin p = mHangContext.getHangPluginManager().getPlugin(pluginId);

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                // Replacing under one fixed tag keeps at most one control-area fragment in the
                // container, whichever plugin asked last.
                ft.replace(R.id.control_area_container_hca, fragment, "controlarea_fragment").commit();

                if (binding.controlAreaContainerHca != null) {
                    // make sure the Control Area is visible.
                    binding.controlAreaContainerHca.setVisibility(View.VISIBLE);
                    // Resetting the height to WRAP_CONTENT and the translation to 0 makes a sheet
                    // left collapsed or dragged by an earlier plugin show in full again.
                    binding.controlAreaContainerHca.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.controlAreaContainerHca.requestLayout();

                    // reset root view Y-position.
                    binding.controlAreaContainerHca.setTranslationY(0);

                    BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(binding.controlAreaContainerHca);
                    if (sheetBehavior != null) {

                        // set container to EXPANDED state
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        // add listener
                        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                switch (newState) {
                                    // A collapsed sheet removes the control area and switches the
                                    // hang fragment back to chat, so dragging the sheet down acts
                                    // as closing the plugin.
                                    case BottomSheetBehavior.STATE_COLLAPSED: {
                                        if (mPublicHangFragment != null) {
                                            removeControlArea();
                                            mPublicHangFragment.selectInteractionTypeChat();
                                        }
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                // Do nothing.
                            }
                        });
                    }
                }

                // if topmost view, hide the bottom navigation bar
                if (p.isTopMostView()) {
                    binding.bottomNavViewBar.setVisibility(View.GONE);
                }

                currentHangPluginInControlArea = p;
            }
        }
    }

    @Override
    public void showTossArea() {
        // Interaction type 1 is selected only when the hang fragment is attached, but
        // removeControlArea always runs.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.selectInteractionType(1);
        }

        removeControlArea();
    }

    @Override
    public void startTextChat() {
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.showAndSetupChatInput(true);
        }

    }

    @Override
    public void onSessionChanged(Token token) {
        if (getActivity() != null && isAdded()) {
            // The host activity is finished when the token is null or the account manager reports
            // logged out, so the screen does not stay open without a session.
            if ((token == null || !mAccountManager.isLoggedIn())) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a cast handler exists, its session manager is set up before super.onCreate.
        if (mCastHandler != null) {
            mCastHandler.initSessionManager();
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Join parameters from the arguments are kept here and also handed to HangManager
            // marked as pending, so that onResume can process them exactly once.
            joinHangParams = (joinHangParams) getArguments().getParcelable("extra_container_join_hang_params");
            if (joinHangParams != null) {
                mHangManager.setAreJoinHangParamsPresentAndPendingtoProcess(true, joinHangParams);
            }
        }
    }

    private joinHangParams joinHangParams;
    private PipMediaReceiver mPipmediaReceiver;

    @Override
    public void onResume() {
        // The whole resume, including super.onResume, runs only when attached to an activity.
        if (getActivity() != null && isAdded()) {
            if (mCastHandler != null) {
                mCastHandler.onResume();
            }
            super.onResume();

            AppLog.d(TAG, "hca onresume()");

            // When a hang is already active but no public hang fragment exists yet, onCreateHang
            // runs before the layout is adjusted.
            if (mHangManager.isHanging() && mPublicHangFragment == null)
                onCreateHang();

            // Adjust the layout to fill sections appropriate to current device orientation.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                doLandscapeLayout();
            } else {
                doPortraitLayout();
            }

            closeActionPalette(); // closes the action palette whenever resuming hangs container

            mAccountManager.setGoogleAdId(getActivity());

            // Process join hang params that are still pending.
            AppLog.d("hcaflow", "getAreJoinHangParamsPresentAndPendingtoProcess()? " + mHangManager.getAreJoinHangParamsPresentAndPendingtoProcess());
            if (joinHangParams != null && mHangManager.getParamsToProcess() != null) {
                AppLog.d("hcaflow", "mHangManager.getParamsToProcess() is NOT null");
            } else {
                AppLog.d("hcaflow", "mHangManager.getParamsToProcess() is null");
            }
            // A join runs only when local params, the manager's params and the pending flag are
            // all present. A leave ping goes first when switching away requires it, otherwise the
            // join proceeds directly, and the flag is then cleared so a later resume does not join
            // again.
            if (joinHangParams != null && mHangManager.getParamsToProcess() != null &&
                    mHangManager.getAreJoinHangParamsPresentAndPendingtoProcess()) {
                AppLog.d("hcaflow", "about to processhangtojoin");
                joinHangParams paramsToProcess = mHangManager.getParamsToProcess();
                if (mHangManager.isLeavePingNeededBeforeSwitchHang(paramsToProcess.hangId)) {
                    mHangManager.sendLeaveHangPingForHangExit(paramsToProcess);
                } else {
                    mHangManager.processHangToJoinAfterLeavePingSent(paramsToProcess);
                }

                mHangManager.setAreJoinHangParamsPresentAndPendingtoProcess(false, null); // flush
            }

            // RAISE ANALYTICS EVENT.
            Map attrs = new HashMap<>(1);
            attrs.put("section_name", HangContainerFragment.this.getClass().getSimpleName());
            AnalyticsAgent.getInstance().raiseAnalyticsEvent(6, 21, attrs);

            PackageManager pm = getActivity().getPackageManager();
            // The receiver is registered only on API 24 or newer with picture-in-picture support,
            // filtering the "media_control" action; every resume creates and registers a new
            // receiver object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                mPipmediaReceiver = new PipMediaReceiver();
                getActivity().registerReceiver(mPipmediaReceiver, new IntentFilter("media_control"));
            }

            // The Chromecast player is refreshed last, after layout, join processing and receiver
            // registration have run.
            if (mCastHandler != null) {
                mCastHandler.updateChromeCastPlayer();
            }
        }


    }

}
