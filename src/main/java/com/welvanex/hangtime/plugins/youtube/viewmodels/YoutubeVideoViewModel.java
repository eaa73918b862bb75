/*
 * Wraps one YoutubeVideo for a data-bound list row and reports clicks on it. setVideo stores the
 * video and calls notifyChange so that every bound getter is read again. The text getters turn a
 * null or empty value into an empty string, and the video must be set before any getter runs.
 * getStats also needs setContext first, because it loads its format and unit strings through the
 * context. onVideoClick passes the whole video to the callback, and mPlaying is stored without
 * notifying observers.
 */
package com.welvanex.hangtime.plugins.youtube.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.google.api.client.util.DateTime;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeVideoCallback;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.TimeUtil;

import org.joda.time.Period;

public class YoutubeVideoViewModel  extends BaseObservable
{
	private static final String TAG = YoutubeVideoViewModel.class.getSimpleName();

	private Context mContext;

	private YoutubeVideo mYoutubeVideo;
	private boolean mPlaying;

	private SelectYoutubeVideoCallback mCallback;

	public void setContext(Context context)
	{
		mContext = context;
	}

	public void setCallback(SelectYoutubeVideoCallback callback){ mCallback = callback; }

	public YoutubeVideo getVideo() {
		return mYoutubeVideo;
	}

	public void setVideo(YoutubeVideo _video) {
		mYoutubeVideo = _video;

		notifyChange();
	}

	public boolean isPlaying(){
		return mPlaying;
	}

	public void setPlaying(boolean _isPlaying){ mPlaying = _isPlaying; }

	@Bindable
	public String getTitle() {
		String title = mYoutubeVideo.getTitle();
		return (TextUtils.isEmpty(title) ? "" : title);
	}

	@Bindable
	public String getChannel()
	{
		String channel = mYoutubeVideo.getChannel();
		return TextUtils.isEmpty(channel) ? "" : channel;
	}

	@Bindable
	public String getThumbnailUrl()
	{
		String thumbnailUrl = mYoutubeVideo.getThumbnailUrl();
		return TextUtils.isEmpty(thumbnailUrl) ? "" : thumbnailUrl;
	}

	/**
	 * Passes the video's ISO duration value to TimeUtil to be formatted in short form.
	 */
	@Bindable
	public String getDuration()
	{
		return TimeUtil.formatISOPeriodToShort(mYoutubeVideo.getISODuration());
	}

	/**
	 * Builds one line from the view count and how long ago the video was published, using one of
	 * two format strings: the no-views format takes only the age, and the other takes the views
	 * and then the age.
	 */
	@Bindable
	public String getStats()
	{
		String videoStats = AndroidUtils.getStringResources(mContext, R.string.youtube_video_stats_format);
		String videoStatsNoViews = AndroidUtils.getStringResources(mContext, R.string.youtube_video_stats_no_views_format);
		// Views are shortened by StringUtil.toKMB; when views are null this stays empty and the
		// no-views format is chosen below.
		String strViews = (mYoutubeVideo.getViews() == null) ? "" : StringUtil.toKMB(mYoutubeVideo.getViews().doubleValue());

		DateTime publishedDate = mYoutubeVideo.getPublishedDate();
		// The Period runs from publish time to now and is split into years, months, weeks, days,
		// hours, minutes and seconds, and only the largest non-zero unit is shown. For a video
		// published 10 days ago, weeks is 1 and days is 3, so the text is 1 followed by the
		// singular week string.
		Period period = new Period(publishedDate.getValue(), System.currentTimeMillis());
		StringBuffer strAgoBuffer = new StringBuffer();
		if (period.getYears() > 0)
		{
			String unit = (period.getYears() > 1) ?
					AndroidUtils.getStringResources(mContext, R.string.times_years) :
					AndroidUtils.getStringResources(mContext, R.string.times_year);
			strAgoBuffer.append(period.getYears());
			strAgoBuffer.append(" ");
			strAgoBuffer.append(unit);
		}
		else if (period.getMonths() > 0)
		{
			String unit = (period.getMonths() > 1) ?
					AndroidUtils.getStringResources(mContext, R.string.times_months) :
					AndroidUtils.getStringResources(mContext, R.string.times_month);
			strAgoBuffer.append(period.getMonths());
			strAgoBuffer.append(" ");
			strAgoBuffer.append(unit);
		}
		else if (period.getWeeks() > 0)
		{
			String unit = (period.getWeeks() > 1) ?
					AndroidUtils.getStringResources(mContext, R.string.times_weeks) :
					AndroidUtils.getStringResources(mContext, R.string.times_week);
			strAgoBuffer.append(period.getWeeks());
			strAgoBuffer.append(" ");
			strAgoBuffer.append(unit);
		}
		else if (period.getDays() > 0)
		{
			String unit = (period.getDays() > 1) ?
					AndroidUtils.getStringResources(mContext, R.string.times_days) :
					AndroidUtils.getStringResources(mContext, R.string.times_day);
			strAgoBuffer.append(period.getDays());
			strAgoBuffer.append(" ");
			strAgoBuffer.append(unit);
		}
		else if (period.getHours() > 0)
		{
			String unit = (period.getHours() > 1) ?
					AndroidUtils.getStringResources(mContext, R.string.times_hours) :
					AndroidUtils.getStringResources(mContext, R.string.times_hour);
			strAgoBuffer.append(period.getHours());
			strAgoBuffer.append(" ");
			strAgoBuffer.append(unit);
		}
		else if (period.getMinutes() > 0)
		{
			String unit = (period.getMinutes() > 1) ?
					AndroidUtils.getStringResources(mContext, R.string.times_mins) :
					AndroidUtils.getStringResources(mContext, R.string.times_min);
			strAgoBuffer.append(period.getMinutes());
			strAgoBuffer.append(" ");
			strAgoBuffer.append(unit);
		}
		else
		{
			// Covers anything under a minute; the plural unit is used only above 1, so 0 and 1
			// seconds both take the singular string.
			String unit = (period.getSeconds() > 1) ?
					AndroidUtils.getStringResources(mContext, R.string.times_secs) :
					AndroidUtils.getStringResources(mContext, R.string.times_sec);
			strAgoBuffer.append(period.getSeconds());
			strAgoBuffer.append(" ");
			strAgoBuffer.append(unit);
		}

		String strAgo = strAgoBuffer.toString();
		// A view count of zero or less is treated the same as a missing count.
		return ((mYoutubeVideo.getViews() == null) || (mYoutubeVideo.getViews().doubleValue() <= 0.0)) ?
				String.format(videoStatsNoViews, strAgo) :
				String.format(videoStats, strViews, strAgo);
	}

	public void onVideoClick()
	{
		AppLog.d(TAG, "(onVideoClick) - ID: " + mYoutubeVideo.getContentId() + ", Title: " + mYoutubeVideo.getTitle());

		// With no callback set, the click is only logged.
		if(mCallback != null)
		{
			mCallback.onVideoClicked(mYoutubeVideo);
		}
	}


}
