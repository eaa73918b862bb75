/*
 * Exposes two values to data binding: the toss area preview URL and the caption text, both read
 * from the base view model's toss as a UGCToss.
 */
package com.welvanex.hangtime.plugins.ugc.viewmodels;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.plugins.ugc.toss.UGCToss;
import com.welvanex.hangtime.util.AppLog;

public class UGCTossViewModel extends TossBaseViewModel {
    private static final String TAG = "UGCTossViewModel";

    public UGCTossViewModel(Context context, TossViewHolder viewHolder, boolean isLandscape) {
        super(context, viewHolder, isLandscape);
    }

    @Bindable
    public String getTossAreaPreviewUrl() {
        // The cast is unchecked, so toss must be a UGCToss. A null content type gives an empty
        // string, and so does any type other than photo or video.
        UGCToss ugcToss = (UGCToss)toss;
        String tossAreaPreviewUrl = "";

        if (ugcToss.getContentType() == null) {
            return "";
        }

        // Example: a photo toss with no toss area content but a jumbotron URL u returns u. If both
        // are missing, it returns an empty string.
        if (ugcToss.getContentType().equals("photo")) {
            tossAreaPreviewUrl = ugcToss.getTossAreaContent() != null &&
                    ugcToss.getTossAreaContent().contentUrl != null ?
                    ugcToss.getTossAreaContent().contentUrl :
                    "";

            // If a preview image was not provided in the Toss Area, instead use
            // the jumbotron image.
            if (TextUtils.isEmpty(tossAreaPreviewUrl) && ugcToss.getJumbotronContent() != null) {
                tossAreaPreviewUrl = ugcToss.getJumbotronContent().contentUrl != null ?
                        ugcToss.getJumbotronContent().contentUrl :
                        "";
            }
        }
        else if (ugcToss.getContentType().equals("video")) {
            // Video has no jumbotron fallback, so a missing toss area URL yields an empty string.
            if (ugcToss.getTossAreaContent() != null &&
                ugcToss.getTossAreaContent().contentUrl != null) {
                tossAreaPreviewUrl = ugcToss.getTossAreaContent().contentUrl;
            }
        }

        return tossAreaPreviewUrl;
    }


    @Bindable
    public String getMeme() {
        // This cast is unchecked too. getMemeText is read once for the result and again for the
        // log message.
        UGCToss ugcToss = (UGCToss)toss;
        String memeText = ugcToss.getMemeText();

        AppLog.d(TAG, String.format("(getMeme) called. Returning %1$s", ugcToss.getMemeText()));

        return memeText;
    }
}
