/*
 * Binds the player's controls layout: inflate builds the view tree from
 * R.layout.exo_player_control_view and passes it to bind, which looks up each required child by ID
 * and casts it to the declared field type. Lookups run in a fixed order inside a labelled block.
 * The first missing view jumps out of the block and is reported by resource name in a
 * NullPointerException, so a binding is either complete or not created at all. The instance only
 * holds final references to the found views, and the root is exposed twice, as getRoot and as
 * controlsRoot.
 */
package com.welvanex.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanex.sdk.R;
import com.welvanex.sdk.mediaplayer.ui.ExtendedTimeBar;
import com.welvanex.sdk.mediaplayer.ui.RippleBackground;

/**
 * Binding for the player control layout; the progress bar is bound as an {@link ExtendedTimeBar}.
 */
@SuppressWarnings("unused")
public final class ExoPlayerControlViewBinding implements ViewBinding {
    /**
     * The inflated root; bind casts it to ConstraintLayout, so the layout's top-level view must be
     * one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A child ConstraintLayout found by ID, distinct from the root, unlike controlsRoot.
     */
    @NonNull
    public final ConstraintLayout controlsConstraintBackground;

    /**
     * Not looked up: bind assigns the root view itself here, so controlsRoot and getRoot() return
     * the same object.
     */
    @NonNull
    public final ConstraintLayout controlsRoot;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final ImageButton exoFf;

    @NonNull
    public final ImageButton exoPause;

    @NonNull
    public final ImageButton exoPlay;

    @NonNull
    public final TextView exoPosition;

    /**
     * Declared as the project's ExtendedTimeBar, so the view with ID exo_progress in the layout
     * must be that class or a subclass; a plain time bar would fail the cast in bind.
     */
    @NonNull
    public final ExtendedTimeBar exoProgress;

    @NonNull
    public final ImageButton exoRewind;

    @NonNull
    public final ImageButton welvanexSdkBtnMute;

    /**
     * A TextView, unlike the other welvanexSdkBtn fields, which are ImageButtons; callers get only
     * TextView methods on it.
     */
    @NonNull
    public final TextView welvanexSdkBtnSettings;

    @NonNull
    public final ImageButton welvanexSdkBtnToggleFullscreen;

    @NonNull
    public final ImageButton welvanexSdkMultiviewBtn;

    @NonNull
    public final ConstraintLayout welvanexSdkMultiviewConstraintContainer;

    /**
     * Typed as the project's RippleBackground, so the same class requirement as exoProgress
     * applies in bind.
     */
    @NonNull
    public final RippleBackground welvanexSdkMultiviewRipple;

    @NonNull
    public final TextView welvanexSdkMultiviewTextview;

    @NonNull
    public final TextView leftSideLabel;

    @NonNull
    public final ConstraintLayout live;

    @NonNull
    public final ImageView liveIndicator;

    @NonNull
    public final TextView liveTxt;

    @NonNull
    public final LinearLayout progressContainer;

    @NonNull
    public final TextView qualitySelection;

    @NonNull
    public final TextView rightSideLabel;

    /**
     * Barriers are ConstraintLayout helpers, but they are bound like the visible views, so a
     * layout without settings_barrier or settings_live_barrier makes bind throw.
     */
    @NonNull
    public final Barrier settingsBarrier;

    @NonNull
    public final Barrier settingsLiveBarrier;

