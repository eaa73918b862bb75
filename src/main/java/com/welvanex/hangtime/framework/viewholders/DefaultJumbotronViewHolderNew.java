/*
 * Shows one toss in a constraint-layout jumbotron row that has no plugin, so it passes null as the
 * base class plugin. All state lives in a JumbotronBaseViewModel created once per holder. The
 * horizontal bias of the background image is set only in the constructor, from the row type. bind
 * and tossChanged only refresh the view model, so a recycled holder keeps the alignment it was
 * built with.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronDefaultNewBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.plugins.chat.toss.ChatToss;
import com.welvanex.hangtime.util.AppLog;

public class DefaultJumbotronViewHolderNew extends JumbotronViewHolder {
    private static final String TAG = DefaultJumbotronViewHolderNew.class.getSimpleName();
    private ViewItemJumbotronDefaultNewBinding mDataBinding;

    public DefaultJumbotronViewHolderNew(ViewItemJumbotronDefaultNewBinding dataBinding, int rowType) {
        super(dataBinding.getRoot(), null, rowType);

        mDataBinding = dataBinding;
        mDataBinding.setViewModel(new JumbotronBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
        
        // Clone the current constraints, change only the bias, then apply them back. Without
        // applyTo, the change would stay in the ConstraintSet and never reach the layout.
        ConstraintSet set = new ConstraintSet();
        // The cast assumes the binding's root view is a ConstraintLayout; any other root throws
        // ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
        set.clone(layout);
        
        // Center horizontally for view types -13 and 3, otherwise align to the start
        if (mViewType == Toss.VIEW_TYPE_JUMBOTRON_DEFAULT_NEW || mViewType == ChatToss.VIEW_TYPE_JUMBOTRON_CHAT_NEW) {
            AppLog.d(TAG, "Resetting horizontal bias to 0.5)");
            set.setHorizontalBias(mDataBinding.backgroundImage.getId(), 0.5f);
        } else {
            AppLog.d(TAG, "Resetting horizontal bias to 0.0)");
            set.setHorizontalBias(mDataBinding.backgroundImage.getId(), 0.0f);
        }

        set.applyTo(layout);
    }

    // Default
    @Override
    public void bind(Toss toss) {
        JumbotronBaseViewModel model = mDataBinding.getViewModel();
        model.setToss(toss);
        // The reply slot is cleared so that no stale replied-to toss is shown.
        // executePendingBindings then pushes the values to the views at once instead of on the
        // next frame.
        model.setReplyToToss(null);
        mDataBinding.executePendingBindings();
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        // Compared by reference: only a change to the very toss object this holder shows triggers
        // a refresh, and events for other tosses are ignored.
        if (mDataBinding.getViewModel().getToss() == toss) {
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
