/*
 * Declares a Fragment that implements a long list of listener and callback interfaces, so it can
 * be passed as the receiver to account, presence, hang-manager, plugin and child-fragment sources.
 * Its state is made of constants, used as argument keys, action names and request codes, plus
 * fields holding managers, view models, child fragments, a view binding and UI flags. Most fields
 * are package-private or protected, so classes in the same package and subclasses can read and
 * change them directly. Their state is therefore shared with those classes, not kept behind
 * methods.
 */
package com.welvanex.hangtime.fragment.main.concert;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Rational;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerBroadcastProvider;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerBroadcastReceiverDelegate;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerWallStatusUtil;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.adapter.SelectionScreenFragmentPagerAdapter;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.cast.CastHandlerImpl;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.dialog.WelvanexDialog;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragmentGamified;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.AvatarsFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.main.WelvanexMediaPlayerFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.misc.ReferAFriendFragment;
import com.welvanex.hangtime.fragment.redeem.PointsHistoryFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.analytics.AnalyticsAgent;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.HangManagementSelectionViewModel;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.VideoToSwitch;
import com.welvanex.hangtime.model.YoutubeVideoToSwitch;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.player.BaseMediaPlayer;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.player.VidgoMediaPlayer;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.plugins.youtube.api.YoutubeMediaProvider;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeStatusCallback;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangStyleProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.MonikerProvider;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.receiver.PipMediaReceiver;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.util.KeyboardSizeChangeListener;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.api.models.Event;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;
import com.welvanex.vidgo.fragments.player.VidgoMediaPlayerFragment;
import com.welvanex.vidgo.services.LocationUpdatesService;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The class is concrete, so it has to implement every abstract method of each listed interface.
 * Adding an interface here means adding its methods to this class.
 */
/**
 * A single instance serves as the listener for every interface below, so any of these callbacks
 * may touch the same fields.
 */
/**
 * Implements one listener interface per collaborator, so managers and hosted child fragments can
 * all call straight back into this single object.
 */
/**
 * Implements the callback interfaces of the child fragments, dialogs and managers it works with,
 * so all of them report back through this one object.
 */
/**
 * Implements the listener interfaces of its child fragments, dialogs, the hang manager, the
 * account manager and channel presence, so each of those calls back into this one fragment instead
 * of into the activity.
 */
public class HangContainerFragment extends Fragment implements
        AvatarsFragment.Callbacks,
        IHangsContainer, HangContextActivity, AccountManager.OnSessionChangedListener,
        ChannelPresence.OnChannelUpdateListener, AccountManager.OnCurrentUserChangedListener,
        HangManager.OnRemoteChangeListener, ColoredBorderBaseDialogFragment.Callbacks, HangManager.VideoViewChangeListener,HangsProvider.HangConsumer, JumbotronFragment.Callbacks,
        HangPluginListener,
        InAppLeaderboardFragment.InAppLeaderboardFragmentListener, UserFragment.UserFragmentListener,
        HangManagementTabsFragment.HangManagementTabsFragmentListener, ProfileFragment.ProfileFragmentListener,
        HangSettingsFragment.HangSettingsFragmentListener, FriendsFragment.FriendsFragmentListener, SelectYoutubeCallback,
        AchievementFragment.AchievementFragmentListener, RedeemPointsFragment.RedeemPointsListener {

    private static final int REQUEST_ACTION_DIALOG = 3;

    // Saved state
    public static final String BUNDLE_LOKI_STATE = "loki_state";

    // Fragment arguments
    public static final String EXTRA_INITIAL_HANG_ID = "extra_container_initial_hang_id";
    /**
     * Argument keys must stay distinct. A Bundle holds one value per key, so a repeated key would
     * silently replace the earlier argument.
     */
    public static final String EXTRA_INITIAL_HANG_FRIENDLYNAME = "extra_container_initial_hang_friendlyname";
    public static final String EXTRA_INITIAL_CHANNEL_ID = "extra_container_initial_channel_id";
    public static final String EXTRA_POSTJOIN_ACTION = "extra_postjoin_action";
    public static final String EXTRA_PRIVATE_OWNER = "extra_container_private_owner";
    public static final String EXTRA_SHAREAPP = "extra_shareapp";
    public static final String EXTRA_INJECT_JS = "extra_inject_js";
    public static final String EXTRA_INITIAL_HANG = "extra_container_initial_hang";
    public static final String EXTRA_HANGENTRYTYPE = "extra_hangentrytype";
    public static final String EXTRA_REQUEST_FULLSCREEN = "extra_request_fullscreen";

    /**
     * These action names are compared as plain strings. Changing a value breaks any caller that
     * passes the old text, and the constant names do not have to match their values.
     */
    public static final String OPEN_LOOKBACK_VIDEO_ACTION = "open_lookback_future_action";
    public static final String OPEN_YOUTUBE_VIDEO_ACTION = "open_youtube_future_action";
    public static final String OPEN_FANVIDEOCHALLENGE = "openfanvideochallenge";
    public static final int REQUEST_GUIDE = 1840;

    public static final String EXTRA_JOINHANGPARAMS = "extra_container_join_hang_params";
    public static final String FP_SWITCH_CHANNEL_ID = "fp_switch_channel_id";

    public static final int REQUEST_PLUGIN_UGC_PICK_IMAGE = 2000;
    public static final int REQUEST_PLUGIN_UGC_CROP_IMAGE = 2001;
    /**
     * This shares the value 2000 with REQUEST_PLUGIN_UGC_PICK_IMAGE. Android delivers permission
     * results and activity results through separate callbacks, so equal codes only stay apart
     * while each callback checks its own set.
     */
    public static final int REQUEST_PERMISSION_UGC_READ_EXTERNAL_STORAGE = 2000;

    public static final String FROM_ORIENTATION_CHANGE = "fromOrientationChange";


    /**
     * Log tag passed to every AppLog call in this class.
     */
    /**
     * Log tag shared by the lifecycle logging in this fragment.
     */
    /**
     * Log tag used by most callbacks in this class.
     */
	/**
	 * Log tag for most AppLog calls here; other calls use the "hcaflow", "liveindicator" and
	 * "useranimation" tags.
	 */
    /**
     * Log tag shared by every callback in this class, including the nested listener objects.
     */
    protected static final String TAG = HangContainerFragment.class.getSimpleName();

    public final static String ENTERING_ACTIVITY_AGAIN = "enteringActivityAgain";
    /**
     * Zero-based tab positions: the public tab comes first and the private tab second.
     */
    private static final int TAB_PUBLIC_HANG = 0;
    private static final int TAB_PRIVATE_HANG = 1;
    // Hang plugin requests
    public static final String ARG_PLUGIN_ID = "plugin_id";
    public static final String ARG_PLUGIN_REQUEST_CODE = "plugin_request_code";
    public static final int REQUEST_PLAY = 1;
    public static final int REQUEST_PAUSE = 2;
    public static final int REQUEST_INFO = 3;
    public static final int REQUEST_SHARE_HANG_LINK = 1042;
    public static final int REQUEST_VALIDATE_TICKET = 1739;
    public static final int REQUEST_MODAL = 1839;
    private static final int REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE = 8365;

    public static final int CONTROL_TYPE_PLAY = 1;
    public static final int CONTROL_TYPE_PAUSE = 2;
    /**
     * A fraction below one. Multiplying a width of 1000 pixels by it gives 930, leaving 70 pixels.
     */
    public static final double SIDE_NAVIGATION_SCREEN_RATIO = 0.93;
    public static final int MAX_HANG_NAME_LEN = 18;
    /**
     * 2 * 60 * 1000 evaluates to 120000. The L suffix makes the product a long, matching the long
     * type of mLastUserUpdate.
     */
    public static final long USER_UPDATE_TIMEOUT = 2 * 60 * 1000L;

    public static final int REQUEST_CODE_GOTO_HANG_YOUTUBE  = 1;

    private static final int REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE = 1;

    private static final int REQUEST_CREATE_PRIVATE_HANG = 2;

    public static final int RESULT_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE = 5;

    public static final int RESULT_YT_VIDEO = 4;

    /**
     * Value returned by isLandscape() to callers of the container interface.
     */
    /**
     * When true, onPluginListChanged returns at once and leaves the floating buttons unchanged.
     */
    /**
     * Set by the two layout methods; while true, occupancy text updates and avatar fragment
     * creation are skipped.
     */
    @SuppressWarnings("WeakerAccess")
    protected boolean isLandscape;

    /**
     * Tracks the slide-in menu state and changes only in onShowMenu.
     */
    /**
     * When true, doLandscapeLayout closes the menu through the view model callbacks before going
     * full screen.
     */
    /**
     * Together with isSlideInAvatarViewOpen, this blocks the remote-holder dialog while either
     * slide-in view is open.
     */
    boolean isSlideInMenuOpen;
    /**
     * Mirrors whether the avatars drawer is open, so a repeated open or close request only logs
     * instead of animating the drawer again.
     */
    /**
     * While true, a back press closes the slide-in avatars view through onShowAvatars(false).
     */
    /**
     * Read by the delayed tasks in initiateAvatarPanelSlideIn_whenNewHangJoined to decide whether
     * to open or close the avatar panel.
     */
    @SuppressWarnings("WeakerAccess")
	/**
	 * Indicates whether the SlideInAvatarView is currently visible with avatar thumbnails.
	 */
    protected boolean isSlideInAvatarViewOpen;

    /**
     * Starts false. While false, the cellular warning and the no-network dialog below are never
     * shown.
     */
    /**
     * Gates the location rationale dialog; when false, requestGeoLocationAccessPermissions shows
     * nothing and requests nothing.
     */
    /**
     * True from onStart until onStop. The ticket-failure toast in onActivityResult shows only
     * while this is true.
     */
    /**
     * Gates removing or showing the player fragment in stopPlayer, showPlayer and
     * restoreWelvanexPlayer; when false, those methods leave the child fragment manager untouched.
     */
	/**
	 * Must be true, along with a non-finishing activity, for onNoNetworkConnection to show its
	 * dialog.
	 */
    boolean mIsCurrentActivity;

    boolean mPipResetRightFab;
    /**
     * Set only when hideNonPipUI hid a button that was visible, so showNonPipUI restores that
     * button and leaves alone one that was already hidden.
     */
    boolean mPipResetLeftFab;

    ChannelPresence mChannelPresents = ChannelPresence.getInstance();

    AccountManager mAccountManager = AccountManager.getInstance();

    HangManagementSelectionViewModel mHangManagementSelectionViewModel;

    SelectionScreenFragmentPagerAdapter mSelectionScreenFragmentPagerAdapter;

    /**
     * Used to look up the youtube plugin when a video completes.
     */
    HangContext mHangContext = HangContext.getInstance();

    HangManager mHangManager = HangManager.getInstance();

    /**
     * Told to raise the local light-stick count on every light-stick tap, before any animation
     * starts.
     */
    /**
     * Torn down at the end of every onStop.
     */
    HangsContainerWallStatusUtil hangsContainerWallStatusUtil;

    /**
     * Initialised in onStart when receivers are not registered, and torn down in every onStop.
     */
	/**
	 * Given this fragment as its container in onCreateView.
	 */
    HangsContainerBroadcastReceiverDelegate hangsContainerBroadcastReceiverDelegate = new HangsContainerBroadcastReceiverDelegate(new HangsContainerBroadcastProvider());

    /**
     * onStart initialises the broadcast receiver delegate only while this is false.
     */
	/**
	 * Records the registration state reported through setIsRegistered.
	 */
    protected boolean isReceiversRegistered;
	/**
	 * Cleared whenever the avatar drawer reports that it has closed.
	 */
    private boolean isSlideInAvatarViewClosing;
    private  String mInitialHangsFriendlyName;

    /**
     * Being static, this flag is shared by every instance of the fragment. It keeps its value when
     * the fragment is recreated in the same process, unlike the instance fields.
     */
    /**
     * Static, so it is shared by every instance: the intent extras are read by the first
     * onStartHang that finds the user hanging, and later instances skip them.
     */
    private static boolean intentExtrasProcessed;
    /**
     * View binding for the container layout; every view access goes through it, and
     * collapseHangContainerFragment checks it for null before using it.
     */
    /**
     * Null after onDestroyView, so binding calls must happen only while the view exists.
     */
	/**
	 * Layout binding created in onCreateView; every view access in this class goes through it, and
	 * the delayed background task checks it for null before use.
	 */
    private FragmentHangContainerMlBinding binding;
    /**
     * Volatile makes a write from one thread visible to reads on other threads. Without it, a
     * thread could keep acting on a stale value.
     */
    /**
     * Cleared on the UI thread in onStreamChanged. Volatile, so a read from another thread sees
     * that write.
     */
    /**
     * Read in processVideoChanged; while true, incoming Welvanex sync messages are ignored. Volatile
     * so a write made on another thread is seen by the callback thread.
     */
    volatile boolean callingNetworkForVideo;
    /**
     * Plugin whose fragment showControlArea last placed in the control area; it is assigned only
     * after the fragment transaction and the bottom-sheet setup have run.
     */
    /**
     * Non-null while a plugin occupies the control area. A back press removes it and counts as
     * handled.
     */
    /**
     * Read after the keyboard hides: if this plugin reports it is the top-most view, the bottom
     * nav bar stays hidden.
     */
    /**
     * Plugin whose view sits in the control area; reset to null whenever removeControlArea empties
     * that area.
     */
    private HangPlugin currentHangPluginInControlArea;
    /**
     * Like the other object fields here, this is null until something assigns it. Code that reads
     * it earlier must handle null.
     */
    /**
     * Modal fragments are kept here in order; doLandscapeLayout empties it by calling
     * removeLastFragment until the size reaches zero, so that method must shrink this list or the
     * loop never ends.
     */
    /**
     * Stack of the modal fragments added through addFragment: created on the first add, and the
     * last element is the modal on top. A null list and an empty list both mean no modal is open.
     */
    private ArrayList<Fragment> fragmentsInModal;
    private HangManagementTabsFragment hangManagementTabsfragment;
    /**
     * Reset to false whenever the avatars panel closes.
     */
    /**
     * The shown code only ever sets this to true, in onUserInteractedWithAvatarsPanel.
     */
    /**
     * If true, the automatic close three seconds after joining a hang is skipped.
     */
	/**
	 * Whether the user has interacted with the Avatars Panel on join hang; reset when the panel closes.
	 */
    boolean hasUserInteractedWithAvatarsPanelOnJoinHang;
    private HomeActivity homeActivity;
    /**
     * Checked by collapseHangContainerFragment so that the collapse button is not clicked again
     * while the container is already collapsed.
     */
    /**
     * Returned by isHangContainerFragmentCollapsed; when true, onUserLeaveHint builds the
     * picture-in-picture parameters but does not enter that mode.
     */
	/**
	 * Set to true when the video MotionLayout completes at progress 1, and to false when it
	 * completes anywhere else while a media player exists.
	 */
    private boolean isCollapsed;
    /**
     * Each flag is true from the start to the end of its stick's animation; the tap handler reads
     * only the first one to choose which view to animate.
     */
    private boolean isFirstLightStickAnimStarted;
    /**
     * Set on every portrait layout and never cleared in this code, so the rebuild block in
     * doPortraitLayout runs at most once per instance.
     */
    private boolean isInitForPortrait;
    private boolean isSecondLightStickAnimStarted;
    /**
     * The field has the same name as its type. Where the simple name could mean either, Java reads
     * it as this field, so static members of the type must be reached through the fully qualified
     * name.
     */
    private joinHangParams joinHangParams;
    /**
     * Cleared in onPause and set up again by setupKeyboardWatcher in onStart.
     */
    private KeyboardSizeChangeListener keyboardSizeChangeListener;
    private ActionPaletteFragment mActionPaletteFragment;
    AvatarsFragment mHangAvatarsFragment;
    /**
     * onCurrentUserUpdate calls setUser on this without a null check, so it must be created before
     * current-user updates arrive. The profile result case rebinds it to the layout.
     */
    protected HangsContainerViewModel mHangsContainerViewModel;
    /**
     * Filled from the intent extras in onStartHang and passed to the hang info requests.
     */
    private String mInitialHangId;
    /**
     * Set to true only at the end of onCreateHang, after the hang fragment and player have been
     * set up.
     */
    /**
     * Gates onUserLeaveHint: picture-in-picture is only attempted when this is true.
     */
    private boolean mIsHangCreated;
    /**
     * Holds only the dialog most recently created by displayRemoteDialog; each new dialog replaces
     * the reference.
     */
    private WelvanexDialog mWelvanexDialog;
    /**
     * Receives tosses and interaction-type switches; every use here first checks that it is
     * non-null and added, and onResume calls onCreateHang when hanging while it is still null.
     */
    /**
     * Child HangFragment kept under the tag "hang_fragment" in frame_for_hangfragment. After an
     * orientation change onStart reloads it from the child fragment manager instead of creating a
     * new one.
     */
    /**
     * Jumbotron and local-player calls go through this fragment only when it is non-null, and for
     * the jumbotron only when it is also added.
     */
    /**
     * Child fragment placed in frame_for_hangfragment under the tag "hang_fragment". While it is
     * null, onStartHang rebuilds it through onCreateHang instead of only restoring the player.
     */
    @SuppressWarnings("WeakerAccess")
    protected HangFragment mPublicHangFragment;
    /**
     * Because it is final, this must be assigned exactly once during construction and cannot
     * change afterwards. The same holds for mIsLoki, mSyncMediaPlayerListener and mFragmentParams.
     */
    private final boolean joinHangParamsIntentProcessed;
    /**
     * Disposed and nulled first in onDestroy, so a second destroy skips it.
     */
    private CastHandler mCastHandler;
    /**
     * One-shot suppression for the sync notification chip. While true, the next sync-related
     * callback shows nothing and resets it to false, so only later events show the chip. The
     * constructor starts it as true, so the first such event after creation is always silent.
     */
    /**
     * Set true by onStop when the activity is only changing configuration, and false on a real
     * stop.
     */
    boolean mShouldNotShowToast;
    /**
     * Updated after each keyboard callback has run, so it holds the new state only once the layout
     * changes are done.
     */
    private boolean mIsKeyboardShown;
    private final boolean mIsLoki;
    /**
     * Read in onStart to choose the orientation-reuse branch. onStop resets it to false, so that
     * branch runs at most once after the flag is set.
     */
    /**
     * Cleared at the end of restoreWelvanexPlayer once the player has been restored or cleaned up.
     */
	/**
	 * Restored from the saved-state key "fromOrientationChange", false when the key is absent.
	 */
    private boolean fromOrientationChange;
    /**
     * Reset to false in onDestroy together with fromOrientationChange.
     */
    private boolean mAddedUpdateListener;
	/**
	 * Restored from "enteringActivityAgain"; when true it stops a friend action from the intent
	 * from reopening notifications.
	 */
    private boolean entering_activity_again;
    /**
     * Compared against the current time in onShowMenu. Starting at 0 means the first menu opening
     * always exceeds the two-minute threshold and refreshes the user.
     */
    /**
     * Wall-clock milliseconds of the last non-null current-user update.
     */
    long mLastUserUpdate;
    /**
     * Holds the time the cellular warning was last shown and is passed to
     * hasOneHourElapsedSinceLastCellularPopupShown, which throttles the next warning.
     */
    long timeWhenLastCellularPopupShown;
    /**
     * Attached to the media player in every onStart. onStop detaches it on a real stop, so
     * playback callbacks reach this fragment only while it is started.
     */
    /**
     * Passed to every media player built here, so each player type reports sync events to the same
     * listener.
     */
    /**
     * Listener handed out through getSyncMediaPlayerListener; it is final, so the same instance is
     * returned on every call.
     */
    /**
     * Receives player events. The handlers can run off the UI thread, so every view change is
     * posted through runOnUiThread after an attachment check.
     */
    private final SyncMediaPlayerListener mSyncMediaPlayerListener = new SyncMediaPlayerListener() {
        @Override
        public void onVideoCompleted() {
            AppLog.d(TAG, "(onVideoCompleted) - " + this + ", hang: " + mPublicHangFragment);

            // Do not continue if there is no hang fragment
            if (mPublicHangFragment == null || !mPublicHangFragment.isAdded()) {
                return;
            }

            // The plugin is looked up and cast before the ownership checks, but it is only used in
            // the branch where the current user owns the remote.
            YoutubeHangPlugin youtubeHangPlugin = (YoutubeHangPlugin) mHangContext.getHangPluginManager().getPlugin("youtube");

            RemoteHolder currentRemoteHolder = mHangManager.getCurrentRemoteHolder();
            if (currentRemoteHolder != null) {
                // Only the user whose id matches the remote holder advances to the next video;
                // every other participant returns and waits for the owner's change to sync to
                // them.
                if (mAccountManager.isCurrentUserId(currentRemoteHolder.userId)) {
                    // When the owner's active player is not the YouTube player, completion does
                    // nothing here.
                    if (!(mHangManager.getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
                        return; // not youtube
                    }

                    AppLog.d(TAG, "onCompleted() - Youtube video completed. Playing next");
                    SelectYoutubeStatusCallback statusCallback = youtubeHangPlugin.getYoutubeStatusCallback();
                    // The status callback is optional; with none registered, completion just ends
                    // without advancing.
                    if (statusCallback != null) {
                        statusCallback.onCompleted();
                    }
                } else {
                    AppLog.d(TAG, "(onCompleted) - User does not own remote. Waiting for owner to change to next video.");
                    return;
                }
            } else {
                AppLog.e(TAG, "(onCompleted) - Unexpected state. No remote object.");
            }
        }

        @Override
        public void onVideoUnavailable() {
            AppLog.d(TAG, "onVideoUnavailable()");

            // Only non-YouTube videos get the unavailable slate (passed false) and a player stop;
            // an unavailable YouTube video leaves the player alone.
            if (!mHangManager.isYouTubeVideo()) {
                showSlates(false);
                stopPlayer();
            }
        }

        @Override
        public void onStreamChanging(String streamId) {
            AppLog.d(TAG, "onStreamChanging()");
            // Guards getActivity() below, since stream events can arrive after the fragment has
            // been detached.
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, "onStreamChanging - " + streamId);

            // The chip is a view in the binding, so it must be updated on the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                        binding.hangNotifChip.setText(getString(R.string.sync_is_syncing));
                        // The chip pops for 1500 ms.
                        LayoutUtil.popView(binding.hangNotifChip, 1500);
                    } else {
                        mShouldNotShowToast = false;
                    }
                }
            });
        }

        @Override
        public void onStreamChanged() {
            AppLog.d(TAG, "onStreamChanged()");
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, String.format("onStreamChanged"));
            getActivity().runOnUiThread(() -> {

                // The new stream has arrived, so the pending-network flag is cleared before the
                // indicator and orientation are refreshed.
                callingNetworkForVideo = false;

                AppLog.d("liveindicator","onStreamChanged() -> showLiveIndicatorIfVideoIsLive()");
                showLiveIndicatorIfVideoIsLive();

                AppLog.d(TAG, String.format("(onStreamChanged) - Setting view to video orientation. Calling setVerticalView. HangManager.isVerticalVideo: %1$b", mHangManager.isVerticalVideo()));
                // Switches the video view to vertical or horizontal based on what the hang manager
                // reports for the new stream.
                HangManager.VideoViewManager.getInstance().setVerticalView(mHangManager.isVerticalVideo());
                listallfragments();
            });
        }

        @Override
        public void onRemoteHolderPause() {

        }

        @Override
        public void onRemoteHolderPlay() {

        }

        @Override
        public void onSyncedVideo(boolean live) {
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, "(onSyncedVideo) - %1$s, hang: %2$s", this, mPublicHangFragment);

            if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
                // The live flag is forwarded only to an attached hang fragment.
                mPublicHangFragment.onSyncedVideo(live);
            }

            AppLog.d(TAG, String.format("(onSyncedVideo) - Setting view to video orientation. Calling setVerticalView. HangManager.isVerticalVideo: %1$b", mHangManager.isVerticalVideo()));
            // Unlike the indicator and slate updates, this orientation call runs on the calling
            // thread rather than inside the posted lambda.
            HangManager.VideoViewManager.getInstance().setVerticalView(mHangManager.isVerticalVideo());

            getActivity().runOnUiThread(() -> {
                showLiveIndicatorIfVideoIsLive();
                listallfragments();
                hideSlates();
            });
        }

        @Override
        public void onPlayingFromCellularNetwork() {
            AppLog.d(TAG, "onPlayingFromCellularNetwork()");

            if (getActivity() == null || !isAdded()) {
                return;
            }

            // The warning needs three things: an activity that is not finishing, this screen
            // marked current, and an active hang.
            if (getActivity().isFinishing() || !mIsCurrentActivity || !mHangManager.isHanging()) {
                AppLog.d("hcaflow", "not showing cellular popup. activity not active");
                return;
            }

            // Throttles the warning against the last time it was shown.
            if (!hasOneHourElapsedSinceLastCellularPopupShown(timeWhenLastCellularPopupShown)) {
                AppLog.d("hcaflow", "not showing cellular popup. not one hour yet");
                return;
            }

            AppLog.d("hcaflow", "showing cellular popup.");
            // An OK-only dialog; the two null arguments leave out any second button or extra
            // option.
            ColoredBorderBaseDialogFragment.newInstance(getResources().getString(R.string.welvanex_sdk_warning_onMobileNetworkTitle),
                    getResources().getString(R.string.welvanex_sdk_warning_onMobileNetworkMessage),
                    getResources().getString(R.string.welvanex_sdk_ok), null, null)
                    .show(getChildFragmentManager(), "cellularnetworkdialog");

            // The timestamp is recorded only after the dialog has actually been shown, so a
            // suppressed call does not restart the throttle window.
            timeWhenLastCellularPopupShown = System.currentTimeMillis();
        }

        @Override
        public void onPlayerUpdateState(int playWhenReady) {
            AppLog.d(TAG, "onPlayerUpdateState: " + playWhenReady);

            // Value 1 shows the pause icon with arguments 2, 2, and value 2 shows the play icon
            // with arguments 1, 1. Any other value leaves the picture-in-picture actions
            // unchanged.
            switch (playWhenReady) {
                case 1:
                    updatePictureInPictureActions(R.drawable.ic_pause_24dp,
                            "",  CONTROL_TYPE_PAUSE, 2);
                    break;

                case 2:
                    updatePictureInPictureActions(R.drawable.ic_play_arrow_24dp,
                            "",  CONTROL_TYPE_PLAY, 1);
                    break;
            }
        }

        @Override
        public void onVideoOutOfRegion() {
            AppLog.d(TAG, "onVideoOutOfRegion()");

            // Unlike onVideoUnavailable, this shows the slate with true and stops the player for
            // every video type.
            showSlates(true);
            stopPlayer();
        }

        @Override
        public void onVideoPaused() {

        }

        @Override
        public void onNoNetworkConnection() {
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.e("hcaflow", "ON NO NETWORK CONNECTION!!");

            // The dialog appears only while the activity is not finishing and this screen is
            // marked current.
            if (!getActivity().isFinishing() && mIsCurrentActivity) {
                // The themed wrapper applies MyAlertDialogTheme to the dialog without changing the
                // activity's theme.
                new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogTheme))
                        .setTitle(R.string.welvanex_sdk_warning_noNetworkConnectionTitle)
                        .setMessage(R.string.welvanex_sdk_warning_noNetworkConnectionMessage)
                        .setCancelable(false)
                        .setPositiveButton(R.string.welvanex_sdk_ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Dismissing also tells the hang manager that the
                                        // no-network dialog has already been shown. The
                                        // non-cancelable dialog means this OK button is the only
                                        // way to reach that call.
                                        if (dialog != null && !getActivity().isDestroyed()) {
                                            dialog.dismiss();
                                            mHangManager.setNoNetworkConnectionDialogAlreadyShown(true);
                                        }
                                    }
                                }).show();
            }
        }

        @Override
        public void onFailover(String failoverUserId) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

            AppLog.d(TAG, "onIsPlayingChanged()");
            if (getActivity() == null || !isAdded()) {
                return;
            }
            getActivity().runOnUiThread(() -> {
                // The syncing or paused message goes only to non-owners. An owner with the feature
                // enabled and suppression off sees nothing, and the flag stays unchanged.
                if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                    if (!mHangManager.isCurrentOwner()) {
                        // isPlaying picks the text: true shows the syncing string, false shows the
                        // paused string.
                        binding.hangNotifChip.setText(getString(isPlaying ? R.string.sync_is_syncing : R.string.sync_is_paused));
                        LayoutUtil.popView(binding.hangNotifChip, 1500);
                    }
                } else {
                    mShouldNotShowToast = false;
                }
            });
        }

        @Override
        public void onPlayerSyncing(String playerSyncId) {
            AppLog.d(TAG, "onPlayerSyncing()");
            if (getActivity() == null || !isAdded()) {
                return;
            }

            AppLog.d(TAG, "onPlayerSyncing - " + playerSyncId);


            getActivity().runOnUiThread(() -> {

                // Same one-shot suppression pattern as onStreamChanging, here for player sync ids.
                if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                    binding.hangNotifChip.setText(getString(R.string.sync_is_syncing));
                    LayoutUtil.popView(binding.hangNotifChip, 1500);
                } else {
                    mShouldNotShowToast = false;
                }
            });
        }

        @Override
        public void onUiVisibilityChanged(int visibility) {
            AppLog.d(TAG, "onUiVisibilityChanged()");
        }

        @Override
        public void onPlayerWontSync() {
            AppLog.d(TAG, "onPlayerWontSync()");
            if (getActivity() == null || !isAdded()) {
                return;
            }

            getActivity().runOnUiThread(() -> {
                // Same pattern again, but the chip stays up for 3500 ms instead of 1500.
                if (!mShouldNotShowToast && FeatureUtil.isShowSynchingYourStreamMessage()) {
                    binding.hangNotifChip.setText(getString(R.string.sync_is_syncing));
                    LayoutUtil.popView(binding.hangNotifChip, 3500);
                } else {
                    mShouldNotShowToast = false;
                }
            });
        }
    };
    /**
     * Final fixes only the reference to the map. Entries can still be added, replaced or removed
     * through it.
     */
    /**
     * Read by getSwitchToChannel under the key "fp_switch_channel_id".
     */
    private final Map<String, Object> mFragmentParams = new HashMap<>();
    private PipMediaReceiver mPipmediaReceiver = null;
    /**
     * Must be non-null before showSelectionScreen(0) runs, because that path calls onRefresh(true)
     * on it without a check.
     */
    /**
     * Callbacks from the container view model that open and close the menu and the avatars drawer
     * and trigger tab refreshes.
     */
    HangsContainerViewModel.Callbacks mListenersProviderHangsContainerViewModelCallbacks = new HangsContainerViewModel.Callbacks() {
        @Override
        public void onShowMenu(boolean show) {
            AppLog.d(TAG, "onShowMenu()");

            if (show) {
                // 120000 ms is two minutes. The user is re-fetched from the API only when more
                // than that has passed since mLastUserUpdate, for example 130000 ms after it, but
                // not 60000 ms after.
                if (System.currentTimeMillis() - mLastUserUpdate > USER_UPDATE_TIMEOUT) {
                    mAccountManager.updateUserFromApi();
                }
                if (!isSlideInMenuOpen) {
                    isSlideInMenuOpen = true;
                }
            } else {
                if (isSlideInMenuOpen) {
                    isSlideInMenuOpen = false;
                }
            }

        }

        @Override
        public void onShowAvatars(boolean showAvatars) {
            AppLog.d(TAG, "onShowAvatars()");

            // Avatar changes are ignored when the fragment is detached or the user is not in a
            // hang.
            if (getActivity() == null || !isAdded() || !mHangManager.isHanging()) {
                return;
            }

            if (showAvatars) {
                // A hang with more than 30 active users gets a full-house toast and no drawer.
                // With activeCount 31 the toast shows; with 30 the drawer opens.
                if (mHangManager.currentHang() != null && mHangManager.currentHang().activeCount > 30) {
                    // FULL HOUSE
                    AndroidUtils.makeAndShowToast(getActivity(), R.string.slidein_fullhouse, Toast.LENGTH_LONG);
                } else {
                    // An attached avatars fragment is refreshed in place; otherwise a new one is
                    // created and set up before the drawer opens.
                    if (mHangAvatarsFragment != null && mHangAvatarsFragment.isAdded()) {
                        mHangAvatarsFragment.refreshAvatars();
                    } else {
                        // Avatars fragment needs to be re-created
                        createAndSetupHangAvatarsFragment();
                    }

                    if (!isSlideInAvatarViewOpen) {
                        isSlideInAvatarViewOpen = true;
                        binding.drawerContainer.openDrawer(binding.slideinAvatarView, true);
                    } else {
                        AppLog.d(TAG, "(onShowAvatars) - Panel already showing.");
                    }
                }
            } else {
                // Closing resets the interaction flag together with the open flag, so the next
                // join starts without recorded interaction.
                if (isSlideInAvatarViewOpen) {
                    isSlideInAvatarViewOpen = false;
                    AppLog.d("useranimation","hasUserInteractedWithAvatarsPanelOnJoinHang = false");
                    hasUserInteractedWithAvatarsPanelOnJoinHang = false;
                    binding.drawerContainer.closeDrawer(binding.slideinAvatarView, true);
                } else {
                    AppLog.d(TAG, "(onShowAvatars) - Panel already closed.");
                }


            }
        }

        @Override
        public void onRefresh(boolean b) {
            AppLog.d(TAG, "onRefresh()");

            // Guards refresh requests that arrive before the binding exists or after it has been
            // released.
            if (binding == null || binding.selectionScreenViewPager == null) {
                return;
            }

            if (b) {
                // Only the first pager page, the hang management tabs, responds to a refresh, and
                // only if that fragment is attached.
                if (binding.selectionScreenViewPager.getCurrentItem() == 0) {
                    HangManagementTabsFragment hangManagementTabsFragment = mSelectionScreenFragmentPagerAdapter.getHangManagementFragment();
                    if (hangManagementTabsFragment != null && hangManagementTabsFragment.isAdded()) {
                        hangManagementTabsFragment.startDataRefresh();
                    }
                }
            } else {
                // A false refresh request is treated as unexpected and only logged.
                AppLog.d(TAG, "(onRefresh) - Unexpected state. No refresh while in main hang");
            }
        }

        @Override
        public Context getContext() {
            // Returns null while detached, so callers of this context must handle null.
            if (getActivity() != null && isAdded()) {
                return getActivity();
            }
            return null;
        }

        @Override
        public void onClickOutsideActionPalette() {
            AppLog.d(TAG, "onClickOutsideActionPalette()");
            // A tap outside the action palette closes it.
            closeActionPalette();
        }
    };
    /**
     * Saved in onSaveInstanceState under "CURRENT_PLAYLIST_ID".
     */
    /**
     * Playlist id of the channel the last Vidgo video was set for; playVidgo compares against it
     * to decide whether to hand the cast handler to the player fragment again.
     */
	/**
	 * Restored from the saved-state key "CURRENT_PLAYLIST_ID", empty when the key is missing.
	 */
    private String previousPlayerSyncId = "";



