/*
 * Keeps an in-memory map of the current user's friends who are present in the PubNub group
 * friendsof-<user id>, and notifies registered listeners of changes. startStatusTracking
 * subscribes to the group's presence variant. On connect or reconnect the listener fetches a
 * hereNow snapshot with state, which replaces the map and marks the list ready. After that, join,
 * state-change, leave and timeout events edit single entries and notify listeners one friend at a
 * time. The map and the listener list each have their own lock, and a separate set of friend ids,
 * filled from a given friends list, answers checkIsFriend.
 */
package com.welvanex.hangtime.presence;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.channel_group.PNChannelGroupsAllChannelsResult;
import com.pubnub.api.models.consumer.presence.PNHereNowChannelData;
import com.pubnub.api.models.consumer.presence.PNHereNowOccupantData;
import com.pubnub.api.models.consumer.presence.PNHereNowResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class FriendsPresence {

	private static final String TAG = FriendsPresence.class.getSimpleName();
	private static final String PUBNUB_FRIENDS_OF_PREFIX = "friendsof-";

	private static FriendsPresence gInstance;

	/**
	 * onFriendsListReady takes the map lock while holding the listener lock, so the two locks must
	 * not be taken in the reverse order anywhere.
	 */
	private final Object mFriendsListenersMutex = new Object();
	private final Object mOnlineFriendsMutex = new Object();
	private final List<OnFriendsPresenceListener> mFriendsListeners = new ArrayList<OnFriendsPresenceListener>();
	/**
	 * Keyed by each friend's PubNub uuid. A state-change without a hang id stores a friend with
	 * status offline, so entries here are not all online.
	 */
	private final Map<String, User> mOnlineFriends = new HashMap<String, User>();
	/**
	 * Not guarded by a lock; updateFriendIdsCache rebuilds it wholesale.
	 */
	private final HashSet<String> mFriendsIds = new HashSet<>();

	/**
	 * Set before hereNow is sent and cleared in its callback; while it is set, checkOnlineFriends
	 * returns at once, so queries do not overlap.
	 */
	private boolean isRequestingHereNow = false;
	/**
	 * Becomes true once any hereNow result has been applied, including an error that produced an
	 * empty map.
	 */
	private boolean isFriendListReady = false;

	private FriendsPresence() {}

	public static FriendsPresence getInstance() {
		if (gInstance == null) {
			gInstance = new FriendsPresence();
		}

		return gInstance;
	}

	/**
	 * Start friends tracking and notification
	 * */
	public void startStatusTracking() {
		// A snapshot taken while not tracking (e.g. refreshOnlineFriends after a friend request
		// was answered) got no presence events since, so the connect fetches a fresh one.
		isFriendListReady = false;
		// Subscribing with the -pnpres group name is what delivers presence events; each call
		// creates a new listener.
		PubNubHelper.getInstance(true).subscribeGroup(getPubNubGroup(true), new FriendsPubNubListener());

		AppLog.d("pubnubgr", "starting friends tracking");
	}

	/**
	 * Stop Friends tracking and accompanied notifications
	 * */
	public void stopStatusTracking() {
		PubNubHelper.getInstance(true).unsubscribeGroup(getPubNubGroup(true));
		synchronized (mOnlineFriendsMutex) {
			mOnlineFriends.clear();
		}
		// With the map cleared and the flag reset, isFriendOnline reports false for everyone until
		// a new snapshot arrives.
		isFriendListReady = false;

		AppLog.d("pubnubgr", "stopping friends tracking");
	}

	public void refreshOnlineFriends() {
		checkOnlineFriends();
	}

	/**
	 * Check if online status for specified user
	 *
	 * @param user input user data
	 * @return true if user is known and is currently online
	 * */
	public boolean isFriendOnline(User user) {
		if(user == null) {
			return false;
		}

		return isFriendOnline(user.id);
	}

	/**
	 * Check if online status for the specified ID
	 *
	 * @param userId user identifier
	 * @return true if user is known and is currently online
	 * */
	public boolean isFriendOnline(String userId) {
		if(userId == null) {
			return false;
		}

		// Searches a copy of the map values, so the lock is held only while copying. A friend
		// stored with a status other than online yields false.
		for(final User currentUserFriend : getKnownOnlineFriends()) {
			if(currentUserFriend.id.equals(userId)) {
				return currentUserFriend.getStatus().equals("online");
			}
		}

		return false;
	}

	/**
	 * Returns the stored entry even if its status is offline; returns null when the id is absent.
	 */
	public User getOnlineFriendWithId(String userId){
		for(final User currentUserFriend : getKnownOnlineFriends()) {
			if(currentUserFriend.id.equals(userId)) {
				return currentUserFriend;
			}
		}


		return null;
	}

	/**
	 * The cache is emptied first, so a null or empty list clears all known ids; null users and
	 * null ids are skipped.
	 */
	public void updateFriendIdsCache(final List<User> friendsList){
		mFriendsIds.clear();

		if (friendsList== null || friendsList.size() == 0)
		{
			return;
		}

		for(final User user : friendsList) {
			if (user != null && user.id != null) {
				mFriendsIds.add(user.id);
			}
		}
	}

	public boolean checkIsFriend(String userId) {
		if (userId != null && mFriendsIds.contains(userId)) {
			return true;
		}

		return false;
	}

	/**
	 * Flag indicating there is a valid Friends snapshot loaded
	 * */
	public boolean isFriendsListReady() {
		return isFriendListReady;
	}
	
	/**
	 * Flag indicating there is a named presence query taking place
	 * */
	public boolean isFriendsListRefreshing() {
		return isRequestingHereNow;
	}

	/**
	 * Retrieve List of currently online friends
	 *
	 * @return User Objects in a new list
	 * */
	public List<User> getKnownOnlineFriends() {
		synchronized (mOnlineFriendsMutex) {
			// A copy is returned, so callers can iterate without holding the lock and do not see
			// later changes.
			return new ArrayList<User>(mOnlineFriends.values());
		}
	}

	/**
	 * Add Callback for Friends Presence changes and events
	 * */
	public void addFriendsPresenceListener(final OnFriendsPresenceListener listener) {
		synchronized (mFriendsListenersMutex) {
			mFriendsListeners.add(listener);
		}
	}

	/**
	 * Remove Callback for Friends Presence changes and events
	 * */
	public void removeFriendsPresenceListener(final OnFriendsPresenceListener listener) {
		synchronized (mFriendsListenersMutex) {
			mFriendsListeners.remove(listener);
		}
	}

	private class FriendsPubNubListener implements PubNubHelper.PubNubListener {
		private static final String TAG = "PubNubListener_FRIENDS_STATUS";


		@Override
		public void onStatus(PNStatus status) {
			switch(status.getCategory()) {
				case PNConnectedCategory:
				case PNReconnectedCategory:
					AppLog.d(TAG, "Connected... checking online friends.");

					// A snapshot is fetched only when none is loaded; once one is loaded, presence
					// events keep the map current.
					if(!isFriendListReady){
						checkOnlineFriends();
					}

					break;

				case PNUnexpectedDisconnectCategory:
					AppLog.d(TAG, "PNUnexpectedDisconnectCategory....");
					break;

				default:
					break;
			}
		}

		@Override
		public void onMessage(String pubNubChannel, JsonElement message, long timetoken) {
			// Messages on the friends group are only logged.
			AppLog.d(TAG, pubNubChannel + " - message: " + message.toString());
		}

		@Override
		public void onPresence(String uuid, String pubNubChannel, JsonElement state, int occupancy) {
			AppLog.d(TAG, uuid + " - channel: " + pubNubChannel + " - state: " + (state != null ? state.toString() : null));

			// The second argument is matched against presence event kinds: join adds, state-change
			// replaces, leave and timeout remove, and other values are ignored.
			switch(pubNubChannel) {
				case "join":
					onFriendJoined(uuid, state);
					break;

				case "state-change":
					onFriendStatusUpdate(uuid, state);
					break;

				case "leave":
				case "timeout":
					onFriendLeft(uuid);
					break;

				default:
					break;
			}
		}
	}

	/**
	 * Have the list of current Friends
	 * */
	private void onFriendsListReady(Map<String, JsonElement> friendsMap) {
		// Replaces the whole map with the snapshot and marks every parsed user online and a
		// friend. States that User.fromJson cannot turn into a User are dropped. Each listener
		// then receives its own fresh copy of the list.
		isFriendListReady = true;

		synchronized(mOnlineFriendsMutex) {
			mOnlineFriends.clear();

			for(final String currentUserId : friendsMap.keySet()) {
				User currentUser = User.fromJson(friendsMap.get(currentUserId));
				if(currentUser != null) {
					currentUser.status = "online";
					currentUser.isFriendOfCurrentUser = true;

					mOnlineFriends.put(currentUserId, currentUser);
				}
			}
		}

		// notify listeners so they can update the current list
		synchronized (mFriendsListenersMutex) {
			for (int i = 0; i < mFriendsListeners.size(); i++) {
				mFriendsListeners.get(i).onOnlineFriendsListReady(getKnownOnlineFriends());
			}
		}
	}

	private void onFriendJoined(String uuid, JsonElement state) {
		// A join for a uuid already in the map is ignored, so listeners hear only about new
		// arrivals and the existing entry keeps its earlier state.
		User friend = User.fromJson(state);

		if(friend != null && uuid != null) {
			friend.status = "online";
			friend.isFriendOfCurrentUser = true;

			boolean alreadyExits = false;
			synchronized (mOnlineFriendsMutex) {
				alreadyExits = mOnlineFriends.containsKey(uuid);
			}

			if (!alreadyExits) {
				synchronized (mOnlineFriendsMutex) {
					mOnlineFriends.put(uuid, friend);
				}

				//Send data to listeners
				synchronized (mFriendsListenersMutex) {
					for (int i = 0; i < mFriendsListeners.size(); i++) {
						if (mFriendsListeners.get(i) != null) {
							mFriendsListeners.get(i).onFriendStatusUpdate(friend);
						}
					}
				}
			}
		}
		else {
			AppLog.d(TAG, "(joined) Friend is NULL! " + (state != null ? state.toString() : null) );
		}
	}

	private void onFriendStatusUpdate(String uuid, JsonElement state) {
		User friend = User.fromJson(state);

		if(friend != null && uuid != null) {
			// A state without a current hang id marks the friend offline but keeps them in the
			// map; a state with one marks them online.
			if (TextUtils.isEmpty(friend.currentHangId)) {
				friend.status = "offline";
			}else{
				friend.status = "online";
			}

			friend.isFriendOfCurrentUser = true;

			//Add or update
			synchronized (mOnlineFriendsMutex) {
				if (mOnlineFriends.containsKey(uuid)) {
					mOnlineFriends.remove(uuid);
				}
				mOnlineFriends.put(uuid, friend);
			}

			//Send data to listeners
			synchronized (mFriendsListenersMutex) {
				for (int i = 0; i < mFriendsListeners.size(); i++) {
					if (mFriendsListeners.get(i) != null) {
						mFriendsListeners.get(i).onFriendStatusUpdate(friend);
					}
				}
			}
		}
		else {
			AppLog.d(TAG, "(status-update) Friend is NULL! " + (state != null ? state.toString() : null) );
		}
	}

	/**
	 * Only uuids present in the map produce a notification, and listeners receive the removed User
	 * object with status offline.
	 */
	private void onFriendLeft(String uuid) {
		boolean alreadyExits = false;
		synchronized (mOnlineFriendsMutex) {
			alreadyExits = mOnlineFriends.containsKey(uuid);
		}

		if(alreadyExits) {
			User friend = null;
			synchronized (mOnlineFriendsMutex) {
				friend = mOnlineFriends.remove(uuid);
			}
			friend.status = "offline";
			friend.isFriendOfCurrentUser = true;

			//Send data to listeners
			synchronized (mFriendsListenersMutex) {
				for (int i = 0; i < mFriendsListeners.size(); i++) {
					if (mFriendsListeners.get(i) != null) {
						mFriendsListeners.get(i).onFriendStatusUpdate(friend);
					}
				}
			}
		}
	}

	/*
	* Query the friends group for online friends and their state
	*/
	private void checkOnlineFriends() {
		if(isRequestingHereNow) return;


		// The callback of this channel listing does nothing with the result.
		PubNubHelper.getInstance(true).getClient().listChannelsForChannelGroup()
				.channelGroup(getPubNubGroup(false))
				.async(new PNCallback<PNChannelGroupsAllChannelsResult>() {
					@Override
					public void onResponse( PNChannelGroupsAllChannelsResult result, PNStatus status) {
					}
				});



		isRequestingHereNow = true;

		// Queries the group name without -pnpres and asks for uuids and state, since each friend's
		// User is rebuilt from their presence state.
		PubNubHelper.getInstance(true).getClient().hereNow()
			.channelGroups(Arrays.asList(getPubNubGroup(false)))
			.includeState(true).includeUUIDs(true)
			.async(new PNCallback<PNHereNowResult>() {
				@Override
				public void onResponse(PNHereNowResult result, PNStatus status) {
					// Cleared before the result is processed, so a later call can start a new
					// query.
					isRequestingHereNow = false;

					Map<String, JsonElement> tempMap = new HashMap<String, JsonElement>();

					// On error an empty map is still applied, which empties the online list and
					// marks it ready.
					if(status.isError()) {
						AppLog.e(TAG, "Could not get FRIENDS OF HereNow! " + status.getErrorData().getThrowable());
					}
					else {
						Map<String, PNHereNowChannelData> channels = result.getChannels();
						for (PNHereNowChannelData channelData : channels.values()) {
							List<PNHereNowOccupantData> users = channelData.getOccupants();
							for (PNHereNowOccupantData uuidData : users) {
								JsonElement userState = uuidData.getState();
								AppLog.d(TAG, "channel: " + channelData.getChannelName() + " user: " + uuidData.getUuid() + " state: " + (userState != null ? userState.toString() : null) );

								// Occupants without state are skipped because no User can be built
								// from them.
								if (userState != null) {
									tempMap.put(uuidData.getUuid(), userState);
								}
							}
						}
					}

					onFriendsListReady(tempMap);
				}
			});
	}

	private String getPubNubGroup(final boolean isForPresence) {
		final User currentUser = AccountManager.getInstance().getCurrentUser();
		// For user id 42 this gives friendsof-42-pnpres for presence and friendsof-42 otherwise;
		// with no signed-in user it returns null.
		return (currentUser != null ? PUBNUB_FRIENDS_OF_PREFIX + currentUser.getId() + (isForPresence ? "-pnpres" : "") : null);
	}

	public interface OnFriendsPresenceListener {
		/**
		 * onOnlineFriendsListReady receives a full snapshot after each hereNow;
		 * onFriendStatusUpdate receives single joins, state changes and departures.
		 */
		public void onOnlineFriendsListReady(final List<User> onlineFriendsList);
		public void onFriendStatusUpdate(User friend);
	}

}
