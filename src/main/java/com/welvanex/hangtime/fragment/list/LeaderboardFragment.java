/*
 * Shows a paged, pull-to-refresh leaderboard whose time scale is fixed by the creation arguments
 * and whose scope is switched between friends and everyone by two buttons. Each query maps scale
 * and scope to a provider mode and starts the spinner; LeaderboardProvider then answers through
 * the subscriber callbacks, where an invalidation rebuilds the list with the current user's row
 * first and later pages are appended. Binding a row three from the end asks the provider for the
 * next page. A message panel covers empty results and failures and offers a retry that goes
 * through the refresh path. The host activity must implement Callbacks to receive selected user
 * ids.
 */
package com.welvanex.hangtime.fragment.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.adapter.LeaderboardAdapter;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.LeaderboardRow;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.LeaderboardProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;
import com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class LeaderboardFragment extends Fragment
        implements MainFragmentController,
        ArrayRecyclerAdapter.OnBindItemListener,
        CustomSwipeRefreshLayout.CanChildScrollUpCallback,
        SwipeRefreshLayout.OnRefreshListener,
        LeaderboardProvider.Subscriber,
        LeaderboardRowViewModel.LeaderboardRowViewModelListener,
        View.OnClickListener {

    private static final String TAG = LeaderboardRow.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the time scale read back in onCreate.
     */
    private static final String EXTRA_TIME_SCALE    = "extra_time_scale";

    public static final int LEADERBOARD_TIME_WEEKLY = 0x101;
    public static final int LEADERBOARD_TIME_ALLTIME = 0x102;

    public static final int LEADERBOARD_SCOPE_FRIENDS = 0x201;
    public static final int LEADERBOARD_SCOPE_EVERYONE = 0x202;

    /**
     * Distance from the end at which the next page is requested; with 20 rows, binding position 17
     * triggers it.
     */
    private static final int REQUEST_NEW_PAGE_THRESHOLD = 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LEADERBOARD_TIME_WEEKLY, LEADERBOARD_TIME_ALLTIME})
    public @interface LeaderboardTime {}
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LEADERBOARD_SCOPE_FRIENDS, LEADERBOARD_SCOPE_EVERYONE})
    public @interface LeaderboardScope {}

    /**
     * Defaults used when no arguments are present; the scope is not stored in arguments, so each
     * new instance starts on friends.
     */
    private int mLeaderboardTimeScale = LEADERBOARD_TIME_WEEKLY;
    private int mLeaderboardScope = LEADERBOARD_SCOPE_FRIENDS;

    private Button mFriendsButton, mEveryoneButton;
    private CustomSwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mMessagePanel;
    private TextView mMessagePanelText;
    private Button mTryAgainButton;

    private LeaderboardAdapter mAdapter;
    private LeaderboardProvider mProvider;

    private Callbacks mListener;

    AccountManager mAccountManager = AccountManager.getInstance();

    public LeaderboardFragment() {}

    /**
     * Preferred factory, passing the time scale through arguments so onCreate can read it.
     */
    public static LeaderboardFragment newInstance(@LeaderboardTime int timeScale) {
        Bundle args = new Bundle();
        args.putInt(EXTRA_TIME_SCALE, timeScale);

        LeaderboardFragment fragment = new LeaderboardFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called" + this.toString());

        Bundle args = getArguments();
        if (args != null) {
            // getInt yields 0 when the key is absent, which matches neither time constant, so
            // queryLeaderboard would then use the all-time modes.
            mLeaderboardTimeScale = args.getInt(EXTRA_TIME_SCALE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called");
        View v = inflater.inflate(R.layout.fragment_leaderboard, container, false);

        mFriendsButton = (Button) v.findViewById(R.id.leaderboard_friends_button) ;
        mEveryoneButton = (Button) v.findViewById(R.id.leaderboard_everyone_button);
        mRefreshLayout = (CustomSwipeRefreshLayout) v.findViewById(R.id.leaderboard_refreshLayout);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.leaderboard_recyclerView);
        mMessagePanel = v.findViewById(R.id.leaderboard_messagePanel);
        mMessagePanelText = (TextView) v.findViewById(R.id.leaderboard_messagePanel_text);
        mTryAgainButton = (Button) v.findViewById(R.id.leaderboard_messagePanel_button);
        mTryAgainButton.setOnClickListener(this);
        mFriendsButton.setOnClickListener(this);
        mEveryoneButton.setOnClickListener(this);

        Context context = getContext();
        ArrayList<LeaderboardRow> list = new ArrayList<>();
        // The adapter starts empty; rows arrive only through the provider callbacks.
        mAdapter = new LeaderboardAdapter(list, context, this);
        mAdapter.setOnBindItemListener(this);

        mRefreshLayout.setCanChildScrollUpCallback(this);
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new SlideInUpAnimator(new DecelerateInterpolator(1f)));

        // The slide-in adapter wraps the leaderboard adapter, so data changes still go to mAdapter
        // while the RecyclerView sees the wrapper.
        SlideInBottomAnimationAdapter animationAdapter = new SlideInBottomAnimationAdapter(mAdapter);
        animationAdapter.setInterpolator(new DecelerateInterpolator());

        mRecyclerView.setAdapter(animationAdapter);
        mRecyclerView.setHasFixedSize(true);

        // A new provider is created for each view, and this fragment receives all of its results.
        mProvider = new LeaderboardProvider();
        mProvider.setSubscriber(this);

        // Button states match the default friends scope.
        mFriendsButton.setActivated(true);
        mEveryoneButton.setActivated(false);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMessagePanelVisible(false, false);

        // The first query runs on view creation without a login check, unlike onVisible and
        // onRefresh.
        queryLeaderboard();
    }

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement Callbacks fails immediately instead of at
        // the first row tap.
        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement Callbacks interface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /*
     *   Leaderboard provider subscriber callbacks
     */
    @Override
    public void onLeaderboardsObtained(List<LeaderboardRow> items) {
        // Appends a page; the panel shows the empty message only if the whole list is still empty.
        mAdapter.addAll(items);
        setMessagePanelVisible(mAdapter.getItemCount() == 0, true);
        onFinishLoading();
    }

    @Override
    public void onLeaderboardsInvalidated(LeaderboardRow myself, List<LeaderboardRow> items) {
        // Invalidation replaces the whole list, and the current user's row, if any, is placed first.
        mAdapter.clear();

        // A missing own row, or one without a user id, is replaced by a zero-point placeholder,
        // which is null when logged out.
        LeaderboardRow me = myself == null || TextUtils.isEmpty(myself.userId)
                ? getMyselfWithNoPoints()
                : myself;
        if (me != null) mAdapter.add(me);

        // Drops the current user from the head of the list so the row added above is not shown
        // twice; only the first item is checked.
        filterMyselfOutIfNeeded(items);

        mAdapter.addAll(items);
        setMessagePanelVisible(mAdapter.getItemCount() == 0, true);
        onFinishLoading();
    }

    @Override
    public void onLeaderboardsCleared() { }

    @Override
    public void onFailure(String message) {
        AppLog.e(TAG, "(onFailure) Failed ot obtain requests! " + message);
        // A failure empties the list and shows the generic error with the retry button.
        mAdapter.clear();
        setMessagePanelVisible(true, false);
        onFinishLoading();
    }

    /*
     *   SwipeRefresh callbacks
     */
    @Override
    public void onRefresh() {
        setMessagePanelVisible(false, false);

        // When logged out, a refresh only hides the panel, stops the spinner and issues no query.
        if (mAccountManager.isLoggedIn()) {
            onStartLoading();
            queryLeaderboard();
        } else {
            onFinishLoading();
        }
    }

    @Override
    public boolean canChildScrollUp(CustomSwipeRefreshLayout parent) {
        // Direction -1 tests upward scrolling, so the refresh gesture starts only when the list is
        // at its top.
        return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    /*
     *   Array adapter bind item listener
     */
    @Override
    public void onBoundItem(ArrayRecyclerAdapter adapter, int position) {
        // Exact equality fires once per pass over that row; with fewer than three rows the target
        // is negative and no page is requested.
        if (mProvider.hasMore() && position == adapter.getItemCount() - REQUEST_NEW_PAGE_THRESHOLD) {
            mProvider.nextPage();
        }
    }

    @Override
    public void onRowSelected(LeaderboardRow row) {
        if (row != null && !TextUtils.isEmpty(row.userId)) {
            // mListener is null after onDetach, so this relies on the fragment still being
            // attached.
            mListener.onUserSelected(row.userId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leaderboard_friends_button:
                onFriendsButtonClicked();
                break;
            case R.id.leaderboard_everyone_button:
                onEveryoneButtonClicked();
                break;
            case R.id.leaderboard_messagePanel_button:
                // Retry goes through reload and onRefresh, so it also hides the panel and honours
                // the login check.
                reload();
                break;
        }
    }

    /*
     *   Main fragment controller callbacks
     */
    @Override
    public void reload() { onRefresh(); }

    @Override
    public void onVisible() {
        if (mAccountManager.isLoggedIn()) {
            onStartLoading();
            queryLeaderboard();
        }
    }

    @Override
    public void scrollToHome() {
        if (mRecyclerView != null) {
            // The null check covers calls made before the view exists.
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /*
     *   Click handlers
     */
    public void onFriendsButtonClicked() {
        // Acts only when the scope actually changes, so repeated taps on the active button issue
        // no query.
        if (mLeaderboardScope == LEADERBOARD_SCOPE_EVERYONE) {
            mFriendsButton.setActivated(true);
            mEveryoneButton.setActivated(false);

            mLeaderboardScope = LEADERBOARD_SCOPE_FRIENDS;

            queryLeaderboard();
        }
    }

    public void onEveryoneButtonClicked() {
        if (mLeaderboardScope == LEADERBOARD_SCOPE_FRIENDS) {
            mFriendsButton.setActivated(false);
            mEveryoneButton.setActivated(true);

            mLeaderboardScope = LEADERBOARD_SCOPE_EVERYONE;

            queryLeaderboard();
        }
    }

    /*
     *   Query Server methods
     */
    private void queryLeaderboard() {
        // Provider modes: 1 friends/weekly, 2 everyone/weekly, 3 friends/all-time, 4 everyone/all-time
        int mode;
        if (mLeaderboardTimeScale == LEADERBOARD_TIME_WEEKLY) {
            mode = mLeaderboardScope == LEADERBOARD_SCOPE_FRIENDS
                    ? 1
                    : 2;
        } else {
            mode = mLeaderboardScope == LEADERBOARD_SCOPE_FRIENDS
                    ? 3
                    : 4;
        }

        // The spinner starts before the query; the provider callbacks stop it through
        // onFinishLoading.
        onStartLoading();
        mProvider.setMode(mode);
        mProvider.query();
    }

    /*
     *   Model helpers
     */
    private LeaderboardRow getMyselfWithNoPoints() {
        LeaderboardRow me = new LeaderboardRow();

        // Logged out, the row built above is discarded and null is returned, so no own row is
        // added.
        if (!mAccountManager.isLoggedIn())
            return null;

        User myself = mAccountManager.getCurrentUser();

        me.userId = myself.id;
        me.username = myself.username;
        me.userAvatar = myself.getAvatarUrl(0);
        // A dash position and zero score mark a user who has no ranking yet.
        me.position = "-";
        me.score = "0";
        me.userLevel = myself.currentLevel;

        return me;
    }

    private void filterMyselfOutIfNeeded(List<LeaderboardRow> items) {
        if (items != null && !items.isEmpty()) {
            // Here the local named fragment holds the first leaderboard row, not a Fragment.
            LeaderboardRow fragment = items.get(0);
            if (!TextUtils.isEmpty(fragment.userId)) {
                if (mAccountManager.isCurrentUserId(fragment.userId)) {
                    items.remove(0);
                }
            }
        }
    }

    /*
     *   Utils
     */
    private void onStartLoading() { LayoutUtil.setRefreshing(mRefreshLayout, true); }

    private void onFinishLoading() {
        // Provider callbacks can arrive after the fragment has left its activity, so the refresh
        // layout is left untouched then.
        if (!isAdded())
            return;
        LayoutUtil.setRefreshing(mRefreshLayout, false);
    }

    private void setMessagePanelVisible(boolean visible, boolean emptyList) {
        // Skipped before the view exists or when detached, since getString needs an attached
        // fragment.
        if (mMessagePanel == null || !isAdded())
            return;

        mMessagePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        // For the empty-list case the retry button keeps its previous visibility; only the error
        // case shows or hides it along with the panel.
        if (emptyList) {
            mMessagePanelText.setText(getString(R.string.leaderboard_empty));
        } else {
            mMessagePanelText.setText(getString(R.string.error_generic_load));
            mTryAgainButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Implemented by the host activity, which receives the user id of a tapped row that has one.
     */
    public interface Callbacks {
        void onUserSelected(String userId);
    }
}
