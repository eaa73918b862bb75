/*
 * Offers a single navigation action from the home screen to login. It wraps the resource ID in an
 * argument-free ActionOnlyNavDirections.
 */
package com.welvanex.hangtime.ppv.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welvanex.hangtime.R;

public class PPVHomeFragmentDirections {
  private PPVHomeFragmentDirections() {
  }

  public static NavDirections actionHomeToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_login_fragment);
  }
}
