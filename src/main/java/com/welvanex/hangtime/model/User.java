/*
 * Holds a user's profile, points, balances and presence fields as Gson fills them from server
 * JSON. getStateMap writes a subset of those keys into a map, fromJson reads such a map's JSON or
 * a full server object back into a User, and updateUserState copies only the presence fields onto
 * an existing instance. Parcelling and clone both go through a JSON round trip with the shared
 * GSON and then copy mInvited by hand, because Gson skips transient fields. Equality and hashing
 * rest on id alone.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.ppv.data.models.cheers.UserNotificationSettings;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Thor user filled by Gson through the SerializedName keys. The same keys form the PubNub presence
 * state (getStateMap), so fromJson reads a state back into a User. It is parcelled as its JSON and
 * stored Java-serialised by AccountManager.
 */
public class User implements Parcelable, Serializable, Cloneable {

    /**
     * Declared explicitly so the serialised form's version does not come from the computed
     * default, which changes with most edits to the class.
     */
    static final long serialVersionUID = 1L;
    /**
     * One Gson instance serves the creator, fromJson, clone and writeToParcel; Gson instances are
     * thread-safe, so sharing it is fine.
     */
    private static final Gson GSON = new Gson();

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            // The parcel holds the JSON string first and then one byte for mInvited, the order
            // writeToParcel uses; reading in another order would misread both.
            User user = GSON.fromJson(in.readString(), User.class);
            user.mInvited = in.readByte() != 0;
            return user;
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // Fields
    ///////////////////////////////////////////////////////////////////////////

    public String id;
    public String username;
    @SerializedName("full_name")
    public String fullName;
    public String email;
    @SerializedName("facebook_id")
    public String facebookId;
    @SerializedName("profile_image_75x75")
    public String avatarSmall;
    @SerializedName("profile_image_150x150")
    public String avatarMedium;
    @SerializedName("profile_image")
    public String avatarOrig;
    public String status;

    @SerializedName("current_channel_id")
    public String currentChannelId;
    @SerializedName("current_channel_title")
    public String currentChannelTitle;
    @SerializedName("current_hang_id")
    public String currentHangId;
    @SerializedName("current_hang_is_public")
    public boolean currentHangIsPublic;
    @SerializedName("current_hang_name")
    public String currentHangName;
    @SerializedName("current_hang_owner_avatar")
    public String currentHangOwnerAvatar;
    @SerializedName("current_hang_owner_id")
    public String currentHangOwnerId;
    @SerializedName("current_hang_owner_name")
    public String currentHangOwnerName;
    @SerializedName("current_hang_permissions")
    public String currentHangPermissions;

    @SerializedName("current_level")
    public int currentLevel;
    @SerializedName("level_progress")
    public int levelProgress;
    @SerializedName("total_level_points")
    public int totalLevelPoints;
    @SerializedName("total_points")
    public long totalPoints;
    @SerializedName("points_available")
    public long pointsAvailable;
    @SerializedName("cash_balance")
    public double cashBalance;
    @SerializedName("total_earnings")
    public double totalEarnings;
    @SerializedName("weekly_rank")
    public int weeklyRank;
    @SerializedName("friends_count")
    public int friendsCount;
    @SerializedName("freebies_count")
    public int freebiesCount;
    @SerializedName("unread_notifications_count")
    public int unreadNotifsCount;
    @SerializedName("like_count")
    public int mLikeCount;
    @SerializedName("chat_monikers")
    public List<String> mMoniker;

    @SerializedName("has_pending_friend_request")
    public boolean hasPendingFriendRequest;
    @SerializedName("is_friend")
    public boolean isFriendOfCurrentUser;
    @SerializedName("email_verified")
    public boolean isEmailVerified;
    @SerializedName("is_facebook_user")
    public boolean isFacebookUser;
    @SerializedName("sms_verified")
    public boolean isPhoneVerified;
    @SerializedName("subscription_type")
    public String subscriptionType;
    @SerializedName("notification_settings")
    public UserNotificationSettings notificationSettings;

    // Set locally once an invite to the current hang went out; not sent to or read from the server.
    private transient boolean mInvited;

    public User() { }

    ///////////////////////////////////////////////////////////////////////////
    // JSON
    ///////////////////////////////////////////////////////////////////////////

