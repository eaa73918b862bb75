/*
 * Shows the signed-in user's friends with their live online status, plus a delayed user search, in
 * a pull-to-refresh list. The friend path runs when presence reports the online friends:
 * loadFriends fetches the list, treatUsersList merges presence state, removes duplicate ids and
 * sorts, and userListReady refills the adapter. The search path waits 500 ms after typing stops,
 * then searchUsers drives the UserProvider, whose subscriber callbacks feed the same
 * treatUsersList/userListReady pipeline. Clearing the search box puts back the last sorted friend
 * list. Whether the fragment runs as a modal decides the back button, the padding, the scroll
 * handling and where row taps go.
 */
package com.welvanex.hangtime.fragment.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedListAdapterCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.adapter.UserListAdapter;
import com.welvanex.hangtime.api.FriendsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentFriendsBinding;
import com.welvanex.hangtime.fragment.user.UserOptionsSheetFragment;
import com.welvanex.hangtime.framework.analytics.AnalyticsAgent;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.payment.util.PaymentUtils;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.UserProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.NetworkUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Several callbacks land in this one instance: presence updates, adapter binding, refresh
 * gestures, row actions and search provider results.
 */
public class FriendsFragment extends BaseFragment implements
        MainFragmentController,
        FriendsPresence.OnFriendsPresenceListener,
        ArrayRecyclerAdapter.OnBindItemListener,
        CustomSwipeRefreshLayout.CanChildScrollUpCallback,
        SwipeRefreshLayout.OnRefreshListener,
        UserListItemViewModel.UserViewModelListener,
        UserProvider.Subscriber {

    /**
     * Each fragment gets its own search provider; setupSearchView registers this fragment as its
     * subscriber and searchUsers drives it.
     */
    UserProvider mProvider = new UserProvider();

    /**
     * Shared presence singleton; onViewCreated registers this fragment as a listener and
     * onDestroyView removes it, and onStart/onStop bracket its status tracking.
     */
    FriendsPresence mFriendsPresence = FriendsPresence.getInstance();

    AccountManager mAccountManager = AccountManager.getInstance();

    public static final String TAG = "FriendsFragment";

    /**
     * Set in onCreateView and nulled in onDestroyView; async callbacks can still arrive after
     * that, which is why many methods return early when it is null.
     */
    private FragmentFriendsBinding binding;

    private UserListAdapter mAdapter;
    private static final String EXTRA_IS_IN_MODAL = "friends.fragment.isBottomSheet";
    /**
     * Decides the back button, the recycler and refresh padding, the scroll listener, and whether
     * onUserSelected hands the user to the host listener.
     */
    private boolean mIsInModal;

    /**
     * Taken from the host context in onAttach unless setListener already supplied one, and cleared
     * in onDetach.
     */
    private FriendsFragmentListener mListener;

    /**
     * One Runnable instance is reused so that cancelDelayedSearch can remove exactly the pending
     * callback.
     */
    private Runnable mSearchFunction;
    private Handler mDelayedSearchHandler;
    /**
     * Debounce in milliseconds: typing "a", "ab", "abc" within 500 ms cancels the earlier posts,
     * so only "abc" is searched, 500 ms after the last keystroke.
     */
    private final static int SEARCH_DELAY = 500;
    /**
     * Holds the trimmed non-empty search text, or null once the box is cleared; onUsersInvalidated
     * drops results while it is empty.
     */
    private String mQuery;

    /**
     * The last sorted friend list from the load path; search results never overwrite it. It is
     * null until the first load completes, and userListReady shows the message panel for null.
     */
    private List<User> mLastUpdatedFriendsList;

    /**
     * Lets the host handle invites, dismissal, friend taps in modal mode and hang changes.
     */
    public interface FriendsFragmentListener {
        void onFriendInvite();
        void onDismiss();
        void onFriendClicked(User user);
        void onChangeHang(String hangId, String hangName);
    }

    /**
     * Both invite buttons share one handler, so they behave the same way.
     */
    private void initListeners() {
        binding.friendsInvite.setOnClickListener(view -> onFriendsInviteClicked());
        binding.invitefriendsShareappBtn.setOnClickListener(view -> onFriendsInviteClicked());
    }

    /**
     * The modal flag goes into the arguments bundle, so it is read back in onCreateView even after
     * the fragment is recreated.
     */
    public static FriendsFragment newInstance(boolean isInModal) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_IS_IN_MODAL, isInModal);
        FriendsFragment fragment = new FriendsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLog.d(TAG, "(onCreateView) called");

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_friends, container, false);
        initListeners();
        Bundle args = getArguments();
        // A missing bundle or key counts as modal: with no arguments the result is true, and
        // newInstance(false) gives false.
        mIsInModal = args == null || args.getBoolean(EXTRA_IS_IN_MODAL, true);

        binding.backCloseButton.setVisibility(mIsInModal ? View.VISIBLE : View.GONE);

        final Context context = getContext().getApplicationContext();

        HangsProvider.getProvider().startDataLoad(-1, -1);

        mAdapter = new UserListAdapter(new ArrayList<>(), context, this);
        // Adapter changes do not notify on their own here; userListReady calls
        // notifyDataSetChanged once after clear and addAll.
        mAdapter.setNotifyOnChange(false);
        mAdapter.setOnBindItemListener(this);

        if (!mIsInModal) {
            // When embedded in a screen, the recycler's padding is set to zero on all sides.
            binding.friendsRecyclerView.setPadding(0, 0, 0, 0);
        }

        binding.friendsRefreshLayout.setCanChildScrollUpCallback(this);
        binding.friendsRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        binding.friendsRecyclerView.setLayoutManager(layoutManager);
        binding.friendsRecyclerView.setAdapter(mAdapter);
        binding.friendsRecyclerView.setHasFixedSize(true);
        binding.friendsRecyclerView.setNestedScrollingEnabled(true);
        binding.friendsRecyclerView.setMotionEventSplittingEnabled(false);

        if (mIsInModal) {
            // Nested scrolling only while not scrolling down
            binding.friendsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Traced: dy = 12 (scrolling down) gives false, and dy = -5 or 0 gives true.
                    binding.friendsRecyclerView.setNestedScrollingEnabled(dy <= 0);
                }
            });

            // Disable top margin
            ViewGroup.MarginLayoutParams mlParams = (ViewGroup.MarginLayoutParams) binding.friendsRefreshLayout.getLayoutParams();
            mlParams.setMargins(mlParams.leftMargin, 0, mlParams.rightMargin, mlParams.bottomMargin);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On the embedded path the refresh layout gets top padding equal to the status bar
            // height, so the content starts below the status bar.
            binding.friendsRefreshLayout.setPadding(0, LayoutUtil.getStatusBarHeight(context), 0, 0);
        }

        binding.backCloseButton.setOnClickListener(v -> {
            // A host may never have provided a listener, so the tap does nothing in that case.
            if(mListener != null) mListener.onDismiss();
        });

        setupSearchView();

        // The message panel starts hidden until a load or search result decides what to show.
        setMessagePanelVisible(false, false);

        // Only HomeActivity exposes the hang container height. Observing with the view lifecycle
        // owner ends the observation when this view is destroyed.
        if(getActivity() != null && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getHangContainerVisibilityLiveData().observe(getViewLifecycleOwner(), hangCardHeight -> {
                // Re-lays out the friends layout each time the hang card height changes.
                PaymentUtils.INSTANCE.adjustContainer(binding.friendsLayout, 64, hangCardHeight);
            });
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here, after the view exists, because presence callbacks touch the binding and
        // adapter.
        mFriendsPresence.addFriendsPresenceListener(this);

        Map<String, String> properties = new HashMap<>();
        properties.put("section_name", this.getClass().getSimpleName());
        AnalyticsAgent.getInstance().raiseAnalyticsEvent(6, 21, properties);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Status tracking runs only between onStart and onStop, so a stopped fragment gets no live
        // status updates.
        mFriendsPresence.startStatusTracking();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isAdded()) {
            // Pan mode applies only while the fragment is attached; onStop switches the window to
            // adjust-nothing.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mFriendsPresence.stopStatusTracking();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void scrollToHome() {
        binding.friendsRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void reload() {
        setMessagePanelVisible(false, false);
        onStartLoading();
        mFriendsPresence.refreshOnlineFriends();
    }

    @Override
    public String getTitle() {
        return "Friends";
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called");

        // Removes any pending debounced search, so searchUsers cannot run after the fragment is
        // destroyed.
        cancelDelayedSearch();

        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A listener given through setListener before attach takes precedence over the host
        // context.
        if (mListener == null) {
            if (context instanceof FriendsFragmentListener) {
                mListener = (FriendsFragmentListener) context;
            }
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d(TAG, "(onDestroyView) called");
        // The adapter is detached before the binding is dropped, so the recycler stops referencing
        // it. The presence listener is removed afterwards.
        binding.friendsRecyclerView.setAdapter(null);
        binding = null;
        mFriendsPresence.removeFriendsPresenceListener(this);
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public boolean canChildScrollUp(CustomSwipeRefreshLayout parent) {
        // Direction -1 means upward: the refresh gesture only starts when the list is already
        // scrolled to its top.
        return ViewCompat.canScrollVertically(binding.friendsRecyclerView, -1);
    }

    @Override
    public void onBoundItem(ArrayRecyclerAdapter adapter, int position) {

    }

    @Override
    public void onOnlineFriendsListReady(List<User> onlineFriendsList) {
        // Each presence list triggers a full friend reload. A null list counts as 0 online
        // friends.
        AppLog.d(TAG, "(onOnlineFriendsListReady)");

        onStartLoading();
        loadFriends();
        updateOnlineFriendsCount(onlineFriendsList != null ? onlineFriendsList.size() : 0);
    }

    @Override
    public void onFriendStatusUpdate(User friend) {
        // Presence updates are posted to the UI thread because they touch views and the adapter.
        getActivity().runOnUiThread(() -> {
            // Skip the update while the RecyclerView is computing its layout.
            if (binding != null && !binding.friendsRecyclerView.isComputingLayout()) {

                // The adapter applies the status change and returns the row position. When that
                // position is 0, the list jumps to the top so the first row stays in view.
                int position = mAdapter.updateUserStatus(friend);

                if (position == 0) {
                    binding.friendsRecyclerView.scrollToPosition(0);
                }

                updateOnlineFriendsCount(mFriendsPresence.getKnownOnlineFriends().size());
            }
        });
    }

    @Override
    public void onUserSelected(User item) {
        // Users that are null or have no id are ignored, because both branches need the id.
        if (item == null || TextUtils.isEmpty(item.id)) return;

        // In modal mode the host decides what a tap does; otherwise, or with no listener, the user
        // modal opens directly from this fragment.
        if (mIsInModal && mListener != null) {
            mListener.onFriendClicked(item);
        } else {
            UserUtil.openUserModal(FriendsFragment.this, item.id);
        }
    }

    public void onFriendsInviteClicked() {
        mListener.onFriendInvite();
    }

    @Override
    public void onUserOptionsClicked(User item) {
        // The child fragment manager ties the options sheet's lifetime to this fragment.
        UserOptionsSheetFragment.newInstance(item).show(getChildFragmentManager(), UserOptionsSheetFragment.TAG);
    }

    @Override
    public void onHangSelected(String hangId, String hangTitle) {
        mListener.onChangeHang(hangId, hangTitle);
    }

    @Override
    public void onVisible() {
    }

    public void setListener(FriendsFragmentListener listener) {
        mListener = listener;
    }

    /**
     * Internal
     */
    private void loadFriends() {
        AppLog.d(TAG, "(loadFriends)");

        // The request needs the current user's id, so nothing is fetched while logged out.
        if(!mAccountManager.isLoggedIn()){
            return;
        }

        String userId = mAccountManager.getCurrentUser().id;

        FriendsApi api = ThorApiClient.getRxClient().create(FriendsApi.class);
        // The request runs on a new thread and its results are observed on the main thread, where
        // the adapter and views are touched.
        api.getFriendsList(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, FriendsApi.FriendsList>() {
                    @Override
                    public FriendsApi.FriendsList apply(Throwable throwable) throws Exception {
                        AppLog.e(TAG, "(loadFriends) error: " + throwable);

                        FriendsApi.FriendsList errorResult  = new FriendsApi.FriendsList();
                        errorResult.results = new ArrayList<>();
                        errorResult.hasError = true;
                        return errorResult;
                    }
                })
                .subscribe(new Consumer<FriendsApi.FriendsList>() {
                    @Override
                    public void accept(FriendsApi.FriendsList result) throws Exception {

                        AppLog.d(TAG, "(loadFriends) subscribe. Has error: " + result.hasError);

                        List<User> list = new ArrayList<>();

                        // On success every returned user is flagged as a friend, which puts them
                        // ahead of non-friends in the sort.
                        if (!result.hasError) {
                            if (result.results != null) {
                                for (User item : result.results) {
                                    item.isFriendOfCurrentUser = true;
                                    list.add(item);
                                }
                            }

                            // Update local view of friends cache.
                            mFriendsPresence.updateFriendIdsCache(list);

                            // Treat user list, updating the online status
                            treatUsersList(list, true);
                        } else {
                            // Traced on error: an empty list with isFriends true calls
                            // setMessagePanelVisible(true, false), which shows the connection
                            // error when offline and the friend-loading error otherwise.
                            userListReady(list, true);
                        }
                    }
                });
    }

    /**
     * No schedulers are set, so the whole chain runs synchronously on the calling thread;
     * fromArray emits the list once as a single item, and onComplete follows onNext.
     */
    private void treatUsersList(final List<User> list, final boolean isFriendList) {
        AppLog.d(TAG, "treatUsersList() - " + (list != null ? String.valueOf(list.size()) : "null"));
        
        Observable.fromArray(list)
                  .map(new Function<List<User>, List<User>>() {
                      @Override
                      public List<User> apply(List<User> list) throws Exception {
                          Map<String, User> users = new HashMap<>();

                          // Find User status
                          for (User item : list) {


                              // A friend found online in presence takes its live state; anyone not
                              // found is marked "offline", so status is set for every item before
                              // sorting.
                              User onlineFriend = mFriendsPresence.getOnlineFriendWithId(item.id);
                              if (onlineFriend != null) {
                                  item.updateUserState(onlineFriend);
                              } else {
                                  item.status = "offline";
                              }

                              // Duplicate ids are dropped and the first occurrence kept. HashMap
                              // order is arbitrary, which the next sorting step corrects.
                              if (!users.containsKey(item.id)) {
                                  users.put(item.id, item);
                              }
                          }

                          List<User> usersList = new ArrayList<>(users.values());
                          return usersList;
                      }
                  })
                  .map(new Function<List<User>, List<User>>() {
                      @Override
                      public List<User> apply(List<User> users) throws Exception {
                          // Sort list
                          Collections.sort(users, new SortedListAdapterCallback<User>(mAdapter) {
                              @Override
                              public int compare(User o1, User o2) {
                                  if (o1.isFriendOfCurrentUser && !o2.isFriendOfCurrentUser) {
                                      return -1;
                                  } else if (!o1.isFriendOfCurrentUser && o2.isFriendOfCurrentUser) {
                                      return 1;
                                  } else if (o1.isFriendOfCurrentUser) {

                                      boolean o1Online = o1.status.equals("online");
                                      boolean o2Online = o2.status.equals("online");

                                      if (o1Online && !o2Online) {
                                          return -1;
                                      } else if (!o1Online && o2Online) {
                                          return 1;
                                      } else {
                                          if (!TextUtils.isEmpty(o1.currentChannelId) && TextUtils.isEmpty(o2.currentChannelId)) {
                                              return -1;
                                          } else if (TextUtils.isEmpty(o1.currentChannelId) && !TextUtils.isEmpty(o2.currentChannelId)) {
                                              return 1;
                                          }
                                      }
                                  }

                                  // Non-friends, and friends tied on every earlier rule, are
                                  // ordered by username ignoring case: "bob" before "Carl".
                                  return o1.username.compareToIgnoreCase(o2.username);
                              }

                              @Override
                              public boolean areContentsTheSame(User oldItem, User newItem) {
                                  return oldItem.equals(newItem);
                              }

                              @Override
                              public boolean areItemsTheSame(User item1, User item2) {
                                  return item1.equals(item2);
                              }
                          });
                          return users;
                      }
                  })
                  .subscribe(new Observer<List<User>>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(List<User> users) {
                          AppLog.e(TAG, "(treatUsersList) onNext");

                          if (isFriendList) {
                              // Only the friend load refreshes the cache that a cleared search box
                              // restores, never search results.
                              mLastUpdatedFriendsList = users;
                          }

                          // isFriends is false here, so an empty result shows the search-empty or
                          // no-friends message instead of the loading error.
                          userListReady(users, false);
                      }

                      @Override
                      public void onError(Throwable e) {
                          AppLog.e(TAG, "(treatUsersList) error: " + e);
                          // A failure in mapping or sorting stops the spinner and shows the
                          // connection or loading error message.
                          onFinishedLoading();
                          setMessagePanelVisible(true, false);
                      }

                      @Override
                      public void onComplete() {
                          AppLog.e(TAG, "(treatUsersList) onComplete");
                          // Runs after onNext, so the spinner stops once the adapter already holds
                          // the new list.
                          onFinishedLoading();
                          updateOnlineFriendsCount(mFriendsPresence.getKnownOnlineFriends().size());
                      }
                  });
    }

    /**
     * Replaces the adapter contents wholesale. isFriends true marks the error path from
     * loadFriends, and false means a real result that may just be empty.
     */
    public void userListReady(List<User> result, boolean isFriends) { 

        if (binding == null) return; 
        onFinishedLoading(); 
        mAdapter.clear(); 

        if (result != null) { 
            mAdapter.addAll(result); 

            // Example: an empty search result with isFriends false calls
            // setMessagePanelVisible(true, true); a non-empty list hides the panel.
            setMessagePanelVisible(result.isEmpty(), !isFriends);
        } else { 
            setMessagePanelVisible(true, !isFriends);
        } 

        // The full refresh is skipped while the recycler is computing its layout, which matches
        // the guard in onFriendStatusUpdate.
        if (!binding.friendsRecyclerView.isComputingLayout()) { 
            mAdapter.notifyDataSetChanged();
        } 
    }

    @Override
    public void onUsersObtained(List<User> result) {

        // Provider callbacks can arrive after the fragment is detached, when views and resources
        // are gone.
        if (!isAdded()) {
            return;
        }

        treatUsersList(result, false);
    }

    @Override
    public void onUsersInvalidated(List<User> result) {

        // Search results (query() delivers them here) are ignored once the query was cleared.
        if (!isAdded() || TextUtils.isEmpty(mQuery)) {
            return;
        }

        treatUsersList(result, false);
    }

    @Override
    public void onUsersCleared() {
        if (!isAdded()) {
            return;
        }

        // A cleared provider shows an empty list, which shows the panel with an empty-result
        // message.
        userListReady(new ArrayList<>(), false);
    }

    @Override
    public void onFailure(String error) {
        if (!isAdded()) {
            return;
        }

        AppLog.e(TAG, String.format("(onFailure) - Error in search result. Msg: %1$s", error));
        onFinishedLoading();
        setMessagePanelVisible(true, false);
    }

    private void onStartLoading() {
        // The spinner is toggled only while the view exists; calls after onDestroyView do nothing.
        if (binding == null) return;

        LayoutUtil.setRefreshing(binding.friendsRefreshLayout, true);
    }

    private void onFinishedLoading() {
        if (binding == null) return;

        LayoutUtil.setRefreshing(binding.friendsRefreshLayout, false);
    }

    /**
     * Being offline always wins. Otherwise showEmptyResultMessage picks between the empty
     * messages, search or no friends, and the generic loading error.
     */
    private void setMessagePanelVisible(boolean visible, boolean showEmptyResultMessage) {
        if (getContext() == null || binding == null) {
            return;
        }

        if (visible ) {
            int messageId = 0;

            if (!NetworkUtil.isConnected(getContext().getApplicationContext())) {
                messageId = R.string.error_internet_connection;
            } else {
                if(showEmptyResultMessage){
                    // Reads the live SearchView text, not mQuery, so whitespace-only text counts
                    // as no search and shows the no-friends message.
                    if (binding.friendSearch.getQuery() != null && binding.friendSearch.getQuery().toString().trim().length() > 0) {
                        messageId = R.string.error_search_result_empty;
                    } else {
                        messageId = R.string.error_no_friends;
                        // The share-app button appears only with the no-friends message; this
                        // method never sets it back to hidden.
                        binding.invitefriendsShareappBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    messageId = R.string.friend_error_loading;
                }
            }
            //noinspection ConstantConditions
            binding.friendsMessagePanelText.setText(getString(messageId));
        }
        // INVISIBLE rather than GONE keeps the panel's space in the layout when it is hidden.
        binding.friendsMessagePanel.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupSearchView() {
        // The built-in magnifier icon is removed; the edit text's own right-side drawable stands
        // in for it.
        ImageView iconImage = binding.friendSearch.findViewById(R.id.search_mag_icon);
        if (iconImage != null) {
            iconImage.setImageDrawable(null);
            iconImage.setVisibility(View.GONE);
        }

        // The search plate gets a transparent background; the null check covers layouts that lack
        // this view.
        View separator = binding.friendSearch.findViewById(R.id.search_plate);
        if (separator != null) {
            separator.setBackgroundColor(Color.TRANSPARENT);
        }

        mSearchFunction = new Runnable() {
            @Override
            public void run() {
                searchUsers();
            }
        };
        // The handler is created here, on the main thread, so the debounced search runs on the
        // main thread.
        mDelayedSearchHandler = new Handler();

        // Registered before any search can run, so provider results reach this fragment's
        // subscriber callbacks.
        mProvider.setSubscriber(this);

        // Expanded and then unfocused, so the field appears open without holding focus when the
        // screen opens.
        binding.friendSearch.onActionViewExpanded();
        binding.friendSearch.clearFocus();

        final EditText searchEditText = binding.friendSearch.findViewById(R.id.search_src_text);

        if (searchEditText != null) {
            int color = getResources().getColor(R.color.concert_text_dark_gray);
            searchEditText.setHintTextColor(color);
            searchEditText.setTextColor(color);
            searchEditText.setTextSize(14);
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_accent, 0);
            // setTextCursorDrawable exists only from API 29, hence the Q check; older devices keep
            // the default cursor.
            if (getContext() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                searchEditText.setTextCursorDrawable(ContextCompat.getDrawable(getContext(), R.drawable.guide_cursor));
                searchEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.concert_text_dark_gray));
            }
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    // The accent search icon shows only while the field is empty and is removed as
                    // soon as text is typed.
                    if (charSequence.length() > 0) {
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    } else {
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_accent, 0);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        binding.friendSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {

                // Trimmed first, so "  bo " searches for "bo" and whitespace-only input counts as
                // cleared.
                text = text != null ? text.trim() : "";

                // Each change cancels the previous pending search before it posts a new one or
                // restores the list.
                cancelDelayedSearch();

                if (text.length() > 0) {
                    mQuery = text;
                    mDelayedSearchHandler.postDelayed(mSearchFunction, SEARCH_DELAY);
                } else {
                    mQuery = null;
                    // Clearing the box puts back the cached friend list without a network call; a
                    // null cache shows the message panel.
                    userListReady(mLastUpdatedFriendsList, false);
                }
                // Returning false leaves SearchView's default handling in place for both
                // callbacks.
                return false;
            }
        });
    }

    private void cancelDelayedSearch() {
        // onDestroy can run when setupSearchView never ran, so the handler may still be null.
        if (mDelayedSearchHandler != null) {
            mDelayedSearchHandler.removeCallbacks(mSearchFunction);
        }
    }

    private void searchUsers() {
        // The query is set before query() runs, and the results come back through the subscriber
        // callbacks, mainly onUsersInvalidated, which checks mQuery.
        mProvider.search(mQuery);
        mProvider.query();
        onStartLoading();

        Map<String, String> properties = new HashMap<>();
        properties.put("query", mQuery);
    }

    private void updateOnlineFriendsCount(int onlineCount) {
    }
}
