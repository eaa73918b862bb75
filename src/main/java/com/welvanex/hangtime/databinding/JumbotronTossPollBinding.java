/*
 * Declares the views of a poll card: author avatar and name, question text, a toss-by text, a
 * barrier, the root container, and two included bindings for poll results and poll choices. It
 * also holds the bindable poll view model, whose setter subclasses implement so that setting it
 * leads to a rebind. Static factories inflate R.layout.jumbotron_toss_poll or bind an existing
 * view to it, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel;

public abstract class JumbotronTossPollBinding extends ViewDataBinding {

    /**
     * Current view model, returned by getPoll and written by the subclass's setPoll; it may be
     * null.
     */
    @Bindable
    protected PollJumbotronViewModel mPoll;

    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView authorAvatar;

    @NonNull
    public final android.widget.TextView authorName;

    /**
     * Included layouts are exposed as whole bindings rather than views, so callers reach their
     * views through these objects.
     */
    @NonNull
    public final com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding jumbotronPollChoices;

    @NonNull
    public final android.widget.TextView jumbotronPollQuestion;

    @NonNull
    public final com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding jumbotronPollResults;

    @NonNull
    public final android.widget.TextView jumbotronTossBy;

    /**
     * A constraint barrier is a layout helper with no content of its own to bind.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier pollsBarrier;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tossContainer;

    /**
     * Subclass constructors supply these views from their bindings array in this parameter order.
     */
    protected JumbotronTossPollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView authorAvatar
        , android.widget.TextView authorName
        , com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding jumbotronPollChoices
        , android.widget.TextView jumbotronPollQuestion
        , com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding jumbotronPollResults
        , android.widget.TextView jumbotronTossBy
        , androidx.constraintlayout.widget.Barrier pollsBarrier
        , androidx.constraintlayout.widget.ConstraintLayout tossContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.jumbotronPollChoices = jumbotronPollChoices;
        this.jumbotronPollQuestion = jumbotronPollQuestion;
        this.jumbotronPollResults = jumbotronPollResults;
        this.jumbotronTossBy = jumbotronTossBy;
        this.pollsBarrier = pollsBarrier;
        this.tossContainer = tossContainer;
    }
    /**
     * Implementations register the model for changes, store it in mPoll and request a rebind.
     */
    public abstract void setPoll(@Nullable PollJumbotronViewModel poll);
    @Nullable
    public PollJumbotronViewModel getPoll() {
        return mPoll;
    }

    /**
     * Inflates the poll layout into an optional parent using the default binding component.
     */
    @NonNull
    public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (JumbotronTossPollBinding)ViewDataBinding.inflateInternal(inflater, com.welvanex.hangtime.R.layout.jumbotron_toss_poll, root, attachToRoot, component);
    }
    /**
     * With no parent the root is neither attached nor given layout parameters from the layout
     * file.
     */
    @NonNull
    public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (JumbotronTossPollBinding)ViewDataBinding.inflateInternal(inflater, com.welvanex.hangtime.R.layout.jumbotron_toss_poll, null, false, component);
    }
    /**
     * Wraps a view tree already inflated from the poll layout.
     */
    @NonNull
    public static JumbotronTossPollBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollBinding bind(@NonNull View view, @Nullable Object component) {
        return (JumbotronTossPollBinding)bind(component, view, com.welvanex.hangtime.R.layout.jumbotron_toss_poll);
    }
}
