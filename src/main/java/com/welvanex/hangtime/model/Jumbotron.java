/*
 * Holds which Toss the jumbotron is currently showing and the screen region it shows in. The
 * region is an int from the constants below and starts as VIDEO_AREA; the string constants are
 * names that go with the display location property.
 */
package com.welvanex.hangtime.model;

import com.welvanex.hangtime.framework.toss.Toss;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Jumbotron {

    public static final String JUMBOTRON = "jumbotron";
    public static final String DISPLAY_PROPERTY_LOCATION = "location";
    public static final String VIDEO_AREA_STRING = "VIDEO_AREA";
    public static final String CHAT_AREA_STRING = "CHAT_AREA";
    private int mRegion = VIDEO_AREA; // Default TOSS region

    public int getRegion() {
        return mRegion;
    }

    public void setRegion(int region) {
        mRegion = region;
    }

    private Toss mCurrentToss;

    public Toss getCurrentToss() {
        return mCurrentToss;
    }

    public void setCurrentToss(Toss toss) {
        mCurrentToss = toss;
    }

    /**
     * SOURCE retention, so the marker exists only in source code and nothing checks it at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Region {}

    /**
     * The ints getRegion returns; NOT_SHOWN is the value for no region.
     */
    public static final int VIDEO_AREA = 1;
    public static final int CHAT_AREA = 2;
    public static final int NOT_SHOWN = -1;
}
