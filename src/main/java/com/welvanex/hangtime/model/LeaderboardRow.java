/*
 * One leaderboard row, filled by Gson from keys such as "user_id" and "total_points" and passed
 * between components as a Parcelable. Equality and hash depend only on userId.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaderboardRow implements Serializable, Parcelable {

    public static final Parcelable.Creator<LeaderboardRow> CREATOR = new Parcelable.Creator<LeaderboardRow>() {

        @Override
        public LeaderboardRow createFromParcel(Parcel in) {
            return new LeaderboardRow(in);
        }

        @Override
        public LeaderboardRow[] newArray(int size) {
            return new LeaderboardRow[size];
        }
    };

    @SerializedName("user_id")
    public String userId;

    /**
     * No SerializedName, so Gson uses a JSON key named "username"; the same goes for position.
     */
    public String username;

    @SerializedName("profile_image")
    public String userAvatar;

    /**
     * Kept as a string, exactly as the JSON provides it, so comparing scores as numbers needs
     * parsing first.
     */
    @SerializedName("total_points")
    public String score;

    public String position;

    @SerializedName("achievement_level")
    public int userLevel;

    /**
     * Public no-argument constructor for Gson and for callers that set the fields themselves.
     */
    public LeaderboardRow() {    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Any change to one method must
     * be made in the other.
     */
    private LeaderboardRow(Parcel in) {
        userId = in.readString();
        username = in.readString();
        userAvatar = in.readString();
        score = in.readString();
        position = in.readString();
        userLevel = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(username);
        dest.writeString(userAvatar);
        dest.writeString(score);
        dest.writeString(position);
        dest.writeInt(userLevel);
    }

    @Override
    public boolean equals(Object o) {
        // Rows with a null userId equal nothing, so two such rows never count as duplicates.
        return o != null && o instanceof LeaderboardRow && userId != null && userId.equals(((LeaderboardRow)o).userId);
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

}
