/*
 * Toss of type "poll" that records one choice made against another toss. The constructor links
 * that toss through setRefTossID, uses empty text, and stores a sub-type and a selected choice
 * index in a private TossData subclass whose fields Gson names "sub_type" and "selected_choice".
 * The public accessors cast mTossData to that subclass, so they only work while it holds one.
 */
package com.welvanex.hangtime.plugins.polls.toss;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.toss.TossData;

public class PollSubmitToss extends Toss {
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * refTossId is the toss being answered; selectedChoice is stored as given, with no range
     * check.
     */
    public PollSubmitToss(String refTossId, String subType, int selectedChoice) {
        super("poll");
        setRefTossID(refTossId);
        setTossText("");
        mTossData = new PollSubmitTossData(subType, selectedChoice);
    }

    /**
     * Used by CREATOR; all state is read by the Toss parcel constructor.
     */
    public PollSubmitToss(Parcel source) {
        super(source);
    }

    /**
     * Parcelable factory that lets Android rebuild this toss from a Parcel.
     */
    public static final Parcelable.Creator<PollSubmitToss> CREATOR = new Parcelable.Creator<PollSubmitToss>() {
        @Override
        public PollSubmitToss createFromParcel(Parcel in) {
            return new PollSubmitToss(in);
        }

        @Override
        public PollSubmitToss[] newArray(int size) {
            return new PollSubmitToss[size];
        }
    };


    public String getSubType() {
        // Throws ClassCastException if mTossData is not a PollSubmitTossData.
        return ((PollSubmitTossData) mTossData).getSubType();
    }

    public void setSubType(String subType) {
        ((PollSubmitTossData) mTossData).setSubType(subType);
    }

    public int getSelectedChoice() {
        return ((PollSubmitTossData) mTossData).getSelectedChoice();
    }

    public void setSelectedChoice(int selectedChoice) {
        ((PollSubmitTossData) mTossData).setSelectedChoice(selectedChoice);
    }

    /**
     * Payload holding the vote; the SerializedName annotations set its JSON keys.
     */
    private class PollSubmitTossData extends TossData {
        @SerializedName("sub_type")
        private String subType;
        @SerializedName("selected_choice")
        private int selectedChoice;

        public PollSubmitTossData(String subType, int selectedChoice) {
            this.subType = subType;
            this.selectedChoice = selectedChoice;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public int getSelectedChoice() {
            return selectedChoice;
        }

        public void setSelectedChoice(int selectedChoice) {
            this.selectedChoice = selectedChoice;
        }
    }
}
