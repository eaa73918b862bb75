/*
 * Abstract data-binding holder for the user-generated-content reply jumbotron layout. It exposes
 * the same eleven views as the non-reply user-generated-content binding: avatar, name and toss-by
 * labels, meme text, two guidelines, overlay and content image views, two containers and a video
 * preview. It keeps an observable UGCJumbotronViewModel. Every inflate overload routes to
 * ViewDataBinding.inflateInternal with R.layout.view_item_jumbotron_ugc_reply, and the bind
 * overloads cast the binding found for an existing view. The subclass must supply setViewModel and
 * the logic that copies view-model values into the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemJumbotronUgcReplyBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView authorAvatar;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final TextView jumbotronTossBy;
    @NonNull
    public final TextView memeText;
    @NonNull
    public final Guideline memeTextGuide25pct;
    @NonNull
    public final Guideline memeTextGuide75pct;
    @NonNull
    public final ImageView overlayTransparency;
    @NonNull
    public final ImageView ugcImage;
    @NonNull
    public final ConstraintLayout ugcImageContainer;
    @NonNull
    public final ConstraintLayout ugcMessageContainer;
    @NonNull
    public final VideoView ugcVideoPreview;
    /**
     * Set by the subclass's setViewModel and exposed through getViewModel. It is null until a view
     * model is assigned.
     */
    @Bindable
    protected UGCJumbotronViewModel mViewModel;

    /**
     * The views are passed in already resolved from the inflated hierarchy. _localFieldCount is
     * the number of observables the subclass registers.
     */
    protected ViewItemJumbotronUgcReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               CircleImageView authorAvatar, TextView authorName,
                                               TextView jumbotronTossBy, TextView memeText,
                                               Guideline memeTextGuide25pct, Guideline memeTextGuide75pct,
                                               ImageView overlayTransparency, ImageView ugcImage,
                                               ConstraintLayout ugcImageContainer, ConstraintLayout ugcMessageContainer,
                                               VideoView ugcVideoPreview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.jumbotronTossBy = jumbotronTossBy;
        this.memeText = memeText;
        this.memeTextGuide25pct = memeTextGuide25pct;
        this.memeTextGuide75pct = memeTextGuide75pct;
        this.overlayTransparency = overlayTransparency;
        this.ugcImage = ugcImage;
        this.ugcImageContainer = ugcImageContainer;
        this.ugcMessageContainer = ugcMessageContainer;
        this.ugcVideoPreview = ugcVideoPreview;
    }

    public abstract void setViewModel(@Nullable UGCJumbotronViewModel viewModel);

    @Nullable
    public UGCJumbotronViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewItemJumbotronUgcReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemJumbotronUgcReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the root only provides layout parameters, and the returned root
        // view must still be added to a parent.
        return ViewDataBinding.<ViewItemJumbotronUgcReplyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_ugc_reply, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemJumbotronUgcReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemJumbotronUgcReplyBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Inflates detached with no parent, leaving the caller to attach the root view.
        return ViewDataBinding.<ViewItemJumbotronUgcReplyBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_ugc_reply, null, false, component);
    }

    public static ViewItemJumbotronUgcReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemJumbotronUgcReplyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from view_item_jumbotron_ugc_reply, because
        // the layout id selects the binding type.
        return (ViewItemJumbotronUgcReplyBinding) bind(component, view, R.layout.view_item_jumbotron_ugc_reply);
    }
}
