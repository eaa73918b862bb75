/*
 * Implements the create-free-account binding for a layout that has no binding expressions. A
 * static table maps each view id to a slot in an 18-entry array. mapBindings fills that array from
 * the root view, and the private constructor casts each slot into the matching base-class field.
 * The dirty flag is set by invalidateAll and cleared by executeBindings. Every synchronized block
 * in the class guards that flag alone.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ActivityVidgoCreatefreeaccountBindingImpl extends ActivityVidgoCreatefreeaccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.back_btn, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.vidgo_logo, 4);
        sViewsWithIds.put(R.id.welcome_txt, 5);
        sViewsWithIds.put(R.id.experienceSocialTV_txt, 6);
        sViewsWithIds.put(R.id.error_msg_txt, 7);
        sViewsWithIds.put(R.id.username_container, 8);
        sViewsWithIds.put(R.id.username, 9);
        sViewsWithIds.put(R.id.email_container, 10);
        sViewsWithIds.put(R.id.email, 11);
        sViewsWithIds.put(R.id.password_container, 12);
        sViewsWithIds.put(R.id.password, 13);
        sViewsWithIds.put(R.id.not_registered_txt, 14);
        sViewsWithIds.put(R.id.createFreeAccount, 15);
        sViewsWithIds.put(R.id.languageSwitcher, 16);
        sViewsWithIds.put(R.id.switchLanguage, 17);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityVidgoCreatefreeaccountBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 18 covers index 0 plus the 17 indices in the table. Adding a view id
        // means raising this count and adding a cast in the constructor together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityVidgoCreatefreeaccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means nothing is observed, which is why onFieldChange
        // returns false. Each cast follows the table. For example, R.id.back_btn maps to 2, so
        // bindings[2] becomes backBtn, the first view argument.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag on the root view. setRootTag then stores this binding on the root so it
        // can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit. It replaces the flags with 0x2 and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x2 set. hasPendingBindings reports true until executeBindings
                // writes 0.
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
        // For any other id this returns false and ignores the value. A value of the wrong type
        // fails the cast with a ClassCastException.
        boolean variableSet = true;
        // 161 is the generated id of the viewModel variable
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.CreateFreeAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.CreateFreeAccountViewModel ViewModel) {
        // Stores the reference for getViewModel. executeBindings has no expressions that read it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings only clears the flag, so
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
