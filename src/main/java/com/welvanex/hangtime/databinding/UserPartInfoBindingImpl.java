/*
 * Concrete binding for user_part_info that writes the friends count, weekly rank and points
 * earnings from a UserViewModel into three text views. Setting the model registers it in
 * observable slot 0 and sets dirty bit 0x1, and a whole-object change notification sets the same
 * bit. invalidateAll sets bit 0x2, and each of these paths ends in a rebind request.
 * executeBindings swaps the flags to zero under the lock, reads the three strings once and hands
 * them to TextViewBindingAdapter.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class UserPartInfoBindingImpl extends UserPartInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two guidelines and three label texts are listed; slots 1 to 3 for the value
        // texts are located by mapBindings through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_info_guideline_a, 4);
        sViewsWithIds.put(R.id.user_info_guideline_b, 5);
        sViewsWithIds.put(R.id.user_info_friends_text, 6);
        sViewsWithIds.put(R.id.user_info_earnings_text, 7);
        sViewsWithIds.put(R.id.user_info_rank_text, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public UserPartInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0, friends, earnings and rank at 1 to 3, and the five id-mapped
        // views at 4 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserPartInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to locate the root and the three value texts, then setRootTag
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.userInfoEarnings.setTag(null);
        this.userInfoFriends.setTag(null);
        this.userInfoRank.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops the all-ones start value, leaving only the
                // invalidate-all bit until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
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
        // Any id other than 161 is refused with false, so setVariable reports whether this binding
        // took the variable.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Registering in slot 0 first means later changes on the new model arrive at onFieldChange
        // with localFieldId 0.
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
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel, int fieldId) {
        // Only field id 0 sets the dirty bit; other field ids return false and no rebind follows.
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
        java.lang.String viewModelFriendsCount = null;
        java.lang.String viewModelWeeklyRank = null;
        java.lang.String viewModelPointsEarnings = null;

        synchronized(this) {
            // Because the flags are copied and zeroed under the lock, a change that arrives during
            // the view updates sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        // With flags 0x2 from invalidateAll, 0x2 & 0x3 is 0x2, so the getters are read even when
        // the binding was only invalidated. A null view model leaves all three strings null, and
        // the text views are set from null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.friendsCount
                    viewModelFriendsCount = viewModel.getFriendsCount();
                    // read viewModel.weeklyRank
                    viewModelWeeklyRank = viewModel.getWeeklyRank();
                    // read viewModel.pointsEarnings
                    viewModelPointsEarnings = viewModel.getPointsEarnings();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoEarnings, viewModelPointsEarnings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoFriends, viewModelFriendsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoRank, viewModelWeeklyRank);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
