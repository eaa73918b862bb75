/*
 * Follows the PubNub channel of the hang channel being watched. When a player_sync message there
 * announces a different video that started later than the one playing, the video is handed to
 * HangManager and announced by a local broadcast. startStatusTracking subscribes through
 * PubNubHelper with an EventPubNubListener bound to the channel id. That listener's onMessage
 * parses the payload and passes it to checkVideoFromPubNub, which validates it, compares it with
 * the current hang's video and start time, and calls onNewVideo. One channel is tracked at a time,
 * recorded in a static field shared with stopStatusTracking.
 */
package com.welvanex.hangtime.presence;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.ScheduledVideo;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.sdk.api.models.PlayerSync;
import com.pubnub.api.models.consumer.PNStatus;

public class ChannelPresence {

	private static final String TAG = ChannelPresence.class.getSimpleName();
	private static ChannelPresence gInstance;
	/**
	 * Action of the local broadcast sent by onNewVideo; the intent carries the PlayerSync under
	 * the extra presencevideochange_playerSync.
	 */
	public static final String BROADCAST_CHANNELPRESENCE_VIDEOCHANGED = "channel_videochanged";

	/**
	 * Static record of which channel is subscribed; null means nothing is tracked, and
	 * stopStatusTracking relies on it to know what to unsubscribe.
	 */
	private static String previousChannelTracked;
	private static final String PUBNUB_CHANNEL_PREFIX = "channel-";
	/**
	 * Last PubNub timetoken converted to milliseconds by checkVideoFromPubNub, or -1 when the
	 * message carried no positive timetoken.
	 */
	private long mLastVideoTimeFromPubNub  = -1L;
	private final long mLastVideoTimeFromState = -1L;

	private ChannelPresence() {}

	public static ChannelPresence getInstance() {
		if (gInstance == null) {
			gInstance = new ChannelPresence();
		}

		return gInstance;
	}

	/**
	 * Null or empty ids are ignored, and asking for the channel already tracked does nothing.
	 * Switching channels unsubscribes the previous one first, so at most one channel subscription
	 * is held.
	 */
	public void startStatusTracking(final String channel) {
		if(TextUtils.isEmpty(channel)) return;

		if(previousChannelTracked != null && channel.equals(previousChannelTracked)) {
			return;
		}

		if(previousChannelTracked != null) {
			stopStatusTracking();
		}

		// The listener keeps the plain channel id rather than the prefixed PubNub name, because
		// later checks compare it with hang.channel.id.
		PubNubHelper.getInstance(true).subscribeChannel(getPubNubChannel(channel), new EventPubNubListener(channel));
		previousChannelTracked = channel;

		AppLog.d("pubnubgr", "starting channelStatusTracking: " + channel);
	}

	public void stopStatusTracking() {
		if(previousChannelTracked != null) {
			PubNubHelper.getInstance(true).unsubscribeChannel(getPubNubChannel(previousChannelTracked));
			AppLog.d("pubnubgr", "stopping channelStatusTracking: " + previousChannelTracked);
		}

		previousChannelTracked = null;
	}


	// assembles PubNub channel name
	private String getPubNubChannel(final String channelId) {
		// For example, id abc becomes channel-abc; an empty or null id gives null.
		if(!TextUtils.isEmpty(channelId)) {
			return PUBNUB_CHANNEL_PREFIX + channelId;
		}

		return null;
	}

	private boolean areBothLastTimestampsValid() {
		return false;
	}

	/**
	 * Receives PubNub events for one tracked channel; only messages are acted on, while the status
	 * and presence callbacks do nothing.
	 */
	private class EventPubNubListener implements PubNubHelper.PubNubListener {
		private static final String TAG = "PubNubListener_CHANNEL_STATUS";

		private final String mChannelId;
		private ThorChannel mChannel;

		EventPubNubListener(final String _channelId){
			this.mChannelId = _channelId;
		}

		@Override
		public void onMessage(String pubNubChannel, JsonElement message, long timetoken) {
			if(message != null && message.isJsonObject()) {
				AppLog.d(TAG, pubNubChannel + " - message: " + message.toString() );

				JsonObject json = message.getAsJsonObject();
				if(json.has("player_sync")){
					Gson gson = new Gson();

					PlayerSync newSync = gson.fromJson(json.get("player_sync"), PlayerSync.class);

					Hang hang = HangManager.getInstance().currentHang();

					// A sync is forwarded only while a hang is open, and only if it has no
					// playlistId or its playlistId names the hang's channel; a sync for another
					// playlist is dropped.
					if (newSync != null && hang != null && (TextUtils.isEmpty(newSync.playlistId) || newSync.playlistId.equals(hang.channel.id))) {
						checkVideoFromPubNub(this.mChannelId, newSync, timetoken);
					}
				}
			}
		}

