/*
 * Payload of a giphy toss: the GIF object, meme text and meme location, stored under snake_case
 * JSON keys for Gson. The constructor calls clear, so a new instance holds no GIF, empty text and
 * bottom location. Only the two location constants are defined; the posting fragment treats any
 * value other than "top" as bottom.
 */
package com.welvanex.hangtime.plugins.giphy.toss;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.TossData;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;

public class GiphyTossData extends TossData {
    /**
     * Compared with equals against incoming location strings.
     */
    public static final String MEME_LOCATION_TOP = "top";
    public static final String MEME_LOCATION_BOTTOM = "bottom";

    /**
     * The annotation sets the JSON key, so renaming the Java field leaves serialized data
     * unchanged, while changing the key alters the serialized form.
     */
    @SerializedName("gif_object")
    protected GiphyApi.GIFObject     mGIFObject;

    @SerializedName("meme_text")
    protected String        mMemeText;

    @SerializedName("meme_location")
    protected String        mMemeLocation;

    public GiphyApi.GIFObject getGIFObject() {
        return mGIFObject;
    }

    public void setGIFObject(GiphyApi.GIFObject gifObject) {
        mGIFObject = gifObject;
    }

    public String getMemeText() {
        return mMemeText;
    }

    public void setMemeText(String memeText) {
        mMemeText = memeText;
    }

    public String getMemeLocation() {
        return mMemeLocation;
    }

    public void setMemeLocation(String memeLocation) {
        mMemeLocation = memeLocation;
    }

    public GiphyTossData() {
        clear();
    }

    /**
     * Text resets to "" rather than null, and location resets to bottom.
     */
    public void clear() {
        mGIFObject = null;
        mMemeText = "";
        mMemeLocation = MEME_LOCATION_BOTTOM;
    }
}
