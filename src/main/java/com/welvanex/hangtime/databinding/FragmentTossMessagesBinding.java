/*
 * Declares the fields of fragment_toss_messages and the static factories that inflate or bind it.
 * The layout differs by configuration, so the fields for views that only one variant contains are
 * @Nullable, and callers must null-check them; the rest are @NonNull. offlineLayout is itself a
 * binding of an included layout, so its views are reached through that nested object rather than
 * directly.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.RecyclerViewUnscrollable;

/**
 * Views of fragment_toss_messages in both configurations. mainRoot and tossSkipButton exist only
 * in the portrait layout, invitefriendsShareappBtn only in the landscape one; the others in both.
 */
public abstract class FragmentTossMessagesBinding extends ViewDataBinding {
  /**
   * Check for null before use: whether this button exists depends on which configuration's layout
   * was inflated.
   */
  @Nullable
  public final Button invitefriendsShareappBtn;

  @Nullable
  public final CoordinatorLayout mainRoot;

  /**
   * This is a nested binding rather than a View; reach the offline views through its own fields.
   */
  @NonNull
  public final LayoutOfflineBinding offlineLayout;

  @NonNull
  public final RelativeLayout tossEmpty;

  @NonNull
  public final TextView tossEmptyMessage;

  @NonNull
  public final ProgressBar tossProgressBar;

  @NonNull
  public final RecyclerViewUnscrollable tossRecyclerView;

  @Nullable
  public final FrameLayout tossSkipButton;

  protected FragmentTossMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button invitefriendsShareappBtn,
      CoordinatorLayout mainRoot,
      LayoutOfflineBinding offlineLayout,
      RelativeLayout tossEmpty,
      TextView tossEmptyMessage,
      ProgressBar tossProgressBar,
      RecyclerViewUnscrollable tossRecyclerView,
      FrameLayout tossSkipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitefriendsShareappBtn = invitefriendsShareappBtn;
    this.mainRoot = mainRoot;
    this.offlineLayout = offlineLayout;
    this.tossEmpty = tossEmpty;
    this.tossEmptyMessage = tossEmptyMessage;
    this.tossProgressBar = tossProgressBar;
    this.tossRecyclerView = tossRecyclerView;
    this.tossSkipButton = tossSkipButton;
  }

  @NonNull
  public static FragmentTossMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTossMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The configuration in effect at inflation time picks which variant of the resource is used,
    // and so which nullable fields are set.
    return ViewDataBinding.<FragmentTossMessagesBinding>inflateInternal(inflater, R.layout.fragment_toss_messages, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTossMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTossMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTossMessagesBinding>inflateInternal(inflater, R.layout.fragment_toss_messages, null, false, component);
  }

  public static FragmentTossMessagesBinding bind(@NonNull View view) {
    // The view must come from this layout; the nullable fields of the returned binding reflect the
    // variant the view was inflated from.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTossMessagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTossMessagesBinding)bind(component, view, R.layout.fragment_toss_messages);
  }
}
