/*
 * Wraps one YouTube video for a listing row and turns it into display strings. The video sits in a
 * LiveData set by setVideo. The title, channel and thumbnail getters fall back to an empty string
 * when no video is set or the field is empty, while getDuration, getStats and onVideoClick read
 * the video directly and expect one to be set. getStats joins an optional view count, the largest
 * non-zero age unit and an "ago" suffix, all labels taken from string resources. A playing flag is
 * kept alongside for the caller to set and read.
 */
package com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.api.client.util.DateTime;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.TimeUtil;

import org.joda.time.Period;

public class YoutubeVideoListingViewModel extends AndroidViewModel {

    private final static String TAG = YoutubeSuggestionViewModel.class.getSimpleName();
    private MutableLiveData<YoutubeVideo> mYoutubeVideo = new MutableLiveData<>();
    /**
     * Plain field, not LiveData, so changes to it are not observed.
     */
    private boolean mPlaying;

    public YoutubeVideoListingViewModel(Application application) {
        super(application);
    }

    public YoutubeVideo getVideo() {
        return mYoutubeVideo.getValue();
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    public void setVideo(YoutubeVideo video) {
        mYoutubeVideo.setValue(video);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        mPlaying = isPlaying;
    }

    /**
     * Never returns null: a missing video and a null or empty title both yield an empty string;
     * getChannel and getThumbnailUrl follow the same pattern.
     */
    public String getTitle() {
        String title = "";
        if (mYoutubeVideo != null) {
            if (mYoutubeVideo.getValue() != null) {
                String titleFromModel = mYoutubeVideo.getValue().getTitle();
                if (!TextUtils.isEmpty(titleFromModel))
                    title = titleFromModel;
            }
        }
        return title;
    }

    public String getChannel() {
        String channel = "";
        if (mYoutubeVideo != null) {
            if (mYoutubeVideo.getValue() != null) {
                String channelFromModel = mYoutubeVideo.getValue().getChannel();
                if (!TextUtils.isEmpty(channelFromModel))
                    channel = channelFromModel;
            }
        }
        return channel;
    }

    public String getThumbnailUrl() {
        String thumbnail = "";
        if (mYoutubeVideo != null) {
            if (mYoutubeVideo.getValue() != null) {
                String thumbnailFromModel = mYoutubeVideo.getValue().getThumbnailUrl();
                if (!TextUtils.isEmpty(thumbnailFromModel))
                    thumbnail = thumbnailFromModel;
            }
        }
        return thumbnail;
    }

    public String getDuration() {
        // Formats the video's ISO duration through TimeUtil; expects a video to be set.
        return TimeUtil.formatISOPeriodToShort(mYoutubeVideo.getValue().getISODuration());
    }

    public String getStats() {
        StringBuilder statsBuilder = new StringBuilder();
        Resources res = getApplication().getBaseContext().getResources();

        DateTime date = mYoutubeVideo.getValue().getPublishedDate();

        // Joda's standard Period splits the span from publish time to now into years, months,
        // weeks, days, hours, minutes and seconds, and the chain below prints only the largest
        // non-zero unit. For example, a video published 10 days ago gives 1 week and 3 days, so
        // the output is 1 followed by the singular week string.
        Period period = new Period(date.getValue(), System.currentTimeMillis());
        // Years are checked first, so 1 year and 11 months reads as 1 year.
        if (period.getYears() > 0) {
            String interval;
            if (period.getYears() > 1)
                interval = res.getString(R.string.times_years);
            else
                interval = res.getString(R.string.times_year);
            statsBuilder.append(period.getYears()).append(" ").append(interval);
        }
        else if (period.getMonths() > 0) {
            String interval;
            if (period.getMonths() > 1)
                interval = res.getString(R.string.times_months);
            else
                interval = res.getString(R.string.times_month);
            statsBuilder.append(period.getMonths()).append(" ").append(interval);
        }
        else if (period.getWeeks() > 0) {
            String interval;
            if (period.getWeeks() > 1)
                interval = res.getString(R.string.times_weeks);
            else
                interval = res.getString(R.string.times_week);
            statsBuilder.append(period.getWeeks()).append(" ").append(interval);
        }
        else if (period.getDays() > 0) {
            String interval;
            if (period.getDays() > 1)
                interval = res.getString(R.string.times_days);
            else
                interval = res.getString(R.string.times_day);
            statsBuilder.append(period.getDays()).append(" ").append(interval);
        }
        else if (period.getHours() > 0) {
            String interval;

            if (period.getHours() > 1)
                interval = res.getString(R.string.times_hours);
            else
                interval = res.getString(R.string.times_hour);
            statsBuilder.append(period.getHours()).append(" ").append(interval);
        }

        else if (period.getMinutes() > 0) {
            String interval;
            if (period.getMinutes() > 1)
                interval = res.getString(R.string.times_mins);
            else
                interval = res.getString(R.string.times_min);
            statsBuilder.append(period.getMinutes()).append(" ").append(interval);
        }
        else {
            // Reached when every larger unit is zero; 0 and 1 seconds both take the singular
            // string, since only counts above 1 use the plural.
            String interval;
            if (period.getSeconds() > 1)
                interval = res.getString(R.string.times_secs);
            else
                interval = res.getString(R.string.times_sec);
            statsBuilder.append(period.getSeconds()).append(" ").append(interval);
        }

        // The view count is added only when positive; with zero views the text starts with the
        // age.
        if (mYoutubeVideo.getValue().getViews().doubleValue() > 0.0) {
            StringBuilder formatBuilder = new StringBuilder();
            formatBuilder.append(StringUtil.toKMB(mYoutubeVideo.getValue().getViews().doubleValue()))
                    .append(" ")
                    .append(res.getString(R.string.youtube_video_stats_format_views))
                    .append(" ");
            // Inserted at index 0 so the count and views label come before the age, giving count,
            // views label, age, then the ago suffix.
            statsBuilder.insert(0, formatBuilder.toString());
        }

        // Appended in every case, after the age.
        statsBuilder.append(" ").append(res.getString(R.string.youtube_video_stats_ago));

        return statsBuilder.toString();
    }

    public void onVideoClick() {
        // Only logs the video's content id and title.
        AppLog.d(TAG, "(onVideoClick) - ID: " + mYoutubeVideo.getValue().getContentId() + " , Title: " + mYoutubeVideo.getValue().getTitle());
    }
}
