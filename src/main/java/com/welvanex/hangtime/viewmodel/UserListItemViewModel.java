/*
 * Presents one user in a list for data binding. Getters work out the avatar, display name, online
 * state, activity text and border color from the User plus the account, hang manager, presence and
 * hangs-provider singletons. Click factories return listeners that either forward to the
 * UserViewModelListener or start Retrofit calls to add a friend, remove a friend or send a hang
 * invite. Each network call sets isProcessingRequest and calls notifyChange before it is queued,
 * and clears the flag in its callbacks. Results are written back into the User object itself. Most
 * getters assume user is non-null; only getUserId, getLevel and canJoin check for null.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.ProfileActivity;
import com.welvanex.hangtime.api.FriendRequestApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.UserApi;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.presence.HangPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")
public class UserListItemViewModel extends BaseObservable {

    private static final String TAG = UserListItemViewModel.class.getSimpleName();
    protected Context context;
    protected User user;
    protected UserViewModelListener listener;
    private boolean hideButtons;
    private boolean isProcessingRequest;

    public UserListItemViewModel(Context context, UserViewModelListener listener, User user) {
        this.context = context;
        this.user = user;
        this.listener = listener;
        // Only friends whose status is "unknown" are resolved here, from FriendsPresence. The
        // status is written into the User itself, so getActivity, isOnline and getUserColor later
        // see "online" or "offline" rather than "unknown".
        if(this.user != null && this.user.isFriendOfCurrentUser && "unknown".equals(this.user.status)) {
            this.user.status = FriendsPresence.getInstance().isFriendOnline(this.user) ? "online" : "offline";
        }
    }

    public interface UserViewModelListener {
        void onUserSelected(User user);
        void onUserOptionsClicked(User user);
        void onHangSelected(String hangId, String hangName);
    }

    public String getAvatar() {
        // Tries avatar index 1 first, then 0, then 2; returns null when all three are empty.
        if (!TextUtils.isEmpty(user.getAvatarUrl(1))) {
            return user.getAvatarUrl(1);
        } else if (!TextUtils.isEmpty(user.getAvatarUrl(0))) {
            return user.getAvatarUrl(0);
        } else if (!TextUtils.isEmpty(user.getAvatarUrl(2))) {
            return user.getAvatarUrl(2);
        }
        return null;
    }

    public String getUserId() {
        return (user != null && !TextUtils.isEmpty(user.id)) ? user.id : null;
    }


    public String getName() {
        // Friends always show their username, even when fullName is set; non-friends show fullName
        // when it is non-empty and the username otherwise.
        return (!user.isFriendOfCurrentUser && !TextUtils.isEmpty(user.fullName)) ? user.fullName : user.username;
    }

    public String getLevel() {
        return user !=null ? String.valueOf(user.currentLevel) : null;
    }

    public boolean isOnline() {
        return user.status.equals("online");
    }

    public boolean isCurrentUser() {
        // Compares through User.equals with the logged-in account's user.
        return user.equals(AccountManager.getInstance().getCurrentUser());
    }

    public boolean shouldHideButtons() {
        return hideButtons;
    }

    public boolean isInvited() {
        return user.isInvited();
    }

    public boolean canJoin() {
        // Every part must hold: the user and current user exist, the user is online and on a hang
        // other than ours, and that hang is either a members-only hang we can access or public
        // (flag set, or permissions equal to "Public" in any case). The user must also not be us.
        // Example: an online user on a public hang while we sit on another hang gives true; on our
        // own hang isOnDifferentHang fails and it gives false. The current-user null check comes
        // first, which keeps the final id comparison from dereferencing null.
        return user != null && AccountManager.getInstance().getCurrentUser() != null &&
                isOnline() &&
                isOnDifferentHang() &&
                (
                    //They belong to one of the current user's memberships
                    (HangsProvider.getProvider() != null && HangsProvider.getProvider().getMembersOnlyHangsUserHasAccessTo() != null
                            && !TextUtils.isEmpty(user.currentHangId)
                            && HangsProvider.getProvider().getMembersOnlyHangsUserHasAccessTo().contains(user.currentHangId))
                    ||
                    //Or they are on a public hang
                    user.currentHangIsPublic || "Public".equalsIgnoreCase(user.currentHangPermissions)
                )
                &&
                //it's not the current user
                (!user.id.equals(AccountManager.getInstance().getCurrentUser().id));
    }

    public boolean hasActivity() {
        // Activity means only that a channel id is set; the hang id is not looked at.
        if (TextUtils.isEmpty(user.currentChannelId)) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isOnSameHang() {
        /*
        True only if the current user is hanging and this user is on the
        same channel and hang.
         */
        boolean result = false;
        // Requires that we are hanging and that the user has both ids; then the channel id and the
        // hang id must both match our current hang.
        if (hasActivity() && HangManager.getInstance().isHanging() && !TextUtils.isEmpty(user.currentHangId) && !TextUtils.isEmpty(user.currentChannelId)) {
            Hang currentHang = HangManager.getInstance().currentHang();
            if (currentHang != null && user.currentChannelId.equals(currentHang.channel.id) && user.currentHangId.equals(currentHang.id)) {
                result = true;
            }
        }

        return result;
    }

    public boolean isOnDifferentHang() {
        // Also true when the user has a channel while we are not hanging at all, because
        // isOnSameHang then gives false.
        return hasActivity() && !isOnSameHang();
    }

    public boolean isFriendsWithUser() {
        return user.isFriendOfCurrentUser;
    }

    public boolean isProcessingFriendRequest() {
        return isProcessingRequest;
    }

    public boolean hasPendingFriendRequest() {
        return user.hasPendingFriendRequest;
    }

    public String getActivity() {
        String activity = "";
        // Any status other than the three cases leaves activity as "".
        switch (user.status) {
            case "unknown":
                // If the user's status is unknown we don't know what to display so gracefully reflect that.
                return "";
            case "online":

                // What to show depends on two things:
                //  * Are they doing something new?
                //  * Are we allowed to see details?

                // Should have a registered hang (and thus a channel)
                if (hasActivity() && user.currentHangPermissions != null && !TextUtils.isEmpty(user.currentChannelTitle) && !TextUtils.isEmpty(user.currentHangName)) {
                    String publicPresense;
                    publicPresense = context.getString(R.string.friend_watching_public, user.currentChannelTitle, user.currentHangName);
                    activity = publicPresense;
                } else {
                    activity = context.getString(R.string.online);
                }

                break;
            case "offline":
                activity = context.getString(R.string.offline);
                break;
            default:
                break;
        }
        return activity;
    }

    public int getUserColor() {
        int userColor;
        // As a regex, the literal "online" acts as an exact match. Online users get a color from
        // HangPresence, keyed by our current hang id, or by null when we are not hanging. Everyone
        // else gets PinkishGrey from the current theme.
        if(user.status.matches("online")) {
            Hang hang = HangManager.getInstance().currentHang();
            String hangId = null;
            if(hang != null && HangManager.getInstance().isHanging()) {
                hangId = hang.id;
            }
            userColor = HangPresence.getInstance().getUserColor(hangId, user.id);
        } else {
            userColor = ResourcesCompat.getColor(context.getResources(), R.color.PinkishGrey, context.getTheme());
        }
        return userColor;
    }

    /**
     * Applies to CircleImageView android:src bound to an int. It sets only the border color, so
     * getUserColor drives the avatar ring rather than the image.
     */
    @BindingAdapter({"android:src"})
    public static void loadColor(CircleImageView imageView, int userColor) {
        imageView.setBorderColor(userColor);

    }

    public View.OnClickListener onClickGoToProfile() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ProfileActivity through newInstance(context); this user is not passed
                // along.
                context.startActivity(ProfileActivity.newInstance(context));
            }
        };
    }

    public View.OnClickListener onClickUser() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onUserSelected(user);
                }
            }
        };
    }

    public View.OnClickListener onClickAdd() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard ignores clicks for friends, users with a pending request, users with a
                // call already in flight, or when logged out. Because addFriend sets
                // isProcessingRequest at once, repeated taps send only one request.
                if (!user.isFriendOfCurrentUser && !isProcessingRequest && !user.hasPendingFriendRequest && AccountManager.getInstance().isLoggedIn()) {
                    addFriend();
                }
            }
        };
    }

    public View.OnClickListener onClickRemove() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the add guard for existing friends. Removal starts only from the
                // dialog's positive button; cancel does nothing.
                if (user.isFriendOfCurrentUser && !isProcessingRequest && !user.hasPendingFriendRequest && AccountManager.getInstance().isLoggedIn()) {
                    AlertDialog.Builder builder;
                    // API 21 and above use the framework Material alert theme; older devices use
                    // the builder's default theme.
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

                }
            }
        };
    }

    public View.OnClickListener onClickJoin() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a channel (hasActivity) and a hang id. The listener receives the hang id
                // and name and decides what joining means.
                if (hasActivity() && !TextUtils.isEmpty(user.currentHangId) && listener != null) {
                    listener.onHangSelected(user.currentHangId, user.currentHangName);
                }
            }
        };
    }

    public View.OnClickListener onClickInvite() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only if the user is not yet invited. The view is disabled,
                // greyed and the user marked invited at once on every click, without waiting for
                // the response, and a failed call undoes none of this.
                if (!user.isInvited()) {
                    inviteFriend();
                }

                v.setClickable(false);
                v.setEnabled(false);
                v.setBackgroundColor(ContextCompat.getColor(context, R.color.greyedOutButton));

                user.inviteUser();
            }
        };
    }

    public View.OnClickListener onMoreOptionsClicked() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onUserOptionsClicked(user);
                }
            }
        };
    }


    private void goToHang() {
        if (HangManager.getInstance().isHanging()) {
            HangManager.getInstance().finishHang();
        }
        String id = user.currentHangId;
    }

    private void addFriend() {
        // Needs a logged-in current user, which onClickAdd checks. The flag and notifyChange come
        // before the call is queued, so bound views can show the busy state right away.
        String fromId = AccountManager.getInstance().getCurrentUser().id;
        String toId = user.id;
        isProcessingRequest = true;
        notifyChange();
        FriendRequestApi api = ThorApiClient.getClient().create(FriendRequestApi.class);
        FriendRequestApi.CreateFriendRequest request = new FriendRequestApi.CreateFriendRequest(fromId, toId);
        Call<FriendRequest> call = api.createFriendRequest(request);
        call.enqueue(new Callback<FriendRequest>() {
            @Override
            public void onResponse(Call<FriendRequest> call, Response<FriendRequest> response) {
                // The flag is cleared on every response. Success marks a pending request; any
                // other response clears it and shows the error body text in a toast, keeping the
                // HTTP message if reading the body throws IOException.
                isProcessingRequest = false;

                if (response.isSuccessful() && response.body() != null) {
                    user.hasPendingFriendRequest = true;
                } else {
                    user.hasPendingFriendRequest = false;
                    String errorMessage = response.message();
                    try {
                        errorMessage = response.errorBody().string();
                    } catch (IOException e) {
                        // keep the response message
                    }
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                notifyChange();
            }

            @Override
            public void onFailure(Call<FriendRequest> call, Throwable t) {
                // Reached when no HTTP response arrives; it resets the same state as an error
                // response but shows the generic connection error.
                isProcessingRequest = false;
                user.hasPendingFriendRequest = false;
                notifyChange();
                Toast.makeText(context, context.getString(R.string.error_internet_connection), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void removeFriend() {
        isProcessingRequest = true;
        notifyChange();
        FriendRequestApi api = ThorApiClient.getClient().create(FriendRequestApi.class);
        // The unfriend body carries only the target user's id; the current user is not sent.
        Call<ResponseBody> call = api.unfriend(new FriendRequestApi.UnfriendRequest(user.id));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                isProcessingRequest = false;

                if (response.isSuccessful() && response.body() != null) {
                    // On success the user is marked as no longer a friend, and online-friend
                    // presence is refreshed. The pending-request flag is left as it was.
                    user.isFriendOfCurrentUser = false;

                    FriendsPresence.getInstance().refreshOnlineFriends();
                } else {
                    String errorMessage = response.message();
                    try {
                        errorMessage = response.errorBody().string();
                    } catch (IOException e) {
                        // keep the response message
                    }
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
                notifyChange();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Resets the pending flag as addFriend does and shows the remove-friend error
                // string.
                isProcessingRequest = false;
                user.hasPendingFriendRequest = false;
                notifyChange();
                Toast.makeText(context, context.getString(R.string.user_modal_remove_friend_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void inviteFriend() {
        String guestId = user.id;
        isProcessingRequest = true;
        notifyChange();

        // Needs a current hang. Its id and its channel title go into the invite body, while the
        // guest id is passed as a separate argument.
        Hang currentHang = HangManager.getInstance().currentHang();

        UserApi userApi = ThorApiClient.getClient().create(UserApi.class);
        UserApi.UserInvite userInvite = new UserApi.UserInvite(currentHang.id, currentHang.channel.title);
        Call<ResponseBody> call = userApi.inviteUser(userInvite, guestId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Here notifyChange runs before the response is checked. Success is only logged;
                // error responses are also shown in a toast, using the same body-or-message
                // fallback as the friend calls.
                isProcessingRequest = false;
                notifyChange();
                if (response.isSuccessful() && response.body() != null) {
                    AppLog.e(TAG, "(inviteFriend) successful");
                } else {
                    String errorMessage = response.message();
                    try {
                        errorMessage = response.errorBody().string();
                    } catch (IOException e) {
                        // keep the response message
                    }
                    AppLog.e(TAG, "(inviteFriend) error: " + errorMessage);
                    Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures only clear the busy flag and refresh bindings; nothing is
                // shown to the user.
                isProcessingRequest = false;
                notifyChange();
                //Failures are not shown to the user.
                return;
            }
        });

        Map<String,String> args = new HashMap<>();
        args.put("friend_id", guestId);
    }
}
