/*
 * Subscription record with an expiry time, a purchase time and a product, mapped by Gson from
 * "expires_at", "purchased_at" and "product" and carried as a Parcelable; writeToParcel writes the
 * three strings in that order, and the private constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VidgoSubscription implements Parcelable, Serializable {

    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @Expose
    @SerializedName("expires_at")
    public String expiresAt;

    @Expose
    @SerializedName("purchased_at")
    public String purchasedAt;

    @Expose
    @SerializedName("product")
    public String product;

    /**
     * If a single read throws, only that field falls back to an empty string, and the remaining
     * fields are still read.
     */
    private VidgoSubscription(Parcel in) {
        try {
            expiresAt = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            expiresAt = "";
        }
        try {
            purchasedAt = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            purchasedAt = "";
        }
        try {
            product = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            product = "";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(expiresAt);
        dest.writeString(purchasedAt);
        dest.writeString(product);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        boolean retVal = false;
        if (o != null) {
            if (o instanceof VidgoSubscription) {
                // Any null field on this object makes equals return false; when all three are set,
                // each must match o's value exactly.
                if (expiresAt != null && purchasedAt != null && product != null) {
                    VidgoSubscription sub = (VidgoSubscription) o;
                    if (expiresAt.equals(sub.expiresAt) &&
                            purchasedAt.equals(sub.purchasedAt) &&
                            product.equals(sub.product)) {
                        retVal = true;
                    }
                }

            }
        }
        return retVal;
    }

    public static final Creator<VidgoSubscription> CREATOR = new Creator<VidgoSubscription>() {
        @Override
        public VidgoSubscription createFromParcel(Parcel in) {
            return new VidgoSubscription(in);
        }

        @Override
        public VidgoSubscription[] newArray(int size) {
            return new VidgoSubscription[size];
        }
    };

}
