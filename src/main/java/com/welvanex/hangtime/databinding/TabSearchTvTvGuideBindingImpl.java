/*
 * Concrete binding for the TV guide search tab. mapBindings fills an eight-slot array, and the
 * private constructor casts the slots into the superclass fields, including the root as
 * searchTvContainer. A one-bit dirty flag marks whether a bind pass is owed; with no expressions,
 * a pass only clears it.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binds tab_search_tv_tv_guide. It has no expressions, so executeBindings only clears the
 * dirty flag and the views are reached through the superclass fields.
 */
public class TabSearchTvTvGuideBindingImpl extends TabSearchTvTvGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 7 in layout order; the root is not listed and takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_search, 1);
        sViewsWithIds.put(R.id.search_tv_recycler, 2);
        sViewsWithIds.put(R.id.empty_result_message_view, 3);
        sViewsWithIds.put(R.id.initial_search_message, 4);
        sViewsWithIds.put(R.id.recent_search_container, 5);
        sViewsWithIds.put(R.id.clear_all_button, 6);
        sViewsWithIds.put(R.id.progress_bar_container, 7);
    }

    public TabSearchTvTvGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TabSearchTvTvGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at slot 0 becomes the searchTvContainer field, so this class needs
        // no private root field. The other slots go in alphabetical order, for example
        // clearAllButton from slot 6 first and tvSearch from slot 1 last.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.SearchView) bindings[1]
            );
        // The root's tag is cleared through its public field, and setRootTag then links this
        // binding to the root.
        this.searchTvContainer.setTag(null);
        setRootTag(root);
        // This overwrites the all-ones initial flag with 0x1 and requests the first rebind.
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
