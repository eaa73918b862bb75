// Stand-in for ExoPlayer 2.17's MappingTrackSelector: maps the source's track groups to renderers in the
// default order (0 video, 1 audio, 2 text, 3 anything else) and keeps that mapping.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;

import java.util.ArrayList;
import java.util.List;

public abstract class MappingTrackSelector extends TrackSelector {
    private static final int RENDERER_COUNT = 4;

    @Nullable private MappedTrackInfo mCurrentMappedTrackInfo;

    /** Null until the player has prepared a source. */
    @Nullable
    public final MappedTrackInfo getCurrentMappedTrackInfo() {
        return mCurrentMappedTrackInfo;
    }

    @Override
    public TrackSelectionArray selectTracks(TrackGroupArray trackGroups) {
        List<List<TrackGroup>> byRenderer = new ArrayList<>();
        for (int r = 0; r < RENDERER_COUNT; r++) byRenderer.add(new ArrayList<>());
        for (int i = 0; i < trackGroups.length; i++) {
            TrackGroup group = trackGroups.get(i);
            String mime = group.length > 0 ? group.getFormat(0).sampleMimeType : null;
            // A group goes to a renderer by its first format's MIME type, whereas ExoPlayer's
            // selector asks each renderer's capabilities which groups it supports.
            int renderer = MimeTypes.isVideo(mime) ? 0 : MimeTypes.isAudio(mime) ? 1
                    : mime != null && (mime.startsWith("text/") || mime.startsWith("application/")) ? 2 : 3;
            byRenderer.get(renderer).add(group);
        }
        TrackGroupArray[] rendererTrackGroups = new TrackGroupArray[RENDERER_COUNT];
        for (int r = 0; r < RENDERER_COUNT; r++) {
            rendererTrackGroups[r] = new TrackGroupArray(byRenderer.get(r).toArray(new TrackGroup[0]));
        }
        mCurrentMappedTrackInfo = new MappedTrackInfo(rendererTrackGroups);
        // No track is ever selected here, unlike ExoPlayer, which returns the chosen selections.
        return new TrackSelectionArray();
    }

    public static final class MappedTrackInfo {
        private final TrackGroupArray[] mRendererTrackGroups;

        MappedTrackInfo(TrackGroupArray[] rendererTrackGroups) {
            mRendererTrackGroups = rendererTrackGroups;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return mRendererTrackGroups[rendererIndex];
        }
    }
}
