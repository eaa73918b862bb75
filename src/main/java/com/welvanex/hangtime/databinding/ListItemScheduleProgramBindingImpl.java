/*
 * Copies values from a ScheduleFragment.ProgramViewModel into the schedule list item's views.
 * Setting the model, or a property change reported by it, sets bits in mDirtyFlags under the
 * object lock and requests a rebind. executeBindings then takes and clears those bits in one step,
 * reads only the getters whose bits are set and pushes each value into its view. Clicks on the
 * program image go through mCallback46 to _internalCallbackOnClick, which forwards them to
 * whatever model is current at click time.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Implements the click Listener so that the OnClickListener built with id 1 calls back into
 * _internalCallbackOnClick.
 */
public class ListItemScheduleProgramBindingImpl extends ListItemScheduleProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 7 to 9 in the bindings array;
        // slots 0 to 6 hold the root and the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_margin_left, 7);
        sViewsWithIds.put(R.id.guide_margin_right, 8);
        sViewsWithIds.put(R.id.program_info_container, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback46;

    public ListItemScheduleProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 to 9: the root, six bound views and the three
        // id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemScheduleProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding watches, which is only the view
        // model at local field 0. The indices map slots to views, for example slot 1 to
        // programDate and slot 6 to programPoints.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tags used while mapping the layout; setRootTag then ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        this.programBottomBarBackground.setTag(null);
        this.programDate.setTag(null);
        this.programImage.setTag(null);
        this.programName.setTag(null);
        this.programPoints.setTag(null);
        this.programTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x400 is part of every mask tested in
                // executeBindings, so it alone triggers a full rebind; for example, 0x400 & 0x441
                // is nonzero, so the start time gets set.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a property change not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel ViewModel) {
        // Registering at local field 0 makes the model's property change events arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all nine property masks, so a new model refreshes every text and
            // visibility on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // startDate
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // startDateVisibility
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // programName
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // nameVisibility
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // bottomBarBackgroundVisibility
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // startTime
        else if (fieldId == 132) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // timeVisibility
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // prize
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // prizeVisibility
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown field ids return false and leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes flagged while the views are
        // being set stay in mDirtyFlags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartTime = null;
        java.lang.String viewModelStartDate = null;
        int viewModelPrizeVisibility = 0;
        int viewModelTimeVisibility = 0;
        java.lang.String viewModelProgramName = null;
        java.lang.String viewModelPrize = null;
        int viewModelStartDateVisibility = 0;
        int viewModelNameVisibility = 0;
        // With a null model every getter is skipped, leaving null text and visibility 0, which is
        // View.VISIBLE.
        com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel viewModel = mViewModel;
        int viewModelBottomBarBackgroundVisibility = 0;

        // 0x7ff is the union of bits 0 to 10; if none of them is set, nothing needs reading.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is the property's own bit plus 0x1 (model replaced or all properties
            // changed) and 0x400 (full invalidation); 0x441 covers startTime.
            if (((dirtyFlags & 0x441L) != 0) && (viewModel != null)) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.getStartTime();
            }
            if (((dirtyFlags & 0x403L) != 0) && (viewModel != null)) {
                    // read viewModel.startDate
                    viewModelStartDate = viewModel.getStartDate();
            }
            if (((dirtyFlags & 0x601L) != 0) && (viewModel != null)) {
                    // read viewModel.prizeVisibility
                    viewModelPrizeVisibility = viewModel.getPrizeVisibility();
            }
            if (((dirtyFlags & 0x481L) != 0) && (viewModel != null)) {
                    // read viewModel.timeVisibility
                    viewModelTimeVisibility = viewModel.getTimeVisibility();
            }
            if (((dirtyFlags & 0x409L) != 0) && (viewModel != null)) {
                    // read viewModel.programName
                    viewModelProgramName = viewModel.getProgramName();
            }
            if (((dirtyFlags & 0x501L) != 0) && (viewModel != null)) {
                    // read viewModel.prize
                    viewModelPrize = viewModel.getPrize();
            }
            if (((dirtyFlags & 0x405L) != 0) && (viewModel != null)) {
                    // read viewModel.startDateVisibility
                    viewModelStartDateVisibility = viewModel.getStartDateVisibility();
            }
            if (((dirtyFlags & 0x411L) != 0) && (viewModel != null)) {
                    // read viewModel.nameVisibility
                    viewModelNameVisibility = viewModel.getNameVisibility();
            }
            if (((dirtyFlags & 0x421L) != 0) && (viewModel != null)) {
                    // read viewModel.bottomBarBackgroundVisibility
                    viewModelBottomBarBackgroundVisibility = viewModel.getBottomBarBackgroundVisibility();
            }
        }
        // Views are written under the same masks used for reading, so a view is touched only when
        // the value just read for it may have changed.
        if ((dirtyFlags & 0x421L) != 0) {

            this.programBottomBarBackground.setVisibility(viewModelBottomBarBackgroundVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDate, viewModelStartDate);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.programDate.setVisibility(viewModelStartDateVisibility);
        }
        // The listener is attached only on full invalidation; it stays valid across model swaps
        // because the callback reads mViewModel when the click happens.
        if ((dirtyFlags & 0x400L) != 0) {

            this.programImage.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewModelProgramName);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.programName.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programPoints, viewModelPrize);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.programPoints.setVisibility(viewModelPrizeVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programTime, viewModelStartTime);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.programTime.setVisibility(viewModelTimeVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment.ProgramViewModel viewModel = mViewModel;



        // sourceId is not checked because only the image listener, id 1, exists; the model is read
        // at click time, and a click with no model set is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onProgramClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.startDate
        flag 2 (0x4L): viewModel.startDateVisibility
        flag 3 (0x8L): viewModel.programName
        flag 4 (0x10L): viewModel.nameVisibility
        flag 5 (0x20L): viewModel.bottomBarBackgroundVisibility
        flag 6 (0x40L): viewModel.startTime
        flag 7 (0x80L): viewModel.timeVisibility
        flag 8 (0x100L): viewModel.prize
        flag 9 (0x200L): viewModel.prizeVisibility
        flag 10 (0x400L): null
    flag mapping end*/
}
