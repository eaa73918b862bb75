/*
 * A user-facing notification filled by Gson from the server's JSON. It holds a sender, optional
 * friend request data, hang and channel ids, and a type string that matches one of the TYPE_
 * constants. It moves between components as a Parcelable, and the Parcel constructor reads fields
 * in writeToParcel's order. Sorting runs through compareTo on the parsed creation time, and
 * equality depends only on id.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.ParcelUtil;
import com.welvanex.hangtime.util.TimeUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Notification implements Parcelable, Comparable {
    /**
     * No SerializedName, so Gson reads this from "id"; the same name-based mapping applies to
     * text, url, read, sent and systemNotificationId.
     */
    public String id;

    @SerializedName("user")
    public String userId;
    @SerializedName("hang_id")
    public String hangId;
    @SerializedName("hang_id_char")
    public String hangIdChar;
    @SerializedName("channel_id")
    public String channelId;

    @SerializedName("friend_request")
    public FriendRequest friendRequest;

    @SerializedName("historical_friend_request")
    public FriendRequest historicalFriendRequest;

    @SerializedName("sender")
    public User sender;
    @SerializedName("created_datetime")
    public String time;
    /**
     * Expected to hold one of the TYPE_ string constants; the annotation is a source-only marker
     * and nothing checks the value.
     */
    @Type
    public String type;
    public String text;
    public String url;
    public boolean read;
    public boolean sent;
    /**
     * Not annotated, so its value comes from setSystemNotificationId unless the JSON carries a key
     * with the same name.
     */
    public int systemNotificationId;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}
    public static final String TYPE_HANG_INVITE = "invited to hang";
    public static final String TYPE_FRIEND_REQUEST = "friend_request";
    public static final String TYPE_FRIEND_ACCEPT = "friend_accepted";
    public static final String TYPE_TRIVIA_WIN = "trivia_win";
    public static final String TYPE_CASH_OUT = "cash_out";
    public static final String TYPE_SKIP_AWARDED = "skip_awarded";
    public static final String TYPE_OPEN_APP = "global_open_app";
    public static final String TYPE_OPEN_HANG = "global_open_hang";
    public static final String TYPE_OPEN_CHANNEL = "global_open_channel";

    public Notification() { }

    /**
     * Every field has its own try block. A failed read sets a string to "", a nested object to a
     * new empty instance, and systemNotificationId to 0; read and sent keep false. Reading
     * continues with the next field in any case.
     */
    protected Notification(Parcel in) {
        try {
            id = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            id = "";
        }
        try {
            userId = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            userId = "";
        }
        try {
            hangId = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            hangId = "";
        }

        try {
            hangIdChar = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            hangIdChar = "";
        }

        try {
            channelId = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            channelId = "";
        }

        // A null written by writeToParcel comes back as null from readParcelable; the new
        // FriendRequest is used only when the read throws.
        try {
            friendRequest = in.readParcelable(FriendRequest.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            friendRequest = new FriendRequest();
        }

        try {
            historicalFriendRequest = in.readParcelable(FriendRequest.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            historicalFriendRequest = new FriendRequest();
        }

        try {
            sender = in.readParcelable(User.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
            sender = new User();
        }

        try {
            time = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        try {
            type = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            type = "";
        }
        try {
            text = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            text = "";
        }
        try {
            url = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            url = "";
        }

        try {
            read = ParcelUtil.readBoolean(in);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            sent = ParcelUtil.readBoolean(in);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            systemNotificationId = in.readInt();
        } catch (Exception e) {
            e.printStackTrace();
            systemNotificationId = 0;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay the same as the reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(hangId);
        dest.writeString(hangIdChar);
        dest.writeString(channelId);
        dest.writeParcelable(friendRequest, flags);
        dest.writeParcelable(historicalFriendRequest, flags);
        dest.writeParcelable(sender, flags);
        dest.writeString(time);
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(url);
        ParcelUtil.writeBoolean(dest, read);
        ParcelUtil.writeBoolean(dest, sent);
        dest.writeInt(systemNotificationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild notifications from a Parcel, including arrays of them.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Notifications with a null id equal nothing.
        return o != null && o instanceof Notification && id != null && id.equals(((Notification)o).id);
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Stored with the other fields and sent through the Parcel as well.
     */
    public void setSystemNotificationId(int id) {
        systemNotificationId = id;
    }

    // newer notifications sort first
    @Override
    public int compareTo(Object o) {

        // Returns 0 when the other object is not a Notification or either time is null, so such
        // items are treated as ties and a stable sort keeps their order.
        if (o instanceof Notification && time != null && ((Notification)o).time != null) {

            // TimeUtil converts the "created_datetime" strings to epoch values that can be
            // compared.
            long thisEpoch = TimeUtil.parseDateTimeToEpoch(time);
            long otherEpoch = TimeUtil.parseDateTimeToEpoch(((Notification) o).time);

            // The later time sorts first: epochs 2000 and 1000 give -1, so this notification comes
            // before the other.
            if (thisEpoch > otherEpoch) return -1;
            else if (thisEpoch < otherEpoch) return 1;
            else return 0;

        } else {
            return 0;
        }
    }
}
