/*
 * Connects a UGCMemeViewModel to the meme control views. It copies the model's text, preview URL
 * and two visibility values into the views, writes edited text back to the model, and routes five
 * view clicks to model methods. Each change sets a bit in mDirtyFlags under a lock, and
 * requestRebind later runs executeBindings, which takes and clears the bits and updates only the
 * views whose bits are set. setViewModel registers the model in observer slot 0, so its property
 * events reach onFieldChange and set the matching bits. Bit 0x20 is set only by invalidateAll,
 * from the constructor, and it attaches the listeners and forces the first full pass.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class FragmentUgcControlBindingImpl extends FragmentUgcControlBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to slots 10 to 13 of the bindings
     * array; slots 0 to 9 hold the other views, with the root at 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_barrier, 10);
        sViewsWithIds.put(R.id.ugc_post_progress_text, 11);
        sViewsWithIds.put(R.id.ugc_post_progress, 12);
        sViewsWithIds.put(R.id.hang_bottomnav_placeholder, 13);
    }
    /**
     * Each click listener carries the source id that _internalCallbackOnClick switches on: 1 back
     * button, 2 post button, 3 preview frame, 4 top location button, 5 bottom location button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // listeners
    private InverseBindingListener memeEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when memeEditText's text changes. It reads the current text as a String and, when a
        // model is set, stores it through setMemeText, the reverse half of the two-way text
        // binding. Text typed while no model is set stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.getMemeText()
            //         is viewModel.setMemeText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(memeEditText);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setMemeText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentUgcControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 is the size of the bindings array that mapBindings fills from root, with
        // sViewsWithIds placing the four plain views at slots 10 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUgcControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed slots, and slot 0 holds the view model. Each array entry
        // is cast to the type the base constructor expects, so a layout change to a view's class
        // or index fails here.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.VideoView) bindings[4]
            );
        // Clears the lookup tags that mapBindings read, now that each view is held in a field;
        // setRootTag then marks root as belonging to this binding.
        this.backButton.setTag(null);
        this.fragmentContainer.setTag(null);
        this.memeEditText.setTag(null);
        this.memeLocationBottomButton.setTag(null);
        this.memeLocationTopButton.setTag(null);
        this.memeTextPreview.setTag(null);
        this.ugcImagePreview.setTag(null);
        this.ugcPostButton.setTag(null);
        this.ugcPreview.setTag(null);
        this.ugcVideoPreview.setTag(null);
        setRootTag(root);
        // listeners
        mCallback37 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 5);
        mCallback35 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback33 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback36 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback34 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning loses nothing, because 0x20 lies inside every mask that
                // executeBindings tests (0x23, 0x25, 0x29, 0x31 and 0x3f). This single bit
                // therefore refreshes every value and reattaches all listeners.
                mDirtyFlags = 0x20L;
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
        // 161: viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than 161, so the caller can tell that this layout has
            // no such variable; a value of the wrong type fails the cast.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel ViewModel) {
        // Moves observer slot 0 to the new model and drops the listener on the previous one;
        // passing null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so swapping models refreshes all bound views.
            // The listeners are not reattached because 0x20 stays clear.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel ViewModel, int fieldId) {
        // Id 0 is the data binding id for all properties and marks the whole model dirty. The
        // other ids each set one bit from the flag table at the end of the class; for example, id
        // 74 sets 0x10 for memeText. Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means that a change arriving during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when no model is set: both visibilities are 0, which is
        // View.VISIBLE, and the URL and text are null.
        int viewModelVideoPreviewVisibility = 0;
        java.lang.String viewModelPreviewUrl = null;
        java.lang.String viewModelMemeText = null;
        int viewModelImagePreviewVisibility = 0;
        com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;

        // Each read below runs when its own property bit, the model bit 0x1 or the initial bit
        // 0x20 is set. For example, after only a memeText event the flags are 0x10, so 0x31
        // matches and the text is read, while 0x23, 0x25 and 0x29 do not.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.videoPreviewVisibility
                    viewModelVideoPreviewVisibility = viewModel.getVideoPreviewVisibility();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.previewUrl
                    viewModelPreviewUrl = viewModel.getPreviewUrl();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.memeText
                    viewModelMemeText = viewModel.getMemeText();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imagePreviewVisibility
                    viewModelImagePreviewVisibility = viewModel.getImagePreviewVisibility();
                }
            }
        }
        // Listeners are attached only on a pass that includes 0x20, so they persist across model
        // swaps; the click handlers read mViewModel at click time.
        if ((dirtyFlags & 0x20L) != 0) {
            this.backButton.setOnClickListener(mCallback33);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , memeEditTextandroidTextAttrChanged);
            this.memeLocationBottomButton.setOnClickListener(mCallback37);
            this.memeLocationTopButton.setOnClickListener(mCallback36);
            this.ugcPostButton.setOnClickListener(mCallback34);
            this.ugcPreview.setOnClickListener(mCallback35);
        }
        // The same text goes to the editor and the preview label. TextViewBindingAdapter.setText
        // leaves a view alone when its text already matches, so echoing back what the user typed
        // does not reset the editor.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeEditText, viewModelMemeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeTextPreview, viewModelMemeText);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFade(this.ugcImagePreview, viewModelPreviewUrl);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.ugcImagePreview.setVisibility(viewModelImagePreviewVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.ugcVideoPreview.setVisibility(viewModelVideoPreviewVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onBackButtonClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMemeLocationBottomClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMemeLocationTopClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPreviewClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment.UGCMemeViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPostTossClicked(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.videoPreviewVisibility
        flag 2 (0x4L): viewModel.previewUrl
        flag 3 (0x8L): viewModel.imagePreviewVisibility
        flag 4 (0x10L): viewModel.memeText
        flag 5 (0x20L): null
    flag mapping end*/
}
