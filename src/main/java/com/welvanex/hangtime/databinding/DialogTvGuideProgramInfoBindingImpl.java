/*
 * Maps the fifteen slots of dialog_tv_guide_program_info, watches one TVGuideProgramInfoViewModel
 * and pushes its texts, image URLs and visibilities onto the views. setViewModel and
 * onChangeViewModel set bits in the shared mDirtyFlags mask under a lock and request a rebind.
 * executeBindings then takes and clears that mask, calls only the getters whose bits are set, and
 * applies only the matching view updates. Bit 0x800, which invalidateAll sets, also wires four
 * click listeners. Each listener routes through _internalCallbackOnClick by source id to the
 * model's onViewNowPressed or onLikePressed.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class DialogTvGuideProgramInfoBindingImpl extends DialogTvGuideProgramInfoBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_program_info_filter2, 11);
        sViewsWithIds.put(R.id.tv_station_fav_container, 12);
        sViewsWithIds.put(R.id.tv_station_fav_label, 13);
        sViewsWithIds.put(R.id.like_icons, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    public DialogTvGuideProgramInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 for the root and 1 to 14 for the views passed to the parent
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogTvGuideProgramInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field: the view model at index 0, which matches updateRegistration(0,
        // ...) in setViewModel and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the ten views that were found through their tags get those tags cleared here; the
        // four views found by id keep theirs.
        this.tvProgramDesc.setTag(null);
        this.tvProgramPrevButton.setTag(null);
        this.tvProgramSchedule.setTag(null);
        this.tvProgramSeasonEpisode.setTag(null);
        this.tvProgramTitle.setTag(null);
        this.tvProgramTitleLogo.setTag(null);
        this.tvProgramViewNowButton.setTag(null);
        this.tvStationFavIconSelected.setTag(null);
        this.tvStationFavIconUnselected.setTag(null);
        this.tvStationLogo.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback52 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback50 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback51 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        // Must run after the listeners are created, because the first rebind it requests is what
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask tested in executeBindings contains 0x800, so
                // a pass after this calls every getter and updates every view, including the
                // listener wiring.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, even a lone 0x800, is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel ViewModel) {
        // Moves the property-change registration from any previous model to this one, or drops it
        // when the argument is null, so later notifications from the model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the whole model. It is part of every mask in executeBindings
            // except the listener-only 0x800 test, so the next pass rereads every property.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that its viewModel variable changed.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into one dirty bit. For example, a programName change (105) sets
     * 0x20, so only the 0x821 blocks call getProgramName and set tvProgramTitle. Returning true
     * asks the base class to rebind; an unknown id returns false and changes nothing.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel ViewModel, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            // Id 0 means all properties changed, so the whole-model bit 0x1 is set rather than
            // each property bit.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 12: brandUrl
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 162: viewNowVisibility
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 86: playbackVisibility
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 109: programSchedule
        else if (fieldId == 109) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 105: programName
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // 110: programSeasonEpisode
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // 111: programSeasonEpisodeVisibility
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // 25: description
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // 134: stationBrandUrl
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // 136: stationLiked
        else if (fieldId == 136) {
            // Bit 0x400 falls inside the 0xc01 mask, so the next pass rereads isStationLiked and
            // toggles both favourite icons.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so every getter below uses the same model even if setViewModel
        // runs concurrently.
        com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel viewModel = mViewModel;
        // These defaults stand when the model is null or a block is skipped: strings stay null,
        // booleans false and visibility ints 0, which equals View.VISIBLE.
        java.lang.String viewModelDescription = null;
        boolean viewModelStationLiked = false;
        int viewModelVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelProgramSchedule = null;
        java.lang.String viewModelStationBrandUrl = null;
        java.lang.String viewModelBrandUrl = null;
        int viewModelProgramSeasonEpisodeVisibility = 0;
        int viewModelVisibilityViewVISIBLEViewGONEViewModelIsTimeDisplayedViewVISIBLEViewGONE = 0;
        int viewModelViewNowVisibility = 0;
        java.lang.String viewModelProgramName = null;
        int boolean1ViewGONEViewVISIBLE = 0;
        java.lang.String viewModelProgramSeasonEpisode = null;
        boolean viewModelIsTimeDisplayed = false;
        int viewModelPlaybackVisibility = 0;

        // 0xfff covers bits 0 to 11, and any of them means at least one getter must be called.
        if ((dirtyFlags & 0xfff) != 0) {


            // Reruns when the model is new (0x1), when stationLiked changed (0x400) or after
            // invalidateAll (0x800). With a null model, stationLiked stays false.
            if ((dirtyFlags & 0xc01) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationLiked
                        viewModelStationLiked = viewModel.isStationLiked();
                    }
                if((dirtyFlags & 0xc01) != 0) {
                    if(viewModelStationLiked) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read viewModel.stationLiked ? View.VISIBLE : View.GONE
                    viewModelVisibilityViewVISIBLEViewGONE = ((viewModelStationLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.stationLiked ? View.GONE : View.VISIBLE
                    boolean1ViewGONEViewVISIBLE = ((viewModelStationLiked) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Each read block uses the same mask shape, 0x800 | 0x1 | the property's own bit; for
            // example 0x881 for programSeasonEpisodeVisibility, whose bit is 0x80.
            if ((dirtyFlags & 0x881) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programSeasonEpisodeVisibility
                        viewModelProgramSeasonEpisodeVisibility = viewModel.getProgramSeasonEpisodeVisibility();
                    }
            }
            if ((dirtyFlags & 0x803) != 0) {

                    if (viewModel != null) {
                        // read viewModel.brandUrl
                        viewModelBrandUrl = viewModel.getBrandUrl();
                    }
            }
            if ((dirtyFlags & 0x809) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playbackVisibility
                        viewModelPlaybackVisibility = viewModel.getPlaybackVisibility();
                    }
            }
            if ((dirtyFlags & 0x841) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programSeasonEpisode
                        viewModelProgramSeasonEpisode = viewModel.getProgramSeasonEpisode();
                    }
            }
            if ((dirtyFlags & 0x811) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programSchedule
                        viewModelProgramSchedule = viewModel.getProgramSchedule();
                    }
            }
            if ((dirtyFlags & 0x805) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewNowVisibility
                        viewModelViewNowVisibility = viewModel.getViewNowVisibility();
                    }
            }
            if ((dirtyFlags & 0x901) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0xa01) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationBrandUrl
                        viewModelStationBrandUrl = viewModel.getStationBrandUrl();
                    }
            }
            // The mask 0x801 has no property bit of its own, so isTimeDisplayed is read only for a
            // new model, an all-properties change or after invalidateAll.
            if ((dirtyFlags & 0x801) != 0) {

                    if (viewModel != null) {
                        // read viewModel.timeDisplayed
                        viewModelIsTimeDisplayed = viewModel.isTimeDisplayed();
                    }
                if((dirtyFlags & 0x801) != 0) {
                    if(viewModelIsTimeDisplayed) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.timeDisplayed ? View.VISIBLE : View.GONE
                    viewModelVisibilityViewVISIBLEViewGONEViewModelIsTimeDisplayedViewVISIBLEViewGONE = ((viewModelIsTimeDisplayed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x821) != 0) {

                    if (viewModel != null) {
                        // read viewModel.programName
                        viewModelProgramName = viewModel.getProgramName();
                    }
            }
        }
        // Each view update reuses the mask of its read block, so a view is changed only when its
        // value was read in this same pass.
        if ((dirtyFlags & 0x901) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramDesc, viewModelDescription);
        }
        if ((dirtyFlags & 0x809) != 0) {

            this.tvProgramPrevButton.setVisibility(viewModelPlaybackVisibility);
        }
        // Runs only when 0x800 is set. The previous button gets source id 2, the view-now button
        // 1, the selected icon 4 and the unselected icon 3.
        if ((dirtyFlags & 0x800) != 0) {

            this.tvProgramPrevButton.setOnClickListener(mCallback50);
            this.tvProgramViewNowButton.setOnClickListener(mCallback49);
            this.tvStationFavIconSelected.setOnClickListener(mCallback52);
            this.tvStationFavIconUnselected.setOnClickListener(mCallback51);
        }
        // tvProgramSchedule is updated by two blocks: its visibility follows timeDisplayed
        // (0x801), and its text follows programSchedule (0x811).
        if ((dirtyFlags & 0x801) != 0) {

            this.tvProgramSchedule.setVisibility(viewModelVisibilityViewVISIBLEViewGONEViewModelIsTimeDisplayedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x811) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramSchedule, viewModelProgramSchedule);
        }
        if ((dirtyFlags & 0x841) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramSeasonEpisode, viewModelProgramSeasonEpisode);
        }
        if ((dirtyFlags & 0x881) != 0) {

            this.tvProgramSeasonEpisode.setVisibility(viewModelProgramSeasonEpisodeVisibility);
        }
        if ((dirtyFlags & 0x821) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramTitle, viewModelProgramName);
        }
        if ((dirtyFlags & 0x803) != 0) {

            // The brand URL is null when there is no model; how setFitCenterImage handles that is
            // decided inside LayoutUtil.
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setFitCenterImage(this.tvProgramTitleLogo, viewModelBrandUrl);
        }
        if ((dirtyFlags & 0x805) != 0) {

            this.tvProgramViewNowButton.setVisibility(viewModelViewNowVisibility);
        }
        if ((dirtyFlags & 0xc01) != 0) {

            // Worked case: when stationLiked is true, the selected icon is VISIBLE and the
            // unselected icon is GONE; when it is false they swap, so exactly one icon shows.
            this.tvStationFavIconSelected.setVisibility(viewModelVisibilityViewVISIBLEViewGONE);
            this.tvStationFavIconUnselected.setVisibility(boolean1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa01) != 0) {

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setFitCenterImage(this.tvStationLogo, viewModelStationBrandUrl);
        }
    }
    /**
     * Receives the source id given to a listener in the constructor. With no model a click does
     * nothing, and an id outside 1 to 4 matches no case.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;

        switch(sourceId) {
            // Ids 1 and 2 lead to the same model call, as do ids 3 and 4.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onViewNowPressed();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onLikePressed();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onViewNowPressed();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.onLikePressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.brandUrl
        flag 2 (0x4L): viewModel.viewNowVisibility
        flag 3 (0x8L): viewModel.playbackVisibility
        flag 4 (0x10L): viewModel.programSchedule
        flag 5 (0x20L): viewModel.programName
        flag 6 (0x40L): viewModel.programSeasonEpisode
        flag 7 (0x80L): viewModel.programSeasonEpisodeVisibility
        flag 8 (0x100L): viewModel.description
        flag 9 (0x200L): viewModel.stationBrandUrl
        flag 10 (0x400L): viewModel.stationLiked
        flag 11 (0x800L): null
        flag 12 (0x1000L): viewModel.timeDisplayed is false
        flag 13 (0x2000L): viewModel.timeDisplayed is true
        flag 14 (0x4000L), flag 16 (0x10000L): viewModel.stationLiked is false
        flag 15 (0x8000L), flag 17 (0x20000L): viewModel.stationLiked is true
    flag mapping end*/
}
