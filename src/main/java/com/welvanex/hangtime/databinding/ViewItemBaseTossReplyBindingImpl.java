/*
 * Binds a reply item layout to a TossBaseViewModel: the constructor finds the views, setViewModel
 * stores and observes the model, and executeBindings copies model values into those views. The
 * shared state is one long of dirty bits guarded by the instance lock. setViewModel, invalidateAll
 * and onChangeViewModel set bits and request a rebind, and executeBindings takes and clears them
 * in one step. Bit 0x1 (a new model) and bit 0x1000 (invalidateAll) redo every view, while each
 * other low bit redoes only the views fed by one model property. All model reads happen before any
 * view write, and a view is written only when a bit in its mask was dirty.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemBaseTossReplyBindingImpl extends ViewItemBaseTossReplyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression get the fixed slots 11 to 13 in the array
     * mapBindings fills; the bound views take slots 0 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toss_status_container, 11);
        sViewsWithIds.put(R.id.like_icons, 12);
        sViewsWithIds.put(R.id.toss_extra_container, 13);
    }

    /**
     * Fills a 14-slot array, one entry per view index 0 to 13, and hands it to the private
     * constructor.
     */
    public ViewItemBaseTossReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves one observed field, id 0, which setViewModel uses for the
     * view model. Array slots map to the super's view fields in parameter order; for example, slot
     * 2 is the author avatar and slot 1 is the original author's avatar.
     */
    private ViewItemBaseTossReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tag on each of the eleven views bound below; setRootTag then ties the root
        // view to this binding.
        this.chatAuthorAvatar.setTag(null);
        this.chatDeliveryError.setTag(null);
        this.chatMessage.setTag(null);
        this.chatMessageContainer.setTag(null);
        this.chatOrigAvatar.setTag(null);
        this.chatSendProgress.setTag(null);
        this.likeContainer.setTag(null);
        this.likeCount.setTag(null);
        this.noLikeIcon.setTag(null);
        this.yesLikeOtherIcon.setTag(null);
        this.yesLikeSelfIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass fills every view, even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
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
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model as observed field 0 so its property changes reach onFieldChange. Bit 0x1
     * is in every mask in executeBindings, so a new or null model rebinds every view.
     * notifyPropertyChanged(161) lets listeners on this binding see that the variable changed.
     */
    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel) {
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
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed model property id to one dirty bit and returns true so a rebind follows; an
     * unlisted id returns false and changes nothing. Example: fieldId 119 sets 0x20, which only
     * the 0x1021 mask tests, so only the reply text is reread and rewritten.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel ViewModel, int fieldId) {
        // Id 0 is handled like a new model: bit 0x1 redoes every view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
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
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 119) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 18) {
            // Id 18 sets 0x40, so only the chat font size is reread (mask 0x1041).
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 60) {
            // Id 60 sets 0x800, so only the like count text is reread (mask 0x1801).
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0, and with a null model they stay that way. Traced
        // through, this leaves the delivery error and send progress GONE, the no-like icon VISIBLE
        // and the message container VISIBLE.
        com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel viewModel = mViewModel;
        java.lang.String viewModelAuthorAvatarUrl = null;
        java.lang.String viewModelOrigAuthorAvatarUrl = null;
        java.lang.String viewModelLikeCount = null;
        android.text.SpannableStringBuilder viewModelReplyMessage = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        android.graphics.drawable.Drawable viewModelOrigAvatarBackground = null;
        android.view.View.OnClickListener viewModelOnClickChat = null;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        android.view.View.OnClickListener viewModelOnClickLike = null;
        boolean viewModelDeliveryError = false;
        boolean viewModelDeliveryPending = false;
        boolean viewModelDelivering = false;
        boolean viewModelLandscape = false;
        boolean viewModelExpired = false;
        boolean viewModelLikingAllowed = false;
        boolean viewModelLikedByMe = false;
        boolean viewModelLiked = false;
        boolean viewModelLikedByOther = false;
        int viewModelBorderColor = 0;
        float viewModelChatFontSize = 0;
        int viewModelDeliveryErrorVisibility = 0;
        int viewModelLikingAllowedVisibility = 0;
        int viewModelLikedByMeVisibility = 0;
        int viewModelLikedVisibility = 0;
        int viewModelNotLikedVisibility = 0;
        int viewModelLikedByOtherVisibility = 0;
        int viewModelExpiredVisibility = 0;
        int viewModelDeliveryVisibility = 0;
        int viewModelMessageContainerVisibility = 0;

        // 0x1fff covers the model bit, the eleven per-property bits and the invalidate bit; if
        // none of them is set, none of the reads below run.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // These reads have no property bit of their own: delivery error, delivery pending,
            // border colour, both backgrounds and the three click listeners refresh only on a new
            // model or on invalidateAll.
            if ((dirtyFlags & 0x1001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deliveryError
                        viewModelDeliveryError = viewModel.isDeliveryError();
                        // read viewModel::onClickChat
                        viewModelOnClickChat = viewModel.onClickChat();
                        // read viewModel.deliveryPending
                        viewModelDeliveryPending = viewModel.isDeliveryPending();
                        // read viewModel.borderColor
                        viewModelBorderColor = viewModel.getBorderColor();
                        // read viewModel::onClickAuthor
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                        // read viewModel.avatarBackground
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                        // read viewModel.origAvatarBackground
                        viewModelOrigAvatarBackground = viewModel.getOrigAvatarBackground();
                        // read viewModel::onClickLike
                        viewModelOnClickLike = viewModel.onClickLike();
                    }
                    if((dirtyFlags & 0x1001L) != 0) {
                        if (viewModelDeliveryError) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // When delivery is not pending, bit 0x2000000 is what later allows
                    // isDelivering to be read. When it is pending, that read is skipped because
                    // the progress shows either way.
                    if((dirtyFlags & 0x1001L) != 0) {
                        if (viewModelDeliveryPending) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                    // read viewModel.deliveryError ? View.VISIBLE : View.GONE
                    viewModelDeliveryErrorVisibility = ((viewModelDeliveryError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1011L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.authorAvatarUrl
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.likingAllowed
                        viewModelLikingAllowed = viewModel.isLikingAllowed();
                    }


                    if((dirtyFlags & 0x1081L) != 0) {
                        if(viewModelLikingAllowed) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                    // read viewModel.likingAllowed ? View.VISIBLE : View.GONE
                    viewModelLikingAllowedVisibility = ((viewModelLikingAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1401L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.likedByMe
                        viewModelLikedByMe = viewModel.isLikedByMe();
                    }
                    if((dirtyFlags & 0x1401L) != 0) {
                        if(viewModelLikedByMe) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                    // read viewModel.likedByMe ? View.VISIBLE : View.GONE
                    viewModelLikedByMeVisibility = ((viewModelLikedByMe) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1041L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.chatFontSize
                        viewModelChatFontSize = viewModel.getChatFontSize();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.isLiked();
                    }
                if((dirtyFlags & 0x1101L) != 0) {
                    if(viewModelLiked) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                // read !viewModel.liked
                boolean viewModelNotLiked = !viewModelLiked;
                    // read viewModel.liked ? View.VISIBLE : View.GONE
                    viewModelLikedVisibility = ((viewModelLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x1101L) != 0) {
                    if(viewModelNotLiked) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read !viewModel.liked ? View.VISIBLE : View.GONE
                    viewModelNotLikedVisibility = ((viewModelNotLiked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1201L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.likedByOther
                        viewModelLikedByOther = viewModel.isLikedByOther();
                    }
                    if((dirtyFlags & 0x1201L) != 0) {
                        if(viewModelLikedByOther) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read viewModel.likedByOther ? View.VISIBLE : View.GONE
                    viewModelLikedByOtherVisibility = ((viewModelLikedByOther) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1021L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.replyMessage
                        viewModelReplyMessage = viewModel.getReplyMessage();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.likeCount
                        viewModelLikeCount = viewModel.getLikeCount();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.origAuthorAvatarUrl
                        viewModelOrigAuthorAvatarUrl = viewModel.getOrigAuthorAvatarUrl();
                    }
            }
            // Landscape is also reread on bits 0x2 and 0x4. Choosing 0x100000000 when landscape is
            // true is what makes the expired read below happen.
            if ((dirtyFlags & 0x1007L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.landscape
                        viewModelLandscape = viewModel.isLandscape();
                    }
                if((dirtyFlags & 0x1007L) != 0) {
                    if(viewModelLandscape) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
            }
        }
        // Reached only when the model is not pending, so isDelivering is not called for a pending
        // delivery.
        if ((dirtyFlags & 0x2000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.delivering
                    viewModelDelivering = viewModel.isDelivering();
                }
        }
        // Expired matters only in landscape. In portrait it is never read and its visibility local
        // stays 0.
        if ((dirtyFlags & 0x100000000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.expired
                    viewModelExpired = viewModel.isExpired();
                }
            if((dirtyFlags & 0x100000000L) != 0) {
                if(viewModelExpired) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read viewModel.expired ? View.GONE : View.VISIBLE
                viewModelExpiredVisibility = ((viewModelExpired) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: pending true skips isDelivering, so delivering stays false, yet the OR still
        // gives VISIBLE for the send progress. Pending false with delivering true also gives
        // VISIBLE, and both false gives GONE.
        if ((dirtyFlags & 0x1001L) != 0) {

                // a pending delivery counts as delivering
                viewModelDelivering = viewModelDelivering || viewModelDeliveryPending;

            if((dirtyFlags & 0x1001L) != 0) {
                if(viewModelDelivering) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read viewModel.delivering || viewModel.deliveryPending ? View.VISIBLE : View.GONE
                viewModelDeliveryVisibility = ((viewModelDelivering) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Portrait always shows the container. Landscape uses the expired result, so landscape and
        // expired together give GONE, while landscape and not expired gives VISIBLE.
        if ((dirtyFlags & 0x1007L) != 0) {

                // in landscape an expired message is hidden
                viewModelMessageContainerVisibility = ((viewModelLandscape) ? (viewModelExpiredVisibility) : (android.view.View.VISIBLE));
        }
        // The writes start only after every read is done. Both avatars get the same border colour
        // through loadColor.
        if ((dirtyFlags & 0x1001L) != 0) {

            this.chatAuthorAvatar.setOnClickListener(viewModelOnClickAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chatAuthorAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.chatAuthorAvatar, viewModelBorderColor);
            this.chatDeliveryError.setVisibility(viewModelDeliveryErrorVisibility);
            this.chatMessageContainer.setOnClickListener(viewModelOnClickChat);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chatOrigAvatar, viewModelOrigAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.chatOrigAvatar, viewModelBorderColor);
            this.chatSendProgress.setVisibility(viewModelDeliveryVisibility);
            this.likeContainer.setOnClickListener(viewModelOnClickLike);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            // In a full pass, the background drawable set above is applied first, then the URL
            // load runs on the same author avatar view.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.chatAuthorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatMessage, viewModelReplyMessage);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            // Font size is applied through a static helper on the view model class rather than a
            // plain setter.
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.chatMessage, viewModelChatFontSize);
        }
        if ((dirtyFlags & 0x1007L) != 0) {

            this.chatMessageContainer.setVisibility(viewModelMessageContainerVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.chatOrigAvatar, viewModelOrigAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.likeContainer.setVisibility(viewModelLikingAllowedVisibility);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeCount, viewModelLikeCount);
        }
        // Liked drives two views together, so both visibilities come from the same snapshot and
        // cannot disagree.
        if ((dirtyFlags & 0x1101L) != 0) {

            this.likeCount.setVisibility(viewModelLikedVisibility);
            this.noLikeIcon.setVisibility(viewModelNotLikedVisibility);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            this.yesLikeOtherIcon.setVisibility(viewModelLikedByOtherVisibility);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.yesLikeSelfIcon.setVisibility(viewModelLikedByMeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
