/*
 * Holds typed references to the views of the tab_youtube_guide layout, along with a bindable
 * YoutubeSuggestionViewModel. The views are a progress bar, a TabLayout with five TabItems, a
 * RecyclerView and the ConstraintLayout around them. The inflate overloads turn the layout into a
 * new binding, and bind attaches one to an already inflated view. All of them end in
 * ViewDataBinding's inflateInternal or bind with the same layout id, and a subclass supplies the
 * actual views through the protected constructor. The view model is read through getViewModel,
 * while setting it is left abstract for the subclass.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels.YoutubeSuggestionViewModel;

public abstract class TabYoutubeGuideBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tvYoutubeCategoryTab;

  @NonNull
  public final RecyclerView tvYoutubeContainer;

  @NonNull
  public final TabItem tvYoutubeGamingTab;

  @NonNull
  public final ConstraintLayout tvYoutubeLayout;

  @NonNull
  public final TabItem tvYoutubeMoviesTab;

  @NonNull
  public final TabItem tvYoutubeMusicTab;

  @NonNull
  public final TabItem tvYoutubeNewsTab;

  @NonNull
  public final TabItem tvYoutubeTrendingTab;

  /**
   * Set only by a subclass's setViewModel; getViewModel returns whatever was last stored, and null
   * before any call.
   */
  @Bindable
  protected YoutubeSuggestionViewModel mViewModel;

  /**
   * The view arguments arrive already cast by the subclass and are stored once in final fields, so
   * a binding never points at a different view after construction.
   */
  protected TabYoutubeGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, TabLayout tvYoutubeCategoryTab, RecyclerView tvYoutubeContainer,
      TabItem tvYoutubeGamingTab, ConstraintLayout tvYoutubeLayout, TabItem tvYoutubeMoviesTab,
      TabItem tvYoutubeMusicTab, TabItem tvYoutubeNewsTab, TabItem tvYoutubeTrendingTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvYoutubeCategoryTab = tvYoutubeCategoryTab;
    this.tvYoutubeContainer = tvYoutubeContainer;
    this.tvYoutubeGamingTab = tvYoutubeGamingTab;
    this.tvYoutubeLayout = tvYoutubeLayout;
    this.tvYoutubeMoviesTab = tvYoutubeMoviesTab;
    this.tvYoutubeMusicTab = tvYoutubeMusicTab;
    this.tvYoutubeNewsTab = tvYoutubeNewsTab;
    this.tvYoutubeTrendingTab = tvYoutubeTrendingTab;
  }

  public abstract void setViewModel(@Nullable YoutubeSuggestionViewModel viewModel);

  @Nullable
  public YoutubeSuggestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TabYoutubeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component, so callers that
    // don't supply one get whatever DataBindingUtil has registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabYoutubeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabYoutubeGuideBinding>inflateInternal(inflater, R.layout.tab_youtube_guide, root, attachToRoot, component);
  }

  @NonNull
  public static TabYoutubeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root view is detached and
    // the caller must add it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabYoutubeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabYoutubeGuideBinding>inflateInternal(inflater, R.layout.tab_youtube_guide, null, false, component);
  }

  public static TabYoutubeGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabYoutubeGuideBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabYoutubeGuideBinding)bind(component, view, R.layout.tab_youtube_guide);
  }
}
