/*
 * Connects the inflated fragment_hang view tree to the FragmentHangBinding fields. The public
 * constructor runs mapBindings over the root to collect the root and nine id-bearing views into an
 * array. The private constructor then casts each slot to its view type and hands the views to the
 * superclass, attaches the binding to the root and marks it dirty. mDirtyFlags is the only state
 * that changes afterwards: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under the instance lock.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binds fragment_hang. It has no expressions, so executeBindings only clears the
 * dirty flag and the views are reached through the superclass fields.
 */
public class FragmentHangBindingLandImpl extends FragmentHangBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry is the array slot mapBindings fills for the view with that id; slot 0 is kept
        // for the root, so the ids take slots 1 to 9 with no gaps.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hang_video_placeholder, 1);
        sViewsWithIds.put(R.id.hang_video_placeholder2, 2);
        sViewsWithIds.put(R.id.video_shadow, 3);
        sViewsWithIds.put(R.id.hang_jumbtron_fragment, 4);
        sViewsWithIds.put(R.id.collapse_extend_container, 5);
        sViewsWithIds.put(R.id.collapse_extend_btn, 6);
        sViewsWithIds.put(R.id.hang_chat_messages, 7);
        sViewsWithIds.put(R.id.hang_dismiss_area, 8);
        sViewsWithIds.put(R.id.hang_chat_input, 9);
    }

    public FragmentHangBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is the root plus the nine ids above, so every slot number in the map
        // must stay below 10. For example, hang_chat_input maps to 9, so bindings[9] is the
        // FrameLayout passed as the third view below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHangBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because the layout observes nothing; this is why
        // onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // This runs only after mapBindings has read the layout tags, so clearing the tag no longer
        // affects the lookup.
        this.hangFragmentContainer.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
