/*
 * Defines analytics event categories and IDs, name tables indexed by them, a table mapping each
 * category to its IDs, and the event object the agent posts to its handler thread. Categories run
 * from 0 to 6 and event IDs from 0 to 24 in order, so EVENT_CATEGORY_STR, EVENT_ID_STR and
 * EVENT_CATEGORY_ID_MAP are indexed directly by those values. Adding an ID or category means
 * extending each matching array at the same position. An event carries its category, ID, the
 * caller's param map and its creation time, and reporters read params by the key constants at the
 * end.
 */
package com.welvanex.hangtime.framework.analytics;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Map;

public class AnalyticsEvent
{
    /**
     * Source-retained IntDefs let lint check callers; nothing is checked at run time.
     */
    @IntDef( {
        ALL_EVENTS,
        EVENT_CATEGORY_ERROR,
        EVENT_CATEGORY_STREAM,
        EVENT_CATEGORY_PROGRAM,
        EVENT_CATEGORY_PLAYER,
        EVENT_CATEGORY_AD,
        EVENT_CATEGORY_QoS,
        EVENT_CATEGORY_APP,
    } )
    @Retention( RetentionPolicy.SOURCE )
    public @interface EventCategory {}

    @IntDef( {
        ALL_EVENTS,
        EVENT_ERROR,
        STREAM_LOAD,
        STREAM_STOP,
        PROGRAM_START,
        PROGRAM_STOP,
        PLAYER_LOAD,
        PLAYER_BUFFER,
        PLAYER_PLAY,
        PLAYER_PAUSE,
        PLAYER_RESUME,
        PLAYER_STOP,
        PLAYER_REWIND,
        PLAYER_FORWARD,
        PLAYER_PLAYHEAD,
        AD_START,
        AD_STOP,
        AD_SKIP,
        AD_CLICK,
        QOS_CHANGED,
        APP_START,
        APP_STOP,
        APP_SECTION,
        APP_BACKGROUND,
        APP_FOREGROUND,
        APP_CONFIG_CHANGE
    })
    @Retention( RetentionPolicy.SOURCE )
    public @interface EventID {}
    /**
     * At -1 it is never an array index; register replaces it with the IDs of its category.
     */
    public static final int ALL_EVENTS = -1;

    // Errors
    public static final int EVENT_CATEGORY_ERROR = 0;
    /**
     * Indexed by category value, for example EVENT_CATEGORY_STR[4] is "EVENT_CATEGORY_AD".
     */
    public static final String[] EVENT_CATEGORY_STR = { "EVENT_CATEGORY_ERROR", "EVENT_CATEGORY_STREAM", "EVENT_CATEGORY_PROGRAM", "EVENT_CATEGORY_PLAYER", "EVENT_CATEGORY_AD", "EVENT_CATEGORY_QoS", "EVENT_CATEGORY_APP" };

    public static final int EVENT_ERROR = 0;

    // Stream events
    public static final int EVENT_CATEGORY_STREAM = 1;
    public static final int STREAM_LOAD = 1;
    public static final int STREAM_STOP = 2;

    // Program events
    public static final int EVENT_CATEGORY_PROGRAM = 2;
    public static final int PROGRAM_START = 3;
    public static final int PROGRAM_STOP = 4;

    // Player events
    public static final int EVENT_CATEGORY_PLAYER = 3;
    public static final int PLAYER_LOAD = 5;
    public static final int PLAYER_BUFFER = 6;
    public static final int PLAYER_PLAY = 7;
    public static final int PLAYER_PAUSE = 8;
    public static final int PLAYER_RESUME = 9;
    public static final int PLAYER_STOP = 10;
    public static final int PLAYER_REWIND = 11;
    public static final int PLAYER_FORWARD = 12;
    public static final int PLAYER_PLAYHEAD = 13;

    // Ad events
    public static final int EVENT_CATEGORY_AD = 4;
    public static final int AD_START = 14;
    public static final int AD_STOP = 15;
    public static final int AD_SKIP = 16;
    public static final int AD_CLICK = 17;

    // QoS events
    public static final int EVENT_CATEGORY_QoS = 5;
    public static final int QOS_CHANGED = 18;

    // App events
    public static final int EVENT_CATEGORY_APP = 6;
    public static final int APP_START = 19;
    public static final int APP_STOP = 20;
    public static final int APP_SECTION = 21;
    public static final int APP_BACKGROUND = 22;
    public static final int APP_FOREGROUND = 23;
    public static final int APP_CONFIG_CHANGE = 24;
    /**
     * Indexed by event ID, for example EVENT_ID_STR[18] is "QOS_CHANGED"; the order must follow
     * the numbering above.
     */
    public static final String[] EVENT_ID_STR = { "EVENT_ERROR",
            "STREAM_LOAD", "STREAM_STOP",
            "PROGRAM_START", "PROGRAM_STOP",
            "PLAYER_LOAD", "PLAYER_BUFFER", "PLAYER_PLAY", "PLAYER_PAUSE", "PLAYER_RESUME",
            "PLAYER_STOP", "PLAYER_REWIND", "PLAYER_FORWARD", "PLAYER_PLAYHEAD",
            "AD_START", "AD_STOP", "AD_SKIP", "AD_CLICK",
            "QOS_CHANGED",
            "APP_START", "APP_STOP", "APP_SECTION", "APP_BACKGROUND", "APP_FOREGROUND", "APP_CONFIG_CHANGE"};

