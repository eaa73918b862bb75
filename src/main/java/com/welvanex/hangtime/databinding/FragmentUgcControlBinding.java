/*
 * Holds typed references to the views of the fragment_ugc_control layout together with the
 * UGCMemeViewModel they display, and offers the static entry points that create or attach such a
 * holder. The inflate overloads load the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view tree that already exists. Both fall back to DataBindingUtil's default component
 * when none is given. The concrete subclass fills every view field once in the constructor and
 * supplies setViewModel, which stores the model and schedules refreshes.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCControlAreaFragment;

public abstract class FragmentUgcControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final View hangBottomnavPlaceholder;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final EditText memeEditText;

  @NonNull
  public final Button memeLocationBottomButton;

  @NonNull
  public final Button memeLocationTopButton;

  @NonNull
  public final TextView memeTextPreview;

  @NonNull
  public final ImageView ugcImagePreview;

  @NonNull
  public final Button ugcPostButton;

  @NonNull
  public final ProgressBar ugcPostProgress;

  @NonNull
  public final TextView ugcPostProgressText;

  @NonNull
  public final FrameLayout ugcPreview;

  @NonNull
  public final VideoView ugcVideoPreview;

  /**
   * Marked Bindable so that a change to it can be announced to observers of this binding; it stays
   * null until setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  protected UGCControlAreaFragment.UGCMemeViewModel mViewModel;

  /**
   * Only subclasses call this, passing each view already resolved from the layout;
   * _localFieldCount tells the base class how many observed objects to track.
   */
  protected FragmentUgcControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ConstraintLayout fragmentContainer, View hangBottomnavPlaceholder,
      Barrier headerBarrier, EditText memeEditText, Button memeLocationBottomButton,
      Button memeLocationTopButton, TextView memeTextPreview, ImageView ugcImagePreview,
      Button ugcPostButton, ProgressBar ugcPostProgress, TextView ugcPostProgressText,
      FrameLayout ugcPreview, VideoView ugcVideoPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.hangBottomnavPlaceholder = hangBottomnavPlaceholder;
    this.headerBarrier = headerBarrier;
    this.memeEditText = memeEditText;
    this.memeLocationBottomButton = memeLocationBottomButton;
    this.memeLocationTopButton = memeLocationTopButton;
    this.memeTextPreview = memeTextPreview;
    this.ugcImagePreview = ugcImagePreview;
    this.ugcPostButton = ugcPostButton;
    this.ugcPostProgress = ugcPostProgress;
    this.ugcPostProgressText = ugcPostProgressText;
    this.ugcPreview = ugcPreview;
    this.ugcVideoPreview = ugcVideoPreview;
  }

  /**
   * Abstract so that the subclass can register the model for change tracking and mark its bindings
   * dirty, not only store the field.
   */
  public abstract void setViewModel(@Nullable UGCControlAreaFragment.UGCMemeViewModel viewModel);

  @Nullable
  public UGCControlAreaFragment.UGCMemeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_ugc_control; with attachToRoot false, root only supplies layout
    // parameters and the caller must add the view itself.
    return ViewDataBinding.<FragmentUgcControlBinding>inflateInternal(inflater, R.layout.fragment_ugc_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUgcControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view in a container.
    return ViewDataBinding.<FragmentUgcControlBinding>inflateInternal(inflater, R.layout.fragment_ugc_control, null, false, component);
  }

  public static FragmentUgcControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUgcControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_ugc_control.
    return (FragmentUgcControlBinding)bind(component, view, R.layout.fragment_ugc_control);
  }
}
