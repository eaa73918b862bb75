/*
 * Keeps a friend row's views in step with a HangListUserViewModel by using bits in mDirtyFlags.
 * setViewModel, or a property-change event from the model, sets bits and requests a rebind.
 * executeBindings then takes the bits under a lock, reads only the model properties whose bits are
 * set, and writes only the views those properties feed. Bit 0x200 means a full refresh;
 * invalidateAll sets it during construction, so the first pass fills every view and installs the
 * invite button's click listener. Each view's test mask joins its property bit with 0x1 (model
 * replaced) and 0x200. Clicks on the invite button go through mCallback10 to
 * _internalCallbackOnClick, which calls the model's onInviteClicked.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemNonmemberFriendBindingImpl extends ListItemNonmemberFriendBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The row contains no included layouts.
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slots in the bindings
        // array: the avatar to 8 and the level badge to 9. Slots 0 to 7 are the root and the bound
        // views, found through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nonmember_friend_avatar_icon, 8);
        sViewsWithIds.put(R.id.nonmember_friend_level_badge, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ListItemNonmemberFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a 10-slot array, slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemNonmemberFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed object, the view model, which uses local field id 0. The slot
        // order in the casts must match the tags in the layout.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.Button) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to find the bound views, so those tags are free again;
        // setRootTag then tags the root so the binding can be found from the view.
        this.mboundView0.setTag(null);
        this.nonmemberFriendInviteButton.setTag(null);
        this.nonmemberFriendInviteProgressBar.setTag(null);
        this.nonmemberFriendInvitedLabel.setTag(null);
        this.nonmemberFriendLevel.setTag(null);
        this.nonmemberFriendName.setTag(null);
        this.nonmemberFriendOnlineIndicator.setTag(null);
        this.nonmemberFriendUserid.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Requests the first full pass, so the views are filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing them: the full-refresh bit alone already
                // matches every view's mask.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // lead to one pass.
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
        // Returns false for ids other than 161, so a caller setting variables by id can tell that
        // this layout has no such variable.
        boolean variableSet = true;
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel ViewModel) {
        // Moves the change listener from the old model to the new one under local field id 0, so
        // events from the new model reach onFieldChange; passing null only stops listening.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks the whole model as replaced, and every read and write mask in
            // executeBindings includes it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false and leads to
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the model into its dirty bit and returns true so a rebind follows.
     * Id 0 means all properties changed and is treated like a new model. For example, an online
     * change (81) sets 0x2, which matches only the 0x203 mask, so only the online indicator is
     * rewritten. Unknown ids return false.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel ViewModel, int fieldId) {
        if (fieldId == 0) { // _all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 81) { // online
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 57) { // level
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 78) { // name
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 154) { // userId
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 155) { // userIdVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 51) { // inviteButtonVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 52) { // inviteLabelVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 149) { // updating
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets new bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the model is null these defaults are written: null text, and 0, which equals
        // View.VISIBLE, for the model-supplied visibilities. So the invite button, invited label
        // and user id stay visible while the online indicator and progress bar become GONE.
        java.lang.String viewModelLevel = null;
        int viewModelInviteButtonVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelOnline = false;
        int viewModelIsOnlineViewVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelUserId = null;
        boolean viewModelUpdating = false;
        int viewModelUpdatingViewVISIBLEViewGONE = 0;
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel viewModel = mViewModel;
        int viewModelInviteLabelVisibilityViewVISIBLEViewGONE = 0;
        int viewModelUserIdVisibilityViewVISIBLEViewGONE = 0;

        // 0x3ff covers bits 0 to 9; when none of them is set, the read phase is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x205 is model replaced (0x1), level (0x4) and full refresh (0x200).
            if (((dirtyFlags & 0x205L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.level
                        viewModelLevel = viewModel.getLevel();
                    }
            }
            // 0x203 adds the online bit 0x2; the boolean is turned into a visibility here, and
            // false gives GONE.
            if (((dirtyFlags & 0x203L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.online
                        viewModelOnline = viewModel.isOnline();
                    }
                // Records in the local copy which branch of the online ternary was taken, using
                // 0x2000 or 0x1000.
                if((dirtyFlags & 0x203L) != 0) {
                    if(viewModelOnline) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.online ? View.VISIBLE : View.GONE
                    viewModelIsOnlineViewVISIBLEViewGONE = viewModelOnline ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x281 uses the invite-label bit 0x80; 0x241 below uses the invite-button bit 0x40,
            // and 0x221 uses the user-id-visibility bit 0x20.
            if (((dirtyFlags & 0x281L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.inviteLabelVisibility
                        viewModelInviteLabelVisibilityViewVISIBLEViewGONE = viewModel.getInviteLabelVisibility();
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.inviteButtonVisibility
                        viewModelInviteButtonVisibilityViewVISIBLEViewGONE = viewModel.getInviteButtonVisibility();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.userIdVisibility
                        viewModelUserIdVisibilityViewVISIBLEViewGONE = viewModel.getUserIdVisibility();
                    }
            }
            // 0x301 uses the updating bit 0x100; when updating is true the progress bar becomes
            // VISIBLE, otherwise GONE.
            if (((dirtyFlags & 0x301L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.updating
                        viewModelUpdating = viewModel.isUpdating();
                    }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelUpdating) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.updating ? View.VISIBLE : View.GONE
                    viewModelUpdatingViewVISIBLEViewGONE = viewModelUpdating ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x211 uses the user id bit 0x10, and 0x209 below uses the name bit 0x8.
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.userId
                        viewModelUserId = viewModel.getUserId();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // The write masks repeat the read masks, so a view is written only in a pass that has just
        // read its value.
        if ((dirtyFlags & 0x241L) != 0) {

            this.nonmemberFriendInviteButton.setVisibility(viewModelInviteButtonVisibilityViewVISIBLEViewGONE);
        }
        // The listener is set only on a full refresh, because mCallback10 never changes.
        if ((dirtyFlags & 0x200L) != 0) {

            this.nonmemberFriendInviteButton.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.nonmemberFriendInviteProgressBar.setVisibility(viewModelUpdatingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.nonmemberFriendInvitedLabel.setVisibility(viewModelInviteLabelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged and
            // treats null like empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonmemberFriendLevel, viewModelLevel);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonmemberFriendName, viewModelName);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            this.nonmemberFriendOnlineIndicator.setVisibility(viewModelIsOnlineViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonmemberFriendUserid, viewModelUserId);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // The user id view gets its text and its visibility from separate bits, so each can
            // change without the other.
            this.nonmemberFriendUserid.setVisibility(viewModelUserIdVisibilityViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.welvanex.hangtime.fragment.hang.HangSettingsFragment.HangListUserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read at click time, so after setViewModel(null) a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onInviteClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.online
        flag 2 (0x4L): viewModel.level
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel.userId
        flag 5 (0x20L): viewModel.userIdVisibility
        flag 6 (0x40L): viewModel.inviteButtonVisibility
        flag 7 (0x80L): viewModel.inviteLabelVisibility
        flag 8 (0x100L): viewModel.updating
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.updating ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.updating ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.online ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.online ? View.VISIBLE : View.GONE
    flag mapping end*/
}
