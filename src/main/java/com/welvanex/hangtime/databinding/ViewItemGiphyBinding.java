/*
 * Declares the binding type for view_item_giphy: handles to the GIF ImageView, its
 * ConstraintLayout root and the caption TextView, plus the GiphyTossViewModel slot. The static
 * inflate and bind factories all lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.view_item_giphy. Those calls create the concrete subclass, which fills these
 * fields and pushes the model's preview URL and meme text into the views.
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
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel;

public abstract class ViewItemGiphyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView giphy;
    @NonNull
    public final ConstraintLayout giphyMessageContainer;
    @NonNull
    public final TextView memeText;
    /**
     * Set by the subclass's setViewModel, then read back by getViewModel and during each rebind.
     */
    @Bindable
    protected GiphyTossViewModel mViewModel;

    /**
     * The arguments follow the slots the subclass maps: giphy comes from slot 1, the container
     * from slot 0 and memeText from slot 2.
     */
    protected ViewItemGiphyBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView giphy, ConstraintLayout giphyMessageContainer, TextView memeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giphy = giphy;
        this.giphyMessageContainer = giphyMessageContainer;
        this.memeText = memeText;
    }

    public abstract void setViewModel(@Nullable GiphyTossViewModel viewModel);

    @Nullable
    public GiphyTossViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ViewItemGiphyBinding>inflateInternal(inflater, R.layout.view_item_giphy, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemGiphyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewItemGiphyBinding>inflateInternal(inflater, R.layout.view_item_giphy, null, false, component);
    }
    @NonNull
    public static ViewItemGiphyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemGiphyBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from view_item_giphy, because the result is cast to this
        // type.
        return (ViewItemGiphyBinding)bind(component, view, R.layout.view_item_giphy);
    }
}
