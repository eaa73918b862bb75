/*
 * Abstract data-binding holder for the user-generated-content jumbotron layout. It exposes eleven
 * views as final fields: a circular author avatar, text views, two guidelines, image views, two
 * ConstraintLayouts and a VideoView. It also keeps the bound UGCJumbotronViewModel. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.view_item_jumbotron_ugc, and the
 * bind overloads attach this binding type to a view that is already inflated. The subclass
 * implements setViewModel and decides which views are refreshed from which view-model properties.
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

public abstract class ViewItemJumbotronUgcBinding extends ViewDataBinding {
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
     * Assigned only in the subclass's setViewModel and returned unchanged by getViewModel. It is
     * null before the first assignment.
     */
    @Bindable
    protected UGCJumbotronViewModel mViewModel;

    /**
     * The subclass passes the views in after locating them by index in the inflated hierarchy.
     * _localFieldCount is the number of observables it tracks.
     */
    protected ViewItemJumbotronUgcBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          CircleImageView authorAvatar, TextView authorName, TextView jumbotronTossBy,
                                          TextView memeText, Guideline memeTextGuide25pct,
                                          Guideline memeTextGuide75pct, ImageView overlayTransparency,
                                          ImageView ugcImage, ConstraintLayout ugcImageContainer,
                                          ConstraintLayout ugcMessageContainer, VideoView ugcVideoPreview) {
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
    public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so callers do not need to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only shapes the layout parameters. The caller still has
        // to add the returned root view.
        return ViewDataBinding.<ViewItemJumbotronUgcBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_ugc, root, attachToRoot, component);
    }

    @NonNull
    public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewItemJumbotronUgcBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // With a null parent and attachToRoot false, the result is detached and its layout
        // parameters are not resolved against any container.
        return ViewDataBinding.<ViewItemJumbotronUgcBinding>inflateInternal(inflater, R.layout.view_item_jumbotron_ugc, null, false, component);
    }

    public static ViewItemJumbotronUgcBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewItemJumbotronUgcBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from view_item_jumbotron_ugc, since the layout id
        // selects the binding type.
        return (ViewItemJumbotronUgcBinding) bind(component, view, R.layout.view_item_jumbotron_ugc);
    }
}