    /**
     * A presence state or server object to a User; null for a missing or unreadable element.
     */
    public static User fromJson(JsonElement json) {
        // A missing element, JSON null, array or primitive gives null before Gson is asked.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        try {
            return GSON.fromJson(json, User.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The presence state published for this user while in the given hang (or null for none).
     */
    public HashMap<String, Object> getStateMap(Hang hang) {
        // The keys match the fields' SerializedName values, so the map's JSON read through
        // fromJson refills those same fields. id, username, both smaller avatars and the level are
        // always put, even when null.
        HashMap<String, Object> state = new HashMap<>();
        state.put("id", id);
        state.put("username", username);
        state.put("profile_image_75x75", avatarSmall);
        state.put("profile_image_150x150", avatarMedium);
        state.put("current_level", currentLevel);
        // Without a hang the current_hang keys are left out, so a reader gets null or false for
        // them; owner and channel keys are likewise skipped when those objects are null.
        if (hang != null) {
            state.put("current_hang_id", hang.id);
            state.put("current_hang_name", hang.name);
            state.put("current_hang_is_public", hang.isPublic());
            state.put("current_hang_permissions", hang.permissions);
            if (hang.owner != null) {
                state.put("current_hang_owner_id", hang.owner.id);
                state.put("current_hang_owner_name", hang.owner.username);
                state.put("current_hang_owner_avatar", hang.owner.avatarSmall);
            }
            if (hang.channel != null) {
                state.put("current_channel_id", hang.channel.id);
                state.put("current_channel_title", hang.channel.title);
            }
        }
        return state;
    }

    /**
     * Takes the presence part (status and where the user hangs) from another copy of this user.
     */
    public void updateUserState(User state) {
        // A null state leaves this user unchanged.
        if (state == null) {
            return;
        }
        // Only status and the current channel and hang fields are replaced; profile, points,
        // counts and flags keep their values.
        status = state.status;
        currentChannelId = state.currentChannelId;
        currentChannelTitle = state.currentChannelTitle;
        currentHangId = state.currentHangId;
        currentHangIsPublic = state.currentHangIsPublic;
        currentHangName = state.currentHangName;
        currentHangOwnerAvatar = state.currentHangOwnerAvatar;
        currentHangOwnerId = state.currentHangOwnerId;
        currentHangOwnerName = state.currentHangOwnerName;
        currentHangPermissions = state.currentHangPermissions;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Getters
    ///////////////////////////////////////////////////////////////////////////

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Size 0 small, 1 medium, 2 original. A missing size falls back to the next available one.
     */
    public String getAvatarUrl(int size) {
        // The array index is the size argument.
        String[] urls = {avatarSmall, avatarMedium, avatarOrig};
        // The start is clamped to 0..2, so 5 starts at 2 and -1 at 0, and i wraps through all
        // three. Example: size 1 with an empty medium avatar returns the original; size 2 with an
        // empty original wraps around to the small one. The result is null only when all three are
        // empty.
        for (int i = Math.max(0, Math.min(size, 2)), n = 0; n < 3; i = (i + 1) % 3, n++) {
            if (!TextUtils.isEmpty(urls[i])) {
                return urls[i];
            }
        }
        return null;
    }

    public double getCashBalance() {
        return cashBalance;
    }

    public String getFormattedCashBalance() {
        // Locale.US fixes "." as the decimal sign and "," for grouping whatever the device locale
        // is: 1234.5 gives "$1,234.50" and -5 gives "$-5.00".
        return String.format(Locale.US, "$%,.2f", cashBalance);
    }

    public String getFormattedTotalEarnings() {
        return String.format(Locale.US, "$%,.2f", totalEarnings);
    }

    public long getPointsAvailable() {
        return pointsAvailable;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    /**
     * All notifications are on until the user turns one off.
     */
    public UserNotificationSettings getNotificationSettings() {
        // The default is stored in the field, so later calls return the same object and changes
        // made to it stay on this user.
        if (notificationSettings == null) {
            notificationSettings = new UserNotificationSettings(true, true, true);
        }
        return notificationSettings;
    }

    public boolean needsUsernameSetup() {
        // Both null and "" need setup. A username of only spaces does not.
        return TextUtils.isEmpty(username);
    }

    public void inviteUser() {
        mInvited = true;
    }

    public boolean isInvited() {
        return mInvited;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Object
    ///////////////////////////////////////////////////////////////////////////

    /**
     * A deep copy (through JSON), so edits to the copy's settings leave this user alone.
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        // The JSON round trip creates new nested objects and lists. It leaves out the transient
        // mInvited, so that flag is copied afterwards. Nothing here throws the declared exception.
        User copy = GSON.fromJson(GSON.toJson(this), User.class);
        copy.mInvited = mInvited;
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        // Identity is the id alone. A user with a null id is equal to no user.
        return o instanceof User && id != null && id.equals(((User) o).id);
    }

    @Override
    public int hashCode() {
        // Follows equals: equal users share an id and so share a hash, and a null id hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order createFromParcel reads: the JSON first, then the invite byte.
        dest.writeString(GSON.toJson(this));
        dest.writeByte((byte) (mInvited ? 1 : 0));
    }
}
