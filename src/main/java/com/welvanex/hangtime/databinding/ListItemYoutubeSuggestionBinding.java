/*
 * Declares the binding for a row that shows one YouTube Video. It holds six view handles, for the
 * container, title, channel, duration, statistics and thumbnail, plus the Video being shown. The
 * static inflate and bind methods create or attach the binding for
 * R.layout.list_item_youtube_suggestion. The abstract setViewModel lets the concrete subclass
 * store the Video and schedule a rebind.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.api.services.youtube.model.Video;
import com.welvanex.hangtime.R;

public abstract class ListItemYoutubeSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout userItemContainer;

  @NonNull
  public final TextView videoChannel;

  @NonNull
  public final TextView videoDuration;

  @NonNull
  public final TextView videoStats;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final TextView videoTitle;

  /**
   * The row's data. It is null until setViewModel runs, and getViewModel returns exactly what was
   * last set.
   */
  @Bindable
  protected Video mViewModel;

  /**
   * Views arrive already resolved; the subclass passes 0 for _localFieldCount because it does not
   * observe the Video for changes.
   */
  protected ListItemYoutubeSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout userItemContainer, TextView videoChannel,
      TextView videoDuration, TextView videoStats, ImageView videoThumbnail,
      TextView videoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userItemContainer = userItemContainer;
    this.videoChannel = videoChannel;
    this.videoDuration = videoDuration;
    this.videoStats = videoStats;
    this.videoThumbnail = videoThumbnail;
    this.videoTitle = videoTitle;
  }

  public abstract void setViewModel(@Nullable Video viewModel);

  @Nullable
  public Video getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; root only supplies layout parameters unless attachToRoot is true.
   */
  @NonNull
  public static ListItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemYoutubeSuggestionBinding>inflateInternal(inflater, R.layout.list_item_youtube_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root has no container layout parameters yet.
   */
  @NonNull
  @Deprecated
  public static ListItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemYoutubeSuggestionBinding>inflateInternal(inflater, R.layout.list_item_youtube_suggestion, null, false, component);
  }

  public static ListItemYoutubeSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an existing view inflated from this layout and casts the result to this class.
   */
  @Deprecated
  public static ListItemYoutubeSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListItemYoutubeSuggestionBinding)bind(component, view, R.layout.list_item_youtube_suggestion);
  }
}
