/*
 * Binds a GIF toss to a toss row and lets the user hold the GIF to see it larger in a dialog. The
 * constructor prepares the view model and a single borderless dialog for this holder. Each bind
 * records the toss, dismisses a leftover preview and, when a GIF is present, preloads it into the
 * dialog and attaches press listeners. It then sets the GIF view's aspect ratio. tossChanged
 * refreshes only for the toss instance still bound.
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

public class GiphyTossViewHolderReply extends TossViewHolder {
	private static final String TAG = GiphyTossViewHolderReply.class.getSimpleName();

	private final ViewItemGiphyBinding mDataBinding;
	/**
	 * One dialog per holder, reused across binds; only its image content changes.
	 */
	private final Dialog gifDialog;

	public GiphyTossViewHolderReply(ViewItemGiphyBinding binding, GiphyHangPlugin hangPlugin, int holderPosition) {
		super(binding.getRoot(), hangPlugin, holderPosition);
		this.mDataBinding = binding;

		mDataBinding.setViewModel(new GiphyTossViewModel(HangContext.getInstance().getContext(), this, HangContext.getInstance().isLandscape()));
		gifDialog = new Dialog(Objects.requireNonNull(HangContext.getInstance().getContext()), R.style.TransparentDialogTheme);
		// Must precede setContentView; Android rejects feature requests after content has been
		// added.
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

		// Closes a preview that may still be open from the toss this holder displayed before.
		if (gifDialog.isShowing()) {
			gifDialog.dismiss();
		}

		Float aspectRatio = 1.0f;
		GiphyToss giphyToss = (GiphyToss) toss;
		GiphyApi.GIFObject gifObject = giphyToss.getGIFObject();
		// With a GIF, the listeners set below replace any earlier ones. Otherwise the else branch
		// removes them, so a toss without a GIF opens no preview.
		if (gifObject != null) {
			GiphyApi.GIFImage gifImage = gifObject.getBestResGIF();
			aspectRatio = Float.valueOf(gifImage.imageWidth)/Float.valueOf(gifImage.imageHeight);
			ImageView imageView = gifDialog.findViewById(R.id.dialog_image);
			// Loaded ahead of the long-press at double the image's dimensions, fitted centred; for
			// example, 320 by 240 is requested as 640 by 480.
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
				// Either a touch release or a mouse button release closes an open preview and
				// consumes the event. All other cases return false and keep normal handling, such
				// as long-press detection.
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_BUTTON_RELEASE) {
					if (gifDialog.isShowing()) {
						gifDialog.dismiss();
						return true;
					}
				}
				return false;
			});
		} else {
			mDataBinding.giphy.setOnLongClickListener(null);
			mDataBinding.giphy.setOnTouchListener(null);
		}

		// Locale.ROOT keeps the decimal separator a dot for ConstraintLayout's ratio string; for
		// example, 640 by 360 gives "1.778:1.0".
		String ratio = String.format(Locale.ROOT, "%1$.3f:1.0", aspectRatio);

		AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratio));
		ConstraintSet set = new ConstraintSet();
		ConstraintLayout layout = (ConstraintLayout) mDataBinding.getRoot();
		set.clone(layout);
		set.setDimensionRatio(mDataBinding.giphy.getId(), ratio);
		set.applyTo(layout);

		// Applies pending bindings at once, so a reused row does not show stale content for a
		// frame.
		mDataBinding.executePendingBindings();
	}

	@Override
	public Toss getBoundToss() {
		return mDataBinding.getViewModel().getToss();
	}

	@Override
	public void tossChanged(Toss toss) {
		AppLog.d(TAG, "Toss changed: %1$s", mHangPlugin.jsonFromToss(toss));
		// Identity check: callbacks for a toss this holder no longer shows are logged, not
		// applied.
		if (mDataBinding.getViewModel().getToss() == toss) {
			mDataBinding.getViewModel().notifyChange();
		} else {
			AppLog.e(TAG, "Cannot update UI. UI is bound to Toss: %1$s", mHangPlugin.jsonFromToss(mDataBinding.getViewModel().getToss()));
		}
	}
	
}
