/*
 * Supplies the navigation actions from the startup screen to the login screen and to the events
 * info screen, as bare action ids with no arguments.
 */
package com.welvanex.hangtime.ppv.ui.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welvanex.hangtime.R;

public class PPVStartupFragmentDirections {
  /**
   * Private, so only the static factories are used.
   */
  private PPVStartupFragmentDirections() {
  }

  public static NavDirections actionStartupToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_startup_to_login_fragment);
  }

  public static NavDirections actionStartupToEventsInfoFragment() {
    return new ActionOnlyNavDirections(R.id.action_startup_to_events_info_fragment);
  }
}
