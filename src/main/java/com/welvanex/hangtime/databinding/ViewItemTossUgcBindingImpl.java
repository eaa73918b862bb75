/*
 * Shows a UGCTossViewModel in the toss row: its meme as text and its toss-area preview URL as a
 * center-cropped, cross-fading image. setViewModel registers the view model as observable slot 0
 * and sets bit 0x1. onFieldChange turns a whole-object change into 0x1 and two single-property
 * changes into 0x2 or 0x4. executeBindings then takes and clears the bits under the lock and
 * updates only the view each bit concerns, so a property change refreshes one view instead of
 * both.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class ViewItemTossUgcBindingImpl extends ViewItemTossUgcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id lookups; all three views come from the mapped array.
        sViewsWithIds = null;
    }

    public ViewItemTossUgcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemTossUgcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the view model, registered at slot 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.memeText.setTag(null);
        this.ugcImage.setTag(null);
        this.ugcMessageContainer.setTag(null);
        setRootTag(root);
        // Invalidate-all is 0x8 here because bits 0x1 to 0x4 are taken by the view model and its
        // two properties.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel ViewModel) {
        // Swaps which object is observed in slot 0, so a replaced view model no longer triggers
        // rebinds.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel ViewModel, int fieldId) {
        // fieldId 0 is a whole-object change and dirties both views through 0x1. Ids 145 and 72
        // each return true so that a rebind is scheduled, and any other id returns false and is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing under the lock means bits set during the pass cause a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelMessage = null;
        com.welvanex.hangtime.plugins.ugc.viewmodels.UGCTossViewModel viewModel = mViewModel;

        // 0xf covers every bit; if none is set, there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, so the meme is read on invalidate-all, on property 72 or on a
            // new view model. For example, flags 0x2 give 0x2 & 0xd = 0, and the text is left as
            // it is.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.meme
                    viewModelMessage = viewModel.getMeme();
                }
            }
            // 0xb = 0x8 | 0x2 | 0x1, so the preview URL is read on invalidate-all, on property 145
            // or on a new view model. Flags 0x4 give 0x4 & 0xb = 0, which skips the image.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.tossAreaPreviewUrl
                    viewModelAvatar = viewModel.getTossAreaPreviewUrl();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMessage);
        }
        // This uses the same 0xb mask as the read, so viewModelAvatar reaches the image only after
        // it was read; with a null view model it is null.
        if ((dirtyFlags & 0xbL) != 0) {

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFadewCenterCrop(this.ugcImage, viewModelAvatar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: viewModel property 145 (rebinds the image)
        0x4L: viewModel property 72 (rebinds the meme text)
        0x8L: invalidate all
    */
}
