/*
 * Holds typed, final references to eleven views of fragment_hang_settings and offers the static
 * inflate and bind factories that create them. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads reach
 * ViewDataBinding.bind. In both cases the concrete subclass registered for the layout locates the
 * views and calls the protected constructor. The root view has no field here; callers reach it
 * through getRoot.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_hang_settings that have an id; the layout declares no variables.
 */
public abstract class FragmentHangSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backCloseButtonHs;

  @NonNull
  public final Button hangDeleteButton;

  @NonNull
  public final EditText hangDesc;

  @NonNull
  public final ImageView hangEditNameButton;

  @NonNull
  public final RecyclerView hangMemberFriendContainer;

  @NonNull
  public final EditText hangName;

  @NonNull
  public final RecyclerView hangRoomStyleContainer;

  @NonNull
  public final TextView hangSettingErrorMessage;

  @NonNull
  public final ProgressBar hangSettingProgressBar;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of each view it
   * references.
   */
  @NonNull
  public final Group nonErrorGroup;

  @NonNull
  public final LinearLayout nonErrorGroupContent;

  /**
   * The eleven view arguments are stored in the order given, and the subclass must pass them in
   * this same order. hangDesc and hangName are both EditText, and the two RecyclerViews also share
   * a type, so a swapped pair would still compile but bind the wrong view.
   */
  protected FragmentHangSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backCloseButtonHs,
      Button hangDeleteButton,
      EditText hangDesc,
      ImageView hangEditNameButton,
      RecyclerView hangMemberFriendContainer,
      EditText hangName,
      RecyclerView hangRoomStyleContainer,
      TextView hangSettingErrorMessage,
      ProgressBar hangSettingProgressBar,
      Group nonErrorGroup,
      LinearLayout nonErrorGroupContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backCloseButtonHs = backCloseButtonHs;
    this.hangDeleteButton = hangDeleteButton;
    this.hangDesc = hangDesc;
    this.hangEditNameButton = hangEditNameButton;
    this.hangMemberFriendContainer = hangMemberFriendContainer;
    this.hangName = hangName;
    this.hangRoomStyleContainer = hangRoomStyleContainer;
    this.hangSettingErrorMessage = hangSettingErrorMessage;
    this.hangSettingProgressBar = hangSettingProgressBar;
    this.nonErrorGroup = nonErrorGroup;
    this.nonErrorGroupContent = nonErrorGroupContent;
  }

  @NonNull
  public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: when attachToRoot is true, the
    // view is added to root.
    return ViewDataBinding.<FragmentHangSettingsBinding>inflateInternal(inflater, R.layout.fragment_hang_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is unattached and no layout params from a parent are
    // applied.
    return ViewDataBinding.<FragmentHangSettingsBinding>inflateInternal(inflater, R.layout.fragment_hang_settings, null, false, component);
  }

  public static FragmentHangSettingsBinding bind(@NonNull View view) {
    // Returns the binding already set on view, or creates one for this layout id using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHangSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHangSettingsBinding)bind(component, view, R.layout.fragment_hang_settings);
  }
}
