/*
 * Connects the TV guide layout to a TVGuideViewModel: the model's date label, day-time label and
 * YouTube tooltip visibility go into two text views and a container. Clicks on the header and on
 * the modal close button call back into the model. The model is observed under local field 1 and
 * the two included tab layouts under fields 0 and 2. Each change ORs a bit into mDirtyFlags, and
 * executeBindings reads and clears those bits to update only the affected views before running the
 * nested bindings. Clicks reach _internalCallbackOnClick through two listener objects created in
 * the constructor, each carrying its own source id.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

public class FragmentTvGuideBindingImpl extends FragmentTvGuideBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 slots: 0 is the root, 6 and 7 are the included YouTube and search-tab bindings
        // attached under the root, and 8 to 26 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"tab_youtube_guide", "tab_search_tv_tv_guide"},
            new int[] {6, 7},
            new int[] {com.welvanex.hangtime.R.layout.tab_youtube_guide,
                com.welvanex.hangtime.R.layout.tab_search_tv_tv_guide});
        // Slots 1 to 5 are not in this map; they are the five views that receive bound values or
        // listeners, and the constructor clears their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_logo_img, 8);
        sViewsWithIds.put(R.id.back_close_button, 9);
        sViewsWithIds.put(R.id.tv_guide_main_categories, 10);
        sViewsWithIds.put(R.id.tv_guide_tab_live_tv, 11);
        sViewsWithIds.put(R.id.tv_guide_tab_search_tv, 12);
        sViewsWithIds.put(R.id.tv_guide_search, 13);
        sViewsWithIds.put(R.id.view_search, 14);
        sViewsWithIds.put(R.id.tv_guide_station_category_tab, 15);
        sViewsWithIds.put(R.id.tv_guide_tab_all, 16);
        sViewsWithIds.put(R.id.tv_guide_tab_favorites, 17);
        sViewsWithIds.put(R.id.tv_guide_change_time_icon, 18);
        sViewsWithIds.put(R.id.tv_guide_spacer, 19);
        sViewsWithIds.put(R.id.tv_guide_container, 20);
        sViewsWithIds.put(R.id.tv_guide_progress_bar_transparency, 21);
        sViewsWithIds.put(R.id.tv_guide_progress_bar, 22);
        sViewsWithIds.put(R.id.tv_guide_error_message, 23);
        sViewsWithIds.put(R.id.youtubetooltipModal, 24);
        sViewsWithIds.put(R.id.dialog_title, 25);
        sViewsWithIds.put(R.id.ivArrow, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * mCallback79 and mCallback78 wrap this object with source ids 2 and 1, which
     * _internalCallbackOnClick uses to tell the close button from the header.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback78;

    public FragmentTvGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentTvGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is searchTvLayout, 1 is the view model and 2 is
        // tvYoutubeLayout, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageButton) bindings[5]
            , (com.welvanex.hangtime.databinding.TabSearchTvTvGuideBinding) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (com.welvanex.hangtime.view.NestedScrollingParentRecyclerView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[22]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (com.google.android.material.tabs.TabItem) bindings[16]
            , (com.google.android.material.tabs.TabItem) bindings[17]
            , (com.google.android.material.tabs.TabItem) bindings[11]
            , (com.google.android.material.tabs.TabItem) bindings[12]
            , (com.welvanex.hangtime.databinding.TabYoutubeGuideBinding) bindings[6]
            , (androidx.appcompat.widget.SearchView) bindings[14]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.modalCloseButton.setTag(null);
        setContainedBinding(this.searchTvLayout);
        this.tvGuideHeader.setTag(null);
        this.tvGuideHeaderDateLabel.setTag(null);
        this.tvGuideHeaderTimeLabel.setTag(null);
        setContainedBinding(this.tvYoutubeLayout);
        this.youtubetooltipModalContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback79 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll, since the first pass it schedules
        // attaches them to their views.
        mCallback78 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-rebind bit; it is part of every mask that executeBindings
                // tests, so after this call every bound view is set again.
                mDirtyFlags = 0x80L;
        }
        tvYoutubeLayout.invalidateAll();
        searchTvLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either nested binding with pending work makes this binding report pending too.
        if (tvYoutubeLayout.hasPendingBindings()) {
            return true;
        }
        if (searchTvLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 165 selects the suggestions model and 161 the guide model; any other id leaves both
        // untouched and returns false.
        if (165 == variableId) {
            setYoutubeSuggestionsViewModel((com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels.YoutubeSuggestionViewModel) variable);
        }
        else if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYoutubeSuggestionsViewModel(@Nullable com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels.YoutubeSuggestionViewModel YoutubeSuggestionsViewModel) {
        // Only stored: no registration, dirty bit or rebind follows, and executeBindings never
        // reads this field.
        this.mYoutubeSuggestionsViewModel = YoutubeSuggestionsViewModel;
    }
    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel ViewModel) {
        // Registers the new model under local field 1 so its property events arrive in
        // onChangeViewModel; bit 0x2 then makes every model-derived view refresh.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Announces the change to observers of this binding, then schedules a pass instead of
        // binding immediately.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tvYoutubeLayout.setLifecycleOwner(lifecycleOwner);
        searchTvLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchTvLayout((com.welvanex.hangtime.databinding.TabSearchTvTvGuideBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel) object, fieldId);
            case 2 :
                return onChangeTvYoutubeLayout((com.welvanex.hangtime.databinding.TabYoutubeGuideBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change in the search tab sets bit 0x1; no view of this layout tests that bit,
     * so the effect is a pass that reruns the nested bindings.
     */
    private boolean onChangeSearchTvLayout(TabSearchTvTvGuideBinding SearchTvLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Property ids 21, 22 and 167 set the single bits for dateLabel, dayTimeLabel and
     * youtubeTooltipVisibility, while BR._all sets 0x2, which refreshes all three; an unknown id
     * returns false and triggers no pass.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 21: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 22: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 167: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * As with the search tab, bit 0x4 only leads to a pass that reruns the nested bindings.
     */
    private boolean onChangeTvYoutubeLayout(TabYoutubeGuideBinding TvYoutubeLayout, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelYoutubeTooltipVisibility = 0;
        java.lang.String viewModelDateLabel = null;
        java.lang.String viewModelDayTimeLabel = null;

        // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits
        // for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel viewModel = mViewModel;
        // 0xf2 joins the full-rebind bit, the model bit and the three property bits. If only
        // dayTimeLabel changed, dirtyFlags is 0x20: 0x20 & 0x92 and 0x20 & 0xc2 are 0, but 0x20 &
        // 0xa2 is not, so only getDayTimeLabel is read and only the time label is set.
        if ((dirtyFlags & 0xf2L) != 0) {
            // With a null model the reads are skipped and the defaults remain: both labels get
            // null text and the container gets visibility 0, which is View.VISIBLE.
            if (((dirtyFlags & 0x92L) != 0)
                    && viewModel != null) {
                // read viewModel.dateLabel
                viewModelDateLabel = viewModel.getDateLabel();
            }
            if (((dirtyFlags & 0xa2L) != 0)
                    && viewModel != null) {
                // read viewModel.dayTimeLabel
                viewModelDayTimeLabel = viewModel.getDayTimeLabel();
            }
            if (((dirtyFlags & 0xc2L) != 0)
                    && viewModel != null) {
                // read viewModel.youtubeTooltipVisibility
                viewModelYoutubeTooltipVisibility = viewModel.getYoutubeTooltipVisibility();
            }
        }
        // The listeners do not depend on the model, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            this.modalCloseButton.setOnClickListener(mCallback79);
            this.tvGuideHeader.setOnClickListener(mCallback78);
        }
        // Each setter is guarded by the same mask as its read, so a value is applied only in a
        // pass that also read it.
        if ((dirtyFlags & 0x92L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGuideHeaderDateLabel, viewModelDateLabel);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGuideHeaderTimeLabel, viewModelDayTimeLabel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.youtubetooltipModalContainer.setVisibility(viewModelYoutubeTooltipVisibility);
        }
        // Nested bindings run after this layout's own views, whether or not any bit was set.
        executeBindingsOn(tvYoutubeLayout);
        executeBindingsOn(searchTvLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is the modal close button and 1 is the header. Each case copies mViewModel
        // to a local before the null check, so a concurrent setViewModel cannot change it between
        // check and call. A null model makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_ = false;
                // viewModel
                com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel viewModel_ = mViewModel;

                viewModelJavaLangObjectNull_ = (viewModel_) != (null);
                if (viewModelJavaLangObjectNull_) {
                    viewModel_.closeyoutubeTooltip();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_ = false;
                // viewModel
                com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel viewModel_ = mViewModel;

                viewModelJavaLangObjectNull_ = (viewModel_) != (null);
                if (viewModelJavaLangObjectNull_) {
                    viewModel_.onDateClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchTvLayout
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tvYoutubeLayout
        flag 4 (0x10L): viewModel.dateLabel
        flag 5 (0x20L): viewModel.dayTimeLabel
        flag 6 (0x40L): viewModel.youtubeTooltipVisibility
        flag 7 (0x80L): null
    flag mapping end*/
}
