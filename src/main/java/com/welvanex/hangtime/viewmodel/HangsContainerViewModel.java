/*
 * Turns a user, a hang, an optional selection-screen view model and several visibility flags into
 * strings, image URLs and View visibility ints for layout data binding. Each setter stores its
 * value and then calls notifyChange, so every bound getter is read again. When a selection-screen
 * view model is attached, it supplies the title, member count, live indicator, playlist visibility
 * and FAB enablement in place of the local fields. Taps on the menu, avatars, refresh and the area
 * outside the action palette are passed to the Callbacks listener, which also supplies the
 * Context. Without a listener, those actions do nothing and the getters that need a Context return
 * empty strings or fallbacks. Play and pause go straight to the shared HangManager media player.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.SelectionScreenViewModel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class HangsContainerViewModel extends BaseObservable {

    private static final String TAG = HangsContainerViewModel.class.getSimpleName();

    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;

    private User mUser;
    private Hang mHang;
    private boolean mRefreshVisible;
    private boolean mMenuVisible;
    private boolean mLiveIndVisible;
    private boolean mPlaylistVisible;
    /**
     * The left and right FAB flags are combined with isFabEnabled in the visibility getters. The
     * left flag also gates the bolt tooltip.
     */
    private boolean mFabLeftVisible;
    private boolean mFabRightVisible;
    private boolean mFabEnabled;

    private Callbacks mCallbacks;
    /**
     * Optional child view model. While it is set, it is linked back to this object as its parent
     * and takes over several getters.
     */
    private SelectionScreenViewModel mSelectionScreenViewModel;

    public void setUser(User user){
        mUser = user;
        notifyChange();
    }

    public void setCallbacks(Callbacks callbacks){
        mCallbacks = callbacks;
    }

    /**
     * A non-null argument replaces the child and links it to this parent. A null argument unlinks
     * the current child before dropping it, so that child no longer refers back here.
     */
    public void setSelectionScreenViewModel(SelectionScreenViewModel vm){
        AppLog.d(TAG, String.format("(setSelectionScreenViewModel) to %1$s", vm));
        if(vm != null) {
            mSelectionScreenViewModel = vm;
            mSelectionScreenViewModel.setParentViewModel(this);
        }
        else if(mSelectionScreenViewModel != null){
            mSelectionScreenViewModel.setParentViewModel(null);
            mSelectionScreenViewModel = null;
        }

        // Runs on both branches, including a null argument with nothing attached, so the bindings
        // always refresh.
        notifyChange();
    }

    /**
     * Returns null when no Callbacks is set. getAvatarBackground and getUserCountIconTintColor
     * rely on this Context.
     */
    public Context getContext(){

        if(mCallbacks != null)
            return mCallbacks.getContext();

        return null;
    }

    @Bindable
    public String getBackgroundUrl(){
        return "";
    }

    @Bindable
    public String getShortHangName(){
        if(mHang != null && !TextUtils.isEmpty(mHang.name)){
            return mHang.getShortHangName();
        }

        return  "";
    }

    @Bindable
    public String getTitle() {
        // The selection screen supplies the title only while HangManager reports the state
        // home_screen_not_hanging. Otherwise the hang's name is used, and with no named hang the
        // title is empty.
        if(mSelectionScreenViewModel != null && HangManager.getHangState().equals("home_screen_not_hanging")) {
            return mSelectionScreenViewModel.getTitle();
        }
        else if (mHang != null && !TextUtils.isEmpty(mHang.name)){
            return mHang.name;
        }

        return "";
    }

    @Bindable
    public String getMemberCount() {
        // An attached selection screen takes priority. Otherwise the hang's activeCount is shown
        // as text, for example 12 becomes "12", and with no hang the result is an empty string.
        if (mSelectionScreenViewModel != null) {
            AppLog.d("membercount","---in memberCount().selectionscreen, returning: "+ String.valueOf(mSelectionScreenViewModel.getMemberCount()));
            return String.valueOf(mSelectionScreenViewModel.getMemberCount());
        }
        AppLog.d("membercount","---in memberCount(), returning: "+(mHang != null ?  String.valueOf(mHang.activeCount) : ""));
        return (mHang != null ?  String.valueOf(mHang.activeCount) : "");
    }


    @Bindable
    public String getAvatarUrl() {
        // Picks the first non-empty URL, trying index 2, then 1, then 0. Returns null when there
        // is no user or every entry is empty.
        String res = null;
        if(mUser!= null) {
            if (!TextUtils.isEmpty(mUser.getAvatarUrl(2))) {
                res = mUser.getAvatarUrl(2);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(1))) {
                res = mUser.getAvatarUrl(1);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(0))) {
                res = mUser.getAvatarUrl(0);
            }
        }
        return res;
    }

    @Bindable
    public String getSmallAvatarUrl() {
        // Same fallback as getAvatarUrl in the reverse order, 0, then 1, then 2. A null result
        // here is what triggers the placeholder in getAvatarBackground.
        String res = null;
        if(mUser!= null) {
            if (!TextUtils.isEmpty(mUser.getAvatarUrl(0))) {
                res = mUser.getAvatarUrl(0);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(1))) {
                res = mUser.getAvatarUrl(1);
            } else if (!TextUtils.isEmpty(mUser.getAvatarUrl(2))) {
                res = mUser.getAvatarUrl(2);
            }
        }
        return res;
    }

    public Drawable getAvatarBackground(){

        // A tinted placeholder is built only when the user has no avatar URL at all but does have
        // a non-empty id. This branch builds a view from getContext, so Callbacks must be set by
        // then. The tint comes from the user id through UserUtil.getTintColor and is applied with
        // DARKEN.
        if(getSmallAvatarUrl() == null && mUser != null && !TextUtils.isEmpty(mUser.id)){
            CircleImageView civ = new CircleImageView(getContext());
            civ.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
            Drawable drawable = civ.getDrawable();
            drawable.setColorFilter(UserUtil.getTintColor(mUser.id), PorterDuff.Mode.DARKEN);
            return drawable;
        }
        return null;
    }

    @Bindable
    public String getUserName() {
        return  mUser != null ? mUser.username : "";
    }

    @Bindable
    public String getPoints() {

        // Both a user and a listener are needed, because the format string is a resource loaded
        // through the listener's Context.
        if(mUser != null && mCallbacks != null){
            Context context = mCallbacks.getContext();
            return String.format(context.getResources().getString(R.string.slidein_user_points), mUser.getPointsAvailable());
        }
        return "";
    }

    @Bindable
    public String getFreebies() {

        if(mUser != null && mCallbacks != null){
            Context context = mCallbacks.getContext();
            return String.format(context.getResources().getString(R.string.slidein_user_freebies), mUser.freebiesCount);
        }
        return "";
    }

    public void showSlideInMenu(){
        if(mCallbacks != null){
            // Always passes true for flipStateBefore. Without a listener the tap is ignored.
            mCallbacks.onShowMenu(true);
        }
    }


    public void showSlideInAvatars(){
        if(mCallbacks != null){
            mCallbacks.onShowAvatars(true);
        }
    }


    public void onRefresh(){
        if(mCallbacks != null){
            // The flag tells the listener whether a selection screen is attached.
            mCallbacks.onRefresh(mSelectionScreenViewModel != null);
        }
    }

    public void onClickOutsideActionPalette(){
        if(mCallbacks != null){
            mCallbacks.onClickOutsideActionPalette();
        }
        else {
            AppLog.e(TAG, "(onClickOutsideActionPalette) - No listener to delegate to.");
        }
    }

    public void closeboltTooltip(){

        // Stores the seen flag in the STARTUP preferences, not in PREFS. apply() writes in the
        // background, but the in-memory value is visible at once, so the notifyChange below makes
        // getBoltTooltipVisibility return GONE.
        SharedPreferences privatePrefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.STARTUP);
        SharedPreferences.Editor editor = privatePrefs.edit();
        editor.putBoolean("bolt_tooltip_seen", true);
        editor.apply();
        final String TAG = "getBoltTooltipVisibility()";
        AppLog.d(TAG, "BOLT_TOOLTIP_SEEN - turning to true");
        notifyChange();

    }

    @Bindable
    public int getBoltTooltipVisibility() {
        boolean hasMessageBeenDisplayed = PreferencesManager.getPreferences(PreferencesManager.Preferences.STARTUP).getBoolean("bolt_tooltip_seen", false);
        final String TAG = "getBoltTooltipVisibility()";
        // Visible only while the tooltip is unseen, the left FAB is shown and the local
        // mFabEnabled is true. This check reads the field directly, so a selection screen's own
        // enablement has no effect here.
        if(!hasMessageBeenDisplayed && mFabLeftVisible && mFabEnabled ){
            AppLog.d(TAG, " making visible - hasMessageBeenDisplayed: " + hasMessageBeenDisplayed);
            return View.VISIBLE;
        }
        AppLog.d(TAG, " - hasMessageBeenDisplayed: " + hasMessageBeenDisplayed);
        return View.GONE;

    }

    @Bindable
    public int getLightStickVisibilty() {
        return View.VISIBLE;
    }

    @Bindable
    public int getLiveIndVisibility() {

        int actualReturn = View.GONE;

        // Build flavors whose name contains vidgo or ohlive, in any case, always hide the
        // indicator. For other flavors, an attached selection screen decides, and otherwise
        // mLiveIndVisible does.
        if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo")){
            actualReturn = View.GONE;
        } else if (BuildConfig.FLAVOR.toLowerCase().contains("ohlive")){
            actualReturn = View.GONE;
        } else {
            if (mSelectionScreenViewModel != null) {
                return mSelectionScreenViewModel.getLiveIndVisibility();
            }
            actualReturn =  (mLiveIndVisible) ? View.VISIBLE : View.GONE;
        }
        return actualReturn;
    }

    @Bindable
    public int getAreTherePendingNotifications() {
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        String notificationIds = prefs.getString("stored_notification_ids", "");
        // Any non-empty stored id list shows the badge, even if it holds only commas.
        if (!TextUtils.isEmpty(notificationIds)) {
            AppLog.d("getAreTherePendingNotifications", "visible" + notificationIds);
            return View.VISIBLE;
        }
        AppLog.d("getAreTherePendingNotifications", "gone");
        return View.GONE;

    }

    @Bindable
    public int getNumOfPendingNotifications() {
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);
        ArrayList<String> storedNotificationIds = new ArrayList<String>();
        String notificationIds = prefs.getString("stored_notification_ids", "");
        if (!TextUtils.isEmpty(notificationIds)) {
            // The stored string is a comma-separated id list. For example, "a,b,c" gives 3. split
            // drops trailing empty pieces, so "a,b," gives 2, while a leading comma keeps an empty
            // piece, so ",a" gives 2.
            storedNotificationIds.addAll(Arrays.asList(notificationIds.split(",")));
            return storedNotificationIds.size();
        }
        return 0;
    }

    @Bindable
    public int getRefreshVisibility() {
        return View.GONE;
    }

    @Bindable
    public int getMenuVisibility() {
        return View.VISIBLE;
    }

    @Bindable
    public int getHangnameVisibility() {
        // The hang name and the horizontal logo in the next getter are mutually exclusive: exactly
        // one is VISIBLE, depending on whether a selection screen is attached.
        return mSelectionScreenViewModel != null ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getHorLogoVisibility() {
        return mSelectionScreenViewModel != null ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isFabEnabled() {
        // An attached selection screen overrides the local enabled flag.
        if(mSelectionScreenViewModel != null)
            return mSelectionScreenViewModel.isFabEnabled();

        return mFabEnabled;
    }

    @Bindable
    public int getFabLeftVisibilty() {
        return (mFabLeftVisible && isFabEnabled()) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFabRightVisibilty() {
        // Uses INVISIBLE rather than GONE, so the right FAB keeps its layout space when hidden,
        // unlike the left FAB.
        return (mFabRightVisible && isFabEnabled()) ? View.VISIBLE : View.INVISIBLE;
    }

    @Bindable
    public int getFabLeftDisableVisibilty() {
        return View.INVISIBLE;
    }

    @Bindable
    public int getFabRighttDisableVisibilty() {
        return View.INVISIBLE;
    }

    public void setFabLeftVisible(boolean visible){
        mFabLeftVisible = visible;
        notifyChange();
    }

    public void setFabRightVisible(boolean visible){
        mFabRightVisible = visible;
        notifyChange();
    }

    public void setFabEnabled(boolean enabled) {
        mFabEnabled = enabled;
        notifyChange();
    }

    public void setRefreshVisible(boolean visible){
        mRefreshVisible = visible;
        notifyChange();
    }

    public void setLiveIndVisible(boolean visible){
        mLiveIndVisible = visible;
        notifyChange();
    }

    @Bindable
    public String getChannelName() {
        return (mHang != null && mHang.channel != null && mHang.channel.title != null) ? mHang.channel.title : "";
    }

    @Bindable
    public String getHangName() {
        return (mHang != null && mHang.name != null) ? mHang.name : "";
    }

    @Bindable
    public int getPlaylistVisibility() {
        // The ohlive flavor always hides the playlist. Otherwise the selection screen decides, and
        // without one, mPlaylistVisible does.
        if(BuildConfig.FLAVOR.toLowerCase().contains("ohlive")){
            return View.GONE;
        }
        if(mSelectionScreenViewModel != null)
            return mSelectionScreenViewModel.getPlaylistVisibility();

        return  mPlaylistVisible ? View.VISIBLE : View.GONE;
    }

    public void setMenuVisible(boolean visible){
        mMenuVisible = visible;
        notifyChange();
    }

    public void setPlaylistVisible(boolean visible){
        mPlaylistVisible = visible;
        notifyChange();
    }

    public int getUserCountIconTintColor() {
        // Returns white when there is no Context. Otherwise it returns colorAccent3 for a hang
        // that is not featured, and dark gray for a featured hang or when no hang is set.
        if(getContext() != null) {
            if (mHang != null && !mHang.isFeatured()) {
                return ContextCompat.getColor(this.getContext(), R.color.colorAccent3);
            } else {
                return ContextCompat.getColor(this.getContext(), R.color.concert_text_dark_gray);
            }
        }

        return Color.WHITE;
    }

    /**
     * Implemented by the hosting screen. It receives user actions and supplies the Context this
     * view model uses for resources.
     */
    public interface Callbacks{
        void onClickOutsideActionPalette();
        void onShowMenu(boolean flipStateBefore);
        void onShowAvatars(boolean flipStateBefore);
        void onRefresh(boolean isFeatured);
        Context getContext();
    }

    public void onPlay() {
        HangManager hm = HangManager.getInstance();
        // Does nothing when HangManager currently has no media player.
        if(hm.getMediaPlayer() != null)
            hm.getMediaPlayer().resumePlayer();
    }


    public void onPause() {
        HangManager hm = HangManager.getInstance();
        if(hm.getMediaPlayer() != null) hm.getMediaPlayer().pausePlayer();

    }

    public void setHang(Hang hang) {
        // A null argument is ignored, so once a hang is set, this method cannot clear it.
        if(hang != null) {
            mHang = hang;
            notifyChange();
        }
    }
}
