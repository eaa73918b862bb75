/*
 * Holds a tag made of an id and a name, passed between components as a Parcelable. The parcel
 * carries id and then name, and equality compares ids only.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ThorTag implements Parcelable {
    public static final Creator<ThorTag> CREATOR = new Creator<ThorTag>() {
        @Override
        public ThorTag createFromParcel(Parcel in) {
            return new ThorTag(in);
        }

        @Override
        public ThorTag[] newArray(int size) {
            return new ThorTag[size];
        }
    };
    public String id;
    public String name;

    /**
     * The only constructor. A failed read logs the exception and leaves an empty string in that
     * field.
     */
    private ThorTag(Parcel in) {
        try {
            id = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            id = "";
        }

        try {
            name = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            name = "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object object) {
        // A tag with a null id is never equal to anything, itself included.
        if (object != null && object instanceof ThorTag && this.id != null) {
            return id.equals(((ThorTag) object).id);
        } else {
            return false;
        }
    }
}
