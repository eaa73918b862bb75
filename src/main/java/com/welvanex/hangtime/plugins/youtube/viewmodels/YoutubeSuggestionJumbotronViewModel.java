/*
 * Drives the jumbotron display of a YouTube suggestion toss and lets the remote holder start it
 * playing. The constructor records whether the signed-in account is the hang's current remote
 * holder and marks the toss pending, and the pending arrow shows only while both are true.
 * playYoutube, when run by the remote holder, sends the stored video's content id and title to the
 * callback with type "vod", then clears the pending state and calls notifyChange. When a callback
 * is set, setYoutubeData has to run before playYoutube, because that call reads mYoutubeData.
 */
package com.welvanex.hangtime.plugins.youtube.viewmodels;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeCallback;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;
import com.welvanex.hangtime.util.AppLog;

public class YoutubeSuggestionJumbotronViewModel extends JumbotronBaseViewModel
{
	private static final String TAG = YoutubeSuggestionJumbotronViewModel.class.getSimpleName();

	private YoutubeSuggestionTossData mYoutubeData;

	private SelectYoutubeCallback mCallback = null;

	private String mRemoteHolder;
	private String mPending;

	private boolean mIsUserRemoteHolder;
	private boolean mIsTossPending;

	public YoutubeSuggestionJumbotronViewModel(Context context, JumbotronViewHolder viewHolder, boolean isLandscape)
	{
		super(context, viewHolder, isLandscape);

		// User ids are compared case-insensitively, and when there is no remote holder the user is
		// treated as not holding the remote.
		if( HangManager.getInstance().getCurrentRemoteHolder() != null &&
			HangManager.getInstance().getCurrentRemoteHolder().userId.equalsIgnoreCase(AccountManager.getInstance().getCurrentUser().id))
		{
			mIsUserRemoteHolder = true;
		}
		else
		{
			mIsUserRemoteHolder = false;
		}

		// Each new jumbotron starts pending until setYoutubePlaying(true) or playYoutube clears
		// it.
		mIsTossPending = true;
	}

	public void setYoutubeData(YoutubeSuggestionTossData youtubeData){
		mYoutubeData = youtubeData;
	}

	public YoutubeSuggestionTossData getYoutubeData() {
		return mYoutubeData;
	}

	public void setIsUserRemoteHolder(boolean _isUserRemoteHolder) {
		mIsUserRemoteHolder = _isUserRemoteHolder;
		notifyChange();
	}

	/**
	 * Returns 16:9 only for a YoutubeSuggestionToss with a non-empty medium thumbnail URL; any
	 * other toss, or a missing medium URL, gives 4:3.
	 */
	@Bindable
	public String getYoutubeThumbnailDimensionRatio()
	{
		if (toss instanceof YoutubeSuggestionToss)
		{
			YoutubeSuggestionToss ysToss = (YoutubeSuggestionToss) toss;
			YoutubeSuggestionTossData data = (YoutubeSuggestionTossData) ysToss.getTossData();

			if (data.getThumbnailMedUrl() != null && !data.getThumbnailMedUrl().isEmpty()) {
				return "16:9";
			}
		}

		return "4:3";
	}

	/**
	 * The view's parent must be a ConstraintLayout or the cast throws; its constraints are cloned,
	 * only this view's ratio (for example "16:9") is replaced, and the set is applied back.
	 */
	public static void setConstraintRatio(ImageView view, String ratio)
	{
		ConstraintLayout constraintLayout = (ConstraintLayout)view.getParent();
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(constraintLayout);
		constraintSet.setDimensionRatio(view.getId(), ratio);
		constraintSet.applyTo(constraintLayout);
	}

	@Bindable
	public boolean isShowingTossPendingArrow()
	{
		return (mIsUserRemoteHolder && mIsTossPending);
	}

	public void setRemoteHolder(String remoteHolder){ mRemoteHolder = remoteHolder;	}
	public String getRemoteHolder(){
		return mRemoteHolder;
	}

	public void setPending(String pending){ mPending = pending; }
	public String getPending(){
		return mPending;
	}

	public void setCallback(SelectYoutubeCallback callback){ mCallback = callback; }
	/**
	 * Pending is the inverse of playing, so setYoutubePlaying(true) hides the pending arrow and
	 * false brings it back for the remote holder.
	 */
	public void setYoutubePlaying(boolean isPlaying) {
		mIsTossPending = !isPlaying;
		notifyChange();
	}

	public void playYoutube()
	{
		Hang currentHang = HangManager.getInstance().currentHang();
		RemoteHolder currentRemoteHolder = HangManager.getInstance().getCurrentRemoteHolder();

		// If the user is not the remote holder nothing happens and nothing is logged; only a
		// missing hang or owner reaches the error log.
		if ((currentHang != null) && (currentHang.owner != null))
		{
			// The current remote holder is me
			if ((currentRemoteHolder != null) &&
					(AccountManager.getInstance().isCurrentUserId(currentRemoteHolder.userId)))
			{
				if (mCallback != null) {
					mCallback.onPlayYouTube(mYoutubeData.getContentId(), "vod", mYoutubeData.getTitle());
				}

				mIsTossPending = false; // Force update the UI to remove the pending toss indicator

				// Remote holder and pending are reset to empty strings, not null, once play
				// starts.
				setRemoteHolder("");
				setPending("");

				notifyChange();
			}
		}
		else
		{
			AppLog.e(TAG, "(onVideoClicked) - Unexpected state. Current hang or hang owner is NULL.");
		}
	}
}
