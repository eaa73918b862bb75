/*
 * Shows the signed-in user's notifications in a paged, pull-to-refresh list, and forwards user,
 * hang and dismiss actions to an optional listener. onCreateView builds the binding, the adapter
 * inside a slide-in animation wrapper, and a NotificationProvider with this fragment as its
 * subscriber. onViewCreated then cancels stored system notifications and starts the first query
 * through onVisible. The provider answers through onNotificationsObtained,
 * onNotificationsInvalidated or onFailure, which fill the adapter, set the message panel and end
 * the spinner in onFinishLoading. A refresh sets mIsRefreshing, so the load that finishes after it
 * marks everything read when any loaded item is unread.
 */
package com.welvanex.hangtime.fragment.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.adapter.NotificationListAdapter;
import com.welvanex.hangtime.databinding.FragmentNotificationsBinding;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.model.Notification;
import com.welvanex.hangtime.provider.NotificationProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;
import com.welvanex.hangtime.viewmodel.notification.NotifViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

/**
 * Fragment displaying the current user's notifications.
 */
public class NotificationsFragment extends Fragment implements MainFragmentController,
        ArrayRecyclerAdapter.OnBindItemListener,
        CustomSwipeRefreshLayout.CanChildScrollUpCallback,
        SwipeRefreshLayout.OnRefreshListener,
        NotificationProvider.Subscriber,
        NotifViewModel.NotifViewListener,
        View.OnClickListener {

    private static final String TAG = "NotificationsFragment";
    private static final PreferencesManager.Preferences PREFS = PreferencesManager.Preferences.DEFAULT;
    /**
     * Distance from the end of the list, in items, at which onBoundItem asks for the next page.
     * For example, with 30 items loaded, binding position 20 triggers the request.
     */
    private static final int REQUEST_NEW_PAGE_THRESHOLD = 10;

    AccountManager mAccountManager = AccountManager.getInstance();

    private FragmentNotificationsBinding mBinding;

    private NotificationListAdapter mAdapter;
    private NotificationsFragmentListener mListener;
    private NotificationProvider mProvider;

    /**
     * Set only by onRefresh and cleared by onFinishLoading, so only user or retry refreshes lead
     * to marking notifications read, not the first load or later pages.
     */
    private boolean mIsRefreshing = false;

    /**
     * Keeps onVisible from querying again for the same view; onViewCreated resets it. It is set
     * only when logged in, so a logged-out onVisible leaves it false and a later call can still
     * load.
     */
    private boolean mDidFirstLoad = false;

    public interface NotificationsFragmentListener {
        void onUserSelected(String userId);

        void onChangeHang(String hangId);

        void onDismiss(String from);
    }

    /**
     * Told about creation at the end of onCreateView and about destruction in onDestroy, then
     * dropped.
     */
    private HomeActivity.FragmentLifecycleListener fragmentLifecycleListener;

    public static NotificationsFragment newInstance() {
        Bundle args = new Bundle();
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setFragmentLifecycleListener(HomeActivity.FragmentLifecycleListener listener) {
        fragmentLifecycleListener = listener;
    }

    //region LIFE CYCLE

    private void initListeners() {
        mBinding.backCloseButton.setOnClickListener(this);
        mBinding.notificationsPageMessagePanel.messagePanelTryAgainButton.setOnClickListener(this);
        mBinding.notificationRefresh.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called");

        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_notifications,
                container,
                false);

        initListeners();

        final Context context = getContext().getApplicationContext();

        // From API 21 the refresh layout's top padding is set to the status bar height.
        if (Build.VERSION.SDK_INT >= 21) {
            mBinding.notificationsPageRefreshLayout.setPadding(0,
                    LayoutUtil.getStatusBarHeight(context),
                    0,
                    0);
        }

        // Starts empty; only provider callbacks fill it.
        mAdapter = new NotificationListAdapter(new ArrayList<>(), context, this);
        mAdapter.setOnBindItemListener(this);
        mBinding.notificationsPageRefreshLayout.setCanChildScrollUpCallback(this);
        mBinding.notificationsPageRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mBinding.notificationsPageRecyclerView.setLayoutManager(layoutManager);
        LayoutUtil.setItemDecoratorWithAvatar(context, mBinding.notificationsPageRecyclerView, layoutManager);
        mBinding.notificationsPageRecyclerView.setItemAnimator(new SlideInUpAnimator(new DecelerateInterpolator(1)));

        // The recycler view gets this wrapper, while item changes are made through mAdapter.
        SlideInBottomAnimationAdapter slideIn = new SlideInBottomAnimationAdapter(mAdapter);
        slideIn.setInterpolator(new DecelerateInterpolator());

        mBinding.notificationsPageRecyclerView.setAdapter(slideIn);

        mBinding.notificationsPageRecyclerView.setHasFixedSize(true);

        // A new provider is made for each view, and its subscriber is set before onViewCreated
        // triggers the first query.
        mProvider = new NotificationProvider();
        mProvider.setSubscriber(this);

        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onCreate();
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With noNotifications false, this also hides the try-again button.
        setMessagePanelVisible(false, false);

        mDidFirstLoad = false;

        clearNotificationCount();

        onVisible();
    }

    /**
     * Reads a comma-separated list of ids from preferences and cancels each matching system
     * notification; for example "12,15" cancels 12 and 15. Ids that are not integers are logged
     * and skipped, and a null or empty value skips the loop. The key is then emptied in every
     * case, and a local broadcast is sent only while the fragment is attached.
     */
    private void clearNotificationCount() {
        SharedPreferences prefs = PreferencesManager.getPreferences(PREFS);

        //manage notifications in local storage
        String storedNotificationIdsAsStr = prefs.getString("stored_notification_ids", null);
        if (!TextUtils.isEmpty(storedNotificationIdsAsStr)) {
            List<String> ids = new ArrayList<>(Arrays.asList(storedNotificationIdsAsStr.split(",")));
            for (int i = 0; i < ids.size(); i++) {
                String id = ids.get(i);
                AppLog.d(TAG, "storedNotificationIds - clearing from persistence: " + id);
                NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

                try {
                    mNotificationManager.cancel(Integer.valueOf(id));
                } catch (NumberFormatException nfe) {
                    AppLog.e(TAG, "one of the notification ids was not an int: " + storedNotificationIdsAsStr);
                }
            }
        }
        prefs.edit().putString("stored_notification_ids", "").apply();

        if (isAdded() && getActivity() != null) {
            Intent intent1 = new Intent("broadacst_notificationcountupdated");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is detached before unbinding. After this mBinding is null, which
        // onFinishLoading and setMessagePanelVisible check for.
        mBinding.notificationsPageRecyclerView.setAdapter(null);

        mBinding.unbind();
        mBinding = null;
    }

    @Override
    public void onDestroy() {
        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onDestroy();
            fragmentLifecycleListener = null;
        }

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    //endregion

    //region NOTIFICATION PROVIDER LISTENERS
    @Override
    public void onNotificationsObtained(List<Notification> notifications) {
        // Appends the delivered items without sorting; the empty panel shows only when the adapter
        // holds no items at all.
        mAdapter.addAll(notifications);
        setMessagePanelVisible(mAdapter.getItemCount() == 0, true);

        onFinishLoading();
    }

    @Override
    public void onNotificationsInvalidated(List<Notification> notifications) {
        // Sorts the incoming list in place by Notification's own ordering, then replaces
        // everything the adapter held.
        Collections.sort(notifications);

        mAdapter.clear();
        mAdapter.addAll(notifications);
        setMessagePanelVisible(mAdapter.getItemCount() == 0, true);

        onFinishLoading();
    }

    @Override
    public void onNotificationsCleared() {
    }

    @Override
    public void onFailure(String err) {
        //SHOW FAILURE
        AppLog.e(TAG, "(onFailure) Failed ot obtain requests! " + err);

        // A failure empties the list and shows the generic load error with its try-again button.
        mAdapter.clear();
        setMessagePanelVisible(true, false);

        onFinishLoading();
    }
    //endregion

    //region ON SWIPE LISTENER
    @Override
    public void onRefresh() {
        onStartLoading();
        setMessagePanelVisible(false, false);

        // The flag is set before the query, so the load that finishes next marks notifications
        // read. When logged out no query is sent and no provider callback follows, so the
        // spinner is stopped here.
        if (mAccountManager.isLoggedIn()) {
            mIsRefreshing = true;
            mProvider.getNotificationsFor(mAccountManager.getCurrentUser().id);
            mProvider.query();
        } else {
            LayoutUtil.setRefreshing(mBinding.notificationsPageRefreshLayout, false);
        }
    }
    //endregion

    //region CAN CHILD SCROLL UP
    @Override
    public boolean canChildScrollUp(CustomSwipeRefreshLayout view) {
        // Direction -1 means upward. True while the list is not at its top, so a pull starts a
        // refresh only from the top.
        return ViewCompat.canScrollVertically(mBinding.notificationsPageRecyclerView, -1);
    }
    //endregion

    //region PAGINATE INITIALIZING
    @Override
    public void onBoundItem(ArrayRecyclerAdapter adapter, int position) {
        // Request the next page when nearing the end of the list.
        if (mProvider.hasMore()) {
            // Equality means a page is requested only when the item exactly at the threshold
            // position is bound. With fewer than 10 items the target is negative and never
            // matches, and paging stops once hasMore is false.
            if (position == adapter.getItemCount() - REQUEST_NEW_PAGE_THRESHOLD) {
                mProvider.nextPage();
            }
        }
    }
    //endregion

    //region NOTIFICATION LISTENERS
    @Override
    public void onUserClicked(String userId) {
        // Empty user ids are dropped.
        if (!TextUtils.isEmpty(userId) && mListener != null) {
            mListener.onUserSelected(userId);
        }
    }

    @Override
    public void onChangeHang(String hangId) {
        AppLog.d(TAG, "onChangeHang to " + hangId);
        if (mListener != null) {
            mListener.onChangeHang(hangId);
        }
    }

    @Override
    public void onDismiss() {
        if (mListener != null) {
            mListener.onDismiss("NotificationsFragment");
        }
    }
    //endregion

    //region onclick listener

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.messagePanel_tryAgain_button:
                reload();
                break;
            case R.id.back_close_button:
                onModalBackPressed();
                break;
            case R.id.notification_refresh:
                onRefresh();
                break;
        }
    }

    //endregion

    //region Back button press

    public void onModalBackPressed() {
        if (mListener != null) {
            mListener.onDismiss("NotificationsFragment");
        }
    }
    //endregion

    //region MAIN CONTROLLER

    @Override
    public void reload() {
        onRefresh();
    }

    @Override
    public void onVisible() {
        // Runs the first query only once per view and only when logged in, showing the spinner
        // until a provider callback ends it.
        if (!mDidFirstLoad) {
            if (mAccountManager.isLoggedIn()) {
                mDidFirstLoad = true;
                onStartLoading();
                mProvider.getNotificationsFor(mAccountManager.getCurrentUser().id);
                mProvider.query();
            }
        }
    }

    @Override
    public void scrollToHome() {
        mBinding.notificationsPageRecyclerView.smoothScrollToPosition(0);
    }

    //endregion

    private void onStartLoading() {
        LayoutUtil.setRefreshing(mBinding.notificationsPageRefreshLayout, true);
    }

    /**
     * Also runs after a failure; the adapter was cleared there, so checkIfNeedsClearing then finds
     * nothing unread.
     */
    private void onFinishLoading() {
        // Provider callbacks can arrive when the fragment is not added or has no view. Nothing is
        // touched then.
        if (!isAdded() || mBinding == null) {
            return;
        }
        LayoutUtil.setRefreshing(mBinding.notificationsPageRefreshLayout, false);

        // The flag is cleared after the check, so only one finished load per refresh can mark
        // notifications read.
        if (mIsRefreshing) {
            checkIfNeedsClearing();
            mIsRefreshing = false;
        }
    }

    /**
     * Scans only the items loaded so far; a single unread one leads to one
     * readAllNotifications(true) call.
     */
    private void checkIfNeedsClearing() {
        //check if we have any unread notifications
        boolean hasUnreadNotifications = false;
        for (Notification n : mAdapter.getAllItems()) {
            if (!n.read)
                hasUnreadNotifications = true;
        }

        if (hasUnreadNotifications) {
            mAccountManager.readAllNotifications(true);
        }
    }

    /**
     * With noNotifications true the panel shows the no-notifications text and the try-again button
     * keeps its current visibility. Otherwise it shows the generic load-error text and the button
     * follows the visible flag.
     */
    private void setMessagePanelVisible(boolean visible, boolean noNotifications) {
        if (!isAdded() || mBinding == null)
            return;
        mBinding.notificationsPageMessagePanel.getRoot().setVisibility(
                visible ? View.VISIBLE : View.GONE);

        if (noNotifications) {
            mBinding.notificationsPageMessagePanel.messagePanelText.setText(getString(R.string.error_no_notifs));
        } else {
            mBinding.notificationsPageMessagePanel.messagePanelText.setText(getString(R.string.error_generic_load));
            mBinding.notificationsPageMessagePanel.messagePanelTryAgainButton.setVisibility(
                    visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * May be left null. onUserClicked, onChangeHang, onDismiss and onModalBackPressed check for
     * that.
     */
    public void setListener(NotificationsFragmentListener listener) {
        mListener = listener;
    }
}
