/*
 * View model for one station row in the TV guide. It holds the station and whether the row's
 * header is shown. A click switches the parent fragment to that station, and a long press asks the
 * guide provider to flip the station's liked state.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.util.AppLog;

public class TVProgramListViewModel extends BaseObservable
{
	private static final String TAG = TVProgramListViewModel.class.getCanonicalName();
	
	private TVGuideFragment tvGuideFragment;
	private boolean			mHeaderVisible;
	private TVGuideStation	mTVGuideStation;

	public TVProgramListViewModel(TVGuideFragment parentFragment)
	{
		tvGuideFragment = parentFragment;
	}

	/**
	 * The station getters and click handlers below read the station directly, so setTVGuideStation
	 * must run before the row is bound or clicked.
	 */
	public TVGuideStation getTVGuideStation()
	{
		return this.mTVGuideStation;
	}

	public void setTVGuideStation(final TVGuideStation tvGuideStation)
	{
		this.mTVGuideStation = tvGuideStation;
		notifyChange();
	}

	@Bindable
	public boolean isHeaderVisible()
	{
		return mHeaderVisible;
	}
	
	public void setHeaderVisible(final boolean visible)
	{
		mHeaderVisible = visible;
		notifyChange();
	}
	
	@Bindable
	public String getStationImageUrl()
	{
		return mTVGuideStation.getBrandImageUrl();
	}
	
	@Bindable
	public boolean isStationLiked()
	{
		return mTVGuideStation.isLiked();
	}
	
	public void onChannelClicked()
	{
		AppLog.d(TAG, "(onChannelClicked) - ID: %1$s/%2$s", mTVGuideStation.getCallSign(), mTVGuideStation.getStationID());
		tvGuideFragment.onStationChange(mTVGuideStation.getStationID());
	}
	
	public boolean onChannelLongPressed(View view)
	{
		AppLog.d(TAG, "(onChannelLongPressed) - ID: %1$s/%2$s", mTVGuideStation.getCallSign(), mTVGuideStation.getStationID());
		// Sends the opposite of the current liked state, then calls notifyChange so isStationLiked
		// is read again.
		tvGuideFragment.getTVGuideProvider().setStationLike(mTVGuideStation.getStationID(), !mTVGuideStation.isLiked());
		notifyChange();
		// Returning false reports the long press as not consumed.
		return false;
	}

	public void onUnsubscribeHeaderClicked()
	{
		AppLog.d(TAG, "(onUnsubscribeHeaderClicked)");
	}
}
