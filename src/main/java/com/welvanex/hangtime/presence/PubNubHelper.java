/*
 * Wraps a PubNub client in one of two lazily created singletons, one built from the
 * presence-enabled server configuration and one without, and routes the client's callbacks to
 * per-channel listeners. Callers subscribe a channel or channel group together with a
 * PubNubListener. The name becomes a key in a shared map, and the subscription is sent with
 * presence. The inner PubNubCallback reads that map under a mutex. It fans every status out to all
 * listeners and picks one listener for each message or presence event. The client's uuid and
 * origin are fixed when an instance is constructed, so a later getUuid result can differ from the
 * uuid the client uses.
 */
package com.welvanex.hangtime.presence;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.SubscribeCallback;
import com.pubnub.api.enums.PNReconnectionPolicy;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.pubsub.PNMessageResult;
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubNubHelper {

	private static final String TAG = PubNubHelper.class.getSimpleName();

	/**
	 * Seconds, as handed to setPresenceTimeout in the constructor.
	 */
	private static final int PUBNUB_PRESENCE_TIMEOUT = 120;
	/**
	 * Appended to an event's subscription name in presence() when looking up its listener.
	 */
	static final String PUBNUB_PRESENCE_SUFIX = "-pnpres";
	private static final String PUBNUB_UUID_PREFIX = "user-";

	/**
	 * Origin used when BuildConfig.API_SERVER is the literal "notSet"; otherwise the origin is
	 * that server joined to its port with a colon.
	 */
	static final String ORIGIN_WELVANEX_PUBNUBAPI = "welvanex.pubnubapi.com";
	private PubNub mPubNubClient;

	/**
	 * The two singletons are independent: each has its own PubNub client and listener map, so a
	 * channel subscribed on one is invisible to the other.
	 */
	private static PubNubHelper gInstance;
	private static PubNubHelper gInstanceWithPresence;

	/**
	 * Builds one instance per flag value on first call, from the server configuration current at
	 * that moment; later calls return the same instance even if that configuration has changed.
	 */
	public static PubNubHelper getInstance(boolean usePresence) {
		if (usePresence) {
			if (gInstanceWithPresence == null) {
				gInstanceWithPresence = new PubNubHelper(true);
			}

			return gInstanceWithPresence;
		} else {
			if (gInstance == null) {
				gInstance = new PubNubHelper(false);
			}

			return gInstance;
		}
	}

	/**
	 * Only the non-presence instance is torn down here; the presence instance, its client and its
	 * listeners are left as they are. The next getInstance(false) builds a fresh client with the
	 * then-current user's uuid.
	 */
	public static void obliterateInstance() {
		// Unsubscribe from everything, stop and drop the non-presence PubNub client. stop() ends its
		// message thread; destroy() would cancel the leave that unsubscribeAll has just sent.
		if (gInstance != null && gInstance.mPubNubClient != null) {
			gInstance.mPubNubClient.unsubscribeAll();
			gInstance.mPubNubClient.stop();
			gInstance.mPubNubClient = null;
		}

		// Clearing under the mutex keeps this from overlapping the callback thread's copies and
		// lookups of the map.
		if (gInstance != null) {
			synchronized (gInstance.mListenersMutex) {
				gInstance.mListeners.clear();
			}
		}
		gInstance = null;
	}

	/**
	 * Every override below is applied to the configuration before the client is created from it;
	 * getPubNubConfiguration supplies the base settings and keys.
	 */
	private PubNubHelper(boolean usePresence) {
		PNConfiguration pnConfiguration = ServerConfigManager.getInstance().getConfig().getPubNubConfiguration(usePresence);

		pnConfiguration.setOrigin("notSet".equals(BuildConfig.API_SERVER) ? ORIGIN_WELVANEX_PUBNUBAPI : BuildConfig.API_SERVER + ":" + BuildConfig.API_PORT);
		// TLS is switched off only for WIREMOCK builds.
		pnConfiguration.setSecure(!BuildConfig.WIREMOCK);
		pnConfiguration.setPresenceTimeout(PUBNUB_PRESENCE_TIMEOUT);

		// After an unexpected disconnect the client retries, and a successful retry is reported as
		// PNReconnectedCategory, which UserPresence uses to resend state.
		pnConfiguration.setReconnectionPolicy(PNReconnectionPolicy.LINEAR);

		// For example, a signed-in user with id 42 gives "user-42", and no user gives "guest".
		pnConfiguration.setUuid(getUuid());

		mPubNubClient = new PubNub(pnConfiguration);

		// This single callback serves every subscription of this client and dispatches through
		// mListeners.
		mPubNubClient.addListener(new PubNubCallback());
	}

	public PubNub getClient() {
		return mPubNubClient;
	}

	/**
	 * Keyed by channel or group name, with one listener per name, so subscribing the same name
	 * again replaces the earlier listener. Every read and write of the map happens under
	 * mListenersMutex.
	 */
	private final Object mListenersMutex = new Object();
	private Map<String, PubNubListener> mListeners = new HashMap<>();


	/**
	 * A null name is ignored. The listener is stored before subscribe runs, so statuses produced
	 * by this subscription already reach it.
	 */
	public void subscribeChannel(String channelOrGroup, final PubNubListener listener) {
		AppLog.d(TAG, "(subscribeChannel) " + channelOrGroup);

		if (channelOrGroup == null)
			return;

		synchronized (mListenersMutex) {
			mListeners.put(channelOrGroup, listener);
		}

		// withPresence also subscribes the matching presence channel, whose join, leave and state
		// events arrive in presence().
		mPubNubClient.subscribe().channels(Collections.singletonList(channelOrGroup)).withPresence().execute();
	}

	void subscribeGroup(String group, final PubNubListener listener) {
		AppLog.d(TAG, "(subscribeGroup) " + group);

		if (group == null)
			return;

		synchronized (mListenersMutex) {
			mListeners.put(group, listener);
		}

		mPubNubClient.subscribe().channelGroups(Collections.singletonList(group)).withPresence().execute();
	}


	/**
	 * The listener is removed before the unsubscribe is sent, so statuses arriving afterwards,
	 * including the leave acknowledgment, go only to the remaining listeners.
	 */
	public void unsubscribeChannel(String channel) {
		AppLog.d(TAG, "(unsubscribeChannel) " + channel);

		if (channel == null)
			return;

		synchronized (mListenersMutex) {
			mListeners.remove(channel);
		}

		mPubNubClient.unsubscribe().channels(Collections.singletonList(channel)).execute();
	}

	void unsubscribeGroup(String group) {
		AppLog.d(TAG, "(unsubscribeGroup) " + group);

		if (group == null)
			return;

		synchronized (mListenersMutex) {
			mListeners.remove(group);
		}

		mPubNubClient.unsubscribe().channelGroups(Collections.singletonList(group)).execute();
	}

	/**
	 * TextUtils.isEmpty covers both null and "", for example "abc" becomes "user-abc" while null
	 * becomes "guest".
	 */
	public static String getUuidForUserId(final String userId) {
		return TextUtils.isEmpty(userId) ? "guest" : PUBNUB_UUID_PREFIX + userId;
	}

	/*
	 * PubNubCallback
	 */
	private class PubNubCallback extends SubscribeCallback {
		private static final String TAG = "PubNubPresence_PubNubCallback";

		@Override
		public void status(PubNub pubnub, PNStatus status) {
			AppLog.d(TAG, String.format("status(): %s", status));

			// The switch only logs; listeners receive every category, listed here or not.
			switch (status.getCategory()) {
				case PNConnectedCategory:
					AppLog.d(TAG, "PNConnectedCategory...." + status.getOperation());
					break;
				case PNDisconnectedCategory:
					AppLog.d(TAG, "PNDisconnectedCategory...." + status.getOperation());
					break;
				case PNAcknowledgmentCategory:
					AppLog.d(TAG, "PNAcknowledgmentCategory...." + status.getOperation());
					break;
				case PNUnexpectedDisconnectCategory:
					AppLog.d(TAG, "PNUnexpectedDisconnectCategory....");
					break;
				case PNReconnectedCategory:
					AppLog.d(TAG, "PNReconnectedCategory");
					break;
				case PNDecryptionErrorCategory:
					AppLog.d(TAG, "PNDecryptionErrorCategory");
					break;
			}

			// Every listener receives every status, whichever channel caused it. The listeners are
			// copied under the mutex: the main thread adds and removes them while statuses arrive.
			List<PubNubListener> listeners;
			synchronized (mListenersMutex) {
				listeners = new ArrayList<>(mListeners.values());
			}
			for (PubNubListener listener : listeners) {
				listener.onStatus(status);
			}
		}

		@Override
		public void message(PubNub pubnub, PNMessageResult message) {
			AppLog.d(TAG, String.format("message(): %s", message));

			// Messages are routed by exact channel name, then by subscription (group) name. Without
			// a matching listener they are logged and dropped.
			PubNubListener listener = null;
			synchronized (mListenersMutex) {
				if (message.getChannel() != null)
					listener = mListeners.get(message.getChannel());
				if (listener == null && message.getSubscription() != null)
					listener = mListeners.get(message.getSubscription());
			}
			if (listener != null)
				listener.onMessage(message.getPublisher(), message.getMessage(), message.getTimetoken());
			else
				AppLog.d(TAG, "UNHANDLED: channel message: " + message.getMessage());
		}

		@Override
		public void presence(PubNub pubnub, PNPresenceEventResult eventResult) {
			AppLog.d(TAG, String.format("presence(): %s", eventResult));

			PubNubListener listener = null;
			synchronized (mListenersMutex) {
				// The subscription name plus "-pnpres" is tried first, then the event's channel;
				// for example, subscription "room" is looked up as "room-pnpres" before the
				// channel name.
				if (eventResult.getSubscription() != null)
					listener = mListeners.get(eventResult.getSubscription()+PUBNUB_PRESENCE_SUFIX);
				if (listener == null && eventResult.getChannel() != null)
					listener = mListeners.get(eventResult.getChannel());
			}
			if (listener != null)
				listener.onPresence(eventResult.getUuid(), eventResult.getEvent(), eventResult.getState(), eventResult.getOccupancy());
			else
				AppLog.d(TAG, "UNHANDLED: " + eventResult.getChannel() + " - presence: " + eventResult.getEvent() + "    " + eventResult.getUuid() + "     " + eventResult.getUserMetadata());
		}

	}


	/**
	 * Listener methods are invoked after the mutex has been released, so a listener may subscribe
	 * or unsubscribe from inside them without blocking.
	 */
	public interface PubNubListener {
		void onStatus(final PNStatus status);

		void onMessage(final String publisher, final JsonElement message, final long timeToken);

		void onPresence(final String uuid, final String event, final JsonElement state, final int occupancy);
	}


	/*
	 * PubNub Unique identifier.
	 */
	public String getUuid() {
		// Reads the current user on every call, unlike the client, which keeps the uuid chosen
		// when this instance was constructed.
		User user = AccountManager.getInstance().getCurrentUser();
		String userId = user != null ? user.id : null;

		return getUuidForUserId(userId);
	}
}
