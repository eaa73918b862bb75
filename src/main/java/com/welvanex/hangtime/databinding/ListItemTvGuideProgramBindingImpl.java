/*
 * Fills a TV guide program row from a TVProgramViewModel: texts, text colors, background color and
 * visibilities. Model swaps and property change events set bits in mDirtyFlags under the object
 * lock and request a rebind. executeBindings takes and clears those bits, reads just the affected
 * getters and updates the matching views. Two click listeners, one on the row container and one on
 * the info icon, route through _internalCallbackOnClick to whatever model is current at click
 * time.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Implements the click Listener so both OnClickListener instances, ids 1 and 2, call back into
 * _internalCallbackOnClick.
 */
public class ListItemTvGuideProgramBindingImpl extends ListItemTvGuideProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no expression take slots 7 to 9; slots 0 to 6 are the bound views,
        // with the container itself at slot 0.
        sViewsWithIds.put(R.id.program_complete_pct_guide, 7);
        sViewsWithIds.put(R.id.program_separator, 8);
        sViewsWithIds.put(R.id.program_completion_bar, 9);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Created in the constructor and attached on the first full rebind; the sourceId cases in
     * _internalCallbackOnClick tell the two listeners apart.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ListItemTvGuideProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the container root, six bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemTvGuideProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, only the model at local field 0. The root
        // container at slot 0 is also passed as programContainer, so the row's root view carries
        // the background color and the program click listener.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the view tags used to locate these views during mapping; setRootTag then
        // associates the root with this binding.
        this.presentsCount.setTag(null);
        this.presentsIcon.setTag(null);
        this.programContainer.setTag(null);
        this.programInfo.setTag(null);
        this.programName.setTag(null);
        this.programQueueLabel.setTag(null);
        this.programStartEnd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is in every mask of executeBindings, so this value alone makes the
                // next bind set all views and both listeners.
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
        // viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel ViewModel) {
        // Registers the model at local field 0 so its change events reach onFieldChange, then sets
        // bit 0x1, which every property mask includes.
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
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // programBackgroundColor
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // programQueueStateLabelColor
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // programQueueStateText
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // programQueueStateVisibility
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // timeDisplayed
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // programLabelColor
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // startEndTimeText
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // presentsCount
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // programName
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unrecognised field ids leave the flags untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so changes flagged during the view
        // updates wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String programQueueStateText = null;
        int viewModelProgramLabelColor = 0;
        int programStartEndVisibilityInt = 0;
        int viewModelProgramQueueStateLabelColor = 0;
        java.lang.String viewModelStartEndTimeText = null;
        java.lang.String viewModelProgramName = null;
        int viewModelPresentsCountVisibility = 0;
        int viewModelProgramQueueStateVisibility = 0;
        // With a null model the getters are skipped: texts stay null, colors stay 0 and
        // visibilities stay 0 (View.VISIBLE), except the start/end visibility, which is computed
        // separately below.
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel viewModel = mViewModel;
        int viewModelProgramBackgroundColor = 0;
        java.lang.String viewModelPresentsCount = null;
        boolean programStartEndVisibility = false;

        // Masks combine a property's bit with 0x1 and 0x400; for example, 0x409 is
        // programQueueStateText, the model bit and full invalidation.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if (((dirtyFlags & 0x409L) != 0) && (viewModel != null)) {
                    // read viewModel.programQueueStateText
                    programQueueStateText = viewModel.getProgramQueueStateText();
            }
            // Unlike the other reads, this block does not skip on a null model, because it must
            // still produce a visibility: with no model, timeDisplayed stays false and the
            // start/end text is GONE.
            if ((dirtyFlags & 0x421L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timeDisplayed
                        programStartEndVisibility = viewModel.isTimeDisplayed();
                    }
                    dirtyFlags |= programStartEndVisibility ? 0x1000L : 0x800L;
                    // start/end time is hidden unless the time is displayed
                    programStartEndVisibilityInt = programStartEndVisibility ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x441L) != 0) && (viewModel != null)) {
                    // read viewModel.programLabelColor
                    viewModelProgramLabelColor = viewModel.getProgramLabelColor();
            }
            if (((dirtyFlags & 0x481L) != 0) && (viewModel != null)) {
                    // read viewModel.startEndTimeText
                    viewModelStartEndTimeText = viewModel.getStartEndTimeText();
            }
            // presentsCountVisibility has no bit of its own, so only a model swap, an
            // all-properties event or full invalidation refreshes it. A presentsCount event
            // (0x100) updates the count text through 0x501 but not this visibility.
            if (((dirtyFlags & 0x401L) != 0) && (viewModel != null)) {
                    // read viewModel.presentsCountVisibility
                    viewModelPresentsCountVisibility = viewModel.getPresentsCountVisibility();
            }
            if (((dirtyFlags & 0x405L) != 0) && (viewModel != null)) {
                    // read viewModel.programQueueStateLabelColor
                    viewModelProgramQueueStateLabelColor = viewModel.getProgramQueueStateLabelColor();
            }
            if (((dirtyFlags & 0x403L) != 0) && (viewModel != null)) {
                    // read viewModel.programBackgroundColor
                    viewModelProgramBackgroundColor = viewModel.getProgramBackgroundColor();
            }
            if (((dirtyFlags & 0x601L) != 0) && (viewModel != null)) {
                    // read viewModel.programName
                    viewModelProgramName = viewModel.getProgramName();
            }
            if (((dirtyFlags & 0x501L) != 0) && (viewModel != null)) {
                    // read viewModel.presentsCount
                    viewModelPresentsCount = viewModel.getPresentsCount();
            }
            if (((dirtyFlags & 0x411L) != 0) && (viewModel != null)) {
                    // read viewModel.programQueueStateVisibility
                    viewModelProgramQueueStateVisibility = viewModel.getProgramQueueStateVisibility();
            }
        }
        // One visibility value drives both the count text and its icon, so they show and hide
        // together.
        if ((dirtyFlags & 0x401L) != 0) {

            this.presentsCount.setVisibility(viewModelPresentsCountVisibility);
            this.presentsIcon.setVisibility(viewModelPresentsCountVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.presentsCount, viewModelPresentsCount);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // The int color is turned into a drawable for the background; with no model it is 0, a
            // fully transparent ARGB color.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.programContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelProgramBackgroundColor));
        }
        // Both listeners are attached only on full invalidation; they stay valid across model
        // swaps because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x400L) != 0) {

            this.programContainer.setOnClickListener(mCallback1);
            this.programInfo.setOnClickListener(mCallback2);
        }
        // programLabelColor colors both the name and the start/end text, so a change to it (0x40)
        // repaints both.
        if ((dirtyFlags & 0x441L) != 0) {

            this.programName.setTextColor(viewModelProgramLabelColor);
            this.programStartEnd.setTextColor(viewModelProgramLabelColor);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, viewModelProgramName);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            this.programQueueLabel.setTextColor(viewModelProgramQueueStateLabelColor);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programQueueLabel, programQueueStateText);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.programQueueLabel.setVisibility(viewModelProgramQueueStateVisibility);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.programStartEnd.setVisibility(programStartEndVisibilityInt);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programStartEnd, viewModelStartEndTimeText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel viewModel = mViewModel;



        // Case 2 is the info icon and calls onInfoClicked; case 1 is the container and calls
        // onProgramClicked. Each case reads the current model and ignores the click when none is
        // set, and any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfoClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onProgramClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.programBackgroundColor
        flag 2 (0x4L): viewModel.programQueueStateLabelColor
        flag 3 (0x8L): viewModel.programQueueStateText
        flag 4 (0x10L): viewModel.programQueueStateVisibility
        flag 5 (0x20L): viewModel.timeDisplayed
        flag 6 (0x40L): viewModel.programLabelColor
        flag 7 (0x80L): viewModel.startEndTimeText
        flag 8 (0x100L): viewModel.presentsCount
        flag 9 (0x200L): viewModel.programName
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.timeDisplayed is false
        flag 12 (0x1000L): viewModel.timeDisplayed is true
    flag mapping end*/
}
