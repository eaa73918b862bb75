/*
 * Declares the typed view holder for the TV guide layout: it keeps a final reference to each view
 * and to two nested bindings, plus two bindable view-model fields. Callers get instances through
 * the static inflate and bind factories. These factories pass R.layout.fragment_tv_guide to
 * ViewDataBinding, so the concrete subclass for that layout supplies the constructor arguments.
 * Subclasses decide what setting each view model triggers, while the getters here only return the
 * stored fields.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVGuideViewModel;
import com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels.YoutubeSuggestionViewModel;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;

public abstract class FragmentTvGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogoImg;

  @NonNull
  public final ImageView backCloseButton;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageButton modalCloseButton;

  /**
   * Nested binding of the included search tab layout rather than a plain view; the subclass
   * registers it and reruns it in its own bindings pass.
   */
  @NonNull
  public final TabSearchTvTvGuideBinding searchTvLayout;

  @NonNull
  public final ImageView tvGuideChangeTimeIcon;

  @NonNull
  public final NestedScrollingParentRecyclerView tvGuideContainer;

  @NonNull
  public final TextView tvGuideErrorMessage;

  @NonNull
  public final ConstraintLayout tvGuideHeader;

  @NonNull
  public final TextView tvGuideHeaderDateLabel;

  @NonNull
  public final TextView tvGuideHeaderTimeLabel;

  @NonNull
  public final TabLayout tvGuideMainCategories;

  @NonNull
  public final ProgressBar tvGuideProgressBar;

  @NonNull
  public final View tvGuideProgressBarTransparency;

  @NonNull
  public final ConstraintLayout tvGuideSearch;

  @NonNull
  public final TextView tvGuideSpacer;

  @NonNull
  public final TabLayout tvGuideStationCategoryTab;

  @NonNull
  public final TabItem tvGuideTabAll;

  @NonNull
  public final TabItem tvGuideTabFavorites;

  @NonNull
  public final TabItem tvGuideTabLiveTv;

  @NonNull
  public final TabItem tvGuideTabSearchTv;

  /**
   * Nested binding of the included YouTube guide tab layout, handled like searchTvLayout.
   */
  @NonNull
  public final TabYoutubeGuideBinding tvYoutubeLayout;

  @NonNull
  public final SearchView viewSearch;

  @NonNull
  public final LinearLayout youtubetooltipModal;

  @NonNull
  public final RelativeLayout youtubetooltipModalContainer;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it as set, null included.
   */
  @Bindable
  protected TVGuideViewModel mViewModel;

  /**
   * Written by setYoutubeSuggestionsViewModel and returned unchanged by its getter.
   */
  @Bindable
  protected YoutubeSuggestionViewModel mYoutubeSuggestionsViewModel;

  /**
   * Each view argument is stored once in its final field; _localFieldCount tells the superclass
   * how many observed slots (nested bindings and observable models) the subclass registers.
   */
  protected FragmentTvGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogoImg, ImageView backCloseButton, AppCompatTextView dialogTitle,
      ImageView ivArrow, ImageButton modalCloseButton, TabSearchTvTvGuideBinding searchTvLayout,
      ImageView tvGuideChangeTimeIcon, NestedScrollingParentRecyclerView tvGuideContainer,
      TextView tvGuideErrorMessage, ConstraintLayout tvGuideHeader,
      TextView tvGuideHeaderDateLabel, TextView tvGuideHeaderTimeLabel,
      TabLayout tvGuideMainCategories, ProgressBar tvGuideProgressBar, View tvGuideProgressBarTransparency,
      ConstraintLayout tvGuideSearch, TextView tvGuideSpacer, TabLayout tvGuideStationCategoryTab,
      TabItem tvGuideTabAll, TabItem tvGuideTabFavorites, TabItem tvGuideTabLiveTv,
      TabItem tvGuideTabSearchTv, TabYoutubeGuideBinding tvYoutubeLayout, SearchView viewSearch,
      LinearLayout youtubetooltipModal, RelativeLayout youtubetooltipModalContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogoImg = appLogoImg;
    this.backCloseButton = backCloseButton;
    this.dialogTitle = dialogTitle;
    this.ivArrow = ivArrow;
    this.modalCloseButton = modalCloseButton;
    this.searchTvLayout = searchTvLayout;
    this.tvGuideChangeTimeIcon = tvGuideChangeTimeIcon;
    this.tvGuideContainer = tvGuideContainer;
    this.tvGuideErrorMessage = tvGuideErrorMessage;
    this.tvGuideHeader = tvGuideHeader;
    this.tvGuideHeaderDateLabel = tvGuideHeaderDateLabel;
    this.tvGuideHeaderTimeLabel = tvGuideHeaderTimeLabel;
    this.tvGuideMainCategories = tvGuideMainCategories;
    this.tvGuideProgressBar = tvGuideProgressBar;
    this.tvGuideProgressBarTransparency = tvGuideProgressBarTransparency;
    this.tvGuideSearch = tvGuideSearch;
    this.tvGuideSpacer = tvGuideSpacer;
    this.tvGuideStationCategoryTab = tvGuideStationCategoryTab;
    this.tvGuideTabAll = tvGuideTabAll;
    this.tvGuideTabFavorites = tvGuideTabFavorites;
    this.tvGuideTabLiveTv = tvGuideTabLiveTv;
    this.tvGuideTabSearchTv = tvGuideTabSearchTv;
    this.tvYoutubeLayout = tvYoutubeLayout;
    this.viewSearch = viewSearch;
    this.youtubetooltipModal = youtubetooltipModal;
    this.youtubetooltipModalContainer = youtubetooltipModalContainer;
  }

  /**
   * Implemented by the subclass, which also registers the model for change events and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable TVGuideViewModel viewModel);

  @Nullable
  public TVGuideViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, where the value is only stored.
   */
  public abstract void setYoutubeSuggestionsViewModel(
      @Nullable YoutubeSuggestionViewModel youtubeSuggestionsViewModel);

  @Nullable
  public YoutubeSuggestionViewModel getYoutubeSuggestionsViewModel() {
    return mYoutubeSuggestionsViewModel;
  }

  /**
   * Uses the default component from DataBindingUtil; root and attachToRoot have the usual
   * LayoutInflater meaning.
   */
  @NonNull
  public static FragmentTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates fragment_tv_guide and returns its binding, passing the component through unchanged.
   */
  @NonNull
  @Deprecated
  public static FragmentTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTvGuideBinding>inflateInternal(inflater, R.layout.fragment_tv_guide, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentTvGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form but with an explicit component; the null parent and the false
   * attach flag are fixed.
   */
  @NonNull
  @Deprecated
  public static FragmentTvGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTvGuideBinding>inflateInternal(inflater, R.layout.fragment_tv_guide, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_tv_guide, using the default component.
   */
  public static FragmentTvGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for the view against fragment_tv_guide and casts the result to this type.
   */
  @Deprecated
  public static FragmentTvGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTvGuideBinding)bind(component, view, R.layout.fragment_tv_guide);
  }
}
