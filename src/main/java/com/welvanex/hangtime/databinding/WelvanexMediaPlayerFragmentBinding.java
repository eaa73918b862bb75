package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.WelvanexMediaPlayerViewModel;
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper;

/**
 * Binding for welvanex_media_player_fragment. It exposes the player container, the pip list, the
 * not-in-package slate and the root, with the view model as the only variable.
 */
public abstract class WelvanexMediaPlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView notInPackageSlate;

  @NonNull
  public final RecyclerView playerPipsRecyclerView;

  /**
   * This type comes from com.welvanex.sdk.mediaplayer. The layout element must be this class, or the
   * cast when the binding is built fails.
   */
  @NonNull
  public final WelvanexExoPlayerWrapper playerViewContainer;

  @NonNull
  public final ConstraintLayout rootPlayerLayout;

  @Bindable
  protected WelvanexMediaPlayerViewModel mViewmodel;

  protected WelvanexMediaPlayerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView notInPackageSlate, RecyclerView playerPipsRecyclerView,
      WelvanexExoPlayerWrapper playerViewContainer, ConstraintLayout rootPlayerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notInPackageSlate = notInPackageSlate;
    this.playerPipsRecyclerView = playerPipsRecyclerView;
    this.playerViewContainer = playerViewContainer;
    this.rootPlayerLayout = rootPlayerLayout;
  }

  /**
   * The implementation here only stores the view model. Setting it triggers no rebind and no
   * change notification.
   */
  public abstract void setViewmodel(@Nullable WelvanexMediaPlayerViewModel viewmodel);

  @Nullable
  public WelvanexMediaPlayerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static WelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates welvanex_media_player_fragment with the given parent; attachToRoot decides whether the
    // root is added to it.
    return ViewDataBinding.<WelvanexMediaPlayerFragmentBinding>inflateInternal(inflater, R.layout.welvanex_media_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WelvanexMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent.
    return ViewDataBinding.<WelvanexMediaPlayerFragmentBinding>inflateInternal(inflater, R.layout.welvanex_media_player_fragment, null, false, component);
  }

  public static WelvanexMediaPlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelvanexMediaPlayerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view inflated from welvanex_media_player_fragment.
    return (WelvanexMediaPlayerFragmentBinding)bind(component, view, R.layout.welvanex_media_player_fragment);
  }
}
