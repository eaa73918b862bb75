/*
 * Declares the schedule-row binding: public references to the row's views, a bindable view-model
 * slot, and static factories that inflate list_item_guide_schedule_program or attach to views
 * already inflated from it. The constructor only stores the view references a subclass hands in,
 * and setViewModel is left abstract for that subclass to register the model and rebind. New rows
 * come from inflate and existing views from bind.
 */
package com.welvanex.hangtime.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ListItemGuideScheduleProgramBinding extends androidx.databinding.ViewDataBinding {
  // views

  @NonNull public final android.widget.ImageView programBottomBarBackground;

  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout programContainer;

  @NonNull public final android.widget.TextView programDetails;

  @NonNull public final android.widget.ImageView programImage;

  @NonNull public final android.widget.ImageView programInfo;

  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout programInfoContainer;

  @NonNull public final android.widget.TextView programName;

  @NonNull public final android.widget.TextView programShortDesc;

  @NonNull public final android.widget.TextView programStart;



  // variables
  @Bindable protected com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel mViewModel;

  // methods
  public abstract void setViewModel(@Nullable com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel ViewModel);

  /**
   * Returns the view model last passed to setViewModel, or null if none has been set.
   */
  @Nullable
  public com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The view parameters arrive in a fixed order that ListItemGuideScheduleProgramBindingImpl
   * matches when it casts its mapped array. localFieldCount sizes the superclass's table of
   * observed objects.
   */
  protected ListItemGuideScheduleProgramBinding(@Nullable java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
    , @NonNull android.widget.ImageView programBottomBarBackground
    , @NonNull androidx.constraintlayout.widget.ConstraintLayout programContainer
    , @NonNull android.widget.TextView programDetails
    , @NonNull android.widget.ImageView programImage
    , @NonNull android.widget.ImageView programInfo
    , @NonNull androidx.constraintlayout.widget.ConstraintLayout programInfoContainer
    , @NonNull android.widget.TextView programName
    , @NonNull android.widget.TextView programShortDesc
    , @NonNull android.widget.TextView programStart
  ) {
    super(bindingComponent, root, localFieldCount);
    this.programBottomBarBackground = programBottomBarBackground;
    this.programContainer = programContainer;
    this.programDetails = programDetails;
    this.programImage = programImage;
    this.programInfo = programInfo;
    this.programInfoContainer = programInfoContainer;
    this.programName = programName;
    this.programShortDesc = programShortDesc;
    this.programStart = programStart;
  }

  /**
   * Uses the default binding component. With attachToRoot true the row is added to root; otherwise
   * root only supplies layout parameters, and it may be null.
   */
  @NonNull
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Variant taking an explicit, possibly null, binding component.
   */
  @NonNull
  @Deprecated
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
    return androidx.databinding.ViewDataBinding.<ListItemGuideScheduleProgramBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.list_item_guide_schedule_program, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent, so the row is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListItemGuideScheduleProgramBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
    return androidx.databinding.ViewDataBinding.<ListItemGuideScheduleProgramBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.list_item_guide_schedule_program, null, false, component);
  }
  /**
   * For a view already inflated from list_item_guide_schedule_program; the result is cast to this
   * type.
   */
  @NonNull
  public static ListItemGuideScheduleProgramBinding bind(@NonNull android.view.View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ListItemGuideScheduleProgramBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
    return (ListItemGuideScheduleProgramBinding)bind(component, view, com.welvanex.hangtime.R.layout.list_item_guide_schedule_program);
  }
}
