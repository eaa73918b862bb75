/*
 * Models a reaction sent within a hang: a Gson-mapped record of type, ID, hang, sender, send time,
 * referenced toss and like count that also travels between Android components as a Parcelable. The
 * no-argument constructor gives each instance a random ID and takes the sender and hang from the
 * account and hang managers' current state, so it needs getCurrentUser() to return a user. The
 * Parcel constructor instead restores every field from the parcel and calls neither manager.
 */
package com.welvanex.hangtime.framework.toss;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.UUID;

public class Reaction implements Parcelable {

    private final static String TAG = "Toss";

    public static final int REACTION_TYPE_LIKE = 1;
    public static final int REACTION_TYPE_UNLIKE = 2;

    /**
     * Source retention only, so the annotation leaves nothing behind at runtime.
     */
    @Retention (RetentionPolicy.SOURCE)
    public @interface ReactionType {

    }

    @SerializedName ("reaction_type")
    protected String mReactionType;
    @SerializedName ("reaction_id")
    protected String mReactionID;
    @SerializedName ("hang_id")
    protected String mHangID;
    @SerializedName ("sender_id")
    protected String mSenderID;
    @SerializedName ("send_time")
    protected Date   mSendTime;

    @SerializedName ("reference_toss_id")
    protected String mRefTossID;
    @SerializedName ("like_count")
    protected int    mLikes;

    public Reaction() {
        // Default type until a caller replaces it with setReactionType.
        mReactionType = "generic";
        // A new random UUID for each instance, so reactions built this way get distinct IDs unless
        // setReactionID overwrites them.
        mReactionID = UUID.randomUUID().toString();
        // Reads the id of the signed-in user at construction time; a later change of user does not
        // update this reaction.
        mSenderID = AccountManager.getInstance().getCurrentUser().id;
        mHangID = HangManager.getInstance().currentHangId();
    }

    //-------------------------
    // Misc Properties
    //-------------------------

    public String getReactionType() {
        return mReactionType;
    }

    public void setReactionType(String reactionType) {
        mReactionType = reactionType;
    }

    public String getReactionID() {
        return mReactionID;
    }

    public void setReactionID(String reactionID) {
        mReactionID = reactionID;
    }

    public String getHangID() {
        return mHangID;
    }

    public void setHangID(String hangID) {
        mHangID = hangID;
    }

    public Date getSendTime() {
        return mSendTime;
    }

    public void setSendTime(Date sendTime) {
        mSendTime = sendTime;
    }

    public String getSenderID() {
        return mSenderID;
    }

    /**
     * Writes the same field that getSenderID returns.
     */
    public void setSender(String sender) {
        this.mSenderID = sender;
    }

    public String getRefTossID() {
        return mRefTossID;
    }

    public void setRefTossID(String refTossID) {
        this.mRefTossID = refTossID;
    }

    public int getLikes() {
        return this.mLikes;
    }

    public void setLikes(int likes) {
        this.mLikes = likes;
    }

    //-------------------------
    // Parcelable
    //-------------------------

    public Reaction(Parcel parcel) {
        // Reads must follow writeToParcel's order exactly: type, ID, sender, hang, send time,
        // reference toss ID, likes.
        mReactionType = parcel.readString();
        mReactionID = parcel.readString();
        mSenderID = parcel.readString();
        mHangID = parcel.readString();
        // The cast matches the Date written with writeSerializable; a null send time comes back as
        // null.
        mSendTime = (Date) parcel.readSerializable();
        mRefTossID = parcel.readString();
        // Read last, as an int, because writeToParcel writes the like count last with writeInt.
        mLikes = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // These fields go into the parcel, and the read constructor takes them back in
        // this order.
        parcel.writeString(mReactionType);
        parcel.writeString(mReactionID);
        parcel.writeString(mSenderID);
        parcel.writeString(mHangID);
        // The Date goes through Java serialization rather than being written as a long timestamp.
        parcel.writeSerializable(mSendTime);
        parcel.writeString(mRefTossID);
        parcel.writeInt(mLikes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Reaction> CREATOR = new Creator<Reaction>() {
        @Override
        public Reaction createFromParcel(Parcel in) {
            return new Reaction(in);
        }

        @Override
        public Reaction[] newArray(int size) {
            return new Reaction[size];
        }
    };
}
