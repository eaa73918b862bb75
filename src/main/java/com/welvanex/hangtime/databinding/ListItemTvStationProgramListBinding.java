/*
 * Exposes the views of a TV station row, list_item_tv_station_program_list, as final fields and
 * holds the TVProgramListViewModel bound to it. The views are a header, a logo inside its
 * container, an icon, a separator, an action button, a shadow and a RecyclerView for the programme
 * list. Instances come from the inflate overloads, or from bind on a view already inflated from
 * the layout. The concrete subclass assigns the fields through the constructor and keeps them in
 * step with the model.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.TVProgramListViewModel;

public abstract class ListItemTvStationProgramListBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ConstraintLayout channelLogoContainer;

  @NonNull
  public final ConstraintLayout programHeader;

  /**
   * The RecyclerView is handed out as it stands; this class sets no adapter or layout manager on
   * it, so whoever holds the binding has to set them.
   */
  @NonNull
  public final RecyclerView programlistContainer;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ImageView tvStationFavIcon;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until a model
   * has been set.
   */
  @Bindable
  protected TVProgramListViewModel mViewModel;

  protected ListItemTvStationProgramListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionButton, ImageView channelLogo,
      ConstraintLayout channelLogoContainer, ConstraintLayout programHeader,
      RecyclerView programlistContainer, TextView separatorText, ImageView shadow,
      ImageView tvStationFavIcon) {
    // _localFieldCount tells the base class how many observable objects this binding may watch at
    // one time.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.channelLogo = channelLogo;
    this.channelLogoContainer = channelLogoContainer;
    this.programHeader = programHeader;
    this.programlistContainer = programlistContainer;
    this.separatorText = separatorText;
    this.shadow = shadow;
    this.tvStationFavIcon = tvStationFavIcon;
  }

  public abstract void setViewModel(@Nullable TVProgramListViewModel viewModel);

  @Nullable
  public TVProgramListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemTvStationProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument substitute the default component from
    // DataBindingUtil, so every path reaches inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTvStationProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListItemTvStationProgramListBinding>inflateInternal(inflater, R.layout.list_item_tv_station_program_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListItemTvStationProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTvStationProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // to a container itself.
    return ViewDataBinding.<ListItemTvStationProgramListBinding>inflateInternal(inflater, R.layout.list_item_tv_station_program_list, null, false, bindingComponent);
  }

  public static ListItemTvStationProgramListBinding bind(@NonNull View view) {
    // Uses the default component and returns the binding for a view that was already inflated from
    // this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTvStationProgramListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ListItemTvStationProgramListBinding)bind(bindingComponent, view, R.layout.list_item_tv_station_program_list);
  }
}
