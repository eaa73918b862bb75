/*
 * Wraps a plugin's own jumbotron holder inside a base jumbotron row. The base binding shows the
 * toss through a JumbotronBaseViewModel. A plugin holder attached with setPluginViewHolder has its
 * view placed in pluginViewContainer and receives the same bind and tossChanged calls. Until a
 * plugin holder is set, only the base row is bound. A holder attached after a bind shows no toss
 * until the next bind.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronNewBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;

public class JumbotronBaseViewHolderNew extends JumbotronViewHolder {
    private ViewItemBaseJumbotronNewBinding mDataBinding;
    private JumbotronViewHolder mPluginViewHolder;

    public JumbotronBaseViewHolderNew(ViewItemBaseJumbotronNewBinding dataBinding, HangPlugin plugin, int rowType) {
        super(dataBinding.getRoot(), plugin, rowType);

        mDataBinding = dataBinding;
        mDataBinding.setViewModel(new JumbotronBaseViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
    }

    // Default
    @Override
    public void bind(Toss toss) {
        JumbotronBaseViewModel model = mDataBinding.getViewModel();
        model.setToss(toss);
        model.setReplyToToss(null);

        // The base row is flushed first; the plugin holder then binds the same toss, and is
        // skipped while none is attached.
        mDataBinding.executePendingBindings();

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        }

        // Forwarded without the identity check above, so the plugin holder sees every change and
        // must decide for itself whether the toss is its own.
        if (mPluginViewHolder != null && mPluginViewHolder instanceof Toss.TossCallbacks) {
            ((Toss.TossCallbacks)mPluginViewHolder).tossChanged(toss);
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

    public void setPluginViewHolder(JumbotronViewHolder vh) {
        mPluginViewHolder = vh;

        // Add plugin view to the layout here
        View pluginView = mPluginViewHolder.getView();
        // A view can have only one parent, so the plugin view is first detached from any earlier
        // container. removeAllViews then drops a previously attached plugin view, so the container
        // holds exactly one child sized to fill it.
        if(pluginView.getParent() != null) {
            ((ViewGroup) pluginView.getParent()).removeView(pluginView);
        }

        mDataBinding.pluginViewContainer.removeAllViews();
        FrameLayout.LayoutParams pluginLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDataBinding.pluginViewContainer.addView(pluginView, pluginLp);
    }

    public JumbotronViewHolder getPluginViewHolder() {
        return mPluginViewHolder;
    }
}
