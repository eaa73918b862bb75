/*
 * Hosts a hang's main screen: it shows or hides the video slates, stacks child fragments as modal
 * screens in one container frame, wires the bottom navigation bar and the two floating buttons,
 * and takes callbacks from the many child panels and dialogs it listens to. Modal screens enter
 * through addFragment, which commits them into frame_for_modalContainer and pushes them onto
 * fragmentsInModal. onDismiss and removeLastFragment pop from the end of that same list, so the
 * modal added last is always the one removed. Most entry points first check that the fragment is
 * attached to an activity and return quietly if not, because child fragment managers, resources
 * and the activity are used right after. The setup methods read binding, mHangManager,
 * mAccountManager and mHangContext, so those must be set before they run.
 */
package com.welvanex.hangtime.fragment.main.concert;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.adapter.SelectionScreenFragmentPagerAdapter;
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
import com.welvanex.hangtime.fragment.misc.ReferAFriendFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;
import com.welvanex.hangtime.player.VidgoMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Implements the listener interfaces of its child fragments, dialogs, the hang manager, the
 * account manager and channel presence, so each of those calls back into this one fragment instead
 * of into the activity.
 */
public class HangContainerFragment extends Fragment implements AvatarsFragment.Callbacks, IHangsContainer, HangContextActivity, AccountManager.OnSessionChangedListener,
        ChannelPresence.OnChannelUpdateListener, AccountManager.OnCurrentUserChangedListener, HangManager.OnRemoteChangeListener,
        ColoredBorderBaseDialogFragment.Callbacks, HangManager.VideoViewChangeListener, HangsProvider.HangConsumer, JumbotronFragment.Callbacks, HangPluginListener,
        InAppLeaderboardFragment.InAppLeaderboardFragmentListener, UserFragment.UserFragmentListener, HangManagementTabsFragment.HangManagementTabsFragmentListener,
        ProfileFragment.ProfileFragmentListener, HangSettingsFragment.HangSettingsFragmentListener, FriendsFragment.FriendsFragmentListener, SelectYoutubeCallback,
        AchievementFragment.AchievementFragmentListener, RedeemPointsFragment.RedeemPointsListener {

    protected static final String TAG;
    @SuppressWarnings("WeakerAccess")
    protected boolean isLandscape;
    private FragmentHangContainerMlBinding binding;
    @SuppressWarnings("WeakerAccess")
    protected HangFragment mPublicHangFragment;
    /**
     * Together with isSlideInAvatarViewOpen, this blocks the remote-holder dialog while either
     * slide-in view is open.
     */
    boolean isSlideInMenuOpen;
    @SuppressWarnings("WeakerAccess")
    protected boolean isSlideInAvatarViewOpen;
    AccountManager mAccountManager;
    HangManager mHangManager;
    HangContext mHangContext;
    SelectionScreenFragmentPagerAdapter mSelectionScreenFragmentPagerAdapter;
    /**
     * Stack of the modal fragments added through addFragment: created on the first add, and the
     * last element is the modal on top. A null list and an empty list both mean no modal is open.
     */
    private ArrayList<Fragment> fragmentsInModal;
    /**
     * Read by getSwitchToChannel under the key "fp_switch_channel_id".
     */
    private final Map<String, Object> mFragmentParams;
    private HangManagementTabsFragment hangManagementTabsfragment;
    /**
     * Holds only the dialog most recently created by displayRemoteDialog; each new dialog replaces
     * the reference.
     */
    private WelvanexDialog mWelvanexDialog;
    private ActionPaletteFragment mActionPaletteFragment;
    /**
     * Must be non-null before showSelectionScreen(0) runs, because that path calls onRefresh(true)
     * on it without a check.
     */
    HangsContainerViewModel.Callbacks mListenersProviderHangsContainerViewModelCallbacks;

    @Override
    public void showSlates(boolean isGeoBlocked) {
        AppLog.d(TAG, "showSlates()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Stops playback before the slate appears, so the slate is not shown over a player that is
        // still running.
        stopPlayer();
        binding.hangVideoSlate.setVisibility(View.VISIBLE);
        binding.hangVideoSlateImage.setVisibility(isGeoBlocked ? View.VISIBLE : View.GONE);
        // Each step is checked because currentHang() is called again on every access. Example:
        // geo-blocked with an empty geo_block_slate leaves the slate and its image view visible,
        // but nothing new is loaded.
        if (!isGeoBlocked || mHangManager.currentHang() == null ||
                mHangManager.currentHang().channel == null ||
                TextUtils.isEmpty(mHangManager.currentHang().channel.geo_block_slate)) {
            return;
        }
        String geoBlockSlateURL = mHangManager.currentHang().channel.geo_block_slate;
        //Show the geo blocking specific slate image
        GlideApp
                .with(getActivity().getApplicationContext())
                .load(geoBlockSlateURL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.hangVideoSlateImage);
    }

    @Override
    public void hideSlates() {
        AppLog.d(TAG, "hideSlates()");
        if (binding != null && binding.hangVideoSlate != null) {
            binding.hangVideoSlate.setVisibility(View.GONE);
        }
    }

    public FragmentHangContainerMlBinding getBinding() {
        return binding;
    }

    private void setupHeaderPanelInLeftNav() {
        AppLog.d(TAG, "setupHeaderPanelInLeftNav()");
        if (mAccountManager.getCurrentUser() == null || mAccountManager.getCurrentUser().getAvatarUrl(2) != null) {
            mAccountManager.getCurrentUser();
        }
    }

    @Override
    public void addFragment(Fragment fragment, boolean setCustomAnimation) {
        AppLog.d(TAG, "addFragment()");
        if (getActivity() == null || !isAdded()) {
            return;
        }

        LayoutUtil.hideKeyboard(getActivity());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (setCustomAnimation) {
            transaction.setCustomAnimations(R.anim.slide_in_up_slow, R.anim.slide_out_down_slow);
        }
        // Tagged by the fragment's simple class name. Adding two fragments of the same class gives
        // two fragments with one tag, but removal works by the references held in
        // fragmentsInModal, so each one is still removed on its own.
        transaction.add(R.id.frame_for_modalContainer, fragment, fragment.getClass().getSimpleName()).commit();
        if (fragmentsInModal == null) {
            fragmentsInModal = new ArrayList<>();
        }
        // The list is updated at once, even though commit() only schedules the transaction.
        fragmentsInModal.add(fragment);
    }

    @Override
    public void onDismiss() {
        AppLog.d(TAG, "onDismiss()");
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (fragmentsInModal != null && fragmentsInModal.size() > 0) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragmentsInModal.get(fragmentsInModal.size() - 1)).commit();
            fragmentsInModal.remove(fragmentsInModal.size() - 1);
        }
    }

    @Override
    public void removeLastFragment() {
        AppLog.d(TAG, "removeLastFragment()");
        if (getActivity() == null || !isAdded() || getActivity().isFinishing() || getChildFragmentManager().isDestroyed()) {
            return;
        }

        if (fragmentsInModal != null && fragmentsInModal.size() != 0) {
            LayoutUtil.hideKeyboard(getActivity());
            // Removes with the slide-to-the-right animation, the reverse of a forward slide-in.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            transaction.remove(fragmentsInModal.get(fragmentsInModal.size() - 1)).commit();
            // Runs before the pop below, so at that moment the list still holds the fragment being
            // removed.
            checkBackButton();
            fragmentsInModal.remove(fragmentsInModal.size() - 1);
        }
    }

    private boolean hasFragmentsToBackTo() {
        // True when at least one modal is stacked. A null list and an empty list both give false.
        return fragmentsInModal != null && fragmentsInModal.size() >= 1;
    }

    public int getSwitchToChannel() {
        // The cast unboxes the stored value, so the map must hold an Integer under this key when
        // this is called.
        return (int) mFragmentParams.get("fp_switch_channel_id");
    }

    /**
     * Remove all of the different types of media player, including; {@link WelvanexMediaPlayer},
     * {@link VidgoMediaPlayer} and SyncYouTubeMediaPlayer
     */
    private void removeAllVideoPlayers() {
        // Returns at once if the fragment is detached. Otherwise it hides the slates and then
        // removes whichever player fragments are found.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        AppLog.d(TAG, "in removeAllVideoPlayers()");
        hideSlates();
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment;

        // Each player is looked up by its own tag and removed in its own transaction. Any player
        // that is not present is skipped without affecting the others.
        fragment = manager.findFragmentByTag(WelvanexMediaPlayer.TAG);

        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            // commitAllowingStateLoss lets the removal go ahead even after the host has saved its
            // state, when a plain commit() would throw.
            ft.commitAllowingStateLoss();
        }

        fragment = manager.findFragmentByTag(VidgoMediaPlayer.TAG);
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }

        // This player is found by a literal tag string, not by a TAG constant like the other two.
        fragment = manager.findFragmentByTag("SyncYouTubeMediaPlayer");
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(String dialogTag) {
        onDismiss();
    }

    @Override
    public void onFriendInvite() {
        AppLog.d(TAG, "onFriendInvite()");

        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (FeatureUtil.gethasFreebiesForFriendReferral()) {
            ReferAFriendFragment referAFriendFragment = ReferAFriendFragment.newInstance();
            addFragment(referAFriendFragment, true);
        } else if (FeatureUtil.isnoReferralNoDeeplinkShareApp()) {


            // Returns silently when there is no current user, the username is empty or the share
            // link resource is empty, so no share sheet opens with missing parts.
            if (mAccountManager.getCurrentUser() == null ||
                    TextUtils.isEmpty(mAccountManager.getCurrentUser().username) ||
                    TextUtils.isEmpty(getString(R.string.share_link_url))) {
                return;
            }

            // The share text is filled from the app name and the share link URL.
            String text = getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name),
                    getString(R.string.share_link_url));

            Intent intent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), "", text);

            // resolveActivity checks that some app can handle the share intent before it is
            // started. Without a handler, a toast with an error message is shown instead.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // The local broadcast goes out before the activity starts, so receivers inside the
                // app learn that an external app is about to open.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
                startActivityForResult(intent, 234);
            } else {
                AppLog.e(TAG, "(onClick) Share client not found!");
                String snackBarMessage = getString(R.string.deeplink_app_error);
                AndroidUtils.makeAndShowToast(getActivity(), snackBarMessage, Toast.LENGTH_SHORT);
            }
        } else {
            shareAppClicked();
        }
    }

    @Override
    public void logoutUser() {
        AppLog.d(TAG, "logoutUser()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        mAccountManager.logout(() -> {
            startActivity(StartupActivity.newIntent(getActivity().getApplicationContext(), false));
            getActivity().finish();
        });
    }

    private void setupBottomNavBar() {
        AppLog.d(TAG, "setupBottomNavBar()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Every menu item is made non-checkable, so no tab stays highlighted after a tap.
        Drawable background = VectorDrawableCompat.create(getResources(), R.drawable.bottom_nav_tab, null);
        binding.bottomNavView.setBackground(background);
        binding.bottomNavView.setItemIconTintList(null);
        Menu menu = binding.bottomNavView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(false);
        }
        BottomNavigationView bottomNavigationView = binding.bottomNavView;
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // One Handler per listener. Its no-argument constructor binds it to the looper of the
            // thread that sets up the bar.
            private final Handler mHandler = new Handler();

            @Override
            public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
                AppLog.d(TAG, "onNavigationItemSelected()");
                // The item is made checkable so the tap shows, and disabled so a second tap within
                // the reset delay is ignored.
                item.setCheckable(true);
                item.setEnabled(false);
                // Close ActionBar Palette if navigation is clicked.
                if (isActionPaletteOpen())
                    closeActionPalette();

                switch (item.getItemId()) {
                    case R.id.menu_item_friends: {
                        showFriendsPanel();
                        break;
                    }
                    case R.id.menu_item_guide: {
                        showGuidePanel();
                        break;
                    }
                    case R.id.menu_item_hangs: {
                        showHangManagementPanel();
                        break;
                    }
                }
                // Reset the item's state shortly after the selection
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.setChecked(false);
                        item.setCheckable(false);
                        item.setEnabled(true);
                    }
                }, 100);

                return true;
            }
        });
        // Clears any pending reply target first. It does nothing if the public hang fragment is
        // absent or detached. When getAppMode() returns 1 it opens the chat input directly; for
        // any other mode it selects the chat interaction type.
        binding.fabChat.setOnClickListener(v -> {
            mHangContext.getTossManager().clearReplyToToss();
            AppLog.d(TAG, String.format("(onClick Fab Right) - mPublicHangFragment: %1$s, isAdded: %2$b, this: %3$s",
                    mPublicHangFragment, (mPublicHangFragment != null ? mPublicHangFragment.isAdded() : "null"), getActivity()));
            if (mPublicHangFragment == null || !mPublicHangFragment.isAdded()) return;
            closeActionPalette();
            if (mPublicHangFragment.getAppMode() == 1) {
                mPublicHangFragment.showAndSetupChatInput(true);
            } else {
                mPublicHangFragment.selectInteractionTypeChat();
            }
        });
        // Resets the palette mode before toggling, so the palette always opens in its default mode
        // from this button.
        binding.fabLeft.setOnClickListener(v -> {
            mHangContext.getTossManager().clearReplyToToss();
            mActionPaletteFragment.setPaletteMode(false, null);
            toggleActionPaletteState();
        });

        // Registers for remote-holder changes, then applies the current holder at once, so the UI
        // matches the present state without waiting for the first change.
        mHangManager.addOnRemoteChangeLister(this);
        onRemoteHolderChanged(mHangManager.getCurrentRemoteHolder());
    }

    private void setupSelectionScreenContainer() {
        AppLog.d(TAG, "setupSelectionScreenContainer()");
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The adapter uses the child fragment manager, so its pages belong to this fragment.
        mSelectionScreenFragmentPagerAdapter = new SelectionScreenFragmentPagerAdapter(getChildFragmentManager());
        binding.selectionScreenViewPager.setAdapter(mSelectionScreenFragmentPagerAdapter);
        // Swiping is disabled, so pages change only through setCurrentItem. The pager starts on
        // page 0 and stays hidden until showSelectionScreen makes it visible.
        binding.selectionScreenViewPager.setIsSwipeEnabled(false);
        binding.selectionScreenViewPager.setCurrentItem(0);
        binding.selectionScreenViewPager.setVisibility(View.GONE);

        AppLog.d(TAG, String.format("(setupSelectionScreenContainer) - Called. HangManagementTabsFragment: %1$s",
                mSelectionScreenFragmentPagerAdapter.getHangManagementFragment()));
    }

    private boolean displayRemoteDialog(String remoteHolder) {
        AppLog.d(TAG, "displayRemoteDialog()");
        if (getActivity() == null || !isAdded()) {
            return false;
        }

        // Returns true only when the dialog was actually shown. A detached fragment, a null
        // context or a null holder gives false.
        if (getContext() == null || remoteHolder == null)
            return false;
        // The dialog shows only in portrait with no slide-in view open. For example, landscape, an
        // open menu or an open avatar view each return false.
        if ((!isLandscape && (!isSlideInAvatarViewOpen && !isSlideInMenuOpen))) {

            mWelvanexDialog = WelvanexDialog.newInstance(
                    remoteHolder,
                    null, true);

            // The dialog is anchored to the remote-holder indicator view, and these alignment
            // flags apply to that anchor.
            mWelvanexDialog.setAnchorView(binding.remoteHolderIndicator);
            mWelvanexDialog.setAligmentFlags(129);
            mWelvanexDialog.show(getChildFragmentManager(), "WelvanexDialog");
            return true;
        } else {
            return false;
        }
    }

    private void handleShowYoutubeNotAllowed() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        final Hang myHang;
        ColoredBorderBaseDialogFragment dialog;
        // If there is no provider, the case is treated the same as having no hang of one's own.
        if (HangsProvider.getProvider() != null) {
            myHang = HangsProvider.getProvider().getMyHang();
        } else {
            myHang = null;
        }
        String title;
        String message;
        String actionText;

        int requestCode;
        // With a hang of one's own, request code 1 is used and the action text is formatted with
        // the hang's short name. Without one, request code 2 and a create-hang text are used, so
        // the dialog's action callback can tell the two cases apart.
        if (myHang != null) {
            requestCode = 1;
            title = AndroidUtils.getStringResources(this, R.string.youtube_not_allowed_dialog_title);
            message = AndroidUtils.getStringResources(this, R.string.youtube_non_private_dialog_msg);
            actionText = AndroidUtils.getStringResources(this, R.string.select_video_goto_hang);
            actionText = String.format(actionText, myHang.getShortHangName());
        } else {
            title = AndroidUtils.getStringResources(this, R.string.youtube_not_allowed_dialog_title);
            message = AndroidUtils.getStringResources(this, R.string.youtube_create_private_dialog_msg);
            actionText = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
            requestCode = 2;
        }
        dialog = ColoredBorderBaseDialogFragment.newInstance(title, message, actionText, "", null);
        // add the request code to open hang fragment.
        dialog.setRequestCode(requestCode);
        dialog.show(getChildFragmentManager(), "dialog");
    }

    /**
     * Ensure the media player's owner is changed to the incoming value.
     *
     * @param isOwner Value to change the media player's owner state to.
     */
    private void changeIsOwnerInMediaPlayerTo(boolean isOwner) {
        AppLog.d(TAG, "changeIsOwnerInMediaPlayerTo()");
        // Does nothing when the hang manager has no media player.
        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setIsOwner(isOwner);
        }
    }

    /**
     * Open the user page of a particular user.
     *
     * @param user an instance of the {@link User} model.
     */
    private void showUserPage(User user) {
        AppLog.d(TAG, "showUserPage()");
        // A null user or an empty id returns without opening anything.
        if (user == null || TextUtils.isEmpty(user.id)) {
            return;
        }

        UserUtil.openUserModal(this, user.id);
    }

    private void showPointsStore() {
        RedeemPointsFragment.newInstance().setListener(this);

    }

    /**
     * Settings page for Hang settings.
     *
     * @param hang an instance of the {@link Hang} model.
     */
    public void showHangSettingsFragment(Hang hang) {
        AppLog.d(TAG, "showHangSettingsFragment()");
        if (hang == null || TextUtils.isEmpty(hang.id)) {
            return;
        }
        HangSettingsFragment.newInstance(hang, 2).setListener(this);
    }

    /**
     * Settings page for the creation of new hang settings.
     */
    public void showNewHangFragment() {
        AppLog.d(TAG, "showNewHangFragment()");
        // Without a current user there is no username to build the default name from, so the
        // method returns.
        if (this.mAccountManager.getCurrentUser() == null) {
            return;
        }

        // Starts from a new Hang wrapping an empty ThorChannel; only its name is filled in here.
        Hang hang = new Hang(new ThorChannel());
        String hangNameSuffix = AndroidUtils.getStringResources(this, R.string.hang_default_name_suffix);
        // The username is passed to StringUtil.left with a count of 18 minus the suffix length.
        // For example, a 6-character suffix gives a count of 12.
        hang.name = String.format(
                AndroidUtils.getStringResources(this, R.string.hang_default_name_format),
                    StringUtil.left(this.mAccountManager.getCurrentUser().username, 18 - hangNameSuffix.length()),
                    hangNameSuffix);
        addFragment(HangSettingsFragment.newInstance(hang, 1), true);
    }

    /**
     * Create the hang management panel and register this fragment as its listener.
     */
    private void showHangManagementPanel() {
        AppLog.d(TAG, "showHangManagementPanel()");
        // Each call creates a new panel and replaces the previous reference held in the field.
        hangManagementTabsfragment = HangManagementTabsFragment.newInstance();
        hangManagementTabsfragment.setListener(this);
    }

    @Override
    public void dontshowHangManagementPanel() {
        AppLog.d(TAG, "dontshowHangManagementPanel()");
        // Reached when the management panel asks to go away. It delegates to closeSelectionScreen.
        closeSelectionScreen();
    }

    /**
     * Show a particular tab in the selection screen.
     *
     * @param tab   The identifier index of the tab you wish to show; 0 is the hang management tab.
     */
    private void showSelectionScreen(int tab) {
        AppLog.d(TAG, "Showing Selection Screen: " + tab);
        if (binding != null && binding.selectionScreenViewPager != null) {
            // The pager is made visible for every tab value. Only tab 0 has further handling, so
            // any other value shows the pager on whatever page it was already on.
            binding.selectionScreenViewPager.setVisibility(View.VISIBLE);
        }
        switch (tab) {
            case 0:
                if (binding != null && binding.selectionScreenViewPager != null) {
                    binding.selectionScreenViewPager.setCurrentItem(0);
                }
                if (binding != null && binding.bottomNavView != null && binding.bottomNavView.getMenu() != null) {
                    // Switches the hangs menu item to its selected icon while the hang management
                    // tab is showing.
                    setBottomNavIcon(R.id.menu_item_hangs, R.drawable.ic_hangs_selected);
                }

                // Refreshes through the view-model callbacks each time tab 0 is shown. This field
                // must already be set, or this line throws.
                mListenersProviderHangsContainerViewModelCallbacks.onRefresh(true);
                break;
        }
    }


}
