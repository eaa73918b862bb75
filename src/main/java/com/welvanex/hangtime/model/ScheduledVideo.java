/*
 * Holds the video a channel is playing with its channel id and virtual start time, filled by Gson
 * from the JSON keys on the fields. It is carried through a Parcel as three values whose order
 * writeToParcel and the parcel constructor must share.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The video a channel is playing ("current" of a channel) and when its schedule started it.
 */
public class ScheduledVideo implements Parcelable {
    public static final Creator<ScheduledVideo> CREATOR = new Creator<ScheduledVideo>() {
        @Override
        public ScheduledVideo createFromParcel(Parcel in) {
            return new ScheduledVideo(in);
        }

        @Override
        public ScheduledVideo[] newArray(int size) {
            return new ScheduledVideo[size];
        }
    };

    @SerializedName("channel")
    public String channelId;
    /**
     * No SerializedName, so Gson reads it from the JSON key "video".
     */
    public ThorVideo video;
    @SerializedName("virtual_start_time")
    public String virtualStartTime;

    public ScheduledVideo() { }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ScheduledVideo(Parcel in) {
        channelId = in.readString();
        // ThorVideo's class loader rebuilds the nested video; a null one reads back as null.
        video = in.readParcelable(ThorVideo.class.getClassLoader());
        virtualStartTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Channel id, video, start time: the parcel constructor reads them in this order.
        dest.writeString(channelId);
        dest.writeParcelable(video, flags);
        dest.writeString(virtualStartTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
