/*
 * Declares the view handles and the bindable state for one TV station program row shown in search
 * results, plus the static entry points that create or attach that binding. Each public final
 * field holds one view of the row's layout and is set once by the subclass constructor. mViewModel
 * and mProgramViewModel hold the station-level and program-level models that the row renders.
 * Callers get an instance through inflate or bind, then supply the models through the abstract
 * setters, which the concrete subclass implements to schedule a rebind; the getters only return
 * what was last set.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramViewModel;

public abstract class ListItemTvStationProgramListTvSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final RelativeLayout channelLogoContainer;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView liveNow;

  @NonNull
  public final ImageView liveNowIcon;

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
  public final LinearLayout programProgressBar;

  @NonNull
  public final TextView programQueueLabel;

  @NonNull
  public final View programSeparator;

  @NonNull
  public final TextView programStartEnd;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Guideline sectionGuide;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView tvStationFavIcon;

  @NonNull
  public final ConstraintLayout tvStationItemContainer;

  /**
   * Station-level model that the subclass reads for the channel logo, the favourite icon and long
   * presses; it is null until setViewModel runs.
   */
  @Bindable
  protected TVProgramListViewModel mViewModel;

  /**
   * Program-level model for the single program in this row; its getters feed the texts, colours,
   * background and time visibility, and taps on the info icon are forwarded to it.
   */
  @Bindable
  protected TVProgramViewModel mProgramViewModel;

  /**
   * Receives each view already resolved by the subclass. _localFieldCount is the number of
   * observable slots the base class tracks; the subclass passes 2, one for each model.
   */
  protected ListItemTvStationProgramListTvSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView channelLogo, RelativeLayout channelLogoContainer,
      LinearLayout errorContainer, TextView errorMessage, TextView liveNow, ImageView liveNowIcon,
      Guideline programCompletePctGuide, View programCompletionBar, ConstraintLayout programContainer,
      ImageView programInfo, TextView programName, LinearLayout programProgressBar,
      TextView programQueueLabel, View programSeparator, TextView programStartEnd,
      ProgressBar progressBar, Guideline sectionGuide, ImageView shadow, ImageView tvStationFavIcon,
      ConstraintLayout tvStationItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelLogo = channelLogo;
    this.channelLogoContainer = channelLogoContainer;
    this.errorContainer = errorContainer;
    this.errorMessage = errorMessage;
    this.liveNow = liveNow;
    this.liveNowIcon = liveNowIcon;
    this.programCompletePctGuide = programCompletePctGuide;
    this.programCompletionBar = programCompletionBar;
    this.programContainer = programContainer;
    this.programInfo = programInfo;
    this.programName = programName;
    this.programProgressBar = programProgressBar;
    this.programQueueLabel = programQueueLabel;
    this.programSeparator = programSeparator;
    this.programStartEnd = programStartEnd;
    this.progressBar = progressBar;
    this.sectionGuide = sectionGuide;
    this.shadow = shadow;
    this.tvStationFavIcon = tvStationFavIcon;
    this.tvStationItemContainer = tvStationItemContainer;
  }

  /**
   * Implementations store the model, register for its property changes and request a rebind, so
   * the views change on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable TVProgramListViewModel viewModel);

  @Nullable
  public TVProgramListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProgramViewModel(@Nullable TVProgramViewModel programViewModel);

  @Nullable
  public TVProgramViewModel getProgramViewModel() {
    return mProgramViewModel;
  }

  /**
   * Inflates the row with the default binding component; when attachToRoot is false, root only
   * supplies layout parameters, as LayoutInflater does.
   */
  @NonNull
  public static ListItemTvStationProgramListTvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but with an explicit component, which data binding consults
   * for binding adapters.
   */
  @NonNull
  @Deprecated
  public static ListItemTvStationProgramListTvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTvStationProgramListTvSearchBinding>inflateInternal(inflater, R.layout.list_item_tv_station_program_list_tv_search, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTvStationProgramListTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root has no container layout parameters until it is
   * added to one.
   */
  @NonNull
  @Deprecated
  public static ListItemTvStationProgramListTvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemTvStationProgramListTvSearchBinding>inflateInternal(inflater, R.layout.list_item_tv_station_program_list_tv_search, null, false, component);
  }

  /**
   * Wraps an existing view that is expected to have been inflated from this row's layout, using
   * the default component.
   */
  public static ListItemTvStationProgramListTvSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding.bind with this layout id and casts the result to this class.
   */
  @Deprecated
  public static ListItemTvStationProgramListTvSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemTvStationProgramListTvSearchBinding)bind(component, view, R.layout.list_item_tv_station_program_list_tv_search);
  }
}
