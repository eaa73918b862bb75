/*
 * Keeps the toss text of a five-slot jumbotron reply layout in step with a JumbotronBaseViewModel.
 * setVariable or setViewModel registers the model in observer slot 0, and onChangeViewModel turns
 * the model's property callbacks into bits in mDirtyFlags. executeBindings takes and clears those
 * bits under the object lock, then pushes the text to the view. Every read and write of
 * mDirtyFlags happens inside synchronized(this), so bits raised while a pass is running are kept
 * for the next pass.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemJumbotronDefaultReplyBindingImpl extends ViewItemJumbotronDefaultReplyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding tags go to fixed slots 2 to 4 of the bindings array;
        // mapBindings fills slots 0 and 1 from tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_spacer, 2);
        sViewsWithIds.put(R.id.background_image, 3);
        sViewsWithIds.put(R.id.overlay_transparency, 4);
    }

    public ViewItemJumbotronDefaultReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root container and slot 1 the toss text view. The 1 passed to super is the
     * number of observed local fields, which matches the single slot used by updateRegistration.
     */
    private ViewItemJumbotronDefaultReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing the tags after mapping stops them being taken for binding tags later.
        this.giphyMessageContainer.setTag(null);
        this.tossText.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the text view is filled even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; bit 2 alone is enough
                // because executeBindings tests against 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the next executeBindings has cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161: id of the viewModel variable
        if (161 == variableId) {
            // A value of the wrong type for id 161 throws ClassCastException here instead of
            // returning false.
            setViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel) {
        // Moves the slot 0 listener to the new model, so the previous model stops reporting
        // changes to this binding.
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
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) object, fieldId);
        }
        // Only slot 0 is ever registered, so any other localFieldId reports no change.
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel, int fieldId) {
        // 0: all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 147: tossText
        else if (fieldId == 147) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Property ids other than 0 and 147 return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTossText = null;
        com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;

        // Any of the three bits rereads the text; with a null model the view is set to null.
        // Example: a tossText change sets 0x2, and 0x2 & 0x7 is nonzero, so getTossText is called
        // again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getTossText()
                    viewModelTossText = viewModel.getTossText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tossText, viewModelTossText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.tossText
        flag 2 (0x4L): null
    flag mapping end*/
}
