/*
 * Drives one hang card from an observable HangViewModel using a 13-bit dirty mask. Bit 0 means the
 * whole model changed, bits 1 to 11 each stand for one model property, and bit 12 means a full
 * refresh from invalidateAll. onChangeViewModel sets the bit for each property the model reports
 * as changed. executeBindings then re-reads only the getters whose mask matches and writes the
 * results to the views. Four click listeners, created once, call _internalCallbackOnClick with
 * source ids 1 to 4, which dispatch to the model current at click time.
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
 * Binds one hang card to its HangViewModel: title, host, program, member count and the info,
 * settings and leave buttons follow the model; a tap on the card joins the hang.
 */
public class ListItemHangBindingImpl extends ListItemHangBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only hang_image is found by id, in slot 9. Slots 0 to 8 are the views that take bindings
        // and carry no id here.
        sViewsWithIds.put(R.id.hang_image, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shown or hidden by imageFilterVisibility.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Title text comes from hangTitle; its visibility follows displayNameVisibility through a
     * separate bit.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Subtitle text comes from hangSubtitle; its visibility comes from displayHostVisibility.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows programDetails, which the model returns as a SpannableStringBuilder.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * User count text, whose visibility comes from userCountVisibility.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Info icon: its visibility comes from infoVisibility, and a tap calls onInfoClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    /**
     * Settings icon: its visibility comes from setupVisibility, and a tap calls onSettingsClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * Uninvite icon: its visibility comes from uninviteVisibility, and a tap calls
     * onUninviteClicked.
     */
    @NonNull
    private final android.widget.ImageView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public ListItemHangBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root, eight bound views and hang_image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemHangBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, filled by updateRegistration(0, …) in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Each listener carries its own source id. The switch in _internalCallbackOnClick maps id
        // 1 to the card and ids 2 to 4 to the three icons.
        mCallback2 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1000 is the full-refresh bit. Every mask in executeBindings contains it, and it
            // alone also attaches the four click listeners.
            mDirtyFlags = 0x1000L;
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
            setViewModel((com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel ViewModel) {
        // Swapping models moves the slot-0 registration to the new one, so property changes of the
        // old model no longer set bits here.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every property mask, so a new model re-reads all eleven getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel ViewModel, int fieldId) {
        // _all is treated like a model swap and refreshes every view.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageFilterVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.hangTitle) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.displayNameVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.hangSubtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.displayHostVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.programDetails) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.userCountString) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.userCountVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.infoVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.setupVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.uninviteVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Properties not listed return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: visibilities stay 0, which is View.VISIBLE,
        // and texts stay null.
        int viewModelImageFilterVisibility = 0;
        java.lang.String viewModelHangTitle = null;
        int viewModelDisplayNameVisibility = 0;
        java.lang.String viewModelHangSubtitle = null;
        int viewModelDisplayHostVisibility = 0;
        android.text.SpannableStringBuilder viewModelProgramDetails = null;
        java.lang.String viewModelUserCountString = null;
        int viewModelUserCountVisibility = 0;
        int viewModelInfoVisibility = 0;
        int viewModelSetupVisibility = 0;
        int viewModelUninviteVisibility = 0;
        // The model is read once, so every getter in this pass reads the same object.
        com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel viewModel = mViewModel;

        // 0x1fff covers all thirteen bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each test below is one property bit plus bit 0 and bit 12. For example, a
            // hangSubtitle change sets 0x10: 0x10 & 0x1011 is nonzero, while 0x10 & 0x1005 is
            // zero, so only the subtitle is re-read.
            if ((dirtyFlags & 0x1003L) != 0) {
                if (viewModel != null) {
                    viewModelImageFilterVisibility = viewModel.getImageFilterVisibility();
                }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                if (viewModel != null) {
                    viewModelHangTitle = viewModel.getHangTitle();
                }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (viewModel != null) {
                    viewModelDisplayNameVisibility = viewModel.getDisplayNameVisibility();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    viewModelHangSubtitle = viewModel.getHangSubtitle();
                }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                if (viewModel != null) {
                    viewModelDisplayHostVisibility = viewModel.getDisplayHostVisibility();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                if (viewModel != null) {
                    viewModelProgramDetails = viewModel.getProgramDetails();
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                if (viewModel != null) {
                    viewModelUserCountString = viewModel.getUserCountString();
                }
            }
            if ((dirtyFlags & 0x1101L) != 0) {
                if (viewModel != null) {
                    viewModelUserCountVisibility = viewModel.getUserCountVisibility();
                }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                if (viewModel != null) {
                    viewModelInfoVisibility = viewModel.getInfoVisibility();
                }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                if (viewModel != null) {
                    viewModelSetupVisibility = viewModel.getSetupVisibility();
                }
            }
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    viewModelUninviteVisibility = viewModel.getUninviteVisibility();
                }
            }
        }
        // Listeners are attached only on a full refresh. They look up the model on each click, so
        // a model swap needs no re-attach.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
            this.mboundView7.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
            this.mboundView1.setVisibility(viewModelImageFilterVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
            // mboundView2 gets its text and its visibility from two independent bits, so either
            // one can update without the other.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelHangTitle);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
            this.mboundView2.setVisibility(viewModelDisplayNameVisibility);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelHangSubtitle);
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            this.mboundView3.setVisibility(viewModelDisplayHostVisibility);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelProgramDetails);
        }
        if ((dirtyFlags & 0x1081L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelUserCountString);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
            this.mboundView5.setVisibility(viewModelUserCountVisibility);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            this.mboundView6.setVisibility(viewModelInfoVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            this.mboundView7.setVisibility(viewModelSetupVisibility);
        }
        // As with every write in this method, the view is touched only when its own mask matched
        // above, so the local values are always current when used.
        if ((dirtyFlags & 0x1801L) != 0) {
            this.mboundView8.setVisibility(viewModelUninviteVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // A tap on the card passes the tapped view to onHangClicked; the three icon handlers
            // take no argument.
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel viewModel = mViewModel;
                // A null model turns every one of these clicks into a no-op.
                if (viewModel != null) {
                    viewModel.onHangClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onInfoClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welvanex.hangtime.fragment.hang.viewmodel.HangViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onUninviteClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): imageFilterVisibility
        flag 2 (0x4L): hangTitle
        flag 3 (0x8L): displayNameVisibility
        flag 4 (0x10L): hangSubtitle
        flag 5 (0x20L): displayHostVisibility
        flag 6 (0x40L): programDetails
        flag 7 (0x80L): userCountString
        flag 8 (0x100L): userCountVisibility
        flag 9 (0x200L): infoVisibility
        flag 10 (0x400L): setupVisibility
        flag 11 (0x800L): uninviteVisibility
        flag 12 (0x1000L): null
    flag mapping end*/
}
