/*
 * Supplies argument-free navigation actions from the events info screen, one to login and one to
 * event landing. Each wraps a resource action ID for a NavController to follow.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welvanex.hangtime.R;

public class PPVEventsInfoFragmentDirections {
  private PPVEventsInfoFragmentDirections() {
  }

  public static NavDirections actionEventsInfoToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_events_info_to_login_fragment);
  }

  public static NavDirections actionEventsInfoToEventLanding() {
    return new ActionOnlyNavDirections(R.id.action_events_info_to_event_landing);
  }
}
