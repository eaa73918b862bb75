/*
 * Toss row whose base binding shows the toss through a TossBaseViewModel and which can host one
 * plugin TossViewHolder in tossExtraContainer. bind clears the replied-to toss, flushes the base
 * bindings, logs the plugin holder, then binds that holder with the same toss. tossChanged
 * refreshes only the base view model; the plugin holder is not notified.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvanex.hangtime.databinding.ViewItemBaseTossNewBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.util.AppLog;

public class TossBaseViewHolderNew extends TossViewHolder {
    private static final String TAG = TossBaseViewHolderNew.class.getSimpleName();

    private ViewItemBaseTossNewBinding mBaseDataBinding;
    private TossViewHolder mPluginViewHolder;

    public TossBaseViewHolderNew(ViewItemBaseTossNewBinding dataBinding, HangPlugin plugin, int rowType) {
        super(dataBinding.getRoot(), plugin, rowType);
        mBaseDataBinding = dataBinding;
        mBaseDataBinding.setViewModel(new TossBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
    }

    // Default
    @Override
    public void bind(Toss toss) {
        TossBaseViewModel model = mBaseDataBinding.getViewModel();
        model.setToss(toss);
        model.setReplyToToss(null);
        mBaseDataBinding.executePendingBindings();

        AppLog.d(TAG, String.format("(bind) - pluginVH: %1$s", mPluginViewHolder));

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }
    }

    @Override
    public Toss getBoundToss() {
        return mBaseDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        // Compared by reference, so a change to a different toss object leaves this row untouched.
        if (mBaseDataBinding.getViewModel().getToss() == toss) {
            mBaseDataBinding.getViewModel().notifyChange();
        }
    }

    @Override
    public View getView() {
        return mBaseDataBinding.getRoot();
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }

    /**
     * The plugin view is added pinned to the top, at full width and its own height. This call
     * neither detaches the view from an earlier parent nor clears tossExtraContainer. A view that
     * already has a parent cannot be added, and each call adds another child while only the last
     * holder is bound.
     */
    public void setPluginViewHolder(TossViewHolder tossVH) {
        mPluginViewHolder = tossVH;

        // Add plugin view to the layout here
        View pluginView = mPluginViewHolder.getView();
        FrameLayout.LayoutParams pluginLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pluginLp.gravity = Gravity.TOP;
        mBaseDataBinding.tossExtraContainer.addView(pluginView, pluginLp);
    }

    public TossViewHolder getPluginViewHolder() {
        return mPluginViewHolder;
    }
}
