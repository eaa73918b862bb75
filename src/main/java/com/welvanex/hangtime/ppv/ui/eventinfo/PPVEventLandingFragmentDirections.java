/*
 * Builds navigation actions that leave the event landing screen. Each static method wraps one
 * action ID in an ActionOnlyNavDirections, which carries no arguments, for a NavController to
 * follow.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welvanex.hangtime.R;

public class PPVEventLandingFragmentDirections {
  private PPVEventLandingFragmentDirections() {
  }

  public static NavDirections actionEventLandingToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_event_landing_to_login_fragment);
  }

  public static NavDirections actionEventLandingToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_event_landing_to_home_fragment);
  }
}
