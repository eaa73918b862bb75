/*
 * Drives a TV search result row from two observable models, a station model and a program model.
 * It records which of their properties changed as bits in mDirtyFlags, and on each binding pass it
 * copies only the affected values into the views. Setters and property-change callbacks set bits
 * and request a rebind. executeBindings later snapshots and clears the bits under the lock, reads
 * the needed getters with null checks, and applies text, colours, background, visibility and the
 * channel image. Bit 0x400 means a full refresh, and it alone installs the long-press and click
 * listeners that forward to the two models.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemTvStationProgramListTvSearchBindingImpl extends ListItemTvStationProgramListTvSearchBinding implements com.welvanex.hangtime.generated.callback.OnLongClickListener.Listener, com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indices for the views found by id, which are slots 9 to 19; slots
        // 0 to 8 are located through binding tags in the layout. Every index here must match the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.program_complete_pct_guide, 9);
        sViewsWithIds.put(R.id.section_guide, 10);
        sViewsWithIds.put(R.id.program_separator, 11);
        sViewsWithIds.put(R.id.program_completion_bar, 12);
        sViewsWithIds.put(R.id.live_now, 13);
        sViewsWithIds.put(R.id.live_now_icon, 14);
        sViewsWithIds.put(R.id.program_progress_bar, 15);
        sViewsWithIds.put(R.id.progress_bar, 16);
        sViewsWithIds.put(R.id.error_container, 17);
        sViewsWithIds.put(R.id.error_message, 18);
        sViewsWithIds.put(R.id.shadow, 19);
    }
    /**
     * Created with this binding as its listener and source id 1; _internalCallbackOnLongClick does
     * not branch on that id.
     */
    @NonNull
    private final com.welvanex.hangtime.generated.callback.OnLongClickListener mCallback40;
    @NonNull
    private final com.welvanex.hangtime.generated.callback.OnClickListener mCallback41;

    public ListItemTvStationProgramListTvSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 20 view slots, indices 0 to 19, from the inflated tree, then hands the array to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ListItemTvStationProgramListTvSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observable slots, matching updateRegistration and onFieldChange: slot 0 is the
        // program model and slot 1 is the station model. Each bindings index must line up with the
        // base constructor's parameter order; swapping two would hand a view to the wrong field or
        // throw ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags on the views located by tag, slots 0 to 8, so the binding tags do not
        // stay on those views after mapping.
        this.channelLogo.setTag(null);
        this.channelLogoContainer.setTag(null);
        this.programContainer.setTag(null);
        this.programInfo.setTag(null);
        this.programName.setTag(null);
        this.programQueueLabel.setTag(null);
        this.programStartEnd.setTag(null);
        this.tvStationFavIcon.setTag(null);
        this.tvStationItemContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new com.welvanex.hangtime.generated.callback.OnLongClickListener(this, 1);
        mCallback41 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value with just the full-refresh bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them. 0x400 alone satisfies every mask in
                // executeBindings, because each mask includes 0x400, so the next pass sets all
                // bound views and the listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the all-ones value from construction, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 113 or 161, so the caller can tell that the variable
        // is not part of this layout. A non-null value of the wrong type throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        // programViewModel
        if (113 == variableId) {
            setProgramViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel) variable);
        }
        // viewModel
        else if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgramViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel ProgramViewModel) {
        // Observes the new model in slot 0, replacing whatever was observed there before, then
        // marks bit 0x1 so every program-derived value is read again.
        updateRegistration(0, ProgramViewModel);
        this.mProgramViewModel = ProgramViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding itself; requestRebind then folds
        // the view updates into the next pass.
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel ViewModel) {
        // Uses slot 1 and bit 0x2. Bit 0x2 belongs only to the 0x702 group, so a new station model
        // refreshes the logo image and the favourite icon and leaves the program views alone.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgramViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgramViewModel(com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel ProgramViewModel, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // programBackgroundColor
        else if (fieldId == 99) {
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
        // programQueueStateLabelColor
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // startEndTimeText
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // timeDisplayed
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // programName
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Unrecognised property ids leave the flags untouched and return false, so no rebind is
        // requested.
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel ViewModel, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // stationImageUrl
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // stationLiked
        else if (fieldId == 136) {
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
        // Copies and zeroes the shared flags under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both model fields are read once into locals, so the whole pass uses one consistent pair
        // even if a setter runs at the same time.
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel programViewModel = mProgramViewModel;
        // These defaults apply when a model is null: null text, colour 0 (fully transparent) and
        // false flags. The views are cleared rather than left showing earlier data.
        java.lang.String programName = null;
        int programBackgroundColor = 0;
        java.lang.String programQueueStateText = null;
        java.lang.String startEndTimeText = null;
        int viewModelProgramQueueStateLabelColor = 0;
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel viewModel = mViewModel;
        boolean programViewModelTimeDisplayed = false;
        int programViewModelTimeDisplayedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStationImageUrl = null;
        boolean viewModelStationLiked = false;
        int viewModelStationLikedViewVISIBLEViewGONE = 0;

        // 0x4fd joins the full-refresh bit with every program-model bit, so a pass triggered only
        // by station-model bits skips all program getters.
        if ((dirtyFlags & 0x4fdL) != 0) {


            // A false timeDisplayed, including the false left by a null model, maps to GONE, which
            // removes the start and end time from the layout instead of only hiding it.
            if ((dirtyFlags & 0x441L) != 0) {

                    if (programViewModel != null) {
                        // read programViewModel.timeDisplayed
                        programViewModelTimeDisplayed = programViewModel.isTimeDisplayed();
                    }
                if((dirtyFlags & 0x441L) != 0) {
                    if(programViewModelTimeDisplayed) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read !timeDisplayed ? View.GONE : View.VISIBLE
                    programViewModelTimeDisplayedViewVISIBLEViewGONE = ((!programViewModelTimeDisplayed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }


            if ((dirtyFlags & 0x405L) != 0) {

                    if (programViewModel != null) {
                        // read programViewModel.programBackgroundColor
                        programBackgroundColor = programViewModel.getProgramBackgroundColor();
                    }
            }


            if ((dirtyFlags & 0x481L) != 0) {

                    if (programViewModel != null) {
                        // read programViewModel.programName
                        programName = programViewModel.getProgramName();
                    }
            }


            if ((dirtyFlags & 0x409L) != 0) {

                    if (programViewModel != null) {
                        // read programViewModel.programQueueStateText
                        programQueueStateText = programViewModel.getProgramQueueStateText();
                    }
            }


            if ((dirtyFlags & 0x421L) != 0) {

                    if (programViewModel != null) {
                        // read programViewModel.startEndTimeText
                        startEndTimeText = programViewModel.getStartEndTimeText();
                    }
            }


            if ((dirtyFlags & 0x411L) != 0) {

                    if (programViewModel != null) {
                        // read programViewModel.programQueueStateLabelColor
                        viewModelProgramQueueStateLabelColor = programViewModel.getProgramQueueStateLabelColor();
                    }
            }
        }
        // 0x702 covers the full refresh plus the station-model bits 0x2, 0x100 and 0x200.
        if ((dirtyFlags & 0x702L) != 0) {


            // A null station model leaves stationLiked false, so the favourite icon becomes GONE.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationLiked
                        viewModelStationLiked = viewModel.isStationLiked();
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelStationLiked) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.stationLiked ? View.VISIBLE : View.GONE
                    viewModelStationLikedViewVISIBLEViewGONE = ((viewModelStationLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationImageUrl
                        viewModelStationImageUrl = viewModel.getStationImageUrl();
                    }
            }
        }
        // The image is applied again only for a new model, a whole-object change, a
        // stationImageUrl change or a full refresh. A null model passes a null URL to
        // LayoutUtil.setFitCenterImage.
        if ((dirtyFlags & 0x502L) != 0) {

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setFitCenterImage(this.channelLogo, viewModelStationImageUrl);
        }
        // Listeners are attached only on a full refresh. They read the current models when a click
        // happens, so swapping models later needs no new listeners.
        if ((dirtyFlags & 0x400L) != 0) {

            this.channelLogoContainer.setOnLongClickListener(mCallback40);
            this.programInfo.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // The packed colour int is wrapped in a drawable and used as the program container's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.programContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(programBackgroundColor));
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programName, programName);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programQueueLabel, programQueueStateText);
        }
        // The queue label's text and its colour are driven by separate bits, so either can update
        // without the other.
        if ((dirtyFlags & 0x411L) != 0) {

            this.programQueueLabel.setTextColor(viewModelProgramQueueStateLabelColor);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programStartEnd, startEndTimeText);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            this.programStartEnd.setVisibility(programViewModelTimeDisplayedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.tvStationFavIcon.setVisibility(viewModelStationLikedViewVISIBLEViewGONE);
        }
    }
    /**
     * Returns whatever the station model's onChannelLongPressed returns. With no station model it
     * returns false, which leaves the long press unconsumed.
     */
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onChannelLongPressed(callbackArg_0)
        boolean viewModelOnChannelLongPressedCallbackArg_0 = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelOnChannelLongPressedCallbackArg_0 = viewModel.onChannelLongPressed(callbackArg_0);
        }
        return viewModelOnChannelLongPressedCallbackArg_0;
    }
    /**
     * Forwards a tap on the info icon to the program model; with no program model the tap does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // programViewModel != null
        boolean programViewModelJavaLangObjectNull = false;
        // programViewModel
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel programViewModel = mProgramViewModel;



        programViewModelJavaLangObjectNull = (programViewModel) != (null);
        if (programViewModelJavaLangObjectNull) {


            programViewModel.onInfoClicked();
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true until invalidateAll narrows the
     * flags to 0x400; every read and write happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
