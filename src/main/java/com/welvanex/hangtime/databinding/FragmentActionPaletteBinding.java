/*
 * Exposes the two RecyclerViews of fragment_action_palette and the ActionPaletteViewModel the
 * layout declares. The model sits in the @Bindable mViewModel field, which the implementation's
 * setViewModel writes and getViewModel returns. All inflate and bind factories resolve to
 * R.layout.fragment_action_palette. The non-deprecated overloads fill in DataBindingUtil's default
 * component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel;

/**
 * Holds the views of fragment_action_palette that have an id, and the ActionPaletteViewModel the layout reads.
 */
public abstract class FragmentActionPaletteBinding extends ViewDataBinding {
  /**
   * Both lists are assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView actionsNewRecyclerView;

  @NonNull
  public final RecyclerView actionsReplyRecyclerView;

  /**
   * Null until setViewModel is called; protected so the implementation can assign it.
   */
  @Bindable
  protected ActionPaletteViewModel mViewModel;

  /**
   * The local field count tells the superclass how many observables the implementation may
   * register.
   */
  protected FragmentActionPaletteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actionsNewRecyclerView,
      RecyclerView actionsReplyRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsNewRecyclerView = actionsNewRecyclerView;
    this.actionsReplyRecyclerView = actionsReplyRecyclerView;
  }

  /**
   * Implementations accept null as a model.
   */
  public abstract void setViewModel(@Nullable ActionPaletteViewModel viewModel);

  @Nullable
  public ActionPaletteViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, with attachToRoot true, becomes the parent of the inflated
    // view.
    return ViewDataBinding.<FragmentActionPaletteBinding>inflateInternal(inflater, R.layout.fragment_action_palette, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActionPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<FragmentActionPaletteBinding>inflateInternal(inflater, R.layout.fragment_action_palette, null, false, component);
  }

  public static FragmentActionPaletteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActionPaletteBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view and casts it to this type.
    return (FragmentActionPaletteBinding)bind(component, view, R.layout.fragment_action_palette);
  }
}
