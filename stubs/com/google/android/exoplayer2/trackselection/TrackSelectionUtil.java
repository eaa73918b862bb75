// Stand-in for ExoPlayer 2.17's TrackSelectionUtil: applies a dialog's choice to the selector parameters.
package com.google.android.exoplayer2.trackselection;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.ParametersBuilder;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;

public final class TrackSelectionUtil {
    private TrackSelectionUtil() {}

    /**
     * Returns {@code parameters} with renderer {@code rendererIndex} disabled or not, and with its override
     * for {@code trackGroupArray} replaced by {@code override} (a null override clears it: adaptive choice).
     */
    public static Parameters updateParametersWithOverride(Parameters parameters, int rendererIndex,
            TrackGroupArray trackGroupArray, boolean isDisabled, @Nullable SelectionOverride override) {
        ParametersBuilder builder = parameters.buildUpon()
                .clearSelectionOverrides(rendererIndex)
                .setRendererDisabled(rendererIndex, isDisabled);
        if (override != null) builder.setSelectionOverride(rendererIndex, trackGroupArray, override);
        return builder.build();
    }
}
