/*
 * Lists users from a UserProvider in a pull-to-refresh RecyclerView. The provider answers through
 * the Subscriber methods: onUsersObtained appends a page, onUsersInvalidated replaces the list,
 * onUsersCleared empties it and onFailure shows the message panel, and each one stops the spinner.
 * A query runs on a pull, on a server config change and after a restore from saved state. Binding
 * an item near the end requests the next page. The instance is retained across configuration
 * changes while the view and adapter are rebuilt, and the provider's state travels through the
 * saved-state bundle.
 */
package com.welvanex.hangtime.fragment.list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.adapter.UserListAdapter;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.UserProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.NetworkUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends Fragment
        implements ServerConfigManager.OnServerConfigChangedListener,
        ArrayRecyclerAdapter.OnBindItemListener,
        CustomSwipeRefreshLayout.CanChildScrollUpCallback,
        SwipeRefreshLayout.OnRefreshListener,
        UserProvider.Subscriber,
        UserListItemViewModel.UserViewModelListener {

    public static final String TAG = UserListFragment.class.getSimpleName();

    private static final String KEY_PROVIDER_STATE = "videos_provider_state";
    /**
     * Paging starts when the item this many positions before the end is bound.
     */
    private static final int REQUEST_NEW_PAGE_THRESHOLD = 10;

    private UserListAdapter mAdapter;
    /**
     * Package-visible and replaced through setProvider; this default instance is used until then.
     */
    UserProvider mUserProvider = new UserProvider();
    ServerConfigManager mServerConfigManager = ServerConfigManager.getInstance();

    public CustomSwipeRefreshLayout mRefreshLayout;
    public RecyclerView mRecyclerView;
    public View mMessagePanel;
    public TextView mMessagePanelText;


    public static UserListFragment newInstance() {
        Bundle args = new Bundle();
        UserListFragment fragment = new UserListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");
        // Registered here and removed in onDestroy, so the listener lasts for the fragment's whole
        // lifetime, not just its view's.
        mServerConfigManager.addOnServerConigChangedListener(this);

        //keep this instance across configuration changes
        setRetainInstance(true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called");
        View view = inflater.inflate(R.layout.fragment_recycler_list, container, false);

        initViews(view);

        //get some params
        Context applicationContext = getActivity().getApplicationContext();

        // A new empty adapter is built each time the view is created. After a restore the provider
        // is therefore queried again to refill it; on a first start nothing is queried here.
        mAdapter = new UserListAdapter(new ArrayList<User>(), getActivity().getApplicationContext(), this);
        mAdapter.setOnBindItemListener(this);

        mRefreshLayout.setCanChildScrollUpCallback(this);
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(applicationContext);
        mRecyclerView.setLayoutManager(layoutManager);
        LayoutUtil.setItemDecoratorWithAvatar(applicationContext, mRecyclerView, layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);

        setMessagePanelVisible(false, false);

        // The subscriber is set before any query, so the answer reaches this fragment.
        mUserProvider.setSubscriber(this);

        if (savedInstanceState != null) {
            mUserProvider.restoreState(savedInstanceState.getBundle(KEY_PROVIDER_STATE));
            mUserProvider.query();
        }

        return view;
    }

    private void initViews(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.generic_list_recyclerView);
        mMessagePanel = view.findViewById(R.id.generic_list_messagePanel);
        mMessagePanelText = (TextView) view.findViewById(R.id.messagePanel_text);
        mRefreshLayout = (CustomSwipeRefreshLayout) view.findViewById(R.id.generic_list_refreshLayout);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView when the view comes back from saved state.
        outState.putBundle(KEY_PROVIDER_STATE, mUserProvider.saveState());
    }


    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");
        mServerConfigManager.removeOnServerConfigChangedListener(this);
        super.onDestroy();
    }


    @Override
    public void onServerConfigChanged(ServerConfig config) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner starts and the panel hides before the query, so an empty or failed answer
        // can show the panel again.
        onStartLoading();

        setMessagePanelVisible(false, false);

        mUserProvider.query();
    }


    @Override
    public boolean canChildScrollUp(@NonNull CustomSwipeRefreshLayout parent) {
        return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }


    @Override
    public void onBoundItem(ArrayRecyclerAdapter adapter, int position) {
        //check if we need to get a new page
        if (mUserProvider.hasMore() && position == adapter.getItemCount() - REQUEST_NEW_PAGE_THRESHOLD) {
            mUserProvider.nextPage();
        }
    }

    public void setProvider(UserProvider provider) {
        // Needs the view to exist, because mAdapter is created in onCreateView. The new provider
        // is not queried here, so the spinner keeps running until one of the Subscriber methods
        // answers.
        onStartLoading();
        mAdapter.clear();
        // The old provider may still answer a query or page in flight; that answer is dropped.
        // Its response handler calls the subscriber without a null check, so it gets one that
        // ignores every call rather than null.
        mUserProvider.setSubscriber(new UserProvider.Subscriber() {
            @Override public void onUsersObtained(List<User> users) { }
            @Override public void onUsersInvalidated(List<User> users) { }
            @Override public void onUsersCleared() { }
            @Override public void onFailure(String msg) { }
        });
        mUserProvider = provider;
        mUserProvider.setSubscriber(this);
    }

    public void scrollToHome() {
        // Does nothing before the view has been created.
        if (mRecyclerView != null) mRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onUsersObtained(List<User> users) {
        // Appends instead of replacing, since each call delivers one more page; the panel shows
        // only while the list is still empty.
        mAdapter.addAll(users);

        setMessagePanelVisible(mAdapter.getItemCount() == 0, true);

        onFinishLoading();
    }

    @Override
    public void onUsersInvalidated(List<User> users) {
        // Replaces the whole list with the fresh results.
        mAdapter.clear();
        mAdapter.addAll(users);

        setMessagePanelVisible(mAdapter.getItemCount() == 0, true);

        onFinishLoading();
    }

    @Override
    public void onUsersCleared() {
        mAdapter.clear();
        // The panel is hidden, because a cleared list is not treated as an empty result.
        setMessagePanelVisible(false, false);
        onFinishLoading();
    }

    @Override
    public void onFailure(String messageErrorCode) {
        AppLog.e(TAG, "(onFailure) Failed ot obtain users! " + messageErrorCode);
        // The list keeps what it already had. The panel shows the connection text when offline,
        // and otherwise the text used when isEmpty is false.
        setMessagePanelVisible(true, false);
        onFinishLoading();
    }

    @Override
    public void onUserSelected(User user) {
        // Users without an id are ignored, because the modal is opened by id.
        if (user != null && !TextUtils.isEmpty(user.id)) {
            UserUtil.openUserModal(this, user.id);
        }
    }

    @Override
    public void onHangSelected(String hangId, String channelId) {
        //we don't do anything with this yet
    }

    @Override
    public void onUserOptionsClicked(User user) {
        //nothing yet!
    }

    private void onStartLoading() {
        LayoutUtil.setRefreshing(mRefreshLayout, true);
    }

    private void onFinishLoading() {
        LayoutUtil.setRefreshing(mRefreshLayout, false);
    }

    private void setMessagePanelVisible(boolean visible, boolean isEmpty) {
        // An answer that arrives after the fragment left its activity has nothing to show.
        if (mMessagePanel == null || !isAdded()) return;

        // The text is updated even when the panel is hidden. A lost connection takes precedence
        // over the empty and failure texts.
        mMessagePanel.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (!NetworkUtil.isConnected(getActivity().getApplicationContext())) {
            mMessagePanelText.setText(getString(R.string.error_internet_connection));
        } else if (isEmpty) {
            //empty
            mMessagePanelText.setText(getString(R.string.phrase_users_not_found));
        } else {
            mMessagePanelText.setText(getString(R.string.search));
        }
    }

}