/*
 * Hosts the hang screen and acts as the callback target for many components: the account,
 * presence, hang manager, plugin and child fragments all report back through the interfaces it
 * implements. Player events arrive through a SyncMediaPlayerListener field. Each handler first
 * checks that the fragment is still attached, then hops to the UI thread to update the
 * notification chip, the live indicator, the slates, the vertical view and the picture-in-picture
 * actions. A second callback object, for the container view model, drives the menu flag, the
 * avatars drawer and refreshes of the management tab. Flags such as the slide-in states, the
 * toast-suppression flag and the last cellular-warning time are shared between these callbacks,
 * and the constructor sets their defaults.
 */

    /**
     * Sets every flag to its starting state. The final fields joinHangParamsIntentProcessed and
     * mIsLoki are assigned only here, so they are false for every instance.
     */
    public HangContainerFragment() {
        joinHangParamsIntentProcessed = false;
        mCastHandler = new CastHandlerImpl(getActivity());
        // Starts true so the first sync notification after creation is suppressed.
        mShouldNotShowToast = true;
        mIsCurrentActivity = false;
        mIsKeyboardShown = false;
        mIsLoki = false;
        fromOrientationChange = false;
        mAddedUpdateListener = false;
        isSlideInMenuOpen = false;
        isSlideInAvatarViewOpen = false;
        isSlideInAvatarViewClosing = false;
        entering_activity_again = false;
        mPipResetLeftFab = false;
        mPipResetRightFab = false;
        isReceiversRegistered = false;
        mLastUserUpdate = 0L;
        // Starting at 0 makes the first cellular warning depend only on the elapsed-time check
        // against time zero.
        timeWhenLastCellularPopupShown = 0L;
    }

/*
 * Runs the hang screen inside a HomeActivity and wires it to HangManager, AccountManager and the
 * public HangFragment. Light-stick taps raise the wall-status count and fly one of two stick views
 * up while it fades. Plugin fragments are swapped into a bottom-sheet control area, which returns
 * the hang to chat when the sheet collapses. Tosses are forwarded to the public hang fragment, and
 * fine-location permission is requested before the location updates service starts. On resume the
 * screen runs any join-hang request that is still pending, lays itself out for the current
 * orientation, raises an analytics event and registers the picture-in-picture media receiver.
 */

    /**
     * Each tap first updates the wall-status count, then animates the second stick view if the
     * first is still in flight, otherwise the first, so two quick taps show two sticks at once.
     */
    private void initLightStick() {
        AppLog.d(TAG, "initLightStick()");
        binding.lightStickBtn.setOnClickListener((v) -> {
            hangsContainerWallStatusUtil.updateLocalLightStickCount();

            if (HangContainerFragment.this.isFirstLightStickAnimStarted) {
                HangContainerFragment.this.animateLightStickAnim(binding.lightStick2, 2, 300);
            } else {
                HangContainerFragment.this.animateLightStickAnim(binding.lightStick1, 1, 300);
            }
        });
    }

    /**
     * Returns a random number within 2 values passed.
     *
     * @param lowerBound lower bound of number you want generated
     * @param higherBound higher bound of number you want generated
     * @return random number between lowerBound and highBound
     */
    private float getRandomVal(float lowerBound, float higherBound) {
        // Scales Math.random()'s [0,1) onto [lowerBound, higherBound); e.g. bounds -1 and 1 with a
        // random draw of 0.75 give 0.75 * 2 - 1 = 0.5.
        return (float) ((Math.random() * (higherBound - lowerBound)) + lowerBound);
    }

    @Override
    public void collapseHangContainerFragment() {
        // Both null checks let callers invoke this when binding has not been set without a
        // NullPointerException.
        if (binding != null && binding.collapseBtn != null) {
            if (!isCollapsed) {
                binding.collapseBtn.performClick();
            }
        }
    }

    /**
     * Builds one fly-and-fade AnimationSet for a stick view; animViewIdx 1 drives the first busy
     * flag and any other value drives the second.
     */
    private void animateLightStickAnim(final View targetView, final int animViewIdx, long duration) {
        AppLog.d(TAG, "animateLightStickAnim()");
        final AnimationSet as = new AnimationSet(true);

        // Horizontal drift between -1 and 1 view widths; it is negated below, so a positive
        // horizontalDrift moves the stick left.
        float horizontalDrift = getRandomVal(-1f, 1f);
        AppLog.d(TAG, " R: " + horizontalDrift);
        // Vertical rise of 3 to 5 view heights; it is negated below, so verticalRise = 4 ends the
        // move four heights above the start.
        float verticalRise = getRandomVal(3f, 5f);
        AppLog.d(TAG, " R1: " + verticalRise);

        // RELATIVE_TO_SELF makes each delta a multiple of the view's own width or height, so the
        // travel distance scales with the stick's size.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -horizontalDrift,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -verticalRise);
        anim.setDuration(duration);
        // setFillAfter keeps the moved position until onAnimationEnd hides the view, instead of
        // snapping back first.
        anim.setFillAfter(true);
        as.addAnimation(anim);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.1f);
        // The fade lasts twice the move, e.g. 600 ms for the 300 ms taps, so the set, and with it
        // onAnimationEnd, finishes when the fade does.
        fadeOut.setDuration(duration * 2);
        fadeOut.setFillAfter(true);
        as.addAnimation(fadeOut);

        as.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // rotate randomly
                int randomRotation = (int) getRandomVal(-90, 0);
                AppLog.d(TAG, "LightStick Rotation: " + randomRotation);
                // The rotation is reset and then set to a fresh angle from -90 up to 0 degrees;
                // the int cast truncates toward zero, so -45.7 becomes -45.
                targetView.setRotation(0);
                targetView.setRotation(randomRotation);

                targetView.setVisibility(View.VISIBLE);

                // Marks this slot busy so that a tap during the animation picks the other stick
                // view.
                if (animViewIdx == 1) {
                    isFirstLightStickAnimStarted = true;
                } else {
                    isSecondLightStickAnimStarted = true;
                }
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Hides the view and frees its slot once the longer fade has ended, so the next
                // tap can reuse the first stick.
                targetView.setVisibility(View.GONE);

                if (animViewIdx == 1) {
                    isFirstLightStickAnimStarted = false;
                } else {
                    isSecondLightStickAnimStarted = false;
                }
            }
        });

        // The view is made visible before the animation starts so that it runs on a shown view;
        // onAnimationStart sets VISIBLE again after rotating.
        targetView.setVisibility(View.VISIBLE);
        targetView.startAnimation(as);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // homeActivity is assigned only when the host is a HomeActivity; with any other host it
        // stays null.
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    /**
     * Records GPS availability when geolocation is enabled. Only when the feature is on and GPS
     * exists does it either ask for fine location or, if already granted, mark tracking allowed
     * and start the service.
     */
    protected void startGeoLocationService() {
        AppLog.d(TAG, "startGeoLocationService()");

        if (FeatureUtil.getIsGeoLocationEnabled()) {
            GeoLocationUtil.getInstance().setDoesDeviceHaveGPS(deviceHasGPS());
        }

        if (FeatureUtil.getIsGeoLocationEnabled() && deviceHasGPS()) {
            if (!areGeoLocationAccessPermissionsGranted()) {
                requestGeoLocationAccessPermissions();
            } else {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, getContext());
                initiateLocationUpdatesService();
            }
        }
    }

    private boolean deviceHasGPS() {
        AppLog.d(TAG, "deviceHasGPS()");
        // When the fragment is detached this returns false, so startGeoLocationService treats the
        // device as having no GPS and does nothing further.
        if (getActivity() != null && isAdded()) {
            return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
        }
        return false;
    }

    private void initiateLocationUpdatesService() {
        AppLog.d(TAG, "initiateLocationUpdatesService()");

        // The service is started through the host activity and the call is skipped while detached;
        // each call issues a new startService with the same intent.
        if (getActivity() != null && isAdded()) {
            Intent intent = new Intent(getActivity(), LocationUpdatesService.class);
            getActivity().startService(intent);
        }
    }

    private boolean areGeoLocationAccessPermissionsGranted() {
        AppLog.d(TAG, "requestGeoLocationAccessPermissions()");

        // Only ACCESS_FINE_LOCATION is checked; while detached this returns false, which sends the
        // caller down the request path.
        if (getActivity() != null && isAdded()) {
            return ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED;
        }

        return false;
    }

    /**
     * The rationale dialog appears only when the system says a rationale is due or geolocation
     * permission has never been asked, and only while mIsCurrentActivity is true; in every other
     * case nothing is requested here.
     */
    private void requestGeoLocationAccessPermissions() {
        AppLog.d(TAG, "requestGeoLocationAccessPermissions()");

        if (getActivity() != null && isAdded()) {
            AppLog.i(TAG, "Displaying permission rationale to provide additional context.");

            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            boolean shouldProvideRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION);
            AppLog.d("dontshowagain", "shouldProvideRationale is: " + shouldProvideRationale);
            // A first-time request goes through the same dialog as a repeat one, because
            // hasGeoLocationPermissionEverBeenAsked is checked alongside the system's rationale
            // flag.
            if (shouldProvideRationale || !GeoLocationUtil.getInstance().hasGeoLocationPermissionEverBeenAsked()) {
                if (mIsCurrentActivity) {

                    // Provide user with a reason why this is needed
                    new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogTheme))
                            .setTitle(R.string.geolocationRationale_title)
                            .setMessage(R.string.geolocationRationale)
                            .setCancelable(false)
                            .setPositiveButton(R.string.welvanex_sdk_ok, (dialog, id) -> {

                                // CLOSE DIALOG
                                dialog.dismiss();

                                // REMEMBER WHETHER PLAYBACK WAS RUNNING.
                                if (mHangManager.getMediaPlayer() != null && mHangManager.getMediaPlayer() != null) {
                                    // Before the system permission prompt appears, HangManager
                                    // stores whether the media player was running (not paused),
                                    // together with the permission request that follows.
                                    mHangManager.setWasPlayerPlayingWhenAskingPermissions(!mHangManager.getMediaPlayer().isPaused());
                                }

                                // THEN REQUEST AGAIN PERMISSION.
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE);
                            }).show();
                }
            }
        }
    }

    @Override
    public void setControlAreaToTopMostView() {
        AppLog.d(TAG, "setControlAreaToTopMostView()");

        // set action palette on top of hang video
        if (binding.actionPaletteHideRegion != null && binding.hangVideo != null) {
            // One step above the video's Z draws the action palette over the video, while the wall
            // status is dropped to Z 0 below both.
            binding.actionPaletteHideRegion.setZ(binding.hangVideo.getZ() + 1);
        }

        // set control area container on top of hang video
        if (binding.controlAreaContainerHca != null && binding.hangVideo != null) {
            binding.controlAreaContainerHca.setZ(binding.hangVideo.getZ() + 1);
        }

        // push WallStatus to back
        if (binding.wallStatus != null) {
            binding.wallStatus.setZ(0);
        }
    }

    @Override
    public void openReplyActionPalette(Toss toss) {
        AppLog.d(TAG, String.format("(openReplyActionPalette) - Toss: %1$s, ID: %2$s", toss.getTossType(), toss.getTossID()));

        // Ignored when the palette fragment is not attached; otherwise setPaletteMode gets true
        // together with the toss before the palette opens.
        if (mActionPaletteFragment.isAdded()) {
            mActionPaletteFragment.setPaletteMode(true, toss);
            openActionPalette();
        }
    }

    @Override
    public boolean isLandscape() {
        return isLandscape;
    }

    @Override
    public void showInTossArea(Toss toss) {
        AppLog.d(TAG, "showInTossArea()");

        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            // A single toss is handed to onMessageEntered, while the list overload below replaces
            // the fragment's whole toss list.
            mPublicHangFragment.onMessageEntered(toss);
        }
    }

    @Override
    public void showInTossArea(List<Toss> toss) {
        AppLog.d(TAG, "showInTossArea()");
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {

            mPublicHangFragment.replaceTossList(toss);
        }
    }

    /**
     * Main method used to load plugin control area, show it and listen to hide to then switch to toss area
     */
    @Override
    public void showControlArea(String pluginId, final Fragment fragment) {
        // Does nothing unless the fragment and the public hang fragment are both attached, so a
        // plugin cannot open its area on a detached screen.
        if (getActivity() != null && isAdded()) {
            AppLog.d(TAG, "showControlArea()");

            if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {

                // The action palette is closed and interaction type 2 is selected before the
                // plugin fragment is swapped in.
                closeActionPalette();
                mPublicHangFragment.selectInteractionType(HangFragment.INTERACTION_TYPE_CONTROL_AREA);

                HangPlugin plugin = mHangContext.getHangPluginManager().getPlugin(pluginId);

                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
                // Replacing under one fixed tag keeps at most one control-area fragment in the
                // container, whichever plugin asked last.
                ft.replace(R.id.control_area_container_hca, fragment, "controlarea_fragment").commit();

                if (binding.controlAreaContainerHca != null) {
                    // make sure the Control Area is visible.
                    binding.controlAreaContainerHca.setVisibility(View.VISIBLE);
                    // Resetting the height to WRAP_CONTENT and the translation to 0 makes a sheet
                    // left collapsed or dragged by an earlier plugin show in full again.
                    binding.controlAreaContainerHca.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.controlAreaContainerHca.requestLayout();

                    // reset root view Y-position.
                    binding.controlAreaContainerHca.setTranslationY(0);

                    BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(binding.controlAreaContainerHca);
                    if (sheetBehavior != null) {

                        // set container to EXPANDED state
                        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                        // add listener
                        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                            @Override
                            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                switch (newState) {
                                    // A collapsed sheet removes the control area and switches the
                                    // hang fragment back to chat, so dragging the sheet down acts
                                    // as closing the plugin.
                                    case BottomSheetBehavior.STATE_COLLAPSED: {
                                        if (mPublicHangFragment != null) {
                                            removeControlArea();
                                            mPublicHangFragment.selectInteractionTypeChat();
                                        }
                                        break;
                                    }
                                }
                            }

                            @Override
                            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                                // Do nothing.
                            }
                        });
                    }
                }

                // if topmost view, hide the bottom navigation bar
                if (plugin.isTopMostView()) {
                    binding.bottomNavViewBar.setVisibility(View.GONE);
                }

                currentHangPluginInControlArea = plugin;
            }
        }
    }

    @Override
    public void showTossArea() {
        // Interaction type 1 is selected only when the hang fragment is attached, but
        // removeControlArea always runs.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.selectInteractionType(HangFragment.INTERACTION_TYPE_CHAT);
        }

        removeControlArea();
    }

    @Override
    public void startTextChat() {
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.showAndSetupChatInput(true);
        }

    }

    @Override
    public void onSessionChanged(Token token) {
        if (getActivity() != null && isAdded()) {
            // The host activity is finished when the token is null or the account manager reports
            // logged out, so the screen does not stay open without a session.
            if ((token == null || !mAccountManager.isLoggedIn())) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a cast handler exists, its session manager is set up before super.onCreate.
        if (mCastHandler != null) {
            mCastHandler.initSessionManager();
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Join parameters from the arguments are kept here and also handed to HangManager
            // marked as pending, so that onResume can process them exactly once.
            joinHangParams = (joinHangParams) getArguments().getParcelable("extra_container_join_hang_params");
            if (joinHangParams != null) {
                mHangManager.setAreJoinHangParamsPresentAndPendingtoProcess(true, joinHangParams);
            }
        }
    }

    @Override
    public void onResume() {
        // The whole resume, including super.onResume, runs only when attached to an activity.
        if (getActivity() != null && isAdded()) {
            if (mCastHandler != null) {
                mCastHandler.onResume();
            }
            super.onResume();

            AppLog.d(TAG, "hca onresume()");

            // When a hang is already active but no public hang fragment exists yet, onCreateHang
            // runs before the layout is adjusted.
            if (mHangManager.isHanging() && mPublicHangFragment == null)
                onCreateHang();

            // Adjust the layout to fill sections appropriate to current device orientation.
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                doLandscapeLayout();
            } else {
                doPortraitLayout();
            }

            closeActionPalette(); // closes the action palette whenever resuming hangs container

            mAccountManager.setGoogleAdId(getActivity());

            // Process join hang params that are still pending.
            AppLog.d("hcaflow", "getAreJoinHangParamsPresentAndPendingtoProcess()? " + mHangManager.getAreJoinHangParamsPresentAndPendingtoProcess());
            if (joinHangParams != null && mHangManager.getParamsToProcess() != null) {
                AppLog.d("hcaflow", "mHangManager.getParamsToProcess() is NOT null");
            } else {
                AppLog.d("hcaflow", "mHangManager.getParamsToProcess() is null");
            }
            // A join runs only when local params, the manager's params and the pending flag are
            // all present. A leave ping goes first when switching away requires it, otherwise the
            // join proceeds directly, and the flag is then cleared so a later resume does not join
            // again.
            if (joinHangParams != null && mHangManager.getParamsToProcess() != null &&
                    mHangManager.getAreJoinHangParamsPresentAndPendingtoProcess()) {
                AppLog.d("hcaflow", "about to processhangtojoin");
                joinHangParams paramsToProcess = mHangManager.getParamsToProcess();
                if (mHangManager.isLeavePingNeededBeforeSwitchHang(paramsToProcess.hangId)) {
                    mHangManager.sendLeaveHangPingForHangExit(paramsToProcess);
                } else {
                    mHangManager.processHangToJoinAfterLeavePingSent(paramsToProcess);
                }

                mHangManager.setAreJoinHangParamsPresentAndPendingtoProcess(false, null); // flush
            }

            // RAISE ANALYTICS EVENT.
            Map attrs = new HashMap<>(1);
            attrs.put("section_name", HangContainerFragment.this.getClass().getSimpleName());
            AnalyticsAgent.getInstance().raiseAnalyticsEvent(6, 21, attrs);

            PackageManager pm = getActivity().getPackageManager();
            // The receiver is registered only on API 24 or newer with picture-in-picture support,
            // filtering the "media_control" action; a resume registers a receiver only when none
            // is registered yet.
            if (mPipmediaReceiver == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && pm.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                mPipmediaReceiver = new PipMediaReceiver();
                getActivity().registerReceiver(mPipmediaReceiver, new IntentFilter("media_control"));
            }

            // The Chromecast player is refreshed last, after layout, join processing and receiver
            // registration have run.
            if (mCastHandler != null) {
                mCastHandler.updateChromeCastPlayer();
            }
        }


    }

