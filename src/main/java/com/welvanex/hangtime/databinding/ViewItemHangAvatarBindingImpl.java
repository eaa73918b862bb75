/*
 * Binds one AvatarHangViewModel to a circular avatar inside a RelativeLayout row. It shows the
 * model's avatar image and background drawable, uses the model's user colour as the border, and
 * sends taps on the row to the model's click listener. Setting a model, or a change notice from
 * it, sets bits in mDirtyFlags under the object's lock and then asks for a rebind. executeBindings
 * later takes and clears those bits and, when either bit is set, reads all four values from the
 * model and pushes them to the views together. Bit 0x1 means the model was replaced or changed,
 * and bit 0x2 means a full refresh.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewItemHangAvatarBindingImpl extends ViewItemHangAvatarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * mapBindings fills a two-slot array from the inflated tree: slot 0 is the root container and
     * slot 1 the avatar. No view is looked up by id alone, so sViewsWithIds stays null.
     */
    public ViewItemHangAvatarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewItemHangAvatarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The tags were needed only to find the views during mapBindings, so they are cleared. The
        // root is then tagged with this binding, and invalidateAll schedules the first full bind.
        this.userItemAvatar.setTag(null);
        this.userItemContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. The all-ones start value is replaced by the
                // single full-refresh bit, which the 0x3 mask in executeBindings still catches.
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
            setViewModel((com.welvanex.hangtime.viewmodel.AvatarHangViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.AvatarHangViewModel ViewModel) {
        // Slot 0 now observes the new model in place of any earlier one, so the model's property
        // notices reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set before requestRebind so that the pending pass sees it.
            // notifyPropertyChanged then tells listeners of this binding that the variable
            // changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.AvatarHangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.AvatarHangViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the library's notice that all properties changed. Notices for single
            // properties return false and cause no rebind, because every value here is reread only
            // on a full change.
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
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUserColor = 0;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnClickUser = null;
        com.welvanex.hangtime.viewmodel.AvatarHangViewModel viewModel = mViewModel;
        java.lang.String viewModelAvatar = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model every value keeps its default: null drawable, null listener, null
                // URL and colour 0. A bind after setViewModel(null) therefore clears the
                // background and the click listener and sets a zero border colour.
                if (viewModel != null) {
                    // read viewModel.userColor
                    viewModelUserColor = viewModel.getUserColor();
                    // read viewModel.onClickUser()
                    viewModelOnClickUser = viewModel.onClickUser();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // View.setBackground exists only from API 16, so on older builds the avatar's
            // background is left as it was.
            if (getBuildSdkInt() >= 16) {

                this.userItemAvatar.setBackground(viewModelAvatarBackground);
            }
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userItemAvatar, viewModelAvatar);
            this.userItemAvatar.setBorderColor(viewModelUserColor);
            this.userItemContainer.setOnClickListener(viewModelOnClickUser);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
