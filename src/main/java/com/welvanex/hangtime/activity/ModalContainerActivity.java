/*
 * Hosts a stack of small fragment screens over the calling activity, chosen by a mode string that
 * the static newXxxInstance factories put into the launch intent. onCreate and onNewIntent both
 * pass the intent to processStartActivityIntent, which maps the mode to one setup method that adds
 * the first fragment to the modal container. Fragment callbacks implemented here then push more
 * fragments, switch hang or channel through the shared HangManager, or set a result and finish. A
 * short counter of added fragments decides whether back pops one fragment or closes the modal. Two
 * static flags shared by all instances, together with the app lifecycle tracker, decide whether
 * onStop closes the activity, and a new room reported by HangManager closes it as well.
 */
package com.welvanex.hangtime.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragmentGamified;
import com.welvanex.hangtime.fragment.hang.CreateEditHangFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.list.LeaderboardFragment;
import com.welvanex.hangtime.fragment.main.BaseFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.main.NotificationsFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.misc.ReferAFriendFragment;
import com.welvanex.hangtime.fragment.redeem.PointsHistoryFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.fragment.socialpanel.SocialPanelFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.AppLifecycleTracker;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class serves as a modal container for small fragments which are opened and stacked on top of the calling activity.
 */
public class ModalContainerActivity extends AppCompatActivity implements UserFragment.UserFragmentListener,
        HangManager.OnNewRoomListener,
        AchievementFragment.AchievementFragmentListener, SocialPanelFragment.SocialPanelListener,
        RedeemPointsFragment.RedeemPointsListener, InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        NotificationsFragment.NotificationsFragmentListener, ReferAFriendFragment.ReferAFriendFragmentListener,
        ProfileFragment.ProfileFragmentListener, FriendsFragment.FriendsFragmentListener, NowPlayingFragment.Callbacks,
        LeaderboardFragment.Callbacks, GuideFragment.Callbacks, TVGuideFragment.Callbacks, HangManagementPageFragment.Callbacks,
        ColoredBorderBaseDialogFragment.Callbacks, View.OnClickListener {

    private static final String TAG = "ModalContainerActivity";
    /**
     * Set when a fragment reports that it is launching an external app, and cleared when it
     * reports the end. Being static, the value carries over to later instances, and onCreate does
     * not reset it.
     */
    private static boolean startingExternalApp = false;
    /**
     * Set only by the share-app branch of onFriendInvite, just before it finishes with its own
     * result, so that onStop neither sets a result nor finishes a second time. Because it is
     * static, onCreate resets it.
     */
    private static boolean resultHasBeenSet = false;


    /**
     * Key in mFragmentParams under which onCreateNewHang stores the channel to switch to;
     * getSwitchToChannel reads it back.
     */
    private static final String FP_SWITCH_CHANNEL_ID = "fp_switch_channel_id";

    private ImageView mBackButton;
    private ImageView mLogoImg;
    /**
     * Mode of the most recent intent processed. onNewIntent overwrites it, so it describes the
     * latest launch rather than the first fragment.
     */
    private String mMode;

    /**
     * Values handed from one fragment step to a later one within this activity instance. The only
     * key written here is FP_SWITCH_CHANNEL_ID.
     */
    private final Map<String, Object> mFragmentParams = new HashMap<>();

    public static final boolean SHOW_BACK_OR_CLOSE = false;

    /**
     * Fragments added to the container minus those removed by removeLastFragment.
     * hasFragmentsToBackTo reads it, so every add and remove path must update it. Bottom sheets
     * shown from onUserSelected are not counted.
     */
    private short mNumberOfFragments = 0;

    /**
     * Intent extra keys. EXTRA_INITIAL_STATE carries one of the MODE_ values below and decides
     * which fragment opens first.
     */
    private static final String EXTRA_INITIAL_USER = "extra_initial_user";
    private static final String EXTRA_INITIAL_STATE = "extra_initial_state";
    private static final String EXTRA_MYHANG = "extra_myhang";
    private static final String EXTRA_CURRENT_CHANNEL = "extra_current_channel";
    private static final String EXTRA_GUIDE_TYPE = "extra_guide_type";

    /**
     * Mode values, compared with equals in processStartActivityIntent. A value not listed here, or
     * no value at all, opens no fragment.
     */
    private static final String MODE_USER = "user";
    private static final String MODE_SOCIAL_PANEL = "social_panel";
    private static final String MODE_REDEEM_POINTS = "redeem_points";
    private static final String MODE_LEADERBOARD = "leaderboard";
    private static final String MODE_NOTIFICATIONS = "notifications";
    private static final String MODE_REFERAFRIEND = "referAFriend";
    private static final String MODE_TVREMOTE = "tvremote";
    private static final String MODE_PROFILE = "profile";
    private static final String MODE_HANGS = "hangs";
    private static final String MODE_FRIENDS = "friends";
    private static final String MODE_GUIDE = "select_video";
    private static final String MODE_OLDGUIDE = "select_oldguide";
    private static final String MODE_MYHANGSETTINGS = "myHangSettings";

    public static final String YT_CONTENT_ID = "CONTENT_ID";
    public static final String YT_CONTENT_TITLE = "CONTENT_TITLE";
    public static final String YT_DELIVER_TYPE = "DELIVER_TYPE";
    public static final String YT_VIDEO_DURATION = "VIDEO_DURATION";
    public static final String YT_GOTO_PRIVATE_HANG = "PRIVATE_HANG";
    public static final int REQUEST_CODE_GOTO_HANG_YOUTUBE = 1;

    /**
     * Upper bound used by showNewHangFragment when building the default hang name: the username
     * part is given this length minus the suffix length.
     */
    public static final int MAX_HANG_NAME_LEN = 18;

    /**
     * Shared singleton managers, fetched when the activity instance is constructed.
     */
    AccountManager mAccountManager = AccountManager.getInstance();

    HangManager mHangManager = HangManager.getInstance();

    /**
     * The username extra is read only in user mode. If it is empty, processStartActivityIntent
     * shows an error toast and closes the modal.
     */
    public static Intent newUserInstance(@NonNull Context context, @NonNull String username) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_USER, username);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_USER);
        return intent;
    }

    public static Intent newSocialPanelInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_SOCIAL_PANEL);
        return intent;
    }

    public static Intent newRedeemPointsInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_REDEEM_POINTS);
        return intent;
    }

    public static Intent newLeaderboardInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_LEADERBOARD);
        return intent;
    }

    /**
     * REORDER_TO_FRONT brings an existing instance in the task to the front instead of creating a
     * new one, so the intent may arrive through onNewIntent. setupNotificationsFragment therefore
     * uses addWithRemove to avoid stacking a second notifications screen.
     */
    public static Intent newNotificationsInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_NOTIFICATIONS);

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    public static Intent newReferAFriendInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_REFERAFRIEND);
        return intent;
    }

    public static Intent newTVRemoteInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_TVREMOTE);
        return intent;
    }

    public static Intent newProfileInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_PROFILE);
        return intent;
    }

    public static Intent newHangsInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_HANGS);
        return intent;
    }

    public static Intent newFriendsInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_FRIENDS);
        return intent;
    }

    /**
     * A null or empty channel id opens the guide with nothing preselected. A non-empty id must
     * parse as an integer when the playlist guide is used.
     */
    public static Intent newGuideInstance(@NonNull Context context, String currentChannelId) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_GUIDE);
        intent.putExtra(EXTRA_CURRENT_CHANNEL, currentChannelId);
        return intent;
    }

    public static Intent newOldGuideInstance(@NonNull Context context) {

        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_OLDGUIDE);
        return intent;
    }

    /**
     * Builds on the one-argument factory and adds the channel and guide type, which
     * setupOldGuideFragment receives unchanged.
     */
    public static Intent newOldGuideInstance(@NonNull Context context, String currentChannelId, int guideType) {
        Intent intent = newOldGuideInstance(context);
        intent.putExtra(EXTRA_CURRENT_CHANNEL, currentChannelId);
        intent.putExtra(EXTRA_GUIDE_TYPE, guideType);
        return intent;
    }

    /**
     * Same mode as the two-argument factory but with no channel extra, so setupGuideFragment
     * receives null.
     */
    public static Intent newGuideInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_GUIDE);
        return intent;
    }

    public static Intent newMyHangSettingsInstance(@NonNull Context context) {
        Intent intent = new Intent(context, ModalContainerActivity.class);
        intent.putExtra(EXTRA_INITIAL_STATE, MODE_MYHANGSETTINGS);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d("touchedactivity", TAG + " - oncreate");

        //in order to support the svg
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Passing true makes the status bar transparent on Lollipop and later; earlier versions
        // are left unchanged.
        setStatusBarDim(true);

        // A result set by an earlier instance must not keep this instance from finishing in onStop.
        resultHasBeenSet = false;

        setContentView(R.layout.activity_modal_container);

        mBackButton = findViewById(R.id.back_close_button);
        mLogoImg = findViewById(R.id.app_logo_img);

        mBackButton.setOnClickListener(this);
        findViewById(R.id.modal_container_touch_outside).setOnClickListener(this);

        // Registered before the intent is processed, so a room change while this modal is open
        // finishes it. onDestroy removes the registration.
        mHangManager.addOnNewRoomListener(this);

        Intent intent = getIntent();
        // A missing intent is replaced by an empty one, which carries no mode and so opens no
        // fragment.
        if (null == intent) {
            intent = new Intent();
        }

        processStartActivityIntent(intent);
    }

    @Override
    protected void onNewIntent(Intent data) {
        super.onNewIntent(data);
        // Each new intent adds its fragment on top of the current stack rather than replacing it,
        // and overwrites mMode.
        processStartActivityIntent(data);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The modal closes itself with RESULT_OK whenever it stops, unless one of three things
        // holds: the tracker reports backgrounding while still in the app, an external app was
        // announced, or a result was already set. If any of these holds, the activity stays alive
        // behind the other screen.
        if (!AppLifecycleTracker.isBackgroundingButStillInApp() && !startingExternalApp && !resultHasBeenSet) {
            AppLog.d("lifecycle", "setting mca result as ok and finishing mca");
            setResult(RESULT_OK);
            finish();

        } else {
            AppLog.d("lifecycle", "NOT finishing mca. externalApp true");
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters first so HangManager stops calling back into an activity that is being
        // destroyed.
        mHangManager.removeOnNewRoomListener(this);
        AppLog.d("touchedactivity", TAG + " - ondestroy");

        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // The back arrow pops a single fragment through onBackPressed. A tap on the area outside
        // the content closes the whole modal at once, however many fragments are stacked.
        switch (view.getId()) {
            case R.id.back_close_button:
                onBackPressed();
                break;
            case R.id.modal_container_touch_outside:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one counted fragment the top one is removed; with one or none the modal
        // closes. Example: opening the social panel and then a user page from it gives a count of
        // 2. The first back returns to the panel and the second finishes.
        if (hasFragmentsToBackTo()) {
            removeLastFragment();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // The slide-down transition is set after super.finish so it replaces the default exit
        // animation on each finish call.
        super.finish();
        AppLog.d("touchedactivity", TAG + " - finish()");
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    private void processStartActivityIntent(@NonNull Intent intent) {
        Bundle arguments;

        // Without extras an empty bundle is used, so both lookups below return null.
        if (intent.getExtras() != null) {
            arguments = intent.getExtras();
        } else {
            arguments = new Bundle();
        }

        String userId = arguments.getString(EXTRA_INITIAL_USER);
        mMode = arguments.getString(EXTRA_INITIAL_STATE);

        AppLog.d(TAG, String.format("(processStartActivityIntent) -  mode = %1$s", mMode));
        // Only the first matching mode runs. A null mMode matches none of these equals calls, and
        // nothing is added.
        if (MODE_USER.equals(mMode)) {
            if (TextUtils.isEmpty(userId)) {
                closeWithError();
            } else {
                setupInitialUserFragment(userId);
            }
        } else if (MODE_SOCIAL_PANEL.equals(mMode)) {
            setupInitialPanelFragment();
        } else if (MODE_REDEEM_POINTS.equals(mMode)) {
            setupRedeemPointsFragment();
        } else if (MODE_LEADERBOARD.equals(mMode)) {
            setupLeaderboardFragment();
        } else if (MODE_NOTIFICATIONS.equals(mMode)) {
            setupNotificationsFragment();
        } else if (MODE_TVREMOTE.equals(mMode)) {
            setupTVRemoteFragment();
        } else if (MODE_REFERAFRIEND.equals(mMode)) {
            setupReferAFriendFragment();
        } else if (MODE_PROFILE.equals(mMode)) {
            setupProfileFragment();
        } else if (MODE_HANGS.equals(mMode)) {
            setupHangsFragment();
        } else if (MODE_FRIENDS.equals(mMode)) {
            setupFriendsFragment();
        } else if (MODE_GUIDE.equals(mMode)) {
            setupGuideFragment(arguments.getString(EXTRA_CURRENT_CHANNEL));
        } else if (MODE_OLDGUIDE.equals(mMode)) {
            // The one-argument newOldGuideInstance puts no EXTRA_CURRENT_CHANNEL or EXTRA_GUIDE_TYPE,
            // so from that factory GuideFragment.newInstance(2) is used.
            setupOldGuideFragment(arguments.getString(EXTRA_CURRENT_CHANNEL), arguments.getInt(EXTRA_GUIDE_TYPE, 2));
        } else if (MODE_MYHANGSETTINGS.equals(mMode)) {
            setupMyHangSettings();
        }
    }

    @Override
    public void onAchievementSelected(Achievement achievement, boolean canHang) {
        // A null achievement is ignored instead of opening a page for it.
        if (achievement == null) {
            return;
        }

        AchievementFragment fragment = AchievementFragment.newInstance(achievement, canHang);
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    @Override
    public void onUserSelected(User user) {
        if (user != null) {
            // Forwards to the id overload; a null user does nothing.
            onUserSelected(user.id);
        }
    }

    @Override
    public void onDismiss(String s) {
        // The string argument is ignored, and dismissal pops one level exactly like back.
        onDismiss();
    }

    @Override
    public void onUserSelected(String userId) {
        // Feature flags pick the presentation and are checked in order: the plain bottom sheet
        // wins over the gamified one. Only when neither flag is enabled is a full UserFragment
        // pushed and counted. The bottom sheets are shown through the fragment manager without
        // changing mNumberOfFragments.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (FeatureUtil.isShowUserDetailsInProfile()) {
            UserBottomSheetFragment bottomSheetFragment = UserBottomSheetFragment.newInstance(userId);
            bottomSheetFragment.show(getSupportFragmentManager(), UserBottomSheetFragment.TAG);
        } else if (FeatureUtil.getshowSimplifiedProfileForGamifiedApp()) {
            UserBottomSheetFragmentGamified bottomSheetFragmentGamified =
                    UserBottomSheetFragmentGamified.newInstance(userId);
            bottomSheetFragmentGamified.show(getSupportFragmentManager(), UserBottomSheetFragmentGamified.TAG);
        } else {
            UserFragment fragment = UserFragment.newInstance(userId);
            fragment.setListener(this);
            addFragment(fragment, true);
        }
    }

    @Override
    public void onHistorySelected() {
        addFragment(PointsHistoryFragment.newInstance(), true);
    }

    @Override
    public void onRedemptionClicked() {
        RedeemPointsFragment redeemPointsFragment = RedeemPointsFragment.newInstance();
        redeemPointsFragment.setListener(this);
        addFragment(redeemPointsFragment, true);
    }

    @Override
    public void onGoToHangSettingsClicked() {
        // if there is a hang that we can get it will update the current one if not it will create a new one
        Hang hang = HangsProvider.getProvider().getMyHang();
        if (null != hang) {
            showHangSettingsFragment(hang);
        } else {
            showNewHangFragment();
        }
    }

    @Override
    public void showHangSettingsFragment(@NonNull Hang hang) {
        // Hangs without an id are ignored. The fragment is built with 2, where showNewHangFragment
        // passes 1 for the hang it creates locally.
        if (hang != null && !TextUtils.isEmpty(hang.id)) {
            addFragment(HangSettingsFragment.newInstance(hang, 2), true);
        }
    }

    @Override
    public void showNewHangFragment() {
        // Requires a signed-in user, because the default name is built from the username.
        if (mAccountManager.getCurrentUser() == null)
            return;

        // The new hang starts with a freshly constructed channel object.
        Hang hang = new Hang(new ThorChannel());
        final String defaultHangName;
        // The default name puts the username next to a localized suffix. StringUtil.left receives
        // MAX_HANG_NAME_LEN minus the suffix length, for example 18 - 5 = 13 for a five-character
        // suffix. The format resource then joins the two parts.
        String defaultname = AndroidUtils.getStringResources(this, R.string.hang_default_name_suffix);

        defaultHangName = StringUtil.left(this.mAccountManager.getCurrentUser().username,
                MAX_HANG_NAME_LEN - defaultname.length());

        hang.name = String.format(AndroidUtils.getStringResources(this, R.string.hang_default_name_format),
                defaultHangName, defaultname);

        addFragment(HangSettingsFragment.newInstance(hang, 1), true);
    }

    public void showUpdateHangFragment(@NonNull Hang hang, Fragment targetFragment, int requestCode) {
        if (hang != null && hang.channel != null) {
            ThorChannel channel = hang.channel;

            // Results go back to targetFragment under requestCode through the fragment target
            // mechanism. Nothing is shown unless the hang has a non-null channel.
            CreateEditHangFragment hangFragment = CreateEditHangFragment.newInstance(hang, 2);
            hangFragment.setTargetFragment(targetFragment, requestCode);
            addFragment(hangFragment, true);
        }
    }

    public void showAddFriendsFragment(@NonNull Hang hang) {
        // Opens the same settings page, with the same id check, as showHangSettingsFragment.
        if (hang != null && !TextUtils.isEmpty(hang.id)) {
            addFragment(HangSettingsFragment.newInstance(hang, 2), true);
        }
    }

    @Override
    public void onDismiss() {
        // Dismissal from a child fragment behaves exactly like the back button.
        onBackPressed();
    }

    // Tracks external apps being started so onStop does not finish this activity
    @Override
    public void onStartingExternalApp() {
        startingExternalApp = true;
    }

    @Override
    public void onEndingExternalApp() {
        // Must follow each onStartingExternalApp call; until it does, no instance finishes itself
        // in onStop.
        startingExternalApp = false;
    }

    @Override
    public void onFriendClicked(User user) {
        onUserSelected(user);
    }

    @Override
    public void onFriendInvite() {

        // Feature flags choose one of three outcomes: push the refer-a-friend page, open a system
        // share sheet directly, or hand the request back to the caller as a result.
        if (FeatureUtil.gethasFreebiesForFriendReferral()) {
            ReferAFriendFragment fragment = ReferAFriendFragment.newInstance();
            fragment.setListener(this);
            addFragment(fragment, true);
        } else if (FeatureUtil.isnoReferralNoDeeplinkShareApp()) {
            // If there is no username or no configured share link, nothing happens and the modal
            // stays open.
            if (mAccountManager.getCurrentUser() == null || TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().username))
                return;

            if (TextUtils.isEmpty(getString(R.string.share_link_url)))
                return;

            Intent shareIntent = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), "",
                    getString(R.string.hangtime_share_sheet_text,
                            getString(R.string.welvanex_sdk_app_name),
                            getString(R.string.share_link_url)));

            // resolveActivity checks that some app can take a plain-text share. If none can, an
            // error toast is shown and the modal stays open.
            if (shareIntent.resolveActivity(getPackageManager()) != null) {
                // announce the implicit intent start with a local broadcast
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ModalContainerActivity.this);
                localBroadcastManager.sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
                startActivityForResult(shareIntent, FreebiesInfoActivity.REQUEST_SHARE_APP_LINK);
            } else {
                AppLog.e(TAG, "(onClick) Share client not found!");
                AndroidUtils.makeAndShowToast(this, getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT);
            }
        } else {
            // The extra tells the launching activity to start the share itself. resultHasBeenSet
            // keeps onStop from setting another result and calling finish again.
            Intent data = new Intent();
            data.putExtra("extra_shareapp", true);
            setResult(RESULT_OK, data);
            resultHasBeenSet = true;
            finish();

        }
    }

    /**
     * Called when a channel is selected.
     */
    @Override
    public void onChannelSelected(int newChannelId) {
        // Non-positive ids are ignored. When there is no current hang with an id, the hang id
        // passed to switchChannel falls back to "0".
        if (newChannelId <= 0) {
            return;
        }

        String currentHangId = "0";
        if (mHangManager != null && mHangManager.currentHang() !=
                null && !TextUtils.isEmpty(mHangManager.currentHang().id)) {
            currentHangId = mHangManager.currentHang().id;
        }

        // When there is no current hang, the state is home_screen_not_hanging and the user owns a
        // hang with an id, the channel opens inside that own hang. Example: channel 42 with no
        // current hang and another state calls switchChannel("42", "0", null). The same channel
        // with home_screen_not_hanging and an own hang "h1" calls switchChannelAndHang("42", "h1",
        // null).
        if (mHangManager.currentHang() == null && HangManager.getHangState().equals("home_screen_not_hanging") &&
                HangsProvider.getProvider().getMyHang() != null &&
                !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {
            String myHangId = HangsProvider.getProvider().getMyHang().id;

            mHangManager.switchChannelAndHang(String.valueOf(newChannelId),
                    myHangId,
                    null);
            setResult(RESULT_OK);
            finish();
            return;
        }

        mHangManager.switchChannel(String.valueOf(newChannelId),
                currentHangId,
                null);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChangeHang(final String hangId) {
        onChangeHang(hangId, null);
    }

    @Override
    public void onChangeHang(final String hangId, String hangFriendlyName) {
        // An empty hangId switches nothing but still closes the modal with RESULT_OK.
        if (!TextUtils.isEmpty(hangId)) {

            // If the caller gives no friendly name, HangManager is asked for one based on the hang
            // id.
            if (TextUtils.isEmpty(hangFriendlyName))
                hangFriendlyName = mHangManager.ifVidgoHangGetFriendlyName(hangId);

            mHangManager.switchHang(hangId, hangFriendlyName);
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChangeHangAndChannel(String hangId, String channelId) {
        // The channel id is passed on as given. An empty hangId switches nothing, but the modal
        // still closes with RESULT_OK.
        if (!TextUtils.isEmpty(hangId)) {

            String hangFriendlyName = mHangManager.ifVidgoHangGetFriendlyName(hangId);

            mHangManager.switchChannelAndHang(channelId, hangId, hangFriendlyName);
        }

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreateNewHang(int newChannelId) {
        // Replaces the top fragment with the new-hang settings page, so the counter ends
        // unchanged. It also records the chosen channel, which getSwitchToChannel returns.
        removeLastFragment();
        mFragmentParams.put(FP_SWITCH_CHANNEL_ID, newChannelId);
        showNewHangFragment();
    }

    public int getSwitchToChannel() {
        // Precondition: onCreateNewHang has stored a value. Casting an absent entry unboxes null
        // and throws NullPointerException.
        return (int) mFragmentParams.get(FP_SWITCH_CHANNEL_ID);
    }

    @Override
    public void onCurrentChannelSelected() {
        // The current channel needs no switch, so the modal just closes with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onStationSelected(String stationId) {
        AppLog.d(TAG, String.format("(onStationSelected) - stationID: %1$s", stationId));
        if (TextUtils.isEmpty(stationId)) {
            return;
        }

        // Same decision as onChannelSelected, but the id and name come from the guide station
        // looked up by stationId.
        String currentHangId = "0";
        if (mHangManager != null && mHangManager.currentHang() !=
                null && !TextUtils.isEmpty(mHangManager.currentHang().id)) {
            currentHangId = mHangManager.currentHang().id;
        }

        TVGuideStation selectedStation = TVGuideProvider.getStationIfExists(stationId);

        // Unlike onChannelSelected, the own-hang branch calls switchHang with the station's
        // content id and does not pass the own hang's id.
        if (mHangManager.currentHang() == null && HangManager.getHangState().equals("home_screen_not_hanging") &&
                HangsProvider.getProvider().getMyHang() != null &&
                !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {

            mHangManager.switchHang(selectedStation.getContentID(),
                    selectedStation.getFriendlyName());
            setResult(RESULT_OK);
            finish();
            return;
        }

        mHangManager.switchChannel(selectedStation.getContentID(),
                currentHangId,
                selectedStation.getFriendlyName());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCurrentStationSelected() {
        AppLog.d(TAG, "(onCurrentStationSelected)");

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onChangeHangAndStation(@NonNull String hangId, @NonNull String stationId) {
        AppLog.d(TAG, String.format("(onCreateNewHang) - stationID: %1$s, hangId: %2$s", stationId, hangId));
        TVGuideStation selectedStation = TVGuideProvider.getStationIfExists(stationId);

        // The station is looked up before the hangId check. An empty hangId still closes the modal
        // with RESULT_OK.
        if (!TextUtils.isEmpty(hangId)) {

            mHangManager.switchChannelAndHang(selectedStation.getContentID(), hangId, selectedStation.getFriendlyName());
        }

        setResult(RESULT_OK);
        finish();
    }

    private void setupInitialUserFragment(@NonNull String username) {
        UserFragment userFragment = UserFragment.newInstance(username);
        userFragment.setListener(this);

        // Opened without animation as the first screen, then resized to half the display height
        // once its view exists.
        addFragmentHalfScreen(userFragment, false);
    }

    private void setupInitialPanelFragment() {
        SocialPanelFragment socialPanel = SocialPanelFragment.newInstance();
        socialPanel.setListener(this);

        addFragment(socialPanel, false);
    }

    public void setupRedeemPointsFragment() {
        RedeemPointsFragment redeemPointsFragment = RedeemPointsFragment.newInstance();
        redeemPointsFragment.setListener(this);

        // Unlike the social panel, user, leaderboard, notifications, refer-a-friend and profile
        // first screens, this first screen slides in with animation.
        addFragment(redeemPointsFragment, true);
    }

    private void setupTVRemoteFragment() {
    }

    public void setupHangsFragment() {
        addFragment(HangManagementTabsFragment.newInstance(), true);
    }

    public void setupFriendsFragment() {
        addFragment(FriendsFragment.newInstance(true), true);
    }

    public void setupGuideFragment(String currentChannelId) {

        BaseFragment baseFragment;

        // The playlist guide is a GuideFragment of type 2, with the channel preselected when one
        // is given; that id must parse as an integer.
        if (FeatureUtil.isShowGuideAsPlaylist()) {
            baseFragment = TextUtils.isEmpty(currentChannelId) ?
                    GuideFragment.newInstance(2) :
                    GuideFragment.newInstance(Integer.valueOf(currentChannelId), 2);
        } else {
            // Otherwise the TV guide type depends on the subscription: 2 when subscriptionType is
            // set and is neither SneakPeek nor PaidSubscriber (case ignored), and 1 otherwise.
            // Examples: null gives 1, "paidsubscriber" gives 1, and any other non-null value gives
            // 2. A signed-in user is required here.
            User currentUser = mAccountManager.getCurrentUser();
            baseFragment = ((currentUser.subscriptionType != null) && (!currentUser.subscriptionType.equalsIgnoreCase("SneakPeek")) &&
                    (!currentUser.subscriptionType.equalsIgnoreCase("PaidSubscriber")) ?
                    TVGuideFragment.newInstance(currentChannelId, 2) :
                    TVGuideFragment.newInstance(currentChannelId, 1));
        }
        addFragment(baseFragment, true);
    }

    public void setupOldGuideFragment(String currentChannelId, int guideType) {

        // Unlike setupGuideFragment, the caller's guide type is used as it is and no feature flag
        // is checked.
        BaseFragment baseFragment =

                TextUtils.isEmpty(currentChannelId) ?
                        GuideFragment.newInstance(guideType) :
                        GuideFragment.newInstance(Integer.valueOf(currentChannelId), guideType);
        addFragment(baseFragment, true);
    }

    public void setupGuideFragment() {

        // No channel is preselected. The flag alone picks type 2 for the playlist guide or 1
        // otherwise.
        BaseFragment baseFragment =
                (FeatureUtil.isShowGuideAsPlaylist() ?

                        GuideFragment.newInstance(2) :

                        GuideFragment.newInstance(1));

        addFragment(baseFragment, true);
    }

    public void setupMyHangSettings() {
        // Edits the own hang when one exists and otherwise offers a new one.
        // showHangSettingsFragment still ignores a hang without an id.
        if (HangsProvider.getProvider().getMyHang() != null) {
            showHangSettingsFragment(HangsProvider.getProvider().getMyHang());
        } else {
            showNewHangFragment();
        }
    }

    private void setupLeaderboardFragment() {
        InAppLeaderboardFragment leaderboardFragment = InAppLeaderboardFragment.newInstance();
        leaderboardFragment.setListener(this);
        addFragment(leaderboardFragment, false);
    }

    private void setupNotificationsFragment() {
        NotificationsFragment notificationsFragment = NotificationsFragment.newInstance();
        notificationsFragment.setListener(this);
        // Uses addWithRemove, because a reordered instance can receive this mode again through
        // onNewIntent.
        addWithRemove(notificationsFragment, false);
    }

    private void setupReferAFriendFragment() {
        ReferAFriendFragment referAFriendFragment = ReferAFriendFragment.newInstance();
        referAFriendFragment.setListener(this);
        addFragment(referAFriendFragment, false);
    }

    public void setupProfileFragment() {
        ProfileFragment profileFragment = ProfileFragment.newInstance();
        profileFragment.setListener(this);
        // The logo is hidden only for the profile screen and stays hidden while later fragments
        // are pushed.
        mLogoImg.setVisibility(View.GONE);
        addFragment(profileFragment, false);
    }

    private void addFragment(@NonNull Fragment fragment, boolean run_animation) {

        // Closes the soft keyboard so it does not stay open over the next screen.
        LayoutUtil.hideKeyboard(this);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // This transaction only adds a fragment, so only the enter animation takes effect here.
        if (run_animation) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        // Using add instead of replace keeps earlier fragments and their state underneath. No
        // back-stack entry is recorded, so popping relies on removeLastFragment and the counter.
        fragmentTransaction.add(R.id.modal_container_container, fragment).commit();

        // Counted when the transaction is scheduled rather than when it runs, because commit is
        // asynchronous.
        mNumberOfFragments++;

        checkBackButton();
    }

    private void addFragmentHalfScreen(@NonNull Fragment fragment, boolean run_animation) {

        LayoutUtil.hideKeyboard(this);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (run_animation) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        fragmentTransaction.add(R.id.modal_container_container, fragment).commit();

        // commit() schedules the transaction rather than running it immediately, so the resize
        // runs once the fragment's view has been created.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                // The callbacks were registered non-recursively and see each fragment in this
                // manager, so other fragments are skipped. Unregistering on the target's view
                // makes the resize happen only once.
                if (f != fragment) {
                    return;
                }
                fm.unregisterFragmentLifecycleCallbacks(this);

                // The new height is half the display height in pixels; for example, 1920 gives
                // 960.
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int height = size.y;

                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = height / 2;
                v.setLayoutParams(params);
            }
        }, false);

        mNumberOfFragments++;

        checkBackButton();
    }

    private void removeLastFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Does nothing while finishing or when the manager holds no fragments, and the counter is
        // left unchanged in both cases.
        if (isFinishing()) {
            return;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() == 0) {
            return;
        }

        LayoutUtil.hideKeyboard(this);

        // The last entry of getFragments is treated as the top of the stack.
        Fragment fragmentToRemove = fragments.get(fragments.size() - 1);

        // slide_out_right, the second animation argument, is the one played for the removed
        // fragment.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right).
                remove(fragmentToRemove).commit();

        mNumberOfFragments--;

        checkBackButton();
    }

    /**
     * If the top fragment has the same class as the new one, it is removed first, so repeated
     * notifications intents leave a single such screen and the count ends unchanged. A top
     * fragment of a different class is kept, and the new one is stacked over it.
     */
    private void addWithRemove(@NonNull Fragment fragment, boolean run_animation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (isFinishing()) {
            return;
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments.size() > 0) {
            Fragment lastFragment = fragments.get(fragments.size() - 1);
            if (fragment.getClass().equals(lastFragment.getClass())) {
                AppLog.d(TAG, "(addWithRemove) - Removed");
                removeLastFragment();
            }
        }

        addFragment(fragment, run_animation);
    }

    private boolean hasFragmentsToBackTo() {
        // Requires more than one fragment, so the first screen is never popped; backing out of it
        // finishes the modal instead.
        return mNumberOfFragments > 1;
    }

    private void checkBackButton() {
    }

    private void setStatusBarDim(boolean dim) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Status bar colour can only be set on Lollipop and later. This class only passes
            // true, so the themed colorPrimaryDark branch is not reached from here.
            getWindow().setStatusBarColor(dim ? Color.TRANSPARENT : ContextCompat.getColor(this,
                    getThemedResId(R.attr.colorPrimaryDark)));
        }
    }

    private int getThemedResId(int attr) {
        // Reads one attribute from the current theme. getResourceId yields 0 when the attribute is
        // not set, and the array is recycled straight after.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{attr});
        int resId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        return resId;
    }

    private void closeWithError() {
        // Reached only in user mode when no username was given.
        Toast.makeText(this, R.string.error_user_load, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDialogDismissed(int conferenceCode, int resultCode, Intent data) {
    }

    @Override
    public void onLogoutFreeUser_toLoginRealUser() {

    }

    @Override
    public void onNewRoom(Hang hang) {

        // Any room change closes the modal. The isFinishing check avoids a second finish call, and
        // its exit animation, when the activity is already closing.
        if (!isFinishing()) {
            AppLog.d("touchedactivity", "modalcontaineractivity.onnewroom. modalcontainerActivity.finish()");
            finish();
        }

    }

    @Override
    public void onNewRoomWithId(String s) {
        // Same as onNewRoom, for room changes reported by id.
        if (!isFinishing()) {
            AppLog.d("touchedactivity", "modalcontaineractivity.onnewroomwithId. modalcontainerActivity.finish()");

            finish();
        }
    }

}
