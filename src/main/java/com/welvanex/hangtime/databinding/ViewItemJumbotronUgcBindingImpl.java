/*
 * Concrete binding for the user-generated-content jumbotron layout. It finds its views by index
 * and tracks six dirty bits, and executeBindings pushes view-model values into the views whose
 * bits are set. The author avatar receives a click listener, a background drawable, a border color
 * and an image loaded from a URL. The author name receives text and a size, jumbotronTossBy
 * receives the same size, memeText receives the meme string, and ugcImage receives an image
 * cross-faded from a URL. Property notifications reach onChangeViewModel through onFieldChange and
 * set bits. executeBindings then copies the bits and clears them under the lock before reading the
 * view model.
 */
package com.welvanex.hangtime.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel;
import com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel;
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil;
import com.welvanex.hangtime.viewmodel.UserListItemViewModel;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewItemJumbotronUgcBindingImpl extends ViewItemJumbotronUgcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views with no binding expressions take slots 6 to 10, after the expression views
        // at 0 to 5.
        sViewsWithIds.put(R.id.ugc_image_container, 6);
        sViewsWithIds.put(R.id.ugc_video_preview, 7);
        sViewsWithIds.put(R.id.meme_text_guide_25pct, 8);
        sViewsWithIds.put(R.id.meme_text_guide_75pct, 9);
        sViewsWithIds.put(R.id.overlay_transparency, 10);
    }

    /**
     * Bits are 0x1 for the view model or all properties, 0x2 for labelFontSize, 0x4 for
     * authorAvatarUrl, 0x8 for authorDesc, 0x10 for jumbotronViewUrl, 0x20 for meme, and 0x40 for
     * invalidateAll. The constructor replaces the starting value of -1 with 0x40.
     */
    private long mDirtyFlags = -1;

    public ViewItemJumbotronUgcBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root) {
        // An array size of 11 matches the highest index, 10, which is overlayTransparency.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewItemJumbotronUgcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 0 is the message container, 1 jumbotronTossBy, 2 authorAvatar, 3
        // authorName, 4 ugcImage and 5 memeText. The reordering in this call follows the parameter
        // order of the parent constructor.
        super(bindingComponent, root, 1,
                (CircleImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (Guideline) bindings[8],
                (Guideline) bindings[9],
                (ImageView) bindings[10],
                (ImageView) bindings[4],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[0],
                (VideoView) bindings[7]
        );
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.jumbotronTossBy.setTag(null);
        this.memeText.setTag(null);
        this.ugcImage.setTag(null);
        this.ugcMessageContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is included in every mask in executeBindings, so it alone refreshes all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((UGCJumbotronViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UGCJumbotronViewModel ViewModel) {
        // Switches the property-change listener on local field 0 from the old view model to the
        // new one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UGCJumbotronViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only these five property ids and the all-properties id 0 have bits. Any other property
     * change returns false and does not rebind.
     */
    private boolean onChangeViewModel(UGCJumbotronViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // 55: labelFontSize
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        // 4: authorAvatarUrl
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        // 5: authorDesc
        } else if (fieldId == 5) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        // 54: jumbotronViewUrl
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        // 72: meme
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Primitive defaults of 0 and 0f are passed to the views when the view model is null, just
        // as the reference values stay null.
        int viewModelGetBorderColor = 0;
        UGCJumbotronViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClickAuthor = null;
        String viewModelAuthorAvatarUrl = null;
        Drawable viewModelGetAvatarBackground = null;
        SpannableStringBuilder viewModelAuthorDesc = null;
        String viewModelMeme = null;
        float viewModelLabelFontSize = 0f;
        String viewModelJumbotronViewUrl = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x51 covers the view-model, URL and invalidate bits.
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                // read viewModel.jumbotronViewUrl
                viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
            }
            // Border color, click handler and avatar background have no bits of their own. They
            // are re-read only on 0x41, meaning a new view model, an all-properties notification
            // or invalidateAll.
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {
                // read viewModel.getBorderColor()
                viewModelGetBorderColor = viewModel.getBorderColor();
                // read viewModel.onClickAuthor
                viewModelOnClickAuthor = viewModel.onClickAuthor();
                // read viewModel.getAvatarBackground()
                viewModelGetAvatarBackground = viewModel.getAvatarBackground();
            }
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                // read viewModel.meme
                viewModelMeme = viewModel.getMeme();
            }
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                // read viewModel.authorDesc
                viewModelAuthorDesc = viewModel.getAuthorDesc();
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                // read viewModel.authorAvatarUrl
                viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
            }
            // Example: a labelFontSize notification sets 0x2. Since 0x2 & 0x43 is nonzero, only
            // this read happens and only the text sizes below are updated.
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                // read viewModel.labelFontSize
                viewModelLabelFontSize = viewModel.getLabelFontSize();
            }
        }
        // Within one pass the drawable and border color are applied before the avatar URL load
        // below. Both write to the same authorAvatar view.
        if ((dirtyFlags & 0x41L) != 0) {
            this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
            ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelGetAvatarBackground);
            UserListItemViewModel.loadColor(this.authorAvatar, viewModelGetBorderColor);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
        }
        // jumbotronTossBy shares authorName's size, but its text is never set in this binding.
        if ((dirtyFlags & 0x43L) != 0) {
            TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
            TossBaseViewModel.setTextSize(this.jumbotronTossBy, viewModelLabelFontSize);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            LayoutUtil.setGlideImageCrossFade(this.ugcImage, viewModelJumbotronViewUrl);
        }
    }
}
