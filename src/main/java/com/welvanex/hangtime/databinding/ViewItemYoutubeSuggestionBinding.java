/*
 * Declares the view fields and view-model property for the YouTube suggestion row layout, with
 * static inflate and bind entry points that delegate to ViewDataBinding. The inflate overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads that
 * take one. The subclass implements setViewModel to push model values into the three views.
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

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionTossViewModel;

public abstract class ViewItemYoutubeSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout giphyMessageContainer;

  @NonNull
  public final ImageView youtubeIcon;

  @NonNull
  public final TextView youtubeTitle;

  @Bindable
  protected YoutubeSuggestionTossViewModel mViewModel;

  protected ViewItemYoutubeSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout giphyMessageContainer, ImageView youtubeIcon, TextView youtubeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giphyMessageContainer = giphyMessageContainer;
    this.youtubeIcon = youtubeIcon;
    this.youtubeTitle = youtubeTitle;
  }

  public abstract void setViewModel(@Nullable YoutubeSuggestionTossViewModel viewModel);

  @Nullable
  public YoutubeSuggestionTossViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemYoutubeSuggestionBinding>inflateInternal(inflater, R.layout.view_item_youtube_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewItemYoutubeSuggestionBinding>inflateInternal(inflater, R.layout.view_item_youtube_suggestion, null, false, component);
  }

  /**
   * Wraps an already inflated view_item_youtube_suggestion view instead of inflating a new one.
   */
  public static ViewItemYoutubeSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemYoutubeSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type.
    return (ViewItemYoutubeSuggestionBinding)bind(component, view, R.layout.view_item_youtube_suggestion);
  }
}
