/*
 * Declares the typed view binding for the schedule program list item. It exposes the views of the
 * list_item_schedule_program layout as final fields and holds the
 * ScheduleFragment.ProgramViewModel that feeds them. Its static inflate and bind factories all
 * resolve to that layout. The concrete subclass implements setViewModel and does the actual view
 * updates.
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
import com.welvanex.hangtime.fragment.selectvideo.ScheduleFragment;

/**
 * Abstract, so callers see only typed views and the model accessor; copying model values into
 * views is left to the subclass.
 */
public abstract class ListItemScheduleProgramBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideMarginLeft;

  @NonNull
  public final Guideline guideMarginRight;

  @NonNull
  public final ImageView programBottomBarBackground;

  @NonNull
  public final TextView programDate;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final ConstraintLayout programInfoContainer;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView programPoints;

  @NonNull
  public final TextView programTime;

  @Bindable
  protected ScheduleFragment.ProgramViewModel mViewModel;

  /**
   * The subclass passes the views it located in the inflated layout, plus the number of observable
   * objects it tracks, which goes straight to ViewDataBinding.
   */
  protected ListItemScheduleProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideMarginLeft, Guideline guideMarginRight, ImageView programBottomBarBackground,
      TextView programDate, ImageView programImage, ConstraintLayout programInfoContainer,
      TextView programName, TextView programPoints, TextView programTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideMarginLeft = guideMarginLeft;
    this.guideMarginRight = guideMarginRight;
    this.programBottomBarBackground = programBottomBarBackground;
    this.programDate = programDate;
    this.programImage = programImage;
    this.programInfoContainer = programInfoContainer;
    this.programName = programName;
    this.programPoints = programPoints;
    this.programTime = programTime;
  }

  public abstract void setViewModel(@Nullable ScheduleFragment.ProgramViewModel viewModel);

  @Nullable
  public ScheduleFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component and delegates to the four-argument overload.
   */
  @NonNull
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemScheduleProgramBinding>inflateInternal(inflater, R.layout.list_item_schedule_program, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static ListItemScheduleProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemScheduleProgramBinding>inflateInternal(inflater, R.layout.list_item_schedule_program, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_schedule_program instead of inflating a new one;
   * the cast in the component overload relies on that layout.
   */
  public static ListItemScheduleProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemScheduleProgramBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemScheduleProgramBinding)bind(component, view, R.layout.list_item_schedule_program);
  }
}
