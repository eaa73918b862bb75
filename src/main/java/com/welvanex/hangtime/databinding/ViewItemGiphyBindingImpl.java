/*
 * Pushes a GiphyTossViewModel's preview URL into the GIF image and its meme string into the
 * caption, updating each one only when its own dirty bits are set. setViewModel registers the
 * model as observable slot 0. onFieldChange maps its catch-all, tossAreaPreviewUrl and meme
 * notifications to separate bits in mDirtyFlags. executeBindings swaps those bits out under the
 * lock and uses two masks, so a meme change rewrites only the text and a URL change reloads only
 * the image.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel;

public class ViewItemGiphyBindingImpl extends ViewItemGiphyBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All three views are found by binding tags, so no id-only slots are added and mapBindings
        // fills an array of 3.
        sViewsWithIds = null;
    }

    public ViewItemGiphyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemGiphyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.giphy.setTag(null);
        this.giphyMessageContainer.setTag(null);
        this.memeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is included in both masks 0xb and 0xd, so a
                // full invalidation refreshes both the image and the text.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel variable id
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel ViewModel) {
        // Moves the change listener from any previous model onto this one, so this model's later
        // property notifications reach onFieldChange.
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
                // Slot 0 is the only registered observable, so every other id returns false.
                return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GiphyTossViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 145: tossAreaPreviewUrl
        else if (fieldId == 145) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 72: meme
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id is ignored and triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTossAreaPreviewUrl = null;
        com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyTossViewModel viewModel = mViewModel;
        java.lang.String viewModelMeme = null;

        // 0xf is the union of all four bits and acts as an outer guard before the per-property
        // checks.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd = model 0x1 | meme 0x4 | invalidate-all 0x8. For a meme notification dirtyFlags
            // is 0x4, and 0x4 & 0xd = 0x4, so the meme is read.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.meme
                        viewModelMeme = viewModel.getMeme();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tossAreaPreviewUrl
                        viewModelTossAreaPreviewUrl = viewModel.getTossAreaPreviewUrl();
                    }
            }
        }
        // 0xb = 0x1 | 0x2 | 0x8 and excludes the meme bit. With dirtyFlags 0x4, 0x4 & 0xb = 0, so
        // the GIF is not reloaded when only the caption changed.
        if ((dirtyFlags & 0xbL) != 0) {
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFade(this.giphy, viewModelTossAreaPreviewUrl);
        }
        // A new model or a full invalidation sets bit 0x1 or 0x8, so it rewrites the caption as
        // well as the image.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.tossAreaPreviewUrl
        flag 2 (0x4L): viewModel.meme
        flag 3 (0x8L): null
    flag mapping end*/
}
