/*
 * Declares the typed view handle for the slide-in menu header layout. It holds nine final view
 * fields, a nullable HomeViewModel slot whose setter is left to a subclass, and static factories
 * that inflate or bind R.layout.menu_slidein_header through the ViewDataBinding helpers. The
 * overloads without a component argument forward DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, so every path reaches the same helper with the same layout id.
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
import com.welvanex.hangtime.viewmodel.HomeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MenuSlideinHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backCloseButton;

    @NonNull
    public final ImageView logoImg;

    @NonNull
    public final ConstraintLayout slideinNavViewHeader;

    /**
     * A circular image view from the de.hdodenhof library. The subclass fills it with a background
     * drawable and then passes it the avatar URL.
     */
    @NonNull
    public final CircleImageView userAvatar;

    /**
     * The freebies and points values and their labels share a single visibility value set by the
     * subclass.
     */
    @NonNull
    public final TextView userFreebies;

    @NonNull
    public final TextView userFreebiesLabel;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView userPoints;

    @NonNull
    public final TextView userPointsLabel;

    /**
     * Header model. It is null until setViewModel runs, and getViewModel returns whatever was last
     * set.
     */
    @Bindable
    protected HomeViewModel mViewModel;

    /**
     * The parameter order here must match the index casts in the subclass constructor, which pulls
     * each view out of the mapped bindings array.
     */
    protected MenuSlideinHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backCloseButton, ImageView logoImg, ConstraintLayout slideinNavViewHeader, CircleImageView userAvatar, TextView userFreebies, TextView userFreebiesLabel, TextView userName, TextView userPoints, TextView userPointsLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backCloseButton = backCloseButton;
        this.logoImg = logoImg;
        this.slideinNavViewHeader = slideinNavViewHeader;
        this.userAvatar = userAvatar;
        this.userFreebies = userFreebies;
        this.userFreebiesLabel = userFreebiesLabel;
        this.userName = userName;
        this.userPoints = userPoints;
        this.userPointsLabel = userPointsLabel;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @Nullable
    public HomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // header itself.
        return ViewDataBinding.<MenuSlideinHeaderBinding>inflateInternal(inflater, R.layout.menu_slidein_header, root, attachToRoot, component);
    }

    @NonNull
    public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MenuSlideinHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout attributes on the header's root are not resolved
        // against any container.
        return ViewDataBinding.<MenuSlideinHeaderBinding>inflateInternal(inflater, R.layout.menu_slidein_header, null, false, component);
    }

    public static MenuSlideinHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MenuSlideinHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from menu_slidein_header; the cast assumes that layout.
        return (MenuSlideinHeaderBinding)bind(component, view, R.layout.menu_slidein_header);
    }
}
