/*
 * Writes and reads values that may be null to and from an Android Parcel. Each value gets a
 * one-byte presence flag first: 1 means the payload follows, 0 means null and nothing follows.
 * Every write method has a matching read method. A reader must call them in the same order and
 * with the same kinds as the writer, because flags and payloads are consumed by position.
 */
package com.welvanex.hangtime.ppv.utils.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelUtil {

  private ParcelUtil() {}

  public static void writeBoolean(Parcel dest, boolean val) {
    // A boolean takes one byte, 1 for true and 0 for false. readBoolean treats any non-zero byte
    // as true.
    dest.writeByte((byte) (val ? 1 : 0));
  }

  public static void writeString(Parcel dest, String obj) {
    if (obj != null) {
      dest.writeByte((byte) 1);
      dest.writeString(obj);
    }
    else {
      dest.writeByte((byte) 0);
    }
  }

  public static void writeParcelable(Parcel dest, Parcelable obj, int flags) {
    if (obj != null) {
      dest.writeByte((byte) 1);
      dest.writeParcelable(obj, flags);
    }
    else {
      dest.writeByte((byte) 0);
    }
  }

  public static <T extends Parcelable> void writeTypedArray(Parcel dest, T[] values, int flags) {
    if (values != null) {
      dest.writeByte((byte) 1);
      dest.writeTypedArray(values, flags);
    }
    else {
      dest.writeByte((byte) 0);
    }
  }

  public static <T extends Parcelable> void writeTypedList(Parcel dest, List<T> values) {
    if (values != null) {
      dest.writeByte((byte) 1);
      dest.writeTypedList(values);
    }
    else {
      dest.writeByte((byte) 0);
    }
  }

  public static boolean readBoolean(Parcel in) {
    return in.readByte() != 0;
  }

  public static String readString(Parcel in) {
    return in.readByte() == 0 ? null : in.readString();
  }

  public static <T extends Parcelable> T readParcelable(Parcel in, ClassLoader classLoader) {
    return in.readByte() == 0 ? null : in.<T>readParcelable(classLoader);
  }

  public static <T extends Parcelable> T[] createTypedArray(Parcel in, Parcelable.Creator<T> creator) {
    return in.readByte() == 0 ? null : in.createTypedArray(creator);
  }

  public static <T extends Parcelable> ArrayList<T> createTypedArrayList(Parcel in, Parcelable.Creator<T> creator) {
    return in.readByte() == 0 ? null : in.createTypedArrayList(creator);
  }

  public static <T extends Parcelable> void readTypedList(Parcel in, Parcelable.Creator<T> creator, List<T> values) {
    // When the flag is 0, nothing more is read and the caller's list is left exactly as passed in.
    // So a null written by writeTypedList keeps whatever values already held.
    if (in.readByte() == 0) {
      return;
    }
    in.readTypedList(values, creator);
  }

}
