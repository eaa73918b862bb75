package com.welvanex.hangtime.ppv.data.models.hang

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Controls for showing/hiding various player components
 *
 * @param shouldShowControls - Whether the controls should be shown
 * @param shouldShowOverlay - Whether the overlay should be shown
 * @param shouldShowTabs - Whether the tabs should be shown
 * @param shouldShowPips - Whether the PIPs should be shown
 * @constructor Create empty Video control options
 */
data class VideoControlOptions(
        @SerializedName("controlsflag") var shouldShowControls: Boolean = false,
        @SerializedName("ovflag") var shouldShowOverlay: Boolean = false,
        @SerializedName("tabsflag") var shouldShowTabs: Boolean = false,
        @SerializedName("pipsflag") var shouldShowPips: Boolean = false
): Parcelable {

    //region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as an int, 1 for true and 0 for false, in constructor order;
        // createFromParcel reads them back in this same order.
        parcel.writeInt(if (shouldShowControls) 1 else 0)
        parcel.writeInt(if (shouldShowOverlay) 1 else 0)
        parcel.writeInt(if (shouldShowTabs) 1 else 0)
        parcel.writeInt(if (shouldShowPips) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoControlOptions> {
        /**
         * Any non-zero int reads as true. Reordering either the writes or these reads silently
         * swaps flags, because nothing in the parcel names them.
         */
        override fun createFromParcel(parcel: Parcel): VideoControlOptions =
                VideoControlOptions(
                        parcel.readInt().run { this != 0 },
                        parcel.readInt().run { this != 0 },
                        parcel.readInt().run { this != 0 },
                        parcel.readInt().run { this != 0 }
                )

        override fun newArray(size: Int): Array<VideoControlOptions?> = arrayOfNulls(size)
    }
    //endregion
}
