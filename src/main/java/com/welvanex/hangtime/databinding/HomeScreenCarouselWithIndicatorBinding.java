/*
 * Declares the views of a layout with a RecyclerView carousel and a TabLayout indicator, and
 * offers static factories that inflate that layout or bind an existing view to it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with
 * R.layout.home_screen_carousel_with_indicator, and each bind overload ends in the library's bind
 * helper with the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HomeScreenCarouselWithIndicatorBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView carouselView;

    @NonNull
    public final com.google.android.material.tabs.TabLayout indicator;

    protected HomeScreenCarouselWithIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView carouselView
        , com.google.android.material.tabs.TabLayout indicator
    ) {
        // The local field count goes to ViewDataBinding, which sizes its observer slots from it;
        // subclasses pass how many fields they observe.
        super(_bindingComponent, _root, _localFieldCount);
        this.carouselView = carouselView;
        this.indicator = indicator;
    }

    /**
     * Inflates into the given parent; when attachToRoot is false the parent only supplies layout
     * parameters and the returned root is not added to it.
     */
    @NonNull
    public static HomeScreenCarouselWithIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeScreenCarouselWithIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeScreenCarouselWithIndicatorBinding)ViewDataBinding.inflateInternal(inflater, com.welvanex.hangtime.R.layout.home_screen_carousel_with_indicator, root, attachToRoot, component);
    }
    /**
     * With no parent, the root's layout parameters from the layout file are not applied and the
     * view is not attached anywhere.
     */
    @NonNull
    public static HomeScreenCarouselWithIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeScreenCarouselWithIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomeScreenCarouselWithIndicatorBinding)ViewDataBinding.inflateInternal(inflater, com.welvanex.hangtime.R.layout.home_screen_carousel_with_indicator, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static HomeScreenCarouselWithIndicatorBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the library which binding class to create for the given view.
     */
    @NonNull
    @Deprecated
    public static HomeScreenCarouselWithIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeScreenCarouselWithIndicatorBinding)bind(component, view, com.welvanex.hangtime.R.layout.home_screen_carousel_with_indicator);
    }
}
