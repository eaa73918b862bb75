/*
 * Backs the data-bound header of a hang page, turning the single Hang set through setHang into
 * title, subtitle, user-count and now-playing text plus the visibility of the info, setup,
 * uninvite, image-filter, name and host views. Ownership checks compare the hang owner's username
 * with the current user from AccountManager, so setup and uninvite never show together for the
 * same viewer. Click handlers forward to the owning HangManagementPageFragment or its callback and
 * assume a hang has already been set.
 */
package com.welvanex.hangtime.fragment.hang.viewmodel;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;

public class HangViewModel extends BaseObservable {

    private static final String TAG = HangViewModel.class.getSimpleName();

    private final HangManagementPageFragment fragment;
    private Hang mHang;

    public HangViewModel(HangManagementPageFragment fragment) {
        this.fragment = fragment;
    }

    public Hang getHang() {
        return mHang;
    }

    /**
     * notifyChange refreshes every bindable getter at once, which fits because each of them is
     * derived from mHang.
     */
    public void setHang(Hang hang) {
        this.mHang = hang;
        notifyChange();
    }

    @Bindable
    public String getHangTitle() {
        if (mHang != null) { return mHang.name; }
        return "";
    }

    @Bindable
    public String getHangSubtitle() {
        if (mHang != null) {
            // The owner's username fills the format placeholder of the subtitle resource.
            return String.format(AndroidUtils.getStringResources(fragment, R.string.hang_subtitle), mHang.owner.username);
        } else {
            return "";
        }
    }

    @Bindable
    public String getUserCountString() {
        if (mHang != null) {
            return String.format(AndroidUtils.getStringResources(fragment, R.string.hang_user_count_str), mHang.activeCount);
        } else {
            return "";
        }
    }

    @Bindable
    public int getInfoVisibility() {
        if (mHang != null) {
            User me = AccountManager.getInstance().getCurrentUser();
            // Info is offered only to users who do not own the hang (a logged-out viewer owns
            // none), and only when there is a description or the host is to be shown.
            return (me == null || !mHang.owner.username.equals(me.getUsername())) && (!TextUtils.isEmpty(mHang.description) || mHang.displayHangHost)
                    ? View.VISIBLE : View.GONE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public int getSetupVisibility() {
        final User me = AccountManager.getInstance().getCurrentUser();
        // Setup is shown only to a logged-in user who owns the hang; a missing hang or logged-out
        // viewer gets GONE.
        return mHang != null && me != null && mHang.owner.username.equals(me.getUsername())
                ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getUserCountVisibility() { return View.VISIBLE; }

    @Bindable
    public int getUninviteVisibility() {
        final User me = AccountManager.getInstance().getCurrentUser();
        // Uninvite is offered only to a logged-in viewer who does not own the hang, and never for
        // a featured hang.
        return mHang != null && me != null && !mHang.isFeatured() && !mHang.owner.username.equals(me.getUsername())
                ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getImageFilterVisibility() {
        return mHang != null && !mHang.isFeatured()
                ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public  int getDisplayNameVisibility() {
        // With no hang set this returns VISIBLE; it hides the name only when a hang explicitly has
        // displayHangName false.
        return mHang != null && !mHang.displayHangName
                ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getDisplayHostVisibility() {
        // Same rule as the name: VISIBLE without a hang, GONE only when displayHangHost is false.
        return mHang != null && !mHang.displayHangHost
                ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public SpannableStringBuilder getProgramDetails() {
        String nowPlayingStr = AndroidUtils.getStringResources(fragment, R.string.hang_now_playing);

        String programName = mHang == null || mHang.nowPlayingProgramName == null ? "" : mHang.nowPlayingProgramName;
        // When the player type contains "vidgo" in any case and the playlist id maps to a station
        // the guide knows, the station's friendly name replaces the stored program name.
        if (mHang != null && !TextUtils.isEmpty(mHang.playerType)) {
            if (mHang.playerType.toLowerCase().contains("vidgo") && !TextUtils.isEmpty(mHang.playlistId)) {
                if (!TextUtils.isEmpty(TVGuideProvider.getStationFromReference(mHang.playlistId))) {
                    String station = TVGuideProvider.getStationFromReference(mHang.playlistId);
                    if (!TextUtils.isEmpty(station) && TVGuideProvider.getStationIfExists(station) != null) {
                        programName = TVGuideProvider.getStationIfExists(station).getFriendlyName();
                    }
                }
            }
        }

        // The label and program name are joined by one space, so the program part starts right
        // after label length plus one.
        String nowPlaying =String.format("%1$s %2$s", nowPlayingStr ,programName);

        SpannableStringBuilder ssb = new SpannableStringBuilder(nowPlaying);
        ssb.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.nowPlayingColor)), 0,nowPlayingStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0,nowPlayingStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The start index covers the separating space and the program name; e.g. a 5-character
        // label and "News" give a length of 10 and a span from 10 - 4 - 1 = 5 to 10. An empty
        // program name leaves only the space in this span.
        ssb.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.defaultTextColor)), nowPlaying.length()  - programName.length() - 1, nowPlaying.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.NORMAL), nowPlaying.length() - programName.length() - 1, nowPlaying.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        return ssb;
    }

    public void onSettingsClicked() {
        // Requires a hang to be set, since mHang is read here without a null check.
        AppLog.d(TAG, String.format("(onSettingsClicked) - %1$s", mHang.name));
        fragment.getCallback().showHangSettingsFragment(mHang);
    }

    public void onUninviteClicked() {  fragment.startRemoveMeFromHang(mHang.id);  }

    public void onInfoClicked() { fragment.showHangInfo(mHang); }

    public void onHangClicked(View view) {
        // A logged-out user only dismisses; a logged-in user is switched to this hang by id.
        if (!AccountManager.getInstance().isLoggedIn()) {
            fragment.getCallback().onDismiss();
        } else {
            HangManager.getInstance().isHanging();
            fragment.getCallback().onChangeHang(mHang.id);
        }
    }

}
