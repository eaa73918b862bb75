/*
 * Declares the binding type for the view_item_emote layout: one public handle to the root
 * RelativeLayout, the EmoteViewModel slot, and static inflate and bind factories. The factories
 * all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_item_emote, which build the concrete subclass. setViewModel is left to that
 * subclass, which also registers the model for change callbacks.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.EmoteViewModel;

public abstract class ViewItemEmoteBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout userItemContainer;
    /**
     * Holds the last model passed to setViewModel. getViewModel returns it, and the subclass reads
     * it during rebinds.
     */
    @Bindable
    protected EmoteViewModel mViewModel;

    protected ViewItemEmoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout userItemContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userItemContainer = userItemContainer;
    }

    public abstract void setViewModel(@Nullable EmoteViewModel viewModel);

    @Nullable
    public EmoteViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need only the inflater, parent and attach
        // flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ViewItemEmoteBinding>inflateInternal(inflater, R.layout.view_item_emote, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemEmoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return ViewDataBinding.<ViewItemEmoteBinding>inflateInternal(inflater, R.layout.view_item_emote, null, false, component);
    }
    @NonNull
    public static ViewItemEmoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemEmoteBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from view_item_emote, because the result is cast to this
        // type.
        return (ViewItemEmoteBinding)bind(component, view, R.layout.view_item_emote);
    }
}
