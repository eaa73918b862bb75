/*
 * Hosts the media player view inside a navigation host fragment and drives it from the shared hang
 * state. Each onResume replays the stored reference, friendly name and PlayerSync through
 * setVideo. setVideo picks a stream URL and credentials from the current Event and hands them to
 * the player, or to the cast handler while casting. Orientation changes, manual fullscreen toggles
 * and picture-in-picture switches set fullscreen and the visibility of the pip strip, and a
 * delayed runnable restores sensor orientation after a manual toggle. The chosen pip position is
 * kept in shared preferences so a rebuilt pip adapter starts from it.
 */
package com.welvanex.hangtime.fragment.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.WelvanexMediaPlayerFragmentBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.fragment.WelvanexMediaPlayerViewModel;
import com.welvanex.sdk.api.models.Event;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.api.models.RealDrm;
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper;
import com.welvanex.sdk.mediaplayer.PipAdapter;
import com.welvanex.sdk.mediaplayer.interfaces.FullScreenListener;
import com.welvanex.sdk.mediaplayer.interfaces.PlayerStateListener;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;
import com.welvanex.sdk.mediaplayer.models.WelvanexPlayerState;
import com.welvanex.sdk.mediaplayer.models.WelvanexQos;
import com.welvanex.sdk.mediaplayer.models.Pips;
import com.welvanex.sdk.mediaplayer.models.QosVideo;
import com.welvanex.sdk.mediaplayer.models.Sink;
import com.welvanex.vidgo.interfaces.VidgoKeyListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class WelvanexMediaPlayerFragment extends NavHostFragment implements VidgoKeyListener, PlayerStateListener, PipAdapter.OnPipClickListener {

    private static final String TAG = "WelvanexMediaPlayerFragment";

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String REFERENCE = "reference";
    private static final String FRIENDLY_NAME = "friendly_name";
    /**
     * Keys in the "pip_preferences" file: onPipClick writes them, getPreviousPipPos and
     * getPreviousPipUrl read them.
     */
    private static final String SELECTED_PIP_URL = "selected_pip_url";
    private static final String SELECTED_PIP_POS = "selected_pip_position";

    /**
     * Singletons captured at construction; setVideo reads the current Event, the DRM credentials
     * and the Vidgo flag from HangManager.
     */
    HangManager mHangManager = HangManager.getInstance();

    AccountManager mAccountManager = AccountManager.getInstance();

    private WelvanexMediaPlayerViewModel mViewModel;
    private WelvanexMediaPlayerFragmentBinding mBinding;

    private WelvanexMediaPlayerFragmentListener mediaPlayerListener;
    private SyncMediaPlayerListener mSyncMediaPlayerListener;

    /**
     * Delay in milliseconds before mFullScreenRunnable hands orientation back to the sensor after
     * a manual fullscreen toggle.
     */
    private static final int FIVE_SECONDS = 5000;

    private boolean isOnVodFinishedProcessingComplete = false;

    /**
     * Mix sources behind the pip strip; setPortrait and onPortrait reveal the strip only when this
     * list is non-empty, and it starts empty so those checks have a list to test.
     */
    private List<Event.VideoSource> videoSources = new ArrayList<>();

    /**
     * Current playback target. setVideo overwrites these and onResume replays them, so the player
     * is re-sourced from them after every resume.
     */
    private String mReference = null;
    private String mFriendlyName = null;
    private PlayerSync mPlayerSyncForLookback = null;
    private boolean mNewChannel = false;
    private boolean mPendingNewChannelEvent = false;
    private boolean mReinitTvGuideOnResume = false;

    private CastHandler mCastHandler = null;

    /**
     * Built eagerly and rebuilt in onCreateView when null, because onDestroyView nulls it and the
     * same instance may create a new view.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    // Hands the orientation back to the sensor after a manual fullscreen toggle
    private Runnable mFullScreenRunnable = () -> {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    };

    public String getReference() {
        return mReference;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public void setCastHandler(CastHandler castHandler) {
        mCastHandler = castHandler;
    }

    public String getLicenseUrl() {
        return getSimplePlayerView().getDrmUrl();
    }

    public WelvanexMediaPlayerViewModel getViewModel() {
        return mViewModel;
    }

    public static WelvanexMediaPlayerFragment newInstance() {
        return new WelvanexMediaPlayerFragment();
    }

    public static WelvanexMediaPlayerFragment newInstance(String reference, String friendlyName) {
        Bundle args = new Bundle();
        args.putString(REFERENCE, reference);
        args.putString(FRIENDLY_NAME, friendlyName);

        WelvanexMediaPlayerFragment fragment = new WelvanexMediaPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");
        Bundle bundle = getArguments();
        if (bundle != null) {
            String reference = bundle.getString(REFERENCE);
            // Arguments only seed fields that are still null, so a value already set by setVideo
            // wins; an empty string argument leaves the field null.
            if (mReference == null && reference != null && !reference.isEmpty()) {
                mReference = reference;
            }
            String friendlyName = bundle.getString(FRIENDLY_NAME);
            if (mFriendlyName == null && friendlyName != null && !friendlyName.isEmpty()) {
                mFriendlyName = friendlyName;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreateView()");
        // playerViewContainer is the WelvanexExoPlayerWrapper that getSimplePlayerView returns,
        // and this fragment becomes its state listener.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.welvanex_media_player_fragment, container, false);
        mBinding.playerViewContainer.setPlayerStateListener(this);
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mBinding.getRoot();
    }

    /**
     * Rebuilds the horizontal pip strip with a fresh adapter that starts at the stored pip
     * position and reports clicks to onPipClick, then shows the strip whatever the orientation is.
     */
    private void setVideoSources(List<Event.VideoSource> videoSources) {
        this.videoSources = videoSources;
        mBinding.playerPipsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets its own copy of the list, so later changes to videoSources do not reach
        // it.
        PipAdapter adapter = new PipAdapter(getSimplePlayerView(), new ArrayList<>(videoSources), getPreviousPipPos(), ContextCompat.getColor(getContext(), R.color.background1), ContextCompat.getColor(getContext(), R.color.textColor), this);
        mBinding.playerPipsRecyclerView.setAdapter(adapter);
        mBinding.playerPipsRecyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.d(TAG, "onViewCreated()");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies fullscreen and pip strip visibility for the orientation now in effect.
        checkOrientation();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        if (getActivity() == null) {
            return;
        }
        // isInPictureInPictureMode exists from API 24, so on older versions this callback only
        // calls super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Playback resumes with hidden controls only when entering picture-in-picture while
            // not casting, or when there is no cast handler; every other case, including
            // picture-in-picture while casting, shows the controls.
            if (getActivity().isInPictureInPictureMode() && (mCastHandler != null ? !mCastHandler.isCasting() : true)) {
                AppLog.d(TAG, "onPictureInPictureModeChanged - in PIP");
                if (getSimplePlayerView() != null) {
                    getSimplePlayerView().resume();
                    getSimplePlayerView().hideControls();
                }
            } else {
                if (getSimplePlayerView() != null) {
                    getSimplePlayerView().showControls();
                }
                AppLog.d(TAG, "onPictureInPictureModeChanged - out of PIP");
            }
        }

    }

    private void checkOrientation() {
        AppLog.d(TAG, "checking orientation");
        // Any orientation other than landscape, including undefined, is treated as portrait.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscape();
        } else {
            setPortrait();
        }
    }

    private void setLandscape() {
        // The pip strip is hidden in landscape so the fullscreen player has the whole screen.
        mBinding.playerPipsRecyclerView.setVisibility(View.GONE);
        if ((getSimplePlayerView() != null)) {
            getSimplePlayerView().setFullScreen(true);
        }
    }

    private void setPortrait() {
        // The strip returns only when there are mix sources to show; fullscreen is switched off
        // either way.
        if (!videoSources.isEmpty()) {
            mBinding.playerPipsRecyclerView.setVisibility(View.VISIBLE);
        }
        if ((getSimplePlayerView() != null)) {
            getSimplePlayerView().setFullScreen(false);
        }
    }

    /**
     * Valid only while the view exists: after onDestroyView getSimplePlayerView returns null.
     */
    public String getUrl() {
        return getSimplePlayerView().getUrl();
    }

    /**
     * Keeps only sources whose src contains "mix", and only when the event has more than one
     * source. For example, sources "main" and "mix1" give [mix1] and rebuild the strip, while a
     * single-source event returns an empty list and leaves the strip alone. With two or more
     * sources and no match, the empty list is still passed to setVideoSources.
     */
    private ArrayList<Event.VideoSource> getVideoSources(Event event) {
        ArrayList<Event.VideoSource> videoSourceArrayList = new ArrayList<>(event.getVideoSources().size());
        if (event.getVideoSources().size() > 1) {
            for (Event.VideoSource videoSource : event.getVideoSources()) {
                if (videoSource.getSrc().contains("mix")) {
                    videoSourceArrayList.add(videoSource);
                }
            }
            setVideoSources(videoSourceArrayList);
        }

        return videoSourceArrayList;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");
        // The fullscreen listener and setVideo both need a live view and activity; without them
        // the stored target is kept for a later resume.
        if (isAdded() && getActivity() != null && getSimplePlayerView() != null) {
            getSimplePlayerView().setFullScreenListener(new FullScreenListener() {
                @Override
                public void onLandscape() {
                    AppLog.d(TAG, "on landscape");
                    // Acts only when not already fullscreen, so a repeated request does not
                    // restart the timer. Removing the pending runnable first leaves only the
                    // latest toggle's timer, and five seconds after the orientation lock the
                    // sensor takes over again.
                    if (!getSimplePlayerView().isFullScreen()) {
                        mMainHandler.removeCallbacks(mFullScreenRunnable);
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        mBinding.playerPipsRecyclerView.setVisibility(View.GONE);
                        getSimplePlayerView().setFullScreen(true);
                        mMainHandler.postDelayed(mFullScreenRunnable, FIVE_SECONDS);
                    }
                }

                @Override
                public void onPortrait() {
                    AppLog.d(TAG, "on portrait");
                    // Mirror of onLandscape: acts only when fullscreen, locks portrait, shows the
                    // strip if there are mix sources, and restarts the five-second sensor timer.
                    if (getSimplePlayerView().isFullScreen()) {
                        mMainHandler.removeCallbacks(mFullScreenRunnable);
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        if (!videoSources.isEmpty()) {
                            mBinding.playerPipsRecyclerView.setVisibility(View.VISIBLE);
                        }
                        getSimplePlayerView().setFullScreen(false);
                        mMainHandler.postDelayed(mFullScreenRunnable, FIVE_SECONDS);
                    }
                }
            });
            // Re-sources the player from the stored target, including when returning from a pause.
            setVideo(mReference, mFriendlyName, mPlayerSyncForLookback);
        }

        // One-shot flag: it is cleared after the guide is re-enriched, so each time it is set the
        // work runs once.
        if (mReinitTvGuideOnResume) {
            TVGuideProvider
                    .getProvider(getContext()).reEnrichWithSubscription(getContext());
            mReinitTvGuideOnResume = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a playing player. It also drops any pending orientation runnable so the
        // runnable cannot fire while paused; the handler is null-checked because onDestroyView
        // nulls it.
        if (getSimplePlayerView() != null && getSimplePlayerView().isPlaying()) {
            getSimplePlayerView().pause();
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mFullScreenRunnable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.d(TAG, "onDetach()");
    }

    @Override
    public void onDestroyView() {
        // Teardown order matters. The runnable is cancelled and the handler dropped, then the
        // player is stopped and released while mBinding still exists, because getSimplePlayerView
        // reads it. Finally the recycler's adapter and layout manager are detached before the
        // binding is dropped, and from then on getSimplePlayerView returns null.
        mPendingNewChannelEvent = false;
        if (mMainHandler != null) {
            mMainHandler.removeCallbacks(mFullScreenRunnable);
        }
        mMainHandler = null;
        WelvanexExoPlayerWrapper simplePlayerView = getSimplePlayerView();
        if (simplePlayerView != null) {
            if (simplePlayerView.isPlaying()) {
                simplePlayerView.stop();
            }
            simplePlayerView.release();
        }
        super.onDestroyView();
        mBinding.playerPipsRecyclerView.setLayoutManager(null);
        mBinding.playerPipsRecyclerView.setAdapter(null);
        mBinding = null;
        AppLog.d(TAG, "onDestroyView()");
    }

    @Override
    public void onDestroy() {
        mFullScreenRunnable = null;
        super.onDestroy();
        AppLog.d(TAG, "onDestroy()");
    }

    public WelvanexExoPlayerWrapper getSimplePlayerView() {
        // Reads mBinding once so the check and the return see the same value; returns null
        // whenever there is no view, so callers must check.
        WelvanexMediaPlayerFragmentBinding binding = mBinding;
        if (binding != null) {
            return binding.playerViewContainer;
        }
        return null;
    }

    @Override
    public void onQosChanged(WelvanexQos qos) {
        // Flattens the QoS snapshot into string attributes: video size, bitrate, fps and dropped
        // frames, audio bitrate, and stream and estimated bandwidth.
        Map<String, String> attributes = new HashMap<>();

        QosVideo qosVideo = qos.getVideo();
        attributes.put("video_width", String.valueOf(qosVideo.getWidth()));
        attributes.put("video_height", String.valueOf(qosVideo.getHeight()));
        attributes.put("video_bitrate", String.valueOf(qosVideo.getBitrate()));
        attributes.put("video_fps", String.valueOf(qosVideo.getFps()));
        attributes.put("video_dropped_frames", String.valueOf(qosVideo.getDroppedFrames()));
        attributes.put("audio_bitrate", String.valueOf(qos.getAudio().getBitrate()));
        attributes.put("stream_bw", String.valueOf(qos.getStreamBandwidth()));
        attributes.put("nw_bw", String.valueOf(qos.getEstimatedBandwidth()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.d(TAG, "onActivityCreated()");

        // The lifecycle owner lets bound LiveData update the layout, and the view model is scoped
        // to this fragment. Until this runs mViewModel is null and setVideo only stores its
        // arguments.
        mBinding.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this).get(WelvanexMediaPlayerViewModel.class);
        mBinding.setViewmodel(mViewModel);

        // Keep this fragment instance across configuration changes
        setRetainInstance(true);
    }

    /**
     * Builds a fixed Pips of six sinks, each from a name, four integers and two strings; the
     * values do not depend on any event, and setVideo applies them through setTestPips.
     */
    public static Pips getTestPips() {
        ArrayList<Sink> testSinks = new ArrayList<>(6);
        testSinks.add(new Sink("sink0", 722, 1280, -1, -1, "mix-stream1", "1"));
        testSinks.add(new Sink("sink1", 359, 638, 0, 1279, "mix-stream2", "2"));
        testSinks.add(new Sink("sink2", 360, 638, 361, 1279, "mix-stream3", "3"));
        testSinks.add(new Sink("sink3", 359, 638,719, 0, "mix-stream4", "4"));
        testSinks.add(new Sink("sink4", 359, 638,719, 641, "mix-stream5", "5"));
        testSinks.add(new Sink("sink5", 359, 638,719, 1279, "mix-stream6", "6"));
        return new Pips(testSinks);
    }

    public void setVideo(String reference, String name, PlayerSync playerSync) {
        AppLog.d(TAG, "setVideo()");

        // The arguments are stored before any early exit, so onResume can replay them even when
        // there is no view model yet, the video is Vidgo or there is no event.
        isOnVodFinishedProcessingComplete = false;
        mReference = reference;
        mFriendlyName = name;
        mPlayerSyncForLookback = playerSync;

        if (mViewModel != null) {
            mViewModel.setFriendlyName(name);
            // In picture-in-picture the controls are hidden before the new source is set.
            if (getActivity() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getActivity().isInPictureInPictureMode()) {
                getSimplePlayerView().hideControls();
            }
            // Only non-Vidgo videos are sourced here; for a Vidgo video nothing beyond the
            // friendly name changes.
            if (!mHangManager.isVidgoVideo()) {
                Event event = mHangManager.getEvent();
                if (event == null) return;

                Timber.d("Current event pips:" + event.getVideoControlOptions().getShouldShowPips());
                Timber.d("Current event tabs:" + event.getVideoControlOptions().getShouldShowTabs());
                String url;
                String licenseUrl = "";

                // Looks for any source whose src contains "streampips" and stops at the first
                // match.
                boolean streamPipsPresent = false;
                for (Event.VideoSource videoSource : event.getVideoSources()) {
                    Timber.d("Current video source:" + videoSource.toString());
                    if (videoSource.getSrc().contains("streampips")) {
                        streamPipsPresent = true;
                        break;
                    }
                }
                Timber.d("Current video tabs:" + event.getVideoTabs().toString());
                for (Event.VideoTab videoTab : event.getVideoTabs()) {
                    Timber.d("Current video tab:" + videoTab.toString());
                }

                // Picks the stream in three tiers. First, a "stream4k" DRM stream when the event
                // has one and credentials exist: its DASH URL, the credentials as headers and a
                // Widevine license URL. Next, if the event has a media encryption key, an HLS URL
                // ending in "alternate.m3u8" plus the key and session token. Otherwise the same
                // HLS URL ending in ".m3u8" with the token only. licenseUrl stays empty outside
                // the first tier.
                if (event.getDrmMediaStreams() != null && event.getDrmMediaStreams().get("stream4k") != null && mHangManager.getRealDrmCreds() != null) {
                    RealDrm realDrmCreds = mHangManager.getRealDrmCreds();
                    HashMap<String, String> responseAttributes = new HashMap<>();
                    responseAttributes.put("x-dt-auth-token", realDrmCreds.getAuthToken());
                    responseAttributes.put("x-dt-custom-data", realDrmCreds.getCustomData());
                    getSimplePlayerView().setResponseHeaders(responseAttributes);
                    url = event.getDrmMediaStreams().get("stream4k").getDash().getUrl();
                    licenseUrl = "https://lic.drmtoday.com/license-proxy-widevine/cenc/?specConform=true";
                } else if (mHangManager.getEvent() != null && !TextUtils.isEmpty(mHangManager.getEvent().getMediaEncryptionKey())){
                    url = mHangManager.getEvent().getMediaServers().get(0).getP().replace("http://", "https://") + "/media/" + mHangManager.getEvent().getMediaId() + "/" + mHangManager.getEvent().getVideoSources().get(0).getSrc() + "alternate.m3u8";
                    getSimplePlayerView().setMediaEncryptionKey(event.getMediaEncryptionKey());
                    getSimplePlayerView().setThorAccessToken(AccountManager.getInstance().getSession().getAuthToken());
                } else {
                    url = mHangManager.getEvent().getMediaServers().get(0).getP().replace("http://", "https://") + "/media/" + mHangManager.getEvent().getMediaId() + "/" + mHangManager.getEvent().getVideoSources().get(0).getSrc() + ".m3u8";
                    getSimplePlayerView().setThorAccessToken(AccountManager.getInstance().getSession().getAuthToken());
                }

                // The fixed pips are applied when stream pips exist or tabs are enabled for the
                // event.
                if (streamPipsPresent || event.getVideoControlOptions().getShouldShowTabs()) {
                    setTestPips();
                }
                Timber.d("setting url to: " + url);
                // The local player gets the source even when casting; the cast branch then pauses
                // and hides it.
                getSimplePlayerView().setSource(url, licenseUrl);
                // While casting, the local player is paused and hidden and the stream goes to the cast device
                if (mCastHandler != null && mCastHandler.isCasting()) {
                    Timber.d("pausing video for cast");
                    mBinding.playerPipsRecyclerView.setVisibility(View.GONE);
                    getSimplePlayerView().pause();
                    getSimplePlayerView().setVisibility(View.GONE);
                    String controlTitle = getSimplePlayerView().getControlTitle();
                    // The cast title falls back to the current hang's name when the control title
                    // is null or empty.
                    String title = controlTitle == null || controlTitle.isEmpty() ? HangManager.getInstance().currentHang().name : controlTitle;
                    mCastHandler.loadRemoteMedia(url,  licenseUrl, title, "", -1, -1, "", -1L);
                } else {
                    // Shows the player again when it was left hidden by an earlier casting branch.
                    if (getSimplePlayerView().getVisibility() == View.GONE) {
                        getSimplePlayerView().setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    private void setTestPips(){
        Pips pips = getTestPips();
        getSimplePlayerView().setPips(pips);
    }

    public void setMediaPlayerListener(WelvanexMediaPlayerFragmentListener listener) {
        this.mediaPlayerListener = listener;
    }

    @Override
    public void onPipClick(String mixUrl, int index, String name) {
        // Stores the clicked pip's URL and index; apply writes in the background, and
        // getPreviousPipPos reads the index the next time the strip is rebuilt.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pip_preferences", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(SELECTED_PIP_URL, mixUrl).putInt(SELECTED_PIP_POS, index).apply();
    }

    /**
     * Play and pause callbacks; setMediaPlayerListener stores an implementation in
     * mediaPlayerListener.
     */
    public interface WelvanexMediaPlayerFragmentListener {
        void onPause();
        void onPlay();

    }

    public void setSyncMediaPlayerListener(SyncMediaPlayerListener listener) {
        this.mSyncMediaPlayerListener = listener;
    }

    private int getPreviousPipPos() {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pip_preferences", Context.MODE_PRIVATE);
        // Defaults to 0, the first pip, when nothing has been stored or after clearPipPreferences.
        return sharedPreferences.getInt(SELECTED_PIP_POS, 0);
    }

    private String getPreviousPipUrl() {
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pip_preferences", Context.MODE_PRIVATE);
        // Returns null when no pip has been chosen yet.
        return sharedPreferences.getString(SELECTED_PIP_URL, null);
    }

    public void clearPipPreferences() {
        // Clears both pip keys at once; requireContext throws when the fragment is not attached.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("pip_preferences", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().clear().apply();
        }
    }

    /**
     * State and volume callbacks from the player are received here but change nothing.
     */
    @Override
    public void onPlayStateChanged(WelvanexPlayerState oldState, WelvanexPlayerState currentState) {

    }

    @Override
    public void onVolumeChange() {

    }
}
