/*
 * Holds one airing's program as plain fields, filled through the setters and read through the
 * TVGuideProgram getters; none of the values is checked or changed on the way in.
 */
package com.welvanex.vidgo.provider;

import android.text.TextUtils;

import com.welvanex.hangtime.model.TVGuideProgram;

import java.util.List;

/**
 * The program of a vidgo (Thor guide) airing, filled in by ThorGuideApi.Airing.getProgram().
 */
public class VidgoProgram implements TVGuideProgram {
    private String mTmsId;
    private String mRootId;
    private String mTitle;
    private String mShortDesc;
    private String mLongDesc;
    private String mBrandImage;
    /**
     * Ints default to 0, so getEpisodeNum and getSeasonNum return 0 for a program whose numbers
     * were never set.
     */
    private int mEpisodeNum;
    private int mSeasonNum;
    private String mEpisodeTitle;
    private String mOrigAirDate;
    /**
     * The list is kept as given, not copied, so getGenres returns the same list, or null if none
     * was set.
     */
    private List<String> mGenres;

    public void setTmsId(String tmsId) { mTmsId = tmsId; }
    public void setRootId(String rootId) { mRootId = rootId; }
    public void setTitle(String title) { mTitle = title; }
    public void setShortDesc(String shortDesc) { mShortDesc = shortDesc; }
    public void setLongDesc(String longDesc) { mLongDesc = longDesc; }
    public void setBrandImage(String brandImage) { mBrandImage = brandImage; }
    public void setEpisodeNum(int episodeNum) { mEpisodeNum = episodeNum; }
    public void setSeasonNum(int seasonNum) { mSeasonNum = seasonNum; }
    public void setEpisodeTitle(String episodeTitle) { mEpisodeTitle = episodeTitle; }
    public void setOrigAirDate(String origAirDate) { mOrigAirDate = origAirDate; }
    public void setGenres(List<String> genres) { mGenres = genres; }

    @Override public String getTmsID() { return mTmsId; }
    @Override public String getRootID() { return mRootId; }
    @Override public String getTitle() { return mTitle; }
    @Override public String getEpisodeTitle() { return mEpisodeTitle; }
    @Override public int getSeasonNum() { return mSeasonNum; }
    @Override public int getEpisodeNum() { return mEpisodeNum; }
    @Override public String getOrigAirDate() { return mOrigAirDate; }
    @Override public String getBrandImageUrl() { return mBrandImage; }
    @Override public List<String> getGenres() { return mGenres; }

    /** The long description, or the short one when the long one is empty. */
    @Override public String getDescription() {
        // TextUtils.isEmpty treats null and "" alike: with a long description of "" and a short
        // one of "News" the result is "News", and when both are empty the short value, null or "",
        // is returned.
        return TextUtils.isEmpty(mLongDesc) ? mShortDesc : mLongDesc;
    }
}