/*
 * Runs the hang screen inside a fragment and keeps the shared HangManager pointed at it while it
 * is visible. onStart rebuilds the view model, re-attaches or reloads media, applies any pending
 * video switch and registers this fragment as the manager's context and hang container. onPause
 * and onStop undo that registration and release receivers, and they pause the player only when the
 * activity is truly stopping rather than changing configuration. Permission results and activity
 * results are routed by request code into geolocation, ticket-gated hang or channel switches,
 * profile refresh and YouTube playback. Callbacks from child fragments and the manager update the
 * view model, the player and the cast handler.
 */

    @Override
    public void onStart() {
        super.onStart();
        AppLog.d(TAG, "(onStart) called" + this.toString());
        AppLog.d("touchedactivity", "HangsContainerActivity - onstart");
        // This branch needs a current hang with a non-empty id. It rebuilds the view model,
        // reapplies the geo-block slates and puts the existing HangFragment instance back into its
        // frame, so that fragment's state survives the rotation.
        if (fromOrientationChange) {

            if (mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id)) {

                AppLog.d("hcaflow", "1. onConfigurationChanged : fromorientationchange ");
                setHangContainerViewModel();

                if (mHangManager.isHangGeoBlocked()) {
                    showSlates(true);
                }

                AppLog.d("hcaflow", "onConfigurationChanged() - orientationChange is true, so reusing HangFragment");

                if (getChildFragmentManager().findFragmentByTag("hang_fragment") != null){
                    mPublicHangFragment = (HangFragment) getChildFragmentManager().findFragmentByTag("hang_fragment");
                    FragmentTransaction hangFragmentTransaction = getChildFragmentManager().beginTransaction();
                    AppLog.d(TAG, "(onStart) - Replacing hang fragment");
                    // commitAllowingStateLoss lets the replace go through even after instance
                    // state has been saved, at the cost of the transaction possibly not being
                    // restored.
                    hangFragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment").commitAllowingStateLoss();
                }
            }
        }

        if (!isReceiversRegistered) {
            if (hangsContainerBroadcastReceiverDelegate != null) {
                hangsContainerBroadcastReceiverDelegate.init(this);
            }
        }

        AppLog.d("hcaflow", "2. onstart : calling onstarthang");

        // This call runs on every start, so after an orientation change the view model is set up
        // twice.
        setHangContainerViewModel();

        // The player is reloaded only when the wrapper exists but its underlying player is gone,
        // the wrapper is a WelvanexMediaPlayer, the user is hanging and an event is loaded.
        if (mHangManager.getMediaPlayer() != null && mHangManager.getMediaPlayer().isMediaPlayerNull() && mHangManager.getMediaPlayer() instanceof WelvanexMediaPlayer && mHangManager.isHanging() && mHangManager.getEvent() != null) {
            // reload the event unless a video switch is pending
            if(!mHangManager.isThereAPendingVideoToSwitch()) {
                mHangManager.loadEvent();
            }
        }

        // A pending switch is first applied to the manager with its recorded server time, then
        // shown through processVideoChanged, then cleared. The order means each switch is applied
        // once and is not repeated on the next start.
        if (mHangManager.isThereAPendingVideoToSwitch()) {
            AppLog.d("hcaflow", "there is a pending video to switch");
            AppLog.d("videoswitch", "hca - onstart() - there is a pending video to switch");
            VideoToSwitch videoToSwitch = mHangManager.getPendingVideoToSwitch();
            if(videoToSwitch != null) {
                mHangManager.updateCurrentVideoFromChannelPresence(videoToSwitch.getPlayerSyncOfVideoToSwitch(), videoToSwitch.getServertimeWhenVideoSwitched());
                processVideoChanged(videoToSwitch.getPlayerSyncOfVideoToSwitch());
                mHangManager.clearPendingVideoToSwitch();
            }
        }

        // From here until onPause the manager reaches this fragment as its context and hang
        // container.
        mIsCurrentActivity = true;
        mHangManager.setCurrentContext(getActivity());
        mHangManager.setHangContainer(this);

        if(mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setListener(mSyncMediaPlayerListener);
        }

        startGeoLocationService();
        // Set false again in onStop when the stop is a configuration change.
        mHangManager.setisHCAFinishedCreating(true);

        // The Handler binds to the calling thread's looper, here the main thread, so the opening
        // modal is set one second later on the UI thread.
        new Handler().postDelayed(() -> {
            setOpeningModal("onStart()", false);
        }, 1000);

        setupKeyboardWatcher();

        closeActionPalette();
    }

    @Override
    public void onPause() {
        AppLog.d(TAG, "(onPause)");

        // Clearing these first keeps the manager from calling into a fragment that is no longer in
        // the foreground. onStart registers them again.
        mHangManager.setCurrentContext(null);
        mHangManager.setHangContainer(null);

        if (keyboardSizeChangeListener != null) {
            keyboardSizeChangeListener.clear();
        }

        super.onPause();

        // The cast handler is paused after super.onPause, once the fragment itself has finished
        // pausing.
        if(mCastHandler != null) {
            mCastHandler.onPause();
        }
    }

    @Override
    public void onStop() {
        AppLog.d(TAG, "(onStop)");
        super.onStop();
        AppLog.d(TAG, "(onStop) called " + this.toString());
        mIsCurrentActivity = false;

        fromOrientationChange = false;
        AppLog.d("hcaflow", "setting orientationChange to false");

        // The PiP receiver is registered on the activity, so it is unregistered there.
        if (mPipmediaReceiver != null) {
            getActivity().unregisterReceiver(mPipmediaReceiver);
            mPipmediaReceiver = null;
        }

        hangsContainerBroadcastReceiverDelegate.onDestroy();

        // On a real stop the hang fragment is told about it and the player is paused and detached,
        // unless an opening modal is in progress. On a configuration change playback continues and
        // only the toast flag and the creation flag change.
        if (!getActivity().isChangingConfigurations()) {
            if (mPublicHangFragment != null) {
                mPublicHangFragment.onStopNotOrientationChange();
            }

            if (mHangManager.getMediaPlayer() != null && mHangManager.getIsOpeningModal() == false) {
                mHangManager.getMediaPlayer().pausePlayer();
                mHangManager.getMediaPlayer().setListener(null);
            }
            mShouldNotShowToast = false;

        } else {
            mShouldNotShowToast = true;
            AppLog.d(TAG, "(AnalyticsManager.Crashlytics.log) CONFIGURATION CHANGE");
            mHangManager.setisHCAFinishedCreating(false);
        }

        hangsContainerWallStatusUtil.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSelectionScreenFragmentPagerAdapter = null;
        binding = null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.d(TAG, "Saved instance");

        // The flag records whether this save comes from a configuration change. On any other save
        // the avatars fragment reference is dropped.
        if (getActivity().isChangingConfigurations()) {
            outState.putBoolean("fromOrientationChange", true);
        } else {
            outState.putBoolean("fromOrientationChange", false);
            mHangAvatarsFragment = null;
        }
        // Always written as true, whichever branch ran.
        outState.putBoolean("enteringActivityAgain", true);

        outState.putString("CURRENT_PLAYLIST_ID", previousPlayerSyncId);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results can arrive after the fragment has detached, and both branches need the activity
        // or context.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "in onRequestPermissionResult() -");
        // location permission request
        if (requestCode == REQUEST_GEOLOCATION_PERMISSIONS_REQUEST_CODE) {
            // This is recorded whether or not permission was granted.
            GeoLocationUtil.getInstance().setHasGeoLocationPermissionEverBeenAsked(true);
            // An empty grantResults array, as from an interrupted request, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(true, getContext());
                initiateLocationUpdatesService();
            } else {
                GeoLocationUtil.getInstance().setuserAllowsGeolocationTracking(false, getContext());
                if (mHangManager.getMediaPlayer() != null) {
                    if (mHangManager.getMediaPlayer() != null) {
                        // The player is resumed only if it was playing when permission was
                        // requested, so a paused video stays paused.
                        if (mHangManager.getWasPlayerPlayingWhenAskingPermissions()) {
                            mHangManager.getMediaPlayer().resumePlayer();
                        }
                    }
                }

            }

        // camera permission request
        } else if (requestCode == 7246) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppLog.d(TAG, "camera permission granted");
            } else {
                AppLog.d(TAG, "camera permission denied");
                // Denying the camera backs out of the current screen.
                getActivity().onBackPressed();
            }
        } else {
            // Request codes not handled here are passed to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    public boolean isHangContainerFragmentBackPressed_processed() {
        // All three checks run, so a single back press can close the palette, the control area and
        // the avatars panel together. The result is true if any of them was open.
        boolean backPressed_processed = false;

        if (isActionPaletteOpen()) {
            closeActionPalette();
            backPressed_processed = true;
        }

        if (currentHangPluginInControlArea != null) {
            removeControlArea();
            backPressed_processed = true;
        }

        if (isSlideInAvatarViewOpen) {
            backPressed_processed = true;
            onShowAvatars(false);
        }

        return backPressed_processed;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        AppLog.d("touchedactivity", "onConfigurationChanged()");

        // Any orientation other than landscape, including undefined, gets the portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doLandscapeLayout();
        } else {
            doPortraitLayout();
        }


        // The cast player is refreshed after the layout change.
        if (mCastHandler != null) {
            mCastHandler.updateChromeCastPlayer();
        }
    }

    /**
     * Handles the results of activities started from this fragment.
     *
     * @param requestCode The request code
     * @param resultCode  The result code
     * @param intent      The Data returned
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results can arrive when the fragment is detached, and the branches below need the
        // activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "(onActivityResult) - requestCode: "+ requestCode + ", resultCode: " + resultCode + ", data: " + intent);

        switch (requestCode) {

            // The local "broadcast_implicitIntentEnded" broadcast is sent whatever the result
            // code.
            case 234:
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("broadcast_implicitIntentEnded"));
                break;

            case 6401:
                AppLog.d("profilepicture", "in onactivityresult of hca");

                // The user is reloaded from the account manager and the view model is rebound, so
                // the header shows the updated profile.
                if (mHangsContainerViewModel != null) {
                    mHangsContainerViewModel.setUser(mAccountManager.getCurrentUser());
                    binding.setViewModel(mHangsContainerViewModel);
                }
                super.onActivityResult(requestCode, resultCode, intent);
                break;

            // ticket validation
            case REQUEST_VALIDATE_TICKET:

                // The switch is chosen by the stored flags. Hang and channel flags both set, or
                // neither set, both lead to switchChannelAndHang with the stored ids. Only the
                // hang flag set calls switchHang, and only the channel flag set calls
                // switchChannel.
                if (resultCode == Activity.RESULT_OK) {
                    if (mHangManager.getIsSwitchingHangForDigitalTicket() && mHangManager.getIsSwitchingChannelForDigitalTicket()) {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        String channelToSwitch = mHangManager.getChannelIdForDigitalTicket();
                        mHangManager.switchChannelAndHang(channelToSwitch, hangToSwitch , "");
                    } else if (mHangManager.getIsSwitchingHangForDigitalTicket()) {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchHang");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        mHangManager.switchHang(hangToSwitch, "");
                    } else if (mHangManager.getIsSwitchingChannelForDigitalTicket()) {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannel");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        String channelToSwitch = mHangManager.getChannelIdForDigitalTicket();
                        mHangManager.switchChannel(channelToSwitch, hangToSwitch, "");
                    } else {
                        AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
                        String hangToSwitch = mHangManager.getHangIdForDigitalTicket();
                        String channelToSwitch = mHangManager.getChannelIdForDigitalTicket();
                        mHangManager.switchChannelAndHang(channelToSwitch, hangToSwitch, "");
                    }

                    AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - HIT NONE!!!");

                    // The stored ticket ids and flags are reset after the switch has been
                    // dispatched, so a later result cannot reuse them.
                    mHangManager.resetDigitalTicketHangIdChannelIdIsSwitchingChannel();

                } else {
                    // When validation fails the stored ids are reset, and the toast is shown only
                    // while this fragment is in the foreground.
                    mHangManager.resetDigitalTicketHangIdChannelIdIsSwitchingChannel();
                    if (mIsCurrentActivity) {
                        Toast toast = Toast.makeText(getActivity(), getString(R.string.ticket_modal_error_requires_ticket), Toast.LENGTH_LONG);
                        toast.show();
                    }
                }


                break;

            case REQUEST_GUIDE:
                // RESULT_OK selects chat in the hang fragment. Otherwise result code 4 plays
                // YouTube straight from the intent extras, and result code 5 reads the same three
                // values from the "dialog.return_params" bundle.
                if (resultCode == Activity.RESULT_OK) {
                    if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
                        mPublicHangFragment.selectInteractionTypeChat();
                    }
                } else {
                    if (intent != null) {
                        if (resultCode == RESULT_YT_VIDEO) {
                            playYouTube(intent.getStringExtra("CONTENT_ID"), intent.getStringExtra("DELIVER_TYPE"), intent.getStringExtra("CONTENT_TITLE"));
                        } else if (resultCode == RESULT_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE) {
                            Bundle dialogParams = intent.getBundleExtra("dialog.return_params");

                            String contentId = dialogParams.getString("CONTENT_ID");
                            String deliverType = dialogParams.getString("DELIVER_TYPE");
                            String contentTitle = dialogParams.getString("CONTENT_TITLE");
                            boolean isPrivate = dialogParams.getBoolean("PRIVATE_HANG", false);

                            // In a private hang the video is not played directly. A PlayerSync
                            // starting at offset "0.0f" in the playing state, stamped with the
                            // current UTC time, is stored as a pending YouTube switch. The user is
                            // then moved to their own hang with the "open_youtube_future_action"
                            // future action.
                            if (isPrivate) {

                                // create a playersync object
                                PlayerSync playerSync = new PlayerSync();
                                playerSync.contentId = contentId;
                                playerSync.deliveryType = deliverType;
                                playerSync.offset = "0.0f";
                                playerSync.playerState = "playing";
                                playerSync.serverStartTime = String.valueOf(new DateTime(DateTimeZone.UTC));
                                playerSync.contentTitle = contentTitle;

                                // create a pending video to switch
                                mHangManager.setPendingYoutubeVideoToSwitch(new YoutubeVideoToSwitch(playerSync, contentId, deliverType, contentTitle));

                                mHangManager.switchHangWithFutureAction(HangsProvider.getProvider().getMyHang().id, HangsProvider.getProvider().getMyHang().name, "open_youtube_future_action");

                            } else {
                                playYouTube(contentId, deliverType, contentTitle);
                            }
                        }
                        // Ends case 1840 inside the non-null intent branch.
                        break;
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }

    }


    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }


    @Override
    public void onNewCurrentVideo(PlayerSync playerSync) {
        // This callback may arrive off the main thread, so all view and player work is posted to
        // the UI thread.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d("hcaflow", "onnewcurrentvideo :");
        getActivity().runOnUiThread(() -> {
            AppLog.d("hcaflow", "onnewcurrentvideo : run()");

            if(mHangManager.currentHang() != null ) {
                if (mHangManager.currentHang().channel != null) {
                    // The new PlayerSync is stored on the current hang's channel before the player
                    // receives it, so both hold the same video.
                    mHangManager.currentHang().channel.playerSync = playerSync;
                }
            }

            updateIntentBundle(playerSync);

            if(mHangManager.getMediaPlayer() != null) {
                mHangManager.getMediaPlayer().setVideo(playerSync);
            }

            // keep the chat input focused while the keyboard is shown
            if (mIsKeyboardShown && getCurrentHangFragment() != null) {
                getCurrentHangFragment().reFocusChatInput();
            }

            if(mCastHandler != null) {
                // Chromecast is disabled whenever the new current video is YouTube.
                if(mHangManager.isYouTubeVideo()) {
                    mCastHandler.disableChromecast();
                }
            }

        });
    }

    @Override
    public void onUserInteractedWithAvatarsPanel() {
        AppLog.d("useranimation", "hca.onUserInteractedWithAvatarsPanel() turning to true");
        hasUserInteractedWithAvatarsPanelOnJoinHang = true;
    }

    @Override
    public void onUserSelected(User user) {
        // The user page is opened first, and then the avatars panel is closed through the view
        // model callbacks.
        showUserPage(user);
        mListenersProviderHangsContainerViewModelCallbacks.onShowAvatars(false);

    }

    @Override
    public void onCurrentUserUpdate(final User user) {
        // Null updates are ignored. A non-null user refreshes the view model, records the update
        // time and rebuilds the left-nav header.
        if (user != null) {

            mHangsContainerViewModel.setUser(user);

            mLastUserUpdate = System.currentTimeMillis();

            setupHeaderPanelInLeftNav();
        }

    }

/*
 * Hosts the hang screen and reacts to callbacks from the hang manager, account manager, plugin
 * manager, video view manager and many child fragments, updating the shared binding and view model
 * in response. Remote-holder changes recolour and rewire an indicator button, and show one-time
 * dialogs whose flags are kept in the remote preferences. Changes in video orientation resize the
 * video view, and changes to the plugin list toggle the floating action buttons. Most callbacks
 * first check that the fragment is still attached, because they may arrive after the activity or
 * view is gone. onDestroy unregisters this object from the managers and releases the media player,
 * the cast handler and the YouTube provider.
 */

    @Override
    public void onRemoteHolderChanged(RemoteHolder holder) {
        // Chooses one of four indicator states: no hang or a featured hang, a free remote, a
        // remote held by the current user, or a remote held by someone else.
        AppLog.d(TAG, "Remote holder changed: " + holder);
        // The callback can arrive after detach or before the view is bound, so there is nothing to
        // update in those cases.
        if (getActivity() == null || !isAdded() || binding == null || binding.remoteHolderIndicator == null) {
            return;
        }

        // Holds one-shot flags, so each remote explanation dialog appears at most once per
        // install.
        SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.REMOTE);

        // Without a current hang, or in a featured hang, nobody controls playback locally and taps
        // on the indicator do nothing.
        if (mHangManager.currentHang() == null || mHangManager.currentHang().isFeatured()) {
            changeIsOwnerInMediaPlayerTo(false);
            binding.remoteHolderIndicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (holder == null || TextUtils.isEmpty(holder.userId) || Integer.valueOf(holder.userId) == 0) {
            //No remote holder, User can grab remote
            ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.greyedOutButton)));
            // A free remote while hanging first hides the indicator and the playlist and records
            // the current_hang_or_featured flag.
            if (mHangManager.isHanging()) {
                binding.remoteHolderIndicator.setVisibility(View.GONE);
                mHangsContainerViewModel.setPlaylistVisible(false);
                binding.remoteHolderIndicator.setOnClickListener(v -> {});
                if (!prefs.getBoolean("current_hang_or_featured", false)) {
                    prefs.edit().putBoolean("current_hang_or_featured", true).apply();
                }
            }

            // The later steps in this branch give the indicator the accent tint and, while
            // hanging, show it again and wire a tap to request the remote.
            changeIsOwnerInMediaPlayerTo(false);
            ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.colorAccent3)));

            if (mHangManager.isHanging()) {
                binding.remoteHolderIndicator.setVisibility(View.VISIBLE);
                binding.remoteHolderIndicator.setOnClickListener(v -> mHangManager.requestRemote());
                // The flag is written only when displayRemoteDialog returns true, so a dialog that
                // was not shown is tried again on the next change.
                if (!prefs.getBoolean("remote_is_free", false)) {
                    if (displayRemoteDialog(getString(R.string.remote_grab_it))) {
                        prefs.edit().putBoolean("remote_is_free", true).apply();
                    }
                }
            }
        } else if (mAccountManager.isCurrentUserId(holder.userId)) {
            //Current user owns the remote
            changeIsOwnerInMediaPlayerTo(true);
            // The holder id matches the signed-in user, so the indicator turns green and a tap
            // releases the remote.
            if (binding != null && getActivity() != null) {
                ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                        ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.LimeGreen)));

                // A featured hang never shows the indicator even when the user holds the remote.
                if (mHangManager.isHanging() && !mHangManager.currentHang().isFeatured) {
                    binding.remoteHolderIndicator.setVisibility(View.VISIBLE);

                    binding.remoteHolderIndicator.setOnClickListener(v -> mHangManager.releaseRemote());
                    if (!prefs.getBoolean("remote_is_me", false)) {
                        if (displayRemoteDialog(getString(R.string.remote_drop_it))) {
                            prefs.edit().putBoolean("remote_is_me", true).apply();
                        }
                    }
                }
            }
        } else {
            //Current user doesn't own the remote
            changeIsOwnerInMediaPlayerTo(false);
            // Another member holds the remote, so the indicator is greyed out.
            ImageViewCompat.setImageTintList(binding.remoteHolderIndicator,
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.greyedOutButton)));

            if (mHangManager.isHanging()) {
                binding.remoteHolderIndicator.setVisibility(View.VISIBLE);

                // A tap only asks for the remote when the current user owns the hang; other
                // members' taps do nothing.
                binding.remoteHolderIndicator.setOnClickListener(v -> {
                    if (mHangManager.isCurrentOwner()) {
                        mHangManager.requestRemote();
                    }
                });

                if (!prefs.getBoolean("remote_is_someone_else", false)) {
                    // The name in the dialog comes from the manager's current remote holder, not
                    // from the holder argument.
                    RemoteHolder remoteHolder = mHangManager.getCurrentRemoteHolder();
                    if (displayRemoteDialog(String.format(getString(R.string.remote_was_grabbed), remoteHolder.userName))) {
                        prefs.edit().putBoolean("remote_is_someone_else", true).apply();
                    }
                }
            }
        }

        // After every branch, a user who is not hanging gets an INVISIBLE indicator, which keeps
        // its layout space, unlike GONE.
        if (!mHangManager.isHanging()) {
            binding.remoteHolderIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPlayYouTube(String youTubeId, String youTubeTitle, String youTubeSubtitle) {
        AppLog.d(TAG, "playing youtube: " + youTubeId + ", " + youTubeSubtitle);
        playYouTube(youTubeId, youTubeTitle, youTubeSubtitle);
    }

    //------------------------------------------------------------------------------
    // Dialog Callbacks
    //------------------------------------------------------------------------------
    @Override
    public void onDialogDismissed(int dialogId, int responseCode, Intent intent) {
        if ((dialogId == REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE && responseCode == Activity.RESULT_OK) ||
                (dialogId == REQUEST_CREATE_PRIVATE_HANG && responseCode == Activity.RESULT_OK)) {

        } else if (dialogId == REQUEST_ACTION_DIALOG) {
            // Dialog 3 carries the plugin id and request code in the "dialog.return_params"
            // bundle. They are forwarded with the response code to that plugin's onActionCallback.
            Bundle returnData = intent.getBundleExtra("dialog.return_params");
            String pluginId = returnData.getString("plugin_id");
            int requestCode = returnData.getInt("plugin_request_code");
            HangPlugin plugin = mHangContext.getHangPluginManager().getPlugin(pluginId);

            // The result is dropped if the plugin manager no longer knows the plugin id.
            if (plugin != null) {
                plugin.onActionCallback(requestCode, responseCode, returnData);
            }
        } else if (dialogId == 7654) {
            // For this dialog the response is only logged.
            if (responseCode == Activity.RESULT_OK) {
                AppLog.d("LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL", " -> result_ok");

            } else if (responseCode == Activity.RESULT_CANCELED) {
                AppLog.d("LOGOUT_FREEACCESSUSER_TOSIGNINFORREAL", " -> result_canceled");
            }
        }
    }

    @Override
    public void onVideoViewChanged(boolean isVertical) {
        if (getActivity() == null || !isAdded())
            return;

        AppLog.d(TAG, "(onVideoViewChanged) called. New Vertical Video: " + isVertical);
        if (isVertical) {
            // Vertical video locks the activity to portrait, allowing a sensor flip; otherwise the
            // system picks the orientation again.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // The cast assumes the video view sits directly in a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.hangVideo.getLayoutParams();

        //Only resize if in portrait
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Height comes from screen width and aspect ratio. For a width of 1080, vertical gives
            // 1080 / 9 * 16 = 1920 and horizontal gives 1080 / 16 * 9 = 607.5, truncated to 607.
            Event event = mHangManager.getEvent();
            if (isVertical) {
                params.height = (int) (LayoutUtil.getScreenWidth(getContext()) / 9f * 16f);
                AppLog.d(TAG, "Event:%1$s, Title: %2$s, Vertical Video, New Height=%3$d, Width=%4$d", event, ((event != null) ? event.getTitle() : ""), params.height, LayoutUtil.getScreenWidth(getContext()));
            } else {
                params.height = (int) (LayoutUtil.getScreenWidth(getContext()) / 16f * 9f);
                AppLog.d(TAG, "Event:%1$s, Title: %2$s, Not Vertical Video, New Height=%3$d, Width=%4$d", event, ((event != null) ? event.getTitle() : ""), params.height, LayoutUtil.getScreenWidth(getContext()));
            }
            // Reassigning the params makes the view lay out again with the new height.
            binding.hangVideo.setLayoutParams(params);
        }
    }

    @Override
    public void onHangsListUpdated(int totalHangs) {
        AppLog.d(TAG, "(onHangsListUpdated). Total user count: " +
                HangsProvider.getProvider().getTotalAppUserCount());
        // update the member count when this event occurs
        if (mHangManagementSelectionViewModel != null) {
            // The member count shown comes from the provider's total app user count, read at the
            // time of the event.
            mHangManagementSelectionViewModel.setMemberCount(HangsProvider.getProvider().getTotalAppUserCount());
        }
    }

    @Override
    public void showJumbotron(int jumbotronHeight) {
        if (getActivity() == null || !isAdded())
            return;

        AppLog.d(TAG, "(showJumbotron) - region: %1$d, this: %4$s, mPublicHangFragment: %2$s, isAdded: %3$b",
                jumbotronHeight, mPublicHangFragment, ((mPublicHangFragment != null) ? mPublicHangFragment.isAdded() : "null"), getActivity());

        // The height is forwarded only in portrait with an added public hang fragment. Otherwise,
        // whether in landscape or without that fragment, the current hang fragment just hides its
        // collapse/expand container.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mPublicHangFragment.showJumbotron(jumbotronHeight);
        }

        else if (getCurrentHangFragment() != null) {
            getCurrentHangFragment().setCollapseExpandContainerVisible(false);
        }
    }

    @Override
    public void hideJumbotron() {
        AppLog.d(TAG, "(hideJumbotron)");
        // Uses the same portrait and added-fragment condition as showJumbotron, and also hides the
        // collapse/expand container.
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded() && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mPublicHangFragment.hideJumbotron();
            getCurrentHangFragment().setCollapseExpandContainerVisible(false);
        }
    }

    @Override
    public void onPluginListChanged() {
        // Skipped in landscape and before the activity has been created, since the action palette
        // is not usable then.
        if (getActivity() == null || !isAdded() || isLandscape || !isActivityCreated()) {
            return;
        }

        // A missing plugin manager or enabled list hides both floating buttons, not just one.
        if (mHangContext.getHangPluginManager() == null || mHangContext.getHangPluginManager().getEnabledPlugins() == null) {
            AppLog.e(TAG, "(onPluginListChanged) - NULL enabled plugin list. Disabling all buttons");
            mHangsContainerViewModel.setFabRightVisible(false);
            mHangsContainerViewModel.setFabLeftVisible(false);
        } else {
            // The right button follows the chat plugin's enabled state. The left button appears
            // when at least one bolt-enabled plugin exists.
            HangPlugin plugin = mHangContext.getHangPluginManager().getPlugin("chat");
            mHangsContainerViewModel.setFabRightVisible(plugin != null && plugin.isEnabled());
            mHangsContainerViewModel.setFabLeftVisible(mHangContext.getHangPluginManager().getBoltEnabledPlugins().size() > 0);
        }

        // Makes the palette container measure again after the button visibility changes.
        binding.actionPaletteContainer.requestLayout();
    }

    @Override
    public void onHistorySelected() {
        addFragment(PointsHistoryFragment.newInstance(), true);
    }

    @Override
    public void onAchievementSelected(Achievement achievement, boolean viewOnly) {
        if (achievement == null) {
            return;
        }
        // This fragment becomes the listener, so redemption clicks inside the achievement screen
        // come back here.
        AchievementFragment achievementFragment = AchievementFragment.newInstance(achievement, viewOnly);
        achievementFragment.setListener(this);
        addFragment(achievementFragment, true);
    }

    @Override
    public void onRedemptionClicked() {
        RedeemPointsFragment redeemPointsFragment = RedeemPointsFragment.newInstance();
        redeemPointsFragment.setListener(this);
        addFragment(redeemPointsFragment, true);
    }

    @Override
    public void onUserSelected(String userId) {
        // Empty ids are ignored, as are calls made after detach.
        if (getActivity() == null || !isAdded() || TextUtils.isEmpty(userId)) {
            return;
        }

        // Feature flags are checked in order: detail bottom sheet, then gamified bottom sheet,
        // then a full UserFragment pushed with this as its listener.
        if (FeatureUtil.isShowUserDetailsInProfile()) {
            UserBottomSheetFragment.newInstance(userId)
                    .show(getChildFragmentManager(), UserBottomSheetFragment.TAG);
        } else if (FeatureUtil.getshowSimplifiedProfileForGamifiedApp()) {
            UserBottomSheetFragmentGamified.newInstance(userId)
                    .show(getChildFragmentManager(), UserBottomSheetFragmentGamified.TAG);
        } else {
            final UserFragment f = UserFragment.newInstance(userId);
            f.setListener(this);
            addFragment(f, true);
        }
    }

    @Override
    public void onGoToHangSettingsClicked() {
        // Opens settings when the user already has a hang of their own; otherwise starts creating
        // a new one.
        Hang myHang = HangsProvider.getProvider().getMyHang();
        if (myHang != null) {
            showHangSettingsFragment(myHang);
        } else {
            showNewHangFragment();
        }
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + toString());
        // The cast session is released before any other teardown.
        if (mCastHandler != null) {
            mCastHandler.disposeCast();
            mCastHandler = null;
        }

        if (mWelvanexDialog != null && mWelvanexDialog.isAdded())
            mWelvanexDialog.dismiss();
        mWelvanexDialog = null;

        // The YouTube provider is disposed only when the youtube plugin exists and is enabled.
        final HangPlugin ytPlugin = mHangContext.getHangPluginManager().getPlugin("youtube");
        if (ytPlugin != null && ytPlugin.isEnabled()) {
            YoutubeMediaProvider.getProvider(getActivity()).dispose();
        }
        keyboardSizeChangeListener = null;
        mAddedUpdateListener = false;
        fromOrientationChange = false;

        // Clears both manager flags so the manager no longer treats this container as running or
        // finished creating.
        mHangManager.setisHCARunning(false);
        mHangManager.setisHCAFinishedCreating(false);

        AppLog.d("touchedactivity", "setting orientationChange to false. hca.ondestroy()");

        mAccountManager.removeOnCurrentUserChangedListener(this);
        mHangsContainerViewModel.setCallbacks(null);
        mHangManager.removeOnRemoteChangeLister(this);
        mHangContext.getHangPluginManager().removePluginListener(this);
        stopTrackingPresence();
        HangManager.VideoViewManager.getInstance().removeListener(this);
        // The listeners are removed before the plugins are cleared, so no callback reaches a
        // half-destroyed fragment.
        clearHangPlugins();

        if (hangManagementTabsfragment != null) {
            hangManagementTabsfragment.setListener(null);
        }

        // The player is destroyed and also cleared in the manager, so later callers see null
        // instead of a destroyed instance.
        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().destroy();
            mHangManager.setMediaPlayer(null);
        }

        // Drops the activity reference before the framework finishes destroying the fragment.
        homeActivity = null;
        super.onDestroy();
    }

    @Override
    public void onFriendClicked(User user) {
        AppLog.d(TAG, "onFriendClicked()");
        // Passes the user on to the User overload of onUserSelected.
        onUserSelected(user);
    }

    @Override
    public void onChangeHang(String hangId, String friendlyName) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        AppLog.d(TAG, "onChangeHang()");
        // Hosted in Home, the pick goes through Home, which switches or expands its own hang screen.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).onChangeHang(hangId, friendlyName);
            return;
        }
        // A hang id that is empty is ignored.
        if (!TextUtils.isEmpty(hangId)) {
            // Picking the hang already being watched reopens the container in its already-hanging
            // state instead of switching.
            if (mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id) && mHangManager.currentHang().id.equals(hangId)) {
                startActivity(HangsContainerActivity.newIntentAlreadyHanging(getActivity()));
                return;
            }
            // A missing friendly name is looked up through the manager from the hang id.
            if (TextUtils.isEmpty(friendlyName)) {
                friendlyName = mHangManager.ifVidgoHangGetFriendlyName(hangId);
            }
            // Packs the switch into join parameters that the container activity uses once it has
            // been created.
            joinHangParams params = new joinHangParams("switchhang", hangId, "new", friendlyName, null, true, false, null);
            startActivity(HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(getActivity(), params));
        }
    }

    @Override
    public void processVideoChanged(PlayerSync playerSync) {

        if (playerSync == null) {
            return;
        }
        // Only the "welvanex" content type is handled, matched without regard to case; other types
        // are ignored here.
        if (!TextUtils.isEmpty(playerSync.contentType)) {
            if (playerSync.contentType.toLowerCase().equals("welvanex")) {
                if (playerSync == null) {
                    return;
                }
                // Ignored while a network call for video is in progress, and without a current
                // hang. The new video is applied before the event is reloaded.
                if (!callingNetworkForVideo) {
                    if (mHangManager.currentHang() != null) {
                        onNewCurrentVideo(playerSync);
                        mHangManager.loadEvent();
                    }
                }
            }
        }
    }

    @Override
    public void playerLocalPlayer() {
        // Nothing plays without the public hang fragment or when the hang is geo-blocked.
        if (mPublicHangFragment != null && !mHangManager.isHangGeoBlocked()) {
            AppLog.d("hcaflow", "5. onstarthang : hangfragment is not null");
            // Vidgo is checked first, then any non-YouTube video restores the Welvanex player, and
            // only the remaining case plays YouTube. The Vidgo and YouTube paths both use the
            // current hang's channel sync.
            if (mHangManager.isVidgoVideo()) {
                AppLog.d("hcaflow", "6. onstarthang : its a vidgovideo, so calling playVidgo()");
                playVidgo(mHangManager.currentHang().channel.playerSync);
            } else if (!mHangManager.isYouTubeVideo()) {
                AppLog.d("hcaflow", "6. onstarthang : its not a youtubevideo, so calling restoreWelvanexPlayer");
                restoreWelvanexPlayer();
            } else {
                AppLog.d("hcaflow", "6. onstarthang : it is a youtubevideo, so calling playYoutube");
                playYouTube(mHangManager.currentHang().channel.playerSync);
            }
        }
    }

    /**
     * Sets the player view to take up the full width and height of the layout.
     */
    private void setPlayerViewLayoutParamsForLandScape() {
        binding.videoMotionLayout.loadLayoutDescription(0);
        // The params are changed only when the video view's parent uses ConstraintLayout params.
        if (binding.hangVideo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.hangVideo.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        }
        // Hides the separate video container and paints the motion layout with the background
        // colour.
        binding.videoViewContainer.setVisibility(View.GONE);
        binding.videoMotionLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background1));
    }

