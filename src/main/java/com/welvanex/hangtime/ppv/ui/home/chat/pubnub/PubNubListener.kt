/*
 * Callback contract for receivers of the PubNub client's events: one method each for messages,
 * presence changes and status changes.
 */
package com.welvanex.hangtime.ppv.ui.home.chat.pubnub

import com.google.gson.JsonElement
import com.pubnub.api.models.consumer.PNStatus

interface PubNubListener {
    fun onMessage(fromUuid: String?, message: JsonElement?, timetoken: Long?)

    fun onPresence(uuid: String?, event: String?, state: JsonElement?, occupancy: Int?)

    // sent when status changes
    fun onStatus(status: PNStatus?)
}
