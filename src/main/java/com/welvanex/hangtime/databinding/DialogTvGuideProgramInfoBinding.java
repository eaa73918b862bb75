/*
 * Declares the typed view handles and the viewModel variable for the dialog_tv_guide_program_info
 * layout, together with static factories to inflate that layout or bind to it. A caller inflates
 * or binds, then hands a TVGuideProgramInfoViewModel to setViewModel; the concrete subclass
 * implements that setter so the model's texts, image URLs, visibilities and click handlers reach
 * the views. The overloads without a component fetch DataBindingUtil's default component and
 * forward to deprecated overloads. Those pass the fixed layout id to ViewDataBinding, which builds
 * the subclass and fills every field through the protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.welvanex.hangtime.fragment.selectvideo.TVGuideProgramInfoDialogFragment;

public abstract class DialogTvGuideProgramInfoBinding extends ViewDataBinding {
  @NonNull
  public final Barrier likeIcons;

  @NonNull
  public final TextView tvProgramDesc;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvProgramInfoFilter2;

  @NonNull
  public final Button tvProgramPrevButton;

  @NonNull
  public final TextView tvProgramSchedule;

  @NonNull
  public final TextView tvProgramSeasonEpisode;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final ImageView tvProgramTitleLogo;

  @NonNull
  public final Button tvProgramViewNowButton;

  @NonNull
  public final ConstraintLayout tvStationFavContainer;

  @NonNull
  public final ImageView tvStationFavIconSelected;

  @NonNull
  public final ImageView tvStationFavIconUnselected;

  @NonNull
  public final TextView tvStationFavLabel;

  @NonNull
  public final ImageView tvStationLogo;

  /**
   * Stays null until setViewModel runs; getViewModel returns it as is, and the subclass reads it
   * on each rebind and on each click.
   */
  @Bindable
  protected TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel mViewModel;

  /**
   * Every view argument is stored unchanged; _localFieldCount sizes the base class's table of
   * observed fields, and the subclass passes 1 for the single view model.
   */
  protected DialogTvGuideProgramInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier likeIcons, TextView tvProgramDesc, View tvProgramInfoFilter2,
      Button tvProgramPrevButton, TextView tvProgramSchedule, TextView tvProgramSeasonEpisode,
      TextView tvProgramTitle, ImageView tvProgramTitleLogo, Button tvProgramViewNowButton,
      ConstraintLayout tvStationFavContainer, ImageView tvStationFavIconSelected,
      ImageView tvStationFavIconUnselected, TextView tvStationFavLabel, ImageView tvStationLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeIcons = likeIcons;
    this.tvProgramDesc = tvProgramDesc;
    this.tvProgramInfoFilter2 = tvProgramInfoFilter2;
    this.tvProgramPrevButton = tvProgramPrevButton;
    this.tvProgramSchedule = tvProgramSchedule;
    this.tvProgramSeasonEpisode = tvProgramSeasonEpisode;
    this.tvProgramTitle = tvProgramTitle;
    this.tvProgramTitleLogo = tvProgramTitleLogo;
    this.tvProgramViewNowButton = tvProgramViewNowButton;
    this.tvStationFavContainer = tvStationFavContainer;
    this.tvStationFavIconSelected = tvStationFavIconSelected;
    this.tvStationFavIconUnselected = tvStationFavIconUnselected;
    this.tvStationFavLabel = tvStationFavLabel;
    this.tvStationLogo = tvStationLogo;
  }

  /**
   * The subclass implementation registers the model for property-change callbacks, marks the
   * binding dirty and requests a rebind. Null is accepted; the next rebind then sets the texts and
   * image URLs to null and the visibilities to their defaults.
   */
  public abstract void setViewModel(
      @Nullable TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel viewModel);

  @Nullable
  public TVGuideProgramInfoDialogFragment.TVGuideProgramInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogTvGuideProgramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTvGuideProgramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches here or the two-argument overload below, and both name
    // dialog_tv_guide_program_info so the base class creates the matching binding class.
    return ViewDataBinding.<DialogTvGuideProgramInfoBinding>inflateInternal(inflater, R.layout.dialog_tv_guide_program_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTvGuideProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTvGuideProgramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated tree is returned unattached.
    return ViewDataBinding.<DialogTvGuideProgramInfoBinding>inflateInternal(inflater, R.layout.dialog_tv_guide_program_info, null, false, component);
  }

  public static DialogTvGuideProgramInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTvGuideProgramInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from dialog_tv_guide_program_info, because the base
    // bind picks the binding class by that layout id.
    return (DialogTvGuideProgramInfoBinding)bind(component, view, R.layout.dialog_tv_guide_program_info);
  }
}
