/*
 * Binds a JumbotronBaseViewModel to a reply row with like, disabled-like, reply and sound on/off
 * buttons, a like count and a plugin container. Setting the model, or a change notice from it,
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, reads only the model properties whose bits are set, and pushes visibility, text, tint and
 * margin to the views. Clicks go through four OnClickListener objects carrying ids 1 to 4, which
 * call back into _internalCallbackOnClick and are forwarded to the model's handlers. The
 * constructor's invalidateAll is what makes the first pass attach those listeners.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Implements the Listener interface so that all four shared click objects can call back into one
 * method, passing their source id.
 */
public class ViewItemBaseJumbotronReplyBindingImpl extends ViewItemBaseJumbotronReplyBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three ids listed here are views without binding tags, placed at slots 8, 9 and 10 of
        // the bindings array; slots 0 to 7 are found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guide_Y_30pct, 8);
        sViewsWithIds.put(R.id.guide_Y_35pct, 9);
        sViewsWithIds.put(R.id.reply_plugin_view_container, 10);
    }
    // variables
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Listener field names do not match the ids they carry: mCallback3 carries 1 (like),
     * mCallback4 carries 2 (reply), mCallback5 carries 3 (sound off) and mCallback6 carries 4
     * (sound on).
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback5;

    public ViewItemBaseJumbotronReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one past the highest slot index 10 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewItemBaseJumbotronReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the view model, is ever
        // registered.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // mapBindings has already used the tags to locate these views, so they are cleared here,
        // and setRootTag links the root view to this binding.
        this.likeButton.setTag(null);
        this.likeButtonDisable.setTag(null);
        this.likeCount.setTag(null);
        this.pluginViewContainer.setTag(null);
        this.replyButton.setTag(null);
        this.soundOffButton.setTag(null);
        this.soundOnButton.setTag(null);
        this.templateViewContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback4 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        // invalidateAll sets only 0x80, but that bit is part of every mask executeBindings tests,
        // so the first pass reads every property and also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone already forces a full refresh and
                // any other pending bit would add nothing.
                mDirtyFlags = 0x80L;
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
            setViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel) {
        // Registers the new model as local field 0 so that its property change notices reach
        // onFieldChange and then onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model re-reads all
            // properties; with a null model every boolean becomes false (views GONE), the like
            // count text is null, and color and margin are 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered; any other id returns false, meaning no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the model to a single dirty bit and returns true so a rebind is
     * scheduled. Id 0 (whole object changed) sets 0x1, the same bit as a new model, so everything
     * is re-read. Ids not listed here, including replyingAllowed and the two sound flags, return
     * false; those values refresh only through 0x1 or 0x80.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // startEndMargin
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // likingAllowed
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // likeClickable
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // likeCount
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // likeCountBackgroundColor
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // liked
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
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive while binding set
            // fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String likeCountLikeCount = null;
        int likeCountBackgroundColor = 0;
        boolean viewModelIsLiked = false;
        int jumbotronBaseViewModelStartEndMargin = 0;
        boolean viewModelIsReplyingAllowed = false;
        boolean viewModelIsLikingAllowed = false;
        boolean viewModelIsLikeClickable = false;
        boolean viewModelIsSoundOffVisible = false;
        int jumbotronBaseViewModelSoundOnVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsSoundOnVisible = false;
        int jumbotronBaseViewModelIsLikedViewVISIBLEViewGONE = 0;
        int jumbotronBaseViewModelIsReplyingAllowedViewVISIBLEViewGONE = 0;
        com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
        int jumbotronBaseViewModelSoundOffVisibleViewVISIBLEViewGONE = 0;
        int jumbotronBaseViewModelIsLikingAllowedViewVISIBLEViewGONE = 0;
        int jumbotronBaseViewModelIsLikeClickableViewGONEViewVISIBLE = 0;

        // 0xff covers the eight request bits: 0x1 model, 0x2 startEndMargin, 0x4 likingAllowed,
        // 0x8 likeClickable, 0x10 likeCount, 0x20 likeCountBackgroundColor, 0x40 liked, 0x80 all.
        // Bits from 0x100 upward are set only locally in this method, to record which branch a
        // boolean took.
        if ((dirtyFlags & 0xffL) != 0) {


            // replyingAllowed and the sound flags have no bit of their own, so they are read only
            // when the model is replaced, when it reports a whole-object change, or on a full
            // refresh.
            if ((dirtyFlags & 0x81L) != 0) {

                    // read viewModel.replyingAllowed
                    viewModelIsReplyingAllowed = (viewModel != null) ? viewModel.isReplyingAllowed() : false;
                    // read viewModel.soundOffVisible
                    viewModelIsSoundOffVisible = (viewModel != null) ? viewModel.isSoundOffVisible() : false;
                    // read viewModel.soundOnVisible
                    viewModelIsSoundOnVisible = (viewModel != null) ? viewModel.isSoundOnVisible() : false;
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


                // read viewModel.isReplyingAllowed() ? View.VISIBLE : View.GONE
                jumbotronBaseViewModelIsReplyingAllowedViewVISIBLEViewGONE = ((viewModelIsReplyingAllowed) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.soundOffVisible ? View.VISIBLE : View.GONE
                jumbotronBaseViewModelSoundOffVisibleViewVISIBLEViewGONE = ((viewModelIsSoundOffVisible) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.soundOnVisible ? View.VISIBLE : View.GONE
                jumbotronBaseViewModelSoundOnVisibleViewVISIBLEViewGONE = ((viewModelIsSoundOnVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.likeCountBackgroundColor
                    likeCountBackgroundColor = viewModel.getLikeCountBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startEndMargin
                    jumbotronBaseViewModelStartEndMargin = viewModel.getStartEndMargin();
                }
            }
            // 0xcd joins the bits of every value that depends on likingAllowed: its own bit 0x4,
            // likeClickable 0x8, liked 0x40, the model and all.
            if ((dirtyFlags & 0xcdL) != 0) {

                    // read viewModel.likingAllowed
                    viewModelIsLikingAllowed = (viewModel != null) ? viewModel.isLikingAllowed() : false;
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelIsLikingAllowed) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // 0x8000 is set only when liking is allowed and it gates the isLikeClickable read
                // below, so with liking off that method is never called.
                if((dirtyFlags & 0x8dL) != 0) {
                    if(viewModelIsLikingAllowed) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Likewise 0x800000 is set only when liking is allowed and gates the isLiked read,
                // so isLiked is not called while liking is off.
                if((dirtyFlags & 0xc5L) != 0) {
                    if(viewModelIsLikingAllowed) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }

                // read viewModel.isLikingAllowed() ? View.VISIBLE : View.GONE
                jumbotronBaseViewModelIsLikingAllowedViewVISIBLEViewGONE = ((viewModelIsLikingAllowed) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x91L) != 0) {

                if (viewModel != null) {
                    // read viewModel.likeCount
                    likeCountLikeCount = viewModel.getLikeCount();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x800000L) != 0) {

            // read viewModel.isLiked()
            viewModelIsLiked = (viewModel != null) ? viewModel.isLiked() : false;
        }
        // Example: likingAllowed true and isLikeClickable false set 0x8000, the value is inverted
        // to true and the disabled button becomes VISIBLE; with likingAllowed false 0x8000 is
        // never set, the value stays false and the button is GONE.
        if ((dirtyFlags & 0x8000L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLikeClickable()
                viewModelIsLikeClickable = viewModel.isLikeClickable();
            }


            // read !viewModel.isLikeClickable()
            viewModelIsLikeClickable = !viewModelIsLikeClickable;
        }
        // batch finished
        if ((dirtyFlags & 0x8dL) != 0) {

            if(!viewModelIsLikingAllowed) {
                viewModelIsLikeClickable = false;
            }
            if(viewModelIsLikeClickable) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }

            // the disabled like button shows only while liking is allowed but not clickable
            jumbotronBaseViewModelIsLikeClickableViewGONEViewVISIBLE = ((viewModelIsLikeClickable) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xc5L) != 0) {

            if(!viewModelIsLikingAllowed) {
                viewModelIsLiked = false;
            }
            // The like count is shown only when liking is allowed and the model reports liked; for
            // example likingAllowed true with isLiked false leaves the count GONE.
            if(viewModelIsLiked) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }

            // read viewModel.isLiked() ? View.VISIBLE : View.GONE
            jumbotronBaseViewModelIsLikedViewVISIBLEViewGONE = ((viewModelIsLiked) ? (View.VISIBLE) : (View.GONE));
        }

        // Listeners are attached only on a full refresh, which the constructor guarantees;
        // replacing the model does not reattach them, and they read mViewModel at click time
        // instead.
        if ((dirtyFlags & 0x80L) != 0) {
            // api target 1

            this.likeButton.setOnClickListener(mCallback3);
            this.replyButton.setOnClickListener(mCallback4);
            this.soundOffButton.setOnClickListener(mCallback5);
            this.soundOnButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // api target 1

            this.likeButton.setVisibility(jumbotronBaseViewModelIsLikingAllowedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8dL) != 0) {
            // api target 1

            this.likeButtonDisable.setVisibility(jumbotronBaseViewModelIsLikeClickableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, likeCountLikeCount);
        }
        // setBackgroundTintList exists from API 21, so on older platforms the like count keeps its
        // existing background tint and the model's color is not applied.
        if ((dirtyFlags & 0xa1L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                // The int color is wrapped in a single-color ColorStateList; with a null model the
                // color passed is 0.
                this.likeCount.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(likeCountBackgroundColor));
            }
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            // api target 1

            this.likeCount.setVisibility(jumbotronBaseViewModelIsLikedViewVISIBLEViewGONE);
        }
        // startEndMargin is applied only as the end margin of the plugin container, through
        // LayoutUtil; a null model gives 0.
        if ((dirtyFlags & 0x83L) != 0) {
            // api target 1

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setLayoutMarginEnd(this.pluginViewContainer, jumbotronBaseViewModelStartEndMargin);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 1

            this.replyButton.setVisibility(jumbotronBaseViewModelIsReplyingAllowedViewVISIBLEViewGONE);
            this.soundOffButton.setVisibility(jumbotronBaseViewModelSoundOffVisibleViewVISIBLEViewGONE);
            this.soundOnButton.setVisibility(jumbotronBaseViewModelSoundOnVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Source ids match those given to the listeners in the constructor: 1 like, 2 reply, 3
        // sound off, 4 sound on. The model is read once into a local so that a concurrent
        // setViewModel cannot swap it between the null check and the call; with no model the click
        // is dropped.
        switch(sourceId) {
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSoundOnClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onReplyClicked(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onLikeClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSoundOffClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
