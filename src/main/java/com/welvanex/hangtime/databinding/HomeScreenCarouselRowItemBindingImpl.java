/*
 * Binds a carousel row whose root is a LinearLayout holding a card, an image and a join button,
 * and keeps the image in step with a ConcertViewModel. Setting the view model through setVariable
 * or setViewModel registers it for change events, raises a dirty bit and requests a rebind.
 * onFieldChange raises more bits when the model reports a change. executeBindings then drains the
 * bits and loads the model's image URL into the image view, and every read or write of the bits
 * happens under the binding's own lock.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class HomeScreenCarouselRowItemBindingImpl extends HomeScreenCarouselRowItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the card and join button ids to slots 2 and 3 of the bindings array; slots 0 and 1,
        // the root and the image, are not looked up through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.join_button, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeScreenCarouselRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array mapBindings fills, one slot for each index 0 to
        // 3 cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeScreenCarouselRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the view model, matching
        // updateRegistration(0, ...) in setViewModel.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the image and root, then setRootTag ties this binding to the root
        // view and invalidateAll schedules the first full bind.
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x4, the catch-all bit, which the 0x7 mask in executeBindings
                // still matches, so the image loads on the first pass.
                mDirtyFlags = 0x4L;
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
        // 161 is the only variable id this binding accepts; any other id leaves it untouched and
        // returns false.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel ViewModel) {
        // Moves the change listener for local field 0 from the previous view model to the new one,
        // so the old model stops dirtying this binding.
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
                return onChangeViewModel((com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel ViewModel, int fieldId) {
        // fieldId 0 flags the whole view model (0x1) and fieldId 49 only the image URL (0x2); any
        // other field returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a change arriving while
            // views update sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel viewModel = mViewModel;

        // 0x7 is 0x1|0x2|0x4, so any flag rereads the URL; with a null view model the URL stays
        // null and null is still passed to setFitCenterImage.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setFitCenterImage(this.image, viewModelImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): null
    flag mapping end*/
}