/*
 * Hosts the screen for one hang: the video player area, the chat/hang panel, the slide-in avatar
 * panel and the toolbar and bottom navigation. It reacts to HangManager and account callbacks, and
 * switches between a portrait layout and a full-screen immersive landscape layout by toggling view
 * visibility and window flags. The normal path is onStartHang: it reads any initial hang from the
 * activity intent, then either builds the HangFragment in onCreateHang or resumes playback in
 * PlayOrRestoreVideoPlayer. That method picks a Vidgo, YouTube or internal player. It also
 * publishes picture-in-picture actions and updates the member count.
 */

    /**
     * A width of 0 in a ConstraintLayout means the player is sized by its constraints, and the
     * height follows its content.
     */
    private void setPlayerViewLayoutParamsForPortrait() {
        if (binding.hangVideo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params  = (ConstraintLayout.LayoutParams) binding.hangVideo.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            params.width = 0;
        }
        binding.videoViewContainer.setVisibility(View.VISIBLE);
           // After 1000 ms the motion layout background turns transparent. The view may have been
           // destroyed by then, so binding is checked again inside the runnable.
           new Handler().postDelayed(() -> {
           if (binding!=null && binding.videoMotionLayout!=null)
            binding.videoMotionLayout.setBackgroundColor(Color.TRANSPARENT);
        }, 1000);
        binding.videoMotionLayout.loadLayoutDescription(R.xml.hang_container_scene);
    }

    /**
     * Order matters: modal fragments, the menu, the keyboard, chat input, dialog, action palette
     * and control area are all closed first, while they still exist. Only then does the window go
     * immersive, all chrome get hidden and the player get landscape layout params.
     */
    private void doLandscapeLayout() {
        if (getActivity() == null || !isAdded()) return;
        if (mCastHandler != null) {
            mCastHandler.removeIntroductoryOverlay();
        }
        // The size check is needed because a do-while body runs at least once, even on an empty
        // list.
        if (fragmentsInModal!=null && fragmentsInModal.size()>0) {
            do {
                removeLastFragment();
            } while (fragmentsInModal.size() > 0);
        }
        isLandscape = true;
        if (isSlideInMenuOpen) {
            mListenersProviderHangsContainerViewModelCallbacks.onShowMenu(false);
        }

        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            LayoutUtil.hideKeyboard(getActivity());
            mPublicHangFragment.showAndSetupChatInput(false);
        }

        if (mWelvanexDialog != null && mWelvanexDialog.isVisible()) {
            mWelvanexDialog.dismiss();
        }
        closeActionPalette();
        removeControlArea();

        hideSystemUI();

        binding.homeBackground.setVisibility(View.GONE);
        binding.hangEmptyVideoArea.setVisibility(View.GONE);
        binding.bottomNavViewBar.setVisibility(View.GONE);
        binding.fabLeft.setVisibility(View.GONE);
        binding.fabChat.setVisibility(View.GONE);
        binding.frameForHangfragment.setVisibility(View.GONE);
        binding.titleContainer.setVisibility(View.GONE);

        binding.homeToolbar.setVisibility(View.GONE);
        binding.toolbarBg.setVisibility(View.GONE);

        // The FAB stays disabled until doPortraitLayout enables it again.
        mHangsContainerViewModel.setFabEnabled(false);
        if (binding!=null && binding.bolttooltipModalContainer!=null)
        {
            binding.bolttooltipModalContainer.setVisibility(View.GONE);
            AppLog.d("getBoltTooltipVisibility()", " - landscape layout. making invisible " );
        }
        hideSlates();
        setPlayerViewLayoutParamsForLandScape();
    }

    /**
     * On the first portrait layout after landscape, the HangFragment is rebuilt from the current
     * hang, the avatar panel is resized and child views are restacked. Every call then restores
     * system UI, the FAB, all chrome and the portrait player params, and shows slates for a
     * geo-blocked hang.
     */
    private void doPortraitLayout() {
        if (getActivity() == null || !isAdded()) return;

        AppLog.d(TAG, "doPortraitLayout()");
        if ( isLandscape && ! isInitForPortrait)
        {
            if (mPublicHangFragment!=null) {
                FragmentManager childFragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                mPublicHangFragment = HangFragment.newInstance(mHangManager.currentHang());
                mPublicHangFragment.setJumbotronCallbacksListener(this);
                fragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment");
                // commitAllowingStateLoss lets the replace go through even when the orientation
                // change arrives after the fragment's state was saved.
                fragmentTransaction.commitAllowingStateLoss();
            }
            if( binding.slideinAvatarView != null && binding.slideinAvatarView.getLayoutParams() != null)
            {
                // The panel is 93% of screen height; on a 2000 px tall display that is 0.93 × 2000
                // = 1860 px, and the int cast truncates any fraction.
                binding.slideinAvatarView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().heightPixels * 0.93);
            }
             // Restacking puts the hang panel, bottom bar and palette hide region above the video
             // views that overlap them.
             binding.hangsContainerLayout.bringChildToFront(binding.frameForHangfragment);
            binding.hangsContainerLayout.bringChildToFront(binding.bottomNavViewBar);
            binding.hangsContainerLayout.bringChildToFront(binding.actionPaletteHideRegion);
            AppLog.d("initForPortrait", " initForPortrait: " + isInitForPortrait);
            isInitForPortrait = true;
        }
        isInitForPortrait = true;
        AppLog.d("initForPortrait", " initForPortrait: " + isInitForPortrait);
        isLandscape = false;
        showSystemUI();
        mHangsContainerViewModel.setFabEnabled(true);

        // Geo-blocked hangs get slates over the video again, because doLandscapeLayout hid them.
        if (mHangManager.isHangGeoBlocked()) {
            showSlates(true);
        }

        binding.homeBackground.setVisibility(View.VISIBLE);
        binding.homeToolbar.setVisibility(View.VISIBLE);
        binding.toolbarBg.setVisibility(View.VISIBLE);
        binding.hangVideo.setVisibility(View.VISIBLE);
        binding.hangEmptyVideoArea.setVisibility(View.VISIBLE);
        binding.bottomNavViewBar.setVisibility(View.VISIBLE);
        binding.fabLeft.setVisibility(View.VISIBLE);
        binding.fabChat.setVisibility(View.VISIBLE);
        binding.frameForHangfragment.setVisibility(View.VISIBLE);
        binding.titleContainer.setVisibility(View.VISIBLE);

        setPlayerViewLayoutParamsForPortrait();
    }

    // Enters sticky immersive full screen mode.
    private void hideSystemUI() {
        if (getActivity() == null || !isAdded()) return;

        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
        );

        // The window flags let content draw behind the system bars; showSystemUI clears this same
        // pair.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
    }

    // Shows the system bars by removing all the flags
    private void showSystemUI() {
        // setSystemUiVisibility replaces the whole flag set, so passing only LAYOUT_STABLE drops
        // every immersive flag that hideSystemUI set.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );
    }

    /**
     * Debug helper that logs the tag, id and string form of every visible fragment in the parent
     * fragment manager.
     */
    void listallfragments() {
        AppLog.d("listfragments", ".................................");
        AppLog.d("listfragments", "listing all fragments");
        List<Fragment> fragments = getActiveFragments();
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                AppLog.d("listfragments", "tag: " + fragment.getTag() + "id: " + fragment.getId() + " tostring: " + fragment.toString());
            }
        }
        AppLog.d("listfragments", ".................................");
    }

    /**
     * An empty hang id returns before the loading placeholder is shown; otherwise the placeholder
     * appears first and the request goes to HangManager.
     */
    private void getHangInfo(String hangId, String friendlyUrl) {
        if (TextUtils.isEmpty(hangId)) {
            return;
        }

        binding.hangLoadingPlaceholderView.setVisibility(View.VISIBLE);
        mHangManager.getHangInfo(hangId, friendlyUrl);
    }

    /**
     * Both the hang id and the channel id must be non-empty, or nothing is requested and the
     * placeholder stays as it was.
     */
    private void getHangAndChannelInfo(String hangId, String friendlyUrl, String channelId) {
        if (TextUtils.isEmpty(hangId) || TextUtils.isEmpty(channelId)) {
            return;
        }
        binding.hangLoadingPlaceholderView.setVisibility(View.VISIBLE);
        mHangManager.getHangAndChannelInfo(hangId, friendlyUrl, channelId);
    }

    /**
     * True only when the old hang has a channel with a playerSync and the new hang has a channel;
     * the new hang's playerSync is not checked.
     */
    private boolean isValidHang(Hang oldHang, Hang newHang) {
        if (oldHang != null &&
                oldHang.channel != null &&
                oldHang.channel.playerSync
                != null &&
                newHang != null &&
                newHang.channel != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when binding or the view model is missing, or while the hang state is
     * "home_screen_not_hanging". Otherwise it pushes the current hang and user into the view model
     * and binds it.
     */
    private void setHangContainerViewModel() {
        if ((binding != null) && (mHangsContainerViewModel != null)) {
            if (!HangManager.getHangState().equals("home_screen_not_hanging")) {
                mHangsContainerViewModel.setHang(mHangManager.currentHang());
                mHangsContainerViewModel.setUser(mAccountManager.getCurrentUser());
                binding.setViewModel(mHangsContainerViewModel);
            }
        }
    }

    /**
     * Needs a current hang, or it returns. It binds the view model with this fragment as lifecycle
     * owner, swaps in a fresh HangFragment, starts the player only if no fragment is attached to
     * hang_video, and brings the bottom navigation back to the front.
     */
    @Override
    public void onCreateHang() {
        if (getActivity() == null || !isAdded()) return;

        AppLog.d("hcaflow", "1. in onCreateHang()");
        if (mHangManager.currentHang() == null) {
             return;
        }

        Hang clientHang = mHangManager.currentHang();
        if (clientHang == null) {
            AppLog.e(TAG, "(onCreateHang) Null hang, something went wrong!");
            return;
        }

        // Set Hang information in ViewModel
        mHangsContainerViewModel.setHang(clientHang);
        binding.setViewModel(mHangsContainerViewModel);
        binding.setLifecycleOwner(this);
        setupEmoteView();
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // The old fragment is removed in its own transaction, committed before the replace
        // transaction that adds the new one.
        if (mPublicHangFragment != null) {
            FragmentTransaction removeTransaction = childFragmentManager.beginTransaction();
            removeTransaction.remove(mPublicHangFragment);
            removeTransaction.commitAllowingStateLoss();
        }
        AppLog.d("hcaflow", "2. onCreateHang() - not from orientationChange, so removing and then adding HangFragment");
        mPublicHangFragment = HangFragment.newInstance(clientHang);
        mPublicHangFragment.setJumbotronCallbacksListener(this);
        AppLog.d(TAG, "(onCreateHang) - Replacing hang fragment");

        fragmentTransaction.replace(R.id.frame_for_hangfragment, mPublicHangFragment, "hang_fragment");
        fragmentTransaction.commitAllowingStateLoss();
        AppLog.d(TAG, "(onCreateHang) - mPublicHangFragment reinitialized - " + mPublicHangFragment);

        // A player already attached in hang_video is left alone here, so re-creating the hang
        // panel does not restart playback.
        Fragment welvanexPl = getChildFragmentManager().findFragmentById(R.id.hang_video);
        if (welvanexPl == null || !welvanexPl.isAdded()) {
            PlayOrRestoreVideoPlayer();
        }
        mIsHangCreated = true;
        // Raised after the new hang fragment is added so the navigation bar is drawn above it.
        binding.bottomNavViewBar.bringToFront();
        binding.bottomNavView.bringToFront();
    }

    /**
     * Portrait only. A new AvatarsFragment is made when the current hang has a non-empty id;
     * otherwise the previous instance, if any, is placed again in slidein_avatar_view.
     */
    void createAndSetupHangAvatarsFragment() {
        AppLog.d("AvatarsFragment", "hca.createAndSetupHangAvatarsFragment()");
        if (!isLandscape) {
            if (mHangManager != null && mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id)) {
                mHangAvatarsFragment = AvatarsFragment.newInstance(mHangManager.currentHang().id);
                mHangAvatarsFragment.setAvatarCallbacksListener(this);
            }
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            fragmentTransaction.replace(R.id.slidein_avatar_view, mHangAvatarsFragment, "hang_avatar_fragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sets the menu icon and makes a tap open the slide-in menu through the view model.
     */
    private void showMenu() {
        binding.slideinMenuButton.setImageResource(R.drawable.ic_menu);
        binding.slideinMenuButton.setOnClickListener(v -> mHangsContainerViewModel.showSlideInMenu());
    }

    /**
     * Acts only while HangManager reports hanging. The first time, it reads the initial hang from
     * the intent and asks for its info. It then rebuilds the hang panel or restores the player,
     * and refreshes Chromecast, turning it off for YouTube content.
     */
    @Override
    public void onStartHang() {
        if (getActivity() == null || !isAdded()) return;
        AppLog.d("hcaflow", "3. in onStartHang()");
        AppLog.d(TAG, "3. in onStartHang()");
        if (mHangManager.isHanging()) {
            showMenu();

            if (!intentExtrasProcessed) {
                TimeUtil.init();
                // A missing intent or extras becomes an empty Intent or Bundle, so the reads below
                // return null instead of failing.
                Intent intent = getActivity().getIntent() != null ? getActivity().getIntent() : new Intent();
                Bundle args = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                mInitialHangId = args.getString("extra_container_initial_hang_id");
                mInitialHangsFriendlyName = args.getString("extra_container_initial_hang_friendlyname");

                if (!TextUtils.isEmpty(mInitialHangId)) {
                    // With a channel id extra, the hang and channel are fetched together; without
                    // one, only the hang info is fetched.
                    if (args == null || TextUtils.isEmpty(args.getString("extra_container_initial_channel_id"))) {
                        AppLog.d("hcaflow", "1. onStartHang : calling getHangInfo()");
                        AppLog.d(TAG, "1. onStartHang : calling getHangInfo()");
                        getHangInfo(mInitialHangId, mInitialHangsFriendlyName);
                    } else {
                        AppLog.d("hcaflow", "1. onStartHang : calling getHangAndChannelInfo()");
                        AppLog.d(TAG, "1. onStartHang : calling getHangAndChannelInfo()");
                        getHangAndChannelInfo(mInitialHangId, mInitialHangsFriendlyName, args.getString("extra_container_initial_channel_id"));
                    }
                } else {
                    AppLog.d("hcaflow", "4. onStartHang : NOT calling switchHang(0)");
                }
                intentExtrasProcessed = true;
            }
            // A geo-blocked hang goes through onCreateHang even when the panel already exists, so
            // its view is set up again.
            if (mPublicHangFragment == null || mHangManager.isHangGeoBlocked()) {
                AppLog.d("hcaflow", "4. onstarthang : hangfragment NULL - calling onCreateHang()");
                AppLog.d(TAG, "4. onstarthang : hangfragment NULL - calling onCreateHang()");
                onCreateHang();
            } else {
                AppLog.d("hcaflow", "5. onstarthang : hangfragment is not null");
                AppLog.d(TAG, "5. onstarthang : hangfragment is not null");
                PlayOrRestoreVideoPlayer();

            }

            if (mCastHandler!= null) {
                mCastHandler.updateChromeCastPlayer();
                // Chromecast is refreshed first and then turned off when the content is YouTube.
                if (mHangManager.isYouTubeVideo()) {
                    mCastHandler.disableChromecast();
                }
            }
        }
    }

    /**
     * Vidgo is checked first, then anything that is not YouTube uses the internal player: it is
     * started fresh when hang_video holds no attached fragment and restored otherwise. YouTube is
     * the remaining case.
     */
    private void PlayOrRestoreVideoPlayer() {
        if (getActivity() == null || !isAdded()) return;

        if (mHangManager.isVidgoVideo()) {
            AppLog.d("hcaflow", "6. onstarthang : its a vidgovideo, so calling playVidgo()");
            playVidgo(mHangManager.currentHang().channel.playerSync);
        } else if (!mHangManager.isYouTubeVideo()) { // not vidgo and not youtube, so it must be a welvanex internal player
            AppLog.d("hcaflow", "6. onstarthang : its not a youtubevideo, so calling restoreWelvanexPlayer");
            Fragment welvanexPl = getChildFragmentManager().findFragmentById(R.id.hang_video);
            if (welvanexPl == null || !welvanexPl.isAdded()) {
                startWelvanexPlayerFragment();

            } else {
                restoreWelvanexPlayer();
            }
        } else {
            AppLog.d("hcaflow", "6. onstarthang : it is a youtubevideo, so calling restoreWelvanexPlayer");
            playYouTube(mHangManager.currentHang().channel.playerSync);
        }
    }

    /**
     * Runs only if the "presence_baropens_onenterhang" preference is on (default true) and the
     * hang has 1 to 30 active users. With 12 users, the panel opens at 300 ms if closed and closes
     * at 3300 ms unless the user touched it, so it shows for about three seconds. With 0 or 31
     * users, nothing happens.
     */
    @Override
    public void initiateAvatarPanelSlideIn_whenNewHangJoined() {

        SharedPreferences prefs = PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT);
        if (prefs == null) return;
        if (!prefs.getBoolean("presence_baropens_onenterhang", true)) return;

        if (mHangManager.currentHang() != null && mHangManager.currentHang().activeCount > 0)
            AppLog.d("useranimation", "num of users: " + mHangManager.currentHang().activeCount);

        if (mHangManager.currentHang() != null && mHangManager.currentHang().activeCount > 0
                &&
                mHangManager.currentHang().activeCount <= 30) {
            new Handler().postDelayed(() -> {
                if (!isSlideInAvatarViewOpen)
                    mListenersProviderHangsContainerViewModelCallbacks.onShowAvatars(true);
            }, 300);


            new Handler().postDelayed(() -> {
                if (isSlideInAvatarViewOpen) {
                    if (mHangsContainerViewModel != null) {
                        if (!hasUserInteractedWithAvatarsPanelOnJoinHang)
                            mListenersProviderHangsContainerViewModelCallbacks.onShowAvatars(false);
                    }
                }
            }, 3300);
        }
    }

    /**
     * Uses the parent fragment manager, not the child one, and keeps only visible fragments; it
     * returns an empty list when the manager or its list is null.
     */
    public List<Fragment> getActiveFragments() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        if (getParentFragmentManager() == null || getParentFragmentManager().getFragments() == null) {
            return fragments;
        }

        for (Fragment fragment : getParentFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    /**
     * Zero means the popup was never shown, which counts as elapsed. Example: last shown at
     * 1,000,000 ms gives a threshold of 4,600,000 ms, and the result is true only once the current
     * time is past it. Exactly one hour later is still false.
     */
    public boolean hasOneHourElapsedSinceLastCellularPopupShown(
            long lastTimeCellularAlertShownmillis) {
        if (lastTimeCellularAlertShownmillis == 0) return true;

        long millis1HourFromLastTime = lastTimeCellularAlertShownmillis + 3600 * 1000;
        long nowMillis = System.currentTimeMillis();

        return millis1HourFromLastTime < nowMillis;
    }

    /**
     * Each call replaces the whole picture-in-picture action list with a single action. Tapping it
     * broadcasts "media_control" with the given control_type, and requestCode keeps PendingIntents
     * for different controls apart.
     */
    void updatePictureInPictureActions(int iconId, String title, int controlType, int requestCode) {
        if (getActivity() == null || !isAdded()) return;

        AppLog.d(TAG, "update PIP Action");
        if (isPictureInPictureSupported()) {
            final PictureInPictureParams.Builder pictureInPictureParamsBuilder =
                    new PictureInPictureParams.Builder();

            // Prepare actions
            final ArrayList<RemoteAction> actions = new ArrayList<>();

            PendingIntent intent =
                    PendingIntent.getBroadcast(
                            getActivity(),
                            requestCode,
                            new Intent("media_control").putExtra("control_type", controlType),
                            0);

            Icon icon = Icon.createWithResource(getActivity(), iconId);
            final RemoteAction action = new RemoteAction(icon, title, title, intent);
            actions.add(action);

            pictureInPictureParamsBuilder.setActions(actions);
            getActivity().setPictureInPictureParams(pictureInPictureParamsBuilder.build());

        }
    }

    /**
     * Returns the hosting activity only while attached and added, so callers through
     * HangContextActivity get null after the fragment is detached.
     */
    @Nullable
    @Override
    public Context getContext() {
        if (getActivity() != null && isAdded()) {
            return getActivity();
        } else {
            return null;
        }
    }

    /**
     * In landscape the count label is hidden, so updates are dropped until the next one arrives in
     * portrait.
     */
    @Override
    public void updateOccupancy(int activeCount) {

        if (!isLandscape && binding.hangMemberCount != null ){
            binding.hangMemberCount.setText(String.valueOf(activeCount));
        }

    }

    /**
     * The work runs on the UI thread. It stores the new playerSync on the current hang's channel,
     * starts the YouTube fragment, hides slates, and passes the sync to any existing media player.
     * It then marks the player as owned when the current user holds the remote.
     */
    @Override
    public void playYouTube(PlayerSync playerSync) {

        if (getActivity() == null || !isAdded()) return;
        AppLog.d(TAG, "(playYouTube) called " + this.toString());
        AppLog.d("hcaflow", "7. playYouTube()");
        getActivity().runOnUiThread(() -> {
            if (mHangManager.currentHang() != null && mHangManager.currentHang().channel != null) {
                mHangManager.currentHang().channel.playerSync = playerSync;
            }

            startYoutubeFragment();
            hideSlates();

            // Update previously created Welvanex MediaPlayer
            if (mHangManager.getMediaPlayer() != null) {
                mHangManager.getMediaPlayer().setVideo(playerSync);
            }

            changeIsOwnerInMediaPlayerTo(mHangManager.currentHang().remoteHolder != null && mAccountManager.isCurrentUserId(mHangManager.currentHang().remoteHolder.userId));
        });
    }

/*
 * Fragment that hosts the hang screen. It swaps the video player child fragment in the
 * R.id.hang_video container between YouTube, Vidgo and Welvanex players that the HangManager holds.
 * It also moves the control area and bottom nav bar when the soft keyboard opens or closes, and
 * writes player sync data back into the activity's intent. Each start method reuses the manager's
 * current media player when it is already the right type and otherwise builds a new one. It then
 * reuses that player's fragment if it is added, or creates one, and replaces the container. The
 * state it shares is the manager's current player and current hang, plus mIsCurrentActivity, which
 * gates fragment removal. Every transaction uses commitAllowingStateLoss, so it can run after
 * state is saved, but that change may be dropped on restore.
 */

    /**
     * Makes sure the manager holds a VidgoMediaPlayer for the current hang's playlist, then puts
     * its fragment into the video container. It returns early, before any transaction, if the
     * fragment is detached or no fragment could be made.
     */
    private void startVidgoFragment() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "Starting vidgo fragment");
        // An existing player of another type, or none at all, is replaced; a VidgoMediaPlayer
        // already in place is kept even if its playlist differs.
        if (mHangManager.getMediaPlayer() == null
                || !(mHangManager.getMediaPlayer() instanceof VidgoMediaPlayer)) {
            // The feed name comes from the TV guide entry found by the current hang's playlist id,
            // and is passed into the new player along with that id and its PlayerSync.
            String feedName = TVGuideProvider.getProvider(getContext()).getMediumByReference(mHangManager.currentHang().channel.playerSync.playlistId).getName();
            mHangManager.setMediaPlayer(new VidgoMediaPlayer(mHangManager.currentHang().channel.playerSync.playlistId, feedName, mHangManager.currentHang().channel.playerSync
                    , mSyncMediaPlayerListener));
        }
        Fragment mediaPlayerFragment = mHangManager.getMediaPlayer().getFragment();
        // A fragment that exists but is not added is not reused; the player is asked to create a
        // new one.
        if (mediaPlayerFragment == null || !mediaPlayerFragment.isAdded()) {
            mediaPlayerFragment = mHangManager.getMediaPlayer().createFragment();
        }
        if (mediaPlayerFragment == null) {
            com.welvanex.hangtime.util.AppLog.e(TAG, "(startVidgo) mediaPlayerFragment is null");
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Tagged with VidgoMediaPlayer.TAG so it can be found in the child fragment manager by
        // that tag.
        ft.replace(R.id.hang_video, mediaPlayerFragment, VidgoMediaPlayer.TAG);
        ft.commitAllowingStateLoss();
    }

    /*
    * Plays the given YouTube video, creating an owned YouTube player if needed,
    * and starts the YouTube player fragment.
    * */
    @Override
    public void playYouTube(String videoId, String deliveryType, String title) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "(playYouTube) called" + this.toString());
        AppLog.d("hcaflow", "playYouTube()");
        // Presence status tracking is stopped before switching to a locally started video.
        mChannelPresents.stopStatusTracking();

        // Player changes and fragment transactions run on the UI thread, so this method can be
        // called from any thread.
        getActivity().runOnUiThread(() -> {
            AppLog.d("hcaflow", "playYouTube() - 1");
            if (mHangManager.getMediaPlayer() == null
                    || !(mHangManager.getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
                mHangManager.setMediaPlayer(new SyncYouTubeMediaPlayer(mSyncMediaPlayerListener));
                // Ownership is set only when the player is created here; a SyncYouTubeMediaPlayer
                // that already exists keeps its current owner flag.
                mHangManager.getMediaPlayer().setIsOwner(true);
            }
            // Builds a fresh sync record: the given video and title, offset zero, state playing,
            // and a start time set to the current UTC time as a string.
            PlayerSync playerSync = new PlayerSync();
            playerSync.contentId = videoId;
            playerSync.deliveryType = deliveryType;
            playerSync.offset = "0.0f";
            playerSync.playerState = "playing";
            playerSync.serverStartTime = String.valueOf(new DateTime(DateTimeZone.UTC));
            playerSync.contentTitle = title;
            mHangManager.getMediaPlayer().setVideo(playerSync);
            startYoutubeFragment();
            // Slates are hidden only after the YouTube fragment transaction has been queued.
            hideSlates();
        });

    }


    /**
     * Plays a Vidgo station for the current hang. It returns with no change when the fragment is
     * detached or, on API 24 and up, when the activity is in picture-in-picture mode.
     */
    @Override
    public void playVidgo(PlayerSync playerSync) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getActivity().isInPictureInPictureMode()) {
                AppLog.d(TAG, "playVidgo() - pip mode returning");
                return;
            }
        }
        Hang hangData = mHangManager.currentHang();
        AppLog.d(TAG, "playVidgo - " + hangData.channel.playerSync.playlistId);
        mChannelPresents.stopStatusTracking();
        TVGuideProvider.getProvider(getContext()).getMediumByReference(mHangManager.currentHang().channel.playerSync.playlistId);
        getActivity().runOnUiThread(() -> {
            startVidgoFragment();
            BaseMediaPlayer mediaPlayer = mHangManager.getMediaPlayer();
            // The video is set only when the player is a Vidgo one whose fragment is a
            // VidgoMediaPlayerFragment; in any other case only the slates are hidden.
            if (mediaPlayer != null && mediaPlayer instanceof VidgoMediaPlayer
                    && mediaPlayer.getFragment() != null && mediaPlayer.getFragment() instanceof VidgoMediaPlayerFragment) {
                AppLog.d("hcaflow", "playVidgo() - setting station");
                VidgoMediaPlayerFragment videoManager = (VidgoMediaPlayerFragment) mediaPlayer.getFragment();
                // A null playerSync leaves the player as startVidgoFragment left it, with no video
                // set.
                if (playerSync != null) {
                    // The cast handler is handed over only when the channel's playlist differs
                    // from the previous one, so replaying the same station skips that step.
                    if (hangData.channel.playerSync.playlistId != null && !previousPlayerSyncId.equalsIgnoreCase(hangData.channel.playerSync.playlistId)) {
                        AppLog.d(TAG, "Current reference = " + previousPlayerSyncId + ",  next reference" + hangData.channel.playerSync.playlistId);
                        videoManager.setCastHandler(mCastHandler);
                    }
                    mediaPlayer.setVideo(playerSync);
                    // Recorded after setVideo, so the next call compares against the playlist that
                    // was just played.
                    previousPlayerSyncId = hangData.channel.playerSync.playlistId;

                }
            } else {
                hideSlates();
            }
        });
    }

    /**
     * Same reuse-or-create steps as startVidgoFragment but for SyncYouTubeMediaPlayer. Unlike
     * playYouTube, it does not set the owner flag on a new player.
     */
    @Override
    public void startYoutubeFragment() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d("hcaflow", "8. starting youtubeplayfragment");
        if (mHangManager.getMediaPlayer() == null
                || !(mHangManager.getMediaPlayer() instanceof SyncYouTubeMediaPlayer)) {
            mHangManager.setMediaPlayer(new SyncYouTubeMediaPlayer(mSyncMediaPlayerListener));
        }
        Fragment mediaPlayerFragment = mHangManager.getMediaPlayer().getFragment();
        if (mediaPlayerFragment == null || !mediaPlayerFragment.isAdded()) {
            mediaPlayerFragment = mHangManager.getMediaPlayer().createFragment();
        }
        if (mediaPlayerFragment == null) {
            com.welvanex.hangtime.util.AppLog.e(TAG, "(playYouTube) mediaPlayerFragment is null");
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The tag here is the literal string "SyncYouTubeMediaPlayer", not a TAG constant.
        ft.replace(R.id.hang_video, mediaPlayerFragment, "SyncYouTubeMediaPlayer");
        ft.commitAllowingStateLoss();

        // Chromecast is turned off whenever the YouTube player fragment is started.
        if (mCastHandler != null) {
            mCastHandler.disableChromecast();
        }
    }

    /**
     * Builds a WelvanexMediaPlayer from the current hang's PlayerSync when needed. It returns with
     * nothing done when there is no current hang; unlike the other start methods, it does not
     * check whether the fragment is attached.
     */
    @Override
    public void startWelvanexPlayerFragment() {
        if(mHangManager.currentHang()==null){
            return;
        }
        AppLog.d("hcaflow", "9. kisweplayfragment");
        if (mHangManager.getMediaPlayer() == null
                || !(mHangManager.getMediaPlayer() instanceof WelvanexMediaPlayerFragment)) {
            PlayerSync playerSync = mHangManager.currentHang().channel.playerSync;
            mHangManager.setMediaPlayer(new WelvanexMediaPlayer(playerSync.contentId, playerSync.contentTitle, playerSync, mSyncMediaPlayerListener));
        }
        AppLog.d("videoswitch", "videoSourceIdWhenPlayerFragmentStarted: " + mHangManager.getMediaPlayer().getVideoSourceIdWhenPlayerFragmentStarted() + " event to start sourceid: ");
        // A fragment is created even when no event exists, but it is only put into the container
        // when the manager has an event.
        Fragment mediaPlayerFragment = mHangManager.getMediaPlayer().getFragment();
        if (mediaPlayerFragment == null || !mediaPlayerFragment.isAdded()) {
            mediaPlayerFragment = mHangManager.getMediaPlayer().createFragment();
        }
        if (mHangManager.getEvent() != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The cast handler and sync listener are wired into the Welvanex fragment before it
            // replaces the container, so they are in place when it starts.
            if (mediaPlayerFragment instanceof WelvanexMediaPlayerFragment) {
                ((WelvanexMediaPlayerFragment) mediaPlayerFragment).setCastHandler(mCastHandler);
                ((WelvanexMediaPlayerFragment) mediaPlayerFragment).setSyncMediaPlayerListener(mSyncMediaPlayerListener);
            }
            ft.replace(R.id.hang_video, mediaPlayerFragment, WelvanexMediaPlayer.TAG);
            ft.commitAllowingStateLoss();
            AppLog.d("hcaflow", "10. startWelvanexPlayerFragment() - create it");
        }
        listallfragments();
    }

    /**
     * Restores the player after the fragment returns. If the player has no fragment, any leftover
     * fragment tagged WelvanexMediaPlayer.TAG is removed, but only when this is the current,
     * non-finishing activity. A paused player gets the cast handler again if it is a Welvanex
     * fragment and is then resumed. A player that is neither is left as it is.
     */
    private void restoreWelvanexPlayer() {
        AppLog.d(TAG, "restoreWelvanexPlayer()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        if (mHangManager.getMediaPlayer() != null) {
            if (mHangManager.getMediaPlayer().getFragment() == null) {
                if (mIsCurrentActivity && !getActivity().isFinishing()) {
                    FragmentManager fm = getChildFragmentManager();
                    Fragment mediaPlayerFragment = fm.findFragmentByTag(WelvanexMediaPlayer.TAG);
                    if (mediaPlayerFragment != null) {
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.remove(mediaPlayerFragment);
                        ft.commitAllowingStateLoss();
                    }
                }
            } else if (mHangManager.getMediaPlayer().isPaused()) {
                // The cast handler is given back to a Welvanex player fragment before resuming, so
                // casting can work after the restore.
                if (mHangManager.getMediaPlayer().getFragment() instanceof WelvanexMediaPlayerFragment) {
                    ((WelvanexMediaPlayerFragment) mHangManager.getMediaPlayer().getFragment()).setCastHandler(mCastHandler);
                }
                AppLog.d(TAG, "will resume player");
                AppLog.d("hcaflow", "restoreWelvanexPlayer() -  player.resumeplayer() called");
                mHangManager.getMediaPlayer().resumePlayer();
            }
        } else {
            AppLog.d("hcaflow", "restoreWelvanexPlayer() - mSyncMediaPlayer is null");
        }
        AppLog.d("hcaflow", "8. restoreWelvanexPlayer() - setting fromOrientationChange to false");
        fromOrientationChange = false;
        listallfragments();
    }

    /**
     * Removes the player fragment only when this is the current activity, but always destroys the
     * player whenever one exists.
     */
    @Override
    public void stopPlayer() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "stopPlayer()");
        if (mHangManager.getMediaPlayer() == null) {
            return;
        }
        if (mHangManager.getMediaPlayer().getFragment() != null && mIsCurrentActivity) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(mHangManager.getMediaPlayer().getFragment());
            ft.commitAllowingStateLoss();
        }
        mHangManager.getMediaPlayer().destroy();
    }

    /**
     * Hides the player fragment with a transaction. It also sets the fragment's view to GONE on
     * the UI thread, and does this even when this is not the current activity.
     */
    public void hidePlayer() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "hidePlayer()");
        if (mHangManager.getMediaPlayer() == null) {
            return;
        }
        if (mHangManager.getMediaPlayer().getFragment() != null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ft.hide(mHangManager.getMediaPlayer().getFragment());
            ft.commitAllowingStateLoss();
            getActivity().runOnUiThread(() -> {
                // Reads the player through HangManager.getInstance() when the runnable runs, not
                // the mHangManager field, so it acts on whatever player is current at that moment.
                HangManager.getInstance().getMediaPlayer().getFragment().getView().setVisibility(View.GONE);
            });
        }
    }

    /**
     * Shows the player fragment only when a player and fragment exist and this is the current
     * activity; otherwise it does nothing.
     */
    public void showPlayer() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "showPlayer()");

        if (mHangManager.getMediaPlayer() == null) {
            return;
        }
        if (mHangManager.getMediaPlayer().getFragment() != null && mIsCurrentActivity) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.show(mHangManager.getMediaPlayer().getFragment());
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * False when the public hang fragment is missing or not added, or the hang is null; otherwise
     * true only if the hang equals the manager's current hang.
     */
    private boolean isOnHang(Hang hang) {
        if (mPublicHangFragment == null || (mPublicHangFragment != null && !mPublicHangFragment.isAdded()) || hang == null) {
            return false;
        }


        return hang.equals(mHangManager.currentHang());
    }

    private HangFragment getCurrentHangFragment() {
        return mPublicHangFragment;
    }

    private void setupKeyboardWatcher() {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The listener reports a height and whether the keyboard is shown. The height is negated
        // before onKeyboardShown and passed as is to onKeyboardHidden, e.g. a height of 800 gives
        // -800 on show and 800 on hide.
        keyboardSizeChangeListener = new KeyboardSizeChangeListener(getActivity()).init().setHeightListener((height, shown) -> {
            if (shown) {
                onKeyboardShown(-height);
            } else {
                onKeyboardHidden(height);

            }
            mIsKeyboardShown = shown;
        });
    }

    /**
     * Receives a negative height. It hides the bottom nav bar, tells the hang fragment, then
     * resizes the control area using the gap between the bottom of the video and the top of the
     * control area.
     */
    private void onKeyboardShown(int height) {
        AppLog.d(TAG, "onKeyboardShown");
        if (binding != null && binding.bottomNavViewBar != null) {
            binding.bottomNavViewBar.setVisibility(View.GONE);
        }
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.onKeyboardShown(height);
        }
        // Collects three rectangles: the window's visible display frame, the video's on-screen
        // bounds, and the control area's on-screen bounds.
        if (binding.controlAreaContainerHca != null && binding.hangVideo != null) {
            Rect videoRect = new Rect();
            binding.hangVideo.getWindowVisibleDisplayFrame(videoRect);
            Rect videoWindow = new Rect();
            binding.hangVideo.getGlobalVisibleRect(videoWindow);
            Rect controlAreaRect = new Rect();
            binding.controlAreaContainerHca.getGlobalVisibleRect(controlAreaRect);
            // If the video ends above the control area (a negative gap), the control area gets a
            // new height, is made transparent, and after 50 ms slides up by the gap while fading
            // in over 500 ms. For example, a video bottom of 600 and control top of 700 give a
            // shift of -100; a frame bottom of 1800 with height -400 gives a height of 1800 - 400
            // - 600 = 800.
            if (videoWindow.bottom - controlAreaRect.top < 0) {
                ViewGroup.LayoutParams params = binding.controlAreaContainerHca.getLayoutParams();
                params.height = videoRect.bottom + height - videoWindow.bottom;
                binding.controlAreaContainerHca.requestLayout();
                binding.controlAreaContainerHca.setAlpha(0);
                Handler handler = new Handler();
                handler.postDelayed(() -> binding.controlAreaContainerHca.animate().translationY(videoWindow.bottom - controlAreaRect.top).alpha(1).setDuration(500).start(), 50);
            } else if (videoWindow.bottom - controlAreaRect.top > 0) {
                ViewGroup.LayoutParams params = binding.controlAreaContainerHca.getLayoutParams();
                // A positive gap only resizes the control area, with no fade or slide; a gap of
                // exactly zero changes nothing.
                params.height = videoRect.bottom + height - videoWindow.bottom;
                binding.controlAreaContainerHca.requestLayout();
            }
        }
    }

    /**
     * Restores system UI for the current orientation: hidden in landscape, shown in portrait. It
     * then tells the hang fragment, sets the control area back to wrap content and sets its
     * translation to the given height.
     */
    private void onKeyboardHidden(int height) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        AppLog.d(TAG, "onKeyboardHidden");
        boolean isInLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isInLandscape) {
            hideSystemUI();
        } else {
            showSystemUI();
        }
        if (mPublicHangFragment != null && mPublicHangFragment.isAdded()) {
            mPublicHangFragment.onKeyboardHidden(height);
        }
        if (binding.controlAreaContainerHca != null) {
            ViewGroup.LayoutParams params = binding.controlAreaContainerHca.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.controlAreaContainerHca.requestLayout();
            binding.controlAreaContainerHca.setTranslationY(height);
        }
        // In portrait only, and after 100 ms, the bottom nav bar is shown again unless the plugin
        // in the control area is the top-most view. The chat input is then set up again.
        if (!isInLandscape && binding != null && binding.bottomNavViewBar != null) {
            binding.bottomNavViewBar.postDelayed(() -> {
                AppLog.d(TAG, "onKeyboardHidden() - postDelayed");
                if (currentHangPluginInControlArea != null && currentHangPluginInControlArea.isTopMostView() && binding != null && binding.bottomNavViewBar != null) {
                    binding.bottomNavViewBar.setVisibility(View.GONE);
                } else {
                    if (binding != null && binding.bottomNavViewBar != null) {
                        binding.bottomNavViewBar.setVisibility(View.VISIBLE);
                    }
                }
                if (getCurrentHangFragment() != null && getCurrentHangFragment().isAdded()) {
                    getCurrentHangFragment().showAndSetupChatInput(false);
                }
            }, 100);
        }
    }

    /**
     * Nothing changes unless both a player and the live indicator view exist. The indicator is
     * shown for a live video unless the event is a Loki one, and hidden otherwise.
     */
    void showLiveIndicatorIfVideoIsLive() {
        AppLog.d(TAG, "showLiveIndicatorIfVideoIsLive()");
        if (mHangManager.getMediaPlayer() != null && binding.hangVideoLiveIndicatorHca != null) {
            if (mHangManager.getMediaPlayer().isVideoLive() && !mHangManager.getisEventLoki())
                mHangsContainerViewModel.setLiveIndVisible(true);
            else if (binding.hangVideoLiveIndicatorHca != null) {
                if (mHangsContainerViewModel != null) {
                    mHangsContainerViewModel.setLiveIndVisible(false);
                }
            }
        }
    }

    /*
    * Stores the latest player sync data in the initial hang of the activity intent.
    * */
    private void updateIntentBundle(PlayerSync playerSync) {
        AppLog.d(TAG, "updateIntentBundle()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        Intent intent;
        Bundle extras;
        // A missing intent or missing extras fall back to new empty ones. With no stored hang, the
        // method then returns without calling setIntent.
        if (getActivity().getIntent() != null) {

            intent = getActivity().getIntent();
        } else {
            intent = new Intent();
        }
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }
        Hang initialHang = extras.getParcelable("extra_container_initial_hang");

        // No-op when the intent carries no initial hang or that hang has no channel.
        if (initialHang == null || initialHang.channel == null) return;
        initialHang.channel.playerSync = playerSync;
        // The cast to Parcelable picks the putExtra(String, Parcelable) overload, so the changed
        // hang replaces the stored one.
        intent.putExtra("extra_container_initial_hang", (Parcelable) initialHang);
        // Setting the intent back makes later getIntent calls on the activity see the new extra.
        getActivity().setIntent(intent);
    }

    /**
     * Copies the stored initial hang's channel onto the given hang, then stores that hang as the
     * new initial hang. setIntent is called even when nothing was changed.
     */
    private void updateIntentBundle(Hang currentHangData) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        Intent intent;
        Bundle extras;
        if (getActivity().getIntent() != null) {

            intent = getActivity().getIntent();
        } else {
            intent = new Intent();
        }
        if (intent.getExtras() != null) {
            extras = intent.getExtras();
        } else {
            extras = new Bundle();
        }
        Hang initialHang = extras.getParcelable("extra_container_initial_hang");
        if (initialHang != null && initialHang.channel != null && currentHangData != null) {
            // Changes the caller's Hang object in place: its channel is replaced by the one from
            // the intent.
            currentHangData.channel = initialHang.channel;
            intent.putExtra("extra_container_initial_hang", (Parcelable) currentHangData);
        }
        getActivity().setIntent(intent);
    }

