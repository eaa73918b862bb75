/*
 * Lists the available channels as a vertical, snapping list, with the channel being watched pinned
 * to the top, and decides what happens when the user picks one. ChannelProvider delivers data
 * through the Subscriber callbacks started in onViewCreated, and those callbacks change the
 * adapter's list in place before redrawing it. A pick goes to the host activity through Callbacks,
 * which onAttach requires. If the user does not hold the hang's remote, a
 * ColoredBorderBaseDialogFragment opens instead, and its result comes back to onActivityResult
 * keyed by a REQUEST_ code. The HangManager and AccountManager singletons supply the current hang,
 * the remote holder and the current user.
 */
package com.welvanex.hangtime.fragment.selectvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentNowPlayingBinding;
import com.welvanex.hangtime.databinding.ListItemNowPlayingProgramBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.provider.ChannelProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.view.RoundedCornerGlideTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link NowPlayingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class NowPlayingFragment extends Fragment implements ChannelProvider.Subscriber {
	/**
	 * Carries the picked channel id into the dialog arguments; onActivityResult reads it back from
	 * the "dialog.return_params" bundle.
	 */
	public static final String ARG_CHANNEL_ID_SELECTED = "channnelid_selected";
	private static final String ARG_CURRENT_CHANNEL = "current_channel";
	private static final String TAG = "NowPlayingFragment";
	/**
	 * Request codes tag each dialog's result. In onActivityResult, 1 and 4 switch to the user's
	 * private hang, 2 and 5 create a new hang, and 3 only finishes the activity.
	 */
	private static final int REQUEST_GOTOMY_PRIVATEHANG = 1;
	private static final int REQUEST_CREATE_PRIVATE_HANG = 2;
	private static final int REQUEST_GOTO_HOME = 3;
	private static final int REQUEST_GOTO_HOME_PRIVATE_HANG = 4;
	private static final int REQUEST_GOTO_HOME_CREATE_HANG = 5;
	private FragmentNowPlayingBinding mFragmentNowPlayingBinding;
	private NowPlayingProgramAdapter mNowPlayingProgramAdapter;

	ChannelProvider mChannelProvider = new ChannelProvider();
	private LinearLayoutManager mLinearLayoutManager;
	/**
	 * Compared with ThorChannel.id strings both to pin the watched channel first and to pick each
	 * row's status label.
	 */
	private String mCurrentChannel;
	HangManager mHangManager = HangManager.getInstance();
	AccountManager mAccountManager = AccountManager.getInstance();
	private Callbacks mListener;


	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param currentChannel Current channel id set as Arguments
	 * @return A new instance of fragment NowPlayingFragment.
	 */
	public static NowPlayingFragment newInstance(String currentChannel) {
		NowPlayingFragment fragment = new NowPlayingFragment();
		Bundle args = new Bundle();
		args.putString(ARG_CURRENT_CHANNEL, currentChannel);
		fragment.setArguments(args);
		return fragment;
	}

	public NowPlayingFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mCurrentChannel = getArguments().getString(ARG_CURRENT_CHANNEL);
		}
		// The adapter is made here, not in onCreateView, so it and its list belong to the fragment
		// instance rather than to one view.
		mNowPlayingProgramAdapter = new NowPlayingProgramAdapter();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mFragmentNowPlayingBinding = DataBindingUtil.inflate(inflater,
				R.layout.fragment_now_playing, container, false);

		return mFragmentNowPlayingBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mFragmentNowPlayingBinding.nowPlayingRecyclerView.setLayoutManager(mLinearLayoutManager);
		mFragmentNowPlayingBinding.nowPlayingRecyclerView.setAdapter(mNowPlayingProgramAdapter);
		SnapHelper helper = new LinearFirstSnapHelper();
		helper.attachToRecyclerView(mFragmentNowPlayingBinding.nowPlayingRecyclerView);

		// The subscriber must be set before the refresh starts so the provider's callbacks reach
		// this fragment.
		mChannelProvider.setSubscriber(this);
		startDataRefresh();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement Callbacks; any other host fails as soon as the fragment
		// attaches.
		if (context instanceof Callbacks) {
			mListener = (Callbacks) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement Callbacks interface");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	/**
	 * Routing: re-picking the current channel when it is not a YouTube video, or having no current
	 * hang or owner, calls onCurrentChannelSelected. If the current user holds the remote,
	 * onChannelSelected gets the id parsed as an int, so ids must be numeric strings. Every other
	 * case opens the dialog.
	 */
	public void onChannelSelected(ThorChannel channel) {
		if(channel != null && channel.id != null) {
			if (mListener != null) {
				if (channel != null && channel.id.equals(mCurrentChannel) && mHangManager.isYouTubeVideo() == false) {
					mListener.onCurrentChannelSelected();
				} else {
					Hang hang = mHangManager.currentHang();
					RemoteHolder remote = mHangManager.getCurrentRemoteHolder();
					if(hang!=null && hang.owner!=null) {
						if(remote!=null) {
							if (mAccountManager.isCurrentUserId(remote.userId)) {
								mListener.onChannelSelected(Integer.valueOf(channel.id));
							} else {
								handleChannelChangeWithoutRemote(channel.id);
							}
						} else {
							handleChannelChangeWithoutRemote(channel.id);
						}
					} else {
						mListener.onCurrentChannelSelected();
					}
				}
			} else {
				AppLog.e(TAG, "(onChannelSelected) Unexpected state. No callback interface set.");
			}
		}
	}

	@Override
	public void onChannelsObtained(List<ThorChannel> channels) {
		// Appends to the live adapter list, so repeated calls accumulate entries;
		// onChannelsInvalidated empties the list before calling this.
		List<ThorChannel> nowPlayingList = mNowPlayingProgramAdapter.getProgramList();
		if (channels != null) {
			nowPlayingList.addAll(channels);
		}

		if (nowPlayingList.size() > 0) {
			ThorChannel currentChannelObj = null;
			int count = 0;
			// The loop leaves count at the index of the match, or at size() when nothing matches.
			// For [A,B,C] with B current, count is 1, and moving B gives [B,A,C]. With no match,
			// count is 3 and currentChannelObj holds C, so the size check below keeps the order
			// unchanged. Every channel needs a non-null id here.
			for (count = 0; count < nowPlayingList.size(); count++) {
				currentChannelObj = nowPlayingList.get(count);
				if (nowPlayingList.get(count).id.equals(mCurrentChannel)) {
					break;
				}
			}

			if (currentChannelObj != null && count < nowPlayingList.size()) {
				nowPlayingList.remove(count);
				nowPlayingList.add(0, currentChannelObj);
			}

			// The list was changed in place, so the adapter must be told to redraw everything.
			mNowPlayingProgramAdapter.notifyDataSetChanged();

			showPrograms();
		} else {
			// Reached only when both the existing list and the new channels are empty.
			showMessage(R.string.select_video_no_channel);
		}
	}

	@Override
	public void onChannelsCleared() {
		// Clears in place and shows the now empty list rather than the no-channel message.
		mNowPlayingProgramAdapter.getProgramList().clear();
		mNowPlayingProgramAdapter.notifyDataSetChanged();

		showPrograms();
	}

	@Override
	public void onChannelsInvalidated(List<ThorChannel> channels) {
		// A fresh list replaces the old reference so onChannelsObtained starts from empty instead
		// of appending to stale channels.
		mNowPlayingProgramAdapter.setProgramList(new ArrayList<ThorChannel>());

		onChannelsObtained(channels);
	}

	@Override
	public void onFailure(String errorMsg) {
		AppLog.e(TAG, String.format("(onFailure) - ErrorMsg: %1$s", errorMsg));

		showMessage(R.string.error_generic_load);
	}

	/**
	 * Reached only when the current hang has an owner and the user does not hold its remote, so
	 * currentHang() is non-null below. There are three cases: a featured hang, someone else's
	 * hang, or the user's own hang. The first two pass the channel id in args and pick a request
	 * code by whether the user owns a private hang. The owner case sends null args with
	 * REQUEST_GOTO_HOME.
	 */
	private void handleChannelChangeWithoutRemote(String channelId) {
		ColoredBorderBaseDialogFragment dialog;
		String socialMessage, primaryButton, secondaryButton;
		int requestCode = REQUEST_GOTOMY_PRIVATEHANG;
		Bundle args = null;
		Hang privateHang = getUsersPrivateHang();

		if(mHangManager.currentHang().isFeatured()) {
			// current hang is a featured hang
			if(privateHang!=null) {
				socialMessage = AndroidUtils.getStringResources(this,R.string.select_video_in_featured_change_msg);
				primaryButton = String.format(AndroidUtils.getStringResources(this,R.string.select_video_goto_hang), privateHang.getShortHangName());
				secondaryButton = "";

				requestCode = REQUEST_GOTOMY_PRIVATEHANG;
				args = new Bundle();
				args.putString(ARG_CHANNEL_ID_SELECTED,channelId);
			} else {
				// private hang not found, create a new one
				socialMessage = AndroidUtils.getStringResources(this,R.string.select_video_in_featured_change_msg_no_private);
				primaryButton = AndroidUtils.getStringResources(this,R.string.select_video_create_hang_now);
				secondaryButton = "";

				requestCode = REQUEST_CREATE_PRIVATE_HANG;
				args = new Bundle();
				args.putString(ARG_CHANNEL_ID_SELECTED,channelId);
			}
		} else if(!mAccountManager.isCurrentUserId(mHangManager.currentHang().owner.id)){
			// showing a hang whose owner is not the user
			if(privateHang!=null) {
				socialMessage = AndroidUtils.getStringResources(this, R.string.select_video_non_owner_change_msg);
				primaryButton = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), privateHang.getShortHangName());
				secondaryButton = AndroidUtils.getStringResources(this, R.string.select_video_go_back);

				requestCode = REQUEST_GOTO_HOME_PRIVATE_HANG;
				args = new Bundle();
				args.putString(ARG_CHANNEL_ID_SELECTED, channelId);
			} else {
				// no private hang for the user is found, offer to create one
				socialMessage = AndroidUtils.getStringResources(this,R.string.select_video_non_owner_change_msg_no_private);
				primaryButton = AndroidUtils.getStringResources(this,R.string.select_video_create_hang_now);
				secondaryButton = AndroidUtils.getStringResources(this,R.string.select_video_go_back);

				requestCode = REQUEST_GOTO_HOME_CREATE_HANG;
				args = new Bundle();
				args.putString(ARG_CHANNEL_ID_SELECTED,channelId);
			}
		} else {
			// current user owns the hang but doesn't hold its remote
			socialMessage = AndroidUtils.getStringResources(this,R.string.select_video_without_remote_change_msg_owner);
			primaryButton = AndroidUtils.getStringResources(this,R.string.select_video_go_back);
			secondaryButton = "";

			requestCode = REQUEST_GOTO_HOME;
		}

		// The title is empty. Setting the target fragment routes the button result back to
		// onActivityResult with the chosen request code.
		dialog = ColoredBorderBaseDialogFragment.newInstance("", socialMessage,
				primaryButton, secondaryButton, args);
		dialog.setTargetFragment(this, requestCode);
		dialog.show(getFragmentManager(), "dialog");
	}

	/**
	 * Returns the first hang the current user owns, or null when there is none. Any exception from
	 * the lookup, including one caused by a null current user, is printed and also yields null.
	 */
	private Hang getUsersPrivateHang() {
		Hang privateHang = null;
		try {
			HangsProvider provider = HangsProvider.getProvider();
			List<Hang> hangList = provider.getHangsOwnedByUser(mAccountManager.getCurrentUser().username);
			if (hangList.size() > 0 && (hangList.get(0) != null)) {
				privateHang = hangList.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return privateHang;
	}


	/*
	* Method to start the data refresh while showing a progress indicator.
	* The results arrive through the ChannelProvider.Subscriber callbacks.
	*
	* */
	private void startDataRefresh() {
		// The progress bar stays up until a Subscriber callback swaps it for the list or a
		// message.
		showProgressbar();
		mChannelProvider.getChannels();
		mChannelProvider.query();
	}

	public interface Callbacks {
		void onChannelSelected(int channelId);

		void onCurrentChannelSelected();

		void onCreateNewHang(int channelId);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than OK or CANCELED are ignored.
		if(resultCode!= Activity.RESULT_OK && resultCode != Activity.RESULT_CANCELED) {
			return;
		}

		// For both codes the activity finishes even on cancel. The switch below still runs because
		// finish() does not stop this method.
		if (requestCode == REQUEST_GOTOMY_PRIVATEHANG || requestCode == REQUEST_GOTO_HOME_PRIVATE_HANG) {
			if (getActivity() != null) {
				getActivity().finish();
			}

			if(resultCode == Activity.RESULT_OK) {
				Hang privateHang = getUsersPrivateHang();
				// Switches only when a private hang exists and is not already the current hang;
				// otherwise the activity just closes.
				if (mAccountManager.isLoggedIn() && privateHang != null && !mHangManager.isCurrentHang(privateHang.id)) {
					// On RESULT_OK the dialog is expected to supply data, which is read here
					// without a null check.
					Bundle returnArgs = data.getBundleExtra("dialog.return_params");
					if (returnArgs != null) {
						String channelToSwitch = returnArgs.getString(ARG_CHANNEL_ID_SELECTED);
						if (!TextUtils.isEmpty(privateHang.id) &&
								!TextUtils.isEmpty(channelToSwitch)) {
							mHangManager.switchChannelAndHang(channelToSwitch, privateHang.id, null);
						}
					}
				}
			}
		} else if (requestCode == REQUEST_CREATE_PRIVATE_HANG || requestCode == REQUEST_GOTO_HOME_CREATE_HANG) {
			// Cancelling here only closes the activity; OK asks the host to create a new hang on
			// the picked channel.
			if(resultCode == Activity.RESULT_CANCELED) {
				if (getActivity() != null) {
					getActivity().finish();
				}
				return;
			}

			Bundle returnArgs = data.getBundleExtra("dialog.return_params");
			if (returnArgs != null) {
				String channelToSwitch = returnArgs.getString(ARG_CHANNEL_ID_SELECTED);
				if (!TextUtils.isEmpty(channelToSwitch)) {
					// The channel id string is parsed with Integer.valueOf, so it must be numeric.
					mListener.onCreateNewHang(Integer.valueOf(channelToSwitch));
				}
			}
		} else if(requestCode == REQUEST_GOTO_HOME) {
			if(getActivity()!=null) {
				getActivity().finish();
			}
		}
	}

	/**
	 * Each list row's holder keeps one view model; setChannel calls notifyChange, which makes
	 * every bindable getter below be read again.
	 */
	public class ProgramViewModel extends BaseObservable {
		private ThorChannel mChannel = null;
		private String mCurrentChannel;

		public ProgramViewModel(String currentChannel) {
			mCurrentChannel = currentChannel;
		}

		public ThorChannel getChannel() {
			return mChannel;
		}

		public void setChannel(ThorChannel channel) {
			mChannel = channel;
			notifyChange();
		}

		@Bindable
		public String getProgramChannel() {
			return mChannel != null ? mChannel.title : "";
		}

		@Bindable
		public SpannableStringBuilder getProgramDetails() {
			// Builds the row text as the status label, a space, then the content title. The status
			// uses the same hang, owner and remote checks as onChannelSelected: the row shows a
			// watch label only when the user holds the remote.
			String statusTxt = "", detailsTxt = "";
			if(mChannel != null) {
				// playerSync must be non-null for every bound channel.
				detailsTxt = !TextUtils.isEmpty(mChannel.playerSync.contentTitle) ? mChannel.playerSync.contentTitle : "";
				if (mChannel.id.equals(mCurrentChannel)) {
					statusTxt = AndroidUtils.getStringResources(NowPlayingFragment.this,R.string.select_video_watching);
				} else {
					// the user can watch this channel directly only while holding the remote of the current hang
					Hang currentHang = mHangManager.currentHang();
					RemoteHolder currentRemote = mHangManager.getCurrentRemoteHolder();
					if(currentHang!=null && currentHang.owner!=null) {
						if (currentRemote != null) {
							if (mAccountManager.isCurrentUserId(currentRemote.userId)) {
								statusTxt = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_watch);
							} else {
								statusTxt = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_showing);
							}
						} else {
							statusTxt = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_showing);
						}
					} else {
						statusTxt = AndroidUtils.getStringResources(NowPlayingFragment.this, R.string.select_video_showing);;
					}

				}
			}

			// Span ranges come from the two parts' lengths. With a 5-character status and a
			// 5-character title, wholeText has 11 characters. The accent bold span covers 0 to 5,
			// and the default-colour span covers 11-5-1=5 to 11, which is the space plus the
			// title. With an empty title it covers just the space, 5 to 6.
			String wholeText = String.format("%1$s %2$s", statusTxt, detailsTxt);
			SpannableStringBuilder ssb = new SpannableStringBuilder(wholeText);
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent2)),
					0, statusTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, statusTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)),
					wholeText.length() - detailsTxt.length() - 1, wholeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new StyleSpan(Typeface.NORMAL), wholeText.length() - detailsTxt.length() - 1, wholeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			return ssb;
		}

		@Bindable
		public int getProgramDetailsVisibility() {
			// Reads the channel's video description, so a channel must be set before this binding
			// is evaluated.
			return TextUtils.isEmpty(mChannel.currentVideo.video.description) ? View.GONE : View.VISIBLE;
		}

		public void onWatchClicked(View view) {
			onChannelSelected(mChannel);
		}
	}

	private class NowPlayingProgramHolder extends RecyclerView.ViewHolder {
		ListItemNowPlayingProgramBinding mDataBinding;

		public NowPlayingProgramHolder(ListItemNowPlayingProgramBinding dataBinding) {
			super(dataBinding.getRoot());
			mDataBinding = dataBinding;
			// Captures mCurrentChannel when the holder is created; the holder is reused for many
			// channels through bind.
			mDataBinding.setViewModel(new ProgramViewModel(mCurrentChannel));
		}

		public void bind(ThorChannel thorChannel) {
			NowPlayingFragment.ProgramViewModel programViewModel = mDataBinding.getViewModel();
			programViewModel.setChannel(thorChannel);
			// Forces the binding to apply now, so a recycled row shows the new channel before its
			// image load starts rather than on a later frame.
			mDataBinding.executePendingBindings();
			AppLog.d("checknpfwhether", "i am here");
			/*
			*  Loading Channel Image in a ImageView using Glide
			* */

			String channelImageUrl = thorChannel.currentVideo.video.thumbnailUrl;
			// Falls back to the channel's brand image when there is no video thumbnail.
			if (channelImageUrl == null || TextUtils.isEmpty(channelImageUrl)) {
				channelImageUrl = thorChannel.getBrandUrl(2);
			}

			// getActivity() must be non-null whenever rows are bound; the application context ties
			// the load to the app rather than the activity.
			Context context = getActivity().getApplicationContext();
			// Shows the default tile while loading, crops to fill, rounds the corners, then
			// cross-fades the result in.
			GlideApp.
					with(context).
					load(channelImageUrl).
					placeholder(getResources().getDrawable(R.drawable.hang_tile_default_background)).
					transforms(
							new CenterCrop(),
							new RoundedCornerGlideTransform(
									0, 10,
									true, true,
									true, true
							)
					).
					transition(DrawableTransitionOptions.withCrossFade()).
					into(mDataBinding.programImage);
		}
	}

	private class NowPlayingProgramAdapter extends RecyclerView.Adapter<NowPlayingProgramHolder> {
		private List<ThorChannel> mNowPlayingProgramList;

		public NowPlayingProgramAdapter() {
			mNowPlayingProgramList = new ArrayList<>();
		}

		/**
		 * Replaces the list reference. getProgramList hands out the live list, which the
		 * fragment's callbacks change in place.
		 */
		public void setProgramList(List<ThorChannel> programList) {
			mNowPlayingProgramList = programList;
			notifyDataSetChanged();
		}

		public List<ThorChannel> getProgramList() {
			return mNowPlayingProgramList;
		}

		@Override
		public NowPlayingFragment.NowPlayingProgramHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
			ListItemNowPlayingProgramBinding listItemBinding =
					DataBindingUtil.inflate(layoutInflater,
							R.layout.list_item_now_playing_program,
							parent,
							false
					);
			return new NowPlayingFragment.NowPlayingProgramHolder(listItemBinding);
		}

		@Override
		public void onBindViewHolder(@NonNull NowPlayingFragment.NowPlayingProgramHolder programHolder,
									 int position)  {
			ThorChannel currentProgram = mNowPlayingProgramList.get(position);
			programHolder.bind(currentProgram);
		}

		@Override
		public int getItemCount() {
			return mNowPlayingProgramList.size();
		}
	}

	/**
	 * Each show method makes exactly one of the list, the message and the progress bar visible,
	 * and does nothing if its own view is already visible.
	 */
	private void showProgressbar() {
		if (mFragmentNowPlayingBinding.nowPlayingProgressBar.getVisibility() != View.VISIBLE) {
			mFragmentNowPlayingBinding.nowPlayingRecyclerView.setVisibility(View.INVISIBLE);
			mFragmentNowPlayingBinding.nowPlayingErrorMessage.setVisibility(View.INVISIBLE);
			mFragmentNowPlayingBinding.nowPlayingProgressBar.setVisibility(View.VISIBLE);
		}
	}

	private void showPrograms() {
		if (mFragmentNowPlayingBinding.nowPlayingRecyclerView.getVisibility() != View.VISIBLE) {
			mFragmentNowPlayingBinding.nowPlayingRecyclerView.setVisibility(View.VISIBLE);
			mFragmentNowPlayingBinding.nowPlayingErrorMessage.setVisibility(View.INVISIBLE);
			mFragmentNowPlayingBinding.nowPlayingProgressBar.setVisibility(View.INVISIBLE);
		}
	}

	private void showMessage(int messageId) {
		//Setting the Message Text
		mFragmentNowPlayingBinding.nowPlayingErrorMessage.setText(messageId);

		//Check if the messageTextView is not shown, if not showing make it visible
		if (mFragmentNowPlayingBinding.nowPlayingErrorMessage.getVisibility() != View.VISIBLE) {
			mFragmentNowPlayingBinding.nowPlayingRecyclerView.setVisibility(View.INVISIBLE);
			mFragmentNowPlayingBinding.nowPlayingErrorMessage.setVisibility(View.VISIBLE);
			mFragmentNowPlayingBinding.nowPlayingProgressBar.setVisibility(View.INVISIBLE);
		}
	}
}
