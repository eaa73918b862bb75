/*
 * Models an achievement that Gson fills from the annotated JSON field names, and that passes
 * between Android components as a Parcelable. Completion is judged only by a non-empty
 * completedDate. That test also chooses between the completed and incomplete images and decides
 * whether a parsed date is returned. The parcel format writes and reads five strings in one fixed
 * order: name, description, completedImage, incompleteImage, completedDate.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.TimeUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.joda.time.DateTime;

public class Achievement implements Parcelable {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AchievementImageSize {
    }

    /**
     * Values for getImage: SIZE_THUMB selects thumbnails, and any other value selects the full
     * image.
     */
    public static final int SIZE_THUMB = 0;
    public static final int SIZE_LARGE = 2;

    public String name;

    public String description;

    @SerializedName("completed_graphic")
    public String completedImage;
    @SerializedName("completed_graphic_thumbnail")
    public String completedImageThumb;

    @SerializedName("incompleted_graphic")
    public String incompleteImage;
    @SerializedName("incompleted_graphic_thumbnail")
    public String incompleteImageThumb;

    @SerializedName("completed_date")
    public String completedDate;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field. A failed read prints the stack trace and sets that field to
     * an empty string, and reading continues.
     */
    private Achievement(Parcel in) {
        try {
            name = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }
        try {
            description = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            description = "";
        }
        try {
            completedImage = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            completedImage = "";
        }
        try {
            incompleteImage = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            incompleteImage = "";
        }
        try {
            completedDate = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
            completedDate = "";
        }
    }

    public Achievement() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(description);
        parcel.writeString(completedImage);
        parcel.writeString(incompleteImage);
        parcel.writeString(completedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Achievement> CREATOR = new Parcelable.Creator<Achievement>() {
        @Override
        public Achievement createFromParcel(Parcel in) {
            return new Achievement(in);
        }

        @Override
        public Achievement[] newArray(int size) {
            return new Achievement[size];
        }
    };

    public boolean isCompleted() {
        // A null date and an empty date both count as not completed.
        return !TextUtils.isEmpty(completedDate);
    }

    public DateTime getCompletedDate() {
        // Returns null for an incomplete achievement without calling the parser.
        return isCompleted() ? TimeUtil.parseStringToJoda(completedDate) : null;
    }

    public String getImage(@AchievementImageSize int imageSize) {
        if (imageSize == SIZE_THUMB) {
            // For thumbnail size, it falls back to the full image of the same state when that
            // state's thumbnail is null or empty. Example: a completed achievement with an empty
            // completedImageThumb returns completedImage.
            if (isCompleted() && !TextUtils.isEmpty(completedImageThumb))
                return completedImageThumb;
            else if (!isCompleted() && !TextUtils.isEmpty(incompleteImageThumb))
                return incompleteImageThumb;
        }
        return isCompleted() ? completedImage : incompleteImage;
    }

}
