/*
 * Binds a user's profile bottom sheet to a UserViewModel. The view model's name, friend count,
 * likes and avatar fill the header, and its boolean states choose which friend, report, profile,
 * camera and loading views are visible and which click listeners they carry. setViewModel observes
 * the view model as local field 0 and sets dirty bit 0x1. onFieldChange sets the same bit when the
 * view model notifies a change, and invalidateAll sets bit 0x2. Each rebind then runs
 * executeBindings, which takes and clears the bits under the lock, reads every getter once and
 * writes the results to the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

public class BottomSheetUserGamifiedBindingImpl extends BottomSheetUserGamifiedBinding  {

    /**
     * No included layouts, so mapBindings has no sub-bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three view ids that carry no binding expression to slots 17, 18 and 19 of the
     * bindings array, so mapBindings can place those views by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.user_bottom_sheet_content, 17);
        sViewsWithIds.put(R.id.modal_close_button, 18);
        sViewsWithIds.put(R.id.bottom_sheet_user_avatar_container, 19);
    }
    /**
     * Bit 0x1 marks a view-model change and 0x2 a full invalidation. executeBindings also ORs
     * higher bits into its local copy to record which branch each condition took. The field starts
     * at -1, but the constructor's invalidateAll replaces that with 0x2.
     */
    private long mDirtyFlags = -1;
    /**
     * Views reached only through binding expressions, kept privately; the number in each name is
     * the view's slot in the bindings array.
     */
    @Nullable
    private final android.widget.ProgressBar mboundView10;
    @Nullable
    private final android.widget.LinearLayout mboundView11;
    @Nullable
    private final android.widget.TextView mboundView12;
    @Nullable
    private final android.widget.ProgressBar mboundView13;
    @Nullable
    private final android.widget.LinearLayout mboundView14;
    @Nullable
    private final android.widget.LinearLayout mboundView15;
    @Nullable
    private final android.widget.RelativeLayout mboundView16;
    @Nullable
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.widget.TextView mboundView5;
    @Nullable
    private final android.widget.ProgressBar mboundView7;
    @Nullable
    private final android.widget.LinearLayout mboundView8;
    @Nullable
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree from root and fills a 20-slot array with slot 0 as the root,
     * so each cast index in the private constructor must match that slot.
     */
    public BottomSheetUserGamifiedBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private BottomSheetUserGamifiedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the view model at field 0.
        // The slots passed up become the parent's public view fields, including the id-only views
        // at 17 to 19.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            );
        // Clears the tags the layout used to mark bound views, now that each view is held in a
        // field.
        this.bottomSheetUserAvatar.setTag(null);
        this.bottomSheetUserGamifiedParent.setTag(null);
        this.fragmentChannelsInviteToHangButton.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.profileCamera.setTag(null);
        // Tags the root with this binding so a later lookup from the root view finds it.
        setRootTag(root);
        // Forces a first full rebind even if no view model is ever set; with a null view model
        // every view gets the defaults listed in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the
                // full-invalidation bit. The 0x3 masks in executeBindings treat that bit the same
                // as a view-model change.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 161 is accepted. Any other id returns false, so the caller knows this
        // layout has no such variable.
        if (161 == variableId) {
            setViewModel((UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable UserViewModel ViewModel) {
        // Makes this binding an observer of the new view model at local field 0, which is what
        // routes the view model's change notifications to onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps an invalidation bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change to this binding's own observers before scheduling the
        // rebind.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; setViewModel registers it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(UserViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a notification with field id 0 marks the view model dirty and returns true to
            // ask for a rebind. Any other field id returns false and leaves the views as they are.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared inside the lock. A change that arrives while the views
        // are being written then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults hold when the view model is null: strings stay null and every boolean is false.
        // The result is an empty header, the invite button INVISIBLE, the add button and report
        // view VISIBLE, and the remove button, profile view, camera and loading views GONE.
        java.lang.String viewModelLikes = null;
        java.lang.String viewModelTextForInviteToHangBtn = null;
        boolean viewModelDoesUserOwnHangs = false;
        boolean viewModelIsFriendsWithUser = false;
        boolean viewModelHasPendingFriendRequest = false;
        boolean viewModelIsCurrentUser = false;
        boolean viewModelIsCurrentUserForCamera = false;
        boolean viewModelIsLoadingUser = false;
        boolean viewModelIsProcessingFriendRequest = false;
        android.view.View.OnClickListener viewModelOnClickReport = null;
        java.lang.String viewModelFriendsCount = null;
        android.view.View.OnClickListener viewModelOnClickGoToProfile = null;
        android.view.View.OnClickListener viewModelOnClickAdd = null;
        android.view.View.OnClickListener viewModelOnInviteToHangClick = null;
        android.view.View.OnClickListener viewModelOnClickRemove = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelName = null;
        int inviteToHangVisibility = 0;
        java.lang.String addFriendText = null;
        java.lang.String removeFriendText = null;
        int notCurrentUserVisibility = 0;
        int currentUserVisibility = 0;
        int profileCameraVisibility = 0;
        int loadingUserVisibility = 0;
        int addFriendVisibility = 0;
        int removeFriendVisibility = 0;
        int processingFriendRequestVisibility = 0;
        int addFriendProgressVisibility = 0;
        int removeFriendProgressVisibility = 0;
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;

        // Bit 0x1 or 0x2 means the view model or everything changed. Each getter is then read
        // once, so all values below come from the same pass.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelLikes = viewModel.getLikes();
                    viewModelTextForInviteToHangBtn = viewModel.getTextForInviteToHangBtn();
                    viewModelDoesUserOwnHangs = viewModel.doesUserOwnHangs();
                    viewModelIsFriendsWithUser = viewModel.isFriendsWithUser();
                    viewModelHasPendingFriendRequest = viewModel.hasPendingFriendRequest();
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                    // isCurrentUser is read a second time into a separate local, and that local
                    // drives only the camera visibility.
                    viewModelIsCurrentUserForCamera = viewModel.isCurrentUser();
                    viewModelOnClickReport = viewModel.onClickReport();
                    viewModelFriendsCount = viewModel.getFriendsCount();
                    viewModelOnClickGoToProfile = viewModel.onClickGoToProfile();
                    viewModelOnClickAdd = viewModel.onClickAdd();
                    viewModelOnInviteToHangClick = viewModel.onInviteToHangClick();
                    viewModelIsLoadingUser = viewModel.isLoadingUser();
                    viewModelOnClickRemove = viewModel.onClickRemove();
                    viewModelAvatar = viewModel.getAvatar();
                    viewModelName = viewModel.getName();
                }

                // flag bits record which branch of each condition is taken
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelDoesUserOwnHangs) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsFriendsWithUser) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelHasPendingFriendRequest) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                // This mask includes 0x3, so the check passes whenever the neighbouring 0x3 checks
                // do.
                if((dirtyFlags & 0x2004003L) != 0) {
                    if(viewModelIsCurrentUser) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsCurrentUser) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsCurrentUserForCamera) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsLoadingUser) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

            // When the user owns no hangs, the invite button is INVISIBLE and keeps its space in
            // the layout, unlike the GONE used for the other views.
            inviteToHangVisibility = ((viewModelDoesUserOwnHangs) ? (View.VISIBLE) : (View.INVISIBLE));
            // A pending request switches both the add text and the remove text to their pending
            // strings. Each string is looked up through the resources of the view that shows it.
            addFriendText = ((viewModelHasPendingFriendRequest) ? (this.mboundView9.getResources().getString(R.string.friend_pending)) : (this.mboundView9.getResources().getString(R.string.add_friend)));
            removeFriendText = this.mboundView12.getResources().getString((viewModelHasPendingFriendRequest) ? (R.string.user_modal_add_friend_pending) : (R.string.user_modal_remove_friend));
            // notCurrentUserVisibility drives the report view directly, and the add and remove
            // buttons through the friend choice below.
            notCurrentUserVisibility = ((viewModelIsCurrentUser) ? (View.GONE) : (View.VISIBLE));
            currentUserVisibility = ((viewModelIsCurrentUser) ? (View.VISIBLE) : (View.GONE));
            profileCameraVisibility = ((viewModelIsCurrentUserForCamera) ? (View.VISIBLE) : (View.GONE));
            loadingUserVisibility = ((viewModelIsLoadingUser) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // only one of the add and remove buttons shows, and neither for the current user
            addFriendVisibility = ((viewModelIsFriendsWithUser) ? (View.GONE) : (notCurrentUserVisibility));
            removeFriendVisibility = ((viewModelIsFriendsWithUser) ? (notCurrentUserVisibility) : (View.GONE));
        }
        // Either branch of the friends check sets 0x1000 or 0x800000, so this block runs whenever
        // the 0x3 block ran. It is the only place isProcessingFriendRequest is read.
        if ((dirtyFlags & 0x801000L) != 0) {

                if (viewModel != null) {
                    viewModelIsProcessingFriendRequest = viewModel.isProcessingFriendRequest();
                }
                if((dirtyFlags & 0x801000L) != 0) {
                    if(viewModelIsProcessingFriendRequest) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

            // GONE when no request is in progress or the view model is null.
            processingFriendRequestVisibility = ((viewModelIsProcessingFriendRequest) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the friend request progress shows inside whichever button is visible
            addFriendProgressVisibility = ((viewModelIsFriendsWithUser) ? (View.GONE) : (processingFriendRequestVisibility));
            // For example, if the user is not a friend and a request is in progress, the add
            // progress is VISIBLE and the remove progress GONE.
            removeFriendProgressVisibility = ((viewModelIsFriendsWithUser) ? (processingFriendRequestVisibility) : (View.GONE));
        }
        // Every view write sits in this one block, so each rebind that reaches it rewrites every
        // bound view, not only the views whose value changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar goes through a static helper of BaseViewModel; the string it receives is
            // null when there is no view model.
            BaseViewModel.loadAvatarImage(this.bottomSheetUserAvatar, viewModelAvatar);
            this.fragmentChannelsInviteToHangButton.setVisibility(inviteToHangVisibility);
            TextViewBindingAdapter.setText(this.fragmentChannelsInviteToHangButton, viewModelTextForInviteToHangBtn);
            this.fragmentChannelsInviteToHangButton.setOnClickListener(viewModelOnInviteToHangClick);
            this.mboundView10.setVisibility(addFriendProgressVisibility);
            this.mboundView11.setVisibility(removeFriendVisibility);
            this.mboundView11.setOnClickListener(viewModelOnClickRemove);
            TextViewBindingAdapter.setText(this.mboundView12, removeFriendText);
            this.mboundView13.setVisibility(removeFriendProgressVisibility);
            this.mboundView14.setVisibility(notCurrentUserVisibility);
            this.mboundView14.setOnClickListener(viewModelOnClickReport);
            this.mboundView15.setVisibility(currentUserVisibility);
            this.mboundView15.setOnClickListener(viewModelOnClickGoToProfile);
            // One loading visibility drives both mboundView16 and mboundView7.
            this.mboundView16.setVisibility(loadingUserVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelFriendsCount);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelLikes);
            this.mboundView7.setVisibility(loadingUserVisibility);
            this.mboundView8.setVisibility(addFriendVisibility);
            this.mboundView8.setOnClickListener(viewModelOnClickAdd);
            TextViewBindingAdapter.setText(this.mboundView9, addFriendText);
            // The camera shows only for the current user, using the second isCurrentUser read.
            this.profileCamera.setVisibility(profileCameraVisibility);
        }
    }
}
