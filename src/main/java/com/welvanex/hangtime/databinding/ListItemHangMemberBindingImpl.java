/*
 * Keeps a member row in step with a HangListUserViewModel. It observes the model and turns each
 * property change into its own bit in mDirtyFlags. On rebind it reads only the properties whose
 * bits are set and pushes them into the row's texts and visibilities. setViewModel or a field
 * change sets bits and requests a rebind, and executeBindings consumes those bits under a lock. A
 * tap on the remove button passes through the OnClickListener wrapper back to
 * _internalCallbackOnClick, which calls the current model.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ListItemHangMemberBindingImpl extends ListItemHangMemberBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the avatar icon and level badge are found by id, in slots 8 and 9. Slots 1 to 7
        // come from views the layout tags for binding, and slot 0 is the root.
        sViewsWithIds.put(R.id.hang_member_avatar_icon, 8);
        sViewsWithIds.put(R.id.hang_member_level_badge, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback76;

    public ListItemHangMemberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, seven bound views and the two views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemHangMemberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot, slot 0, for the view model. Each array index is cast to
        // the view the parent expects; for example, slot 5 becomes the remove button and slot 7
        // the progress bar.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used to find these views while mapping.
        this.hangMemberLevel.setTag(null);
        this.hangMemberName.setTag(null);
        this.hangMemberOnlineIndicator.setTag(null);
        this.hangMemberRemoveButton.setTag(null);
        this.hangMemberRemoveProgressBar.setTag(null);
        this.hangMemberRemovedLabel.setTag(null);
        this.hangMemberUserid.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit. Every mask in executeBindings includes it, so the
                // first pass sets every text and visibility and also the click listener.
                mDirtyFlags = 0x200L;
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
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel ViewModel) {
        // Moves observation in slot 0 from the previous model to this one, so later property
        // changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every property mask, so a new model refreshes every view. The click
            // listener is the exception, because only 0x200 sets it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that viewModel, id 161, changed; this happens before the
        // rebind is scheduled.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every other slot falls through to
                // false.
                return onChangeViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own bit: online 0x2, level 0x4, name 0x8, userId 0x10,
     * userIdVisibility 0x20, removeButtonVisibility 0x40, removeLabelVisibility 0x80 and updating
     * 0x100. Field 0 means the whole model changed and sets 0x1. Returning true asks the base
     * class for a rebind, while an unknown id returns false and schedules nothing.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // online
        else if (fieldId == 81) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // level
        else if (fieldId == 57) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // name
        else if (fieldId == 78) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // userId
        else if (fieldId == 154) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // userIdVisibility
        else if (fieldId == 155) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // removeButtonVisibility
        else if (fieldId == 116) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // removeLabelVisibility
        else if (fieldId == 117) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // updating
        else if (fieldId == 149) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets the flags under one lock. A change that arrives during this
        // pass then sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel viewModel = mViewModel;
        // These defaults stay in place when viewModel is null: strings stay null, booleans false,
        // and visibility ints 0, which is View.VISIBLE.
        int viewModelUserIdVisibility = 0;
        java.lang.String viewModelLevel = null;
        boolean viewModelOnline = false;
        int viewModelRemoveButtonVisibility = 0;
        int viewModelRemoveLabelVisibility = 0;
        int viewModelOnlineIndicatorVisibility = 0;
        java.lang.String viewModelUserId = null;
        java.lang.String viewModelName = null;
        boolean viewModelIsUpdating = false;
        int viewModelRemoveProgressBarVisibility = 0;

        // 0x3ff covers every stored bit from 0x1 to 0x200, so with none set no property is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x205 combines the level bit 0x4, the whole-model bit 0x1 and the full-rebind bit
            // 0x200. For example, a level change alone gives dirtyFlags 0x4. That value passes
            // this check and the matching setText below, but it fails the 0x203 online check, so
            // the online indicator is left untouched.
            if ((dirtyFlags & 0x205L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.level
                        viewModelLevel = viewModel.getLevel();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.online
                        viewModelOnline = viewModel.isOnline();
                    }
                if((dirtyFlags & 0x203L) != 0) {
                    if(viewModelOnline) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.online ? View.VISIBLE : View.GONE
                    viewModelOnlineIndicatorVisibility = ((viewModelOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.removeButtonVisibility
                        viewModelRemoveButtonVisibility = viewModel.getRemoveButtonVisibility();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userIdVisibility
                        viewModelUserIdVisibility = viewModel.getUserIdVisibility();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.updating
                        viewModelIsUpdating = viewModel.isUpdating();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelIsUpdating) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.updating ? View.VISIBLE : View.GONE
                    viewModelRemoveProgressBarVisibility = ((viewModelIsUpdating) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userId
                        viewModelUserId = viewModel.getUserId();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.removeLabelVisibility
                        viewModelRemoveLabelVisibility = viewModel.getRemoveLabelVisibility();
                    }
            }
        }
        // Each view write is guarded by the same mask as its read. A view is therefore only
        // touched when its own property, the whole model or a full rebind is dirty.
        if ((dirtyFlags & 0x205L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangMemberLevel, viewModelLevel);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangMemberName, viewModelName);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            this.hangMemberOnlineIndicator.setVisibility(viewModelOnlineIndicatorVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.hangMemberRemoveButton.setVisibility(viewModelRemoveButtonVisibility);
        }
        // Only a full rebind sets the listener, since mCallback76 never changes and looks up the
        // model at click time.
        if ((dirtyFlags & 0x200L) != 0) {
            this.hangMemberRemoveButton.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.hangMemberRemoveProgressBar.setVisibility(viewModelRemoveProgressBarVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.hangMemberRemovedLabel.setVisibility(viewModelRemoveLabelVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangMemberUserid, viewModelUserId);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.hangMemberUserid.setVisibility(viewModelUserIdVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel viewModel = mViewModel;
        // Reads mViewModel once into a local, so the null check and the call use the same
        // reference; with no model the tap is ignored.
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRemoveClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
