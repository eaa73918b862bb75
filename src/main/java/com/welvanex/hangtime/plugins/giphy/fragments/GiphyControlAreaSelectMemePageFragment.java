/*
 * Shows a preview of the chosen GIF with optional meme text laid over its top or bottom edge, and
 * posts it as a toss. State is kept in the activity-scoped GiphyControlAreaViewModel. Observers
 * registered in onViewCreated copy each value into the inner GiphyMemeViewModel, which the layout
 * binds to, and they move the text by editing ConstraintLayout constraints. Clicks in the layout
 * reach the inner model, which writes back to the shared view model, so changes come back in
 * through those same observers. onPostClicked builds a GiphyToss from the shared values, shows it,
 * sends it, and then clears the shared state.
 */
package com.welvanex.hangtime.plugins.giphy.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentGiphyControlMemePageBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyTossData;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyControlAreaViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;

public class GiphyControlAreaSelectMemePageFragment extends Fragment {

    private static final String TAG = GiphyControlAreaSelectMemePageFragment.class.getSimpleName();

    /**
     * Set in onCreateView and nulled in onDestroyView. The layout helpers dereference it, so they
     * must run only while the view exists; the observers are tied to the view lifecycle for this
     * reason.
     */
    private FragmentGiphyControlMemePageBinding mMemePageBinding;
    private GiphyControlAreaViewModel mControlAreaViewModel;
    /**
     * Created in onCreate so it already exists when the observers in onViewCreated first deliver
     * values.
     */
    private GiphyMemeViewModel mMemeViewModel;

    HangContext                     mHangContext = HangContext.getInstance();

    /**
     * An empty Bundle is attached so that getArguments returns a Bundle rather than null.
     */
    public static GiphyControlAreaSelectMemePageFragment newInstance() {
        GiphyControlAreaSelectMemePageFragment fragment = new GiphyControlAreaSelectMemePageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLog.d(TAG, String.format("(onCreate) - %1$s", this));

        mMemeViewModel = new GiphyMemeViewModel();
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMemePageBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_giphy_control_meme_page, container, false);
        return mMemePageBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the activity, so sibling fragments in the same activity that ask for this
        // class get the same instance and see the same selection.
        mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(GiphyControlAreaViewModel.class);
        // A new GIF changes the preview's aspect ratio, so layoutGif runs after the inner model is
        // updated.
        mControlAreaViewModel.getGifObject().observe(getViewLifecycleOwner(), new Observer<GiphyApi.GIFObject>() {
            @Override
            public void onChanged(GiphyApi.GIFObject gifObject) {
                mMemeViewModel.setGifObject(gifObject);
                layoutGif();
            }
        });

