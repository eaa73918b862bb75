/*
 * Declares the view references and the list variable for a block of four poll-choice rows, plus a
 * barrier and the root layout. Each row is held as its own included
 * JumbotronTossPollChoiceBinding. The static inflate and bind factories load or attach the same
 * layout resource and cast the result. The subclass implements setValues, which stores the list
 * and schedules the rebind that fills and shows the rows.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

import java.util.ArrayList;

public abstract class JumbotronTossPollChoicesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Barrier barrier4;
    /**
     * Each row is a nested binding rather than a plain view, so its variable and views are reached
     * through it, for example jumbotronPollChoiceOne.setPollChoice.
     */
    @NonNull
    public final JumbotronTossPollChoiceBinding jumbotronPollChoiceFour;
    @NonNull
    public final JumbotronTossPollChoiceBinding jumbotronPollChoiceOne;
    @NonNull
    public final JumbotronTossPollChoiceBinding jumbotronPollChoiceThree;
    @NonNull
    public final JumbotronTossPollChoiceBinding jumbotronPollChoiceTwo;
    @NonNull
    public final ConstraintLayout jumbotronPollChoices;
    // variables
    @Nullable
    @Bindable
    protected ArrayList<String> mValues;

    /**
     * The local field count passed up tells the base class how many observed fields the subclass
     * tracks. The included row bindings arrive here already built.
     */
    protected JumbotronTossPollChoicesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier4, JumbotronTossPollChoiceBinding jumbotronPollChoiceFour, JumbotronTossPollChoiceBinding jumbotronPollChoiceOne
        , JumbotronTossPollChoiceBinding jumbotronPollChoiceThree, JumbotronTossPollChoiceBinding jumbotronPollChoiceTwo, ConstraintLayout jumbotronPollChoices
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier4 = barrier4;
        this.jumbotronPollChoiceFour = jumbotronPollChoiceFour;
        this.jumbotronPollChoiceOne = jumbotronPollChoiceOne;
        this.jumbotronPollChoiceThree = jumbotronPollChoiceThree;
        this.jumbotronPollChoiceTwo = jumbotronPollChoiceTwo;
        this.jumbotronPollChoices = jumbotronPollChoices;
    }

    /**
     * Implemented by the subclass. A null list is accepted, and getValues returns whatever was
     * last stored, with no copy made.
     */
    public abstract void setValues(@Nullable ArrayList<String> Values);
    @Nullable
    public ArrayList<String> getValues() {
        return mValues;
    }

    @NonNull
    public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (JumbotronTossPollChoicesBinding)ViewDataBinding.<JumbotronTossPollChoicesBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choices, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent means the root gets no parent-supplied layout params.
        return (JumbotronTossPollChoicesBinding)ViewDataBinding.<JumbotronTossPollChoicesBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choices, null, false, bindingComponent);
    }
    public static JumbotronTossPollChoicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static JumbotronTossPollChoicesBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (JumbotronTossPollChoicesBinding)bind(bindingComponent, view, R.layout.jumbotron_toss_poll_choices);
    }
}
