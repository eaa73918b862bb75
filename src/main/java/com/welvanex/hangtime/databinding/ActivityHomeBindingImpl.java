/*
 * Wraps the inflated activity_home tree: the public constructor walks the views once with
 * mapBindings, the private one casts each slot into the superclass fields, and invalidateAll
 * queues the first binding pass. That pass, executeBindings, attaches a single click callback to
 * the slide-in menu button, and the callback looks up the current view model at click time rather
 * than at bind time. The dirty-flag word is the state shared by the setters, the change listener
 * and executeBindings, and every read or write of it in this class is done under the instance
 * lock.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

/**
 * Binds activity_home. The menu button asks the view model to open the slide-in menu; the
 * view model is observed so its changes mark the binding dirty.
 */
public class ActivityHomeBindingImpl extends ActivityHomeBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; slot 0 is the root drawer, so the slots
        // run from 0 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.templl_container, 1);
        sViewsWithIds.put(R.id.toolbar_container, 2);
        sViewsWithIds.put(R.id.home_toolbar, 3);
        sViewsWithIds.put(R.id.slidein_menu_button, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.frame_for_modalContainer, 6);
        sViewsWithIds.put(R.id.tab_layout, 7);
        sViewsWithIds.put(R.id.gradient, 8);
        sViewsWithIds.put(R.id.frame_for_minivideo, 9);
        sViewsWithIds.put(R.id.single_fr_container, 10);
        sViewsWithIds.put(R.id.external_container, 11);
        sViewsWithIds.put(R.id.gray_overlay, 12);
        sViewsWithIds.put(R.id.side_nav_bg, 13);
        sViewsWithIds.put(R.id.slidein_leftnav, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the array size and must be one more than the highest slot in
        // sViewsWithIds, which is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 of that table is the view model,
        // matching updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[9]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.navigation.NavigationView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.drawerContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // The pass queued here installs mCallback1, so the callback has to be assigned first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing replaces the all-ones start value with just 0x2, the
            // only bit executeBindings tests.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HomeViewModel ViewModel) {
        // Registers the new view model as observed local field 0, replacing any earlier one, so
        // its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 only makes the binding pending; executeBindings acts on 0x2 alone, because
            // the click callback reads mViewModel when pressed and so needs no rebinding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HomeViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) dirties the binding; a change to one named property
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the snapshot is 0x2, so the listener is set; after only
        // setViewModel it is 0x1, 0x1 & 0x2 is 0 and nothing runs.
        if ((dirtyFlags & 0x2L) != 0) {
            this.slideinMenuButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.viewmodel.HomeViewModel viewModel = mViewModel;
                // With no view model set, a press does nothing.
                if (viewModel != null) {
                    viewModel.showSlideInMenu();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
