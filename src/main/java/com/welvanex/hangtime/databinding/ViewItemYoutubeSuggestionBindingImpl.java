/*
 * Pushes a YoutubeSuggestionTossViewModel's title, thumbnail string and thumbnail ratio into the
 * row's three views. The model is held in one observable slot. setViewModel or a whole-object
 * change sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads the model and writes
 * all three views whenever either bit is set.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewItemYoutubeSuggestionBindingImpl extends ViewItemYoutubeSuggestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ViewItemYoutubeSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size for slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemYoutubeSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.giphyMessageContainer.setTag(null);
        this.youtubeIcon.setTag(null);
        this.youtubeTitle.setTag(null);
        setRootTag(root);
        // Flags start at 0x2, so the first pass runs the full update even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionTossViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionTossViewModel ViewModel) {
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
                return onChangeViewModel((com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionTossViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the binding dirty; other property ids are ignored.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionTossViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps a change made during this pass from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String youtubeTitle = null;
        java.lang.String youtubeThumbnailDimensionRatio = null;
        java.lang.String youtubeThumbnail = null;
        com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionTossViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all three values null, and they are still passed to the
                // setters below.
                if (viewModel != null) {
                    // read viewModel.youtubeTitle
                    youtubeTitle = viewModel.getYoutubeTitle();
                    // read viewModel.youtubeThumbnail
                    youtubeThumbnail = viewModel.getYoutubeThumbnail();
                    // read viewModel.youtubeThumbnailDimensionRatio
                    youtubeThumbnailDimensionRatio = viewModel.getYoutubeThumbnailDimensionRatio();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The ratio is set on youtubeIcon before setGlideImageCrossFade loads the thumbnail
            // into the same view.
            com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel.setConstraintRatio(this.youtubeIcon, youtubeThumbnailDimensionRatio);
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFade(this.youtubeIcon, youtubeThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.youtubeTitle, youtubeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
