/*
 * Wraps one leaderboard row for data binding. Each getter returns a display value, or null when
 * the row or the field is missing. Online and current-user state come from AccountManager and
 * FriendsPresence, and a tap on the row passes that row to the listener.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.LeaderboardRow;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.util.UserUtil;

public class LeaderboardRowViewModel extends BaseObservable {

    private static final String TAG = LeaderboardRowViewModel.class.getSimpleName();

    /**
     * Used only to load the placeholder avatar drawable.
     */
    protected Context context;
    protected LeaderboardRowViewModelListener listener;
    protected LeaderboardRow leaderboardRow;

    public interface LeaderboardRowViewModelListener {
        public void onRowSelected(LeaderboardRow leaderboardRow);
    } //interface LeaderboardRowViewModelListener

    public LeaderboardRowViewModel(Context context, LeaderboardRowViewModelListener listener, LeaderboardRow leaderboardRow) {
        super();
        this.context = context;
        this.leaderboardRow = leaderboardRow;
        this.listener = listener;
    } //constructor

    public String getAvatar() {
        return leaderboardRow == null ? null : leaderboardRow.userAvatar;
    } //getAvatar()

    public android.graphics.drawable.Drawable getAvatarBackground(){
        // The placeholder is used only when the row has no avatar but has a non-empty user id. The
        // tint comes from that id, applied with DARKEN.
        if ( getAvatar() == null && (leaderboardRow != null && !TextUtils.isEmpty(leaderboardRow.userId) ) ) {
            Drawable tintedDrawable = context.getResources().getDrawable(R.drawable.ic_avatar_icon);
            tintedDrawable.setColorFilter(UserUtil.getTintColor(leaderboardRow.userId), PorterDuff.Mode.DARKEN);
            return tintedDrawable;
        } //if ( getAvatar() == null && (leaderboardRow != null && !TextUtils.isEmpty(leaderboardRow.userId) ) )
        return null;
    } //getAvatarBackground

    public boolean isOnline() {
        // The current user always counts as online. Any other user counts as online only if
        // FriendsPresence reports that user online.
        return ( leaderboardRow != null && (AccountManager.getInstance().isCurrentUserId(leaderboardRow.userId) || FriendsPresence.getInstance().isFriendOnline(leaderboardRow.userId) )) ;
    } //isOnline()

    public String getLevel() {
        // The numeric level is shown as text, for example 7 becomes "7".
        return leaderboardRow == null ? null : String.valueOf(leaderboardRow.userLevel);
    } //getLevel()

    public String getName() {
        return (leaderboardRow != null && leaderboardRow.username != null) ? leaderboardRow.username  : null;
    } //getName()

    public String getPosition() {
        return leaderboardRow == null ? null : leaderboardRow.position;
    } //getPosition()

    public String getScore() {
        // Appends the unit to a non-empty score, for example "120" becomes "120pts". An empty or
        // null score gives null.
        return (leaderboardRow != null && !TextUtils.isEmpty(leaderboardRow.score)) ? leaderboardRow.score+"pts" : null;
    } //getScore()

    public boolean isCurrentUser() {
        return leaderboardRow != null && leaderboardRow.userId != null && AccountManager.getInstance().isCurrentUserId(leaderboardRow.userId);
    } //isCurrentUser()

    public android.view.View.OnClickListener onClickRow() {
        // Each call returns a new listener. A tap with no listener set is ignored.
        return new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRowSelected(leaderboardRow);
                }
            }
        };
    } //onClickRow
} //class LeaderboardRowViewModel
