/*
 * Gives typed access to the live-react reply action button by exposing its image and prefix text
 * view as final public fields. Every inflate and bind overload ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout resource. The
 * shorter overloads supply DataBindingUtil's default component. The concrete subclass supplies the
 * views, so callers obtain instances through these static factories.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonUgcLivereactReplyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView buttonImage;
    @NonNull
    public final android.widget.TextView buttonPrefix;
    /**
     * The views arrive already located by the subclass; the local field count goes straight to
     * ViewDataBinding.
     */
    protected ActionButtonUgcLivereactReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView buttonImage
        , android.widget.TextView buttonPrefix
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonImage = buttonImage;
        this.buttonPrefix = buttonPrefix;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller adds the
     * view to it.
     */
    @NonNull
    public static ActionButtonUgcLivereactReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that pass their own binding component as a plain Object.
     */
    @NonNull
    @Deprecated
    public static ActionButtonUgcLivereactReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActionButtonUgcLivereactReplyBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.action_button_ugc_livereact_reply, root, attachToRoot, component);
    }
    @NonNull
    public static ActionButtonUgcLivereactReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the new view is detached and has no parent layout
     * parameters.
     */
    @NonNull
    @Deprecated
    public static ActionButtonUgcLivereactReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActionButtonUgcLivereactReplyBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.action_button_ugc_livereact_reply, null, false, component);
    }
    @NonNull
    public static ActionButtonUgcLivereactReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, so view must come from the
     * action_button_ugc_livereact_reply layout.
     */
    @NonNull
    @Deprecated
    public static ActionButtonUgcLivereactReplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActionButtonUgcLivereactReplyBinding)bind(component, view, com.welvanex.hangtime.R.layout.action_button_ugc_livereact_reply);
    }
}