/*
 * Hosts a hang's main screen: it shows or hides the video slates, stacks child fragments as modal
 * screens in one container frame, wires the bottom navigation bar and the two floating buttons,
 * and takes callbacks from the many child panels and dialogs it listens to. Modal screens enter
 * through addFragment, which commits them into frame_for_modalContainer and pushes them onto
 * fragmentsInModal. onDismiss and removeLastFragment pop from the end of that same list, so the
 * modal added last is always the one removed. Most entry points first check that the fragment is
 * attached to an activity and return quietly if not, because child fragment managers, resources
 * and the activity are used right after. The setup methods read binding, mHangManager,
 * mAccountManager and mHangContext, so those must be set before they run.
 */

    @Override
    public void showSlates(boolean isGeoBlocked) {
        AppLog.d(TAG, "showSlates()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // Stops playback before the slate appears, so the slate is not shown over a player that is
        // still running.
        stopPlayer();
        binding.hangVideoSlate.setVisibility(View.VISIBLE);
        binding.hangVideoSlateImage.setVisibility(isGeoBlocked ? View.VISIBLE : View.GONE);
        // Each step is checked because currentHang() is called again on every access. Example:
        // geo-blocked with an empty geo_block_slate leaves the slate and its image view visible,
        // but nothing new is loaded.
        if (!isGeoBlocked || mHangManager.currentHang() == null ||
                mHangManager.currentHang().channel == null ||
                TextUtils.isEmpty(mHangManager.currentHang().channel.geo_block_slate)) {
            return;
        }
        String geoBlockSlateURL = mHangManager.currentHang().channel.geo_block_slate;
        //Show the geo blocking specific slate image
        GlideApp
                .with(getActivity().getApplicationContext())
                .load(geoBlockSlateURL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.hangVideoSlateImage);
    }

    @Override
    public void hideSlates() {
        AppLog.d(TAG, "hideSlates()");
        if (binding != null && binding.hangVideoSlate != null) {
            binding.hangVideoSlate.setVisibility(View.GONE);
        }
    }

    public FragmentHangContainerMlBinding getBinding() {
        return binding;
    }

    private void setupHeaderPanelInLeftNav() {
        AppLog.d(TAG, "setupHeaderPanelInLeftNav()");
        if (mAccountManager.getCurrentUser() == null || mAccountManager.getCurrentUser().getAvatarUrl(2) != null) {
            mAccountManager.getCurrentUser();
        }
    }

    @Override
    public void addFragment(Fragment fragment, boolean setCustomAnimation) {
        AppLog.d(TAG, "addFragment()");
        if (getActivity() == null || !isAdded()) {
            return;
        }

        LayoutUtil.hideKeyboard(getActivity());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (setCustomAnimation) {
            transaction.setCustomAnimations(R.anim.slide_in_up_slow, R.anim.slide_out_down_slow);
        }
        // Tagged by the fragment's simple class name. Adding two fragments of the same class gives
        // two fragments with one tag, but removal works by the references held in
        // fragmentsInModal, so each one is still removed on its own.
        transaction.add(R.id.frame_for_modalContainer, fragment, fragment.getClass().getSimpleName()).commit();
        if (fragmentsInModal == null) {
            fragmentsInModal = new ArrayList<>();
        }
        // The list is updated at once, even though commit() only schedules the transaction.
        fragmentsInModal.add(fragment);
    }

    @Override
    public void onDismiss() {
        AppLog.d(TAG, "onDismiss()");
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (fragmentsInModal != null && fragmentsInModal.size() > 0) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.remove(fragmentsInModal.get(fragmentsInModal.size() - 1)).commit();
            fragmentsInModal.remove(fragmentsInModal.size() - 1);
        }
    }

    @Override
    public void removeLastFragment() {
        AppLog.d(TAG, "removeLastFragment()");
        if (getActivity() == null || !isAdded() || getActivity().isFinishing() || getChildFragmentManager().isDestroyed()) {
            return;
        }

        if (fragmentsInModal != null && fragmentsInModal.size() != 0) {
            LayoutUtil.hideKeyboard(getActivity());
            // Removes with the slide-to-the-right animation, the reverse of a forward slide-in.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            transaction.remove(fragmentsInModal.get(fragmentsInModal.size() - 1)).commit();
            // Runs before the pop below, so at that moment the list still holds the fragment being
            // removed.
            checkBackButton();
            fragmentsInModal.remove(fragmentsInModal.size() - 1);
        }
    }

    private boolean hasFragmentsToBackTo() {
        // True when at least one modal is stacked. A null list and an empty list both give false.
        return fragmentsInModal != null && fragmentsInModal.size() >= 1;
    }

    public int getSwitchToChannel() {
        // The cast unboxes the stored value, so the map must hold an Integer under this key when
        // this is called.
        return (int) mFragmentParams.get("fp_switch_channel_id");
    }

    /**
     * Remove all of the different types of media player, including; {@link WelvanexMediaPlayer},
     * {@link VidgoMediaPlayer} and SyncYouTubeMediaPlayer
     */
    private void removeAllVideoPlayers() {
        // Returns at once if the fragment is detached. Otherwise it hides the slates and then
        // removes whichever player fragments are found.
        if (getActivity() == null || !isAdded()) {
            return;
        }

        AppLog.d(TAG, "in removeAllVideoPlayers()");
        hideSlates();
        FragmentManager manager = getChildFragmentManager();
        Fragment fragment;

        // Each player is looked up by its own tag and removed in its own transaction. Any player
        // that is not present is skipped without affecting the others.
        fragment = manager.findFragmentByTag(WelvanexMediaPlayer.TAG);

        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            // commitAllowingStateLoss lets the removal go ahead even after the host has saved its
            // state, when a plain commit() would throw.
            ft.commitAllowingStateLoss();
        }

        fragment = manager.findFragmentByTag(VidgoMediaPlayer.TAG);
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }

        // This player is found by a literal tag string, not by a TAG constant like the other two.
        fragment = manager.findFragmentByTag("SyncYouTubeMediaPlayer");
        if (fragment != null) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(String dialogTag) {
        onDismiss();
    }

    @Override
    public void onFriendInvite() {
        AppLog.d(TAG, "onFriendInvite()");

        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (FeatureUtil.gethasFreebiesForFriendReferral()) {
            ReferAFriendFragment referAFriendFragment = ReferAFriendFragment.newInstance();
            addFragment(referAFriendFragment, true);
        } else if (FeatureUtil.isnoReferralNoDeeplinkShareApp()) {


            // Returns silently when there is no current user, the username is empty or the share
            // link resource is empty, so no share sheet opens with missing parts.
            if (mAccountManager.getCurrentUser() == null ||
                    TextUtils.isEmpty(mAccountManager.getCurrentUser().username) ||
                    TextUtils.isEmpty(getString(R.string.share_link_url))) {
                return;
            }

            // The share text is filled from the app name and the share link URL.
            String text = getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name),
                    getString(R.string.share_link_url));

            Intent intent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), "", text);

            // resolveActivity checks that some app can handle the share intent before it is
            // started. Without a handler, a toast with an error message is shown instead.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                // The local broadcast goes out before the activity starts, so receivers inside the
                // app learn that an external app is about to open.
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
                startActivityForResult(intent, 234);
            } else {
                AppLog.e(TAG, "(onClick) Share client not found!");
                String snackBarMessage = getString(R.string.deeplink_app_error);
                AndroidUtils.makeAndShowToast(getActivity(), snackBarMessage, Toast.LENGTH_SHORT);
            }
        } else {
            shareAppClicked();
        }
    }

    @Override
    public void logoutUser() {
        AppLog.d(TAG, "logoutUser()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        mAccountManager.logout(() -> {
            startActivity(StartupActivity.newIntent(getActivity().getApplicationContext(), false));
            getActivity().finish();
        });
    }

    private void setupBottomNavBar() {
        AppLog.d(TAG, "setupBottomNavBar()");
        if (getActivity() == null || !isAdded()) {
            return;
        }
        // The menu items stay checkable, so the tapped tab is the one shown selected.
        Drawable background = VectorDrawableCompat.create(getResources(), R.drawable.bottom_nav_tab, null);
        binding.bottomNavView.setBackground(background);
        binding.bottomNavView.setItemIconTintList(null);
        BottomNavigationView bottomNavigationView = binding.bottomNavView;
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            // One Handler per listener. Its no-argument constructor binds it to the looper of the
            // thread that sets up the bar.
            private final Handler mHandler = new Handler();

            @Override
            public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
                AppLog.d(TAG, "onNavigationItemSelected()");
                // The item is made checkable so the tap shows, and disabled so a second tap within
                // the reset delay is ignored.
                item.setCheckable(true);
                item.setEnabled(false);
                // Close ActionBar Palette if navigation is clicked.
                if (isActionPaletteOpen())
                    closeActionPalette();

                switch (item.getItemId()) {
                    case R.id.menu_item_friends: {
                        showFriendsPanel();
                        break;
                    }
                    case R.id.menu_item_guide: {
                        showGuidePanel();
                        break;
                    }
                    case R.id.menu_item_hangs: {
                        showHangManagementPanel();
                        break;
                    }
                }
                // Enable the item again shortly after the selection
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.setEnabled(true);
                    }
                }, 100);

                return true;
            }
        });
        // Clears any pending reply target first. It does nothing if the public hang fragment is
        // absent or detached. When getInteractionType() returns 1 it opens the chat input directly;
        // for any other mode it selects the chat interaction type.
        binding.fabChat.setOnClickListener(v -> {
            mHangContext.getTossManager().clearReplyToToss();
            AppLog.d(TAG, String.format("(onClick Fab Right) - mPublicHangFragment: %1$s, isAdded: %2$b, this: %3$s",
                    mPublicHangFragment, (mPublicHangFragment != null ? mPublicHangFragment.isAdded() : "null"), getActivity()));
            if (mPublicHangFragment == null || !mPublicHangFragment.isAdded()) return;
            closeActionPalette();
            if (mPublicHangFragment.getInteractionType() == HangFragment.INTERACTION_TYPE_CHAT) {
                mPublicHangFragment.showAndSetupChatInput(true);
            } else {
                mPublicHangFragment.selectInteractionTypeChat();
            }
        });
        // Resets the palette mode before toggling, so the palette always opens in its default mode
        // from this button.
        binding.fabLeft.setOnClickListener(v -> {
            mHangContext.getTossManager().clearReplyToToss();
            mActionPaletteFragment.setPaletteMode(false, null);
            toggleActionPaletteState();
        });

        // Registers for remote-holder changes, then applies the current holder at once, so the UI
        // matches the present state without waiting for the first change.
        mHangManager.addOnRemoteChangeLister(this);
        onRemoteHolderChanged(mHangManager.getCurrentRemoteHolder());
    }

    private void setupSelectionScreenContainer() {
        AppLog.d(TAG, "setupSelectionScreenContainer()");
        if (getActivity() == null || !isAdded()) {
            return;
        }

        // The adapter uses the child fragment manager, so its pages belong to this fragment.
        mSelectionScreenFragmentPagerAdapter = new SelectionScreenFragmentPagerAdapter(getChildFragmentManager());
        binding.selectionScreenViewPager.setAdapter(mSelectionScreenFragmentPagerAdapter);
        // Swiping is disabled, so pages change only through setCurrentItem. The pager starts on
        // page 0 and stays hidden until showSelectionScreen makes it visible.
        binding.selectionScreenViewPager.setIsSwipeEnabled(false);
        binding.selectionScreenViewPager.setCurrentItem(0);
        binding.selectionScreenViewPager.setVisibility(View.GONE);

        AppLog.d(TAG, String.format("(setupSelectionScreenContainer) - Called. HangManagementTabsFragment: %1$s",
                mSelectionScreenFragmentPagerAdapter.getHangManagementFragment()));
    }

    private boolean displayRemoteDialog(String remoteHolder) {
        AppLog.d(TAG, "displayRemoteDialog()");
        if (getActivity() == null || !isAdded()) {
            return false;
        }

        // Returns true only when the dialog was actually shown. A detached fragment, a null
        // context or a null holder gives false.
        if (getContext() == null || remoteHolder == null)
            return false;
        // The dialog shows only in portrait with no slide-in view open. For example, landscape, an
        // open menu or an open avatar view each return false.
        if ((!isLandscape && (!isSlideInAvatarViewOpen && !isSlideInMenuOpen))) {

            mWelvanexDialog = WelvanexDialog.newInstance(
                    remoteHolder,
                    null, true);

            // The dialog is anchored to the remote-holder indicator view, and these alignment
            // flags apply to that anchor.
            mWelvanexDialog.setAnchorView(binding.remoteHolderIndicator);
            mWelvanexDialog.setAligmentFlags(129);
            mWelvanexDialog.show(getChildFragmentManager(), "WelvanexDialog");
            return true;
        } else {
            return false;
        }
    }

    private void handleShowYoutubeNotAllowed() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        final Hang myHang;
        ColoredBorderBaseDialogFragment dialog;
        // If there is no provider, the case is treated the same as having no hang of one's own.
        if (HangsProvider.getProvider() != null) {
            myHang = HangsProvider.getProvider().getMyHang();
        } else {
            myHang = null;
        }
        String title;
        String message;
        String actionText;

        int requestCode;
        // With a hang of one's own, request code 1 is used and the action text is formatted with
        // the hang's short name. Without one, request code 2 and a create-hang text are used, so
        // the dialog's action callback can tell the two cases apart.
        if (myHang != null) {
            requestCode = REQUEST_GOTO_MY_PRIVATE_HANG_AND_YOUTUBE;
            title = AndroidUtils.getStringResources(this, R.string.youtube_not_allowed_dialog_title);
            message = AndroidUtils.getStringResources(this, R.string.youtube_non_private_dialog_msg);
            actionText = AndroidUtils.getStringResources(this, R.string.select_video_goto_hang);
            actionText = String.format(actionText, myHang.getShortHangName());
        } else {
            title = AndroidUtils.getStringResources(this, R.string.youtube_not_allowed_dialog_title);
            message = AndroidUtils.getStringResources(this, R.string.youtube_create_private_dialog_msg);
            actionText = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
            requestCode = REQUEST_CREATE_PRIVATE_HANG;
        }
        dialog = ColoredBorderBaseDialogFragment.newInstance(title, message, actionText, "", null);
        // add the request code to open hang fragment.
        dialog.setRequestCode(requestCode);
        dialog.show(getChildFragmentManager(), "dialog");
    }

    /**
     * Ensure the media player's owner is changed to the incoming value.
     *
     * @param isOwner Value to change the media player's owner state to.
     */
    private void changeIsOwnerInMediaPlayerTo(boolean isOwner) {
        AppLog.d(TAG, "changeIsOwnerInMediaPlayerTo()");
        // Does nothing when the hang manager has no media player.
        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setIsOwner(isOwner);
        }
    }

    /**
     * Open the user page of a particular user.
     *
     * @param user an instance of the {@link User} model.
     */
    private void showUserPage(User user) {
        AppLog.d(TAG, "showUserPage()");
        // A null user or an empty id returns without opening anything.
        if (user == null || TextUtils.isEmpty(user.id)) {
            return;
        }

        UserUtil.openUserModal(this, user.id);
    }

    private void showPointsStore() {
        RedeemPointsFragment.newInstance().setListener(this);

    }

    /**
     * Settings page for Hang settings.
     *
     * @param hang an instance of the {@link Hang} model.
     */
    public void showHangSettingsFragment(Hang hang) {
        AppLog.d(TAG, "showHangSettingsFragment()");
        if (hang == null || TextUtils.isEmpty(hang.id)) {
            return;
        }
        HangSettingsFragment fragment = HangSettingsFragment.newInstance(hang, HangSettingsFragment.MODE_EDIT);
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    /**
     * Settings page for the creation of new hang settings.
     */
    public void showNewHangFragment() {
        AppLog.d(TAG, "showNewHangFragment()");
        // Without a current user there is no username to build the default name from, so the
        // method returns.
        if (this.mAccountManager.getCurrentUser() == null) {
            return;
        }

        // Starts from a new Hang wrapping an empty ThorChannel; only its name is filled in here.
        Hang hang = new Hang(new ThorChannel());
        String hangNameSuffix = AndroidUtils.getStringResources(this, R.string.hang_default_name_suffix);
        // The username is passed to StringUtil.left with a count of 18 minus the suffix length.
        // For example, a 6-character suffix gives a count of 12.
        hang.name = String.format(
                AndroidUtils.getStringResources(this, R.string.hang_default_name_format),
                    StringUtil.left(this.mAccountManager.getCurrentUser().username, MAX_HANG_NAME_LEN - hangNameSuffix.length()),
                    hangNameSuffix);
        HangSettingsFragment fragment = HangSettingsFragment.newInstance(hang, HangSettingsFragment.MODE_ADD);
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    /**
     * Create the hang management panel and register this fragment as its listener.
     */
    private void showHangManagementPanel() {
        AppLog.d(TAG, "showHangManagementPanel()");
        // Each call creates a new panel and replaces the previous reference held in the field.
        hangManagementTabsfragment = HangManagementTabsFragment.newInstance();
        hangManagementTabsfragment.setListener(this);
        addFragment(hangManagementTabsfragment, true);
    }

    @Override
    public void dontshowHangManagementPanel() {
        AppLog.d(TAG, "dontshowHangManagementPanel()");
        // Reached when the management panel asks to go away. It delegates to closeSelectionScreen.
        closeSelectionScreen();
    }

    /**
     * Show a particular tab in the selection screen.
     *
     * @param tab   The identifier index of the tab you wish to show; 0 is the hang management tab.
     */
    private void showSelectionScreen(int tab) {
        AppLog.d(TAG, "Showing Selection Screen: " + tab);
        if (binding != null && binding.selectionScreenViewPager != null) {
            // The pager is made visible for every tab value. Only tab 0 has further handling, so
            // any other value shows the pager on whatever page it was already on.
            binding.selectionScreenViewPager.setVisibility(View.VISIBLE);
        }
        switch (tab) {
            case 0:
                if (binding != null && binding.selectionScreenViewPager != null) {
                    binding.selectionScreenViewPager.setCurrentItem(0);
                }
                if (binding != null && binding.bottomNavView != null && binding.bottomNavView.getMenu() != null) {
                    // Switches the hangs menu item to its selected icon while the hang management
                    // tab is showing.
                    setBottomNavIcon(R.id.menu_item_hangs, R.drawable.ic_hangs_selected);
                }

                // Refreshes through the view-model callbacks each time tab 0 is shown. This field
                // must already be set, or this line throws.
                mListenersProviderHangsContainerViewModelCallbacks.onRefresh(true);
                break;
        }
    }

/*
 * Hosts a hang's viewing screen: it wires the binding's toolbar, bottom navigation, action palette
 * bottom sheet, control area and floating buttons to the shared HangManager, HangContext and
 * HangsContainerViewModel. It acts as the callback target for many child panels and plugins.
 * Plugin setup runs through initializeHangPlugins, which rebuilds the HangContext and registers
 * this fragment as plugin listener. Opening the action palette first clears any plugin control
 * area so the two never show together. On leaving the app it can enter picture-in-picture, hiding
 * the non-video UI and recording which buttons to bring back once it exits.
 */

    /**
     * Only runs while attached. The pager, view model and nav icon resets apply in portrait only,
     * but the orientation lock is released in both orientations.
     */
    private void closeSelectionScreen() {

        if (getActivity() != null) {
            if (isAdded()) {

                AppLog.d(TAG, "Closing Selection Screen");

                if (!isLandscape) {
                    if (binding != null && binding.selectionScreenViewPager != null) {
                        binding.selectionScreenViewPager.setVisibility(View.GONE);
                    }

                    if (mHangsContainerViewModel != null) {
                        mHangsContainerViewModel.setSelectionScreenViewModel(null);
                    }

                    if (binding != null && binding.bottomNavView != null &&
                            binding.bottomNavView.getMenu() != null) {

                        // Resets the hangs, guide and friends items to their unselected icons, so
                        // no tab still looks active after the screen closes.
                        setBottomNavIcon(R.id.menu_item_hangs,
                                R.drawable.ic_hangs_unselected);

                        setBottomNavIcon(R.id.menu_item_guide,
                                R.drawable.ic_guideiconunselected);

                        setBottomNavIcon(R.id.menu_item_friends,
                                R.drawable.ic_friends);
                    }
                }

                // Returns orientation control to the user's setting after the selection screen is
                // closed.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    }

    @Override
    public void showFriendsPanel() {
        AppLog.d(TAG, "showFriendsPanel()");

        FriendsFragment friendsFragment = FriendsFragment.newInstance(true);
        friendsFragment.setListener(this);
        addFragment(friendsFragment, true);
    }

    /**
     * Hides the button when the hang being watched is the user's own hang, meaning both ids are
     * non-empty and equal. In every other case the button shows the info icon.
     */
    @Override
    public void showPlaylistOrGear() {
        AppLog.d(TAG, "showPlaylistOrGear()");

        if(binding.playlistOrSettings == null) {
            return;
        }

        if (mHangManager.isHanging() && mHangManager.currentHang() != null &&
                HangsProvider.getProvider().getMyHang() != null &&
                !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id) &&
                !TextUtils.isEmpty(mHangManager.currentHang().id) &&
                mHangManager.currentHang().id.equals(HangsProvider.getProvider().getMyHang().id)) {

            binding.playlistOrSettings.setVisibility(View.GONE);
        } else {
            binding.playlistOrSettings.setImageDrawable(getResources().getDrawable(R.drawable.ic_info));
        }
    }

    /**
     * Builds the hang info text from up to two labelled lines: the host, shown only when the
     * username is non-empty and displayHangHost is set, and the description when it is non-empty.
     * The result is empty if neither applies. hang.owner must be non-null.
     */
    private SpannableStringBuilder getHangInfoDetails(Hang hang) {
        AppLog.d(TAG, "getHangInfoDetails()");

        SpannableStringBuilder msg = new SpannableStringBuilder("");

        if (!TextUtils.isEmpty(hang.owner.username) && hang.displayHangHost) {
            String hostName = hang.owner.username;
            msg = addNameValue(msg, AndroidUtils.getStringResources(this, R.string.hang_hosted_by), hostName);
        }

        if (!TextUtils.isEmpty(hang.description)) {
            msg = addNameValue(msg, AndroidUtils.getStringResources(this, R.string.hang_description), hang.description);
        }

        // Drop the trailing newline
        if (msg.length() > 0) {
            msg.delete(msg.length() - 1, msg.length());
        }
        return msg;
    }

    /**
     * Appends name then value to msg and returns the same builder. Each span range is taken from
     * msg.length() just before its append, so a name of 9 chars on an empty builder is coloured
     * over 0..9. The value then starts at 9 with the default colour, normal style and unscaled
     * size.
     */
    private SpannableStringBuilder addNameValue(SpannableStringBuilder msg, String name, String value) {
        AppLog.d(TAG, "addNameValue()");

        int start = msg.length();
        msg.append(name);
        msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent3)), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = msg.length();
        msg.append(value);
        msg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new StyleSpan(android.graphics.Typeface.NORMAL), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msg.setSpan(new RelativeSizeSpan(1f), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        msg.append("\n");
        return msg;
    }

    /**
     * Skips showing the dialog when both title and message are empty. A title alone or a message
     * alone is enough.
     */
    private void showTextInDialog(String title, String msg) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg)) {
            ColoredBorderBaseDialogFragment mDialog = ColoredBorderBaseDialogFragment.newInstance(title, msg, "", null);
            mDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Unlike showTextInDialog, a non-empty message is required here; a title on its own shows
     * nothing.
     */
    private void showSpannableTextInDialog(String title, SpannableStringBuilder msg) {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (msg != null && msg.length() > 0) {
            ColoredBorderBaseDialogFragment mDialog = ColoredBorderBaseDialogFragment.newInstance(title, "", "", null);
            mDialog.setSpannableMsg(msg);
            mDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    /**
     * Passes the current hang's channel id when there is one. Otherwise it passes null, so the
     * guide opens without a channel.
     */
    private void showGuidePanel() {
        AppLog.d(TAG, "showGuidePanel()");

        final String channelId;
        if(mHangManager.currentHang() != null &&
                mHangManager.currentHang().channel != null &&
                !TextUtils.isEmpty(mHangManager.currentHang().channel.id)) {
            channelId = mHangManager.currentHang().channel.id;
            setupGuideFragment(channelId);
        } else {
            setupGuideFragment(null);
        }
    }

    /**
     * The second argument is 2 when the guide-as-playlist feature is on and 1 otherwise. A
     * non-empty channel id is parsed with Integer.parseInt, which throws NumberFormatException for
     * non-numeric ids. Outside Home the guide opens in ModalContainerActivity, which takes its picks.
     */
    private void setupGuideFragment(String channelId) {
        AppLog.d(TAG, "setupGuideFragment()");

        if (!(getActivity() instanceof HomeActivity)) {
            setOpeningModal("setupGuideFragment()", true);
            startActivityForResult(ModalContainerActivity.newOldGuideInstance(getContext(), channelId, FeatureUtil.isShowGuideAsPlaylist() ? 2 : 1), REQUEST_MODAL);
            return;
        }

        if(FeatureUtil.isShowGuideAsPlaylist()) {
            if(TextUtils.isEmpty(channelId)) {
                ((HomeActivity) getActivity()).addFragmentInExternalContainer(GuideFragment.newInstance(2), true, true);
            } else {
                ((HomeActivity) getActivity()).addFragmentInExternalContainer(GuideFragment.newInstance(Integer.parseInt(channelId), 2), true, true);
            }
        } else {
            if(TextUtils.isEmpty(channelId)) {
                ((HomeActivity) getActivity()).addFragmentInExternalContainer(GuideFragment.newInstance(1), true, true);
            } else {
                ((HomeActivity) getActivity()).addFragmentInExternalContainer(GuideFragment.newInstance(Integer.parseInt(channelId), 1), true, true);
            }
        }
    }

    @Override
    public void setOpeningModal(String tag, boolean isOpen) {
        AppLog.d(TAG, "setOpeningModal()");

        AppLog.d("openingModal", "setting openingModal: " + isOpen + "msg: " + (TextUtils.isEmpty(tag) ? "" : tag));
        mHangManager.setIsOpeningModal(isOpen);
    }

    /**
     * Dereferences binding and its bottom navigation without checks, so callers must make sure
     * both exist. An id missing from the menu is ignored.
     */
    private void setBottomNavIcon(int menuItemId, int drawableId) {
        AppLog.d(TAG, "setBottomNavIcon()");

        MenuItem menuItem = binding.bottomNavView.getMenu().findItem(menuItemId);
        if (menuItem != null) {
            menuItem.setIcon(drawableId);
        }
    }

    /**
     * Does nothing unless the fragment is attached and a user is logged in. The share link is
     * created asynchronously for the home page with the current user's id, and the result is
     * passed to shareLink.
     */
    public void shareAppClicked() {
        AppLog.d(TAG, "shareAppClicked()");

        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (!mAccountManager.isLoggedIn()) {
            return;
        }

        User currentUser = mAccountManager.getCurrentUser();
        Toast.makeText(getActivity(), getString(R.string.sharing), Toast.LENGTH_SHORT).show();

        DeepLinkApi.with(getActivity())
                .createLink(
                        new Deeplink("page", "home", currentUser.id),
                        getString(
                                R.string.hangtime_share_link_title,
                                getString(R.string.app_name)
                        ),
                        getString(R.string.hangtime_share_link_description),
                        null,
                        new DeepLinkApi.OnLinkCreatedListener() {
                            @Override
                            public void onLinkCreated(String link) {
                                shareLink(link);
                            }
                        }
                );


    }

    /**
     * Runs from the link-created callback, so attachment is checked again because the fragment may
     * have detached while the link was being made.
     */
    private void shareLink(String link) {
        AppLog.d(TAG, "shareLink()");

        if (getActivity() == null || !isAdded()) {
            return;
        }

        mAccountManager.getCurrentUser();
        Intent sendIntent;

        if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo")) {
            sendIntent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), "",
                    getString(R.string.hangtime_share_sheet_text,
                            getString(R.string.app_name),
                            link));
        } else {
            sendIntent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), getString(R.string.deeplink_share_app, getString(R.string.app_name)),
                    getString(R.string.hangtime_share_sheet_text,
                            getString(R.string.app_name),
                            link));
        }

        // resolveActivity returns null when no app can handle the share intent. Checking it first
        // avoids starting an unresolvable intent and shows an error toast instead.
        if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            final int REQUEST_CODE = 234;

            startActivityForResult(sendIntent, REQUEST_CODE);
        } else {
            AppLog.e(TAG, "(onClick) Share client not found!");
            Toast.makeText(getActivity(), getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Destroys a HangContext that is already bound to an activity before calling onCreate again,
     * so repeated setup does not stack plugin state. Only attached fragments proceed.
     */
    private void initializeHangPlugins() {
        AppLog.d(TAG, "initializeHangPlugins()");

        if(getActivity() != null && isAdded()) {
            if (mHangContext.getContextActivity() != null) {
                mHangContext.onDestroy();
            }

            mHangContext.onCreate(this);
            if (!isLandscape) {
                // Reuses an ActionPaletteFragment already in the container, for example one
                // restored by the child fragment manager, and adds a new one only when none is
                // there, so palettes are not duplicated.
                mActionPaletteFragment = (ActionPaletteFragment) getChildFragmentManager().findFragmentById(R.id.action_palette_container);
                if (mActionPaletteFragment == null) {
                    mActionPaletteFragment = ActionPaletteFragment.newInstance();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.add(R.id.action_palette_container, mActionPaletteFragment, "action_palette_fragment");
                    transaction.commitAllowingStateLoss();
                }

                // The hide region starts unclickable; openActionPalette enables it and
                // closeActionPalette disables it again.
                binding.actionPaletteHideRegion.setClickable(false);
            }
            mHangContext.getHangPluginManager().addPluginListener(HangContainerFragment.this);
        }
    }

    private void clearHangPlugins() {
        AppLog.d(TAG, "clearHangPlugins()");

        mHangContext.onDestroy();
    }

    /**
     * Any state other than expanded counts as closed, so collapsed or hidden sheets open. Opening
     * also records the bolt tooltip as seen in startup preferences and hides the tooltip.
     */
    public void toggleActionPaletteState() {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        AppLog.d(TAG, "(toggleActionPaletteState) - Expanded: " + (bottomSheetBehavior != null ? bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED : "null"));
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                PreferencesManager.getPreferences(PreferencesManager.Preferences.STARTUP).edit().putBoolean("bolt_tooltip_seen", true).apply();

                AppLog.d("getBoltTooltipVisibility()",
                        "BOLT_TOOLTIP_SEEN - turning to " + true);

                if(binding != null && binding.bolttooltipModalContainer != null) {
                    binding.bolttooltipModalContainer.setVisibility(View.GONE);
                }

                openActionPalette();
            } else {
                closeActionPalette();
            }
        }

    }

    public boolean isActionPaletteOpen() {
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        return (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Clears the plugin control area before expanding the sheet, so the palette never shares the
     * screen with a plugin control view. The left button turns grey while open; closeActionPalette
     * sets it back to the accent background.
     */
    public void openActionPalette() {
        AppLog.d(TAG, "openActionPalette()");

        removeControlArea();
        showTossArea();
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        binding.actionPaletteHideRegion.setClickable(true);
        binding.fabLeft.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.oval_grey_button_background));
    }

    @Override
    public void closeActionPalette() {
        AppLog.d(TAG, "closeActionPalette()");

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(binding.actionPaletteContainer);
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        binding.actionPaletteHideRegion.setClickable(false);
        binding.fabLeft.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.oval_accent3_button_background));
    }

    @Override
    public void showDialog(HangPlugin sender, int code, String title, String content, String positiveBtn, String negativeBtn, Bundle tag) {
        AppLog.d(TAG, "showDialog()");

        if (getActivity() != null && isAdded()) {
            if (tag == null) {
                tag = new Bundle();
            }
            tag.putString("plugin_id", sender.getPluginID());
            tag.putInt("plugin_request_code", code);
            ColoredBorderBaseDialogFragment mDialog = ColoredBorderBaseDialogFragment.newInstance(title, content, positiveBtn, negativeBtn, tag);
            mDialog.setRequestCode(REQUEST_ACTION_DIALOG);
            mDialog.show(getChildFragmentManager(), "dialog");
        }
    }

    @Override
    public void removeControlArea() {
        if (getActivity() == null || !isAdded()) {
            return;
        }

        AppLog.d(TAG, "removeControlArea()");

        if (binding.controlAreaContainerHca != null) {
            binding.controlAreaContainerHca.removeAllViews();
            binding.controlAreaContainerHca.setVisibility(View.GONE);
            binding.controlAreaContainerHca.setZ(0f);
        }

        if (binding.actionPaletteHideRegion != null) {
            binding.actionPaletteHideRegion.setZ(0f);
        }

        if (binding.wallStatus != null) {
            binding.wallStatus.setZ(36f);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment f = getChildFragmentManager().findFragmentByTag("controlarea_fragment");
        if (f != null) {
            transaction.remove(f).commit();
        }

        currentHangPluginInControlArea = null;

        binding.bottomNavViewBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isHangContainerFragmentCollapsed() {
        return this.isCollapsed;
    }

    @Override
    public boolean isActivityCreated() {
        return getActivity() != null && getActivity().getApplication() != null;
    }

    /**
     * True only on API 24 or higher, on devices reporting the picture-in-picture feature, and when
     * nothing is being cast.
     */
    public boolean isPictureInPictureSupported() {
        if (getActivity() == null || !isAdded()) {
            return false;
        }

        PackageManager packageManager = getActivity().getPackageManager();

        return (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && (mCastHandler == null || !mCastHandler.isCasting()));
    }

    /**
     * Runs only while attached and after a hang has been created. The single action offered is
     * play when the player is paused and pause otherwise. Actions need API 26, and PiP is entered
     * only on API 26 or higher and when not collapsed.
     */
    public void onUserLeaveHint() {
        if (getActivity() == null || !isAdded() || !mIsHangCreated) {
            return;
        }

        AppLog.d(TAG, "onUserLeaveHint()");

        if (isPictureInPictureSupported()) {
            Rational aspectRatio = new Rational(16, 9);
            updatePictureInPictureActions(R.drawable.ic_pause_24dp, "", CONTROL_TYPE_PAUSE, 2);

            final ArrayList<RemoteAction> actions = new ArrayList<>();

            if (mHangManager.getMediaPlayer() != null && mHangManager.getMediaPlayer().isPaused()) {
                // Request codes 1 and 2 keep the play and pause broadcasts apart, because
                // PendingIntents that differ only in extras are treated as the same intent. Each
                // code matches the control_type extra it carries.
                final PendingIntent intent =
                        PendingIntent.getBroadcast(getActivity(), 1,
                                new Intent("media_control").putExtra("control_type", CONTROL_TYPE_PLAY), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final Icon icon = Icon.createWithResource(getActivity(), R.drawable.ic_play_arrow_24dp);
                    actions.add(new RemoteAction(icon, "Play", "", intent));
                }
            } else {
                final PendingIntent intent =
                        PendingIntent.getBroadcast(getActivity(), 2,
                                new Intent("media_control").putExtra("control_type", CONTROL_TYPE_PAUSE), 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    final Icon icon = Icon.createWithResource(getActivity(), R.drawable.ic_pause_24dp);
                    actions.add(new RemoteAction(icon, "Pause", "", intent));
                }
            }

            PictureInPictureParams params = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio)
                        .setActions(actions)
                        .build();

                if (!isCollapsed) {
                    getActivity().enterPictureInPictureMode(params);
                }
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);

        // Entering picture-in-picture hides the non-video UI; leaving it restores only what
        // hideNonPipUI recorded.
        if (isInPictureInPictureMode) {
            hideNonPipUI();
        } else {
            showNonPipUI();
        }
    }

    private void hideNonPipUI() {
        AppLog.d(TAG, "hideNonPipUI");

        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setUIVisibility(false);
        }

        binding.homeToolbar.setVisibility(View.GONE);

        binding.actionPaletteHideRegion.setVisibility(View.GONE);

        // Records the button's visibility before hiding it, so showNonPipUI does not reveal a
        // button that was hidden before PiP began.
        if (mHangsContainerViewModel.getFabLeftVisibilty() == View.VISIBLE) {
            mPipResetLeftFab = true;
            mHangsContainerViewModel.setFabLeftVisible(false);
        }

        if (mHangsContainerViewModel.getFabRightVisibilty() == View.VISIBLE) {
            mPipResetRightFab = true;
            mHangsContainerViewModel.setFabRightVisible(false);
        }
    }

    private void showNonPipUI() {
        AppLog.d(TAG, "showNonPipUI");

        if (mHangManager.getMediaPlayer() != null) {
            mHangManager.getMediaPlayer().setUIVisibility(true);
        }

        binding.homeToolbar.setVisibility(View.VISIBLE);

        binding.actionPaletteHideRegion.setVisibility(View.VISIBLE);

        // Each flag is cleared after use, so a later PiP exit does not restore a button that has
        // since been hidden.
        if (mPipResetLeftFab) {
            mHangsContainerViewModel.setFabLeftVisible(true);
            mPipResetLeftFab = false;
        }

        if (mPipResetRightFab) {
            mHangsContainerViewModel.setFabRightVisible(true);
            mPipResetRightFab = false;
        }
    }

    @Override
    public SyncMediaPlayerListener getSyncMediaPlayerListener() {
        return mSyncMediaPlayerListener;
    }

