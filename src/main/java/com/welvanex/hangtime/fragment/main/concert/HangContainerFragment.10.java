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
package com.welvanex.hangtime.fragment.main.concert;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.percentlayout.widget.PercentRelativeLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerBroadcastReceiverDelegate;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerWallStatusUtil;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.FragmentHangContainerMlBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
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
import com.welvanex.hangtime.framework.fragments.JumbotronFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContextActivity;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.presence.ChannelPresence;
import com.welvanex.hangtime.provider.HangStyleProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.MonikerProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import java.util.Locale;

public class HangContainerFragment extends Fragment implements AvatarsFragment.Callbacks, IHangsContainer, HangContextActivity, AccountManager.OnSessionChangedListener, ChannelPresence.OnChannelUpdateListener, AccountManager.OnCurrentUserChangedListener, HangManager.OnRemoteChangeListener, ColoredBorderBaseDialogFragment.Callbacks, HangManager.VideoViewChangeListener, HangsProvider.HangConsumer, JumbotronFragment.Callbacks, HangPluginListener, InAppLeaderboardFragment.InAppLeaderboardFragmentListener, UserFragment.UserFragmentListener,
        HangManagementTabsFragment.HangManagementTabsFragmentListener, ProfileFragment.ProfileFragmentListener, HangSettingsFragment.HangSettingsFragmentListener, FriendsFragment.FriendsFragmentListener, SelectYoutubeCallback, AchievementFragment.AchievementFragmentListener, RedeemPointsFragment.RedeemPointsListener{

	/**
	 * Log tag for most AppLog calls here; other calls use the "hcaflow", "liveindicator" and
	 * "useranimation" tags.
	 */
	protected static final String TAG;
	/**
	 * Layout binding created in onCreateView; every view access in this class goes through it, and
	 * the delayed background task checks it for null before use.
	 */
	private FragmentHangContainerMlBinding binding;

	AccountManager mAccountManager;
	HangManager mHangManager;

	HangsContainerWallStatusUtil hangsContainerWallStatusUtil;

	protected HangsContainerViewModel mHangsContainerViewModel;
	protected HangFragment mPublicHangFragment;

	AvatarsFragment mHangAvatarsFragment;

	private CastHandler mCastHandler;

	/**
	 * Must be true, along with a non-finishing activity, for onNoNetworkConnection to show its
	 * dialog.
	 */
	boolean mIsCurrentActivity;

	/**
	 * Restored from the saved-state key "fromOrientationChange", false when the key is absent.
	 */
	private boolean fromOrientationChange;

	protected boolean isLandscape;

	/**
	 * Indicates whether the SlideInAvatarView is currently visible with avatar thumbnails.
	 */
	protected boolean isSlideInAvatarViewOpen;

	/**
	 * Cleared whenever the avatar drawer reports that it has closed.
	 */
	private boolean isSlideInAvatarViewClosing;

	private HomeActivity homeActivity;

	/**
	 * Set to true when the video MotionLayout completes at progress 1, and to false when it
	 * completes anywhere else while a media player exists.
	 */
	private boolean isCollapsed;

	/**
	 * Restored from "enteringActivityAgain"; when true it stops a friend action from the intent
	 * from reopening notifications.
	 */
	private boolean entering_activity_again;

	HangsContainerViewModel.Callbacks mListenersProviderHangsContainerViewModelCallbacks;
	/**
	 * Restored from the saved-state key "CURRENT_PLAYLIST_ID", empty when the key is missing.
	 */
	private String previousPlayerSyncId;

	/**
	 * Whether the user has interacted with the Avatars Panel on join hang; reset when the panel closes.
	 */
	boolean hasUserInteractedWithAvatarsPanelOnJoinHang;

	private joinHangParams joinHangParams;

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

	/**
	 * Given this fragment as its container in onCreateView.
	 */
	HangsContainerBroadcastReceiverDelegate hangsContainerBroadcastReceiverDelegate;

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

		if ("ppvprod".toLowerCase().contains("vidgo")) {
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
			startActivityForResult(ModalContainerActivity.newNotificationsInstance(getContext()), 1839);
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
				binding.videoMotionLayout.setBackgroundColor(0);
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
				AndroidUtils.makeAndShowToast(getActivity(), R.string.slidein_fullhouse, 1);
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

	/**
	 * Records the registration state reported through setIsRegistered.
	 */
	protected boolean isReceiversRegistered;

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
	public void onHangUpdateError(int i, Hang hang, int responseCode, String message) {

	}

	@Override
	public void onHangUpdated(int i, Hang hang) {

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
