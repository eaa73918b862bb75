/*
 * Binds a user-level panel to a UserViewModel: the current level, next level and points go into
 * text views, and the progress goes into a progress bar. The model is watched in observer slot 0.
 * setViewModel, or a change with field id 0, sets dirty bit 0x1, and invalidateAll sets 0x2; both
 * then call requestRebind, which schedules executeBindings. executeBindings takes and clears the
 * flags under the object's lock, reads every value from the model, and writes them all to the
 * views. With no model set, the texts become null and the progress 0. mDirtyFlags is the one piece
 * of shared state, and every read or write of it holds synchronized(this).
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class UserPartLevelBindingImpl extends UserPartLevelBinding  {

    /**
     * Both tables are null, so mapBindings takes no included layouts and looks up no view by id;
     * it fills all five slots from the layout's own bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root view taken from slot 0 of the bindings array; it is kept here only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Number of observable fields the binding listens to.
    private final static int NUM_OPERABLE_VIEWS = 1;

    // Total View count in layout used to set number of bindings to create.
    private final static int VIEW_COUNT = 5;

    public UserPartLevelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a five-entry array indexed by binding slot; the
        // private constructor then casts slots 1 to 4 into the order the base constructor lists
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, VIEW_COUNT, sIncludes, sViewsWithIds));
    }
    private UserPartLevelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, NUM_OPERABLE_VIEWS
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find each view, leaving every bound view's tag null.
        this.rootLayout.setTag(null);
        this.userLevelCurrent.setTag(null);
        this.userLevelNext.setTag(null);
        this.userLevelPoints.setTag(null);
        this.userLevelProgress.setTag(null);

        // Stores this binding on root, so a later bind or lookup on that view returns this
        // instance.
        setRootTag(root);
        // Forces a first pass with bit 0x2 so the views get values before any model is set; with
        // no model, that pass writes null texts and progress 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; either bit alone passes the 0x3 test in
                // executeBindings, so replacing a pending 0x1 loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the constructor runs invalidateAll, because the flags start as all
            // ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the only variable id this layout accepts; any other id returns false and changes
        // nothing.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Moves the listener in slot 0 from the old model to the new one, so onFieldChange hears
        // the new model's changes; passing null only removes the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that variable 161 changed, then schedules the rebind
        // that reads the new model.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered, in setViewModel; any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty; any other field id returns false and schedules no
        // rebind, so a single-property notification does not refresh these views.
        switch (fieldId) {
            case 0: {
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
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelLevelProgress = 0;
        java.lang.String ViewModelLevelNext = null;
        float ViewModelLevelProgressPercentage = 0f;
        java.lang.String ViewModelLevelPoints = null;
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel = mViewModel;
        java.lang.String ViewModelLevelCurrent = null;

        // 0x3 joins the model bit and the invalidate bit; after invalidateAll, dirtyFlags is 0x2,
        // and 0x2 & 0x3 = 2, which is non-zero, so every value is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.levelProgress
                    ViewModelLevelProgress = ViewModel.getLevelProgress();
                    // read ViewModel.levelProgressPercentage
                    ViewModelLevelProgressPercentage = ViewModel.getLevelProgressPercentage();
                    // read ViewModel.levelNext
                    ViewModelLevelNext = ViewModel.getLevelNext();
                    // read ViewModel.levelCurrent
                    ViewModelLevelCurrent = ViewModel.getLevelCurrent();
                    // read ViewModel.levelPoints
                    ViewModelLevelPoints = ViewModel.getLevelPoints();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLevelCurrent, ViewModelLevelCurrent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLevelNext, ViewModelLevelNext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLevelPoints, ViewModelLevelPoints);
            // Hands the percentage to UserViewModel's static adapter for the points label; it is
            // 0f when no model is set.
            com.welvanex.hangtime.viewmodel.fragment.UserViewModel.setLayoutConstraintHorizontalBias(this.userLevelPoints, ViewModelLevelProgressPercentage);
            this.userLevelProgress.setProgress(ViewModelLevelProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