/*
 * Hosts the hang screen inside a fragment. onCreateView inflates the data-bound layout, wires the
 * drawer and MotionLayout listeners, and registers this fragment with HangManager, CastHandler,
 * the broadcast receiver delegate and the video view manager. It also builds the
 * HangsContainerViewModel that the layout binds to. The fragment then acts as the container those
 * collaborators call back into, handing out its binding, view model, cast handler, media route
 * button and fragment manager. Avatar panel state lives in isSlideInAvatarViewOpen, which
 * onShowAvatars and the drawer listener keep in step so neither reopens or recloses the drawer.
 * When the video MotionLayout finishes minimizing or maximizing, the result is reported to
 * HomeActivity through its container-visibility LiveData, and the media player UI and screen
 * orientation are switched.
 */

	/**
	 * Factory that stores the join parameters under "extra_container_join_hang_params"; the
	 * entry-type key is left unset.
	 */
	public static HangContainerFragment getInstance(joinHangParams params){
		AppLog.d(TAG, "getInstance()");
		Bundle args = new Bundle();
		args.putParcelable("extra_container_join_hang_params", params);
		HangContainerFragment fragment = new HangContainerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Factory that stores only the entry type under "extra_hangentrytype", so the join-parameters
	 * key is absent for this path.
	 */
	public static HangContainerFragment getInstance(String hangEntryType){
		AppLog.d(TAG, "getInstance()");
		Bundle args = new Bundle();
		args.putString("extra_hangentrytype", hangEntryType);
		HangContainerFragment fragment = new HangContainerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToParent is false because the fragment manager attaches the returned root; the
		// listener setup below reads views through this binding, so inflation must come first.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang_container_ml, container, false);

		setDrawerListener();
		setTransitionListener();

		onHomeActivityAction();

		// Passes the fragment to the cast handler as its HangContextActivity.
		mCastHandler.setActivity(this);

		mHangManager.setisHCARunning(true);

		AppLog.d(TAG, "(onCreateView)");
		hangsContainerBroadcastReceiverDelegate.init(this);

		if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo")) {
			// if vidgo environment, but vidgo user does not exist, then restart the startup flow
			if (null == mAccountManager.getVidgoUser()) {
				Intent intent = StartupActivity.newIntent(getActivity());
				startActivity(intent);
				getActivity().finish();
			}
		}

		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		// Gives HangManager the host activity and this container, so its later callbacks reach
		// this fragment.
		mHangManager.setCurrentContext(getActivity());
		mHangManager.setHangContainer(this);

		// Initialize the data binding to a mHangsContainerViewModel.
		binding.setLifecycleOwner(this);
		// A new view model is made on every view creation. It starts with the account's current
		// user at this moment; later user changes arrive through the listener registered below.
		mHangsContainerViewModel = new HangsContainerViewModel();
		mHangsContainerViewModel.setUser(mAccountManager.getCurrentUser());
		binding.setViewModel(mHangsContainerViewModel);
		mHangsContainerViewModel.setCallbacks(mListenersProviderHangsContainerViewModelCallbacks);


		//Configure MenuButton
		mHangsContainerViewModel.setMenuVisible(true);

		//Hide RefreshButton
		mHangsContainerViewModel.setRefreshVisible(false);

		mHangsContainerViewModel.setFabEnabled(true);

		mAccountManager.addOnCurrentUserChangedListener(this);

		// This restore must run before the notification decision below, which reads
		// entering_activity_again. On a first launch the fields keep their defaults: false, false
		// and null.
		if (savedInstanceState != null) {
			fromOrientationChange = savedInstanceState.getBoolean("fromOrientationChange", false);
			AppLog.d("hcaflow", "fromOrientationChange set to: " + fromOrientationChange);
			entering_activity_again = savedInstanceState.getBoolean("enteringActivityAgain", false);
			previousPlayerSyncId = savedInstanceState.getString("CURRENT_PLAYLIST_ID", "");
		}

		startTrackingPresence();
		setupBottomNavBar();

		// Registers for video view changes before forcing the horizontal state, so this fragment
		// is already listening when that state is set.
		HangManager.VideoViewManager.getInstance().addListener(this);

		AppLog.d(TAG, "Initial state of view is horizontal. Calling setVerticalView(false)");
		HangManager.VideoViewManager.getInstance().setVerticalView(false);

		setupSelectionScreenContainer();

		// Falls back to an empty intent and bundle, so the extra lookups below never run on a null
		// object.
		Intent intent = getActivity().getIntent() != null ? getActivity().getIntent() : new Intent();
		Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();

		// True only when extra_postjoin_action is friend_accepted or friend_request, the screen is
		// portrait and the fragment is not re-entering; for example, friend_request in landscape
		// gives false.
		boolean showNotification = ((extras != null && !TextUtils.isEmpty(extras.getString("extra_postjoin_action")) ? ((extras.getString("extra_postjoin_action").equals("friend_accepted") || extras.getString("extra_postjoin_action").equals("friend_request")) ? !isLandscape && !entering_activity_again : false) : false));

		// A pending friend action in portrait also opens the notifications
		showNotification = (!isLandscape && mHangManager.getFutureAction()!=null
				? (mHangManager.getFutureAction().equals("friend_accepted") || mHangManager.getFutureAction().equals("friend_request") ? true : showNotification)
				: showNotification);

		// Opens notifications as a modal for result, then clears the pending action so it is not
		// consumed again.
		if (showNotification) {
			AppLog.d(TAG, "(onCreate) - starting notification");
			setOpeningModal("onCreate()", true);
			startActivityForResult(ModalContainerActivity.newNotificationsInstance(getContext()), REQUEST_MODAL);
			mHangManager.resetFutureAction();
		}

		// Both refreshes are asked to run only when the cached data is stale, and neither passes a
		// callback.
		MonikerProvider.getMonikerProvider().refreshMonikerIfStale(getActivity().getApplicationContext(), null);

		HangStyleProvider.getsHangStyleProvider().refreshHangStylesIfStale(null);

		AppLog.d("liveindicator", "onCreate() -> showLiveIndicatorIfVideoIsLive()");
		showLiveIndicatorIfVideoIsLive();
		showPlaylistOrGear();
		// Show the playlist only if the feature is enabled
		if (!FeatureUtil.isShowPlaylist() && binding.hangPlaylist != null) {
			mHangsContainerViewModel.setPlaylistVisible(false);
		} else if (FeatureUtil.isShowPlaylist() && binding.hangPlaylist != null) {
			mHangsContainerViewModel.setPlaylistVisible(true);
		}

		// Plugins are configured here, before onViewCreated initializes them.
		mHangManager.configurePlugins();

		// The keep-screen-on flag is set on the host activity's window, so it covers the whole
		// screen while this view is shown.
		getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		addMenuItemsIfInAppModel();
		if (mCastHandler != null){
			mCastHandler.onCreate();
		}


		hangsContainerWallStatusUtil = new HangsContainerWallStatusUtil(mHangManager);
		initLightStick();



		// Tied to the view lifecycle, so updates stop once the view is destroyed. A global count
		// animates the wall status from its displayed number to the new one, and a local count is
		// shown directly.
		hangsContainerWallStatusUtil.getWallCountLiveData().observe(getViewLifecycleOwner(), countMap ->{
			if (countMap.containsKey("global_count")) {
				long newCount = countMap.get("global_count");

				// Turns the displayed text back into a number by trimming it and removing grouping
				// commas; for example, " 1,234 " becomes 1234.
				long localCount = Long.parseLong(binding.wallStatus.getText().toString().trim().replaceAll(",", ""));

				hangsContainerWallStatusUtil.startFloatCountAnimation(binding.wallStatus, localCount, newCount);
			} else if(countMap.containsKey("local_count")){
				binding.localLStCount.setVisibility(View.VISIBLE);
				// Uses Locale.US grouping, so 12345 becomes "12,345", the same format that the
				// global count parsing strips.
				String localLStCount = String.format(Locale.US, "%,d", countMap.get("local_count"));
				binding.localLStCount.setText(localLStCount);
				AppLog.d(TAG,"cumulativeLocalCount:"+ String.valueOf(countMap.get("local_count")));
			}
		} );

		// Ends the hang, then reports 0 to HomeActivity's container-visibility LiveData, the same
		// value a maximized transition reports.
		binding.closeBtn.setOnClickListener(v -> {
			HangManager.getInstance().finishHang();

			if(getActivity() != null && getActivity() instanceof HomeActivity){
				((HomeActivity)getActivity()).getHangContainerVisibilityLiveData()
						.setValue(0);
			}
		});

		// After one second the MotionLayout background is set to colour 0, which is fully
		// transparent; the Handler is bound to the thread running onCreateView.
		new Handler().postDelayed(() -> {
			if(binding != null && binding.videoMotionLayout != null) {
				binding.videoMotionLayout.setBackgroundColor(Color.TRANSPARENT);
			}
		},1000);

		return binding.getRoot();
	}

	@Override
	public void closeHangsContainer() {
		AppLog.d(TAG, "closeHangsContainer()");
		// Removes only this fragment from the activity's support fragment manager, and only while
		// an activity is attached.
		if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
			getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppLog.d(TAG, "(onViewCreated)");
		// Runs after onCreateView, so plugins set up here are already configured and the binding
		// exists.
		initializeHangPlugins();
	}

	@Override
	public MediaRouteButton getMediaRouteButton() {
		return binding.mediaRouteButton;
	}

	/** {@inheritDoc} */
	@Override
	public AppCompatActivity getContainerActivity() {
		// Returns null when the host is not an AppCompatActivity, so callers must handle null.
		if (getActivity() instanceof AppCompatActivity) {
			return ((AppCompatActivity)getActivity());
		}
		return null;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isSlideInAvatarViewOpen() {
		return isSlideInAvatarViewOpen;
	}

	/** {@inheritDoc} */
	@Override
	public void onShowAvatars(boolean showAvatars) {
		AppLog.d(TAG, "onShowAvatars()");
		// Does nothing when the fragment is detached or when no hang is in progress.
		if(getActivity()==null || !isAdded() || !mHangManager.isHanging()) {
			return;
		}
		if (showAvatars) {
			// More than 30 active users, for example 31, shows the full-house toast and leaves the
			// panel untouched.
			if (mHangManager.currentHang()!=null && mHangManager.currentHang().activeCount > 30) {
				AndroidUtils.makeAndShowToast(getActivity(), R.string.slidein_fullhouse, Toast.LENGTH_LONG);
				return;
			}
			// Reuses the attached avatars fragment when there is one and refreshes it; otherwise
			// it is created.
			if (null != mHangAvatarsFragment && mHangAvatarsFragment.isAdded()) {
				mHangAvatarsFragment.refreshAvatars();
			} else {
				createAndSetupHangAvatarsFragment();
			}
			// The flag is set before opening, so onDrawerOpened sees it as true and does not call
			// back into this method.
			if (!isSlideInAvatarViewOpen) {
				isSlideInAvatarViewOpen = true;
				binding.drawerContainer.openDrawer(binding.slideinAvatarView, true);
			} else {
				AppLog.d(TAG, "(onShowAvatars) - Panel already showing.");
			}
		} else {
			// Closing clears the flag before the drawer animates, so onDrawerClosed skips its own
			// call into this method.
			if (isSlideInAvatarViewOpen) {
				isSlideInAvatarViewOpen = false;
				AppLog.d("useranimation", "hasUserInteractedWithAvatarsPanelOnJoinHang = false");
				hasUserInteractedWithAvatarsPanelOnJoinHang = false; // always reset when we close it
				binding.drawerContainer.closeDrawer(binding.slideinAvatarView, true);
			} else {
				AppLog.d(TAG, "(onShowAvatars) - Panel already closed.");
			}
		}

	}

	/** {@inheritDoc} */
	@Override
	public HangsContainerViewModel getHangsContainerViewModel() {
		return mHangsContainerViewModel;
	}

	/** {@inheritDoc} */
	@Override
	public HangFragment getHangFragment() {
		return mPublicHangFragment;
	}

	@Override
	public void setHangFragment(HangFragment hangFragment) {
		this.mPublicHangFragment = hangFragment;
	}

	/** {@inheritDoc} */
	@Override
	public ViewDataBinding getViewDataBinding() {
		return binding;
	}

	/** {@inheritDoc} */
	@Override
	public CastHandler getCastHandler() {
		return mCastHandler;
	}

	@Override
	public void setIsRegistered(boolean isRegistered) {
		isReceiversRegistered = isRegistered;
	}
	/** {@inheritDoc} */
	@Override
	public void onNoNetworkConnection() {
		if (getActivity() == null || !isAdded()) return;
		AppLog.e("hcaflow", "ON NO NETWORK CONNECTION!!");
		// The dialog cannot be cancelled, so it closes only through its OK button, which also
		// marks it as shown in HangManager.
		if (!getActivity().isFinishing() && mIsCurrentActivity) {
			// Let the user know that the HangManager is working on it.
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.MyAlertDialogTheme));
			builder.setTitle(R.string.welvanex_sdk_warning_noNetworkConnectionTitle)
					.setMessage(R.string.welvanex_sdk_warning_noNetworkConnectionMessage)
					.setCancelable(false)
					.setPositiveButton(R.string.welvanex_sdk_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// Dismisses only when the dialog exists and the activity is not
							// destroyed; otherwise the shown flag stays unset.
							if (null != dialog && !getActivity().isDestroyed()) {
								dialog.dismiss();
								mHangManager.setNoNetworkConnectionDialogAlreadyShown(true);
							}
						}

					});
			builder.show();
		}
	}

	/** {@inheritDoc} */
	@Override
	public void onHangsLoadError(int code, int responseCode, String message) {

	}

	@Override
	public void onHangUpdateError(int request, Hang hang, int errorCode, String message) {

	}

	@Override
	public void onHangUpdated(int request, Hang hang) {

	}

	/** {@inheritDoc} */
	@Override
	public PercentRelativeLayout getHangLoadingPlaceholderView() {
		return binding.hangLoadingPlaceholderView;
	}

	/** {@inheritDoc} */
	@Override
	public FragmentManager getFragmentsManager() {
		// Returns the parent's manager rather than the child fragment manager, so fragments added
		// through it sit beside this one.
		return getParentFragmentManager();
	}

	/** {@inheritDoc} */
	@Override
	public LifecycleOwner getLifecycleOwner() {
		// Returns the view lifecycle, so observers tied to it stop at onDestroyView, not at
		// fragment destruction.
		return getViewLifecycleOwner();
	}

	@Override
	public View getSingleViewTouchableMotionLayout() {
		return binding.videoMotionLayout;
	}

	@Override
	public void addMenuItemsIfInAppModel() {
	}
	@Override
	public void onChannelOccupancyUpdate(ThorChannel presenceChannel, int occupancy) {
	}

	@Override
	public ProfileFragment.ProfileFragmentListener getProfileFragmentListener() {
		return this;
	}

	private void checkBackButton() {

	}

	private void setDrawerListener() {
		// Keeps isSlideInAvatarViewOpen in step when the user drags the drawer. Opening sets the
		// flag first and then calls onShowAvatars(true), which refreshes or creates the avatars
		// but only logs instead of reopening. Closing clears the flag, and onShowAvatars(false)
		// then skips its close branch.
		binding.drawerContainer.addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

			}

			@Override
			public void onDrawerOpened(View drawerView) {
				AppLog.d(TAG, "onDrawerOpened()");

				if (drawerView == binding.slideinAvatarView) {
					if (!isSlideInAvatarViewOpen) {
						isSlideInAvatarViewOpen = true;
						onShowAvatars(true);
					}
				}
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				AppLog.d(TAG, "onDrawerClosed()");

				if (drawerView == binding.slideinAvatarView) {
					if (isSlideInAvatarViewOpen) {
						isSlideInAvatarViewOpen = false;
						onShowAvatars(false);
					}

					if (isSlideInAvatarViewClosing) {
						isSlideInAvatarViewClosing = false;
					}
				}
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});
	}

	private void setTransitionListener() {
		// Only completed transitions act; start and change events are only logged.
		binding.videoMotionLayout.addTransitionListener(new MotionLayout.TransitionListener() {
			@Override
			public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
				 AppLog.d(TAG,"(onTransitionStarted) - " + motionLayout.getProgress());
			}

			@Override
			public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
				AppLog.d(TAG,"(onTransitionChange) - " + motionLayout.getProgress());
			}

			@Override
			public void onTransitionCompleted(MotionLayout motionLayout, int i) {
				// 1 when the motion layout is minimized, 0 otherwise
				if(getActivity() != null
						&& getActivity() instanceof HomeActivity
				){
					((HomeActivity) getActivity())
							.getHangContainerVisibilityLiveData()
							.setValue(motionLayout.getProgress()==1? 1: 0);
				}
				// A progress of exactly 1 counts as minimized, and any other completed progress
				// counts as maximized. Both branches require a media player.
				if (mHangManager.getMediaPlayer() != null && motionLayout.getProgress()==1) {
					AppLog.d(TAG, "(ontransitioncompleted) - motionlayout minimized");
					// minimize
					isCollapsed = true;
					mHangManager.getMediaPlayer().setUIVisibility(false);
					// A minimized player hides its UI and keeps the activity locked to sensor
					// portrait.
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				} else if (mHangManager.getMediaPlayer() != null) {
					AppLog.d(TAG, "(ontransitioncompleted) - motionlayout maximized");
					mHangManager.getMediaPlayer().setUIVisibility(true);
					isCollapsed = false;
					// Maximizing first locks sensor portrait, then after 1.5 seconds returns the
					// orientation to unspecified so the device may rotate again; the activity
					// check covers the fragment detaching in between.
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
					new Handler().postDelayed(() -> {
						if (getActivity() != null) {
							getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
						}
					}, 1500);
				}
			}

			@Override
			public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

			}
		});
	}

	private void onHomeActivityAction() {
		if (homeActivity == null) return;
		// Observes HomeActivity's action LiveData for the life of this view and forwards only
		// "onUserLeaveHint"; other action values are ignored.
		homeActivity.getActivityAction().observe(getLifecycleOwner(), action -> {
			switch (action) {
				case "onUserLeaveHint":
					onUserLeaveHint();
					break;
			}
		});
	}

	@Override
	public void setSoftInputMode(final int softInputMode) {
	}

	private void startTrackingPresence() {
	}

	private void stopTrackingPresence() {
	}

	private void setupEmoteView() {	}
}
