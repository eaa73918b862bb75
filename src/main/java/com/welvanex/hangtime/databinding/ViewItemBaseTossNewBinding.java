/*
 * Holds the view references and the view model slot for the toss item layout, plus static
 * factories that either inflate R.layout.view_item_base_toss_new or wrap a view already inflated
 * from it. The constructor only stores the views it receives; a concrete subclass supplies them
 * and implements setViewModel and the binding logic. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding's
 * inflateInternal or bind with this layout id and return the abstract type.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemBaseTossNewBinding extends ViewDataBinding {
    /**
     * Each view reference is final and assigned once in the constructor, so it stays the same view
     * for the life of the binding.
     */
    @NonNull
    public final CircleImageView chatAuthorAvatar;
    @NonNull
    public final ImageView chatDeliveryError;
    @NonNull
    public final TextView chatMessage;
    @NonNull
    public final ConstraintLayout chatMessageContainer;
    @NonNull
    public final ProgressBar chatSendProgress;
    @NonNull
    public final ConstraintLayout likeContainer;
    @NonNull
    public final TextView likeCount;
    @NonNull
    public final Barrier likeIcons;
    @NonNull
    public final ImageView noLikeIcon;
    @NonNull
    public final FrameLayout tossExtraContainer;
    @NonNull
    public final ConstraintLayout tossStatusContainer;
    @NonNull
    public final ImageView yesLikeOtherIcon;
    @NonNull
    public final ImageView yesLikeSelfIcon;
    /**
     * This class never writes the field itself; it changes only through the subclass's
     * setViewModel, so getViewModel returns null until that is called.
     */
    @Bindable
    protected TossBaseViewModel mViewModel;

    protected ViewItemBaseTossNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleImageView chatAuthorAvatar, ImageView chatDeliveryError, TextView chatMessage,
        ConstraintLayout chatMessageContainer, ProgressBar chatSendProgress,
        ConstraintLayout likeContainer, TextView likeCount, Barrier likeIcons, ImageView noLikeIcon,
        FrameLayout tossExtraContainer, ConstraintLayout tossStatusContainer,
        ImageView yesLikeOtherIcon, ImageView yesLikeSelfIcon) {
        // _localFieldCount is passed straight to ViewDataBinding as the number of observable
        // fields the subclass tracks, and the views are stored in the same order as the
        // parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatAuthorAvatar = chatAuthorAvatar;
        this.chatDeliveryError = chatDeliveryError;
        this.chatMessage = chatMessage;
        this.chatMessageContainer = chatMessageContainer;
        this.chatSendProgress = chatSendProgress;
        this.likeContainer = likeContainer;
        this.likeCount = likeCount;
        this.likeIcons = likeIcons;
        this.noLikeIcon = noLikeIcon;
        this.tossExtraContainer = tossExtraContainer;
        this.tossStatusContainer = tossStatusContainer;
        this.yesLikeOtherIcon = yesLikeOtherIcon;
        this.yesLikeSelfIcon = yesLikeSelfIcon;
    }

    public abstract void setViewModel(@Nullable TossBaseViewModel viewModel);

    @Nullable
    public TossBaseViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemBaseTossNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; otherwise root is used only
        // for layout parameters, and the caller adds the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ViewItemBaseTossNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ViewItemBaseTossNewBinding)ViewDataBinding.<ViewItemBaseTossNewBinding>inflateInternal(inflater, R.layout.view_item_base_toss_new, root, attachToRoot, component));
    }

    @NonNull
    public static ViewItemBaseTossNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ViewItemBaseTossNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the view is created without parent
        // layout parameters and must be added by the caller.
        return ((ViewItemBaseTossNewBinding)ViewDataBinding.<ViewItemBaseTossNewBinding>inflateInternal(inflater, R.layout.view_item_base_toss_new, null, false, component));
    }

    @NonNull
    public static ViewItemBaseTossNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ViewItemBaseTossNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding machinery which binding class to build, so the view is
        // expected to be the root of view_item_base_toss_new.
        return (ViewItemBaseTossNewBinding)bind(component, view, R.layout.view_item_base_toss_new);
    }
}
