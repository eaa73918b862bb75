/*
 * Shows a playlist's videos in a RecyclerView, with one extra progress-bar row at the end while
 * the playlist reports more pages. getItemCount and getItemViewType both read the live video list
 * held by the playlist, so row positions map directly to list indices. Each video row's holder
 * owns a data-binding view model wired to the selection callback. Binding compares each video's
 * content ID with the ID given at construction to mark the playing row, highlight its thumbnail
 * and load the thumbnail through Glide.
 */
package com.welvanex.hangtime.plugins.youtube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ListItemYoutubeVideoBinding;
import com.welvanex.hangtime.plugins.youtube.interfaces.SelectYoutubeVideoCallback;
import com.welvanex.hangtime.plugins.youtube.models.YoutubePlaylist;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideo;
import com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class YoutubeProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "YoutubeProgramAdapter";

    /**
     * Source retention means the annotation only drives lint checks on view-type ints and does not
     * exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_VIDEO, TYPE_LOADING})
    private @interface VideoRecordType {
    }

    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_LOADING = 2;

    // Currently shown playlist
    private YoutubePlaylist mCurPlaylist;
    /**
     * Set only in the constructor, so the highlighted row stays fixed for this adapter's lifetime.
     */
    private String          mCurVideoId; // The video ID that is currently playing
    private SelectYoutubeVideoCallback mCallback;

    /**
     * Sets up our adapter that will handle RecyclerView.
     */
    public YoutubeProgramAdapter(YoutubePlaylist curPlaylist, String curVideoId,
                                 SelectYoutubeVideoCallback callback) {
        mCurPlaylist = curPlaylist;
        mCurVideoId = curVideoId;
        mCallback = callback;
    }


    /**
     * Only swaps the reference; no change notification is sent from here.
     */
    public void setYoutubePlaylist(YoutubePlaylist playlist) {
        mCurPlaylist = playlist;
    }

    /**
     * @return Currently showing playlist
     */
    public YoutubePlaylist getPlaylist() {
        return mCurPlaylist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if viewType matches neither constant, after the error is logged.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case TYPE_VIDEO:
                ListItemYoutubeVideoBinding dataBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.list_item_youtube_video, parent, false);
                holder = new YoutubeProgramAdapter.YoutubeProgramHolder(dataBinding, parent.getContext(),
                        mCallback);
                break;
            case TYPE_LOADING:
                View loadingView = layoutInflater.inflate(R.layout.list_item_progress_bar, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // progress view; onBindViewHolder binds nothing to it.
                holder = new RecyclerView.ViewHolder(loadingView) {};
                break;

            default:
                AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch(viewType) {
            case TYPE_VIDEO:
                // TYPE_VIDEO is returned only for positions below the list size, so this index is
                // in range.
                YoutubeVideo video = mCurPlaylist.getVideoList().get(position);
                ((YoutubeProgramAdapter.YoutubeProgramHolder)holder).bind(holder.itemView.getContext(), video,
                        video.getContentId().equals(mCurVideoId));
                break;
            case TYPE_LOADING:
                break;

            default:
                AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int videoTypeCount = mCurPlaylist.getVideoList().size();

        // With 3 videos and more pages, getItemCount is 4 and position 3 here is the loading row.
        if(position == videoTypeCount) {
            return TYPE_LOADING;
        }

        // Rest of elements are videos for now.
        return TYPE_VIDEO;
    }

    @Override
    public int getItemCount() {
        int itemCount = mCurPlaylist.getVideoList().size();
        // Must agree with getItemViewType: the extra row only exists while more pages remain.
        if(mCurPlaylist.hasMorePages()) {
            itemCount ++; // Extra loading row
        }

        return itemCount;
    }

    private class YoutubeProgramHolder extends RecyclerView.ViewHolder {
        ListItemYoutubeVideoBinding mDataBinding;


        public YoutubeProgramHolder(ListItemYoutubeVideoBinding dataBinding, Context context,
                                    SelectYoutubeVideoCallback callback) {
            super(dataBinding.getRoot());

            mDataBinding = dataBinding;

            // One view model per holder, created once and reused; each bind replaces its video and
            // playing flag.
            YoutubeVideoViewModel viewModel = new YoutubeVideoViewModel();
            viewModel.setContext(context);
            viewModel.setCallback(callback);
            mDataBinding.setViewModel(viewModel);
        }

        public void bind(Context context, YoutubeVideo video, boolean isPlaying) {
            mDataBinding.getViewModel().setVideo(video);
            mDataBinding.getViewModel().setPlaying(isPlaying);
            // Applies the binding changes now rather than on the next frame, so a recycled row
            // does not briefly show the previous video.
            mDataBinding.executePendingBindings();

            String thumbnailUrl = video.getThumbnailUrl();
            // A null URL is swapped for an empty string before Glide loads it; the placeholder
            // drawable covers the image until a load completes.
            if(thumbnailUrl == null) {
                thumbnailUrl = "";
            }

            GlideApp.with(context)
                    .load(thumbnailUrl)
                    .placeholder(context.getResources().getDrawable(R.drawable.guide_tile_default_background))
                    .transforms(new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mDataBinding.videoThumbnail);

            // Set on every bind because rows are recycled; without the else branch a reused row
            // would keep the selected background.
            if(isPlaying) {
                mDataBinding.videoThumbnail.setBackground(context.getResources()
                        .getDrawable(R.drawable.guide_tile_background_selected));
            } else {
                mDataBinding.videoThumbnail.setBackground(null);
            }
        }
    }
}
