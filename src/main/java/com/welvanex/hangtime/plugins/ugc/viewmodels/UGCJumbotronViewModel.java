/*
 * Exposes two values to data binding: the jumbotron content URL and the caption text of the toss
 * held by the base view model, which this class reads as a UGCToss.
 */
package com.welvanex.hangtime.plugins.ugc.viewmodels;

import android.content.Context;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.util.AppLog;

public class UGCJumbotronViewModel extends JumbotronBaseViewModel {

    private static final String TAG = "UGCJumbotronViewModel";

    public UGCJumbotronViewModel(Context context, JumbotronViewHolder viewHolder, boolean isLandscape) {
        super(context, viewHolder, isLandscape);
    }

    @Bindable
    public String getJumbotronViewUrl() {
        UGCToss ugcToss;
        String jumbotronPreviewUrl = "";

        // Returns an empty string, never null, when toss is not a UGCToss, has no jumbotron
        // content, or that content has no URL.
        if (toss instanceof UGCToss) {
            ugcToss = (UGCToss)toss;

            if (ugcToss.getJumbotronContent() != null &&
                ugcToss.getJumbotronContent().contentUrl != null) {
                jumbotronPreviewUrl = ugcToss.getJumbotronContent().contentUrl;
            }
        }

        return jumbotronPreviewUrl;
    }

    @Bindable
    public String getMeme() {
        // The cast is unchecked, so toss must be a UGCToss here. getMemeText is called twice, once
        // for the result and once for the log line.
        UGCToss ugcToss = (UGCToss)toss;
        String memeText = ugcToss.getMemeText();

        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", ugcToss.getMemeText()));

        return memeText;
    }

}
