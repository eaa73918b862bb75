/*
 * Writes a PlaylistRowViewModel into the playlist row: the title, short description, scheduled
 * time, duration, thumbnail image and a click listener for the whole row. setViewModel and
 * invalidateAll mark bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock, reads all six values from the model in one pass and writes them to
 * the views. Either bit runs the same single block, so every rebind rewrites all six targets.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.viewmodel.PlaylistRowViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewItemPlaylistRowBindingImpl extends ViewItemPlaylistRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings gets no included layouts and no id-only view list for this
        // layout.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setViewModel, is observed; other ids return
        // false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PlaylistRowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PlaylistRowViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change notice marks the model dirty; single-property notices
            // return false and do not refresh the row.
            case com.welvanex.hangtime.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PlaylistRowViewModel ViewModel) {
        // Observes the new model in slot 0 and releases the previous one before storing it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    public ViewItemPlaylistRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the six tagged views of the inflated tree into an array indexed by binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemPlaylistRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index mapping: 0 is the container, 1 the time, 2 the thumbnail, 3 the title, 4 the short
        // description and 5 the duration. The order of the casts follows the superclass
        // constructor's parameters, not the index.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RoundedImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.playlistItemDuration.setTag(null);
        this.playlistItemShortDesc.setTag(null);
        this.playlistItemThumbnail.setTag(null);
        this.playlistItemTime.setTag(null);
        this.playlistItemTitle.setTag(null);
        this.playlistRowContainer.setTag(null);
        // Ties the root view to this binding, then schedules the first pass, so the row is reset
        // to defaults even without a model.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2, which the 0x3 mask in
                // executeBindings accepts in the same way as a model change.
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
        // Only id 161 sets the model; any other id returns false, and an object for 161 that is
        // not a PlaylistRowViewModel fails the cast.
        if (161 == variableId) {
            setViewModel((PlaylistRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the flags under the lock shared with the setters, so a
            // change during this pass leaves new bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelShortDesc = null;
        String viewModelDuration = null;
        String viewModelThumbnail = null;
        String viewModelScheduledTime = null;
        PlaylistRowViewModel viewModel = mViewModel;
        String viewModelTitle = null;
        View.OnClickListener viewModelOnClickRow = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model all six locals stay null.
            if (viewModel != null) {
                // read viewModel.shortDesc
                viewModelShortDesc = viewModel.getShortDesc();
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.scheduledTime
                viewModelScheduledTime = viewModel.getScheduledTime();
                // read viewModel.duration
                viewModelDuration = viewModel.getDuration();
                // read viewModel::onClickRow
                viewModelOnClickRow = viewModel.onClickRow();
                // read viewModel.thumbnail
                viewModelThumbnail = viewModel.getThumbnail();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.playlistItemDuration, viewModelDuration);
            TextViewBindingAdapter.setText(this.playlistItemShortDesc, viewModelShortDesc);
            // Image loading goes through the static PlaylistRowViewModel.loadImage with the
            // thumbnail string, which is null when no model is set.
            PlaylistRowViewModel.loadImage(this.playlistItemThumbnail, viewModelThumbnail);
            TextViewBindingAdapter.setText(this.playlistItemTime, viewModelScheduledTime);
            TextViewBindingAdapter.setText(this.playlistItemTitle, viewModelTitle);
            // A null listener here removes any earlier row click handler.
            this.playlistRowContainer.setOnClickListener(viewModelOnClickRow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
