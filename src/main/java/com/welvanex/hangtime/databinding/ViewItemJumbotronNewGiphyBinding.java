/*
 * Declares the six views of the view_item_jumbotron_new_giphy layout and a GiphyJumbotronViewModel
 * slot, and leaves the binding logic to a subclass through the abstract setViewModel. The static
 * inflate and bind methods create instances. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which call into
 * ViewDataBinding with this layout resource. Callers keep the returned binding and set its model
 * to fill the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;

/**
 * Each view field is assigned once in the constructor from the view the subclass passes in, and is
 * then read directly by callers.
 */
public abstract class ViewItemJumbotronNewGiphyBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView authorAvatar;
    @NonNull
    public final android.widget.TextView authorName;
    @NonNull
    public final android.widget.ImageView giphy;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout giphyMessageContainer;
    @NonNull
    public final android.widget.TextView jumbotronTossBy;
    @NonNull
    public final android.widget.TextView memeText;
    /**
     * Holds the current model. The subclass's setViewModel writes it and getViewModel reads it
     * back, returning null until a model is set.
     */
    @Bindable
    protected GiphyJumbotronViewModel mViewModel;

    protected ViewItemJumbotronNewGiphyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView authorAvatar
        , android.widget.TextView authorName
        , android.widget.ImageView giphy
        , androidx.constraintlayout.widget.ConstraintLayout giphyMessageContainer
        , android.widget.TextView jumbotronTossBy
        , android.widget.TextView memeText
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.giphy = giphy;
        this.giphyMessageContainer = giphyMessageContainer;
        this.jumbotronTossBy = jumbotronTossBy;
        this.memeText = memeText;
    }
    public abstract void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel viewModel);
    @Nullable
    public com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<ViewItemJumbotronNewGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_new_giphy, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemJumbotronNewGiphyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return ViewDataBinding.<ViewItemJumbotronNewGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_new_giphy, null, false, component);
    }
    @NonNull
    public static ViewItemJumbotronNewGiphyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemJumbotronNewGiphyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view was inflated from this layout
        // resource.
        return (ViewItemJumbotronNewGiphyBinding)bind(component, view, R.layout.view_item_jumbotron_new_giphy);
    }
}
