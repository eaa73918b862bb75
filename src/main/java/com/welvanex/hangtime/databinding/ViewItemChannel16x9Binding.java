/*
 * Declares the view fields and the view model slot for the 16:9 channel item layout, and offers
 * static factories that inflate or bind that layout. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.view_item_channel_16x9, using
 * DataBindingUtil's default component when none is given. The concrete subclass supplies
 * setViewModel and the code that writes values into the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.ChannelViewModel;

public abstract class ViewItemChannel16x9Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout channelItemContainer;
    @NonNull
    public final PercentRelativeLayout friendActivityItemContainer;
    @NonNull
    public final com.makeramen.roundedimageview.RoundedImageView friendActivityItemThumbnail;
    @NonNull
    public final RecyclerView friendsRecyclerView;
    @NonNull
    public final TextView videoItemTitle;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel, which gives null until
     * a model is set.
     */
    @Bindable
    protected ChannelViewModel mViewModel;

    /**
     * The subclass passes views it has already found in the inflated layout, plus the number of
     * observed fields it uses.
     */
    protected ViewItemChannel16x9Binding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout channelItemContainer
        , PercentRelativeLayout friendActivityItemContainer
        , com.makeramen.roundedimageview.RoundedImageView friendActivityItemThumbnail
        , RecyclerView friendsRecyclerView
        , TextView videoItemTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.channelItemContainer = channelItemContainer;
        this.friendActivityItemContainer = friendActivityItemContainer;
        this.friendActivityItemThumbnail = friendActivityItemThumbnail;
        this.friendsRecyclerView = friendsRecyclerView;
        this.videoItemTitle = videoItemTitle;
    }
    public abstract void setViewModel(@Nullable ChannelViewModel viewModel);
    @Nullable
    public ChannelViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewItemChannel16x9Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_channel_16x9, null, false, component);
    }
    @NonNull
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemChannel16x9Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewItemChannel16x9Binding)ViewDataBinding.inflateInternal(inflater, R.layout.view_item_channel_16x9, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemChannel16x9Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewItemChannel16x9Binding bind(@NonNull View view, @Nullable Object component) {
        return (ViewItemChannel16x9Binding)bind(component, view, R.layout.view_item_channel_16x9);
    }
}
