/*
 * Holds one PubNub client, set up at construction with an origin, TLS flag, presence timeout,
 * linear reconnection and the current user's id. Callers register a listener per hang id while
 * subscribing to that hang's channel with presence, and unsubscribing removes it only when the
 * same listener instance is passed. One inner callback receives every status, message and presence
 * event from the client and hands each to all registered listeners, whichever channel it came
 * from. The listener map is guarded by a single lock object and copied before dispatch.
 */
package com.welvanex.hangtime.ppv.ui.home.chat.pubnub

import android.text.TextUtils
import com.welvanex.hangtime.BuildConfig
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.ServerConfigManager
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangResponse
import com.welvanex.hangtime.ppv.utils.Constants
import com.pubnub.api.PubNub
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNReconnectionPolicy
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PPVPubNubPresence @Inject constructor(
    val serverConfigManager: ServerConfigManager,
    val accountManager: PPVAccountManager
) {
    /**
     * Lock object shared by subscribe, unsubscribe and the callback dispatch for every access to
     * listeners.
     */
    private val listenersMutex: Any = Any()
    /**
     * Keyed by hang id, so subscribing again with the same id replaces the earlier listener and at
     * most one listener exists per hang.
     */
    private val listeners: MutableMap<String, PubNubListener> = mutableMapOf()

    /**
     * Built once in init and never reassigned afterwards.
     */
    private var client: PubNub

    init {
        Timber.d("(initPubNub)")
        val pubNubConfig = serverConfigManager.getPubNubConfiguration(false).apply {
            // When API_SERVER is "notSet" a fixed origin is used; otherwise host and port are
            // joined with a colon, e.g. "api.host" and "8080" give "api.host:8080".
            origin = if (BuildConfig.API_SERVER == "notSet") "pubsub-origin.example" else BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT
            // TLS is turned off only when the WIREMOCK build flag is set.
            isSecure = !BuildConfig.WIREMOCK
            presenceTimeout = Constants.PUBNUB_PRESENCE_TIMEOUT   // in seconds
            reconnectionPolicy = PNReconnectionPolicy.LINEAR
            // Read once here, so the uuid reflects the user at construction time and is an empty
            // string when no user is present.
            uuid = getUUID()
        }
        client = PubNub(pubNubConfig).apply {
            addListener(PubNubCallback())
        }
    }

    /**
     * A null hang or a null id does nothing. The listener is stored before the subscribe call so
     * it is in place for the first events on that channel.
     */
    fun subscribeChannel(hang: JoinHangResponse?, listener: PubNubListener) {
        Timber.d("(subscribeChannel) ${hang}?.id")
        hang?.apply {
            id?.let {
                synchronized(listenersMutex) {
                    listeners.put(it, listener)
                }

                // withPresence adds join, leave and timeout events for the channel, which arrive
                // through presence() below.
                client.subscribe()
                    .channels(listOf(hang.getPubNubChannel()))
                    .withPresence()
                    .execute()
            }
        }
    }

    /**
     * Removes and unsubscribes only if the stored listener equals the one given, so an older
     * listener cannot tear down a newer subscription for the same hang.
     */
    fun unsubscribeChannel(hang: JoinHangResponse?, listener: PubNubListener) {
        Timber.d("(unsubscribeChannel) ${hang?.id}")
        hang?.apply {
            id?.let {
                synchronized(listenersMutex) {
                    listeners.get(it)?.let { existing ->
                        if (existing == listener) {
                            listeners.remove(it)
                            client.unsubscribe()
                                .channels(listOf(hang.getPubNubChannel()))
                                .execute()
                        }
                    }
                }
            }
        }
    }

    private fun getUUID(): String {
        return accountManager.user?.id?.toString() ?: ""
    }

    private fun JoinHangResponse.getPubNubChannel(): String {
        // For example, a pubnubForHang of 42 gives the channel "hang-42".
        return "hang-${pubnubForHang}"
    }

    /**
     * A null or empty id maps to "guest"; otherwise the id is prefixed, e.g. "7" becomes "user-7".
     */
    private fun getUuidForUserId(userId: String?): String {
        return if (TextUtils.isEmpty(userId)) {
            "guest"
        } else {
            "user-${userId}"
        }
    }

    private inner class PubNubCallback : SubscribeCallback() {
        override fun status(pubnub: PubNub, status: PNStatus) {
            Timber.d("status(): $status")
            // The branches only log; every category, including those falling to else, is still
            // forwarded to listeners below.
            when(status.category) {
                PNStatusCategory.PNConnectedCategory -> {
                    Timber.d("PNConnectedCategory....${status.operation}")
                }
                PNStatusCategory.PNDisconnectedCategory -> {
                    Timber.d("PNDisconnectedCategory....${status.operation}")
                }
                PNStatusCategory.PNAcknowledgmentCategory -> {
                    Timber.d("PNAcknowledgmentCategory....${status.operation}")
                }
                PNStatusCategory.PNUnexpectedDisconnectCategory -> {
                    Timber.d("PNUnexpectedDisconnectCategory....")
                }
                PNStatusCategory.PNReconnectedCategory -> {
                    Timber.d("PNReconnectedCategory")
                }
                PNStatusCategory.PNDecryptionErrorCategory -> {
                    Timber.d("PNReconnectedCategory")
                }
                else -> {}
            }
            // Values are copied under the lock and the listeners are called on the copy, so a
            // listener that subscribes or unsubscribes from inside its callback does not change
            // the map being iterated.
            synchronized(listenersMutex) { listeners.values.toList() }.forEach { it.onStatus(status) }
        }

        override fun message(pubnub: PubNub, message: PNMessageResult) {
            Timber.d("message(): $message")
            synchronized(listenersMutex) { listeners.values.toList() }.forEach { it.onMessage(message.publisher, message.message, message.timetoken) }
        }

        override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
            Timber.d("presence(): $presence")
            synchronized(listenersMutex) { listeners.values.toList() }.forEach { it.onPresence(presence.uuid, presence.event, presence.state, presence.occupancy) }
        }
    }
}
