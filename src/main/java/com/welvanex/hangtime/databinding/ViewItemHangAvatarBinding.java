/*
 * Declares the binding type for view_item_hang_avatar: a circular avatar image inside a
 * RelativeLayout container, plus the AvatarHangViewModel slot. Its static inflate and bind
 * factories all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_item_hang_avatar, which produce the concrete subclass. Callers hand the model to
 * the abstract setViewModel, which that subclass implements.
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
import com.welvanex.hangtime.viewmodel.AvatarHangViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemHangAvatarBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView userItemAvatar;
    @NonNull
    public final RelativeLayout userItemContainer;
    /**
     * Holds the model most recently given to setViewModel. It is null until then and is returned
     * as is by getViewModel.
     */
    @Bindable
    protected AvatarHangViewModel mViewModel;

    /**
     * Only stores the view references that the subclass resolves; no view is changed here.
     */
    protected ViewItemHangAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView userItemAvatar, RelativeLayout userItemContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userItemAvatar = userItemAvatar;
        this.userItemContainer = userItemContainer;
    }

    public abstract void setViewModel(@Nullable AvatarHangViewModel viewModel);

    @Nullable
    public AvatarHangViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component so callers need only the inflater, parent and attach
        // flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view later.
        return ViewDataBinding.<ViewItemHangAvatarBinding>inflateInternal(inflater, R.layout.view_item_hang_avatar, root, attachToRoot, component);
    }
    @NonNull
    public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemHangAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so the returned root is detached until the caller adds it
        // somewhere.
        return ViewDataBinding.<ViewItemHangAvatarBinding>inflateInternal(inflater, R.layout.view_item_hang_avatar, null, false, component);
    }
    @NonNull
    public static ViewItemHangAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewItemHangAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        // Valid only for a view inflated from view_item_hang_avatar, because the result is cast to
        // this type.
        return (ViewItemHangAvatarBinding)bind(component, view, R.layout.view_item_hang_avatar);
    }
}
