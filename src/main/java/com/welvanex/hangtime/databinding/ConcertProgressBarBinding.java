/*
 * Exposes the progress_bar ProgressBar of the concert_progress_bar layout as a typed field and
 * offers inflate and bind factories for it. Each factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.concert_progress_bar. The non-deprecated overloads fill in
 * DataBindingUtil's default component, and the layout has no variables.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of concert_progress_bar that have an id; the layout declares no variables.
 */
public abstract class ConcertProgressBarBinding extends ViewDataBinding {
  /**
   * Set once, from the view the implementation maps to id progress_bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  protected ConcertProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static ConcertProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on; with attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcertProgressBarBinding>inflateInternal(inflater, R.layout.concert_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ConcertProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ConcertProgressBarBinding>inflateInternal(inflater, R.layout.concert_progress_bar, null, false, component);
  }

  public static ConcertProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcertProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses or creates the binding for an inflated view of this layout and casts it to this type.
    return (ConcertProgressBarBinding)bind(component, view, R.layout.concert_progress_bar);
  }
}
