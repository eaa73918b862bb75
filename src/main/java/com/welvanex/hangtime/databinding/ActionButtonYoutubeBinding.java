/*
 * Gives typed access to the YouTube action button layout, exposing its image and prefix text view
 * as final public fields. Each inflate overload resolves to ViewDataBinding.inflateInternal with
 * R.layout.action_button_youtube, and each bind overload resolves to ViewDataBinding.bind with the
 * same layout. When no component is given, the default from DataBindingUtil is used. Instances
 * come from these factories, and the concrete subclass provides the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonYoutubeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView buttonImage;
    @NonNull
    public final android.widget.TextView buttonPrefix;
    /**
     * The views are located by the subclass before this runs; the local field count goes straight
     * to ViewDataBinding.
     */
    protected ActionButtonYoutubeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView buttonImage
        , android.widget.TextView buttonPrefix
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonImage = buttonImage;
        this.buttonPrefix = buttonPrefix;
    }

    /**
     * If attachToRoot is false, root only shapes the layout parameters and the caller must add the
     * view itself.
     */
    @NonNull
    public static ActionButtonYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActionButtonYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActionButtonYoutubeBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.action_button_youtube, root, attachToRoot, component);
    }
    @NonNull
    public static ActionButtonYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, so the view is created detached.
     */
    @NonNull
    @Deprecated
    public static ActionButtonYoutubeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActionButtonYoutubeBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.action_button_youtube, null, false, component);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    @NonNull
    public static ActionButtonYoutubeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast requires that the view come from the action_button_youtube layout.
     */
    @NonNull
    @Deprecated
    public static ActionButtonYoutubeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActionButtonYoutubeBinding)bind(component, view, com.welvanex.hangtime.R.layout.action_button_youtube);
    }
}
