/*
 * Declares the abstract binding for the bottom_sheet_user_gamified layout: public final references
 * to seven of its views, a bindable UserViewModel slot, and static inflate and bind factories.
 * Each inflate overload resolves to ViewDataBinding.inflateInternal with that layout id, and each
 * bind overload to the inherited bind with the same id, casting the result to this type. A
 * concrete subclass must implement setViewModel and pass the mapped views into the constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public abstract class BottomSheetUserGamifiedBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView bottomSheetUserAvatar;
    @NonNull
    public final android.widget.FrameLayout bottomSheetUserAvatarContainer;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetUserGamifiedParent;
    @NonNull
    public final android.widget.Button fragmentChannelsInviteToHangButton;
    @NonNull
    public final android.widget.ImageView modalCloseButton;
    @NonNull
    public final android.widget.ImageView profileCamera;
    @NonNull
    public final android.widget.LinearLayout userBottomSheetContent;
    /**
     * Protected, so only subclasses assign it; getViewModel returns it and may return null before
     * a model is set.
     */
    @Bindable
    protected com.welvanex.hangtime.viewmodel.fragment.UserViewModel mViewModel;

    /**
     * Stores the views the subclass has already looked up; _localFieldCount goes to
     * ViewDataBinding as the number of observable slots the subclass will register.
     */
    protected BottomSheetUserGamifiedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        de.hdodenhof.circleimageview.CircleImageView bottomSheetUserAvatar,
        android.widget.FrameLayout bottomSheetUserAvatarContainer,
        androidx.coordinatorlayout.widget.CoordinatorLayout bottomSheetUserGamifiedParent,
        android.widget.Button fragmentChannelsInviteToHangButton,
        android.widget.ImageView modalCloseButton,
        android.widget.ImageView profileCamera,
        android.widget.LinearLayout userBottomSheetContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetUserAvatar = bottomSheetUserAvatar;
        this.bottomSheetUserAvatarContainer = bottomSheetUserAvatarContainer;
        this.bottomSheetUserGamifiedParent = bottomSheetUserGamifiedParent;
        this.fragmentChannelsInviteToHangButton = fragmentChannelsInviteToHangButton;
        this.modalCloseButton = modalCloseButton;
        this.profileCamera = profileCamera;
        this.userBottomSheetContent = userBottomSheetContent;
    }
    public abstract void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel);
    @Nullable
    public com.welvanex.hangtime.viewmodel.fragment.UserViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Delegates with the default component from DataBindingUtil; attachToRoot true adds the
     * inflated tree to root.
     */
    @NonNull
    public static BottomSheetUserGamifiedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Overload taking an explicit component.
     */
    @NonNull
    @Deprecated
    public static BottomSheetUserGamifiedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomSheetUserGamifiedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_user_gamified, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the returned root view is not attached
     * anywhere.
     */
    @NonNull
    public static BottomSheetUserGamifiedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BottomSheetUserGamifiedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (BottomSheetUserGamifiedBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_user_gamified, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static BottomSheetUserGamifiedBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BottomSheetUserGamifiedBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomSheetUserGamifiedBinding)bind(component, view, R.layout.bottom_sheet_user_gamified);
    }
}
