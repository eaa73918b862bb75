/*
 * Writes and reads nullable values to an Android Parcel by putting a one-byte marker in front of
 * each value: 1 when a value follows and 0 for null. Each write method has a matching read method.
 * Reads must happen in the same order and for the same kinds of value as the writes, because the
 * marker byte is consumed before the payload, and one mismatch shifts every later read. Booleans
 * take a single byte and have no marker.
 */
package com.welvanex.hangtime.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcel Utility with null-safe read and write helpers
 *
 */
public class ParcelUtil {

    // --------------------------------------------------------------------------------------------
    // Write methods
    // --------------------------------------------------------------------------------------------

    public static void writeBoolean(Parcel out, boolean val){
        out.writeByte((byte)(val? 1 : 0));
    }

    public static void writeString(Parcel out, String val){
        if(val != null){
            out.writeByte((byte) 1);
            out.writeString( val );
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static void writeParcelable(Parcel out, Parcelable val, int flags){
        if(val != null){
            out.writeByte((byte) 1);
            out.writeParcelable(val, flags);
        } else {
            out.writeByte((byte) 0);
        }
    }

    public static <T extends Parcelable> void writeTypedArray(Parcel in, T[] val, int flags) {
        if (val != null){
            in.writeByte((byte) 1);
            in.writeTypedArray(val, flags);
        } else {
            in.writeByte((byte) 0);
        }
    }

    public static <T extends Parcelable> void writeTypedList(Parcel in, List<T> val) {
        if (val != null){
            in.writeByte((byte) 1);
            in.writeTypedList(val);
        } else {
            in.writeByte((byte) 0);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Read methods
    // --------------------------------------------------------------------------------------------

    public static boolean readBoolean(Parcel in){
        // Any nonzero byte reads as true, which matches the 1 written by writeBoolean.
        return in.readByte() != 0;
    }

    public static String readString(Parcel in){
        return in.readByte() == 0 ? null : in.readString();
    }

    public static <T extends Parcelable> T readParcelable(Parcel in, ClassLoader classLoader) {
        // The class loader is handed to Parcel.readParcelable, which uses it to resolve the stored
        // class name.
        return (in.readByte() == 0) ? null : in.readParcelable(classLoader);
    }

    public static <T extends Parcelable> T[] createTypedArray(Parcel in, Parcelable.Creator<T> creator) {
        return (in.readByte() == 0) ? null : in.createTypedArray(creator);
    }

    public static <T extends Parcelable> ArrayList<T> createTypedArrayList(Parcel in, Parcelable.Creator<T> creator) {
        return (in.readByte() == 0) ? null : in.createTypedArrayList(creator);
    }

    public static <T extends Parcelable> void readTypedList(Parcel in, Parcelable.Creator<T> creator, List<T> val) {
        // When the marker is 0, the given list is left untouched rather than cleared, so the
        // caller keeps whatever it already held.
        if (in.readByte() == 0) return;
        in.readTypedList(val, creator);
    }

    private ParcelUtil() { }
}
