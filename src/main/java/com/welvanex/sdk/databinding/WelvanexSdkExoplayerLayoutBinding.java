/*
 * Binds welvanex_sdk_exoplayer_layout: inflate builds the view tree, and bind looks up the
 * progress indicator, the player view, an optional touch root and the slate text view by ID. A
 * missing required view stops the lookups and raises a NullPointerException naming its ID, while
 * the optional one is simply stored as null.
 */
package com.welvanex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanex.sdk.R;
import com.welvanex.sdk.mediaplayer.ui.WelvanexPlayerView;

/**
 * Binding for welvanex_sdk_exoplayer_layout, with three required views and one optional view,
 * welvanexSdkPipTouchRoot.
 */
@SuppressWarnings("unused")
public final class WelvanexSdkExoplayerLayoutBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar indicator;

    @NonNull
    public final WelvanexPlayerView welvanexExoPlayerView;

    /**
     * May be null on a bound instance; callers must check it before use, unlike the other fields.
     */
    @Nullable
    public final ConstraintLayout welvanexSdkPipTouchRoot;

    @NonNull
    public final AppCompatTextView videoSlate;

    private WelvanexSdkExoplayerLayoutBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull ProgressBar indicator,
                                           @NonNull WelvanexPlayerView welvanexExoPlayerView,
                                           @Nullable ConstraintLayout welvanexSdkPipTouchRoot,
                                           @NonNull AppCompatTextView videoSlate) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.welvanexExoPlayerView = welvanexExoPlayerView;
        this.welvanexSdkPipTouchRoot = welvanexSdkPipTouchRoot;
        this.videoSlate = videoSlate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelvanexSdkExoplayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelvanexSdkExoplayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout's own root, which
        // bind needs; any attaching happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(R.layout.welvanex_sdk_exoplayer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelvanexSdkExoplayerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.indicator;
            ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.welvanex_exo_player_view;
            WelvanexPlayerView welvanexExoPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (welvanexExoPlayerView == null) {
                break missingId;
            }

            // Optional view: not present in every layout variant
            ConstraintLayout welvanexSdkPipTouchRoot = ViewBindings.findChildViewById(rootView, R.id.welvanex_sdk_pip_touch_root);

            // id is set again only here, so the optional lookup above never changes which ID the
            // error below reports.
            id = R.id.video_slate;
            AppCompatTextView videoSlate = ViewBindings.findChildViewById(rootView, id);
            if (videoSlate == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout, so a layout with a different top-level view
            // fails here with ClassCastException even when all children were found.
            return new WelvanexSdkExoplayerLayoutBinding((ConstraintLayout) rootView,
                    indicator, welvanexExoPlayerView, welvanexSdkPipTouchRoot, videoSlate);
        }
        // Reached only through a break; id then holds the required view that was missing, here
        // indicator, welvanex_exo_player_view or video_slate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
