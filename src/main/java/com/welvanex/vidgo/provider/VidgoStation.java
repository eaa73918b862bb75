/*
 * Presents a vidgo Medium as a TVGuideStation. Call sign, channel number, image and default name
 * are read from the medium on each call, while airings, category and the loaded, DMA, test,
 * subscribed, liked, view and airing-type values are plain state that the guide sets. For a
 * reference "123-ABC-HD" the station id is "123", the call sign is "ABC-HD", and getContentID
 * gives "123-ABC-HD" again.
 */
package com.welvanex.vidgo.provider;

import android.text.TextUtils;

import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.vidgo.model.Medium;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

/**
 * A TV guide station backed by a vidgo medium. The medium reference has the form
 * "stationId-callSign"; the station id can also be set on its own (ProgramDBImpl does).
 */
public class VidgoStation implements TVGuideStation {
    /**
     * May be null; every getter that reads it checks for null first.
     */
    private final Medium mMedium;
    private String mStationId;
    private String mFriendlyName;
    private String mCategory;
    /**
     * Never null: it starts empty and setAirings replaces null with a new empty list, so the
     * methods below use it without checks.
     */
    private List<TVGuideAiring> mAirings = new ArrayList<>();
    private boolean mLoaded;
    private int mPresentsCount;
    /**
     * True until VidgoSessionManager.enrichWithSubscription sets it from the station's local
     * packages.
     */
    private boolean mAllowedInCurrentDMA = true;
    private boolean mIsTestStation;
    private boolean mSubscribed;
    private boolean mLiked;
    private int mViewType = 2;
    private int mAiringType;

    public VidgoStation(Medium medium) {
        mMedium = medium;
        String ref = medium != null ? medium.getReference() : null;
        if (!TextUtils.isEmpty(ref)) {
            // Only the part before the first '-' is kept, so "123-ABC-HD" gives "123".
            mStationId = ref.split("-")[0];
        }
    }

    public Medium getMedium() {
        return mMedium;
    }

    /**
     * Replaces the id taken from the reference; getCallSign still reads the reference, so
     * getContentID then joins this id with that call sign.
     */
    public void setStationID(String stationID) {
        mStationId = stationID;
    }

    @Override public String getStationID() {
        return mStationId;
    }

    /** The part of the reference after the first '-', or null. */
    @Override public String getCallSign() {
        String ref = mMedium != null ? mMedium.getReference() : null;
        int dash = ref != null ? ref.indexOf('-') : -1;
        return dash >= 0 ? ref.substring(dash + 1) : null;
    }

    @Override public String getContentID() {
        // A null call sign or station id is concatenated as the text "null".
        return mStationId + "-" + getCallSign();
    }

    @Override public String getChannelNumber() {
        return mMedium != null && mMedium.getChannelNumber() != null ? String.valueOf(mMedium.getChannelNumber()) : null;
    }

    @Override public String getBrandImageUrl() {
        return mMedium != null ? mMedium.getPosterUrl() : null;
    }

    /** A name set through setFriendlyName wins over the medium name. */
    @Override public String getFriendlyName() {
        if (!TextUtils.isEmpty(mFriendlyName)) {
            return mFriendlyName;
        }
        // Never returns null: with no medium name the result is "".
        return mMedium != null && mMedium.getName() != null ? mMedium.getName() : "";
    }

    @Override public void setFriendlyName(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    /** The list is kept by reference, as the provider inserts through getAiringsIterator. */
    @Override public <T extends TVGuideAiring> void setAirings(List<T> airings) {
        // The unchecked cast lets a list of any airing subtype be stored; later inserts through
        // the iterator go into that same list.
        mAirings = airings != null ? (List<TVGuideAiring>) airings : new ArrayList<>();
    }

    @Override public List<? extends TVGuideAiring> getAirings() {
        return mAirings;
    }

    @Override public ListIterator getAiringsIterator() {
        return mAirings.listIterator();
    }

    /** Index of the first airing whose start..end (inclusive) holds the time, or null. */
    @Override public Integer getAiringIndexFor(Date time) {
        long t = time.getTime();
        for (int i = 0; i < mAirings.size(); i++) {
            TVGuideAiring airing = mAirings.get(i);
            // The bounds are inclusive, so when one airing ends at 10:00 and the next starts at
            // 10:00, a time of 10:00 gives the earlier index because the first match returns.
            // Airings are checked in list order, and a null time or airing time throws here.
            if (airing.getStartTime().getTime() <= t && airing.getEndTime().getTime() >= t) {
                return i;
            }
        }
        // A time outside every airing gives null rather than -1.
        return null;
    }

    @Override public int getPresentsCount() { return mPresentsCount; }
    @Override public void setPresentsCount(int presentsCount) { mPresentsCount = presentsCount; }
    @Override public boolean isAllowedInCurrentDMA() { return mAllowedInCurrentDMA; }
    @Override public void setAllowedInCurrentDMA(boolean allowed) { mAllowedInCurrentDMA = allowed; }
    @Override public boolean isLoaded() { return mLoaded; }
    @Override public void setLoaded(boolean isLoaded) { mLoaded = isLoaded; }
    @Override public void setIsTestStation(boolean isTestStation) { mIsTestStation = isTestStation; }
    @Override public boolean isTestStation() { return mIsTestStation; }
    @Override public boolean isSubscribed() { return mSubscribed; }
    @Override public void setSubscribed(boolean subscribed) { mSubscribed = subscribed; }
    @Override public boolean isLiked() { return mLiked; }
    @Override public void setLiked(boolean liked) { mLiked = liked; }
    @Override public String getCategory() { return mCategory; }
    @Override public void setCategory(String category) { mCategory = category; }
    @Override public int getViewType() { return mViewType; }
    @Override public void setViewType(int type) { mViewType = type; }
    @Override public int getAiringType() { return mAiringType; }
    @Override public void setAiringType(int type) { mAiringType = type; }
}
