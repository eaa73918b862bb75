/*
 * Declares the typed view handles for the main events list item, plus the static entry points that
 * inflate that layout or attach to an already inflated one. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id. The overloads without a component fill
 * in DataBindingUtil's default one, so every path produces the same concrete binding. Subclasses
 * supply the views through the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_events_info_main_list_item, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvEventsInfoMainListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView allEventsLbl;

  @NonNull
  public final ImageView eventPoster;

  @NonNull
  public final Button moreInfoBtn;

  /**
   * Views arrive in field name order, not layout order. A subclass that passes them in another
   * order would attach the wrong view to a field.
   */
  protected PpvEventsInfoMainListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allEventsLbl,
      ImageView eventPoster,
      Button moreInfoBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allEventsLbl = allEventsLbl;
    this.eventPoster = eventPoster;
    this.moreInfoBtn = moreInfoBtn;
  }

  @NonNull
  public static PpvEventsInfoMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventsInfoMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvEventsInfoMainListItemBinding>inflateInternal(inflater, R.layout.ppv_events_info_main_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PpvEventsInfoMainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventsInfoMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached, so the caller
    // must add it to a container itself.
    return ViewDataBinding.<PpvEventsInfoMainListItemBinding>inflateInternal(inflater, R.layout.ppv_events_info_main_list_item, null, false, component);
  }

  public static PpvEventsInfoMainListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvEventsInfoMainListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PpvEventsInfoMainListItemBinding)bind(component, view, R.layout.ppv_events_info_main_list_item);
  }
}
