/*
 * Binds a TVProgramListViewModel to a station row. It shows or hides the header and
 * tvStationFavIcon from two boolean properties, loads the channel logo from a URL, and routes taps
 * and a long press on the logo container and the header back to the model. Property changes set
 * bits in mDirtyFlags through setViewModel, onFieldChange or invalidateAll, and executeBindings
 * then reads the bits once and updates only the affected views. The three listener objects are
 * built once in the constructor and attached only when the invalidate-all bit is set; each one
 * reads mViewModel at the moment of the event.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ListItemTvStationProgramListBindingImpl extends ListItemTvStationProgramListBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener, com.welvanex.hangtime.generated.callback.OnLongClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no expression go to these indices; indices 0 to 4 are located
        // by their tags.
        sViewsWithIds.put(R.id.separator_text, 5);
        sViewsWithIds.put(R.id.action_button, 6);
        sViewsWithIds.put(R.id.programlist_container, 7);
        sViewsWithIds.put(R.id.shadow, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Long-click listener for the logo container, created with source id 3; every long click lands
     * in _internalCallbackOnLongClick, which does not look at the id.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback15;
    /**
     * Click listener for the header, created with source id 1, which leads to
     * onUnsubscribeHeaderClicked; mCallback14 uses id 2 for the logo container and leads to
     * onChannelClicked.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    public ListItemTvStationProgramListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot per view, with indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemTvStationProgramListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means a single observed field: the view model at slot 0. Array indices pair with
        // the base fields in order; for example, actionButton is index 6 and programHeader is
        // index 1.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            );
        // The tags by which these views were located are cleared once the views are stored in
        // fields.
        this.channelLogo.setTag(null);
        this.channelLogoContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.programHeader.setTag(null);
        this.tvStationFavIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        // Each listener hands this binding its source id on every event; ids 1 and 2 are clicks
        // and id 3 is the long click.
        mCallback15 = new com.welvanex.hangtime.generated.callback.OnLongClickListener(this, 3);
        mCallback13 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Sets only the invalidate-all bit 0x10, which every mask in executeBindings includes, so
        // the first pass writes all views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are assigned rather than ORed, because 0x10 already forces every value
                // to be recomputed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work to do.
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
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel) variable);
        }
        else {
            // Unknown ids return false, so a generic caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel ViewModel) {
        // Moves the observer from the old model to the new one, so that only the current model's
        // notifications reach onFieldChange.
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
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the model's property notifications to bits in the flag mapping: field 0, meaning all
     * properties, sets 0x1; 45 sets 0x2 for headerVisible; 135 sets 0x4 for stationImageUrl; and
     * 136 sets 0x8 for stationLiked. Any other field returns false, so no rebind follows.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change arriving during the update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel viewModel = mViewModel;
        boolean viewModelStationLiked = false;
        int viewModelStationLikedVISIBLEGONE = 0;
        java.lang.String viewModelStationImageUrl = null;
        boolean viewModelHeaderVisible = false;
        int viewModelHeaderVisibleVISIBLEGONE = 0;

        // 0x1f covers bits 0 to 4; if none of them is set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 combines viewModel, stationLiked and invalidate-all; a null model leaves
            // stationLiked false, so the icon is GONE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stationLiked
                        viewModelStationLiked = viewModel.isStationLiked();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelStationLiked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.stationLiked ? View.VISIBLE : View.GONE
                        viewModelStationLikedVISIBLEGONE = ((viewModelStationLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x15 combines viewModel, stationImageUrl and invalidate-all; a null model passes a
            // null URL to LayoutUtil.
            if ((dirtyFlags & 0x15L) != 0) {

                    // read (viewModel != null) ? viewModel.stationImageUrl : null
                    viewModelStationImageUrl = ((viewModel != null) ? (viewModel.getStationImageUrl()) : (null));
            }
            // 0x13 combines viewModel, headerVisible and invalidate-all; for example, true gives
            // VISIBLE, while false or a null model gives GONE.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerVisible
                        viewModelHeaderVisible = viewModel.isHeaderVisible();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelHeaderVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x13L) != 0) {
                        // read viewModel.headerVisible ? View.VISIBLE : View.GONE
                        viewModelHeaderVisibleVISIBLEGONE = ((viewModelHeaderVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setFitCenterImage(this.channelLogo, viewModelStationImageUrl);
        }
        // Only the invalidate-all bit 0x10 reaches this block, so listeners are attached on the
        // first pass and after invalidateAll, not on each model change; they stay correct because
        // they read mViewModel when fired.
        if ((dirtyFlags & 0x10L) != 0) {

            this.channelLogoContainer.setOnClickListener(mCallback14);
            this.channelLogoContainer.setOnLongClickListener(mCallback15);
            this.programHeader.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.programHeader.setVisibility(viewModelHeaderVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvStationFavIcon.setVisibility(viewModelStationLikedVISIBLEGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId selects the listener that fired: 2 is the logo container and 1 is the header.
        // Any other id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The check uses the local copy of mViewModel, so the check and the call see the
                // same object even if setViewModel replaces the model in between; with no model,
                // the tap does nothing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onChannelClicked();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onUnsubscribeHeaderClicked();
                }
                break;
            }
        }
    }
    /**
     * Handles long clicks on the logo container and returns the model's onChannelLongPressed
     * result; with no model it returns false, so the long click is reported as not consumed.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.onChannelLongPressed(callbackArg_0)
        boolean viewModelOnChannelLongPressedCallbackArg0 = false;

        // viewModel
        viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onChannelLongPressed(callbackArg_0)
            viewModelOnChannelLongPressedCallbackArg0 = viewModel.onChannelLongPressed(callbackArg_0);
        return viewModelOnChannelLongPressedCallbackArg0;
        }
        else {
        return false;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.headerVisible
        flag 2 (0x4L): viewModel.stationImageUrl
        flag 3 (0x8L): viewModel.stationLiked
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): viewModel.stationLiked is false
        flag 6 (0x40L): viewModel.stationLiked is true
        flag 7 (0x80L): viewModel.headerVisible is false
        flag 8 (0x100L): viewModel.headerVisible is true
    flag mapping end*/
}
