/*
 * Holds the poll being composed and publishes its question and choices as LiveData for the UI.
 * `submit` sends the current poll, attaching it as a reply when the toss manager has a reply
 * target, and then `reset` swaps in a fresh poll. Both the constructor and `reset` repost the
 * LiveData from the new model, so observers always reflect the poll that will be sent next.
 */
package com.welvanex.hangtime.plugins.polls.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.base.WelvanexViewModel;

import java.util.List;

public class PollViewModel extends WelvanexViewModel<PollToss> {

    private static final String TAG = PollViewModel.class.getSimpleName();
    private final MutableLiveData<List<String>> pollChoices = new MutableLiveData<>();
    private final MutableLiveData<String> pollQuestion = new MutableLiveData<>();

    /**
     * `postValue` delivers on the main thread later, so observers see the initial values
     * asynchronously.
     */
    public PollViewModel() {
        model = new PollToss();
        pollQuestion.postValue(model.getQuestion());
        pollChoices.postValue(model.getChoices());
    }

    public LiveData<List<String>> getPollChoices() {
        return pollChoices;
    }

    public LiveData<String> getQuestion() {
        return pollQuestion;
    }

    /**
     * Marks the poll pending and shows it locally in the toss area before sending, so it appears
     * immediately while delivery is in progress.
     */
    public void submit() {
        model.initializeForSend();
        model.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);
        Toss replyTo = HangContext.getInstance().getTossManager().getReplyToToss();
        // The reply target is read before `clearReplyToToss` runs below; with no target the poll
        // is sent as a new toss.
        if (replyTo != null) {
            model.setRefTossID(replyTo.getTossID());
        }
        HangContext.getInstance().getTossManager().showInTossArea(model);
        AppLog.d(TAG,"Poll:"+model);
        model.sendToss();
        // Clearing the reply target after sending keeps the next toss from being linked to this
        // one.
        HangContext.getInstance().getTossManager().clearReplyToToss();
        HangContext.getInstance().showTossArea();
        // Resetting replaces `model`, so later edits cannot alter the poll object already handed
        // to the toss area.
        reset();
    }

    public void reset() {
        model = new PollToss();
        pollChoices.postValue(model.getChoices());
        pollQuestion.postValue(model.getQuestion());
    }
}
