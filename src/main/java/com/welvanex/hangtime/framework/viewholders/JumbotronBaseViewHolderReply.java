/*
 * Jumbotron row for a toss that may reply to another. One JumbotronBaseViewModel shows both
 * tosses, and two optional plugin holders render plugin content: one for the toss in
 * pluginViewContainer, one for the replied-to toss in replyPluginViewContainer. The one-argument
 * bind clears the reply and feeds only the main plugin holder. The two-argument bind sets both
 * tosses and gives each plugin holder its own toss. The setters move a holder's view into the
 * matching container and may run before or after bind, but the holder gets content only on the
 * next bind.
 */
package com.welvanex.hangtime.framework.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvanex.hangtime.databinding.ViewItemBaseJumbotronReplyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.util.AppLog;

public class JumbotronBaseViewHolderReply extends JumbotronViewHolder {
    private static final String TAG = JumbotronBaseViewHolderReply.class.getSimpleName();

    private ViewItemBaseJumbotronReplyBinding mDataBinding;
    private JumbotronViewHolder mPluginViewHolder;
    private JumbotronViewHolder mRepliedToPluginViewHolder;

    public JumbotronBaseViewHolderReply(ViewItemBaseJumbotronReplyBinding dataBinding, HangPlugin plugin, int rowType) {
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
        mDataBinding.executePendingBindings();

        // The replied-to plugin holder is not touched here and keeps whatever toss it last bound.
        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }
    }

    // Reply
    public void bind(Toss toss, Toss repliedToToss) {
        JumbotronBaseViewModel model = mDataBinding.getViewModel();
        model.setToss(toss);
        // Unlike the default bind, the replied-to toss reaches the view model, and it is passed
        // through even when null.
        model.setReplyToToss(repliedToToss);
        mDataBinding.executePendingBindings();

        if (mPluginViewHolder != null) {
            mPluginViewHolder.bind(toss);
        }

        // Each plugin holder gets its own toss: the main holder gets the reply, and this one gets
        // the toss being replied to.
        if (mRepliedToPluginViewHolder != null) {
            mRepliedToPluginViewHolder.bind(repliedToToss);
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

        // Only the main plugin holder hears about toss changes; the replied-to plugin holder
        // receives none.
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
        // Detach first because a view may have only one parent. Then clear the container so a
        // replaced plugin holder's view does not stay beside the new one.
        if(pluginView.getParent() != null) {
            ((ViewGroup) pluginView.getParent()).removeView(pluginView);
        }

        mDataBinding.pluginViewContainer.removeAllViews();
        FrameLayout.LayoutParams pluginLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDataBinding.pluginViewContainer.addView(pluginView, pluginLp);

        AppLog.d(TAG, String.format("(setPluginViewHolder) - Added %1$s to %2$s", pluginView, mDataBinding.pluginViewContainer));
    }

    public JumbotronViewHolder getPluginViewHolder() {
        return mPluginViewHolder;
    }

    public void setRepliedToPluginViewHolder(JumbotronViewHolder vh) {
        mRepliedToPluginViewHolder = vh;

        // Add plugin view to the layout here
        View pluginView = mRepliedToPluginViewHolder.getView();
        // Same steps as setPluginViewHolder, but into replyPluginViewContainer, so the two plugin
        // views never share a container.
        if(pluginView.getParent() != null) {
            ((ViewGroup) pluginView.getParent()).removeView(pluginView);
        }

        mDataBinding.replyPluginViewContainer.removeAllViews();
        FrameLayout.LayoutParams pluginLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDataBinding.replyPluginViewContainer.addView(pluginView, pluginLp);

        AppLog.d(TAG, String.format("(setRepliedToPluginViewHolder) - Added %1$s to %2$s", pluginView, mDataBinding.replyPluginViewContainer));
    }

    public JumbotronViewHolder getRepliedToPluginViewHolder() {
        return mRepliedToPluginViewHolder;
    }
}
