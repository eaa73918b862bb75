/*
 * Records whether playback on a channel is time-shifted and the timecode to return to. It is a
 * mutable holder that passes between Android components as a Parcelable. The boolean goes through
 * ParcelUtil helpers. writeToParcel and the Parcel constructor use the same order: flag, channel
 * id, timecode.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvanex.hangtime.util.ParcelUtil;

public class TimeShifted implements Parcelable {
    private boolean isTimeShifted;

    private String mchannelid;

    private String timecodeToGoBackTo;


    /**
     * Stores the values as given. Null strings are accepted, and Parcel writeString/readString
     * carry null through a round trip.
     */
    public TimeShifted(boolean isTimeShifted, String mchannelid, String timecodeToGoBackTo) {
        this.isTimeShifted = isTimeShifted;
        this.mchannelid = mchannelid;
        this.timecodeToGoBackTo = timecodeToGoBackTo;
    }


    /**
     * The order of these reads must match writeToParcel.
     */
    protected TimeShifted(Parcel in) {
        isTimeShifted = ParcelUtil.readBoolean(in);
        mchannelid = in.readString();
        timecodeToGoBackTo = in.readString();
    }

    public static final Creator<TimeShifted> CREATOR = new Creator<TimeShifted>() {
        @Override
        public TimeShifted createFromParcel(Parcel in) {
            return new TimeShifted(in);
        }

        @Override
        public TimeShifted[] newArray(int size) {
            return new TimeShifted[size];
        }
    };

    public boolean isTimeShifted() {
        return isTimeShifted;
    }

    public void setTimeShifted(boolean timeShifted) {
        isTimeShifted = timeShifted;
    }

    public String getMchannelid() {
        return mchannelid;
    }

    public void setMchannelid(String mchannelid) {
        this.mchannelid = mchannelid;
    }

    public String getTimecodeToGoBackTo() {
        return timecodeToGoBackTo;
    }

    public void setTimecodeToGoBackTo(String timecodeToGoBackTo) {
        this.timecodeToGoBackTo = timecodeToGoBackTo;
    }

    /**
     * Writes in the order the Parcel constructor reads, so the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtil.writeBoolean(dest, isTimeShifted);
        dest.writeString(mchannelid);
        dest.writeString(timecodeToGoBackTo);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
