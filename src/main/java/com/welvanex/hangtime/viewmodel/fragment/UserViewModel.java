/*
 * Backs a data-bound user profile modal around one User, which is either passed in or fetched by
 * id through UserApi. Bound views read its getters, which turn the user's fields, along with hang
 * state from HangManager and HangsProvider, into display strings, visibility flags and click
 * listeners. Loading sets isLoadingUser, while friend add/remove and hang invites set
 * isProcessingRequest; each enqueues a Retrofit call whose callback updates the user, clears the
 * flag and calls notifyChange so the bindings refresh. Close and avatar-change requests go out
 * through actionLiveData, load results and dismissals go to the UserModalListener, and profile
 * navigation goes out as a local broadcast.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.FriendRequestApi;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseObservable so that notifyChange() makes bound views re-read every getter at once; no
 * per-property ids are raised anywhere here.
 */
public class UserViewModel extends BaseObservable {
    private static final String TAG = "UserViewModel";
    protected Context context;
    /**
     * Action string of the local broadcast sent by onClickGoToProfile; a receiver has to register
     * for exactly this value to react.
     */
    public static final String BROADCAST_SHOWUSERSETTINGS = "broadcast_showusersettings";

    private final UserModalListener listener;

    /**
     * Null until loadUser's response arrives when the id constructor is used; isLoadingUser()
     * treats null as still loading, and most getters return null, "" or false in that state.
     */
    protected User user;

    /**
     * Callbacks raised by this model: onUserLoaded and onUserLoadError come from loadUser,
     * onCancel is called first by the report, remove and invite-to-hang clicks, and the last two
     * forward button taps.
     */
    public interface UserModalListener {
        void onCancel();
        void onUserLoaded();
        void onUserLoadError();
        void onUserOptionsClicked(User user);
        void onRedeemButtonClicked();
    }

    /**
     * Values posted to actionLiveData; observers compare the posted string against these
     * constants.
     */
    public static final String ACTION_CLOSE = "action_close";
    public static final String ACTION_CHANGE_AVATAR = "action_change_avatar";
    /**
     * Written with setValue, which LiveData only allows on the main thread, so onClose and
     * onChangeAvatar must run from UI clicks.
     */
    private final MutableLiveData<String> actionLiveData = new MutableLiveData<>();
    /**
     * True from the start of loadUser until either of its callbacks runs; isLoadingUser() also
     * reports loading while user is null.
     */
    private boolean isLoadingUser = false;
    /**
     * Set while an add-friend, remove-friend or invite call is in flight; the CTA logic shows
     * "pending" during that time and the click guards refuse a second request.
     */
    private boolean isProcessingRequest;

    public MutableLiveData<String> getActionLiveData() {
        return actionLiveData;
    }

    /**
     * Shows the given user as is, with no network call.
     */
    public UserViewModel(Context context, UserModalListener listener, User user) {
        this.context = context;
        this.listener = listener;
        this.user = user;
    }

    /**
     * Starts loadUser at once, so the listener receives onUserLoaded or onUserLoadError later,
     * from the Retrofit callback.
     */
    public UserViewModel(Context context, UserModalListener listener, String userId) {
        this.context = context;
        this.listener = listener;
        loadUser(userId);
    }

    public void onClose(View view) {
        actionLiveData.setValue(ACTION_CLOSE);
    }

    public void onChangeAvatar(View view) {
        actionLiveData.setValue(ACTION_CHANGE_AVATAR);
    }

    /**
     * Tries the avatar URL at index 2, then 1, then 0, and returns the first non-empty one; null
     * while loading or when all are empty, which lets getAvatarBackground show its placeholder.
     */
    public String getAvatar() {
        if (isLoadingUser()) {
            return null;
        }

        if(!TextUtils.isEmpty(user.getAvatarUrl(2))){
            return user.getAvatarUrl(2);
        }else if(!TextUtils.isEmpty(user.getAvatarUrl(1))){
            return user.getAvatarUrl(1);
        }else if(!TextUtils.isEmpty(user.getAvatarUrl(0))){
            return user.getAvatarUrl(0);
        }
        return null;
    }

