/*
 * Profile with a username and uid, filled by Gson from the JSON keys "username" and "uid" and
 * passed between Android components as a Parcelable; the parcel holds the two strings in that
 * order, written by writeToParcel and read back by the private constructor through CREATOR.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VidgoProfile implements Parcelable, Serializable {

    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("uid")
    public String uid;

    /**
     * Reads the fields in the order writeToParcel wrote them; if a read throws, that field becomes
     * an empty string and the unparcel does not fail.
     */
    private VidgoProfile(Parcel in) {
        try {
            username = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            username = "";
        }
        try {
            uid = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            uid = "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean retVal = false;
        if (o != null) {
            if (o instanceof VidgoProfile) {
                // Returns false whenever this profile's username or uid is null, whatever o holds;
                // otherwise both strings must match o's exactly.
                if (username != null && uid != null) {
                    VidgoProfile op = (VidgoProfile) o;
                    if (username.equals(op.username) &&
                            uid.equals(op.uid)) {
                        retVal = true;
                    }
                }

            }
        }
        return retVal;
    }

    public static final Creator<VidgoProfile> CREATOR = new Creator<VidgoProfile>() {
        @Override
        public VidgoProfile createFromParcel(Parcel in) {
            return new VidgoProfile(in);
        }

        @Override
        public VidgoProfile[] newArray(int size) {
            return new VidgoProfile[size];
        }
    };

}
