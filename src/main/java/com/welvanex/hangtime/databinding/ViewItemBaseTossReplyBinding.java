/*
 * Declares the abstract binding for the view_item_base_toss_reply layout: it holds final
 * references to that layout's fourteen views and the TossBaseViewModel that a concrete subclass
 * binds to them. The subclass passes every view into the protected constructor and implements
 * setViewModel. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal
 * or bind with the same layout id, and cast the result to this type.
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

/**
 * Unlike the other binding's constructor, this one also receives chatOrigAvatar, a second avatar
 * view.
 */
public abstract class ViewItemBaseTossReplyBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView chatAuthorAvatar;
    @NonNull
    public final ImageView chatDeliveryError;
    @NonNull
    public final TextView chatMessage;
    @NonNull
    public final ConstraintLayout chatMessageContainer;
    @NonNull
    public final CircleImageView chatOrigAvatar;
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
    @Bindable
    protected TossBaseViewModel mViewModel;

    protected ViewItemBaseTossReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CircleImageView chatAuthorAvatar, ImageView chatDeliveryError, TextView chatMessage,
        ConstraintLayout chatMessageContainer, CircleImageView chatOrigAvatar,
        ProgressBar chatSendProgress, ConstraintLayout likeContainer, TextView likeCount,
        Barrier likeIcons, ImageView noLikeIcon, FrameLayout tossExtraContainer,
        ConstraintLayout tossStatusContainer, ImageView yesLikeOtherIcon, ImageView yesLikeSelfIcon) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatAuthorAvatar = chatAuthorAvatar;
        this.chatDeliveryError = chatDeliveryError;
        this.chatMessage = chatMessage;
        this.chatMessageContainer = chatMessageContainer;
        this.chatOrigAvatar = chatOrigAvatar;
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
    public static ViewItemBaseTossReplyBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the deprecated overload below takes an
        // explicit component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemBaseTossReplyBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal is given this class's own layout id.
        return ((ViewItemBaseTossReplyBinding)ViewDataBinding.<ViewItemBaseTossReplyBinding>inflateInternal(inflater, R.layout.view_item_base_toss_reply, root, attachToRoot, component));
    }

    @NonNull
    public static ViewItemBaseTossReplyBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add binding.getRoot()
        // to a view hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemBaseTossReplyBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        return ((ViewItemBaseTossReplyBinding)ViewDataBinding.<ViewItemBaseTossReplyBinding>inflateInternal(inflater, R.layout.view_item_base_toss_reply, null, false, component));
    }

    /**
     * Binds views that were inflated without this class, again using the default component.
     */
    public static ViewItemBaseTossReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemBaseTossReplyBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing this layout id makes the base class build the binding for
        // view_item_base_toss_reply from the given view.
        return (ViewItemBaseTossReplyBinding)bind(component, view, R.layout.view_item_base_toss_reply);
    }
}
