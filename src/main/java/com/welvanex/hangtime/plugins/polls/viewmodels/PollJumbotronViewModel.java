/*
 * Exposes a jumbotron toss to data binding as a poll. Each getter checks that the inherited `toss`
 * is a `PollToss` and falls back to an empty value otherwise. Like and reply permissions are
 * switched off for poll data whose subtype is "result" and otherwise follow the toss's own flags.
 */
package com.welvanex.hangtime.plugins.polls.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.plugins.polls.toss.PollTossData;

public class PollJumbotronViewModel extends JumbotronBaseViewModel {

    public PollJumbotronViewModel(Context context, JumbotronViewHolder viewHolder, boolean isLandscape) {
        super(context, viewHolder, isLandscape);
    }

    @Override
    public void setToss(Toss theToss) {
        super.setToss(theToss);
    }

    @Bindable
    public String getPollQuestion() {
        // A non-poll toss yields an empty question rather than null, so bound text views never
        // receive null.
        if (!(toss instanceof PollToss)) {
            return "";
        }
        return ((PollToss) toss).getQuestion();
    }

    @Bindable
    public PollToss getPollToss() {
        // Falls back to a new empty poll on every call, so binding expressions always get a
        // non-null object.
        if (!(toss instanceof PollToss)){
            return new PollToss();
        }
        return (PollToss) toss;
    }

    @Bindable
    @Override
    public boolean isLikingAllowed() {
        // The subtype is compared ignoring case, so "result" and "RESULT" both turn liking off
        // regardless of `isLikeAllowed`.
        if (toss.getTossData() instanceof PollTossData) {
            if (((PollTossData) toss.getTossData()).getSubType().equalsIgnoreCase("result")) {
                return false;
            }
        }
        return toss.isLikeAllowed();
    }

    @Override
    public boolean isReplyingAllowed() {
        // Same result-subtype rule as liking; for any other toss data the toss's own reply flag
        // decides.
        if (toss.getTossData() instanceof PollTossData) {
            if (((PollTossData)toss.getTossData()).getSubType().equalsIgnoreCase("result"))
                return false;
        }
        return toss.isReplyAllowed();
    }
}
