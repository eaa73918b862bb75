/*
 * Runs the app's main screen: a swipeable tab pager of main sections, a slide-in left drawer menu,
 * and an external container that holds the hang container fragment. Child fragments report user
 * choices through the listener interfaces this class implements. Hang and channel changes become
 * joinHangParams posted to mViewModel.goToNewHang, and the observer registered in onCreate swaps
 * in a fresh HangContainerFragment. HangManager and AccountManager singletons supply the current
 * hang, user and one-shot launch flags, and HangsProvider supplies the user's own hang. Intent
 * extras are read in onResume, and local broadcast receivers are registered in init and
 * unregistered in clearResources.
 */
package com.welvanex.hangtime.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.base.BaseActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.adapter.HomeFragmentPagerAdapter;
import com.welvanex.hangtime.databinding.ActivityHomeBinding;
import com.welvanex.hangtime.databinding.MenuSlideinHeaderBinding;
import com.welvanex.hangtime.dialog.DigitalTicketDialog;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragment;
import com.welvanex.hangtime.fragment.bottom.UserBottomSheetFragmentGamified;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.BaseFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.fragment.list.LeaderboardFragment;
import com.welvanex.hangtime.fragment.main.InAppLeaderboardFragment;
import com.welvanex.hangtime.fragment.main.NotificationsFragment;
import com.welvanex.hangtime.fragment.main.concert.FragmentFactory;
import com.welvanex.hangtime.fragment.main.concert.HangContainerFragment;
import com.welvanex.hangtime.fragment.main.concert.HomeFragment;
import com.welvanex.hangtime.fragment.main.concert.SearchFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.fragment.misc.ReferAFriendFragment;
import com.welvanex.hangtime.fragment.redeem.PointsHistoryFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.fragment.user.AchievementFragment;
import com.welvanex.hangtime.fragment.user.UserFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.HangManagementSelectionViewModel;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoFragment;
import com.welvanex.hangtime.payment.ui.putchasehistory.PurchaseHistoryFragment;
import com.welvanex.hangtime.payment.util.PaymentGeoLocationUtil;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;
import com.welvanex.hangtime.player.VidgoMediaPlayer;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.HomeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each implemented callback interface lets a child fragment call back here, and most callbacks end
 * by adding a fragment, posting to goToNewHang or removing the last fragment.
 */
