/*
 * Models one user-generated cheer ("toss") sent from this client. initializeForSend stamps a
 * random ID, a sender copied from the signed-in account, and the hang and session IDs. sendToss
 * then posts the toss through the API and moves deliveryStatus from pending to delivering, and
 * finally to delivered, moderated or error. deliveryStatus and mSendingToss together decide
 * whether a send may start, so initializeForSend should run first; otherwise the IDs go out as the
 * text "null".
 */
package com.welvanex.hangtime.ppv.data.models.cheers

import android.os.Parcel
import android.os.Parcelable

import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.api.PPVApi
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager

import java.io.IOException
import java.util.Date
import java.util.UUID

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class UGCToss {
    /**
     * createFromParcel reads nothing from the parcel and returns a default instance, so no field
     * values travel through it.
     */
    companion object CREATOR : Parcelable.Creator<UGCToss> {
        override fun createFromParcel(parcel: Parcel): UGCToss {
            return UGCToss()
        }
        override fun newArray(size: Int): Array<UGCToss?> {
            return arrayOfNulls(size)
        }
    }
    var sender: User? = null
    var tossText: String? = null
    var tossType: String? = "fan_react"
    var tossID: String? = null
    var sendTime: Date? = null
    /**
     * sendToss only proceeds from this pending state, and every outcome moves it to another state.
     * A toss is therefore sent at most once unless something sets it back to pending.
     */
    var deliveryStatus = DeliveryStatus.STATUS_PENDING_DELIVERY
    var contentType: String? = UGCTossData.UGC_CONTENT_TYPE_VIDEO
    var memeText: String? = null
    var memeLocation: String? = null
    var jumbotronContent: UGCContent? = null
    var tossAreaContent: UGCContent? = null
    var ugcTossData: UGCTossData?
    @JvmField var mSendingToss: Boolean = false
    var hangID: Int? = null
    /**
     * Gson skips transient fields, so the session ID goes in the call arguments and not in the
     * serialized body.
     */
    @Transient var mSessionID: String? = null
    /**
     * Replaces any existing jumbotron content with a fresh UGCContent that holds only the URL, so
     * width and height fall back to zero.
     */
    fun setJumbotronContentUrl(videoUrl: String?) {
        val jumbotronContent = UGCContent()
        jumbotronContent.contentUrl = videoUrl
        this.jumbotronContent = jumbotronContent
    }
    fun setTossAreaContentUrl(videoUrl: String?) {
        val tossAreaContent = UGCContent()
        tossAreaContent.contentUrl = videoUrl
        this.tossAreaContent = tossAreaContent
    }
    enum class DeliveryStatus {
        STATUS_DELIVERED,
        STATUS_PENDING_DELIVERY,
        STATUS_DELIVERING,
        STATUS_DELIVERY_ERROR,
        STATUS_MODERATED
    }
    /**
     * Runs after the property initializers, so every instance starts with its own empty
     * UGCTossData and a pending status.
     */
    init {
        ugcTossData = UGCTossData()
        deliveryStatus = DeliveryStatus.STATUS_PENDING_DELIVERY
    }
    /**
     * With no signed-in user, toString on the null id gives the text "null", the other sender
     * fields stay null and emailVerified is false.
     */
    fun initializeForSend(hangManager: PPVHangManager, accountManager: PPVAccountManager) {
        tossID = UUID.randomUUID().toString()
        val user = User()
        user.id = accountManager.user?.id.toString()
        user.username = accountManager.user?.username
        user.email = accountManager.user?.email
        user.avatarSmall = accountManager.user?.profileImage75By75
        user.avatarMedium = accountManager.user?.profileImage150By150
        user.emailVerified = accountManager.user?.emailVerified ?: false
        sender = user
        // parseInt throws NumberFormatException for a hang ID that is not a decimal integer. A
        // missing hang or ID leaves hangID null.
        hangID = hangManager.hang?.id?.let { Integer.parseInt(it) }
        mSessionID = if (hangManager.hang != null) {
            hangManager.hang?.sessionId
        } else {
            null
        }
    }
    /**
     * counterCallBack receives the final status once per send. For delivered and moderated results
     * it runs before deliveryStatus is updated, but for errors it runs after, so code inside the
     * callback sees different values depending on the outcome.
     */
    fun sendToss(apiClient: ApiClient, counterCallBack: (DeliveryStatus) -> Unit) {
        if (deliveryStatus === DeliveryStatus.STATUS_PENDING_DELIVERY && !mSendingToss) {
            mSendingToss = true
            deliveryStatus = DeliveryStatus.STATUS_DELIVERING
            sendTime = Date()
            // Null hangID or mSessionID become the text "null" through toString. The request body
            // is built from this whole toss.
            val call = apiClient.getClient().create(PPVApi::class.java)?.sendUGCToss(
                hangID.toString(),
                mSessionID.toString(),
                SendUGCTossBody(this)
            )
            // enqueue returns at once; the callbacks below complete the state change later.
            call?.enqueue(
                object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        if (response.isSuccessful) {
                            counterCallBack(DeliveryStatus.STATUS_DELIVERED)
                            deliveryStatus = DeliveryStatus.STATUS_DELIVERED
                        } else {
                            // HTTP 405 is treated as the server moderating the toss, not as a
                            // delivery error.
                            if (response.code() == 405) {
                                counterCallBack(DeliveryStatus.STATUS_MODERATED)
                                deliveryStatus = DeliveryStatus.STATUS_MODERATED
                            } else {
                                val code = response.code()
                                var response_body = "nil"
                                // If reading the error body fails, the exception is swallowed and
                                // the error status below is still set.
                                try {
                                    if (response.errorBody() != null) {
                                        response_body = response.errorBody()!!.string()
                                    }
                                } catch (e: IOException) {
                                    // Cant do anything about it
                                }

                                deliveryStatus = DeliveryStatus.STATUS_DELIVERY_ERROR
                                counterCallBack(DeliveryStatus.STATUS_DELIVERY_ERROR)
                            }
                        }
                        // Cleared after every response outcome. Because the status is no longer
                        // pending, this alone does not allow a resend.
                        mSendingToss = false
                    }
                    // Covers network failures and other exceptions raised while making the request
                    // or handling the response.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        deliveryStatus = DeliveryStatus.STATUS_DELIVERY_ERROR
                        counterCallBack(DeliveryStatus.STATUS_DELIVERY_ERROR)
                        mSendingToss = false
                    }
                }
            )
        }
    }
    /**
     * Returns 32 for non-meme content whatever isCurrentVideo is. For a meme it returns 34 when
     * isCurrentVideo is true and 33 otherwise, so (true, false) gives 33.
     */
    fun getViewTypeForJumbotron(isMeme: Boolean, isCurrentVideo: Boolean): Int {
        return if (!isMeme) {
            32
        } else {
            if (isCurrentVideo) 34 else 33
        }
    }
}
