/*
 * Turns SearchTvInfoDialogViewModel state into view visibility, images and click handling for the
 * TV guide search dialog. The constructor collects all 25 views, creates three click callbacks and
 * marks everything dirty. After that, setViewModel and reported property changes (onFieldChange)
 * record what changed as bits in mDirtyFlags. executeBindings later takes and clears those bits
 * and updates only the views whose masks match. Clicks come back through _internalCallbackOnClick,
 * which forwards them to whichever view model is current. Every read and write of mDirtyFlags
 * happens inside synchronized(this), so a change reported during a rebind is not lost.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil;

/**
 * Implements the callback listener interface so the three OnClickListener instances can call back
 * into _internalCallbackOnClick with their source ids.
 */
public class DialogTvGuideSearchTvBindingImpl extends DialogTvGuideSearchTvBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views without binding expressions to fixed slots 10–24 of the bindings array.
     * Slots 0–9 hold the root and the views that carry expressions, which mapBindings locates
     * separately.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    /**
     * Bit set of pending changes: 0x1 the view model itself, 0x2 imageUrl, 0x4
     * playBackBtnVisibility, 0x8 myShowsAvailable, 0x10 logoUrl, 0x20 description, 0x40 playBack,
     * 0x80 liveTV and 0x100 a full rebind. It starts as all ones until the constructor's
     * invalidateAll sets it to 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_container, 10);
        sViewsWithIds.put(R.id.filter1, 11);
        sViewsWithIds.put(R.id.button_barrier, 12);
        sViewsWithIds.put(R.id.filter, 13);
        sViewsWithIds.put(R.id.tv_program_title, 14);
        sViewsWithIds.put(R.id.header_barrier, 15);
        sViewsWithIds.put(R.id.season_info, 16);
        sViewsWithIds.put(R.id.tv_options, 17);
        sViewsWithIds.put(R.id.category_tab, 18);
        sViewsWithIds.put(R.id.tv_guide_tab_all, 19);
        sViewsWithIds.put(R.id.tv_guide_tab_favorites, 20);
        sViewsWithIds.put(R.id.bottom_guide, 21);
        sViewsWithIds.put(R.id.no_shows_message, 22);
        sViewsWithIds.put(R.id.progress_bar_container, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
    }

    public DialogTvGuideSearchTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, one slot for each view index 0–24 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogTvGuideSearchTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, namely the view model at local field 0. Each
        // cast argument picks the slot mapBindings filled for that view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.tabs.TabItem) bindings[19]
            , (com.google.android.material.tabs.TabItem) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[3]
            );
        // The views from slots 0–9 have now been captured in fields, so the tags used to locate
        // them are reset to null.
        this.addStationButton.setTag(null);
        this.dialogCloseButton.setTag(null);
        this.liveTvContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.playPrevButton.setTag(null);
        this.playbackContainer.setTag(null);
        this.tvProgramBg.setTag(null);
        this.tvProgramDesc.setTag(null);
        this.tvProgramLogo.setTag(null);
        this.watchLiveButton.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Source ids 1, 2 and 3 are the values _internalCallbackOnClick switches on. The listeners
        // themselves are attached to buttons only when bit 0x100 is set in executeBindings.
        mCallback69 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback67 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback68 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        // Makes the first executeBindings set every view, click listeners included.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100. This is enough because every mask in executeBindings contains
     * 0x100, so one pass recomputes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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

    /**
     * Only id 161 is handled; any other id returns false so a caller can tell this layout has no
     * such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation from the previous view model to this one under local field 0. It then sets
     * bit 0x1, which every value mask contains, announces property 161 and schedules a rebind.
     * With null, the next pass hides the containers, addStationButton and tvProgramDesc.
     */
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel ViewModel) {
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
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id reported by the view model to its dirty bit. Id 0 means all properties
     * changed and sets 0x1, which every view's mask contains. Returning true asks for a rebind,
     * while an unknown id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // imageUrl
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // playBackBtnVisibility
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // myShowsAvailable
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // logoUrl
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // description
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // playBack
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // liveTV
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are copied and cleared in one synchronized step, so a change arriving
        // while this method runs sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the view model is null: booleans false, strings null, ints 0.
        int viewModelMyShowsAvailableViewVISIBLEViewGONE = 0;
        int viewModelIsPlayBackViewVISIBLEViewGONE = 0;
        int viewModelPlayBackBtnVisibility = 0;
        int viewModelDescriptionLength = 0;
        java.lang.String viewModelLogoUrl = null;
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel viewModel = mViewModel;
        boolean viewModelMyShowsAvailable = false;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelIsLiveTV = false;
        int viewModelIsLiveTVViewVISIBLEViewGONE = 0;
        boolean viewModelIsPlayBack = false;
        int viewModelDescriptionLengthViewVISIBLEViewGONE = 0;

        // 0x1ff covers every change bit, so all view-model reads are skipped when nothing is
        // pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Mask 0x109 means full rebind, view model replaced, or myShowsAvailable changed. For
            // example, an imageUrl change alone (0x2) fails this test and leaves addStationButton
            // as it was.
            if ((dirtyFlags & 0x109L) != 0) {

                if (viewModel != null) {
                    // read viewModel.myShowsAvailable
                    viewModelMyShowsAvailable = viewModel.isMyShowsAvailable();
                }
                if((dirtyFlags & 0x109L) != 0) {
                    if(viewModelMyShowsAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.myShowsAvailable ? View.VISIBLE : View.GONE
                    viewModelMyShowsAvailableViewVISIBLEViewGONE = ((viewModelMyShowsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x111L) != 0) {

                if (viewModel != null) {
                    // read viewModel.logoUrl
                    viewModelLogoUrl = viewModel.getLogoUrl();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPlayBack
                    viewModelIsPlayBack = viewModel.isPlayBack();
                }
                if((dirtyFlags & 0x141L) != 0) {
                    if(viewModelIsPlayBack) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isPlayBack ? View.VISIBLE : View.GONE
                    viewModelIsPlayBackViewVISIBLEViewGONE = ((viewModelIsPlayBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // playBackBtnVisibility is used as a visibility constant directly, with no
            // VISIBLE/GONE mapping.
            if ((dirtyFlags & 0x105L) != 0) {

                if (viewModel != null) {
                    // read viewModel.playBackBtnVisibility
                    viewModelPlayBackBtnVisibility = viewModel.getPlayBackBtnVisibility();
                }
            }
            if ((dirtyFlags & 0x103L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            // A null or empty description gives length 0 and hides tvProgramDesc, while "News"
            // gives 4 and shows it. Only its visibility is bound here, not its text.
            if ((dirtyFlags & 0x121L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }


                    // read viewModel.description.length()
                    viewModelDescriptionLength = (viewModelDescription) != null ? (viewModelDescription).length() : 0;
                if((dirtyFlags & 0x121L) != 0) {
                    if((viewModelDescriptionLength) > (0)) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.description.length() > 0 ? View.VISIBLE : View.GONE
                    viewModelDescriptionLengthViewVISIBLEViewGONE = ((viewModelDescriptionLength) > (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLiveTV
                    viewModelIsLiveTV = viewModel.isLiveTV();
                }
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsLiveTV) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.isLiveTV ? View.VISIBLE : View.GONE
                    viewModelIsLiveTVViewVISIBLEViewGONE = ((viewModelIsLiveTV) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only if a bit it depends on was pending, using the same masks as
        // the reads above.
        if ((dirtyFlags & 0x109L) != 0) {

            this.addStationButton.setVisibility(viewModelMyShowsAvailableViewVISIBLEViewGONE);
        }
        // The listeners depend on no property, so they are attached only on a full rebind, which
        // the constructor requests.
        if ((dirtyFlags & 0x100L) != 0) {

            this.dialogCloseButton.setOnClickListener(mCallback69);
            this.playPrevButton.setOnClickListener(mCallback67);
            this.watchLiveButton.setOnClickListener(mCallback68);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.liveTvContainer.setVisibility(viewModelIsLiveTVViewVISIBLEViewGONE);
        }
        // With a null view model this passes 0, which equals View.VISIBLE. So playPrevButton stays
        // shown while the containers become GONE.
        if ((dirtyFlags & 0x105L) != 0) {

            this.playPrevButton.setVisibility(viewModelPlayBackBtnVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.playbackContainer.setVisibility(viewModelIsPlayBackViewVISIBLEViewGONE);
        }
        // Both images go through LayoutUtil.setFitCenterImage with the URL read above, which is
        // null when there is no view model.
        if ((dirtyFlags & 0x103L) != 0) {

            LayoutUtil.setFitCenterImage(this.tvProgramBg, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.tvProgramDesc.setVisibility(viewModelDescriptionLengthViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            LayoutUtil.setFitCenterImage(this.tvProgramLogo, viewModelLogoUrl);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;
        // viewModel != null
        viewModelNotNull = (viewModel) != (null);
        switch(sourceId) {
            case 3: {
                if(viewModelNotNull) {
                    viewModel.onClose();
                }
                break;
            }
            case 1: {
                if(viewModelNotNull) {
                    viewModel.onPlayBack();
                }
                break;
            }
            case 2: {
                if(viewModelNotNull) {
                    viewModel.onWatchLive();
                }
                break;
            }
        }
    }
}
