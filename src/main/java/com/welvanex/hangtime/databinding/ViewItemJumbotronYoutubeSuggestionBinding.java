/*
 * Declares typed fields for the views of the YouTube suggestion jumbotron layout, a bindable
 * YoutubeSuggestionJumbotronViewModel, and static inflate and bind factories. The factories pass
 * the layout resource to ViewDataBinding, which creates the concrete binding. Overloads without a
 * component use DataBindingUtil's default component. Subclasses implement setViewModel to store
 * the model and refresh the views, and getViewModel returns whatever was stored last.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel;

public abstract class ViewItemJumbotronYoutubeSuggestionBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The ten view fields are final, annotated non-null, and set once in the constructor from the
   * views found in the inflated layout.
   */
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView authorAvatar;
  @NonNull
  public final android.widget.TextView authorName;
  @NonNull
  public final android.widget.TextView jumbotronTossBy;
  @NonNull
  public final android.widget.TextView pending;
  @NonNull
  public final android.widget.Button runYoutubeSuggestionBtn;
  @NonNull
  public final android.widget.TextView youtubeDuration;
  @NonNull
  public final android.widget.TextView youtubeRemoteHolder;
  @NonNull
  public final android.widget.ImageView youtubeThumbnail;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout youtubeThumbnailMessageContainer;
  @NonNull
  public final android.widget.TextView youtubeTitle;
  /**
   * Stays null until setViewModel is called on the concrete binding.
   */
  @Bindable
  protected com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel mViewModel;

  protected ViewItemJumbotronYoutubeSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, de.hdodenhof.circleimageview.CircleImageView authorAvatar,
      android.widget.TextView authorName, android.widget.TextView jumbotronTossBy,
      android.widget.TextView pending, android.widget.Button runYoutubeSuggestionBtn,
      android.widget.TextView youtubeDuration, android.widget.TextView youtubeRemoteHolder,
      android.widget.ImageView youtubeThumbnail,
      androidx.constraintlayout.widget.ConstraintLayout youtubeThumbnailMessageContainer,
      android.widget.TextView youtubeTitle) {
    // The local field count is passed on so the base class can size its table of observed objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorAvatar = authorAvatar;
    this.authorName = authorName;
    this.jumbotronTossBy = jumbotronTossBy;
    this.pending = pending;
    this.runYoutubeSuggestionBtn = runYoutubeSuggestionBtn;
    this.youtubeDuration = youtubeDuration;
    this.youtubeRemoteHolder = youtubeRemoteHolder;
    this.youtubeThumbnail = youtubeThumbnail;
    this.youtubeThumbnailMessageContainer = youtubeThumbnailMessageContainer;
    this.youtubeTitle = youtubeTitle;
  }

  /**
   * Implementations store the model and schedule a rebind of the views.
   */
  public abstract void setViewModel(@Nullable YoutubeSuggestionJumbotronViewModel viewModel);

  @Nullable
  public YoutubeSuggestionJumbotronViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemJumbotronYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; when attachToRoot is false, root only supplies layout
    // params and the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemJumbotronYoutubeSuggestionBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.view_item_jumbotron_youtube_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemJumbotronYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronYoutubeSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach mean the view gets no parent layout params.
    return ViewDataBinding.<ViewItemJumbotronYoutubeSuggestionBinding>inflateInternal(inflater, com.welvanex.hangtime.R.layout.view_item_jumbotron_youtube_suggestion, null, false, component);
  }

  @NonNull
  public static ViewItemJumbotronYoutubeSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemJumbotronYoutubeSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from view_item_jumbotron_youtube_suggestion: the base bind looks
    // up the binding for that layout, and the cast gives it this type.
    return (ViewItemJumbotronYoutubeSuggestionBinding)bind(component, view, com.welvanex.hangtime.R.layout.view_item_jumbotron_youtube_suggestion);
  }
}
