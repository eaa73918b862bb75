/*
 * Fills the chat input binding's nine view fields from the inflated layout. A static table maps
 * each view id to a slot from 1 to 9. mapBindings returns those views plus the root at slot 0, and
 * the private constructor casts each slot into the matching superclass parameter. Nothing is
 * bound, so the dirty flag only records that a pass is pending and is cleared when that pass runs.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binds fragment_chat_input. It has no expressions, so executeBindings only clears the
 * dirty flag and the views are reached through the superclass fields.
 */
public class FragmentChatInputBindingImpl extends FragmentChatInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers decide where each view lands in the bindings array; the constructor's
        // casts depend on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_emotes_layout, 1);
        sViewsWithIds.put(R.id.chat_emotes_recycler_view, 2);
        sViewsWithIds.put(R.id.chat_bottom_layout, 3);
        sViewsWithIds.put(R.id.chat_input_edit_text, 4);
        sViewsWithIds.put(R.id.chat_input_emoji_layout, 5);
        sViewsWithIds.put(R.id.chat_input_emoji_closed, 6);
        sViewsWithIds.put(R.id.chat_input_emoji_open, 7);
        sViewsWithIds.put(R.id.chat_input_send_button, 8);
        sViewsWithIds.put(R.id.chat_input_send_button_faded, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChatInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size: the root at slot 0 plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentChatInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in superclass parameter order, so bindings[3], the bottom LinearLayout,
        // goes first and bindings[1] second. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root is kept privately and its tag cleared after capture.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules one pass, which only clears
        // them.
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
            // True from construction, or from any invalidateAll, until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so nothing is stored, and true is returned for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change notice can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock is all a pass does, after which
            // hasPendingBindings returns false.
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
