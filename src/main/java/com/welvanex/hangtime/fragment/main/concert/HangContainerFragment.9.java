/*
 * Hosts a hang's viewing screen: it wires the binding's toolbar, bottom navigation, action palette
 * bottom sheet, control area and floating buttons to the shared HangManager, HangContext and
 * HangsContainerViewModel. It acts as the callback target for many child panels and plugins.
 * Plugin setup runs through initializeHangPlugins, which rebuilds the HangContext and registers
 * this fragment as plugin listener. Opening the action palette first clears any plugin control
 * area so the two never show together. On leaving the app it can enter picture-in-picture, hiding
 * the non-video UI and recording which buttons to bring back once it exits.
 */
package com.welvanex.hangtime.fragment.main.concert;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Rational;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.AvatarsFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

import java.util.ArrayList;

public class HangContainerFragment extends Fragment implements AvatarsFragment.Callbacks, IHangsContainer,
        HangContextActivity, AccountManager.OnSessionChangedListener, ChannelPresence.OnChannelUpdateListener,
        AccountManager.OnCurrentUserChangedListener, HangManager.OnRemoteChangeListener,
        ColoredBorderBaseDialogFragment.Callbacks, HangManager.VideoViewChangeListener, HangsProvider.HangConsumer,
        JumbotronFragment.Callbacks, HangPluginListener, InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        UserFragment.UserFragmentListener, HangManagementTabsFragment.HangManagementTabsFragmentListener,
        ProfileFragment.ProfileFragmentListener, HangSettingsFragment.HangSettingsFragmentListener,
        FriendsFragment.FriendsFragmentListener, SelectYoutubeCallback, AchievementFragment.AchievementFragmentListener,
        RedeemPointsFragment.RedeemPointsListener {

    protected static final String TAG;
    HangContext mHangContext;
    HangManager mHangManager;
    AccountManager mAccountManager;
    protected HangsContainerViewModel mHangsContainerViewModel;
    private ActionPaletteFragment mActionPaletteFragment;
    /**
     * Gates onUserLeaveHint: picture-in-picture is only attempted when this is true.
     */
    private boolean mIsHangCreated;
    /**
     * Plugin whose view sits in the control area; reset to null whenever removeControlArea empties
     * that area.
     */
    private HangPlugin currentHangPluginInControlArea;
    private CastHandler mCastHandler;
    /**
     * Returned by isHangContainerFragmentCollapsed; when true, onUserLeaveHint builds the
     * picture-in-picture parameters but does not enter that mode.
     */
    private boolean isCollapsed;

    /**
     * Set only when hideNonPipUI hid a button that was visible, so showNonPipUI restores that
     * button and leaves alone one that was already hidden.
     */
    boolean mPipResetLeftFab;
    boolean mPipResetRightFab;
    protected boolean isLandscape;
    private FragmentHangContainerMlBinding binding;

    /**
     * Only runs while attached. The pager, view model and nav icon resets apply in portrait only,
     * but the orientation lock is released in both orientations.
     */
    private void closeSelectionScreen() {

        if (getActivity() != null) {
            if (isAdded()) {

                AppLog.d(TAG, "Closing Selection Screen");

                if (!isLandscape) {
                    if (binding != null && binding.selectionScreenViewPager != null) {
                        binding.selectionScreenViewPager.setVisibility(View.GONE);
                    }

                    if (mHangsContainerViewModel != null) {
                        mHangsContainerViewModel.setSelectionScreenViewModel(null);
                    }

                    if (binding != null && binding.bottomNavView != null &&
                            binding.bottomNavView.getMenu() != null) {

                        // Resets the hangs, guide and friends items to their unselected icons, so
                        // no tab still looks active after the screen closes.
                        setBottomNavIcon(R.id.menu_item_hangs,
                                R.drawable.ic_hangs_unselected);

                        setBottomNavIcon(R.id.menu_item_guide,
                                R.drawable.ic_guideiconunselected);

                        setBottomNavIcon(R.id.menu_item_friends,
                                R.drawable.ic_friends);
                    }
                }

                // Returns orientation control to the user's setting after the selection screen is
                // closed.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    }

    @Override
    public void showFriendsPanel() {
        AppLog.d(TAG, "showFriendsPanel()");

        FriendsFragment friendsFragment = FriendsFragment.newInstance(true);
        friendsFragment.setListener(this);
        addFragment(friendsFragment, true);
    }

    /**
     * Hides the button when the hang being watched is the user's own hang, meaning both ids are
     * non-empty and equal. In every other case the button shows the info icon.
     */
    @Override
    public void showPlaylistOrGear() {
        AppLog.d(TAG, "showPlaylistOrGear()");

        if(binding.playlistOrSettings == null) {
            return;
        }

        if (mHangManager.isHanging() && mHangManager.currentHang() != null &&
                HangsProvider.getProvider().getMyHang() != null &&
                !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id) &&
                !TextUtils.isEmpty(mHangManager.currentHang().id) &&
                mHangManager.currentHang().id.equals(HangsProvider.getProvider().getMyHang().id)) {

            binding.playlistOrSettings.setVisibility(View.GONE);
        } else {
            binding.playlistOrSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_info));
        }
    }

    /**
     * Builds the hang info text from up to two labelled lines: the host, shown only when the
     * username is non-empty and displayHangHost is set, and the description when it is non-empty.
     * The result is empty if neither applies. hang.owner must be non-null.
     */
    private SpannableStringBuilder getHangInfoDetails(Hang hang) {
        AppLog.d(TAG, "getHangInfoDetails()");

        SpannableStringBuilder msg = new SpannableStringBuilder("");

        if (!TextUtils.isEmpty(hang.owner.username) && hang.displayHangHost) {
            String hostName = hang.owner.username;
            msg = addNameValue(msg, AndroidUtils.getStringResources(this, R.string.hang_hosted_by), hostName);
        }

        if (!TextUtils.isEmpty(hang.description)) {
            msg = addNameValue(msg, AndroidUtils.getStringResources(this, R.string.hang_description), hang.description);
        }

        // Drop the trailing newline
        if (msg.length() > 0) {
            msg.delete(msg.length() - 1, msg.length());
        }
        return msg;
    }

    /**
     * Appends name then value to msg and returns the same builder. Each span range is taken from
     * msg.length() just before its append, so a name of 9 chars on an empty builder is coloured
     * over 0..9. The value then starts at 9 with the default colour, normal style and unscaled
     * size.
     */
    private SpannableStringBuilder addNameValue(SpannableStringBuilder msg, String name, String value) {
        AppLog.d(TAG, "addNameValue()");

        int start = msg.length();
        msg.append(name);
        msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent3)), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = msg.length();
        msg.append(value);
        msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new RelativeSizeSpan(1f), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        msg.append("\n");
        return msg;
    }

    /**
     * Skips showing the dialog when both title and message are empty. A title alone or a message
     * alone is enough.
     */
    private void showTextInDialog(String title, String msg) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg)) {
            ColoredBorderBaseDialogFragment mDialog = ColoredBorderBaseDialogFragment.newInstance(title, msg, "", null);
            mDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Unlike showTextInDialog, a non-empty message is required here; a title on its own shows
     * nothing.
     */
    private void showSpannableTextInDialog(String title, SpannableStringBuilder msg) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (msg != null && msg.length() > 0) {
            ColoredBorderBaseDialogFragment mDialog = ColoredBorderBaseDialogFragment.newInstance(title, "", "", null);
            mDialog.setSpannableMsg(msg);
            mDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Passes the current hang's channel id when there is one. Otherwise it passes null, so the
     * guide opens without a channel.
     */
    private void showGuidePanel() {
        AppLog.d(TAG, "showGuidePanel()");

        final String channelId;
        if(mHangManager.currentHang() != null &&
                mHangManager.currentHang().channel != null &&
                !TextUtils.isEmpty(mHangManager.currentHang().channel.id)) {
            channelId = mHangManager.currentHang().channel.id;
            setupGuideFragment(channelId);
        } else {
            setupGuideFragment(null);
        }
    }

    /**
     * The second argument is 2 when the guide-as-playlist feature is on and 1 otherwise. A
     * non-empty channel id is parsed with Integer.parseInt, which throws NumberFormatException for
     * non-numeric ids.
     */
    private void setupGuideFragment(String channelId) {
        AppLog.d(TAG, "setupGuideFragment()");

        if(FeatureUtil.isShowGuideAsPlaylist()) {
            if(TextUtils.isEmpty(channelId)) {
                GuideFragment.newInstance(2);
            } else {
                GuideFragment.newInstance(Integer.parseInt(channelId), 2);
            }
        } else {
            if(TextUtils.isEmpty(channelId)) {
                GuideFragment.newInstance(1);
            } else {
                GuideFragment.newInstance(Integer.parseInt(channelId), 1);
            }
        }
    }

    @Override
    public void setOpeningModal(String tag, boolean isOpen) {
        AppLog.d(TAG, "setOpeningModal()");

        AppLog.d("openingModal", "setting openingModal: " + isOpen + "msg: " + (TextUtils.isEmpty(tag) ? "" : tag));
        mHangManager.setIsOpeningModal(isOpen);
    }

    /**
     * Dereferences binding and its bottom navigation without checks, so callers must make sure
     * both exist. An id missing from the menu is ignored.
     */
    private void setBottomNavIcon(int menuItemId, int drawableId) {
        AppLog.d(TAG, "setBottomNavIcon()");

        MenuItem menuItem = binding.bottomNavView.getMenu().findItem(menuItemId);
        if (menuItem != null) {
            menuItem.setIcon(drawableId);
        }
    }

    /**
     * Does nothing unless the fragment is attached and a user is logged in. The share link is
     * created asynchronously for the home page with the current user's id, and the result is
     * passed to shareLink.
     */
    public void shareAppClicked() {
        AppLog.d(TAG, "shareAppClicked()");

        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (!mAccountManager.isLoggedIn()) {
            return;
        }

        User currentUser = mAccountManager.getCurrentUser();
        Toast.makeText(getActivity(), getString(R.string.sharing), Toast.LENGTH_SHORT).show();

        DeepLinkApi.with(getActivity())
                .createLink(
                        new Deeplink("page", "home", currentUser.id),
                        getString(
                                R.string.hangtime_share_link_title,
                                getString(R.string.app_name)
                        ),
                        getString(R.string.hangtime_share_link_description),
                        null,
                        new DeepLinkApi.OnLinkCreatedListener() {
                            @Override
                            public void onLinkCreated(String link) {
                                shareLink(link);
                            }
                        }
                );


    }

    /**
     * Runs from the link-created callback, so attachment is checked again because the fragment may
     * have detached while the link was being made.
     */
    private void shareLink(String link) {
        AppLog.d(TAG, "shareLink()");

        if (getActivity() == null || !isAdded()) {
            return;
        }

        mAccountManager.getCurrentUser();
        Intent sendIntent;

        if ("ppvprod".toLowerCase().contains("vidgo")) {
            sendIntent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), "",
                    getString(R.string.hangtime_share_sheet_text,
                            getString(R.string.app_name),
                            link));
        } else {
            sendIntent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), getString(R.string.deeplink_share_app, getString(R.string.app_name)),
                    getString(R.string.hangtime_share_sheet_text,
                            getString(R.string.app_name),
                            link));
        }

        // resolveActivity returns null when no app can handle the share intent. Checking it first
        // avoids starting an unresolvable intent and shows an error toast instead.
        if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            final int REQUEST_CODE = 234;

            startActivityForResult(sendIntent, REQUEST_CODE);
        } else {
            AppLog.e(TAG, "(onClick) Share client not found!");
            Toast.makeText(getActivity(), getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Destroys a HangContext that is already bound to an activity before calling onCreate again,
     * so repeated setup does not stack plugin state. Only attached fragments proceed.
     */
    private void initializeHangPlugins() {
        AppLog.d(TAG, "initializeHangPlugins()");

        if(getActivity() != null && isAdded()) {
            if (mHangContext.getContextActivity() != null) {
                mHangContext.onDestroy();
            }

            mHangContext.onCreate(this);
            if (!isLandscape) {
                // Reuses an ActionPaletteFragment already in the container, for example one
                // restored by the child fragment manager, and adds a new one only when none is
                // there, so palettes are not duplicated.
                mActionPaletteFragment = (ActionPaletteFragment) getChildFragmentManager().findFragmentById(R.id.action_palette_container);
                if (mActionPaletteFragment == null) {
                    mActionPaletteFragment = ActionPaletteFragment.newInstance();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.action_palette_container, mActionPaletteFragment, "action_palette_fragment");
                    transaction.commitAllowingStateLoss();
                }

                // The hide region starts unclickable; openActionPalette enables it and
                // closeActionPalette disables it again.
                binding.actionPaletteHideRegion.setClickable(false);
            }
            mHangContext.getHangPluginManager().addPluginListener(HangContainerFragment.this);
        }
    }

    private void clearHangPlugins() {
        AppLog.d(TAG, "clearHangPlugins()");

        mHangContext.onDestroy();
    }

    /**
     * Any state other than expanded counts as closed, so collapsed or hidden sheets open. Opening
     * also records the bolt tooltip as seen in startup preferences and hides the tooltip.
     */
    public void toggleActionPaletteState() {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        AppLog.d(TAG, "(toggleActionPaletteState) - Expanded: " + (bottomSheetBehavior != null ? bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED : "null"));
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                PreferencesManager.getPreferences(PreferencesManager.Preferences.STARTUP).edit().putBoolean("bolt_tooltip_seen", true).apply();

                AppLog.d("getBoltTooltipVisibility()",
                        "BOLT_TOOLTIP_SEEN - turning to " + true);

                if(binding != null && binding.bolttooltipModalContainer != null) {
                    binding.bolttooltipModalContainer.setVisibility(View.GONE);
                }

                openActionPalette();
            } else {
                closeActionPalette();
            }
        }

    }

    public boolean isActionPaletteOpen() {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        return (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Clears the plugin control area before expanding the sheet, so the palette never shares the
     * screen with a plugin control view. The left button turns grey while open; closeActionPalette
     * sets it back to the accent background.
     */
    public void openActionPalette() {
        AppLog.d(TAG, "openActionPalette()");

        removeControlArea();
        showTossArea();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        binding.actionPaletteHideRegion.setClickable(true);
        binding.fabLeft.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.oval_grey_button_background));
    }

    @Override
    public void closeActionPalette() {
        AppLog.d(TAG, "closeActionPalette()");

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        binding.actionPaletteHideRegion.setClickable(false);
        binding.fabLeft.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.oval_accent3_button_background));
    }

    @Override
    public void showDialog(HangPlugin sender, int code, String title, String content, String positiveBtn, String negativeBtn, Bundle tag) {
        AppLog.d(TAG, "showDialog()");

        if (getActivity() != null && isAdded()) {
            if (tag == null) {
                tag = new Bundle();
            }
            tag.putString("plugin_id", sender.getPluginID());
            tag.putInt("plugin_request_code", code);
            ColoredBorderBaseDialogFragment mDialog = ColoredBorderBaseDialogFragment.newInstance(title, content, positiveBtn, negativeBtn, tag);
            mDialog.setRequestCode(3);
            mDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    public void removeControlArea() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        AppLog.d(TAG, "removeControlArea()");

        if (binding.controlAreaContainerHca != null) {
            binding.controlAreaContainerHca.removeAllViews();
            binding.controlAreaContainerHca.setVisibility(View.GONE);
            binding.controlAreaContainerHca.setZ(0f);
        }

        if (binding.actionPaletteHideRegion != null) {
            binding.actionPaletteHideRegion.setZ(0f);
        }

        if (binding.wallStatus != null) {
            binding.wallStatus.setZ(36f);
        }

        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        Fragment f = getParentFragmentManager().findFragmentByTag("controlarea_fragment");
        if (f != null) {
            transaction.remove(f).commit();
        }

        currentHangPluginInControlArea = null;

        binding.bottomNavViewBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isHangContainerFragmentCollapsed() {
        return this.isCollapsed;
    }

    @Override
    public boolean isActivityCreated() {
        return getActivity() != null && getActivity().getApplication() != null;
    }

    /**
     * True only on API 24 or higher, on devices reporting the picture-in-picture feature, and when
     * nothing is being cast.
     */
    public boolean isPictureInPictureSupported() {
        if (getActivity() == null || !isAdded()) {
            return false;
        }

        PackageManager packageManager = getActivity().getPackageManager();

        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && (mCastHandler == null || !mCastHandler.isCasting()));
    }

    /**
     * Runs only while attached and after a hang has been created. The single action offered is
     * play when the player is paused and pause otherwise. Actions need API 26, and PiP is entered
     * only on API 26 or higher and when not collapsed.
     */
    public void onUserLeaveHint() {
        if (getActivity() == null || !isAdded() || !mIsHangCreated) {
            return;
        }

        AppLog.d(TAG, "onUserLeaveHint()");

        if (isPictureInPictureSupported()) {
            Rational aspectRatio = new Rational(16, 9);
            updatePictureInPictureActions(R.drawable.ic_pause_24dp, "", 2, 2);

            final ArrayList<RemoteAction> actions = new ArrayList<>();

            if (mHangManager.getMediaPlayer() != null && mHangManager.getMediaPlayer().isPaused()) {
                // Request codes 1 and 2 keep the play and pause broadcasts apart, because
                // PendingIntents that differ only in extras are treated as the same intent. Each
                // code matches the control_type extra it carries.
                final PendingIntent intent =
                        PendingIntent.getBroadcast(getActivity(), 1,
                                new Intent("media_control").putExtra("control_type", 1), 0);
                if (Build.VERSION.SDK_INT >= 26) {
                    final Icon icon = Icon.createWithResource(getActivity(), R.drawable.ic_play_arrow_24dp);
                    actions.add(new RemoteAction(icon, "Play", "", intent));
                }
            } else {
                final PendingIntent intent =
                        PendingIntent.getBroadcast(getActivity(), 2,
                                new Intent("media_control").putExtra("control_type", 2), 0);
                if (Build.VERSION.SDK_INT >= 26) {
                    final Icon icon = Icon.createWithResource(getActivity(), R.drawable.ic_pause_24dp);
                    actions.add(new RemoteAction(icon, "Pause", "", intent));
                }
            }

            PictureInPictureParams params = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio)
                        .setActions(actions)
                        .build();

                if (!isCollapsed) {
                    getActivity().enterPictureInPictureMode(params);
                }
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        // Entering picture-in-picture hides the non-video UI; leaving it restores only what
        // hideNonPipUI recorded.
        if (isInPictureInPictureMode) {
            hideNonPipUI();
        } else {
            showNonPipUI();
        }
    }

    private void hideNonPipUI() {
        AppLog.d(TAG, "hideNonPipUI");

        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setUIVisibility(false);
        }

        binding.homeToolbar.setVisibility(View.GONE);

        binding.actionPaletteHideRegion.setVisibility(View.GONE);

        // Records the button's visibility before hiding it, so showNonPipUI does not reveal a
        // button that was hidden before PiP began.
        if (mHangsContainerViewModel.getFabLeftVisibilty() == View.VISIBLE) {
            mPipResetLeftFab = true;
            mHangsContainerViewModel.setFabLeftVisible(false);
        }

        if (mHangsContainerViewModel.getFabRightVisibilty() == View.VISIBLE) {
            mPipResetRightFab = true;
            mHangsContainerViewModel.setFabRightVisible(false);
        }
    }

    private void showNonPipUI() {
        AppLog.d(TAG, "showNonPipUI");

        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setUIVisibility(true);
        }

        binding.homeToolbar.setVisibility(View.VISIBLE);

        binding.actionPaletteHideRegion.setVisibility(View.VISIBLE);

        // Each flag is cleared after use, so a later PiP exit does not restore a button that has
        // since been hidden.
        if (mPipResetLeftFab) {
            mHangsContainerViewModel.setFabLeftVisible(true);
            mPipResetLeftFab = false;
        }

        if (mPipResetRightFab) {
            mHangsContainerViewModel.setFabRightVisible(true);
            mPipResetRightFab = false;
        }
    }

    /**
     * Listener handed out through getSyncMediaPlayerListener; it is final, so the same instance is
     * returned on every call.
     */
    private final SyncMediaPlayerListener mSyncMediaPlayerListener;

    @Override
    public SyncMediaPlayerListener getSyncMediaPlayerListener() {
        return mSyncMediaPlayerListener;
    }
}
