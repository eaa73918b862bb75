/*
 * Connects the poll composer layout to a PollViewModel through a dirty-flag bitmask. setViewmodel
 * and invalidateAll set bits and request a rebind, and executeBindings later consumes those bits
 * and applies them to the views. The post button gets one shared click listener, which routes back
 * into _internalCallbackOnClick with source id 1. That callback reads the current model at click
 * time and calls submit on it, so replacing the model never requires attaching the listener again.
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
 * Binds the poll composer: the post button submits the poll through the view model.
 */
public class FragmentSelectMediaPollBindingImpl extends FragmentSelectMediaPollBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the question field and the choices list are found by id, in slots 2 and 3. Slot 0
        // is the root and slot 1 is the post button, which this map does not list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poll_question, 2);
        sViewsWithIds.put(R.id.choices_list, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentSelectMediaPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMediaPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // The root and the post button are the two views that take bindings, so their tags are
        // cleared here; setRootTag then tags the root with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.postPollQuestion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones initial value of mDirtyFlags with 0x2, so the first
        // executeBindings attaches the click listener.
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
        // True while any dirty bit remains, that is, between a setViewmodel or invalidateAll call
        // and the next executeBindings.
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
        // Any id other than viewmodel returns false, so the caller can tell the variable was not
        // taken.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Sets only flag 0. No view expression reads the model directly, so this bit changes
            // nothing in executeBindings; the click callback picks up the new model on its next
            // call.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only flag 1, which invalidateAll sets, attaches the listener. A plain setViewmodel sets
        // flag 0 and skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.postPollQuestion.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel viewmodel = mViewmodel;
                // With a null model the click does nothing. The local copy keeps a concurrent
                // setViewmodel(null) from landing between the null check and submit().
                if (viewmodel != null) {
                    viewmodel.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
