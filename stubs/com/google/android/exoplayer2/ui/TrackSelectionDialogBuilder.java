// Stand-in for ExoPlayer 2.17's TrackSelectionDialogBuilder: a single-choice dialog of "Auto" and the tracks
// mapped to one renderer. OK reports an empty override list for Auto, else one SelectionOverride.
package com.google.android.exoplayer2.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import java.util.ArrayList;
import java.util.List;

public final class TrackSelectionDialogBuilder {
    public interface DialogCallback {
        void onTracksSelected(boolean isDisabled, List<SelectionOverride> overrides);
    }

    private final Context mContext;
    private final CharSequence mTitle;
    private final MappedTrackInfo mMappedTrackInfo;
    private final int mRendererIndex;
    private final DialogCallback mCallback;
    @Nullable private SelectionOverride mOverride;

    public TrackSelectionDialogBuilder(Context context, CharSequence title, MappedTrackInfo mappedTrackInfo,
            int rendererIndex, DialogCallback callback) {
        mContext = context;
        mTitle = title;
        mMappedTrackInfo = mappedTrackInfo;
        mRendererIndex = rendererIndex;
        mCallback = callback;
    }

    public TrackSelectionDialogBuilder setOverride(@Nullable SelectionOverride override) {
        mOverride = override;
        return this;
    }

    public Dialog build() {
        TrackGroupArray groups = mMappedTrackInfo.getTrackGroups(mRendererIndex);
        TrackNameProvider names = new DefaultTrackNameProvider(mContext.getResources());
        List<CharSequence> items = new ArrayList<>();
        List<SelectionOverride> choices = new ArrayList<>();
        items.add("Auto");
        choices.add(null);
        int checked = 0;
        for (int g = 0; g < groups.length; g++) {
            for (int t = 0; t < groups.get(g).length; t++) {
                items.add(names.getTrackName(groups.get(g).getFormat(t)));
                choices.add(new SelectionOverride(g, t));
                if (mOverride != null && mOverride.groupIndex == g && mOverride.containsTrack(t)) checked = choices.size() - 1;
            }
        }
        int[] choice = {checked};
        // A single-choice list of whole tracks, whereas ExoPlayer's dialog uses a track selection
        // view that can tick several tracks of one group where adaptive selection is allowed.
        return new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(items.toArray(new CharSequence[0]), checked, (dialog, which) -> choice[0] = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<SelectionOverride> overrides = new ArrayList<>();
                    if (choices.get(choice[0]) != null) overrides.add(choices.get(choice[0]));
                    // isDisabled is always false here, because the dialog offers no choice that
                    // disables the renderer.
                    mCallback.onTracksSelected(false, overrides);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
