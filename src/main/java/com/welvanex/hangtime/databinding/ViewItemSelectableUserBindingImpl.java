/*
 * Binds a SelectableUserViewModel to a list row that holds an avatar, a name, an online-status
 * label and a check box inside a clickable container. The constructor takes the five views from
 * the inflated layout, and invalidateAll then marks everything dirty and requests a rebind.
 * setViewModel, or a whole-object change reported by the view model, sets the 0x1 dirty bit.
 * executeBindings later takes and clears the bits under the lock and, if 0x1 or 0x2 is set, reads
 * every property once and writes them all into the views.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

@SuppressWarnings("unchecked")
public class ViewItemSelectableUserBindingImpl extends ViewItemSelectableUserBinding  {

    /**
     * Both arrays are null because the layout includes no other layouts and locates no view by its
     * id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public ViewItemSelectableUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 5 views, indexed 0 to 4, which the
        // private constructor casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewItemSelectableUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the view model registered
        // in setViewModel.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Each view's tag is cleared once mapping has used it.
        this.mboundView2.setTag(null);
        this.selectableUserItemAvatar.setTag(null);
        this.selectableUserItemCheckBox.setTag(null);
        this.selectableUserItemContainer.setTag(null);
        this.selectableUserItemOnlineStatus.setTag(null);
        // Attaches this binding to the root view, so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        // The first pass runs before any view model is set, so the row starts with the offline
        // label in warmGrey, an unchecked box and a null name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: it replaces the initial all-ones value and any
            // pending bits with just 0x2, which the 0x3 mask in executeBindings still catches.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the invalidate bit, counts as pending until executeBindings
            // resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the same id that setViewModel passes to notifyPropertyChanged; any other id
        // returns false and the value is ignored.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.SelectableUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.SelectableUserViewModel ViewModel) {
        // Observation of slot 0 moves to the new view model, so changes on a replaced view model
        // no longer reach onFieldChange.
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
        // Only slot 0 is registered, so any other localFieldId returns false and triggers nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.SelectableUserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.SelectableUserViewModel ViewModel, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the row dirty. Single-property
        // notifications return false and do not refresh the row on their own.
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
        // The shared flags are copied and zeroed inside the lock, so changes that arrive during
        // this pass set fresh bits and cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsChecked = false;
        boolean viewModelIsOnline = false;
        android.view.View.OnClickListener viewModelOnSelect = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelName = null;
        com.welvanex.hangtime.viewmodel.SelectableUserViewModel viewModel = mViewModel;
        java.lang.String viewModelOnlineStatusJavaLangStringOnlineViewModelOnlineOfflineJavaLangStringOffline = null;
        int viewModelOnlineStatusAndroidColorAppleGreenAndroidColorWarmGrey = 0;

        // 0x3 is the view-model bit plus the invalidate bit; for example, after setViewModel the
        // flags are 0x1, and 0x1 & 0x3 = 0x1, so every view is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the defaults stand: not checked, offline, no click
                // listener, and a null avatar and name.
                if (viewModel != null) {
                    // read viewModel.isChecked
                    viewModelIsChecked = viewModel.isChecked();
                    // read viewModel.isOnline
                    viewModelIsOnline = viewModel.isOnline();
                    // read viewModel.onSelect()
                    viewModelOnSelect = viewModel.onSelect();
                    // read viewModel.avatar
                    viewModelAvatar = viewModel.getAvatar();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsOnline) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.isOnline ? @string/online : @string/offline
                viewModelOnlineStatusJavaLangStringOnlineViewModelOnlineOfflineJavaLangStringOffline = viewModelIsOnline ? selectableUserItemOnlineStatus.getResources().getString(R.string.online) : selectableUserItemOnlineStatus.getResources().getString(R.string.offline);
                // read viewModel.isOnline ? @color/appleGreen : @color/warmGrey
                viewModelOnlineStatusAndroidColorAppleGreenAndroidColorWarmGrey = viewModelIsOnline ? getColorFromResource(selectableUserItemOnlineStatus, R.color.appleGreen) : getColorFromResource(selectableUserItemOnlineStatus, R.color.warmGrey);
        }
        // All six writes happen together, and the same listener from onSelect() goes on both the
        // check box and the container, so tapping either one runs it.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadAvatarImage(this.selectableUserItemAvatar, viewModelAvatar);
            this.selectableUserItemCheckBox.setOnClickListener(viewModelOnSelect);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectableUserItemCheckBox, viewModelIsChecked);
            this.selectableUserItemContainer.setOnClickListener(viewModelOnSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectableUserItemOnlineStatus, viewModelOnlineStatusJavaLangStringOnlineViewModelOnlineOfflineJavaLangStringOffline);

            // The color comes from getColorFromResource on the status view: appleGreen when
            // online, warmGrey otherwise, matching the online or offline string chosen above.
            this.selectableUserItemOnlineStatus.setTextColor(viewModelOnlineStatusAndroidColorAppleGreenAndroidColorWarmGrey);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: invalidate all
        0x4L, 0x10L: viewModel.isOnline is false
        0x8L, 0x20L: viewModel.isOnline is true
    */
}
