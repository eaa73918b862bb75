/*
 * Declares the typed view handles for one search-result row in the TV guide dialog, together with
 * the SearchTvDialogProgramsViewModel the row renders. Callers inflate or bind the row through the
 * static factories, then pass a view model to setViewModel. The implementation stores it in
 * mViewModel and schedules a rebind, and getViewModel reads that same field back. The ten view
 * fields are assigned once in the constructor and are final.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvDialogProgramsViewModel;

public abstract class DialogListItemTvGuideSearchTvBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView liveNowIcon;

  @NonNull
  public final ImageView playBackButton;

  @NonNull
  public final ImageView playNowButton;

  @NonNull
  public final LinearLayout scheduleContainer;

  @NonNull
  public final TextView tvProgramSchedule;

  @NonNull
  public final ImageView tvProgramScreenshot;

  @NonNull
  public final TextView tvProgramTitle;

  @Bindable
  protected SearchTvDialogProgramsViewModel mViewModel;

  /**
   * The subclass has already located the views. _localFieldCount tells the base class how many
   * observables can be registered; the row implementation passes 1, for the view model.
   */
  protected DialogListItemTvGuideSearchTvBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout buttonContainer, TextView channelName,
      ConstraintLayout itemContainer, ImageView liveNowIcon, ImageView playBackButton,
      ImageView playNowButton, LinearLayout scheduleContainer, TextView tvProgramSchedule,
      ImageView tvProgramScreenshot, TextView tvProgramTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.channelName = channelName;
    this.itemContainer = itemContainer;
    this.liveNowIcon = liveNowIcon;
    this.playBackButton = playBackButton;
    this.playNowButton = playNowButton;
    this.scheduleContainer = scheduleContainer;
    this.tvProgramSchedule = tvProgramSchedule;
    this.tvProgramScreenshot = tvProgramScreenshot;
    this.tvProgramTitle = tvProgramTitle;
  }

  /**
   * Null is accepted: executeBindings then reads every text as null and every flag as false, which
   * hides the title, schedule, live and playback views.
   */
  public abstract void setViewModel(@Nullable SearchTvDialogProgramsViewModel viewModel);

  @Nullable
  public SearchTvDialogProgramsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogListItemTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogListItemTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, as with LayoutInflater,
    // and the caller must add the row itself.
    return ViewDataBinding.<DialogListItemTvGuideSearchTvBinding>inflateInternal(inflater, R.layout.dialog_list_item_tv_guide_search_tv, root, attachToRoot, component);
  }

  @NonNull
  public static DialogListItemTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogListItemTvGuideSearchTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogListItemTvGuideSearchTvBinding>inflateInternal(inflater, R.layout.dialog_list_item_tv_guide_search_tv, null, false, component);
  }

  public static DialogListItemTvGuideSearchTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogListItemTvGuideSearchTvBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from dialog_list_item_tv_guide_search_tv, since the lookup is
    // keyed by that layout id.
    return (DialogListItemTvGuideSearchTvBinding)bind(component, view, R.layout.dialog_list_item_tv_guide_search_tv);
  }
}
