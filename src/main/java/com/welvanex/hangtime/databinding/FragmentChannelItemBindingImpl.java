/*
 * Connects five views of a channel page to a ChannelsViewModel held in mViewModel. setViewModel
 * and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock, reads a click listener, an image string and three texts from
 * the model, and pushes them into the root, the ImageView and the three TextViews. The model is
 * also registered as an observable at local field 0, so a whole-object change notice from it marks
 * the bindings dirty again.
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
 * Binds one channel page to its ChannelsViewModel: image, current video, time and occupancy, and a
 * tap anywhere goes to the channel.
 */
public class FragmentChannelItemBindingImpl extends FragmentChannelItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups are needed, because every view this class uses is reached by its binding
        // index in the array mapBindings returns.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentChannelItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of five entries, one per bound
        // view, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChannelItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once it has been captured into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Storing this binding on the root lets the library find it again for that view, for
        // example through bind.
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first pass, so the
        // views are filled even before any view model is set, with nulls in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-invalidation bit; it lies inside the 0x3 mask that executeBindings
            // tests, so every value is re-read on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a model change or a full invalidation, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known. The object is cast, so a value of another type
        // throws ClassCastException, and any other id returns false without side effects.
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel ViewModel) {
        // Moves the observer from the previous model to the new one at local field 0 before the
        // field is replaced, so later change notices come from the current model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the model change; it is OR-ed in, so a pending full invalidation
            // (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear about the new viewModel first, then the rebind is
        // scheduled through the superclass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model registered in setViewModel; there is no other
                // observed field, so every other id returns false.
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty and returns true, which
        // asks for a rebind. A notice for a single property returns false, and the views keep
        // their old values until something else dirties the binding.
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving while the
            // views are being updated sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelGoToChannel = null;
        java.lang.String viewModelChannelImage = null;
        java.lang.String viewModelCurrentVideo = null;
        java.lang.String viewModelFormattedTime = null;
        java.lang.String viewModelFormattedOccupancy = null;
        // mViewModel is read once into a local, so all five values come from the same model
        // object.
        com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel viewModel = mViewModel;

        // The 0x3 mask covers both the model bit and the full-invalidation bit, so either one
        // re-reads all five values; with a null model they all stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelGoToChannel = viewModel.goToChannel();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelChannelImage = viewModel.getChannelImage();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelCurrentVideo = viewModel.getCurrentVideo();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelFormattedTime = viewModel.getFormattedTime();
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelFormattedOccupancy = viewModel.getFormattedOccupancy();
                }
            }
        }
        // Every value, null included, is pushed to its view. TextViewBindingAdapter.setText with
        // null leaves the TextView empty.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setOnClickListener(viewModelGoToChannel);
            // Image loading is delegated to BaseViewModel.loadImage with the string from
            // getChannelImage, or null when there is no model.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadImage(this.mboundView1, viewModelChannelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCurrentVideo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFormattedTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelFormattedOccupancy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