    /**
     * Looked up last in bind, so a layout lacking it fails only after every other lookup has
     * succeeded.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Only stores the references passed by bind, without checks; it is private, so instances come
     * only from bind, directly or through inflate.
     */
    private ExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout controlsConstraintBackground,
        @NonNull ConstraintLayout controlsRoot, @NonNull TextView exoDuration,
        @NonNull ImageButton exoFf, @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay,
        @NonNull TextView exoPosition, @NonNull ExtendedTimeBar exoProgress,
        @NonNull ImageButton exoRewind, @NonNull ImageButton welvanexSdkBtnMute,
        @NonNull TextView welvanexSdkBtnSettings, @NonNull ImageButton welvanexSdkBtnToggleFullscreen,
        @NonNull ImageButton welvanexSdkMultiviewBtn,
        @NonNull ConstraintLayout welvanexSdkMultiviewConstraintContainer,
        @NonNull RippleBackground welvanexSdkMultiviewRipple,
        @NonNull TextView welvanexSdkMultiviewTextview, @NonNull TextView leftSideLabel,
        @NonNull ConstraintLayout live, @NonNull ImageView liveIndicator,
        @NonNull TextView liveTxt, @NonNull LinearLayout progressContainer,
        @NonNull TextView qualitySelection, @NonNull TextView rightSideLabel,
        @NonNull Barrier settingsBarrier, @NonNull Barrier settingsLiveBarrier,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.controlsConstraintBackground = controlsConstraintBackground;
        this.controlsRoot = controlsRoot;
        this.exoDuration = exoDuration;
        this.exoFf = exoFf;
        this.exoPause = exoPause;
        this.exoPlay = exoPlay;
        this.exoPosition = exoPosition;
        this.exoProgress = exoProgress;
        this.exoRewind = exoRewind;
        this.welvanexSdkBtnMute = welvanexSdkBtnMute;
        this.welvanexSdkBtnSettings = welvanexSdkBtnSettings;
        this.welvanexSdkBtnToggleFullscreen = welvanexSdkBtnToggleFullscreen;
        this.welvanexSdkMultiviewBtn = welvanexSdkMultiviewBtn;
        this.welvanexSdkMultiviewConstraintContainer = welvanexSdkMultiviewConstraintContainer;
        this.welvanexSdkMultiviewRipple = welvanexSdkMultiviewRipple;
        this.welvanexSdkMultiviewTextview = welvanexSdkMultiviewTextview;
        this.leftSideLabel = leftSideLabel;
        this.live = live;
        this.liveIndicator = liveIndicator;
        this.liveTxt = liveTxt;
        this.progressContainer = progressContainer;
        this.qualitySelection = qualitySelection;
        this.rightSideLabel = rightSideLabel;
        this.settingsBarrier = settingsBarrier;
        this.settingsLiveBarrier = settingsLiveBarrier;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the same ConstraintLayout held in controlsRoot.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: passing parent still lets the inflater create layout
        // parameters for the root from it, and attaching is done separately below so that the root
        // view, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.exo_player_control_view, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree with the right IDs, for example one inflated elsewhere; it throws
     * ClassCastException if the root or a found view is not of the declared type.
     */
    @NonNull
    public static ExoPlayerControlViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it names the view that was
        // missing.
        int id;
        // Labelled block: a break leaves it and falls through to the error code after it, while a
        // full pass returns from inside, so the throw below runs only for a missing view.
        missingId: {
            // Each ID is assigned before its lookup, so the reported name is always the one that
            // failed; findChildViewById searches the root's children and their descendants.
            id = R.id.controls_constraint_background;
            ConstraintLayout controlsConstraintBackground = ViewBindings.findChildViewById(rootView, id);
            if (controlsConstraintBackground == null) {
                break missingId;
            }

            // Taken from the root by cast instead of by ID, since findChildViewById only searches
            // below the root; the cast requires the root to be a ConstraintLayout.
            ConstraintLayout controlsRoot = (ConstraintLayout) rootView;

            id = R.id.exo_duration;
            TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
            if (exoDuration == null) {
                break missingId;
            }

            id = R.id.exo_ff;
            ImageButton exoFf = ViewBindings.findChildViewById(rootView, id);
            if (exoFf == null) {
                break missingId;
            }

            id = R.id.exo_pause;
            ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
            if (exoPause == null) {
                break missingId;
            }

            id = R.id.exo_play;
            ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
            if (exoPlay == null) {
                break missingId;
            }

            id = R.id.exo_position;
            TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
            if (exoPosition == null) {
                break missingId;
            }

            id = R.id.exo_progress;
            // findChildViewById is generic, so the cast to ExtendedTimeBar happens at this
            // assignment; a view of another class with this ID throws ClassCastException rather
            // than breaking out with the missing-ID error.
            ExtendedTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            id = R.id.exo_rewind;
            ImageButton exoRewind = ViewBindings.findChildViewById(rootView, id);
            if (exoRewind == null) {
                break missingId;
            }

            id = R.id.welvanex_sdk_btn_mute;
            ImageButton welvanexSdkBtnMute = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkBtnMute == null) {
                break missingId;
            }

