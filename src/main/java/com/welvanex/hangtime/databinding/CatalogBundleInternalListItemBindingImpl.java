/*
 * Implements the catalog bundle item binding. The constructor places the root and four id-bound
 * views into their slots, and setVariable routes variable id 161 to setViewModel. setViewModel
 * only stores the view model: it does not observe it, mark the binding dirty or schedule a rebind.
 * executeBindings has no expression to evaluate, so setting the view model changes no view, and a
 * rebind only clears the dirty bits.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.payment.ui.catalog.CatalogViewModel;

public class CatalogBundleInternalListItemBindingImpl extends CatalogBundleInternalListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root bg, and the id-bound views take slots 1 to 4, matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.item_container, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.quantity, 4);
    }
    /**
     * Starts at -1; the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1;

    public CatalogBundleInternalListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CatalogBundleInternalListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so the view model is never registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.bg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Any id other than 161 returns false.
        if (161 == variableId) {
            setViewModel((CatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CatalogViewModel ViewModel) {
        // Only the field changes; hasPendingBindings returns the same answer as before the call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, since no view depends on the view model.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
