/*
 * Carries the UGC-specific fields of a toss, which Gson names content_type, original, still,
 * meme_text and meme_location, with plain getters and setters. UGCToss reads and writes this
 * object by casting its toss data.
 */
package com.welvanex.hangtime.plugins.ugc.toss;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.TossData;

import java.io.Serializable;

public class UGCTossData extends TossData implements Serializable {
	@SerializedName("content_type")
	protected String mContentType;

	public static final String UGC_CONTENT_TYPE_PHOTO = "photo";
	public static final String UGC_CONTENT_TYPE_VIDEO = "video";

	public static final String MEME_LOCATION_BOTTOM = "bottom";
	public static final String MEME_LOCATION_TOP = "top";

	/**
	 * Both media items start as empty UGCContent objects rather than null, until clear or a setter
	 * replaces them.
	 */
	@SerializedName("original")
	public UGCContent mJumbotronContent = new UGCContent();

	@SerializedName("still")
	public UGCContent mTossAreaContent = new UGCContent();

	@SerializedName("meme_text")
	protected String mMemeText;

	@SerializedName("meme_location")
	protected String mMemeLocation;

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

	public String getContentType() {
		return mContentType;
	}

	public void setContentType(String contentType) {
		mContentType = contentType;
	}
	
	public UGCContent getJumbotronContent() {
		return mJumbotronContent;
	}

	public void setJumbotronContent(UGCContent mJumbotronContent) {
		this.mJumbotronContent = mJumbotronContent;
	}

	public UGCContent getTossAreaContent() {
		return mTossAreaContent;
	}

	public void setTossAreaContent(UGCContent mTossAreaContent) {
		this.mTossAreaContent = mTossAreaContent;
	}

	/**
	 * Resets the text to empty, the location to bottom and the type to photo, but sets both media
	 * items to null. After this, UGCToss content getters return null and its URL setters fall back
	 * to a 100 by 100 size.
	 */
	public void clear() {
		mMemeText = "";
		mMemeLocation = MEME_LOCATION_BOTTOM;
		mContentType = UGC_CONTENT_TYPE_PHOTO;
		mJumbotronContent = null;
		mTossAreaContent = null;
	}
	
	public UGCContent getNewUGCContent() {
		return new UGCContent();
	}
	
}
