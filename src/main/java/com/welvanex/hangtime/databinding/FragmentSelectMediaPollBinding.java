/*
 * Declares the typed views of fragment_select_media_poll and the PollViewModel slot the layout
 * binds to, along with the inflate and bind factories. Unlike the id-only bindings, this one
 * carries data. setViewmodel is abstract, so the concrete subclass chosen by ViewDataBinding for
 * this layout decides how the model is stored and applied. getViewmodel returns the mViewmodel
 * field.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel;

/**
 * Holds the views of fragment_select_media_poll that have an id, and the PollViewModel the layout reads.
 */
public abstract class FragmentSelectMediaPollBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView choicesList;

  @NonNull
  public final EditText pollQuestion;

  @NonNull
  public final Button postPollQuestion;

  @Bindable
  protected PollViewModel mViewmodel;

  /**
   * Stores the three views in the order given; the subclass must match this order in its casts.
   */
  protected FragmentSelectMediaPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView choicesList,
      EditText pollQuestion,
      Button postPollQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choicesList = choicesList;
    this.pollQuestion = pollQuestion;
    this.postPollQuestion = postPollQuestion;
  }

  /**
   * Implemented by the concrete binding; null is accepted.
   */
  public abstract void setViewmodel(@Nullable PollViewModel viewmodel);

  @Nullable
  public PollViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentSelectMediaPollBinding>inflateInternal(inflater, R.layout.fragment_select_media_poll, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectMediaPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is returned unattached.
    return ViewDataBinding.<FragmentSelectMediaPollBinding>inflateInternal(inflater, R.layout.fragment_select_media_poll, null, false, component);
  }

  public static FragmentSelectMediaPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectMediaPollBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding already on view, or creates one for this layout.
    return (FragmentSelectMediaPollBinding)bind(component, view, R.layout.fragment_select_media_poll);
  }
}
