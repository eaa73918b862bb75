/*
 * Abstract binding for the reply variant of the jumbotron item layout. It holds final references
 * to its eleven views, among them two guidelines and a second FrameLayout for reply plugins, along
 * with the bound view model. Static factories inflate R.layout.view_item_base_jumbotron_reply or
 * bind an existing view of that layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. A subclass supplies setViewModel
 * and resolves the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.welvanex.hangtime.R;

public abstract class ViewItemBaseJumbotronReplyBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideY30pct;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideY35pct;
    @NonNull
    public final android.widget.ImageView likeButton;
    @NonNull
    public final android.widget.ImageView likeButtonDisable;
    @NonNull
    public final android.widget.TextView likeCount;
    @NonNull
    public final android.widget.FrameLayout pluginViewContainer;
    @NonNull
    public final android.widget.ImageView replyButton;
    @NonNull
    public final android.widget.FrameLayout replyPluginViewContainer;
    @NonNull
    public final android.widget.ImageView soundOffButton;
    @NonNull
    public final android.widget.ImageView soundOnButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout templateViewContainer;
    @Bindable
    protected com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel mViewModel;
    /**
     * _localFieldCount tells the base class how many observable slots the subclass will track. The
     * views are passed in already resolved from the layout and stored unchanged.
     */
    protected ViewItemBaseJumbotronReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideY30pct
        , androidx.constraintlayout.widget.Guideline guideY35pct
        , android.widget.ImageView likeButton
        , android.widget.ImageView likeButtonDisable
        , android.widget.TextView likeCount
        , android.widget.FrameLayout pluginViewContainer
        , android.widget.ImageView replyButton
        , android.widget.FrameLayout replyPluginViewContainer
        , android.widget.ImageView soundOffButton
        , android.widget.ImageView soundOnButton
        , androidx.constraintlayout.widget.ConstraintLayout templateViewContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideY30pct = guideY30pct;
        this.guideY35pct = guideY35pct;
        this.likeButton = likeButton;
        this.likeButtonDisable = likeButtonDisable;
        this.likeCount = likeCount;
        this.pluginViewContainer = pluginViewContainer;
        this.replyButton = replyButton;
        this.replyPluginViewContainer = replyPluginViewContainer;
        this.soundOffButton = soundOffButton;
        this.soundOnButton = soundOnButton;
        this.templateViewContainer = templateViewContainer;
    }
    /**
     * An implementation has to store the model in mViewModel so getViewModel reflects it.
     */
    public abstract void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel);
    @Nullable
    public com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so behaviour matches the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the reply layout into root, attaching it when attachToRoot is
        // true, and returns the binding typed through the explicit type argument.
        return androidx.databinding.ViewDataBinding.<ViewItemBaseJumbotronReplyBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_reply, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemBaseJumbotronReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching produce a detached view, so no parent layout
        // params are applied to the root.
        return androidx.databinding.ViewDataBinding.<ViewItemBaseJumbotronReplyBinding>inflateInternal(inflater, R.layout.view_item_base_jumbotron_reply, null, false, component);
    }
    @NonNull
    public static ViewItemBaseJumbotronReplyBinding bind(@NonNull View view) {
        // Uses the default component for a view that was already inflated from this layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemBaseJumbotronReplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves a binding for the view against the reply layout id, and the
        // result is cast to this type.
        return (ViewItemBaseJumbotronReplyBinding)bind(component, view, R.layout.view_item_base_jumbotron_reply);
    }
}
