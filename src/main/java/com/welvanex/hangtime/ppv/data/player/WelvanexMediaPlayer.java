/*
 * Adapts a player view hosted in a fragment to the app's synced group-viewing player interfaces.
 * When this device owns the group, setVideo, resume and the fragment's play and pause callbacks
 * push a PlayerSync snapshot to the hang channel and to the server through an asynchronous
 * Retrofit call. The snapshot carries the state, the offset in whole seconds and the start time.
 * When the device is not the owner, processPlayerSync applies incoming snapshots by pausing, by
 * seeking when drift exceeds a tolerance, or by loading new content. The methods share contentId,
 * isPlaying, seekOffset, the tolerances and mFragment, and many calls do nothing until
 * createFragment or setFragment has supplied a fragment with a player view.
 */
package com.welvanex.hangtime.ppv.data.player;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.ppv.api.ApiClient;
import com.welvanex.hangtime.ppv.api.PPVApi;
import com.welvanex.hangtime.ppv.cast.CastMediaPlayerInterface;
import com.welvanex.hangtime.ppv.data.mangers.PPVHangManager;
import com.welvanex.hangtime.ppv.data.models.hang.PlayerSync;
import com.welvanex.hangtime.ppv.data.models.hang.SyncDataBody;
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVWelvanexMediaPlayerFragment;
import com.welvanex.hangtime.ppv.utils.legacy.TimeUtil;
import com.welvanex.sdk.mediaplayer.interfaces.SeekBarListener;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class WelvanexMediaPlayer implements BaseMediaPlayer,
    PPVWelvanexMediaPlayerFragment.WelvanexMediaPlayerFragmentListener, CastMediaPlayerInterface {
  public static final int MEDIA_PLAYER_IDLE = 0;
  public static final int MEDIA_PLAYER_PLAYING = 1;
  public static final int MEDIA_PLAYER_PAUSED = 2;
  public static final int MEDIA_PLAYER_COMPLETED = 3;
  public static final int MEDIA_PLAYER_STOPPED = 4;
  public static final int MEDIA_PLAYER_OUTREGION = 5;
  public static final String TAG = "WelvanexMediaPlayer";
  private static final int tempcounter = 0;
  private static boolean seeked = false;
  /** stores key used to set data for video */
  private final String mReference;
  private boolean isVideoSwitching;
  /**
   * Passed together with mReference to the fragment's setVideo whenever content is loaded.
   */
  private final String mFriendlyName;
  private boolean isLive;

  private ApiClient client;

  private PPVHangManager hangManager;

  private boolean isPaused;

  private String contentId = "";
  private String contentTitle;
  /**
   * Assigned only in processPlayerSync; setVideo copies it into seekOffset, so before any remote
   * sync it is 0.
   */
  private float videoDuration;
  private float videoOffset;
  /**
   * Epoch milliseconds parsed in setVideo and formatted again in updatePlayerSync; onPlay
   * overwrites it with elapsedRealtime minus localServerOffset minus the player position.
   */
  private long serverStartTime;

  private PlayerSync playerSync;

  /** if this is owner of group or not */
  private boolean isOwner;
  /** is video playing */
  private boolean isPlaying = false;
  private PPVWelvanexMediaPlayerFragment mFragment;
  private SyncMediaPlayerListener listener;
  private boolean areUIControlsShown = true;

  /** pubnub's offset to local time */
  private long localServerOffset = Long.MIN_VALUE;
  /**
   * Target position in seconds, compared against the player's whole-second position when a remote
   * sync arrives.
   */
  private float seekOffset = 0;

  private float syncTolerance = SYNC_TOLERANCE;
  private float syncToleranceLarge = SYNC_TOLERANCE_LARGE;
  /**
   * Values are in seconds; live content uses 20 for both thresholds, so live drift rarely triggers
   * a seek.
   */
  private static final float SYNC_TOLERANCE = 0.15f;
  private static final float SYNC_TOLERANCE_LARGE = 1.5f;
  private static final float SYNC_TOLERANCE_LIVE = 20.0f;
  /**
   * Armed by setVideo for VOD inside a hang and consumed by the first onPlay that has a player
   * view, so the seek runs only after playback has begun.
   */
  private boolean initialPlaySoSeekWhenPlaying;
  private float offsetToSeekToAfterInitialPlay;

  /**
   * Must run after isLive changes; setVideo and processPlayerSync call it once they have updated
   * isLive.
   */
  private void setTolerance() {
    if (isLive) {
      syncTolerance = SYNC_TOLERANCE_LIVE;
      syncToleranceLarge = SYNC_TOLERANCE_LIVE;
    } else {
      syncTolerance = SYNC_TOLERANCE;
      syncToleranceLarge = SYNC_TOLERANCE_LARGE;
    }
    Timber.d("(setTolerance) tolerance=" + syncTolerance + ", large=" + syncToleranceLarge);
  }

  /**
   * No fragment is created here, so createFragment or setFragment must follow before playback
   * calls have any effect.
   */
  public WelvanexMediaPlayer(PPVHangManager hangManager, ApiClient client, String mediaData,
      String friendlyName, PlayerSync playerSync) {
    mReference = mediaData;
    mFriendlyName = friendlyName;
    this.client = client;
    this.hangManager = hangManager;
    this.playerSync = playerSync;

  }

  @Override
  public void setVideo(PlayerSync playerSync) {
    Timber.d("9. syncyoutubemediaplayer - setYoutubeData() - ");
    // Callers must pass a non-null sync; a null is only logged, and getContentId() then
    // dereferences it.
    if (playerSync == null) {
      Timber.e("(setVideo) player sync is null");
    }
    this.playerSync = playerSync;
    Timber.e("(setVideo) setting playerSync to:" + this.playerSync);

    if (isOwner && playerSync.getContentId() != null) {
      // Set to true when the owner's new content id equals the current one ignoring case, for
      // example "abc" against "ABC".
      isVideoSwitching = contentId.equalsIgnoreCase(playerSync.getContentId());

    }
    contentId = playerSync.getContentId();
    isLive = getDeliveryType(playerSync);

    // A null or empty start time keeps the previous serverStartTime.
    if (!TextUtils.isEmpty(playerSync.getServerStartTime())) {
      serverStartTime = TimeUtil.parseDateTimeToEpoch(playerSync.getServerStartTime());
    }
    isPaused = isPaused(playerSync);

    Timber.d("setVideo() - videoOffset: " + videoOffset);
    contentTitle = getContentTitle(playerSync);
    videoDuration = getVideoDuration(playerSync);

    // Set sync tolerance based on if live or vod
    setTolerance();

    // Seeded from the last remote offset applied by processPlayerSync, or 0 if none has arrived
    // yet.
    seekOffset = videoOffset;
    Timber.d("(VidgoMediaPlayer) content id=" + contentId + ", isLive=" + isLive + ", offset=" +
        seekOffset + ", isPaused=" + isPaused);

    // Pushes only when this device is the owner of an active hang; it runs before the fragment
    // loads the new content.
    updatePlayerSync(playerSync);


    if (mFragment != null) {
      mFragment.setVideo(mReference, mFriendlyName, playerSync, null);
    }
    // Live streams skip the deferred seek. For VOD an offset of "125.7" is stored as 125.7 and
    // later seeks to 125000 ms, because the cast to long truncates.
    if (!isLive) {
      if (hangManager.getHang() != null) {
        // seek to the synced offset once playback starts
        initialPlaySoSeekWhenPlaying = true;
        offsetToSeekToAfterInitialPlay = getOffset(playerSync);
        Timber.d("initialPlaySoSeekWhenPlaying=" + true +
            " offset=" + offsetToSeekToAfterInitialPlay);
      }
    }
  }

  @Override
  public void resumePlayer() {
    Timber.d("resumePlayer()");
    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      mFragment.getSimplePlayerView().resume();
      // isPlaying is set before updatePlayerSync so that the pushed state reads "playing".
      isPlaying = true;
      if (playerSync != null) {
        updatePlayerSync(playerSync);
      }
    }
  }

  @Override
  public void pausePlayer() {
    Timber.d("pausePlayer()");
    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      mFragment.getSimplePlayerView().pause();
      // Does not push a sync itself; the fragment's onPause callback does that.
      isPlaying = false;
    }
  }

  @Override
  public void setListener(SyncMediaPlayerListener listener) {
    this.listener = listener;
  }

  /**
   * @param playerSync get delivery type, live or vod
   */
  private boolean getDeliveryType(PlayerSync playerSync) {
    // A missing delivery type counts as VOD; "live" is matched regardless of case.
    if (playerSync.getDeliveryType() == null) {
      return false;
    }
    return playerSync.getDeliveryType().equalsIgnoreCase("live");
  }

  private boolean isPaused(PlayerSync playerSync) {
    if (playerSync.getPlayerState() == null) {
      return true;
    }
    // A null state counts as paused, and any state containing "paused" in any case matches.
    return playerSync.getPlayerState().toLowerCase().contains("paused");
  }

  private float getOffset(PlayerSync playerSync) {
    // Offsets are seconds; a null or unparseable value yields 0, so playback seeks to the start.
    if (playerSync == null || playerSync.getOffset() == null) {
      return 0;
    } else {
      try {
        return Float.parseFloat(playerSync.getOffset());
      } catch (NumberFormatException e) {
        Timber.e("(getOffset): " + e);
        return 0;
      }
    }

  }

  private float getVideoDuration(PlayerSync playerSync) {
    // Same parsing rule as getOffset: a null or invalid duration becomes 0.
    if (playerSync == null || playerSync.getContentDuration() == null) {
      return 0f;
    } else {
      try {
        return Float.parseFloat(playerSync.getContentDuration());
      } catch (NumberFormatException e) {
        Timber.e("(getYouTubeVideoDuration) video duration" + e);
        return 0;
      }
    }
  }

  private String getContentTitle(PlayerSync playerSync) {
    if (playerSync == null || TextUtils.isEmpty(playerSync.getContentTitle())) {
      return "";
    }

    return playerSync.getContentTitle();
  }

  @Override
  public Fragment createFragment() {
    // Built lazily and then reused; registering this object as listener routes the fragment's
    // onPlay and onPause here.
    if (mFragment == null) {
      mFragment = PPVWelvanexMediaPlayerFragment.Companion.newInstance();
      if (mFragment != null) {
        mFragment.setMediaPlayerListener(this);
      }

    }
    return mFragment;
  }

  @Override
  public void processPlayerSync(PlayerSync sync) {
    Timber.d("----------------------------------------------");
    // The owner is the source of sync state, so it ignores incoming snapshots.
    if (isOwner) {
      return;
    }
    // get video details
    String syncContentId = sync.getContentId();
    boolean syncIsLive = getDeliveryType(sync);
    // Live streams in a hang are not synced between viewers.
    if (syncIsLive && hangManager.getHang() != null) {
      Timber.d("no processing player_sync bc it is live");
      return;
    }

    boolean syncIsPaused = isPaused(sync);
    float syncVideoOffset = getOffset(sync);
    float syncVideoDuration = getVideoDuration(sync);
    String syncContentTitle = getContentTitle(sync);
    Timber.d("(processPlayerSync) syncVideoOffset: " + syncVideoOffset);


    // Updated before the comparison so that the seek below uses the remote position.
    seekOffset = syncVideoOffset;


    Timber.d("(processPlayerSync) content id=" + syncContentId + ", isLive=" + syncIsLive +
        ", seek offset=" + seekOffset + ", isPaused=" + syncIsPaused);

    Timber.d("comparing syncContentId: " + syncContentId + " and contentId: " + contentId);

    // Same non-empty id means adjust in place; a null, empty or different id reloads the content.
    if (syncContentId != null && !syncContentId.isEmpty() && syncContentId.equals(contentId)) {

      // resume playback if needed - use local currentPosition
      Timber.d("(processPlayerSync) content id unchanged");

      if (syncIsPaused) {
        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
          mFragment.getSimplePlayerView().pause();
        }
      } else {

        if (mFragment != null && mFragment.getSimplePlayerView() != null) {
          // Integer division truncates to whole seconds before the float conversion: 12,900 ms
          // becomes 12.0.
          float currentPosition = (float) (mFragment.getSimplePlayerView().getCurrentPosition()
              / 1000L);

          float diff = Math.abs(currentPosition - seekOffset);
          Timber.d("(processPlayerSync) currentposition: " + currentPosition + " comparing to: " +
              seekOffset);
          Timber.d("(processPlayerSync) diff: " + diff + " syncToleranceLarge: " +
              syncToleranceLarge);
          // For VOD with a large tolerance of 1.5, a local position of 10 against a remote 12
          // gives diff 2 and seeks to 12000 ms. A locally paused player also seeks whenever the
          // remote is playing, whatever the drift.
          if (diff > syncToleranceLarge || (isPaused() && !syncIsPaused)) {
            Timber.d(
                "currentposition: " + currentPosition + " duration: " +
                mFragment.getSimplePlayerView().getDuration() + "seeking to: " +
                ((long) seekOffset) * 1000);
            mFragment.getSimplePlayerView().seek(((long) seekOffset) * 1000);
          }
        }
      }
    } else {
      // content id changed
      Timber.d("(processPlayerSync) content id changed, load new video");

      playerSync = sync;
      // Replaces the stored sync so isVideoLive and later pushes use the new content; mFragment
      // must be non-null here.
      mFragment.setVideo(mReference, mFriendlyName, sync, null);
    }

    // The listener must be set through setListener before syncs arrive, since it is called without
    // a null check.
    if (syncIsPaused) {
      listener.onRemoteHolderPause();
    } else {
      listener.onRemoteHolderPlay();

    }
    // Set video details
    Timber.d("setting VidgoMediaPlayer.contentid to: " + syncContentId);
    // Stored after the comparison so the next sync is compared against this one.
    contentId = syncContentId;
    isLive = syncIsLive;
    isPaused = syncIsPaused;
    videoOffset = syncVideoOffset;
    contentTitle = syncContentTitle;
    videoDuration = syncVideoDuration;

    // Set sync tolerance based on if live or vod
    setTolerance();
  }

  @Override
  public void setIsOwner(boolean isOwner) {
    Timber.d("setIsOwner(): " + isOwner);

    this.isOwner = isOwner;
    setPlayerSyncControls();
  }

  private void setPlayerSyncControls() {
    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      hangManager.getHang();
    }
  }

  @Override
  public String getVideoSourceIdWhenPlayerFragmentStarted() {
    Timber.d("getVideoSourceIdWhenPlayerFragmentStarted()");

    return mReference;
  }

  @Override
  public Fragment getFragment() {
    Timber.d("getFragment()");

    return mFragment;
  }

  @Override
  public boolean isVideoLive() {
    // Reads the stored playerSync rather than the isLive field.
    return getDeliveryType(playerSync);
  }

  @Override
  public void destroy() {
    Timber.d("destroy()");
    // Pauses first, then drops the fragment; later calls become no-ops until createFragment builds
    // a new one.
    pausePlayer();
    mFragment = null;
  }

  @Override
  public void pausePlayer(boolean isLive) {
    // Live playback is left running by this overload.
    if (!isLive) {
      pausePlayer();
    }
  }

  @Override
  public boolean isPaused() {
    // Derived from isPlaying, which resumePlayer, pausePlayer, onPlay and onPause maintain, not
    // from the isPaused field.
    return !isPlaying;
  }

  @Override
  public boolean isVideoBeingFetched() {
    return isPlaying;
  }

  @Override
  public boolean isMediaPlayerNull() {
    // Returns false only when both the fragment and its player view exist.
    if (mFragment == null) {
      return true;
    }

    if (mFragment.getSimplePlayerView() != null) {
      return false;
    }

    return true;
  }

  @Override
  public void setVolume(float volume) {
    if (mFragment != null) {
      if (mFragment.getSimplePlayerView() != null) {
        mFragment.getSimplePlayerView().setVolume(volume);
        return;
      }
    }
  }

  @Override
  public float getVolume() {
    if (mFragment != null) {
      if (mFragment.getSimplePlayerView() != null) {
        return mFragment.getSimplePlayerView().getVolume();
      }
    }

    // Returns -1 when there is no player view to query.
    return -1.0f;
  }

  @Override
  public void setUIVisibility(boolean areControlsShown) {
    if (mFragment != null) {
      if (mFragment.getSimplePlayerView() != null) {
        // The flag changes only when a view exists, so getUIVisibility reports the last state
        // actually applied.
        areUIControlsShown = areControlsShown;
        if (areControlsShown) {
          mFragment.getSimplePlayerView().showControls();

        } else {
          mFragment.getSimplePlayerView().hideControls();
        }
        return;
      }
    }
  }

  @Override
  public boolean getUIVisibility() {
    return areUIControlsShown;
  }

  /**
   * sends the current viewing status to the hang so remote users stay in sync
   *
   * @param playerSync sync data to update and send
   */
  public void updatePlayerSync(PlayerSync playerSync) {
    if (!isOwner || hangManager.getHang() == null) {
      Timber.d("(updatePlayerSync) not updating. either this isnt the owner or currentHang is null");
      return;
    }

    if (playerSync == null) {
      Timber.e("(updatePlayerSync) not updating. playersync is null");
      return;
    }

    // isLive is recomputed from the argument, and live content is never pushed.
    isLive = getDeliveryType(playerSync);
    if (isLive) {
      Timber.e("(updatePlayerSync) not updating. live stream. not vod");
      return;
    }
    String startTime = null;
    // Replaces any start time already in playerSync, including the raw millisecond string set by
    // onPlay, with the formatted serverStartTime; a formatting failure aborts the whole push.
    try {
      startTime = TimeUtil.parseEpochToDateTime(serverStartTime);
      playerSync.setServerStartTime(startTime);
    } catch (Exception e) {
      Timber.e("(updatePlayerSync) malformed server time");
      return;
    }
    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      // Sent as whole seconds: 65,432 ms becomes "65". Without a player view the existing offset
      // is kept.
      if (mFragment.getSimplePlayerView().getCurrentPosition() >= 0) {
        playerSync.setOffset(
            "" + mFragment.getSimplePlayerView().getCurrentPosition() / 1000L);

      }
    }
    Timber.d("(updatePlayerSync) content id=" + contentId + ", serverStartTime=" +
        startTime + ", offset=" + playerSync.getOffset() + ", duration=" + videoDuration +
        ", state=" + (isPlaying ? "playing" : "paused"));

    // Callers must update isPlaying before calling, because the pushed state comes from that flag.
    if (!isPlaying) {
      playerSync.setPlayerState("paused");
    } else {
      playerSync.setPlayerState("playing");
    }
    // The local channel is updated before the request; the request is asynchronous and a failure
    // is only logged.
    hangManager.getHang().getChannel().setPlayerSync(playerSync);
    SyncDataBody body = new SyncDataBody(playerSync);
    Timber.d("sending to pubnub. playersync: " + playerSync.toString());

    client.getClient().create(PPVApi.class)
        .updateSyncData(hangManager.getHang().getId(), hangManager.getHang().getSessionId(), body)
        .enqueue(new Callback<ResponseBody>() {
          @Override public void onResponse(Call<ResponseBody> call,
              Response<ResponseBody> response) {
            if (response.isSuccessful()) {
              Timber.d("(updatePlayerSync) success");
            } else {
              Timber.d("(updatePlayerSync) failure");
            }
          }

          @Override public void onFailure(Call<ResponseBody> call, Throwable e) {
            Timber.e("(updatePlayerSync) failure");
          }
        });
  }

  @Override
  public void onPause() {
    // Pushes only on a transition out of playing, so repeated pause callbacks send nothing.
    if (isPlaying) {

      isPlaying = false;
      updatePlayerSync(playerSync);
    }
  }

  @Override
  public void onPlay() {
    Timber.d("onPlay()");
    // The flag is cleared only once the seek runs, so it stays armed while no hang is present.
    if (initialPlaySoSeekWhenPlaying) {
      if (mFragment != null && mFragment.getSimplePlayerView() != null) {

        if (!isLive) {
          if (hangManager.getHang() != null) {
            // adjust seek if joined hang
            Timber.d("onPlay() - seeking - initialPlaySoSeekWhenPlaying=" + false +
                " offset=" + offsetToSeekToAfterInitialPlay);

            mFragment.getSimplePlayerView().seek(((long) offsetToSeekToAfterInitialPlay) * 1000);
            initialPlaySoSeekWhenPlaying = false;
          }
        }

      }
    }
    setPlayerSyncControls();
    isPlaying = true;
    //==================================== update position start ====================================
    if (playerSync != null) {
      if (mFragment != null && mFragment.getSimplePlayerView() != null) {
        Timber.d("in onplay of player. seeked: " + seeked);

        Timber.d("onPlay - setting playersync to: " + playerSync);

        localServerOffset = hangManager.getLocalServerOffset();
        // Backdates the start by the current position: elapsed 500,000 ms, offset 200 and position
        // 30,000 give 469,800. The assignment stores the field and sets the sync string in one
        // step.
        playerSync.setServerStartTime(String.valueOf(
            serverStartTime = SystemClock.elapsedRealtime() - localServerOffset -
                mFragment.getSimplePlayerView().getCurrentPosition()));

        updatePlayerSync(playerSync);
        return;
      }
    }

    // Reached when there is no stored sync or no player view; updatePlayerSync returns early on a
    // null sync.
    updatePlayerSync(playerSync);
    //==================================== update position end ======================================
  }

  @Override
  public String getCastUrl() {
    // Cast queries return an empty string when no URL is available.
    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      if (mFragment.getSimplePlayerView().getUrl() != null) {
        return mFragment.getSimplePlayerView().getUrl();
      }
    }
    return "";
  }

  @Override
  public String getLicenseServer() {
    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      if (mFragment.getSimplePlayerView().getDrmUrl() != null) {
        return mFragment.getSimplePlayerView().getDrmUrl();
      }
    }
    return "";
  }

  @Override
  public String getCurrentMediaTitle() {
    // Requires both the fragment and its player view, since neither is null-checked here.
    return mFragment.getSimplePlayerView().getControlTitle();
  }

  @Override
  public int getCurrentMediaEpisodeNumber() {
    // Episode, season, image and subtitle are not tracked, so fixed -1 or empty values are
    // returned.
    return -1;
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
  public String getCurrentMediaSubTitle() {
    return "";
  }

  @Override
  public String getCurrentTextLanguage() {
    Timber.d("(getCurrentTextLanguage)");

    if (mFragment != null && mFragment.getSimplePlayerView() != null) {

      return mFragment.getSimplePlayerView().getCurrentTextLanguage();
    }

    return "";
  }

  @Override
  public String getCurrentAudioLanguage() {
    Timber.d("(getCurrentAudioLanguage)");

    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      return mFragment.getSimplePlayerView().getCurrentAudioLanguage();

    }

    return "";
  }

  @Override
  public long getCurrentPosition() {
    // Always returns -1; position is read directly from the player view inside this class.
    return -1;
  }

  @Override
  public void seek(long position) {
    Timber.d("(seek) position: " + position);

    // Position is in milliseconds, and negative values are ignored.
    if (mFragment != null && mFragment.getSimplePlayerView() != null && position >= 0) {
      mFragment.getSimplePlayerView().seek(position);

    }
  }

  @Override
  public long getDuration() {
    Timber.d("(getDuration)");

    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      // A zero or negative duration is reported as -1.
      if(mFragment.getSimplePlayerView().getDuration() > 0L){
        return mFragment.getSimplePlayerView().getDuration();
      }
    }

    return -1L;
  }

  @Override
  public void setFragment(Fragment fragment) {
    Timber.d("(setFragment)");

    // Fragments of any other type are ignored, and the previous fragment is kept.
    if (fragment instanceof PPVWelvanexMediaPlayerFragment) {
      mFragment = (PPVWelvanexMediaPlayerFragment) fragment;
      mFragment.setMediaPlayerListener(this);
    }
  }

  @Override
  public void restoreFragment(Fragment fragment) {
  }

  @Override
  public void setSeekListener(SeekBarListener seeklistener ) {
    // The listener attaches only if the view already exists, so this must be called again after
    // the view is created.
    if (mFragment != null && mFragment.getSimplePlayerView() != null) {
      mFragment.getSimplePlayerView().setSeekListener(seeklistener);
    }
  }

}
