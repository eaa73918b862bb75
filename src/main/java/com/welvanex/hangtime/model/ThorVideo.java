/*
 * Holds a video as Gson parses it from API JSON: thumbnails in several sizes, schedule strings,
 * tags and player flags. It passes between Android components as a Parcelable, and the Parcel
 * constructor must read the fields in the order writeToParcel writes them. Only the fields written
 * there travel through a parcel, so streamName, virtualStartTime, duration and pausedAt come back
 * null. Equality is by id, and getThumbnailUrl picks the best non-empty thumbnail for a size.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.ParcelUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ThorVideo implements Parcelable {
    public static final Creator<ThorVideo> CREATOR = new Creator<ThorVideo>() {
        @Override
        public ThorVideo createFromParcel(Parcel in) {
            return new ThorVideo(in);
        }

        @Override
        public ThorVideo[] newArray(int size) {
            return new ThorVideo[size];
        }
    };
    /**
     * Thumbnail sizes for getThumbnailUrl. SIZE_LARGE has no case of its own and uses the default
     * thumbnail.
     */
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_MEDIUM = 1;
    public static final int SIZE_LARGE = 2;
    public String id;
    public String title;
    /**
     * Gson fills this field from either the thumbnail key or the thumbnail_url key.
     */
    @SerializedName(value = "thumbnail", alternate = "thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("thumbnail_640x320")
    public String thumbnailMediumUrl;
    @SerializedName("thumbnail_400x225")
    public String thumbnailSmallUrl;
    @SerializedName("source_id")
    public String sourceId;
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("stream_name")
    public String streamName;
    /**
     * Written and read through the ParcelUtil typed-list helpers, using ThorTag.CREATOR.
     */
    public List<ThorTag> tags;
    @SerializedName("start_date")
    public String startTime;
    @SerializedName("end_date")
    public String endTime;
    @SerializedName("effective_video_start_time")
    public String virtualStartTime;
    public String duration;
    @SerializedName("video_paused_at")
    public String pausedAt;
    @SerializedName("description")
    public String description;
    @SerializedName("thor_status")
    public String thor_status;
    /**
     * Parcelled as an int: 1 for true, 0 for false.
     */
    @SerializedName("display_video_name")
    public boolean displayVideoName;
    @SerializedName("player_state")
    public String player_state;
    @SerializedName("orientation")
    public String orientation;

    public ThorVideo() {
    }

    /**
     * Reads id, title, sourceId, contentType, the three thumbnails (default, small, medium),
     * start, end, tags, the four plain strings and then the flag. This must stay in step with
     * writeToParcel.
     */
    private ThorVideo(Parcel in) {
        try {
            id = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            id = "";
        }

        try {
            title = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            title = "";
        }

        try {
            sourceId = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            sourceId = "";
        }

        try {
            contentType = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            contentType = "";
        }

        try {
            thumbnailUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            thumbnailUrl = "";
        }

        try {
            thumbnailSmallUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            thumbnailSmallUrl = "";
        }

        try {
            thumbnailMediumUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            thumbnailMediumUrl = "";
        }

        try {
            startTime = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            startTime = "";
        }

        try {
            endTime = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            endTime = "";
        }

        try {
            // If the tag list cannot be read, an empty list is used, so a read failure does not
            // leave tags null.
            tags = ParcelUtil.createTypedArrayList(in, ThorTag.CREATOR);
        } catch (Exception ex) {
            ex.printStackTrace();
            tags = new ArrayList<>();
        }

        // These four reads have no fallback, so an exception here propagates out of the
        // constructor.
        description = in.readString();
        thor_status = in.readString();
        player_state = in.readString();
        orientation = in.readString();

        try {
            // Any value other than 1 reads as false.
            displayVideoName = in.readInt() == 1;
        } catch (Exception ex) {
            ex.printStackTrace();
            displayVideoName = false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(sourceId);
        dest.writeString(contentType);
        dest.writeString(thumbnailUrl);
        dest.writeString(thumbnailSmallUrl);
        dest.writeString(thumbnailMediumUrl);
        dest.writeString(startTime);
        dest.writeString(endTime);
        ParcelUtil.writeTypedList(dest, tags);
        dest.writeString(description);
        dest.writeString(thor_status);
        dest.writeString(player_state);
        dest.writeString(orientation);
        dest.writeInt(displayVideoName ? 1 : 0);
    }

    @Override
    public boolean equals(Object object) {
        // Equal when the ids match. A null id makes this false for every argument.
        if (object != null && object instanceof ThorVideo && this.id != null) {
            return id.equals(((ThorVideo) object).id);
        } else {
            return false;
        }
    }

    /**
     * SIZE_SMALL tries 400x225, then 640x320, then the default; SIZE_MEDIUM starts at 640x320;
     * other values use the default. Unlike ThorChannel.getBrandUrl, this returns null when the
     * default is empty and leaves the field unchanged.
     */
    @SuppressWarnings("SwitchIntDef")
    public String getThumbnailUrl(@ThumbnailSize int size) {
        // Falls through from small to medium to the default thumbnail
        switch (size) {
            case SIZE_SMALL:
                if (!TextUtils.isEmpty(thumbnailSmallUrl)) {
                    return thumbnailSmallUrl;
                }
            case SIZE_MEDIUM:
                if (!TextUtils.isEmpty(thumbnailMediumUrl)) {
                    return thumbnailMediumUrl;
                }
        }

        if (!TextUtils.isEmpty(thumbnailUrl)) {
            return thumbnailUrl;
        }

        return null;
    }

    /**
     * Marker for the thumbnail size parameter, kept only in source, so it has no effect at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThumbnailSize {
    }


}
