/*
 * Keeps one friend-request notification row in step with a FriendRequestNotifViewModel, using the
 * same dirty-bit scheme as the friend-accepted row. setViewModel, a change notification or
 * invalidateAll sets bits in mDirtyFlags, and executeBindings clears them and rewrites the views.
 * Besides the name, level, timestamp, text, avatar and unread highlight, it derives three states
 * from isLoading and isPending: a progress bar while loading, accept and reject buttons while
 * pending, and a status text otherwise. Three cached listener classes forward clicks on the
 * container and the two buttons to onFriendClicked, onAcceptFriendRequest and
 * onRejectedFriendRequest.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemNotifFriendRequestBindingImpl extends ViewItemNotifFriendRequestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private ViewItemNotifFriendRequestBindingImpl.OnClickListenerImpl mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener;
    /**
     * Each listener is created on the first bind that has a non-null view model and is retargeted
     * through setValue afterwards. The class suffix decides which view model method a click calls.
     */
    @Nullable
    private ViewItemNotifFriendRequestBindingImpl.OnClickListenerImpl1 mViewModelOnFriendClickedAndroidViewViewOnClickListener;
    @Nullable
    private ViewItemNotifFriendRequestBindingImpl.OnClickListenerImpl2 mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener;

    public ViewItemNotifFriendRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 11 bound views into an array indexed 0 to 10, with no included
        // layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewItemNotifFriendRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 4, 1, 0 and 2 fill the base type's public name, avatar, container and badge
        // fields; the remaining indexes go to the private fields below.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag each bound view carried now that the view is held in a field.
        this.friendAcceptedItemName.setTag(null);
        this.friendRequestItemAvatar.setTag(null);
        this.friendRequestItemContainer.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.userFragmentLevelBadgeImage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; no view is filled until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets pending work to the full-pass bit 0x2, which passes both the 0x3 view
                // model test and the 0x2 badge test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by the constructor, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 161 sets the view model; any other id returns false and changes
        // nothing.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel ViewModel) {
        // Observes the view model as local field 0 so its change notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view model bit so the next pass rereads every view model value; the badge
            // visibility is not refreshed by this bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel ViewModel, int fieldId) {
        // Only a change reported with field id 0 marks the row dirty; any other field id returns
        // false and requests no rebind.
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
        // Takes and clears the pending bits under the lock, so a change made while views are being
        // set triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        android.view.View.OnClickListener viewModelOnFriendClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelAvatar = null;
        android.view.View.OnClickListener viewModelOnRejectedFriendRequestAndroidViewViewOnClickListener = null;
        java.lang.String viewModelLevel = null;
        java.lang.String viewModelText = null;
        android.view.View.OnClickListener viewModelOnAcceptFriendRequestAndroidViewViewOnClickListener = null;
        boolean viewModelIsLoading = false;
        // Read once so every value in this pass comes from the same view model reference.
        com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel viewModel = mViewModel;
        java.lang.String viewModelTimestamp = null;
        int viewModelIsLoadingViewProgressBarVisibilityVisibleViewProgressBarVisibilityGone = 0;
        java.lang.String viewModelStatusString = null;
        int friendRequestItemContainerAndroidDrawableTransparentFriendRequestItemContainerHighlightnotifsBackgroundDrawable = 0;
        boolean viewModelPending = false;
        int viewMButtonsVisibility = 0;
        int viewProgressBarVisibility = 0;
        boolean viewModelRead = false;
        boolean viewModelReadViewModelBooleanTrueViewModelBooleanFalse = false;

        if ((dirtyFlags & 0x2L) != 0) {
            if(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge()) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // With a null view model, strings and listeners stay null and isLoading, isPending and
        // read stay false. The row then shows the highlight color, hides both buttons and the
        // progress bar, and shows the status text with null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel::onFriendClicked
                    viewModelOnFriendClickedAndroidViewViewOnClickListener = (((mViewModelOnFriendClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnFriendClickedAndroidViewViewOnClickListener = new ViewItemNotifFriendRequestBindingImpl.OnClickListenerImpl1()) : mViewModelOnFriendClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.statusString
                    viewModelStatusString = viewModel.getStatusString();
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel::onRejectedFriendRequest
                    viewModelOnRejectedFriendRequestAndroidViewViewOnClickListener = (((mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener == null) ? (mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener = new ViewItemNotifFriendRequestBindingImpl.OnClickListenerImpl2()) : mViewModelOnRejectedFriendRequestAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onAcceptFriendRequest
                    viewModelOnAcceptFriendRequestAndroidViewViewOnClickListener = (((mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener == null) ? (mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener = new ViewItemNotifFriendRequestBindingImpl.OnClickListenerImpl()) : mViewModelOnAcceptFriendRequestAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading;
                    // read viewModel.timestamp
                    viewModelTimestamp = viewModel.getTimestamp();
                    // read viewModel.read
                    viewModelRead = viewModel.getRead();
                }
            // Records the isLoading branch in the local bits. A false result sets 0x4 and 0x400,
            // and those bits are what let the isPending block below run.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsLoading) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }


                // read !viewModel.read
                viewModelReadViewModelBooleanTrueViewModelBooleanFalse = !viewModelRead;
                // read isLoading ? View.VISIBLE : View.GONE
                viewModelIsLoadingViewProgressBarVisibilityVisibleViewProgressBarVisibilityGone = ((viewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelReadViewModelBooleanTrueViewModelBooleanFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read !viewModel.read ? @color/highlight_notifs_background : @color/transparent
                friendRequestItemContainerAndroidDrawableTransparentFriendRequestItemContainerHighlightnotifsBackgroundDrawable = getColorFromResource(friendRequestItemContainer, viewModelReadViewModelBooleanTrueViewModelBooleanFalse ? R.color.highlight_notifs_background : R.color.transparent);
        }

        // Entered only when isLoading is false, because 0x4 and 0x400 are set only in that branch
        // above. While loading, isPending is not read and the two pending-derived values keep
        // their defaults until the next block overrides them.
        if ((dirtyFlags & 0x404L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isPending
                    viewModelPending = viewModel.isPending();
                }
            if((dirtyFlags & 0x400L) != 0) {
                if(viewModelPending) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x4L) != 0) {
                if(viewModelPending) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isPending ? View.VISIBLE : View.GONE
                viewMButtonsVisibility = ((viewModelPending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read isPending ? View.GONE : View.VISIBLE
                viewProgressBarVisibility = ((viewModelPending) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Loading wins over isPending. Example: isLoading false with isPending true gives buttons
        // VISIBLE and status text GONE; isLoading false with isPending false gives buttons GONE
        // and status text VISIBLE; isLoading true gives both GONE and only the progress bar
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read isLoading ? View.GONE : (isPending) ? View.VISIBLE : View.GONE
                viewMButtonsVisibility = ((viewModelIsLoading) ? (android.view.View.GONE) : (viewMButtonsVisibility));
                // read isLoading ? View.GONE : (isPending) ? View.GONE : View.VISIBLE
                viewProgressBarVisibility = ((viewModelIsLoading) ? (android.view.View.GONE) : (viewProgressBarVisibility));
        }
        if ((dirtyFlags & 0x3L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendAcceptedItemName, viewModelName);
                com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.friendRequestItemAvatar, viewModelAvatar);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.friendRequestItemContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(friendRequestItemContainerAndroidDrawableTransparentFriendRequestItemContainerHighlightnotifsBackgroundDrawable));
                this.friendRequestItemContainer.setOnClickListener(viewModelOnFriendClickedAndroidViewViewOnClickListener);
                // viewProgressBarVisibility drives the status text view at index 10, while the
                // progress bar at index 9 follows isLoading directly.
                this.mboundView10.setVisibility(viewProgressBarVisibility);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelStatusString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLevel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimestamp);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelText);
                // The accept and reject buttons always share one visibility value.
                this.mboundView7.setVisibility(viewMButtonsVisibility);
                this.mboundView7.setOnClickListener(viewModelOnAcceptFriendRequestAndroidViewViewOnClickListener);
                this.mboundView8.setVisibility(viewMButtonsVisibility);
                this.mboundView8.setOnClickListener(viewModelOnRejectedFriendRequestAndroidViewViewOnClickListener);
                this.mboundView9.setVisibility(viewModelIsLoadingViewProgressBarVisibilityVisibleViewProgressBarVisibilityGone);
        }
        // Badge visibility depends only on FeatureUtil, so it is refreshed only on a full pass;
        // both views are VISIBLE when the check returns true and GONE otherwise.
        if ((dirtyFlags & 0x2L) != 0) {

                this.mboundView3.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
                this.userFragmentLevelBadgeImage.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value;
        /**
         * Returns this listener for a non-null value and null otherwise, so the button gets no
         * listener when there is no view model.
         */
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value having been set; the binding attaches this listener only after a
            // setValue call with a non-null view model.
            this.value.onAcceptFriendRequest(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value;
        public OnClickListenerImpl1 setValue(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on the row container to the view model bound on the latest pass.
            this.value.onFriendClicked(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value;
        public OnClickListenerImpl2 setValue(com.welvanex.hangtime.viewmodel.notification.FriendRequestNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a click on the reject button at index 8 to the view model bound on the
            // latest pass.
            this.value.onRejectedFriendRequest(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): viewModel.isLoading is false
        flag 3 (0x8L): viewModel.isLoading is true
        flag 4 (0x10L): FeatureUtil.isHasUserLevelBadge() is false
        flag 5 (0x20L): FeatureUtil.isHasUserLevelBadge() is true
        flag 6 (0x40L): !viewModel.read is false
        flag 7 (0x80L): !viewModel.read is true
        flag 8 (0x100L): viewModel.isPending is false
        flag 9 (0x200L): viewModel.isPending is true
        flag 10 (0x400L): viewModel.isLoading is false
        flag 11 (0x800L): viewModel.isLoading is true
        flag 12 (0x1000L): viewModel.isPending is false
        flag 13 (0x2000L): viewModel.isPending is true
        flag 14 (0x4000L): viewModel.isLoading is false
        flag 15 (0x8000L): viewModel.isLoading is true
    flag mapping end*/
}
