/*
 * Holds typed references to every view of the create-account screen: name, username, email and
 * password inputs with their TextInputLayout wrappers, a birthday text field and day, month and
 * year spinners, an agreement checkbox and text, an error text, a progress bar, and the buttons.
 * It also holds a bindable CreateFreeAccountViewModel. The generated subclass locates all the
 * views and passes them to the constructor in one call, and from then on the view references never
 * change. The view model is set through the abstract setViewModel, which the subclass implements,
 * and is read back with getViewModel. Every inflate and bind overload resolves to the
 * activity_createaccount layout, and the shorter overloads use DataBindingUtil's default
 * component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.viewmodel.CreateFreeAccountViewModel;

public abstract class ActivityCreateaccountBinding extends ViewDataBinding {
    /**
     * The capital B is part of the field name and is referenced exactly as written; this is an
     * EditText, separate from the three birthdate spinners.
     */
    @NonNull
    public final android.widget.EditText Birthday;
    @NonNull
    public final android.widget.CheckBox agreementCbx;
    @NonNull
    public final android.widget.LinearLayout agreementContainer;
    @NonNull
    public final android.widget.TextView agreementTxt;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backBtn;
    /**
     * Material TextInputLayout wrapper; it is distinct from the plain LinearLayout named
     * birthdateContainerSpinners below.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout birthdateContainer;
    @NonNull
    public final android.widget.LinearLayout birthdateContainerSpinners;
    /**
     * The birthdate is offered as three separate Spinners for day, month and year.
     */
    @NonNull
    public final android.widget.Spinner birthdateDay;
    @NonNull
    public final android.widget.Spinner birthdateMonth;
    @NonNull
    public final android.widget.Spinner birthdateYear;
    @NonNull
    public final android.widget.ImageView companyLogo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView createAccountTxt;
    /**
     * A plain Button, unlike backBtn, which is an AppCompatImageView.
     */
    @NonNull
    public final android.widget.Button createFreeAccount;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText email;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout emailContainer;
    @NonNull
    public final android.widget.TextView errorMsgTxt;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText firstname;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout firstnameContainer;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText lastname;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout lastnameContainer;
    @NonNull
    public final android.widget.ProgressBar loading;
    @NonNull
    public final android.widget.TextView notRegisteredTxt;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText password;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout passwordContainer;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText username;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout usernameContainer;
    // variables
    @Bindable
    protected CreateFreeAccountViewModel mViewModel;
    /**
     * The parameters come in the same order as the fields, alphabetical with Birthday first. Five
     * arguments are TextInputEditText and six are TextInputLayout, so swapping two of the same
     * type would still compile and silently put the wrong view in a field.
     */
    protected ActivityCreateaccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText Birthday
        , android.widget.CheckBox agreementCbx
        , android.widget.LinearLayout agreementContainer
        , android.widget.TextView agreementTxt
        , androidx.appcompat.widget.AppCompatImageView backBtn
        , com.google.android.material.textfield.TextInputLayout birthdateContainer
        , android.widget.LinearLayout birthdateContainerSpinners
        , android.widget.Spinner birthdateDay
        , android.widget.Spinner birthdateMonth
        , android.widget.Spinner birthdateYear
        , android.widget.ImageView companyLogo
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView createAccountTxt
        , android.widget.Button createFreeAccount
        , com.google.android.material.textfield.TextInputEditText email
        , com.google.android.material.textfield.TextInputLayout emailContainer
        , android.widget.TextView errorMsgTxt
        , com.google.android.material.textfield.TextInputEditText firstname
        , com.google.android.material.textfield.TextInputLayout firstnameContainer
        , com.google.android.material.textfield.TextInputEditText lastname
        , com.google.android.material.textfield.TextInputLayout lastnameContainer
        , android.widget.ProgressBar loading
        , android.widget.TextView notRegisteredTxt
        , com.google.android.material.textfield.TextInputEditText password
        , com.google.android.material.textfield.TextInputLayout passwordContainer
        , com.google.android.material.textfield.TextInputEditText username
        , com.google.android.material.textfield.TextInputLayout usernameContainer
        ) {
        // The root and local field count are handed to ViewDataBinding before any view field is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.Birthday = Birthday;
        this.agreementCbx = agreementCbx;
        this.agreementContainer = agreementContainer;
        this.agreementTxt = agreementTxt;
        this.backBtn = backBtn;
        this.birthdateContainer = birthdateContainer;
        this.birthdateContainerSpinners = birthdateContainerSpinners;
        this.birthdateDay = birthdateDay;
        this.birthdateMonth = birthdateMonth;
        this.birthdateYear = birthdateYear;
        this.companyLogo = companyLogo;
        this.container = container;
        this.createAccountTxt = createAccountTxt;
        this.createFreeAccount = createFreeAccount;
        this.email = email;
        this.emailContainer = emailContainer;
        this.errorMsgTxt = errorMsgTxt;
        this.firstname = firstname;
        this.firstnameContainer = firstnameContainer;
        this.lastname = lastname;
        this.lastnameContainer = lastnameContainer;
        this.loading = loading;
        this.notRegisteredTxt = notRegisteredTxt;
        this.password = password;
        this.passwordContainer = passwordContainer;
        this.username = username;
        this.usernameContainer = usernameContainer;
    }
    //getters and abstract setters
    public abstract void setViewModel(@Nullable CreateFreeAccountViewModel viewModel);
    /**
     * Returns null until setViewModel has been called, because mViewModel is not set anywhere in
     * this class.
     */
    @Nullable
    public CreateFreeAccountViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller must add the
     * view itself.
     */
    @NonNull
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that pass their own binding component as a plain Object.
     */
    @NonNull
    @Deprecated
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateaccountBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.activity_createaccount, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attachment, so the screen's root view is created
     * detached.
     */
    @NonNull
    @Deprecated
    public static ActivityCreateaccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateaccountBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.activity_createaccount, null, false, component);
    }
    /**
     * Wraps a view that has already been inflated, using the default component.
     */
    @NonNull
    public static ActivityCreateaccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result to this type, so the view has to come from the activity_createaccount
     * layout.
     */
    @NonNull
    @Deprecated
    public static ActivityCreateaccountBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCreateaccountBinding)bind(component, view, com.welvanex.hangtime.R.layout.activity_createaccount);
    }
}
