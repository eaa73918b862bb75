/*
 * RecyclerView adapter that shows each video of a PlaylistVideos as a plain TextView with its
 * title, or with its id when the snippet is missing. Binding drives paging. When the last row is
 * bound and the list has a next-page token that was not already requested, the listener gets
 * onLastItem for that token. Because of this, rebinding the last row while a page loads does not
 * request the page twice.
 */
package com.welvanex.hangtime.ytplayer.playlist;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.ytplayer.fragment.YouTubePlaylistFragment;
import com.welvanex.hangtime.ytplayer.playlist.model.PlaylistVideos;

/**
 * One card (the video's title) per video of a PlaylistVideos; binding the last card asks the
 * listener for the next page, once per page token.
 */
public class PlaylistCardAdapter extends RecyclerView.Adapter<PlaylistCardAdapter.CardViewHolder> {
    private final PlaylistVideos mPlaylistVideos;
    private final YouTubePlaylistFragment.LastItemReachedListener mListener;
    /**
     * Holds the token last passed to the listener; it stays null until the first request.
     */
    private String mRequestedPageToken;

    public PlaylistCardAdapter(PlaylistVideos playlistVideos, YouTubePlaylistFragment.LastItemReachedListener listener) {
        mPlaylistVideos = playlistVideos;
        mListener = listener;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView titleView = new TextView(parent.getContext());
        titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardViewHolder(titleView);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        Video video = mPlaylistVideos.get(position);
        holder.mTitleView.setText(video.getSnippet() != null ? video.getSnippet().getTitle() : video.getId());

        String nextPageToken = mPlaylistVideos.getNextPageToken();
        // Example: with 10 videos and token "B", binding position 9 calls onLastItem(9, "B") and
        // stores "B". Rebinding position 9 before the page arrives finds "B" already stored and
        // does nothing. An empty or null token means there is no further page.
        if (position == mPlaylistVideos.size() - 1 && !TextUtils.isEmpty(nextPageToken)
                && !nextPageToken.equals(mRequestedPageToken)) {
            mRequestedPageToken = nextPageToken;
            mListener.onLastItem(position, nextPageToken);
        }
    }

    @Override
    public int getItemCount() {
        return mPlaylistVideos.size();
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        final TextView mTitleView;

        CardViewHolder(TextView titleView) {
            super(titleView);
            mTitleView = titleView;
        }
    }
}
