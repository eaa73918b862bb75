/*
 * Binds one user row of a list to a UserListItemViewModel. The constructor locates fourteen views
 * and calls invalidateAll to schedule a first pass, and executeBindings then copies the model's
 * name, avatar, level, activity, online state and click listeners onto them. All state is one
 * dirty-flag word: bit 0x1 is set whenever the model is replaced or reports a change, and bit 0x2
 * only by invalidateAll. Either bit causes a full re-read of the model, but the level-badge
 * visibility is recomputed only when 0x2 is set. Friend status decides which of the add and join
 * buttons may show.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ViewItemUserBindingImpl extends ViewItemUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps the four views reached by resource id to slots 10 to 13 of the array filled by
        // mapBindings; slots 0 to 9 hold the views the bindings write to, and the constructor
        // casts each slot to its view type.
        sViewsWithIds.put(R.id.avatar_panel, 10);
        sViewsWithIds.put(R.id.name_panel, 11);
        sViewsWithIds.put(R.id.guide, 12);
        sViewsWithIds.put(R.id.user_action_panel, 13);
    }
    /**
     * View at slot 2, not exposed by the superclass; executeBindings shows it only while the model
     * reports online.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Text view at slot 4 that receives the model's level string and, like the badge image, is
     * visible only when the level-badge feature is on.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public ViewItemUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one entry for each slot index 0 to 13 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewItemUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass reserves one observable slot, which setViewModel fills
        // with the view model at index 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            );
        // Clears the tags on the bound views once they have been located; setRootTag then records
        // this binding on the root view.
        this.friendAddButton.setTag(null);
        this.friendJoinButton.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.userActivity.setTag(null);
        this.userFragmentLevelBadgeImage.setTag(null);
        this.userItemAvatar.setTag(null);
        this.userItemContainer.setTag(null);
        this.userName.setTag(null);
        this.userOptions.setTag(null);
        setRootTag(root);
        // Starts with flag 0x2, so the first executeBindings pass applies both the model-driven
        // values and the badge visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            setViewModel((com.welvanex.hangtime.viewmodel.UserListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.UserListItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new model under the same id 161 before scheduling a rebind.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.UserListItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a field id of 0 marks bit 0x1 and returns true, which asks for a rebind. A change
     * reported under any other id is dropped, so individual property notifications from the model
     * do not refresh this row.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.UserListItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLevel = null;
        com.welvanex.hangtime.viewmodel.UserListItemViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelActivity = null;
        int viewModelIsFriendsWithUserViewGoneViewVISIBLE = 0;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelHasPendingFriendRequestFriendAddButtonAndroidxAppcompatContentResContextResourcesGetDrawableFriendAddButtonGetContextR_drawableTransp_backgroundAndroidxAppcompatContentResContextResourcesGetDrawableFriendAddButtonGetContextR_drawableRound_accent3_button_background = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelHasPendingFriendRequestFriendAddButtonResourcesGetStringR_stringFriend_pendingFriendAddButtonResourcesGetStringR_stringAdd_friend = null;
        android.view.View.OnClickListener viewModelOnClickUserAndroidViewViewOnClickListenerNull = null;
        java.lang.String viewModelAvatar = null;
        boolean viewModelHasPendingFriendRequest = false;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxViewModelOnClickJoin = null;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxViewModelOnMoreOptionsClicked = null;
        int viewModelCanJoinViewGoneViewVISIBLE = 0;
        boolean viewModelIsProcessingFriendRequest = false;
        boolean viewModelIsOnline = false;
        java.lang.String viewModelName = null;
        boolean viewModelIsFriendsWithUser = false;
        boolean viewModelCanJoin = false;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxViewModelOnClickAdd = null;
        int viewModelIsProcessingFriendRequestViewGoneViewVISIBLE = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            // The badge feature check runs only on an invalidateAll pass; replacing the model does
            // not re-check it.
            if(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge()) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every read is skipped, leaving booleans false and strings and
            // listeners null. The row then shows the add button with add_friend text, hides the
            // join button, the activity text and the online view, and clears all text.
            if (viewModel != null) {
                // read viewModel.level
                viewModelLevel = viewModel.getLevel();
                // read viewModel.online
                viewModelIsOnline = viewModel.isOnline();
                // read viewModel.friendsWithUser
                viewModelIsFriendsWithUser = viewModel.isFriendsWithUser();
                // read viewModel.activity
                androidxDatabindingViewDataBindingSafeUnboxViewModelActivity = viewModel.getActivity();
                // read viewModel.onClickUser()
                viewModelOnClickUserAndroidViewViewOnClickListenerNull = viewModel.onClickUser();
                // read viewModel.hasPendingFriendRequest
                viewModelHasPendingFriendRequest = viewModel.hasPendingFriendRequest();
                // read viewModel.onClickJoin()
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnClickJoin = viewModel.onClickJoin();
                // read viewModel.onClickAdd()
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnClickAdd = viewModel.onClickAdd();
                // read viewModel.onMoreOptionsClicked()
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnMoreOptionsClicked = viewModel.onMoreOptionsClicked();
                // read viewModel.avatar
                viewModelAvatar = viewModel.getAvatar();
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsOnline) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Friend status routes the next reads: a friend sets 0x800 so canJoin is read, and a
            // non-friend sets 0x100 so isProcessingFriendRequest is read.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFriendsWithUser) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasPendingFriendRequest) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40000L;
                }
            }

                // The activity text is shown only for friends.
                viewModelIsFriendsWithUserViewGoneViewVISIBLE = viewModelIsFriendsWithUser ? android.view.View.VISIBLE : android.view.View.GONE;
                // A pending request gives the add button the transp_background drawable and
                // friend_pending text; otherwise it gets round_accent3_button_background and
                // add_friend. Both are resolved through friendAddButton's own context and
                // resources.
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasPendingFriendRequestFriendAddButtonAndroidxAppcompatContentResContextResourcesGetDrawableFriendAddButtonGetContextR_drawableTransp_backgroundAndroidxAppcompatContentResContextResourcesGetDrawableFriendAddButtonGetContextR_drawableRound_accent3_button_background = androidx.appcompat.content.res.AppCompatResources.getDrawable(friendAddButton.getContext(), viewModelHasPendingFriendRequest ? R.drawable.transp_background : R.drawable.round_accent3_button_background);
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasPendingFriendRequestFriendAddButtonResourcesGetStringR_stringFriend_pendingFriendAddButtonResourcesGetStringR_stringAdd_friend = friendAddButton.getResources().getString(viewModelHasPendingFriendRequest ? R.string.friend_pending : R.string.add_friend);
        }
        // Reached only for friends. canJoin decides whether the join button is VISIBLE or GONE,
        // and with a null model it stays GONE.
        if ((dirtyFlags & 0x800L) != 0) {
                // read viewModel.canJoin
            if (viewModel != null) {
                viewModelCanJoin = viewModel.canJoin();
            }
            if((dirtyFlags & 0x800L) != 0) {
                if(viewModelCanJoin) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                viewModelCanJoinViewGoneViewVISIBLE = viewModelCanJoin ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Reached only for non-friends. The ternary below maps a request in progress to GONE and
        // otherwise to VISIBLE, and that value becomes the add button's visibility.
        if ((dirtyFlags & 0x100L) != 0) {
                // read viewModel.isProcessingFriendRequest()
            if (viewModel != null) {
                viewModelIsProcessingFriendRequest = viewModel.isProcessingFriendRequest();
            }
            if((dirtyFlags & 0x100L) != 0) {
                if(viewModelIsProcessingFriendRequest) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                viewModelIsProcessingFriendRequestViewGoneViewVISIBLE = viewModelIsProcessingFriendRequest ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // friends hide the add button, non-friends hide the join button
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a friend with canJoin true ends with the add button GONE and the join
            // button VISIBLE. A non-friend with no request in progress ends with add VISIBLE and
            // join GONE, so at most one of the two buttons is visible.
            if (viewModelIsFriendsWithUser) {
                viewModelIsProcessingFriendRequestViewGoneViewVISIBLE = android.view.View.GONE;
            }
            if (!viewModelIsFriendsWithUser) {
                viewModelCanJoinViewGoneViewVISIBLE = android.view.View.GONE;
            }
        }
        else {
            // Without bit 0x1 or 0x2 both values reset to 0, but the write block below is skipped
            // under the same condition, so the buttons keep their previous visibility.
            viewModelIsProcessingFriendRequestViewGoneViewVISIBLE = 0;
            viewModelCanJoinViewGoneViewVISIBLE = 0;
        }
        // Every model-driven view is rewritten as a group whenever 0x1 or 0x2 was set; there is no
        // per-property update.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendAddButton, androidxDatabindingViewDataBindingSafeUnboxViewModelHasPendingFriendRequestFriendAddButtonResourcesGetStringR_stringFriend_pendingFriendAddButtonResourcesGetStringR_stringAdd_friend);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.friendAddButton, androidxDatabindingViewDataBindingSafeUnboxViewModelHasPendingFriendRequestFriendAddButtonAndroidxAppcompatContentResContextResourcesGetDrawableFriendAddButtonGetContextR_drawableTransp_backgroundAndroidxAppcompatContentResContextResourcesGetDrawableFriendAddButtonGetContextR_drawableRound_accent3_button_background);
            // The add button's visibility comes from the friend and processing logic above, not
            // from the pending state, which only changes its text and background.
            this.friendAddButton.setVisibility(viewModelIsProcessingFriendRequestViewGoneViewVISIBLE);
            this.friendAddButton.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxViewModelOnClickAdd);
            this.friendJoinButton.setVisibility(viewModelCanJoinViewGoneViewVISIBLE);
            this.friendJoinButton.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxViewModelOnClickJoin);
            this.mboundView2.setVisibility(viewModelIsOnline ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userActivity, androidxDatabindingViewDataBindingSafeUnboxViewModelActivity);
            this.userActivity.setVisibility(viewModelIsFriendsWithUserViewGoneViewVISIBLE);
            // The avatar string goes to BaseViewModel.loadChatAvatarImage, which does the image
            // loading for userItemAvatar.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.userItemAvatar, viewModelAvatar);
            this.userItemContainer.setOnClickListener(viewModelOnClickUserAndroidViewViewOnClickListenerNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelName);
            this.userOptions.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxViewModelOnMoreOptionsClicked);
        }
        // Both the level text view and the badge image follow isHasUserLevelBadge, which is read
        // again here rather than taken from the bits set earlier.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView4.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE: android.view.View.GONE);
            this.userFragmentLevelBadgeImage.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE: android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
