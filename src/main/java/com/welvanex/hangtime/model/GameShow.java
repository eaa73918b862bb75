/*
 * Holds a channel's next game show as two strings and carries them through a Parcel, prize first,
 * then time.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel's next game show ("next_show"): its prize text and start time (server date text).
 */
public class GameShow implements Parcelable {
    public static final Creator<GameShow> CREATOR = new Creator<GameShow>() {
        @Override
        public GameShow createFromParcel(Parcel in) {
            // Built with the implicit no-argument constructor and filled in the order
            // writeToParcel writes.
            GameShow show = new GameShow();
            show.prize = in.readString();
            show.time = in.readString();
            return show;
        }

        @Override
        public GameShow[] newArray(int size) {
            return new GameShow[size];
        }
    };

    public String prize;
    /**
     * Kept as the server's text; nothing here parses it into a date.
     */
    public String time;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prize);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
