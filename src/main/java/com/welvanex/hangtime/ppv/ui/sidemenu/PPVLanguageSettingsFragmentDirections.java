/*
 * Supplies the single navigation action from the language settings screen to the login screen,
 * using the action_home_to_login_fragment id.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.welvanex.hangtime.R;

public class PPVLanguageSettingsFragmentDirections {
  private PPVLanguageSettingsFragmentDirections() {
  }

  public static NavDirections actionHomeToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_home_to_login_fragment);
  }
}
