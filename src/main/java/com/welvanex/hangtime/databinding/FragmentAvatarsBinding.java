/*
 * Provides typed handles on the views of fragment_avatars. It has static factories that either
 * inflate that layout or attach to a hierarchy that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_avatars, and the overloads
 * without a component pass DataBindingUtil's default. The concrete subclass fills the final fields
 * through the protected constructor.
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

/**
 * Holds the views of fragment_avatars that have an id; the layout declares no variables.
 */
public abstract class FragmentAvatarsBinding extends ViewDataBinding {
  @NonNull
  public final TextView avatarsErrorMessage;

  @NonNull
  public final RecyclerView avatarsRecyclerView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView friendsInviteImgAvatars;

  @NonNull
  public final ImageView rallytime;

  /**
   * The subclass passes the number of observed local fields together with the views it has already
   * cast from its mapped slots.
   */
  protected FragmentAvatarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView avatarsErrorMessage,
      RecyclerView avatarsRecyclerView,
      LinearLayout container,
      ImageView friendsInviteImgAvatars,
      ImageView rallytime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarsErrorMessage = avatarsErrorMessage;
    this.avatarsRecyclerView = avatarsRecyclerView;
    this.container = container;
    this.friendsInviteImgAvatars = friendsInviteImgAvatars;
    this.rallytime = rallytime;
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot parameters carry their LayoutInflater meaning. The result is the
    // binding created for this layout id.
    return ViewDataBinding.<FragmentAvatarsBinding>inflateInternal(inflater, R.layout.fragment_avatars, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not added to any view group.
    return ViewDataBinding.<FragmentAvatarsBinding>inflateInternal(inflater, R.layout.fragment_avatars, null, false, component);
  }

  public static FragmentAvatarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvatarsBinding bind(@NonNull View view, @Nullable Object component) {
    // The given view must be the root of an inflated fragment_avatars, because the result is cast
    // to this type.
    return (FragmentAvatarsBinding)bind(component, view, R.layout.fragment_avatars);
  }
}
