/*
 * Concrete binding for the media player layout; it only locates its three views and holds a
 * VidgoMediaPlayerViewModel, and it writes no data into them. The player container and the slate
 * are found by id through sViewsWithIds, and the root is slot 0. setViewmodel stores the model
 * with no observer slots and sets no dirty bit. executeBindings only clears the flags, so a rebind
 * changes nothing on screen.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class VeygoMediaPlayerFragmentBindingImpl extends VeygoMediaPlayerFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the player container goes to 1 and the
        // slate to 2; the root fills slot 0, which makes VIEW_COUNT 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view_container, 1);
        sViewsWithIds.put(R.id.notInPackageSlate, 2);
    }

    // Number of observable fields the binding listens to.
    private final static int NUM_OPERABLE_VIEWS = 0;

    // Total View count in layout used to set number of bindings to create.
    private final static int VIEW_COUNT = 3;

    public VeygoMediaPlayerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, VIEW_COUNT, sIncludes, sViewsWithIds));
    }
    private VeygoMediaPlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 2, 1, 0 to match the base constructor's order of slate, player and
        // root.
        super(bindingComponent, root, NUM_OPERABLE_VIEWS
            , (android.widget.TextView) bindings[2]
            , (com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Only the root's tag is cleared; the other two views were found by id, not by tag.
        this.rootPlayerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No code here tests single bits, so any non-zero value just makes
                // hasPendingBindings return true.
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
        // This layout's view model variable id is 163, not the 161 used by the other bindings.
        if (163 == variableId) {
            setViewmodel((com.welvanex.vidgo.fragments.player.VidgoMediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.welvanex.vidgo.fragments.player.VidgoMediaPlayerViewModel Viewmodel) {
        // Only stores the reference; no listener registration, dirty bit or rebind follows, which
        // matches executeBindings reading nothing from it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observer slots, there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
