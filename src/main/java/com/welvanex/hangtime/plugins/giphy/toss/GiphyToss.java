/*
 * A toss of type "giphy" whose data is a GiphyTossData holding a GIF object, meme text and meme
 * location. The typed getters cast the base mTossData and return null when it is absent. The
 * setters assume it exists: the no-argument constructor creates it, and the Parcel constructor
 * leaves it to the base class. View types depend on whether mRefTossID is set.
 * selectFieldsToPersist trims the GIF's image variants; the posting fragment calls it after
 * setting the GIF and before sending.
 */
package com.welvanex.hangtime.plugins.giphy.toss;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.util.AppLog;

public class GiphyToss extends Toss {

    private static final String TAG = GiphyToss.class.getSimpleName();

    /**
     * Parcelable factory that rebuilds a toss through the Parcel constructor.
     */
    public static final Parcelable.Creator<GiphyToss> CREATOR = new Parcelable.Creator<GiphyToss>() {

        @Override
        public GiphyToss createFromParcel(Parcel source) {
            return new GiphyToss(source);
        }

        @Override
        public GiphyToss[] newArray(int size) { return new GiphyToss[size]; }
    };

    /**
     * Starts with fresh data: no GIF, empty text and bottom location.
     */
    public GiphyToss() {
        super("giphy");

        mTossData = new GiphyTossData();
    }

    public GiphyToss(Parcel in) {
        super(in);
    }

    public GiphyApi.GIFObject getGIFObject() {
        return mTossData != null ? ((GiphyTossData)mTossData).getGIFObject() : null;
    }

    public void setGIFObject(GiphyApi.GIFObject gifObject) {
        ((GiphyTossData)mTossData).setGIFObject(gifObject);
    }

    public String getMemeText() {
        return mTossData != null ? ((GiphyTossData)mTossData).getMemeText() : null;
    }

    public void setMemeText(String memeText) {
        ((GiphyTossData)mTossData).setMemeText(memeText);
    }

    public String getMemeLocation() {
        return mTossData != null ? ((GiphyTossData)mTossData).getMemeLocation() : null;
    }

    public void setMemeLocation(String memeLocation) {
        ((GiphyTossData)mTossData).setMemeLocation(memeLocation);
    }

    @Override
    public String getTossText() {
        String tossText = super.getTossText();
        if (TextUtils.isEmpty(mRefTossID)) {
            if (TextUtils.isEmpty(tossText)) {
                tossText = HangContext.getInstance().getContext().getString(R.string.giphy_post_msg);
            }
        }
        return tossText != null ? tossText : "";
    }

    @Override
    public int getViewTypeForTossArea() {
        return TextUtils.isEmpty(mRefTossID) ? TossViewTypes.VIEW_TYPE_TOSS_GIPHY_NEW : TossViewTypes.VIEW_TYPE_TOSS_GIPHY_REPLY;
    }

    @Override
    public int getViewTypeForJumbotron(boolean isReply, boolean isOriginal) {
        int viewType;
        if (!isReply) { viewType = TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_NEW; }
        else if (isOriginal) { viewType = TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_ORIG; }
        else { viewType = TossViewTypes.VIEW_TYPE_JUMBOTRON_GIPHY_REPLY_NEW; }
        return viewType;
    }

    /**
     * Clears out image fields of the GIF object that are not needed for persistence.
     */
    public void selectFieldsToPersist() {
        // Grab plugin data.
        GiphyApi.GIFObject gifObject = getGIFObject();
        // Rules traced case by case. If fixedHeightGIF has a URL, smallGIF is dropped and
        // smallStill is kept only if still is missing. If fixedHeightGIF is missing but smallGIF
        // has a URL, smallGIF is kept and smallStill is kept only if still is missing. If both are
        // missing, smallStill is kept. For example, with no fixed-height URL, a small GIF present
        // and a still present, the result keeps smallGIF and drops smallStill.
        if (gifObject != null) {
            boolean keepSmallGif = false;
            boolean keepSmallStill = true;

            // A still counts as missing when its entry is null or its URL is empty.
            boolean stillMissing = !(gifObject.gifImages.still != null && !TextUtils.isEmpty(gifObject.gifImages.still.imageUrl));
            if (!(gifObject.gifImages.fixedHeightGIF != null && !TextUtils.isEmpty(gifObject.gifImages.fixedHeightGIF.imageUrl))) {
                // Small GIF only survives as a fallback for a missing fixed-height GIF.
                if (gifObject.gifImages.smallGIF != null && !TextUtils.isEmpty(gifObject.gifImages.smallGIF.imageUrl)) {
                    keepSmallGif = true;
                    keepSmallStill = stillMissing;
                }
            } else {
                keepSmallStill = stillMissing;
            }

            AppLog.d(TAG, "Before select fields: " + new Gson().toJson(this, GiphyToss.class));

            // Get rid of images not flagged for persisting.
            gifObject.gifImages.downsampledGIF = null;
            // The fixed-height entry moves into the original slot, so when no fixed-height entry
            // exists, originalGIF ends up null.
            gifObject.gifImages.originalGIF = gifObject.gifImages.fixedHeightGIF;
            gifObject.gifImages.fixedHeightGIF = null;

            if (!keepSmallGif) {
                gifObject.gifImages.smallGIF = null;
            }

            if (!keepSmallStill) {
                gifObject.gifImages.smallStill = null;
            }

            AppLog.d(TAG, "After select fields: " + new Gson().toJson(this, GiphyToss.class));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
