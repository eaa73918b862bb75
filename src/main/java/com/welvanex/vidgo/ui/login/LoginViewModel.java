package com.welvanex.vidgo.ui.login;

import androidx.lifecycle.ViewModel;

/**
 * View model of the Vidgo login screen (the binding's "viewmodel" variable). Declares only a log
 * tag; the screen keeps its state in its views.
 */
public class LoginViewModel extends ViewModel {

    private static final String TAG = LoginViewModel.class.getSimpleName();

}
