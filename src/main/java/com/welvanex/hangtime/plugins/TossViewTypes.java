package com.welvanex.hangtime.plugins;

/**
 * Constants for RecyclerView representation of different view types. Used by the various
 * HangPlugins to determine the correct view "bucket" of a RecyclerView item. Provides a way for
 * them to coordinate view type numbers.
 */
@SuppressWarnings("WeakerAccess")
public final class TossViewTypes {


    /**
     * Holds constants only, so it is never instantiated.
     */
    private TossViewTypes() {
    }

    //----------------------------------------------- GIPHY Toss View Constants -------------------------------------------------//
    public static final int VIEW_TYPE_TOSS_GIPHY_NEW = 10;
    /**
     * GIPHY takes 10 to 14. GiphyHangPlugin builds its holders for exactly these values, and
     * ChatToss keeps its own types at 0 to 8. Every value must stay unique across plugins, since
     * one RecyclerView uses them all.
     */
    public static final int VIEW_TYPE_TOSS_GIPHY_REPLY = 11;
    //----------------------------------------------- GIPHY Jumbotron View Constants ---------------------------------------------//
    public static final int VIEW_TYPE_JUMBOTRON_GIPHY_NEW = 12;
    public static final int VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_NEW = 13;
    public static final int VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_ORIG = 14;

    //----------------------------------------------- POLL Jumbotron View Constants ---------------------------------------------//
    public static final int VIEW_TYPE_JUMBOTRON_POLL_NEW = 20;
    public static final int VIEW_TYPE_JUMBOTRON_POLL_REPLY = 21;

    //----------------------------------------------- YOUTUBE View Constants ---------------------------------------------//
    public static final int VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_NEW = 35;
    /**
     * YouTube's 35 and 36 come after UGC photo's 30 to 34 in number, though they are declared
     * first. A new type must avoid both ranges.
     */
    public static final int VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_JUMBOTRON = 36;

    //----------------------------------------------- UGC PHOTO Toss View Constants -------------------------------------------------//
    public static final int VIEW_TYPE_TOSS_UGC_PHOTO_NEW = 30;
    public static final int VIEW_TYPE_TOSS_UGC_PHOTO_REPLY = 31;
    //----------------------------------------------- UGC PHOTO Jumbotron View Constants ---------------------------------------------//
    public static final int VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW = 32;
    public static final int VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_NEW = 33;
    public static final int VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG = 34;


}
