/*
 * A "youtube" toss that carries an empty YoutubeTossData and uses the default toss-area view type.
 * Its toss text comes from string resources and depends on whether it references another toss. It
 * is rebuilt from a Parcel through CREATOR, which passes the parcel to the Toss parent
 * constructor.
 */
package com.welvanex.hangtime.plugins.youtube.toss;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;

public class YoutubeToss extends Toss {

	public YoutubeToss() {
		super("youtube");
		mTossData = new YoutubeTossData();		
	}

	public int describeContents() {
		return 0;
	}

	@Override
	public int getViewTypeForTossArea() {
		return VIEW_TYPE_DEFAULT_NEW;
	}

	@Override
	public String getTossText() {
		String retTossText;

		// With no referenced toss ID the post text is used; otherwise the reply text is used.
		if (TextUtils.isEmpty(mRefTossID)) {
			retTossText = HangContext.getInstance().getContext().getString(R.string.youtube_post_video);
		} else {
			retTossText = HangContext.getInstance().getContext().getString(R.string.youtube_replied_video);
		}

		return retTossText;
	}

	// ---------------------------------------------
	// Parcelable 
	// ---------------------------------------------

	public static final Parcelable.Creator<YoutubeToss> CREATOR = new Creator<YoutubeToss>() {

		@Override
		public YoutubeToss createFromParcel(Parcel source) {
			return new YoutubeToss(source);
		}

		@Override
		public YoutubeToss[] newArray(int size) {
			return new YoutubeToss[size];
		}

	};

	/**
	 * Constructor.
	 * @param source
	 * @see Toss
	 */
	public YoutubeToss(Parcel source) {
		super(source);
	}	
}
