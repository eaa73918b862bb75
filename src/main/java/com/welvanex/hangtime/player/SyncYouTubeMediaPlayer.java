package com.welvanex.hangtime.player;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.api.PlayerSyncApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.ytplayer.fragment.YouTubeMediaPlayerFragment;
import com.welvanex.hangtime.ytplayer.player.PlayerConstants;
import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;
import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.api.models.SyncDataBody;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Customized YouTubeMediaPlayer that syncs to a PlayerSync object received from the server.
 */

public class SyncYouTubeMediaPlayer extends AbstractYouTubePlayerListener implements BaseMediaPlayer {
    public static final String TAG = "SyncYouTubeMediaPlayer";

    // allow non-owner clients to skip ahead a fraction to compensate
    // for time lag between creating the joiner client and actually joining the channel
    private static final float JUMP_AHEAD_TIME = 1.5f;

    // amount of drift allowed when matching an existing playback stream
    // note: these could be made bigger to make time sync less sensitive
    private static final float SYNC_TOLERANCE = 0.15f;
    private static final float SYNC_TOLERANCE_LARGE = 1.0f;
    private static final float SYNC_TOLERANCE_LIVE = 20.0f;

    private YouTubePlayer mYouTubePlayer = null;
    private YouTubeMediaPlayerFragment mYouTubeMediaPlayerFragment = null;
    private boolean mIsOwner = false;
    private String mContentId = null;
    private boolean mIsLive = false;
    /**
     * Long.MIN_VALUE marks a start time not yet set by setVideo or processPlayerSync.
     */
    private long mServerStartTime = Long.MIN_VALUE;
    private float mVideoOffset = (float) 0.0;
    private boolean mIsPaused = false;
    private float mVideoDuration = (float) 0.0;
    private String mContentTitle = null;
    private boolean mIsVideoSwitching = false;

    // latest state change received
    private PlayerConstants.PlayerState mPlayerState = PlayerConstants.PlayerState.UNKNOWN;

    // effective video seek time (if playlaying) or effecive video offset (if paused)
    // effective seek time includes a 'jump ahead' pad to compensate for time lag
    // between creating joiner client and actually joining the channel
    // when paused, this just equals the intended playback seek time
    private float mSeekOffset = (float) 0.0;

    // local server offset
    private long mLocalServerOffset = Long.MIN_VALUE;

    // synchronization tolerance
    private float mSyncTolerance = SYNC_TOLERANCE;
    private float mSyncToleranceLarge = SYNC_TOLERANCE_LARGE;

    // callback
    private SyncMediaPlayerListener mListener;

    public SyncYouTubeMediaPlayer(SyncMediaPlayerListener listener)
    {
        mListener = listener;
        AppLog.d("listenerset","syncyoutubemediaplayer - listener set");

        // grab local server offset
        mLocalServerOffset = HangManager.getInstance().getLocalServerOffset();

        // create fragment
        mYouTubeMediaPlayerFragment = YouTubeMediaPlayerFragment.newInstance();
        mYouTubeMediaPlayerFragment.addYouTubeListener(this);
    }

    @Override
    public void setIsOwner(boolean isUserHolder)
    {
        mIsOwner = isUserHolder;
        // Only owners see the player controls.
        mYouTubeMediaPlayerFragment.showUi(isUserHolder);
    }

