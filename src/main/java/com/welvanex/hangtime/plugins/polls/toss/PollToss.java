/*
 * Toss of type "poll" whose payload is a PollTossData holding the question, choices, quiz answer,
 * votes and percentages. Its display text comes from string resources and is chosen by sub-type
 * (quiz or poll) and by whether mRefTossID is set (reply or post). getTossText recomputes it on
 * every call, so it follows later changes to those fields. getTossSpannable adds a 20dp poll icon
 * after the text, and tosses with the result sub-type refuse likes and replies. The typed
 * accessors return fixed defaults when mTossData is not a PollTossData.
 */
package com.welvanex.hangtime.plugins.polls.toss;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.TossViewTypes;

import java.util.ArrayList;

public class PollToss extends Toss {
    /**
     * Builds default data first, because setPollTossText reads the sub-type from it; the icon span
     * is made only if HangContext has a context, otherwise mTossSpannable is left unset here.
     */
    public PollToss() {
        super("poll");

        mTossData = new PollTossData();

        setPollTossText();

        // The span covers only the last of the three added spaces, so the icon replaces it and two
        // spaces remain as a gap; for example "Poll" becomes "Poll   " of length 7, with the icon
        // over index 6 to 7.
        SpannableString tempString = new SpannableString(mTossText + "   ");
        if (HangContext.getInstance().getContext() != null) {
            Drawable drawable = ContextCompat.getDrawable(HangContext.getInstance().getContext(), R.drawable.ic_polls);
            // Converts 20dp to pixels using the display density; at density 2.0 this gives 40
            // pixels square.
            int iconDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, HangContext.getInstance().getContext().getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, iconDimension, iconDimension);
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            tempString.setSpan(imageSpan, tempString.length() - 1, tempString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTossSpannable = tempString;
        }
    }

    /**
     * this() has already built default data and text; the data is then replaced and filled from
     * the arguments.
     */
    public PollToss(String question, ArrayList<String> choices) {
        this();
        mTossType = "poll";
        mTossData = new PollTossData();
        if (mTossData instanceof PollTossData) {
            PollTossData pollTossData = (PollTossData) mTossData;
            if (question != null) {
                // A null question keeps the default empty string.
                pollTossData.setQuestion(question);
            }

            // A choice list outside the range of 2 to 4, or null, is ignored and the two blank
            // default choices remain.
            if (choices != null && choices.size() <= PollTossData.MAX_CHOICE_AMOUNT && choices.size() >= PollTossData.MIN_CHOICE_AMOUNT) {
                pollTossData.setPollChoices(choices);
            }

            // Recomputes the text, since the data object was replaced after this() set it.
            setPollTossText();
        }
    }

    private void setPollTossText() {
        // Without a context no resource can be read, so mTossText keeps its previous value.
        if (HangContext.getInstance().getContext() == null)
            return;

        // The quiz check runs first and returns, so quizzes never get the poll strings; the
        // sub-type comparison ignores case.
        if (mTossData instanceof PollTossData && ((PollTossData)mTossData).getSubType().equalsIgnoreCase(PollTossData.SUB_TYPE_QUIZ)) {
            if (TextUtils.isEmpty(mRefTossID)) {
                mTossText = HangContext.getInstance().getContext().getString(R.string.quiz_post_msg);
            } else {
                mTossText = HangContext.getInstance().getContext().getString(R.string.quiz_reply_msg);
            }
            return;
        }

        // An empty reference id means a new post; otherwise the toss is a reply.
        if (TextUtils.isEmpty(mRefTossID)) {
            mTossText = HangContext.getInstance().getContext().getString(R.string.poll_post_msg);
        } else {
            mTossText = HangContext.getInstance().getContext().getString(R.string.poll_reply_msg);
        }
    }

    public PollToss(Parcel source) { super(source); }

    public static final Parcelable.Creator<PollToss> CREATOR = new Parcelable.Creator<PollToss>() {
        @Override
        public PollToss createFromParcel(Parcel in) {
            return new PollToss(in);
        }

        @Override
        public PollToss[] newArray(int size) { return new PollToss[size];}
    };

