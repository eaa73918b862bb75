/*
 * Binding type for concert_jumbotron_list_item, which exposes no view fields and no variables,
 * only static inflate and bind factories. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones, which pass the layout
 * id to ViewDataBinding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of concert_jumbotron_list_item that have an id; the layout declares no variables.
 */
public abstract class ConcertJumbotronListItemBinding extends ViewDataBinding {
  /**
   * Only forwards to the base constructor, since there are no views to store.
   */
  protected ConcertJumbotronListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * root shapes the layout parameters; attachToRoot decides whether the tree is added to it.
   */
  @NonNull
  public static ConcertJumbotronListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertJumbotronListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcertJumbotronListItemBinding>inflateInternal(inflater, R.layout.concert_jumbotron_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConcertJumbotronListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertJumbotronListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving placement to the caller.
    return ViewDataBinding.<ConcertJumbotronListItemBinding>inflateInternal(inflater, R.layout.concert_jumbotron_list_item, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout and casts the result.
   */
  public static ConcertJumbotronListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcertJumbotronListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcertJumbotronListItemBinding)bind(component, view, R.layout.concert_jumbotron_list_item);
  }
}
