/*
 * Keeps a style tile in step with a HangStyleViewModel. Changes to tileSelectedBackground or
 * hangStyleName set dirty bits, and executeBindings applies the tile image background and the
 * style name text for whichever bits are set. A tap anywhere on the root layout passes through the
 * OnClickListener wrapper to _internalCallbackOnClick, which forwards it to the current model's
 * onStyleClicked.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ListItemHangStyleBindingImpl extends ListItemHangStyleBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container and bottom bar are found by id in slots 3 and 4. Slots 1 and 2 come from
        // views tagged for binding, and slot 0 is the root.
        sViewsWithIds.put(R.id.style_info_container, 3);
        sViewsWithIds.put(R.id.style_info_bottom_bar_background, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    public ListItemHangStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemHangStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot holds the view model. Slot 1 becomes hangStyleImage, slot 4 the
        // bottom bar, slot 3 the container and slot 2 styleName.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that located these views during mapping.
        this.hangStyleImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.styleName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and it is part of every mask in executeBindings.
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
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangStyleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangStyleViewModel ViewModel) {
        // Moves observation in slot 0 to this model, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in both property masks, so a new model refreshes the background and the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangStyleViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets 0x1, tileSelectedBackground sets 0x2 and hangStyleName sets 0x4. Returning true
     * asks for a rebind, and any other id is ignored.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangStyleViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // tileSelectedBackground
        else if (fieldId == 141) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // hangStyleName
        else if (fieldId == 41) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under one lock, so changes that arrive mid-pass schedule
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHangStyleName = null;
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangStyleViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelTileSelectedBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb combines 0x8, 0x2 and 0x1. For example, a name change alone gives 0x4. Since 0x4
            // & 0xb is 0, the background is neither read nor set, while 0x4 & 0xd passes, so only
            // the name is updated.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tileSelectedBackground
                        viewModelTileSelectedBackground = viewModel.getTileSelectedBackground();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hangStyleName
                        viewModelHangStyleName = viewModel.getHangStyleName();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With a null model, both the background here and the name text below are set to null.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.hangStyleImage, viewModelTileSelectedBackground);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener goes on the whole root, and only on a full rebind, because it reads the
            // model when tapped.
            this.mboundView0.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.styleName, viewModelHangStyleName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangStyleViewModel viewModel = mViewModel;
        // Takes one local read so the check and the call agree; a tap with no model does nothing.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onStyleClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
