// Stand-in for ExoPlayer 2.17's DefaultTrackSelector: keeps the selection parameters (preferred languages,
// disabled text selection flags, per-renderer overrides) that the sdk reads and writes.
package com.google.android.exoplayer2.trackselection;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DefaultTrackSelector extends MappingTrackSelector {
    public final ExoTrackSelection.Factory trackSelectionFactory;
    private Parameters mParameters = new ParametersBuilder().build();

    /**
     * The context is ignored here; ExoPlayer derives default parameters, such as caption language,
     * from it.
     */
    public DefaultTrackSelector(Context context, ExoTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }

    public Parameters getParameters() {
        return mParameters;
    }

    public void setParameters(Parameters parameters) {
        // Only stores the parameters here; ExoPlayer also starts a new track selection when they
        // change.
        mParameters = parameters;
    }

    public ParametersBuilder buildUponParameters() {
        return mParameters.buildUpon();
    }

    /**
     * No equals here, so two parameter sets compare by identity; ExoPlayer's compare by content.
     */
    public static final class Parameters {
        @Nullable public final String preferredAudioLanguage;
        @Nullable public final String preferredTextLanguage;
        public final int disabledTextTrackSelectionFlags;
        final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides;
        final Set<Integer> disabledRenderers;

        Parameters(ParametersBuilder b) {
            preferredAudioLanguage = b.mPreferredAudioLanguage;
            preferredTextLanguage = b.mPreferredTextLanguage;
            disabledTextTrackSelectionFlags = b.mDisabledTextTrackSelectionFlags;
            Map<Integer, Map<TrackGroupArray, SelectionOverride>> overrides = new HashMap<>();
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> e : b.mSelectionOverrides.entrySet()) {
                overrides.put(e.getKey(), Collections.unmodifiableMap(new HashMap<>(e.getValue())));
            }
            selectionOverrides = Collections.unmodifiableMap(overrides);
            disabledRenderers = Collections.unmodifiableSet(new HashSet<>(b.mDisabledRenderers));
        }

        public ParametersBuilder buildUpon() {
            return new ParametersBuilder(this);
        }

        public boolean getRendererDisabled(int rendererIndex) {
            return disabledRenderers.contains(rendererIndex);
        }

        @Nullable
        public SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
            Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
            return overrides != null ? overrides.get(groups) : null;
        }
    }

    public static final class ParametersBuilder {
        @Nullable private String mPreferredAudioLanguage;
        @Nullable private String mPreferredTextLanguage;
        private int mDisabledTextTrackSelectionFlags;
        private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> mSelectionOverrides = new HashMap<>();
        private final Set<Integer> mDisabledRenderers = new HashSet<>();

        ParametersBuilder() {}

        ParametersBuilder(Parameters p) {
            mPreferredAudioLanguage = p.preferredAudioLanguage;
            mPreferredTextLanguage = p.preferredTextLanguage;
            mDisabledTextTrackSelectionFlags = p.disabledTextTrackSelectionFlags;
            for (Map.Entry<Integer, Map<TrackGroupArray, SelectionOverride>> e : p.selectionOverrides.entrySet()) {
                mSelectionOverrides.put(e.getKey(), new HashMap<>(e.getValue()));
            }
            mDisabledRenderers.addAll(p.disabledRenderers);
        }

        public ParametersBuilder setPreferredAudioLanguage(@Nullable String language) {
            mPreferredAudioLanguage = language;
            return this;
        }

        public ParametersBuilder setPreferredTextLanguage(@Nullable String language) {
            mPreferredTextLanguage = language;
            return this;
        }

        public ParametersBuilder setDisabledTextTrackSelectionFlags(int flags) {
            mDisabledTextTrackSelectionFlags = flags;
            return this;
        }

        public ParametersBuilder setRendererDisabled(int rendererIndex, boolean disabled) {
            if (disabled) mDisabledRenderers.add(rendererIndex);
            else mDisabledRenderers.remove(rendererIndex);
            return this;
        }

        /** A null override means the renderer plays no track of {@code groups}. */
        public ParametersBuilder setSelectionOverride(int rendererIndex, TrackGroupArray groups,
                @Nullable SelectionOverride override) {
            Map<TrackGroupArray, SelectionOverride> overrides = mSelectionOverrides.get(rendererIndex);
            if (overrides == null) mSelectionOverrides.put(rendererIndex, overrides = new HashMap<>());
            overrides.put(groups, override);
            return this;
        }

        public ParametersBuilder clearSelectionOverrides(int rendererIndex) {
            mSelectionOverrides.remove(rendererIndex);
            return this;
        }

        public Parameters build() {
            return new Parameters(this);
        }
    }

    public static final class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;
        public final int length;

        public SelectionOverride(int groupIndex, int... tracks) {
            this.groupIndex = groupIndex;
            // Tracks keep their given order here; ExoPlayer sorts them, so overrides listing the
            // same tracks in another order are equal there but not here.
            this.tracks = tracks.clone();
            this.length = tracks.length;
        }

        public boolean containsTrack(int track) {
            for (int t : tracks) if (t == track) return true;
            return false;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            return o instanceof SelectionOverride && groupIndex == ((SelectionOverride) o).groupIndex
                    && Arrays.equals(tracks, ((SelectionOverride) o).tracks);
        }

        @Override
        public int hashCode() {
            return 31 * groupIndex + Arrays.hashCode(tracks);
        }

        @Override
        public String toString() {
            return "SelectionOverride(group=" + groupIndex + ", tracks=" + Arrays.toString(tracks) + ")";
        }
    }
}
