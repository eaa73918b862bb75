/*
 * Binds a LeaderboardRowViewModel to a leaderboard row. setViewModel and view-model notifications
 * set bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and clears those flags, then
 * fills in the avatar, texts, container background color, row click listener and online-indicator
 * visibility. The level badge and the level text are shown or hidden by a FeatureUtil check that
 * is read only on a full rebind. The views at bindings[3] and bindings[5] have no public field and
 * are held privately here.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemLeaderboardRowBindingImpl extends ViewItemLeaderboardRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, all eight slots are views that executeBindings updates.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ViewItemLeaderboardRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots, indexes 0 to 7, each consumed by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewItemLeaderboardRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.leaderboardRowAvatar.setTag(null);
        this.leaderboardRowBadge.setTag(null);
        this.leaderboardRowContainer.setTag(null);
        this.leaderboardRowName.setTag(null);
        this.leaderboardRowPosition.setTag(null);
        this.leaderboardRowScore.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes both masks tested later (0x3 and 0x2), so it applies every
                // binding, including the badge visibility.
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
        // 161 is the only accepted variable id; any other returns false.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel ViewModel) {
        // Registers the view model in local slot 0 so its notifications reach onFieldChange.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the row dirty; notifications for any other field return false and
        // refresh nothing.
        switch (fieldId) {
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
        // Flags are copied and zeroed under the lock, so changes during this pass are kept for the
        // next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickRow = null;
        int viewModelOnlineViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLevel = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelScore = null;
        boolean viewModelOnlineBoolean = false;
        boolean viewModelCurrentUser = false;
        int viewModelCurrentUserColorBlackTransparent = 0;
        java.lang.String viewModelPositionGetView = null;
        java.lang.String viewModelName = null;
        com.welvanex.hangtime.viewmodel.LeaderboardRowViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            if(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge()) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // With a null view model the texts and avatar URL stay null, online stays false so
        // mboundView3 is GONE, and currentUser stays false so the container gets the transparent
        // color.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.online
                    viewModelOnlineBoolean = viewModel.isOnline();
                    // read viewModel.position
                    viewModelPositionGetView = viewModel.getPosition();
                    // read viewModel.currentUser
                    viewModelCurrentUser = viewModel.isCurrentUser();
                    // read viewModel.score
                    viewModelScore = viewModel.getScore();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.onClickRow
                    viewModelOnClickRow = viewModel.onClickRow();
                }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelOnlineBoolean) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelCurrentUser) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


                // read viewModel.online ? View.VISIBLE : View.GONE
                viewModelOnlineViewVISIBLEViewGONE = ((viewModelOnlineBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.currentUser ? @color/leaderboard_row_bg : @color/transparent
                viewModelCurrentUserColorBlackTransparent = viewModelCurrentUser ? getColorFromResource(leaderboardRowContainer, R.color.leaderboard_row_bg) : getColorFromResource(leaderboardRowContainer, R.color.transparent);
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar is loaded from the URL string through BaseViewModel.loadAvatarImage.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.leaderboardRowAvatar, viewModelAvatar);
            // Example: currentUser true gives leaderboard_row_bg as the background, false gives
            // transparent, and either color is wrapped into a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.leaderboardRowContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelCurrentUserColorBlackTransparent));
            // The row listener is re-read from viewModel.onClickRow on each pass; a null view
            // model leaves it null, which removes any earlier listener.
            this.leaderboardRowContainer.setOnClickListener(viewModelOnClickRow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardRowName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardRowPosition, viewModelPositionGetView);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaderboardRowScore, viewModelScore);
            this.mboundView3.setVisibility(viewModelOnlineViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLevel);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // isHasUserLevelBadge is consulted only when 0x2 is set, so a later change in its
            // result shows only after invalidateAll; the badge and the level text use the same
            // check.
            this.leaderboardRowBadge.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? View.VISIBLE : View.GONE);
            this.mboundView5.setVisibility(com.welvanex.hangtime.util.FeatureUtil.isHasUserLevelBadge() ? View.VISIBLE : View.GONE);
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
