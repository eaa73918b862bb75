/*
 * Declares the typed view handle for the hang icon menu item layout. It holds one final
 * CircleImageView, two bindable slots for a HangsContainerViewModel and an AccountManager whose
 * setters are left to a subclass, and static factories that inflate or bind
 * R.layout.menuitem_hangicon. The factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call the
 * ViewDataBinding helpers.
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
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MenuitemHangiconBinding extends ViewDataBinding {
    /**
     * The only view exposed here; the subclass holds the layout root privately.
     */
    @NonNull
    public final CircleImageView mainLeftnavAvatar;

    @Bindable
    protected HangsContainerViewModel mViewModel;

    /**
     * Settable and readable through the accessors below. In the subclass its setter only stores
     * the value.
     */
    @Bindable
    protected AccountManager mAccountManager;

    /**
     * Only the avatar is passed up; the subclass keeps the root layout itself.
     */
    protected MenuitemHangiconBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView mainLeftnavAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLeftnavAvatar = mainLeftnavAvatar;
    }

    public abstract void setViewModel(@Nullable HangsContainerViewModel viewModel);

    @Nullable
    public HangsContainerViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAccountManager(@Nullable AccountManager accountManager);

    @Nullable
    public AccountManager getAccountManager() {
        return mAccountManager;
    }

    @NonNull
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view itself.
        return ViewDataBinding.<MenuitemHangiconBinding>inflateInternal(inflater, R.layout.menuitem_hangicon, root, attachToRoot, component);
    }

    @NonNull
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuitemHangiconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MenuitemHangiconBinding>inflateInternal(inflater, R.layout.menuitem_hangicon, null, false, component);
    }

    public static MenuitemHangiconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuitemHangiconBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from menuitem_hangicon; the cast assumes that layout.
        return (MenuitemHangiconBinding)bind(component, view, R.layout.menuitem_hangicon);
    }
}