public class HomeActivity extends BaseActivity implements FriendsFragment.FriendsFragmentListener,
        GuideFragment.Callbacks,
        ReferAFriendFragment.ReferAFriendFragmentListener,
        NotificationsFragment.NotificationsFragmentListener,
        UserFragment.UserFragmentListener,
        AchievementFragment.AchievementFragmentListener,
        RedeemPointsFragment.RedeemPointsListener,
        TVGuideFragment.Callbacks,
        ProfileFragment.ProfileFragmentListener,
        HangSettingsFragment.HangSettingsFragmentListener,
        AccountManager.OnCurrentUserChangedListener,
        InAppLeaderboardFragment.InAppLeaderboardFragmentListener,
        LeaderboardFragment.Callbacks,
        HangManagementPageFragment.Callbacks
{
    private static final String TAG = HomeActivity.class.getSimpleName();
    /**
     * Name of the private SharedPreferences file that holds the last selected bottom tab; onPause
     * writes it and initViewPager reads it.
     */
    private static final String SHARED_PREF_TAB_POS = "tab_position";
    /**
     * Key inside that preferences file; the stored value is the TabLayout position, or -1 when no
     * tab was selected.
     */
    private static final String SHARED_PREF_CURRENT_TAB_POS = "current_tab_position";
    public static final int STATUS_MINI_PLAYER_MAXIMIZE = 0;
    public static final int STATUS_MINI_PLAYER_MINIMIZE = 1;
    /**
     * Becomes true in initViewPager only when the launch intent carries EXTRA_IS_RETURNING_HOME as
     * true, and it gates restoring the saved tab.
     */
    private boolean isReturningToHomeActivity;
    /**
     * Blocks showTicketRequiredDialog from opening a second dialog; set after show() and cleared
     * by either validation callback.
     */
    private boolean isTicketDialogShowing;

    private HangManagementSelectionViewModel mHangManagementSelectionViewModel;

    /**
     * Binding for header view 0 of the drawer, attached in onCreate to the same HomeViewModel so
     * the header reflects the user that onCurrentUserUpdate pushes in.
     */
    private MenuSlideinHeaderBinding mMenuSlideinHeaderBinding;

    /**
     * Created along with each activity instance; its goToNewHang and action LiveData carry every
     * navigation command through the observers set up in onCreate.
     */
    HomeViewModel mViewModel = new HomeViewModel();

    /**
     * Exposed through getHangContainerVisibilityLiveData for other components to post and observe;
     * nothing in this class sets it.
     */
    private MutableLiveData<Integer> mHangContainerVisibilityLiveData = new MutableLiveData<>();

    // [BEGIN] - Intent Extras to Allow Members of Other Packages/Apps Easy Access to This Activity
    public static final String EXTRA_SHOWTICKETREQUIRED_DIALOG = "extra_showticketrequired_dialog";
    public static final String EXTRA_TICKET_MOREINFOURL = "extra_ticket_moreinfourl";
    public static final String EXTRA_TICKET_CHANNELID = "extra_ticket_channelid";
    /**
     * Parcelable joinHangParams extra read by getExtras_to_joinHangIfNeeded.
     */
    public static final String EXTRA_JOINHANGONLAUNCH = "extra_joinHangOnLaunch";
    /**
     * Boolean extra that makes initViewPager restore the tab saved in onPause.
     */
    public static final String EXTRA_IS_RETURNING_HOME = "returning_home";
    // [END] - Intent Extras to Allow Members of Other Packages/Apps Easy Access to This Activity

    public static Intent newIntent(Context context) {
        AppLog.d("pathtohca", "homeactivity newIntent(context)");
        Intent i = new Intent(context, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }


    /***************************************************************
     * Intent - newIntentToJoinHang
     * Creates an intent that can launch the HomeActivity and join
     * a hang upon full creation of the activity.
     ***************************************************************/
    public static Intent newIntentToJoinHang(Context context, joinHangParams joinHangParams) {
        AppLog.d("pathtohca", "homeactivity newIntent(context)");
        Intent i = new Intent(context, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(EXTRA_JOINHANGONLAUNCH, joinHangParams);
        return i;
    }

    /***************************************************************
     * Intent - newIntent
     * Creates an intent that can launch the HomeActivity and
     * restore the last selected tab when returning home.
     ***************************************************************/
    public static Intent newIntent(Context context, boolean isReturningToHomeActivity) {
        AppLog.d("pathtohca", "homeactivity newIntent(context)");
        // Builds on the plain newIntent so the same reuse and clear flags apply.
        Intent i = newIntent(context);
        i.putExtra(EXTRA_IS_RETURNING_HOME, isReturningToHomeActivity);
        return i;
    }

    /*********************************************************************************************
     * newIntent - NOTE - for show ticket required modal
     *********************************************************************************************/
    public static Intent newIntent(Context context, boolean showTicketRequiredDialog, int switchToChannelId, String moreInfoUrl) {
        AppLog.d("pathtohca", "homeactivity newIntent(context)");
        Intent i = new Intent(context, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(EXTRA_SHOWTICKETREQUIRED_DIALOG, showTicketRequiredDialog);
        i.putExtra(EXTRA_TICKET_MOREINFOURL, moreInfoUrl);
        i.putExtra(EXTRA_TICKET_CHANNELID, switchToChannelId);
        return i;
    }

    public MotionLayout getMotionLayout() {
        // MotionLayout that wraps the home content, so callers can drive its transitions.
        return mBinding.templlContainer;
    }

    /**
     * Shared LiveData handed to callers who post and observe the hang container's visibility
     * state.
     */
    public MutableLiveData<Integer> getHangContainerVisibilityLiveData() {
        return mHangContainerVisibilityLiveData;
    }

    @Override
    public void setToolbarVisibility(boolean isVisible) {
        mBinding.homeToolbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBottomNavVisibility(boolean isVisible) {
        // The TabLayout serves as the bottom navigation; hiding it with GONE lets the pager fill
        // the space.
        mBinding.tabLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Toolbar getToolbar() {
        return mBinding.homeToolbar;
    }

    @Override
    public TabLayout getBottomNav() {
        return mBinding.tabLayout;
    }

    /**
     * Full-screen fragments call onCreate when they appear and onDestroy when they go, so the
     * activity can hide and then restore its own chrome; see fragmentLifecycleListener.
     */
    public interface FragmentLifecycleListener {
        void onCreate();

        void onDestroy();
    }

    /**
     * Value posted to activityAction from onUserLeaveHint, for example when the user presses Home.
     */
    public static final String HOME_ACTIVITY_ON_USER_LEAVE_HINT_ACTION = "onUserLeaveHint";

    /**
     * onCreateNewHang stores the chosen channel id here under "fp_switch_channel_id" before
     * opening the new hang screen.
     */
    private final Map<String, Object> mFragmentParams = new HashMap<>();

    /**
     * Carries activity-level events to observers obtained through getActivityAction.
     */
    private final MutableLiveData<String> activityAction = new MutableLiveData<>();

    private ActivityHomeBinding mBinding;

    HangManager mHangManager = HangManager.getInstance();

    AccountManager mAccountManager = AccountManager.getInstance();

    /**
     * Time in milliseconds of the last non-null user callback. Starting at 0, the first drawer
     * open always refreshes the user, because the current time minus 0 is far above the 120000 ms
     * threshold in showLeftNav.
     */
    private long mLastUserUpdate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");

        // Inflates activity_home through data binding and sets it as the content view; the
        // lifecycle owner lets LiveData-backed binding expressions update while the activity is
        // active.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        mBinding.setLifecycleOwner(this);
        mBinding.templlContainer.loadLayoutDescription(0);
        mBinding.setViewModel(mViewModel);

        // The drawer header is a separate view that the main binding does not cover, so it gets
        // its own binding, bound to header index 0.
        mMenuSlideinHeaderBinding = MenuSlideinHeaderBinding.bind(mBinding.slideinLeftnav.getHeaderView(0));

        mMenuSlideinHeaderBinding.setViewModel(mViewModel);

        // Every hang switch passes through here. The old tagged container is removed first, so
        // only one HangContainerFragment exists under the tag that onBackPressed and
        // isHangContainerFragmentOpen look up.
        mViewModel.goToNewHang.observe(this, params -> {
            AppLog.d(TAG, "mviewmodel.goToNewHang");
            //TODO: find some other way to do this!!!
            Fragment f = getSupportFragmentManager().findFragmentByTag("HangContainerFragment");
            if(f != null) {
                getSupportFragmentManager().beginTransaction().remove(f).commit();
            }
            replaceFragmentInExternalContainer(HangContainerFragment.getInstance(params), true, false);
        });

        // String commands posted by gotoMyHang, onCurrentStationSelected and others; only the
        // first and last branches act, and the middle three only log.
        mViewModel.action.observe(this, action -> {
            if(action.equals("action_openHangUserIsAlreadyIn")) {
                AppLog.d(TAG, "mviewmodel.action.ACTION_OPENHANGUSERISALREADYIN");
                // This only opens the hangs container when HangManager says the user is already in
                // a hang, and Home's own hang screen is expanded instead when it is open (the hang's
                // managers are one per app). Otherwise the command is dropped.
                if(mHangManager.isHanging() && isHangContainerFragmentOpen()) {
                    // Passing the current hang id sends onChangeHang down its same-hang branch,
                    // which resets the open container's video motion layout progress to 0 instead
                    // of rejoining.
                    onChangeHang(mHangManager.currentHang().id, null);
                } else if(mHangManager.isHanging()) {
                    startActivity(HangsContainerActivity.newIntentAlreadyHanging(this));
                }
            }
            if(action.equals("action_openHangsMenu")) {
                AppLog.d(TAG, "mviewmodel.action.ACTION_OPENHANGSMENU");
            }
            if(action.equals("action_openFriends")) {
                AppLog.d(TAG, "mviewmodel.action.ACTION_OPENFRIENDS");
            }
            if(action.equals("action_openGuide")) {
                AppLog.d(TAG, "mviewmodel.action.ACTION_OPENGUIDE");
            }
            if(action.equals("action_openleftnav")) {
                AppLog.d(TAG, "mviewmodel.action.ACTION_OPENLEFTNAV");
                // showLeftNav resets action to "" when it finishes, and the empty value matches
                // none of these branches.
                showLeftNav(true);
            }
        });

        // Runs last so the bindings and observers above already exist when the tabs and their
        // fragments are created.
        initViewPager();
    }

    /**
     * Called on every onResume. HangManager's processed flag is checked first, so later resumes
     * skip the dialog even if the intent still carries the extra.
     */
    private void getExtras_to_showTicketRequiredDialogIfNeeded() {
        AppLog.d(TAG, "getExtras_to_showTicketRequiredDialogIfNeeded()");
        //checking if mHangManager.getIsDigitalTicketPopupProcessed() is set to true
        if(mHangManager.isDigitalTicketPopupProcessed()) { return; }

        if(getIntent() != null) {

            boolean showTicketRequiredDialog = false;
            Bundle extras = getIntent().getExtras();
            // getBoolean returns false when the key is missing, so a missing extra leaves
            // showTicketRequiredDialog false.
            if (extras != null && extras.getBoolean(EXTRA_SHOWTICKETREQUIRED_DIALOG)) {
                showTicketRequiredDialog = extras.getBoolean(EXTRA_SHOWTICKETREQUIRED_DIALOG);
            }

            String moreInfoUrl = "";
            if (extras != null) {
                // getString returns null when the extra is absent, so moreInfoUrl can reach the
                // dialog as null rather than "".
                moreInfoUrl = extras.getString(EXTRA_TICKET_MOREINFOURL);
            }

            int switchToChannelId = 0;
            if (extras != null) {
                // getInt returns 0 when the extra is absent, so 0 stands for no channel given.
                switchToChannelId = extras.getInt(EXTRA_TICKET_CHANNELID);
            }

            if (showTicketRequiredDialog) {
                //setting mHangManager.getIsDigitalTicketPopupProcessed() to true immediately, so that it's not repeated rapidly
                mHangManager.setIsDigitalTicketPopupProcessed(true);
                showTicketRequiredDialog(moreInfoUrl, switchToChannelId);
            }
        }

    }


    /**
     * Joins only when the intent holds a joinHangParams extra and HangManager still reports the
     * join as pending; both conditions are needed.
     */
    private void getExtras_to_joinHangIfNeeded() {
        AppLog.d(TAG, "getExtras_to_joinHangIfNeeded()");
        //checking to see if we need to join a hang
        if(getIntent() != null) {

            Bundle extras = getIntent().getExtras();
            if(extras != null && extras.getParcelable(EXTRA_JOINHANGONLAUNCH) != null) {
                if(mViewModel != null && mViewModel.goToNewHang != null) {
                    if(mHangManager.isJoinHangOnLaunchPending()) {
                        //this will prevent any repeats
                        mHangManager.setIsJoinHangOnLaunchPending(false);
                        joinHangParams jp = extras.getParcelable(EXTRA_JOINHANGONLAUNCH);
                        // setValue runs on the main thread, and while the activity is started the
                        // observer from onCreate receives it at once and opens the hang container.
                        mViewModel.goToNewHang.setValue(jp);
                    }
                }
            }

        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Without setIntent, getIntent would keep returning the first launch intent. onResume runs
     * after onNewIntent, so the new extras are read there.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.d(TAG, "onStart()");
        // Registered in onStart and removed in onStop, so user updates reach onCurrentUserUpdate
        // only while the activity is visible.
        mAccountManager.addOnCurrentUserChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");

        // Order matters: the ticket dialog check runs before the join check, and each uses its own
        // HangManager flag.
        getExtras_to_showTicketRequiredDialogIfNeeded();
        getExtras_to_joinHangIfNeeded();
        // Rebuilt on every resume so menu item visibility, the avatar and the listeners reflect
        // the current user and feature flags.
        setupSlideinDrawerMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.d(TAG, "onStop()");
        // Matches the add in onStart; skipping it would leave this activity registered with the
        // AccountManager singleton after it stops.
        mAccountManager.removeOnCurrentUserChangedListener(this);
    }

    @Override
    protected void onPause() {
        PaymentGeoLocationUtil.INSTANCE.destroy();
        super.onPause();
        // Saves the selected tab so a later launch with EXTRA_IS_RETURNING_HOME can reopen it.
        saveTabPosition(mBinding.tabLayout.getSelectedTabPosition());
    }

    private void saveTabPosition(int position) {
        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREF_TAB_POS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(SHARED_PREF_CURRENT_TAB_POS, position);
        // apply writes to disk asynchronously, so onPause does not block.
        editor.apply();
    }

    /**
     * Builds three parallel lists in which index i of titles, fragments and icons must describe
     * the same tab. The payment feature adds a fifth Catalog tab after Home, Rooms, Concerts and
     * Friends.
     */
    private void initViewPager() {
        AppLog.d(TAG, "initViewPager()");
        List<String> fragmentTitles = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        List<Drawable> titleIcons = new ArrayList<>();

        fragmentTitles.add("Home");
        fragmentTitles.add("Rooms");
        fragmentTitles.add("Concerts");
        fragmentTitles.add("Friends");

        titleIcons.add(ContextCompat.getDrawable(this, R.drawable.ic_icon_home));
        titleIcons.add(ContextCompat.getDrawable(this, R.drawable.ic_icon_rooms));
        titleIcons.add(ContextCompat.getDrawable(this, R.drawable.ic_icon_concerts));
        titleIcons.add(ContextCompat.getDrawable(this, R.drawable.ic_icon_friends));

        if (FeatureUtil.isIsPaymentEnabled()) {
            fragmentTitles.add("Catalog");
            SharedPreferences sharedPreferences = getSharedPreferences("cart", MODE_PRIVATE);
            // The cart dot shows only when the stored "cart_items" string is not exactly "[]"; a
            // missing key defaults to "[]", so no dot appears.
            if ((sharedPreferences != null) && !sharedPreferences.getString("cart_items", "[]").equals("[]")) {
                titleIcons.add(ContextCompat.getDrawable(this, R.drawable.ic_icon_purchase_with_dot));
            } else {
                titleIcons.add(ContextCompat.getDrawable(this, R.drawable.ic_icon_purchase));
            }
        } else{
            AppLog.d(TAG, "Payment feature is disabled, store tab is hidden");
        }

        for (String title: fragmentTitles) {
            // FragmentFactory can return null for a title; that tab is then left out, the fragment
            // list becomes shorter than the icon list, and the loop at the tab count check is
            // skipped.
            BaseFragment fragment = FragmentFactory.getFragment(title, false, this);
            if(fragment != null) {
                fragments.add(fragment);
                if(fragment instanceof FriendsFragment) {
                    ((FriendsFragment)fragment).setListener(this);
                }
            }
        }

        // setupWithViewPager is called before the adapter is set, and TabLayout then fills its
        // tabs from the adapter once the adapter is attached.
        mBinding.tabLayout.setupWithViewPager(mBinding.frameForModalContainer);
        mBinding.frameForModalContainer.setAdapter(new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit equals the page count, so every tab's fragment stays alive; with five tabs,
        // for example, up to five pages are kept on each side of the current one.
        mBinding.frameForModalContainer.setOffscreenPageLimit(fragments.size());

        // Custom titles and icons are applied only when the tab count matches the fragment count,
        // which keeps indexes into titleIcons in range.
        if(mBinding.tabLayout.getTabCount() == fragments.size()) {
            for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
                // The text comes from each fragment's getTitle, not from fragmentTitles, while
                // icons come from titleIcons by the same index.
                mBinding.tabLayout.getTabAt(i).setText(fragments.get(i).getTitle());
                mBinding.tabLayout.getTabAt(i).setIcon(titleIcons.get(i));
            }
        }

        if(getIntent()!= null) {
            Bundle extras = getIntent().getExtras();
            if(extras != null){
                if(extras.getBoolean(EXTRA_IS_RETURNING_HOME)){
                    isReturningToHomeActivity = true;
                }
            }
        }

        SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PREF_TAB_POS, MODE_PRIVATE);
        // Restores only positions above 0. Position 0 is already the default tab, and -1 means
        // nothing was saved; a saved 3, for example, selects the fourth tab.
        if(isReturningToHomeActivity && sharedPreferences != null
                && sharedPreferences.getInt(SHARED_PREF_CURRENT_TAB_POS, -1) > 0) {
            int lastTabPosition = sharedPreferences.getInt(SHARED_PREF_CURRENT_TAB_POS, -1);
            TabLayout.Tab lastTab = mBinding.tabLayout.getTabAt(lastTabPosition);
            mBinding.tabLayout.selectTab(lastTab);
        }

        // Only unselecting a tab whose text is "Store" refreshes its cart icon, and selecting or
        // reselecting a tab does nothing.
        mBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getText().equals("Store")) {
                    updateStoreIcon();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Uses the same cart rule as initViewPager and always sets the icon on the last tab in the
     * bar.
     */
    private void updateStoreIcon() {
        Drawable icon;
        SharedPreferences sharedPreferences = getSharedPreferences("cart", MODE_PRIVATE);
        if((sharedPreferences != null) && !sharedPreferences.getString("cart_items", "[]").equals("[]")) {
            icon = ContextCompat.getDrawable(this, R.drawable.ic_icon_purchase_with_dot);
        } else {
            icon = ContextCompat.getDrawable(this, R.drawable.ic_icon_purchase);
        }

        mBinding.tabLayout.getTabAt(mBinding.tabLayout.getTabCount() - 1).setIcon(icon);
    }

    /**
     * Back is handled in priority order: registered dispatcher callbacks, then an open drawer,
     * then the hang container. A collapsed container lets the default back run, and an expanded
     * one is collapsed first, so one press collapses the player and a second press leaves.
     */
    @Override
    public void onBackPressed() {
        AppLog.d(TAG, "onBackPressed()");
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            getOnBackPressedDispatcher().onBackPressed();
            return;
        } else if(isLeftNavOpen) {
            showLeftNav(false);
        } else if(isHangContainerFragmentOpen() && isHangContainerFragmentCollapsed()) {
            super.onBackPressed();
        } else if(isHangContainerFragmentOpen() && (!isHangContainerFragmentCollapsed())) {
            // The container is asked whether it already handled this back press, and it is
            // collapsed only when it did not.
            if(!((IHangsContainer) getSupportFragmentManager().findFragmentByTag("HangContainerFragment")).isHangContainerFragmentBackPressed_processed()) {
                ((IHangsContainer) getSupportFragmentManager().findFragmentByTag("HangContainerFragment")).collapseHangContainerFragment();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses the "HangContainerFragment" tag as the only sign that the hang container is present.
     */
    private boolean isHangContainerFragmentOpen() {
        if(getSupportFragmentManager() == null) { return false; }
        if(getSupportFragmentManager().findFragmentByTag("HangContainerFragment") == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false when no container exists, so callers can pair it with
     * isHangContainerFragmentOpen without a separate null check.
     */
    private boolean isHangContainerFragmentCollapsed() {
        if(!isHangContainerFragmentOpen()) { return false; }
        if(((IHangsContainer) getSupportFragmentManager().findFragmentByTag("HangContainerFragment")).isHangContainerFragmentCollapsed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Leaves early unless HangsProvider holds a "my hang" with a non-empty id, and then compares
     * that id with the current hang's id, which is "" when not hanging.
     */
    public void gotoMyHang() {
        AppLog.d(TAG, "gotoMyHang()");
        if(mHangManager != null) {

            if(HangsProvider.getProvider() == null){ return; }
            if(HangsProvider.getProvider().getMyHang() == null){ return; }
            if(TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)){ return; }

            String targetHangId = HangsProvider.getProvider().getMyHang().id;
            String currentHangId = (mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id)) ? mHangManager.currentHang().id : "";
            if(targetHangId.equals(currentHangId)) {
                //already in my hang
                mViewModel.action.setValue("action_openHangUserIsAlreadyIn");

            } else {
                //changing to my hang
                String newSessionId = "new";
                String friendlyName = "";
                // "new" asks for a new session, and the empty friendly name leaves naming to later
                // code.
                joinHangParams jp = new joinHangParams("switchhang", targetHangId, newSessionId, friendlyName, null, true, false, null);
                mViewModel.goToNewHang.setValue(jp);

            }
        }
    }




    private void hideSlates() {
        AppLog.d(TAG, "hideSlates()");
    }

    /**
     * Removes up to three player fragments by tag, each in its own transaction;
     * commitAllowingStateLoss avoids an exception when the activity state is already saved.
     */
    private void removeAllVideoPlayers() {
        AppLog.d(TAG, "in removeAllVideoPlayers()");
        hideSlates();

        FragmentManager fm = getSupportFragmentManager();

        Fragment mWelvanexMediaPlayer = fm.findFragmentByTag(WelvanexMediaPlayer.TAG);
        if (mWelvanexMediaPlayer != null) {

            FragmentTransaction transaction =  fm.beginTransaction();
            transaction.remove(mWelvanexMediaPlayer);
            transaction.commitAllowingStateLoss();
        }


        Fragment mVidgoMediaPlayer = fm.findFragmentByTag(VidgoMediaPlayer.TAG);
        if (mVidgoMediaPlayer != null) {
            FragmentTransaction transaction =  fm.beginTransaction();
            transaction.remove(mVidgoMediaPlayer);
            transaction.commitAllowingStateLoss();
        }

        Fragment mSyncYouTubeMediaPlayer = fm.findFragmentByTag("SyncYouTubeMediaPlayer");
        if (mSyncYouTubeMediaPlayer != null) {
            FragmentTransaction transaction =  fm.beginTransaction();
            transaction.remove(mSyncYouTubeMediaPlayer);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void showHangSettingsFragment(Hang hang) {
        AppLog.d(TAG, "showHangSettingsFragment()");
        if (hang == null || TextUtils.isEmpty(hang.id)) {
            return;
        }

        // Settings for an existing hang use state 2, while showNewHangFragment passes state 1 for
        // creating a hang.
        int state = 2;
        HangSettingsFragment fragment = HangSettingsFragment.newInstance(hang, state);
        fragment.setFragmentLifecycleListener(fragmentLifecycleListener);
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    /**
     * One shared instance is handed to the settings, notifications, payment and profile fragments.
     * While any of them is shown, the menu button is INVISIBLE, so it keeps its layout space, and
     * the bottom tabs are hidden.
     */
    public final FragmentLifecycleListener fragmentLifecycleListener = new FragmentLifecycleListener() {
        @Override
        public void onCreate() {
            mBinding.slideinMenuButton.setVisibility(View.INVISIBLE);
            setBottomNavVisibility(false);
        }

        @Override
        public void onDestroy() {
            mBinding.slideinMenuButton.setVisibility(View.VISIBLE);
            setBottomNavVisibility(true);
        }
    };

    /**
     * Mirrors the drawer state. Both showLeftNav and the drawer listener update it, so opening by
     * code and opening by swipe stay in step.
     */
    private boolean isLeftNavOpen = false;

    /**
     * Opening also refreshes the user from the API when more than 120000 ms (two minutes) have
     * passed since the last update, and unchecks every menu item because the item listener checks
     * whichever item was tapped.
     */
    public void showLeftNav(boolean show) {
        AppLog.d(TAG, "showLeftNav()");
        if(show) { //left nav needs to be shown
            if(System.currentTimeMillis() - mLastUserUpdate > 120_000){ mAccountManager.updateUserFromApi(); }

            Menu menu = mBinding.slideinLeftnav.getMenu();
            int size = menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem mi = menu.getItem(i);
                mi.setChecked(false);
            }
            // The open-state check makes repeated show calls harmless: when the drawer was swiped
            // open, the listener sets the flag first, so this call refreshes state but does not
            // call openDrawer again.
            if(!isLeftNavOpen ) {
                //TODO: fix this hack.  Some fragment (hangsettingsfragment, achievmentfragment) set item lists manually.  need to make this setting
                //specific to each fragment. temp workaround
                mBinding.slideinLeftnav.setItemIconTintList(null);

                isLeftNavOpen = true;
                mBinding.drawerContainer.openDrawer(mBinding.slideinLeftnav);
            }
        } else {    //left nav needs to be hidden
            if(isLeftNavOpen) {
                isLeftNavOpen = false;
                mBinding.drawerContainer.closeDrawer(mBinding.slideinLeftnav);
            }
        }

        mViewModel.action.setValue(""); //reset the value so that it can observe another command
    }


    /**
     * Chooses menu visibility in three cases: a resource flag that shows profile but hides store
     * and leaderboard, a missing user level badge that hides all three, or per-feature flags for
     * store and leaderboard. The my-hang item and the notification badge are updated after that.
     */
    private void setVisibilityOfLeftMenuItems() {
        //this is a hack.  setVisibility gets called in various places, and binding is null, so need to call it to avoid null pointer exceptions
        if (mBinding == null || mBinding.slideinLeftnav == null || mBinding.slideinLeftnav.getMenu() == null) { ; }
        else {
            AppLog.d(TAG, "setVisibilityOfLeftMenuItems()");
            if (getResources().getBoolean(R.bool.showVidgoMenuOptionsInMenuScreen)) {
                // The profile item's action view is hidden while the item itself stays visible.
                mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_myprofile).getActionView().setVisibility(View.GONE);
                mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_myprofile).setVisible(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_myhangsettings).setIconTintMode(null);
                }
                mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_store).setVisible(false);
                mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_leaderboard).setVisible(false);

            } else {
                if (!FeatureUtil.isHasUserLevelBadge()) {
                    if (mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_myprofile) != null) {
                        mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_myprofile).setVisible(false);
                    }
                    if (mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_store) != null) {
                        mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_store).setVisible(false);
                    }
                    if (mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_leaderboard) != null) {
                        mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_leaderboard).setVisible(false);
                    }
                } else {
                    if (mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_store) != null) {
                        if (!FeatureUtil.getShowStoreInMenu()) {
                            mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_store).setVisible(false);
                        }
                    }
                    if (mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_leaderboard) != null) {
                        if (!FeatureUtil.getShowLeaderboardInMenu()) {
                            mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_leaderboard).setVisible(false);
                        }
                    }
                }
            }
        }

        //myhang
        if (HangsProvider.getProvider() == null || HangsProvider.getProvider().getMyHang() == null || TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {
            mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_myhang).setVisible(false);
        }
        if (!(HangsProvider.getProvider() == null || HangsProvider.getProvider().getMyHang() == null || TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id))) {
            if(mBinding != null && mBinding.slideinLeftnav != null) { mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_myhang).setVisible(true); }
        }

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so callers such as the notification receiver can call this method from any
        // thread.
        this.runOnUiThread(() -> {
            // the count text is only updated while the indicator is visible
            boolean isAreTherePendingNotifications_visible = (mBinding.getViewModel().getAreTherePendingNotifications() == View.VISIBLE);

            // The view model value is used directly as a View visibility constant, for example
            // View.VISIBLE or View.GONE.
            mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_notifications).getActionView().findViewById(R.id.fl_notificationIndicator).setVisibility(mBinding.getViewModel().getAreTherePendingNotifications());
            if(isAreTherePendingNotifications_visible) {
                mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_notifications).getActionView().findViewById(R.id.txt_notificationIndicator).setVisibility(mBinding.getViewModel().getAreTherePendingNotifications());
                TextView textView = (TextView) mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_notifications).getActionView().findViewById(R.id.txt_notificationIndicator);
                if (textView != null) {
                    AppLog.d(TAG, "setting notification count: " + mBinding.getViewModel().getNumOfPendingNotifications());
                    textView.setText(String.valueOf(mBinding.getViewModel().getNumOfPendingNotifications()));
                }
            }
        });

    }

    /**
     * Sets up the drawer's look, header, menu visibility, item click handling and drawer listener;
     * it is called from onResume.
     */
    private void setupSlideinDrawerMenu() {
        //TODO: move this into Layout Binding or ViewModel

        AppLog.d(TAG, "setupSlideinDrawerMenu()");
        // A transparent scrim leaves the content under the drawer undimmed; the side background's
        // alpha follows the slide instead, from 0 when closed to 1 when fully open.
        mBinding.drawerContainer.setScrimColor(Color.TRANSPARENT);

        //set click event for the back/close button within the drawer screen
        mBinding.slideinLeftnav.getHeaderView(0).findViewById(R.id.back_close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLeftNav(false);
            }
        });

        setVisibilityOfLeftMenuItems();

        //ServiceTypes that should show the Logo in the drawer
        if (getResources().getBoolean(R.bool.showLogoInSlideInMenuScreen)){
            mBinding.slideinLeftnav.getHeaderView(0).findViewById(R.id.logo_img).setVisibility(View.VISIBLE);
        }

        // When the user has no avatar URL for size 2, a placeholder icon is shown, tinted with a
        // per-user color and DARKEN mode, and given an optional 6 px accent border.
        if ((mAccountManager.getCurrentUser() != null && mAccountManager.getCurrentUser().getAvatarUrl(2) == null)) {
            CircleImageView imageView = (CircleImageView) mBinding.slideinLeftnav.getHeaderView(0).findViewById(R.id.user_avatar);
            imageView.setImageResource(R.drawable.ic_avatar_icon);
            if (getResources().getBoolean(R.bool.showBorderOnUserProfile)) {
                imageView.setBorderWidth(6);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageView.setBorderColor(getColor(R.color.colorAccent3));
                } else {
                    imageView.setBorderColor(getResources().getColor(R.color.colorAccent3));
                }
            }
            imageView.setColorFilter(UserUtil.getTintColor(mAccountManager.getCurrentUser().id), PorterDuff.Mode.DARKEN);
        } else if (mAccountManager.getCurrentUser() != null) {
            CircleImageView imageView = (CircleImageView) mBinding.slideinLeftnav.getHeaderView(0).findViewById(R.id.user_avatar);
            // A user with an avatar gets the color filter cleared, so a tint left from the
            // placeholder case does not darken the real image.
            imageView.setColorFilter(null);
        }

        mBinding.slideinLeftnav.getMenu().findItem(R.id.menu_item_payment_info).setVisible(FeatureUtil.isIsPaymentEnabled());

        // Every tap checks the item, runs its case and then closes the drawer; returning true
        // shows the item as selected.
        mBinding. slideinLeftnav.setNavigationItemSelectedListener(item -> {
            item.setChecked(true);
            switch (item.getItemId()) {
                case R.id.menu_item_leaderboard:
                    AppLog.d(TAG, "menu - leaderboard clicked");
                    InAppLeaderboardFragment leaderboardFragment = InAppLeaderboardFragment.newInstance();
                    leaderboardFragment.setListener(this);
                    addFragment(leaderboardFragment, false);
                    break;
                case R.id.menu_item_logout:
                    AppLog.d(TAG, "menu - logout clicked");
                    logoutUser();
                    break;
                case R.id.menu_item_myhang:
                    AppLog.d(TAG, "menu - myhang clicked");
                    gotoMyHang();
                    break;
                case R.id.menu_item_myhangsettings:
                    AppLog.d(TAG, "menu - myhang settings clicked");
                    showMyHangSettings();
                    break;
                case R.id.menu_item_myprofile:
                    AppLog.d(TAG, "menu - my profile clicked");
                    showUserPage(mAccountManager.getCurrentUser());
                    break;
                case R.id.menu_item_notifications:
                    AppLog.d(TAG, "menu - notifications clicked");
                    NotificationsFragment notificationsFragment = NotificationsFragment.newInstance();
                    notificationsFragment.setListener(this);
                    notificationsFragment.setFragmentLifecycleListener(fragmentLifecycleListener);
                    addFragment(notificationsFragment, false);
                    break;
                case R.id.menu_item_payment_info:
                    AppLog.d(TAG, "menu - Payment Info clicked");
                    PaymentInfoFragment paymentInfoFragment = PaymentInfoFragment.newInstance();
                    paymentInfoFragment.setFragmentLifecycleListener(fragmentLifecycleListener);
                    addFragment(paymentInfoFragment, false);
                    break;
                case R.id.menu_item_purchase_history:
                    AppLog.d(TAG, "menu - Payment History clicked");
                    PurchaseHistoryFragment purchaseHistoryFragment = PurchaseHistoryFragment.newInstance();
                    purchaseHistoryFragment.setFragmentLifecycleListener(fragmentLifecycleListener);
                    addFragment(purchaseHistoryFragment, false);
                    break;
                case R.id.menu_item_refer_friend:
                    inviteFriend_shareApp();
                    break;

                case R.id.menu_item_settings:
                    AppLog.d(TAG, "menu - settings clicked");
                    // Any existing ProfileFragment is removed before a new one is added, so only
                    // one profile screen is on the stack at a time.
                    ProfileFragment fragment = (ProfileFragment) getSupportFragmentManager().findFragmentByTag("ProfileFragment");
                    if (fragment != null) {
                        removeFragment(fragment);
                    }
                    fragment = ProfileFragment.newInstance();
                    fragment.setFragmentLifecycleListener(fragmentLifecycleListener);
                    // Once logout completes, StartupActivity opens unless this activity is already
                    // finishing.
                    fragment.setLogoutListener(new AccountManager.logoutCompleteCallback() {
                        @Override
                        public void onlogoutComplete() {
                            if (!isFinishing()) {
                                startActivity(StartupActivity.newIntent(getApplicationContext(), true));
                            }
                        }
                    });
                    fragment.setListener(this);
                    addFragment(fragment, false);
                    break;
                case R.id.menu_item_store:
                    AppLog.d(TAG, "menu - store clicked");
                    showPointsStore();
                    break;
                default:
            }
            showLeftNav(false);
            return true;
        });

        // The avatar becomes a shortcut to the user's own page, and gets a 6 px accent border,
        // when badges are enabled or the border resource flag is set.
        if (FeatureUtil.isHasUserLevelBadge() || getResources().getBoolean(R.bool.showBorderOnUserProfile)) {
            mMenuSlideinHeaderBinding.userAvatar.setOnClickListener(v -> {
                AppLog.d(TAG, "menu - menu header avatar clicked");
                showUserPage(mAccountManager.getCurrentUser());
                showLeftNav(false);
            });

            mMenuSlideinHeaderBinding.userAvatar.setBorderWidth(6);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mMenuSlideinHeaderBinding.userAvatar.setBorderColor(getColor(R.color.colorAccent3));
            } else {
                mMenuSlideinHeaderBinding.userAvatar.setBorderColor(getResources().getColor(R.color.colorAccent3));
            }
        }

        mBinding.drawerContainer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // slideOffset runs from 0 (closed) to 1 (open), so the background fades in step
                // with the drag.
                mBinding.sideNavBg.setAlpha(slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Syncs the flag after a swipe opens the drawer, then runs showLeftNav for the
                // user refresh and unchecking, which skips openDrawer because the flag is already
                // true.
                if(drawerView == mBinding.slideinLeftnav) {
                    if(!isLeftNavOpen) {
                        isLeftNavOpen = true;
                        showLeftNav(true);
                    }
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Same sync for a swipe close; showLeftNav(false) then only resets the view model
                // action, because the flag is already false.
                if(drawerView == mBinding.slideinLeftnav) {
                    if(isLeftNavOpen) {
                        isLeftNavOpen = false;
                        showLeftNav(false);
                    }
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Opens settings for the user's own hang when HangsProvider has one, and otherwise opens the
     * create-hang screen.
     */
    private void showMyHangSettings() {
        AppLog.d(TAG, "showMyHangSettings()");
        Hang myHang = HangsProvider.getProvider().getMyHang();
        if (myHang != null) {
            showHangSettingsFragment(myHang);
        } else {
            showNewHangFragment();
        }
    }

    private void showPointsStore() {
        AppLog.d(TAG, "showPointsStore()");
        RedeemPointsFragment redeemPointsFragment = RedeemPointsFragment.newInstance();
        redeemPointsFragment.setListener(this);
        addFragment(redeemPointsFragment, true);
    }


    @Override
    public void init() {
        registerBroadcastReceivers();

        AppLog.d(TAG, "init()");
    }

    @Override
    public void clearResources() {
        AppLog.d(TAG, "clearResources()");
        deregisterBroadcastReceivers();
    }

    @Override
    public void onHangsLoadError(int errorCode, int hangsAllowed, String message) {
    }

    @Override
    public void onHangUpdated(int httpStatusCode, Hang updatedHang) {
    }

    @Override
    public void onHangUpdateError(int errorCode, Hang hang, int hangsAllowed, String message) {

    }

    @Override
    public void onHangsListUpdated(int amount) {
        // Existing comments explain the refresh; the log reads the provider's total app user
        // count, so getProvider must be non-null at this point.
        AppLog.d(TAG, "(onHangsListUpdated). Total user count: " + HangsProvider.getProvider().getTotalAppUserCount());
        // The concert tabs read the hang lists when their views are made, so they are made again:
        // detach and attach in two transactions, as one transaction leaves the view as it is.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment || f instanceof SearchFragment) {
                // commitAllowingStateLoss keeps this refresh from throwing when the list update
                // arrives after the activity state has been saved.
                getSupportFragmentManager().beginTransaction().detach(f).commitAllowingStateLoss();
                getSupportFragmentManager().beginTransaction().attach(f).commitAllowingStateLoss();
            }
        }
        // "My hang" shows only once the user's own hang is in the lists.
        setVisibilityOfLeftMenuItems();
    }

    // Implement FriendsFragmentListener
    @Override
    public void onFriendClicked(User user) {
        AppLog.d(TAG, "onFriendClicked()");
        onUserSelected(user);
    }

    /**
     * Shared by friend clicks and other User-based callers; it hands off to showUserPage, which
     * ignores users without an id.
     */
    public void onUserSelected(User user) {
        AppLog.d(TAG, "onUserSelected()");
        showUserPage(user);
    }

    private void showUserPage(User user) {
        AppLog.d(TAG, "showUserPage()");
        if (user == null || TextUtils.isEmpty(user.id)) {
            return;
        }
        // Opens the user's page through UserUtil with only the id, so no other User fields are
        // needed.
        UserUtil.openUserModal(this, user.id);
    }


    /**
     * Three paths chosen by feature flags: a referral screen when friend referral gives freebies,
     * a fixed share link when referral and deep links are off, or an app deep link created in
     * shareAppClicked.
     */
    public void inviteFriend_shareApp() {
        if (FeatureUtil.gethasFreebiesForFriendReferral()) {
            ReferAFriendFragment referAFriendFragment = ReferAFriendFragment.newInstance();
            referAFriendFragment.setListener(this);
            addFragment(referAFriendFragment, true);
        }  else if (FeatureUtil.isnoReferralNoDeeplinkShareApp()) {

            // Leaves without sharing when there is no user, the user has no username, or the
            // share_link_url resource is empty.
            if (mAccountManager.getCurrentUser() == null || TextUtils.isEmpty(mAccountManager.getCurrentUser().username)) {
                return;
            }
            if (TextUtils.isEmpty(getString(R.string.share_link_url))) {
                return;
            }
            Intent share = IntentUtil.createSharePlainTextIntent(
                    getString(R.string.deeplink_share_title),
                    "",
                    getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name), getString(R.string.share_link_url)));
            if (share.resolveActivity(getPackageManager()) != null) {
                // The broadcast is sent only after resolveActivity confirms that a share target
                // exists, just before the external chooser starts.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
                // Started for a result with FreebiesInfoActivity's request code, so the share's
                // result comes back under that code.
                startActivityForResult(share, FreebiesInfoActivity.REQUEST_SHARE_APP_LINK);
            } else {
                AppLog.e(TAG, "(onClick) Share client not found!");
                AndroidUtils.makeAndShowToast(this, getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT);
            }
        } else{
            shareAppClicked();
        }
    }



    /**
     * Link creation is asynchronous: the "sharing" toast shows at once, and the share sheet opens
     * only when onLinkCreated delivers the short URL.
     */
    public void shareAppClicked() {
        AppLog.d(TAG, "shareAppClicked()");

        if (!mAccountManager.isLoggedIn()) {
            return;
        }
        // isLoggedIn has already passed, and user.id below is read from this user.
        User user = mAccountManager.getCurrentUser();

        Toast.makeText(this, getString(R.string.sharing), Toast.LENGTH_SHORT).show();

        DeepLinkApi
                .with(this)
                .createLink(new Deeplink("page", "home", user.id), getString(R.string.hangtime_share_link_title, getString(R.string.app_name)), getString(R.string.hangtime_share_link_description), null, new DeepLinkApi.OnLinkCreatedListener() {
                    @Override
                    public void onLinkCreated(String shortUrl) {
                        shareLink(shortUrl);
                    }
                });
    }

    /**
     * Builds a plain-text share of the given URL; build flavors differ only in the subject line,
     * which is empty for one flavor and names the app for the others.
     */
    private void shareLink(String url) {
        AppLog.d(TAG, "shareLink()");
        User user = mAccountManager.getCurrentUser();
        Intent share;
        if (BuildConfig.FLAVOR.toLowerCase().contains("vidgo")) {
            share = IntentUtil.createSharePlainTextIntent(
                    getString(R.string.deeplink_share_title),
                    ""
                    , getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name), url));
        } else {
            share = IntentUtil.createSharePlainTextIntent(
                    getString(R.string.deeplink_share_title),
                    getString(R.string.deeplink_share_app, getString(R.string.app_name)),
                    getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name), url));
        }
        // resolveActivity returns null when no app can take the share, and a toast is shown
        // instead of starting it.
        if (share.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(share, FreebiesInfoActivity.REQUEST_SHARE_APP_LINK);
        } else {
            AppLog.e(TAG, "(onClick) Share client not found!");
            Toast.makeText(this, getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChangeHang(String hangId, String hangName) {
        AppLog.d(TAG, "onChangeHang()");

        if(!TextUtils.isEmpty(hangId)) {
            //already in hang
            if(mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id) && mHangManager.currentHang().id.equals(hangId)) {
                Fragment f = getSupportFragmentManager().findFragmentByTag("HangContainerFragment");
                if(f instanceof HangContainerFragment){
                    // Setting the motion layout's progress to 0 puts the container back at its
                    // start state without replacing the fragment.
                    if(((HangContainerFragment) f).getBinding() != null) {
                        if( ((HangContainerFragment)f).getBinding().videoMotionLayout != null) {
                            ((HangContainerFragment) f).getBinding().videoMotionLayout.setProgress(0);
                        }
                    }
                } else {
                    // No container exists yet, so one is created with the already-in-hang action
                    // instead of join params.
                    Fragment hCont = HangContainerFragment.getInstance("action_openHangUserIsAlreadyIn");
                    //already in this hang, go directly to this hang, and show the full page player
                    replaceFragmentInExternalContainer(hCont, true, false);
                }
            } else {
                String newSessionId = "new";
                String friendlyName;
                if(TextUtils.isEmpty(hangName)) {
                    // An empty hangName falls back to HangManager's friendly-name lookup for the
                    // hang id.
                    friendlyName = mHangManager.ifVidgoHangGetFriendlyName(hangId);
                } else {
                    friendlyName = hangName;
                }
                joinHangParams jp = new joinHangParams("switchhang", hangId, newSessionId, friendlyName, null, true, false, null);
                mViewModel.goToNewHang.setValue(jp);
            }
        }

    }

    /**
     * Switch channel
     * @param Id, channel id
     */
    @Override
    public void onChannelSelected(int Id) {
        AppLog.d(TAG, "onChannelSelected()");
        String channelIdStr = String.valueOf(Id);

        if (Id <= 0) { return; }

        // "0" stands in for no current hang, so the own-hang test below fails and the plain
        // channel switch is chosen.
        String currentHangId = (mHangManager != null && mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id)) ? mHangManager.currentHang().id : "0";
        String hangIdToUse;
        String action;
        String sessionIdToUse;
        boolean shouldChannelUseHangId = false;
        String myHangId = "";
        if(HangsProvider.getProvider() != null && HangsProvider.getProvider().getMyHang() != null && !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {
            myHangId = HangsProvider.getProvider().getMyHang().id;
        }

        // NOTE switchChannel means channel is happening in Hangs container, thus the switch channel modal should be closed
        // NOTE switchChannel is different than onChannelSelected

        //checks myhang?
        if(!TextUtils.isEmpty(myHangId) && currentHangId.equals(myHangId) && mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().sessionId)) {
            //currently in user's myhang?
            hangIdToUse = currentHangId;
            sessionIdToUse = mHangManager.currentHang().sessionId;
            action = "switchchannelandhang";
            shouldChannelUseHangId = true;
        } else {
            hangIdToUse = currentHangId;
            sessionIdToUse = "new";
            action = "switchchannel";
            shouldChannelUseHangId = false;
        }

        String friendlyName = null;
        // Friendly names are looked up only for build flavors whose name contains the flavor
        // substring checked here; other flavors pass null.
        if(BuildConfig.FLAVOR.toLowerCase().contains("vidgo")) {
            friendlyName = TVGuideProvider.getFriendlyNameFromReference(hangIdToUse);
        }
        joinHangParams jp = new joinHangParams(action, hangIdToUse, sessionIdToUse, friendlyName, channelIdStr, shouldChannelUseHangId, true, null);
        mViewModel.goToNewHang.setValue(jp);

        // Closes the top fragment, usually the channel picker that made this call, after the join
        // has been posted.
        removeLastFragment();
    }

    /**
     * Cancel switching channel, affected by changing hang
     */
    @Override
    public void onCurrentChannelSelected() {
        // Picking the channel already playing only closes the picker.
        AppLog.d(TAG, "onCurrentChannelSelected()");
        removeLastFragment();
    }


    @Override
    public void onCreateNewHang(int channelId) {
        AppLog.d(TAG, "onCreateNewHang()");
        // Get channel id, create new hang and switch

        removeLastFragment();
        // The channel id is stored before showNewHangFragment opens the create screen.
        mFragmentParams.put("fp_switch_channel_id", channelId);
        showNewHangFragment();
    }




    @Override
    public void onChangeHang(String hangId) {
        AppLog.d(TAG, "onChangeHang()");

        onChangeHang(hangId, null);

    }

    /*
    this changes channels and hangs all in one move
     */
    @Override
    public void onChangeHangAndChannel(String hangId, String sessionId) {
        // Unlike most switches, this one skips goToNewHang: it removes all player fragments and
        // then asks HangManager to switch directly. The picker is closed even when hangId is
        // empty.
        AppLog.d(TAG, "onChangeHangAndChannel()");

        if(!TextUtils.isEmpty(hangId)) {
            String hangIdToUse = hangId;
            String friendlyName = mHangManager.ifVidgoHangGetFriendlyName(hangIdToUse);
            removeAllVideoPlayers();
            mHangManager.switchChannelAndHang(sessionId, hangIdToUse, friendlyName);
        }
        removeLastFragment();
    }

    @Override
    public void onStartingExternalApp() {
        AppLog.d(TAG, "onStartingExternalApp()");
    }

    @Override
    public void onEndingExternalApp() {
        AppLog.d(TAG, "onEndingExternalApp()");
    }

    @Override
    public void onUserSelected(String userID) {
        AppLog.d(TAG, "onUserSelected()");
        if (TextUtils.isEmpty(userID)) {
            return;
        }

        if(FeatureUtil.isShowUserDetailsInProfile()) {
            UserBottomSheetFragment userBottomSheetFragment = UserBottomSheetFragment.newInstance(userID);
            userBottomSheetFragment.show(getSupportFragmentManager(), UserBottomSheetFragment.TAG);
        } else if (FeatureUtil.getshowSimplifiedProfileForGamifiedApp()){
            UserBottomSheetFragmentGamified userBottomSheetFragment = UserBottomSheetFragmentGamified.newInstance(userID);
            userBottomSheetFragment.show(getSupportFragmentManager(), UserBottomSheetFragmentGamified.TAG);
        } else {
            UserFragment fragment = UserFragment.newInstance(userID);
            fragment.setListener(this);
            addFragment(fragment, true);
        }
    }

    @Override
    public void onAchievementSelected(Achievement achievement, boolean shouldShowAch) {
        AppLog.d(TAG, "onAchievementSelected()");
        // A null achievement is ignored, so no empty fragment is pushed.
        if(achievement == null){ return; }
        AchievementFragment fragment = AchievementFragment.newInstance(achievement, shouldShowAch);
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    @Override
    public void onRedemptionClicked() {
        AppLog.d(TAG, "onRedemptionClicked()");
        RedeemPointsFragment fragment = RedeemPointsFragment.newInstance();
        fragment.setListener(this);
        addFragment(fragment, true);
    }

    @Override
    public void onHistorySelected() {
        AppLog.d(TAG, "onHistorySelected()");
        PointsHistoryFragment fragment = PointsHistoryFragment.newInstance();
        addFragment(fragment, true);
    }

    /**
     * Leaves when no user is signed in. A default name is built from the username and a suffix:
     * the username is cut by StringUtil.left to a length of 18 minus the suffix length, so a
     * 6-character suffix, for example, leaves 12.
     */
    @Override
    public void showNewHangFragment() {
        AppLog.d(TAG, "showNewHangFragment()");

        if (mAccountManager.getCurrentUser() == null) {
            return;
        }
        Hang hang = new Hang(new ThorChannel());
        String suffix = AndroidUtils.getStringResources(this, R.string.hang_default_name_suffix);
        String format = AndroidUtils.getStringResources(this, R.string.hang_default_name_format);
        hang.name = String.format(format, StringUtil.left(mAccountManager.getCurrentUser().username, 18 - suffix.length()), suffix);

        int state = 1; // Create hang
        HangSettingsFragment fragment = HangSettingsFragment.newInstance(hang, state);
        fragment.setFragmentLifecycleListener(fragmentLifecycleListener);
        fragment.setListener(this);
        addFragment(fragment, true);
    }


    //This is channel select from guide.
    @Override
    public void onStationSelected(String stationID) {
        AppLog.d(TAG, "(onStationSelected) - stationID: " + stationID);

        // Empty station ids are ignored. The station is then looked up in TVGuideProvider, and its
        // content id and friendly name feed the join params.
        if(TextUtils.isEmpty(stationID)) { return; }

        String currentHangId = (mHangManager != null && mHangManager.currentHang() != null && !TextUtils.isEmpty(mHangManager.currentHang().id)) ? mHangManager.currentHang().id : "0";

        TVGuideStation tvGuideStation = TVGuideProvider.getStationIfExists(stationID);

        // With no current hang, the "home_screen_not_hanging" state and an own hang present, the
        // station's content id is joined as a hang; otherwise the channel changes inside the
        // current hang.
        if(mHangManager.currentHang() == null && HangManager.getHangState().equals("home_screen_not_hanging") && HangsProvider.getProvider().getMyHang() != null && !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id)) {
            String newSessionId = "new";
            joinHangParams jp = new joinHangParams("switchhang", tvGuideStation.getContentID(), newSessionId, tvGuideStation.getFriendlyName(), null, true, false, null);
            mViewModel.goToNewHang.setValue(jp);
            removeLastFragment();
        } else {
            // Keeps the current session when hanging; "new" covers the case where no current hang
            // exists.
            String sessionIdToUse = mHangManager.currentHang() != null ? mHangManager.currentHang().sessionId : "new";
            joinHangParams jp = new joinHangParams("switchchannel", currentHangId, sessionIdToUse, tvGuideStation.getFriendlyName(), tvGuideStation.getContentID(), false, true, null);
            mViewModel.goToNewHang.setValue(jp);
            removeLastFragment();
        }



    }

    @Override
    public void onCurrentStationSelected() {
        AppLog.d(TAG, "(onCurrentStationSelected)");
        // Closes the guide first, then reopens the current hang through the action observer.
        removeLastFragment();
        mViewModel.action.setValue("action_openHangUserIsAlreadyIn");
    }

    @Override
    public void onChangeHangAndStation(String hangId, String stationID) {
        AppLog.d(TAG, String.format("(onCreateNewHang) - stationID: %1$s, hangId: %2$s", stationID, hangId));
        TVGuideStation tvGuideStation = TVGuideProvider.getStationIfExists(stationID);

        if(!TextUtils.isEmpty(hangId)) {
            // Posts the join to goToNewHang and also calls HangManager.switchChannelAndHang
            // directly, both with the station's content id and friendly name.
            joinHangParams jp = new joinHangParams("switchchannelandhang", hangId, "new", tvGuideStation.getFriendlyName(), tvGuideStation.getContentID(), true, true, null);
            mViewModel.goToNewHang.setValue(jp);
            HangManager.getInstance().switchChannelAndHang(tvGuideStation.getContentID(), hangId, tvGuideStation.getFriendlyName());
        }
        // The picker closes even when hangId is empty and nothing was switched.
        removeLastFragment();
    }

    @Override
    public void onLogoutFreeUser_toLoginRealUser() {
        AppLog.d(TAG, " in onLogoutFreeUser_toLoginRealUser()");
        logoutUser();
    }

    @Override
    public void onGoToHangSettingsClicked() {
        AppLog.d(TAG, "onGoToHangSettingsClicked()");
        // Same choice as showMyHangSettings: edit the own hang if one exists, or create one.
        Hang hang = HangsProvider.getProvider().getMyHang();
        if (hang != null) {
            showHangSettingsFragment(hang);
        } else {
            showNewHangFragment();
        }
    }

    @Override
    public void onCurrentUserUpdate(User user) {
        AppLog.d(TAG, "onCurrentUserUpdate()");

        // Null users are ignored; a real update reaches the view model, which feeds both bindings,
        // and restarts the two-minute refresh window used by showLeftNav.
        if(user != null) {
            mViewModel.setUser(user);
            mLastUserUpdate = System.currentTimeMillis();
        }

    }

    //BROADCAST RECEIVERS
    public BroadcastReceiver broadcast_hangListUpdated = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only logs; the hang list refresh itself happens in onHangsListUpdated.
            if(action.equals("broadcast_hanglistupdated")){

                AppLog.d(TAG, "---------- broadcast_hangListUpdated ------>");


            }
        }
    };

    public BroadcastReceiver broadcast_notificationcountupdated = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Acts only while HangManager's state is "hanging": notifyChange re-evaluates every
            // binding expression, and the drawer menu is refreshed so the notification badge
            // updates.
            if(action.equals("broadacst_notificationcountupdated")){
                if(HangManager.getHangState().equals("hanging")){
                    AppLog.d(TAG, "---------- broadcast_notificationcountupdated ------>");
                    if(mBinding != null) { mBinding.notifyChange(); }
                    setVisibilityOfLeftMenuItems();
                }
            }
        }
    };

    public BroadcastReceiver broadcast_join_ticketRequired = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
        // Ignores the broadcast once the activity is finishing, so no dialog opens on a closing
        // screen.
        if (isFinishing()) {
            return; // Do not join zapp, activity is not valid
        }
        AppLog.d("hcaflow", "---------- broadcast_join_ticketRequired ------>");

        String action = intent.getAction();
        if(action.equals("joinTicketRequired"))
        {
            // Extras are "moreInfoUrl" (null when absent) and "channel_id" (0 when absent);
            // showTicketRequiredDialog's own check blocks duplicates.
            showTicketRequiredDialog(intent.getStringExtra("moreInfoUrl"), intent.getIntExtra("channel_id", 0));
        }
        }
    };

    /**
     * Each filter action equals the string its receiver checks in onReceive. LocalBroadcastManager
     * delivers only inside this process.
     */
    private void registerBroadcastReceivers() {
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_hangListUpdated, new IntentFilter("broadcast_hanglistupdated"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_notificationcountupdated, new IntentFilter("broadacst_notificationcountupdated"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcast_join_ticketRequired, new IntentFilter("joinTicketRequired"));
    }

    private void deregisterBroadcastReceivers() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_hangListUpdated);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_notificationcountupdated);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcast_join_ticketRequired);
    }

    //UI
    private void showTicketRequiredDialog(String moreInfoUrl, int switchToChannelId) {
        AppLog.d(TAG, "showTicketRequiredDialog()");

        if(isTicketDialogShowing) { return; }

        //TODO: find some other way to do this!!!
        Fragment f = getSupportFragmentManager().findFragmentByTag("HangContainerFragment");
        if(f != null) {
            getSupportFragmentManager().beginTransaction().remove(f).commit();
        }
        //TODO: - make a digitalTicketDialogHelper class
        DigitalTicketDialog dialog = new DigitalTicketDialog(this, moreInfoUrl, switchToChannelId, new DigitalTicketDialog.TicketValidationListener() {
            @Override
            public void onTicketValid() {
                // The join is chosen from HangManager's pending ticket flags: hang and channel
                // together, or neither, use "switchchannelandhang" with a new session; hang alone
                // uses "switchhang"; channel alone keeps the current session with "switchchannel".
                if(mHangManager.getIsSwitchingHangForDigitalTicket() && mHangManager.getIsSwitchingChannelForDigitalTicket()) {
                    AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
                    String targetHangId = mHangManager.getHangIdForDigitalTicket();
                    String cId = mHangManager.getChannelIdForDigitalTicket();
                    joinHangParams jp = new joinHangParams("switchchannelandhang", targetHangId, "new", "", cId, true, true, null);
                    mViewModel.goToNewHang.setValue(jp);
                } else if(mHangManager.getIsSwitchingHangForDigitalTicket()) {
                    AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchHang");
                    String targetHangId = mHangManager.getHangIdForDigitalTicket();
                    joinHangParams jp = new joinHangParams("switchhang", targetHangId, "new", "", "", true, false, null);
                    mViewModel.goToNewHang.setValue(jp);
                } else if(mHangManager.getIsSwitchingChannelForDigitalTicket()) {
                    AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannel");
                    String targetHangId = mHangManager.getHangIdForDigitalTicket();
                    String cId = mHangManager.getChannelIdForDigitalTicket();
                    // Reads the current hang's session, so this branch needs HangManager to hold a
                    // current hang.
                    joinHangParams jp = new joinHangParams("switchchannel", targetHangId, mHangManager.currentHang().sessionId, "", cId, false, true, null);
                    mViewModel.goToNewHang.setValue(jp);
                } else {
                    AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - switchChannelAndHang");
                    String targetHangId = mHangManager.getHangIdForDigitalTicket();
                    String cId = mHangManager.getChannelIdForDigitalTicket();
                    joinHangParams jp = new joinHangParams("switchchannelandhang", targetHangId, "new", "", cId, true, true, null);
                    mViewModel.goToNewHang.setValue(jp);
                }


                AppLog.d("hcaflow", "REQUEST_VALIDATE_TICKET - RESULT_OK - HIT NONE!!!");
                isTicketDialogShowing = false;
                // Runs after every branch: the dialog guard is cleared and HangManager's stored
                // ticket hang id, channel id and switching flags are reset.
                mHangManager.resetDigitalTicketHangIdChannelIdIsSwitchingChannel();
            }

            @Override
            public void onTicketInvalid() {
                AppLog.d(TAG, "onTicketInvalid()");
                // Clears the pending ticket state so a later attempt starts fresh, then shows a
                // long toast explaining that a ticket is required.
                mHangManager.resetDigitalTicketHangIdChannelIdIsSwitchingChannel();
                AndroidUtils.makeAndShowToast(HomeActivity.this, getString(R.string.ticket_modal_error_requires_ticket), Toast.LENGTH_LONG);
                isTicketDialogShowing = false;
            }
        });
        dialog.show();
        // The flag is set after show, and only the two callbacks above clear it.
        isTicketDialogShowing = true;
    }



    /**
     * Friends Fragment
     * Called by Friends Fragment
     */
    @Override
    public void onFriendInvite() {
        // Follows the same three flag-driven paths and the same early returns as
        // inviteFriend_shareApp.
        AppLog.d(TAG, "onFriendInvite()");

        if(FeatureUtil.gethasFreebiesForFriendReferral()) {
            ReferAFriendFragment referAFriendFragment = ReferAFriendFragment.newInstance();
            referAFriendFragment.setListener(this);
            addFragment(referAFriendFragment, true);
        } else if(FeatureUtil.isnoReferralNoDeeplinkShareApp()) {
            if (AccountManager.getInstance().getCurrentUser() == null || TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().username)) {
                return;
            }
            if (TextUtils.isEmpty(getString(R.string.share_link_url))) {
                return;
            }
            Intent share = IntentUtil.createSharePlainTextIntent(
                    getString(R.string.deeplink_share_title),
                    "",
                    getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name), getString(R.string.share_link_url)));
            if (share.resolveActivity(getPackageManager()) != null) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
                startActivityForResult(share, FreebiesInfoActivity.REQUEST_SHARE_APP_LINK);
            } else {
                AppLog.e(TAG, "(onClick) Share client not found!");
                AndroidUtils.makeAndShowToast(this, getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT);
            }
        } else {
            shareAppClicked();
        }

    }

    // Publishes the user leave hint to observers of getActivityAction()
    @Override
    protected void onUserLeaveHint() {
        activityAction.setValue(HOME_ACTIVITY_ON_USER_LEAVE_HINT_ACTION);
        super.onUserLeaveHint();
    }

    public MutableLiveData<String> getActivityAction() {
        // Returns the mutable LiveData itself, so callers can observe it and also post values to
        // it.
        return activityAction;
    }
}
