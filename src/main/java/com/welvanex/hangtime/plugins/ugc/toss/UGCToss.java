/*
 * Wraps UGC post data in a Toss, exposing meme text and location, content type and two media items
 * by casting the inherited mTossData to UGCTossData. The no-argument constructor supplies a fresh
 * UGCTossData, while the Parcel constructor leaves setup to the superclass. Whether mRefTossID is
 * empty decides the new-or-reply view type for the toss area and which fallback message
 * getTossText uses. getViewTypeForJumbotron picks its type from its two flags instead.
 */
package com.welvanex.hangtime.plugins.ugc.toss;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.TossViewTypes;

public class UGCToss extends Toss {
	private static final String TAG = "UGCToss";

	/**
	 * Lets Android rebuild a UGCToss from a parcel by routing to the Parcel constructor.
	 */
	public static final Parcelable.Creator<UGCToss> CREATOR = new Parcelable.Creator<UGCToss>() {
		@Override
		public UGCToss createFromParcel(Parcel in) {
			return new UGCToss(in);
		}

		@Override
		public UGCToss[] newArray(int size) {
			return new UGCToss[size];
		}
	};
	
	/**
	 * The getters here return null when mTossData is unset instead of casting it.
	 */
	public String getMemeText() {
		if (mTossData != null) {
			return ((UGCTossData) mTossData).mMemeText;
		} else {
			return null;
		}
	}

	public void setMemeText(String memeText) {
		((UGCTossData) mTossData).mMemeText = memeText;
	}

	public String getMemeLocation() {
		if (mTossData != null) {
			return ((UGCTossData) mTossData).mMemeLocation;
		} else {
			return null;
		}
	}

	public void setMemeLocation(String memeLocation) {
		((UGCTossData) mTossData).mMemeLocation = memeLocation;
	}
	
	public String getContentType() {
		if (mTossData != null) {
			return ((UGCTossData) mTossData).mContentType;
		} else {
			return null;
		}
	}

	public void setContentType(String contentType) {
		((UGCTossData) mTossData).mContentType = contentType;
	}

	public UGCContent getJumbotronContent() {
		if (mTossData != null) {
			return ((UGCTossData) mTossData).mJumbotronContent;
		} else {
			return null;
		}
	}

	public void setJumbotronContent(UGCContent jumbotronContent) {
		((UGCTossData) mTossData).setJumbotronContent(jumbotronContent);
	}
	
	/**
	 * Swaps in a new UGCContent rather than editing the current one, so objects already taken from
	 * getJumbotronContent keep the old URL. Width and height carry over from the current content,
	 * or default to 100 each when there is none, for example after UGCTossData.clear. With a
	 * current 640x480 item and a new URL, the result is that URL at 640x480.
	 */
	public void setJumbotronContentUrl(String jumbotronContentUrl) {
		UGCContent content = new UGCContent();
		content.contentUrl = jumbotronContentUrl;
		
		if (mTossData != null && ((UGCTossData) mTossData).getJumbotronContent() != null) {
			content.imageWidth = ((UGCTossData) mTossData).getJumbotronContent().imageWidth;
		} else {
			content.imageWidth = 100;
		}
		
		if (mTossData != null && ((UGCTossData) mTossData).getJumbotronContent() != null) {
			content.imageHeight = ((UGCTossData) mTossData).getJumbotronContent().imageHeight;
		} else {
			content.imageHeight = 100;
		}
		
		((UGCTossData) mTossData).setJumbotronContent(content);
	}
	
	/**
	 * Follows the same rules as setJumbotronContentUrl, but for the toss-area item: the size
	 * carries over, or is 100 by 100 when there is no current item.
	 */
	public void setTossAreaContentUrl(String tossAreaContentUrl) {
		UGCContent content = new UGCContent();
		content.contentUrl = tossAreaContentUrl;
		
		if (mTossData != null && ((UGCTossData) mTossData).getTossAreaContent() != null) {
			content.imageWidth = ((UGCTossData) mTossData).getTossAreaContent().imageWidth;
		} else {
			content.imageWidth = 100;
		}
		
		if (mTossData != null && ((UGCTossData) mTossData).getTossAreaContent() != null) {
			content.imageHeight = ((UGCTossData) mTossData).getTossAreaContent().imageHeight;
		} else {
			content.imageHeight = 100;
		}
		
		((UGCTossData) mTossData).setTossAreaContent(content);
	}

	public UGCContent getTossAreaContent() {
		if (mTossData != null) {
			return ((UGCTossData) mTossData).mTossAreaContent;
		} else {
			return null;
		}
	}

	public void setTossAreaContent(UGCContent tossAreaContent) {
		((UGCTossData) mTossData).setTossAreaContent(tossAreaContent);
	}

	/**
	 * Tags the toss with the type string ugc-photo-video and starts with fresh data whose two
	 * media items exist but have no URL and zero size.
	 */
	public UGCToss() {
		super("ugc-photo-video");
		this.mTossData = new UGCTossData();
	}

	public UGCToss(Parcel in) {
		super(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/* The ViewType for the Jumbotron is chosen from the two display flags.  */
	@Override
	public int getViewTypeForJumbotron(boolean isReply, boolean isOriginal) {
		// A non-reply gives 32 whatever isOriginal is.
		if (!isReply) {
			return TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_NEW;
		} else if (isOriginal) {
			return TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_ORIG;
		} else {
			return TossViewTypes.VIEW_TYPE_JUMBOTRON_UGC_PHOTO_REPLY_NEW;
		}
	}

	/* An empty reference toss ID means a new post, otherwise it is a reply post
	 * for UGC toss.  */
	@Override
	public int getViewTypeForTossArea() {
		if (TextUtils.isEmpty(mRefTossID)) {
			return TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_NEW;
		} else {
			return TossViewTypes.VIEW_TYPE_TOSS_UGC_PHOTO_REPLY;
		}
	}
	
	/**
	 * Uses the superclass text when it is non-empty. Otherwise it picks a localized fallback by
	 * post kind and content type; for example, a reply (non-empty mRefTossID) with content type
	 * video gets ugc_reply_videdo_msg.
	 */
	@Override
	public String getTossText() {
		String msg = super.getTossText();
		if (TextUtils.isEmpty(mRefTossID)) {
			if (TextUtils.isEmpty(msg)) {
				if ("photo".equals(getContentType())) {
					msg = HangContext.getInstance().getContext().getString(R.string.ugc_post_photo_msg);
				} else if ("video".equals(getContentType())) {
					msg = HangContext.getInstance().getContext().getString(R.string.ugc_post_videdo_msg);
				}
			}
		} else {
			if (TextUtils.isEmpty(msg)) {
				if ("photo".equals(getContentType())) {
					msg = HangContext.getInstance().getContext().getString(R.string.ugc_reply_photo_msg);
				} else if ("video".equals(getContentType())) {
					msg = HangContext.getInstance().getContext().getString(R.string.ugc_reply_videdo_msg);
				}
			}
		}
		
		// Any other content type leaves the message unchanged, and a null message is turned into
		// an empty string, so this method never returns null.
		return (msg == null ? "" : msg);
	}
}
