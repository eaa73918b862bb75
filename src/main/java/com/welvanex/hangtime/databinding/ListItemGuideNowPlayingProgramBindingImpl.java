/*
 * Binds a now-playing guide row to a GuideFragment.ProgramViewModel. It finds the row's views
 * once, watches the view model for property changes, and copies text and visibility values into
 * the views on each rebind. A property change reaches onFieldChange, which sets one bit in
 * mDirtyFlags. requestRebind then leads to executeBindings, which snapshots and clears those bits
 * and refreshes only the views whose mask overlaps them. Three click listeners send taps on the
 * container, the play icon and the info icon through _internalCallbackOnClick to whichever view
 * model is current, and each later read or write of mDirtyFlags holds the binding's monitor.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemGuideNowPlayingProgramBindingImpl extends ListItemGuideNowPlayingProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that receive no values are found by resource id and go into slots 7 to 10. Slots 0
        // to 6 hold the seven views the bindings write to, so mapBindings needs 11 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.program_image, 7);
        sViewsWithIds.put(R.id.program_info_container, 8);
        sViewsWithIds.put(R.id.program_bottom_bar_background, 9);
        sViewsWithIds.put(R.id.program_action_buttons, 10);
    }
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on: mCallback2 is
     * 1 (container), mCallback3 is 2 (play) and mCallback4 is 3 (info). The field suffix is not
     * the source id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks root and fills an 11-slot array from the layout plus sViewsWithIds. The
     * private constructor then casts each slot to its view type.
     */
    public ListItemGuideNowPlayingProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ListItemGuideNowPlayingProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed slots. Slot 0 holds the view model, matching
        // updateRegistration(0, ...) and the single case in onFieldChange. The casts must follow
        // the superclass constructor's parameter order; a wrong slot either swaps two views of the
        // same type or throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Resets the tags on the seven value-receiving views once they have been located through
        // the mapped array.
        this.programContainer.setTag(null);
        this.programDetails.setTag(null);
        this.programInfo.setTag(null);
        this.programName.setTag(null);
        this.programPlay.setTag(null);
        this.programShortDesc.setTag(null);
        this.programStart.setTag(null);
        // Associates this binding with its root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback4 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with just the invalidate bit and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        // Notifies observers of this binding that its viewModel variable changed.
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
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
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
        java.lang.String viewModelShortDesc = null;
        int viewModelTimeVisibility = 0;
        com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel viewModel = mViewModel;
        int viewModelNameVisibility = 0;
        int viewModelProgramDetailsVisibility = 0;
        int viewModelProgramInfoVisibility = 0;
        java.lang.String viewModelProgramDetails = null;
        int viewModelShortDescVisibility = 0;
        java.lang.String viewModelProgramName = null;
        boolean viewModelIsProgramStarted = false;
        int viewModelProgramPlayVisibility = 0;

        // 0x7ff spans bits 0 through 10, every bit that setViewModel, onChangeViewModel or
        // invalidateAll can set, so no property is read when nothing is dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {

                    // With a null view model each local keeps its default: null text, and
                    // visibility 0, which equals View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.programDetailsVisibility
                        viewModelProgramDetailsVisibility = viewModel.getProgramDetailsVisibility();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeVisibility
                        viewModelTimeVisibility = viewModel.getTimeVisibility();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shortDescVisibility
                        viewModelShortDescVisibility = viewModel.getShortDescVisibility();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTimeLabelled
                        viewModelStartTimeLabelled = viewModel.getStartTimeLabelled();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programDetails
                        viewModelProgramDetails = viewModel.getProgramDetails();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameVisibility
                        viewModelNameVisibility = viewModel.getNameVisibility();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programName
                        viewModelProgramName = viewModel.getProgramName();
                    }
            }
            // The play and info icons come from one boolean and exclude each other. A started
            // program shows programPlay and hides programInfo with GONE. A null view model counts
            // as not started, so only the info icon shows.
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isProgramStarted
                        viewModelIsProgramStarted = viewModel.isProgramStarted();
                    }
                    if (viewModelIsProgramStarted) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }

                    // read viewModel.isProgramStarted ? View.VISIBLE : View.GONE
                    viewModelProgramPlayVisibility = ((viewModelIsProgramStarted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isProgramStarted ? View.GONE : View.VISIBLE
                    viewModelProgramInfoVisibility = ((viewModelIsProgramStarted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shortDescription
                        viewModelShortDesc = viewModel.getShortDescription();
                    }
            }
        }

        // Listeners are attached only on invalidate-all, which the constructor requests. A new
        // view model needs no reattachment because each click reads mViewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.programContainer.setOnClickListener(mCallback2);
            this.programInfo.setOnClickListener(mCallback4);
            this.programPlay.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDetails, viewModelProgramDetails);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.programDetails.setVisibility(viewModelProgramDetailsVisibility);
        }
        // Both icons are set in the same step from the single isProgramStarted read.
        if ((dirtyFlags & 0x421L) != 0) {

            this.programInfo.setVisibility(viewModelProgramInfoVisibility);
            this.programPlay.setVisibility(viewModelProgramPlayVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewModelProgramName);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.programName.setVisibility(viewModelNameVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programShortDesc, viewModelShortDesc);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.programShortDesc.setVisibility(viewModelShortDescVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programStart, viewModelStartTimeLabelled);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.programStart.setVisibility(viewModelTimeVisibility);
        }
    }
    /**
     * Reads mViewModel once into a local, so the null check and the call use the same reference
     * even if setViewModel runs meanwhile. Clicks arriving with no view model do nothing.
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




                    // The container of this row passes 1, while the schedule row's container
                    // passes 2.
                    viewModel.onProgramClicked(1);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPlayClicked();
                }
                break;
            }
            case 3: {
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
        flag 5 (0x20L): viewModel.isProgramStarted
        flag 6 (0x40L): viewModel.startTimeLabelled
        flag 7 (0x80L): viewModel.timeVisibility
        flag 8 (0x100L): viewModel.programDetails
        flag 9 (0x200L): viewModel.programDetailsVisibility
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewModel.isProgramStarted is false
        flag 12 (0x1000L): viewModel.isProgramStarted is true
        flag 13 (0x2000L): viewModel.isProgramStarted is false
        flag 14 (0x4000L): viewModel.isProgramStarted is true
    flag mapping end*/
}
