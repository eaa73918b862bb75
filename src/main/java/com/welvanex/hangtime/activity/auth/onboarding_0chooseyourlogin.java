/*
 * Inflates the login-choice layout through data binding and wires its two buttons. Each click
 * starts the matching login activity with a left slide transition. Neither handler calls finish,
 * so this screen stays on the back stack beneath the login screen.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.ActivityOnboarding0chooseyourloginBinding;
import com.welvanex.hangtime.util.AppLog;

/**
 * Step 0 of onboarding: the user picks how to log in, by phone number (onboarding step 1, which
 * also signs new numbers up) or by email and password.
 */
public class onboarding_0chooseyourlogin extends AppCompatActivity {

    private final static String TAG = onboarding_0chooseyourlogin.class.getSimpleName();

    private ActivityOnboarding0chooseyourloginBinding mBinding;

    /**
     * Callers such as WelcomeActivity pass the application context; the intent is only used with
     * an activity's startActivity.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, onboarding_0chooseyourlogin.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");

        // The binding must exist before the listeners below are set, because the two buttons are
        // reached as fields of it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_0chooseyourlogin);
        mBinding.chooseLoginPhone.setOnClickListener(v -> onPhoneLoginClicked());
        mBinding.chooseLoginEmail.setOnClickListener(v -> onEmailLoginClicked());
    }

    private void onPhoneLoginClicked() {
        AppLog.d(TAG, "(onPhoneLoginClicked)");
        // The application context only builds the intent; startActivity runs on this activity, so
        // no new-task flag is needed.
        startActivity(onboarding_1enterNumberActivity.newIntent(getApplicationContext()));
        // It must come right after startActivity so that it applies to that transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    private void onEmailLoginClicked() {
        AppLog.d(TAG, "(onEmailLoginClicked)");
        startActivity(LoginEmailPwdActivity.newIntent(getApplicationContext()));
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
