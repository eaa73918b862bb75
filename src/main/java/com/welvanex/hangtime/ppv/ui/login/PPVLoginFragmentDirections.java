/*
 * Supplies the navigation actions from the login screen to the events info screen and to the
 * forgot-password screen; each carries only an action id and no arguments.
 */
package com.welvanex.hangtime.ppv.ui.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welvanex.hangtime.R;

public class PPVLoginFragmentDirections {
  /**
   * Private, so the class is used only through its static factories.
   */
  private PPVLoginFragmentDirections() {
  }

  public static NavDirections actionLoginToPpvEventsInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_login_to_ppv_events_info_fragment);
  }

  public static NavDirections actionLoginToPpvForgotPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_login_to_ppv_forgot_password_fragment);
  }
}
