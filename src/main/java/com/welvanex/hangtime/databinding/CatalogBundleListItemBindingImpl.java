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
        // Sized 9 because indices 0 to 8 cover every tracked view, both included layouts and views
        // with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view at index 1 hosts the included catalog_item_counter layout, whose root takes
        // index 2.
        sIncludes.setIncludes(1, 
            new String[] {"catalog_item_counter"},
            new int[] {2},
            new int[] {R.layout.catalog_item_counter});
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
    private final ConstraintLayoutHolder.Type mboundView1Placeholder = null;
}
