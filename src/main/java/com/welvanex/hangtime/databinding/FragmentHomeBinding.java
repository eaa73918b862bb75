/*
 * Exposes fragment_home's seven id-bearing views as final typed fields, filled once through the
 * protected constructor, and provides the inflate and bind factories. Each factory hands the
 * layout id to ViewDataBinding, which picks the concrete subclass for that layout and has it find
 * the views. No variables or observable fields are declared, so the binding carries no data of its
 * own.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.HorizontalCarouselRecyclerView;

/**
 * Holds the views of fragment_home that have an id; the layout declares no variables.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalCarouselRecyclerView carousel;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView mainContainer;

  @NonNull
  public final TextView presentsCount;

  @NonNull
  public final ImageView presentsIcon;

  @NonNull
  public final TextView title;

  /**
   * desc, presentsCount and title share the TextView type, so a swapped argument in the subclass
   * would compile but bind the wrong view.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalCarouselRecyclerView carousel,
      LinearLayout container,
      TextView desc,
      RecyclerView mainContainer,
      TextView presentsCount,
      ImageView presentsIcon,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
    this.container = container;
    this.desc = desc;
    this.mainContainer = mainContainer;
    this.presentsCount = presentsCount;
    this.presentsIcon = presentsIcon;
    this.title = title;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, as LayoutInflater.inflate does.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already set on view, or creates one for fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
