/*
 * Typed handle on the fragment_now_playing layout, exposing its error text, progress bar and list
 * as public final fields set once by the constructor. The static inflate overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one, and those
 * inflate through ViewDataBinding.inflateInternal. bind wraps a view already inflated from the
 * same layout.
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

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;

public abstract class FragmentNowPlayingBinding extends ViewDataBinding {
  @NonNull
  public final TextView nowPlayingErrorMessage;

  @NonNull
  public final ProgressBar nowPlayingProgressBar;

  @NonNull
  public final NestedScrollingParentRecyclerView nowPlayingRecyclerView;

  /**
   * Arguments arrive in the order the subclass casts them from its bindings array, and each is
   * stored unchanged.
   */
  protected FragmentNowPlayingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nowPlayingErrorMessage, ProgressBar nowPlayingProgressBar,
      NestedScrollingParentRecyclerView nowPlayingRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nowPlayingErrorMessage = nowPlayingErrorMessage;
    this.nowPlayingProgressBar = nowPlayingProgressBar;
    this.nowPlayingRecyclerView = nowPlayingRecyclerView;
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root is used only for
    // layout params.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the same layout with no parent and no attachment, for callers that add the root
    // view themselves.
    return ViewDataBinding.<FragmentNowPlayingBinding>inflateInternal(inflater, R.layout.fragment_now_playing, null, false, component);
  }

  public static FragmentNowPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNowPlayingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type, so view must belong to a fragment_now_playing
    // tree.
    return (FragmentNowPlayingBinding)bind(component, view, R.layout.fragment_now_playing);
  }
}
