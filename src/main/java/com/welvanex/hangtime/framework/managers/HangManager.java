/*
 * Keeps the app's one record of which hang the user is in, and drives the server calls around it:
 * join and leave requests, a periodic status heartbeat, video event loading, DRM credential
 * requests and remote-control requests. A join runs preJoinHangCall, then a Retrofit call, then
 * handleJoinHangResponses, which branches on the HTTP code to handlers that parse the Hang,
 * configure plugins and tosses, pick a media player and announce the outcome through local
 * broadcasts. Switching to a different hang first sends a leave ping and starts the join only from
 * that ping's callback, carrying the target in a joinHangParams. Heartbeat responses feed
 * checkPlayerSync, which compares each new PlayerSync with the stored one and switches channel,
 * playlist or content. State lives in the singleton's fields plus a few static counters and the
 * static hangState, which lets late responses be ignored once the user is back on the home screen.
 */
package com.welvanex.hangtime.framework.managers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.api.EventApi;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.DisplayArea;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.HangAudioOrchestrator;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.AppInfo;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.model.TimeShifted;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.VODToSwitch;
import com.welvanex.hangtime.model.VideoToSwitch;
import com.welvanex.hangtime.model.YoutubeVideoToSwitch;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.player.BaseMediaPlayer;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.player.VidgoMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.presence.HangPresence;
import com.welvanex.hangtime.presence.UserPresence;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.sdk.api.SessionManager;
import com.welvanex.sdk.api.ThorClient;
import com.welvanex.sdk.api.interfaces.ThorInterface;
import com.welvanex.sdk.api.models.Event;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.api.models.RealDrm;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HangManager {

    // digital ticket deep link state
    private String hangIdForDigitalTicket;
    /**
     * Together with hangIdForDigitalTicket, these record the join that got a 202 (ticket required)
     * answer, so the ticket flow can later repeat the same hang or channel switch.
     * resetDigitalTicketHangIdChannelIdIsSwitchingChannel puts the hang id back to "0".
     */
    private String channelIdForDigitalTicket;
    private boolean isSwitchingHangForDigitalTicket;
    private boolean isSwitchingChannelForDigitalTicket;

    /**
     * Cleared on every 202 join response, so each new ticket prompt starts out as not yet handled.
     */
    private boolean isDigitalTicketPopupProcessed;

    private static final String TAG = "HangManager";

    /**
     * Context used for every local broadcast and activity start in this class. enterHang* and
     * setCurrentContext replace it, and finishHang sets it to null.
     */
    private Context currentcontext = null;
    /**
     * The hang parsed from the last successful join. currentHang(), currentHangId() and
     * isHanging() all read it. Leave callbacks, join failures and clearHang set it to null.
     */
    private Hang mCurrentHang;
    /**
     * Set as soon as a join starts (preJoinHangCall) and by onRoomChangedWithId, before any Hang
     * object exists. isHanging reads mCurrentHang rather than this field.
     */
    private String mCurrentHangId;
    /**
     * Channel id sent with each heartbeat. setChannel fills it after a join, and it is cleared
     * together with the hang.
     */
    private String mCurrentChannelId;
    /**
     * Local broadcast actions. Receivers match on these exact strings, so changing a value
     * silently disconnects the sender from its receivers.
     */
    public static final String BROADCAST_JOIN_HANGDATARESPONSE = "joinHangDataResponse";
    public static final String BROADCAST_JOIN_HANGDATAFAILED = "joinHangDataFailed";
    public static final String BROADCAST_JOIN_TICKETREQUIRED = "joinTicketRequired";
    public static final String BROADCAST_FORCECLOSE_HANGSCREEN = "forceCloseHangScreen";
    public static final String BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL= "join409AppCannotViewChannel";
    public static final String BROADCAST_JOIN_412_USERCANTCHANGECHANNEL= "join412UserCantChangeChannel";
    public static final String BROADCAST_JOIN_424_FORCEDUPGRADE = "join424ForcedUpgrade";
    public static final String BROADCAST_JOIN_428_USERNOTPHONEVERIFIED = "join428UserNotPhoneVerified";
    public static final String BROADCAST_JOIN_GEOBLOCKED = "broadcast_join_geoblocked";
    public static final String BROADCAST_JOIN_GEOBLOCKED_UNBLOCK = "broadcast_join_geoblocked_unblock";
    public static final String BROADCAST_HANGSTATUSFAILURE = "broadcast_hangstatusfailure";
    public static final String BROADCAST_EVENTOBTAINED = "broadcast_eventObtained";
    public static final String BROADCAST_VIDEONOTLOADED = "broadcast_videonotloaded";
    public static final String BROADCAST_HANGLISTUPDATED = "broadcast_hanglistupdated";
    public static final String BROADCAST_SWITCH_TO_YOUTUBE_LAYOUT = "broadcast_switch_to_youtube_layout";
    public static final String BROADCAST_HANG_STATUS_PLAYER_SYNC ="hang_status_player_sync";
    public static final String HANG_FIELD_TOSS_LIST = "toss_list";
    public static final String HANG_FIELD_PLUGIN_INFO = "plugins";

    public static final String BROADCAST_CHECKPLAYERSYNC_VIDEOCHANGED = "broadcast_checkplayersync_videochanged";
    public static final String BROADCAST_STATUS_HANGDELETED = "statusHangDeleted";
    public static final String BROADCAST_STATUS_KICKEDOUTOFHANG = "statusKickedOutOfHang";
    public static final String BROADCAST_STATUS_401_UNAUTHORIZED = "status401unauthorized";
    public static final String BROADCAST_STATUS_429_MAXSESSIONSEXCEEDED = "status429maxSessionsExceeded";
    public static final String BROADCAST_STATUS_BADREQUEST = "statusBadRequest";
    public static final String BROADCAST_STATUS_UPDATEOCCUPANCY = "statusUpdateOccupancy";
    public static final String BROADCAST_STATUS_202_VIDEOCHANGED = "statusVideoChanged";
    public static final String BROADCAST_SUBSCRIPTIONCHANGED_FREETOPAID = "broadcast_subscriptionchanged_freetopaid";
    public static final String BROADCAST_SWITCHHANG_SUCCESS = "switchHang_Success";
    public static final String BROADCAST_SWITCHCHANNEL_SUCCESS = "switchChannel_Success";
    public static final String BROADCAST_RETRYINGHANG0INXSECS = "broadcast_retryingHang0InXSecs";
    public static final String BROADCAST_RALLYTIME_ANNOUNCED = "broadcast_rallytime_announced";
    public static final String BROADCAST_RALLYTIME_FAILURETOANNOUNCE = "broadcast_rallytime_failuretoannounce";
    public static final String BROADCAST_RALLYTIME_FAILUREMODERATED = "broadcast_rallytime_failuremoderated";
    public static final String BROADCAST_PLAYERERROR_CONNECTIONLOST = "broadcast_playererror_connectionlost";

    /**
     * SharedPreferences keys under which storeHangIdInPreferences saves the last joined hang id
     * and its display name.
     */
    public static final String LAST_HANGID_USER_WAS_ON = "last_hangid_user_was_on";
    public static final String FRIENDLYHANGNAME_LAST_HANGID_USER_WAS_ON = "friendlyhangname_last_hangid_user_was_on";

    /**
     * Singleton, set once by initialize. getInstance returns null until then.
     */
    private static HangManager gInstance;
    private BaseMediaPlayer mediaPlayer;

    /**
     * -1 and the two empty strings mean no video update has been recorded since the last room
     * change. isSameIdAndVST compares against the id and virtual start time.
     */
    private long mLastVideoUpdateTime = -1;
    private String mLastVideoId = "";
    private String mLastVirtualStartTime = "";
    private static final int MAXHEARTBEAT4xxALLOWEDB4KICKOUTOFHANG = 3;
    /**
     * Wall-clock time of the first successful status ping after a reset. It is the base for the
     * average ping interval that is logged.
     */
    private Long initialStatusPingSentTime;
    private Event eventToPlay;
    public static final String HANGING = "hanging";
    /**
     * Static Handler created with no looper argument, so it binds to the looper of the thread that
     * first loads this class.
     */
    private final static Handler handler_callJoinHangZeroAgain = new Handler();
    /**
     * Static count of heartbeat failures tolerated so far. processhangStatusFailures acts once it
     * has reached MAXNumOfErrorsIgnoredb4JoiningDefaultHang.
     */
    private volatile static int numOfErrorsIgnoredb4JoiningDefaultHang = 0;
    private final static int MAXNumOfErrorsIgnoredb4JoiningDefaultHang = 5;
    /**
     * Static count of delayed join retries. handleFailure_joinHang stops retrying at
     * maxNumTimesSameHangToBeCalled, and a 200 join resets it to 0.
     */
    private static int numTimesSameHangCalledAgain = 0;
    private final static int maxNumTimesSameHangToBeCalled = 2;
    /**
     * Cleared by preJoinHangCall whenever a new join starts. Other code sets it through
     * setTimeOfHangExit.
     */
    private Long timeOfHangExit;
    public static final String HOME_SCREEN_NOT_HANGING = "home_screen_not_hanging";

    /**
     * Static state that gates late work: handle200 and handle206 set HANGING, and clearHang sets
     * HOME_SCREEN_NOT_HANGING. Heartbeat callbacks, playEvent and checkPlayerSync return early
     * unless it matches what they need.
     */
    private static String hangState = HOME_SCREEN_NOT_HANGING;
    /**
     * In-memory copy of the last hang id. setCurrentHang sets it. Join start, join failure, 412
     * and clearHang clear it. getLastHangIdUserWasOn falls back to preferences when it is empty or
     * "0".
     */
    private String last_hangid_user_was_on;
    private String friendlyHangName_of_last_hangid_user_was_on;
    /**
     * Video switches waiting to be applied. isThereAPendingVideoToSwitch only counts
     * pendingVideoToSwitch when its channel matches the current hang's channel.
     */
    private VideoToSwitch pendingVideoToSwitch;
    private YoutubeVideoToSwitch pendingYoutubeVideoToSwitch;
    private VODToSwitch vodToSwitch;

    /**
     * Hang id most recently passed to enterHangWithFutureAction or enterHangWithFVCFutureAction.
     * finishHang clears it.
     */
    private String nextHangIdToGoTo;
    /**
     * UI container that supplies the sync media player listener. handle200 and doSwitchContentType
     * build a new player only while this is set.
     */
    private IHangsContainer mHangContainer;
    private boolean wasPlayerPlayingWhenAskingPermissions;
    /**
     * Message code held for later by setFutureAction. The join methods take their own futureAction
     * argument, which a successful join sends as a broadcast action.
     */
    private String futureAction;
    private String channelIdToGoToForOpenChannelNotification;
    private String hangIdToGoToForOpenHangOrHangInviteNotification;
    private String hangNameForOpenHangOrHangInviteNotification;
    private String fvcVideoId;
    private boolean isJoinHangOnLaunchPending;
    /**
     * Single-thread scheduler created in initialize. Heartbeat runnables run on this thread, not
     * on the main thread.
     */
    private static ScheduledExecutorService hangStatusHeartbeatScheduler;
    /**
     * Volatile because fireHangStatusCall reads it on the scheduler thread.
     * startSendingHangStatusHeartbeat sets it to true when the polling interval is positive.
     */
    private volatile boolean shouldFireStatusCall = false ;
    /**
     * Failed join attempts. getDelayInSecondsToCallHangZero turns this count into a backoff delay.
     * 200, 202 and 206 join responses reset it to 0.
     */
    private int join_failures = 0;
    /**
     * Static handle to the scheduled heartbeat, so a leave, a new join or cancelHangStatusCall can
     * cancel the running schedule before another starts.
     */
    private static ScheduledFuture hangStatusHeartbeatFuture;
    /**
     * Incremented on 4xx heartbeat answers and reset to 0 on a 200.
     */
    private int heartbeat4xxCounter = 0;
    /**
     * Successful status pings since the last reset. The leave ping, a hang switch and a
     * future-action join set it to 0. It is the divisor of the average interval.
     */
    private int numOfStatusPingsSent = 0;
    /**
     * Starts at 15 seconds. startSendingHangStatusHeartbeat overwrites it with the interval it
     * last used, so a later bad polling_interval falls back to that value rather than to 15.
     */
    private int hangStatusHeartbeat_pollinginterval_default = 15;
    private boolean isOpeningModal;
    private final int numOfPlayerSyncSkipped = 0;
    private boolean isHCARunning = false;
    private boolean isHCAFinishedCreating = false;
    private boolean isHangGeoBlocked = false;
    private boolean noNetworkConnectionDialogAlreadyShown;
    /**
     * Taken from HangAudioOrchestrator.getInstance() in the constructor. Leaving or clearing a
     * hang sends it the LEAVING_HANG event.
     */
    private final HangAudioOrchestrator mHangAudioOrchestrator;
    /**
     * When set for the current channel and marked time-shifted, checkPlayerSync ignores incoming
     * syncs. Every 200 join resets it to null.
     */
    private TimeShifted isTimeShifted;
    //0 represents public. 1 represents private hang.
    private int currentHangCategoryIDonHangMenu = 1;
    /**
     * True while the hang presence listener is registered. startHangPresence and stopHangPresence
     * use it to avoid registering twice.
     */
    private Boolean mHangPresenceRegistered = false;
    /**
     * SystemClock.elapsedRealtime() minus the parsed server time. It stays Long.MIN_VALUE until
     * updateLocalServerOffset first runs.
     */
    private long mLocalServerOffset = Long.MIN_VALUE;
    /**
     * Paths of files that deleteTempFilePathsToDeleteOnExit removes when a leave ping is sent and
     * when clearHang runs.
     */
    public ArrayList<String> tempFilePathsToDeleteOnExit = new ArrayList<>();

    /**
     * Volatile flag that is true while an event request from loadEvent is in flight. It stops a
     * second request from starting.
     */
    private volatile boolean callingNetworkForVideo;
    /**
     * Last DRM credentials received by requestDrmTokens. A failed or non-successful request resets
     * it to null.
     */
    private RealDrm currentCastLabsDrm = null;

    /**
     * Called with the new vertical flag whenever VideoViewManager.setVerticalView runs.
     */
    public interface VideoViewChangeListener {
        public void onVideoViewChanged(boolean isVertical);
    }

    /**
     * Lazily created singleton holding two separate flags: isVideoStreamVertical, read by
     * isVerticalVideo, and mVerticalView, which notifies listeners when set.
     */
    public static class VideoViewManager {

        private static final String TAG = "VideoViewManager";

        private static VideoViewManager sVideoViewManager;

        public static VideoViewManager getInstance() {
            if(null == sVideoViewManager) {
                sVideoViewManager = new VideoViewManager();
            }
            return sVideoViewManager;
        }

        private VideoViewManager() {

        }

        private boolean isVideoStreamVertical;
        public void setIsVideoStreamVertical(boolean isVideoStreamVerticalpara){
            this.isVideoStreamVertical = isVideoStreamVerticalpara;
        }
        public boolean getIsVideoStreamVertical(){
            return isVideoStreamVertical;
        }

        private final Object mVideoViewListenerMutex = new Object();
        private final List<VideoViewChangeListener> mListeners = new ArrayList<>();
        /**
         * Null listeners are ignored. A listener already present by equals() is not added a second
         * time, so repeated registration is harmless.
         */
        public void addListener(VideoViewChangeListener listener) {
            if(null != listener) {
                synchronized (mVideoViewListenerMutex) {
                    if (mListeners.indexOf(listener) < 0) {
                        mListeners.add(listener);
                    }
                }
            }

            AppLog.d(TAG, String.format("(addListener) - Total listeners: %1$d", mListeners.size()));
        }

        /**
         * A listener that is not registered is only logged. The list is left unchanged.
         */
        public void removeListener(VideoViewChangeListener listener) {
            if(null != listener) {
                synchronized (mVideoViewListenerMutex) {
                    if (!mListeners.remove(listener)) {
                        AppLog.d(TAG, String.format("(removeListener) - Unexpected state. Listener %1$s not found", listener));
                    }
                }
            }

            AppLog.d(TAG, String.format("(removeListener) - Total listeners: %1$d", mListeners.size()));
        }

        public void clearListeners() {
            mListeners.clear();
        }

        /**
         * Listeners are called while the mutex is held and the list is being iterated. A listener
         * that adds or removes listeners from inside this callback would modify the list during
         * iteration.
         */
        public void onVideoViewChanged(boolean verticalVideo) {
            AppLog.d(TAG, String.format("(onVideoViewChanged) - verticalVideo: %1$b, listener count: %2$d", verticalVideo, mListeners.size()));
            synchronized (mVideoViewListenerMutex) {
                for(VideoViewChangeListener listener: mListeners) {
                    listener.onVideoViewChanged(verticalVideo);
                }
            }
        }

        private boolean mVerticalView = false;
        public boolean isVerticalView() {
            return mVerticalView;
        }

        /**
         * Notifies listeners on every call, even when the value has not changed.
         */
        public void setVerticalView(boolean verticalView) {
            AppLog.d(TAG, String.format("(setVerticalView) - verticalView: %1$b", verticalView));
            mVerticalView = verticalView;
            onVideoViewChanged(mVerticalView);
        }
    }

    /**
     * Creates the singleton and the heartbeat scheduler once. Later calls keep the first context
     * and scheduler.
     */
    public static void initialize(Context context) {
        if(!isInitialized()) {
            gInstance = new HangManager(context);
            hangStatusHeartbeatScheduler=Executors.newSingleThreadScheduledExecutor();
        }
    }

    private static boolean isInitialized() {
        boolean isInitialized = false;

        if(null != gInstance) {
            isInitialized = true;
        }

        return isInitialized;
    }

    /**
     * Returns null before initialize has run. Callers such as fireHangStatusCall check for that.
     */
    public static HangManager getInstance() {
        return gInstance;
    }

    public HangAudioOrchestrator getHangAudioOrchestrator() {
        return mHangAudioOrchestrator;
    }

    /**
     * onNewRoom gets the loaded Hang, or null when leaving. onNewRoomWithId gets only an id when
     * no matching Hang is loaded yet.
     */
    public interface OnNewRoomListener {
        void onNewRoom(Hang newRoom);
        void onNewRoomWithId(String hangId);
    }

    public interface OnRemoteChangeListener {
        void onRemoteHolderChanged(RemoteHolder currentRemoteHolder);
    }

    private final List<OnNewRoomListener> mOnNewRoomListeners = new ArrayList<>();
    private final Object mNewRoomListenersMutex = new Object();

    private final List<OnRemoteChangeListener> mOnRemoteChangeListeners = new ArrayList<>();
    private final Object mRemoteChangeListenerMutex = new Object();

    /**
     * Private, so instances come only from initialize.
     */
    private HangManager(Context context) {
        this.currentcontext = context;
        mHangAudioOrchestrator = HangAudioOrchestrator.getInstance();
    }

    /**
     * Passing null acts as a leave: onRoomChanged resets the video tracking fields and tells
     * listeners the room is now null.
     */
    public void enterRoom(Hang newRoom) {
        onRoomChanged(newRoom);
    }

    /**
     * Null ids are ignored. Otherwise the id is recorded and listeners are told, with the loaded
     * Hang if its id matches.
     */
    public void enterRoomWithId(String hangId) {
        if(null != hangId) {
            onRoomChangedWithId(hangId);
        }
    }

    /**
     * Does nothing unless a hang is current. Otherwise it goes through enterRoom(null).
     */
    public void leaveRoom() {
        if (isHanging()) {
            enterRoom(null);
        }
    }

    /**
     * Both checks read mCurrentHang, so this is true whenever a Hang object is held, even one with
     * an empty id.
     */
    public boolean isHanging() {
        return null != currentHangId() || null != currentHang();
    }

    /**
     * True only when a hang is current, a user with a non-empty id is logged in, and the hang
     * owner's id equals that user's id.
     */
    public boolean isCurrentOwner() {
        boolean isCurrentOwner = false;

        User currentUser = AccountManager.getInstance().getCurrentUser();
        if(isHanging() && null != currentUser && !TextUtils.isEmpty(currentUser.id)) {
            if(null != mCurrentHang && null != mCurrentHang.owner && null != mCurrentHang.owner.id &&
                    mCurrentHang.owner.id.equals(currentUser.getId())) {
                isCurrentOwner = true;
            }
        }

        return isCurrentOwner;
    }

    public void setEvent(Event e) {
        this.eventToPlay = e;
    }

    public Event getEvent() { return this.eventToPlay; }

    /**
     * False when there is no current hang id, so a null or empty hangId never matches.
     */
    public boolean isCurrentHang(String hangId) {
        boolean isCurrentHang = false;

        String currentHangId = currentHangId();
        if(!TextUtils.isEmpty(currentHangId) && currentHangId.equals(hangId)) {
            isCurrentHang = true;
        }

        return isCurrentHang;
    }

    /**
     * Compares the channel part that Hang.getChannelIdFromHangId extracts from both ids. False
     * when the current hang yields no channel id.
     */
    public boolean isSameChannel(String givenHangId) {
        boolean isSameChannel = false;

        String givenChannelId = Hang.getChannelIdFromHangId(givenHangId);
        String currentChannelId = Hang.getChannelIdFromHangId(currentHangId());
        if(!TextUtils.isEmpty(currentChannelId) && currentChannelId.equals(givenChannelId)) {
            isSameChannel = true;
        }

        return isSameChannel;
    }

    public Hang currentHang() {
        return mCurrentHang;
    }

    /**
     * Returns null instead of an empty string when the hang has no id.
     */
    public String currentHangId() {
        String hangId = null;

        if(null != mCurrentHang && !TextUtils.isEmpty(mCurrentHang.id)) {
            hangId = mCurrentHang.id;
        }

        return hangId;
    }

    /**
     * No duplicate check: adding the same listener twice means it is called twice per room change.
     */
    public void addOnNewRoomListener(OnNewRoomListener listener) {
        synchronized (mNewRoomListenersMutex) {
            mOnNewRoomListeners.add(listener);
        }
    }

    public void removeOnNewRoomListener(OnNewRoomListener listener) {
        synchronized (mNewRoomListenersMutex) {
            mOnNewRoomListeners.remove(listener);
        }
    }

    public void addOnRemoteChangeLister(OnRemoteChangeListener listener) {
        synchronized (mRemoteChangeListenerMutex) {
            mOnRemoteChangeListeners.add(listener);
        }
    }

    /**
     * Flag read by enterHang* and runnable_callJoinHangZeroAgain to tell whether the hangs
     * container UI is running.
     */
    public boolean getisHCARunning() {
        AppLog.d("isHCARunning", "getting isHCARunning: " + isHCARunning);
        return this.isHCARunning;
    }

    public void setisHCARunning(boolean isHCARunning) {
        AppLog.d("isHCARunning", "setting to: " + isHCARunning);
        this.isHCARunning = isHCARunning;
    }

    public boolean getisHCAFinishedCreating() {
        AppLog.d("isHCAFinishedCreating", "getting isHCAFinishedCreating: " + isHCAFinishedCreating);
        return this.isHCAFinishedCreating;
    }

    /**
     * Despite the parameter name, this sets isHCAFinishedCreating.
     */
    public void setisHCAFinishedCreating(boolean isHCARunning) {
        AppLog.d("isHCARunning", "setting to: " + isHCARunning);
        this.isHCAFinishedCreating = isHCARunning;
    }


    public void removeOnRemoteChangeLister(OnRemoteChangeListener listener) {
        synchronized (mRemoteChangeListenerMutex) {
            mOnRemoteChangeListeners.remove(listener);
        }
    }

    /**
     * Stores a message code for other code to read back. resetFutureAction clears it.
     */
    public void setFutureAction(String messageCode){
        this.futureAction = messageCode;
    }

    public String getFutureAction(){ return futureAction; }

    public void resetFutureAction(){ this.futureAction = null; }

    public void setChannelIdToGoToForOpenChannelNotification(String channelIdToGoToForOpenChannelNotification){
        this.channelIdToGoToForOpenChannelNotification = channelIdToGoToForOpenChannelNotification;
    }

    public String getChannelIdToGoToForOpenChannelNotification(){
        return channelIdToGoToForOpenChannelNotification;
    }

    public void resetChannelIdToGoToForOpenChannelNotification(){
        this.channelIdToGoToForOpenChannelNotification = null;
    }

    public void setHangIdToGoToForOpenHangOrHangInviteNotification(String hangIdToGoToForOpenHangOrHangInviteNotification, String hangName){
        this.hangIdToGoToForOpenHangOrHangInviteNotification = hangIdToGoToForOpenHangOrHangInviteNotification;
        this.hangNameForOpenHangOrHangInviteNotification = hangName;
    }

    public String getHangIdToGoToForOpenHangOrHangInviteNotification(){
        return hangIdToGoToForOpenHangOrHangInviteNotification;
    }

    public String getHangNameForOpenHangOrHangInviteNotification(){
        return hangNameForOpenHangOrHangInviteNotification;
    }

    public void resetHangIdToGoToForOpenHangOrHangInviteNotification(){
        this.hangIdToGoToForOpenHangOrHangInviteNotification = null;
        this.hangNameForOpenHangOrHangInviteNotification = null;
    }

    /**
     * Performs a full hang-entry join, not a read-only lookup. The result arrives through the join
     * broadcasts.
     */
    public void getHangInfo(String hangId, String friendlyName) {
        if(null != hangId) {

            sendJoinHangPingForHangEntry(hangId, friendlyName, false, false, null);

        } else {
            AppLog.e(TAG, "(getHangInfo) Lack of HangId to retrieve Hang info");
        }
    }

    /**
     * Both ids must be non-empty. Otherwise it logs and returns without a request.
     */
    public void getHangAndChannelInfo(String hangId, String friendlyname, String channelId) {
        if(TextUtils.isEmpty(hangId) || TextUtils.isEmpty(channelId)) {
            AppLog.e(TAG, "(getHangAndChannelInfo) Lack of HangId to retrieve Hang info");
            return;
        } else {
            sendJoinHangPingForChannelSwitch(hangId, friendlyname, channelId, false, false, null);
        }
    }

    /**
     * Destroys the previous player before replacing it, so setMediaPlayer(null) just tears down
     * the current one.
     */
    public void  setMediaPlayer(BaseMediaPlayer baseMediaPlayer) {
        if (mediaPlayer != null){ mediaPlayer.destroy(); }
        mediaPlayer = baseMediaPlayer;
    }

    public BaseMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Reflects event.isLoki() of the last event that loadEvent loaded successfully. It is false
     * until then.
     */
    public boolean getisEventLoki(){
        return mIsLoki;
    }
    private boolean mIsLoki = false;

    public void setTimeOfHangExit(Long l) { this.timeOfHangExit = l; }

    public Long getTimeOfHangExit() { return this.timeOfHangExit; }

    /**
     * Reads only the in-memory field, unlike getLastHangIdUserWasOn, which falls back to
     * preferences.
     */
    public String getLastHangIdUserWasOn_onAppBgNotClose(){
        if (!TextUtils.isEmpty(this.last_hangid_user_was_on)){
            AppLog.d("lasthang", "last_hangid_user_was_on: " + last_hangid_user_was_on);
        }else{
            AppLog.d("lasthang", "last_hangid_user_was_on: NULL or EMPTY");
        }
        return this.last_hangid_user_was_on;
    }

    /**
     * An empty value or "0" counts as no hang. Then the stored preference is read, cached in the
     * field and returned, and it may be null. Example: the field is "0" and the preference holds
     * "42", so the method returns "42".
     */
    public String getLastHangIdUserWasOn() {
        if (!TextUtils.isEmpty(this.last_hangid_user_was_on) && !this.last_hangid_user_was_on.equals("0")){
            return last_hangid_user_was_on;
        }else{
            SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
            AppLog.d("lasthang", "setting last_hangid_user_was_on to: " + prefs.getString(LAST_HANGID_USER_WAS_ON, null));
            return this.last_hangid_user_was_on = prefs.getString(LAST_HANGID_USER_WAS_ON, null);
        }
    }

    /**
     * Returns the in-memory name, loading it from preferences first when empty. In both paths the
     * placeholder welcome text is swapped for the guide's name for hangid when the guide has one.
     */
    public String getFriendlyHangName_of_last_hangid_user_was_on(String hangid) {
        if (!TextUtils.isEmpty(this.friendlyHangName_of_last_hangid_user_was_on)){
            getCorrectFriendlyNameIfPlaceholderUsed(hangid);
            return this.friendlyHangName_of_last_hangid_user_was_on;
        }else {
            SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
            if (prefs == null){
                return this.friendlyHangName_of_last_hangid_user_was_on;
            }else {
                this.friendlyHangName_of_last_hangid_user_was_on = prefs.getString(FRIENDLYHANGNAME_LAST_HANGID_USER_WAS_ON, null);
                getCorrectFriendlyNameIfPlaceholderUsed(hangid);
            }

            AppLog.d("friendlyname","getting: " + this.friendlyHangName_of_last_hangid_user_was_on);
            return this.friendlyHangName_of_last_hangid_user_was_on;
        }
    }

    /**
     * Replaces the name only when it equals the welcomeToVidgo string resource and TVGuideProvider
     * has a non-empty friendly name for hangid. Otherwise the stored name stays.
     */
    private void getCorrectFriendlyNameIfPlaceholderUsed(String hangid) {
        if (!TextUtils.isEmpty(this.friendlyHangName_of_last_hangid_user_was_on)){
            if (currentcontext != null) {
                if (this.friendlyHangName_of_last_hangid_user_was_on.equals(currentcontext.getString(R.string.welcomeToVidgo))){
                    if (!TextUtils.isEmpty(hangid)){
                        if (!TextUtils.isEmpty(TVGuideProvider.getFriendlyNameFromReference(hangid))){
                            this.friendlyHangName_of_last_hangid_user_was_on = TVGuideProvider.getFriendlyNameFromReference(hangid);
                        }
                    }
                }
            }
        }
    }

    /**
     * When the container is running, it broadcasts a request to open the notification panel and
     * switches hangs in place. Otherwise it starts HangsContainerActivity, which receives the
     * futureAction, then switches. Either way switchHang itself gets no future action.
     */
    public synchronized void enterHangWithFutureAction(Context context, String hangId, String futureAction) {
        if(null == context) {
            return;
        }

        AppLog.d("pathtohca", "enterHangWithFutureAction(context, hangId, futureAction)");
        this.currentcontext = context;
        this.nextHangIdToGoTo = hangId;

        if (!TextUtils.isEmpty(futureAction)){
            AppLog.d("hcaflow", "in enterhangwith futureaction - futureaction" + futureAction);
        }

        if (isHCARunning) {
            Intent i = new Intent("broadcast_fromsysnotification_opennotificationpanel");
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
            switchHang(hangId, null);
        } else {
            AppLog.d("touchedactivity", "starting hangsContaineractivity instance from: " + currentcontext.toString());

            currentcontext.startActivity(HangsContainerActivity.newIntentWithFutureAction(currentcontext, nextHangIdToGoTo, futureAction));
            switchHang(hangId,null);
        }
    }

    /**
     * With the container running, the future action goes through a switch, which may send a leave
     * ping first. Without it, the join is sent directly, with no leave ping and no activity start.
     */
    public synchronized void enterHangWithFVCFutureAction(Context context, String hangId, String futureAction) {
        if(null == context) {
            return;
        }

        AppLog.d("pathtohca", "enterHangWithFVCFutureAction(context, hangId, futureAction)");
        this.currentcontext = context;
        this.nextHangIdToGoTo = hangId;

        if (!TextUtils.isEmpty(futureAction)){
            AppLog.d("hcaflow", "in enterhangwith futureaction - futureaction" + futureAction);
        }

        if (isHCARunning) {
            this.switchHangWithFutureAction(hangId, null, futureAction);
        } else {
            AppLog.d("touchedactivity", "starting hangsContaineractivity instance from: " + currentcontext.toString());

            sendJoinHangPingForHangEntry(hangId, null, false, false, futureAction);
        }
    }


    /**
     * Order matters here. The leave request reads the hang id and session from mCurrentHang before
     * clearHang sets it to null. The context is dropped only after the close broadcast has been
     * sent.
     */
    public synchronized void finishHang() {
        Intent i = new Intent(BROADCAST_FORCECLOSE_HANGSCREEN);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);

        sendLeaveHangPingForHangExit(null);
        clearHang();
        currentcontext = null;
        nextHangIdToGoTo = null;
        checkRemoteHolderChanged();

    }

    public void  setCurrentContext(Context newContext) {
        this.currentcontext = newContext;
    }

    public Context getCurrentContext() { return this.currentcontext; }

    public String getNextHangIdToGoTo() { return this.nextHangIdToGoTo; }

    public interface GetHangCallBack {
        void onGetHangDataResponse(Hang hang);
        void onGetHangDataFailed(String message);
        void onTicketRequired(int channelId, String moreInfoUrl);
    }

    /**
     * True while a join is queued for other code to run. The leave response sets it back to false.
     */
    private boolean joinHangParamsPresentAndPendingtoProcess;
    private String mLastHangId;
    /**
     * Hang id and remote holder captured at the last notifyRemoteHolderChanged.
     * checkRemoteHolderChanged compares against this snapshot.
     */
    private RemoteHolder mLastRemoteHolder;

    /**
     * Joins hangId as a plain entry. Empty ids are ignored. preJoinHangCall destroys the player
     * and stops the heartbeat before the request, and the callbacks pass every argument on so a
     * failure can repeat the same join.
     */
    public synchronized void sendJoinHangPingForHangEntry(String hangId, String friendlyHangName, boolean isSwitchingHang, boolean isSwitchingChannel, String futureAction){
        if (TextUtils.isEmpty(hangId)){
            return;
        }
        // The session id is read while the old hang is still set: rejoining the same hang reuses
        // its session, and a different hang sends "new".
        String sessionid_final= getSessionIdToBeSentUp(hangId);

        logTheJoinCall(hangId, sessionid_final, friendlyHangName, "null", isSwitchingHang, isSwitchingChannel);

        // mCurrentHangId is set to the hang being joined inside preJoinHangCall
        preJoinHangCall(hangId);

        final String finalSessionid_final = sessionid_final;
        final String finalHangId = hangId;
        final String finalFriendlyHangName = friendlyHangName;
        final boolean finalIsSwitchingHang = isSwitchingHang;
        final boolean finalIsSwitchingChannel = isSwitchingChannel;
        final String finalFutureAction = futureAction;

        Call<JsonElement> call = ThorApiClient.getClient().create(HangsApi.class)
                .joinHang(new HangsApi.RequestjoinHang(finalHangId, finalSessionid_final, finalFriendlyHangName, getOsVersion(), getDeviceType()));

        Callback callback = new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                HangManager.this.handleJoinHangResponses(call,response,finalHangId,finalSessionid_final,finalFriendlyHangName,null,finalIsSwitchingHang,finalIsSwitchingChannel, finalFutureAction);

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Type "switchhang" is only a label here. handleFailure_joinHang chooses the retry
                // method by whether channelId is null.
                joinHangParams parms = new joinHangParams("switchhang", finalHangId, finalSessionid_final, finalFriendlyHangName, null,finalIsSwitchingHang, finalIsSwitchingChannel, finalFutureAction);
                HangManager.this.handleJoinHangFailures(call,t,parms);
            }
        };
        call.enqueue(callback);
    }

    /**
     * Example: the current hang has id "42" and session "abc". Joining "42" sends "abc". Joining
     * "43", or any join with no current hang, sends "new".
     */
    private String getSessionIdToBeSentUp(String hangId){
        String sessionid = "new";
        if (mCurrentHang != null
                && !TextUtils.isEmpty(mCurrentHang.sessionId)
                && !TextUtils.isEmpty(hangId)
                && !TextUtils.isEmpty(mCurrentHang.id)
                && hangId.equals(mCurrentHang.id)){
                sessionid = mCurrentHang.sessionId;
        }
        AppLog.d("hcaflow", "session to be sent up:" + sessionid);
        return sessionid;
    }

    /**
     * Same flow as sendJoinHangPingForHangEntry, except that the request also names channelId, and
     * failures keep that channel id so the retry stays a channel switch.
     */
    public synchronized void sendJoinHangPingForChannelSwitch(String hangId, String friendlyHangName, String channelId, boolean isSwitchingHang, boolean isSwitchingChannel, String futureAction) {
        if (TextUtils.isEmpty(hangId)){
            return;
        }
        AppLog.d(TAG, "sendJoinHangPingForChannelSwitch()");
        String sessionid_final= getSessionIdToBeSentUp(hangId);


        logTheJoinCall(hangId, sessionid_final, friendlyHangName, channelId, isSwitchingHang, isSwitchingChannel);

        preJoinHangCall(hangId);

        final String finalSessionid_final = sessionid_final;
        final String finalHangId = hangId;
        final String finalFriendlyHangName = friendlyHangName;
        final String finalchannelId = channelId;
        final boolean finalIsSwitchingHang = isSwitchingHang;
        final boolean finalIsSwitchingChannel = isSwitchingChannel;
        final String finalFutureAction = futureAction;


        Call<JsonElement> call = ThorApiClient.getClient().create(HangsApi.class)
                .joinHangForSwitchChannel(new HangsApi.RequestjoinHangForSwitchChannel(finalHangId, finalSessionid_final, finalFriendlyHangName, finalchannelId, getOsVersion(), getDeviceType()));

        Callback callback = new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                HangManager.this.handleJoinHangResponses(call,response,finalHangId,finalSessionid_final,finalFriendlyHangName,finalchannelId,finalIsSwitchingHang,finalIsSwitchingChannel,finalFutureAction);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                HangManager.this.handleJoinHangFailures(call,t,new joinHangParams("switchhang", finalHangId, finalSessionid_final, finalFriendlyHangName, finalchannelId,finalIsSwitchingHang, finalIsSwitchingChannel, finalFutureAction));

            }
        };
        call.enqueue(callback);
    }

    /**
     * A 200 needs a body. A 200 without one falls through to the generic under-500 branch.
     * Specific codes are tested before UpgradeUtil.requiresUpdate, any other code below 500 ends
     * the join, and codes of 500 and above go to handleFailure_joinHang, which may retry.
     */
    private void handleJoinHangResponses(Call<JsonElement> call, Response<JsonElement> response,String hangId, String sessionId, String friendlyName,String channelId, boolean isSwitchingHang,boolean isSwitchingChannel, String futureAction){
        if (response.code() == 200 && response.body() != null) {
            handle200Response_joinHang(hangId, response, isSwitchingHang, isSwitchingChannel, futureAction);
        } else if (response.code() == 202) {
            handle202Response_joinHang_ticketRequired(hangId, channelId, isSwitchingHang, isSwitchingChannel, response);
        } else if (response.code() == 206) {
            handle206Response_joinHang_geoblocked(hangId, response, isSwitchingHang, isSwitchingChannel, futureAction);
        } else if (response.code() == 401) {
            handle401Response_joinHang_noAuthentication();
        } else if (response.code() == 403) {
            handle403Response_joinHang_inviteSentAccessRevoked();
        } else if (response.code() == 409) {
            handle409Response_joinHang_AppCannotViewChannel();
        } else if (response.code() == 412) {
            handle412Response_joinHang_UserCantChangeChannel();
        } else if (response.code() == 428) {
            handle428Response_joinHang_UserNotPhoneVerified();
        } else if (UpgradeUtil.requiresUpdate(response.code())) {
            handle424Response_joinHang_ForcedUpgrade();
        } else if (response.code()<500) {
            handleOtherResponse_joinHang();
        } else{
            handleFailure_joinHang(null, new joinHangParams("switchhang", hangId, sessionId, friendlyName, channelId,isSwitchingHang, isSwitchingChannel, futureAction));
        }
    }

    /**
     * Only broadcasts. Hang state and failure count are left unchanged.
     */
    private void handle428Response_joinHang_UserNotPhoneVerified() {
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(new Intent(BROADCAST_JOIN_428_USERNOTPHONEVERIFIED));
    }

    private void handleJoinHangFailures(Call<JsonElement> call, Throwable t, joinHangParams params){
        handleFailure_joinHang(t, params);
    }

    /**
     * Stops everything tied to the current hang, then sends the leave request. hangToGoTo, if
     * given, is joined only from the leave callback, so the server gets the leave before the next
     * join. Without a current hang id nothing is sent and hangToGoTo is not run, which is why the
     * switch methods check isLeavePingNeededBeforeSwitchHang first.
     */
    public void sendLeaveHangPingForHangExit(joinHangParams hangToGoTo){
        if(null != mCurrentHang && !TextUtils.isEmpty(mCurrentHang.id)) {
            String os_version = "";
            if (!TextUtils.isEmpty(AccountManager.getInstance().getOs_version())) {
                os_version = AccountManager.getInstance().getOs_version();
            }

            String device_type= "";
            if (!TextUtils.isEmpty(AccountManager.getInstance().getDevice_type())){
                device_type = AccountManager.getInstance().getDevice_type();
            }

            // The ping count is zeroed together with the cancel, so the next heartbeat's average
            // interval starts fresh.
            if (hangStatusHeartbeatFuture != null) {
                if (!hangStatusHeartbeatFuture.isCancelled()) {
                    AppLog.d("pingstothor", "cancelling hangStatusHeartBeatFuture");
                    numOfStatusPingsSent = 0;
                    hangStatusHeartbeatFuture.cancel(true);
                }
            }

            // Drops a pending re-enable of canFireVideoLoadCall from an earlier event load, so it
            // cannot fire after the hang is gone.
            if (handler_setCanFireVideoLoadCallToTrue != null) { this.handler_setCanFireVideoLoadCallToTrue.removeCallbacks(setCanFireVideoLoadCallToTrue); }

            getInstance().getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.LEAVING_HANG);

            this.deleteTempFilePathsToDeleteOnExit();

            // The request arguments are read from mCurrentHang here, synchronously, so callers may
            // clear the hang right after this call.
            ChannelPresence.getInstance().stopStatusTracking();
            ThorApiClient.getClient().create(HangsApi.class)
                    .leaveHang(new HangsApi.RequestLeaveHang(mCurrentHang.id, mCurrentHang.sessionId, mCurrentHang.name, os_version, device_type))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (null != mCurrentHang && !TextUtils.isEmpty(mCurrentHang.id)) {
                                AppLog.d("pingstothor", "LEAVE PING: " + mCurrentHang.id);
                            } else {
                                AppLog.d("pingstothor", "LEAVE PING: hangid:null");
                            }

                            // Any HTTP answer counts as left: hang fields are cleared without
                            // destroying the player or changing hangState, unlike the failure
                            // path's clearHang.
                            mCurrentHang = null;
                            mCurrentChannelId = null;
                            mCurrentHangId = null;
                            joinHangParamsPresentAndPendingtoProcess = false;
                            checkRemoteHolderChanged();
                            sendUserAndHangState();

                            if (hangToGoTo != null){
                                processHangToJoinAfterLeavePingSent(hangToGoTo);
                            }

                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                            AppLog.e(TAG, "(onResponse) could not send leaveHang ping! Reason: " + throwable);

                            // A transport failure still counts as leaving. clearHang also destroys
                            // the player and sets hangState to home, and the queued join proceeds
                            // anyway.
                            clearHang();

                            sendUserAndHangState();

                            if (hangToGoTo != null){
                                processHangToJoinAfterLeavePingSent(hangToGoTo);
                            }
                        }
                    });
        } else {
            AppLog.e(TAG, "(leavehang) Lack of HangId to retrieve Hang info");
        }
    }

    /**
     * A pending video counts only when the current hang has a channel id and it equals the pending
     * video's channel id. A sync saved for another channel is ignored.
     */
    public boolean isThereAPendingVideoToSwitch(){
        AppLog.d("videoswitch", "in isThereAPendingVideoToSwitch()");
        if (pendingVideoToSwitch != null && pendingVideoToSwitch.isThereAVideoToSwitch()) {
            // the pending video only counts if it belongs to the current channel
            if (HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)){

                if (!TextUtils.isEmpty(pendingVideoToSwitch.getChannelid())){
                    if (HangManager.getInstance().currentHang().channel.id.equals(pendingVideoToSwitch.getChannelid())){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public YoutubeVideoToSwitch getPendingYoutubeVideoToSwitch(){
        return this.pendingYoutubeVideoToSwitch;
    }

    public void setPendingYoutubeVideoToSwitch(YoutubeVideoToSwitch youtubeVideoToSwitch){
        this.pendingYoutubeVideoToSwitch = youtubeVideoToSwitch;
    }

    public VODToSwitch getVodToSwitch(){
        return this.vodToSwitch;
    }

    public void setVodToSwitch(VODToSwitch vod){
        this.vodToSwitch = vod;
    }

    /**
     * Unlike isThereAPendingVideoToSwitch, this does not check the channel. It returns null only
     * when nothing is pending.
     */
    public VideoToSwitch getPendingVideoToSwitch(){
        AppLog.d("videoswitch", "in getPendingVideoToSwitch()");
        if (pendingVideoToSwitch != null && pendingVideoToSwitch.isThereAVideoToSwitch()){
            return this.pendingVideoToSwitch;
        }
        return null;
    }

    public void setPendingVideoToSwitch(PlayerSync playerSync, long virtualServerTime, String channelid){
        AppLog.d("videoswitch", "in setPendingVideoToSwitch()");

        this.pendingVideoToSwitch = new VideoToSwitch(playerSync, virtualServerTime, channelid);
    }

    public void clearPendingVideoToSwitch(){
        AppLog.d("videoswitch", "clearPendingVideoToSwitch()");
        this.pendingVideoToSwitch = null;
    }

    /**
     * Params are kept only while the flag is true. Passing false drops them.
     */
    public void setAreJoinHangParamsPresentAndPendingtoProcess (boolean b, joinHangParams params) {
        this.joinHangParamsPresentAndPendingtoProcess = b;
        if (b){
            paramsToProcess = params;
        }else{
            paramsToProcess = null;
        }
    }

    private joinHangParams paramsToProcess;

    /**
     * Returns params only while the flag is also set. After the leave response clears the flag
     * this yields null even if params remain.
     */
    public joinHangParams getParamsToProcess() { if (joinHangParamsPresentAndPendingtoProcess && paramsToProcess != null){ return this.paramsToProcess;} return null; }

    public boolean getAreJoinHangParamsPresentAndPendingtoProcess () { return this.joinHangParamsPresentAndPendingtoProcess; }

    /**
     * Repeats a queued join. The three channel types and the two hang types call the same two
     * methods, with the switch flags taken from params. params.sessionId is not read, because the
     * join methods work out the session again. Unknown types do nothing.
     */
    public void processHangToJoinAfterLeavePingSent(joinHangParams params) {
        AppLog.d("hcaflow","processHangToJoinAfterLeavePingSent()");

        switch (params.joinHangType) {
            case  "switchchannel":
                sendJoinHangPingForChannelSwitch(params.hangId, params.friendlyHangName, params.channelId, params.isSwitchingHang, params.isSwitchingChannel, params.futureAction);
                break;
            case "switchhang":
                sendJoinHangPingForHangEntry(params.hangId, params.friendlyHangName, params.isSwitchingHang, params.isSwitchingChannel, params.futureAction);
                break;
            case "switchchannelandhang":
                sendJoinHangPingForChannelSwitch(params.hangId, params.friendlyHangName, params.channelId, params.isSwitchingHang, params.isSwitchingChannel, params.futureAction);
                break;
            case "switchtodefaulthang":
                switchToDefaultHang();
                break;
            case "switchhangwithfutureaction":
                sendJoinHangPingForHangEntry(params.hangId, params.friendlyHangName, params.isSwitchingHang, params.isSwitchingChannel, params.futureAction);
                break;
            case "switchhangandchannelwithfutureaction":
                sendJoinHangPingForChannelSwitch(params.hangId, params.friendlyHangName, params.channelId, params.isSwitchingHang, params.isSwitchingChannel, params.futureAction);
                break;
        }

    }

    /**
     * The hang id must parse as an int. Otherwise it logs and returns without a request. The
     * outcome is reported only through broadcasts.
     */
    public void announceRallyTime(String rallytime) {
        if (null != mCurrentHang && !TextUtils.isEmpty(mCurrentHang.id)) {
            int hangId = 0;
            try {
                hangId = Integer.parseInt(mCurrentHang.id);
            } catch (Exception e) {
                e.printStackTrace();
                AppLog.e(TAG, "hang id cannot be converted to int to announce rally time");
                return;
            }

            ThorApiClient.getClient().create(HangsApi.class)
                    .announceRallyTime(new HangsApi.RequestAnnounceRallyTime(hangId, rallytime))
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (null != mCurrentHang && !TextUtils.isEmpty(mCurrentHang.id)) {
                                AppLog.d("pingstothor", "announce rally time: " + mCurrentHang.id);
                            } else {
                                AppLog.d("pingstothor", "announce rally time: hangid:null");
                            }

                            // 200 means announced, 403 means refused by moderation, and every
                            // other answer or a transport failure sends the generic failure
                            // broadcast.
                            if (response.code() == 200) {
                                Intent i = new Intent(BROADCAST_RALLYTIME_ANNOUNCED);
                                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);


                            } else if (response.code() == 400 || response.code() == 404) {
                                Intent i = new Intent(BROADCAST_RALLYTIME_FAILURETOANNOUNCE);
                                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                            } else if (response.code() == 403) {
                                Intent i = new Intent(BROADCAST_RALLYTIME_FAILUREMODERATED);
                                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                            } else {
                                Intent i = new Intent(BROADCAST_RALLYTIME_FAILURETOANNOUNCE);
                                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                                try {
                                    AppLog.e(TAG, "rallytime response. Return code: " + response.code() + ", Message: " + response.message());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                            AppLog.e(TAG, "(onResponse) could not announce rally time! Reason: " + throwable);

                            Intent i = new Intent(BROADCAST_RALLYTIME_FAILURETOANNOUNCE);
                            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                        }
                    });
        } else {
            AppLog.e(TAG, "Lack of HangId to announce rally time");
        }
    }

    /**
     * Uses "0" rather than null for the hang id, matching what getHangIdForDigitalTicket returns
     * when empty.
     */
    public void resetDigitalTicketHangIdChannelIdIsSwitchingChannel(){
        this.hangIdForDigitalTicket = "0";
        this.channelIdForDigitalTicket = null;
        this.isSwitchingHangForDigitalTicket = false;
        this.isSwitchingChannelForDigitalTicket = false;
    }

    /**
     * Empty or null yields "0", so callers get a non-null id.
     */
    public String getHangIdForDigitalTicket(){
        if (!TextUtils.isEmpty(this.hangIdForDigitalTicket)){
            return this.hangIdForDigitalTicket;
        }
        return "0";
    }

    public String getChannelIdForDigitalTicket(){
        if (!TextUtils.isEmpty(this.channelIdForDigitalTicket)){
            return this.channelIdForDigitalTicket;
        }
        return null;
    }

    public boolean getIsSwitchingChannelForDigitalTicket(){
        return this.isSwitchingChannelForDigitalTicket;
    }

    public boolean getIsSwitchingHangForDigitalTicket(){
        return this.isSwitchingHangForDigitalTicket;
    }

    public boolean isDigitalTicketPopupProcessed(){
        return this.isDigitalTicketPopupProcessed;
    }

    public void setIsDigitalTicketPopupProcessed(boolean b){
        this.isDigitalTicketPopupProcessed = b;
    }

    public boolean isJoinHangOnLaunchPending(){
        return this.isJoinHangOnLaunchPending;
    }

    public void setIsJoinHangOnLaunchPending(boolean b){
        this.isJoinHangOnLaunchPending = b;
    }


    /* Video related - START */
    public void updateCurrentVideoFromChannelPresence(PlayerSync playerSync, long lastUpdateTime) {
        // Writes the sync into the current channel when there is one, but records the update time,
        // content id and virtual start time regardless. Missing sync fields become empty strings.
        if(null != mCurrentHang && null != mCurrentHang.channel) {
            mCurrentHang.channel.playerSync = playerSync;
        }

        mLastVideoUpdateTime = lastUpdateTime;
        mLastVideoId = (null != playerSync && !TextUtils.isEmpty(playerSync.contentId)) ? playerSync.contentId : "";
        mLastVirtualStartTime = (null != playerSync && !TextUtils.isEmpty(playerSync.serverStartTime)) ? playerSync.serverStartTime : "";
    }

    private String videoSourceIdPlayingInSyncMediaPlayer;
    /**
     * Records the source id the sync player reports. isSameSourceIdAsPlayingInSyncMediaPlayer
     * compares against it.
     */
    public void updateCurrentVideoFromSyncMediaPlayer(String sourceId) {
        videoSourceIdPlayingInSyncMediaPlayer = sourceId;
    }


    public long getLastVideoUpdateTime() {
        return mLastVideoUpdateTime;
    }

    /**
     * Long.MIN_VALUE until the first server time has been processed.
     */
    public long getLocalServerOffset() { return mLocalServerOffset; }

    /**
     * True only when both arguments are non-empty and equal the last values recorded from a
     * channel-presence update or a join. Example: after a join with contentId "v1" and
     * serverStartTime "T", ("v1","T") matches and ("v1","") does not.
     */
    public boolean isSameIdAndVST(String videoId, String virtualStartTime) {
        boolean isSameIdAndVST = false;

        try {
            AppLog.d("videoswitch", "isSameIdAndVST -> mLastVirtualStartTime: " + mLastVirtualStartTime + " given vst: " + virtualStartTime + " matches? " + !(TextUtils.isEmpty(videoId) || TextUtils.isEmpty(virtualStartTime) || !videoId.equals(mLastVideoId) || !virtualStartTime.equals(mLastVirtualStartTime)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(virtualStartTime) && videoId.equals(mLastVideoId) && virtualStartTime.equals(mLastVirtualStartTime)) {
            isSameIdAndVST = true;
        }

        return isSameIdAndVST;
    }

    /**
     * False when either id is empty.
     */
    public boolean isSameSourceIdAsPlayingInSyncMediaPlayer(String sourceId) {
        boolean isSourceSame = false;

        if(!TextUtils.isEmpty(sourceId) && !TextUtils.isEmpty(videoSourceIdPlayingInSyncMediaPlayer)) {
            isSourceSame = videoSourceIdPlayingInSyncMediaPlayer.equals(sourceId);
        }

        return isSourceSame;
    }



    /* Video related - END */
    private void onRoomChanged(Hang newRoom) {
        // Leaving, i.e. null, also resets the video tracking so isSameIdAndVST starts fresh in the
        // next room.
        mCurrentHang = newRoom;

        if(null == mCurrentHang) {
            mCurrentHangId = null;
            mLastVideoUpdateTime = -1;
            mLastVideoId = "";
            mLastVirtualStartTime = "";
        } else {
            mCurrentHangId = mCurrentHang.id;
        }
        // Runs before the listeners, so remote-holder listeners see the new room first.
        checkRemoteHolderChanged();

        synchronized (mNewRoomListenersMutex) {
            for (int i = 0; i < mOnNewRoomListeners.size(); i++) {
                mOnNewRoomListeners.get(i).onNewRoom(mCurrentHang);
            }
        }

        // Publishes the new state to user presence after the listeners have run.
        UserPresence.getInstance().sendCurrentState();
    }

    /**
     * If the loaded Hang already has this id, it follows the full onRoomChanged path. Otherwise
     * listeners get only the id.
     */
    private void onRoomChangedWithId(String hangId) {
        mCurrentHangId = hangId;
        boolean isLoadedRoom = false;
        // String.matches treats hangId as a regular expression over the whole id. For plain
        // numeric ids this works as equality.
        if(null != mCurrentHang && mCurrentHang.id.matches(hangId)) {
            isLoadedRoom = true;
            onRoomChanged(mCurrentHang);
        }

        if(!isLoadedRoom) {
            synchronized (mNewRoomListenersMutex) {
                for (int i = 0; i < mOnNewRoomListeners.size(); i++) {
                    mOnNewRoomListeners.get(i).onNewRoomWithId(mCurrentHangId);
                }
            }
        }
    }

    /**
     * Unlike cancelHangStatusCall, this stops only the heartbeat and leaves hang presence
     * registered.
     */
    public void stopHangStatusPings() {
        if(null != hangStatusHeartbeatFuture) {
            if(!hangStatusHeartbeatFuture.isCancelled()) {
                AppLog.d("pingstothor", "shutting down hangStatusHeartbeatScheduler. ");
                hangStatusHeartbeatFuture.cancel(true);
            }
        }
    }

    /**
     * Reads the hang's polling_interval in seconds, falling back to the previous value when it is
     * missing or not a number. A positive interval replaces any running schedule. Zero or less
     * starts no heartbeat, but presence is still started.
     */
    public void startSendingHangStatusHeartbeat(){
        //start the status pings
        int tmpPollingInterval = hangStatusHeartbeat_pollinginterval_default;
        try {
            if (null != getInstance().currentHang()
                    && null != getInstance().currentHang().polling_interval) {
                tmpPollingInterval = Integer.valueOf(getInstance().currentHang().polling_interval);
            }
        } catch (Exception e) {
            tmpPollingInterval = hangStatusHeartbeat_pollinginterval_default;
        }
        hangStatusHeartbeat_pollinginterval_default = tmpPollingInterval;
        if (tmpPollingInterval > 0){
            this.shouldFireStatusCall = true;

            AppLog.d("pingstothor", "polling interval set as: " + tmpPollingInterval);
            // cancelHangStatusCall also unregisters presence, and startHangPresence at the end
            // registers it again for the current hang.
            cancelHangStatusCall();
            // Fixed delay with an initial delay equal to the interval. With 15 the first ping goes
            // 15 s after this call, and each next one 15 s after the previous run returns. A run
            // only enqueues the request, so runs are short.
            hangStatusHeartbeatFuture = hangStatusHeartbeatScheduler.scheduleWithFixedDelay(new hangStatusHeartbeatRunnable(), tmpPollingInterval, tmpPollingInterval, TimeUnit.SECONDS);
        }
        startHangPresence();
    }


    /**
     * Cancels the heartbeat and unregisters hang presence together.
     */
    public void cancelHangStatusCall(){
        if(null != hangStatusHeartbeatFuture) {
            if(!hangStatusHeartbeatFuture.isCancelled()) {
                AppLog.d("pingstothor", "shutting down hangStatusHeartbeatScheduler. ");
                hangStatusHeartbeatFuture.cancel(true);
            }
        }
        stopHangPresence();
    }

    /**
     * Registers at most once until stopHangPresence. Without a current hang it only logs. The
     * registered hang is remembered so it can be unregistered after the current hang is gone.
     */
    public void startHangPresence() {
        if(!mHangPresenceRegistered) {
            if(null != currentHang() && getInstance().isHanging()) {
                if(currentHang().equals(getInstance().currentHang())) {
                    HangPresence.getInstance().addHangPresenceListener(currentHang());
                    startPresencePoll();
                    mPresenceHang = currentHang();
                    mHangPresenceRegistered = true;
                } else {
                    AppLog.e(TAG, "should not be subscribing for presence with the wrong hang!");
                }
            } else {
                AppLog.e(TAG, "should not be subscribing for presence without any hang.");
            }
        }
    }

    /**
     * When the current hang is already null, the poll is disposed and the hang that presence was
     * registered for is unregistered, and the flag is cleared.
     */
    public void stopHangPresence() {
        if(mHangPresenceRegistered) {
            if (null == currentHang()) {
                if (null != mPresencePoll && !mPresencePoll.isDisposed()) {
                    mPresencePoll.dispose();
                }
                mPresencePoll = null;
                if (null != mPresenceHang) {
                    HangPresence.getInstance().removeHangPresenceListener(mPresenceHang);
                }
                mPresenceHang = null;
                mHangPresenceRegistered = false;
                return;
            }
            // With a hang still current, its poll is stopped and that hang's listener is removed.
            stopPresencePoll();
            HangPresence.getInstance().removeHangPresenceListener(currentHang());
            mHangPresenceRegistered = false;
        }
    }

    private Hang mPresenceHang;
    private Disposable mPresencePoll;
    /**
     * Polls online users only for hangs that are neither featured nor public, first at once and
     * then every 10 seconds. doOnNext comes before observeOn, so the check runs on the computation
     * thread.
     */
    private void startPresencePoll() {
        if(null != currentHang() && !(currentHang().isFeatured() || currentHang().isPublic()) ) {
            mPresencePoll = Observable.interval(0, 10, TimeUnit.SECONDS, Schedulers.computation())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            HangPresence.getInstance().checkOnlineUsers(currentHang());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /**
     * Mirrors startPresencePoll: public or featured hangs never had a poll, so nothing is disposed
     * for them.
     */
    public void stopPresencePoll() {
        if(!currentHang().isPublic() && !currentHang().isFeatured()) {
            if (null != mPresencePoll) {
                if (!mPresencePoll.isDisposed()) {
                    mPresencePoll.dispose();
                    mPresencePoll = null;
                }
            }
        }
    }

    private class hangStatusHeartbeatRunnable implements Runnable{

        @Override
        public void run() {
            fireHangStatusCall();
        }
    }

    /**
     * Runs on the scheduler thread and only enqueues a request. Retrofit on Android delivers the
     * callbacks on the main thread. Returns early unless startSendingHangStatusHeartbeat enabled
     * it or when there is no hang id.
     */
    public void fireHangStatusCall(){
        if (!shouldFireStatusCall){
            return;
        }

        final Hang hang = getInstance() != null ? getInstance().currentHang() : null;
        if(null != hang && !TextUtils.isEmpty(hang.id)){
            ThorApiClient.getClient().create(HangsApi.class)
                    .sendHangStatusHeartbeat(hang.id, hang.sessionId, mCurrentChannelId)
                    .enqueue(new Callback<HangsApi.sendHangStatusResponseBody>() {
                        @Override
                        public void onResponse(Call<HangsApi.sendHangStatusResponseBody> call, Response<HangsApi.sendHangStatusResponseBody> response) {
                            // ignore responses arriving after the user left the hang
                            if (HangManager.hangState.equals(HOME_SCREEN_NOT_HANGING)){ return;}

                            // A 200 clears the 4xx streak and the geoblock and no-network flags
                            // before the body is applied.
                            if (response.code() == 200) {


                                heartbeat4xxCounter = 0;


                                // The first 200 after a reset only stores the start time. Example:
                                // at count 3, 45,000 ms after that start, the average is 45000/3 =
                                // 15000 ms. The division is integer division before the float
                                // cast, and the value is only logged.
                                float avgTimeDiff = 0;
                                if (initialStatusPingSentTime != null && numOfStatusPingsSent>0){
                                    avgTimeDiff = (float) ((System.currentTimeMillis() - initialStatusPingSentTime) / numOfStatusPingsSent);
                                }else {
                                    if (numOfStatusPingsSent == 0){
                                        initialStatusPingSentTime = System.currentTimeMillis();
                                    }
                                }
                                numOfStatusPingsSent++;

                                showhangstatusFireLog(avgTimeDiff);

                                HangManager.this.isHangGeoBlocked = false;
                                noNetworkConnectionDialogAlreadyShown = false;

                                if(null != response) {
                                    if (null != response.body()) {
                                        HangsApi.sendHangStatusResponseBody params = (HangsApi.sendHangStatusResponseBody) response.body();

                                        // A non-numeric count makes Integer.valueOf throw. The
                                        // exception is caught and no occupancy broadcast is sent.
                                        if(!TextUtils.isEmpty(params.number_active)) {
                                            try {
                                                AppLog.d("occupancy", "hang count from hang_status:" + params.number_active);
                                                Intent i = new Intent(BROADCAST_STATUS_UPDATEOCCUPANCY);
                                                i.putExtra("occupancy", Integer.valueOf(params.number_active));
                                                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }



                                        // A sync naming a paid playlist can promote a free user
                                        // locally, see isFreeUserNowPaid.
                                        if (null != params && null != params.playerSync && !TextUtils.isEmpty(params.playerSync.playlistId)){
                                            isFreeUserNowPaid(params.playerSync.playlistId);
                                        }


                                        // Order: remote holder first, then server time and offset,
                                        // then the sync check, so checkPlayerSync works with
                                        // up-to-date timing.
                                        if(null != mCurrentHang) {
                                            mCurrentHang.remoteHolder = params.remoteHolder;
                                            checkRemoteHolderChanged();
                                            mCurrentHang.currentServerTime = params.currentServerTime;
                                            updateLocalServerOffset();

                                            checkPlayerSync(params.playerSync);
                                        }
                                    }
                                }
                            } else if (response.code() == 202 ) {

                                // Announces a video change carrying the channel id from the body.
                                // The hang itself is not changed here.
                                if (getInstance() != null){
                                    if (getInstance().currentHang() != null){
                                        if (response != null && response.body() != null) {
                                            HangsApi.sendHangStatusResponseBody params = (HangsApi.sendHangStatusResponseBody) response.body();
                                            Intent i = new Intent(BROADCAST_STATUS_202_VIDEOCHANGED);
                                            String newchannelId = String.valueOf(params.channelId);
                                            i.putExtra("channel_id", newchannelId);
                                            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);

                                        }
                                    }
                                }
                            } else if (response.code() == 206) {
                                // Geoblocked while hanging: the player is destroyed, channel
                                // presence stops, a sneak-peek user drops to free access, and the
                                // slate and remote holder from the body are applied. The hang is
                                // kept.
                                HangManager.this.isHangGeoBlocked = true;
                                noNetworkConnectionDialogAlreadyShown = false;
                                setMediaPlayer(null);
                                ChannelPresence.getInstance().stopStatusTracking();
                                changeUserSubscriptionToFreeAccess();

                                //Slate
                                if (response.body() != null && !TextUtils.isEmpty(response.body().geoBlockSlate) && currentHang() != null && currentHang().channel != null){
                                    currentHang().channel.geo_block_slate = response.body().geoBlockSlate;
                                }

                                //Broadcast event
                                Intent i = new Intent(BROADCAST_JOIN_GEOBLOCKED);
                                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);


                                //Update hang
                                if(null != mCurrentHang && null != response.body() && null != response.body().remoteHolder) {
                                    mCurrentHang.remoteHolder = response.body().remoteHolder;
                                    checkRemoteHolderChanged();
                                }
                            } else if (response.code() == 404) {
                                // The hang no longer exists. The deleted broadcast goes out only
                                // for a hang with a name, and the hang is cleared either way.
                                heartbeat4xxCounter++;

                                if (getInstance() != null && getInstance().currentHang() != null && !TextUtils.isEmpty(getInstance().currentHang().name)) {
                                    Intent i = new Intent(BROADCAST_STATUS_HANGDELETED);
                                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                                }
                                checkRemoteHolderChanged();
                                clearHang();
                            } else if (response.code() == 401) {
                                // Only broadcasts. The hang and heartbeat stay as they are.
                                if(null != currentcontext) {
                                    Intent i = new Intent(BROADCAST_STATUS_401_UNAUTHORIZED);
                                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                                }
                            } else if (response.code() == 403)  {
                                // Removed from the hang: broadcast when the hang has a name, then
                                // clearHang.
                                heartbeat4xxCounter++;

                                if (getInstance() != null && getInstance().currentHang() != null && !TextUtils.isEmpty(getInstance().currentHang().name)) {
                                    Intent i = new Intent(BROADCAST_STATUS_KICKEDOUTOFHANG);
                                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                                }
                                clearHang();
                            } else if (response.code() == 429) {
                                // Too many sessions: same pattern as 403, with its own broadcast.
                                heartbeat4xxCounter++;

                                if (getInstance() != null && getInstance().currentHang() != null && !TextUtils.isEmpty(getInstance().currentHang().name)) {
                                    Intent i = new Intent(BROADCAST_STATUS_429_MAXSESSIONSEXCEEDED);
                                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                                }
                                clearHang();
                            } else if (response.code() >= 400 && response.code() < 500) {
                                // Other client errors only broadcast and recheck the remote
                                // holder. The hang is kept.
                                heartbeat4xxCounter++;
                                if (getInstance() != null && getInstance().currentHang() != null && !TextUtils.isEmpty(getInstance().currentHang().name)){
                                    Intent i = new Intent(BROADCAST_STATUS_BADREQUEST);
                                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                                }

                                checkRemoteHolderChanged();
                            } else if (response.code() > 500) {
                                // Server errors count toward the same tolerance as transport
                                // failures.
                                processhangStatusFailures();
                            }
                        }

                        @Override
                        public void onFailure(Call<HangsApi.sendHangStatusResponseBody> call, Throwable throwable) {
                            processhangStatusFailures();
                        }
                    });
        }

    }


    public void setWasPlayerPlayingWhenAskingPermissions(boolean b){
        wasPlayerPlayingWhenAskingPermissions = b;
    }

    public boolean getWasPlayerPlayingWhenAskingPermissions() { return this.wasPlayerPlayingWhenAskingPermissions; }

    public void setNoNetworkConnectionDialogAlreadyShown(boolean b) { noNetworkConnectionDialogAlreadyShown = b; }

    /**
     * Tolerates failures before acting. Trace: the count goes 0→1…→5 on five failures, and the
     * sixth sees 5, resets it to 0, broadcasts, clears the hang and stops the heartbeat. A 200
     * does not reset this count, so the failures need not be consecutive. Nothing happens while on
     * the home screen.
     */
    private void processhangStatusFailures() {
        AppLog.d("pingstothor","STATUS PING - onFailure");

        if (HangManager.hangState.equals(HOME_SCREEN_NOT_HANGING)){ return;}

        AppLog.d("hcaflow","numOfErrorsIgnoredb4JoiningDefaultHang: " + numOfErrorsIgnoredb4JoiningDefaultHang + " /" + MAXNumOfErrorsIgnoredb4JoiningDefaultHang);

        if (HangManager.numOfErrorsIgnoredb4JoiningDefaultHang < HangManager.MAXNumOfErrorsIgnoredb4JoiningDefaultHang) {
            numOfErrorsIgnoredb4JoiningDefaultHang++;

        } else {
            AppLog.d("hcaflow", "resetting numOfErrorsIgnoredb4JoiningDefaultHang to 0");
            numOfErrorsIgnoredb4JoiningDefaultHang = 0;
            try {
                Intent i = new Intent(HangManager.BROADCAST_HANGSTATUSFAILURE);
                LocalBroadcastManager.getInstance(HangManager.this.currentcontext).sendBroadcast(i);
            }catch (Exception e){
                e.printStackTrace();
            }

            clearHang();


            cancelHangStatusCall();
        }
    }


    /**
     * Builds the line piece by piece but logs it only when hang id, channel id and content id are
     * all present.
     */
    private void showhangstatusFireLog(float avgTimeDiff) {
        boolean hangIdAvail = false;
        boolean channelIdAvail = false;
        boolean playerSyncAvail = false;

        if (currentHang() != null && !TextUtils.isEmpty(getInstance().currentHang().id)){
            hangIdAvail = true;
        }
        if (currentHang() != null && currentHang().channel != null && !TextUtils.isEmpty(currentHang().channel.id)){
            channelIdAvail = true;
        }
        if (currentHang() != null && currentHang().channel != null && currentHang().channel.playerSync != null && !TextUtils.isEmpty(currentHang().channel.playerSync.contentId)){
            playerSyncAvail = true;
        }

        String tmpLog = "STATUS PING for hang: ";
        if (hangIdAvail){
            tmpLog = tmpLog + getInstance().currentHang().id;
        }
        if (channelIdAvail){
            tmpLog = tmpLog + ". channel: " + getInstance().currentHang().channel.id ;
        }
        if (playerSyncAvail){
            tmpLog = tmpLog + ". video: " + getInstance().currentHang().channel.playerSync.contentId;
        }

        tmpLog = tmpLog + ". pingNum: " + numOfStatusPingsSent;
        tmpLog = tmpLog + ".avg interval: " + avgTimeDiff;

        if (hangIdAvail && channelIdAvail && playerSyncAvail){
            AppLog.d("pingstothor", tmpLog);
        }
    }

    /**
     * Sends both switch flags as true. A different hang needs a leave ping first. The same hang
     * joins directly, reusing its session.
     */
    public void switchChannelAndHang(String channelId, String hangid, String friendlyName){
        AppLog.d(TAG, String.format("(switchChannelAndHang) - hangID: %1$s, Channel ID: %2$s", hangid, channelId));
        String sessionId = getSessionIdToBeSentUp(hangid);
        if (isLeavePingNeededBeforeSwitchHang(hangid))
        {
            sendLeaveHangPingForHangExit(new joinHangParams("switchchannelandhang",hangid, sessionId, friendlyName, channelId,true,true, null));
        }else {
            sendJoinHangPingForChannelSwitch(hangid, friendlyName, channelId,true,true, null);
        }
    }

    /**
     * Only isSwitchingChannel is true, so success sends the channel-switch broadcast with the new
     * sync. checkPlayerSync's switch paths call this with the sync's playlistId as the channel.
     */
    public void switchChannel (String channelId, String hangid, String friendlyName){
        AppLog.d(TAG, "switchChannel()");

        String sessionId = getSessionIdToBeSentUp(hangid);
        if (isLeavePingNeededBeforeSwitchHang(hangid))
        {
            sendLeaveHangPingForHangExit(new joinHangParams("switchchannel",hangid,sessionId, friendlyName, channelId,false, true, null));
        } else {
            sendJoinHangPingForChannelSwitch(hangid, friendlyName, channelId, false, true, null);
        }
    }

    /**
     * Only isSwitchingHang is true. Success broadcasts the hang and zeroes the ping count.
     */
    public void switchHang(String hangid, String friendlyName){
        AppLog.d(TAG, "switchHang()");
        String sessionId = getSessionIdToBeSentUp(hangid);
        if (isLeavePingNeededBeforeSwitchHang(hangid)) {
            sendLeaveHangPingForHangExit(new joinHangParams("switchhang",hangid,sessionId, friendlyName, null,true, false, null));
        } else {
            sendJoinHangPingForHangEntry(hangid, friendlyName, true, false, null);
        }
    }

    /**
     * Because futureAction is non-null, a successful join builds no player and sends the
     * futureAction broadcast instead of the usual success broadcast.
     */
    public void switchHangWithFutureAction(String hangid,String friendlyName, String futureAction){
        AppLog.d(TAG, "switchHangWithFutureAction()");
        String sessionId = getSessionIdToBeSentUp(hangid);
        if (isLeavePingNeededBeforeSwitchHang(hangid)) {
            sendLeaveHangPingForHangExit(new joinHangParams("switchhangwithfutureaction",hangid,sessionId, friendlyName, null,true, false, futureAction));
        } else {
            sendJoinHangPingForHangEntry(hangid, friendlyName, true, false, futureAction);
        }
    }

    /**
     * Channel-switch join that carries a future action. The leave ping is sent first when the hang
     * differs.
     */
    public void switchHangAndChannelWithFutureAction(String hangid,String friendlyName, String channelID, String futureAction){
        AppLog.d(TAG, "switchHangAndChannelWithFutureAction()");
        String sessionId = getSessionIdToBeSentUp(hangid);
        if (isLeavePingNeededBeforeSwitchHang(hangid)) {
            sendLeaveHangPingForHangExit(new joinHangParams("switchhangandchannelwithfutureaction",hangid,sessionId, friendlyName, channelID,true, true, futureAction));
        } else {
            sendJoinHangPingForChannelSwitch(hangid, friendlyName, channelID, true, true, futureAction);
        }
    }


    /**
     * Runs before each join request: the target id is recorded, the remembered last hang is
     * dropped (setCurrentHang restores it on success), the player is destroyed, and the heartbeat
     * and presence stop so no ping for the old hang goes out during the join.
     */
    private void preJoinHangCall(String hangId){
        mCurrentHangId = hangId;
        this.timeOfHangExit = null;
        AppLog.d("lasthang", "preJoinHangCall() - setting last_hangid_user_was_on to null");
        this.last_hangid_user_was_on = null;
        this.friendlyHangName_of_last_hangid_user_was_on = null;
        if (mediaPlayer != null){
            mediaPlayer.destroy();
            mediaPlayer = null;
        }
        cancelHangStatusCall();
    }

    /**
     * True only when a hang with an id is current and hangid is non-empty and different. Rejoining
     * the same hang or joining with no current hang skips the leave ping.
     */
    public boolean isLeavePingNeededBeforeSwitchHang(String hangid){
        if (currentHang() != null && !TextUtils.isEmpty(currentHang().id) && !TextUtils.isEmpty(hangid) && !currentHang().id.equals(hangid)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty string instead of null, so the request always gets a value.
     */
    private String getOsVersion() {
        return !TextUtils.isEmpty(AccountManager.getInstance().getOs_version())  ? AccountManager.getInstance().getOs_version() : "";

    }

    private String getDeviceType() {
        return !TextUtils.isEmpty(AccountManager.getInstance().getDevice_type()) ? AccountManager.getInstance().getDevice_type() : "";

    }

    /**
     * Offset = local elapsed time minus parsed server time, so adding it to a server timestamp
     * gives the matching elapsed-realtime value. The log shows the change from the previous
     * offset.
     */
    private void updateLocalServerOffset() {
        long currentTime = SystemClock.elapsedRealtime();
        long currentServerTime = TimeUtil.parseDateTimeToEpoch(mCurrentHang.currentServerTime);
        long newLocalServerOffset = currentTime - currentServerTime;

        AppLog.d(TAG, "current_server_time received, local-server offset new - old = " + (newLocalServerOffset - mLocalServerOffset) + " ms");
        mLocalServerOffset = newLocalServerOffset;
    }

    /**
     * Successful join. It resets the failure counters, parses the hang, configures plugins and
     * tosses, updates timing, presence and preferences, picks a player by content type, then
     * broadcasts the outcome and starts the heartbeat. With a futureAction the player step and the
     * normal broadcasts are replaced by the futureAction broadcast.
     */
    private void handle200Response_joinHang(String hangId, Response<JsonElement> response, boolean isSwitchingHang, boolean isSwitchingChannel, String futureAction){
        join_failures = 0;
        numTimesSameHangCalledAgain = 0;
        isHangGeoBlocked = false;

        resetTimeShifted();

        if (response != null && response.body() != null) {
            if (!TextUtils.isEmpty(futureAction)){
                AppLog.d("hcaflow", "futureaction " + futureAction);
            }
            // hangState becomes HANGING before parsing, so heartbeat responses and checkPlayerSync
            // are accepted from here on.
            HangManager.getInstance().setHangState(HangManager.HANGING, false);

            // A parse error clears the hang and runs the failure handling inside setCurrentHang,
            // which leaves mCurrentHang null for the check below.
            setCurrentHang(response.body().getAsJsonObject());
            if (null == mCurrentHang) {
                return;
            }
            //Handling Channel Level Plugins
            handleChannelLevelPlugins( response.body().getAsJsonObject());
            AppLog.d("plugins", "postjoinhang plugins: " + AppInfoProvider.getsAppInfoProvider().getPluginInfoListAsString());
            // Tosses are filtered after handleChannelLevelPlugins has reconfigured plugins, so
            // enabled state reflects this channel's plugin list.
            handleIntialTossList(response.body().getAsJsonObject());

            if(null != mCurrentHang) {
                updateLocalServerOffset();
            }

            if (mCurrentHang != null && mCurrentHang.channel != null && mCurrentHang.channel.playerSync != null && !TextUtils.isEmpty(mCurrentHang.channel.playerSync.playlistId)){
                isFreeUserNowPaid(mCurrentHang.channel.playerSync.playlistId);
            }

            AppLog.d("occupancy", "JOIN - hang count from joinHang:" + mCurrentHang.activeCount);
            if (!TextUtils.isEmpty(hangId)){
                AppLog.d("pingstothor", "JOIN PING: " + hangId);
            }

            // Restarts channel status tracking for the new channel. YouTube content gets none.
            setChannelPresence();
            setChannel();

            // Both fields are overwritten only when the new sync has the value, otherwise the
            // earlier one stays.
            setLastVideoId();
            setLastVirtualStartTime();

            if (!TextUtils.isEmpty(mCurrentHang.id)){
                storeHangIdInPreferences(mCurrentHang.id, mCurrentHang.name);
            }


            // post players current state to presence server to notify that they have entered the channel and their current state
            sendUserAndHangState();

            // Ownership for the player means holding the remote, taken from remoteHolder.userId,
            // not the hang owner used by isCurrentOwner.
            boolean isOwner = false;

            if (mCurrentHang.remoteHolder != null) {
                String userId = mCurrentHang.remoteHolder.userId;
                if(!TextUtils.isEmpty(userId)) {
                    isOwner = AccountManager.getInstance().isCurrentUserId(userId);
                }
            }

            // No sync is passed to new players when a futureAction is pending.
            PlayerSync playerSync = null;
            if(!(null == mCurrentHang || null == mCurrentHang.channel || null == mCurrentHang.channel.playerSync) && null == futureAction) {
                playerSync = mCurrentHang.channel.playerSync;
            }

            // The player type is chosen by content type: YouTube, then Vidgo, then the Welvanex
            // branches. An existing player of the right class is kept rather than rebuilt.
            if(isYouTubeVideo() && null == futureAction) {
                // A new YouTube player is created only if none exists or the existing one is
                // another type, and only when a container is set.
                if (null == HangManager.getInstance().getMediaPlayer() || !(HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer) ) {

                    if (null != mHangContainer) {
                        setMediaPlayer(new SyncYouTubeMediaPlayer(  mHangContainer.getSyncMediaPlayerListener()  ));
                        AppLog.d("hcaflow", "hangmanager.joinhang.200 - created mSyncYouTubeMediaPlayer");
                    }

                }

                HangManager.getInstance().getMediaPlayer().setIsOwner(isOwner);

            } else if(isVidgoVideo() && null == futureAction) {
                // The Vidgo player is built from the playlist id and hang name plus the sync. An
                // existing VidgoMediaPlayer is reused.
                if (null == HangManager.getInstance().getMediaPlayer() || (!(HangManager.getInstance().getMediaPlayer() instanceof VidgoMediaPlayer))) {
                    if (null != mHangContainer) {
                        setMediaPlayer(new VidgoMediaPlayer(currentHang().channel.playerSync.playlistId,
                                currentHang().name,
                                playerSync,
                                mHangContainer.getSyncMediaPlayerListener()));

                        AppLog.d("hcaflow", "hangmanager.joinhang.200 - created VidgoMediaPlayer");
                    }
                }
                if (null != HangManager.getInstance().getMediaPlayer()) {
                    HangManager.getInstance().getMediaPlayer().setIsOwner(isOwner);
                }

            }else if (null == futureAction && BuildConfig.FLAVOR.toLowerCase().contains("ohlive")){

                // An existing WelvanexMediaPlayer is reused. Any existing player is also kept when
                // there is no container or context to build a new one with.
                if (HangManager.getInstance().getMediaPlayer() != null && ((HangManager.getInstance().getMediaPlayer() instanceof WelvanexMediaPlayer) ||(mHangContainer == null) || (currentcontext == null))) {
                    // the existing media player is reused
                    AppLog.d("hcaflow", "hangmanager.joinhang.200 - did not create WelvanexMediaPlayer. used existing. replaced video");
                } else {
                    // This flavor builds the player from the playlist id and hang name. The
                    // generic branch below uses the content id and title.
                    if(null != mCurrentHang && null != mCurrentHang.channel && null != mCurrentHang.channel.playerSync) {
                        if (null != mHangContainer) {
                            setMediaPlayer(new WelvanexMediaPlayer(currentHang().channel.playerSync.playlistId, currentHang().name,
                                    playerSync, mHangContainer.getSyncMediaPlayerListener()));

                            AppLog.d("hcaflow", "hangmanager.joinhang.200 - created mSyncMediaPlayer");
                        }
                    }
                }
                // Enables exactly one event request. loadEvent turns the flag off when it starts.
                canFireVideoLoadCall = true;
                loadEvent();
            }else if(null == futureAction) {

                // An existing WelvanexMediaPlayer is reused. Without a container or a context,
                // whatever player exists is kept as is.
                if (HangManager.getInstance().getMediaPlayer() != null && ((HangManager.getInstance().getMediaPlayer() instanceof WelvanexMediaPlayer) || (mHangContainer == null) || (currentcontext == null))) {
                    // the existing media player is reused
                    AppLog.d("hcaflow", "hangmanager.joinhang.200 - did not create mSyncMediaPlayer. used existing. replaced video");
                } else {
                    if(null != mCurrentHang && null != mCurrentHang.channel && null != mCurrentHang.channel.playerSync) {
                        if (null != mHangContainer) {
                            // Generic branch: the player is keyed by the sync's content id and
                            // title.
                            setMediaPlayer(new WelvanexMediaPlayer(playerSync.contentId,
                                    playerSync.contentTitle,
                                    playerSync,
                                    mHangContainer.getSyncMediaPlayerListener()));

                            AppLog.d("hcaflow", "hangmanager.joinhang.200 - created mSyncMediaPlayer");
                        }
                    }
                }
                canFireVideoLoadCall = true;
                loadEvent();
            }



            // One of three broadcasts, chosen by the switch flags: hang switch first, then channel
            // switch, then a plain join. Each starts the heartbeat. Only the hang switch zeroes
            // the ping count.
            if (null == futureAction){
                if (isSwitchingHang) {
                    Intent i = new Intent(BROADCAST_SWITCHHANG_SUCCESS);
                    i.putExtra("mCurrentHang", (Parcelable) mCurrentHang);
                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);

                    numOfStatusPingsSent = 0;
                    startSendingHangStatusHeartbeat();

                } else if (isSwitchingChannel) {
                    Intent i = new Intent(BROADCAST_SWITCHCHANNEL_SUCCESS);
                    i.putExtra("switchChannel_playerSync", mCurrentHang.channel.playerSync);
                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                    startSendingHangStatusHeartbeat();

                } else {
                    Intent i = new Intent(BROADCAST_JOIN_HANGDATARESPONSE);
                    i.putExtra("mCurrentHang", (Parcelable) mCurrentHang);
                    LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
                    AppLog.d("hcaflow", "sending join hang br rec");

                    startSendingHangStatusHeartbeat();
                }
            }

            // Reports the geoblock flag, which was cleared at the start of this method unless a
            // status response set it meanwhile.
            if (isHangGeoBlocked()){
                Intent i = new Intent(BROADCAST_JOIN_GEOBLOCKED);
                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
            }else{
                Intent i = new Intent(BROADCAST_JOIN_GEOBLOCKED_UNBLOCK);
                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
            }

            // Future-action joins start the heartbeat here and send futureAction itself as the
            // broadcast action.
            if (null != futureAction){
                if (!TextUtils.isEmpty(futureAction)){
                    AppLog.d("hcaflow", "sending broadcast after 200 joinhang - futureaction" + futureAction);
                }
                numOfStatusPingsSent = 0;
                startSendingHangStatusHeartbeat();

                Intent i = new Intent(futureAction);
                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
            }
            checkRemoteHolderChanged();
        } else {
            handleOtherResponse_joinHang();
        }
    }

    /**
     * Starts one event request for the current content id. canFireVideoLoadCall must be set and no
     * request may be in flight. YouTube content never loads here.
     */
    public synchronized void loadEvent() {
        AppLog.d("pingstothor", "in loadplayer. canFireVideoLoadCall:" + canFireVideoLoadCall + " callingNetworkForVideo: " + callingNetworkForVideo);
        if(canFireVideoLoadCall && !callingNetworkForVideo && !isYouTubeVideo()){
                if (HangManager.getInstance().currentHang() != null
                        && HangManager.getInstance().currentHang().channel != null
                        && HangManager.getInstance().currentHang().channel.playerSync != null
                        && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.playerSync.contentId)){

                    AppLog.d("pingstothor", "starting video call for: " + HangManager.getInstance().currentHang().channel.playerSync.contentId);

                    // Both flags are set before enqueueing, so calls made while the request is in
                    // flight return at once.
                    canFireVideoLoadCall = false;
                    callingNetworkForVideo = true;
                    final long videocallstart = SystemClock.elapsedRealtime();
                    ThorApiClient.getClient().create(EventApi.class)
                            .getK360Event(HangManager.getInstance().currentHang().channel.playerSync.contentId)
                            .enqueue(new Callback<Event>() {
                                @Override
                                public void onResponse(Call<Event>call, Response<Event> response) {
                                    AppLog.d("pingstothor", "ending video call");
                                    final Event event = response.body();
                                    callingNetworkForVideo = false;
                                    // On an error or empty body the flag is re-enabled at once so
                                    // a later call can retry, and the UI gets the not-loaded
                                    // broadcast.
                                    if (!response.isSuccessful() || event == null) {
                                        AppLog.e(TAG, "(loadPlayer) There was an issue getting the channel. " + response.message());
                                        canFireVideoLoadCall = true;

                                        try {
                                            Intent i = new Intent(BROADCAST_VIDEONOTLOADED);
                                            LocalBroadcastManager.getInstance(HangManager.this.currentcontext).sendBroadcast(i);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {
                                            AppLog.d("pingstothor", "error_generic_load did not get 200 for: " + HangManager.getInstance().currentHang().channel.playerSync.contentId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Success stores the event, announces it, requests DRM
                                        // credentials, records its loki flag, and re-enables
                                        // loading after 200 ms, so an immediate second call cannot
                                        // repeat the request.
                                        HangManager.this.setEvent(event);
                                        HangManager.this.playEvent(event);
                                        requestDrmTokens(event);
                                        HangManager.this.mIsLoki = event.isLoki();
                                        HangManager.this.handler_setCanFireVideoLoadCallToTrue.postDelayed(setCanFireVideoLoadCallToTrue, 200);
                                        AndroidUtils.makeAndShowDebugToast(HangManager.getInstance().getCurrentContext(), "event obtained from video call: " + (SystemClock.elapsedRealtime() - videocallstart), Toast.LENGTH_SHORT);
                                    }
                                }

                                @Override
                                public void onFailure(Call<Event>call, Throwable t) {
                                    AppLog.e(TAG, "(loadPlayer) There was an issue getting the channel. " + t.getMessage());
                                    canFireVideoLoadCall = true;
                                    callingNetworkForVideo = false;

                                    try {
                                        AppLog.d("pingstothor", "error_generic_load got failure for: " + HangManager.getInstance().currentHang().channel.playerSync.contentId + " - throwable: " + t.toString() + " stacktrace: " + t.getStackTrace());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }



                                    try {
                                        Intent i = new Intent(BROADCAST_VIDEONOTLOADED);
                                        LocalBroadcastManager.getInstance(HangManager.this.currentcontext).sendBroadcast(i);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
        }

    }

    private void playEvent(final Event event) {
        // Only announces that an event is available. Nothing is broadcast once the user is back on
        // the home screen.
        AppLog.d(TAG, "(playEvent) called" + toString());
        AppLog.d("hcaflow","playEvent()");
        // to make sure after video loaded, if hang status == home_screen_not_hanging, no event broadcast is sent.
        if (HangManager.hangState.equals(HOME_SCREEN_NOT_HANGING)){ return;}
        try {
            Intent i = new Intent(HangManager.BROADCAST_EVENTOBTAINED);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
        }
        catch (Exception E){
            E.printStackTrace();
        }
        return;
    }
    /*This is a Retrofit RealDrm cred provider*/
    public  RealDrm getRealDrmCreds(){
        // Null until a credential request succeeds, and after a failed one.
        return currentCastLabsDrm;
    }

    /* Requests the CastLabs DRM credentials for an event with DRM streams and stores them in currentCastLabsDrm. */
    private void requestDrmTokens(Event event){
        if (event == null || event.getDrmMediaStreams() == null) {
            Timber.d("Event or drm media is null, not retrieving drm");
            return;
        }
        // Logs the SessionManager in with the current user's name and auth token before creating
        // the service that makes the call.
        SessionManager.INSTANCE.login(AccountManager.getInstance().getCurrentUser().username, AccountManager.getInstance().getSession().getAuthToken());
        ThorInterface ti = ThorClient.createProdService(ThorInterface.class);
        int eventId =  Integer.valueOf(event.getId());

        Timber.d("Event id: " + eventId);

        Timber.d("Calling getRealThorDrm");

        ti.getCastLabDrm(eventId,"stream4k","dash",7)
                .enqueue(new Callback<RealDrm>() {
                    @Override
                    public void onResponse(Call<RealDrm> call, Response<RealDrm> response){
                        // A non-successful response or a transport failure resets the stored
                        // value, so getRealDrmCreds does not keep handing out credentials from an
                        // earlier event.
                        if(response.isSuccessful()) {
                            AppLog.d(TAG,"drm credentials received");
                            RealDrm drm = response.body();

                            currentCastLabsDrm = drm;

                        }else{
                            AppLog.e(TAG, "onResponse: " + response.code());

                            currentCastLabsDrm = null;

                        }

                    }

                    @Override
                    public void onFailure(Call<RealDrm> call, Throwable t){
                        currentCastLabsDrm = null;

                        AppLog.e(TAG, "onFailure", t);

                    }

                });
    }

    /**
     * Keeps only tosses whose plugin is registered and enabled. The first of those whose display
     * area is named "jumbotron" (any case) goes to the jumbotron, and every other kept toss,
     * including later jumbotron ones, goes to the adapter. The adapter list and jumbotron are
     * replaced even when the field is missing, clearing them.
     */
    private void handleIntialTossList(final JsonObject json_object){
        AppLog.d(TAG,"(handleIntialTossList)");
        List<Toss> tossList = new ArrayList<>();
        List<Toss> initialTosses = new ArrayList<Toss>();
        Toss jumbotronToss = null;
        //Get Tosses
        if (json_object.has(HANG_FIELD_TOSS_LIST))
        {
            JsonArray intial_toss = json_object.getAsJsonArray(HANG_FIELD_TOSS_LIST);
            tossList = HangContext.getInstance().getTossManager().createTossListFromJson(intial_toss);
            if(tossList!= null) {
                for (Toss toss : tossList) {
                    HangPlugin plugin = HangContext.getInstance().getHangPluginManager().getPlugin(toss.getTossType());
                    if ((plugin != null) && plugin.isEnabled()) {
                        if(jumbotronToss == null) {
                            DisplayArea displayArea = toss.getDisplayArea();
                            if (displayArea != null && displayArea.getName() != null && displayArea.getName().equalsIgnoreCase("jumbotron")) {

                                jumbotronToss = toss;
                            } else {
                                initialTosses.add(toss);
                            }
                        } else {
                            initialTosses.add(toss);
                        }
                    } else {
                        AppLog.d(TAG, "Skipping toss " + toss.getTossID() + " as plugin " + toss.getTossType() + " is disabled");
                    }
                }
            }
        }

        HangContext.getInstance().getTossManager().replaceTossInTossAdapter(initialTosses);
        HangContext.getInstance().getJumbotronManager().showToss(jumbotronToss);
    }

    /**
     * Only a "SneakPeek" subscription drops to "FreeContentOnly". The guide is then enriched again
     * with the context, if one is set.
     */
    private void changeUserSubscriptionToFreeAccess(){
        if (AccountManager.getInstance().getCurrentUser() != null && !TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().subscriptionType)) {
            if (AccountManager.getInstance().getCurrentUser().subscriptionType.equals("SneakPeek")){
                AccountManager.getInstance().getCurrentUser().subscriptionType = "FreeContentOnly" ;
                if (currentcontext != null){
                    TVGuideProvider provider = TVGuideProvider.getProvider(currentcontext);
                    provider.reEnrichWithSubscription(currentcontext);
                }
            }
        }

    }

    /**
     * Plugin info in the join body replaces the app's plugin list. A body without the field resets
     * it. configurePlugins then enables exactly the plugins in the resulting list.
     */
    private void handleChannelLevelPlugins(final JsonObject json_object){
        AppLog.d(TAG,"(handleChannelLevelPlugins)");
        if (json_object.has(HANG_FIELD_PLUGIN_INFO))
        {
            JsonArray plugin_infos = json_object.getAsJsonArray(HANG_FIELD_PLUGIN_INFO);
            ArrayList<AppInfo.PluginInfo> channelPlugins = getpluginInfoArrayListFromJsonArray(plugin_infos);
            if(channelPlugins!= null) {
                AppInfoProvider.getsAppInfoProvider().setPluginsFromChannelInJoinHang(channelPlugins);
            } else {
                AppInfoProvider.getsAppInfoProvider().resetPlugins();
            }

        }
        else{
            AppInfoProvider.getsAppInfoProvider().resetPlugins();
        }
        configurePlugins();
    }

    /**
     * Deserializes each element with Gson into PluginInfo, skipping null results. Elements that
     * are not objects make getAsJsonObject throw.
     */
    public ArrayList<AppInfo.PluginInfo> getpluginInfoArrayListFromJsonArray(JsonArray plugin_infos){
        ArrayList<AppInfo.PluginInfo> list = new ArrayList<>();
        for (JsonElement element : plugin_infos) {
            final JsonObject json_object = element.getAsJsonObject();
            AppInfo.PluginInfo plugin= new Gson().fromJson(json_object, AppInfo.PluginInfo.class);
            if(plugin!= null) {
                list.add(plugin);
            }
        }
        return list;
    }

    /**
     * Keeps the previous id when the new sync has no content id.
     */
    private void setLastVideoId(){
        if(!(null == mCurrentHang || null == mCurrentHang.channel || null == mCurrentHang.channel.playerSync || TextUtils.isEmpty(mCurrentHang.channel.playerSync.contentId)) ) {

            mLastVideoId = mCurrentHang.channel.playerSync.contentId;
        }
    }

    public void resetTimeShifted(){
        AppLog.d("timeshifted", "resetting time shifted");
        isTimeShifted = null;
    }

    /**
     * Counts as time-shifted only when the stored value names the current hang's channel. A stale
     * value from another channel yields false.
     */
    public boolean getIsTimeShifted(){
        if (isTimeShifted == null){
            AppLog.d("timeshifted", "in getIsTimeShifted(). TimeShifted is null. returning false");
            return false;
        }else {
            if (HangManager.getInstance().currentHang() != null
                    && HangManager.getInstance().currentHang().channel != null
                    && !TextUtils.isEmpty(HangManager.getInstance().currentHang().id)
                    && !TextUtils.isEmpty(isTimeShifted.getMchannelid())
            ) {
                if (HangManager.getInstance().currentHang().channel.id.equals(isTimeShifted.getMchannelid())){
                    AppLog.d("timeshifted", "in getIsTimeShifted(). returning real value" + isTimeShifted.isTimeShifted());

                    return  isTimeShifted.isTimeShifted();
                }
                else
                {
                    AppLog.d("timeshifted", "in getIsTimeShifted(). both channels arent equal so ignoring");
                    return false;
                }
            }else {
                AppLog.d("timeshifted", "in getIsTimeShifted(). channel or hang is null. returning false");
                return false;
            }
        }
    }

    public void setIsTimeShifted(TimeShifted isTimeShifted){
        AppLog.d("timeshifted", "setting time shifted: " + isTimeShifted.toString());
        this.isTimeShifted = isTimeShifted;
    }

    private void setLastVirtualStartTime(){
        if(!(null == mCurrentHang || null == mCurrentHang.channel || null == mCurrentHang.channel.playerSync || TextUtils.isEmpty(mCurrentHang.channel.playerSync.serverStartTime)) ) {

            mLastVirtualStartTime = mCurrentHang.channel.playerSync.serverStartTime;
        }
    }

    /**
     * Tracking is stopped first so a channel switch never tracks two channels.
     */
    private void setChannelPresence() {
        ChannelPresence.getInstance().stopStatusTracking();
        if(!isYouTubeVideo()) {
            if (null != mCurrentHang && null != mCurrentHang.channel && !TextUtils.isEmpty(mCurrentHang.channel.id)) {
                ChannelPresence.getInstance().startStatusTracking(mCurrentHang.channel.id);
            }
        }
    }

    private void setChannel() {
        if(null != mCurrentHang && null != mCurrentHang.channel && !TextUtils.isEmpty(mCurrentHang.channel.id)) {
            mCurrentChannelId = mCurrentHang.channel.id;
        }
    }

    /**
     * Publishes user and hang presence. With a hang, it also reports 1 for private and 0 for
     * public.
     */
    private void sendUserAndHangState(){
        UserPresence.getInstance().sendCurrentState();
        HangPresence.getInstance().sendCurrentState(mCurrentHang);

        if(null != mCurrentHang) {
            reportHangChangeStats(!mCurrentHang.isPublic ? 1 : 0);
        }
    }

    public boolean isHangGeoBlocked(){
        return this.isHangGeoBlocked;
    }

    /**
     * Full reset: hang fields, player, hangState back to home, channel presence, geoblock flag,
     * audio, temp files and the last-hang memory. It does not cancel the heartbeat. Callers that
     * need that also call cancelHangStatusCall.
     */
    public void clearHang(){
        mCurrentHang = null;
        mCurrentHangId = null;
        mCurrentChannelId = null;
        checkRemoteHolderChanged();

        if (mediaPlayer != null) { mediaPlayer.destroy();}
        mediaPlayer = null;
        hangState = HOME_SCREEN_NOT_HANGING;
        ChannelPresence.getInstance().stopStatusTracking();

        isHangGeoBlocked = false;
        getInstance().getHangAudioOrchestrator().orchestrateAudio(HangAudioOrchestrator.AudioOrchestratorEvent.LEAVING_HANG);

        this.deleteTempFilePathsToDeleteOnExit();

        this.last_hangid_user_was_on = null;


    }

    private void deleteTempFilePathsToDeleteOnExit(){
        AppLog.d(TAG, "deleteTempFilePathsToDeleteOnExit()");
        if (this.tempFilePathsToDeleteOnExit != null){
            if (this.tempFilePathsToDeleteOnExit.size() < 1){
                return;
            }

            for (String eachfilepath: this.tempFilePathsToDeleteOnExit){
                if (TextUtils.isEmpty(eachfilepath)) {return;}
                try {
                    File file = new File(eachfilepath);
                    if (file.exists()) {
                        // Size in whole kilobytes for the log. Example: 2500 bytes gives 2500/1024
                        // = 2.
                        Integer file_size = Integer.parseInt(String.valueOf(file.length() / 1024)); //Find the file size in kb
                        boolean deleted = file.delete();
                        if (deleted) {
                            AppLog.d(TAG, "file Deleted :" + eachfilepath + "size: " + file_size);
                        } else {
                            AppLog.d(TAG, "file not Deleted :" + eachfilepath + "size: " + file_size);
                        }
                    }
                } catch (NullPointerException e){
                    AppLog.e(TAG, "tried to delete a file, but filepath was null");
                    e.printStackTrace();
                } catch (NumberFormatException e){
                    AppLog.e(TAG, "tried to delete a file, the filesize threw a numberformatexception");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Counts a failure, clears the hang and closes the hang screen, with no broadcast of its own.
     */
    private void handle401Response_joinHang_noAuthentication(){
        join_failures++;

        AppLog.d("hcaflow", "joinfailures++:" + join_failures);
        clearHang();
        sendBroadcastToCloseHangScreen();

        AppLog.e(TAG, "join_hang Error! no authentication");
    }

    /**
     * Clears the hang, then sends the join-failed broadcast before closing the screen.
     */
    private void handle403Response_joinHang_inviteSentAccessRevoked(){
        join_failures++;
        AppLog.d("hcaflow", "joinfailures++:" + join_failures);
        clearHang();


        Intent broadcastIntent = new Intent(BROADCAST_JOIN_HANGDATAFAILED);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(broadcastIntent);

        sendBroadcastToCloseHangScreen();

        AppLog.e(TAG, "join_hang Error! access to invite has been revoked");
    }

    /**
     * Counts a failure, clears the hang and broadcasts before closing the screen.
     */
    private void handle409Response_joinHang_AppCannotViewChannel(){
        join_failures++;
        AppLog.d("hcaflow", "joinfailures++:" + join_failures);
        clearHang();
        Intent broadcast_forceupgrade_intent = new Intent(BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(broadcast_forceupgrade_intent);
        sendBroadcastToCloseHangScreen();
        AppLog.e(TAG, "409 on joinhang. Error! app cannot view channel");
    }

    /**
     * Lighter than clearHang: player and hangState stay, only hang, channel and last-hang memory
     * are dropped, and the screen is not closed.
     */
    private void handle412Response_joinHang_UserCantChangeChannel(){
        join_failures++;
        AppLog.d("hcaflow", "joinfailures++:" + join_failures);
        mCurrentHang = null;
        mCurrentChannelId = null;
        AppLog.d("lasthang", "handle412Response...() - setting last_hangid_user_was_on to null");
        this.last_hangid_user_was_on = null;
        this.friendlyHangName_of_last_hangid_user_was_on = null;
        checkRemoteHolderChanged();
        Intent broadcast_forceupgrade_intent = new Intent(BROADCAST_JOIN_412_USERCANTCHANGECHANNEL);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(broadcast_forceupgrade_intent);
        AppLog.e(TAG, "handle412Response...() - setting last_hangid_user_was_on to null");
    }

    /**
     * Not counted as a join failure. Clears hang and channel and broadcasts the forced-upgrade
     * action.
     */
    private void handle424Response_joinHang_ForcedUpgrade() {

        mCurrentHang = null;
        mCurrentChannelId = null;

        checkRemoteHolderChanged();


        AppLog.d(TAG, "startupActivity - getUsers() - upgrade is needed");
        Intent broadcast_forceupgrade_intent = new Intent(BROADCAST_JOIN_424_FORCEDUPGRADE);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(broadcast_forceupgrade_intent);
    }

    /**
     * Ticket required. It records the join for the ticket flow, broadcasts the channel id and
     * ticket link from the body, and restarts the heartbeat that preJoinHangCall stopped if a hang
     * is still held.
     */
    private void handle202Response_joinHang_ticketRequired(String hangId, String channelId, final boolean isSwitchingHang, final boolean isSwitchingChannel, Response<JsonElement> response ){
        join_failures = 0;

        hangIdForDigitalTicket = hangId;
        channelIdForDigitalTicket = channelId;
        isSwitchingHangForDigitalTicket = isSwitchingHang;
        isSwitchingChannelForDigitalTicket = isSwitchingChannel;
        setIsDigitalTicketPopupProcessed(false);


        String channelIdFromResponse= null;
        String moreInfoUrl="";
        //Retrieve json object from response.body().toString()
        try {
            // optInt yields 0 for a missing field, so the id string is "0" rather than empty and
            // the broadcast still goes out with channel id 0.
            JSONObject jsonObject = new JSONObject(response.body().toString());
            channelIdFromResponse = String.valueOf(jsonObject.optInt("channel_id"));
            moreInfoUrl = jsonObject.optString("ticket_url");
            moreInfoUrl=moreInfoUrl.replace("\"", "");
        }catch (JSONException e){
            e.printStackTrace();
        }


        if (!TextUtils.isEmpty(channelIdFromResponse)){
            Intent broadcastIntent = new Intent(BROADCAST_JOIN_TICKETREQUIRED);
            broadcastIntent.putExtra("channel_id", !TextUtils.isEmpty(channelIdFromResponse) ? Integer.parseInt(channelIdFromResponse) : 0);
            broadcastIntent.putExtra("moreInfoUrl", (!TextUtils.isEmpty(moreInfoUrl) ?  moreInfoUrl : ""));
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(broadcastIntent);
        }

        if (this.isHanging()){
            this.startSendingHangStatusHeartbeat();
        }
        AppLog.e(TAG, "join_hang-202 Needs payment!");
    }

    /**
     * Geoblocked join: the hang is set up like a 200 but with no player and no channel tracking,
     * the geoblock broadcast is sent, and a sneak-peek user is dropped to free access.
     */
    private void handle206Response_joinHang_geoblocked(final String hangId,Response<JsonElement> response, final boolean isSwitchingHang, final boolean isSwitchingChannel, String futureAction){
        join_failures = 0;

        setHangState(HangManager.HANGING, false);

        setCurrentHang(response.body().getAsJsonObject());
        if (null == mCurrentHang) {
            return;
        }
        handleChannelLevelPlugins(response.body().getAsJsonObject());
        handleIntialTossList(response.body().getAsJsonObject());
        AppLog.d("plugins", "postjoinhang plugins: " + AppInfoProvider.getsAppInfoProvider().getPluginInfoListAsString());

        if(null != mCurrentHang) {
            updateLocalServerOffset();
        }

        if (!TextUtils.isEmpty(hangId)){
            AppLog.d("pingstothor", "JOIN PING: " + hangId);
        }


        ChannelPresence.getInstance().stopStatusTracking();

        isHangGeoBlocked = true;
        // Destroys any player, since geoblocked content is not played.
        setMediaPlayer(null);

        setChannel();

        if (!TextUtils.isEmpty(mCurrentHang.id)){
            storeHangIdInPreferences(mCurrentHang.id, mCurrentHang.name);
        }

        // post players current state to presence server to notify that they have entered the channel and their current state
        sendUserAndHangState();

        if (isSwitchingHang) {
            Intent i = new Intent(BROADCAST_SWITCHHANG_SUCCESS);
            i.putExtra("mCurrentHang", (Parcelable) mCurrentHang);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);

            numOfStatusPingsSent = 0;
            startSendingHangStatusHeartbeat();

        } else if (isSwitchingChannel) {
            Intent i = new Intent(BROADCAST_SWITCHCHANNEL_SUCCESS);
            i.putExtra("switchChannel_playerSync", mCurrentHang.channel.playerSync);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);

            startSendingHangStatusHeartbeat();

        } else {
            Intent i = new Intent(BROADCAST_JOIN_HANGDATARESPONSE);
            i.putExtra("mCurrentHang", (Parcelable) mCurrentHang);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
            AppLog.d("hcaflow", "sending join hang br rec");

            startSendingHangStatusHeartbeat();
        }

        Intent i = new Intent(BROADCAST_JOIN_GEOBLOCKED);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);


        changeUserSubscriptionToFreeAccess();

        // This second start replaces the heartbeat begun just above, because
        // startSendingHangStatusHeartbeat cancels the running future first.
        if (HangManager.getInstance().isHanging()) {
            this.startSendingHangStatusHeartbeat();
        }

        if (null != futureAction){
            try {
                if (!TextUtils.isEmpty(futureAction)){
                    AppLog.d("hcaflow", "sending broadcast after 206 joinhang - futureaction" + futureAction);
                }
                Intent saveintent = new Intent(futureAction);
                LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(saveintent);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        checkRemoteHolderChanged();

        AppLog.e(TAG, "joinHang - geoblocked!");
    }

    /**
     * On a parse error the failure is handled here, and mCurrentHang stays null for the caller's
     * check.
     */
    private void setCurrentHang(JsonObject body) {
        try {
            mCurrentHang = Hang.fromJson(body);
            this.last_hangid_user_was_on = mCurrentHang.id;
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            clearHang();
            handleOtherResponse_joinHang();
        }
    }

    /**
     * Counts a failure, clears the hang and closes the hang screen.
     */
    private void handleOtherResponse_joinHang(){
        join_failures++;

        AppLog.d("hcaflow", "joinfailures++:" + join_failures);
        clearHang();

        AppLog.e(TAG, "join_hang Error! either bad request, or channel permissions or hang doesnt exist ");
        sendBroadcastToCloseHangScreen();
    }

    /**
     * Does nothing without a context.
     */
    public void sendBroadcastToCloseHangScreen() {
        if(null == currentcontext) {
            return;
        }

        // if join hang failed but user was on hang activity instance. then close the activity.
        Intent i = new Intent(BROADCAST_FORCECLOSE_HANGSCREEN);
        LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
    }

    /**
     * Clears hang state, then retries the same join after 3 s. Trace: the count is 0 → retry
     * (count 1), a second failure → retry (count 2), a third failure → no retry, the failure is
     * counted and the screen is closed. Only a 200 join resets the count.
     */
    private void handleFailure_joinHang(Throwable t, joinHangParams parms){
        mCurrentHang = null;
        mCurrentChannelId = null;
        this.last_hangid_user_was_on = null;
        AppLog.d("lasthang", "handleFailure_joinHang() - setting last_hangid_user_was_on to null");
        this.friendlyHangName_of_last_hangid_user_was_on = null;
        checkRemoteHolderChanged();

        if (t != null) {
            AppLog.e(TAG, "(onResponse) Failed to get Hang! Reason: " + t);
        } else {
            AppLog.e(TAG, "(onResponse) Failed to get Hang!");
        }
        if (numTimesSameHangCalledAgain < HangManager.maxNumTimesSameHangToBeCalled){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    numTimesSameHangCalledAgain++;
                    AppLog.d("hcaflow","calling joinHang again. numTimesSameHangCalledAgain is now: " + numTimesSameHangCalledAgain);
                    if (null != parms.channelId) {
                        HangManager.this.sendJoinHangPingForChannelSwitch(parms.hangId, parms.friendlyHangName, parms.channelId, parms.isSwitchingHang, parms.isSwitchingChannel, parms.futureAction);
                    } else {
                        HangManager.this.sendJoinHangPingForHangEntry(parms.hangId, parms.friendlyHangName,parms.isSwitchingHang,parms.isSwitchingChannel,parms.futureAction);
                    }
                }
            },3000);

        }else {
            AppLog.d("hcaflow","exceeded numTimesSameHangCalledAgain. now calling defaultHang");
            join_failures++;
            AppLog.d("hcaflow", "joinfailures++:" + join_failures);
            sendBroadcastToCloseHangScreen();
        }
    }


    /**
     * Runs setCanFireVideoLoadCallToTrue 200 ms after a successful event load. The leave ping
     * removes it.
     */
    private final Handler handler_setCanFireVideoLoadCallToTrue = new Handler();
    private boolean canFireVideoLoadCall = false;
    final Runnable setCanFireVideoLoadCallToTrue = new Runnable() {
        public void run() {
            canFireVideoLoadCall = true;
        }
    };

    /**
     * Schedules a default-hang join after the backoff delay. At the 20-second cap the UI is told a
     * retry is coming.
     */
    private void callJoinHangZeroAgain(){
        AppLog.d(TAG, "callJoinHangZeroAgain()");
        int delay = getDelayInSecondsToCallHangZero();

        AppLog.d("hcaflow","calling joinHangZero. delay is: " + delay);

        if (delay == 20) {
            // let the UI know that joining the default hang is being retried
            try {
                Intent i = new Intent(BROADCAST_RETRYINGHANG0INXSECS);
                i.putExtra("delayinsecs", delay);
                LocalBroadcastManager.getInstance(HangManager.this.currentcontext).sendBroadcast(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        handler_callJoinHangZeroAgain.postDelayed(runnable_callJoinHangZeroAgain, delay * 1000);
    }

    /**
     * Acts only if the app is in the foreground, no hang is held and the container is running.
     * Otherwise the scheduled retry is dropped.
     */
    final Runnable runnable_callJoinHangZeroAgain = new Runnable() {
        public void run() {
            AppLog.d("pingstothor", "runnable_callJoinHangZeroAgain - not processing yet");
            if(AppLifecycleTracker.isInForeground() && !HangManager.this.isHanging() && isHCARunning) {
                AppLog.d("pingstothor", "runnable_callJoinHangZeroAgain - processing");
                switchToDefaultHangButNotTheLastOne();
            }
        }
    };

    /**
     * 1 s with no failures, otherwise 2^failures capped at 20. Trace: 1→2, 2→4, 3→8, 4→16,
     * 5→32→20.
     */
    private int getDelayInSecondsToCallHangZero(){
        if (join_failures<=0){
            return 1;
        }
        int delay;


        delay = (int) (Math.pow(2, join_failures));

        int max = 20;

        return Math.min(delay, max);
    }

    public void setFVCVideoId(String s) {
        this.fvcVideoId = s;
    }

    public String getFVCVideoId() { return this.fvcVideoId; }

    /**
     * Returns the snapshot from the last notification, not mCurrentHang.remoteHolder directly.
     */
    public RemoteHolder getCurrentRemoteHolder() {
        return mLastRemoteHolder;
    }

    /**
     * Ignored without a current hang. Otherwise listeners are notified even when the holder has
     * not changed.
     */
    public void setCurrentRemoteHolder(RemoteHolder newRemoteHolder) {
        if(null != mCurrentHang) {
            mCurrentHang.remoteHolder = newRemoteHolder;
            notifyRemoteHolderChanged();
        }
    }

    /**
     * Takes a new snapshot and calls the listeners under the mutex. Without a hang both snapshot
     * values are null.
     */
    private void notifyRemoteHolderChanged() {
        mLastHangId = (null == mCurrentHang ? null : mCurrentHang.id);
        mLastRemoteHolder = (null == mCurrentHang ? null : mCurrentHang.remoteHolder);

        synchronized (mRemoteChangeListenerMutex) {
            for(int i = 0; i < mOnRemoteChangeListeners.size(); i++) {
                mOnRemoteChangeListeners.get(i).onRemoteHolderChanged(mLastRemoteHolder);
            }
        }
    }

    /**
     * Both types must be non-empty and equal. A missing type on either side counts as different,
     * which sends checkPlayerSync to doSwitchContentType.
     */
    private boolean isContentTypeSame(PlayerSync playerSync){
        boolean isContentTypeSame = false;
        if(null != playerSync && null != currentHang() && !TextUtils.isEmpty(playerSync.contentType) && null != currentHang().channel && null != currentHang().channel.playerSync && !TextUtils.isEmpty(currentHang().channel.playerSync.contentType)) {
            if(playerSync.contentType.equals(currentHang().channel.playerSync.contentType)) {
                isContentTypeSame = true;
            }
        }
        return isContentTypeSame;
    }

    /**
     * Exact, case-sensitive match, unlike isYouTubeVideo and isVidgoVideo, which lowercase and
     * test contains.
     */
    private boolean isContentTypeWelvanex(PlayerSync playerSync){
        boolean isContentTypeWelvanex = false;
        if(null != playerSync && !TextUtils.isEmpty(playerSync.contentType)) {
            if (playerSync.contentType.equals("welvanex")){
                isContentTypeWelvanex = true;
            }
        }
        return isContentTypeWelvanex;
    }

    private boolean isContentTypeVidgo(PlayerSync playerSync){
        boolean isContentTypeVidgo = false;
        if(null != playerSync && !TextUtils.isEmpty(playerSync.contentType)) {
            if (playerSync.contentType.equals("vidgo")){
                isContentTypeVidgo = true;
            }
        }
        return isContentTypeVidgo;
    }

    private boolean isContentTypeYoutube(PlayerSync playerSync){
        boolean isContentTypeYoutube = false;
        if(null != playerSync && !TextUtils.isEmpty(playerSync.contentType)) {
            if (playerSync.contentType.equals("youtube")){
                isContentTypeYoutube = true;
            }
        }
        return isContentTypeYoutube;
    }

    /**
     * Compares parsed server start times. A missing time on either side yields false.
     */
    private boolean isVstNewer(PlayerSync playerSync){
        boolean isVstNerwer = false;

        if(null != playerSync && null != currentHang() && !TextUtils.isEmpty(playerSync.serverStartTime) && null != currentHang().channel && null != currentHang().channel.playerSync && !TextUtils.isEmpty(currentHang().channel.playerSync.serverStartTime)) {
            long new_vst = TimeUtil.parseDateTimeToEpoch(playerSync.serverStartTime);
            long old_vst = TimeUtil.parseDateTimeToEpoch(currentHang().channel.playerSync.serverStartTime);
            AppLog.d("checkplayersync", "isVstNewer? new_vst: " + playerSync.serverStartTime + " old_vst: " + currentHang().channel.playerSync.serverStartTime);

            if(new_vst > old_vst){
                isVstNerwer = true;
            }
        }

        return isVstNerwer;
    }

    /**
     * False when the new content id is empty or there is no current sync.
     */
    private boolean isContentIdSame(PlayerSync playerSync) {
        boolean isContentIdSame = false;

        if(null != playerSync && null != playerSync.contentId && !playerSync.contentId.isEmpty() && null != currentHang() && null != currentHang().channel && null != currentHang().channel.playerSync) {
            isContentIdSame = playerSync.contentId.equals(currentHang().channel.playerSync.contentId);
        }

        return isContentIdSame;
    }

    /**
     * Both playlist ids empty count as the same. Exactly one empty counts as different.
     */
    private boolean isPlaylistIdSame(PlayerSync playerSync) {
        boolean isplaylistId = false;
        if(null != playerSync && null != currentHang() && null != currentHang().channel && null != currentHang().channel.playerSync && TextUtils.isEmpty(playerSync.playlistId) && TextUtils.isEmpty(currentHang().channel.playerSync.playlistId)) {
            // both playlist ids empty counts as the same playlist
            isplaylistId = true;
        }else if (null != playerSync && null != currentHang() && !TextUtils.isEmpty(playerSync.playlistId) && null != currentHang().channel &&null != currentHang().channel.playerSync &&  !TextUtils.isEmpty(currentHang().channel.playerSync.playlistId)) {
            if (playerSync.playlistId.equals(currentHang().channel.playerSync.playlistId)) {
                isplaylistId = true;
            }
        }

        return isplaylistId;
    }

    /**
     * A new orientation switches when it differs from the stored one or when no orientation is
     * stored. A sync without an orientation never switches.
     */
    private boolean doesContentOrientationNeedToSwitch(PlayerSync playerSync){
        boolean doesContentOrientationNeedToSwitch = false;
        if(null != playerSync && !TextUtils.isEmpty(playerSync.contentOrientation)) {
            if(null != currentHang() && null != currentHang().channel && null != currentHang().channel.playerSync && !TextUtils.isEmpty(currentHang().channel.playerSync.contentOrientation)) {
                if(!playerSync.contentOrientation.equals(currentHang().channel.playerSync.contentOrientation)) {
                    doesContentOrientationNeedToSwitch = true;
                }
            } else {
                doesContentOrientationNeedToSwitch = true;
            }
        }

       return doesContentOrientationNeedToSwitch;
    }

    // Compares a new player sync with the current one (content type, then playlist id, then content id) and switches accordingly.
    public  void checkPlayerSync(PlayerSync playerSync){
        AppLog.d("checkplayersync", "hm.checkplayersync() - ^^^^^^^^^^^^^^^^^^\n" + playerSync);

        if ((playerSync == null) || TextUtils.isEmpty(playerSync.contentType)){
            AppLog.e(TAG, "hm.checkplayersync() - not processing. either contentType is null or contentid is null");
            return;
        }

        //if currently playing stream is timeshifted. then dont do anything.

        if (isTimeShifted != null && isTimeShifted.isTimeShifted() && HangManager.getInstance().currentHang() != null && HangManager.getInstance().currentHang().channel != null && !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id) && !TextUtils.isEmpty(isTimeShifted.getMchannelid()) && HangManager.getInstance().currentHang().channel.id.equals(isTimeShifted.getMchannelid())){
            AppLog.d("timeshifted", "ignoring playersync. b/c timeshifted is true");
            return;
        }

        // Syncs are ignored unless hangState is HANGING, which stops stale heartbeat syncs after
        // leaving.
        if (!HangManager.hangState.equals(HangManager.HANGING)){
            return;
        }

        // Checks go from broad to narrow. Example: same type "welvanex", same playlist, same
        // content id, later start time → doSwitchContentId. A different playlist →
        // doSwitchPlaylistId regardless of content id.
        if (isContentTypeSame(playerSync)) {
            if (isPlaylistIdSame(playerSync)) {
                if (isContentIdSame(playerSync)) {
                    doAlwaysIfAllSame(playerSync);

                    // For Welvanex content with the same id, a strictly later virtual start time
                    // counts as a content switch.
                    if (isContentTypeWelvanex(playerSync)){
                        if (isVstNewer(playerSync)){
                            doSwitchContentId(playerSync);
                        }
                    }
                }else {
                    doSwitchContentId(playerSync);
                }
            }else {
                doSwitchPlaylistId(playerSync);
            }
        }else {
            doSwitchContentType(playerSync);
        }

        // Runs after the switch branches, so where they overwrote the stored sync the comparison
        // is against the new value.
        if (doesContentOrientationNeedToSwitch(playerSync)){
            if(null != playerSync ) {
                VideoViewManager.getInstance().setVerticalView( playerSync.contentOrientation.equals("portrait") ? true : false );
            }
        }
        AppLog.d("checkplayersync", "hm.checkplayersync() - ^^^^^^^^^^^^^^^^^^");
    }

    /**
     * Welvanex content with unchanged type, playlist and id needs nothing here. Vidgo and YouTube
     * players get the sync to stay aligned.
     */
    private void doAlwaysIfAllSame(PlayerSync playerSync){
        if (isContentTypeVidgo(playerSync)){
            if(null != mediaPlayer) {
                mediaPlayer.processPlayerSync(playerSync);
            }

        } else if (isContentTypeWelvanex(playerSync)){

        } else if (isContentTypeYoutube(playerSync)){
            if(null != mediaPlayer) {
                HangManager.getInstance().getMediaPlayer().processPlayerSync(playerSync);
            }

        }
    }

    /**
     * Vidgo and Welvanex change type by rejoining the hang, using the sync's playlistId as the
     * channel id. YouTube swaps the player locally instead.
     */
    private void doSwitchContentType(PlayerSync playerSync){
        if (isContentTypeVidgo(playerSync)){
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchContentType() -> vidgo. switching Channel");
            ChannelPresence.getInstance().stopStatusTracking();

            // The sync's playlistId becomes the channel id. Since the hang is unchanged, no leave
            // ping is sent before the join.
            switchChannel(playerSync.playlistId, currentHang().id, "");

        } else if (isContentTypeWelvanex(playerSync)){
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchContentType() -> welvanex. switching Channel");
            switchChannel(playerSync.playlistId, currentHang().id, "");

        } else if (isContentTypeYoutube(playerSync) && mHangContainer != null){

            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchContentType() -> youtube. switch playerfragment, player, and do setvideo");

            ChannelPresence.getInstance().stopStatusTracking();

            setMediaPlayer(new SyncYouTubeMediaPlayer(mHangContainer.getSyncMediaPlayerListener() ));

            /**
             * Send a broadcast so the UI can switch to the YouTube layout.
             */
            Intent i = new Intent(BROADCAST_SWITCH_TO_YOUTUBE_LAYOUT);
            // sendBroadcast returns false when no receiver is registered. The video is set and the
            // sync stored only when the layout switch was delivered.
            if ( LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i)){
                mediaPlayer.setVideo(playerSync);
                overwritePlayerSync(playerSync);

            }
        }

    }

    /**
     * Welvanex content changes are left to the UI receiver. The new sync is stored only if a receiver
     * got the broadcast, so it is offered again otherwise.
     */
    private void doSwitchContentId(PlayerSync playerSync){


        // Vidgo content changes are handed to the player. The stored sync is not overwritten here.
        if (isContentTypeVidgo(playerSync)){
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchContentId() -> vidgo.");

            if (mediaPlayer != null) {
                mediaPlayer.processPlayerSync(playerSync);
            }

        }else if (isContentTypeWelvanex(playerSync)) {
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchContentId() -> welvanex. do nothing");
            Intent i = new Intent(BROADCAST_CHECKPLAYERSYNC_VIDEOCHANGED);
            i.putExtra("presencevideochange_playerSync", playerSync);
            if (LocalBroadcastManager.getInstance(getInstance().getCurrentContext()).sendBroadcast(i)) {
                overwritePlayerSync(playerSync);
            }

        } else if (isContentTypeYoutube(playerSync)){
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchContentId() -> youtube. mediaPlayer.processPlayerSync()");
            if(null != mediaPlayer) {
                mediaPlayer.processPlayerSync(playerSync);
                overwritePlayerSync(playerSync);
            }
        }
    }

    /**
     * Vidgo and Welvanex playlist changes rejoin the hang on the new playlist as channel. YouTube
     * keeps playing.
     */
    private void doSwitchPlaylistId(PlayerSync playerSync){
        if (isContentTypeVidgo(playerSync)){
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchPlaylistId() -> vidgo. switchChannel()");
            // A friendly name is looked up only for the vidgo flavor and ids containing "-".
            // Otherwise null is sent.
            String friendlyName = HangManager.getInstance().ifVidgoHangGetFriendlyName(HangManager.getInstance().currentHang().id);
            switchChannel(playerSync.playlistId, currentHang().id, friendlyName);

        }else if (isContentTypeWelvanex(playerSync)) {
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchPlaylistId() -> welvanex. switchChannel()");
            switchChannel(playerSync.playlistId, currentHang().id, "");

        }else if (isContentTypeYoutube(playerSync)){
            AppLog.d("checkplayersync", "hm.checkplayersync() - doSwitchPlaylistId() -> youtube. do nothing");
        }
    }

    /**
     * Stores the sync in the current channel so later checks compare against it.
     */
    private void overwritePlayerSync(PlayerSync playerSync){
        if (currentHang() != null && currentHang().channel != null){
            currentHang().channel.playerSync = playerSync;
        }
    }

    public String ifVidgoHangGetFriendlyName(String hangid) {
        String friendlyName = null;
        if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo") && !TextUtils.isEmpty(hangid) && hangid.contains("-")) {
            friendlyName = TVGuideProvider.getFriendlyNameFromReference(hangid);
        }
        return friendlyName;
    }

    public void setCurrentHangCategoryIDonHangMenu(int i) {
        this.currentHangCategoryIDonHangMenu = i;
    }

    public int getCurrentHangCategoryIDonHangMenu() {
        return this.currentHangCategoryIDonHangMenu;
    }

    /**
     * YouTube is never vertical. Otherwise the stream flag (with a hang present) or a portrait
     * sync makes it vertical.
     */
    public boolean isVerticalVideo() {
        boolean isVertical = false;

        if(!HangManager.getInstance().isYouTubeVideo()) {
            AppLog.d(TAG, String.format("(isVerticalVideo) - mCurrentHang Null: %1$b, Channel null: %2$b, Playersync null: %3$b, isContentPortrait: %4$b", null != mCurrentHang, null != mCurrentHang && null != mCurrentHang.channel, null != mCurrentHang && null != mCurrentHang.channel && null != mCurrentHang.channel.playerSync, null != mCurrentHang && null != mCurrentHang.channel && null != mCurrentHang.channel.playerSync && mCurrentHang.channel.playerSync.isContentPortrait()));
            if(null != HangManager.VideoViewManager.getInstance()) {
                AppLog.d(TAG, "isVideoStreamVertical" + VideoViewManager.getInstance().getIsVideoStreamVertical());
            }
            if(null != mCurrentHang && null != HangManager.VideoViewManager.getInstance() && VideoViewManager.getInstance().getIsVideoStreamVertical()) {
                isVertical = true;
            } else if (null != mCurrentHang && null != mCurrentHang.channel && null != mCurrentHang.channel.playerSync && mCurrentHang.channel.playerSync.isContentPortrait()) {
                isVertical = true;
            }
        }

        return isVertical;
    }

    /**
     * Notifies when a hang appears or disappears compared with the snapshot, when the hang id
     * changes, or when the holder differs from the last one sent. With no hang before or after,
     * nothing is sent.
     */
    private void checkRemoteHolderChanged() {
        if ((null == mLastHangId && null != mCurrentHang) ||
                (null != mLastHangId && null == mCurrentHang)) {
            notifyRemoteHolderChanged();
        } else if (null != mLastHangId || null != mCurrentHang) {
            if (!mLastHangId.equals(mCurrentHang.id)) {
                notifyRemoteHolderChanged();
            } else {
                if (null == mLastRemoteHolder || !mLastRemoteHolder.equals(mCurrentHang.remoteHolder)) {
                    notifyRemoteHolderChanged();
                }
            }
        }
    }

    /**
     * Does nothing without a hang. The answer goes to RemoteRequestResponseDelegate.
     */
    public void requestRemote() {
        if(null != mCurrentHang) {
            String hangId = mCurrentHang.id;
            String sessionId = mCurrentHang.sessionId;
            AppLog.d(TAG, "(requestRemote): Starting request of remote for hang: " + mCurrentHang.id);
            ThorApiClient.getClient().create(HangsApi.class)
                    .requestRemote(hangId, sessionId)
                    .enqueue(new RemoteRequestResponseDelegate());

        }
    }

    public void releaseRemote() {
        if(null != mCurrentHang) {
            String hangId = mCurrentHang.id;
            String sessionId = mCurrentHang.sessionId;
            AppLog.d(TAG, "(releaseRemote): Starting request of remote or hang: " + mCurrentHang.id);
            ThorApiClient.getClient().create(HangsApi.class)
                    .releaseRemote(hangId, sessionId)
                    .enqueue(new RemoteReleaseResponseDelegate());
        }
    }

    /**
     * Success applies the returned holder. Errors and failures still notify, so listeners re-read
     * the current holder and can drop a pending state.
     */
    class RemoteRequestResponseDelegate implements Callback<HangsApi.RemoteResponse>{
        @Override
        public void onResponse(Call<HangsApi.RemoteResponse> call, Response<HangsApi.RemoteResponse> response) {
            if(response.isSuccessful()) {
                AppLog.d(TAG, "Remote response: Code: " + response.code());
                RemoteHolder holder = response.body().getRemoteHolder();
                AppLog.d(TAG, "Remote response: Remote owned by: " + holder);
                setCurrentRemoteHolder(holder);
            } else {
                AppLog.e(TAG, "Remote response: Error requesting/releasing remote. Return code: " + response.code() + ", Message: " + response.message());
                notifyRemoteHolderChanged();
            }
        }

        @Override
        public void onFailure(Call<HangsApi.RemoteResponse> call, Throwable t) {
            String message = "<null>";
            String cause = "<null>";
            if(null != t) {
                message = t.getMessage();
                if(null != t.getCause()) {
                    cause = t.getCause().getMessage();
                }
            }
            AppLog.e(TAG, "(Remote response: Error requesting/releasing remote. Message: " + message + ". Cause: " + cause);
            notifyRemoteHolderChanged();
        }
    }

    /**
     * After a release, only code 203 carries a holder. Other success codes set the holder to null.
     */
    class RemoteReleaseResponseDelegate implements Callback<HangsApi.RemoteResponse>{
        @Override
        public void onResponse(Call<HangsApi.RemoteResponse> call, Response<HangsApi.RemoteResponse> response) {
            int code = 0;
            if(response.isSuccessful()) {
                AppLog.d(TAG, "Remote response: Code: " + response.code());
                code = response.code();
                RemoteHolder holder = null;
                // any other success code means there is no holder
                if (code == 203) {
                    holder = response.body().getRemoteHolder();
                    AppLog.d(TAG, "Remote response: Remote owned by: " + holder);
                }
                setCurrentRemoteHolder(holder);
            } else {
                AppLog.e(TAG, "Remote response: Error requesting/releasing remote. Return code: " + response.code() + ", Message: " + response.message());
                notifyRemoteHolderChanged();
            }
        }

        @Override
        public void onFailure(Call<HangsApi.RemoteResponse> call, Throwable t) {
            String message = "<null>";
            String cause = "<null>";
            if(null != t) {
                message = t.getMessage();
                if(null != t.getCause()) {
                    cause = t.getCause().getMessage();
                }
            }
            AppLog.e(TAG, "(Remote response: Error requesting/releasing remote. Message: " + message + ". Cause: " + cause);
            notifyRemoteHolderChanged();
        }
    }

    /**
     * Disables every registered plugin first, then configures and enables only those named in the
     * app's plugin info list. A plugin missing from that list ends up disabled. Without registered
     * plugins it returns before touching the list.
     */
    public void configurePlugins(){
        List<HangPlugin> registeredPlugins = HangContext.getInstance().getHangPluginManager().getRegisteredPlugins();
        if(null == registeredPlugins || registeredPlugins.size() == 0) {
            AppLog.e(TAG, "(configurePlugins) - No plugins to initialize. Aborting.");
            return;
        }

        for(HangPlugin plugin: registeredPlugins) {
            boolean isYoutubePlugin = plugin instanceof YoutubeHangPlugin;

            HangContext.getInstance().getHangPluginManager().setEnablePlugin(plugin.getPluginID(), false);

        }

        ArrayList<AppInfo.PluginInfo> pluginInfoList = AppInfoProvider.getsAppInfoProvider().getPluginInfoList();
        AppLog.d(TAG, "(configureHangPlugins) - found " + pluginInfoList.size() + " plugins to configure");
        HangPlugin plugin;

        for(AppInfo.PluginInfo pluginInfo: pluginInfoList) {
            plugin = HangContext.getInstance().getHangPluginManager().getPlugin(pluginInfo.pluginID);

            if(null != plugin) {
                plugin.configure(pluginInfo.config);

                HangContext.getInstance().getHangPluginManager().setEnablePlugin(pluginInfo.pluginID, true);

            } else {
                AppLog.e(TAG, String.format("(configureHangPlugins): No plugin found with ID: %1$s", pluginInfo.pluginID));
            }
        }

    }

    public void setIsOpeningModal(boolean b){
        this.isOpeningModal = b;
    }

    public boolean getIsOpeningModal(){
        return this.isOpeningModal;
    }

    /**
     * Preference order: the last hang the user was on (memory, then preferences), then the app
     * info default, then the flavor's fixed hang.
     */
    public void switchToDefaultHang() {
        AppLog.d(TAG, "in switchToDefaultHang");
        if (!TextUtils.isEmpty(getLastHangIdUserWasOn())){
            AppLog.d("pathtohca","switchToDefaultHang() - goes to last hang if present");
            String lastHang = getLastHangIdUserWasOn();
            switchHang(lastHang, getFriendlyHangName_of_last_hangid_user_was_on(lastHang));
        }else {
            //if no last hang present and if preferred hang came in thru mobileapps call then go to that
            switchToDefaultHangButNotTheLastOne();
        }
    }

    /**
     * Uses the app info default hang when it is non-empty, otherwise the fixed id and name per
     * build flavor.
     */
    private void switchToDefaultHangButNotTheLastOne() {
        if (!TextUtils.isEmpty(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr())&&
                ! TextUtils.isEmpty(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr())){

            AppLog.d("pathtohca", "switchToDefaultHang() - if no last hang present and if preferred hang came in thru mobileapps call then go to that");

            switchHang(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr(), getDefaultAppProviderFriendlyHangNameToGoTo());

            //if nothing stored for last hang and nothing in mobile apps call, then go to hardcoded hang
        }else {
            AppLog.d("pathtohca", "switchToDefaultHang() - if nothing stored for last hang and nothing in mobile apps call, then go to hardcoded hang");
            switchHang(getInstance().getDefaultHangIdToGoTo(), getDefaultFriendlyHangNameToGoTo());

        }
    }

    /**
     * Returns the guide's friendly name for the app info default hang. Without that it returns the
     * welcomeToVidgo resource, or the literal text when no context is set.
     */
    public String getDefaultAppProviderFriendlyHangNameToGoTo() {
        if (TextUtils.isEmpty(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr())
                || TVGuideProvider.getStationFromReference(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr()) == null
                || TVGuideProvider.getStationIfExists(TVGuideProvider.getStationFromReference(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr())) == null
                || TextUtils.isEmpty(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr())){
            if (getCurrentContext() != null){
                return getCurrentContext().getString(R.string.welcomeToVidgo);
            }
        }else {
            String sourceId = TVGuideProvider.getStationFromReference(AppInfoProvider.getsAppInfoProvider().getDefaultHangStr());
            if (TVGuideProvider.getStationIfExists(sourceId) != null && !TextUtils.isEmpty(TVGuideProvider.getStationIfExists(sourceId).getFriendlyName()) ){
                return TVGuideProvider.getStationIfExists(sourceId).getFriendlyName();
            }else {
                if (getCurrentContext() != null) {
                    return getCurrentContext().getString(R.string.welcomeToVidgo);
                }
            }

        }
        // always return a value, even without a context

        if (getCurrentContext() != null){
            return getCurrentContext().getString(R.string.welcomeToVidgo);
        }else{
            return "Welcome to Vidgo";
        }
    }


    /**
     * The vidgo flavor has its own fixed id. Every other flavor returns "0".
     */
    public String getDefaultHangIdToGoTo() {
        if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo")) {
            return "76943-BEINSES";
        } else if (BuildConfig.FLAVOR.toLowerCase().contains("hip")) {
            return "0";
        } else {
            return "0";
        }
    }

    /**
     * Null outside the vidgo flavor, so those default joins send no friendly name.
     */
    public String getDefaultFriendlyHangNameToGoTo() {
        if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo")) {
            return "beIN Sports En Espa\u00f1ol";
        } else if (BuildConfig.FLAVOR.toLowerCase().contains("hip")) {
            return null;
        } else {
            return null;
        }
    }

    /**
     * Store the Hang Id that the user is going to hang.
     * This is likely the last hang id the user was in.
     * */
    public void storeHangIdInPreferences(String hangId, String friendlyHangName) {
        SharedPreferences.Editor editor = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit();
        editor.putString(LAST_HANGID_USER_WAS_ON, hangId);
        editor.putString(FRIENDLYHANGNAME_LAST_HANGID_USER_WAS_ON, friendlyHangName);
        // apply() writes in the background, and the in-memory preferences show the values at once.
        editor.apply();

    }


    public static String getHangState() {
        return hangState;
    }

    /**
     * Stores the state in the static field that checkPlayerSync, playEvent and the heartbeat
     * callbacks read.
     */
    public void setHangState(@HangState String state, boolean notifyListeners) {
        hangState = state;
    }

    /**
     * Source-only marker on setHangState's parameter. It lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HangState {}


    /**
     * Does nothing without a context.
     */
    public void onHangsListUpdated() {
        if(null != currentcontext) {
            Intent i = new Intent(HangManager.BROADCAST_HANGLISTUPDATED);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(i);
        }
    }

    public IHangsContainer getHangContainer() {
        return mHangContainer;
    }

    public void setHangContainer(IHangsContainer hangContainer) {
        this.mHangContainer = hangContainer;
    }

    private void logTheJoinCall(String hangId, String sessionId, String friendlyHangName, String channelId, boolean isSwitchingHang, boolean isSwitchingChannel){
        AppLog.d("hcaflow", "==========================================================");
        AppLog.d("hcaflow", "*****trying JoinCall to");
        AppLog.d("hcaflow", "*****hangid: " + hangId);
        AppLog.d("hcaflow", "*****sessionid: " + sessionId);
        AppLog.d("hcaflow", "*****channelId: " + channelId);
        AppLog.d("hcaflow", "*****isSwitchingHang: " + isSwitchingHang);
        AppLog.d("hcaflow", "*****isSwitchingChannel: " + isSwitchingChannel);
        AppLog.d("hcaflow", "==========================================================");
        AppLog.d("hcaflow", "==========================================================");

    }

    /**
     * displayValue is 0 for public hangs (see sendUserAndHangState). Only then, and only for a
     * numeric id, is the id put in the map.
     */
    private void reportHangChangeStats(int displayValue) {
        Map<String, String> parameterMap = new HashMap<>();
        if ( (0 == displayValue) && (null != currentHang()) && (!TextUtils.isEmpty(currentHang().id)) && (TextUtils.isDigitsOnly(currentHang().id)) ) {
            parameterMap.put("id",getInstance().currentHang().id);
        }
    }

    /**
     * Applies only to playlist ids containing "-". If the guide marks it paid while the user has
     * "FreeContentOnly", the local subscription becomes "PaidSubscriber" and a broadcast goes out.
     */
    private void isFreeUserNowPaid(String playlistId) {
        if (TextUtils.isEmpty(playlistId)){ return;}
        if (!playlistId.contains("-")){ return; }

        boolean isCurrentHangIdPaid =  (currentcontext != null && TVGuideProvider.getProvider(currentcontext) != null ? TVGuideProvider.getProvider(currentcontext).isReferencePaid(playlistId) : false);
        boolean isUserFreeAccess =  (AccountManager.getInstance() != null && AccountManager.getInstance().getCurrentUser() != null && !TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().subscriptionType)) ? (AccountManager.getInstance().getCurrentUser().subscriptionType.equalsIgnoreCase("FreeContentOnly")) : false;

        if (isCurrentHangIdPaid && isUserFreeAccess){
            AccountManager.getInstance().getCurrentUser().subscriptionType = "PaidSubscriber";
            Intent intent = new Intent(BROADCAST_SUBSCRIPTIONCHANGED_FREETOPAID);
            LocalBroadcastManager.getInstance(currentcontext).sendBroadcast(intent);
        }
    }


    /**
     * Lowercased contains test, so any content type containing "youtube" counts. This decides the
     * player branch in handle200.
     */
    public boolean isYouTubeVideo() {
        return (null != currentHang() &&
                null != currentHang().channel &&
                null != currentHang().channel.playerSync &&
                !TextUtils.isEmpty(currentHang().channel.playerSync.contentType) &&
                currentHang().channel.playerSync.contentType.toLowerCase().contains("youtube"));
    }

    /**
     * Same rule for "vidgo", checked after YouTube in handle200.
     */
    public boolean isVidgoVideo() {
        return (null != currentHang() &&
                null != currentHang().channel &&
                null != currentHang().channel.playerSync &&
                !TextUtils.isEmpty(currentHang().channel.playerSync.contentType) &&
                currentHang().channel.playerSync.contentType.toLowerCase().contains("vidgo"));
    }
}
