/*
 * Concrete binding for user_part_hang that fills the avatar image, avatar background and hang name
 * from a UserViewModel. setViewModel registers the model in observable slot 0 and marks dirty bit
 * 0x1, and a change notification with field id 0 marks the same bit. invalidateAll marks bit 0x2.
 * Each path requests a rebind, and executeBindings takes and clears the flags under the lock,
 * reads the three getters once and pushes the values to the views. The other views are only
 * exposed through fields and get no values here.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class UserPartHangBindingImpl extends UserPartHangBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views with ids and no bound values are listed; slots 1 and 2, the avatar and name,
        // have no entry and are found by mapBindings through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_hang_title, 3);
        sViewsWithIds.put(R.id.user_hang_avatar_bg_1, 4);
        sViewsWithIds.put(R.id.user_hang_avatar_bg_2, 5);
        sViewsWithIds.put(R.id.user_hang_join_button, 6);
        sViewsWithIds.put(R.id.user_hang_occupancy, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserPartHangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0, the avatar and name at 1 and 2, and the five id-mapped views at
        // 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserPartHangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observable slot, which updateRegistration(0, ...) uses for the view
        // model.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find the root, avatar and name, before setRootTag records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.userHangAvatar.setTag(null);
        this.userHangName.setTag(null);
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
    @SuppressWarnings("unchecked")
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
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Registration comes first so that changes from the new model reach onFieldChange; a model
        // previously held in slot 0 is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its view model property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // Field id 0 is the only change handled; a notification for any other field id returns
        // false and leaves the views as they are.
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
        java.lang.String viewModelHangOwnerAvatar = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        java.lang.String viewModelHangName = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        // Mask 0x3 covers both the view model bit and the invalidate-all bit, so either one
        // triggers a full refresh. For example, after setViewModel the flags are 0x1, and 0x1 &
        // 0x3 is nonzero. With a null view model, all three values stay null and are passed to the
        // views as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hangOwnerAvatar
                    viewModelHangOwnerAvatar = viewModel.getHangOwnerAvatar();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                    // read viewModel.hangName
                    viewModelHangName = viewModel.getHangName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userHangAvatar, viewModelHangOwnerAvatar);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.userHangAvatar, viewModelAvatarBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userHangName, viewModelHangName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
