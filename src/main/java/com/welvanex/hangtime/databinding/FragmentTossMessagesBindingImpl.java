/*
 * Binds the toss-messages layout to its views: a static table maps the root, one included offline
 * layout and five id-tagged views to seven slots, which mapBindings fills and the constructor
 * passes to the superclass. This class evaluates no expressions of its own. Invalidation,
 * pending-binding checks, the lifecycle owner and each bindings pass are forwarded to the included
 * offline binding. A single dirty-flag word, guarded by synchronizing on this, records whether a
 * pass is needed.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

public class FragmentTossMessagesBindingImpl extends FragmentTossMessagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: slot 0 is the root, slot 1 is the included layout_offline binding
        // attached under slot 0, and slots 2 to 6 are the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_offline"},
            new int[] {1},
            new int[] {com.welvanex.hangtime.R.layout.layout_offline});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toss_progressBar, 2);
        sViewsWithIds.put(R.id.toss_empty, 3);
        sViewsWithIds.put(R.id.toss_empty_message, 4);
        sViewsWithIds.put(R.id.toss_recyclerView, 5);
        sViewsWithIds.put(R.id.toss_skipButton, 6);
    }

    public FragmentTossMessagesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTossMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only field 0, the offline binding, is
        // registered, and onFieldChange handles that id.
        super(bindingComponent, root, 1
            , null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.welvanex.hangtime.databinding.LayoutOfflineBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (com.welvanex.hangtime.view.RecyclerViewUnscrollable) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mainRoot.setTag(null);
        setContainedBinding(this.offlineLayout);
        setRootTag(root);
        // Field initialization has already set mDirtyFlags to all ones; this call replaces it with
        // 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the included binding is invalidated too, so both
                // rebind together.
                mDirtyFlags = 0x2L;
        }
        offlineLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this object's own
        // flags are zero.
        if (offlineLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        offlineLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOfflineLayout((com.welvanex.hangtime.databinding.LayoutOfflineBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) from the offline binding sets bit 0x1 and returns true;
     * any other field id returns false and causes no rebind.
     */
    private boolean onChangeOfflineLayout(LayoutOfflineBinding OfflineLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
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
        synchronized(this) {
            // All bits are cleared at once because this class sets no values of its own; the pass
            // only runs the included binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(offlineLayout);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OfflineLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
