/*
 * Concrete binding for the giphy reply layout. It pulls the views out of the inflated hierarchy by
 * index and records which view-model properties changed as bits in mDirtyFlags. setViewModel, or a
 * property-change callback from the observed view model, sets bits and requests a rebind. When the
 * framework later runs executeBindings, it copies the flags and clears them under the lock, then
 * updates only the views those bits cover. The image URL goes to the giphy view through
 * LayoutUtil.setGlideImageCrossFade, and the meme string goes to memeText.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyJumbotronViewModel;
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil;

public class ViewItemJumbotronReplyGiphyBindingImpl extends ViewItemJumbotronReplyGiphyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 3 and 4, after the expression
        // views at 0 to 2. These indices must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_spacer, 3);
        sViewsWithIds.put(R.id.overlay_transparency, 4);
    }

    /**
     * Dirty bits are 0x1 for the view model being replaced or all properties changing, 0x2 for
     * jumbotronViewUrl, 0x4 for meme, and 0x8 for invalidateAll. The starting value of -1 is
     * overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewItemJumbotronReplyGiphyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 5 covers indices 0 to 4: the root container, giphy, memeText, topSpacer
        // and overlayTransparency.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewItemJumbotronReplyGiphyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observable object, the view model, which is
        // registered as local field 0.
        super(bindingComponent, root, 1,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                (ImageView) bindings[4],
                (View) bindings[3]
        );
        // Clearing the tags the layout placed on the bound views leaves those views' tags free
        // once mapping is done.
        this.giphy.setTag(null);
        this.giphyMessageContainer.setTag(null);
        this.memeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x8 alone is enough for a full refresh, because 0x8 is part of both masks
            // tested in executeBindings.
            mDirtyFlags = 0x8L;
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
            setViewModel((GiphyJumbotronViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GiphyJumbotronViewModel ViewModel) {
        // Moves the property-change listener from the previous view model to the new one on local
        // field 0, so later changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable, id 161, changed.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only registered observable, so every other id returns
                // false.
                return onChangeViewModel((GiphyJumbotronViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id to its dirty bit. Returning true signals that a rebind is needed, and
     * unknown ids return false.
     */
    private boolean onChangeViewModel(GiphyJumbotronViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        // 54: jumbotronViewUrl
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        // 72: meme
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying the flags and zeroing them inside the lock means a change that arrives during
        // binding sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiphyJumbotronViewModel viewModel = mViewModel;
        String viewModelJumbotronViewUrl = null;
        String viewModelMeme = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb is the view-model bit plus the URL bit plus the invalidate bit. If the view
            // model is null the value stays null, and null is then passed to the view.
            if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                // read viewModel.jumbotronViewUrl
                viewModelJumbotronViewUrl = viewModel.getJumbotronViewUrl();
            }
            if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                // read viewModel.meme
                viewModelMeme = viewModel.getMeme();
            }
        }
        // Example: after only a meme change the flags are 0x4, so 0x4 & 0xb is 0 and the image is
        // skipped, while 0x4 & 0xd is 4 and the text is updated.
        if ((dirtyFlags & 0xbL) != 0) {
            LayoutUtil.setGlideImageCrossFade(this.giphy, viewModelJumbotronViewUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.memeText, viewModelMeme);
        }
    }
}
