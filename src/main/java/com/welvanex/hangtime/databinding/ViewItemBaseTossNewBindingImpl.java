/*
 * Keeps the views of one toss list item in step with a TossBaseViewModel: it reads the model's
 * getters and pushes text, images, click listeners and visibilities onto those views. A new model
 * or a change reported for one of the model's fields sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock, re-reads only
 * the getters that depend on them, and then updates only the affected views. Some getters are read
 * only when another value makes them matter: isDelivering when no delivery is pending, and
 * isExpired in landscape.
 */
package com.welvanex.hangtime.databinding;

import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

@SuppressWarnings({"unchecked","deprecation"})
public class ViewItemBaseTossNewBindingImpl extends ViewItemBaseTossNewBinding {

    // Null because no included layouts are mapped; it is only passed through to mapBindings.
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // Maps three view ids to slots 10–12 of the bindings array; these views take no expressions,
    // so they are neither cleared in the constructor nor touched by executeBindings.
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toss_status_container, 10);
        sViewsWithIds.put(R.id.like_icons, 11);
        sViewsWithIds.put(R.id.toss_extra_container, 12);
    }

    // Bits 0x1–0x400 stand for the model or one of its fields, and 0x800 for a full invalidation;
    // the higher bits are only ever set on the local copy inside executeBindings. It starts at -1,
    // with every bit set, until the constructor's invalidateAll call.
    private long mDirtyFlags = -1L;

    public ViewItemBaseTossNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @Nullable android.view.View root) {
        // 13 is the size of the bindings array, slots 0–12, which the private constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewItemBaseTossNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setViewModel and onFieldChange
        // both use for the model.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags that the layout used to locate these views, so the views hold no
        // binding-lookup tags afterwards.
        this.chatAuthorAvatar.setTag(null);
        this.chatDeliveryError.setTag(null);
        this.chatMessage.setTag(null);
        this.chatMessageContainer.setTag(null);
        this.chatSendProgress.setTag(null);
        this.likeContainer.setTag(null);
        this.likeCount.setTag(null);
        this.noLikeIcon.setTag(null);
        this.yesLikeOtherIcon.setTag(null);
        this.yesLikeSelfIcon.setTag(null);
        setRootTag(root);
        // Ensures that the first executeBindings pass pushes every value, even if setViewModel is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x800 is part of every mask in executeBindings, so the
                // next pass refreshes all views.
                mDirtyFlags = 0x800L;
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
        // 161 is the id of the viewModel variable; any other id leaves state unchanged and returns
        // false.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel) {
        // Registers observation of the new model at slot 0 before storing it, replacing any
        // earlier observed model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, so a new model, or null, re-runs every read and view
            // update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel, int fieldId) {
        // field id 0 marks a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            // Field ids 56 and 32 set bits 0x2 and 0x4, and both feed mask 0x807, which re-reads
            // isLandscape and the message container's visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            // Field id 4 sets 0x8, which re-reads the author avatar URL (mask 0x809).
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 76) {
            // Field id 76 sets 0x10, which re-reads the message text (mask 0x811).
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // Field id 18 sets 0x20, which re-reads the chat font size (mask 0x821).
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 65) {
            // Field id 65 sets 0x40, which re-reads isLikingAllowed (mask 0x841).
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // Field id 62 sets 0x80, which re-reads isLiked for the like count and no-like icon
            // (mask 0x881).
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 64) {
            // Field id 64 sets 0x100, which re-reads isLikedByOther (mask 0x901).
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 63) {
            // Field id 63 sets 0x200, which re-reads isLikedByMe (mask 0xa01).
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // Field id 60 sets 0x400, which re-reads the like count text (mask 0xc01).
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Unrecognised field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means that a change arriving mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.SpannableStringBuilder viewModelMessage = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        java.lang.String viewModelAuthorAvatarUrl = null;
        // Read once into a local, so a concurrent setViewModel cannot switch models partway
        // through this pass.
        com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel viewModel = mViewModel;
        java.lang.String viewModelLikeCount = null;
        boolean viewModelLandscape = false;
        boolean viewModelDelivering = false;
        boolean viewModelIsExpired = false;
        android.view.View.OnClickListener viewModelOnClickChat = null;
        boolean viewModelDeliveryPending = false;
        int viewModelBorderColor = 0;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        float viewModelChatFontSize = 0f;
        android.view.View.OnClickListener viewModelOnClickLike = null;
        // These defaults apply when the model is null: with every boolean false, the delivery
        // error, progress, like container and like count end up GONE, while the no-like icon and
        // message container end up VISIBLE.
        int chatDeliveryErrorVisibility = 0;
        int likeContainerVisibility = 0;
        int yesLikeSelfIconVisibility = 0;
        int likeCountVisibility = 0;
        int noLikeIconVisibility = 0;
        int yesLikeOtherIconVisibility = 0;
        int expiredVisibility = 0;
        int chatSendProgressVisibility = 0;
        int chatMessageContainerVisibility = 0;

        // 0xfff covers all twelve model, field and invalidation bits; the inner masks each add one
        // field bit to 0x801.
        if ((dirtyFlags & 0xfffL) != 0) {
            if ((dirtyFlags & 0x811L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getMessage()
                    viewModelMessage = viewModel.getMessage();
                }
            }
            // 0x801 has no per-field bit, so these getters are re-read only for a new model, an
            // all-fields change or invalidateAll.
            if ((dirtyFlags & 0x801L) != 0) {
                boolean viewModelIsDeliveryError = false;

                if (viewModel != null) {
                    // read viewModel.isDeliveryError()
                    viewModelIsDeliveryError = viewModel.isDeliveryError();
                    // read viewModel.onClickChat()
                    viewModelOnClickChat = viewModel.onClickChat();
                    // read viewModel.isDeliveryPending()
                    viewModelDeliveryPending = viewModel.isDeliveryPending();
                    // read viewModel.getBorderColor()
                    viewModelBorderColor = viewModel.getBorderColor();
                    // read viewModel.onClickAuthor()
                    viewModelOnClickAuthor = viewModel.onClickAuthor();
                    // read viewModel.getAvatarBackground()
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                    // read viewModel.onClickLike()
                    viewModelOnClickLike = viewModel.onClickLike();
                }
                if(viewModelIsDeliveryError) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                // isDelivering() is only read while no delivery is pending
                if(viewModelDeliveryPending) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        // Bit 0x1000000 is what makes the isDelivering read below happen in this
                        // same pass.
                        dirtyFlags |= 0x1000000L;
                }
                chatDeliveryErrorVisibility = viewModelIsDeliveryError ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x809L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAuthorAvatarUrl()
                    viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x841L) != 0) {
                boolean viewModelIsLikingAllowed = false;

                if (viewModel != null) {
                    // read viewModel.isLikingAllowed()
                    viewModelIsLikingAllowed = viewModel.isLikingAllowed();
                }
                if(viewModelIsLikingAllowed) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // Hides the whole like container, with its click target, when liking is not
                // allowed.
                likeContainerVisibility = viewModelIsLikingAllowed ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xa01L) != 0) {
                boolean viewModelIsLikedByMe = false;

                if (viewModel != null) {
                    // read viewModel.isLikedByMe()
                    viewModelIsLikedByMe = viewModel.isLikedByMe();
                }
                if(viewModelIsLikedByMe) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
                // Example: liked by me shows the self icon (VISIBLE), otherwise it is GONE; the
                // other-liker icon is decided on its own at 330.
                yesLikeSelfIconVisibility = viewModelIsLikedByMe ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x821L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getChatFontSize()
                    viewModelChatFontSize = viewModel.getChatFontSize();
                }
            }
            if ((dirtyFlags & 0x881L) != 0) {
                boolean viewModelIsLiked = false;

                if (viewModel != null) {
                    // read viewModel.isLiked()
                    viewModelIsLiked = viewModel.isLiked();
                }
                if(viewModelIsLiked) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                // The like count and the no-like icon take opposite visibilities, so exactly one
                // of them is shown: isLiked true shows the count.
                likeCountVisibility = viewModelIsLiked ? android.view.View.VISIBLE : android.view.View.GONE;
                if(!viewModelIsLiked) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
                noLikeIconVisibility = !viewModelIsLiked ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x901L) != 0) {
                boolean viewModelIsLikedByOther = false;

                if (viewModel != null) {
                    // read viewModel.isLikedByOther()
                    viewModelIsLikedByOther = viewModel.isLikedByOther();
                }
                if(viewModelIsLikedByOther) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
                yesLikeOtherIconVisibility = viewModelIsLikedByOther ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLikeCount()
                    viewModelLikeCount = viewModel.getLikeCount();
                }
            }
            // 0x807 combines bits 0x2 and 0x4 with 0x801, so either of field ids 56 or 32 re-reads
            // isLandscape.
            if ((dirtyFlags & 0x807L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLandscape()
                    viewModelLandscape = viewModel.isLandscape();
                }
                // isExpired() is only read in landscape
                if(viewModelLandscape) {
                        // Bit 0x80000000 triggers the isExpired read further down.
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }

        // Runs only when the block at 217 ran in this pass and found no pending delivery;
        // otherwise viewModelDelivering stays false.
        if ((dirtyFlags & 0x1000000L) != 0) {

            if (viewModel != null) {
                // read viewModel.isDelivering()
                viewModelDelivering = viewModel.isDelivering();
            }
        }
        if ((dirtyFlags & 0x80000000L) != 0) {

            if (viewModel != null) {
                // read viewModel.isExpired()
                viewModelIsExpired = viewModel.isExpired();
            }
            if(viewModelIsExpired) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
            // Inverted on purpose: an expired toss gets GONE, and a live one gets VISIBLE.
            expiredVisibility = viewModelIsExpired ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Example: pending false and delivering true gives sending true, so the progress bar is
        // VISIBLE; pending true shows it without consulting isDelivering.
        if ((dirtyFlags & 0x801L) != 0) {

                // read viewModel.isDeliveryPending() ? true : viewModel.isDelivering()
                boolean viewModelSending = viewModelDeliveryPending ? true : viewModelDelivering;
                if(viewModelSending) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
                chatSendProgressVisibility = viewModelSending ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x807L) != 0) {

                // Example: in landscape with an expired toss the container is GONE; in portrait it
                // is always VISIBLE, and expiredVisibility is not consulted.
                chatMessageContainerVisibility = viewModelLandscape ? expiredVisibility : android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x801L) != 0) {

            this.chatAuthorAvatar.setOnClickListener(viewModelOnClickAuthor);
            // On a full pass the background drawable and border colour are applied before the
            // avatar URL load at 405.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chatAuthorAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.chatAuthorAvatar, viewModelBorderColor);
            this.chatDeliveryError.setVisibility(chatDeliveryErrorVisibility);
            this.chatMessageContainer.setOnClickListener(viewModelOnClickChat);
            this.chatSendProgress.setVisibility(chatSendProgressVisibility);
            this.likeContainer.setOnClickListener(viewModelOnClickLike);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // Runs after the 0x801 block whenever both masks match, so the URL load follows the
            // drawable set above.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.chatAuthorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            // Mask 0x811 is the message text field's bit plus model replacement or invalidation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatMessage, viewModelMessage);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // The font size goes through a static helper on the model class rather than a setter
            // on the view.
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.chatMessage, viewModelChatFontSize);
        }
        if ((dirtyFlags & 0x807L) != 0) {

            this.chatMessageContainer.setVisibility(chatMessageContainerVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.likeContainer.setVisibility(likeContainerVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCount);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // Kept together because both visibilities come from the same isLiked read.
            this.likeCount.setVisibility(likeCountVisibility);
            this.noLikeIcon.setVisibility(noLikeIconVisibility);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.yesLikeOtherIcon.setVisibility(yesLikeOtherIconVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.yesLikeSelfIcon.setVisibility(yesLikeSelfIconVisibility);
        }
    }

}
