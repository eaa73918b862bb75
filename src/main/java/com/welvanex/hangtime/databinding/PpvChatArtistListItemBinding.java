/*
 * Provides a typed binding for ppv_chat_artist_list_item that holds three views: an ImageView, a
 * LinearLayout and a TextView. Each is handed to the protected constructor already found and kept
 * in a public final field. The inflate overloads reach inflateInternal with
 * R.layout.ppv_chat_artist_list_item, and the bind overloads reach ViewDataBinding.bind; the
 * overloads without a component use DataBindingUtil's default one.
 * PpvChatArtistListItemBindingImpl extends it and supplies the three views from its mapped array.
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

import com.welvanex.hangtime.R;

/**
 * Binding for ppv_chat_artist_list_item, written by hand in the generated form: one final field per view
 * with an id, no variables.
 */
public abstract class PpvChatArtistListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView artistChatIc;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final TextView chatMsg;

  /**
   * Parameters are in alphabetical order, not the layout's slot order, so subclasses must pass
   * them by meaning.
   */
  protected PpvChatArtistListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView artistChatIc,
      LinearLayout chatLayout,
      TextView chatMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistChatIc = artistChatIc;
    this.chatLayout = chatLayout;
    this.chatMsg = chatMsg;
  }

  @NonNull
  public static PpvChatArtistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent through so the root can be attached to it when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvChatArtistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PpvChatArtistListItemBinding>inflateInternal(inflater, R.layout.ppv_chat_artist_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static PpvChatArtistListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PpvChatArtistListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PpvChatArtistListItemBinding>inflateInternal(inflater, R.layout.ppv_chat_artist_list_item, null, false, component);
  }

  public static PpvChatArtistListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PpvChatArtistListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind to this binding type.
    return (PpvChatArtistListItemBinding)bind(component, view, R.layout.ppv_chat_artist_list_item);
  }
}
