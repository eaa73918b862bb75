/*
 * Holds the bindable state for one TV show entry: title, channel, episode details, image, user
 * count and a schedule label. Each setter calls notifyChange, which makes bound views re-read
 * every property, not only the one that changed. setSchedule stores the airing times for
 * subclasses and builds the label through formatDateTime. As a side effect, formatDateTime also
 * sets the live-now flag.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorGuideApi;

import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class SearchTvShowViewModel extends BaseObservable {
    private static String TAG = SearchTvShowViewModel.class.getCanonicalName();

    private String title;
    private String channelName;
    private String schedule;
    private String episodeTitle;
    private int episodesAvailable;
    private String imageUrl;
    private int userCount;
    private boolean isLiveNow;
    protected ThorGuideApi.Policy policy;
    /**
     * Used for getContext when strings are looked up, so the fragment must be attached when the
     * episode count or schedule is built.
     */
    protected Fragment fragment;
    protected Date startTime, endTime;
    protected long airingId;

    public SearchTvShowViewModel(Fragment fragment){
        this.fragment = fragment;
    }

    public void setPolicy(ThorGuideApi.Policy policy) {
        this.policy = policy;
    }

    @Bindable
    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
        notifyChange();
    }

    @Bindable
    public String getEpisodesAvailable() {
        // A negative count gives an empty string. Zero, which is also the default, still shows as
        // "0" followed by the localized text.
        return episodesAvailable >=0 ? episodesAvailable + " " + fragment.getContext().getString(R.string.tv_guide_tab_search_tv_episodes_available): "";
    }

    public void setAiringId(long airingId) {
        this.airingId = airingId;
    }

    public void setEpisodesAvailable(int episodesAvailable) {
        this.episodesAvailable = episodesAvailable;
        notifyChange();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyChange();
    }

    public void setIsLiveNow(Boolean isLive) {
        this.isLiveNow = isLive;
        notifyChange();
    }


    @Bindable
    public String getImageUrl() {
        return imageUrl;
    }

    @Bindable
    public String getV5ImageUrl() {
        // Replaces the first "_h" and the digits after it. For example, "show_h720.jpg" becomes
        // "show_v5.jpg".
        return imageUrl.replaceFirst("(_h\\d+)", "_v5");
    }

    @Bindable
    public String getV5aaImageUrl() {
        // \w+ also takes letters and underscores after the digits. For example, "show_h720_b.jpg"
        // and "show_h720.jpg" both become "show_v5_aa.jpg", because backtracking lets \w+ take the
        // last digit.
        return imageUrl.replaceFirst("(_h\\d+\\w+)", "_v5_aa");
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public String getSchedule() {
        return schedule;
    }

    /**
     * The dates are stored first so later play actions can send them. The isLiveNow argument
     * controls the label, and formatDateTime updates the isLiveNow field to match.
     */
    public void setSchedule(Date startTime, Date endTime, boolean isLiveNow) {
        this.startTime = startTime;
        this.endTime   = endTime;
        schedule = formatDateTime(fragment.getContext(), startTime, endTime, isLiveNow);
        notifyChange();
    }

    public String formatDateTime(Context context, @Nullable Date dateTime, @Nullable Date dateEndTime, boolean isLive)
    {
        StringBuffer value = new StringBuffer();
        String strDate = "", strTime = "", strEndTime = "";
        // Lets the locale reorder the hour, minutes and AM/PM marker while keeping the fields
        // requested.
        String timeFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");

        if(dateTime != null)
        {
            strDate = (java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT).format(dateTime));
            strTime = DateFormat.format(timeFormat, dateTime).toString();
        }

        if(dateEndTime != null)
            strEndTime = DateFormat.format(timeFormat, dateEndTime).toString();

        final DateTime now = new DateTime();
        // With no start date, the start falls back to now, which gives a day difference of 0. The
        // result is "Today", an empty start time, then the end time.
        final DateTime dateStart = dateTime != null ? new DateTime(dateTime.getTime()) : now;
        // Compares calendar dates, not 24-hour spans. For example, a start at 00:10 tomorrow seen
        // at 23:50 today gives 1, and a start at 23:30 seen at 00:10 the same day gives 0.
        final Days daysToEvent = Days.daysBetween(now.toLocalDate(),dateStart.toLocalDate());
        final int dayDiff = daysToEvent.getDays();

        // A live program shows the live label whatever its date.
        if (isLive) {
            setIsLiveNow(true);
            return context.getString(R.string.channel_live_now);
        }
        else if (dayDiff == 0) { // 0 means today
            setIsLiveNow(false);
            // today at sometime
            return value.append(context.getString(R.string.today)).append(" ").append(strTime).append(" - ").append(strEndTime).toString();
        } else if (dayDiff == 1) { // 1 means tomorrow
            setIsLiveNow(false);
            return value.append(context.getString(R.string.tomorrow)).append(" ").append(strTime).append(" - ").append(strEndTime).toString();
        } else if (dayDiff == -1) { // -1 means yesterday
            setIsLiveNow(false);
            return value.append(context.getString(R.string.yesterday)).append(" ").append(strTime).append(" - ").append(strEndTime).toString();
        } else {
            setIsLiveNow(false);
            // Programs more than a day away in either direction show the short locale date in
            // place of a relative day word.
            return value.append(strDate).append(" ").append(strTime).append(" - ").append(strEndTime).toString();
        }
    }

    @Bindable
    public boolean isLiveNow() {
        return isLiveNow;
    }

    @Bindable
    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
        notifyChange();
    }

    @Bindable
    public int getUserCount() {
        return userCount;
    }

    @Bindable
    public String getUserCountTxt() {
        // Plain decimal text of the count, for example 0 gives "0".
        return String.valueOf(userCount) ;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
        notifyChange();
    }

}
