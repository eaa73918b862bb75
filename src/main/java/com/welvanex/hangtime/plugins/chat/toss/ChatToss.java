package com.welvanex.hangtime.plugins.chat.toss;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvanex.hangtime.framework.toss.Toss;

public class ChatToss extends Toss {

    public static String TOSS_TYPE_CHAT = "chat";

    //----------------------------------------------- Chat Toss View Constants ---------------------------------------------//
    // Give IDs for each view type that this component supports.
    public static final int VIEW_TYPE_TOSS_CHAT_NEW = 0;
    /**
     * Chat view types stay below 10, so they never meet the shared values in TossViewTypes.
     */
    public static final int VIEW_TYPE_TOSS_CHAT_REPLY = 1;

    //----------------------------------------------- Chat Jumbotron View Constants ---------------------------------------------//
    // Give IDs for each view type that this component supports.
    public static final int VIEW_TYPE_JUMBOTRON_CHAT_NEW = 3;
    public static final int VIEW_TYPE_JUMBOTRON_CHAT_REPLY_NEW = 4;
    public static final int VIEW_TYPE_JUMBOTRON_CHAT_REPLY_ORIG = 5;

    //----------------------------------------------- Chat Toss View1 Constants ---------------------------------------------//
    // Give IDs for each view type that this component supports.
    public static final int VIEW_TYPE_CHAT_NEW = 7;
    public static final int VIEW_TYPE_CHAT_REPLY = 8;

    public static final Parcelable.Creator<ChatToss> CREATOR
            = new Parcelable.Creator<ChatToss>() {
        public ChatToss createFromParcel(Parcel in) {
            return new ChatToss(in);
        }

        public ChatToss[] newArray(int size) {
            return new ChatToss[size];
        }
    };

    /**
     * ChatToss adds no fields, so the parcel is read entirely by Toss.
     */
    public ChatToss(Parcel in) {
        super(in);
    }

    /**
     * Tags the toss with the "chat" type string.
     */
    public ChatToss() { super(TOSS_TYPE_CHAT); }


    @Override
    public int getViewTypeForTossArea() {

        // A null or empty mRefTossID marks a new toss (0). Any ref ID makes it a reply (1).
        if(TextUtils.isEmpty(mRefTossID)) {
            return VIEW_TYPE_TOSS_CHAT_NEW;
        }
        else {
            return VIEW_TYPE_TOSS_CHAT_REPLY;
        }
    }

    /**
     * Same new/reply rule as above, but it returns the 7/8 pair.
     */
    public int getViewTypeForChat(){

        if(TextUtils.isEmpty(mRefTossID)) {
            return VIEW_TYPE_CHAT_NEW;
        }
        else{
            return VIEW_TYPE_CHAT_REPLY;
        }
    }

    @Override
    public int getViewTypeForJumbotron(boolean isReply, boolean isOriginal) {

        // For a new toss, isOriginal is ignored and the result is 3. For a reply, the original
        // gets 5 and the reply gets 4.
        if(!isReply) {
            return VIEW_TYPE_JUMBOTRON_CHAT_NEW;
        }
        else if(isOriginal) {
            return VIEW_TYPE_JUMBOTRON_CHAT_REPLY_ORIG;
        }
        else {
            return VIEW_TYPE_JUMBOTRON_CHAT_REPLY_NEW;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