    // Playlist methods.
    @Override
    public void setVideo(PlayerSync sync)
    {
        AppLog.d("hcaflow","9. syncyoutubemediaplayer - setYoutubeData() - ");

        if (sync == null) {
            AppLog.e(TAG, "(setYoutubeData) player sync is null");
        }

        // grab information from player sync object
        mContentId = getYouTubeVideoId(sync);
        mIsLive = getYouTubeDeliveryType(sync);
        mServerStartTime = getYouTubeServerStartTime(sync);
        mIsPaused = getYouTubePaused(sync);
        mVideoOffset = getYouTubeOffset(sync);
        mContentTitle = getYouTubeContentTitle(sync);
        mVideoDuration = getYouTubeVideoDuration(sync);

        // set tolerance based on video duration
        setTolerance();

        // calculate start offset
        if (!mIsPaused) {
            // non-paused: calculate delta from now then add jump ahead pad
            long now = SystemClock.elapsedRealtime() - mLocalServerOffset;
            long delta = now - mServerStartTime;
            // Example: a start 12000 ms before the local server-adjusted now gives 12.0 + 1.5 =
            // 13.5 s.
            mSeekOffset = (float) delta / 1000.0f + JUMP_AHEAD_TIME;
        } else {
            // paused: use start offset directly
            mSeekOffset = mVideoOffset;
        }

        // update is video switching flag based on whether this is a new or joining user
        if (mIsOwner) {
            // An owner whose offset is exactly 0 is treated as starting a new video. It plays from
            // 0 without the pad, and the state handlers broadcast sync until PLAYING, onError or
            // onNetworkUnavailable clears the flag.
            mIsVideoSwitching = (mVideoOffset == 0.0);
            AppLog.d("hcaflow", "syncyoutubemediaplayer.setYoutubeData() - setting mIsVideoSwitching = " + mIsVideoSwitching +
                    ". wont skip playersync anymore");
            if (mIsVideoSwitching) {
                mSeekOffset = (float) 0.0;
            }
        } else {
            AppLog.d("hcaflow", "syncyoutubemediaplayer.setYoutubeData() - not an owner. NOT SETTING videoSwitching to true. " +
                    "NOT SETTING mSeekOffset to 0.0f");
        }

        AppLog.d(TAG, "(setYoutubeData) content id=" + mContentId +
                ", isLive=" + mIsLive + ", offset=" + mSeekOffset + ", isPaused=" + mIsPaused);

        // load video, with calculated start offset
        if (mYouTubePlayer != null) {
            // cueVideo loads without playing and leads to VIDEO_CUED. loadVideo starts playback at
            // the offset.
            if (mIsPaused) {
                mYouTubePlayer.cueVideo(mContentId, mSeekOffset);
            } else {
                mYouTubePlayer.loadVideo(mContentId, mSeekOffset);
            }
            mYouTubeMediaPlayerFragment.setVideoTitle(mContentTitle);
        }
    }

    // set the listener - should only be required for activities
    @Override
    public void setListener(SyncMediaPlayerListener listener) {
        AppLog.d("listenerset","syncyoutubemediaplayer - setListener() - listener set");
        mListener = listener;
    }

    @Override
    public boolean isMediaPlayerNull() {
        return mYouTubePlayer == null;
    }

    // Playlist methods.
    @Override
    public void processPlayerSync(PlayerSync sync)
    {
        // don't process player sync if we are the owner of the channel
        if (mIsOwner)
            return;

        // player sync does nothing if we don't have a player
        if (mYouTubePlayer == null)
            return;

        // grab information from joinData object
        String contentId = getYouTubeVideoId(sync);
        boolean isLive = getYouTubeDeliveryType(sync);
        long serverStartTime = getYouTubeServerStartTime(sync);
        boolean isPaused = getYouTubePaused(sync);
        float offset = getYouTubeOffset(sync);
        float duration = getYouTubeVideoDuration(sync);
        String contentTitle = getYouTubeContentTitle(sync);

        // get desired offset based on server offset data and current time
        long now = SystemClock.elapsedRealtime() - mLocalServerOffset;
        long delta = now - serverStartTime;
        // This is the unpadded timeline position; the pad is added only to the seek target.
        float desiredOffset = (float) delta / 1000.0f;

        // calculate start offset
        if (!isPaused) {
            // non-paused: add jump ahead pad to desired offset
            mSeekOffset = JUMP_AHEAD_TIME + desiredOffset;
        } else {
            // paused: use start offset directly
            mSeekOffset = offset;
        }

        AppLog.d(TAG, "(processPlayerSync) content id=" + contentId +
                ", isLive=" + isLive + ", seek offset=" + mSeekOffset + ", isPaused=" + isPaused);

        // check if content id changed or not
        if (contentId.equals(mContentId)) {
            // Same video, so only the play/pause state and drift are adjusted.
            AppLog.d(TAG, "(processPlayerSync) content id unchanged");

            // handle pause or resume actions
            if (isPaused) {

                // pause if we need to pause
                mYouTubePlayer.pause();

            } else {

                // don't do anything if we are at end of video
                if (desiredOffset > duration) {
                    // Past the end it returns before the callbacks and the state update, so the
                    // stored fields keep the previous sync.
                    return;
                }

                // don't do anything if we are withing tolerance
                if (Math.abs(desiredOffset - mVideoOffset) > mSyncToleranceLarge) {
                    mYouTubePlayer.seekTo(mSeekOffset);
                }

                // play the video
                mYouTubePlayer.play();
            }
        } else {

            // load the new video
            AppLog.d(TAG, "(processPlayerSync) content id changed, load new video");
            // A different video is loaded with the same cue/load rule as setVideo.
            if (isPaused) {
                mYouTubePlayer.cueVideo(contentId, mSeekOffset);
            } else {
                mYouTubePlayer.loadVideo(contentId, mSeekOffset);
            }
        }

        // play or pause is complete.

        // trigger callback
        if (isPaused) {
            mListener.onRemoteHolderPause();
        } else {
            mListener.onRemoteHolderPlay();
        }

        // update internal state
        mContentId = contentId;
        mIsLive = isLive;
        mServerStartTime = serverStartTime;
        mIsPaused = isPaused;
        mVideoOffset = offset;
        AppLog.d("mVideoOffset", String.valueOf(offset));
        mContentTitle = contentTitle;
        mVideoDuration = duration;
        // Duration may have changed with the new video, so the tolerance is re-derived.
        setTolerance();

        // update UI
        mYouTubeMediaPlayerFragment.setVideoTitle(mContentTitle);
    }

