/*
 * Gives the ppv_activity_container layout a typed binding: thirteen public final fields, one per
 * mapped view. They include the DrawerLayout, a NavigationView, a MediaRouteButton, a
 * FragmentContainerView and several toolbar TextViews, ImageViews and LinearLayouts. The protected
 * constructor receives each view already found and assigns it once, so the references stay fixed
 * for the life of the binding. The inflate overloads funnel into inflateInternal with
 * R.layout.ppv_activity_container, and the bind overloads funnel into ViewDataBinding.bind, with
 * DataBindingUtil's default component filled in where none is given.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.welvanex.hangtime.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for ppv_activity_container, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvActivityContainerBinding extends ViewDataBinding {
  /**
   * Root of the layout; PpvActivityContainerBindingImpl fills it from mapping slot 0.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout mainToolbar;

  @NonNull
  public final TextView mainToolbar4kView;

  @NonNull
  public final LinearLayout mainToolbarBackContainer;

  @NonNull
  public final ImageView mainToolbarDrawerBtn;

  @NonNull
  public final LinearLayout mainToolbarMultiview;

  @NonNull
  public final ImageView mainToolbarMultiviewIm;

  @NonNull
  public final TextView mainToolbarMultiviewLbl;

  /**
   * Typed as the androidx mediarouter MediaRouteButton, so the layout must use that class or the
   * subclass's cast fails at construction.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  /**
   * Holds the FragmentContainerView itself, not the fragment inside it.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView userNameLbl;

  @NonNull
  public final TextView versionLbl;

  /**
   * Parameters run in alphabetical field order, which differs from the slot order the subclass
   * maps them from.
   */
  protected PpvActivityContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout,
      LinearLayout mainToolbar,
      TextView mainToolbar4kView,
      LinearLayout mainToolbarBackContainer,
      ImageView mainToolbarDrawerBtn,
      LinearLayout mainToolbarMultiview,
      ImageView mainToolbarMultiviewIm,
      TextView mainToolbarMultiviewLbl,
      MediaRouteButton mediaRouteButton,
      FragmentContainerView navHostFragment,
      NavigationView navigationView,
      TextView userNameLbl,
      TextView versionLbl) {
    // The field count goes straight to ViewDataBinding; the fields below are assigned after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.mainToolbar = mainToolbar;
    this.mainToolbar4kView = mainToolbar4kView;
    this.mainToolbarBackContainer = mainToolbarBackContainer;
    this.mainToolbarDrawerBtn = mainToolbarDrawerBtn;
    this.mainToolbarMultiview = mainToolbarMultiview;
    this.mainToolbarMultiviewIm = mainToolbarMultiviewIm;
    this.mainToolbarMultiviewLbl = mainToolbarMultiviewLbl;
    this.mediaRouteButton = mediaRouteButton;
    this.navHostFragment = navHostFragment;
    this.navigationView = navigationView;
    this.userNameLbl = userNameLbl;
    this.versionLbl = versionLbl;
  }

  @NonNull
  public static PpvActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvActivityContainerBinding>inflateInternal(inflater, R.layout.ppv_activity_container, root, attachToRoot, component);
  }

  @NonNull
  public static PpvActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, since no parent is given and attachToRoot is false.
    return ViewDataBinding.<PpvActivityContainerBinding>inflateInternal(inflater, R.layout.ppv_activity_container, null, false, component);
  }

  public static PpvActivityContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvActivityContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this binding type.
    return (PpvActivityContainerBinding)bind(component, view, R.layout.ppv_activity_container);
  }
}
