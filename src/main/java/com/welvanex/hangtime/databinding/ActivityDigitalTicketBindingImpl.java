/*
 * Keeps the digital ticket screen in step with a DigitalTicketViewModel. setViewModel and four
 * change callbacks set bits in mDirtyFlags: one for each observable source, plus one for a full
 * refresh. executeBindings takes and clears those bits under the lock, reads from the view model
 * only what the bits require, and writes the result to the views. Those writes cover text,
 * visibility, backgrounds, the validate button's enabled state, text watchers, the editor action
 * and click listeners. The three nested listener classes forward clicks to view-model methods and
 * are cached so the same instances are reused across rebinds.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ActivityDigitalTicketBindingImpl extends ActivityDigitalTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the title and description need an id lookup, in slots 7 and 8. The other views fill
        // slots 0 to 6 without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activity_ticket_title, 7);
        sViewsWithIds.put(R.id.activity_ticket_desc, 8);
    }
    /**
     * Cached listeners, one per clickable view. They stay null until executeBindings runs with a
     * non-null view model.
     */
    private OnClickListenerImpl mViewModelClickExitAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOpenBrowserToUrlAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelClickValidateAndroidViewViewOnClickListener;

    public ActivityDigitalTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root FrameLayout at 0 and eight child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityDigitalTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots: 0 token, 1 email, 2 error and 3
        // the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            );
        // Clears the tags on the views stored from slots 0 to 6; the title and description are
        // left untouched.
        this.activityMoreInfo.setTag(null);
        this.activityTicketBg.setTag(null);
        this.activityTicketButton.setTag(null);
        this.activityTicketEmail.setTag(null);
        this.activityTicketError.setTag(null);
        this.activityTicketExitButton.setTag(null);
        this.activityTicketToken.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes every bound view even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing any pending bits with 0x10 loses nothing, because every mask tested in
                // executeBindings includes 0x10.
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
        boolean variableSet = true;
        // 161: id of the viewModel variable
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel ViewModel) {
        // Moves slot 3's listener from the old view model to this one, so its change notifications
        // reach onChangeViewModel; a null argument only unregisters.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 alone is enough here. Each mask in executeBindings (0x18, 0x19, 0x1a, 0x1c)
            // includes 0x8, so all three observable fields are re-read from the new model.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that variable 161 changed, then schedules the rebind.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and the object is cast to the type
        // registered there. A slot must therefore always hold the same type.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelToken((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is requested.
        return false;
    }
    // fieldId 0 means every property changed
    private boolean onChangeViewModelToken(androidx.databinding.ObservableField<java.lang.String> ViewModelToken, int fieldId) {
        // A non-zero fieldId returns false, so no rebind follows for that notification.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmail(androidx.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.databinding.ObservableField<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Notifications naming a specific view-model property are ignored. Only a whole-object change
     * re-marks bit 3, which re-reads everything that depends on the view model.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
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
            // Copies and clears the flags in one locked step. A change arriving during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a default: null, false or 0.
        java.lang.String viewModelTokenGet = null;
        android.widget.TextView.OnEditorActionListener viewModelTokenEditorAction = null;
        com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelToken = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelErrorGet = null;
        boolean viewModelHasEmailError = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelError = null;
        boolean viewModelIsMoreInfoUrlPresent = false;
        boolean viewModelHasTokenError = false;
        boolean viewModelIsFormFilled = false;
        boolean viewModelHasError = false;
        int viewModelHasErrorViewVISIBLEViewGONE = 0;
        android.text.TextWatcher viewModelEmailWatcher = null;
        int viewModelIsMoreInfoUrlPresentViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelHasEmailErrorBackground = null;
        android.graphics.drawable.Drawable viewModelHasTokenErrorBackground = null;
        android.text.TextWatcher viewModelTokenWatcher = null;
        OnClickListenerImpl viewModelClickExitAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOpenBrowserToUrlAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelClickValidateAndroidViewViewOnClickListener = null;

        // 0x1f matches any of the five tracked bits. The view-model-wide values below are computed
        // only when bit 3 or bit 4 is set (mask 0x18).
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {

                    // With a null view model these reads are skipped, leaving the watchers, the
                    // editor action and the listeners null and every boolean false.
                    if (viewModel != null) {
                        // read viewModel.emailWatcher
                        viewModelEmailWatcher = viewModel.emailWatcher;
                        // read viewModel.isMoreInfoUrlPresent()
                        viewModelIsMoreInfoUrlPresent = viewModel.isMoreInfoUrlPresent();
                        // read viewModel.hasError()
                        viewModelHasError = viewModel.hasError();
                        // read viewModel.hasEmailError()
                        viewModelHasEmailError = viewModel.hasEmailError();
                        // read viewModel.hasTokenError()
                        viewModelHasTokenError = viewModel.hasTokenError();
                        // read viewModel.isFormFilled()
                        viewModelIsFormFilled = viewModel.isFormFilled();
                        // read viewModel.tokenWatcher
                        viewModelTokenWatcher = viewModel.tokenWatcher;
                        // read viewModel.tokenEditorAction
                        viewModelTokenEditorAction = viewModel.tokenEditorAction;
                        // click listeners are created once and rebound to the current view model
                        if (mViewModelClickExitAndroidViewViewOnClickListener == null) {
                            mViewModelClickExitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        viewModelClickExitAndroidViewViewOnClickListener = mViewModelClickExitAndroidViewViewOnClickListener.setValue(viewModel);
                        if (mViewModelOpenBrowserToUrlAndroidViewViewOnClickListener == null) {
                            mViewModelOpenBrowserToUrlAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        viewModelOpenBrowserToUrlAndroidViewViewOnClickListener = mViewModelOpenBrowserToUrlAndroidViewViewOnClickListener.setValue(viewModel);
                        if (mViewModelClickValidateAndroidViewViewOnClickListener == null) {
                            mViewModelClickValidateAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        viewModelClickValidateAndroidViewViewOnClickListener = mViewModelClickValidateAndroidViewViewOnClickListener.setValue(viewModel);
                    }

                // Records in the local copy of the flags which branch each condition took; bits 5
                // to 12 come in pairs, one pair per condition.
                if ((dirtyFlags & 0x18L) != 0) {
                    if(viewModelHasEmailError) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(viewModelHasTokenError) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsMoreInfoUrlPresent) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // With all four booleans false, the code that follows picks the plain grey
                // background for both fields and GONE for the more-info button and the error text.
                if ((dirtyFlags & 0x18L) != 0) {
                    if(viewModelHasError) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.hasEmailError() ? R.drawable.edittext_grey_background_red_outline : R.drawable.edittext_grey_background
                    viewModelHasEmailErrorBackground = ((viewModelHasEmailError) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(activityTicketEmail.getContext(), R.drawable.edittext_grey_background_red_outline)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(activityTicketEmail.getContext(), R.drawable.edittext_grey_background)));
                    // read viewModel.hasTokenError() ? R.drawable.edittext_grey_background_red_outline : R.drawable.edittext_grey_background
                    viewModelHasTokenErrorBackground = ((viewModelHasTokenError) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(activityTicketToken.getContext(), R.drawable.edittext_grey_background_red_outline)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(activityTicketToken.getContext(), R.drawable.edittext_grey_background)));
                    // read viewModel.isMoreInfoUrlPresent() ? View.VISIBLE : View.GONE
                    viewModelIsMoreInfoUrlPresentViewVISIBLEViewGONE = ((viewModelIsMoreInfoUrlPresent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.hasError() ? View.VISIBLE : View.GONE
                    viewModelHasErrorViewVISIBLEViewGONE = ((viewModelHasError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Mask 0x19 re-reads the token when the token field, the view model or a full refresh is
        // marked. For example, a set() on the token field marks only bit 0, so this block and the
        // token setText run while the email, error and view-model-wide blocks are skipped.
        if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.token
                        viewModelToken = viewModel.token;
                    }
                    // Re-registers slot 0 on the token field the current view model holds and
                    // drops the listener on any earlier field; a null field only unregisters.
                    updateRegistration(0, viewModelToken);


                    if (viewModelToken != null) {
                        // read viewModel.token.get()
                        viewModelTokenGet = viewModelToken.get();
                    }
        }
        // Same pattern for the email with mask 0x1a (bits 1, 3 and 4) in slot 1.
        if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.email;
                    }
                    updateRegistration(1, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.email.get()
                        viewModelEmailGet = viewModelEmail.get();
                    }
        }
        // Same pattern for the error text with mask 0x1c (bits 2, 3 and 4) in slot 2.
        if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.error
                        viewModelError = viewModel.error;
                    }
                    updateRegistration(2, viewModelError);


                    if (viewModelError != null) {
                        // read viewModel.error.get()
                        viewModelErrorGet = viewModelError.get();
                    }
        }
        // Runs only for a view-model change or a full refresh. With a null view model the click
        // listeners become null, both input fields get the plain grey background, the error and
        // more-info views are GONE, and the validate button is disabled.
        if ((dirtyFlags & 0x18L) != 0) {

            this.activityMoreInfo.setOnClickListener(viewModelOpenBrowserToUrlAndroidViewViewOnClickListener);
            this.activityMoreInfo.setVisibility(viewModelIsMoreInfoUrlPresentViewVISIBLEViewGONE);
            this.activityTicketButton.setOnClickListener(viewModelClickValidateAndroidViewViewOnClickListener);
            this.activityTicketButton.setEnabled(viewModelIsFormFilled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.activityTicketEmail, viewModelHasEmailErrorBackground);
            this.activityTicketEmail.addTextChangedListener(viewModelEmailWatcher);
            this.activityTicketError.setVisibility(viewModelHasErrorViewVISIBLEViewGONE);
            this.activityTicketExitButton.setOnClickListener(viewModelClickExitAndroidViewViewOnClickListener);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.activityTicketToken, viewModelHasTokenErrorBackground);
            this.activityTicketToken.addTextChangedListener(viewModelTokenWatcher);
            this.activityTicketToken.setOnEditorActionListener(viewModelTokenEditorAction);
        }
        // Each text write has its own mask, so a change to one observable rewrites only its own
        // view. TextViewBindingAdapter.setText skips the write when the text is unchanged.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTicketEmail, viewModelEmailGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTicketError, viewModelErrorGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTicketToken, viewModelTokenGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value;
        /**
         * Returns null for a null model, so the view receives no listener with a null target.
         * Otherwise it returns this same cached instance.
         */
        public OnClickListenerImpl setValue(com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the view model's clickExit.
            this.value.clickExit(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value;
        public OnClickListenerImpl1 setValue(com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the view model's openBrowserToUrl.
            this.value.openBrowserToUrl(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value;
        public OnClickListenerImpl2 setValue(com.welvanex.hangtime.viewmodel.activity.DigitalTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the view model's clickValidate.
            this.value.clickValidate(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.token
        flag 1 (0x2L): viewModel.email
        flag 2 (0x4L): viewModel.error
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.hasEmailError() ? R.drawable.edittext_grey_background_red_outline : R.drawable.edittext_grey_background
        flag 6 (0x40L): viewModel.hasEmailError() ? R.drawable.edittext_grey_background_red_outline : R.drawable.edittext_grey_background
        flag 7 (0x80L): viewModel.hasTokenError() ? R.drawable.edittext_grey_background_red_outline : R.drawable.edittext_grey_background
        flag 8 (0x100L): viewModel.hasTokenError() ? R.drawable.edittext_grey_background_red_outline : R.drawable.edittext_grey_background
        flag 9 (0x200L): viewModel.hasError() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.hasError() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isMoreInfoUrlPresent() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isMoreInfoUrlPresent() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
