/*
 * Binds one YouTube video row to a YoutubeVideoViewModel. Setting the model, or a change event
 * from it, sets bits in mDirtyFlags and requests a rebind. executeBindings later copies and clears
 * those bits, reads only the getters the bits call for, and writes the results into the title,
 * channel, duration and stats texts and the title colour. One click listener on the row container
 * is attached on the full-refresh pass and forwards taps to _internalCallbackOnClick, which calls
 * the model's onVideoClick. Every access to mDirtyFlags is guarded by synchronized(this), so
 * change events can mark work while a pass takes its snapshot.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemYoutubeVideoBindingImpl extends ListItemYoutubeVideoBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail has an id but no binding expression, so it is found through this id map
        // and lands in slot 5 of the six-slot bindings array. The other five views are found by
        // their binding tags.
        sViewsWithIds.put(R.id.video_thumbnail, 5);
    }
    /**
     * Created once in the constructor with source id 1, which is the id _internalCallbackOnClick
     * receives back.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    public ListItemYoutubeVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a six-element array, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemYoutubeVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, where setViewModel registers the
        // model. The index casts must match the base constructor order: slot 3 is the channel, 1
        // the duration, 4 the stats and 2 the title.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags the layout used to mark bound views, leaving each view's tag free for
        // other use.
        this.userItemContainer.setTag(null);
        this.videoChannel.setTag(null);
        this.videoDuration.setTag(null);
        this.videoStats.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Sets only the invalidate-all bit and schedules the first pass. Bit 0x20 satisfies every
        // mask in executeBindings, so all views are filled and the listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x20 alone already covers every field.
                mDirtyFlags = 0x20L;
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
        // 161 is the variable id this row routes to setViewModel. Any other id returns false, so a
        // caller can tell the variable does not belong to this layout.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel ViewModel) {
        // Moves observer slot 0 from the previous model to the new one, so change events come only
        // from the current model. A null model just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its viewModel property changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each field id maps to one dirty bit and returns true to request a rebind. Id 0, the
     * whole-object signal, marks the model bit 0x1, which every mask below includes. For example,
     * a change on field 144 sets 0x4; the next pass then matches only mask 0x25, so only the title
     * text is re-read and set. Unknown ids return false and cause no work.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 137) {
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
            // Takes a snapshot and zeroes the field under the lock, so bits set by a change that
            // arrives during the pass stay in mDirtyFlags and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsPlayingViewColorDefaultTextColorViewModelIsPlayingViewColorAccent3 = 0;
        com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel viewModel = mViewModel;
        boolean viewModelIsPlaying = false;
        java.lang.String viewModelDuration = null;
        java.lang.String viewModelChannel = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelStats = null;

        // 0x3f covers bits 0 to 5. Each nested mask is the model bit 0x1 plus invalidate-all 0x20
        // plus one property bit; for duration that gives 0x23.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x23L) != 0) {
                // With a null model every value stays null or false, so the texts are cleared and
                // the title takes the default colour.
                if (viewModel != null) {
                    // read viewModel.duration
                    viewModelDuration = viewModel.getDuration();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.channel
                    viewModelChannel = viewModel.getChannel();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.stats
                    viewModelStats = viewModel.getStats();
                }
            }
            // Mask 0x21 has no property bit of its own, so the playing state and the title colour
            // (accent when playing, default text colour otherwise) refresh only when the model is
            // replaced or everything is invalidated.
            if((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isPlaying
                    viewModelIsPlaying = viewModel.isPlaying();
                }
                if(viewModelIsPlaying) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }


                // read viewModel.isPlaying ? @color/colorAccent3 : @color/defaultTextColor
                viewModelIsPlayingViewColorDefaultTextColorViewModelIsPlayingViewColorAccent3 = viewModelIsPlaying ? getColorFromResource(videoTitle, R.color.colorAccent3) : getColorFromResource(videoTitle, R.color.defaultTextColor);
            }
        }
        // The listener never changes, so it is attached only on the full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            this.userItemContainer.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoChannel, viewModelChannel);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDuration, viewModelDuration);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoStats, viewModelStats);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.videoTitle.setTextColor(viewModelIsPlayingViewColorDefaultTextColorViewModelIsPlayingViewColorAccent3);
        }
    }
    /**
     * Reads mViewModel once into a local, so the null check and the call act on the same
     * reference. A tap with no model does nothing, and sourceId is not consulted because the row
     * has a single callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeVideoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onVideoClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.duration
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.channel
        flag 4 (0x10L): viewModel.stats
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.isPlaying is false
        flag 7 (0x80L): viewModel.isPlaying is true
    flag mapping end*/
}
