/*
 * Supplies a YouTube suggestion toss card with its thumbnail URL, title and thumbnail aspect
 * ratio, each read from the inherited toss's data. When the toss is not a YoutubeSuggestionToss,
 * each getter falls back to a default: an empty string, or 4:3 for the ratio. The ratio and the
 * thumbnail choice agree, so a non-empty medium URL gives both the 16:9 ratio and that URL.
 */
package com.welvanex.hangtime.plugins.youtube.viewmodels;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.framework.viewholders.TossViewHolder;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;

public class YoutubeSuggestionTossViewModel extends TossBaseViewModel
{

	public YoutubeSuggestionTossViewModel(Context context, TossViewHolder tossViewHolder, boolean isLandscape) {
		super(context, tossViewHolder, isLandscape);
	}

	@Bindable
	public String getYoutubeThumbnailDimensionRatio()
	{
		if (toss instanceof YoutubeSuggestionToss)
		{
			YoutubeSuggestionToss ysToss = (YoutubeSuggestionToss) toss;
			YoutubeSuggestionTossData data = (YoutubeSuggestionTossData) ysToss.getTossData();

			if (data.getThumbnailMedUrl() != null && !data.getThumbnailMedUrl().isEmpty()) {
				return "16:9";
			}
		}

		return "4:3";
	}

	/**
	 * Requires the ImageView's parent to be a ConstraintLayout; it clones that layout's
	 * constraints, sets only this view's dimension ratio and applies them back.
	 */
	public static void setConstraintRatio(ImageView view, String ratio)
	{
		ConstraintLayout constraintLayout = (ConstraintLayout)view.getParent();
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(constraintLayout);
		constraintSet.setDimensionRatio(view.getId(), ratio);
		constraintSet.applyTo(constraintLayout);
	}

	/**
	 * Prefers the medium thumbnail, then the standard one, then an empty string, so a toss with
	 * only a standard URL is shown at 4:3.
	 */
	public String getYoutubeThumbnail()
	{
		if (toss instanceof YoutubeSuggestionToss)
		{
			YoutubeSuggestionToss ysToss = (YoutubeSuggestionToss) toss;
			YoutubeSuggestionTossData data = (YoutubeSuggestionTossData) ysToss.getTossData();

			if (data.getThumbnailMedUrl() != null && !data.getThumbnailMedUrl().isEmpty()) {
				return data.getThumbnailMedUrl();
			}

			if ((data.getThumbnailStdUrl() != null) && (!data.getThumbnailStdUrl().isEmpty()))
			{
				return data.getThumbnailStdUrl();
			}
		}

		return "";
	}

	/**
	 * The title is returned as the data gives it, with no empty-string substitution.
	 */
	public String getYoutubeTitle()
	{
		if (toss instanceof YoutubeSuggestionToss)
		{
			YoutubeSuggestionToss ysToss = (YoutubeSuggestionToss) toss;
			YoutubeSuggestionTossData data = (YoutubeSuggestionTossData) ysToss.getTossData();

			return data.getTitle();
		}

		return "";
	}
}
