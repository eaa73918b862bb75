/*
 * Binds one UserViewModel to a bottom-sheet layout whose views are mapped into a 13-slot array,
 * turning the model's friend, current-user, loading and processing flags into view visibility, and
 * its name, avatar and pending state into text and image. setViewModel and the model's change
 * callbacks only raise bits in mDirtyFlags under this object's lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the model once and writes every view in
 * one pass. Bits 0x1 (model set or changed) and 0x2 (full invalidate) decide whether any work
 * happens; the higher bits only record which branch of each condition was taken during that pass.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvanex.hangtime.R;

public class BottomSheetUserBindingImpl extends BottomSheetUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the content layout at slot 12 of the bindings array; the constructor hands that
        // slot to the superclass as its content view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_bottom_sheet_content, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ProgressBar mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public BottomSheetUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 12 from the root view; sIncludes is null, so no included
        // layouts are expected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BottomSheetUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; its only slot, 0, is the one setViewModel
        // registers and onFieldChange handles. Slot 1 becomes the avatar and slot 12 the content
        // layout.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.bottomSheetUserAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ProgressBar) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Calling invalidateAll here means the first executeBindings writes every view even if no
        // model is ever set, in which case all reads fall back to false or null.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits, including the all-ones starting value
                // of mDirtyFlags, are replaced by the single bit 0x2, which still passes every 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; executeBindings resets the flags to 0 at its start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the same id setViewModel reports through notifyPropertyChanged; any other id
        // leaves all state untouched and returns false.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Registering at slot 0 lets change callbacks from this model reach onFieldChange under
        // case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2; 0x1 on its own still passes the 0x3 checks, so the next pass
            // rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true; notifications carrying any
        // other field id are ignored, so the views refresh only when the model reports a change
        // under id 0.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives while the views are being
        // written sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null or its read is skipped: booleans false,
        // listeners and strings null.
        boolean viewModelIsFriendsWithUser = false;
        boolean viewModelHasPendingFriendRequest = false;
        boolean viewModelIsCurrentUser = false;
        boolean viewModelIsProcessingFriendRequest = false;
        android.view.View.OnClickListener viewModelClickReport = null;
        android.view.View.OnClickListener viewModelClickGoToProfile = null;
        android.view.View.OnClickListener viewModelClickAdd = null;
        java.lang.String viewModelAvatar = null;
        android.view.View.OnClickListener viewModelClickRemove = null;
        int viewModelIsCurrentUserViewGONEViewVISIBLE = 0;
        boolean viewModelIsLoadingUser = false;
        int viewModelIsLoadingUserViewVISIBLEViewGONE = 0;
        int viewModelIsCurrentUserViewVISIBLEViewGONE = 0;
        int viewModelIsProcessingFriendRequestViewVISIBLEViewGONE = 0;
        int viewModelIsFriendsWithUserViewGONEViewModelIsCurrentUserViewGONEViewVISIBLE = 0;
        int viewModelIsFriendsWithUserViewModelIsCurrentUserViewGONEViewVISIBLEViewGONE = 0;
        int viewModelIsFriendsWithUserViewGONEViewModelIsProcessingFriendRequestViewVISIBLEViewGONE = 0;
        int viewModelIsFriendsWithUserViewModelIsProcessingFriendRequestViewVISIBLEViewGONEViewGONE = 0;
        java.lang.String viewModelHasPendingFriendRequestMboundView7AndroidStringUserModalAddFriendPendingMboundView7AndroidStringUserModalRemoveFriend = null;
        java.lang.String viewModelHasPendingFriendRequestMboundView4AndroidStringFriendPendingMboundView4AndroidStringAddFriend = null;
        java.lang.String viewModelName = null;

        // The field is read once into a local, so a setViewModel call during this pass cannot swap
        // the model halfway through.
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model nothing is read; the outcome is the add and report rows shown,
                // the profile, remove, loading and progress views hidden, the add_friend and
                // user_modal_remove_friend strings as text, null listeners, and null passed to
                // loadAvatarImage.
                if (viewModel != null) {
                    // read viewModel.isFriendsWithUser()
                    viewModelIsFriendsWithUser = viewModel.isFriendsWithUser();
                    // read viewModel.hasPendingFriendRequest()
                    viewModelHasPendingFriendRequest = viewModel.hasPendingFriendRequest();
                    // read viewModel.isCurrentUser()
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                    // read viewModel.onClickReport()
                    viewModelClickReport = viewModel.onClickReport();
                    // read viewModel.onClickGoToProfile()
                    viewModelClickGoToProfile = viewModel.onClickGoToProfile();
                    // read viewModel.onClickAdd()
                    viewModelClickAdd = viewModel.onClickAdd();
                    // read viewModel.onClickRemove()
                    viewModelClickRemove = viewModel.onClickRemove();
                    // read viewModel.isLoadingUser()
                    viewModelIsLoadingUser = viewModel.isLoadingUser();
                    // read viewModel.getAvatar()
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.getName()
                    viewModelName = viewModel.getName();
                }
            // Friends raises 0x200, 0x800, 0x80000 and 0x200000, not friends raises 0x100, 0x400,
            // 0x40000 and 0x100000, so each pair records one side per pass.
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFriendsWithUser) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasPendingFriendRequest) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x10000L;
                }
            }
            // The mask includes 0x3, which is always set inside this block, so this test always
            // passes here; 0x80 or 0x40 records the current-user branch.
            if ((dirtyFlags & 0x200403L) != 0) {
                if(viewModelIsCurrentUser) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCurrentUser) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read viewModelIsCurrentUser ? View.GONE : View.VISIBLE
                viewModelIsCurrentUserViewGONEViewVISIBLE = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModelIsCurrentUser ? View.VISIBLE : View.GONE
                viewModelIsCurrentUserViewVISIBLEViewGONE = ((viewModelIsCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLoadingUser) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read viewModelIsLoadingUser ? View.VISIBLE : View.GONE
                viewModelIsLoadingUserViewVISIBLEViewGONE = ((viewModelIsLoadingUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {



                // read viewModelHasPendingFriendRequest ? @android:string/user_modal_add_friend_pending : @android:string/user_modal_remove_friend
                viewModelHasPendingFriendRequestMboundView7AndroidStringUserModalAddFriendPendingMboundView7AndroidStringUserModalRemoveFriend = ((viewModelHasPendingFriendRequest) ? (mboundView7.getResources().getString(R.string.user_modal_add_friend_pending)) : (mboundView7.getResources().getString(R.string.user_modal_remove_friend)));
                // read viewModelHasPendingFriendRequest ? @android:string/friend_pending : @android:string/add_friend
                viewModelHasPendingFriendRequestMboundView4AndroidStringFriendPendingMboundView4AndroidStringAddFriend = ((viewModelHasPendingFriendRequest) ? (mboundView4.getResources().getString(R.string.friend_pending)) : (mboundView4.getResources().getString(R.string.add_friend)));
                // read viewModelIsFriendsWithUser ? View.GONE : viewModelIsCurrentUserViewGONEViewVISIBLE
                viewModelIsFriendsWithUserViewGONEViewModelIsCurrentUserViewGONEViewVISIBLE = ((viewModelIsFriendsWithUser) ? (android.view.View.GONE) : (viewModelIsCurrentUserViewGONEViewVISIBLE));
                // read viewModelIsFriendsWithUser ? viewModelIsCurrentUserViewGONEViewVISIBLE : View.GONE
                viewModelIsFriendsWithUserViewModelIsCurrentUserViewGONEViewVISIBLEViewGONE = ((viewModelIsFriendsWithUser) ? (viewModelIsCurrentUserViewGONEViewVISIBLE) : (android.view.View.GONE));
        }

        // 0x80000 is raised for friends and 0x100 otherwise, so whenever the 0x3 block ran one of
        // them is set and the processing flag is read.
        if ((dirtyFlags & 0x80100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isProcessingFriendRequest()
                    viewModelIsProcessingFriendRequest = viewModel.isProcessingFriendRequest();
                }
            if ((dirtyFlags & 0x80100L) != 0) {
                if(viewModelIsProcessingFriendRequest) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read viewModelIsProcessingFriendRequest ? View.VISIBLE : View.GONE
                viewModelIsProcessingFriendRequestViewVISIBLEViewGONE = ((viewModelIsProcessingFriendRequest) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The two progress bars are exclusive: friends hides mboundView5 and lets mboundView8
        // follow the processing flag, otherwise the reverse. Example: friends true and processing
        // true give mboundView5 GONE and mboundView8 VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModelIsFriendsWithUser ? View.GONE : viewModelIsProcessingFriendRequestViewVISIBLEViewGONE
                viewModelIsFriendsWithUserViewGONEViewModelIsProcessingFriendRequestViewVISIBLEViewGONE = ((viewModelIsFriendsWithUser) ? (android.view.View.GONE) : (viewModelIsProcessingFriendRequestViewVISIBLEViewGONE));
                // read viewModelIsFriendsWithUser ? viewModelIsProcessingFriendRequestViewVISIBLEViewGONE : View.GONE
                viewModelIsFriendsWithUserViewModelIsProcessingFriendRequestViewVISIBLEViewGONEViewGONE = ((viewModelIsFriendsWithUser) ? (viewModelIsProcessingFriendRequestViewVISIBLEViewGONE) : (android.view.View.GONE));
        }
        // All view writes happen only when 0x1 or 0x2 was dirty at the start of the pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.bottomSheetUserAvatar, viewModelAvatar);
            // mboundView10 is shown only for the current user, while mboundView9 below is shown
            // only for other users.
            this.mboundView10.setVisibility(viewModelIsCurrentUserViewVISIBLEViewGONE);
            this.mboundView10.setOnClickListener(viewModelClickGoToProfile);
            this.mboundView11.setVisibility(viewModelIsLoadingUserViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
            // The add row shows only when not friends and not the current user. Example: friends
            // false and current user true give GONE through the inner ternary.
            this.mboundView3.setVisibility(viewModelIsFriendsWithUserViewGONEViewModelIsCurrentUserViewGONEViewVISIBLE);
            this.mboundView3.setOnClickListener(viewModelClickAdd);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelHasPendingFriendRequestMboundView4AndroidStringFriendPendingMboundView4AndroidStringAddFriend);
            this.mboundView5.setVisibility(viewModelIsFriendsWithUserViewGONEViewModelIsProcessingFriendRequestViewVISIBLEViewGONE);
            // The remove row shows only when friends and not the current user.
            this.mboundView6.setVisibility(viewModelIsFriendsWithUserViewModelIsCurrentUserViewGONEViewVISIBLEViewGONE);
            this.mboundView6.setOnClickListener(viewModelClickRemove);
            // The remove row's text switches to user_modal_add_friend_pending while a request is
            // pending, otherwise user_modal_remove_friend.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelHasPendingFriendRequestMboundView7AndroidStringUserModalAddFriendPendingMboundView7AndroidStringUserModalRemoveFriend);
            this.mboundView8.setVisibility(viewModelIsFriendsWithUserViewModelIsProcessingFriendRequestViewVISIBLEViewGONEViewGONE);
            this.mboundView9.setVisibility(viewModelIsCurrentUserViewGONEViewVISIBLE);
            this.mboundView9.setOnClickListener(viewModelClickReport);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
