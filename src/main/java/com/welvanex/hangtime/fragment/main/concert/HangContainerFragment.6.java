/*
 * Hosts the screen for one hang: the video player area, the chat/hang panel, the slide-in avatar
 * panel and the toolbar and bottom navigation. It reacts to HangManager and account callbacks, and
 * switches between a portrait layout and a full-screen immersive landscape layout by toggling view
 * visibility and window flags. The normal path is onStartHang: it reads any initial hang from the
 * activity intent, then either builds the HangFragment in onCreateHang or resumes playback in
 * PlayOrRestoreVideoPlayer. That method picks a Vidgo, YouTube or internal player. It also
 * publishes picture-in-picture actions and updates the member count.
 */
package com.welvanex.hangtime.fragment.main.concert;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.dialog.WelvanexDialog;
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
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.api.models.PlayerSync;

import java.util.ArrayList;
import java.util.List;

public class HangContainerFragment extends Fragment
        implements
        AvatarsFragment.Callbacks,
        IHangsContainer,
        HangContextActivity, AccountManager.OnSessionChangedListener,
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
        AchievementFragment.AchievementFragmentListener, RedeemPointsFragment.RedeemPointsListener {

    protected static final String TAG;

    private FragmentHangContainerMlBinding binding;

    /**
     * Modal fragments are kept here in order; doLandscapeLayout empties it by calling
     * removeLastFragment until the size reaches zero, so that method must shrink this list or the
     * loop never ends.
     */
    private ArrayList<Fragment> fragmentsInModal;
    private WelvanexDialog mWelvanexDialog;

    /**
     * Set to true only at the end of onCreateHang, after the hang fragment and player have been
     * set up.
     */
    private boolean mIsHangCreated;

    /**
     * Child fragment placed in frame_for_hangfragment under the tag "hang_fragment". While it is
     * null, onStartHang rebuilds it through onCreateHang instead of only restoring the player.
     */
    protected HangFragment mPublicHangFragment;
    protected HangsContainerViewModel mHangsContainerViewModel;

    AccountManager mAccountManager;
    HangManager mHangManager;

    private CastHandler mCastHandler;

    /**
     * Set on every portrait layout and never cleared in this code, so the rebuild block in
     * doPortraitLayout runs at most once per instance.
     */
    private boolean isInitForPortrait;

    /**
     * Static, so it is shared by every instance: the intent extras are read by the first
     * onStartHang that finds the user hanging, and later instances skip them.
     */
    private static boolean intentExtrasProcessed;

    AvatarsFragment mHangAvatarsFragment;
    /**
     * When true, doLandscapeLayout closes the menu through the view model callbacks before going
     * full screen.
     */
    boolean isSlideInMenuOpen;
    /**
     * Read by the delayed tasks in initiateAvatarPanelSlideIn_whenNewHangJoined to decide whether
     * to open or close the avatar panel.
     */
    protected boolean isSlideInAvatarViewOpen;
    /**
     * If true, the automatic close three seconds after joining a hang is skipped.
     */
    boolean hasUserInteractedWithAvatarsPanelOnJoinHang;
    /**
     * Set by the two layout methods; while true, occupancy text updates and avatar fragment
     * creation are skipped.
     */
    protected boolean isLandscape;

    HangsContainerViewModel.Callbacks mListenersProviderHangsContainerViewModelCallbacks;

    /**
     * Filled from the intent extras in onStartHang and passed to the hang info requests.
     */
    private String mInitialHangId, mInitialHangsFriendlyName;

    /**
     * A width of 0 in a ConstraintLayout means the player is sized by its constraints, and the
     * height follows its content.
     */
    private void setPlayerViewLayoutParamsForPortrait() {
        if (binding.hangVideo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params  = (ConstraintLayout.LayoutParams) binding.hangVideo.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            params.width = 0;
        }
        binding.videoViewContainer.setVisibility(View.VISIBLE);
           // After 1000 ms the motion layout background turns transparent. The view may have been
           // destroyed by then, so binding is checked again inside the runnable.
           new Handler().postDelayed(() -> {
           if (binding!=null && binding.videoMotionLayout!=null)
            binding.videoMotionLayout.setBackgroundColor(Color.TRANSPARENT);
        }, 1000);
        binding.videoMotionLayout.loadLayoutDescription(R.xml.hang_container_scene);
    }

    /**
     * Order matters: modal fragments, the menu, the keyboard, chat input, dialog, action palette
     * and control area are all closed first, while they still exist. Only then does the window go
     * immersive, all chrome get hidden and the player get landscape layout params.
     */
    private void doLandscapeLayout() {
        if (getActivity() == null || !isAdded()) return;
        if (mCastHandler != null) {
            mCastHandler.removeIntroductoryOverlay();
        }
        // The size check is needed because a do-while body runs at least once, even on an empty
        // list.
        if (fragmentsInModal!=null && fragmentsInModal.size()>0) {
            do {
                removeLastFragment();
            } while (fragmentsInModal.size() > 0);
        }
        isLandscape = true;
        if (isSlideInMenuOpen) {
            mListenersProviderHangsContainerViewModelCallbacks.onShowMenu(false);
        }

        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            LayoutUtil.hideKeyboard(getActivity());
            mPublicHangFragment.showAndSetupChatInput(false);
        }

        if (mWelvanexDialog != null && mWelvanexDialog.isVisible()) {
            mWelvanexDialog.dismiss();
        }
        closeActionPalette();
        removeControlArea();

        hideSystemUI();

        binding.homeBackground.setVisibility(View.GONE);
        binding.hangEmptyVideoArea.setVisibility(View.GONE);
        binding.bottomNavViewBar.setVisibility(View.GONE);
        binding.fabLeft.setVisibility(View.GONE);
        binding.fabChat.setVisibility(View.GONE);
        binding.frameForHangfragment.setVisibility(View.GONE);
        binding.titleContainer.setVisibility(View.GONE);

        binding.homeToolbar.setVisibility(View.GONE);
        binding.toolbarBg.setVisibility(View.GONE);

        // The FAB stays disabled until doPortraitLayout enables it again.
        mHangsContainerViewModel.setFabEnabled(false);
        if (binding!=null && binding.bolttooltipModalContainer!=null)
        {
            binding.bolttooltipModalContainer.setVisibility(View.GONE);
            AppLog.d("getBoltTooltipVisibility()", " - landscape layout. making invisible " );
        }
        hideSlates();
        setPlayerViewLayoutParamsForLandScape();
    }

    /**
     * On the first portrait layout after landscape, the HangFragment is rebuilt from the current
     * hang, the avatar panel is resized and child views are restacked. Every call then restores
     * system UI, the FAB, all chrome and the portrait player params, and shows slates for a
     * geo-blocked hang.
     */
    private void doPortraitLayout() {
        if (getActivity() == null || !isAdded()) return;

        AppLog.d(TAG, "doPortraitLayout()");
        if ( isLandscape && ! isInitForPortrait)
        {
            if (mPublicHangFragment!=null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                mPublicHangFragment = HangFragment.newInstance(mHangManager.currentHang());
                mPublicHangFragment.setJumbotronCallbacksListener(this);
                fragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment");
                // commitAllowingStateLoss lets the replace go through even when the orientation
                // change arrives after the fragment's state was saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
            if( binding.slideinAvatarView != null && binding.slideinAvatarView.getLayoutParams() != null)
            {
                // The panel is 93% of screen height; on a 2000 px tall display that is 0.93 × 2000
                // = 1860 px, and the int cast truncates any fraction.
                binding.slideinAvatarView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.93);
            }
             // Restacking puts the hang panel, bottom bar and palette hide region above the video
             // views that overlap them.
             binding.hangsContainerLayout.bringChildToFront(binding.frameForHangfragment);
            binding.hangsContainerLayout.bringChildToFront(binding.bottomNavViewBar);
            binding.hangsContainerLayout.bringChildToFront(binding.actionPaletteHideRegion);
            AppLog.d("initForPortrait", " initForPortrait: " + isInitForPortrait);
            isInitForPortrait = true;
        }
        isInitForPortrait = true;
        AppLog.d("initForPortrait", " initForPortrait: " + isInitForPortrait);
        isLandscape = false;
        showSystemUI();
        mHangsContainerViewModel.setFabEnabled(true);

        // Geo-blocked hangs get slates over the video again, because doLandscapeLayout hid them.
        if (mHangManager.isHangGeoBlocked()) {
            showSlates(true);
        }

        binding.homeBackground.setVisibility(View.VISIBLE);
        binding.homeToolbar.setVisibility(View.VISIBLE);
        binding.toolbarBg.setVisibility(View.VISIBLE);
        binding.hangVideo.setVisibility(View.VISIBLE);
        binding.hangEmptyVideoArea.setVisibility(View.VISIBLE);
        binding.bottomNavViewBar.setVisibility(View.VISIBLE);
        binding.fabLeft.setVisibility(View.VISIBLE);
        binding.fabChat.setVisibility(View.VISIBLE);
        binding.frameForHangfragment.setVisibility(View.VISIBLE);
        binding.titleContainer.setVisibility(View.VISIBLE);

        setPlayerViewLayoutParamsForPortrait();
    }

    // Enters sticky immersive full screen mode.
    private void hideSystemUI() {
        if (getActivity() == null || !isAdded()) return;

        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
        );

        // The window flags let content draw behind the system bars; showSystemUI clears this same
        // pair.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
    }

    // Shows the system bars by removing all the flags
    private void showSystemUI() {
        // setSystemUiVisibility replaces the whole flag set, so passing only LAYOUT_STABLE drops
        // every immersive flag that hideSystemUI set.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
    }

    /**
     * Debug helper that logs the tag, id and string form of every visible fragment in the parent
     * fragment manager.
     */
    void listallfragments() {
        AppLog.d("listfragments", ".................................");
        AppLog.d("listfragments", "listing all fragments");
        List<Fragment> fragments = getActiveFragments();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                AppLog.d("listfragments", "tag: " + fragment.getTag() + "id: " + fragment.getId() + " tostring: " + fragment.toString());
            }
        }
        AppLog.d("listfragments", ".................................");
    }

    /**
     * An empty hang id returns before the loading placeholder is shown; otherwise the placeholder
     * appears first and the request goes to HangManager.
     */
    private void getHangInfo(String mHangId, String mFriendlyUrl) {
        if (TextUtils.isEmpty(mHangId)) {
            return;
        }

        binding.hangLoadingPlaceholderView.setVisibility(View.VISIBLE);
        mHangManager.getHangInfo(mHangId, mFriendlyUrl);
    }

    /**
     * Both the hang id and the channel id must be non-empty, or nothing is requested and the
     * placeholder stays as it was.
     */
    private void getHangAndChannelInfo(String mHangId, String mFriendlyUrl, String channelId) {
        if (TextUtils.isEmpty(mHangId) || TextUtils.isEmpty(channelId)) {
            return;
        }
        binding.hangLoadingPlaceholderView.setVisibility(View.VISIBLE);
        mHangManager.getHangAndChannelInfo(mHangId, mFriendlyUrl, channelId);
    }

    /**
     * True only when the old hang has a channel with a playerSync and the new hang has a channel;
     * the new hang's playerSync is not checked.
     */
    private boolean isValidHang(Hang oldHang, Hang newHang) {
        if (oldHang != null &&
                oldHang.channel != null &&
                oldHang.channel.playerSync
                != null &&
                newHang != null &&
                newHang.channel != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when binding or the view model is missing, or while the hang state is
     * "home_screen_not_hanging". Otherwise it pushes the current hang and user into the view model
     * and binds it.
     */
    private void setHangContainerViewModel() {
        if ((binding != null) && (mHangsContainerViewModel != null)) {
            if (!HangManager.getHangState().equals("home_screen_not_hanging")) {
                mHangsContainerViewModel.setHang(mHangManager.currentHang());
                mHangsContainerViewModel.setUser(mAccountManager.getCurrentUser());
                binding.setViewModel(mHangsContainerViewModel);
            }
        }
    }

    /**
     * Needs a current hang, or it returns. It binds the view model with this fragment as lifecycle
     * owner, swaps in a fresh HangFragment, starts the player only if no fragment is attached to
     * hang_video, and brings the bottom navigation back to the front.
     */
    @Override
    public void onCreateHang() {
        if (getActivity() == null || !isAdded()) return;

        AppLog.d("hcaflow", "1. in onCreateHang()");
        if (mHangManager.currentHang() == null) {
             return;
        }

        Hang clientHang = mHangManager.currentHang();
        if (clientHang == null) {
            AppLog.e(TAG, "(onCreateHang) Null hang, something went wrong!");
            return;
        }

        // Set Hang information in ViewModel
        mHangsContainerViewModel.setHang(clientHang);
        binding.setViewModel(mHangsContainerViewModel);
        binding.setLifecycleOwner(this);
        setupEmoteView();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // The old fragment is removed in its own transaction, committed before the replace
        // transaction that adds the new one.
        if (mPublicHangFragment != null) {
            FragmentTransaction removeTransaction = childFragmentManager.beginTransaction();
            removeTransaction.remove(mPublicHangFragment);
            removeTransaction.commitAllowingStateLoss();
        }
        AppLog.d("hcaflow", "2. onCreateHang() - not from orientationChange, so removing and then adding HangFragment");
        mPublicHangFragment = HangFragment.newInstance(clientHang);
        mPublicHangFragment.setJumbotronCallbacksListener(this);
        AppLog.d(TAG, "(onCreateHang) - Replacing hang fragment");

        fragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment");
        fragmentTransaction.commitAllowingStateLoss();
        AppLog.d(TAG, "(onCreateHang) - mPublicHangFragment reinitialized - " + mPublicHangFragment);

        // A player already attached in hang_video is left alone here, so re-creating the hang
        // panel does not restart playback.
        Fragment welvanexPl = (Fragment) getChildFragmentManager().findFragmentById(R.id.hang_video);
        if (welvanexPl == null || !welvanexPl.isAdded()) {
            PlayOrRestoreVideoPlayer();
        }
        mIsHangCreated = true;
        // Raised after the new hang fragment is added so the navigation bar is drawn above it.
        binding.bottomNavViewBar.bringToFront();
        binding.bottomNavView.bringToFront();
    }

    /**
     * Portrait only. A new AvatarsFragment is made when the current hang has a non-empty id;
     * otherwise the previous instance, if any, is placed again in slidein_avatar_view.
     */
    void createAndSetupHangAvatarsFragment() {
        AppLog.d("AvatarsFragment", "hca.createAndSetupHangAvatarsFragment()");
        if (!isLandscape) {
            if (mHangManager != null && mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id)) {
                mHangAvatarsFragment = AvatarsFragment.newInstance(mHangManager.currentHang().id);
                mHangAvatarsFragment.setAvatarCallbacksListener(this);
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.slidein_avatar_view, mHangAvatarsFragment, "hang_avatar_fragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sets the menu icon and makes a tap open the slide-in menu through the view model.
     */
    private void showMenu() {
        binding.slideinMenuButton.setImageResource(R.drawable.ic_menu);
        binding.slideinMenuButton.setOnClickListener(v -> mHangsContainerViewModel.showSlideInMenu());
    }

    /**
     * Acts only while HangManager reports hanging. The first time, it reads the initial hang from
     * the intent and asks for its info. It then rebuilds the hang panel or restores the player,
     * and refreshes Chromecast, turning it off for YouTube content.
     */
    @Override
    public void onStartHang() {
        if (getActivity() == null || !isAdded()) return;
        AppLog.d("hcaflow", "3. in onStartHang()");
        AppLog.d(TAG, "3. in onStartHang()");
        if (mHangManager.isHanging()) {
            showMenu();

            if (!intentExtrasProcessed) {
                TimeUtil.init();
                // A missing intent or extras becomes an empty Intent or Bundle, so the reads below
                // return null instead of failing.
                Intent intent = getActivity().getIntent() != null ? getActivity().getIntent() : new Intent();
                Bundle args = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                mInitialHangId = args.getString("extra_container_initial_hang_id");
                mInitialHangsFriendlyName = args.getString("extra_container_initial_hang_friendlyname");

                if (!TextUtils.isEmpty(mInitialHangId)) {
                    // With a channel id extra, the hang and channel are fetched together; without
                    // one, only the hang info is fetched.
                    if (args == null || TextUtils.isEmpty(args.getString("extra_container_initial_channel_id"))) {
                        AppLog.d("hcaflow", "1. onStartHang : calling getHangInfo()");
                        AppLog.d(TAG, "1. onStartHang : calling getHangInfo()");
                        getHangInfo(mInitialHangId, mInitialHangsFriendlyName);
                    } else {
                        AppLog.d("hcaflow", "1. onStartHang : calling getHangAndChannelInfo()");
                        AppLog.d(TAG, "1. onStartHang : calling getHangAndChannelInfo()");
                        getHangAndChannelInfo(mInitialHangId, mInitialHangsFriendlyName, args.getString("extra_container_initial_channel_id"));
                    }
                } else {
                    AppLog.d("hcaflow", "4. onStartHang : NOT calling switchHang(0)");
                }
                intentExtrasProcessed = true;
            }
            // A geo-blocked hang goes through onCreateHang even when the panel already exists, so
            // its view is set up again.
            if (mPublicHangFragment == null || mHangManager.isHangGeoBlocked()) {
                AppLog.d("hcaflow", "4. onstarthang : hangfragment NULL - calling onCreateHang()");
                AppLog.d(TAG, "4. onstarthang : hangfragment NULL - calling onCreateHang()");
                onCreateHang();
            } else {
                AppLog.d("hcaflow", "5. onstarthang : hangfragment is not null");
                AppLog.d(TAG, "5. onstarthang : hangfragment is not null");
                PlayOrRestoreVideoPlayer();

            }

            if (mCastHandler!= null) {
                mCastHandler.updateChromeCastPlayer();
                // Chromecast is refreshed first and then turned off when the content is YouTube.
                if (mHangManager.isYouTubeVideo()) {
                    mCastHandler.disableChromecast();
                }
            }
        }
    }

    /**
     * Vidgo is checked first, then anything that is not YouTube uses the internal player: it is
     * started fresh when hang_video holds no attached fragment and restored otherwise. YouTube is
     * the remaining case.
     */
    private void PlayOrRestoreVideoPlayer() {
        if (getActivity() == null || !isAdded()) return;

        if (mHangManager.isVidgoVideo()) {
            AppLog.d("hcaflow", "6. onstarthang : its a vidgovideo, so calling playVidgo()");
            playVidgo(mHangManager.currentHang().channel.playerSync);
        } else if (!mHangManager.isYouTubeVideo()) { // not vidgo and not youtube, so it must be a welvanex internal player
            AppLog.d("hcaflow", "6. onstarthang : its not a youtubevideo, so calling restoreWelvanexPlayer");
            Fragment welvanexPl = (Fragment) getChildFragmentManager().findFragmentById(R.id.hang_video);
            if (welvanexPl == null || !welvanexPl.isAdded()) {
                startWelvanexPlayerFragment();

            } else {
                restoreWelvanexPlayer();
            }
        } else {
            AppLog.d("hcaflow", "6. onstarthang : it is a youtubevideo, so calling restoreWelvanexPlayer");
            playYouTube(mHangManager.currentHang().channel.playerSync);
        }
    }

    /**
     * Runs only if the "presence_baropens_onenterhang" preference is on (default true) and the
     * hang has 1 to 30 active users. With 12 users, the panel opens at 300 ms if closed and closes
     * at 3300 ms unless the user touched it, so it shows for about three seconds. With 0 or 31
     * users, nothing happens.
     */
    @Override
    public void initiateAvatarPanelSlideIn_whenNewHangJoined() {

        SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        if (prefs == null) return;
        if (!prefs.getBoolean("presence_baropens_onenterhang", true)) return;

        if (mHangManager.currentHang() != null && mHangManager.currentHang().activeCount > 0)
            AppLog.d("useranimation", "num of users: " + mHangManager.currentHang().activeCount);

        if (mHangManager.currentHang() != null && mHangManager.currentHang().activeCount > 0
                &&
                mHangManager.currentHang().activeCount <= 30) {
            new Handler().postDelayed(() -> {
                if (!isSlideInAvatarViewOpen)
                    mListenersProviderHangsContainerViewModelCallbacks.onShowAvatars(true);
            }, 300);


            new Handler().postDelayed(() -> {
                if (isSlideInAvatarViewOpen) {
                    if (mHangsContainerViewModel != null) {
                        if (!hasUserInteractedWithAvatarsPanelOnJoinHang)
                            mListenersProviderHangsContainerViewModelCallbacks.onShowAvatars(false);
                    }
                }
            }, 3300);
        }
    }

    /**
     * Uses the parent fragment manager, not the child one, and keeps only visible fragments; it
     * returns an empty list when the manager or its list is null.
     */
    public List<Fragment> getActiveFragments() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        if (getParentFragmentManager() == null || getParentFragmentManager().getFragments() == null) {
            return fragments;
        }

        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    /**
     * Zero means the popup was never shown, which counts as elapsed. Example: last shown at
     * 1,000,000 ms gives a threshold of 4,600,000 ms, and the result is true only once the current
     * time is past it. Exactly one hour later is still false.
     */
    public boolean hasOneHourElapsedSinceLastCellularPopupShown(
            long lastTimeCellularAlertShownmillis) {
        if (lastTimeCellularAlertShownmillis == 0) return true;

        long millis1HourFromLastTime = lastTimeCellularAlertShownmillis + 3600 * 1000;
        long nowMillis = System.currentTimeMillis();

        return millis1HourFromLastTime < nowMillis;
    }

    /**
     * Each call replaces the whole picture-in-picture action list with a single action. Tapping it
     * broadcasts "media_control" with the given control_type, and requestCode keeps PendingIntents
     * for different controls apart.
     */
    void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        if (getActivity() == null || !isAdded()) return;

        AppLog.d(TAG, "update PIP Action");
        if (isPictureInPictureSupported()) {
            final PictureInPictureParams.Builder pictureInPictureParamsBuilder =
                    new PictureInPictureParams.Builder();

            // Prepare actions
            final ArrayList<RemoteAction> actions = new ArrayList<>();

            PendingIntent intent =
                    PendingIntent.getBroadcast(
                            getActivity(),
                            requestCode,
                            new Intent("media_control").putExtra("control_type", controlType),
                            0);

            Icon icon = Icon.createWithResource(getActivity(), iconId);
            final RemoteAction action = new RemoteAction(icon, title, title, intent);
            actions.add(action);

            pictureInPictureParamsBuilder.setActions(actions);
            getActivity().setPictureInPictureParams(pictureInPictureParamsBuilder.build());

        }
    }

    /**
     * Returns the hosting activity only while attached and added, so callers through
     * HangContextActivity get null after the fragment is detached.
     */
    @Nullable
    @Override
    public Context getContext() {
        if (getActivity() != null && isAdded()) {
            return getActivity();
        } else {
            return null;
        }
    }

    /**
     * In landscape the count label is hidden, so updates are dropped until the next one arrives in
     * portrait.
     */
    @Override
    public void updateOccupancy(int activeCount) {

        if (!isLandscape && binding.hangMemberCount != null ){
            binding.hangMemberCount.setText(String.valueOf(activeCount));
        }

    }

    /**
     * The work runs on the UI thread. It stores the new playerSync on the current hang's channel,
     * starts the YouTube fragment, hides slates, and passes the sync to any existing media player.
     * It then marks the player as owned when the current user holds the remote.
     */
    @Override
    public void playYouTube(PlayerSync playerSync) {

        if (getActivity() == null || !isAdded()) return;
        AppLog.d(TAG, "(playYouTube) called " + this.toString());
        AppLog.d("hcaflow", "7. playYouTube()");
        getActivity().runOnUiThread(() -> {
            if (mHangManager.currentHang() != null && mHangManager.currentHang().channel != null) {
                mHangManager.currentHang().channel.playerSync = playerSync;
            }

            startYoutubeFragment();
            hideSlates();

            // Update previously created Welvanex MediaPlayer
            if (mHangManager.getMediaPlayer() != null) {
                mHangManager.getMediaPlayer().setVideo(playerSync);
            }

            changeIsOwnerInMediaPlayerTo(mAccountManager.isCurrentUserId(mHangManager.currentHang().remoteHolder.userId));
        });
    }

}
