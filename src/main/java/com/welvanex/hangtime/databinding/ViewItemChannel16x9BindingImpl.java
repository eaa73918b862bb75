/*
 * Binds a ChannelViewModel to the 16:9 channel item views: the title text, the thumbnail, the
 * avatar image and a click listener on the item container. The model is stored but not observed,
 * and onFieldChange never reports a change. Views therefore refresh only when setViewModel or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings takes and clears those
 * bits under the instance lock. If either bit is set, it rereads all four values and writes all
 * four views together.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemChannel16x9BindingImpl extends ViewItemChannel16x9Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 and 5 hold views with ids but no bound expression; slots 0 to 3 are the bound ones.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.friendActivityItem_container, 4);
        sViewsWithIds.put(R.id.friends_recyclerView, 5);
    }
    // views
    @NonNull
    private final com.makeramen.roundedimageview.RoundedImageView mboundView2;

    public ViewItemChannel16x9BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 0 means nothing is registered for change callbacks.
     */
    private ViewItemChannel16x9BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.channelItemContainer.setTag(null);
        this.friendActivityItemThumbnail.setTag(null);
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.videoItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit. On its own it triggers a full pass, since the only
                // mask used is 0x3.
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
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.ChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * There is no updateRegistration here, so later changes inside the model are not seen until
     * setViewModel or invalidateAll is called again.
     */
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.ChannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a setViewModel call during this pass
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.viewmodel.ChannelViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelAvatarMedium = null;
        java.lang.String viewModelThumbnailMedium = null;
        android.view.View.OnClickListener viewModelOnClickActivity = null;

        // Either bit triggers the same full work. With a null model all four values stay null, so
        // the container's listener is set to null and the title and both images are given null.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.avatarMedium
                        viewModelAvatarMedium = viewModel.getAvatarMedium();
                        // read viewModel.thumbnailMedium
                        viewModelThumbnailMedium = viewModel.getThumbnailMedium();
                        // read viewModel::onClickActivity
                        viewModelOnClickActivity = viewModel.onClickActivity();
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.channelItemContainer.setOnClickListener(viewModelOnClickActivity);
            // The thumbnail goes to the public field and the avatar goes to the private
            // mboundView2, each through a static helper on BaseViewModel.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadLargeVideoThumbnail(this.friendActivityItemThumbnail, viewModelThumbnailMedium);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.mboundView2, viewModelAvatarMedium);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoItemTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
