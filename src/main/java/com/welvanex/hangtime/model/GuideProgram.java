/*
 * Base of the guide's programs: Gson fills the fields from the JSON keys named on each, and the
 * subclasses add their own fields. Getters return the fields as they are, except the early start
 * time, which falls back to the start time.
 */
package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A program of the guide. Durations are in seconds. The display flags say which parts the guide
 * shows; they are on unless the server turns them off.
 */
public abstract class GuideProgram {
    @SerializedName("id")
    protected int mId;
    @SerializedName("title")
    protected String mName;
    @SerializedName("short_description")
    protected String mShortDesc;
    @SerializedName("description")
    protected String mDescription;
    @SerializedName("start_time")
    protected Date mStartTime;
    @SerializedName("early_start_time")
    protected Date mEarlyStartTime;
    @SerializedName("brand_image")
    protected String mBrandImageUrl;
    @SerializedName("duration")
    protected long mDuration;
    @SerializedName("prize")
    protected String mPrize;
    /**
     * The display flags start at true; Gson builds both shown subclasses through their no-argument
     * constructors, so a key the server leaves out keeps the flag on and only an explicit false
     * turns it off.
     */
    @SerializedName("display_name")
    protected boolean mDisplayName = true;
    @SerializedName("display_description")
    protected boolean mDisplayDesc = true;
    @SerializedName("display_short_description")
    protected boolean mDisplayShortDesc = true;
    @SerializedName("display_prize")
    protected boolean mDisplayPrize = true;
    @SerializedName("display_time")
    protected boolean mDisplayTime = true;

    public String getName() {
        return mName;
    }

    public String getShortDesc() {
        return mShortDesc;
    }

    public String getDescription() {
        return mDescription;
    }

    public Date getStartTime() {
        return mStartTime;
    }

    /**
     * When the program may be joined; the start time unless the server gives an earlier one.
     */
    public Date getEarlyStartTime() {
        // With no early start time a program starting at 20:00 is joinable from 20:00; with an
        // early start of 19:55 it is joinable from 19:55.
        return mEarlyStartTime != null ? mEarlyStartTime : mStartTime;
    }

    public String getBrandImageUrl() {
        return mBrandImageUrl;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getPrize() {
        return mPrize;
    }

    public boolean isDisplayName() {
        return mDisplayName;
    }

    public boolean isDisplayDesc() {
        return mDisplayDesc;
    }

    public boolean isDisplayShortDesc() {
        return mDisplayShortDesc;
    }

    public boolean isDisplayPrize() {
        return mDisplayPrize;
    }

    public boolean isDisplayTime() {
        return mDisplayTime;
    }
}
