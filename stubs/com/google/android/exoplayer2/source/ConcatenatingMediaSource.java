// Stand-in for ExoPlayer 2.17's ConcatenatingMediaSource: the windows of its sources, one after another.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

public final class ConcatenatingMediaSource extends BaseMediaSource {
    public final boolean isAtomic;
    private final MediaSource[] mSources;
    private final MediaItem mMediaItem = MediaItem.fromUri(Uri.EMPTY);

    public ConcatenatingMediaSource(boolean isAtomic, MediaSource... mediaSources) {
        this.isAtomic = isAtomic;
        mSources = mediaSources.clone();
    }

    @Override
    public MediaItem getMediaItem() {
        return mMediaItem;
    }

    @Override
    public Timeline getInitialTimeline() {
        final Timeline[] parts = new Timeline[mSources.length];
        for (int i = 0; i < parts.length; i++) {
            Timeline t = mSources[i].getInitialTimeline();
            // A source with no initial timeline adds no windows in this stub, whereas ExoPlayer
            // masks it with a one-window placeholder until it is prepared.
            parts[i] = t != null ? t : Timeline.EMPTY;
        }
        return new Timeline() {
            @Override
            public int getWindowCount() {
                int count = 0;
                for (Timeline t : parts) count += t.getWindowCount();
                return count;
            }

            @Override
            public Window getWindow(int windowIndex, Window window) {
                int index = windowIndex;
                for (Timeline t : parts) {
                    if (index < t.getWindowCount()) return t.getWindow(index, window);
                    index -= t.getWindowCount();
                }
                throw new IndexOutOfBoundsException(String.valueOf(windowIndex));
            }
        };
    }
}
