/*
 * Defines the analytics event record and its lookup tables: integer event IDs grouped into integer
 * categories, string names for both, and string keys for optional parameters. An event stores its
 * category, its ID, a parameter map and the wall-clock time it was created, and the accessors only
 * read these. Static initialisers fill the name arrays and the category-to-IDs map. EVENT_ID_STR,
 * EVENT_CATEGORY_STR and EVENT_CATEGORY_ID_MAP must stay in step with the constants, or toString()
 * and getEventIDs() will index the wrong entries.
 */
package com.welvanex.hangtime.ppv.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Map;

// com.welvanex.hangtime.ppv.analytics.AnalyticsEvent
public class AnalyticsEvent {
    /**
     * Event IDs run from 0 to 24 with no gaps and double as indexes into EVENT_ID_STR, so adding
     * one means growing that array and putting a name at the same index.
     */
    public static final int EVENT_ERROR               = 0;
    public static final int STREAM_LOAD               = 1;
    public static final int STREAM_STOP               = 2;
    public static final int PROGRAM_START             = 3;
    public static final int PROGRAM_STOP              = 4;
    public static final int PLAYER_LOAD               = 5;
    public static final int PLAYER_BUFFER             = 6;
    public static final int PLAYER_PLAY               = 7;
    public static final int PLAYER_PAUSE              = 8;
    public static final int PLAYER_RESUME             = 9;
    public static final int PLAYER_STOP               = 10;
    public static final int PLAYER_REWIND             = 11;
    public static final int PLAYER_FORWARD            = 12;
    public static final int PLAYER_PLAYHEAD           = 13;
    public static final int AD_START                  = 14;
    public static final int AD_STOP                   = 15;
    public static final int AD_SKIP                   = 16;
    public static final int AD_CLICK                  = 17;
    public static final int QOS_CHANGED               = 18;
    public static final int APP_START                 = 19;
    public static final int APP_STOP                  = 20;
    public static final int APP_SECTION               = 21;
    public static final int APP_BACKGROUND            = 22;
    public static final int APP_FOREGROUND            = 23;
    public static final int APP_CONFIG_CHANGE         = 24;

    /**
     * Marks int parameters that hold an event ID; with SOURCE retention it is dropped at compile
     * time and is not present at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventID {
    }

    /**
     * The size of 25 matches the count of event IDs; the first static block fills each slot with
     * the constant's own name, so index 13 holds "PLAYER_PLAYHEAD".
     */
    public static final String[] EVENT_ID_STR = new String[25];
    /**
     * Category values run from 0 to 6 and index both EVENT_CATEGORY_STR and the rows of
     * EVENT_CATEGORY_ID_MAP.
     */
    public static final int EVENT_CATEGORY_ERROR = 0;
    public static final int EVENT_CATEGORY_STREAM = 1;
    public static final int EVENT_CATEGORY_PROGRAM = 2;
    public static final int EVENT_CATEGORY_PLAYER = 3;
    public static final int EVENT_CATEGORY_AD = 4;
    public static final int EVENT_CATEGORY_QoS = 5;
    public static final int EVENT_CATEGORY_APP = 6;
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventCategory {
    }

    public static final String[] EVENT_CATEGORY_STR = new String[7];
    private int mEventCategory;
    private int mEventID;
    private long mEventTime;
    /**
     * Holds the map passed to the constructor by reference, and may be null.
     */
    private Map<String, String> mEventParams;
    /**
     * -1 lies outside every index range of the lookup tables, so it never names a single event or
     * category there.
     */
    public static final int ALL_EVENTS = -1;
    static {
        EVENT_ID_STR[0] = "EVENT_ERROR";
        EVENT_ID_STR[1] = "STREAM_LOAD";
        EVENT_ID_STR[2] = "STREAM_STOP";
        EVENT_ID_STR[3] = "PROGRAM_START";
        EVENT_ID_STR[4] = "PROGRAM_STOP";
        EVENT_ID_STR[5] = "PLAYER_LOAD";
        EVENT_ID_STR[6] = "PLAYER_BUFFER";
        EVENT_ID_STR[7] = "PLAYER_PLAY";
        EVENT_ID_STR[8] = "PLAYER_PAUSE";
        EVENT_ID_STR[9] = "PLAYER_RESUME";
        EVENT_ID_STR[10] = "PLAYER_STOP";
        EVENT_ID_STR[11] = "PLAYER_REWIND";
        EVENT_ID_STR[12] = "PLAYER_FORWARD";
        EVENT_ID_STR[13] = "PLAYER_PLAYHEAD";
        EVENT_ID_STR[14] = "AD_START";
        EVENT_ID_STR[15] = "AD_STOP";
        EVENT_ID_STR[16] = "AD_SKIP";
        EVENT_ID_STR[17] = "AD_CLICK";
        EVENT_ID_STR[18] = "QOS_CHANGED";
        EVENT_ID_STR[19] = "APP_START";
        EVENT_ID_STR[20] = "APP_STOP";
        EVENT_ID_STR[21] = "APP_SECTION";
        EVENT_ID_STR[22] = "APP_BACKGROUND";
        EVENT_ID_STR[23] = "APP_FOREGROUND";
        EVENT_ID_STR[24] = "APP_CONFIG_CHANGE";
        EVENT_CATEGORY_STR[0] = "EVENT_CATEGORY_ERROR";
        EVENT_CATEGORY_STR[1] = "EVENT_CATEGORY_STREAM";
        EVENT_CATEGORY_STR[2] = "EVENT_CATEGORY_PROGRAM";
        EVENT_CATEGORY_STR[3] = "EVENT_CATEGORY_PLAYER";
        EVENT_CATEGORY_STR[4] = "EVENT_CATEGORY_AD";
        EVENT_CATEGORY_STR[5] = "EVENT_CATEGORY_QoS";
        EVENT_CATEGORY_STR[6] = "EVENT_CATEGORY_APP";
    }

