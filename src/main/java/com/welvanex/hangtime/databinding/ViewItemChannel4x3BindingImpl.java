/*
 * Implements the channel tile binding: it locates the layout's views once, then copies the title,
 * thumbnail, avatar and click handler from a ChannelViewModel into them whenever a rebind runs.
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * later swaps those bits out under the instance lock and applies the values. The model is never
 * registered as an observable, so a change inside the same ChannelViewModel reaches the views only
 * after setViewModel or invalidateAll is called again.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewItemChannel4x3BindingImpl extends ViewItemChannel4x3Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression are put in fixed slots 4 and 5 of the
        // bindings array, after the tagged views in slots 0 to 3. The constructor reads them back
        // from those slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friendActivityItem_container, 4);
        sViewsWithIds.put(R.id.friends_recyclerView, 5);
    }
    @NonNull
    private final RoundedImageView mboundView2;

    public ViewItemChannel4x3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, covering slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemChannel4x3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Resets the tags of the views that mapBindings found by tag, so they no longer carry a
        // binding marker.
        this.channelItemContainer.setTag(null);
        this.friendActivityItemThumbnail.setTag(null);
        // Slot 2 is the avatar image. It has no public field and is used only by executeBindings.
        this.mboundView2 = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.videoItemTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind so a freshly built tile shows its model's values. With no model
        // set, the views receive null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit from the flag map. executeBindings tests the mask
                // 0x3, so this bit alone refreshes every view.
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
            setViewModel((com.welvanex.hangtime.viewmodel.ChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any other id, which tells the caller that this layout has no such
            // variable.
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.ChannelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding see that the viewModel variable changed. requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a setViewModel call racing with
            // this pass sets fresh bits and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelThumbnailSmall = null;
        android.view.View.OnClickListener viewModelOnClickActivity = null;
        java.lang.String viewModelAvatarSmall = null;
        com.welvanex.hangtime.viewmodel.ChannelViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves all four locals null. That removes the click listener and
                // passes null to the text adapter and to both image loaders.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.thumbnailSmall
                    viewModelThumbnailSmall = viewModel.getThumbnailSmall();
                    // read viewModel.onClickActivity
                    viewModelOnClickActivity = viewModel.onClickActivity();
                    // read viewModel.avatarSmall
                    viewModelAvatarSmall = viewModel.getAvatarSmall();
                }
        }
        // Both flags share one branch, so any dirty bit reapplies all four values, even when only
        // one of them changed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.channelItemContainer.setOnClickListener(viewModelOnClickActivity);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadVideoThumbnail(this.friendActivityItemThumbnail, viewModelThumbnailSmall);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.mboundView2, viewModelAvatarSmall);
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
