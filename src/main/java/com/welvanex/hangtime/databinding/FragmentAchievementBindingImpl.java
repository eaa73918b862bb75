/*
 * Binds fragment_achievement to an AchievementViewModel. setViewModel registers the model as local
 * field 0, so its property changes arrive in onFieldChange and set dirty bits: 0x1 for a new model
 * or BR._all, 0x2 for name and 0x4 for description, while 0x8 marks a full invalidation.
 * executeBindings takes the bits under the lock and refreshes only the views whose bits are set.
 * It reads getters from the current model and keeps defaults when the model is null. A tap on the
 * share button goes through mCallback1 to _internalCallbackOnClick, which forwards it to the
 * model's onShareClick.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

/**
 * Binds fragment_achievement to its AchievementViewModel: image, name and description follow the
 * model, the share button shows when the achievement is shareable and reports taps to onShareClick.
 */
public class FragmentAchievementBindingImpl extends FragmentAchievementBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the bindings array; slot 0 is the root FrameLayout, which the
        // parent exposes as achievementFragmentRoot.
        sViewsWithIds.put(R.id.achievement_confetti, 1);
        sViewsWithIds.put(R.id.achievement_fragment_achievement, 2);
        sViewsWithIds.put(R.id.achievement_image, 3);
        sViewsWithIds.put(R.id.achievement_name, 4);
        sViewsWithIds.put(R.id.achievement_description, 5);
        sViewsWithIds.put(R.id.achievement_share_button, 6);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAchievementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAchievementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which setViewModel uses for the model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        this.achievementFragmentRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x8 is set, yet every masked test in executeBindings includes 0x8, so all views
            // refresh and the click listener is attached.
            mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel ViewModel) {
        // Moves observation from any previous model to this one in slot 0; null just drops the old
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field.
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so it is treated like a new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Ids other than _all, name and description return false, so image and shareable refresh
        // only on bit 0x1 or 0x8.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImage = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelDescription = null;
        boolean viewModelShareable = false;
        com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel viewModel = mViewModel;

        // 0xf covers all four bits; 0x9 is model or full invalidation, 0xb adds the name bit and
        // 0xd adds the description bit. For example, a name change sets 0x2, so only 0xb matches
        // and only the name text is read and set.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    viewModelImage = viewModel.getImage();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // shareable is read under the same 0x9 mask as the image, so it updates only
                    // with a new model, a BR._all notice or a full invalidation.
                    viewModelShareable = viewModel.isShareable();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null model gives a null image string and hides the share button (GONE), since
            // viewModelShareable stays false.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadImage(this.achievementImage, viewModelImage);
            this.achievementShareButton.setVisibility(viewModelShareable ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.achievementName, viewModelName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.achievementDescription, viewModelDescription);
        }
        // Runs only on a full invalidation, which the constructor triggers; the listener need not
        // change when the model does.
        if ((dirtyFlags & 0x8L) != 0) {
            this.achievementShareButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel viewModel = mViewModel;
                // Taps made while no model is set are ignored.
                if (viewModel != null) {
                    viewModel.onShareClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): name
        flag 2 (0x4L): description
        flag 3 (0x8L): null
    flag mapping end*/
}
