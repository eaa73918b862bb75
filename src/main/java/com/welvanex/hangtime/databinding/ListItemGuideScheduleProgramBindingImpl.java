/*
 * Binds a schedule guide row to a GuideFragment.ProgramViewModel, following the same dirty-bit
 * cycle as the now-playing row but without a play icon. onFieldChange marks bits in mDirtyFlags,
 * and requestRebind leads to executeBindings. That method snapshots and clears the bits and writes
 * only the texts and visibilities whose masks overlap them. Two click listeners send container and
 * info taps through _internalCallbackOnClick to the current view model. Every read or write of
 * mDirtyFlags after construction holds the binding's monitor.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemGuideScheduleProgramBindingImpl extends ListItemGuideScheduleProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that receive no values take slots 6 to 8. Slots 0 to 5 hold the six
        // value-receiving views, so the array has 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.program_image, 6);
        sViewsWithIds.put(R.id.program_info_container, 7);
        sViewsWithIds.put(R.id.program_bottom_bar_background, 8);
    }
    /**
     * mCallback6 carries source id 1 (container) and mCallback7 carries source id 2 (info).
     * _internalCallbackOnClick switches on those ids, not on the field suffix.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ListItemGuideScheduleProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemGuideScheduleProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order; a wrong slot swaps
        // two same-typed views or throws ClassCastException. The 1 is the single observed slot,
        // index 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.programContainer.setTag(null);
        this.programDetails.setTag(null);
        this.programInfo.setTag(null);
        this.programName.setTag(null);
        this.programShortDesc.setTag(null);
        this.programStart.setTag(null);
        // Associates this binding with its root view for later lookup from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback6 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mDirtyFlags with the invalidate bit alone and schedules
        // the first rebind. The listeners are already assigned by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        // id of the viewModel variable
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel) object, fieldId);
        }
        return false;
    }
    // field ids are the ids of the view model's bindable properties, see the flag mapping below
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
        java.lang.String viewModelStartTimeLabelled = null;
        int viewModelProgramDetailsVisibility = 0;
        int viewModelTimeVisibility = 0;
        java.lang.String viewModelProgramDetails = null;
        int viewModelNameVisibility = 0;
        int viewModelShortDescVisibility = 0;
        java.lang.String viewModelProgramName = null;
        com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel viewModel = mViewModel;
        java.lang.String viewModelShortDesc = null;

        // 0x3ff spans bits 0 through 9, every bit this binding sets.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeLabelled
                        viewModelStartTimeLabelled = viewModel.getStartTimeLabelled();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programDetailsVisibility
                        viewModelProgramDetailsVisibility = viewModel.getProgramDetailsVisibility();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeVisibility
                        viewModelTimeVisibility = viewModel.getTimeVisibility();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programDetails
                        viewModelProgramDetails = viewModel.getProgramDetails();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameVisibility
                        viewModelNameVisibility = viewModel.getNameVisibility();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shortDescVisibility
                        viewModelShortDescVisibility = viewModel.getShortDescVisibility();
                    }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programName
                        viewModelProgramName = viewModel.getProgramName();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shortDescription
                        viewModelShortDesc = viewModel.getShortDescription();
                    }
            }
        }

        // Listeners are attached only on invalidate-all; clicks read mViewModel at click time, so
        // a new model needs no reattachment.
        if ((dirtyFlags & 0x200L) != 0) {

            this.programContainer.setOnClickListener(mCallback6);
            this.programInfo.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDetails, viewModelProgramDetails);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.programDetails.setVisibility(viewModelProgramDetailsVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewModelProgramName);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.programName.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programShortDesc, viewModelShortDesc);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            this.programShortDesc.setVisibility(viewModelShortDescVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programStart, viewModelStartTimeLabelled);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.programStart.setVisibility(viewModelTimeVisibility);
        }
    }
    /**
     * One read of mViewModel keeps the null check and the call on the same reference. Clicks with
     * no view model are dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    // This row's container passes 2, where the now-playing row passes 1.
                    viewModel.onProgramClicked(2);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfoClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.programName
        flag 2 (0x4L): viewModel.nameVisibility
        flag 3 (0x8L): viewModel.shortDescription
        flag 4 (0x10L): viewModel.shortDescVisibility
        flag 5 (0x20L): viewModel.startTimeLabelled
        flag 6 (0x40L): viewModel.timeVisibility
        flag 7 (0x80L): viewModel.programDetails
        flag 8 (0x100L): viewModel.programDetailsVisibility
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