    /**
     * Written by setUserAvatarUri and read by uploadAvatar; it is cleared only after a successful
     * upload.
     */
    private Uri newAvatarUri;

    /**
     * Writes the same URI string into all three avatar fields of both the shown user and the
     * account's current user before uploading. Bound views pick up the change at the next
     * notifyChange, which the upload's success path calls. A null URI returns early, leaving the
     * avatar fields as they were.
     */
    public void setUserAvatarUri(Uri avatarPath) {
        // Set avatar here
        newAvatarUri = avatarPath;
        if (newAvatarUri == null)
            return;
        user.avatarOrig = newAvatarUri.toString();
        user.avatarSmall = newAvatarUri.toString();
        user.avatarMedium = newAvatarUri.toString();
        AccountManager.getInstance().getCurrentUser().avatarOrig = newAvatarUri.toString();
        AccountManager.getInstance().getCurrentUser().avatarSmall = newAvatarUri.toString();
        AccountManager.getInstance().getCurrentUser().avatarMedium = newAvatarUri.toString();

        if (newAvatarUri != null)
            uploadAvatar();
    }

    public void uploadAvatar() {
        File file = new File(newAvatarUri.getPath());

        // Parsing any Media type file
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file",
                file.getName(), requestBody);

        UserApi api = ThorApiClient.getClient().create(UserApi.class);
        Call<ResponseBody> call = api.uploadAvatar(fileToUpload,file.getName());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    // On success the updated user is pushed to AccountManager and the bindings
                    // refresh; on an error response it is only logged, and the local avatar fields
                    // keep the new URI.
                    AccountManager.getInstance().updateUser(user, false);
                    notifyChange();
                    newAvatarUri = null;
                } else {
                    AppLog.e(TAG, "(uploadAvatar) error: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure shows a toast and keeps newAvatarUri, so a later
                // uploadAvatar call can resend the same file.
                Toast.makeText(context, context.getString(R.string.error_upload_image), Toast.LENGTH_LONG).show();
                AppLog.e(TAG, "(uploadAvatar) error: " + t);
            }
        });
    }

    /**
     * A placeholder is drawn only when there is no avatar URL and the user has an id; the tint
     * comes from UserUtil.getTintColor(user.id), so the same id always gets the same colour.
     */
    public Drawable getAvatarBackground() {
        if (getAvatar() == null && user!=null && !TextUtils.isEmpty(user.id)) {
            Drawable avatar = context.getResources().getDrawable(R.drawable.ic_avatar_icon);
            avatar.setColorFilter(UserUtil.getTintColor(user.id), PorterDuff.Mode.DARKEN);
            return avatar;
        }
        return null;
    }

    /**
     * Friends are shown by username. Others are shown by full name, falling back to the username
     * when the full name is empty.
     */
    public String getName() {
        if(isLoadingUser() || user == null)
            return null;
        if(user.isFriendOfCurrentUser || TextUtils.isEmpty(user.fullName)) {
            return user.username;
        }else {
            return user.fullName;
        }
    }

    /*  Returns true if the user's state is 'online' */
    public boolean isOnline() {
        return !isLoadingUser() && user.status.equals("online");
    }

    public String getLevel() {
        return user != null ? String.valueOf(user.currentLevel) : null;
    }

    /**
     * Integer percent of the current level. For example, levelProgress 45 with totalLevelPoints
     * 200 gives 4500 / 200 = 22 after truncation. Math.max makes a zero total divide by 1 instead
     * of throwing.
     */
    public int getLevelProgress() {
        if(user == null) {
            return 0;
        }else {
            return (user.levelProgress * 100) / Math.max(user.totalLevelPoints, 1);
        }
    }

    /**
     * The same ratio as a 0..1 float for progress views. For example, 45 / 200 gives 0.225, and a
     * zero total again divides by 1.
     */
    public float getLevelProgressPercentage() {
        if(user == null) {
            return 0;
        }else {
            return (float)user.levelProgress / (float)Math.max(user.totalLevelPoints, 1);
        }
    }

    /**
     * Moves a TextView along its constraints by setting horizontalBias, where 0 is start and 1 is
     * end. The cast requires the view's parent to be a ConstraintLayout.
     */
    public static void setLayoutConstraintHorizontalBias(TextView view, float start){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.horizontalBias = start;
        view.setLayoutParams(params);
    }

    /**
     * Fills the points resource with progress and total, for example 45 and 200; it is empty
     * rather than null without a user, unlike most neighbouring getters.
     */
    public String getLevelPoints() {
        return user != null ? context.getString(R.string.user_modal_points, String.valueOf(user.levelProgress), String.valueOf(user.totalLevelPoints)) : "";
    }

    public String getLevelCurrent() {
        return user != null ? context.getString(R.string.user_modal_level, String.valueOf(user.currentLevel)) : "";
    }

    /**
     * Labels the next level by adding one to currentLevel, for example level 7 gives 8.
     */
    public String getLevelNext() {
        return user != null ? context.getString(R.string.user_modal_level, String.valueOf(user.currentLevel + 1)) : "";
    }

    public String getEarnings() {
        return user != null ? user.getFormattedTotalEarnings() : null;
    }

    /**
     * The "%,d" pattern groups thousands with the default locale's separator, for example 1234567
     * becomes "1,234,567" in an English locale.
     */
    public String getPointsEarnings() {
        return user != null ? String.format("%,d", user.totalPoints) : null;
    }

    /**
     * Returns "0" instead of null without a user, so a likes counter never shows blank.
     */
    public String getLikes() {
        return user == null ? "0" : String.valueOf(user.mLikeCount);
    }

    public String getFriendsCount() {
        return user != null ? String.valueOf(user.friendsCount) : null;
    }

    public String getWeeklyRank() {
        return user != null ? String.valueOf(user.weeklyRank) : null;
    }

    /**
     * The null check on context makes the click a no-op rather than a crash when no context was
     * supplied.
     */
    public View.OnClickListener onClickGoToProfile() {
        return view -> {
            if(context != null){
                Intent broadcast = new Intent(BROADCAST_SHOWUSERSETTINGS);
                LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
            }
        };
    }

    /**
     * @return true if there's a cta for this user based on the friendship status
     */
    public boolean hasCta() {
        // The current user never gets a CTA. Anyone else gets one while not a friend, while a
        // request is pending, or while one is in flight. shouldShowAddFriendButton applies exactly
        // the same rule.
        if(isCurrentUser()) {
            return false;
        }

        return !isFriendsWithUser() || hasPendingFriendRequest() || isProcessingRequest;
    }

    public boolean shouldShowAddFriendButton(){
        if(isCurrentUser()) {
            return false;
        }

        return !isFriendsWithUser() || hasPendingFriendRequest() || isProcessingRequest;
    }

    /**
     * Creates meaningful copy for the users CTA
     * @return text that's used in the UI on the CTA
     */
    public String getCtaText() {
        // Three outcomes: "add friend" when not a friend and nothing is pending or in flight,
        // "pending" when not a friend but a request exists or is being sent, and null once they
        // are friends.
        if(!isFriendsWithUser() && !hasPendingFriendRequest() && !isProcessingRequest) {
            return context.getString(R.string.add_friend);
        }else if(!isFriendsWithUser() && (hasPendingFriendRequest() || isProcessingRequest)) {
            return context.getString(R.string.friend_pending);
        }

        return null;
    }

    /**
     *  Returns the text to display on invite to hang done
     *
     */
    public String getHangingText() {
        // Only yields text while the current user is in a hang. It returns the invite wording when
        // the shown user is elsewhere or idle, "hanging" when both are on the same hang and
        // channel, and null otherwise.
        if (HangManager.getInstance().isHanging() && (isOnDifferentHang() || !hasActivity()) ) {
            return context.getString(R.string.friend_invite_to_hang);
        } else if (HangManager.getInstance().isHanging() && isOnSameHang()) {
            return context.getString(R.string.hanging);
        } else {
            return null;
        }
    }

    /**
     * Is there an enabled cta for this user based on friendship status?
     *
     * Note: the user doesn't need to be online to add them as a friend but they still must be your friend first
     * @return true if there's an enabled cta for this user
     */
    public boolean isCtaEnabled() {
        // Either adding is possible (not a friend, nothing pending or in flight), or inviting is
        // possible (a friend who is idle or on another hang and not yet invited). Unlike
        // onCtaClick, this invite branch does not check HangManager.isHanging().
        boolean add = !isFriendsWithUser() &&
                      !hasPendingFriendRequest() &&
                      !isProcessingFriendRequest();
        boolean invite = isFriendsWithUser() &&
                         (isOnDifferentHang() || !hasActivity()) &&
                         !alreadyInvited();

        return (add || invite);
    }

    /**
     *  Returns true if the user is the currently logged in user
     */
    public boolean isCurrentUser() {
        if (isLoadingUser()){
            return false;
        }

        // Compares through User.equals against AccountManager's current user; it returns false
        // during loading so the user is not taken for the account owner.
        return user.equals(AccountManager.getInstance().getCurrentUser());
    }

    /**
     * Reads the user's invited flag, which inviteFriend sets through user.inviteUser() once the
     * server accepts an invite.
     */
    public boolean alreadyInvited() {
        return user != null && user.isInvited();
    }

    /**
     * Returns whether the user has potentially joinable activity.
     * A user can be joined if they're online, not already on the
     * hang and the hang they're currently on is either a join-able
     * public hang or one of the privates UserViewMode has knowledge of
     */
    public boolean canJoin() {
        // All of these must hold: online, on a hang other than the current user's, that hang is
        // public or its id is in HangsProvider's members-only set, and the user is not the
        // logged-in account. The provider and its set are null-checked before contains is called.
        return user != null &&
               isOnline() &&
               isOnDifferentHang() &&
               (user.currentHangIsPublic ||
               (HangsProvider.getProvider() != null &&
                HangsProvider.getProvider().getMembersOnlyHangsUserHasAccessTo() != null &&
                !TextUtils.isEmpty(user.currentHangId) &&
                HangsProvider.getProvider().getMembersOnlyHangsUserHasAccessTo().contains(user.currentHangId))) &&
                !user.id.equals(AccountManager.getInstance().getCurrentUser().id);
    }

    /*  Returns true if the user is online and currently in a hang */
    public boolean hasActivity() {
        // Online with a non-empty current hang id; the loading flag and the null check come first
        // so isOnline never runs without a user.
        return !isLoadingUser &&
               user != null &&
               isOnline() &&
               !TextUtils.isEmpty(user.currentHangId);
    }

    /**
     * Falls back to this user's own avatar when the hang carries no owner avatar.
     */
    public String getHangOwnerAvatar() {
        if(!hasActivity()) {
            return null;
        }

        return TextUtils.isEmpty(user.currentHangOwnerAvatar) ? getAvatar() : user.currentHangOwnerAvatar;
    }

    /**
     * Requires both the hang id and the channel id to match HangManager's current hang. A user in
     * another channel of the same hang therefore counts as being on a different hang.
     */
    public boolean isOnSameHang() {
        Hang hang = HangManager.getInstance().currentHang();
        return !isLoadingUser &&
                user != null &&
                hasActivity() &&
                hang != null &&
                !TextUtils.isEmpty(user.currentHangId) &&
                !TextUtils.isEmpty(user.currentChannelId) &&
                user.currentHangId.equals(hang.id) &&
                user.currentChannelId.equals(hang.channel.id);
    }

    /**
     * False when the user has no activity, which is why callers pair it with !hasActivity() to
     * mean "elsewhere or idle".
     */
    public boolean isOnDifferentHang() {
        return hasActivity() && !isOnSameHang();
    }

    /**
     * Returns true if there is a friendship between the current logged in users
     * and the user for this view model
     * @return truth of friendship with this user
     */
    public boolean isFriendsWithUser() {
        return !isLoadingUser() && user != null && user.isFriendOfCurrentUser;
    }

    /**
     * True while a load is running or the user is null; getters that call this first can safely
     * dereference user afterwards.
     */
    public boolean isLoadingUser() {
        return isLoadingUser || user == null;
    }

    public boolean isProcessingFriendRequest() {
        return isProcessingRequest;
    }

    public boolean hasPendingFriendRequest() {
        // Set true by addFriend's successful response and false by any failure there.
        return !isLoadingUser() && user.hasPendingFriendRequest;
    }

    /**
     * Only "offline" and "online" produce text; any other status, including "unknown", gives "".
     * An online user with an activity that has both a name and a permission gets one of three
     * watching texts: public when the permission matches "Public" in any case, then private-mine
     * when the user owns the hang, otherwise private-others.
     */
    public String getActivity() {
        if(isLoadingUser()) {
            return "";
        }

        switch (user.status) {
            case "offline":
                return context.getString(R.string.offline);

            case "online":
                if (hasActivity() && user.currentHangName != null && user.currentHangPermissions != null) {
                    if (user.currentHangPermissions.equalsIgnoreCase("Public")) {
                        return context.getString(R.string.friend_watching_public, user.currentHangName);
                    } else if(user.id != null && user.id.equals(user.currentHangOwnerId)) {
                        return context.getString(R.string.friend_watching_private_mine, user.currentHangName);
                    } else {
                        return context.getString(R.string.friend_watching_private_others, user.currentHangName);
                    }
                }

                return context.getString(R.string.online);

            default:
                return "";
        }
    }

    /**
     * Public hangs format the hang name into the global-name resource; both private branches
     * format the owner's name into the same hang_name resource.
     */
    public String getHangName() {
        if(isLoadingUser() || user == null) {
            return "";
        }

        if (hasActivity()) {
            if ("Public".equalsIgnoreCase(user.currentHangPermissions)) {
                return context.getString(R.string.hang_global_name,  user.currentHangName);
            } else if(user.id != null && user.id.equals(user.currentHangOwnerId)) {
                return context.getString(R.string.hang_name, user.currentHangOwnerName);
            } else {
                return context.getString(R.string.hang_name, user.currentHangOwnerName);
            }
        }

        return "";
    }


    private void initialize() {

    }


    /**
     * Sets the loading flag and notifies first, so views switch to their loading state before the
     * request is enqueued.
     */
    private void loadUser(String userId) {
        isLoadingUser = true;
        notifyChange();
        AppLog.d("pingstothor", "calling getUser from userviewmodel");
        // Fetch the fresh user
        UserApi api = ThorApiClient.getClient().create(UserApi.class);
        api.getUser(userId).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                isLoadingUser = false;
                // The user is replaced before the success check; Retrofit gives a null body for
                // unsuccessful responses, so an error leaves user null and isLoadingUser() keeps
                // reporting loading.
                user = response.body();
                if (response.isSuccessful() && user != null) {
                    if (user!=null && user.isFriendOfCurrentUser){
                        // Friends whose status comes back as "unknown" take their state from
                        // FriendsPresence's online-friend data for the same id.
                        if ("unknown".equals(user.status)){
                            // Get the status of the friend from the data loaded in the FriendsPresence
                            User userState = FriendsPresence.getInstance().getOnlineFriendWithId(user.id);
                            user.updateUserState(userState);
                        }
                    }
                    notifyChange();
                    listener.onUserLoaded();
                } else {
                    if (listener != null)
                        listener.onUserLoadError();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                isLoadingUser = false;

                if (listener != null)
                    listener.onUserLoadError();
            }
        });

    }

    // Button Listeners
    // --------------------------------------------------------------------------------------------
    public View.OnClickListener onCtaClick() {
        // A single button serving two purposes: add the user when nothing is pending or in flight,
        // otherwise invite them when the current user is in a hang, the shown user is elsewhere or
        // idle, and no invite was sent yet. In any other state the tap does nothing.
        return view -> {
            if (!isFriendsWithUser() && !hasPendingFriendRequest() && !isProcessingRequest) {
                addFriend();
            } else if (HangManager.getInstance().isHanging() && (isOnDifferentHang() || !hasActivity()) && !alreadyInvited()) {
                inviteFriend();
            }
        };
    }

    /**
     * True only when the logged-in account owns at least one hang according to HangsProvider and
     * the shown user has a different non-empty username, compared without case; every missing
     * piece yields false.
     */
    public boolean doesUserOwnHangs() {
        if ( HangsProvider.getProvider() != null &&
             AccountManager.getInstance().getCurrentUser() != null &&
             AccountManager.getInstance().getCurrentUser().username != null &&
             HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username) != null) {
            if(user!=null && !TextUtils.isEmpty(user.username) && !user.username.equalsIgnoreCase(AccountManager.getInstance().getCurrentUser().username)) {
                if (HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).size() > 0 ){
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the name of the first hang the account owns; it returns "" when the provider, the
     * account, its username or the owned list is missing, or when the list is empty.
     */
    public String getTextForInviteToHangBtn() {
        if(HangsProvider.getProvider() != null &&
           AccountManager.getInstance().getCurrentUser() != null &&
           AccountManager.getInstance().getCurrentUser().username != null &&
           HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username) != null) {

            if (HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).size() >= 1) {
                return String.format(AndroidUtils.getStringResources(context, R.string.friend_invite_to_pvt_hang), HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).get(0).name);
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Dismisses the modal first through onCancel, then invites the shown user, by username, into
     * the first hang the logged-in account owns. The response code picks the toast: 200 with a
     * body means success, 400, 401, 402 and 403 each have their own message, and anything else
     * falls back to the generic one.
     */
    public View.OnClickListener onInviteToHangClick() {

        return view -> {
            if (listener != null)
                listener.onCancel();

            if (AccountManager.getInstance().getCurrentUser() != null &&
                    AccountManager.getInstance().getCurrentUser().username != null &&
                    HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).size() >= 1) {
                String hangId = HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).get(0).id;
                String hangName= HangsProvider.getProvider().getHangsOwnedByUser(AccountManager.getInstance().getCurrentUser().username).get(0).name;
                // inviteeName holds the shown user's username, which is sent as the invitee.
                String inviteeName = user.username;

                if (hangId != null) {
                    HangsApi apiService = ThorApiClient.getClient().create(HangsApi.class);
                    Call<ResponseBody> calls = apiService.inviteUserToHang(new HangsApi.RequestInviteUserToHang(hangId, inviteeName));
                    calls.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.code() == 200 && response.body() != null) {
                                Toast.makeText(context, inviteeName + " has now been invited to the hang: "
                                        + hangName, Toast.LENGTH_SHORT).show();
                            } else if (response.code() == 400) {
                                Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();
                                AppLog.e(TAG, "Bad Request");
                            } else if (response.code() == 401) {
                                Toast.makeText(context, "The hang " + hangName + " does not exist", Toast.LENGTH_SHORT).show();
                                AppLog.e(TAG, "Hang does not exist");
                            } else if (response.code() == 402) {
                                Toast.makeText(context, inviteeName + " no longer exists", Toast.LENGTH_SHORT).show();
                                AppLog.e(TAG, "User Name does not exist");
                            } else if (response.code() == 403) {
                                Toast.makeText(context, "Cannot invite. You are not the owner of this hang", Toast.LENGTH_SHORT).show();
                                AppLog.e(TAG, "Cannot invite. You are not the owner of this hang");
                            } else {
                                Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();
                                AppLog.e(TAG, "Could not send Invite");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // The generic error message is shown on failure
                            Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();
                            AppLog.e(TAG, "(onResponse) Could not send Invite. Reason: " + t);
                        }
                    });
                } else {
                    AppLog.e(TAG, "(getHangInfo) Lack of HangId to send invite");
                }
            } else {
                Toast.makeText(context, "Could not send Invite", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Dismisses first, then stops for a loading user, the account's own profile, an in-flight
     * request or a logged-out session. On API level 21 and up the confirm dialog uses the Material
     * alert theme; Yes calls reportUser.
     */
    public View.OnClickListener onClickReport() {
        return view -> {
            if (listener != null)
                listener.onCancel();

            if (isLoadingUser() || isCurrentUser() || isProcessingRequest || !AccountManager.getInstance().isLoggedIn()) {
                return;
            }

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(context.getString(R.string.user_modal_report_user))
                    .setMessage(context.getString(R.string.user_modal_report_confirm))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            reportUser();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

        };
    }

    public View.OnClickListener onMoreOptionsClicked() {
        return view -> {
                if (listener != null)
                    listener.onUserOptionsClicked(user);
            };
    }

    public View.OnClickListener onClickCancel() {
        return view -> {
                if (listener != null)
                    listener.onCancel();
            };
    }

    /**
     * Checks the user's fields directly, so it only sends when the user exists, is neither a
     * friend nor pending, no request is in flight, and the session is logged in.
     */
    public View.OnClickListener onClickAdd() {
        return view -> {
                if (user == null || user.isFriendOfCurrentUser || isProcessingRequest || user.hasPendingFriendRequest || !AccountManager.getInstance().isLoggedIn()) {
                    return;
                }

                addFriend();
            };
    }

    /**
     * Dismisses first, then only proceeds for a friend with nothing pending or in flight and a
     * logged-in session; the confirm dialog's Yes runs removeFriend.
     */
    public View.OnClickListener onClickRemove() {
        return view -> {
            if (listener != null)
                listener.onCancel();

            if (user == null || !user.isFriendOfCurrentUser || isProcessingRequest || user.hasPendingFriendRequest || !AccountManager.getInstance().isLoggedIn()) {
                return;
            }

            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
            } else {
                builder = new AlertDialog.Builder(context);
            }
            builder.setTitle(context.getString(R.string.user_modal_remove_friend))
                    .setMessage(context.getString(R.string.user_modal_remove_friend_confirm))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            removeFriend();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            };
    }

    public View.OnClickListener onRedeemButtonClicked(){
        return view -> {
            listener.onRedeemButtonClicked();
        };
    }

    // --------------------------------------------------------------------------------------------

    private void addFriend() {
        // The request goes from the logged-in account's id to the shown user's id; setting the
        // flag and notifying before the call turns the CTA to "pending" and blocks repeat taps.
        String fromUserId = AccountManager.getInstance().getCurrentUser().id;
        String toUserId = user.id;

        isProcessingRequest = true;
        notifyChange();

        FriendRequestApi.CreateFriendRequest requestBody = new FriendRequestApi.CreateFriendRequest(fromUserId, toUserId);
        Call<FriendRequest> requestCall = ThorApiClient.getClient()
                .create(FriendRequestApi.class)
                .createFriendRequest(requestBody);

        requestCall.enqueue(new Callback<FriendRequest>() {
            @Override
            public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                isProcessingRequest = false;

                // success
                if (response.isSuccessful() && response.body() != null) {
                    // Success marks the request as pending, which keeps the CTA showing "pending"
                    // after the in-flight flag clears.
                    user.hasPendingFriendRequest = true;
                } else {
                    user.hasPendingFriendRequest = false;
                    // The status message is the fallback text; it is replaced by the error body's
                    // text unless reading that body throws an IOException.
                    String errorMessage = response.message();

                    try {
                        errorMessage = response.errorBody().string();
                    } catch (IOException e) {
                        // nothing
                    }

                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }

                notifyChange();
            }

            @Override
            public void onFailure(Call<FriendRequest> call, Throwable t) {
                isProcessingRequest = false;
                user.hasPendingFriendRequest = false;
                notifyChange();
                Toast.makeText(context, context.getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Blocks further friend actions while the unfriend call runs, using the same in-flight flag as
     * addFriend.
     */
    private void removeFriend() {
        isProcessingRequest = true;
        notifyChange();

        FriendRequestApi.UnfriendRequest requestBody = new FriendRequestApi.UnfriendRequest(user.id);
        Call<ResponseBody> requestCall = ThorApiClient.getClient()
                                                      .create(FriendRequestApi.class)
                                                      .unfriend(requestBody);

        requestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isProcessingRequest = false;

                // success
                if (response.isSuccessful() && response.body() != null) {
                    // On success the friendship flag is cleared and FriendsPresence refreshes its
                    // online-friend data, so other screens stop listing this user.
                    if (user != null)
                        user.isFriendOfCurrentUser = false;

                    FriendsPresence.getInstance().refreshOnlineFriends();
                } else {
                    String errorMessage = response.message();

                    try {
                        errorMessage = response.errorBody().string();
                    } catch (IOException e) {
                        // nothing
                    }

                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }

                notifyChange();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isProcessingRequest = false;
                // A transport failure clears the pending flag but leaves isFriendOfCurrentUser
                // unchanged, so the user still shows as a friend.
                user.hasPendingFriendRequest = false;
                notifyChange();
                Toast.makeText(context, context.getString(R.string.user_modal_remove_friend_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void reportUser() {
        // Nothing is sent for an empty id.
        if (TextUtils.isEmpty(user.id)) {
            return;
        }

        UserApi api = ThorApiClient.getClient().create(UserApi.class);
        Call<ResponseBody> call = api.reportWIthoutDetails(user.id);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Showing a dialog or toast after the context's window is gone throws, so both
                // callbacks wrap their UI calls and only log the exception.
                try {
                    if (response.isSuccessful()) {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(context);
                        }
                        builder.setTitle(context.getString(R.string.user_modal_report_success_title))
                                .setMessage(context.getString(R.string.user_modal_report_success))
                                .setPositiveButton(R.string.welvanex_sdk_ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // do nothing
                                    }
                                })
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show();
                    } else {
                        Toast.makeText(context, context.getString(R.string.user_modal_report_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppLog.e(TAG, "(onResponse): Alert Dialog or Toast not shown as the activity had already finished by the time the response came");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    Toast.makeText(context, context.getString(R.string.user_modal_report_fail), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    AppLog.e(TAG, "(onFailure) - Toast not shown as the activity had already finished by the time the response came");
                }

            }
        });
    }

    /**
     * Copies the presence state from an incoming user into the held one and refreshes the
     * bindings; it is ignored while no user is held or when null is passed.
     */
    public void updateUserPresence(User user) {
        if(this.user != null && user != null){
            this.user.updateUserState(user);
            notifyChange();
        }
    }

    private void inviteFriend() {
        // The user is marked invited once the server accepts the invite, so a failed one can be
        // sent again. A second tap stops here while the first invite is still in flight.
        if (alreadyInvited() || isProcessingRequest) {
            return;
        }

        // The id is captured before the call so the request and the callback refer to the same
        // user.
        String userId = user.id;

        isProcessingRequest = true;
        notifyChange();

        // Needs a current hang from HangManager; the invite body carries that hang's id and its
        // channel title, and the user id is passed alongside it.
        Hang hang = HangManager.getInstance().currentHang();
        UserApi.UserInvite requestBody = new UserApi.UserInvite(hang.id, hang.channel.title);
        Call<ResponseBody> requestCall = ThorApiClient.getClient().create(UserApi.class)
                .inviteUser(requestBody, userId);

        requestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isProcessingRequest = false;
                if (response.isSuccessful() && response.body() != null) {
                    // Marking the user invited makes alreadyInvited() true, which disables the
                    // invite CTA and stops repeat sends.
                    user.inviteUser();
                    AppLog.e(TAG, "(inviteFriend) successful");
                } else {
                    String errorMessage = response.message();
                    try {
                        errorMessage = response.errorBody().string();
                    } catch (IOException e) { }

                    AppLog.e(TAG, "(inviteFriend) error: " + errorMessage);
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                notifyChange();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failure only clears the flag, so the invite can be tried again.
                isProcessingRequest = false;
                notifyChange();
                Toast.makeText(context, context.getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("friend_id", userId);
    }

    /**
     * Reloads only for a non-empty id when no load and no friend or invite call is in flight, so a
     * new response cannot overwrite the user while another request is still pending.
     */
    public void refreshUser(String userId){
        if(!TextUtils.isEmpty(userId) && !isLoadingUser && !isProcessingRequest)
            loadUser(userId);
    }
}
