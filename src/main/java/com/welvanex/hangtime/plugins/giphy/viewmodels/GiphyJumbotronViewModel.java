/*
 * Supplies data-binding values for a Giphy toss shown in the jumbotron: the URL of its GIF's
 * best-resolution rendition and its meme caption. Both getters cast the inherited toss to
 * GiphyToss, so this view model fits only Giphy tosses.
 */
package com.welvanex.hangtime.plugins.giphy.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.plugins.giphy.toss.GiphyToss;
import com.welvanex.hangtime.util.AppLog;

public class GiphyJumbotronViewModel extends JumbotronBaseViewModel {

    private static final String TAG = GiphyJumbotronViewModel.class.getSimpleName();

    public GiphyJumbotronViewModel(Context context, JumbotronViewHolder viewHolder, boolean isLandscape) {
        super(context, viewHolder, isLandscape);
    }

    @Bindable
    public String getJumbotronViewUrl() {
        // Starts as an empty string, so a toss without a GIF object binds an empty URL rather than
        // null.
        String gifUrl = "";
        GiphyToss giphyToss = (GiphyToss) toss;

        if (giphyToss.getGIFObject() != null) {
            gifUrl = giphyToss.getGIFObject().getBestResGIF().imageUrl;
        }
        else {
            AppLog.d(TAG, "(getJumnbotronViewUrl) - No GIF Object found");
        }

        return gifUrl;
    }

    @Bindable
    public String getMeme() {
        // The caption is read straight from the toss, so it is logged and returned as stored, null
        // included.
        GiphyToss giphyToss = (GiphyToss) toss;
        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", giphyToss.getMemeText()));
        return giphyToss.getMemeText();
    }
}
