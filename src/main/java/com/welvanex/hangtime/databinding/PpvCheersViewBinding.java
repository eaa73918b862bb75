/*
 * Gives typed access to the seven id'd views of the ppv_cheers_view layout, six ImageViews and one
 * TextView, plus factories that inflate the layout or bind an existing tree. Overloads without a
 * component use DataBindingUtil's default component and delegate to deprecated siblings that pass
 * R.layout.ppv_cheers_view to ViewDataBinding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_cheers_view, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvCheersViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cheersButton;

  @NonNull
  public final ImageView cheersButtonBg;

  @NonNull
  public final TextView cheersLocalCount;

  @NonNull
  public final ImageView cheersView1;

  @NonNull
  public final ImageView cheersView2;

  @NonNull
  public final ImageView cheersView3;

  @NonNull
  public final ImageView cheersView4;

  /**
   * The view parameters follow alphabetical field order, so cheersButton comes first even though
   * the subclass maps it to slot 6. Swapping two ImageView arguments would still compile but put
   * views in the wrong fields.
   */
  protected PpvCheersViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cheersButton,
      ImageView cheersButtonBg,
      TextView cheersLocalCount,
      ImageView cheersView1,
      ImageView cheersView2,
      ImageView cheersView3,
      ImageView cheersView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cheersButton = cheersButton;
    this.cheersButtonBg = cheersButtonBg;
    this.cheersLocalCount = cheersLocalCount;
    this.cheersView1 = cheersView1;
    this.cheersView2 = cheersView2;
    this.cheersView3 = cheersView3;
    this.cheersView4 = cheersView4;
  }

  @NonNull
  public static PpvCheersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvCheersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // DataBindingUtil inflates the layout and creates the binding registered for its id, returned
    // here as this class.
    return ViewDataBinding.<PpvCheersViewBinding>inflateInternal(inflater, R.layout.ppv_cheers_view, root, attachToRoot, component);
  }

  @NonNull
  public static PpvCheersViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvCheersViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvCheersViewBinding>inflateInternal(inflater, R.layout.ppv_cheers_view, null, false, component);
  }

  public static PpvCheersViewBinding bind(@NonNull View view) {
    // The view should be the root of a tree built from ppv_cheers_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvCheersViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvCheersViewBinding)bind(component, view, R.layout.ppv_cheers_view);
  }
}
