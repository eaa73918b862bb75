/*
 * Gives typed access to the reply action button layout, with its image and prefix text view as
 * final public fields set once by the constructor. The inflate overloads pass
 * R.layout.action_button_ugc_reply to ViewDataBinding.inflateInternal, and the bind overloads pass
 * it to ViewDataBinding.bind. The overloads without a component fill it in from
 * DataBindingUtil.getDefaultComponent. The generated subclass does the view lookup and calls the
 * protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonUgcReplyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView buttonImage;
    @NonNull
    public final android.widget.TextView buttonPrefix;
    /**
     * The subclass passes views it has already found; the local field count is handed unchanged to
     * ViewDataBinding.
     */
    protected ActionButtonUgcReplyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView buttonImage
        , android.widget.TextView buttonPrefix
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonImage = buttonImage;
        this.buttonPrefix = buttonPrefix;
    }

    /**
     * The parent only supplies layout parameters unless attachToRoot is true, in which case the
     * view is also added to it.
     */
    @NonNull
    public static ActionButtonUgcReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActionButtonUgcReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActionButtonUgcReplyBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.action_button_ugc_reply, root, attachToRoot, component);
    }
    @NonNull
    public static ActionButtonUgcReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, so the view gets no parent layout parameters.
     */
    @NonNull
    @Deprecated
    public static ActionButtonUgcReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActionButtonUgcReplyBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.action_button_ugc_reply, null, false, component);
    }
    /**
     * Wraps a view that has already been inflated from the reply layout, using the default
     * component.
     */
    @NonNull
    public static ActionButtonUgcReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result to this type, so the view has to come from the action_button_ugc_reply
     * layout.
     */
    @NonNull
    @Deprecated
    public static ActionButtonUgcReplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActionButtonUgcReplyBinding)bind(component, view, com.welvanex.hangtime.R.layout.action_button_ugc_reply);
    }
}
