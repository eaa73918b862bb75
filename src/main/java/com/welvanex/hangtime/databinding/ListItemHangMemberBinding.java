/*
 * Declares the member row binding for list_item_hang_member, which holds nine view references and
 * a HangSettingsFragment.HangListUserViewModel slot, and gives callers inflate and bind entry
 * points for the layout. A model is stored through the abstract setViewModel, which the
 * implementing class uses to observe it and schedule a rebind. getViewModel only returns that
 * stored reference. All inflate overloads pass this layout id to ViewDataBinding.inflateInternal.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemHangMemberBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView hangMemberAvatarIcon;

  @NonNull
  public final TextView hangMemberLevel;

  @NonNull
  public final ImageView hangMemberLevelBadge;

  @NonNull
  public final TextView hangMemberName;

  @NonNull
  public final View hangMemberOnlineIndicator;

  @NonNull
  public final Button hangMemberRemoveButton;

  @NonNull
  public final ProgressBar hangMemberRemoveProgressBar;

  @NonNull
  public final TextView hangMemberRemovedLabel;

  @NonNull
  public final TextView hangMemberUserid;

  @Bindable
  protected HangSettingsFragment.HangListUserViewModel mViewModel;

  /**
   * The parameter order must match the casts the subclass passes in. Several parameters are plain
   * TextViews, so swapping two of them would still compile and cast without error.
   */
  protected ListItemHangMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView hangMemberAvatarIcon, TextView hangMemberLevel, ImageView hangMemberLevelBadge,
      TextView hangMemberName, View hangMemberOnlineIndicator, Button hangMemberRemoveButton,
      ProgressBar hangMemberRemoveProgressBar, TextView hangMemberRemovedLabel,
      TextView hangMemberUserid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hangMemberAvatarIcon = hangMemberAvatarIcon;
    this.hangMemberLevel = hangMemberLevel;
    this.hangMemberLevelBadge = hangMemberLevelBadge;
    this.hangMemberName = hangMemberName;
    this.hangMemberOnlineIndicator = hangMemberOnlineIndicator;
    this.hangMemberRemoveButton = hangMemberRemoveButton;
    this.hangMemberRemoveProgressBar = hangMemberRemoveProgressBar;
    this.hangMemberRemovedLabel = hangMemberRemovedLabel;
    this.hangMemberUserid = hangMemberUserid;
  }

  /**
   * The implementation registers the model for change callbacks before storing it, so property
   * changes on the model reach the row.
   */
  public abstract void setViewModel(@Nullable HangSettingsFragment.HangListUserViewModel viewModel);

  @Nullable
  public HangSettingsFragment.HangListUserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so adapters registered there apply to this row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHangMemberBinding>inflateInternal(inflater, R.layout.list_item_hang_member, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHangMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, for callers that add the view themselves.
    return ViewDataBinding.<ListItemHangMemberBinding>inflateInternal(inflater, R.layout.list_item_hang_member, null, false, component);
  }

  public static ListItemHangMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHangMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from list_item_hang_member.
    return (ListItemHangMemberBinding)bind(component, view, R.layout.list_item_hang_member);
  }
}
