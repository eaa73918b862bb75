/*
 * Shows a GIF toss in a toss row and offers a larger preview in a dialog while the GIF is held
 * down. The constructor builds the view model and one borderless dialog per holder. bind stores
 * the toss, closes any open preview and loads the GIF into the dialog's image with Glide. It then
 * wires long-press to open the dialog and touch release to close it, and sizes the GIF view to the
 * image's aspect ratio. tossChanged redraws only for the instance bound.
 */
package com.welvanex.hangtime.plugins.giphy.viewholders;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ViewItemGiphyBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

import java.util.Locale;
import java.util.Objects;

public class GiphyTossViewHolderNew extends TossViewHolder {
	private static final String TAG = GiphyTossViewHolderNew.class.getSimpleName();

    private ViewItemGiphyBinding mDataBinding;
    /**
     * Created once per holder and reused on every bind; only the image loaded into it changes.
     */
    private Dialog gifDialog;

	public GiphyTossViewHolderNew(ViewItemGiphyBinding binding, GiphyHangPlugin hangPlugin, int holderPosition) {
		super(binding.getRoot(), hangPlugin, holderPosition);
		this.mDataBinding = binding;

		mDataBinding.setViewModel(new GiphyTossViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
        gifDialog = new Dialog(Objects.requireNonNull(HangContext.getInstance().getContext()), R.style.TransparentDialogTheme);
        // The no-title feature has to be requested before setContentView, or Android throws an
        // exception.
        Objects.requireNonNull(gifDialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        gifDialog.setContentView(View.inflate(HangContext.getInstance().getContext(), R.layout.dialog_image, null));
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

		// A preview opened for the toss this holder showed earlier must not stay on screen once
		// the holder is reused.
		if (gifDialog.isShowing()) {
		    gifDialog.dismiss();
        }

		Float aspectRatio = 1.0f;
		GiphyToss giphyToss = (GiphyToss) toss;
		GiphyApi.GIFObject gifObject = giphyToss.getGIFObject();
		// Listeners from an earlier bind are removed up front, so a toss without a GIF gets no
		// preview behaviour.
		mDataBinding.giphy.setOnLongClickListener(null);
		mDataBinding.giphy.setOnTouchListener(null);
		if (gifObject != null) {
			GiphyApi.GIFImage gifImage = gifObject.getBestResGIF();
			aspectRatio = Float.valueOf(gifImage.imageWidth)/Float.valueOf(gifImage.imageHeight);
            ImageView imageView = gifDialog.findViewById(R.id.dialog_image);
            // The preview is loaded at bind time, not on press, at twice the image's size and
            // fitted to the view; for example, 200 by 150 is requested as 400 by 300.
            GlideApp.with(Objects.requireNonNull(HangContext.getInstance().getContext()))
                    .load(gifObject.getBestResGIF().imageUrl)
                    .override(Integer.valueOf(gifImage.imageWidth) * 2, Integer.valueOf(gifImage.imageHeight) * 2)
                    .fitCenter()
                    .into(imageView);

            mDataBinding.giphy.setOnLongClickListener((View view) -> {
                    gifDialog.show();
                    return true;
            });

            mDataBinding.giphy.setOnTouchListener((View view, MotionEvent event) -> {
                    // Release closes the preview and consumes the event. Otherwise false lets the
                    // view's normal handling, including long-press detection, carry on.
                    if (event.getAction() == MotionEvent.ACTION_UP && gifDialog.isShowing()) {
                        gifDialog.dismiss();
                        return true;
                    }
                    return false;
            });
        }

		// Locale.US gives a dot separator for ConstraintLayout's width:height ratio. 200 by 150
		// yields "1.333:1.0", and a toss without a GIF yields "1.000:1.0".
		String ratio = String.format(Locale.US, "%1$.3f:1.0", aspectRatio);

		AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratio));
		ConstraintSet set = new ConstraintSet();
		ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
		set.clone(layout);
		set.setDimensionRatio(mDataBinding.giphy.getId(), ratio);
		set.applyTo(layout);

		// Pushes the view model's new values into the views immediately rather than on the next
		// frame.
		mDataBinding.executePendingBindings();
	}

	@Override
	public Toss getBoundToss() {
		return mDataBinding.getViewModel().getToss();
	}

	@Override
	public void tossChanged(Toss toss) {
		AppLog.d(TAG, String.format("Toss changed: %1$s", mHangPlugin.jsonFromToss(toss)));
		// Reference comparison: after the holder is rebound, callbacks for its earlier toss are
		// only logged.
		if (mDataBinding.getViewModel().getToss() == toss) {
			mDataBinding.getViewModel().notifyChange();
		} else {
			AppLog.e(TAG, String.format("Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss())));
		}
	}
	
}