    /**
     * Returns the row of EVENT_CATEGORY_ID_MAP for a category, so EVENT_CATEGORY_AD (4) gives {14,
     * 15, 16, 17}. A value outside 0 to 6 throws ArrayIndexOutOfBoundsException. The row is the
     * table's own array, so writing into it changes what later callers see.
     */
    public static int[] getEventIDs(int category) {
        return EVENT_CATEGORY_ID_MAP[category];
    }

    /**
     * Package-private, so events are made only inside this package; the timestamp comes from
     * System.currentTimeMillis() here, in milliseconds since the epoch, at construction.
     */
    AnalyticsEvent(@EventCategory int eventCategory, @EventID int eventID, Map<String, String> eventParams) {
        mEventCategory = eventCategory;
        mEventID = eventID;
        mEventParams = eventParams;
        mEventTime = System.currentTimeMillis();
    }

    public int getEventCategory() {
        return mEventCategory;
    }

    public int getEventID() {
        return mEventID;
    }

    public long getEventTime() {
        return mEventTime;
    }

    /**
     * A null map counts as having no keys; unlike getParam, this tells an absent key apart from a
     * key mapped to null.
     */
    public boolean hasParam(String key) {
        return mEventParams != null && mEventParams.containsKey(key);
    }

    /**
     * Returns null for a null map, a missing key, or a key mapped to null.
     */
    public String getParam(String key) {
        return mEventParams != null ? mEventParams.get(key) : null;
    }

    /**
     * Names are looked up by index, so a category outside 0 to 6 or an ID outside 0 to 24 throws
     * ArrayIndexOutOfBoundsException instead of printing.
     */
    @Override
    public String toString() {
        return "AnalyticsEvent{mEventCategory=" + EVENT_CATEGORY_STR[mEventCategory] + ", mEventID=" + EVENT_ID_STR[mEventID] + ", mEventTime=" + new Date(mEventTime) + ", mEventParams=" + mEventParams + '}';
    }

    static {
        // Rows follow the category values, from row 0 for EVENT_CATEGORY_ERROR to row 6 for
        // EVENT_CATEGORY_APP. Java allows this block to assign the final field even though the
        // field is declared further down.
        EVENT_CATEGORY_ID_MAP = new int[][]{
                {EVENT_ERROR},                                                                        // EVENT_CATEGORY_ERROR
                {STREAM_LOAD, STREAM_STOP},                                                           // EVENT_CATEGORY_STREAM
                {PROGRAM_START, PROGRAM_STOP},                                                        // EVENT_CATEGORY_PROGRAM
                {PLAYER_LOAD, PLAYER_BUFFER, PLAYER_PLAY, PLAYER_PAUSE, PLAYER_RESUME, PLAYER_STOP,  // EVENT_CATEGORY_PLAYER
                        PLAYER_REWIND, PLAYER_FORWARD, PLAYER_PLAYHEAD},
                {AD_START, AD_STOP, AD_SKIP, AD_CLICK},                                               // EVENT_CATEGORY_AD
                {QOS_CHANGED},                                                                        // EVENT_CATEGORY_QoS
                {APP_START, APP_STOP, APP_SECTION, APP_BACKGROUND, APP_FOREGROUND,
                        APP_CONFIG_CHANGE},                                                             // EVENT_CATEGORY_APP
        };
    }

    /**
     * Indexed by category; each row lists the event IDs that belong to that category.
     */
    public static final int[][] EVENT_CATEGORY_ID_MAP;

    /**
     * Keys into the event's parameter map; all values are strings, so a reader must parse numeric
     * ones such as STREAM_BW or STREAM_LOAD_TIME.
     */
    public static final String STREAM_NAME = "stream_name";
    public static final String STREAM_NETWORK = "stream_network";
    public static final String STREAM_ID = "stream_id";
    public static final String STREAM_BW = "stream_bw";
    public static final String STREAM_LOAD_TIME = "stream_load_time";
    public static final String STREAM_URL = "stream_url";
    public static final String NW_BW_ESTIMATED = "nw_bw";

    public static final String PROGRAM_ROOT_ID = "program_root_id";
    public static final String PROGRAM_ID = "program_id";
    public static final String PROGRAM_GENRE = "program_genre";
    public static final String PROGRAM_TITLE = "program_title";
    public static final String PROGRAM_EPISODE_TITLE = "program_episode_title";
    public static final String PROGRAM_EPISODE_SEASON_NUM = "program_episode_season_num";
    public static final String PROGRAM_EPISODE_NUM = "program_episode_num";
    public static final String PROGRAM_RATING = "program_rating";
    public static final String PROGRAM_STREAM_NAME = "program_stream_name";
    public static final String PROGRAM_LEN = "program_len";
    public static final String PROGRAM_START_TIME = "program_start_time";
    public static final String PROGRAM_ORIG_AIR_DATE = "program_orig_air_dt";
    public static final String VIDEO_BITRATE = "video_bitrate";
    public static final String VIDEO_WIDTH = "video_width";
    public static final String VIDEO_HEIGHT = "video_height";
    public static final String VIDEO_FPS = "video_fps";
    public static final String VIDEO_DROPPED_FRAMES = "video_dropped_frames";
    public static final String AUDIO_BITRATE = "audio_bitrate";

    public static final String SECTION_NAME = "section_name";
    public static final String CONFIG_NAME = "config_name";

}
