package com.welvanex.hangtime.plugins.youtube.toss;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.managers.HangPluginManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.TossViewTypes;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;

public class YoutubeSuggestionToss extends Toss {

	private static final String TAG = "YoutubeSuggestionToss";

	/**
	 * Creates a YouTube Suggestion TOSS and initializes the TOSS data of the toss.
	 */
	public YoutubeSuggestionToss() {
		super("youtube");
		mTossData = new YoutubeSuggestionTossData();
		// Prepares the new toss for sending once its data is in place.
		initializeForSend();
	}

	/**
	 * Creates a YouTube Suggestion TOSS with the provided suggestion TOSS data.
	 * @param tossData The Suggestion TOSS data provided.
	 */
	public YoutubeSuggestionToss(YoutubeSuggestionTossData tossData) {
		super("youtube");
		mTossData = tossData;
		initializeForSend();
	}

	/**
	 * Implement View type, which is a Jumbotron for YouTube video suggestions, when not in a featured Hang, if YouTube
	 * suggestions are enabled.
	 * @return The TOSS View type for the Jumbotron association, or -1 if none.
	 */
	@Override
	public int getViewTypeForJumbotron(boolean isReply, boolean isOriginal) {

		// Assumes the "youtube" plugin is registered and a hang is current.
		YoutubeHangPlugin youtubeHangPlugin = (YoutubeHangPlugin)HangPluginManager.getInstance().getPlugin("youtube");
		boolean isFeatured = HangManager.getInstance().currentHang().isFeatured;

		int viewType = -1;

		// The jumbotron view is used only when suggestions are enabled and the current hang is not
		// featured; otherwise -1.
		if( youtubeHangPlugin.isYoutubeSuggestionEnabled() && !isFeatured ) {
			viewType = TossViewTypes.VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_JUMBOTRON;
		}

		return viewType;
	}
	/**
	 * @return The TOSS View type for the TOSS area.
	 */
	@Override
	public int getViewTypeForTossArea() {
		return TossViewTypes.VIEW_TYPE_TOSS_YOUTUBE_SUGGESTION_NEW;
	}

	/**
	 * TOSS TEXT for the YouTube Suggestion
	 * @return "Suggested YouTube Video"
	 */
	@Override
	public String getTossText() {
		String retTossText = "";
		// With no context available the text is an empty string.
		if( HangContext.getInstance().getContext() != null) {
			retTossText = HangContext.getInstance().getContext().getString(R.string.suggested_youtube_video);
		}

		return retTossText;
	}

	public static final Parcelable.Creator<YoutubeSuggestionToss> CREATOR = new Creator<YoutubeSuggestionToss>() {

		@Override
		public YoutubeSuggestionToss createFromParcel(Parcel source) {
			return new YoutubeSuggestionToss(source);
		}

		@Override
		public YoutubeSuggestionToss[] newArray(int size) {
			return new YoutubeSuggestionToss[size];
		}

	};

	public YoutubeSuggestionToss(Parcel source) {
		// Restores the toss through Toss; initializeForSend is not called on this path.
		super(source);
	}

	public int describeContents() {
		return 0;
	}
}
