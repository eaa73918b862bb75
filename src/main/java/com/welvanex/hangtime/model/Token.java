/*
 * Wraps an auth token string together with its expiry, which the constructor derives from the
 * token through UserUtil. isValid compares that expiry with the current epoch milliseconds.
 */
package com.welvanex.hangtime.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.util.UserUtil;

import java.io.Serializable;

public class Token implements Serializable {

    /**
     * Fixed value, so Java serialization can read back stored instances as long as the fields stay
     * compatible.
     */
    static final long serialVersionUID = 6204986141797557626L;
    @SerializedName("key")
    @Expose
    private String mAuthToken;
    private long mExpiration;

    public Token(String authToken) {
        mAuthToken = authToken;
        mExpiration = UserUtil.getExpirationDate(mAuthToken);
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public long getExpiration() {
        return mExpiration;
    }

    public boolean isValid() {
        return System.currentTimeMillis() < mExpiration;
    }
}
