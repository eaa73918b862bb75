/*
 * Binds a GIF toss into its jumbotron layout, with caption text laid over the GIF. The constructor
 * creates the view model that keeps the current toss. bind updates that view model, then rewrites
 * the layout's constraints twice: once for the GIF view's aspect ratio, and once to anchor the
 * caption to the top or bottom edge of the GIF. tossChanged acts only on the toss instance
 * currently bound and logs any other.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import android.view.Gravity;
import android.view.View;

import java.util.Locale;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronNewReplyGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

public class GiphyJumbotronViewHolderNewReply extends JumbotronViewHolder {
    private static final String TAG = GiphyJumbotronViewHolderNewReply.class.getSimpleName();

    /**
     * Generated binding whose root has to be a ConstraintLayout, because every constraint edit
     * below casts it.
     */
    private ViewItemJumbotronNewReplyGiphyBinding mDataBinding;

    public GiphyJumbotronViewHolderNewReply(ViewItemJumbotronNewReplyGiphyBinding binding, GiphyHangPlugin hangPlugin, int holderPosition) {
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
        mDataBinding.getViewModel().setToss(toss);

        // bind accepts only GiphyToss instances; any other Toss throws ClassCastException here.
        GiphyToss giphyToss = (GiphyToss) toss;

        GiphyApi.GIFObject gifObject = giphyToss.getGIFObject();
        Float aspectRatio = 1.0f;
        if (gifObject != null) {
            GiphyApi.GIFImage gifImage = gifObject.getBestResGIF();
            // Float division of the best-resolution image's width by its height; for example, 320
            // by 240 gives 1.3333.
            aspectRatio = Float.valueOf(gifImage.imageWidth)/Float.valueOf(gifImage.imageHeight);
        }

        // Locale.US fixes a dot as the decimal separator for ConstraintLayout's ratio string.
        // 1.3333 becomes "1.333:1.0", and a toss without a GIF gets "1.000:1.0", a square.
        String ratio = String.format(Locale.US, "%1$.3f:1.0", aspectRatio);

        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratio));
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
        // Cloning copies the current constraints, so applyTo changes only the GIF view's ratio and
        // keeps everything else.
        set.clone(layout);
        set.setDimensionRatio(mDataBinding.giphy.getId(), ratio);
        set.applyTo(layout);

        if (giphyToss.getMemeLocation().equals("top"))
            moveMemeToTop();
        else
            moveMemeToBottom();

        // Forces pending bindings through immediately, so the view reflects this toss before it is
        // next drawn.
        mDataBinding.executePendingBindings();
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));
        // Identity check: a callback for a toss this holder no longer shows leaves the views
        // untouched and is logged with the toss actually bound.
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

        set.clear(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM);
        set.connect(mDataBinding.memeText.getId(), ConstraintSet.TOP, mDataBinding.giphy.getId(), ConstraintSet.TOP);
        set.applyTo(layout);

        mDataBinding.memeText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
        set.clone(layout);

        // Mirrors moveMemeToTop. The top anchor a previous bind may have left is removed, so the
        // caption is held only by its bottom edge to the GIF's bottom.
        set.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        set.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.giphy.getId(), ConstraintSet.BOTTOM);
        set.applyTo(layout);

        mDataBinding.memeText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

}
