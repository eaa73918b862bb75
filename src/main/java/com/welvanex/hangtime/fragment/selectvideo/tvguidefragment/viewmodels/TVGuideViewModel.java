/*
 * Holds the start time the TV guide is showing and builds its date and day-time labels. A null
 * start time means "now". Setting a new start time clears the provider's programs, resets station
 * loading and loads the first page, in that order. It also reads and sets a startup preference
 * flag that controls whether the YouTube tooltip is shown.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels;

import android.text.format.DateFormat;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.util.AppLog;

import java.util.Date;
import java.util.Locale;

public class TVGuideViewModel extends BaseObservable
{
	private static final String TAG = TVGuideViewModel.class.getCanonicalName();
	
	private final TVGuideFragment tvGuideFragment;
	/**
	 * Both patterns are worked out once, from the locale in effect when the view model is built.
	 */
	private final String 		  dayTimeFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "eeee h:mmaa");
	private final String 		  dateFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd");
	private Date 				  mGuideStartTime = null;
	
	public TVGuideViewModel(TVGuideFragment parentFragment)
	{
		tvGuideFragment = parentFragment;
	}

	public Date getGuideStartTime() {
		if (mGuideStartTime == null) {
			// A new Date is made on each call while no time is set, so repeated calls move forward
			// with the clock.
			return new Date();
		}
		return mGuideStartTime;
	}
	
	/**
	 * Passing null returns the guide to "now" mode, and the labels go back to the today and
	 * now-playing strings.
	 */
	public void setGuideStartTime(Date time) {
		mGuideStartTime = time;
		notifyChange();
		// Old programs are cleared and station load state is reset before loading, so the first
		// page is fetched for the new time and not mixed with earlier results.
		tvGuideFragment.getTVGuideProvider().clearPrograms();
		tvGuideFragment.getTVGuideProvider().resetStationLoadState();
		tvGuideFragment.loadFirstPage();
	}

	@Bindable
	public String getDateLabel()
	{
		if (mGuideStartTime == null) {
			return tvGuideFragment.getResources().getString(R.string.today);
		}
		
		// Uses the locale's month/day order.
		return DateFormat.format(dateFormat, mGuideStartTime).toString();
	}
	
	@Bindable
	public String getDayTimeLabel()
	{
		if (mGuideStartTime == null) {
			return tvGuideFragment.getResources().getString(R.string.tv_guide_now_playing);
		}
		
		// For example, the output gives the weekday name with the time, in the locale's order.
		return DateFormat.format(dayTimeFormat, mGuideStartTime).toString();
	}
	
	public void onDateClicked()
	{
		AppLog.d(TAG, String.format("(onDateClicked)"));
		tvGuideFragment.onDatePickerSelected();
	}

	public void closeyoutubeTooltip()
	{
		// Stores the flag that getYoutubeTooltipVisibility reads, then calls notifyChange so the
		// bound view re-reads it, finds true and gets GONE.
		PreferencesManager.getPreferences(PreferencesManager.Preferences.STARTUP)
			.edit()
			.putBoolean("youtube_tooltip_seen", true)
			.apply();
		AppLog.d("getYoutubeTooltipVisibility()","YOUTUBE_TOOLTIP_SEEN - turning to true");
		notifyChange();
	}

	@Bindable
	public int getYoutubeTooltipVisibility()
	{
		boolean hasMessageBeenDisplayed = PreferencesManager.getPreferences(PreferencesManager.Preferences.STARTUP)
				.getBoolean("youtube_tooltip_seen",false);
		// GONE, not INVISIBLE, once seen, so the tooltip takes no layout space.
		if(hasMessageBeenDisplayed == false) {
			AppLog.d("getYoutubeTooltipVisibility()", " making visible - hasMessageBeenDisplayed: " + hasMessageBeenDisplayed);
			return View.VISIBLE;
		}
		AppLog.d("getYoutubeTooltipVisibility()", " - hasMessageBeenDisplayed: " + hasMessageBeenDisplayed);
		return View.GONE;
	}

}
