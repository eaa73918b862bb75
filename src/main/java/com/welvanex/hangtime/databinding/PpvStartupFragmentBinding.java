/*
 * Holds the three views with ids in ppv_startup_fragment (an error TextView, a ProgressBar and the
 * SwipeRefreshLayout container) and provides static ways to inflate or bind that layout. Every
 * inflate path ends in ViewDataBinding.inflateInternal with R.layout.ppv_startup_fragment.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * resolves the views and passes them to the protected constructor in field-name order, which
 * differs from their slot order.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_startup_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvStartupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progress;

  /**
   * This is the layout's root view (slot 0 in the concrete subclass), not a child of it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshContainer;

  /**
   * Parameters follow alphabetical field order, not layout order: errorMessage, progress and
   * swipeRefreshContainer receive slots 2, 1 and 0.
   */
  protected PpvStartupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage,
      ProgressBar progress,
      SwipeRefreshLayout swipeRefreshContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.progress = progress;
    this.swipeRefreshContainer = swipeRefreshContainer;
  }

  @NonNull
  public static PpvStartupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvStartupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for the newly inflated tree; that tree is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<PpvStartupFragmentBinding>inflateInternal(inflater, R.layout.ppv_startup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvStartupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvStartupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<PpvStartupFragmentBinding>inflateInternal(inflater, R.layout.ppv_startup_fragment, null, false, component);
  }

  public static PpvStartupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvStartupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree already inflated from ppv_startup_fragment; the cast depends on that.
    return (PpvStartupFragmentBinding)bind(component, view, R.layout.ppv_startup_fragment);
  }
}
