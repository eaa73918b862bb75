/*
 * Binds the hang icon menu item's avatar to a HangsContainerViewModel. The model setter and change
 * events set dirty bits, and executeBindings uses a snapshot of them to set the avatar's
 * background drawable and then its small avatar image through LayoutUtil.setCenterCircleCropImage.
 * The AccountManager variable is accepted through setVariable but is only stored.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MenuitemHangiconBindingImpl extends MenuitemHangiconBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views; both views are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public MenuitemHangiconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the avatar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MenuitemHangiconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            );
        this.mainLeftnavAvatar.setTag(null);
        // The root has no public field in the base type, so it is kept here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is inside both 0x9 and 0xd, so the first pass
                // sets both the background and the image.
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
        // 2 routes to setAccountManager and 161 to setViewModel; any other id returns false.
        if (2 == variableId) {
            setAccountManager((com.welvanex.hangtime.manager.AccountManager) variable);
        }
        else if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccountManager(@Nullable com.welvanex.hangtime.manager.AccountManager AccountManager) {
        // Only stores the reference; no dirty bit, notification or rebind follows.
        this.mAccountManager = AccountManager;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel) {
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, the whole-object change, marks 0x1, and field 127 marks 0x4, the bit the flag
     * table names smallAvatarUrl. Any other id returns false.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 127) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        java.lang.String viewModelSmallAvatarUrl = null;
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;

        // 0xd combines the model, smallAvatarUrl and invalidate-all bits. For example, when field
        // 127 fires the snapshot is 0x4: 0x4 & 0xd passes, so the URL is re-read, but 0x4 & 0x9 is
        // 0, so the background is neither re-read nor re-applied.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.smallAvatarUrl
                    viewModelSmallAvatarUrl = viewModel.getSmallAvatarUrl();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                }
            }
        }
        // The background is applied first and the cropped image second, so the image call acts on
        // a view that already holds the background drawable.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mainLeftnavAvatar, viewModelAvatarBackground);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setCenterCircleCropImage(this.mainLeftnavAvatar, viewModelSmallAvatarUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 2 (0x4L): viewModel.smallAvatarUrl
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
