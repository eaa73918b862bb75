/*
 * Declares a ViewModel with no state or behaviour beyond its log tag.
 */
package com.welvanex.hangtime.viewmodel;

import androidx.lifecycle.ViewModel;

public class LoginEmailPwdViewModel extends ViewModel {

    private static final String TAG = LoginEmailPwdViewModel.class.getSimpleName();

}
