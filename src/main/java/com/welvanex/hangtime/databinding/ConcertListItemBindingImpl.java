/*
 * Keeps one concert row in step with a ConcertViewModel by recording which properties changed and
 * rewriting only the views that depend on them. setViewModel and property notifications from the
 * model set bits in mDirtyFlags, and requestRebind schedules executeBindings. That method takes
 * and clears the bits under the lock, calls each needed getter once and pushes the values into the
 * image view, three text views and the join button. When the model is null, each refreshed view
 * receives null text or a null image URL and visibility 0.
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
 * Binds one concert row to its ConcertViewModel: poster, title, description, presence count and
 * the join button's title and visibility follow the model.
 */
public class ConcertListItemBindingImpl extends ConcertListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.concert_info, 6);
        sViewsWithIds.put(R.id.left_guide, 7);
        sViewsWithIds.put(R.id.validate_tkt, 8);
        // Slots 1 to 5 hold the views written in executeBindings, so the views found by id start
        // at slot 6. With buy_tkt at 9, the array needs 10 slots.
        sViewsWithIds.put(R.id.buy_tkt, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 receives the image URL, and mboundView2 to mboundView4 receive the title,
     * description and presence count in executeBindings. None has an id, so they live here rather
     * than in the superclass.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ConcertListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ConcertListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: slot 0, in which setViewModel registers
        // the model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.Button) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // join is slot 5 and takes both text and visibility from the model, so its tag is cleared
        // like those of the other written views.
        this.join.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the invalidate-all bit. Every mask in executeBindings contains it, so the
            // first pass writes all six views even before a model exists.
            mDirtyFlags = 0x80L;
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
        // Only BR.viewModel is accepted. Any other id returns false, which tells the caller that
        // the variable does not belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel ViewModel) {
        // Moves the change listener in slot 0 to the new model and drops the old one, so property
        // changes of a replaced model no longer dirty this row.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 means the whole model changed. Each mask below contains it, so all six views
            // refresh.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding, not of the model, that its viewModel property
        // changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one registered in setViewModel. A true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel ViewModel, int fieldId) {
        // BR._all means the model reported every property changed, which is treated the same as a
        // new model.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.desc) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.presentsCountStr) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.buttonTitle) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.buttonVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unrecognised property id sets no bit and returns false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step. A change arriving during this pass
            // sets a new bit and causes another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDesc = null;
        java.lang.String viewModelPresentsCountStr = null;
        java.lang.String viewModelButtonTitle = null;
        // 0 equals View.VISIBLE, so with no model the join button is shown.
        int viewModelButtonVisibility = 0;
        // Reads the field once, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel viewModel = mViewModel;

        // 0xff covers all eight bits. Each inner mask joins one property bit with 0x1 and 0x80;
        // for example, 0x85 = 0x80 | 0x04 | 0x01 for the title.
        if ((dirtyFlags & 0xffL) != 0) {
            if ((dirtyFlags & 0x83L) != 0) {
                // With a null model the local stays null, and that null is still written to the
                // view below.
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    viewModelDesc = viewModel.getDesc();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (viewModel != null) {
                    viewModelPresentsCountStr = viewModel.getPresentsCountStr();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelButtonTitle = viewModel.getButtonTitle();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelButtonVisibility = viewModel.getButtonVisibility();
                }
            }
        }
        // Worked case: a title change alone gives flags 0x4. Since 0x4 & 0x83 is 0, the image is
        // not reloaded. Since 0x4 & 0x85 is nonzero, the title text is set.
        if ((dirtyFlags & 0x83L) != 0) {
            // BaseViewModel.loadImage receives the image view and the URL, even when the URL is
            // null.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadImage(this.mboundView1, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDesc);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPresentsCountStr);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.join, viewModelButtonTitle);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The model's int goes straight to setVisibility, and the text update above runs
            // whether or not the button ends up shown.
            this.join.setVisibility(viewModelButtonVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): title
        flag 3 (0x8L): desc
        flag 4 (0x10L): presentsCountStr
        flag 5 (0x20L): buttonTitle
        flag 6 (0x40L): buttonVisibility
        flag 7 (0x80L): null
    flag mapping end*/
}
