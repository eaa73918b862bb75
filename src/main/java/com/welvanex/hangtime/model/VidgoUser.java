/*
 * Account data for a user, populated by Gson from the annotated JSON keys and passed between
 * components as a Parcelable: a uid, email, username, a profile limit, lists of VidgoSubscription
 * and VidgoProfile, and a VidgoSessionData. Parceling goes through ParcelUtil helpers, and the two
 * lists use each element type's own CREATOR. The write order in writeToParcel and the read order
 * in the private constructor must therefore stay identical.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.ParcelUtil;
import com.welvanex.vidgo.model.VidgoSessionData;

import java.io.Serializable;
import java.util.List;

public class VidgoUser implements Serializable, Parcelable, Cloneable {

    @Expose
    @SerializedName("uid")
    public String uid;

    @Expose
    @SerializedName("subscriptions")
    public List<VidgoSubscription> subscriptions_arr;

    @Expose
    @SerializedName("profiles")
    public List<VidgoProfile> vidgoProfiles_arr;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("username")
    public String username;

    /**
     * Stored as the string received, not as a number.
     */
    @Expose
    @SerializedName("maximum_profile_count")
    public String maximumProfileCount;

    public VidgoSessionData vidgoSessionData;

    public VidgoUser() {

    }

    /**
     * Reads in exactly the sequence writeToParcel writes: uid, subscriptions, profiles, email,
     * username, profile count, then session data.
     */
    private VidgoUser (Parcel in) {
        uid = ParcelUtil.readString(in);
        subscriptions_arr = in.createTypedArrayList(VidgoSubscription.CREATOR);
        vidgoProfiles_arr = in.createTypedArrayList(VidgoProfile.CREATOR);
        email = ParcelUtil.readString(in);
        username = ParcelUtil.readString(in);
        maximumProfileCount = ParcelUtil.readString(in);
        vidgoSessionData = ParcelUtil.readParcelable(in, VidgoSessionData.class.getClassLoader());

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same lists and session data
        // object as the original.
        return super.clone();
    }

    public static final Creator<VidgoUser> CREATOR = new Creator<VidgoUser>() {
        @Override
        public VidgoUser createFromParcel(Parcel in) {
            return new VidgoUser(in);
        }

        @Override
        public VidgoUser[] newArray(int size) {
            return new VidgoUser[size];
        }
    };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeString(dest, uid);
        ParcelUtil.writeTypedList(dest, subscriptions_arr);
        ParcelUtil.writeTypedList(dest, vidgoProfiles_arr);
        ParcelUtil.writeString(dest, email);
        ParcelUtil.writeString(dest, username);
        ParcelUtil.writeString(dest, maximumProfileCount);
        ParcelUtil.writeParcelable(dest, vidgoSessionData, flags);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean retVal = false;
        if (o != null) {
            if (o instanceof VidgoUser) {
                VidgoUser op = (VidgoUser) o;
                // Identity rests on the uid alone; TextUtils.equals treats two null uids as equal.
                if (TextUtils.equals(uid, op.uid)) {
                    retVal = true;
                }
            }
        }
        return retVal;
    }
}
