/*
 * Keeps the hang button's two text views in step with a HangViewModel and sends taps on the root
 * layout back to that model. setViewModel and property-change notifications set bits in
 * mDirtyFlags under the instance lock and then request a rebind. executeBindings takes and clears
 * those bits and updates only the views whose inputs changed. The click listener is attached only
 * on a full invalidation, and it reads mViewModel at tap time, so replacing the model needs no new
 * listener.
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
 * Binds one hang button: its title and member count follow the model, and a tap selects the hang.
 */
public class ListItemHangButtonBindingImpl extends ListItemHangButtonBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemHangButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: index 0 is the root layout and indices 1 and 2 are the
        // text views. sViewsWithIds is null, so none of them is found by an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemHangButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0 holds the view model that setViewModel registers.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that was used to locate this view during mapBindings.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the only flag that attaches the click listener. It also passes the title mask
            // 0xb and the count mask 0xd (0x8 & 0xb = 0x8, 0x8 & 0xd = 0x8), so a full
            // invalidation refreshes both texts as well.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment.HangViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment.HangViewModel ViewModel) {
        // Registers the model in observer slot 0, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 passes both 0xb and 0xd, so both texts are read again from the new model. It
            // never sets 0x8, so the listener is not attached again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment.HangViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment.HangViewModel ViewModel, int fieldId) {
        // _all means every property may have changed, so it is handled the same way as a new
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hangTitle) {
            synchronized(this) {
                // 0x2 & 0xb = 0x2 but 0x2 & 0xd = 0, so only the title is read again.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.userCountString) {
            synchronized(this) {
                // 0x4 & 0xd = 0x4 but 0x4 & 0xb = 0, so only the member count is read again.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for any other property means no rebind is requested for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared in one locked step, so a change that arrives while
            // binding runs sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHangTitle = null;
        java.lang.String viewModelUserCountString = null;
        com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment.HangViewModel viewModel = mViewModel;

        // 0xf covers all four flags.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // With a null model both strings stay null, and the views are given null text.
                if (viewModel != null) {
                    viewModelHangTitle = viewModel.getHangTitle();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelUserCountString = viewModel.getUserCountString();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only 0x8 reaches this line, and only invalidateAll sets 0x8.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelHangTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserCountString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment.HangViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onHangClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): hangTitle
        flag 2 (0x4L): userCountString
        flag 3 (0x8L): null
    flag mapping end*/
}
