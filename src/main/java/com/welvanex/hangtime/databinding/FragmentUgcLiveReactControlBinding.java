/*
 * Holds typed references to the views of the fragment_ugc_live_react_control layout, including a
 * CameraView preview and a VideoView, together with the FanReactCaptureViewModel bound to them.
 * The static inflate overloads create the holder by loading the layout, and bind attaches it to a
 * view tree that already exists. The overloads without a component use DataBindingUtil's default
 * component. A subclass supplies setViewModel and fills every view field once through the
 * protected constructor.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.ppv.viewmodel.FanReactCaptureViewModel;
import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentUgcLiveReactControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottombar;

  @NonNull
  public final LinearLayoutCompat endMsg;

  @NonNull
  public final LinearLayoutCompat failedMsg;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final LinearLayoutCompat initiationmsg;

  @NonNull
  public final TextView letsgo;

  @NonNull
  public final TextView livereactRetakeButton;

  @NonNull
  public final LinearLayout llPostOrRetake;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final LinearLayout llRecordbtns;

  @NonNull
  public final ImageView modalCloseButton;

  @NonNull
  public final TextView recordAnotherOne;

  @NonNull
  public final TextView recordAnotherOneOnFail;

  @NonNull
  public final ImageView ugcFlipCameraButton;

  @NonNull
  public final TextView ugcLivereactPost;

  @NonNull
  public final CameraView ugcLivereactPreviewOs;

  @NonNull
  public final TextView ugcLivereactRec;

  @NonNull
  public final TextView ugcLivereatReady;

  @NonNull
  public final ProgressBar ugcPostProgress;

  @NonNull
  public final TextView ugcPostProgressText;

  @NonNull
  public final TextView ugcTimer;

  @NonNull
  public final VideoView ugcVideoPreview;

  /**
   * Marked Bindable so that changes to it can be announced to observers of the binding; it is null
   * until setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  protected FanReactCaptureViewModel mViewModel;

  /**
   * Only subclasses call this, passing each view already resolved from the layout;
   * _localFieldCount sizes the base class's table of observed objects. Every field is final, so
   * the view references never change after construction.
   */
  protected FragmentUgcLiveReactControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottombar, LinearLayoutCompat endMsg,
      LinearLayoutCompat failedMsg, ConstraintLayout fragmentContainer,
      LinearLayoutCompat initiationmsg, TextView letsgo, TextView livereactRetakeButton,
      LinearLayout llPostOrRetake, LinearLayout llProgress, LinearLayout llRecordbtns,
      ImageView modalCloseButton, TextView recordAnotherOne, TextView recordAnotherOneOnFail,
      ImageView ugcFlipCameraButton, TextView ugcLivereactPost, CameraView ugcLivereactPreviewOs,
      TextView ugcLivereactRec, TextView ugcLivereatReady, ProgressBar ugcPostProgress,
      TextView ugcPostProgressText, TextView ugcTimer, VideoView ugcVideoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottombar = bottombar;
    this.endMsg = endMsg;
    this.failedMsg = failedMsg;
    this.fragmentContainer = fragmentContainer;
    this.initiationmsg = initiationmsg;
    this.letsgo = letsgo;
    this.livereactRetakeButton = livereactRetakeButton;
    this.llPostOrRetake = llPostOrRetake;
    this.llProgress = llProgress;
    this.llRecordbtns = llRecordbtns;
    this.modalCloseButton = modalCloseButton;
    this.recordAnotherOne = recordAnotherOne;
    this.recordAnotherOneOnFail = recordAnotherOneOnFail;
    this.ugcFlipCameraButton = ugcFlipCameraButton;
    this.ugcLivereactPost = ugcLivereactPost;
    this.ugcLivereactPreviewOs = ugcLivereactPreviewOs;
    this.ugcLivereactRec = ugcLivereactRec;
    this.ugcLivereatReady = ugcLivereatReady;
    this.ugcPostProgress = ugcPostProgress;
    this.ugcPostProgressText = ugcPostProgressText;
    this.ugcTimer = ugcTimer;
    this.ugcVideoPreview = ugcVideoPreview;
  }

  /**
   * Left abstract so that the implementing class decides how the model is stored and when its
   * bindings are refreshed.
   */
  public abstract void setViewModel(@Nullable FanReactCaptureViewModel viewModel);

  @Nullable
  public FanReactCaptureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUgcLiveReactControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component; this is the non-deprecated
    // path that lets the caller choose a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUgcLiveReactControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Loads R.layout.fragment_ugc_live_react_control. root supplies layout parameters, and when
    // attachToRoot is true it also becomes the parent of the inflated view.
    return ViewDataBinding.<FragmentUgcLiveReactControlBinding>inflateInternal(inflater, R.layout.fragment_ugc_live_react_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUgcLiveReactControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUgcLiveReactControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and without attaching, so the caller must add the returned root
    // view to a container.
    return ViewDataBinding.<FragmentUgcLiveReactControlBinding>inflateInternal(inflater, R.layout.fragment_ugc_live_react_control, null, false, component);
  }

  public static FragmentUgcLiveReactControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUgcLiveReactControlBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from fragment_ugc_live_react_control; the component goes
    // first, matching the base bind signature.
    return (FragmentUgcLiveReactControlBinding)bind(component, view, R.layout.fragment_ugc_live_react_control);
  }
}
