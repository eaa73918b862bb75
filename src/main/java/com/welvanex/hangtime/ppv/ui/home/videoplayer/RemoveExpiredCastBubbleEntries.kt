/*
 * Prunes the caller's map in place and logs it before and after, then saves the remaining entries
 * to preferences as JSON.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.Date
import timber.log.Timber

/**
 * Removes entries older than 889032704 ms (about 10.3 days), or without a date,
 * and stores the remaining entries under "cast_bubble_list".
 */

internal fun removeExpiredCastBubbleEntries(entries: MutableMap<String, Date>, sp: SharedPreferences) {
    // Keys are gathered first and removed after the loop, since removing while iterating
    // entries.keys could throw ConcurrentModificationException.
    val keysToRemove = ArrayList<String>()
    entries.keys.forEach { eventId ->
        val now = Date().time
        // A missing date counts as 0, so the age is the whole current time and the entry is
        // dropped; an age of exactly 889032704 ms is kept.
        if (now - (entries[eventId]?.time ?: 0L) > 889032704L) {
            keysToRemove.add(eventId)
        }
    }
    Timber.d("(onViewCreated::sharedPrefsProvider)-- entries:: $entries")
    Timber.d("(onViewCreated::sharedPrefsProvider)-- entries to delete:: $keysToRemove")
    keysToRemove.forEach { eventId ->
        entries.remove(eventId)
    }
    Timber.d("(onViewCreated::sharedPrefsProvider)--updated entries:: $entries")
    val editable = sp.edit()
    editable.putString("cast_bubble_list", Gson().toJson(entries))
    editable.apply()
}
