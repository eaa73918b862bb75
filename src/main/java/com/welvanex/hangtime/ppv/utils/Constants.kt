/*
 * Holds shared constants: time spans in milliseconds, SharedPreferences file names and keys,
 * intent extra names, PubNub naming parts, and retry, delay and UI thresholds. Other classes read
 * these values directly, for example KeyboardUtil uses the keyboard ratio and PPVUtil uses the
 * media player preference names. Durations are built from SECOND, so they all share its
 * millisecond unit.
 */
package com.welvanex.hangtime.ppv.utils

object Constants {
    /**
     * Base unit in milliseconds; every duration below is a multiple of it.
     */
    const val SECOND: Long = 1000
    /**
     * Derived spans: MINUTE is 60000, HOUR is 3600000 and DAY is 86400000 milliseconds, all Long.
     */
    const val MINUTE = 60 * SECOND
    const val HOUR = 60 * MINUTE
    const val DAY = 24 * HOUR
    const val FIVE_SECONDS = 5 * SECOND

    //Pubnub
    const val PUBNUB_PRESENCE_SUFIX = "-pnpres"

    //this value is in seconds
    const val PUBNUB_PRESENCE_TIMEOUT = 120

    /**
     * Fraction of the root view height that the hidden gap must exceed before KeyboardUtil treats
     * the keyboard as open, e.g. 300 px on a 2000 px tall root.
     */
    const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15


    const val VERIFIED_USER = "verified"

    const val TOP_LEVEL = "thor/"

    const val SWIPE_REFRESH_DISTANCE = 150
    const val JOIN_HANG_ERROR_VISIBILITY_DELAY = 6 * SECOND

    const val NETWORK_EXCEPTION = "CoroutineExceptionHandler"

    //Shared Preferences saved tags

    //chat messages
    const val CHAT_MSG_LIST_KEY = "chat_msg_list"
    /**
     * This and SHARED_PREF_CHAT_SAVE_INSTANCE hold the same string, so both names open the same
     * preferences file.
     */
    const val SHARED_PREF_CHAT_LIST_KEY = "chat_shared_prefs"
    const val SHARED_PREF_CHAT_SAVE_INSTANCE = "chat_shared_prefs"

    //PIP
    const val SELECTED_PIP_POS = "selected_pip_position"
    const val SELECTED_PIP_URL = "selected_pip_url"
    const val PIP_PREFS = "pip_preferences"

    const val FANREACT_PREF_ANYFANREACTSENT = "pref_any_fanreact_sent"

    //Life cycle
    const val LIFECYCLE_LEAVE_TIME_SP = "Lifecycle_leave_time"

    //Crashlytic
    const val CRASHLYTICS_KEY_TAG = "tag"

    const val MAX_RETRY = 3

    //Chromecast media player (sender)
    const val SHARED_PREF_CHROME_CAST = "chrome_cast_shared_prefs"
    const val SHARED_PREF_CHROME_CAST_SESSION_ID_KEY = "cast_session_id"
    const val SHARED_PREF_CHROME_CAST_URL_KEY = "cast_url_key"


    //Chromecast media route receiver
    const val EXTRA_CAST_HANG = "extra_cast_hang"
    const val EXTRA_CAST_HANG_STATUS_POLL_TIME = "extra_cast_hang_poll_time"
    const val EXTRA_CAST_EVENT_TO_PLAY = "extra_cast_event_to_play"
    const val EXTRA_CAST_TICKET_EVENT_ID = "extra_cast_ticket_event_id"
    const val EXTRA_CAST_SLUG = "extra_cast_slug"
    const val EXTRA_CAST_DRM = "extra_cast_drm"
    /**
     * PPVUtil.getVideoFragmentState reads this file and its SHARED_PREF_MEDIA_PLAYER_KEY entry as
     * JSON.
     */
    const val SHARED_PREF_MEDIA_PLAYER_SAVE_INSTANCE = "media_player_shared_prefs"
    const val SHARED_PREF_MEDIA_PLAYER_KEY = "mp_sp_key"


    //animation
    const val CHEER_COUNT_ANIM_DURATION = 3500L

    //Multiview key pref
    const val MULTIVIEW_STREAM_PIP = "streampip"

    //hang join helpers
    const val JOIN_HANG_5XX_TIMER = 2 * SECOND
    /**
     * Join delays in milliseconds: 2000 for the 5xx timer and 20000 for its maximum.
     */
    const val JOIN_HANG_5XX_MAX_TIMER = 20 * SECOND
    /**
     * 600000 ms, which is ten minutes in the background.
     */
    const val MAX_BACKGROUND_TIME_BEFORE_RESTART = 10 * MINUTE
    const val HANG_STATUS_DELAY_INTERVAL = 60 * SECOND

    const val HANG_STATUS_403_MAX_COUNT = 3

    /**
     * Declared as 30L times SECOND, giving 30000 ms as a Long.
     */
    const val HANG_STATUS_DELAY_TO_REJOIN_HANG_5xx = 30L * SECOND

    const val HIDDEN_MSG_COUNT = 2

    //delay for gradual view visibility
    const val VIEW_FOCUS_DELAY = SECOND / 2

    const val HIDE_SEND_BTN_DELAY = 2 * SECOND

    const val MARGIN = 8

    const val HIDE_DELAY = 150L

    const val ERROR_MSG_SHOW_DELAY = 4 * SECOND

    const val ORIGIN_WELVANEX_PUBNUBAPI = "welvanex.pubnubapi.com"

    //media player
    const val PUBNUB_UUID_PREFIX = "user-"
    const val PUBNUB_HANG_CHANNEL_PREFIX = "hang-"


    const val LIFECYCLE_LEAVE_TIME_KEY = "Lifecycle_leave_time_key"
}
