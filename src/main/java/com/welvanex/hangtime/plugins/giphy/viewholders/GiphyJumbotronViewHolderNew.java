/*
 * Displays a GIF toss as a jumbotron with caption text laid over the GIF. The constructor creates
 * the view model that holds the current toss. bind stores the toss there, sizes the GIF view to
 * the image's width-to-height ratio and pins the caption to the GIF's top or bottom edge. Both
 * layout changes are made by editing a copy of the root layout's constraints. tossChanged redraws
 * only while the changed toss is the same instance that bind stored.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.databinding.ViewItemJumbotronNewGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.util.Locale;

public class GiphyJumbotronViewHolderNew extends JumbotronViewHolder {
    private static final String TAG = GiphyJumbotronViewHolderNew.class.getSimpleName();

    /**
     * Its root must be a ConstraintLayout, since bind and the caption methods cast it to one.
     */
    private ViewItemJumbotronNewGiphyBinding mDataBinding;

    public GiphyJumbotronViewHolderNew(ViewItemJumbotronNewGiphyBinding binding, GiphyHangPlugin hangPlugin, int holderPosition) {
        super(binding.getRoot(), hangPlugin, holderPosition);
        this.mDataBinding = binding;

        // The landscape flag is read once, when the holder is built, not again on each bind.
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
        // Stored first so getBoundToss and the identity check in tossChanged refer to this toss
        // from here on.
        mDataBinding.getViewModel().setToss(toss);

        GiphyToss giphyToss = (GiphyToss) toss;

        GiphyApi.GIFObject gifObject = giphyToss.getGIFObject();
        // Square fallback when the toss carries no GIF object.
        Float aspectRatio = 1.0f;
        if (gifObject != null) {
            GiphyApi.GIFImage gifImage = gifObject.getBestResGIF();
            aspectRatio = Float.valueOf(gifImage.imageWidth)/Float.valueOf(gifImage.imageHeight);
        }

        // Locale.US keeps the dot decimal separator that ConstraintLayout's width:height ratio
        // string reads. For example, 480 by 270 gives 1.7778, written as "1.778:1.0", and the
        // fallback becomes "1.000:1.0".
        String ratio = String.format(Locale.US, "%1$.3f:1.0", aspectRatio);

        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratio));
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
        set.clone(layout);
        set.setDimensionRatio(mDataBinding.giphy.getId(), ratio);
        set.applyTo(layout);

        // Anything but exactly "top", including other letter case, puts the caption at the bottom.
        if (giphyToss.getMemeLocation().equals("top"))
            moveMemeToTop();
        else
            moveMemeToBottom();

        // Applies pending binding changes now instead of on the next frame, so a reused view does
        // not briefly show the previous toss.
        mDataBinding.executePendingBindings();
    }

    @Override
    public Toss getBoundToss() {
        return mDataBinding.getViewModel().getToss();
    }

    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));
        // Reference comparison: once this holder is rebound to another toss, updates for the old
        // one are only logged, together with the toss now bound.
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

        // The bottom anchor is cleared first because a reused view may still carry it from an
        // earlier bind. With both anchors set, the caption would sit centred between the GIF's
        // edges.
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

        set.clear(mDataBinding.memeText.getId(), ConstraintSet.TOP);
        set.connect(mDataBinding.memeText.getId(), ConstraintSet.BOTTOM, mDataBinding.giphy.getId(), ConstraintSet.BOTTOM);
        set.applyTo(layout);

        mDataBinding.memeText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

}
