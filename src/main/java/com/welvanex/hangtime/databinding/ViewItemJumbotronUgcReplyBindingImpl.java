/*
 * Binds a UGCJumbotronViewModel to a reply item's views: the author avatar, author name, "toss by"
 * label, meme text and UGC image. mapBindings gathers the layout's views into an array, and the
 * private constructor hands that array to the superclass as typed fields. It then calls
 * invalidateAll to mark everything dirty and schedule a rebind. setViewModel registers the model
 * for change observation, and property changes that arrive through onFieldChange each set one bit
 * in mDirtyFlags. executeBindings later takes the flags under the lock, clears them, and pushes
 * onto the views only the values whose bits are set.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemJumbotronUgcReplyBindingImpl extends ViewItemJumbotronUgcReplyBinding  {

    /**
     * There are no included layouts, so mapBindings resolves only the views tagged in this layout
     * plus the ids listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have ids but no binding expressions, and each is pinned to a fixed slot from
        // 6 to 10 of the bindings array, after slots 0 to 5, which hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ugc_image_container, 6);
        sViewsWithIds.put(R.id.ugc_video_preview, 7);
        sViewsWithIds.put(R.id.meme_text_guide_25pct, 8);
        sViewsWithIds.put(R.id.meme_text_guide_75pct, 9);
        sViewsWithIds.put(R.id.overlay_transparency, 10);
    }

    public ViewItemJumbotronUgcReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, one per view: slot 0 is the root ConstraintLayout, and the
        // others match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronUgcReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable locals, and its slot 0 is the view model registered in
        // setViewModel. The array entries must line up with the superclass constructor's parameter
        // order, or the casts fail.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.VideoView) bindings[7]
            );
        // These six views carry binding expressions; mapBindings found them by their tags, which
        // are cleared now that the views are held in fields.
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.jumbotronTossBy.setTag(null);
        this.memeText.setTag(null);
        this.ugcImage.setTag(null);
        this.ugcMessageContainer.setTag(null);
        setRootTag(root);
        // This sets flag 0x40, which every mask in executeBindings includes, so the first pass
        // writes every view even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, because 0x40 alone already selects
                // every update and so covers any earlier bits.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false, telling the caller
        // this binding has no such variable.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel ViewModel) {
        // This registers the new model in local slot 0 so that its property notifications reach
        // onFieldChange, and passing null stops observation of the previous model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole model as changed and, like a new view model, sets 0x1 so that every
        // value is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are updating sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.plugins.ugc.viewmodels.UGCJumbotronViewModel viewModel = mViewModel;
        // These defaults stay in place when viewModel is null, so an absent model binds 0, 0f and
        // null to the views.
        int viewModelBorderColor = 0;
        java.lang.String viewModelJumbotronViewUrl = null;
        java.lang.String viewModelAuthorAvatarUrl = null;
        float viewModelLabelFontSize = 0f;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.text.SpannableStringBuilder viewModelAuthorDesc = null;
        java.lang.String viewModelMeme = null;

        // 0x7f covers all seven flags, so when none is set nothing is read at all.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 combines 0x40 (full refresh), 0x10 (jumbotronViewUrl) and 0x1 (view model). For
            // example, flags of 0x10 alone give 0x10 & 0x51 = 0x10, so only this URL is read
            // again.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.jumbotronViewUrl
                        viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
                    }
            }
            // 0x41 contains no per-property bit, so border color and avatar background are read
            // again only on a full refresh, a new view model, or an id-0 notification.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.borderColor
                        viewModelBorderColor = viewModel.getBorderColor();
                        // read viewModel.avatarBackground
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorAvatarUrl
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelFontSize
                        viewModelLabelFontSize = viewModel.getLabelFontSize();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.meme
                        viewModelMeme = viewModel.getMeme();
                    }
            }
            // This uses the same mask as above, so the click listener is refreshed together with
            // the border color and background.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onClickAuthor()
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorDesc
                        viewModelAuthorDesc = viewModel.getAuthorDesc();
                    }
            }
        }
        // The click listener, drawable and border color are applied together because they share
        // the 0x41 condition.
        if ((dirtyFlags & 0x41L) != 0) {

            this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, viewModelBorderColor);
        }
        // 0x45 adds the authorAvatarUrl bit 0x4; when both this block and the one above run, the
        // URL load comes after the drawable and color are set.
        if ((dirtyFlags & 0x45L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
        }
        // A single font size drives both labels, and bit 0x2 refreshes it.
        if ((dirtyFlags & 0x43L) != 0) {

            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.jumbotronTossBy, viewModelLabelFontSize);
        }
        // 0x61 adds the meme bit 0x20.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
        // 0x51 adds the jumbotronViewUrl bit 0x10, so the image is reloaded only when its URL or
        // the whole model changes.
        if ((dirtyFlags & 0x51L) != 0) {

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFade(this.ugcImage, viewModelJumbotronViewUrl);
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