            id = R.id.welvanex_sdk_btn_settings;
            TextView welvanexSdkBtnSettings = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkBtnSettings == null) {
                break missingId;
            }

            id = R.id.welvanex_sdk_btn_toggle_fullscreen;
            ImageButton welvanexSdkBtnToggleFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkBtnToggleFullscreen == null) {
                break missingId;
            }

            id = R.id.welvanex_sdk_multiview_btn;
            ImageButton welvanexSdkMultiviewBtn = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkMultiviewBtn == null) {
                break missingId;
            }

            id = R.id.welvanex_sdk_multiview_constraint_container;
            // Like every lookup here, a nested ConstraintLayout is found anywhere below the root,
            // not only among its direct children.
            ConstraintLayout welvanexSdkMultiviewConstraintContainer = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkMultiviewConstraintContainer == null) {
                break missingId;
            }

            id = R.id.welvanex_sdk_multiview_ripple;
            RippleBackground welvanexSdkMultiviewRipple = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkMultiviewRipple == null) {
                break missingId;
            }

            id = R.id.welvanex_sdk_multiview_textview;
            TextView welvanexSdkMultiviewTextview = ViewBindings.findChildViewById(rootView, id);
            if (welvanexSdkMultiviewTextview == null) {
                break missingId;
            }

            id = R.id.left_side_label;
            TextView leftSideLabel = ViewBindings.findChildViewById(rootView, id);
            if (leftSideLabel == null) {
                break missingId;
            }

            id = R.id.live;
            ConstraintLayout live = ViewBindings.findChildViewById(rootView, id);
            if (live == null) {
                break missingId;
            }

            id = R.id.live_indicator;
            ImageView liveIndicator = ViewBindings.findChildViewById(rootView, id);
            if (liveIndicator == null) {
                break missingId;
            }

            id = R.id.live_txt;
            TextView liveTxt = ViewBindings.findChildViewById(rootView, id);
            if (liveTxt == null) {
                break missingId;
            }

            id = R.id.progress_container;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.quality_selection;
            TextView qualitySelection = ViewBindings.findChildViewById(rootView, id);
            if (qualitySelection == null) {
                break missingId;
            }

            id = R.id.right_side_label;
            TextView rightSideLabel = ViewBindings.findChildViewById(rootView, id);
            if (rightSideLabel == null) {
                break missingId;
            }

            id = R.id.settings_barrier;
            Barrier settingsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (settingsBarrier == null) {
                break missingId;
            }

            id = R.id.settings_live_barrier;
            Barrier settingsLiveBarrier = ViewBindings.findChildViewById(rootView, id);
            if (settingsLiveBarrier == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Passes rootView cast to ConstraintLayout as the root and again, through the earlier
            // cast, as controlsRoot; the argument order must match the constructor's parameter
            // order exactly, since many parameters share a type and a swap would still compile.
            return new ExoPlayerControlViewBinding((ConstraintLayout) rootView,
                controlsConstraintBackground, controlsRoot, exoDuration, exoFf, exoPause, exoPlay,
                exoPosition, exoProgress, exoRewind, welvanexSdkBtnMute, welvanexSdkBtnSettings,
                welvanexSdkBtnToggleFullscreen, welvanexSdkMultiviewBtn,
                welvanexSdkMultiviewConstraintContainer, welvanexSdkMultiviewRipple,
                welvanexSdkMultiviewTextview, leftSideLabel, live, liveIndicator, liveTxt,
                progressContainer, qualitySelection, rightSideLabel, settingsBarrier,
                settingsLiveBarrier, tvTitle);
        }
        // getResourceName turns the stored ID into a full name of the form package:id/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is the error type for a missing view; callers never get a partial
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
