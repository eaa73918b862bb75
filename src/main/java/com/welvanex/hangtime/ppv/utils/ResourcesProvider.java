/*
 * Turns fixed string resource ids into text through the injected application context, with one
 * getter for each login or server error message.
 */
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
        // Every getter looks up its string again on each call, and none of them stores the result.
        return mContext.getString(R.string.clickcreateaccount);
    }

    public String getLoginErrorDefaultServerError() {
        return mContext.getString(R.string.error_internal_error);
    }

    public String getLoginErrorInfoNotConfirmedEmail() {
        return mContext.getString(R.string.err417UserHasNotConfirmedEmail);
    }

    public String getLoginErrorInfoNotRecognized() {
        return mContext.getString(R.string.invalid_info);
    }

    public String getLoginErrorInvalidEmailPwd() {
        return mContext.getString(R.string.vidgo_invalid_email_or_pass);
    }

    public String getLoginErrorNotActiveUser() {
        return mContext.getString(R.string.err403_NotAnActiveUser);
    }

    public String getLoginErrorPwdNotSetup() {
        return mContext.getString(R.string.err_password_notsetup);
    }

    public String getLoginErrorTooManyUsers() {
        return mContext.getString(R.string.vidgo_409err_toomanyusers);
    }

    public String getLoginErrorUnknownError() {
        return mContext.getString(R.string.unknownError);
    }
}
