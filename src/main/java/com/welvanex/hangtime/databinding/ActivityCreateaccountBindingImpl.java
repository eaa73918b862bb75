/*
 * Connects the create-account layout's views to typed fields. The constructor collects the root
 * ScrollView and 27 id-mapped views into one array and passes them to the superclass. A
 * CreateFreeAccountViewModel can be given through setVariable or setViewModel, but no view is
 * bound to view-model data: executeBindings only clears the pending-change flags, so a rebind
 * changes nothing on screen.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ActivityCreateaccountBindingImpl extends ActivityCreateaccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // slots run from 1 to 27 and the array size passed to mapBindings must be 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.company_logo, 4);
        sViewsWithIds.put(R.id.createAccount_txt, 5);
        sViewsWithIds.put(R.id.error_msg_txt, 6);
        sViewsWithIds.put(R.id.firstname_container, 7);
        sViewsWithIds.put(R.id.firstname, 8);
        sViewsWithIds.put(R.id.lastname_container, 9);
        sViewsWithIds.put(R.id.lastname, 10);
        sViewsWithIds.put(R.id.birthdate_container_spinners, 11);
        sViewsWithIds.put(R.id.birthdate_month, 12);
        sViewsWithIds.put(R.id.birthdate_day, 13);
        sViewsWithIds.put(R.id.birthdate_year, 14);
        sViewsWithIds.put(R.id.birthdate_container, 15);
        sViewsWithIds.put(R.id.Birthday, 16);
        sViewsWithIds.put(R.id.username_container, 17);
        sViewsWithIds.put(R.id.username, 18);
        sViewsWithIds.put(R.id.email_container, 19);
        sViewsWithIds.put(R.id.email, 20);
        sViewsWithIds.put(R.id.password_container, 21);
        sViewsWithIds.put(R.id.password, 22);
        sViewsWithIds.put(R.id.not_registered_txt, 23);
        sViewsWithIds.put(R.id.agreement_container, 24);
        sViewsWithIds.put(R.id.agreement_cbx, 25);
        sViewsWithIds.put(R.id.agreement_txt, 26);
        sViewsWithIds.put(R.id.createFreeAccount, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityCreateaccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills a 28-slot array using sViewsWithIds.
        // That array then feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityCreateaccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, since nothing is registered for change tracking,
        // followed by each view cast from its slot. The argument order must match the superclass
        // constructor, not the slot numbers.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[16]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            );
        // Slot 0 holds the root ScrollView, which has no public field in the superclass and is
        // kept only here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag used to locate the root, then setRootTag stores this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a first binding pass as pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, the full-refresh bit, replacing any pending flags rather than
                // adding to them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change was marked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 161; any other id leaves the binding unchanged and reports
        // false.
        boolean variableSet = true;
        // 161: id of the viewModel variable
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.CreateFreeAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.CreateFreeAccountViewModel ViewModel) {
        // Only stores the reference in the inherited field. No dirty flag is set and no rebind is
        // requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no change to handle and nothing
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
