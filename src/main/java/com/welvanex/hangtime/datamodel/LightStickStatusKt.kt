/*
 * Encodes a nullable Date as epoch milliseconds, reserving -1 for null; readDate reverses it.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcel
import java.util.Date

fun writeDate(parcel: Parcel, date: Date?) = parcel.writeLong(date?.time ?: -1L) //-1 indicates null

fun readDate(parcel: Parcel): Date? {
    val date = parcel.readLong()
    return if (date != -1L) Date(date) else null
}
