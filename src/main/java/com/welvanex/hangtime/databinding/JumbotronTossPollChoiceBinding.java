/*
 * Declares the views of one poll choice row: a constraint barrier, a round image, a text, a
 * progress bar and the root container, plus a bindable String choice whose setter subclasses
 * implement. Static factories inflate R.layout.jumbotron_toss_poll_choice or bind an existing view
 * to it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class JumbotronTossPollChoiceBinding extends ViewDataBinding {

    /**
     * The choice text, written by subclasses through setPollChoice and returned by getPollChoice;
     * it may be null.
     */
    @Bindable
    protected String mPollChoice;

    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrier5;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView jumbotronPollChoiceImg;

    @NonNull
    public final android.widget.TextView jumbotronPollChoiceTxt;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tossChoiceContainer;

    /**
     * Stores each view as given; subclass constructors supply them from their bindings array in
     * this order.
     */
    protected JumbotronTossPollChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Barrier barrier5
        , de.hdodenhof.circleimageview.CircleImageView jumbotronPollChoiceImg
        , android.widget.TextView jumbotronPollChoiceTxt
        , android.widget.ProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout tossChoiceContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier5 = barrier5;
        this.jumbotronPollChoiceImg = jumbotronPollChoiceImg;
        this.jumbotronPollChoiceTxt = jumbotronPollChoiceTxt;
        this.progressBar = progressBar;
        this.tossChoiceContainer = tossChoiceContainer;
    }
    /**
     * Implementations store the value in mPollChoice and arrange for the views to be rebound.
     */
    public abstract void setPollChoice(@Nullable String pollChoice);
    @Nullable
    public String getPollChoice() {
        return mPollChoice;
    }

    /**
     * Inflates the choice row into an optional parent with the default component; the cast holds
     * because inflateInternal creates the binding class tied to this layout id.
     */
    @NonNull
    public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (JumbotronTossPollChoiceBinding)ViewDataBinding.inflateInternal(inflater, com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice, root, attachToRoot, component);
    }
    /**
     * With no parent, the row is not attached and the root's layout parameters from the layout
     * file are not applied.
     */
    @NonNull
    public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (JumbotronTossPollChoiceBinding)ViewDataBinding.inflateInternal(inflater, com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from the choice row layout.
     */
    @NonNull
    public static JumbotronTossPollChoiceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id tells the library which binding class to create for the given view.
     */
    @NonNull
    @Deprecated
    public static JumbotronTossPollChoiceBinding bind(@NonNull View view, @Nullable Object component) {
        return (JumbotronTossPollChoiceBinding)bind(component, view, com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choice);
    }
}
