/*
 * Concrete binding for the notifications layout. A static table maps layout ids to slots in an
 * eight-entry bindings array, and the constructor casts those slots into the base fields and
 * registers the included message panel. Bits in mDirtyFlags record what needs rebinding and are
 * read and written under the binding's monitor. invalidateAll, setLifecycleOwner and
 * executeBindings each pass through to the panel binding, and the layout has no variables, so a
 * binding pass only has to flush the panel.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 1, the FrameLayout, hosts the view_message_panel include, and the include's binding
        // lands in slot 2 of the array.
        sIncludes.setIncludes(1, 
            new String[] {"view_message_panel"},
            new int[] {2},
            new int[] {R.layout.view_message_panel});
        // Slots 3 to 7 hold views found by id; slot 0 is the root and slot 1 is the include host.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_title, 3);
        sViewsWithIds.put(R.id.notification_refresh, 4);
        sViewsWithIds.put(R.id.back_close_button, 5);
        sViewsWithIds.put(R.id.notifications_page_refreshLayout, 6);
        sViewsWithIds.put(R.id.notifications_page_recyclerView, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included panel, observed as field 0 so that its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.welvanex.hangtime.databinding.ViewMessagePanelBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.welvanex.hangtime.view.CustomSwipeRefreshLayout) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers the panel as a child binding of this one.
        setContainedBinding(this.notificationsPageMessagePanel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 is set separately when the panel reports a
                // change.
                mDirtyFlags = 0x2L;
        }
        notificationsPageMessagePanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the panel counts as pending here, even when this binding's own flags are
        // clear.
        if (notificationsPageMessagePanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        notificationsPageMessagePanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNotificationsPageMessagePanel((com.welvanex.hangtime.databinding.ViewMessagePanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotificationsPageMessagePanel(com.welvanex.hangtime.databinding.ViewMessagePanelBinding NotificationsPageMessagePanel, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Records the panel change in bit 0x1; returning true tells the framework that
                    // a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the panel runs, so a change raised during that run sets
            // them again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(notificationsPageMessagePanel);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
