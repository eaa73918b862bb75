/*
 * Binds the payment-info screen to a PaymentInfoViewModel, wiring two buttons to the model's
 * cancel and confirm actions and passing lifecycle, invalidation and pending-work checks on to an
 * included progress-bar binding. The constructor maps the inflated tree into a 38-slot array,
 * hands the slots to the superclass fields, registers the included binding, creates both click
 * callbacks and marks everything dirty. A 64-bit dirty mask, guarded by the instance monitor,
 * records what changed: 0x1 for the progress bar, 0x2 for a new view model and 0x4 for a full
 * invalidation. executeBindings consumes that mask, and only the full-invalidation bit attaches
 * the listeners, while clicks read the current view model when they fire.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so both click callbacks route back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentPaymentInfoBindingImpl extends FragmentPaymentInfoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes one layout: concert_progress_bar is placed in slot 3. The
        // size 38 matches the array length passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        sIncludes.setIncludes(0, 
            new String[] {"concert_progress_bar"},
            new int[] {3},
            new int[] {R.layout.concert_progress_bar});
        // Maps view ids to fixed slots from 4 to 37. Slots 0 to 3 are not listed because they hold
        // the root, the two buttons and the included layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 4);
        sViewsWithIds.put(R.id.page_header, 5);
        sViewsWithIds.put(R.id.scroll_container, 6);
        sViewsWithIds.put(R.id.address_container_ml, 7);
        sViewsWithIds.put(R.id.billing_first_name_input_layout, 8);
        sViewsWithIds.put(R.id.billing_first_name_edit_text, 9);
        sViewsWithIds.put(R.id.billing_last_name_input_layout, 10);
        sViewsWithIds.put(R.id.billing_last_name_edit_text, 11);
        sViewsWithIds.put(R.id.billing_country_input_layout, 12);
        sViewsWithIds.put(R.id.billing_country_edit_text, 13);
        sViewsWithIds.put(R.id.billing_country_drop_down, 14);
        sViewsWithIds.put(R.id.billing_1_input_layout, 15);
        sViewsWithIds.put(R.id.billing_1_edit_text, 16);
        sViewsWithIds.put(R.id.billing_2_input_layout, 17);
        sViewsWithIds.put(R.id.billing_2_edit_text, 18);
        sViewsWithIds.put(R.id.billing_city_input_layout, 19);
        sViewsWithIds.put(R.id.billing_city_edit_text, 20);
        sViewsWithIds.put(R.id.billing_state_drop_down_input_layout, 21);
        sViewsWithIds.put(R.id.billing_empty_text, 22);
        sViewsWithIds.put(R.id.billing_state_drop_down, 23);
        sViewsWithIds.put(R.id.billing_zip_code_input_layout, 24);
        sViewsWithIds.put(R.id.billing_zip_code_edit_text, 25);
        sViewsWithIds.put(R.id.billing_region_layout, 26);
        sViewsWithIds.put(R.id.billing_region_edit_text, 27);
        sViewsWithIds.put(R.id.billing_postal_code_layout, 28);
        sViewsWithIds.put(R.id.billing_postal_code_text, 29);
        sViewsWithIds.put(R.id.barrier, 30);
        sViewsWithIds.put(R.id.saved_card_lbl, 31);
        sViewsWithIds.put(R.id.change_card_btn, 32);
        sViewsWithIds.put(R.id.card_input_widget, 33);
        sViewsWithIds.put(R.id.stripe_logo, 34);
        sViewsWithIds.put(R.id.cancel_change_card_btn, 35);
        sViewsWithIds.put(R.id.delete_billing_info_btn, 36);
        sViewsWithIds.put(R.id.btn_container, 37);
    }
    /**
     * Click callback with source id 1. It is attached to cancel in executeBindings and ends in
     * onCancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    /**
     * Click callback with source id 2. It is attached to confirm in executeBindings and ends in
     * onConfirm.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills 38 slots using sIncludes and sViewsWithIds, and then the
     * private constructor casts each slot to its field.
     */
    public FragmentPaymentInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private FragmentPaymentInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included progress-bar binding, which
        // onFieldChange handles as localFieldId 0. The casts must follow the superclass
        // constructor's parameter order, because a wrong type fails with ClassCastException at
        // inflation.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[19]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[10]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[26]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[23]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (com.welvanex.hangtime.view.TextInputLayoutWithValidation) bindings[24]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (com.stripe.android.view.CardInputWidget) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (ConcertProgressBarBinding) bindings[3]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ImageView) bindings[34]
            );
        // Clears the tags on both buttons and the root container once mapping has located them.
        this.cancel.setTag(null);
        this.confirm.setTag(null);
        this.mainContainer.setTag(null);
        // Registers the included binding as a watched field so its changes reach onFieldChange.
        setContainedBinding(this.progressBarLayout);
        setRootTag(root);
        // listeners
        mCallback80 = new OnClickListener(this, 1);
        mCallback81 = new OnClickListener(this, 2);
        // Sets the mask to 0x4 and requests a rebind, so the first executeBindings attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the mask with 0x4 rather than OR-ing it in. That is the only bit
        // executeBindings tests. The included binding is invalidated as well so its own pass runs.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        progressBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if any local bit is set, checked under the lock, and otherwise
        // defers to the included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 161 is the only variable this binding accepts, and its value is cast to
        // PaymentInfoViewModel. Any other id leaves state untouched and returns false, so the
        // caller knows the value was not applied.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoViewModel ViewModel) {
        // Stores the model, raises 0x2, notifies observers of property 161 and schedules a rebind.
        // The listeners need no replacing because the click handler reads mViewModel each time it
        // fires.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included binding observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        progressBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included progress bar, is watched. Any other field id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBarLayout((ConcertProgressBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBarLayout(ConcertProgressBarBinding ProgressBarLayout, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 sets 0x1 and is reported as handled. Other field ids return
            // false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock, so flags raised while the views are being
        // updated stay set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoViewModel viewModel = mViewModel;
        // Listeners are attached only on a full invalidation. For example, the constructor's mask
        // gives 0x4 & 0x4, which is nonzero, while a view-model-only mask gives 0x2 & 0x4, which
        // is zero and skips this.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancel.setOnClickListener(mCallback80);
            this.confirm.setOnClickListener(mCallback81);
        }
        // Runs the included binding's work in this same pass, whatever the mask held.
        executeBindingsOn(progressBarLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Dispatches by callback source id: 1 calls onCancel and 2 calls onConfirm. A click while
        // no view model is set does nothing, and the model is read once into a local so the null
        // check and the call use the same reference.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCancel();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onConfirm();
                }
                break;
            }
        }
    }
}
