/*
 * Binds the catalog bundle list item by mapping its view tree into nine fixed slots. Slot 0 is the
 * root, slot 1 is the ConstraintLayout holding the included counter, slot 2 is the counter's
 * binding, and slots 3 to 8 are the views with ids. A long bitmask records a counter change (0x1),
 * a new view model (0x2) or a full invalidation (0x4). Each rebind pass clears the mask and only
 * rebinds the nested counter. Invalidation, pending checks and the lifecycle owner are all
 * forwarded to that counter.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welvanex.hangtime.R;

public class CatalogBundleListItemBindingImpl extends CatalogBundleListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the slot count, and setIncludes says the view in slot 1 contains
        // catalog_item_counter, whose binding lands in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"catalog_item_counter"},
            new int[] {2},
            new int[] {R.layout.catalog_item_counter});
        // The slot numbers given to these ids must match the indexes cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_container, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.header_barrier, 7);
        sViewsWithIds.put(R.id.internal_container, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public CatalogBundleListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree using both tables and returns the nine-entry array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CatalogBundleListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the included counter (field 0). The root is bg; slot 1 is the tagged
        // ConstraintLayout that holds the include.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.welvanex.hangtime.databinding.CatalogItemCounterBinding) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These tags only served to locate the views during mapping, so they are cleared, and
        // setRootTag afterwards ties this binding to the root.
        this.bg.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registering the counter makes its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.catalogCounter);
        setRootTag(root);
        // Ending with invalidateAll schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any other flags, because the counter is invalidated
                // separately right after.
                mDirtyFlags = 0x4L;
        }
        catalogCounter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (catalogCounter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false to show the variable is
        // not part of this layout.
        if (com.welvanex.hangtime.BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.payment.ui.catalog.CatalogViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.payment.ui.catalog.CatalogViewModel ViewModel) {
        // The view model is only stored: no expression of this layout reads it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the change, and notifyPropertyChanged informs listeners of the
            // @Bindable view model before a rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.welvanex.hangtime.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the included counter the same lifecycle as this item.
        catalogCounter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0 exists because the constructor registered one local field, so every
                // other id yields false.
                return onChangeCatalogCounter((com.welvanex.hangtime.databinding.CatalogItemCounterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCatalogCounter(com.welvanex.hangtime.databinding.CatalogItemCounterBinding CatalogCounter, int fieldId) {
        // Only a whole-binding change sets flag 0x1 and returns true, while a change to a single
        // property id marks nothing.
        if (fieldId == com.welvanex.hangtime.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock first, and the only work is rebinding the
            // counter, so flags 0x2 and 0x4 just cause that pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(catalogCounter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): catalogCounter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
