/*
 * Builds the concrete binding for fragment_hang_settings. mapBindings fills a twelve-slot array
 * with the root and eleven id-bearing views. The private constructor then casts each slot for the
 * superclass, keeps the root in mboundView0, tags the root and marks the binding dirty. The layout
 * reads no variables or observables, so the dirty flag, guarded by the instance lock, is the only
 * state that changes after construction.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binds fragment_hang_settings. It has no expressions, so executeBindings only clears the
 * dirty flag and the views are reached through the superclass fields.
 */
public class FragmentHangSettingsBindingImpl extends FragmentHangSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so these ids fill slots 1 through 11 with no gaps.
        sViewsWithIds.put(R.id.back_close_button_hs, 1);
        sViewsWithIds.put(R.id.non_error_group_content, 2);
        sViewsWithIds.put(R.id.hang_name, 3);
        sViewsWithIds.put(R.id.hang_edit_name_button, 4);
        sViewsWithIds.put(R.id.hang_desc, 5);
        sViewsWithIds.put(R.id.hang_room_style_container, 6);
        sViewsWithIds.put(R.id.hang_member_friend_container, 7);
        sViewsWithIds.put(R.id.hang_delete_button, 8);
        sViewsWithIds.put(R.id.non_error_group, 9);
        sViewsWithIds.put(R.id.hang_setting_progress_bar, 10);
        sViewsWithIds.put(R.id.hang_setting_error_message, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHangSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven ids; hang_setting_error_message at 11 is the last valid
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHangSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not in slot order. For example,
        // bindings[8], the hang_delete_button Button, is the second argument, and bindings[2] is
        // the last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root's layout tag is cleared only after mapBindings has used it to place the root at
        // slot 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this layout uses, so one bit marks the whole binding as needing
            // a pass.
            mDirtyFlags = 0x1L;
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
        return variableSet;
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
            // Reading and zeroing the flag inside the lock that invalidateAll also takes means a
            // later invalidateAll sets it again rather than being lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
