package com.welvanex.hangtime.activity.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.FeatureUtil;

/**
 * Welcome screen for a user who is not signed in, opened when a link arrives without a usable
 * session. Its button starts the login that the app's features select, in the same order as the
 * launcher: email and password, else the login chooser, else phone-number entry.
 */
public class WelcomeActivity extends AppCompatActivity {

    private final static String TAG = WelcomeActivity.class.getSimpleName();

    public static Intent newIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called");

        setContentView(R.layout.activity_welcome_auth);
        findViewById(R.id.welcome_login_button).setOnClickListener(v -> onLoginClicked());
    }

    private void onLoginClicked() {
        Context context = getApplicationContext();
        Intent intent;
        if (FeatureUtil.useEmailPwdToLogin()) {
            intent = LoginEmailPwdActivity.newIntent(context);
        } else if (FeatureUtil.isUseFBlogin()) {
            intent = onboarding_0chooseyourlogin.newIntent(context);
        } else {
            intent = onboarding_1enterNumberActivity.newIntent(context);
        }
        AppLog.d(TAG, "(onLoginClicked) -> " + intent.getComponent());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
