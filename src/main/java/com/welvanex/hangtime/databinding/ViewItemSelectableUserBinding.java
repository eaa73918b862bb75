/*
 * Declares the typed binding for the selectable user list item: final references to the avatar,
 * the selection check box, the item container and the online-status label, plus the bound
 * SelectableUserViewModel. Static inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.view_item_selectable_user, and bind overloads end in the inherited bind with that
 * layout, each returning this abstract type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and setViewModel is left abstract for a subclass to
 * implement.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.SelectableUserViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewItemSelectableUserBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView selectableUserItemAvatar;

  @NonNull
  public final CheckBox selectableUserItemCheckBox;

  @NonNull
  public final LinearLayout selectableUserItemContainer;

  @NonNull
  public final TextView selectableUserItemOnlineStatus;

  /**
   * Holds the model last passed to setViewModel; getViewModel returns it, and it is null until one
   * is set.
   */
  @Bindable
  protected SelectableUserViewModel mViewModel;

  protected ViewItemSelectableUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView selectableUserItemAvatar,
      CheckBox selectableUserItemCheckBox, LinearLayout selectableUserItemContainer,
      TextView selectableUserItemOnlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectableUserItemAvatar = selectableUserItemAvatar;
    this.selectableUserItemCheckBox = selectableUserItemCheckBox;
    this.selectableUserItemContainer = selectableUserItemContainer;
    this.selectableUserItemOnlineStatus = selectableUserItemOnlineStatus;
  }

  /**
   * A subclass supplies this; the field above only changes through it, and null is accepted.
   */
  public abstract void setViewModel(@Nullable SelectableUserViewModel viewModel);

  @Nullable
  public SelectableUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ViewItemSelectableUserBinding>inflateInternal(inflater, R.layout.view_item_selectable_user, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemSelectableUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ViewItemSelectableUserBinding>inflateInternal(inflater, R.layout.view_item_selectable_user, null, false, component);
  }

  public static ViewItemSelectableUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemSelectableUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating one; the cast expects the
    // binding for view_item_selectable_user.
    return (ViewItemSelectableUserBinding)bind(component, view, R.layout.view_item_selectable_user);
  }
}
