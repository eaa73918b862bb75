/*
 * Gives typed access to the fan reaction layout: a ticker container as root, an incoming-reactions
 * label, a row container, and seven numbered sets of frame, video and text views. Static inflate
 * methods create the tree from ppv_fan_react_fragment, and bind attaches to a tree already
 * created. Both route through ViewDataBinding with DataBindingUtil's default component unless the
 * caller gives one. A subclass resolves the views and passes them to the protected constructor,
 * which only stores them.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_fan_react_fragment, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvFanReactFragmentBinding extends ViewDataBinding {
  /**
   * Unlike the other fields, this one holds the layout root, so callers can reach the root through
   * it as well as through getRoot().
   */
  @NonNull
  public final ConstraintLayout fanreacttickerCl;

  /**
   * The numbered fields line up by suffix: fl1, tv1 and vvEachFanReact1 make the first set, and so
   * on through 7.
   */
  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final FrameLayout fl4;

  @NonNull
  public final FrameLayout fl5;

  @NonNull
  public final FrameLayout fl6;

  @NonNull
  public final FrameLayout fl7;

  @NonNull
  public final TextView incomingReactLbl;

  @NonNull
  public final LinearLayout llContainerOfVv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  /**
   * These are plain VideoView handles. The binding only holds them, so starting, stopping and
   * releasing playback is left to the code using this binding.
   */
  @NonNull
  public final VideoView vvEachFanReact1;

  @NonNull
  public final VideoView vvEachFanReact2;

  @NonNull
  public final VideoView vvEachFanReact3;

  @NonNull
  public final VideoView vvEachFanReact4;

  @NonNull
  public final VideoView vvEachFanReact5;

  @NonNull
  public final VideoView vvEachFanReact6;

  @NonNull
  public final VideoView vvEachFanReact7;

  /**
   * Takes twenty-four views in field name order: root, frames 1 to 7, label, row container, text
   * views 1 to 7, then video views 1 to 7. The subclass must pass them in exactly this order.
   */
  protected PpvFanReactFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fanreacttickerCl,
      FrameLayout fl1,
      FrameLayout fl2,
      FrameLayout fl3,
      FrameLayout fl4,
      FrameLayout fl5,
      FrameLayout fl6,
      FrameLayout fl7,
      TextView incomingReactLbl,
      LinearLayout llContainerOfVv,
      TextView tv1,
      TextView tv2,
      TextView tv3,
      TextView tv4,
      TextView tv5,
      TextView tv6,
      TextView tv7,
      VideoView vvEachFanReact1,
      VideoView vvEachFanReact2,
      VideoView vvEachFanReact3,
      VideoView vvEachFanReact4,
      VideoView vvEachFanReact5,
      VideoView vvEachFanReact6,
      VideoView vvEachFanReact7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanreacttickerCl = fanreacttickerCl;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.fl4 = fl4;
    this.fl5 = fl5;
    this.fl6 = fl6;
    this.fl7 = fl7;
    this.incomingReactLbl = incomingReactLbl;
    this.llContainerOfVv = llContainerOfVv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.vvEachFanReact1 = vvEachFanReact1;
    this.vvEachFanReact2 = vvEachFanReact2;
    this.vvEachFanReact3 = vvEachFanReact3;
    this.vvEachFanReact4 = vvEachFanReact4;
    this.vvEachFanReact5 = vvEachFanReact5;
    this.vvEachFanReact6 = vvEachFanReact6;
    this.vvEachFanReact7 = vvEachFanReact7;
  }

  @NonNull
  public static PpvFanReactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvFanReactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvFanReactFragmentBinding>inflateInternal(inflater, R.layout.ppv_fan_react_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PpvFanReactFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvFanReactFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container until the caller adds it
    // to one.
    return ViewDataBinding.<PpvFanReactFragmentBinding>inflateInternal(inflater, R.layout.ppv_fan_react_fragment, null, false, component);
  }

  public static PpvFanReactFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvFanReactFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Recovers the binding for a view inflated from ppv_fan_react_fragment and casts the shared
    // result to this type.
    return (PpvFanReactFragmentBinding)bind(component, view, R.layout.ppv_fan_react_fragment);
  }
}
