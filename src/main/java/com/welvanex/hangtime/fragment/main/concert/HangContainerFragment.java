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
import androidx.fragment.app.Fragment;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerBroadcastReceiverDelegate;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerWallStatusUtil;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.adapter.SelectionScreenFragmentPagerAdapter;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.dialog.WelvanexDialog;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.AvatarsFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment;
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.HangManagementSelectionViewModel;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.receiver.PipMediaReceiver;
import com.welvanex.hangtime.util.KeyboardSizeChangeListener;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * The class is concrete, so it has to implement every abstract method of each listed interface.
 * Adding an interface here means adding its methods to this class.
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


    protected static final String TAG = "HangContainerFragment";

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

    protected boolean isLandscape;

    boolean isSlideInMenuOpen;
    protected boolean isSlideInAvatarViewOpen;

    boolean mIsCurrentActivity;

    boolean mPipResetRightFab;
    boolean mPipResetLeftFab;

    ChannelPresence mChannelPresents;

    AccountManager mAccountManager;

    HangManagementSelectionViewModel mHangManagementSelectionViewModel;

    SelectionScreenFragmentPagerAdapter mSelectionScreenFragmentPagerAdapter;

    HangContext mHangContext;

    HangManager mHangManager;

    HangsContainerWallStatusUtil hangsContainerWallStatusUtil;

    HangsContainerBroadcastReceiverDelegate hangsContainerBroadcastReceiverDelegate;

    protected boolean isReceiversRegistered;
    private boolean isSlideInAvatarViewClosing;
    private  String mInitialHangsFriendlyName;

    /**
     * Being static, this flag is shared by every instance of the fragment. It keeps its value when
     * the fragment is recreated in the same process, unlike the instance fields.
     */
    private static boolean intentExtrasProcessed;
    private FragmentHangContainerMlBinding binding;
    /**
     * Volatile makes a write from one thread visible to reads on other threads. Without it, a
     * thread could keep acting on a stale value.
     */
    volatile boolean callingNetworkForVideo;
    private HangPlugin currentHangPluginInControlArea;
    /**
     * Like the other object fields here, this is null until something assigns it. Code that reads
     * it earlier must handle null.
     */
    private ArrayList<Fragment> fragmentsInModal;
    private HangManagementTabsFragment hangManagementTabsfragment;
    boolean hasUserInteractedWithAvatarsPanelOnJoinHang;
    private HomeActivity homeActivity;
    private boolean isCollapsed;
    private boolean isFirstLightStickAnimStarted;
    private boolean isInitForPortrait;
    private boolean isSecondLightStickAnimStarted;
    /**
     * The field has the same name as its type. Where the simple name could mean either, Java reads
     * it as this field, so static members of the type must be reached through the fully qualified
     * name.
     */
    private joinHangParams joinHangParams;
    private KeyboardSizeChangeListener keyboardSizeChangeListener;
    private ActionPaletteFragment mActionPaletteFragment;
    AvatarsFragment mHangAvatarsFragment;
    protected HangsContainerViewModel mHangsContainerViewModel;
    private String mInitialHangId;
    private boolean mIsHangCreated;
    private WelvanexDialog mWelvanexDialog;
    protected HangFragment mPublicHangFragment;
    /**
     * Because it is final, this must be assigned exactly once during construction and cannot
     * change afterwards. The same holds for mIsLoki, mSyncMediaPlayerListener and mFragmentParams.
     */
    private final boolean joinHangParamsIntentProcessed;
    private CastHandler mCastHandler;
    boolean mShouldNotShowToast;
    private boolean mIsKeyboardShown;
    private final boolean mIsLoki;
    private boolean fromOrientationChange;
    private boolean mAddedUpdateListener;
    private boolean entering_activity_again;
    long mLastUserUpdate;
    long timeWhenLastCellularPopupShown;
    private final SyncMediaPlayerListener mSyncMediaPlayerListener;
    /**
     * Final fixes only the reference to the map. Entries can still be added, replaced or removed
     * through it.
     */
    private final Map<String, Object> mFragmentParams;
    private PipMediaReceiver mPipmediaReceiver;
    HangsContainerViewModel.Callbacks mListenersProviderHangsContainerViewModelCallbacks;
    private String previousPlayerSyncId;


}
