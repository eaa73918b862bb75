/*
 * Binds the meme page to a GiphyMemeViewModel through a bit mask in mDirtyFlags. setViewModel and
 * the model's property events set bits, and each one requests a rebind. executeBindings then reads
 * previewUrl and memeText only for the bits that are set. It loads the URL into gifPreview through
 * LayoutUtil.setGlideImageCrossFade and writes the text into both text views. Typed text goes back
 * to the model through the inverse listener. All four click listeners route through
 * _internalCallbackOnClick by numeric id.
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
 * Binds the meme page like fragment_ugc_control: the GIF, the meme text (two-way through the edit
 * field) and the back, placement and post buttons, which call the view model.
 */
public class FragmentGiphyControlMemePageBindingImpl extends FragmentGiphyControlMemePageBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, every view these bindings need gets its slot from the binding tags in
        // the layout, eight slots in all.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The four listeners are built with ids 1 to 4, the same numbers _internalCallbackOnClick
     * switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Hooked to memeEditText by setTextWatcher in executeBindings; each text change reads the
     * field's current string and passes it to setMemeText. With no model set, the typed text is
     * not stored anywhere.
     */
    private androidx.databinding.InverseBindingListener memeEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMemeText() is viewModel.setMemeText(text)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(memeEditText);
            com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setMemeText(callbackArg_0);
            }
        }
    };

    public FragmentGiphyControlMemePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 for the root ConstraintLayout and 1 to 7 for the views handed to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentGiphyControlMemePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the view model; slots follow layout
        // order, not parameter order, e.g. memeEditText is slot 4 and memeLocationTopButton slot
        // 5.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags that mapBindings used to find each view, leaving the tags free
        // for other code.
        this.backButton.setTag(null);
        this.gifPreview.setTag(null);
        this.memeTextPreview.setTag(null);
        this.memeEditText.setTag(null);
        this.memeLocationTopButton.setTag(null);
        this.memeLocationBottomButton.setTag(null);
        this.postButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        // Sets only bit 0x8, so the first executeBindings attaches the listeners and, because 0xb
        // and 0xd both contain 0x8, also reads and binds previewUrl and memeText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the setup bit. The listeners and text watcher are attached only when it is
            // set, and only invalidateAll sets it.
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
        // Any other variable id is refused with false; viewModel is the only variable this binding
        // accepts.
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel ViewModel) {
        // Registers the model as local field 0 so its property changes reach onFieldChange;
        // registering a new model replaces the earlier one's registration, and null just drops it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread both previewUrl and memeText, but it does not
            // reattach the listeners, since 0x1 & 0x8 is 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that viewModel changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it sets 0x1, the same bit as a new
        // model, and both values are reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.previewUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.memeText) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties of the model are not bound, so their changes are ignored and no rebind
        // follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change reported during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPreviewUrl = null;
        java.lang.String viewModelMemeText = null;
        com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;

        // 0xf covers all four bits. 0xb is 0x1|0x2|0x8 (new model, previewUrl, setup) and 0xd is
        // 0x1|0x4|0x8 (new model, memeText, setup), so each getter runs only when its value may
        // have changed.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                // A null model leaves both locals null, and null is then bound to the image and
                // both text views.
                if (viewModel != null) {
                    viewModelPreviewUrl = viewModel.getPreviewUrl();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelMemeText = viewModel.getMemeText();
                }
            }
        }
        // Runs only on the setup bit, so the listeners and the watcher are not recreated on every
        // model change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            // Only the inverse listener is attached; the before, on and after callbacks are passed
            // as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, memeEditTextandroidTextAttrChanged);
            this.memeLocationTopButton.setOnClickListener(mCallback2);
            this.memeLocationBottomButton.setOnClickListener(mCallback3);
            this.postButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs for 0xb: a new model, a previewUrl change or the setup pass.
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFade(this.gifPreview, viewModelPreviewUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Both views get the same string, so memeTextPreview always shows what the model holds
            // for the edit field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeTextPreview, viewModelMemeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memeEditText, viewModelMemeText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given in the constructor: 1 back, 2 top placement, 3 bottom
        // placement, 4 post; with no model set, every case does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBackButtonClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMemeLocationTopClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onMemeLocationBottomClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectMemePageFragment.GiphyMemeViewModel viewModel = mViewModel;
                if (viewModel != null) {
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
        flag 1 (0x2L): previewUrl
        flag 2 (0x4L): memeText
        flag 3 (0x8L): null
    flag mapping end*/
}
