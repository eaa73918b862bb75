/*
 * Reply-styled toss row. A TossBaseViewModel carries the toss and, through the two-argument bind,
 * the toss it replies to. An optional plugin TossViewHolder hosted in tossExtraContainer renders
 * extra content. Both bind variants flush the base bindings before binding the plugin holder, and
 * both hand it only the main toss.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvanex.hangtime.databinding.ViewItemBaseTossReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.util.AppLog;

public class TossBaseViewHolderReply extends TossViewHolder {
    private static final String TAG = TossBaseViewHolderReply.class.getSimpleName();

    private ViewItemBaseTossReplyBinding mBaseDataBinding;
    private TossViewHolder mPluginViewHolder;

    public TossBaseViewHolderReply(ViewItemBaseTossReplyBinding dataBinding, HangPlugin plugin, int rowType) {
        super(dataBinding.getRoot(), plugin, rowType);
        mBaseDataBinding = dataBinding;
        mBaseDataBinding.setViewModel(new TossBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
    }

    // Default
    @Override
    public void bind(Toss toss) {
        TossBaseViewModel model = mBaseDataBinding.getViewModel();
        model.setToss(toss);
        // The view model lives as long as the holder, so this clears any replied-to toss left from
        // an earlier reply bind.
        model.setReplyToToss(null);
        mBaseDataBinding.executePendingBindings();

        AppLog.d(TAG, String.format("(bind) - pluginVH: %1$s", mPluginViewHolder));

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }
    }

    // Reply
    public void bind(Toss toss, Toss repliedToToss) {
        TossBaseViewModel model = mBaseDataBinding.getViewModel();
        model.setToss(toss);
        // The replied-to toss reaches only the base view model; the plugin holder below still
        // receives just the reply.
        model.setReplyToToss(repliedToToss);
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
        // Refreshes only when the changed object is the bound toss itself, and does not forward to
        // the plugin holder.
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
     * Pinned to the top at full width and wrap-content height. The view is not detached from a
     * prior parent and the container is not cleared first. A view already in another layout cannot
     * be added, and repeated calls stack children.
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
