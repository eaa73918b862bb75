/*
 * Shows one toss in a reply-styled jumbotron row without a plugin. The toss is kept in a
 * JumbotronBaseViewModel made once per holder, and null is passed as the base class plugin.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.View;

import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

public class DefaultJumbotronViewHolderReply extends JumbotronViewHolder {
    private ViewItemJumbotronDefaultReplyBinding mDataBinding;

    public DefaultJumbotronViewHolderReply(ViewItemJumbotronDefaultReplyBinding dataBinding, int rowType) {
        super(dataBinding.getRoot(), null, rowType);

        mDataBinding = dataBinding;
        mDataBinding.setViewModel(new JumbotronBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
    }

    // Default
    @Override
    public void bind(Toss toss) {
        JumbotronBaseViewModel model = mDataBinding.getViewModel();
        model.setToss(toss);
        // Even in the reply layout this path binds no replied-to toss: the reply slot is set to
        // null before the bindings are flushed.
        model.setReplyToToss(null);

        mDataBinding.executePendingBindings();
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        // Compared by reference, so an equal but distinct toss object does not refresh this row.
        if(mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        }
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
