/*
 * Holds a channel as Gson parses it from API JSON, with SerializedName mapping snake_case keys
 * onto the public fields, and passes it between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the order writeToParcel writes them. It wraps each read in its
 * own try block, logging failures and falling back to an empty string or a new object. Identity
 * for equals and hashCode is the id alone. The image getters return the best non-empty URL for a
 * requested size, falling back to the plain brand or background image.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.sdk.api.models.PlayerSync;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ThorChannel implements Parcelable {

    /**
     * Brand image sizes for getBrandUrl. SIZE_LARGE has no case of its own and goes straight to
     * the default brand URL.
     */
    public
    @ChannelImageSize
    static final int SIZE_SMALL = 0;
    public
    @ChannelImageSize
    static final int SIZE_MEDIUM = 1;
    public
    @ChannelImageSize
    static final int SIZE_LARGE = 2;

    /**
     * Background sizes for getBackgroundUrl. They reuse the values 0 and 1, so a channel image
     * size passed here is read as a background size.
     */
    public
    @BackgroundImageSize
    static final int SIZE_HD = 0;
    public
    @BackgroundImageSize
    static final int SIZE_ORIG = 1;

    public static final Creator<ThorChannel> CREATOR = new Creator<ThorChannel>() {
        @Override
        public ThorChannel createFromParcel(Parcel in) {
            return new ThorChannel(in);
        }

        @Override
        public ThorChannel[] newArray(int size) {
            return new ThorChannel[size];
        }
    };
    public String id;
    public String title;
    @SerializedName("current")
    public ScheduledVideo currentVideo;
    @SerializedName("player_sync")
    public PlayerSync playerSync;
    @SerializedName("welvanex_user")
    public String ownerId;
    public String description;
    public int rank;
    @SerializedName("brand")
    public String brandUrl;
    @SerializedName("brand_75x75")
    public String brandSmallUrl;
    @SerializedName("brand_150x150")
    public String brandMediumUrl;
    @SerializedName("background")
    public String backgroundUrl;
    @SerializedName("background_720x1280")
    public String backgroundHDUrl;
    @SerializedName("next_show")
    public GameShow nextGameShow;
    @SerializedName("primary_color")
    public String primaryColor;
    @SerializedName("secondary_color")
    public String secondaryColor;
    @SerializedName("default_hang")
    public DefaultHang default_hang;
    @SerializedName("geo_block_slate")
    public String geo_block_slate;

    /**
     * No-argument constructor, leaving every field null or zero until it is assigned.
     */
    public ThorChannel() {
    }

    /**
     * A failed read leaves rank at 0 and nextGameShow and both colors null. Every other failed
     * string becomes an empty string, and the other parcelables become new empty objects.
     */
    private ThorChannel(Parcel in) {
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
            // Each parcelable is read with its own class's loader, so the nested type can be
            // instantiated.
            currentVideo = in.readParcelable(ScheduledVideo.class.getClassLoader());
        } catch (Exception ex) {
            ex.printStackTrace();
            currentVideo = new ScheduledVideo();
        }

        try {
            playerSync = in.readParcelable(PlayerSync.class.getClassLoader());
        } catch (Exception ex) {
            ex.printStackTrace();
            playerSync = new PlayerSync();
        }

        try {
            ownerId = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            ownerId = "";
        }

        try {
            description = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            description = "";
        }

        try {
            rank = in.readInt();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            brandUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            brandUrl = "";
        }

        try {
            brandSmallUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            brandSmallUrl = "";
        }

        try {
            brandMediumUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            brandMediumUrl = "";
        }

        try {
            backgroundUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            backgroundUrl = "";
        }

        try {
            backgroundHDUrl = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            backgroundHDUrl = "";
        }

        try {
            nextGameShow = in.readParcelable(GameShow.class.getClassLoader());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            default_hang = in.readParcelable(DefaultHang.class.getClassLoader());
        } catch (Exception ex) {
            ex.printStackTrace();
            default_hang = new DefaultHang();
        }

        try {
            geo_block_slate = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
            geo_block_slate = "";
        }

        try {
            primaryColor = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            secondaryColor = in.readString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, so a new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeParcelable(currentVideo, flags);
        dest.writeParcelable(playerSync, flags);
        dest.writeString(ownerId);
        dest.writeString(description);
        dest.writeInt(rank);
        dest.writeString(brandUrl);
        dest.writeString(brandSmallUrl);
        dest.writeString(brandMediumUrl);
        dest.writeString(backgroundUrl);
        dest.writeString(backgroundHDUrl);
        dest.writeParcelable(nextGameShow, flags);
        dest.writeParcelable(default_hang, flags);
        dest.writeString(geo_block_slate);
        dest.writeString(primaryColor);
        dest.writeString(secondaryColor);
    }

    @Override
    public boolean equals(Object object) {
        // Two channels are equal when their ids match, whatever their other fields hold. A channel
        // with a null id equals nothing, not even itself.
        if (object != null && object instanceof ThorChannel && this.id != null) {
            return id.equals(((ThorChannel) object).id);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals by hashing only the id, giving 0 when it is null.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * SIZE_SMALL tries the 75x75 image, then the 150x150, then the default; SIZE_MEDIUM starts at
     * 150x150; SIZE_LARGE or any other value goes directly to the default.
     */
    @SuppressWarnings("SwitchIntDef")
    public String getBrandUrl(@ChannelImageSize int size) {
        // Falls through from small to medium to the default brand image
        switch (size) {
            case SIZE_SMALL:
                if (!TextUtils.isEmpty(brandSmallUrl)) {
                    return brandSmallUrl;
                }
            case SIZE_MEDIUM:
                if (!TextUtils.isEmpty(brandMediumUrl)) {
                    return brandMediumUrl;
                }
        }

        if (!TextUtils.isEmpty(brandUrl)) {
            return brandUrl;
        } else {
            // Assigns as well as returns, so a null brandUrl becomes an empty string on the object
            // and this method never returns null.
            return brandUrl = "";
        }
    }

    /**
     * SIZE_HD prefers the 720x1280 image. SIZE_ORIG, or a missing HD URL, falls to the plain
     * background, and null is returned when that is empty too.
     */
    public String getBackgroundUrl(@BackgroundImageSize int size) {
        if (size == SIZE_HD && !TextUtils.isEmpty(backgroundHDUrl)) {
            return backgroundHDUrl;
        }

        if (!TextUtils.isEmpty(backgroundUrl)) {
            return backgroundUrl;
        }

        return null;
    }

    /**
     * Marker for the brand size parameter, kept only in source, so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChannelImageSize {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BackgroundImageSize {
    }
}
