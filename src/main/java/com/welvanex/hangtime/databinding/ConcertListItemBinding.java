/*
 * Declares typed fields for the five views of concert_list_item that have ids: three buttons, an
 * info LinearLayout and a Guideline. It also holds the ConcertViewModel that the layout reads.
 * Subclasses set the views once through the protected constructor and implement setViewModel.
 * ConcertListItemBindingImpl's version stores the model in mViewModel, which getViewModel returns,
 * and schedules a rebind. The static inflate and bind overloads use
 * DataBindingUtil.getDefaultComponent() when no component is given and pass
 * R.layout.concert_list_item to ViewDataBinding.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel;

/**
 * Holds the views of concert_list_item that have an id, and the ConcertViewModel the layout reads.
 */
public abstract class ConcertListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button buyTkt;

  @NonNull
  public final LinearLayout concertInfo;

  @NonNull
  public final Button join;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final Button validateTkt;

  /**
   * Null until a model is set. It is written by the subclass's setViewModel, which also fires
   * BR.viewModel.
   */
  @Bindable
  protected ConcertViewModel mViewModel;

  /**
   * Receives the five views located by the subclass. The observed-field count goes to the base
   * class, and ConcertListItemBindingImpl passes 1 for the view model.
   */
  protected ConcertListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buyTkt,
      LinearLayout concertInfo,
      Button join,
      Guideline leftGuide,
      Button validateTkt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyTkt = buyTkt;
    this.concertInfo = concertInfo;
    this.join = join;
    this.leftGuide = leftGuide;
    this.validateTkt = validateTkt;
  }

  /**
   * A null argument is allowed. In ConcertListItemBindingImpl it leads to null text and image URL
   * on the bound views.
   */
  public abstract void setViewModel(@Nullable ConcertViewModel viewModel);

  @Nullable
  public ConcertViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only contributes layout parameters, which is the usual case for
   * list rows that the list container adds itself.
   */
  @NonNull
  public static ConcertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcertListItemBinding>inflateInternal(inflater, R.layout.concert_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConcertListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcertListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row has no parent layout parameters until it is added.
    return ViewDataBinding.<ConcertListItemBinding>inflateInternal(inflater, R.layout.concert_list_item, null, false, component);
  }

  /**
   * Binds an existing concert_list_item view; the generic base-class result is cast to this type.
   */
  public static ConcertListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcertListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcertListItemBinding)bind(component, view, R.layout.concert_list_item);
  }
}
