/*
 * Gives typed access to the single id-bearing view of fragment_jumbotron and provides the static
 * inflate and bind factories for that layout. Every factory passes the layout id to
 * ViewDataBinding, which creates the registered concrete binding. That binding calls the protected
 * constructor with the FrameLayout it found.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_jumbotron that have an id; the layout declares no variables.
 */
public abstract class FragmentJumbotronBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout jumbotronContainer;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observed fields
   * by it.
   */
  protected FragmentJumbotronBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout jumbotronContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jumbotronContainer = jumbotronContainer;
  }

  @NonNull
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root, as LayoutInflater.inflate does.
    return ViewDataBinding.<FragmentJumbotronBinding>inflateInternal(inflater, R.layout.fragment_jumbotron, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentJumbotronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached anywhere.
    return ViewDataBinding.<FragmentJumbotronBinding>inflateInternal(inflater, R.layout.fragment_jumbotron, null, false, component);
  }

  public static FragmentJumbotronBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentJumbotronBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already on view, or creates one for fragment_jumbotron.
    return (FragmentJumbotronBinding)bind(component, view, R.layout.fragment_jumbotron);
  }
}
