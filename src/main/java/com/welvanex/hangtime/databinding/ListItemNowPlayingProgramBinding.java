/*
 * Gives typed access to the views of the list_item_now_playing_program row layout and holds the
 * NowPlayingFragment.ProgramViewModel that the row shows. The static inflate methods build the row
 * from the layout resource, and the bind methods wrap a view hierarchy that already exists. A
 * concrete subclass fills the view fields through the protected constructor and implements
 * setViewModel.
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
import com.welvanex.hangtime.fragment.selectvideo.NowPlayingFragment;

public abstract class ListItemNowPlayingProgramBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideMarginLeft;

  @NonNull
  public final Guideline guideMarginRight;

  @NonNull
  public final ImageView programBottomBarBackground;

  @NonNull
  public final TextView programChannel;

  @NonNull
  public final TextView programDetails;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final ConstraintLayout programInfoContainer;

  /**
   * Observable property that setViewModel implementations assign; getViewModel returns it and
   * gives null until a model has been set.
   */
  @Bindable
  protected NowPlayingFragment.ProgramViewModel mViewModel;

  /**
   * Receives views that the subclass has already looked up; _localFieldCount is the number of
   * observable objects the binding tracks.
   */
  protected ListItemNowPlayingProgramBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideMarginLeft, Guideline guideMarginRight,
      ImageView programBottomBarBackground, TextView programChannel, TextView programDetails,
      ImageView programImage, ConstraintLayout programInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideMarginLeft = guideMarginLeft;
    this.guideMarginRight = guideMarginRight;
    this.programBottomBarBackground = programBottomBarBackground;
    this.programChannel = programChannel;
    this.programDetails = programDetails;
    this.programImage = programImage;
    this.programInfoContainer = programInfoContainer;
  }

  /**
   * Implementations store the model, listen for its changes and schedule a refresh; null clears
   * it.
   */
  public abstract void setViewModel(@Nullable NowPlayingFragment.ProgramViewModel viewModel);

  @Nullable
  public NowPlayingFragment.ProgramViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the parent only supplies layout parameters and the row is not
    // added to it.
    return ViewDataBinding.<ListItemNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_now_playing_program, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ListItemNowPlayingProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is created detached.
    return ViewDataBinding.<ListItemNowPlayingProgramBinding>inflateInternal(inflater, R.layout.list_item_now_playing_program, null, false, component);
  }

  @NonNull
  public static ListItemNowPlayingProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ListItemNowPlayingProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one, and is looked up by this
    // layout's resource id.
    return (ListItemNowPlayingProgramBinding)bind(component, view, R.layout.list_item_now_playing_program);
  }
}
