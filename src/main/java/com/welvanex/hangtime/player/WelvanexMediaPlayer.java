/*
 * Drives a fragment-hosted player view so that it follows a shared playback session held by
 * HangManager. The session owner publishes state: the fragment's onPlay and onPause callbacks
 * update isPlaying, and updatePlayerSync stamps the PlayerSync with start time, offset and state,
 * then sends it to the server. A non-owner instead applies incoming syncs in processPlayerSync,
 * seeking or pausing the view and loading new content when the content id changes. The view is
 * reached only through mFragment, which is null until createFragment and again after destroy, so
 * nearly every method checks it first. The same object also answers the cast interface with the
 * view's URL, DRM URL, duration and seeks.
 */
package com.welvanex.hangtime.player;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.api.PlayerSyncApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.cast.CastMediaPlayerInterface;
import com.welvanex.hangtime.fragment.main.WelvanexMediaPlayerFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.ytplayer.player.PlayerConstants;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.api.models.SyncDataBody;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;
import com.welvanex.sdk.mediaplayer.models.PlayerControlType;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the fragment's listener in createFragment, so the view's play and pause
 * events come back here as onPlay and onPause.
 */
public class WelvanexMediaPlayer implements BaseMediaPlayer, WelvanexMediaPlayerFragment.WelvanexMediaPlayerFragmentListener,
        CastMediaPlayerInterface {

    public static final String TAG = "WelvanexMediaPlayer";

    private static final float SYNC_TOLERANCE = 0.15f; //seconds
    private static final float SYNC_TOLERANCE_LARGE = 1.5f; //seconds
    private static final float SYNC_TOLERANCE_LIVE = 20; //seconds
    /**
     * Null before createFragment and after destroy; every view call below is guarded against that.
     */
    protected WelvanexMediaPlayerFragment mFragment;
    /**
     * Set true by resumePlayer and onPlay, false by pausePlayer and onPause; isPaused() and the
     * published player state are both derived from it.
     */
    private boolean isPlaying = false;
    //This is calculated by elapsedRealtime() - server_start_time - localPosition of media player.
    private long localServerOffset = Long.MIN_VALUE;
    private float seekOffset = 0;
    /**
     * Live streams use 20 s for both tolerances, set by setTolerance whenever isLive changes.
     */
    private float syncTolerance = SYNC_TOLERANCE;
    private float syncToleranceLarge = SYNC_TOLERANCE_LARGE;
    private final String mReference;
    private final String mFriendlyName;
    /**
     * Starts empty rather than null so the comparisons in setVideo and processPlayerSync can be
     * made before any video is set.
     */
    private String contentId = "";
    private boolean isLive;
    private boolean isPaused;
    private long serverStartTime;
    private float videoOffset;
    private float videoDuration;
    private String contentTitle;
    private static final int tempcounter = 0;
    private boolean isVideoSwitching;
    private PlayerSync playerSync;
    private boolean isOwner;
    public final static int MEDIA_PLAYER_IDLE = 0;
    public final static int MEDIA_PLAYER_PLAYING = 1;
    public final static int MEDIA_PLAYER_PAUSED = 2;
    public final static int MEDIA_PLAYER_COMPLETED = 3;
    public final static int MEDIA_PLAYER_STOPPED = 4;
    public final static int MEDIA_PLAYER_OUTREGION = 5;
    private final PlayerConstants.PlayerState playerState = PlayerConstants.PlayerState.UNKNOWN;
    private boolean areUIControlsShown = true;
    /**
     * Offset in seconds, read from the sync in setVideo and applied once by onPlay.
     */
    private float offsetToSeekToAfterInitialPlay;
    /**
     * Armed by setVideo for non-live content inside a hang; cleared only when onPlay actually
     * performs the seek, so it stays armed if the view is missing at that moment.
     */
    private boolean initialPlaySoSeekWhenPlaying;
    private SyncMediaPlayerListener listener;
    private static boolean seeked = false;

    /**
     * Reads the local-server offset from HangManager once; later changes there are not seen by
     * this instance.
     */
    public WelvanexMediaPlayer(String reference, String friendlyName, PlayerSync playerSync, SyncMediaPlayerListener listener) {
        this.mReference = reference;
        mFriendlyName = friendlyName;
        this.listener = listener;
        this.playerSync = playerSync;

        localServerOffset = HangManager.getInstance().getLocalServerOffset();
    }

    /**
     * Chooses tolerances from isLive, so it must run after isLive is updated, as both setVideo and
     * processPlayerSync do.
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


    /**
     * Returns true only when deliveryType equals "live" ignoring case; a null deliveryType counts
     * as not live.
     */
    private boolean getDeliveryType(PlayerSync videoPlayerSync) {
        if (videoPlayerSync.deliveryType == null) {
            return false;
        }
        return videoPlayerSync.deliveryType.equalsIgnoreCase("live");
    }

    /**
     * A missing state counts as paused; otherwise any state containing "paused" in lower case
     * matches, such as "PAUSED".
     */
    private boolean isPaused (PlayerSync videoPlayerSync) {
        if (videoPlayerSync.playerState == null) {
            return true;
        }
        return videoPlayerSync.playerState.toLowerCase().contains("paused");
    }

    /**
     * Returns 0 when the sync, its offset or the number format is bad, logging only the parse
     * error, so a bad offset seeks to the start.
     */
    private float getOffset (PlayerSync videoPlayerSync) {

        float offset = 0;

        if (videoPlayerSync != null && videoPlayerSync.offset != null) {
            try {
                offset = Float.parseFloat(videoPlayerSync.offset);
            } catch (NumberFormatException e) {
                AppLog.e(TAG, "(getOffset): ", e);
            }
        }

        return offset;
    }

    /**
     * Falls back to 0 on a missing or unparseable duration, the same way getOffset does.
     */
    private float getVideoDuration (PlayerSync videoPlayerSync) {

        float duration = 0;

        if (videoPlayerSync != null && videoPlayerSync.contentDuration != null) {
            try {
                duration = Float.parseFloat(videoPlayerSync.contentDuration);
            } catch (NumberFormatException e) {
                AppLog.e(TAG, "(getYouTubeVideoDuration) video duration", e);
            }
        }

        return duration;
    }

    /**
     * Never returns null: a null sync or an empty title yields "".
     */
    private String getContentTitle (PlayerSync videoPlayerSync) {

        String title = "";

        if (videoPlayerSync != null) {
            if (!TextUtils.isEmpty(videoPlayerSync.contentTitle)) {
                title = videoPlayerSync.contentTitle;
            }
        }

        return title;
    }
    
    @Override
    public void setVideo(PlayerSync playerSync) {
        AppLog.d("hcaflow", "9. syncyoutubemediaplayer - setYoutubeData() - ");

        if (playerSync == null) {
            AppLog.e(TAG, "(setVideo) player sync is null");
            return;
        }

        this.playerSync = playerSync;

        AppLog.e(TAG, "(setVideo) setting playerSync to:" + playerSync);

        if (isOwner) {
            if (playerSync.contentId != null) {
                isVideoSwitching = contentId.equalsIgnoreCase(playerSync.contentId);
            }
        }

        // Content id, live flag and paused flag are taken from the sync before updatePlayerSync
        // runs, because that method reads them.
        contentId = playerSync.contentId; // videoId
        isLive = getDeliveryType(playerSync);
        if (!TextUtils.isEmpty(playerSync.serverStartTime)) {
            serverStartTime = TimeUtil.parseDateTimeToEpoch(playerSync.serverStartTime);
        }
        isPaused = isPaused(playerSync);
        AppLog.d(TAG, "setVideo() - videoOffset: " + videoOffset);
        contentTitle = getContentTitle(playerSync);
        videoDuration = getVideoDuration(playerSync);
        setTolerance();

        // seekOffset takes the videoOffset left by an earlier processPlayerSync; setVideo itself
        // does not change videoOffset.
        seekOffset = videoOffset;

        AppLog.d(TAG, "(VidgoMediaPlayer) content id=" + contentId +
                ", isLive=" + isLive +
                ", offset=" + seekOffset +
                ", isPaused=" + isPaused
        );

        // Publishes before the view loads the new sync; updatePlayerSync returns early for
        // non-owners, live content or no current hang.
        updatePlayerSync(playerSync);

        if (mFragment != null) {
            mFragment.setVideo(mReference, mFriendlyName, playerSync);
        }

        if (!isLive && HangManager.getInstance().currentHang() != null) {
            initialPlaySoSeekWhenPlaying = true;
            offsetToSeekToAfterInitialPlay = getOffset(playerSync);
            AppLog.d(TAG, "initialPlaySoSeekWhenPlaying=true offset=" + offsetToSeekToAfterInitialPlay);
        }
    }

    @Override
    public void resumePlayer() {
        AppLog.d(TAG, "resumePlayer()");
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            mFragment.getSimplePlayerView().resume();
            isPlaying = true;

            if (playerSync != null)
                updatePlayerSync(playerSync);
        }
    }

    @Override
    public void pausePlayer() {
        AppLog.d(TAG, "pausePlayer()");
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            mFragment.getSimplePlayerView().pause();
            isPlaying = false;
        }
    }

    @Override
    public void setListener(SyncMediaPlayerListener listener){
        this.listener = listener;
    }

    @Override
    public void processPlayerSync(PlayerSync videoPlayerSync) {
        AppLog.d(TAG, "----------------------------------------------");

        if (isOwner) {
            return;
        }

        String syncContentId = videoPlayerSync.contentId;
        boolean syncIsLive = getDeliveryType(videoPlayerSync);
        if (syncIsLive && HangManager.getInstance().currentHang() != null) {
            AppLog.d(TAG, "no processing player_sync bc it is live");
            return;
        }

        boolean syncIsPaused = isPaused(videoPlayerSync);
        float syncVideoOffset = getOffset(videoPlayerSync);
        float vidDuration  = getVideoDuration(videoPlayerSync);
        String syncContentTitle = getContentTitle(videoPlayerSync);

        AppLog.d(TAG, "(processPlayerSync) syncVideoOffset: " + syncVideoOffset);
        seekOffset = syncVideoOffset;

        AppLog.d(TAG, "(processPlayerSync) " +
                "content id=" + syncContentId +
                ", isLive=" + syncIsLive +
                ", seek offset=" + seekOffset +
                ", isPaused=" + syncIsPaused
        );

        AppLog.d("playersynccontentid", "comparing syncContentId: " + syncContentId + " and contentId: " + contentId);
        // Same content: a paused sync pauses the view, a playing sync corrects drift. A different
        // or empty id loads the sync's video instead.
        if (syncContentId != null && !syncContentId.isEmpty() && syncContentId.equals(contentId)) {
            AppLog.d(TAG, "(processPlayerSync) content id unchanged");

            if (syncIsPaused) {
                if (mFragment != null && mFragment.getSimplePlayerView() != null) {
                    mFragment.getSimplePlayerView().pause();
                }
            }
            else {
                if (mFragment != null && mFragment.getSimplePlayerView() != null) {
                    float currentPosition = (float) (mFragment.getSimplePlayerView().getCurrentPosition() / 1000);
                    float diff = Math.abs(currentPosition - seekOffset);
                    AppLog.d(TAG, "(processPlayerSync) currentposition: " + currentPosition + " comparing to: " + seekOffset);
                    AppLog.d(TAG, "(processPlayerSync) diff: " + diff + " syncToleranceLarge: " + syncToleranceLarge);
                    // Seeks when drift exceeds the large tolerance, or when the local player is
                    // not playing (syncIsPaused is always false in this branch). With 1.5 s
                    // tolerance, a position of 10 s and an offset of 12 s give diff 2, so the view
                    // seeks to 12000 ms.
                    if (diff > syncToleranceLarge || isPaused() && !syncIsPaused) {

                        AppLog.d(TAG, "currentposition: " + currentPosition + " duration: " + mFragment.getSimplePlayerView().getDuration()
                                + "seeking to: " + (long) (seekOffset * 1000));
                        // The offset is converted before truncating, so 12.7 s seeks to 12700 ms.
                        mFragment.getSimplePlayerView().seek((long) (seekOffset * 1000));
                    }
                }
            }
        } else {
            AppLog.d(TAG, "(processPlayerSync) content id changed, load new video");

            // The new sync replaces the stored one so later publishing and resumes use it.
            playerSync = videoPlayerSync;
            if (mFragment != null) {
                mFragment.setVideo(mReference, mFriendlyName, videoPlayerSync);
            }
        }

        // Reports the remote holder's state to the listener for both branches above; the listener
        // must be set, as it is called without a null check.
        if (syncIsPaused) {
            listener.onRemoteHolderPause();
        } else {
            listener.onRemoteHolderPlay();
        }

        AppLog.d("playersynccontentid", "setting VidgoMediaPlayer.contentid to: " + syncContentId);

        // Fields are committed only after the view has been updated, so the content id comparison
        // above sees the previous id.
        contentId = syncContentId;
        isLive = syncIsLive;
        isPaused = syncIsPaused;
        videoOffset = syncVideoOffset;
        contentTitle = syncContentTitle;
        videoDuration = vidDuration;
        setTolerance();
    }

    @Override
    public void setIsOwner(boolean isOwner) {
        AppLog.d(TAG, "setIsOwner(): " + isOwner);
        this.isOwner = isOwner;

        setPlayerSyncControls();
    }

    /**
     * Enables the view's sync controls for the owner or in a public hang, and disables them
     * otherwise; with no current hang or no view nothing changes.
     */
    private void setPlayerSyncControls() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            if (HangManager.getInstance().currentHang() != null) {
                if (isOwner || HangManager.getInstance().currentHang().isPublic) {
                    mFragment.getSimplePlayerView().setPlayerSyncControls(PlayerControlType.ENABLE);
                }
                else {
                    mFragment.getSimplePlayerView().setPlayerSyncControls(PlayerControlType.DISABLE);
                }
            }
        }
    }

    @Override
    public String getVideoSourceIdWhenPlayerFragmentStarted() {
        AppLog.d(TAG, "getVideoSourceIdWhenPlayerFragmentStarted()");
        return mReference;
    }

    @Override
    public Fragment getFragment() {
        AppLog.d(TAG, "getFragment()");
        return mFragment;
    }

    @Override
    public void destroy() {
        AppLog.d(TAG, "destroy()");
        pausePlayer();
        if (mFragment != null && mFragment.getSimplePlayerView() != null)
            mFragment.getSimplePlayerView().release();
        mFragment = null;
    }

    @Override
    public void pausePlayer(boolean keepPlaying) {
        if (!keepPlaying) {
            pausePlayer();
        }
    }

    @Override
    public boolean isPaused() {
        return !isPlaying;
    }

    @Override
    public boolean isVideoBeingFetched() {
        return isPlaying;
    }

    @Override
    public void restoreFragment(Fragment fragment) {

    }

    @Override
    public boolean isMediaPlayerNull() {
        if (mFragment == null) {
            return true;
        }
        return mFragment.getSimplePlayerView() == null;
    }

    @Override
    public boolean isVideoLive() {
        return isLive;
    }

    @Override
    public Fragment createFragment() {
        if (mFragment == null) {
            mFragment = WelvanexMediaPlayerFragment.newInstance();

            if (mFragment != null) {
                mFragment.setMediaPlayerListener(this);
            }
        }

        return mFragment;
    }

    @Override
    public void setVolume(float decibels) {
        if (mFragment != null && mFragment.getSimplePlayerView() != null)
            mFragment.getSimplePlayerView().setVolume(decibels);
    }

    @Override
    public float getVolume() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null)
            return mFragment.getSimplePlayerView().getVolume();
        else
            return -1;
    }

    @Override
    public void setUIVisibility(boolean shown) {
        if (mFragment == null || mFragment.getSimplePlayerView() == null)
            return;

        areUIControlsShown = shown;
        if (shown) {
            mFragment.getSimplePlayerView().showControls();
        } else {
            mFragment.getSimplePlayerView().hideControls();
        }
    }

    @Override
    public boolean getUIVisibility() {
        return areUIControlsShown;
    }

    @Override
    public String getCurrentMediaTitle() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            return mFragment.getSimplePlayerView().getControlTitle();
        }

        return "";
    }

    @Override
    public String getCurrentMediaSubTitle() {
        return "";
    }

    @Override
    public String getCurrentMediaImageUrl() {
        return "";
    }

    @Override
    public int getCurrentMediaSeasonNumber() {
        return -1;
    }

    @Override
    public int getCurrentMediaEpisodeNumber() {
        return -1;
    }

    @Override
    public String getCurrentTextLanguage() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            return mFragment.getSimplePlayerView().getCurrentTextLanguage();
        }

        return "";
    }

    @Override
    public String getCurrentAudioLanguage() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            return mFragment.getSimplePlayerView().getCurrentAudioLanguage();
        }

        return "";
    }

    @Override
    public long getCurrentPosition() {
        return -1;
    }

    /**
     * Publishes the owner's playback state: stops for non-owners, no current hang, a null sync,
     * live content or an unformattable start time, then fills in offset and state, stores the sync
     * on the current hang's channel and sends it to the server.
     */
    public void updatePlayerSync(PlayerSync playerSync) {

        if (!isOwner || HangManager.getInstance().currentHang() == null) {
            AppLog.d(TAG, "(updatePlayerSync) not updating. either this isnt the owner or currentHang is null");
            return;
        }

        if (playerSync == null) {
            AppLog.e(TAG, "(updatePlayerSync) not updating. playersync is null");
            return;
        }

        // Assigns isLive from the sync as well as testing it, so a live sync both refreshes the
        // flag and stops publishing.
        if (isLive = getDeliveryType(playerSync)) {
            AppLog.e(TAG, "(updatePlayerSync) not updating. live stream. not vod");
            return;
        }
        try {
            // Replaces whatever start time the sync held with the formatted serverStartTime field,
            // including the value onPlay just wrote.
            playerSync.serverStartTime = TimeUtil.parseEpochToDateTime(serverStartTime);
        }
        catch(Exception e){
            AppLog.e(TAG, "(updatePlayerSync) malformed server time");
            return;
        }

        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            // A negative position leaves the sync's previous offset in place; otherwise the
            // millisecond position is divided by 1000 into seconds.
            if (mFragment.getSimplePlayerView().getCurrentPosition() >= 0) {
                playerSync.offset = "" + mFragment.getSimplePlayerView().getCurrentPosition() / 1000;
            }
        }

        AppLog.d(TAG, "(updatePlayerSync)" +
                " content id=" + contentId +
                ", serverStartTime=" + playerSync.serverStartTime +
                ", offset=" + playerSync.offset +
                ", duration=" + videoDuration +
                ", state=" + (isPlaying ? "playing" : "paused"));

        if (!isPlaying) {
            playerSync.playerState = "paused";
        }
        else {
            playerSync.playerState = "playing";
        }
        // The current hang keeps the same PlayerSync object that is sent, so later edits to it are
        // visible there too.
        HangManager.getInstance().currentHang().channel.playerSync = playerSync;

        SyncDataBody body = new SyncDataBody(playerSync);

        AppLog.d(TAG, "sending to pubnub. playersync: " + playerSync.toString());

        // The request is asynchronous and both callbacks only log, so a failed update is not
        // retried and the caller is never told.
        ThorApiClient.getClient()
                .create(PlayerSyncApi.class)
                .updateSyncData(
                        HangManager.getInstance().currentHangId(),
                        HangManager.getInstance().currentHang().sessionId,
                        body)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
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

    @Override
    public void onPause() {
        if (isPlaying) {
            isPlaying = false;
            updatePlayerSync(playerSync);
        }
    }

    @Override
    public void onPlay() {
        AppLog.d(TAG, "onPlay()");
        if (initialPlaySoSeekWhenPlaying) {
            if (mFragment != null && mFragment.getSimplePlayerView() != null) {
                if (!isLive && HangManager.getInstance().currentHang() != null) {
                    AppLog.d(TAG, "onPlay() - seeking - initialPlaySoSeekWhenPlaying=false offset=" + offsetToSeekToAfterInitialPlay);
                    mFragment.getSimplePlayerView().seek((long) (offsetToSeekToAfterInitialPlay * 1000));
                    initialPlaySoSeekWhenPlaying = false;
                }
            }
        }

        setPlayerSyncControls();

        isPlaying = true;

        if ( playerSync != null && mFragment != null && mFragment.getSimplePlayerView() != null) {
            AppLog.d("testbasicseek", "in onplay of player. seeked: " + seeked);

            AppLog.d(TAG, "onPlay - setting playersync to: " + playerSync);
            // Inverts the localServerOffset relation to get the start time: with elapsed 500000,
            // offset 20000 and position 30000, the start time is 450000, in the units of
            // elapsedRealtime.
            serverStartTime = (SystemClock.elapsedRealtime() - localServerOffset - mFragment.getSimplePlayerView().getCurrentPosition());
            playerSync.serverStartTime = String.valueOf(serverStartTime);
            updatePlayerSync(playerSync);
        }
        else {
            updatePlayerSync(playerSync);
        }
    }

    @Override
    public String getCastUrl() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null && mFragment.getSimplePlayerView().getUrl() != null) {
            return mFragment.getSimplePlayerView().getUrl();
        }

        return "";
    }

    @Override
    public String getLicenseServer() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null && mFragment.getSimplePlayerView().getDrmUrl() != null) {
            return mFragment.getSimplePlayerView().getDrmUrl();
        }

        return "";
    }

    @Override
    public void seek(long val) {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            if (val >= 0) {
                mFragment.getSimplePlayerView().seek(val);
            }
        }
    }

    @Override
    public long getDuration() {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
            if (mFragment.getSimplePlayerView().getDuration() > 0) {
                return mFragment.getSimplePlayerView().getDuration();
            }
        }

        return -1;
    }
}
