/*
 * Exposes the poster, title, subtitle and date views of the secondary events list item, and the
 * static methods that create or recover its binding. inflate builds a new view tree from
 * ppv_events_info_secondary_list_item, while bind wraps a view already inflated from that layout.
 * Both go through ViewDataBinding with a component, taken from DataBindingUtil's default when the
 * caller gives none. The protected constructor only stores what a subclass found.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_events_info_secondary_list_item, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvEventsInfoSecondaryListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView eventDate;

  @NonNull
  public final ImageView eventPoster;

  @NonNull
  public final TextView eventSubTitle;

  @NonNull
  public final TextView eventTitle;

  /**
   * Parameters follow the fields' alphabetical order, which differs from layout order. A subclass
   * must therefore reorder the slots it found before calling.
   */
  protected PpvEventsInfoSecondaryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView eventDate,
      ImageView eventPoster,
      TextView eventSubTitle,
      TextView eventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eventDate = eventDate;
    this.eventPoster = eventPoster;
    this.eventSubTitle = eventSubTitle;
    this.eventTitle = eventTitle;
  }

  @NonNull
  public static PpvEventsInfoSecondaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets inflation size the root from the parent's layout parameters, even
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventsInfoSecondaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvEventsInfoSecondaryListItemBinding>inflateInternal(inflater, R.layout.ppv_events_info_secondary_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PpvEventsInfoSecondaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvEventsInfoSecondaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvEventsInfoSecondaryListItemBinding>inflateInternal(inflater, R.layout.ppv_events_info_secondary_list_item, null, false, component);
  }

  public static PpvEventsInfoSecondaryListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvEventsInfoSecondaryListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being of this type.
    return (PpvEventsInfoSecondaryListItemBinding)bind(component, view, R.layout.ppv_events_info_secondary_list_item);
  }
}
