/*
 * Publishes the signed-in user's presence state on a channel named after their id, using the
 * presence-enabled PubNubHelper client. startStatusTracking subscribes that channel with a
 * listener whose connect and reconnect statuses call sendCurrentState. sendCurrentState builds the
 * state from the user and the current hang and sets it asynchronously. mDidSendFirstState limits
 * the connect-triggered send to once per tracking session, and stopStatusTracking resets it.
 */
package com.welvanex.hangtime.presence;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.presence.PNSetStateResult;

import java.util.Collections;
import java.util.HashMap;

public class UserPresence {

	private static final String TAG = UserPresence.class.getSimpleName();

	private static final String PUBNUB_USER_STATUS_PREFIX = "userstatus-";

	private static UserPresence gInstance;

	/**
	 * Set after the first connect-driven send. Every listener on the shared client receives every
	 * status, so connect statuses from other subscriptions would otherwise resend the state each
	 * time.
	 */
	private boolean mDidSendFirstState = false;


	private UserPresence() {

	}


	public static UserPresence getInstance() {
		if (gInstance == null)
			gInstance = new UserPresence();

		return gInstance;
	}

	/*
	 * Start tracking the status of the current user.
	 */
	public void startStatusTracking() {
		// Use the presence enabled PubNub Client for subscribing.
		PubNubHelper.getInstance(true).subscribeChannel(getPubNubChannel(), new UserStatusPubNubListener());
		// With nobody signed in, the channel name is null and subscribeChannel returns without
		// subscribing, yet this line still logs.
		AppLog.d("pubnubgr", "starting user tracking");
	}

	/*
	 * Stop tracking the status of the current user.
	 */
	public void stopStatusTracking() {
		// Use the presence enabled PubNub Client for unsubscribing.
		PubNubHelper.getInstance(true).unsubscribeChannel(getPubNubChannel());
		// Resetting lets the next startStatusTracking send state again on its first connect.
		mDidSendFirstState = false;
		AppLog.d("pubnubgr", "stopping user tracking");
	}

	/*
	 * Set client state. Will propagate to all subscribed clients.
	 */
	public void sendCurrentState() {
		final HashMap<String, Object> stateMap = buildStateMap();
		if (stateMap == null) // nobody logged in
			return;

		// The state is set only on this user's channel, and the outcome is only logged; a failed
		// set is not retried here, though the next reconnect sends the state again.
		PubNubHelper.getInstance(true).getClient().setPresenceState()
				.channels(Collections.singletonList(getPubNubChannel()))
				.state(stateMap)
				.async(new PNCallback<PNSetStateResult>() {

					public void onResponse(PNSetStateResult result, PNStatus status) {
						if (status.isError()) {
							AppLog.e(TAG, "Could not set USER STATE! " + status.getCategory().name() + " " + status.getErrorData().getInformation());
						} else {
							AppLog.d(TAG, "State set: " + result.getState().toString());
						}
					}
				});

	}

	@Nullable
	private HashMap<String, Object> buildStateMap() {
		User user = AccountManager.getInstance().getCurrentUser();
		if (user == null)
			return null;

		return user.getStateMap(HangManager.getInstance().currentHang());
	}

	@Nullable
	private String getPubNubChannel() {
		User user = AccountManager.getInstance().getCurrentUser();
		// For example, user id 42 gives "userstatus-42"; with no user the result is null.
		return user != null ? PUBNUB_USER_STATUS_PREFIX + user.getId() : null;
	}


	/*
	 * PubNub listener for the user status channel.
	 */
	private class UserStatusPubNubListener implements PubNubHelper.PubNubListener {
		private static final String TAG = "PubNubListener_USER_STATUS";

		@Override
		public void onStatus(PNStatus status) {
			// Connect sends once per tracking session, while reconnect sends every time, so
			// subscribers get fresh state after a dropped connection.
			switch (status.getCategory()) {

				case PNConnectedCategory:
					if (!mDidSendFirstState) {
						sendCurrentState();
						mDidSendFirstState = true;
					}
					break;

				case PNReconnectedCategory:
					sendCurrentState();
					break;
				case PNUnexpectedDisconnectCategory:
					AppLog.d(TAG, "PNUnexpectedDisconnectCategory....");
					break;
			}
		}

		/**
		 * Messages and presence events on the user status channel are deliberately ignored; only
		 * statuses matter here.
		 */
		@Override
		public void onMessage(final String publisher, final JsonElement message, final long timeToken) {
		}

		@Override
		public void onPresence(final String uuid, final String event, final JsonElement state, final int occupancy) {
		}
	}
}
