/*
 * Binds an EmoteViewModel to the emote tile: the model's emote image goes into the inner ImageView
 * and its click handler onto the container. setViewModel registers the model in observable slot 0,
 * so property-change events from it arrive through onFieldChange. A catch-all event sets the model
 * bit in mDirtyFlags and returns true, which lets the base class request a rebind. executeBindings
 * then reads the model once and applies both values.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.viewmodel.EmoteViewModel;

public class ViewItemEmoteBindingImpl extends ViewItemEmoteBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id alone. Both views are found by binding tags, so the array of
        // size 2 holds the root at slot 0 and the image at slot 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final ImageView mboundView1;

    public ViewItemEmoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewItemEmoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that updateRegistration(0,
        // ...) uses.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.userItemContainer.setTag(null);
        setRootTag(root);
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
        // 161: viewModel variable id
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.EmoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.EmoteViewModel ViewModel) {
        // Moves the change listener from any previous model onto this one before storing it, so
        // only the current model's events dirty the views.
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
                // Slot 0 is the only registered observable, so every other id falls through to
                // false.
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.EmoteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(EmoteViewModel ViewModel, int fieldId) {
        // 0: any property changed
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.viewmodel.EmoteViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClick = null;
        com.welvanex.hangtime.model.Emote viewModelEmote = null;

        // Mask 0x3 covers the model bit and the invalidate-all bit, so both paths reload the image
        // and reset the listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClick
                    viewModelOnClick = viewModel.onClick();
                    // read viewModel.getEmote()
                    viewModelEmote = viewModel.getEmote();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, loadImage receives a null emote and the container's click
            // listener is removed.
            com.welvanex.hangtime.viewmodel.EmoteViewModel.loadImage(this.mboundView1, viewModelEmote);
            this.userItemContainer.setOnClickListener(viewModelOnClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
