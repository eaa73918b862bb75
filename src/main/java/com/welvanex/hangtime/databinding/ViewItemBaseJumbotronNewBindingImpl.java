/*
 * Binds a JumbotronBaseViewModel to a jumbotron item layout made of a like button, a disabled like
 * icon, a like count, reply and sound on/off buttons, and a plugin container whose side margins
 * follow the view model. The view model is watched through observable slot 0, and each property
 * change sets a bit in mDirtyFlags. executeBindings later takes and clears those bits, reads only
 * the affected getters and pushes the results onto the views. Click listeners are installed once,
 * on the first full pass, and send each button to a view model handler by source id. Flag writes
 * lock on the instance, and the binding pass works on a local snapshot.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil;

public class ViewItemBaseJumbotronNewBindingImpl extends ViewItemBaseJumbotronNewBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so there are no included layouts and no views found by id alone; mapBindings
     * locates all eight views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags:
    //   0x1  viewModel
    //   0x2  viewModel.startEndMargin
    //   0x4  viewModel.likingAllowed
    //   0x8  viewModel.likeClickable
    //   0x10 viewModel.likeCount
    //   0x20 viewModel.likeCountBackgroundColor
    //   0x40 viewModel.liked
    //   0x80 initial binding (click listeners)
    private long mDirtyFlags = -1L;

    public ViewItemBaseJumbotronNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the eight tagged views in an array indexed 0..7, which the private
        // constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewItemBaseJumbotronNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for observing the view model. Index 0 is the root
        // ConstraintLayout, index 1 is the plugin FrameLayout, and indices 2 to 7 are the button,
        // text and icon views in the order the superclass expects.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clearing the binding tags that mapBindings used keeps them from lingering on the views
        // after lookup.
        this.likeButton.setTag(null);
        this.likeButtonDisable.setTag(null);
        this.likeCount.setTag(null);
        this.pluginViewContainer.setTag(null);
        this.replyButton.setTag(null);
        this.soundOffButton.setTag(null);
        this.soundOnButton.setTag(null);
        this.templateViewContainer.setTag(null);
        // Tags the root with this binding so a later lookup on the root view finds this instance.
        setRootTag(root);
        // listeners
        mCallback8 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 is like,
        // 2 is reply, 3 is sound off and 4 is sound on.
        mCallback6 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback7 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        // Sets the initial dirty state and schedules the first pass, which installs the listeners
        // and applies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone is enough: it is part of every mask
                // executeBindings tests, so every getter is re-read and the click listeners are
                // set again.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings to run later, not immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether observed property or initial bind, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 161 is accepted, and any other id returns false so the caller knows this layout
        // has no such variable.
        boolean variableSet = true;
        // 161: viewModel variable id
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel) {
        // Moves slot 0's observation to the new view model, dropping the old one, so its property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every value mask but not in the listener mask 0x80, so a new view
            // model refreshes every view without reinstalling listeners. With a null view model,
            // all buttons become GONE, the margins become 0 and the text becomes null.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property (id 161) changed.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only observed field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed property id to its dirty bit, and returning true asks for a rebind. Id 0
     * means everything changed and sets 0x1, which refreshes all views. Example: id 60 sets 0x10,
     * and since only mask 0x91 holds that bit, only the like count text is reset. Unknown ids
     * return false. isReplyingAllowed and the two sound visibilities have no bit of their own, so
     * they refresh only on 0x1 or 0x80.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLikeCount = null;
        com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
        int viewModelIsReplyingAllowedViewVISIBLEViewGONE = 0;
        int viewModelLikingAllowedViewVISIBLEViewGONE = 0;
        int viewModelLikeCountBackgroundColor = 0;
        boolean viewModelLikingAllowed = false;
        int viewModelIsSoundOffVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsSoundOnVisibleViewVISIBLEViewGONE = 0;
        int viewModelStartEndMargin = 0;

        // 0xff covers every observed bit and the initial-bind bit.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0x81 means a new view model or a full invalidate, the only cases that re-read the
            // reply and sound getters.
            if ((dirtyFlags & 0x81L) != 0) {
                    boolean viewModelIsReplyingAllowed = false;
                    boolean viewModelIsSoundOffVisible = false;
                    boolean viewModelIsSoundOnVisible = false;

                    if (viewModel != null) {
                        // read viewModel.isReplyingAllowed()
                        viewModelIsReplyingAllowed = viewModel.isReplyingAllowed();
                        // read viewModel.isSoundOffVisible()
                        viewModelIsSoundOffVisible = viewModel.isSoundOffVisible();
                        // read viewModel.isSoundOnVisible()
                        viewModelIsSoundOnVisible = viewModel.isSoundOnVisible();
                    }
                // The bits from 0x100 upward are set only on the local copy to record which branch
                // each condition took, and they are never written back to mDirtyFlags.
                if((dirtyFlags & 0x81L) != 0) {
                    if(viewModelIsReplyingAllowed) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x81L) != 0) {
                    if(viewModelIsSoundOffVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x81L) != 0) {
                    if(viewModelIsSoundOnVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isReplyingAllowed()? View.VISIBLE : View.GONE
                    viewModelIsReplyingAllowedViewVISIBLEViewGONE = ((viewModelIsReplyingAllowed) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isSoundOffVisible()? View.VISIBLE : View.GONE
                    viewModelIsSoundOffVisibleViewVISIBLEViewGONE = ((viewModelIsSoundOffVisible) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isSoundOnVisible()? View.VISIBLE : View.GONE
                    viewModelIsSoundOnVisibleViewVISIBLEViewGONE = ((viewModelIsSoundOnVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xa1 is the background color bit 0x20 plus a new view model or a full invalidate.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLikeCountBackgroundColor()
                        viewModelLikeCountBackgroundColor = viewModel.getLikeCountBackgroundColor();
                    }
            }
            // 0x83 adds the margin bit 0x2.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStartEndMargin()
                        viewModelStartEndMargin = viewModel.getStartEndMargin();
                    }
            }
            // 0xcd takes in the liked, clickable and allowed bits, because both derived
            // visibilities below depend on isLikingAllowed as well as their own property.
            if ((dirtyFlags & 0xcdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLikingAllowed()
                        viewModelLikingAllowed = viewModel.isLikingAllowed();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelLikingAllowed) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Setting 0x8000 only when liking is allowed makes the pass skip isLikeClickable
                // when liking is off. Example: allowed false sets 0x4000, so the getter is never
                // called.
                if((dirtyFlags & 0x8dL) != 0) {
                    if(viewModelLikingAllowed) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Likewise, 0x800000 makes isLiked be read only when liking is allowed.
                if((dirtyFlags & 0xc5L) != 0) {
                    if(viewModelLikingAllowed) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                if ((dirtyFlags & 0x85L) != 0) {
                    // read viewModel.isLikingAllowed()? View.VISIBLE : View.GONE
                    viewModelLikingAllowedViewVISIBLEViewGONE = ((viewModelLikingAllowed) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLikeCount()
                        viewModelLikeCount = viewModel.getLikeCount();
                    }
            }
        }
        // batch finished

        boolean viewModelIsLiked = false;
        // When liking is not allowed, isLiked keeps its default of false because this read is
        // skipped.
        if ((dirtyFlags & 0x800000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLiked()
                    viewModelIsLiked = viewModel.isLiked();
                }
        }
        boolean viewModelLikeClickableFalseTrue = false;
        if ((dirtyFlags & 0x8000L) != 0) {
                // The value is inverted below, so the disabled icon stands for a like button that
                // cannot be clicked.
                boolean viewModelLikeClickable = false;

                if (viewModel != null) {
                    // read viewModel.isLikeClickable()
                    viewModelLikeClickable = viewModel.isLikeClickable();
                }


                    // read viewModel.isLikeClickable() ? false : true
                    viewModelLikeClickableFalseTrue = viewModelLikeClickable ? false : true;
        }
        int likeButtonDisableViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x8dL) != 0) {

                // read (viewModel.isLikingAllowed()) ? (viewModel.isLikeClickable() ? false : true) : false
                boolean likeButtonDisabled = ((viewModelLikingAllowed) ? (viewModelLikeClickableFalseTrue) : (false));
            if((dirtyFlags & 0x8dL) != 0) {
                if(likeButtonDisabled) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                likeButtonDisableViewVISIBLEViewGONE = ((likeButtonDisabled) ? (View.VISIBLE) : (View.GONE));
        }
        int likeCountViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0xc5L) != 0) {

                // read (viewModel.isLikingAllowed()) ? viewModel.isLiked() : false
                boolean likeCountShown = ((viewModelLikingAllowed) ? (viewModelIsLiked) : (false));
            if((dirtyFlags & 0xc5L) != 0) {
                if(likeCountShown) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                likeCountViewVISIBLEViewGONE = ((likeCountShown) ? (View.VISIBLE) : (View.GONE));
        }
        // Only the initial or full-invalidate pass installs the listeners. Since they read
        // mViewModel at click time, a later view model swap needs no reinstall.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.likeButton.setOnClickListener(mCallback6);
            this.replyButton.setOnClickListener(mCallback7);
            this.soundOffButton.setOnClickListener(mCallback8);
            this.soundOnButton.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // api target 1

            this.likeButton.setVisibility(viewModelLikingAllowedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8dL) != 0) {
            // api target 1

            this.likeButtonDisable.setVisibility(likeButtonDisableViewVISIBLEViewGONE);
        }
        // The text is null when there is no view model.
        if ((dirtyFlags & 0x91L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCount);
        }
        // View.setBackgroundTintList exists from API 21, so on older devices the like count keeps
        // its background untinted. The converter wraps the single color int in a ColorStateList.
        if ((dirtyFlags & 0xa1L) != 0) {
            // api target 21
            if(getBuildSdkInt() >= 21) {

                this.likeCount.setBackgroundTintList(Converters.convertColorToColorStateList(viewModelLikeCountBackgroundColor));
            }
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            // api target 1

            this.likeCount.setVisibility(likeCountViewVISIBLEViewGONE);
        }
        // The same value is applied to both the start and end margin.
        if ((dirtyFlags & 0x83L) != 0) {
            // api target 1

            LayoutUtil.setLayoutMarginStart(this.pluginViewContainer, viewModelStartEndMargin);
            LayoutUtil.setLayoutMarginEnd(this.pluginViewContainer, viewModelStartEndMargin);
        }
        // All three visibilities come from the same 0x81 read, so they always update together.
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 1

            this.replyButton.setVisibility(viewModelIsReplyingAllowedViewVISIBLEViewGONE);
            this.soundOffButton.setVisibility(viewModelIsSoundOffVisibleViewVISIBLEViewGONE);
            this.soundOnButton.setVisibility(viewModelIsSoundOnVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback8;
    /**
     * These are final and assigned in the constructor, and each wraps this binding with its source
     * id.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    // listener impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local so that a concurrent setViewModel cannot null
        // it between the check and the call. A click with no view model does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSoundOffClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onLikeClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSoundOnClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onReplyClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