		@Override
		public void onStatus(PNStatus status) {
		}

		@Override
		public void onPresence(String pubNubChannel, String action, JsonElement state, int occupancy) {
		}

		/**
		 * contentDuration is the video's parsed end time minus its parsed start time, stored as a
		 * string; for example, end 1000 and start 400 give "600".
		 */
		private PlayerSync convertScheduledVideoToPlayerSync(ScheduledVideo scheduledVideo){
			PlayerSync  playerSync = new PlayerSync();

			playerSync.contentDuration = String.valueOf(TimeUtil.parseDateTimeToEpoch(scheduledVideo.video.endTime) - TimeUtil.parseDateTimeToEpoch(scheduledVideo.video.startTime));
			playerSync.playlistId = scheduledVideo.channelId;
			playerSync.serverStartTime = scheduledVideo.virtualStartTime;
			playerSync.mediaServer = "www.media-host.example";
			playerSync.contentId = scheduledVideo.video.id;
			playerSync.deliveryType = scheduledVideo.video.thor_status;
			playerSync.playerState = scheduledVideo.video.player_state;
			playerSync.contentTitle = scheduledVideo.video.title;
			playerSync.contentOrientation = scheduledVideo.video.orientation;
			playerSync.contentType = "welvanex";

			return playerSync;
		}

	}

