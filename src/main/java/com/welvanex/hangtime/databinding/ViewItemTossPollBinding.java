/*
 * Typed binding for the view_item_toss_poll layout: public fields expose its icon and question
 * views, and a bindable PollToss field holds the data to show. The static inflate and bind methods
 * build the layout or wrap an existing view and return it typed as this class. The concrete
 * subclass supplies setPollToss and performs the view updates.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

public abstract class ViewItemTossPollBinding extends ViewDataBinding {
  @NonNull
  public final ImageView pollsIcon;

  @NonNull
  public final TextView tossPollQuestion;

  /**
   * Written by the subclass's setPollToss and read back by getPollToss; null before any value is
   * set.
   */
  @Bindable
  protected PollToss mPollToss;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ViewItemTossPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView pollsIcon, TextView tossPollQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pollsIcon = pollsIcon;
    this.tossPollQuestion = tossPollQuestion;
  }

  public abstract void setPollToss(@Nullable PollToss pollToss);

  @Nullable
  public PollToss getPollToss() {
    return mPollToss;
  }

  @NonNull
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overloads accept an explicit component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemTossPollBinding>inflateInternal(inflater, R.layout.view_item_toss_poll, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemTossPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the returned root is not attached to any view
    // group.
    return ViewDataBinding.<ViewItemTossPollBinding>inflateInternal(inflater, R.layout.view_item_toss_poll, null, false, component);
  }

  public static ViewItemTossPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemTossPollBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_item_toss_poll layout, and the result is cast to this
    // type.
    return (ViewItemTossPollBinding)bind(component, view, R.layout.view_item_toss_poll);
  }
}