        mControlAreaViewModel.getMemeEnabled().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean memeEnabled) {
                mMemeViewModel.setMemeEnabled(memeEnabled);
            }
        });

        mControlAreaViewModel.getMemeText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String memeText) {
                mMemeViewModel.setMemeTextAndNotify(memeText);
            }
        });

        mControlAreaViewModel.getMemeLocation().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String memeLocation) {
                // Null, empty and unknown values all fall back to bottom; only the exact string
                // "top" puts the text on top.
                if (TextUtils.isEmpty(memeLocation) || !memeLocation.equals(GiphyTossData.MEME_LOCATION_TOP)) {
                    updateMemeLocation(GiphyTossData.MEME_LOCATION_BOTTOM);
                } else {
                    updateMemeLocation(GiphyTossData.MEME_LOCATION_TOP);
                }
            }
        });

        mMemePageBinding.setViewModel(mMemeViewModel);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMemePageBinding = null;
    }

    /**
     * Moves the text, then highlights the chosen button in green and greys the other. A null or
     * unknown location is handled the same as bottom.
     */
    public void updateMemeLocation(String memeLocation) {
        if (memeLocation != null && memeLocation.equals(GiphyTossData.MEME_LOCATION_TOP)) {
            moveMemeToTop();
            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationBottomButton, R.drawable.round_edge_dark_gray_button_background, getActivity());
            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationTopButton, R.drawable.round_ht_green_button_background, getActivity());
        } else {
            moveMemeToBottom();
            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationBottomButton, R.drawable.round_ht_green_button_background, getActivity());
            LayoutUtil.setBackgroundDrawable(mMemePageBinding.memeLocationTopButton, R.drawable.round_edge_dark_gray_button_background, getActivity());
        }
    }

    /**
     * Null or empty input is stored as "", so the shared model never receives null text from here.
     */
    public void updateMemeText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mControlAreaViewModel.setMemeText(text);
        } else {
            mControlAreaViewModel.setMemeText("");
        }
    }

    /**
     * Reads the GIF, text and location from the shared view model rather than the inner one, so it
     * posts whatever the shared state currently holds.
     */
    public void onPostClicked() {
        AppLog.d(TAG, String.format("(onPostClicked) - Image: %1$s, Meme: %2$s", mMemeViewModel.getPreviewUrl(), mMemeViewModel.getMemeText()));
        GiphyToss toss = new GiphyToss();
        toss.initializeForSend();
        toss.setGIFObject(mControlAreaViewModel.getGifObject().getValue());
        toss.setMemeText(mControlAreaViewModel.getMemeText().getValue());
        toss.setMemeLocation(mControlAreaViewModel.getMemeLocation().getValue());
        // Must follow setGIFObject, because it trims the image variants of the GIF object the toss
        // now holds.
        toss.selectFieldsToPersist();
        toss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);

        // When a reply target is pending, its ID is set as the reference before the toss is shown,
        // so the toss area and jumbotron choose the reply view types.
        Toss replyToToss = mHangContext.getTossManager().getReplyToToss();
        if (replyToToss != null) {
            toss.setRefTossID(replyToToss.getTossID());
        }

        // Shown before sending while its status is pending delivery.
        mHangContext.getTossManager().showInTossArea(toss);

        toss.sendToss();

        // The reply target and the shared selection are cleared only after sending, so the next
        // post starts with no reply target and no selection.
        mHangContext.getTossManager().clearReplyToToss();

        mControlAreaViewModel.clear();
        mHangContext.showTossArea();
    }

    /**
     * Returns true only when hosted in GiphyControlAreaFragment, after switching back to the GIF
     * selection page; otherwise returns false and leaves the back press to the caller.
     */
    public boolean onBackPressed() {
        boolean handled = false;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof GiphyControlAreaFragment) {
            ((GiphyControlAreaFragment)parentFragment).showSelectGiphyPage();
            handled = true;
        }
        return handled;
    }

    private void layoutGif() {
        AppLog.d(TAG, String.format("(layoutGif) - URL: %1$s", mMemeViewModel.getPreviewUrl()));
        // Stays 1 when there is no GIF object, which gives a square preview.
        float aspectRatio = 1;

        GiphyApi.GIFObject gifObject = mMemeViewModel.getGIFObject();
        if (gifObject != null) {
            GiphyApi.GIFImage bestGIF = gifObject.getBestResGIF();
            // Width over height as floats; for example, 200 by 100 gives 2.0, which is formatted
            // as "w,2.00:1".
            aspectRatio = Float.valueOf(bestGIF.imageWidth) / Float.valueOf(bestGIF.imageHeight);
        }

        // Locale.US keeps a dot as the decimal separator, so ConstraintLayout can parse the ratio
        // on devices whose locale uses a comma.
        String ratioDimension = String.format(java.util.Locale.US, "w,%1$.2f:1", aspectRatio);
        AppLog.d(TAG, String.format("Resetting image ratio to %1$s", ratioDimension));

        // Cloning the live layout keeps every other constraint in place, so only the GIF preview's
        // ratio changes when the set is applied.
        ConstraintSet constraints = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout)mMemePageBinding.getRoot();
        constraints.clone(layout);
        constraints.setDimensionRatio(mMemePageBinding.gifPreview.getId(), ratioDimension);
        constraints.applyTo(layout);
    }

    private void moveMemeToTop() {
        AppLog.d(TAG, "Moved meme on top");

        ConstraintSet constraints = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout)mMemePageBinding.getRoot();
        constraints.clone(layout);

        // The opposite edge is cleared first so the text is anchored to one edge of the GIF
        // instead of to both.
        constraints.clear(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM);
        constraints.connect(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.TOP, mMemePageBinding.gifPreview.getId(), ConstraintSet.TOP);
        constraints.applyTo(layout);
        // Gravity matches the anchor, so multi-line text grows down from the top edge.
        mMemePageBinding.memeTextPreview.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
    }

    private void moveMemeToBottom() {
        AppLog.d(TAG, "Moved meme at bottom");

        ConstraintSet constraints = new ConstraintSet();
        ConstraintLayout layout = (ConstraintLayout)mMemePageBinding.getRoot();
        constraints.clone(layout);

        // Mirrors moveMemeToTop: drop the top anchor, pin the text bottom to the GIF bottom, and
        // let the text grow upward.
        constraints.clear(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.TOP);
        constraints.connect(mMemePageBinding.memeTextPreview.getId(), ConstraintSet.BOTTOM, mMemePageBinding.gifPreview.getId(), ConstraintSet.BOTTOM);
        constraints.applyTo(layout);
        mMemePageBinding.memeTextPreview.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
    }

    /**
     * An inner, non-static class so its handlers can reach the fragment's shared view model and
     * methods. Its fields change only through the setters the fragment's observers call.
     */
    public class GiphyMemeViewModel extends BaseObservable {
        private GiphyApi.GIFObject   mGifObject;
        private boolean     mMemeEnabled;
        private String      mMemeText;

        public void setGifObject(GiphyApi.GIFObject gifObject) {
            mGifObject = gifObject;
            notifyPropertyChanged(96);
        }

        public void setMemeTextAndNotify(String memeText) {
            mMemeText = memeText;
            notifyPropertyChanged(74);
        }

        public void setMemeEnabled(boolean enabled) {
            AppLog.d(TAG, "(setMemeEnabled) :" + enabled);
            mMemeEnabled = enabled;
            notifyPropertyChanged(73);
        }

        /**
         * Returns "" when no GIF is set, so the binding never receives a null URL.
         */
        @Bindable
        public String getPreviewUrl() {
            String url = "";
            if (mGifObject != null) {
                url = mGifObject.getBestResGIF().imageUrl;
            } else {
                AppLog.d(TAG, "(getPreviewUrl) - No GIF Object found");
            }
            AppLog.d(TAG, String.format("(getPreviewUrl) - %1$s", url));
            return url;
        }

        public GiphyApi.GIFObject getGIFObject() {
            return mGifObject;
        }

        /**
         * Null and empty text are both reported as "".
         */
        @Bindable
        public String getMemeText() {
            String retVal = "";
            if (!TextUtils.isEmpty(mMemeText)) {
                retVal = mMemeText;
            }
            return retVal;
        }

        @Bindable
        public boolean isMemeEnabled() {
            return mMemeEnabled;
        }

        /**
         * The write goes through the fragment to the shared view model rather than into mMemeText,
         * which changes only in setMemeTextAndNotify.
         */
        public void setMemeText(String memeText) {
            updateMemeText(memeText);
        }

        /**
         * Only the shared location is set here; moving the text and recoloring the buttons happen
         * in the fragment's location observer.
         */
        public void onMemeLocationTopClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationTopClicked)");

            mControlAreaViewModel.setMemeLocation(GiphyTossData.MEME_LOCATION_TOP);
        }

        public void onMemeLocationBottomClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationBottomClicked)");

            mControlAreaViewModel.setMemeLocation(GiphyTossData.MEME_LOCATION_BOTTOM);
        }

        public void onPostTossClicked(View view) {
            AppLog.d(TAG, "(onMemeLocationTopClicked)");
            onPostClicked();
        }

        /**
         * The boolean result of onBackPressed is discarded.
         */
        public void onBackButtonClicked(View view) {
            AppLog.d(TAG, "(onBackButtonClicked)");
            onBackPressed();
        }
    }
}
