/*
 * Wires the cancel and confirm buttons of the cart screen to generated click callbacks. It also
 * keeps the included progress-bar binding in step with this one. The view model is only stored,
 * never observed, because setViewModel calls no updateRegistration. Each click reads mViewModel
 * when it happens, so replacing the model changes the target without rebinding. Invalidation,
 * pending checks, lifecycle owner and each binding pass are passed on to progressBarLayout.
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
 * Binds the cart layout. The cancel and confirm buttons forward clicks to the view model, and the
 * included progress bar is kept bound with this binding.
 */
public class FragmentCartBindingImpl extends FragmentCartBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts is sized to all 11 slots. The entry says that the root (index 0) holds
        // one include, tagged concert_progress_bar, whose binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"concert_progress_bar"},
            new int[] {3},
            new int[] {R.layout.concert_progress_bar});
        // Slots 4 to 10 are found by view id, while slots 0 to 3 come from tags and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 4);
        sViewsWithIds.put(R.id.cart_items_container, 5);
        sViewsWithIds.put(R.id.tax, 6);
        sViewsWithIds.put(R.id.fees, 7);
        sViewsWithIds.put(R.id.shipping, 8);
        sViewsWithIds.put(R.id.total_price, 9);
        sViewsWithIds.put(R.id.error_message, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Callback ids 1 and 2 come back as sourceId in _internalCallbackOnClick, which maps them to
     * cancel and confirm.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 root, 1 cancel, 2 confirm, 3 progress bar binding, 4 to 10 from the id
        // map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which onFieldChange treats as the included ConcertProgressBarBinding.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.welvanex.hangtime.databinding.ConcertProgressBarBinding) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        // Makes this binding the containing binding of the progress bar, so that rebinding of the
        // child is driven from here.
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Both callbacks exist before invalidateAll, so the first pass installs listeners that are
        // not null.
        mCallback2 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the only one that executeBindings tests, and the child is invalidated too
            // so that it redraws in the same pass.
            mDirtyFlags = 0x4L;
        }
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included layout counts as pending here as well.
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.payment.ui.cart.CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.payment.ui.cart.CartViewModel ViewModel) {
        // Sets bit 0x1, which executeBindings does not test. The clicks still reach the new model,
        // because the callbacks read mViewModel when they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Gives the included layout the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((ConcertProgressBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(ConcertProgressBarBinding ProgressBarLayout, int fieldId) {
        // A full change in the child sets 0x2. No branch tests that bit, but the pass it triggers
        // still runs executeBindingsOn for the child.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
        // The listeners are set only on full invalidation; they never change afterwards, because
        // their target is resolved at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancel.setOnClickListener(mCallback1);
            this.confirm.setOnClickListener(mCallback2);
        }
        // The child is bound at the end of every pass, whatever the dirty bits were.
        executeBindingsOn(progressBarLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 is cancel and sourceId 2 is confirm, as numbered in the constructor.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.payment.ui.cart.CartViewModel viewModel = mViewModel;
                // With no model set, the click does nothing.
                if (viewModel != null) {
                    viewModel.onCancel();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welvanex.hangtime.payment.ui.cart.CartViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): progressBarLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
