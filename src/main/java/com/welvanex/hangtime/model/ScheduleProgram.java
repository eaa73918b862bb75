package com.welvanex.hangtime.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A scheduled program of a channel; it adds a background image to the guide program.
 */
public class ScheduleProgram extends GuideProgram {
    @SerializedName("image")
    private String mImageUrl;

    public ScheduleProgram() { }

    /**
     * duration is in seconds. The hang, show and queue flags are not kept: no screen reads them.
     */
    public ScheduleProgram(int id, String name, String shortDesc, String description, Date startTime,
                           Date earlyStartTime, String brandImageUrl, long duration, String prize,
                           String imageUrl, boolean groupExists, boolean hangEnabled,
                           boolean showEnabled, boolean queueEnabled) {
        mId = id;
        mName = name;
        mShortDesc = shortDesc;
        mDescription = description;
        mStartTime = startTime;
        mEarlyStartTime = earlyStartTime;
        mBrandImageUrl = brandImageUrl;
        mDuration = duration;
        mPrize = prize;
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
