/*
 * Exposes the ten views of fragment_hang as typed public fields. They are the
 * hangFragmentContainer root, frames for hangChatMessages, hangChatInput and hangJumbtronFragment,
 * collapseExtendBtn and its container, and plain views for hangDismissArea, two video placeholders
 * and videoShadow. The static inflate methods create the tree from the layout resource through
 * ViewDataBinding.inflateInternal, and bind wraps one already inflated. The generated subclass
 * supplies the views, so callers reach each one by field rather than by id lookup.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Holds the views of fragment_hang that have an id; the layout declares no variables.
 */
public abstract class FragmentHangBinding extends ViewDataBinding {
  @NonNull
  public final ImageView collapseExtendBtn;

  @NonNull
  public final FrameLayout collapseExtendContainer;

  @NonNull
  public final FrameLayout hangChatInput;

  @NonNull
  public final FrameLayout hangChatMessages;

  @NonNull
  public final View hangDismissArea;

  /**
   * Unlike the other fields this is the layout's root itself, the same view getRoot returns after
   * an inflate.
   */
  @NonNull
  public final ConstraintLayout hangFragmentContainer;

  @NonNull
  public final FrameLayout hangJumbtronFragment;

  @NonNull
  public final View hangVideoPlaceholder;

  @NonNull
  public final View hangVideoPlaceholder2;

  @NonNull
  public final View videoShadow;

  /**
   * The subclass passes 0 for _localFieldCount since no field is observed.
   */
  protected FragmentHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView collapseExtendBtn,
      FrameLayout collapseExtendContainer,
      FrameLayout hangChatInput,
      FrameLayout hangChatMessages,
      View hangDismissArea,
      ConstraintLayout hangFragmentContainer,
      FrameLayout hangJumbtronFragment,
      View hangVideoPlaceholder,
      View hangVideoPlaceholder2,
      View videoShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseExtendBtn = collapseExtendBtn;
    this.collapseExtendContainer = collapseExtendContainer;
    this.hangChatInput = hangChatInput;
    this.hangChatMessages = hangChatMessages;
    this.hangDismissArea = hangDismissArea;
    this.hangFragmentContainer = hangFragmentContainer;
    this.hangJumbtronFragment = hangJumbtronFragment;
    this.hangVideoPlaceholder = hangVideoPlaceholder;
    this.hangVideoPlaceholder2 = hangVideoPlaceholder2;
    this.videoShadow = videoShadow;
  }

  /**
   * Uses the component set through DataBindingUtil, which may be null; with attachToRoot true the
   * inflated layout is added to root.
   */
  @NonNull
  public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHangBinding>inflateInternal(inflater, R.layout.fragment_hang, root, attachToRoot, component);
  }

  /**
   * With no parent the root is returned detached and its XML layout parameters are not resolved;
   * the caller must attach it.
   */
  @NonNull
  public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHangBinding>inflateInternal(inflater, R.layout.fragment_hang, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_hang instead of inflating again.
   */
  public static FragmentHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHangBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHangBinding)bind(component, view, R.layout.fragment_hang);
  }
}
