/*
 * Shows a poll reply in the jumbotron by handing the bound poll to a generated data binding, which
 * the layout reads from. The binding's root is both the holder's view and the value passed to the
 * parent constructor, and the holder acts as its own toss callback handler.
 */
package com.welvanex.hangtime.plugins.polls.viewholders;

import android.view.View;

import com.welvanex.hangtime.databinding.JumbotronTossPollReplyBinding;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public class PollJumbotronViewHolderReply extends JumbotronViewHolder {

    private JumbotronTossPollReplyBinding mDataBinding;

    public PollJumbotronViewHolderReply(JumbotronTossPollReplyBinding dataBinding, int viewType) {
        super(dataBinding.getRoot(), null, viewType);
        mDataBinding = dataBinding;
    }

    @Override
    public void tossChanged(Toss toss) {

    }

    @Override
    public void bind(Toss pollToss) {
        // Only poll tosses are bound; any other toss leaves the previously bound poll in place.
        if (pollToss instanceof PollToss) {
            mDataBinding.setPoll((PollToss) pollToss);
        }
    }

    @Override
    public Toss getBoundToss() {
        // Returns whatever poll `bind` last set on the binding, not a separately stored field.
        return mDataBinding.getPoll();
    }

    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }
}
