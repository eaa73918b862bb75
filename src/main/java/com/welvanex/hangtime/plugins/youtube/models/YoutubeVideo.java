package com.welvanex.hangtime.plugins.youtube.models;

import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.welvanex.hangtime.util.AppLog;

import java.math.BigInteger;
import java.util.Objects;

/**
 * Wraps an API Video; equality and hashing use only the video ID. Apart from getSnippet, accessors
 * assume the video and its snippet are present.
 */
public class YoutubeVideo {

	private static final String TAG = "YoutubeVideo";

	private static final String UPLOAD_STATUS_DELETED = "deleted";
	private static final String UPLOAD_STATUS_FAILED = "failed";
	private static final String UPLOAD_STATUS_PROCESSED = "processed";
	private static final String UPLOAD_STATUS_REJECTED = "rejected";
	private static final String UPLOAD_STATUS_UPLOADED = "uploaded";

	private Video mVideo;

	public YoutubeVideo( Video video ) {
		this.mVideo = video;
	}

	// ---------------------------------------------------
	// GET VIDEO DETAILS
	// ---------------------------------------------------

	/**
	 * @return Gets the uniquely identifying video content ID/ID
	 */

	public String getContentId() {
		return this.mVideo.getId();
	}

	/**
	 * @return Video title
	 */

	public String getTitle() {
		return this.mVideo.getSnippet().getTitle();
	}

	/**
	 * Gets the video type. VOD "video on demand" or LIVE
	 * 
	 * @return Returns Video Type (i.e. VOD= video on demand or LIVE = it is currently live)
	 */

	public String getDeliveryType() {
		String type = "live";

		// Any value other than "none", including "upcoming", is reported as "live".
		if ( this.mVideo.getSnippet().getLiveBroadcastContent().equalsIgnoreCase("none")) {
			type = "vod";
		}

		return type;
	}
	/**
	 * Gets the description
	 * 
	 * @return Video description
	 */

	public String getDescription() {
		return this.mVideo.getSnippet().getDescription();
	}
	/**
	 * Gets Thumbnail URL associated with this video
	 * 
	 * @return Thumbnail URL
	 */

	public String getThumbnailUrl() {
		// get the thumbnail object of this video
		if( this.mVideo.getSnippet().
				getThumbnails().
				getStandard() != null ) {
			// Prefers the largest available size: standard, then high, then medium, then default.
			return this.mVideo.getSnippet().
					getThumbnails().
					getStandard().
					getUrl();
		}
		else if( this.mVideo.getSnippet().
				getThumbnails().
				getHigh() != null ) {
			return this.mVideo.getSnippet().
					getThumbnails().
					getHigh().
					getUrl();
		}
		else if( this.mVideo.getSnippet().
				getThumbnails().
				getMedium() != null ) {
			return this.mVideo.getSnippet().
					getThumbnails().
					getMedium().
					getUrl();
		}

		// Reached only when standard, high and medium are all missing; the default thumbnail is
		// assumed to exist.
		return this.mVideo.getSnippet().
				getThumbnails().
				getDefault().
				getUrl();
	}

	/**
	 * @return Get the Video Snippet
	 */

	public VideoSnippet getSnippet() {
		// Returns null rather than throwing when the video or its snippet is absent.
		if( this.mVideo != null && this.mVideo.getSnippet() != null ) {
			return this.mVideo.getSnippet();
		}
		return null;
	}

	/**
	 * Returns the time duration of the video in an ISO format (PT#M#S).
	 * This is not a TOSS.duration integer value.
	 * 
	 * @return video durations in ISO format
	 */

	public String getISODuration() {
		// ISO 8601 duration, e.g. "PT4M13S" is 4 minutes 13 seconds, or 253 seconds.
		return this.mVideo.getContentDetails().getDuration();
	}

	/**
	 * Gets channel of which this video or video feed (Playlist) belongs to.
	 * 
	 * @return Channel that this video or playlist belongs to.
	 */

	public String getChannel() {
		return this.mVideo.getSnippet().getChannelTitle();
	}	
	/**
	 * Returns the number of views.
	 * 
	 * @return Number of times this video has been viewed
	 */

	public BigInteger getViews() {
		if (this.mVideo.getStatistics() != null) {
			return this.mVideo.getStatistics().getViewCount();
		} else {
			AppLog.e(TAG, String.format("(getViews) returned NULL Statistics object. Video: %1$s, Title: %2$s", this.mVideo.getId(),
					this.mVideo.getSnippet().getTitle()) );
			// A missing statistics object yields zero views instead of null, after logging the
			// video.
			return new BigInteger("0");
		}
	}

	/**
	 * Gets video publish date in YouTube Date Time format.
	 * 
	 * @return Returns a youtube DateTime object of which the video or playlist was published.
	 */

	public DateTime getPublishedDate() {
		return this.mVideo.getSnippet().getPublishedAt();
	}

	// ---------------------------------------------------
	// IS VIDEO EMBEDDABLE
	// ---------------------------------------------------

	/**
	 * Returns a boolean value stating if this video can be embedded or not.
	 * @return Returns if this video can be embedded in another html page outside YouTube or not.
	 */

	public boolean isEmbeddable() {
		return this.mVideo.getStatus().getEmbeddable();
	}

	public boolean isUploadSuccessful() {
		String uploadStatus = this.mVideo.getStatus().getUploadStatus();
		Boolean statusOkay = false;

		// The constants go first so a null upload status gives false instead of throwing; deleted,
		// failed, rejected or unknown statuses also give false.
		if( UPLOAD_STATUS_PROCESSED.equals(uploadStatus) || UPLOAD_STATUS_UPLOADED.equals(uploadStatus) ) {
			statusOkay = true;
		}

		return statusOkay;
	}

	/**
	 * Equals override, which checks two YoutubeVideo objects for equality, by
	 * using YouTube Video Id Field.
	 * 
	 * @param o
	 * 		Object reference, which must be of type YoutubeVideo class to equate.
	 * @return
	 * 		Returns a boolean value whether the object is equal to the one being checked.
	 */
	@Override
	public boolean equals(Object o) {

		if( this == o ) {
			return true;
		}
		
		if(o == null || getClass() != o.getClass() ) {
			return false;
		}

		YoutubeVideo youtubeVideo = (YoutubeVideo)o;

		// Videos with the same ID are equal even when their other fetched details differ.
		return mVideo.getId().equals(youtubeVideo.getContentId());
	}

	/**
	 * HashCode override, since equals was overriden.  Meets the requirement that equal 
	 * objects have equal hashCodes.  
	 * 
	 * @return
	 * 		Returns hashcode generated from the YouTube Video Id.
	 */
	@Override
	public int hashCode() {
		// Hashes the same ID that equals compares, so equal videos land in the same bucket.
		return Objects.hash(mVideo.getId());
	}
}
