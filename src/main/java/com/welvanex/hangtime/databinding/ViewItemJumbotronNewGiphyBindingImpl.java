/*
 * Keeps the six views of the new Giphy jumbotron item in step with a GiphyJumbotronViewModel.
 * setViewModel registers the model in observer slot 0 and raises bit 0. After that, property
 * callbacks reach onChangeViewModel, which maps each known property id to its own bit in
 * mDirtyFlags. executeBindings snapshots and clears the bits under the lock, calls only the
 * getters whose mask overlaps the snapshot, and applies the results through binding adapters and
 * helper methods. Bit 0 (new model) and bit 6 (invalidateAll) are in every mask, so either one
 * refreshes every view.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewItemJumbotronNewGiphyBindingImpl extends ViewItemJumbotronNewGiphyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views and no includes, so all six slots come from tagged views.
        sViewsWithIds = null;
    }

    public ViewItemJumbotronNewGiphyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are 0 container, 1 toss-by label, 2 avatar, 3 author name, 4 Giphy image and 5 meme
     * text; the super call reorders them into the base constructor's parameter order.
     */
    private ViewItemJumbotronNewGiphyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.giphy.setTag(null);
        this.giphyMessageContainer.setTag(null);
        this.jumbotronTossBy.setTag(null);
        this.memeText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views get their default values even while the
        // model is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 6 is part of every mask in executeBindings, so this single bit refreshes all
                // views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: id of the viewModel variable
        if (161 == variableId) {
            // Returns true even when variable is null; a non-null value of another type throws
            // ClassCastException.
            setViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel ViewModel) {
        // Moves the slot 0 listener to the new model, detaching the previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            // Property id 0 means every property changed, so it raises bit 0, which every mask
            // includes.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 55: labelFontSize
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 4: authorAvatarUrl
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 5: authorDesc
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 54: jumbotronViewUrl
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 72: meme
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unlisted ids return false and trigger no rebind. Avatar background, border colour and
        // click handler have no bit of their own, so they are read again only on bit 0 or bit 6.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are cleared before any model read, so a change raised during this pass sets
            // a fresh bit and is handled on the next pass.
            mDirtyFlags = 0;
        }
        // These defaults stay when the model is null, which clears the views: null text and
        // images, border colour 0 and font size 0.0f.
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        int viewModelBorderColor = 0;
        float viewModelLabelFontSize = 0.0f;
        java.lang.String viewModelAuthorAvatarUrl = null;
        java.lang.String viewModelJumbotronViewUrl = null;
        android.text.SpannableStringBuilder viewModelAuthorDesc = null;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        java.lang.String viewModelMeme = null;
        com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel viewModel = mViewModel;

        // 0x7f covers bits 0 to 6, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 is bits 0, 4 and 6. Example: a meme change sets only 0x20. Because 0x20 & 0x51
            // is 0, the Giphy image is not reloaded, but 0x20 & 0x61 is nonzero, so getMeme is
            // read and the meme text is set.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getJumbotronViewUrl()
                        viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getMeme()
                        viewModelMeme = viewModel.getMeme();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAuthorDesc()
                        viewModelAuthorDesc = viewModel.getAuthorDesc();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAuthorAvatarUrl()
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
            }
            // Mask 0x43 adds bit 1. The one font size read here is applied to both the author name
            // and the toss-by label.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabelFontSize()
                        viewModelLabelFontSize = viewModel.getLabelFontSize();
                    }
            }
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAvatarBackground()
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                        // read viewModel.getBorderColor()
                        viewModelBorderColor = viewModel.getBorderColor();
                        // read viewModel.onClickAuthor()
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                    }
            }
        }
        // The apply phase repeats the read-phase masks, so a view is updated only when its value
        // was just read.
        if ((dirtyFlags & 0x41L) != 0) {

            this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, viewModelBorderColor);
        }
        // On bit 0 or 6, the drawable, the border colour and then this URL load all run in that
        // order. An avatar URL change alone (0x4) runs only this load.
        if ((dirtyFlags & 0x45L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
            // The toss-by label gets only its text size here; its text is not bound.
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.jumbotronTossBy, viewModelLabelFontSize);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The Giphy image is loaded from the model's URL; with no model, null is passed.
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFade(this.giphy, viewModelJumbotronViewUrl);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.labelFontSize
        flag 2 (0x4L): viewModel.authorAvatarUrl
        flag 3 (0x8L): viewModel.authorDesc
        flag 4 (0x10L): viewModel.jumbotronViewUrl
        flag 5 (0x20L): viewModel.meme
        flag 6 (0x40L): null
    flag mapping end*/
}
