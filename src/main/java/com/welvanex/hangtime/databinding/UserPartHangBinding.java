/*
 * Holds typed references to the views of the user_part_hang layout, along with a bindable
 * UserViewModel. The views are a circular avatar with two background views, the hang title, name
 * and occupancy texts, and a join button. The inflate overloads create a new binding from that
 * layout and bind wraps an existing view, all resolving through ViewDataBinding with the same
 * layout id. The protected constructor receives the views from a subclass, which also decides how
 * setViewModel refreshes them.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class UserPartHangBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView userHangAvatar;

  @NonNull
  public final View userHangAvatarBg1;

  @NonNull
  public final View userHangAvatarBg2;

  @NonNull
  public final Button userHangJoinButton;

  @NonNull
  public final TextView userHangName;

  @NonNull
  public final TextView userHangOccupancy;

  @NonNull
  public final TextView userHangTitle;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns this field as is.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches, passed straight to
   * ViewDataBinding; the views are stored once in final fields.
   */
  protected UserPartHangBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView userHangAvatar, View userHangAvatarBg1, View userHangAvatarBg2,
      Button userHangJoinButton, TextView userHangName, TextView userHangOccupancy,
      TextView userHangTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userHangAvatar = userHangAvatar;
    this.userHangAvatarBg1 = userHangAvatarBg1;
    this.userHangAvatarBg2 = userHangAvatarBg2;
    this.userHangJoinButton = userHangJoinButton;
    this.userHangName = userHangName;
    this.userHangOccupancy = userHangOccupancy;
    this.userHangTitle = userHangTitle;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The non-deprecated overloads forward here with DataBindingUtil's default component.
    return ViewDataBinding.<UserPartHangBinding>inflateInternal(inflater, R.layout.user_part_hang, root, attachToRoot, component);
  }

  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserPartHangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserPartHangBinding>inflateInternal(inflater, R.layout.user_part_hang, null, false, component);
  }

  public static UserPartHangBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserPartHangBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from user_part_hang, since bind is given
    // that layout id.
    return (UserPartHangBinding)bind(component, view, R.layout.user_part_hang);
  }
}
