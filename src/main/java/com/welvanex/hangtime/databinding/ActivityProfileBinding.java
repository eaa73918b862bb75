/*
 * Declares typed handles for the views of the profile screen layout and holds the ProfileViewModel
 * variable that the layout binds to. It also offers static factories that inflate or attach that
 * layout. The overloads without a component argument pass DataBindingUtil's default component to
 * the overloads that take one. Those overloads hand R.layout.activity_profile to ViewDataBinding
 * and cast the binding it returns to this type. Once the binding exists, callers supply a view
 * model through setViewModel and read it back through getViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.viewmodel.activity.ProfileViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backCloseButton;

  @NonNull
  public final ImageView cameraicon;

  @NonNull
  public final Spinner darkModeSpinner;

  @NonNull
  public final ProgressBar genericListProgressBar;

  @NonNull
  public final ConstraintLayout hangSettingsLayout;

  @NonNull
  public final Switch notificationFriendAcceptSwitch;

  @NonNull
  public final Switch notificationFriendRequestSwitch;

  @NonNull
  public final Switch notificationHangInviteSwitch;

  @NonNull
  public final LinearLayout overridesystemdarkmodeSettingsLayout;

  @NonNull
  public final ConstraintLayout presenceBarSettingsLayout;

  @NonNull
  public final Switch presenceBarSettingsSwitch;

  @NonNull
  public final ImageView profileActionEdit;

  @NonNull
  public final TextView profileActionSave;

  @NonNull
  public final CircleImageView profileAvatar;

  @NonNull
  public final RelativeLayout profileAvatarEdit;

  @NonNull
  public final TextInputEditText profileEditUsername;

  @NonNull
  public final TextView profilePasswordChange;

  @NonNull
  public final View someCircle;

  @NonNull
  public final Button userPageLogoutButton;

  /**
   * Starts as null and stays null until a subclass stores a model through setViewModel, so
   * getViewModel returns null before that.
   */
  @Bindable
  protected ProfileViewModel mViewModel;

  /**
   * Receives each view already located in the inflated tree and stores it once, so the public
   * fields never change afterwards. _localFieldCount is the number of observable slots the
   * subclass watches; ActivityProfileBindingImpl passes 3.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backCloseButton, ImageView cameraicon, Spinner darkModeSpinner,
      ProgressBar genericListProgressBar, ConstraintLayout hangSettingsLayout,
      Switch notificationFriendAcceptSwitch, Switch notificationFriendRequestSwitch,
      Switch notificationHangInviteSwitch, LinearLayout overridesystemdarkmodeSettingsLayout,
      ConstraintLayout presenceBarSettingsLayout, Switch presenceBarSettingsSwitch,
      ImageView profileActionEdit, TextView profileActionSave, CircleImageView profileAvatar,
      RelativeLayout profileAvatarEdit, TextInputEditText profileEditUsername,
      TextView profilePasswordChange, View someCircle, Button userPageLogoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backCloseButton = backCloseButton;
    this.cameraicon = cameraicon;
    this.darkModeSpinner = darkModeSpinner;
    this.genericListProgressBar = genericListProgressBar;
    this.hangSettingsLayout = hangSettingsLayout;
    this.notificationFriendAcceptSwitch = notificationFriendAcceptSwitch;
    this.notificationFriendRequestSwitch = notificationFriendRequestSwitch;
    this.notificationHangInviteSwitch = notificationHangInviteSwitch;
    this.overridesystemdarkmodeSettingsLayout = overridesystemdarkmodeSettingsLayout;
    this.presenceBarSettingsLayout = presenceBarSettingsLayout;
    this.presenceBarSettingsSwitch = presenceBarSettingsSwitch;
    this.profileActionEdit = profileActionEdit;
    this.profileActionSave = profileActionSave;
    this.profileAvatar = profileAvatar;
    this.profileAvatarEdit = profileAvatarEdit;
    this.profileEditUsername = profileEditUsername;
    this.profilePasswordChange = profilePasswordChange;
    this.someCircle = someCircle;
    this.userPageLogoutButton = userPageLogoutButton;
  }

  /**
   * Abstract so the subclass can move its change listeners to the new model and mark the model as
   * changed before it stores the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable ProfileViewModel viewModel);

  @Nullable
  public ProfileViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated scroll view is added to root. With false, root only
   * supplies layout parameters and the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view, and the root's layout
   * parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here matches the parentless variant: nothing is attached and no
    // parent supplies layout parameters.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  /**
   * Use this for a view tree that already came from the activity_profile layout, rather than
   * inflating a new one.
   */
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the returned binding was built for this layout; the view must be the root
    // of an inflated activity_profile tree.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
