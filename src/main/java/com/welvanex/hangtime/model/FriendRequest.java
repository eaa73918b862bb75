/*
 * A friend request parcels its id, both users and its status as four values. The parcel
 * constructor and writeToParcel must keep the same order; adding a field means adding it at the
 * same place in both.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Friend request from the server (also inside notifications). status is the server's text, e.g.
 * "Pending".
 */
public class FriendRequest implements Parcelable {
    public static final Creator<FriendRequest> CREATOR = new Creator<FriendRequest>() {
        @Override
        public FriendRequest createFromParcel(Parcel in) {
            return new FriendRequest(in);
        }

        @Override
        public FriendRequest[] newArray(int size) {
            return new FriendRequest[size];
        }
    };

    public String id;
    public User sender;
    public User recipient;
    public String status;

    public FriendRequest() { }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected FriendRequest(Parcel in) {
        id = in.readString();
        // User's class loader lets the parcel rebuild the nested User; a user written as null
        // reads back as null.
        sender = in.readParcelable(User.class.getClassLoader());
        recipient = in.readParcelable(User.class.getClassLoader());
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // Sender is written before recipient, matching the read order above.
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(recipient, flags);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