    public void updatePlayerSync()
    {
        // only owner is allowed to update player sync
        if (!mIsOwner)
            return;

        // do nothing if we don't have a hang model
        if (HangManager.getInstance().currentHang() == null)
            return;

        // check server start time
        String serverStartTime;
        // If the start time can't be formatted, nothing is sent and the channel keeps its previous
        // sync.
        try {
            serverStartTime = TimeUtil.parseEpochToDateTime(mServerStartTime);
            AppLog.d("mServerStartTime", String.valueOf(mServerStartTime));
        } catch (Exception e) {
            AppLog.e(TAG, "(updatePlayerSync) malformed server time");
            return;
        }

        // fill in playersync data object
        AppLog.d(TAG, "(updatePlayerSync) content id=" + mContentId +
                ", serverStartTime=" + serverStartTime +
                ", offset=" + mVideoOffset + ", duration=" + mVideoDuration +
                ", state=" + (mPlayerState == PlayerConstants.PlayerState.PLAYING ? "playing" : "paused"));
        PlayerSync sync = new PlayerSync();
        sync.playlistMode = "client";
        sync.playlistId = "";
        sync.contentType = "youtube";
        sync.mediaServer = "www.youtube.com";
        sync.contentId = mContentId;
        sync.deliveryType = mIsLive ? "live" : "vod";
        sync.serverStartTime = serverStartTime;
        sync.offset = Float.toString(mVideoOffset);
        // Any state other than PLAYING, including UNSTARTED, BUFFERING and ENDED, is sent as
        // "paused".
        sync.playerState = (mPlayerState == PlayerConstants.PlayerState.PLAYING ? "playing" : "paused");
        sync.contentDuration = Float.toString(mVideoDuration);
        sync.contentTitle = mContentTitle;
        // The hang's channel gets the new sync before the request, so the local model holds it
        // whatever the server answers.
        HangManager.getInstance().currentHang().channel.playerSync = sync;

        // fill in data object
        SyncDataBody body = new SyncDataBody(sync);

        // make API call to update sync data
        PlayerSyncApi playerSyncApi = ThorApiClient.getClient().create(PlayerSyncApi.class);
        // The request is asynchronous and its result is only logged; nothing is retried or rolled
        // back.
        playerSyncApi.updateSyncData(HangManager.getInstance().currentHangId(),
                HangManager.getInstance().currentHang().sessionId,
                body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // for now, just log the result and do nothing else
                if (response.isSuccessful()) {
                    AppLog.d(TAG, "(updatePlayerSync) success");
                } else {
                    AppLog.d(TAG, "(updatePlayerSync) failure");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                AppLog.e(TAG, "(updatePlayerSync) failure");
            }
        });
    }

    // checks whether or not a video is being fetched from the server
    @Override
    public boolean isVideoBeingFetched() {
        return mIsVideoSwitching;
    }

    @Override
    public Fragment createFragment()
    {
        // Replaces the instance made in the constructor. Later showUi, setVideoTitle and
        // showCuedPosition calls go to this newest fragment.
        mYouTubeMediaPlayerFragment = YouTubeMediaPlayerFragment.newInstance();
        mYouTubeMediaPlayerFragment.addYouTubeListener(this);
        return mYouTubeMediaPlayerFragment;
    }

    @Override
    public Fragment getFragment() {
        return mYouTubeMediaPlayerFragment;
    }

    @Override
    public void restoreFragment(Fragment fragment)
    {

    }

    @Override
    public boolean isVideoLive() {
        return mIsLive;
    }

    @Override
    public boolean isPaused() {
        return mIsPaused;
    }

    @Override
    public void destroy()
    {

    }

    @Override
    public String getVideoSourceIdWhenPlayerFragmentStarted()
    {
        return null;
    }

    @Override
    public void resumePlayer() {
        handleStateChangeToPlaying();
    }

    @Override
    public void pausePlayer() {
        handleStateChangeToPause();
    }

    @Override
    public void pausePlayer(boolean isKnox)
    {

    }

    // get the youtube server start time from the joindata object as a long
    private long getYouTubeServerStartTime(PlayerSync sync)
    {
        try {
            return TimeUtil.parseDateTimeToEpoch(sync.serverStartTime);
        } catch (Exception e) {
            AppLog.e(TAG, "(getYouTubeServerStartTime) malformed start time");
            // A bad start time falls back to the current UTC time, so the video is treated as just
            // started.
            DateTime dateTime = new DateTime(DateTimeZone.UTC);
            return TimeUtil.parseDateTimeToEpoch(String.valueOf(dateTime));
        }
    }

    // get the youtube video id from the joindata object as a string
    private String getYouTubeVideoId(PlayerSync sync)
    {
        return sync.contentId;
    }

    // get the delivery type (live or not) from the joindata object as a boolean
    private boolean getYouTubeDeliveryType(PlayerSync sync)
    {
        // A missing delivery type means not live.
        if (sync.deliveryType == null) {
            return false;
        }
        return sync.deliveryType.equalsIgnoreCase("live");
    }

    // get the youtube offset from the joindata object as a float
    private float getYouTubeOffset(PlayerSync sync)
    {
        if  (sync == null || sync.offset == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(sync.offset);
        } catch (NumberFormatException e) {
            AppLog.e(TAG, "(getYouTubeOffset) malformed offset", e);
            return 0.0f;
        }
    }

    // get the youtube video duration from the joindata object as a float
    private float getYouTubeVideoDuration(PlayerSync sync)
    {
        if  (sync == null || sync.contentDuration == null) {
            return 0.0f;
        }
        try {
            return Float.parseFloat(sync.contentDuration);
        } catch (NumberFormatException e) {
            AppLog.e(TAG, "(getYouTubeVideoDuration) malformed video duration", e);
            return 0.0f;
        }
    }

    // get the youtube video title from the joindata object as a string
    private String getYouTubeContentTitle(PlayerSync sync)
    {
        // Null or empty titles become "" so the title view never gets null.
        if (sync == null || TextUtils.isEmpty(sync.contentTitle)) {
            return "";
        }
        return sync.contentTitle;
    }

    // get whether or not the player state is paused from the joindata object
    private boolean getYouTubePaused(PlayerSync sync)
    {
        return isStatePaused(sync.playerState);
    }

    private boolean isStatePaused(String state)
    {
        // A missing state is treated as paused.
        if (state == null) return true;
        // Case-insensitive substring match: any state containing "paused" counts as paused, and
        // every other value means playing.
        return state.toLowerCase().contains("paused");
    }

    private void setTolerance() {
        // Durations over 10000 s (about 2.8 hours) use the live tolerance of 20 s for both bands.
        if (mVideoDuration > 10000.0) {
            mSyncTolerance = SYNC_TOLERANCE_LIVE;
            mSyncToleranceLarge = SYNC_TOLERANCE_LIVE;
        } else {
            mSyncTolerance = SYNC_TOLERANCE;
            mSyncToleranceLarge = SYNC_TOLERANCE_LARGE;
        }
        AppLog.d(TAG, "(setTolerance) tolerance=" + mSyncTolerance +
                ", large=" + mSyncToleranceLarge);
    }

    private void resyncVideo()
    {
        // get desired offset based on server offset data and current time
        long now = SystemClock.elapsedRealtime() - mLocalServerOffset;
        long delta = now - mServerStartTime;
        float desiredOffset = (float) delta / 1000.0f;

        // difference between desired offset and actual offset
        float offsetDiff = desiredOffset - mVideoOffset;
        AppLog.d(TAG, "resyncVideo: desired offset=" + desiredOffset +
                     ", actual offset=" + mVideoOffset + ", diff=" + offsetDiff);

        // apply sync behavior based on size of difference
        if (offsetDiff < -mSyncTolerance) {

            //
            // if negative diff outside tolerance (diff is long)
            // pause to let video buffer - back up to finish up
            //
            AppLog.d(TAG, "resyncVideo: pause-sleep-play");
            mYouTubePlayer.pause();
            Handler handler = new Handler();
            // The pause lasts as long as the player is ahead, plus 50 ms; a diff of -0.4 s gives
            // 450 ms. Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread.
            int delay = (int) (-offsetDiff * 1000.0f + 50.f); // pause delay is magnitude of gap
            handler.postDelayed(() -> {
                        if (mYouTubePlayer != null) {
                            mYouTubePlayer.play();
                        }
                    },
                    delay);
        } else if (offsetDiff > mSyncTolerance) {

            //
            // if positive diff outside tolerance (diff is long)
            // seek specific offset to avoid a lag in response time
            //
            AppLog.d(TAG, "resyncVideo: seek again");
            mSeekOffset = desiredOffset + JUMP_AHEAD_TIME;
            mYouTubePlayer.seekTo(mSeekOffset);
        } else {

            //
            // if offset diff it within tolerance (diff is short enough to probably be load latency))
            // simply report here that the sync is done
            //
            AppLog.d(TAG, "resyncVideo: complete");
            // onSyncedVideo fires only from this branch. The seek and pause branches rely on a
            // later PLAYING state re-entering this check until the gap is inside tolerance.
            mListener.onSyncedVideo(mIsLive);
        }
    }

    /**
     * Called when the player has not started playback yet; treated like a pause.
     */
    private void handleStateChangeToUnstarted()
    {
        handleStateChangeToPause();
    }

    /**
     * Called when the player is configuring and buffering video data for playback.
     */
    private void handleStateChangeToBuffering ()
    {
    }

    /**
     * Called when the player has queued a video for playing and is paused on the thumbnail.
     */
    private void handleStateChangeToVideoCued ()
    {
        // The cued view shows the stored duration and seek target, since nothing is playing yet.
        mYouTubeMediaPlayerFragment.showCuedPosition(mVideoDuration, mSeekOffset);
    }

    /**
     * Called when the player has paused playback on a video stream.
     */
    private void handleStateChangeToPause()
    {
        // no action for non-owners when paused
        // only owners are allowed to pause an entire channel (for now)
        if (mIsOwner) {
            // The owner broadcasts a pause only if the user did it or a video switch is under way.
            // Other pauses stay local.
            if (!mIsVideoSwitching && !mYouTubeMediaPlayerFragment.isUserAction(true)) {
                AppLog.d(TAG, "(handleStateChangeToPause) not user-initiated, don't send player_sync");
            } else {
                AppLog.d(TAG, "(handleStateChangeToPause) user-initiated, update player_sync");
                updatePlayerSync();
            }
        }
    }

    /**
     * Called when the player is playing a video stream.
     */
    private void handleStateChangeToPlaying ()
    {
        // mIsPaused is cleared here for owners and joiners alike. The pause handler never sets it;
        // only setVideo and processPlayerSync do.
        mIsPaused = false;

        // owners are only allowed to play (for now)
        // sync to their play actions
        // pause is generally not sync'd except to start a video
        if (mIsOwner) {
            // A play that isn't user-initiated only re-aligns the owner to its own timeline
            // without broadcasting.
            if (!mIsVideoSwitching && !mYouTubeMediaPlayerFragment.isUserAction(false)) {
                AppLog.d(TAG, "(handleStateChangeToPlaying) not user-initiated, don't send player_sync");
                resyncVideo();
            } else {
                AppLog.d(TAG, "(handleStateChangeToPlaying) user-initiated, update player_sync");
                AppLog.d("hcaflow", "syncyoutubemediaplayer.handlestateChangetoplaying() - setting mIsVideoSwitching = false. " +
                        "wont skip playersync anymore");
                mIsVideoSwitching = false;
                // Rebase the start time so that now minus start equals the current position; at a
                // 30.0 s position the start becomes now minus 30000 ms, and a joiner then computes
                // 30.0 s plus the 1.5 s pad.
                mServerStartTime = SystemClock.elapsedRealtime() - mLocalServerOffset -
                                        (long) (mVideoOffset * 1000.0f);
                AppLog.d("mServerStartTime", "update in handleStateToPlaying" + mServerStartTime);
                updatePlayerSync();
                mListener.onSyncedVideo(mIsLive);
            }
        } else {
            // sync to player sync object
            resyncVideo();
        }
    }

    private void handleStateChangeToEnded ()
    {
        mListener.onVideoCompleted();
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer)
    {
        mYouTubePlayer = youTubePlayer;

        // load video first time
        if (mContentId != null) {
            // A video stored by setVideo before the player was ready is loaded now.
            if (mIsPaused) {
                mYouTubePlayer.cueVideo(mContentId, mSeekOffset);
            } else {
                mYouTubePlayer.loadVideo(mContentId, mSeekOffset);
            }
            mYouTubeMediaPlayerFragment.setVideoTitle(mContentTitle);
        }

        // set UI visibility per flag
        mYouTubeMediaPlayerFragment.showUi(mIsOwner);
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state)
    {
        // just report state to debug window
        AppLog.d(TAG, "(onStateChange) state=" + state);

        // update the player state
        mPlayerState = state;

        // hand off state change to handler
        switch (state) {
            // UNSTARTED goes through the pause path, so an owner mid-switch broadcasts a "paused"
            // state.
            case UNSTARTED :
                handleStateChangeToUnstarted();
                break;
            case PAUSED :
                handleStateChangeToPause();
                break;
            case PLAYING :
                handleStateChangeToPlaying();
                break;
            case BUFFERING :
                handleStateChangeToBuffering();
                break;
            case VIDEO_CUED :
                handleStateChangeToVideoCued();
                break;
            case ENDED:
                handleStateChangeToEnded();
                break;
            default:
                return;
        }
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error)
    {
        // just report error to debug window
        AppLog.e(TAG, "(onError) " + error);

        // signal that the video is unavailable
        mListener.onVideoUnavailable();

        AppLog.d("hcaflow", "syncyoutubemediaplayer.handlestateChangetoplaying() - setting mIsVideoSwitching = false. " +
                "wont skip playersync anymore");
        // signal that the video switching is complete so that we can unfreeze other players
        mIsVideoSwitching = false;
    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float videoLoadedFraction)
    {
    }

    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second)
    {
        AppLog.d("mVideoOffset", String.valueOf(mVideoOffset));
        // This is the actual playback position used by resyncVideo, processPlayerSync and
        // updatePlayerSync. The log above shows the previous value.
        mVideoOffset = second;
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration)
    {
        // just report duration to debug window
        AppLog.d(TAG, "(onVideoDuration) " + duration);

        // prevent invalid assignment of duration
        if (duration == 0.0f)
            return;

        mVideoDuration = duration;
        setTolerance();
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId)
    {
        // just report video ID to debug window
        AppLog.d(TAG, "(onVideoId) " + videoId);
    }

    @Override
    public void onNetworkAvailable(YouTubePlayer youTubePlayer)
    {
        // just report network state to debug window
        AppLog.d(TAG, "(onNetworkAvailable)");
    }

    @Override
    public void onNetworkUnavailable(YouTubePlayer youTubePlayer)
    {
        // just report network state to debug window
        AppLog.d(TAG, "(onNetworkUnavailable)");

        AppLog.d("hcaflow", "syncyoutubemediaplayer.handlestateChangetoplaying() - setting mIsVideoSwitching = false. " +
                "wont skip playersync anymore");
        // As with onError, the switch ends here so other players aren't left waiting.
        mIsVideoSwitching = false;
    }

    @Override
    public void onPlayingFromCellularNetwork(YouTubePlayer youTubePlayer) {
        AppLog.d(TAG,"playing on cellular network");
        mListener.onPlayingFromCellularNetwork();
    }

    @Override
    public void setVolume(float percent) {
        if (mYouTubePlayer != null) {
            try {
                // The player takes an integer volume, so the percent is rounded; 49.5 becomes 50.
                int volume = Math.round(percent);
                mYouTubePlayer.setVolume(volume);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public float getVolume() {
        // A fixed value; the player's volume is not read back.
        return 100.0f;
    }

    @Override
    public void setUIVisibility(boolean visible) {
        mYouTubeMediaPlayerFragment.showUi(visible);
    }

    @Override
    public boolean getUIVisibility() {
        return mYouTubeMediaPlayerFragment.isUiVisible();
    }
}
