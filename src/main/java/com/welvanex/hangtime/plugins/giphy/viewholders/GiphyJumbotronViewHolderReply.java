/*
 * Renders a GIF toss in a jumbotron view whose caption text overlays the GIF. A view model built
 * in the constructor keeps the current toss. bind hands it the toss, fits the GIF view to the
 * image's aspect ratio and moves the caption to the GIF's top or bottom edge. Each layout change
 * goes through a ConstraintSet copied from the root layout and applied back. tossChanged refreshes
 * the views only for the toss currently bound.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import android.view.Gravity;
import android.view.View;

import java.util.Locale;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronReplyGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

public class GiphyJumbotronViewHolderReply extends JumbotronViewHolder {
    private static final String TAG = GiphyJumbotronViewHolderReply.class.getSimpleName();

    /**
     * Set once in the constructor; its root view must be a ConstraintLayout because the layout
     * edits cast it.
     */
    private final ViewItemJumbotronReplyGiphyBinding mDataBinding;

    public GiphyJumbotronViewHolderReply(ViewItemJumbotronReplyGiphyBinding binding, GiphyHangPlugin hangPlugin, int holderPosition) {
        super(binding.getRoot(), hangPlugin, holderPosition);
        this.mDataBinding = binding;

        this.mDataBinding.setViewModel(new GiphyJumbotronViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
    }

    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }

    @Override
    public void bind(Toss toss) {
        // Stored before any layout work so getBoundToss and tossChanged compare against this toss.
        mDataBinding.getViewModel().setToss(toss);

        GiphyToss giphyToss = (GiphyToss) toss;

        GiphyApi.GIFObject gifObject = giphyToss.getGIFObject();
        Float aspectRatio = 1.0f;
        if (gifObject != null) {
            GiphyApi.GIFImage gifImage = gifObject.getBestResGIF();
            // Width divided by height as floats; for example, 400 by 300 gives 1.3333. Without a
            // GIF the ratio stays 1.0.
            aspectRatio = Float.valueOf(gifImage.imageWidth)/Float.valueOf(gifImage.imageHeight);
        }

        // Locale.US guarantees "1.333:1.0" rather than a comma form under locales that use a
        // decimal comma, since ConstraintLayout reads the ratio as width:height.
        String ratio = String.format(Locale.US, "%1$.3f:1.0", aspectRatio);

        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratio));
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
        set.clone(layout);
        set.setDimensionRatio(mDataBinding.giphy.getId(), ratio);
        set.applyTo(layout);

        // Only the exact string "top" selects the top position; every other value moves the
        // caption down.
        if (giphyToss.getMemeLocation().equals("top"))
            moveMemeToTop();
        else
            moveMemeToBottom();

        // Without this the binding would update on the next frame, so a recycled view could flash
        // the previous toss.
        mDataBinding.executePendingBindings();
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));
        // Compared by reference, so updates for a toss this holder showed before being rebound are
        // logged instead of applied.
        if (mDataBinding.getViewModel().getToss() == toss) {
            mDataBinding.getViewModel().notifyChange();
        } else {
            AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
        }
    }

    private void moveMemeToTop() {
        AppLog.d(TAG, "Moved meme on top");
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
        set.clone(layout);

        // Clearing the bottom anchor matters when the view is reused. Left in place, it would
        // combine with the new top anchor and centre the caption over the GIF.
        set.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
        set.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.giphy.getId(), ConstraintSet.TOP);
        set.applyTo(layout);

        // Aligns the text inside the caption view to the same edge it is now pinned to.
        mDataBinding.memeText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
        set.clone(layout);

        set.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        set.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.giphy.getId(), ConstraintSet.BOTTOM);
        set.applyTo(layout);

        mDataBinding.memeText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

}
