/*
 * Wraps a VidgoMediaPlayerFragment so that its playback stays in step across a shared session, the
 * current hang held by HangManager. The owner publishes: setVideo, onPlay, onPause and
 * resumePlayer all feed updatePlayerSync, which writes the view's position, play state and start
 * time into the PlayerSync, stores it on the hang's channel and posts it through PlayerSyncApi. A
 * non-owner instead receives processPlayerSync. For the same content it pauses, or seeks when
 * drift is too large; for new content it loads the new video. It then notifies the listener.
 * createFragment must run before any call that needs the player view, and setVideo defers its
 * first seek to the next onPlay.
 */
package com.welvanex.hangtime.player;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.api.PlayerSyncApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.fragment.main.WelvanexMediaPlayerFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.ytplayer.player.PlayerConstants;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.api.models.SyncDataBody;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;
import com.welvanex.sdk.mediaplayer.models.PlayerControlType;
import com.welvanex.vidgo.fragments.player.VidgoMediaPlayerFragment;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VidgoMediaPlayer implements BaseMediaPlayer, WelvanexMediaPlayerFragment.WelvanexMediaPlayerFragmentListener {
    public static final String TAG = "VidgoMediaPlayer";
    /**
     * Static, so it is shared by every instance; the shown code only reads it for logging.
     */
    private static boolean seeked = false;
    /**
     * These are drift limits in seconds. processPlayerSync compares drift against the large one,
     * and setTolerance widens both to 20 for live content.
     */
    private static final float SYNC_TOLERANCE = 0.15f;
    private static final float SYNC_TOLERANCE_LARGE = 1.5f;
    private static final float SYNC_TOLERANCE_LIVE = 20.0f;
    protected VidgoMediaPlayerFragment mFragment;
    private float seekOffset = 0.0f;
    private String contentId = "";
    private final String mReference;
    private final String mFriendlyName;
    private boolean isLive;
    private boolean isPaused;
    private float videoDuration;
    private String contentTitle;
    private SyncMediaPlayerListener listener;
    private final PlayerConstants.PlayerState playerState = PlayerConstants.PlayerState.UNKNOWN;
    private static final int tempcounter = 0;
    private long serverStartTime;
    /**
     * This sentinel is always replaced by the constructor, which reads HangManager's offset once.
     */
    private long localServerOffset = Long.MIN_VALUE;
    private PlayerControlType mPreviousControlType = PlayerControlType.ENABLE;
    /**
     * These are the working limits, reassigned by setTolerance from isLive.
     */
    private float syncTolerance = SYNC_TOLERANCE;
    private float syncToleranceLarge = SYNC_TOLERANCE_LARGE;
    private PlayerSync playerSync;
    private boolean isPlaying = false;
    private boolean isOwner;
    /**
     * Holds the offset last received in processPlayerSync; setVideo copies it into seekOffset.
     */
    private float videoOffset;
    private boolean isVideoSwitching;
    /**
     * Set by setVideo for VOD inside a hang, and cleared by onPlay once the deferred seek has been
     * issued.
     */
    private boolean initialPlaySoSeekWhenPlaying;
    private float offsetToSeekToAfterInitialPlay;

    public VidgoMediaPlayer(String reference, String friendlyName, PlayerSync playerSync, SyncMediaPlayerListener listener) {
        mReference = reference;
        mFriendlyName = friendlyName;
        this.listener = listener;
        this.playerSync = playerSync;
        localServerOffset = HangManager.getInstance().getLocalServerOffset();
    }

    /**
     * Must run after isLive is updated, which is why setVideo and processPlayerSync call it last.
     */
    private void setTolerance() {
        if (isLive) {
            syncTolerance = SYNC_TOLERANCE_LIVE;
            syncToleranceLarge = SYNC_TOLERANCE_LIVE;
        } else {
            syncTolerance = SYNC_TOLERANCE;
            syncToleranceLarge = SYNC_TOLERANCE_LARGE;
        }
        AppLog.d(TAG, "(setTolerance) tolerance=" + syncTolerance + ", large=" + syncToleranceLarge);
    }

    @Override
    public void setVideo(PlayerSync playerSync){
        AppLog.d("hcaflow", "9. syncyoutubemediaplayer - setYoutubeData() - ");
        if (playerSync == null) {
            AppLog.e(TAG, "(setVideo) player sync is null");
            return;
        }
        this.playerSync = playerSync;
        AppLog.e(TAG, "(setVideo) setting playerSync to:" + playerSync);
        // Only the owner evaluates this, and the content id comparison ignores case.
        if (isOwner) {
            if (playerSync.contentId != null) {
                isVideoSwitching = contentId.equalsIgnoreCase(playerSync.contentId);
            }
        }
        this.contentId = playerSync.contentId;
        this.isLive = getDeliveryType(playerSync);
        // An empty start time keeps the previous serverStartTime value.
        if (!TextUtils.isEmpty(playerSync.serverStartTime)) {
            this.serverStartTime = TimeUtil.parseDateTimeToEpoch(playerSync.serverStartTime);
        }
        this.isPaused = isPaused(playerSync);

        AppLog.d(TAG, "setVideo() - videoOffset: " + videoOffset);
        contentTitle = getContentTitle(playerSync);
        videoDuration = getVideoDuration(playerSync);
        setTolerance();
        // Takes the offset last received by processPlayerSync, not this sync's own offset.
        seekOffset = videoOffset;
        AppLog.d(TAG, "(VidgoMediaPlayer) content id=" + contentId +
                ", isLive=" + isLive +
                ", offset=" + seekOffset +
                ", isPaused=" + isPaused);


        // Publishing happens before the fragment loads the new video, so any position the view
        // reports at this moment goes out as the offset.
        updatePlayerSync(playerSync);
        if (mFragment != null) {
            mFragment.setVideo(mReference, mFriendlyName, playerSync);

        }

        // Only VOD inside a hang gets the deferred seek; live content plays from wherever the
        // stream is.
        if (!isLive && HangManager.getInstance().currentHang() != null) {
            initialPlaySoSeekWhenPlaying = true;
            // Seeking is deferred to the first onPlay. With an offset of "12.7" the player later
            // seeks to 12700 ms.
            offsetToSeekToAfterInitialPlay = getOffset(playerSync);
            AppLog.d(TAG, "initialPlaySoSeekWhenPlaying=true offset=" + offsetToSeekToAfterInitialPlay);
        }
    }

    @Override
    public void resumePlayer(){
        AppLog.d(TAG, "resumePlayer()");
        // Without a view, isPlaying stays unchanged and nothing is published.
        if(mFragment != null && mFragment.getSimplePlayerView() != null){
            mFragment.getSimplePlayerView().resume();
            isPlaying = true;
            if (this.playerSync != null) {
                updatePlayerSync(playerSync);
            }
        }
    }

    @Override
    public void pausePlayer(){
        AppLog.d(TAG, "pausePlayer()");
        if(mFragment != null && mFragment.getSimplePlayerView() != null){
            mFragment.getSimplePlayerView().pause();
            isPlaying = false;
        }
    }

    @Override
    public void setListener(SyncMediaPlayerListener listener){
        this.listener = listener;
    }

    /**
     * Returns true for "live" in any case; a null delivery type counts as VOD.
     */
    private boolean getDeliveryType(PlayerSync playerSync) {
        if (playerSync.deliveryType == null) {
            return false;
        }
        return playerSync.deliveryType.equalsIgnoreCase("live");
    }

    /**
     * A null state counts as paused, and the substring match means "Paused" or "video_paused" also
     * count.
     */
    private boolean isPaused(PlayerSync playerSync) {
        if (playerSync.playerState == null) {
            return true;
        }
        return playerSync.playerState.toLowerCase().contains("paused");
    }

    /**
     * The offset is seconds as a decimal string. A missing or unparsable value gives 0, which
     * means the start of the video.
     */
    private float getOffset(PlayerSync playerSync) {
        if (playerSync != null && playerSync.offset != null) {
            try {
                return Float.parseFloat(playerSync.offset);
            } catch (NumberFormatException e) {
                AppLog.e(TAG, "(getOffset): ", e);
                return 0.0f;
            }
        }
        return 0.0f;
    }

    /**
     * Follows the same parse-or-zero rule as getOffset, applied to the content duration.
     */
    private float getVideoDuration(PlayerSync playerSync) {
        if (playerSync != null && playerSync.contentDuration != null) {
            try {
                return Float.parseFloat(playerSync.contentDuration);
            } catch (NumberFormatException e) {
                AppLog.e(TAG, "(getYouTubeVideoDuration) video duration", e);
                return 0.0f;
            }
        }
        return 0.0f;
    }

    private String getContentTitle(PlayerSync playerSync) {
        if (playerSync != null && !TextUtils.isEmpty(playerSync.contentTitle)) {
            return playerSync.contentTitle;
        }
        return "";
    }

    @Override
    public Fragment createFragment() {
        // Created lazily, and the same fragment is returned until destroy clears it. Registering
        // this object as listener routes the fragment's onPlay and onPause here.
        if (mFragment == null) {
            mFragment = VidgoMediaPlayerFragment.newInstance();
            if (mFragment != null) {
                mFragment.setMediaPlayerListener(this);
            }
        }
        return mFragment;
    }

    @Override
    public void restoreFragment(Fragment fragment) {

    }

    @Override
    public void processPlayerSync(PlayerSync playerSync) {
        AppLog.d(TAG, "----------------------------------------------");
        // The owner is the source of syncs, so it ignores incoming ones.
        if (isOwner){
            return;
        }
        String syncContentId = playerSync.contentId;
        boolean syncIsLive = getDeliveryType(playerSync);
        // Live content is skipped only inside a hang; outside one it is processed like VOD.
        if (syncIsLive && HangManager.getInstance().currentHang() != null) {
            AppLog.d(TAG, "no processing player_sync bc it is live");
            return;
        }
        boolean syncIsPaused = isPaused(playerSync);
        float syncVideoOffsetFromPub = getOffset(playerSync);
        float syncVideoDuration = getVideoDuration(playerSync);
        String syncContentTitle = getContentTitle(playerSync);
        AppLog.d(TAG, "(processPlayerSync) syncVideoOffset: " + syncVideoOffsetFromPub);

        // Overwritten before the content comparison, because the drift check below reads it.
        seekOffset = syncVideoOffsetFromPub;

        AppLog.d(TAG, "(processPlayerSync) content id=" + syncContentId +
                ", isLive=" + syncIsLive +
                ", seek offset=" + seekOffset +
                ", isPaused=" + syncIsPaused);
        AppLog.d("playersynccontentid", "comparing syncContentId: " + syncContentId + " and contentId: " + contentId);
        // A null or empty incoming id always takes the content-changed branch.
        if (syncContentId != null && !syncContentId.isEmpty() &&
                syncContentId.equals(contentId)) {
            AppLog.d(TAG, "(processPlayerSync) content id unchanged");

            // A remote pause only pauses locally; no seek is made.
            if (syncIsPaused) {
                if (mFragment != null && mFragment.getSimplePlayerView() != null) {
                    mFragment.getSimplePlayerView().pause();
                }
            } else {
                if (mFragment != null && mFragment.getSimplePlayerView() != null) {
                    float offset = 0;

                    // whole seconds of the current position
                    offset = mFragment.getSimplePlayerView().getCurrentPosition()/1000;

                    float syncingOffset = offset;
                    float diff = Math.abs(syncingOffset - seekOffset);
                    AppLog.d(TAG, "(processPlayerSync) currentposition: " + syncingOffset + " comparing to: " + seekOffset);
                    AppLog.d(TAG, "(processPlayerSync) diff: " + diff + " syncToleranceLarge: " + syncToleranceLarge);
                    // Example: local position 10, remote offset 12.0, so diff is 2.0, which
                    // exceeds 1.5 and triggers a seek. With diff 1.0 it seeks only when the local
                    // player is not playing but the remote one is.
                    if (diff > syncToleranceLarge || (isPaused() && !syncIsPaused)) {

                            AppLog.d(TAG, "currentposition: " + syncingOffset + " duration: " + mFragment.getSimplePlayerView().getDuration() + "seeking to: " + (long)(seekOffset*1000));
                            // The multiply applies before the cast, so 13.9 s seeks to 13900 ms.
                            mFragment.getSimplePlayerView().seek((long)(seekOffset*1000));

                    }
                }
            }
        } else {
            AppLog.d(TAG, "(processPlayerSync) content id changed, load new video");

                // The new content is handed to the fragment with this sync; no seek is made here.
                this.playerSync = playerSync;
                if (mFragment != null) {
                    mFragment.setVideo(mReference, mFriendlyName, playerSync);
                }

        }

        // The listener is notified in both branches and is used without a null check, so one must
        // have been supplied.
        if (syncIsPaused) {
                listener.onRemoteHolderPause();
        } else {
                listener.onRemoteHolderPlay();
        }

        AppLog.d("playersynccontentid", "setting VidgoMediaPlayer.contentid to: " + syncContentId);
        // State fields are updated only after acting, so the comparison above used the previous
        // contentId.
        contentId = syncContentId;
        isLive = syncIsLive;
        isPaused = syncIsPaused;
        videoOffset = syncVideoOffsetFromPub;
        contentTitle = syncContentTitle;
        videoDuration = syncVideoDuration;
        setTolerance();
    }


    @Override
    public void setIsOwner(boolean isOwner) {
        AppLog.d(TAG, "setIsOwner(): " + isOwner);
        this.isOwner = isOwner;
        // Controls are re-evaluated whenever ownership changes.
        setPlayerSyncControls();
    }

    private void setPlayerSyncControls() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            // Without a hang, the controls are left as they are.
            if (HangManager.getInstance().currentHang() == null) {
                return;
            }
            // set it to enable if its public or if u are the owner
            // otherwise set it to disable
            if (isOwner || HangManager.getInstance().currentHang().isPublic) {
                mFragment.getSimplePlayerView().setPlayerSyncControls(PlayerControlType.ENABLE);
            } else {
                mFragment.getSimplePlayerView().setPlayerSyncControls(PlayerControlType.DISABLE);
            }
            // Records the type the view reports after setting, not the value passed in.
            mPreviousControlType = mFragment.getSimplePlayerView().getPlayerSyncControlType();
        }
    }

    @Override
    public void setUIVisibility(boolean isVisible) {
        Log.d(TAG, "setting UI visiblity " + isVisible);
        if (isVisible) {
            this.mFragment.getSimplePlayerView().showControls();
        } else {
            this.mFragment.getSimplePlayerView().hideControls();
        }
    }

    @Override
    public boolean getUIVisibility() {
        return false;
    }

    @Override
    public String getVideoSourceIdWhenPlayerFragmentStarted() {
        AppLog.d(TAG, "getVideoSourceIdWhenPlayerFragmentStarted()");
        return mReference;
    }

    @Override
    public Fragment getFragment() {
        AppLog.d(TAG, "getFragment()");
        return this.mFragment;
    }

    @Override
    public void destroy() {
        AppLog.d(TAG, "destroy()");
        pausePlayer();
        if (this.mFragment != null && this.mFragment.getSimplePlayerView() != null) {
            this.mFragment.getSimplePlayerView().release();
        }
        // After this, calls that check mFragment do nothing, and createFragment builds a new
        // fragment.
        this.mFragment = null;
    }

    @Override
    public boolean isVideoLive() {
        return true;
    }

    @Override
    public void pausePlayer(boolean isVideoCaching) {
        // A pause made for caching leaves the player running and isPlaying unchanged.
        if (!isVideoCaching) {
            pausePlayer();
        }
    }

    @Override
    public boolean isPaused() {
        // Derived from local isPlaying, not from the isPaused field, which mirrors the last synced
        // state.
        return !isPlaying;
    }

    @Override
    public boolean isVideoBeingFetched() {
        return isPlaying;
    }

    @Override
    public boolean isMediaPlayerNull() {
        if (mFragment == null) {
            return true;
        }
        return mFragment.getSimplePlayerView() == null;
    }

    @Override
    public void setVolume(float volume) {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            mFragment.getSimplePlayerView().setVolume(volume);
        }
    }

    @Override
    public float getVolume() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            return mFragment.getSimplePlayerView().getVolume();
        }
        // -1 means there is no view to ask.
        return -1f;
    }
    public void updatePlayerSync(PlayerSync playerSync) {

        // The guards run in order: owner with a hang, then a non-null sync, then VOD only. Note
        // that isLive is recomputed from the sync as a side effect.
        if (!isOwner || HangManager.getInstance().currentHang() == null) {
            AppLog.e(TAG, "(updatePlayerSync) not updating. either this isnt the owner or currentHang is null");
            return;
        }
        if (playerSync == null) {
            AppLog.e(TAG, "(updatePlayerSync) not updating. playersync is null");
            return;
        }
        isLive = getDeliveryType(playerSync);
        if (isLive) {
            AppLog.e(TAG, "(updatePlayerSync) not updating. live stream. not vod");
            return;
        }
        try {
            // Converts the stored epoch back into the sync's date text; if conversion fails,
            // nothing is stored or sent.
            playerSync.serverStartTime = TimeUtil.parseEpochToDateTime(serverStartTime);
        } catch (Exception e) {
            AppLog.e(TAG, "(updatePlayerSync) malformed server time");
            return;
        }
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            // The offset is replaced only when the position is non-negative; otherwise the sync's
            // existing offset is sent.
            if (mFragment.getSimplePlayerView().getCurrentPosition() >= 0) {
                playerSync.offset = "" + mFragment.getSimplePlayerView().getCurrentPosition()/1000;
            }
        }
        AppLog.d(TAG, "(updatePlayerSync) content id=" + contentId +
                ", serverStartTime=" + playerSync.serverStartTime +
                ", offset=" + playerSync.offset +
                ", duration=" + videoDuration +
                ", state=" + (isPlaying ? "playing": "paused"));
        // The state comes from isPlaying, so callers set isPlaying before calling.
        if (!isPlaying) {
            playerSync.playerState = "paused";
        } else {
            playerSync.playerState = "playing";
        }
        // Stored on the hang's channel before the request, so it stays there even if the request
        // fails.
        HangManager.getInstance().currentHang().channel.playerSync = playerSync;
        SyncDataBody syncDataBody = new SyncDataBody(playerSync);
        AppLog.d(TAG, "sending to pubnub. playersync: " + playerSync.toString());
        // The request is asynchronous, and both callbacks only log; there is no retry.
        ThorApiClient.getClient().create(PlayerSyncApi.class).updateSyncData(HangManager.getInstance().currentHangId(), HangManager.getInstance().currentHang().sessionId, syncDataBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if(response.isSuccessful()) {
                            AppLog.d(TAG, "(updatePlayerSync) success");
                        }
                        else {
                            AppLog.d(TAG, "(updatePlayerSync) failure");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        AppLog.e(TAG, "(updatePlayerSync) failure");
                    }
                });
    }

    @Override
    public void onPause() {
        // The guard means repeated pause events publish only once.
        if(isPlaying) {
            isPlaying = false;
            updatePlayerSync(this.playerSync);
        }
    }

    @Override
    public void onPlay() {
        AppLog.d(TAG, "onPlay()");
        // The flag is cleared only when the seek actually happens; otherwise it waits for a later
        // onPlay.
        if (initialPlaySoSeekWhenPlaying) {
            if (mFragment != null && mFragment.getSimplePlayerView() != null) {
                if (!isLive && HangManager.getInstance().currentHang() != null) {
                    AppLog.d(TAG, "onPlay() - seeking - initialPlaySoSeekWhenPlaying=false offset=" + offsetToSeekToAfterInitialPlay);
                    mFragment.getSimplePlayerView().seek((long)(this.offsetToSeekToAfterInitialPlay * 1000));
                    initialPlaySoSeekWhenPlaying = false;
                }
            }
        }
        // Controls are reapplied on each play, since the hang or ownership may have changed.
        setPlayerSyncControls();
        isPlaying = true;
        if (this.playerSync != null) {
            if (mFragment != null && mFragment.getSimplePlayerView() != null) {
                AppLog.d("testbasicseek", "in onplay of player. seeked: " + seeked);
                AppLog.d(TAG, "onPlay - setting playersync to: " + this.playerSync);
                // Example: elapsed 500000, offset 2000, position 30000 gives 468000, the clock
                // value at which playback would have started. updatePlayerSync then rewrites the
                // sync's start time from this field.
                serverStartTime = SystemClock.elapsedRealtime() - localServerOffset - mFragment.getSimplePlayerView().getCurrentPosition();
                this.playerSync.serverStartTime = String.valueOf(serverStartTime);
                updatePlayerSync(this.playerSync);
                return;
            }
        }
        // Reached when there is no sync or no view; with a null sync, updatePlayerSync logs and
        // returns.
        updatePlayerSync(this.playerSync);
    }
}
