/*
 * Declares the typed view binding for the TV guide program list item. It exposes the views of the
 * list_item_tv_guide_program layout as final fields and holds the TVProgramViewModel that drives
 * them. Static factories inflate or bind that layout. The concrete subclass implements
 * setViewModel and the view updates.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel;

/**
 * Callers work only with this abstract type; filling views from the model happens in the subclass.
 */
public abstract class ListItemTvGuideProgramBinding extends ViewDataBinding {
  @NonNull
  public final TextView presentsCount;

  @NonNull
  public final ImageView presentsIcon;

  @NonNull
  public final Guideline programCompletePctGuide;

  @NonNull
  public final View programCompletionBar;

  @NonNull
  public final ConstraintLayout programContainer;

  @NonNull
  public final ImageView programInfo;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programQueueLabel;

  @NonNull
  public final View programSeparator;

  @NonNull
  public final TextView programStartEnd;

  /**
   * Assigned by the subclass's setViewModel; getViewModel returns it as is, so it may be null
   * until a model is set.
   */
  @Bindable
  protected TVProgramViewModel mViewModel;

  /**
   * Views arrive already located by the subclass; _localFieldCount tells ViewDataBinding how many
   * observable objects the subclass tracks.
   */
  protected ListItemTvGuideProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView presentsCount, ImageView presentsIcon,
      Guideline programCompletePctGuide, View programCompletionBar, ConstraintLayout programContainer,
      ImageView programInfo, TextView programName, TextView programQueueLabel, View programSeparator,
      TextView programStartEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.presentsCount = presentsCount;
    this.presentsIcon = presentsIcon;
    this.programCompletePctGuide = programCompletePctGuide;
    this.programCompletionBar = programCompletionBar;
    this.programContainer = programContainer;
    this.programInfo = programInfo;
    this.programName = programName;
    this.programQueueLabel = programQueueLabel;
    this.programSeparator = programSeparator;
    this.programStartEnd = programStartEnd;
  }

  public abstract void setViewModel(@Nullable TVProgramViewModel viewModel);

  @Nullable
  public TVProgramViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload, which inflates
   * list_item_tv_guide_program.
   */
  @NonNull
  public static ListItemTvGuideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTvGuideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTvGuideProgramBinding>inflateInternal(inflater, R.layout.list_item_tv_guide_program, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and does not attach, so the caller must add the returned root to a
   * hierarchy.
   */
  @NonNull
  public static ListItemTvGuideProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTvGuideProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemTvGuideProgramBinding>inflateInternal(inflater, R.layout.list_item_tv_guide_program, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_tv_guide_program; the cast in the two-argument
   * form relies on that layout.
   */
  public static ListItemTvGuideProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTvGuideProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemTvGuideProgramBinding)bind(component, view, R.layout.list_item_tv_guide_program);
  }
}
