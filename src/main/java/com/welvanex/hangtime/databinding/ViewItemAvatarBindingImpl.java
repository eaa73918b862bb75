/*
 * Binds an AvatarViewModel to one avatar item: the avatar value goes through
 * BaseViewModel.loadAvatarImage into the circle image, and the model's onClickUser listener is set
 * on the container. The dirty bits are 0x1 when the model is replaced or fully changed, 0x2 when
 * the avatar property changes (field id 6), and 0x4 after invalidateAll. executeBindings reloads
 * the image for any of the three bits but sets the click listener only for 0x1 or 0x4.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewItemAvatarBindingImpl extends ViewItemAvatarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups; both views come from their binding tags through mapBindings.
        sViewsWithIds = null;
    }

    // Number of observable fields the binding listens to.
    private final static int NUM_OPERABLE_VIEWS = 1;

    // Total View count in layout used to set number of bindings to create.
    private final static int VIEW_COUNT = 2;

    public ViewItemAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, VIEW_COUNT, sIncludes, sViewsWithIds));
    }
    private ViewItemAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the avatar image and slot 0 is the root container.
        super(bindingComponent, root, NUM_OPERABLE_VIEWS
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
        );
        this.userItemAvatar.setTag(null);
        this.userItemContainer.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit here is 0x4, because 0x2 is already taken by the avatar
                // property.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.welvanex.hangtime.viewmodel.AvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.AvatarViewModel ViewModel) {
        // Moves the slot 0 listener to the new model, so its field changes reach
        // onChangeViewModel.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.AvatarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.AvatarViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1 for a full refresh, and field id 6 sets 0x2 for the avatar only; any
        // other id returns false with no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 6: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ViewModelOnClickUser = null;
        java.lang.String ViewModelAvatar = null;
        com.welvanex.hangtime.viewmodel.AvatarViewModel ViewModel = mViewModel;

        // 0x7 covers all three bits; an avatar-only change (0x2) still enters here and reads the
        // avatar.
        if ((dirtyFlags & 0x7L) != 0) {





                if (ViewModel != null) {
                    // read ViewModel::onClickUser
                    ViewModelOnClickUser = ((dirtyFlags & 0x5L) != 0) ? ViewModel.onClickUser() : null;
                    // read ViewModel.avatar
                    ViewModelAvatar = ViewModel.getAvatar();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit; with no model set, it passes a null avatar.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userItemAvatar, ViewModelAvatar);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Guarded by the same 0x5 test as the read, so an avatar-only pass never overwrites
            // the existing listener with null.
            this.userItemContainer.setOnClickListener(ViewModelOnClickUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): avatar
        flag 2 (0x4L): null
    flag mapping end*/
}
