/*
 * Implements the login binding for a layout with no binding expressions. A static table gives each
 * of 17 view ids an index in an 18-slot array that mapBindings fills from the root. The private
 * constructor casts those slots into the base-class fields. A single dirty-flag field, guarded by
 * the instance lock, records pending work: invalidateAll sets it and executeBindings clears it.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ActivityVidgoLoginBindingImpl extends ActivityVidgoLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.vidgo_logo, 3);
        sViewsWithIds.put(R.id.welcome_txt, 4);
        sViewsWithIds.put(R.id.experienceSocialTV_txt, 5);
        sViewsWithIds.put(R.id.sign_in_text, 6);
        sViewsWithIds.put(R.id.error_msg_txt, 7);
        sViewsWithIds.put(R.id.email_container, 8);
        sViewsWithIds.put(R.id.email, 9);
        sViewsWithIds.put(R.id.password_container, 10);
        sViewsWithIds.put(R.id.password, 11);
        sViewsWithIds.put(R.id.stay_signed_in, 12);
        sViewsWithIds.put(R.id.forgot_password, 13);
        sViewsWithIds.put(R.id.not_registered_txt, 14);
        sViewsWithIds.put(R.id.sign_up, 15);
        sViewsWithIds.put(R.id.languageSwitcher, 16);
        sViewsWithIds.put(R.id.switchLanguage, 17);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityVidgoLoginBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 18 is index 0 plus the 17 table entries. It must grow with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityVidgoLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields is why onFieldChange returns false. For example, R.id.email maps to
        // 9, so bindings[9] becomes email, the second view argument, and R.id.sign_up maps to 15
        // and becomes signUp.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[15]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, which lets the
        // binding be recovered from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial value with 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set. hasPendingBindings stays true until executeBindings resets
                // it.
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
        // Any id other than 163 returns false and leaves the binding untouched. A value that is
        // not a LoginViewModel fails the cast.
        boolean variableSet = true;
        // 163 is the generated id of the viewmodel variable
        if (163 == variableId) {
            setViewmodel((com.welvanex.vidgo.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.welvanex.vidgo.ui.login.LoginViewModel Viewmodel) {
        // Stores the reference returned by getViewmodel. No expression in executeBindings reads
        // it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to apply to the views, so executing only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
