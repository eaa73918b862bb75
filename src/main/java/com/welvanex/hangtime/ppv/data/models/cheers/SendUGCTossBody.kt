/*
 * Copies five fields of a UGCToss into private fields at construction, and Gson serializes these
 * under snake_case keys as a request body.
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import com.google.gson.annotations.SerializedName

class SendUGCTossBody(toss: UGCToss) {
    /**
     * Construction throws NullPointerException when the toss has no hang ID, because this field
     * must hold a non-null Int.
     */
    @SerializedName("hang_id")
    private val mHangId: Int = toss.hangID!!

    @SerializedName("toss_type")
    private val mTossType: String? = toss.tossType

    @SerializedName("toss_id")
    private val mTossID: String? = toss.tossID

    @SerializedName("toss_text")
    private val mTossText: String? = toss.tossText

    @SerializedName("toss_data")
    private val mTossData: UGCTossData? = toss.ugcTossData

}
