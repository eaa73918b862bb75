/*
 * Binds another toss-messages layout with the same seven-slot scheme as its sibling, except that
 * the invitefriends_shareapp_btn Button takes slot 5, the recycler view moves to slot 6 and no
 * frame layout is mapped. The root view is kept in this class's own mboundView0 field. Every
 * binding step is forwarded to the included offline binding. One synchronized dirty-flag word
 * tracks whether a pass is needed.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

public class FragmentTossMessagesBindingLandImpl extends FragmentTossMessagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_offline"},
            new int[] {1},
            new int[] {com.welvanex.hangtime.R.layout.layout_offline});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toss_progressBar, 2);
        sViewsWithIds.put(R.id.toss_empty, 3);
        sViewsWithIds.put(R.id.toss_empty_message, 4);
        // Slots 5 and 6 differ from the other layout: the button takes slot 5, so the recycler
        // view is read from slot 6.
        sViewsWithIds.put(R.id.invitefriends_shareapp_btn, 5);
        sViewsWithIds.put(R.id.toss_recyclerView, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentTossMessagesBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTossMessagesBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Null is passed for the root argument and for the FrameLayout argument, because this
        // layout keeps its root locally and maps no frame layout; the Button from slot 5 fills the
        // first view argument.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , null
            , (com.welvanex.hangtime.databinding.LayoutOfflineBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (com.welvanex.hangtime.view.RecyclerViewUnscrollable) bindings[6]
            , (android.widget.FrameLayout) null
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.offlineLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initialization left all bits set; 0x2 replaces that with the single
                // full-rebind bit before the pass is requested.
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
        // Checked after the own flags, so a pending pass in the included binding still makes this
        // return true.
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
        // The included binding receives the same owner, so both follow one lifecycle.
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
     * Whole-object changes of the offline binding set bit 0x1 and request a pass by returning
     * true; other field ids are ignored.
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
            // This layout binds no values of its own, so clearing the flags and running the
            // included binding is the whole pass.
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
