/*
 * Abstract binding for a now-playing program row with eleven views: a Barrier, two
 * ConstraintLayouts, four ImageViews and four TextViews, plus a nullable program view model. The
 * constructor stores each view once in a final field, and a subclass decides which mapped view
 * feeds which argument. setViewModel is left to subclasses, and getViewModel returns whatever they
 * stored. All inflate and bind overloads end in R.layout.list_item_guide_now_playing_program. The
 * short forms add DataBindingUtil.getDefaultComponent() and forward to the deprecated forms that
 * take a component.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;

public abstract class ListItemGuideNowPlayingProgramBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Barrier draws nothing itself; it only gives other views an edge to
   * constrain against, taken from the views it references.
   */
  @NonNull
  public final Barrier programActionButtons;

  @NonNull
  public final ImageView programBottomBarBackground;

  @NonNull
  public final ConstraintLayout programContainer;

  @NonNull
  public final TextView programDetails;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final ImageView programInfo;

  @NonNull
  public final ConstraintLayout programInfoContainer;

  @NonNull
  public final TextView programName;

  @NonNull
  public final ImageView programPlay;

  @NonNull
  public final TextView programShortDesc;

  @NonNull
  public final TextView programStart;

  /**
   * Stays null until a subclass setter assigns it.
   */
  @Bindable
  protected GuideFragment.ProgramViewModel mViewModel;

  /**
   * The arguments are positional, and several share a type (four ImageViews, four TextViews, two
   * ConstraintLayouts), so a swapped pair would still compile but would bind the wrong views.
   */
  protected ListItemGuideNowPlayingProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier programActionButtons, ImageView programBottomBarBackground,
      ConstraintLayout programContainer, TextView programDetails, ImageView programImage,
      ImageView programInfo, ConstraintLayout programInfoContainer, TextView programName,
      ImageView programPlay, TextView programShortDesc, TextView programStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.programActionButtons = programActionButtons;
    this.programBottomBarBackground = programBottomBarBackground;
    this.programContainer = programContainer;
    this.programDetails = programDetails;
    this.programImage = programImage;
    this.programInfo = programInfo;
    this.programInfoContainer = programInfoContainer;
    this.programName = programName;
    this.programPlay = programPlay;
    this.programShortDesc = programShortDesc;
    this.programStart = programStart;
  }

  /**
   * Implementations are expected to store the model in mViewModel, since getViewModel reads only
   * that field.
   */
  public abstract void setViewModel(@Nullable GuideFragment.ProgramViewModel viewModel);

  @Nullable
  public GuideFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the row and, when attachToRoot is true, also becomes its
    // parent.
    return ViewDataBinding.<ListItemGuideNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_guide_now_playing_program, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGuideNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached row for the caller to add to a
    // container.
    return ViewDataBinding.<ListItemGuideNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_guide_now_playing_program, null, false, component);
  }

  @NonNull
  public static ListItemGuideNowPlayingProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemGuideNowPlayingProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated; the cast expects that view to come from this layout.
    return (ListItemGuideNowPlayingProgramBinding)bind(component, view, R.layout.list_item_guide_now_playing_program);
  }
}
