/*
 * Binds a UserViewModel to the profile layout: the name, friends, level and likes text, the avatar
 * drawable and image, and whether the level and likes rows are shown. Bit 0x1 marks a new or
 * wholly changed model and bit 0x2 a full rebind; executeBindings takes and clears both under the
 * lock. The back and take-picture buttons get two fixed listeners that route through
 * _internalCallbackOnClick to the model. These listeners are attached only on a full rebind,
 * because they look up the current model when clicked instead of holding one.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentUserProfileBindingImpl extends FragmentUserProfileBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views have no binding expression, so mapBindings finds them by id and places
        // them in slots 10 to 13; no other views are listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_status_container, 10);
        sViewsWithIds.put(R.id.user_koins_lbl, 11);
        sViewsWithIds.put(R.id.user_koins, 12);
        sViewsWithIds.put(R.id.user_friends_lbl, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Both are created once in the constructor with source ids 2 and 1, and each passes its click
     * to _internalCallbackOnClick with that id.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    public FragmentUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 is the root, 1 to 9 are the views the bindings write to, and 10 to 13
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pair slots with parameters: 3 back button, 2 take-picture button, 1 avatar, 7
        // friends, 6 level, 5 level label, 9 likes, 8 likes label, 4 name, and 10 to 13 the views
        // found by id.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            );
        // Tags are cleared only on the views the bindings touch, while the four views found by id
        // keep their tags.
        this.backCloseButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takePicBtn.setTag(null);
        this.userAvatar.setTag(null);
        this.userFriends.setTag(null);
        this.userLevel.setTag(null);
        this.userLevelLbl.setTag(null);
        this.userLikes.setTag(null);
        this.userLikesLbl.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // The listeners must exist before any executeBindings pass, since the first pass attaches
        // them.
        mCallback4 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 starts a full rebind, which also attaches the two click listeners.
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
        // 161 is the only variable id this binding accepts; any other id returns false.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.UserViewModel ViewModel) {
        // Moves the change listener from the old model to the new one under local id 0.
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
        // Only fieldId 0, a whole-object change, dirties the binding; a change to a single
        // property id is ignored.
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
        int viewModelLevelIsEmptyViewGONEViewVISIBLE = 0;
        int viewModelLikesIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelLevel = null;
        boolean viewModelLikesIsEmpty = false;
        java.lang.String viewModelFriendsCount = null;
        java.lang.String viewModelAvatar = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        boolean viewModelLevelIsEmpty = false;
        java.lang.String viewModelLikes = null;
        // Read once so the whole pass works from one model.
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;
        int viewModelLevelLength = 0;
        int viewModelLikesLength = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either 0x1 or 0x2 recomputes all text and visibility values.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the strings and the drawable stay null and the lengths stay 0,
                // so the level and likes rows are GONE and the text views get null.
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.level
                    viewModelLevel = viewModel.getLevel();
                    // read viewModel.friendsCount
                    viewModelFriendsCount = viewModel.getFriendsCount();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                    // read viewModel.likes
                    viewModelLikes = viewModel.getLikes();
                }


                // A null string counts as length 0, so it hides its row the same way an empty one
                // does instead of throwing.
                if (viewModelLevel != null) {
                    // read viewModel.level.length()
                    viewModelLevelLength = viewModelLevel.length();
                }
                if (viewModelLikes != null) {
                    // read viewModel.likes.length()
                    viewModelLikesLength = viewModelLikes.length();
                }


                // read viewModel.level.length() > 0
                viewModelLevelIsEmpty = viewModelLevelLength > 0;
                // read viewModel.likes.length() > 0
                viewModelLikesIsEmpty = viewModelLikesLength > 0;
            // viewModelLevelIsEmpty holds length > 0, so it is true for a non-empty level; this
            // block only sets a local branch bit, 0x20 or 0x10.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLevelIsEmpty) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLikesIsEmpty) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.level.length() > 0 ? View.VISIBLE : View.GONE
                viewModelLevelIsEmptyViewGONEViewVISIBLE = ((viewModelLevelIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.likes.length() > 0 ? View.VISIBLE : View.GONE
                viewModelLikesIsEmptyViewGONEViewVISIBLE = ((viewModelLikesIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only bit 0x2 attaches the listeners, so setting a new model with 0x1 leaves them in
        // place; this is enough because each click reads mViewModel afresh.
        if ((dirtyFlags & 0x2L) != 0) {

            // The back button sends source id 2, which calls onClose, and the take-picture button
            // sends id 1, which calls onChangeAvatar.
            this.backCloseButton.setOnClickListener(mCallback4);
            this.takePicBtn.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The background drawable is set on the avatar first, and then the avatar string goes
            // to BaseViewModel.loadAvatarImage with the same view.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.userAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.userAvatar, viewModelAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userFriends, viewModelFriendsCount);
            // Worked example: a level of "5" has length 1, so the level and its label become
            // VISIBLE; a null or "" level has length 0 and hides both.
            this.userLevel.setVisibility(viewModelLevelIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLevel, viewModelLevel);
            this.userLevelLbl.setVisibility(viewModelLevelIsEmptyViewGONEViewVISIBLE);
            this.userLikes.setVisibility(viewModelLikesIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userLikes, viewModelLikes);
            this.userLikesLbl.setVisibility(viewModelLikesIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelName);
        }
    }
    /**
     * Both callback listeners call this with their source id; copying mViewModel into a local
     * first means the null check and the call see the same object.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.viewmodel.fragment.UserViewModel viewModel = mViewModel;


        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no model is set does nothing rather than throwing.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClose(callbackArg_0);
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onChangeAvatar(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
