/*
 * Declares the typed view handle for the YouTube video list row layout. It holds six final view
 * fields set once by the constructor, a nullable view model slot whose setter is left to a
 * subclass, and static factories that inflate or bind that layout. Every factory ends in the
 * ViewDataBinding helpers with R.layout.list_item_youtube_video, so the object returned is
 * whatever subclass those helpers build for that layout. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel;

public abstract class ListItemYoutubeVideoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout userItemContainer;

    @NonNull
    public final TextView videoChannel;

    @NonNull
    public final TextView videoDuration;

    @NonNull
    public final TextView videoStats;

    @NonNull
    public final ImageView videoThumbnail;

    @NonNull
    public final TextView videoTitle;

    /**
     * Current row model. It is only assigned through the subclass's setViewModel, and getViewModel
     * returns it as is, which is null until a model is set.
     */
    @Bindable
    protected YoutubeVideoViewModel mViewModel;

    /**
     * The local field count goes straight to ViewDataBinding. The view references are final, so
     * they never change after construction.
     */
    protected ListItemYoutubeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout userItemContainer, TextView videoChannel, TextView videoDuration, TextView videoStats, ImageView videoThumbnail, TextView videoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userItemContainer = userItemContainer;
        this.videoChannel = videoChannel;
        this.videoDuration = videoDuration;
        this.videoStats = videoStats;
        this.videoThumbnail = videoThumbnail;
        this.videoTitle = videoTitle;
    }

    /**
     * Implementations store the model and schedule a rebind so the row's texts follow it.
     */
    public abstract void setViewModel(@Nullable YoutubeVideoViewModel viewModel);

    @Nullable
    public YoutubeVideoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return ViewDataBinding.<ListItemYoutubeVideoBinding>inflateInternal(inflater, R.layout.list_item_youtube_video, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout attributes on the row's root are not resolved against
        // any container.
        return ViewDataBinding.<ListItemYoutubeVideoBinding>inflateInternal(inflater, R.layout.list_item_youtube_video, null, false, component);
    }

    public static ListItemYoutubeVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemYoutubeVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from list_item_youtube_video; the cast assumes that
        // layout.
        return (ListItemYoutubeVideoBinding)bind(component, view, R.layout.list_item_youtube_video);
    }
}
