/*
 * Backs one cell of the TV guide through data binding: it holds an airing, its station ID,
 * now-playing/next flags and a presents count, and turns them into display text, colors,
 * visibilities and a progress ratio. Every setter calls notifyChange, so all bindable getters are
 * re-read after any change, because most of them depend on several fields at once. Several getters
 * also compare the airing's start and end times with the current clock, so a result can change
 * between calls even when no field has changed. Clicks go back to the host TVGuideFragment, either
 * to open info for the station and airing or to switch to that station.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels;

import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.vidgo.provider.ExternalSourceAiring;

import java.util.Locale;

public class TVProgramViewModel extends BaseObservable {

    private static final String TAG = TVProgramViewModel.class.getName();

    /**
     * Host fragment; it supplies the colors and context, and it receives the info and
     * station-change callbacks.
     */
    private TVGuideFragment tvGuideFragment;
    private TVGuideAiring mProgram;

    // This is the station ID
    private String mStationID = "";

    // True if the program is currently playing
    private boolean mNowPlaying;

    // True if the program is next playing
    private boolean mNext;
    /**
     * Shown by the presents badge, which getPresentsCountVisibility reveals only when this count
     * is above zero.
     */
    private int presentsCount;

    public TVProgramViewModel(TVGuideFragment tvGuideFragment) {
        this.tvGuideFragment = tvGuideFragment;
    }

    public TVGuideAiring getProgram() {
        return mProgram;
    }

    public void setProgram(TVGuideAiring program) {
        mProgram = program;
        notifyChange();
    }

    public String getStationID() {
        return mStationID;
    }

    public void setStationID(String stationID) {
        mStationID = stationID;
        notifyChange();
    }

    public boolean isNowPlaying() {
        return mNowPlaying;
    }

    public void setNowPlaying(boolean nowPlaying) {
        mNowPlaying = nowPlaying;
        notifyChange();
    }

    public boolean isNext() {
        return mNext;
    }

    public void setNext(boolean next) {
        mNext = next;
        notifyChange();
    }

    @Bindable
    public boolean isTimeDisplayed() {
        // Hides times for ExternalSourceAiring items. A null program is not an instance of that
        // type, so the result is true.
        return !(mProgram instanceof ExternalSourceAiring);
    }

    @Bindable
    public float getProgramCompletionPct() {
        float progress = 0;
        if (mProgram != null) {
            // Divides elapsed milliseconds since the start by getDuration(). For example, 900000
            // ms elapsed over a duration of 3600000 gives 0.25. The result is not capped at 1, so
            // it grows past 1 after the end. A zero duration gives an infinite or NaN ratio.
            progress = ((float) (System.currentTimeMillis() - mProgram.getStartTime().getTime()) / (float) mProgram.getDuration());
            // A program that has not started yet would give a negative ratio, so it is floored to
            // 0.
            if (progress < 0) {
                progress = 0;
            }
        }
        return progress;
    }

    @Bindable
    public String getProgramQueueStateText() {
        String nextVideoText;
        if (mProgram != null) {
            // Now-playing is checked first, so it wins when both flags are set. A program that is
            // neither gets its start time formatted as a date.
            if (isNowPlaying()) {
                nextVideoText = HangManager.getInstance().getCurrentContext().getResources().getString(R.string.program_watching);
            } else if (isNext()) {
                nextVideoText = HangManager.getInstance().getCurrentContext().getResources().getString(R.string.program_next);
            } else {
                nextVideoText = TimeUtil.formatEasyReadDate(HangManager.getInstance().getCurrentContext(), mProgram.getStartTime());
            }
        } else {
            nextVideoText = "";
        }
        return nextVideoText;
    }

    @Bindable
    public int getProgramQueueStateVisibility() {
        // Empty text, as when no program is set, collapses the label with GONE rather than leaving
        // blank space.
        if (!TextUtils.isEmpty(getProgramQueueStateText())) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Bindable
    public int getProgramQueueStateLabelColor() {
        int color;
        // Resolves R.color.textColor whether or not the program is next. Below API 23 it uses
        // Resources.getColor, and from API 23 it uses ContextCompat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isNext()) {
                color = tvGuideFragment.getResources().getColor(R.color.textColor);
            } else {
                color = tvGuideFragment.getResources().getColor(R.color.textColor);
            }
        } else {
            if (isNext()) {
                color = ContextCompat.getColor(tvGuideFragment.getContext(), R.color.textColor);
            } else {
                color = ContextCompat.getColor(tvGuideFragment.getContext(), R.color.textColor);
            }
        }
        return color;
    }

    @Bindable
    public int getProgramLabelColor() {
        // Opaque white is the default, used when the fragment or its context is not available.
        // Otherwise the program gets the accent color while it is now playing and textColor when
        // it is not.
        int color = Color.parseColor("#ffffffff");
        if (tvGuideFragment != null && tvGuideFragment.getContext() != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!isNowPlaying()) {
                    color = tvGuideFragment.getResources().getColor(R.color.textColor);
                } else {
                    color = tvGuideFragment.getResources().getColor(R.color.colorAccent3);
                }
            } else {
                if (!isNowPlaying()) {
                    color = ContextCompat.getColor(tvGuideFragment.getContext(), R.color.textColor);
                } else {
                    color = ContextCompat.getColor(tvGuideFragment.getContext(), R.color.colorAccent3);
                }
            }
        }
        return color;
    }

    @Bindable
    public int getProgramBackgroundColor() {
        int color;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Programs that have started get a transparent background, and programs still in the
            // future get guide_future_program_background.
            if (isProgramStarted()) {
                color = tvGuideFragment.getResources().getColor(R.color.transparent);
            } else {
                color = tvGuideFragment.getResources().getColor(R.color.guide_future_program_background);
            }
        } else {
            if (isProgramStarted()) {
                color = ContextCompat.getColor(tvGuideFragment.getContext(), R.color.transparent);
            } else {
                color = ContextCompat.getColor(tvGuideFragment.getContext(), R.color.guide_future_program_background);
            }
        }
        return color;
    }

    @Bindable
    public String getStartEndTimeText() {
        String startEndTime = "";
        // Adapts the 12-hour "h:mmaa" skeleton to the default locale's ordering and separators.
        // For example, in a US locale this gives text such as "9:00 PM - 9:30 PM".
        final String format = DateFormat.getBestDateTimePattern(Locale.getDefault(), "h:mmaa");
        if (mProgram != null) {
            startEndTime = DateFormat.format(format, mProgram.getStartTime()) + " - " + DateFormat.format(format, mProgram.getEndTime());
        }
        return startEndTime;
    }

    @Bindable
    public String getProgramName() {
        return (mProgram != null && mProgram.getProgram() != null && !TextUtils.isEmpty(mProgram.getProgram().getTitle()))
                ? mProgram.getProgram().getTitle()
                : "";
    }

    public void onProgramClicked() {
        // Play is chosen only while start <= now < end. Future programs, ended programs and a null
        // program go to info instead.
        if (isProgramStarted() && System.currentTimeMillis() < mProgram.getEndTime().getTime()) {
            onPlayClicked();
        } else {
            onInfoClicked();
        }
        AppLog.d(TAG, "(onProgramClicked) - Name: %1$s, Start/end time: %2$s", getProgramName(), getStartEndTimeText());
    }

    public void onInfoClicked() {
        AppLog.d(TAG, "(onInfoClicked) - Name: %1$s, Start/end time: %2$s", getProgramName(), getStartEndTimeText());
        tvGuideFragment.onInfoSelected(mStationID,mProgram);
    }

    public void onPlayClicked() {
        AppLog.d(TAG, "(onPlayClicked) - Name: %1$s, Start/end time: %2$s", getProgramName(), getStartEndTimeText());
        // The YouTube TV tab is reset before any station change, whenever that tab exists.
        if (tvGuideFragment.getYoutubeTVTab() != null) {
            tvGuideFragment.getYoutubeTVTab().reset();
        }

        if (mProgram != null) {
            // The airing window is checked again here because this method is public and can be
            // called directly, not only from onProgramClicked.
            if (System.currentTimeMillis() < mProgram.getEndTime().getTime() && System.currentTimeMillis() >= mProgram.getStartTime().getTime()) {
                tvGuideFragment.onStationChange(mStationID);
            }
        }

    }

    private boolean isProgramStarted() {
        // Returns false for a null program. A start time equal to the current time counts as
        // started.
        return mProgram != null && mProgram.getStartTime().getTime() <= System.currentTimeMillis();
    }

    @Bindable
    public String getPresentsCount() {
        // Returned as a String so that it can be bound directly as text.
        return String.valueOf(presentsCount);
    }

    public void setPresentsCount(int presentsCount) {
        this.presentsCount = presentsCount;
        notifyChange();
    }

    public int getPresentsCountVisibility() {
        // Display count if the count is greater than 0 and the item has started and is still playing
        boolean startedOrPlaying = mProgram != null && mProgram.getStartTime().getTime() <= System.currentTimeMillis() && mProgram.getEndTime().getTime() > System.currentTimeMillis();

        // The badge needs three things: the program is airing now (start <= now < end), the count
        // is above zero, and the item is not an ExternalSourceAiring. For example, a count of 3 on
        // a program that started 10 minutes ago and ends in 20 gives VISIBLE.
        if (startedOrPlaying && presentsCount > 0 && !(mProgram instanceof ExternalSourceAiring))
        {
            return View.VISIBLE;
        }
        else
        {
            return View.GONE;
        }
    }

}