	/**
	 * First updates HangManager if the sync belongs to the current hang's channel. Then, if a
	 * context exists, it broadcasts the change locally. When no receiver takes the broadcast,
	 * sendBroadcast returns false and the sync is parked in HangManager as a pending switch,
	 * together with its timestamp and channel.
	 */
	private void onNewVideo(String newChannelId, PlayerSync newSync, final long pubNubTimestamp) {
		if (newSync != null) {
			AppLog.d(TAG, "(onNewVideo) " + newSync.contentId );

			AppLog.d("videoswitch", "---------should switch video ---------");

			Hang hang = HangManager.getInstance().currentHang();

			if ((!TextUtils.isEmpty(newChannelId) && newSync != null && hang != null && newChannelId.equals(hang.channel.id))) {
				HangManager.getInstance().updateCurrentVideoFromChannelPresence(newSync, pubNubTimestamp);
			}
			// Any exception on the broadcast path is printed and not rethrown to the PubNub
			// callback.
			try {
				//Only send video change broadcast if there is a current context
				if (HangManager.getInstance().getCurrentContext() != null) {
					Intent i = new Intent(BROADCAST_CHANNELPRESENCE_VIDEOCHANGED);
					i.putExtra("presencevideochange_playerSync", newSync);

					if (LocalBroadcastManager.getInstance(HangManager.getInstance().getCurrentContext()).sendBroadcast(i)) {

						if ((!TextUtils.isEmpty(newChannelId) && newSync != null && hang != null && newChannelId.equals(hang.channel.id))) {
							HangManager.getInstance().updateCurrentVideoFromChannelPresence(newSync, pubNubTimestamp);
						}
					} else {
						//Let Hang manager switch video when it is ready
						HangManager.getInstance().setPendingVideoToSwitch(newSync, pubNubTimestamp, newChannelId);
					}
				}

			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
		else {
			AppLog.d(TAG, "(onNewVideo) Missing video information");
		}
	}

	/** Switch to the video announced by PubNub if it is new and started later than the current one */
	private void checkVideoFromPubNub(String newChannelId, final PlayerSync newSync, final long pubNubTimestamp) {
		if(TextUtils.isEmpty(newChannelId)) return;

		AppLog.d(TAG, "(checkVideoFromPubNub) ch " + newChannelId + " " + (pubNubTimestamp / 10000L) );

		// PubNub timetokens count 100-nanosecond units, so dividing by 10000 gives milliseconds;
		// for example, 15000000000000000 becomes 1500000000000. A zero or negative timetoken
		// becomes -1 and ends the check.
		mLastVideoTimeFromPubNub = (pubNubTimestamp > 0) ? (pubNubTimestamp / 10000L) : -1L;

		if(mLastVideoTimeFromPubNub == -1L) {
			return;
		}
		AppLog.d("videoswitch", "(checkVideoFromPubNub) ch " + newChannelId + " " + (pubNubTimestamp / 10000L) );

		// (1) check if info is good to use
		final boolean bIsVideoInfoValid = isVideoInfoValid(newSync);
		// The hang is looked up only after isVideoInfoValid passed, so a true bHasHang implies a
		// non-null sync with a contentId.
		final boolean bHasHang = (bIsVideoInfoValid && HangManager.getInstance().currentHang() != null);

		if(bHasHang) {
			// (2) check if same as current video
			final boolean bIsNewVideo = !isSameAsCurrent(newChannelId, newSync);

			// (3) check time availability, and compare both times
			if (areBothLastTimestampsValid()) {
				final boolean bIsTimeNewer = (-1L < mLastVideoTimeFromPubNub) ? (mLastVideoTimeFromState < mLastVideoTimeFromPubNub) : false;
			}

			HangManager.getInstance().getLastVideoUpdateTime();

			// (4) check if Channel Event PubNub video started later than the current video
				boolean bPubNubTimeNewerThanLastUpdate = false;

				// Compares the announced serverStartTime with the one stored on the current hang's
				// channel. A parse failure or a missing field is caught and leaves the flag false,
				// which blocks the switch.
				try {
					bPubNubTimeNewerThanLastUpdate = TimeUtil.parseDateTimeToEpoch(newSync.serverStartTime) > TimeUtil.parseDateTimeToEpoch(HangManager.getInstance().currentHang().channel.playerSync.serverStartTime);
				}catch (Exception ex){
					ex.printStackTrace();
				}

				if (newSync != null && !TextUtils.isEmpty(newSync.contentId)) {
					AppLog.d("videoswitch", "video id from pubnub:" + newSync.contentId);
				}

				AppLog.d("timeshifted","pubnub channel change - HangManager.getInstance().getIsTimeShifted(). if true then ignore - " + HangManager.getInstance().getIsTimeShifted() );
				// A switch needs a different video, a later start and no time shifting. onNewVideo
				// receives the millisecond value, not the raw timetoken.
				if (bIsNewVideo && bPubNubTimeNewerThanLastUpdate && !HangManager.getInstance().getIsTimeShifted()) {
					AndroidUtils.makeAndShowDebugToast(HangManager.getInstance().getCurrentContext(), "pubnub videoswitched", Toast.LENGTH_SHORT);
					onNewVideo(newChannelId, newSync, mLastVideoTimeFromPubNub);
				}
		}

	}

	/**
	 * Reports a match only when the channel equals the hang's channel, the hang has a video, and
	 * the sync has a contentId, playlistId and serverStartTime. HangManager must also confirm the
	 * same id and start time; any missing piece counts as a different video.
	 */
	private boolean isSameAsCurrent(String newChannelId, final PlayerSync newVideo){
		Hang hang =HangManager.getInstance().currentHang();

		boolean isSameVideo = (newVideo != null && !TextUtils.isEmpty(newChannelId) && hang != null && hang.hasVideo() && !TextUtils.isEmpty(newVideo.contentId) && newChannelId.equals(hang.channel.id));
		boolean isSameIDandVST = false;

		if(isSameVideo && newVideo.playlistId != null && newVideo.serverStartTime != null) {
			isSameIDandVST = HangManager.getInstance().isSameIdAndVST(newVideo.contentId, newVideo.serverStartTime);
		}

		return isSameVideo && isSameIDandVST;
	}

	/**
	 * Rejects a null sync or one without a contentId and logs an error; contentId is the key the
	 * later comparisons use.
	 */
	private boolean isVideoInfoValid(final PlayerSync newSync) {
		String errMsg = null;

		if (newSync == null) {
			errMsg = "(isVideoInfoValid) invalid Null Pointer input data (PlayerSync), check pubnub";
		} else {
			if (newSync.contentId == null) errMsg = "(isVideoInfoValid) invalid Null Pointer input data ((PlayerSync), check pubnub";
		}

		if(errMsg != null) {
			AppLog.e(TAG, errMsg);
			return false;
		}

		return true;
	}


	/**
	 * Used for notifying other components  when channel occupancy changes or new videos are found
	 * */
	public interface OnChannelUpdateListener {
		public void onChannelOccupancyUpdate(ThorChannel channelInfoFromState, final int occupancy);
		public void onNewCurrentVideo(PlayerSync newVideo);
	}
}
