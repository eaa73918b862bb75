/*
 * Abstract data-binding holder for the giphy reply jumbotron layout. It exposes that layout's five
 * views as final fields and keeps the bound GiphyJumbotronViewModel. The static inflate overloads
 * all end in ViewDataBinding.inflateInternal with R.layout.view_item_jumbotron_reply_giphy. The
 * bind overloads wrap a view that is already inflated. A subclass must supply setViewModel
 * together with the logic that copies view-model values into the views.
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
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;

public abstract class ViewItemJumbotronReplyGiphyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView giphy;
    @NonNull
    public final ConstraintLayout giphyMessageContainer;
    @NonNull
    public final TextView memeText;
    @NonNull
    public final ImageView overlayTransparency;
    @NonNull
    public final View topSpacer;
    /**
     * Written only by the subclass's setViewModel and read back by getViewModel. It stays null
     * until a view model is set.
     */
    @Bindable
    protected GiphyJumbotronViewModel mViewModel;

    /**
     * The subclass locates each view before calling this constructor. _localFieldCount tells the
     * base class how many observable objects the subclass will register listeners on.
     */
    protected ViewItemJumbotronReplyGiphyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ImageView giphy, ConstraintLayout giphyMessageContainer,
                                                 TextView memeText, ImageView overlayTransparency, View topSpacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giphy = giphy;
        this.giphyMessageContainer = giphyMessageContainer;
        this.memeText = memeText;
        this.overlayTransparency = overlayTransparency;
        this.topSpacer = topSpacer;
    }

    public abstract void setViewModel(@Nullable GiphyJumbotronViewModel viewModel);

    @Nullable
    public GiphyJumbotronViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout resource as the bind overloads. With attachToRoot false, root only
        // supplies layout parameters and the inflated view is not added to it.
        return ViewDataBinding.<ViewItemJumbotronReplyGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_reply_giphy, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemJumbotronReplyGiphyBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy.
        return ViewDataBinding.<ViewItemJumbotronReplyGiphyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_reply_giphy, null, false, component);
    }

    public static ViewItemJumbotronReplyGiphyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemJumbotronReplyGiphyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class match the view to this binding type. The cast relies
        // on the view having been inflated from that same layout.
        return (ViewItemJumbotronReplyGiphyBinding) bind(component, view, R.layout.view_item_jumbotron_reply_giphy);
    }
}
