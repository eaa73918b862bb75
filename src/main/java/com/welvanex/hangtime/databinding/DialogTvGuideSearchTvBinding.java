/*
 * Holds direct references to the views of the dialog_tv_guide_search_tv layout and the
 * SearchTvInfoDialogViewModel bound to it. Callers get an instance from one of the inflate
 * overloads, which build the view tree from the layout, or from bind, which wraps a view already
 * inflated from that layout. Both routes go through ViewDataBinding with a binding component. The
 * abstract setViewModel leaves it to a subclass to decide how the view model drives the views,
 * while getViewModel only reads the field that subclass stores.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvInfoDialogViewModel;

public abstract class DialogTvGuideSearchTvBinding extends ViewDataBinding {
  @NonNull
  public final Button addStationButton;

  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final TabLayout categoryTab;

  @NonNull
  public final ImageView dialogCloseButton;

  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final View filter;

  @NonNull
  public final ImageView filter1;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final RecyclerView liveTvContainer;

  @NonNull
  public final TextView noShowsMessage;

  @NonNull
  public final Button playPrevButton;

  @NonNull
  public final RecyclerView playbackContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final TextView seasonInfo;

  @NonNull
  public final TabItem tvGuideTabAll;

  @NonNull
  public final TabItem tvGuideTabFavorites;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final ImageView tvProgramBg;

  @NonNull
  public final TextView tvProgramDesc;

  @NonNull
  public final ImageView tvProgramLogo;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final Button watchLiveButton;

  @Bindable
  protected SearchTvInfoDialogViewModel mViewModel;

  /**
   * The subclass passes in every view already found and cast, in this fixed parameter order, and
   * each is stored once in a final field. _localFieldCount tells the base class how many
   * observable objects the subclass will track.
   */
  protected DialogTvGuideSearchTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addStationButton, Guideline bottomGuide, Barrier buttonBarrier, TabLayout categoryTab,
      ImageView dialogCloseButton, ConstraintLayout dialogContainer, View filter,
      ImageView filter1, Barrier headerBarrier, RecyclerView liveTvContainer,
      TextView noShowsMessage, Button playPrevButton, RecyclerView playbackContainer,
      ProgressBar progressBar, LinearLayout progressBarContainer, TextView seasonInfo,
      TabItem tvGuideTabAll, TabItem tvGuideTabFavorites, TextView tvOptions, ImageView tvProgramBg,
      TextView tvProgramDesc, ImageView tvProgramLogo, TextView tvProgramTitle,
      Button watchLiveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addStationButton = addStationButton;
    this.bottomGuide = bottomGuide;
    this.buttonBarrier = buttonBarrier;
    this.categoryTab = categoryTab;
    this.dialogCloseButton = dialogCloseButton;
    this.dialogContainer = dialogContainer;
    this.filter = filter;
    this.filter1 = filter1;
    this.headerBarrier = headerBarrier;
    this.liveTvContainer = liveTvContainer;
    this.noShowsMessage = noShowsMessage;
    this.playPrevButton = playPrevButton;
    this.playbackContainer = playbackContainer;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.seasonInfo = seasonInfo;
    this.tvGuideTabAll = tvGuideTabAll;
    this.tvGuideTabFavorites = tvGuideTabFavorites;
    this.tvOptions = tvOptions;
    this.tvProgramBg = tvProgramBg;
    this.tvProgramDesc = tvProgramDesc;
    this.tvProgramLogo = tvProgramLogo;
    this.tvProgramTitle = tvProgramTitle;
    this.watchLiveButton = watchLiveButton;
  }

  public abstract void setViewModel(@Nullable SearchTvInfoDialogViewModel viewModel);

  @Nullable
  public SearchTvInfoDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller must add the returned root view itself.
   */
  @NonNull
  public static DialogTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; same as the overload above but with an explicit binding component, which
   * may be null.
   */
  @NonNull
  @Deprecated
  public static DialogTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTvGuideSearchTvBinding>inflateInternal(inflater, R.layout.dialog_tv_guide_search_tv, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent layout parameters until the
   * caller attaches it.
   */
  @NonNull
  public static DialogTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTvGuideSearchTvBinding>inflateInternal(inflater, R.layout.dialog_tv_guide_search_tv, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_tv_guide_search_tv instead of inflating a
   * new one.
   */
  public static DialogTvGuideSearchTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTvGuideSearchTvBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id, so the result is cast down
    // to this type.
    return (DialogTvGuideSearchTvBinding)bind(component, view, R.layout.dialog_tv_guide_search_tv);
  }
}
