/*
 * Keeps a program row's channel text, details text and info container visibility in step with a
 * ProgramViewModel by using dirty bits. setViewModel or a property-change event sets bits and
 * requests a rebind. executeBindings then reads and writes only what those bits select. Bit 0x10
 * means a full refresh; it is set at construction and is the only bit that installs the click
 * listener on the program image. A click on the image goes through mCallback60 to the model's
 * onWatchClicked.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemNowPlayingProgramBindingImpl extends ListItemNowPlayingProgramBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two guidelines and the bottom bar background have ids but no binding expressions, so
        // they take slots 5 to 7; the root and the bound views take slots 0 to 4 through their
        // tags.
        sViewsWithIds.put(R.id.guide_margin_left, 5);
        sViewsWithIds.put(R.id.guide_margin_right, 6);
        sViewsWithIds.put(R.id.program_bottom_bar_background, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public ListItemNowPlayingProgramBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array, slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemNowPlayingProgramBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed object, the view model, which uses local field id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags used to find the bound views; setRootTag then tags the root so the
        // binding can be found from the view.
        this.mboundView0.setTag(null);
        this.programChannel.setTag(null);
        this.programDetails.setTag(null);
        this.programImage.setTag(null);
        this.programInfoContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit alone matches every write mask, so the first pass fills all
                // bound views and sets the listener.
                mDirtyFlags = 0x10L;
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
        // Returns false for ids other than 161, so a caller setting variables by id can tell that
        // this layout has no such variable.
        boolean variableSet = true;
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel ViewModel) {
        // Moves the change listener from the old model to the new one under local field id 0; null
        // only stops listening.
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
                return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns property ids into bits; the bits do not follow id order, since details (102) sets 0x8
     * and details visibility (103) sets 0x4. For example, a details change sets 0x8, which matches
     * only 0x19, so only the details text is rewritten. Id 0 is treated as a new model, and
     * unknown ids return false.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel ViewModel, int fieldId) {
        if (fieldId == 0) { // _all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 100) { // programChannel
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 103) { // programDetailsVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 102) { // programDetails
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under the lock, so a change that arrives mid-pass
            // leads to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProgramChannel = null;
        // With a null model this stays 0, which equals View.VISIBLE, so the info container is
        // shown with null texts.
        int viewModelProgramDetailsVisibility = 0;
        com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel viewModel = mViewModel;
        // Typed as CharSequence, so the details can carry styled text to the TextView.
        java.lang.CharSequence viewModelProgramDetails = null;

        // 0x1f covers bits 0 to 4; when none of them is set, no property is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is model replaced (0x1), channel (0x2) and full refresh (0x10); 0x15 and 0x19
            // below use the visibility bit 0x4 and the details bit 0x8.
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.programChannel
                        viewModelProgramChannel = viewModel.getProgramChannel();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.programDetailsVisibility
                        viewModelProgramDetailsVisibility = viewModel.getProgramDetailsVisibility();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.programDetails
                        viewModelProgramDetails = viewModel.getProgramDetails();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programChannel, viewModelProgramChannel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programDetails, viewModelProgramDetails);
        }
        // The listener is set only on a full refresh, because mCallback60 never changes and reads
        // the model only at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.programImage.setOnClickListener(mCallback60);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.programInfoContainer.setVisibility(viewModelProgramDetailsVisibility);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment.ProgramViewModel viewModel = mViewModel;



        // The model is read when the click happens, so with no model set a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onWatchClicked(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.programChannel
        flag 2 (0x4L): viewModel.programDetailsVisibility
        flag 3 (0x8L): viewModel.programDetails
        flag 4 (0x10L): null
    flag mapping end*/
}
