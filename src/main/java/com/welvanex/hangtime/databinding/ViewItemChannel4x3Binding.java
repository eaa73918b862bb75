/*
 * Declares the typed view handles and the viewModel slot for the view_item_channel_4x3 layout,
 * plus static factories that inflate that layout or attach to a view already inflated from it.
 * Every factory path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_item_channel_4x3, which build the concrete subclass. The constructor only stores
 * the five view references that subclass passes in. Callers then hand a ChannelViewModel to
 * setViewModel, whose subclass implementation pushes the model's values into these views on the
 * next rebind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.ChannelViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ViewItemChannel4x3Binding extends ViewDataBinding {
    @NonNull
    public final LinearLayout channelItemContainer;
    @NonNull
    public final PercentRelativeLayout friendActivityItemContainer;
    @NonNull
    public final RoundedImageView friendActivityItemThumbnail;
    @NonNull
    public final RecyclerView friendsRecyclerView;
    @NonNull
    public final TextView videoItemTitle;
    /**
     * Holds the last model given to setViewModel, so it is null until the first set. The subclass
     * reads it during each rebind, and getViewModel returns it unchanged.
     */
    @Bindable
    protected ChannelViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable slots to track. The subclass
     * passes 0 here, so nothing inside the model is watched.
     */
    protected ViewItemChannel4x3Binding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout channelItemContainer, PercentRelativeLayout friendActivityItemContainer,
            RoundedImageView friendActivityItemThumbnail, RecyclerView friendsRecyclerView,
            TextView videoItemTitle) {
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
    public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the app-wide default binding component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ViewItemChannel4x3Binding>inflateInternal(inflater, R.layout.view_item_channel_4x3, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemChannel4x3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root and attachToRoot false return a detached root view, which the caller must
        // add to a parent itself.
        return ViewDataBinding.<ViewItemChannel4x3Binding>inflateInternal(inflater, R.layout.view_item_channel_4x3, null, false, component);
    }
    @NonNull
    public static ViewItemChannel4x3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemChannel4x3Binding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding for this layout id. The cast holds only if view was
        // inflated from view_item_channel_4x3.
        return (ViewItemChannel4x3Binding)bind(component, view, R.layout.view_item_channel_4x3);
    }
}
