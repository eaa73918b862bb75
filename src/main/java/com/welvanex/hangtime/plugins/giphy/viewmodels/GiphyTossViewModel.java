/*
 * Supplies data-binding values for a Giphy toss in the toss area: a preview URL taken from the
 * smallest GIF rendition, which keeps previews light, and the meme caption. Both getters cast the
 * inherited toss to GiphyToss.
 */
package com.welvanex.hangtime.plugins.giphy.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.util.AppLog;

public class GiphyTossViewModel extends TossBaseViewModel {

    private static final String TAG = GiphyTossViewModel.class.getSimpleName();

    public GiphyTossViewModel(Context context, TossViewHolder viewHolder, boolean isLandscape) {
        super(context, viewHolder, isLandscape);
    }

    @Bindable
    public String getTossAreaPreviewUrl() {
        // Starts empty, so when the toss has no GIF object the binding gets an empty URL instead
        // of null.
        String gifUrl = "";
        GiphyToss giphyToss = (GiphyToss) toss;

        if (giphyToss.getGIFObject() != null) {
            gifUrl = giphyToss.getGIFObject().getSmallestGIF().imageUrl;
        }
        else {
            AppLog.d(TAG, "(getStillImageUrl) - No GIF Object found");
        }

        return gifUrl;
    }

    @Bindable
    public String getMeme() {
        GiphyToss giphyToss = (GiphyToss) toss;
        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", giphyToss.getMemeText()));
        return giphyToss.getMemeText();
    }
}
