/*
 * Abstract binding type for the veygo_media_player_fragment layout. It exposes the slate text
 * view, the player wrapper and the root constraint layout, and it holds a
 * VidgoMediaPlayerViewModel variable. The inflate overloads end in ViewDataBinding.inflateInternal
 * with that layout id, while the bind overloads attach to a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil.getDefaultComponent(). A subclass supplies
 * the resolved views through the protected constructor and implements setViewmodel.
 */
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

import com.welvanex.hangtime.R;
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper;
import com.welvanex.vidgo.fragments.player.VidgoMediaPlayerViewModel;

public abstract class VeygoMediaPlayerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView notInPackageSlate;

  @NonNull
  public final WelvanexExoPlayerWrapper playerViewContainer;

  @NonNull
  public final ConstraintLayout rootPlayerLayout;

  /**
   * Written only through the subclass's setViewmodel and returned as-is by getViewmodel, so it is
   * null until a model is set.
   */
  @Bindable
  protected VidgoMediaPlayerViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observer slots the subclass will register; it is passed
   * straight to ViewDataBinding.
   */
  protected VeygoMediaPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notInPackageSlate, WelvanexExoPlayerWrapper playerViewContainer,
      ConstraintLayout rootPlayerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notInPackageSlate = notInPackageSlate;
    this.playerViewContainer = playerViewContainer;
    this.rootPlayerLayout = rootPlayerLayout;
  }

  public abstract void setViewmodel(@Nullable VidgoMediaPlayerViewModel viewmodel);

  @Nullable
  public VidgoMediaPlayerViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static VeygoMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeygoMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VeygoMediaPlayerFragmentBinding>inflateInternal(inflater, R.layout.veygo_media_player_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static VeygoMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VeygoMediaPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is inflated with no parent layout params and attached
    // nowhere.
    return ViewDataBinding.<VeygoMediaPlayerFragmentBinding>inflateInternal(inflater, R.layout.veygo_media_player_fragment, null, false, component);
  }

  public static VeygoMediaPlayerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VeygoMediaPlayerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (VeygoMediaPlayerFragmentBinding)bind(component, view, R.layout.veygo_media_player_fragment);
  }
}