    /**
     * Row index is the category, for example row 4 holds AD_START to AD_CLICK, IDs 14 to 17.
     */
    public static final int[][] EVENT_CATEGORY_ID_MAP = {
        { EVENT_ERROR },
        { STREAM_LOAD, STREAM_STOP },
        { PROGRAM_START, PROGRAM_STOP },
        { PLAYER_LOAD, PLAYER_BUFFER, PLAYER_PLAY, PLAYER_PAUSE, PLAYER_RESUME, PLAYER_STOP, PLAYER_REWIND, PLAYER_FORWARD, PLAYER_PLAYHEAD,  },
        { AD_START, AD_STOP, AD_SKIP, AD_CLICK },
        { QOS_CHANGED },
        { APP_START, APP_STOP, APP_SECTION, APP_BACKGROUND, APP_FOREGROUND, APP_CONFIG_CHANGE }
    };

    private int mEventCategory;
    private int mEventID;
    /**
     * Milliseconds since the epoch, taken in the constructor.
     */
    private long mEventTime;
    /**
     * The caller's map as given; it may be null.
     */
    private Map< String, String > mEventParams;

    /**
     * eventCategory must be between 0 and 6; ALL_EVENTS is not a valid row.
     */
    public static int[] getEventIDs( int eventCategory )
    {
        return EVENT_CATEGORY_ID_MAP[eventCategory];
    }

    /**
     * Package-private, so events are built by the agent's raiseAnalyticsEvent.
     */
    AnalyticsEvent( @EventCategory int eventCategory, @EventID int eventID, Map< String, String > eventParams )
    {
        mEventCategory = eventCategory;
        mEventID = eventID;
        mEventParams = eventParams;
        mEventTime = System.currentTimeMillis();
    }

    @EventCategory
    public int getEventCategory()
    {
        return mEventCategory;
    }

    public int getEventID()
    {
        return mEventID;
    }

    public long getEventTime()
    {
        return mEventTime;
    }

    public boolean hasParam( String param )
    {
        // A null param map yields false rather than throwing.
        return ( mEventParams != null ) && mEventParams.containsKey( param );
    }

    public String getParam( String param )
    {
        if ( mEventParams != null )
        {
            // Null both for a missing key and for an event without params.
            return mEventParams.get( param );
        }

        return null;
    }

    @Override
    public String toString()
    {
        // Indexes both name tables, so category and ID must be within their ranges.
        return "AnalyticsEvent{" +
                "mEventCategory=" + EVENT_CATEGORY_STR[mEventCategory] +
                ", mEventID=" + EVENT_ID_STR[mEventID] +
                ", mEventTime=" + new Date( mEventTime ) +
                ", mEventParams=" + mEventParams +
                '}';
    }

    // Event params
    public static final String STREAM_NETWORK = "stream_network";
    public static final String STREAM_URL = "stream_url";
    public static final String STREAM_NAME = "stream_name";
    public static final String STREAM_BW = "stream_bw";
    public static final String STREAM_ID = "stream_id";
    public static final String STREAM_LOAD_TIME = "stream_load_time";

    /**
     * Keys for the program event params.
     */
    public static final String PROGRAM_EPISODE_TITLE = "program_episode_title";
    public static final String PROGRAM_TITLE = "program_title";
    public static final String PROGRAM_GENRE = "program_genre";
    public static final String PROGRAM_ROOT_ID = "program_root_id";
    public static final String PROGRAM_RATING = "program_rating";
    public static final String PROGRAM_STREAM_NAME = "program_stream_name";
    public static final String PROGRAM_START_TIME = "program_start_time";
    public static final String PROGRAM_ID = "program_id";
    public static final String PROGRAM_EPISODE_NUM = "program_episode_num";
    public static final String PROGRAM_EPISODE_SEASON_NUM = "program_episode_season_num";
    public static final String PROGRAM_LEN = "program_len";
    public static final String PROGRAM_ORIG_AIR_DATE = "program_orig_air_dt";

    /**
     * Param key for the section event.
     */
    public static final String SECTION_NAME = "section_name";

    /**
     * Keys for the quality-of-service params.
     */
    public static final String NW_BW_ESTIMATED = "nw_bw";
    public static final String VIDEO_BITRATE = "video_bitrate";
    public static final String VIDEO_WIDTH = "video_width";
    public static final String VIDEO_HEIGHT = "video_height";
    public static final String VIDEO_FPS = "video_fps";
    public static final String VIDEO_DROPPED_FRAMES = "video_dropped_frames";
    public static final String AUDIO_BITRATE = "audio_bitrate";

    /**
     * In the config-change event the agent raises, this holds the changed key, such as "opt_out".
     */
    public static final String CONFIG_NAME = "config_name";
}
