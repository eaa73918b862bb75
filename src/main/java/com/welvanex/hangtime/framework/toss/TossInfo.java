package com.welvanex.hangtime.framework.toss;

/**
 * Locally cached information about a toss.
 */
public class TossInfo {
    /** Toss ID for this item */
    String mTossID;

    /** Flag to indicate if the current user has liked */
    boolean mIsLikedByMe;

    /** Local timestamp for last update */
    long mLastUpdateTime;

    /**
     * Starts not liked, with a last update time of 0.
     */
    public TossInfo(String tossID) {
        mTossID = tossID;
    }

    public String getTossID() {
        return mTossID;
    }

    public boolean isLikedByMe() {
        return mIsLikedByMe;
    }

    /**
     * Every change of the liked flag also refreshes the update time.
     */
    public void setLikedByMe(boolean likedByMe) {
        mIsLikedByMe = likedByMe;
        mLastUpdateTime = System.currentTimeMillis();
    }

    public long getLastUpdateTime() {
        return mLastUpdateTime;
    }
}
