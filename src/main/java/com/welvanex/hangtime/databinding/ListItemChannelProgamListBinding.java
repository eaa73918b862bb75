/*
 * Abstract binding for the channel program-list row, exposing the channel-name TextView, the
 * program RecyclerView and a nullable view model. Every inflate and bind factory ends in
 * ViewDataBinding with R.layout.list_item_channel_progam_list. The short overloads only add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that take a component.
 * Subclasses implement setViewModel, which is the only code that stores mViewModel for
 * getViewModel to return.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;

public abstract class ListItemChannelProgamListBinding extends ViewDataBinding {
  @NonNull
  public final TextView channelName;

  @NonNull
  public final RecyclerView programlistContainer;

  /**
   * Stays null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected GuideFragment.ProgramListViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects it tracks; the
   * implementation passes 1, for the view model.
   */
  protected ListItemChannelProgamListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView channelName, RecyclerView programlistContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelName = channelName;
    this.programlistContainer = programlistContainer;
  }

  /**
   * Implementations both store the model and register it for change tracking, so callers should
   * use this setter rather than writing mViewModel.
   */
  public abstract void setViewModel(@Nullable GuideFragment.ProgramListViewModel viewModel);

  @Nullable
  public GuideFragment.ProgramListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the row and, when attachToRoot is true, also becomes its
    // parent.
    return ViewDataBinding.<ListItemChannelProgamListBinding>inflateInternal(inflater, R.layout.list_item_channel_progam_list, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelProgamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row that the caller must add to a
    // container itself.
    return ViewDataBinding.<ListItemChannelProgamListBinding>inflateInternal(inflater, R.layout.list_item_channel_progam_list, null, false, component);
  }

  @NonNull
  public static ListItemChannelProgamListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChannelProgamListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast expects that view to come from this layout.
    return (ListItemChannelProgamListBinding)bind(component, view, R.layout.list_item_channel_progam_list);
  }
}
