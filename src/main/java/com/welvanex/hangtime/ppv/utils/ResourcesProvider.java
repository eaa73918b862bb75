package com.welvanex.hangtime.ppv.utils;

import android.content.Context;

import com.welvanex.hangtime.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives view models the login and server error texts without holding a Context of their own. It
 * reads the application context's resources, so the texts follow the app's locale.
 */
@Singleton
public class ResourcesProvider {
    private final Context mContext;

    @Inject
    public ResourcesProvider(@ApplicationContext Context context) {
        mContext = context;
    }

    public String getLoginErrorCreateAccount() {
        return mContext.getString(R.string.ppv_login_error_create_account);
    }

    public String getLoginErrorDefaultServerError() {
        return mContext.getString(R.string.ppv_login_error_default_server_error);
    }

    public String getLoginErrorInfoNotConfirmedEmail() {
        return mContext.getString(R.string.ppv_login_error_info_not_confirmed_email);
    }

    public String getLoginErrorInfoNotRecognized() {
        return mContext.getString(R.string.ppv_login_error_info_not_recognized);
    }

    public String getLoginErrorInvalidEmailPwd() {
        return mContext.getString(R.string.ppv_login_error_invalid_email_pwd);
    }

    public String getLoginErrorNotActiveUser() {
        return mContext.getString(R.string.ppv_login_error_not_active_user);
    }

    public String getLoginErrorPwdNotSetup() {
        return mContext.getString(R.string.ppv_login_error_pwd_not_setup);
    }

    public String getLoginErrorTooManyUsers() {
        return mContext.getString(R.string.ppv_login_error_too_many_users);
    }

    public String getLoginErrorUnknownError() {
        return mContext.getString(R.string.ppv_login_error_unknown_error);
    }
}
