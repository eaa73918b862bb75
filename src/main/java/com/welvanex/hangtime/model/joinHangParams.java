/*
 * Parcelable bundle of parameters for joining a hang: a join type, hang id, session id, friendly
 * name, channel id, an optional future action and two flags saying whether the hang and the
 * channel are switching. The join type is meant to be one of the six string constants, which the
 * joinHangType annotation marks on the constructor argument. writeToParcel and the protected
 * constructor, reached through CREATOR, must keep the same field sequence.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringDef;

import com.welvanex.hangtime.util.ParcelUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class joinHangParams implements android.os.Parcelable{

    public static final String SWITCHHANGANDCHANNELWITHFUTUREACTION = "switchhangandchannelwithfutureaction";
    public static final String SWITCHHANG = "switchhang";
    public static final String SWITCHTODEFAULTHANG = "switchtodefaulthang";
    public static final String SWITCHCHANNELANDHANG = "switchchannelandhang";
    public static final String SWITCHCHANNEL = "switchchannel";
    public static final String SWITCHHANGWITHFUTUREACTION = "switchhangwithfutureaction";

    /**
     * The source-retention StringDef lets lint flag a constructor argument that is not one of the
     * listed constants; nothing checks the value at runtime, and the public field can be set to
     * any string.
     */
    @StringDef({SWITCHHANGANDCHANNELWITHFUTUREACTION, SWITCHCHANNELANDHANG, SWITCHCHANNEL, SWITCHHANG , SWITCHTODEFAULTHANG, SWITCHHANGWITHFUTUREACTION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface joinHangType {
    }

    public String joinHangType;
    public String hangId;
    public String futureAction;
    public String sessionId;
    public String friendlyHangName;
    public String channelId;
    public boolean isSwitchingHang;
    public boolean isSwitchingChannel;

    /**
     * futureAction is the last argument, even though its field is declared third.
     */
    public joinHangParams(@joinHangType String joinHangType, String hangId, String sessionId, String friendlyHangName, String channelId, boolean isSwitchingHang, boolean isSwitchingChannel, String futureAction) {
        this.joinHangType = joinHangType;
        this.hangId = hangId;
        this.sessionId = sessionId;
        this.friendlyHangName = friendlyHangName;
        this.channelId = channelId;
        this.isSwitchingHang = isSwitchingHang;
        this.isSwitchingChannel = isSwitchingChannel;
        this.futureAction = futureAction;
    }

    /**
     * futureAction is read last, after the two flag bytes, matching where writeToParcel puts it;
     * any nonzero byte is taken as true.
     */
    protected joinHangParams(Parcel in) {
        joinHangType = in.readString();
        hangId = in.readString();
        sessionId = in.readString();
        friendlyHangName = in.readString();
        channelId = in.readString();
        isSwitchingHang = in.readByte() != 0;
        isSwitchingChannel = in.readByte() != 0;
        futureAction = in.readString();
    }

    public static final Creator<joinHangParams> CREATOR = new Creator<joinHangParams>() {
        @Override
        public joinHangParams createFromParcel(Parcel in) {
            return new joinHangParams(in);
        }

        @Override
        public joinHangParams[] newArray(int size) {
            return new joinHangParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(joinHangType);
        parcel.writeString(hangId);
        parcel.writeString(sessionId);
        parcel.writeString(friendlyHangName);
        parcel.writeString(channelId);
        // The flags are written through ParcelUtil but read back in the constructor with readByte,
        // so both sides must stay in step.
        ParcelUtil.writeBoolean(parcel, isSwitchingHang);
        ParcelUtil.writeBoolean(parcel, isSwitchingChannel);
        parcel.writeString(futureAction);
    }
}
