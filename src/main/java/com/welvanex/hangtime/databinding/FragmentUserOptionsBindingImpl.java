/*
 * Binds a UserViewModel to the four option buttons, setting each button's visibility and click
 * listener, plus the invite button's text. setViewModel, invalidateAll or a whole-object change
 * reported through onFieldChange set a dirty bit and schedule a rebind. executeBindings then takes
 * and clears the bits under the lock, reads every model value once and pushes the results to the
 * views. Which buttons show depends on three model booleans: whether the shown user is the current
 * user, is a friend, or owns hangs.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentUserOptionsBindingImpl extends FragmentUserOptionsBinding {

    /**
     * Both stay null because this layout has no included layouts and no views looked up by id; all
     * five views come from mapBindings slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot 0 of the mapped array is the layout root; it is kept here only so its tag can be
     * cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentUserOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array: slot 0 is the root, and slots 1 to 4 hold the
        // buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUserOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, which is the view model at local id 0; the
        // casts map slots 4, 2, 3 and 1 onto the cancel, invite, remove and report parameters.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has matched views to slots; setRootTag then stores
        // this binding on the root so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        this.userOptionsCancel.setTag(null);
        this.userOptionsInvite.setTag(null);
        this.userOptionsRemove.setTag(null);
        this.userOptionsReport.setTag(null);
        setRootTag(root);
        // Queues the first full bind; without it the buttons keep their layout defaults until a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; assigning rather than or-ing loses nothing,
                // since 0x2 alone already passes the 0x3 mask that guards every view update.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes in
        // a row can share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the only variable id this binding accepts, and any other id returns false so the
        // caller knows the value was not taken; a value of the wrong type for 161 fails in the
        // cast.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Registers this binding as a listener on the new model under local id 0 and drops the
        // listener on the previous model; a null model only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, and or-ing it keeps a pending 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view-model property, id 161, changed.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only observed object, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // Only fieldId 0, the id for a change to the whole object, dirties the binding; a change
        // reported for a single property id returns false and leaves the views alone.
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
        int viewModelDoesUserOwnHangsViewGONEViewVISIBLE = 0;
        boolean viewModelIsFriendsWithUser = false;
        int viewModelIsCurrentUserViewGONEViewVISIBLE = 0;
        int viewModelIsCurrentUserViewGONEViewModelIsFriendsWithUserViewGONEViewVISIBLE = 0;
        java.lang.String viewModelGetTextForInviteToHangBtn = null;
        boolean viewModelDoesUserOwnHangs = false;
        android.view.View.OnClickListener viewModelOnInviteToHangClick = null;
        android.view.View.OnClickListener viewModelOnClickCancel = null;
        boolean viewModelIsCurrentUser = false;
        int viewModelIsFriendsWithUserViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener viewModelOnClickRemove = null;
        // Read once into a local so the whole pass uses one model, even if setViewModel runs again
        // meanwhile.
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickReport = null;

        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every value keeps its default: the three booleans are false
                // and the listeners and text are null, so cancel and report end up VISIBLE, invite
                // and remove GONE, and no button has a listener.
                if (viewModel != null) {
                    // read viewModel.onClickReport
                    viewModelOnClickReport = viewModel.onClickReport();
                    // read viewModel.onClickCancel
                    viewModelOnClickCancel = viewModel.onClickCancel();
                    // read viewModel.isFriendsWithUser
                    viewModelIsFriendsWithUser = viewModel.isFriendsWithUser();
                    // read viewModel.onInviteToHangClick
                    viewModelOnInviteToHangClick = viewModel.onInviteToHangClick();
                    // read viewModel.onClickRemove
                    viewModelOnClickRemove = viewModel.onClickRemove();
                    // read viewModel.doesUserOwnHangs
                    viewModelDoesUserOwnHangs = viewModel.doesUserOwnHangs();
                    // read viewModel.getTextForInviteToHangBtn
                    viewModelGetTextForInviteToHangBtn = viewModel.getTextForInviteToHangBtn();
                    // read viewModel.isCurrentUser
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                }
            // Bits from 0x4 upward record which side of each condition was taken and are tested
            // only by later checks in this pass; they live in the local copy and never reach
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsFriendsWithUser) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(viewModelIsFriendsWithUser) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDoesUserOwnHangs) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsCurrentUser) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x283L) != 0) {
                if(viewModelIsCurrentUser) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isCurrentUser ? View.GONE : View.VISIBLE
                viewModelIsCurrentUserViewGONEViewVISIBLE = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.doesUserOwnHangs ? (viewModel.isCurrentUser ? View.GONE : View.VISIBLE) : View.GONE
                viewModelDoesUserOwnHangsViewGONEViewVISIBLE = ((viewModelDoesUserOwnHangs) ? (viewModelIsCurrentUserViewGONEViewVISIBLE) : (android.view.View.GONE));
                // read viewModel.isFriendsWithUser ? (viewModel.isCurrentUser ? View.GONE : View.VISIBLE) : View.GONE
                viewModelIsFriendsWithUserViewGONEViewVISIBLE = ((viewModelIsFriendsWithUser) ? (viewModelIsCurrentUserViewGONEViewVISIBLE) : (android.view.View.GONE));
                // read viewModel.isCurrentUser ? View.GONE : (viewModel.isFriendsWithUser ? View.GONE : View.VISIBLE)
                viewModelIsCurrentUserViewGONEViewModelIsFriendsWithUserViewGONEViewVISIBLE = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (((viewModelIsFriendsWithUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE))));
        }
        // Worked example: a friend who is not the current user and owns no hangs gives cancel
        // VISIBLE, invite GONE, remove VISIBLE and report GONE, while the current user gets all
        // four GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.userOptionsCancel.setVisibility(viewModelIsCurrentUserViewGONEViewVISIBLE);
            this.userOptionsCancel.setOnClickListener(viewModelOnClickCancel);
            this.userOptionsInvite.setVisibility(viewModelDoesUserOwnHangsViewGONEViewVISIBLE);
            this.userOptionsInvite.setOnClickListener(viewModelOnInviteToHangClick);
            // Goes through the library adapter, which skips the update when the new text matches
            // what the view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userOptionsInvite, viewModelGetTextForInviteToHangBtn);
            this.userOptionsRemove.setVisibility(viewModelIsFriendsWithUserViewGONEViewVISIBLE);
            this.userOptionsRemove.setOnClickListener(viewModelOnClickRemove);
            this.userOptionsReport.setVisibility(viewModelIsCurrentUserViewGONEViewModelIsFriendsWithUserViewGONEViewVISIBLE);
            this.userOptionsReport.setOnClickListener(viewModelOnClickReport);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
