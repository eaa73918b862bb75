/*
 * Activity that searches for users. It first shows friend recommendations in adapter section 0. A
 * search can be started three ways: typing (after a 500 ms pause), the keyboard search action, or
 * an ACTION_SEARCH intent. Each path sets the shared mQuery and calls search(), which drops the
 * recommendations and asks UserProvider to search and query. The provider's callbacks then fill
 * section 1, and binding near the end of section 1 requests the next page. The activity finishes
 * itself if a new room opens while it is in the foreground.
 */
package com.welvanex.hangtime.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.UserSearchAdapter;
import com.welvanex.hangtime.api.FriendsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.UserProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.NetworkUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity itself is the listener for provider results, adapter binds, swipe refresh, user-row
 * taps and new-room events, so all of these callbacks run against the fields below.
 */
public class UserSearchActivity extends AppCompatActivity implements
		View.OnClickListener, HangManager.OnNewRoomListener,
		CustomSwipeRefreshLayout.CanChildScrollUpCallback,
		SwipeRefreshLayout.OnRefreshListener, UserProvider.Subscriber,
		UserSearchAdapter.OnBindItemListener, UserListItemViewModel.UserViewModelListener
{
	private static final String TAG = "UserSearchActivity";

	// Constants
	private static final int REQUEST_NEW_PAGE_THRESHOLD = 10;
	/**
	 * Delay in milliseconds between the last text change and the automatic search; every keystroke
	 * restarts it.
	 */
	private static final int INPUT_INTERVAL_BEFORE_SEARCH = 500; // half a second

	// static factory methods
	public static Intent newIntent(Context context)
	{
		// With no action or query extra, onCreateOptionsMenu puts focus on the search field
		// instead of running a search.
		return new Intent(context, UserSearchActivity.class);
	}

	/**
	 * @param query   the query to just kick off the search
	 */
	public static Intent newIntent(Context context, String query) {
		// ACTION_SEARCH makes handleIntent search right away in onCreate, and onCreateOptionsMenu
		// copies the query into the field without taking focus.
		Intent intent = new Intent(context, UserSearchActivity.class);
		intent.setAction(Intent.ACTION_SEARCH);
		intent.putExtra(SearchManager.QUERY, query);
		return intent;
	}

	// Views
	private Toolbar mToolbar;
	private EditText mEditText;
	private CustomSwipeRefreshLayout mRefreshLayout;
	private RecyclerView mRecyclerView;
	private View mMessagePanel;
	private TextView mMessagePanelText;

	// Data
	private String mQuery;

	// Classes
	private Handler mTimerHandler;
	private UserSearchAdapter mAdapter;
	/**
	 * True only between onResume and onPause; it gates the finish() calls in the new-room
	 * callbacks.
	 */
	private boolean mIsCurrentActivity = false;
	/**
	 * Kept so search() and onDestroy can cancel a pending recommendations request.
	 */
	private Disposable mRecommendationsDisposable;

	// Dependencies
	UserProvider mProvider = new UserProvider();
	/**
	 * Shared instance, so the listener added in onCreate must be removed in onDestroy or the
	 * manager keeps a reference to this activity.
	 */
	HangManager mHangManager = HangManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		AppLog.d(TAG, "(onCreate) called");

		////////////////////////////////////////////////////////////////////

		setContentView( R.layout.activity_search );
		// Views must be looked up before the adapter, layout and toolbar setup below use them.
		initViews();
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		Context context = getApplicationContext();

		////////////////////////////////////////////////////////////////////

		mHangManager.addOnNewRoomListener( this );
		// The adapter is used with two sections: 0 for recommendations and 1 for search results.
		mAdapter = new UserSearchAdapter( context, this );
		mAdapter.setOnBindItemListener(this);
		mRefreshLayout.setCanChildScrollUpCallback( this );
		mRefreshLayout.setOnRefreshListener( this );
		LinearLayoutManager pinnedLayoutManager = new LinearLayoutManager( context );
		mRecyclerView.setLayoutManager(pinnedLayoutManager);
		LayoutUtil.setItemDecoratorWithAvatar(context, mRecyclerView, pinnedLayoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		mProvider.setSubscriber( this );
		setSupportActionBar( mToolbar );

		// set up action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		mToolbar.setOnClickListener( this );
		setTitle( "" );

        // Recommendations are requested before the intent is handled. If the intent is a search,
        // search() disposes that request at once, so section 0 stays empty.
        retrieveRecommendations();
        setupSearchView();
        handleIntent(getIntent());
    }

	////////////////////////////////////////////////////////////////////
	// region Initialization
	////////////////////////////////////////////////////////////////////

	private void initViews()
	{
		mToolbar = findViewById(R.id.search_toolbar);
		mEditText = findViewById(R.id.search_edittext);
		mRecyclerView = findViewById(R.id.search_list_recyclerView);
		mRefreshLayout = findViewById(R.id.search_list_refreshLayout);
		mMessagePanel = findViewById(R.id.search_list_messagePanel);
		mMessagePanelText = findViewById(R.id.messagePanel_text);
	}

	private void retrieveRecommendations() {

		// The request runs on a new thread, and its result is delivered on the main thread, where
		// the adapter and views are updated.
		mRecommendationsDisposable = ThorApiClient
				.getRxClient()
				.create(FriendsApi.class)
				.getFriendRecommendations()
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorReturn( new Function<Throwable, FriendsApi.FriendRecommendationPage>()
				{
					@Override
					public FriendsApi.FriendRecommendationPage apply( Throwable t ) throws Exception
					{
						AppLog.e(TAG, "(retrieveRecommendations) error: " + t);
						FriendsApi.FriendRecommendationPage page = new FriendsApi.FriendRecommendationPage();
						page.results = new ArrayList<>();
						return page;
					}
				} )
				.subscribe( new Consumer<FriendsApi.FriendRecommendationPage>()
				{
					@Override
					public void accept( FriendsApi.FriendRecommendationPage page ) throws Exception
					{
						List<User> data = new ArrayList<>();
						if (page.results != null) {
							for (FriendsApi.FacebookFriend friend : page.results) {
								User user = friend.user;
								// Name and Facebook id come from the recommendation wrapper and
								// are copied onto its user before the user is listed.
								user.fullName = friend.name;
								user.facebookId = friend.facebook_id;

								data.add( user );
							}
						}


						onFinishLoading();
						// Update adapter
						mAdapter.addData( data, 0 );
						// The panel appears only when every section is empty. It carries no "not
						// found" text, only the connection error if offline.
						setMessagePanelVisible( mAdapter.isEmpty(), false );
					}
				} );
	}

	// endregion

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		AppLog.d(TAG, "(onCreateOptionsMenu) called");

		Intent intent = getIntent();
		// Focus on EditText if user didn't intentionally enter this activity to inspect results
		if (!Intent.ACTION_SEARCH.equals(intent.getAction())) {
			mEditText.requestFocus();
		}

		String value = intent.getStringExtra(SearchManager.QUERY);
		if (value != null && !value.trim().isEmpty()) {
			mQuery = value.trim();
			// setText fires the TextWatcher, which sets mQuery again and starts the debounce
			// timer, so search() can run once more 500 ms later.
			mEditText.setText(value);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	// Override lifecycle methods
	@Override
	protected void onResume()
	{
		super.onResume();
		AppLog.d( TAG, "(onResume) called." );
		mIsCurrentActivity = true;
	}

	@Override
	public void onPause() {
		AppLog.d( TAG, "(onPause)" );
		mIsCurrentActivity = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears any pending debounced search, cancels the recommendations request and unregisters
		// from the shared manager before the activity goes away.
		stopAutoSearchTimer();
		if (mRecommendationsDisposable != null) mRecommendationsDisposable.dispose();
		mHangManager.removeOnNewRoomListener( this );
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls, such as in onCreateOptionsMenu, see
		// the new query.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	public void onBackPressed() {
		AppLog.w( TAG, "(onBackPressed) called here " + this.toString() );
		super.onBackPressed();
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId()) {
		}
	}

	// region SwipeRefreshLayout

	@Override
	public void onRefresh() {
		// Pull-to-refresh reruns the provider query with whatever search was last set on it.
		onStartLoading();
		mProvider.query();
	}

	@Override
	public boolean canChildScrollUp(CustomSwipeRefreshLayout parent) {
		// Direction -1 means upward. While the list can still scroll up, the swipe gesture is left
		// to the list instead of refreshing.
		return ViewCompat.canScrollVertically(mRecyclerView, -1);
	}

	// endregion

	@Override
	public void onBoundItem(int section, int position, int unused)
	{
		switch (section) {
			case 1:
				// For example, with 30 results the trigger position is 30 - 10 = 20. Binding item
				// 20 asks for the next page only if the provider has more; because the test is
				// equality, no other position triggers it.
				int requestThresholdPosition = mAdapter.getItemCount( 1 ) - REQUEST_NEW_PAGE_THRESHOLD;
				boolean requestNewPage = mProvider.hasMore() && position == requestThresholdPosition;
				if (requestNewPage) {
					mProvider.nextPage();
				}
				break;
		}
	}

	// Provider callbacks
	@Override
	public void onUsersObtained(List<User> users) {
		mAdapter.addData( users, 1 );
		// Uses the total across both sections, so "not found" shows only when recommendations are
		// also empty.
		setMessagePanelVisible( mAdapter.getItemCount() == 0, true );
		onFinishLoading();
	}

	@Override
	public void onUsersInvalidated(List<User> users) {
		// Replaces the whole results section instead of appending to it.
		mAdapter.clear( 1 );
		mAdapter.addData( users, 1 );
		setMessagePanelVisible( users.isEmpty(), true );
		onFinishLoading();
	}

	@Override
	public void onUsersCleared() {
		mAdapter.clear( 1 );
		// Called also by the TextWatcher when the field becomes blank, which empties the results
		// and hides the panel.
		setMessagePanelVisible( false, false );
		onFinishLoading();
	}

	@Override
	public void onFailure(String errorMessage) {
		AppLog.e(TAG, "(onFailure) Failed to obtain users! " + errorMessage);
		setMessagePanelVisible( true, false );
		// Overrides whatever text setMessagePanelVisible chose, including the offline message.
		mMessagePanelText.setText( getString( R.string.error_generic ) );
		mAdapter.clear( 1 );
		onFinishLoading();
	}

	@Override
	public void onNewRoom(Hang hang) {
		// Only the foreground instance closes, so a search screen in the back stack stays put.
		if (mIsCurrentActivity) {
			AppLog.d( "touchedactivity", "usersearchactivity.onnewroom. usersearchactivity.finish()" );
			this.finish();
		}
	}

	@Override
	public void onNewRoomWithId(String hangId) {
		if (mIsCurrentActivity) {
			AppLog.d( "touchedactivity", "usersearchactivity.onnewroomwithid. usersearchactivity.finish()" );
			this.finish();
		}
	}

	// UserViewModelListener
	@Override
	public void onUserSelected(User user) {
		// Rows without an id are ignored, since the modal is opened by id.
		if (user != null && !TextUtils.isEmpty(user.id)) {
			UserUtil.openUserModal(this, user.id);
		}
	}

	@Override
	public void onUserOptionsClicked(User user) {
		// no-op
	}

	@Override
	public void onHangSelected(String roomId, String hangId)
	{
		// no-op
	}

	// region Search Timer

	private void startAutoSearchTimer() {

		if (mTimerHandler == null)
			mTimerHandler = new Handler();

		// Removing before posting keeps at most one pending search; each change pushes it another
		// 500 ms out.
		mTimerHandler.removeCallbacks(mSearchTimer);
		mTimerHandler.postDelayed(mSearchTimer, INPUT_INTERVAL_BEFORE_SEARCH);
	}

	private void stopAutoSearchTimer() {
		if (mTimerHandler != null)
			mTimerHandler.removeCallbacks(mSearchTimer);
	}

	// endregion

	// region View Helper Methods

	private void setupSearchView() {

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
				// Reads the whole field rather than the changed range, so mQuery always holds the
				// full current text, untrimmed.
				String s = mEditText.getText().toString();

				// Whitespace-only text counts as empty: it cancels the pending search and clears
				// the results section.
				if (!TextUtils.isEmpty(s) && !s.trim().isEmpty()) {
					mQuery = s;
					startAutoSearchTimer();
				} else {
					stopAutoSearchTimer();
					onUsersCleared();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// The keyboard search key skips the debounce and searches at once; returning true
				// consumes the action.
				if (i == EditorInfo.IME_ACTION_SEARCH) {
					stopAutoSearchTimer();

					String s = mEditText.getText().toString();

					if (!TextUtils.isEmpty(s) && !s.trim().isEmpty()) {
						mQuery = s;
						search();
					}

					return true;
				}

				return false;
			}
		});
	}

	private void handleIntent(Intent intent) {

		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			// The extra may be null or blank, in which case search() returns without doing
			// anything.
			mQuery = intent.getStringExtra(SearchManager.QUERY);
			search();
		}
	}

	// endregion

	// region Search
	private final Runnable mSearchTimer = new Runnable() {
		@Override
		public void run() {
			search();
		}
	};

	private void search() {

		if (TextUtils.isEmpty(mQuery) || mQuery.trim().isEmpty()) return;

		// The trimmed value is stored back, so the title and the "not found" message both use it.
		mQuery = mQuery.trim();

		setTitle(mQuery);

		// Once a real search starts, recommendations are cancelled and removed so they don't
		// appear above the results.
		if (mRecommendationsDisposable != null) mRecommendationsDisposable.dispose();
		mAdapter.clear( 0 );
		searchUsers( mQuery );

		onStartLoading(); // Hmm should the loading state before, during search?

		Map<String, String> attributes = new HashMap<>();
		attributes.put("query", mQuery);
	}

	private void searchUsers(String query)
	{
		// Make request to provider to get searched users
		mProvider.search( query );
		// Query provider for [new] users based on the search params
		mProvider.query();
	}

	// endregion


	// region View Helper Methods

	private void onStartLoading()
	{
		LayoutUtil.setRefreshing( mRefreshLayout, true );
		// The message panel is hidden while a load is in progress.
		setMessagePanelVisible( false, false );
	}

	private void onFinishLoading()
	{
		LayoutUtil.setRefreshing( mRefreshLayout, false );
	}

	private void setMessagePanelVisible(boolean visible, boolean missingResults)
	{
		// Provider callbacks can arrive before the views are set up.
		if (mMessagePanel == null)
			return;

		mMessagePanel.setVisibility(visible ? View.VISIBLE : View.GONE);

		// The offline message takes precedence over the "not found" text, and the text is set even
		// when the panel is hidden.
		if (!NetworkUtil.isConnected(getApplicationContext())) {
			mMessagePanelText.setText(getString(R.string.error_internet_connection));
		} else if (missingResults) {
			mMessagePanelText.setText(getString(R.string.phrase_users_not_found_with, mQuery));
		} else {
			mMessagePanelText.setText("");
		}
	}

	// endregion

}
