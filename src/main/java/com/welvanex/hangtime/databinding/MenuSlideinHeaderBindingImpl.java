/*
 * Binds the slide-in menu header to a HomeViewModel. The model setter and whole-object change
 * events set bit 0x1, a full invalidation sets 0x2, and executeBindings turns a snapshot of those
 * bits into view writes. The model bit refreshes the avatar drawable and image, the user name, the
 * points and the freebies; the three getters that take a Context are given the root view's
 * Context. The invalidate bit also recomputes the visibility of the points and freebies rows from
 * FeatureUtil.isHasUserLevelBadge(). mDirtyFlags is read and written under synchronized(this).
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.FeatureUtil;

public class MenuSlideinHeaderBindingImpl extends MenuSlideinHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The back button and the logo have ids but no binding expressions, so they are located
        // through this map into slots 7 and 8. The seven bound views fill slots 0 to 6 by tag.
        sViewsWithIds.put(R.id.back_close_button, 7);
        sViewsWithIds.put(R.id.logo_img, 8);
    }

    public MenuSlideinHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: seven bound views plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MenuSlideinHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags on the seven bound views so their tags are free for other use.
        this.slideinNavViewHeader.setTag(null);
        this.userAvatar.setTag(null);
        this.userFreebies.setTag(null);
        this.userFreebiesLabel.setTag(null);
        this.userName.setTag(null);
        this.userPoints.setTag(null);
        this.userPointsLabel.setTag(null);
        setRootTag(root);
        // Sets only 0x2. Because mask 0x3 includes that bit, the first pass fills both the model
        // values and the feature-driven visibility.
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
        // 161 routes to setViewModel; any other id returns false.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HomeViewModel ViewModel) {
        // Moves observer slot 0 to the new model. With null, the old model is only unregistered.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HomeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-object signal, marks the model dirty. A change event for any
     * single property returns false, so the header refreshes only when the model reports a full
     * change or is replaced.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HomeViewModel ViewModel, int fieldId) {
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
            // Takes a snapshot and clears the field under the lock, so bits set during this pass
            // survive for the next one.
            mDirtyFlags = 0;
        }
        int viewModelShowUserLevelBadgeViewVISIBLEViewGONE = 0;
        com.welvanex.hangtime.viewmodel.HomeViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        java.lang.String viewModelPoints = null;
        java.lang.String viewModelUserName = null;
        java.lang.String viewModelFreebies = null;
        android.content.Context viewModelPointsViewGetContext = null;
        android.content.Context viewModelFreebiesViewGetContext = null;
        android.content.Context viewModelAvatarBackgroundViewGetContext = null;
        java.lang.String viewModelAvatarUrl = null;

        // 0x3 is the model bit or invalidate-all. All five model values are read together, so any
        // refresh re-reads every getter.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value stays null: the texts are cleared and the avatar
                // gets a null drawable and a null URL.
                if (viewModel != null) {
                    // read viewModel.points
                    viewModelPointsViewGetContext = getRoot().getContext();
                    viewModelPoints = viewModel.getPoints(viewModelPointsViewGetContext);
                    // read viewModel.freebies
                    viewModelFreebiesViewGetContext = getRoot().getContext();
                    viewModelFreebies = viewModel.getFreebies(viewModelFreebiesViewGetContext);
                    // read viewModel.avatarBackground
                    viewModelAvatarBackgroundViewGetContext = getRoot().getContext();
                    viewModelAvatarBackground = viewModel.getAvatarBackground(viewModelAvatarBackgroundViewGetContext);
                    // read viewModel.userName
                    viewModelUserName = viewModel.getUserName();
                    // read viewModel.avatarUrl
                    viewModelAvatarUrl = viewModel.getAvatarUrl();
                }
        }
        // Visibility depends only on a static FeatureUtil check, not on the model, so it is
        // recomputed only on invalidateAll. Replacing the model leaves visibility as last set.
        if ((dirtyFlags & 0x2L) != 0) {



                // read FeatureUtil.isHasUserLevelBadge() ? View.VISIBLE : View.GONE
                viewModelShowUserLevelBadgeViewVISIBLEViewGONE = (FeatureUtil.isHasUserLevelBadge()) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Order matters here: the background drawable goes in first and loadAvatarImage runs
            // second, so anything that call sets on the view replaces the drawable rather than
            // being replaced by it.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.userAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userAvatar, viewModelAvatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userFreebies, viewModelFreebies);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPoints, viewModelPoints);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // One value drives all four views, so the points and freebies values and labels are
            // shown or hidden together. GONE also frees their layout space.
            this.userFreebies.setVisibility(viewModelShowUserLevelBadgeViewVISIBLEViewGONE);
            this.userFreebiesLabel.setVisibility(viewModelShowUserLevelBadgeViewVISIBLEViewGONE);
            this.userPoints.setVisibility(viewModelShowUserLevelBadgeViewVISIBLEViewGONE);
            this.userPointsLabel.setVisibility(viewModelShowUserLevelBadgeViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