    @Override
    public int getViewTypeForJumbotron(boolean isReply, boolean isOriginal) {
        // Returns 21 only when isReply and isOriginal are both true; otherwise 20.
        if (!isReply) {
            return TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW;
        } else if (isOriginal) {
            return TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_REPLY;
        } else {
            return TossViewTypes.VIEW_TYPE_JUMBOTRON_POLL_NEW;
        }
    }

    @Override
    public String toString() {
        // Serializes the whole toss, including the payload under its SerializedName keys, to JSON.
        return new Gson().toJson(this);
    }

    @Override
    public String getTossText() {
        // Recomputed before each read so the text matches the current sub-type and reference id.
        setPollTossText();
        return mTossText;
    }

    @Override
    public SpannableString getTossSpannable() {
        // Unlike the constructor, this path does not check for a context; HangContext must hold
        // one when this is called.
        String tossText = getTossText();
        SpannableString tempString = new SpannableString(tossText + "   ");
        Drawable drawable = ContextCompat.getDrawable(HangContext.getInstance().getContext(), R.drawable.ic_polls);
        int iconDimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, HangContext.getInstance().getContext().getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, iconDimension, iconDimension);
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        tempString.setSpan(imageSpan, tempString.length() - 1, tempString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Caches the freshly built span in mTossSpannable as well as returning it.
        mTossSpannable = tempString;
        return mTossSpannable;
    }

    @Override
    public boolean isLikeAllowed() {
        // Result tosses cannot be liked; every other sub-type follows the Toss rule.
        if (mTossData instanceof PollTossData && ((PollTossData) mTossData).getSubType().equalsIgnoreCase(PollTossData.SUB_TYPE_RESULT)) {
            return false;
        }
        return super.isLikeAllowed();
    }

    @Override
    public boolean isReplyAllowed() {
        if (mTossData instanceof PollTossData && ((PollTossData) mTossData).getSubType().equalsIgnoreCase(PollTossData.SUB_TYPE_RESULT)) {
            return false;
        }
        return super.isReplyAllowed();
    }

    @Override
    public int getViewTypeForTossArea() {
        // A reply layout is used whenever a reference id is set.
        if (TextUtils.isEmpty(mRefTossID))
            return VIEW_TYPE_DEFAULT_NEW;
        else
            return VIEW_TYPE_TOSS_DEFAULT_REPLY;
    }

    public String getQuestion() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getQuestion();
        }
        return "";
    }

    public void setQuestion(String question) {
        if (mTossData instanceof PollTossData) {
            ((PollTossData) mTossData).setQuestion(question);
        }
    }

    /**
     * Returns the payload's own list, so changes made by callers such as the poll choice adapter
     * change this toss; null if there is no PollTossData.
     */
    public ArrayList<String> getChoices() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getChoices();
        }
        return null;
    }

    /**
     * -1 means no correct answer, matching the PollTossData default.
     */
    public int getCorrectAnswer() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getCorrectAnswer();
        }
        return -1;
    }

    public void setCorrectAnswer(int correctAnswer) {
        if (mTossData instanceof PollTossData) {
            ((PollTossData) mTossData).setCorrectAnswer(correctAnswer);
        }
    }

    /**
     * -1 marks that there is no poll payload.
     */
    public int getNumberOfChoices() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getNumberOfChoices();
        }
        return -1;
    }

    public void setNumberOfChoices(int numberOfChoices) {
        if (mTossData instanceof PollTossData) {
            ((PollTossData) mTossData).setNumberOfChoices(numberOfChoices);
        }
    }

    public String getSubType() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getSubType();
        }
        // Without a poll payload the toss reports itself as a plain poll.
        return PollTossData.SUB_TYPE_POLL;
    }

    public void setSubType(String subType) {
        if (mTossData instanceof PollTossData) {
            ((PollTossData) mTossData).setSubType(subType);
        }
    }

    public String getQuestionTossId() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getQuestionTossId();
        }
        return "";
    }

    /**
     * The empty list returned as a fallback is new and not stored, so adding to it has no effect.
     */
    public ArrayList<Integer> getVotes() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getVotes();
        }
        return new ArrayList<>();
    }

    public ArrayList<Integer> getPercentage() {
        if (mTossData instanceof PollTossData) {
            return ((PollTossData) mTossData).getPercentage();
        }
        return new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
