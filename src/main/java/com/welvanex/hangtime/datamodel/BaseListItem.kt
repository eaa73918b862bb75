/*
 * Marker type giving configuration and list models one shared Parcelable supertype.
 */
package com.welvanex.hangtime.datamodel

import android.os.Parcelable

interface BaseListItem : Parcelable
