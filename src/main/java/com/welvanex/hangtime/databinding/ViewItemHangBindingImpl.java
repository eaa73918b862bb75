/*
 * Binds one HangViewModel to a hang row. The model's avatar URL and background go to the circular
 * avatar, its name to the text view, and its join listener to the button. setViewModel and the
 * model's all-properties notices set bit 0x1 of mDirtyFlags, and invalidateAll sets bit 0x2. Each
 * request leads to one executeBindings pass, which takes the bits, reads the four values from the
 * model and applies them together. The two avatar background views take no bound values, so they
 * are reached by id and are not touched after mapping.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemHangBindingImpl extends ViewItemHangBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two background views are mapped by their ids into slots 4 and 5 of the six-slot
        // array, while slots 0 to 3 are found through layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hangItem_avatar_bg_1, 4);
        sViewsWithIds.put(R.id.hangItem_avatar_bg_2, 5);
    }

    public ViewItemHangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order is 0 container, 1 avatar, 2 join button, 3 name, and 4 and 5 the background
     * views, matching the argument order of the super call.
     */
    private ViewItemHangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only the four tagged views have their tags cleared, since the background views were
        // found by id.
        this.hangItemAvatar.setTag(null);
        this.hangItemContainer.setTag(null);
        this.hangItemJoinButton.setTag(null);
        this.hangItemName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit, including the all-ones start value, with the full-refresh
                // bit so the first pass binds everything.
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
        // 161: the viewModel variable
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangViewModel ViewModel) {
        // The new model takes over slot 0, so its notices reach onFieldChange as local field 0 and
        // a model that was replaced stops triggering rebinds.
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
                // Local field 0 is the only observed object, namely the model registered by
                // setViewModel.
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the all-properties notice. A notice about one named property returns
            // false and schedules nothing, because the values are read only on full changes.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits under the lock means a change that arrives mid-pass sets
            // new bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHangName = null;
        android.view.View.OnClickListener viewModelOnJoinHangClicked = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        com.welvanex.hangtime.viewmodel.HangViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, the name is set to null, the button listener is removed and
                // the avatar is loaded with a null URL.
                if (viewModel != null) {
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                    // read viewModel.hangName
                    viewModelHangName = viewModel.getHangName();
                    // read viewModel.onJoinHangClicked()
                    viewModelOnJoinHangClicked = viewModel.onJoinHangClicked();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setBackground needs API 16 or later; below that, the avatar's background is not
            // changed.
            if (getBuildSdkInt() >= 16) {

                this.hangItemAvatar.setBackground(viewModelAvatarBackground);
            }
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.hangItemAvatar, viewModelAvatar);
            this.hangItemJoinButton.setOnClickListener(viewModelOnJoinHangClicked);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangItemName, viewModelHangName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
