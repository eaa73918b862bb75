/*
 * Fills the fragment_user views from a UserViewModel and keeps the two included part bindings in
 * step with it. The constructor maps 19 view slots, including the two included layouts, clears
 * binding tags, makes this binding the container of the included ones and calls invalidateAll.
 * setViewModel observes the model as slot 2 and marks it dirty, and a change notice for all
 * properties sets the same bit through onFieldChange. executeBindings then reads every property
 * once, turns the booleans into visibility values and pushes them to the views. It also hands the
 * same model to both included bindings and runs their pending bindings.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 19 is one more than the highest slot (18) used by the id map below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Slot 2's layout includes user_part_level and user_part_info, whose bindings land in
        // slots 13 and 14; the constructor reads them back as userFragmentLevel and
        // userFragmentInfo.
        sIncludes.setIncludes(2, 
            new String[] {"user_part_level", "user_part_info"},
            new int[] {13, 14},
            new int[] {com.welvanex.hangtime.R.layout.user_part_level,
                com.welvanex.hangtime.R.layout.user_part_info});
        // Slots 15 to 18 are found by view id; the remaining slots are found through binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_fragment_level_badge_image, 15);
        sViewsWithIds.put(R.id.user_hang_title, 16);
        sViewsWithIds.put(R.id.user_fragment_achievements_grid, 17);
        sViewsWithIds.put(R.id.user_fragment_achievements_message, 18);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    /**
     * These private views have no public field; executeBindings alone drives their visibility,
     * click listener or text.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView10;
    @NonNull
    private final android.widget.ProgressBar mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches onFieldChange's slots: 0 for the level binding, 1 for the info
        // binding and 2 for the view model.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (com.welvanex.hangtime.view.StaticGridView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (com.welvanex.hangtime.databinding.UserPartInfoBinding) bindings[14]
            , (com.welvanex.hangtime.databinding.UserPartLevelBinding) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            );
        this.fragmentChannelsInviteButton.setTag(null);
        this.fragmentChannelsInviteToHangButton.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ProgressBar) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.userFragmentAvatar.setTag(null);
        // Makes this binding the container of each included binding, so rebind requests from them
        // are routed through this one.
        setContainedBinding(this.userFragmentInfo);
        setContainedBinding(this.userFragmentLevel);
        this.userFragmentRedeemButton.setTag(null);
        this.userFragmentRoot.setTag(null);
        this.userFragmentUsername.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with only bit 0x8 and invalidates both included
        // bindings.
        invalidateAll();
    }

    /**
     * Bit 0x8 is inside the 0xc mask, so a full invalidation re-reads every view-model property;
     * the included bindings are invalidated too because they keep their own flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        userFragmentLevel.invalidateAll();
        userFragmentInfo.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work in either included binding also counts, since executeBindings runs their passes
     * at the end.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userFragmentLevel.hasPendingBindings()) {
            return true;
        }
        if (userFragmentInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 161 is the viewModel variable id, the same id setViewModel notifies; other ids return false
     * and change nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Listens to the new model in slot 2 and drops the listener on any previous one, so only
        // the current model's change notices arrive.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included bindings observe with the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userFragmentLevel.setLifecycleOwner(lifecycleOwner);
        userFragmentInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only three slots are registered, so any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserFragmentLevel((com.welvanex.hangtime.databinding.UserPartLevelBinding) object, fieldId);
            case 1 :
                return onChangeUserFragmentInfo((com.welvanex.hangtime.databinding.UserPartInfoBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties (BR._all) counts; a notice for one specific property returns
     * false and refreshes nothing. Bits 0x1 and 0x2 are also outside the 0xc mask that
     * executeBindings tests, so they trigger no view writes here.
     */
    private boolean onChangeUserFragmentLevel(com.welvanex.hangtime.databinding.UserPartLevelBinding UserFragmentLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserFragmentInfo(com.welvanex.hangtime.databinding.UserPartInfoBinding UserFragmentInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, the same bit setViewModel uses, so the view model must signal a general change
     * for the screen to re-read its properties.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving mid-pass sets new bits
        // for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when viewModel is null: false booleans and null texts and
        // listeners. After the visibility mapping below, that shows the content scroll view, hides
        // both progress bars and the redeem button, and shows the more-options image.
        java.lang.String viewModelLevel = null;
        android.view.View.OnClickListener viewModelOnRedeemButtonClicked = null;
        boolean viewModelIsOnline = false;
        java.lang.String viewModelTextForInviteToHangBtn = null;
        boolean viewModelDoesUserOwnHangs = false;
        android.view.View.OnClickListener viewModelOnCtaClick = null;
        boolean viewModelHasCta = false;
        boolean viewModelIsCurrentUser = false;
        java.lang.String viewModelCtaText = null;
        boolean viewModelIsLoadingUser = false;
        android.view.View.OnClickListener viewModelOnInviteToHangClick = null;
        boolean viewModelIsCtaEnabled = false;
        android.view.View.OnClickListener viewModelOnMoreOptionsClicked = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelName = null;
        int viewModelIsOnlineViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingUserViewVISIBLEViewGONE = 0;
        int viewModelIsLoadingUserViewINVISIBLEViewVISIBLE = 0;
        int viewModelDoesUserOwnHangsViewVISIBLEViewINVISIBLE = 0;
        int viewModelIsCurrentUserViewGONEViewVISIBLE = 0;
        int viewModelIsCurrentUserViewVISIBLEViewGONE = 0;
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;

        // 0xc covers bit 0x4 (view model set or changed) and bit 0x8 (full invalidation); only
        // then are properties read and views written.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelOnRedeemButtonClicked = viewModel.onRedeemButtonClicked();
                    viewModelLevel = viewModel.getLevel();
                    viewModelIsOnline = viewModel.isOnline();
                    viewModelTextForInviteToHangBtn = viewModel.getTextForInviteToHangBtn();
                    viewModelDoesUserOwnHangs = viewModel.doesUserOwnHangs();
                    viewModelOnCtaClick = viewModel.onCtaClick();
                    viewModelIsCurrentUser = viewModel.isCurrentUser();
                    viewModelCtaText = viewModel.getCtaText();
                    viewModelIsLoadingUser = viewModel.isLoadingUser();
                    viewModelOnInviteToHangClick = viewModel.onInviteToHangClick();
                    viewModelIsCtaEnabled = viewModel.isCtaEnabled();
                    viewModelOnMoreOptionsClicked = viewModel.onMoreOptionsClicked();
                    viewModelAvatar = viewModel.getAvatar();
                    viewModelName = viewModel.getName();
                }
            // mark the branch taken by each conditional expression
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsOnline) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelDoesUserOwnHangs) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelIsCurrentUser) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                // Example: isLoadingUser true sets 0x20000 and 0x80000 but not 0x10000, so hasCta
                // is never read below and the invite button becomes GONE.
                if(viewModelIsLoadingUser) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                // read viewModel.isOnline ? View.VISIBLE : View.GONE
                viewModelIsOnlineViewVISIBLEViewGONE = ((viewModelIsOnline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isLoadingUser ? View.VISIBLE : View.GONE
                viewModelIsLoadingUserViewVISIBLEViewGONE = ((viewModelIsLoadingUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isLoadingUser ? View.INVISIBLE : View.VISIBLE
                viewModelIsLoadingUserViewINVISIBLEViewVISIBLE = ((viewModelIsLoadingUser) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read viewModel.doesUserOwnHangs ? View.VISIBLE : View.INVISIBLE
                viewModelDoesUserOwnHangsViewVISIBLEViewINVISIBLE = ((viewModelDoesUserOwnHangs) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read viewModel.isCurrentUser ? View.GONE : View.VISIBLE
                viewModelIsCurrentUserViewGONEViewVISIBLE = ((viewModelIsCurrentUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isCurrentUser ? View.VISIBLE : View.GONE
                viewModelIsCurrentUserViewVISIBLEViewGONE = ((viewModelIsCurrentUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        int viewModelHasCtaViewVISIBLEViewINVISIBLE = 0;
        // hasCta is read only when the user is not loading; true gives VISIBLE and false gives
        // INVISIBLE, which keeps the button's space in the layout.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasCta
                    viewModelHasCta = viewModel.hasCta();
                }
            if((dirtyFlags & 0x10000L) != 0) {
                if(viewModelHasCta) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read viewModel.hasCta ? View.VISIBLE : View.INVISIBLE
                viewModelHasCtaViewVISIBLEViewINVISIBLE = ((viewModelHasCta) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // viewModel.isLoadingUser ? View.GONE : (viewModel.hasCta ? View.VISIBLE : View.INVISIBLE)
        int fragmentChannelsInviteButtonVisibility = ((dirtyFlags & 0xcL) != 0) ? ((viewModelIsLoadingUser) ? (android.view.View.GONE) : (viewModelHasCtaViewVISIBLEViewINVISIBLE)) : 0;

        // The invite button's combined value is GONE while loading, otherwise VISIBLE or INVISIBLE
        // from hasCta. Its fallback of 0 when not dirty is never applied, because every setter
        // sits inside this block.
        if ((dirtyFlags & 0xcL) != 0) {
            this.fragmentChannelsInviteButton.setVisibility(fragmentChannelsInviteButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentChannelsInviteButton, viewModelCtaText);
            this.fragmentChannelsInviteButton.setOnClickListener(viewModelOnCtaClick);
            this.fragmentChannelsInviteButton.setEnabled(viewModelIsCtaEnabled);
            this.fragmentChannelsInviteToHangButton.setVisibility(viewModelDoesUserOwnHangsViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentChannelsInviteToHangButton, viewModelTextForInviteToHangBtn);
            this.fragmentChannelsInviteToHangButton.setOnClickListener(viewModelOnInviteToHangClick);
            // While loading, the content is INVISIBLE and the two progress bars are VISIBLE; once
            // loading ends, the content shows and the bars become GONE.
            this.mboundView1.setVisibility(viewModelIsLoadingUserViewINVISIBLEViewVISIBLE);
            this.mboundView10.setVisibility(viewModelIsLoadingUserViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelIsLoadingUserViewVISIBLEViewGONE);
            // The more-options image is hidden for the current user, while the redeem button shows
            // only for the current user.
            this.mboundView4.setVisibility(viewModelIsCurrentUserViewGONEViewVISIBLE);
            this.mboundView4.setOnClickListener(viewModelOnMoreOptionsClicked);
            // Shown only when isOnline is true, and removed from layout otherwise.
            this.mboundView5.setVisibility(viewModelIsOnlineViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelLevel);
            // Avatar loading goes through BaseViewModel's static helper, which receives the avatar
            // string as-is, including null.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userFragmentAvatar, viewModelAvatar);
                // Both included parts get the same model object, so they stay in step with this
                // screen.
                this.userFragmentInfo.setViewModel(viewModel);
                this.userFragmentLevel.setViewModel(viewModel);
            this.userFragmentRedeemButton.setVisibility(viewModelIsCurrentUserViewVISIBLEViewGONE);
            this.userFragmentRedeemButton.setOnClickListener(viewModelOnRedeemButtonClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userFragmentUsername, viewModelName);
        }
        // Runs outside the flag check so the included bindings apply their own pending changes on
        // every pass of this one.
        executeBindingsOn(userFragmentLevel);
        executeBindingsOn(userFragmentInfo);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
