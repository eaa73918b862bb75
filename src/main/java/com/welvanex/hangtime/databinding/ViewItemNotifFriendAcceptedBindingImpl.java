/*
 * Keeps one friend-accepted notification row in step with a FriendAcceptedNotifViewModel.
 * setViewModel, a change notification from the view model, or invalidateAll sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and pushes
 * the view model's name, level, timestamp, text and avatar into the row's views. An unread item
 * gets the highlight_notifs_background color behind its container and a read one gets transparent,
 * while container clicks go to the view model's onFriendClicked through a cached
 * OnClickListenerImpl. The level text and badge image follow FeatureUtil.isHasUserLevelBadge,
 * which is re-checked only when bit 0x2 is set, that is after invalidateAll.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemNotifFriendAcceptedBindingImpl extends ViewItemNotifFriendAcceptedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnFriendClickedAndroidViewViewOnClickListener;

    public ViewItemNotifFriendAcceptedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 7 bound views of the root into an array indexed 0 to 6, which
        // the private constructor casts into fields. There are no included layouts or id-only
        // views, hence the two null tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemNotifFriendAcceptedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag each bound view carried now that the view is held in a field.
        this.friendAcceptedItemAvatar.setTag(null);
        this.friendAcceptedItemContainer.setTag(null);
        this.friendAcceptedItemName.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.userFragmentLevelBadgeImage.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first full bind; no view is filled until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with 0x2 alone, which executeBindings treats as a
                // full pass because it satisfies both the 0x3 view model test and the 0x2 badge
                // test.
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
        // Only variable id 161 maps to the view model; any other id returns false and changes
        // nothing.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel ViewModel) {
        // Registers the view model as observed local field 0 so its later change notifications
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view model bit so the next pass rereads every view model value; this bit
            // alone does not refresh the badge visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel ViewModel, int fieldId) {
        // Only a change reported with field id 0 dirties the row; any other field id returns false
        // and schedules nothing.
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
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // while the views are being set adds fresh bits and leads to another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelName = null;
        java.lang.String viewModelAvatar = null;
        // Read once so the whole pass works from a single view model reference.
        com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel viewModel = mViewModel;
        java.lang.String viewModelText = null;
        java.lang.String viewModelLevel = null;
        java.lang.String viewModelTimestamp = null;
        boolean viewModelRead = false;
        android.view.View.OnClickListener viewModelOnFriendClickedAndroidViewViewOnClickListener = null;
        boolean viewModelReadViewModelBooleanTrueViewModelBooleanFalse = false;
        int friendAcceptedItemContainerAndroidDrawableTransparentFriendAcceptedItemContainerHighlightnotifsBackgroundDrawable = 0;

        // On a full pass, records in the local copy which way the badge check went, following the
        // flag mapping at the end of the class.
        if ((dirtyFlags & 0x2L) != 0) {
            if(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge()) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null view model every string stays null, read stays false and the
                // listener stays null, so the row shows null text, the highlight color and has no
                // click listener.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.read
                    viewModelRead = viewModel.getRead();
                    // read viewModel.timestamp
                    viewModelTimestamp = viewModel.getTimestamp();
                    // read viewModel::onFriendClicked
                    viewModelOnFriendClickedAndroidViewViewOnClickListener = (((mViewModelOnFriendClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnFriendClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnFriendClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                }


                // read !viewModel.read
                viewModelReadViewModelBooleanTrueViewModelBooleanFalse = !viewModelRead;
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelReadViewModelBooleanTrueViewModelBooleanFalse) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !viewModel.read ? @color/highlight_notifs_background : @color/transparent
                friendAcceptedItemContainerAndroidDrawableTransparentFriendAcceptedItemContainerHighlightnotifsBackgroundDrawable = getColorFromResource(friendAcceptedItemContainer, viewModelReadViewModelBooleanTrueViewModelBooleanFalse ? R.color.highlight_notifs_background : R.color.transparent);
        }
        // Example: read false gives !read true, so the container background becomes a
        // ColorDrawable of highlight_notifs_background; read true gives a transparent one.
        if ((dirtyFlags & 0x3L) != 0) {

                com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.friendAcceptedItemAvatar, viewModelAvatar);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.friendAcceptedItemContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(friendAcceptedItemContainerAndroidDrawableTransparentFriendAcceptedItemContainerHighlightnotifsBackgroundDrawable));
                // The container receives the cached listener, or null when there is no view model.
                this.friendAcceptedItemContainer.setOnClickListener(viewModelOnFriendClickedAndroidViewViewOnClickListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.friendAcceptedItemName, viewModelName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLevel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTimestamp);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelText);
        }
        // Badge visibility depends only on FeatureUtil, so it is set only on a full pass; both
        // views use the same test, VISIBLE when it returns true and GONE otherwise.
        if ((dirtyFlags & 0x2L) != 0) {

                this.mboundView3.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
                this.userFragmentLevelBadgeImage.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on every bind that has a
         * non-null view model.
         */
        private com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel value;
        /**
         * Returns this listener for a non-null value and null otherwise, so the caller attaches no
         * listener when there is no view model to call.
         */
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.notification.FriendAcceptedNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value having been set; the binding attaches this listener only after
            // setValue has been called with a non-null view model.
            this.value.onFriendClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): !viewModel.read is false
        flag 3 (0x8L): !viewModel.read is true
        flag 4 (0x10L): FeatureUtil.isHasUserLevelBadge() is false
        flag 5 (0x20L): FeatureUtil.isHasUserLevelBadge() is true
    flag mapping end*/
}
