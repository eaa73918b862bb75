/*
 * Binds a SearchTvShowViewModel to the search result tile. The channel name and episodes-available
 * texts are each hidden with GONE when empty or null, and the tile image is loaded from two URL
 * values with a default poster drawable. Changes arrive as bits in mDirtyFlags, set by
 * setViewModel, by the model's property notifications through onFieldChange, or by invalidateAll.
 * requestRebind then leads to executeBindings, which reads the bits once, recomputes only the
 * values whose bits are set and writes those values to the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ListItemTvGuideSearchTvShowsBindingImpl extends ListItemTvGuideSearchTvShowsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression are found by id and stored at these
        // indices of the bindings array; views 0 to 3 are located by their tags.
        sViewsWithIds.put(R.id.tv_program_title, 4);
        sViewsWithIds.put(R.id.program_info, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemTvGuideSearchTvShowsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, one slot per view, so the indices run from 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemTvGuideSearchTvShowsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the view model, registered at slot 0 by
        // setViewModel. Array indices pair with the base fields in order; for example, tileImage
        // is index 1 and tvProgramTitle is index 4.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // The tags by which these views were located are cleared once the views are stored in
        // fields.
        this.channelName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tileImage.setTag(null);
        this.tvProgramsAvailable.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, which every mask in executeBindings includes, so the
        // first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed, because 0x20 already forces every value
                // to be recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, and that includes the
            // all-ones start value.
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
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvShowViewModel) variable);
        }
        else {
            // Unknown ids report false, so a caller that sets variables generically can tell that
            // this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvShowViewModel ViewModel) {
        // Moves the observer from the previous model to this one, so that only the current model's
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new model refreshes all three groups of views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvShowViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property notification from the model to its bit in the flag mapping. For example,
     * field 157 sets 0x2, which marks the image URLs, and field 0, which means all properties
     * changed, sets 0x1 and so refreshes everything. Any other field returns false, meaning no
     * rebind is needed.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvShowViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock. A change that arrives while the views are
            // being updated therefore sets fresh bits and is handled on the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEpisodesAvailableLength = 0;
        java.lang.String viewModelEpisodesAvailable = null;
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvShowViewModel viewModel = mViewModel;
        java.lang.String viewModelV5aaImageUrl = null;
        java.lang.String viewModelV5ImageUrl = null;
        java.lang.String viewModelChannelName = null;
        boolean viewModelEpisodesAvailableLength0 = false;
        int viewModelEpisodesAvailableVISIBLEGONE = 0;
        int viewModelChannelNameVISIBLEGONE = 0;
        boolean viewModelChannelNameLength0 = false;
        int viewModelChannelNameLength = 0;

        // 0x3f covers bits 0 to 5; when none of them is set, nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x27 combines viewModel, both image URL fields and invalidate-all; with a null
            // model, both URLs stay null.
            if ((dirtyFlags & 0x27L) != 0) {

                if (viewModel != null) {
                    // read viewModel.v5aaImageUrl
                    viewModelV5aaImageUrl = viewModel.getV5aaImageUrl();
                    // read viewModel.v5ImageUrl
                    viewModelV5ImageUrl = viewModel.getV5ImageUrl();
                }
            }
            // 0x29 combines viewModel, episodesAvailable and invalidate-all, so only those changes
            // recompute this text and its visibility.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read (viewModel != null) ? viewModel.episodesAvailable : null
                    viewModelEpisodesAvailable = ((viewModel != null) ? (viewModel.getEpisodesAvailable()) : (null));
                // Null text counts as length 0, so both null and "" give GONE; for example, "3
                // episodes" has length 10 and gives VISIBLE.
                if (viewModelEpisodesAvailable != null) {
                    // read viewModel.episodesAvailable.length()
                    viewModelEpisodesAvailableLength = (viewModelEpisodesAvailable).length();
                }


                    // read viewModel.episodesAvailable.length() > 0
                    viewModelEpisodesAvailableLength0 = (viewModelEpisodesAvailableLength) > (0);
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelEpisodesAvailableLength0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x29L) != 0) {
                        // read (viewModel.episodesAvailable.length() > 0) ? View.VISIBLE : View.GONE
                        viewModelEpisodesAvailableVISIBLEGONE = ((viewModelEpisodesAvailableLength0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x31 combines viewModel, channelName and invalidate-all; the same length rule
            // applies, so a null model hides the channel name.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read (viewModel != null) ? viewModel.channelName : null
                    viewModelChannelName = ((viewModel != null) ? (viewModel.getChannelName()) : (null));
                if (viewModelChannelName != null) {
                    // read viewModel.channelName.length()
                    viewModelChannelNameLength = (viewModelChannelName).length();
                }


                // read viewModel.channelName.length() > 0
                viewModelChannelNameLength0 = (viewModelChannelNameLength) > (0);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelChannelNameLength0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x31L) != 0) {
                    // read (viewModel.channelName.length() > 0) ? View.VISIBLE : View.GONE
                    viewModelChannelNameVISIBLEGONE = ((viewModelChannelNameLength0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            this.channelName.setVisibility(viewModelChannelNameVISIBLEGONE);
            // The text is written even when the view has just been set to GONE, so a null or empty
            // name replaces any text left from an earlier model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, viewModelChannelName);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Both URL values go to LayoutUtil together with the default poster drawable, which is
            // passed as the last argument.
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setFitCenterImageWithError(this.tileImage, viewModelV5ImageUrl, viewModelV5aaImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.tileImage.getContext(), R.drawable.guide_airing_poster_default));
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.tvProgramsAvailable.setVisibility(viewModelEpisodesAvailableVISIBLEGONE);
            // Like the channel name, this text is written in the same pass as its visibility, so
            // the two always come from the same snapshot of the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramsAvailable, viewModelEpisodesAvailable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L), flag 2 (0x4L): viewModel.v5ImageUrl / viewModel.v5aaImageUrl
        flag 3 (0x8L): viewModel.episodesAvailable
        flag 4 (0x10L): viewModel.channelName
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.episodesAvailable.length() > 0 is false
        flag 7 (0x80L): viewModel.episodesAvailable.length() > 0 is true
        flag 8 (0x100L): viewModel.channelName.length() > 0 is false
        flag 9 (0x200L): viewModel.channelName.length() > 0 is true
    flag mapping end*/
}
