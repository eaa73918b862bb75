/*
 * Declares the binding type for the jumbotron_toss_poll_results layout. It exposes a guideline,
 * the root ConstraintLayout and four nested JumbotronTossPollChoiceResultBinding instances, one
 * per result slot. A bindable PollToss is kept in mPoll. Factories inflate the layout or bind to
 * an existing root. JumbotronTossPollResultsBindingImpl supplies setPoll and decides from the poll
 * which slots are visible.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public abstract class JumbotronTossPollResultsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  /**
   * Each of these four fields is a nested binding for an included
   * jumbotron_toss_poll_choice_result, not a plain view. Its root view is reached with getRoot().
   */
  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultFour;

  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultOne;

  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultThree;

  @NonNull
  public final JumbotronTossPollChoiceResultBinding jumbotronPollResultTwo;

  @NonNull
  public final ConstraintLayout jumbotronPollResults;

  /**
   * This is null until setPoll runs, and the subclass reads it when binding.
   */
  @Bindable
  protected PollToss mPoll;

  /**
   * The constructor takes the nested bindings in the order four, one, three, two, which the
   * subclass must match when casting its bindings array.
   */
  protected JumbotronTossPollResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline,
      JumbotronTossPollChoiceResultBinding jumbotronPollResultFour,
      JumbotronTossPollChoiceResultBinding jumbotronPollResultOne,
      JumbotronTossPollChoiceResultBinding jumbotronPollResultThree,
      JumbotronTossPollChoiceResultBinding jumbotronPollResultTwo,
      ConstraintLayout jumbotronPollResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.jumbotronPollResultFour = jumbotronPollResultFour;
    this.jumbotronPollResultOne = jumbotronPollResultOne;
    this.jumbotronPollResultThree = jumbotronPollResultThree;
    this.jumbotronPollResultTwo = jumbotronPollResultTwo;
    this.jumbotronPollResults = jumbotronPollResults;
  }

  /**
   * The implementation stores the poll and schedules a rebind that recomputes which result slots
   * are shown.
   */
  public abstract void setPoll(@Nullable com.welvanex.hangtime.plugins.polls.toss.PollToss poll);

  @Nullable
  public com.welvanex.hangtime.plugins.polls.toss.PollToss getPoll() {
    return mPoll;
  }

  @NonNull
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given parent; attachToRoot decides whether the new root is added to that
    // parent.
    return ViewDataBinding.<JumbotronTossPollResultsBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_results, root, attachToRoot, component);
  }

  @NonNull
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JumbotronTossPollResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JumbotronTossPollResultsBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_results, null, false, component);
  }

  public static JumbotronTossPollResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JumbotronTossPollResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of a jumbotron_toss_poll_results layout.
    return (JumbotronTossPollResultsBinding)bind(component, view, R.layout.jumbotron_toss_poll_results);
  }
}
