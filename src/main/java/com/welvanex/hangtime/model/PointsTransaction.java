package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One entry of the user's points history: when, what for, and the points won (negative when
 * spent).
 */
public class PointsTransaction {
    @SerializedName("date")
    private Date mDate;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("points")
    private long mPoints;

    public Date getDate() {
        return mDate;
    }

    public String getTitle() {
        return mTitle;
    }

    public long getPoints() {
        return mPoints;
    }
}
