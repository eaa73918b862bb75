/*
 * Keeps one avatar row in step with an observable AvatarViewModel. setViewModel registers the
 * model in observable slot 0, so its property changes arrive in onFieldChange and set dirty bits.
 * executeBindings then reads the model once per pass and applies only the parts those bits touch.
 * The row's click listener comes from the model's onClickUser, and the image is loaded through
 * BaseViewModel.loadAvatarImage with the model's avatar string.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

/**
 * Binds one hang avatar like view_item_avatar does: the avatar image follows the model and a tap
 * on the row goes to the model's onClickUser listener.
 */
public class ListItemHangAvatarBindingImpl extends ListItemHangAvatarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by id. Slot 0 is the root container, which also receives the
        // click listener.
        sViewsWithIds.put(R.id.user_avatar, 1);
        sViewsWithIds.put(R.id.user_avatar_has_remnote, 2);
        sViewsWithIds.put(R.id.user_name, 3);
    }

    public ListItemHangAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemHangAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, used by updateRegistration(0, …) in setViewModel.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.userItemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit. Both masks in executeBindings include it, so the
            // listener and the image are both applied again.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.AvatarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.AvatarViewModel ViewModel) {
        // Registers the new model in slot 0 before storing it, so the model that held that slot
        // before stops reporting changes here.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
        // _all means an unspecified set of properties changed. It is treated like a new model
        // (flag 0x1), so both the listener and the image refresh.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.avatar) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other properties drive no view here, so returning false avoids a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickUser = null;
        java.lang.String viewModelAvatar = null;
        // The model is read once into a local, so both getters below see the same model during
        // this pass.
        com.welvanex.hangtime.viewmodel.AvatarViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // 0x5 is the model bit plus the full bit. An avatar-only change fails this test, so
            // onClickUser is not called again: with mask 0x2, 0x2 & 0x5 is 0, while 0x2 & 0x7 is
            // 0x2.
            if ((dirtyFlags & 0x5L) != 0) {
                if (viewModel != null) {
                    viewModelOnClickUser = viewModel.onClickUser();
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelAvatar = viewModel.getAvatar();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model this sets a null listener, so the row gets no click handler.
            this.userItemContainer.setOnClickListener(viewModelOnClickUser);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When the model is null this still runs, with a null avatar; what that shows is up to
            // loadAvatarImage.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userAvatar, viewModelAvatar);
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
