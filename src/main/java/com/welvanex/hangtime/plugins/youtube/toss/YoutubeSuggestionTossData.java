package com.welvanex.hangtime.plugins.youtube.toss;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.TossData;
import com.welvanex.hangtime.util.TimeUtil;

/**
 * Toss Suggestion - YouTube video
 */
@SuppressWarnings("unused")
public class YoutubeSuggestionTossData extends TossData {

	// Suggestion TOSS Subtype
	@SerializedName(SUB_TYPE)
	private String mSubType = SUB_TYPE_VALUE;
	/**
	 * SUB_TYPE is the serialized key for mSubType, whose default marks every instance as a
	 * suggestion.
	 */
	public static final String SUB_TYPE = "sub_type";
	public static final String SUB_TYPE_VALUE = "suggestion";

	/**
	 * These serialized names are the wire format; renaming one leaves that field unset when
	 * reading payloads written with the old key.
	 */
	@SerializedName("content_id")
	private String mContentId;

	@SerializedName("content_thumbnail_default_url")
	private String mContentDefaultUrl;

	@SerializedName("content_thumbnail_med_url")
	private String mThumbnailMedUrl;

	@SerializedName("content_thumbnail_high_url")
	private String mThumbnailHighUrl;

	@SerializedName("content_thumbnail_std_url")
	private String mThumbnailStdUrl;

	/**
	 * Stored as an int and formatted for display by getDurationString.
	 */
	@SerializedName("content_duration")
	private int mDuration;

	@SerializedName("content_title")
	private String mTitle;

	/**
	 * Sets the values to an empty type.
	 */
	public YoutubeSuggestionTossData() {
		mContentId = "";
		mContentDefaultUrl = "";
		mThumbnailHighUrl = "";
		mThumbnailStdUrl = "";
		mDuration = 0;
		mTitle = "";
	}

	/**
	 * Creates a suggestion toss data from the available parameters.
	 *
	 * @param contentId The content identifier
	 * @param contentDefaultUrl The default URL
	 * @param thumbnailMedUrl The thumbnail URL
	 * @param thumbnailHighUrl The "high resolution" URL (may be blank) 
	 * @param thumbnailStdUrl The "standard resolution" URL (may be blank)
	 * @param duration The duration of the YouTube video
	 * @param title The title of the YouTube video
	 */
	public YoutubeSuggestionTossData(String contentId, String contentDefaultUrl, String thumbnailMedUrl, String thumbnailHighUrl, String thumbnailStdUrl, int duration, String title) {
		// Values are stored as given; null or blank URLs are not replaced.
		mContentId = contentId;
		mContentDefaultUrl = contentDefaultUrl;
		mThumbnailMedUrl = thumbnailMedUrl;
		mThumbnailHighUrl = thumbnailHighUrl;
		mThumbnailStdUrl = thumbnailStdUrl;
		mDuration = duration;
		mTitle = title;
	}

	/**
	 * GETTERS & SETTERS
	 */

	public String getSubType() {
		return mSubType;
	}

	public void setSubType(String subType) {
		this.mSubType = subType;
	}

	public String getContentId() {
		return mContentId;
	}

	public void setContentId(String contentId) {
		this.mContentId = contentId;
	}

	public String getContentDefaultUrl() {
		return mContentDefaultUrl;
	}

	public void setContentDefaultUrl(String contentDefaultUrl) {
		this.mContentDefaultUrl = contentDefaultUrl;
	}

	public String getThumbnailMedUrl() {
		return mThumbnailMedUrl;
	}

	public void setThumbnailMedUrl(String thumbnailMedUrl) {
		this.mThumbnailMedUrl = thumbnailMedUrl;
	}

	public String getThumbnailHighUrl() {
		return mThumbnailHighUrl;
	}

	public void setThumbnailHighUrl(String thumbnailHighUrl) {
		this.mThumbnailHighUrl = thumbnailHighUrl;
	}

	public String getThumbnailStdUrl() {
		return mThumbnailStdUrl;
	}

	public void setThumbnailStdUrl(String thumbnailStdUrl) {
		this.mThumbnailStdUrl = thumbnailStdUrl;
	}

	public int getDuration() {
		return mDuration;
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getDurationString() {
		return TimeUtil.getDurationAsString(mDuration);
	}
}
