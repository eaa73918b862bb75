/*
 * Retrofit interface for account endpoints: registration, several login forms, logout, password
 * reset and change, and awarding points for actions. The nested classes are request and response
 * bodies that Gson maps by field name unless @SerializedName gives the key. Renaming a field such
 * as old_password or session_key therefore changes the JSON the server receives. Auth-returning
 * calls yield an Auth, from which callers take the User and a Token built from the returned key.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {

    class ResetPasswordRequest {
        final String email;

        public ResetPasswordRequest(String email) {
            this.email = email;
        }
    }

    class ChangePasswordRequest {
        final String old_password;
        final String new_password1;
        final String new_password2;

        /**
         * The new password is sent twice, as new_password1 and new_password2, so the caller
         * supplies it once and the confirmation always matches.
         */
        public ChangePasswordRequest(String oldPass, String newPass) {
            old_password = oldPass;
            new_password1 = newPass;
            new_password2 = newPass;
        }
    }

    class RegistrationRequest {
        final String email;
        final String username;
        final String password1;
        final String password2;

        /**
         * Same pattern as the password change: password1 and password2 both carry the one password
         * given.
         */
        public RegistrationRequest(String email, String username, String password) {
            this.email = email;
            this.username = username;
            password1 = password;
            password2 = password;
        }
    }

    class FacebookLoginRequest {
        final String access_token;

        public FacebookLoginRequest(String token) {
            access_token = token;
        }
    }

    class LoginWithUsernameRequest {
        final String username;
        final String password;

        public LoginWithUsernameRequest(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    class LoginWithUsernameAndEmailRequest {
        final String username;
        final String email;
        final String password1;
        final String password2;
        final String dob;

        /**
         * Unlike the other requests, both password copies come from the caller, so they can
         * differ. The date of birth is sent as whatever string is passed.
         */
        public LoginWithUsernameAndEmailRequest(String username,
                                                String email,
                                                String password1,
                                                String password2,
                                                String dobString) {
            this.username = username;
            this.email = email;
            this.password1 = password1;
            this.password2 = password2;
            this.dob = dobString;
        }
    }

    class LoginWithEmailRequest {
        final String email;
        final String password;

        public LoginWithEmailRequest(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    class RequestAppLogout {
        public final String session_key;

        public RequestAppLogout(String sessionKey) {
            this.session_key = sessionKey;
        }
    }

    class Auth {
        private String key;
        private User user;

        public User getUser() { return user; }

        /**
         * Each call wraps the key field in a new Token. The key has no setter, so it is filled
         * only when Gson reads a response.
         */
        public Token getSession() { return new Token(key); }

    }

    class ActionRequest {
        @SerializedName("action")
        public final String mAction;

        public ActionRequest(String action) { mAction = action; }
    }

    class ActionResponse {
        @SerializedName("points_awarded")
        public int mPointsAwarded;

        public ActionResponse(int awarded) { mPointsAwarded = awarded; }
    }

    @POST("thor/auth/registration/")
    Call<Auth> register(@Body RegistrationRequest body );

    /**
     * Accept-Language is supplied per call from the argument, not by an interceptor.
     */
    @POST("thor/auth/facebook/")
    Call<Auth> facebookAuth(@Header("Accept-Language") String acceptLanguage, @Body FacebookLoginRequest body);

    /**
     * Two overloads POST to the same login path. The body type chosen at compile time decides
     * whether an email or a username is sent.
     */
    @POST("thor/auth/login/")
    Call<Auth> login(@Body LoginWithEmailRequest body);

    @POST("thor/auth/login/")
    Call<Auth> login(@Body LoginWithUsernameRequest body);

    @POST("thor/auth/email_register/")
    Call<Auth> email_register(@Body LoginWithUsernameAndEmailRequest body);

    @POST("thor/auth/email_login/")
    Call<Auth> email_login(@Body LoginWithEmailRequest body);

    /**
     * app_logout names the session to end in its body, while logout sends no body at all.
     */
    @POST("thor/auth/app_logout/")
    Call<Auth> app_logout(@Body RequestAppLogout body);

    @POST("thor/auth/logout/")
    Call<Auth> logout();

    @POST("thor/auth/password/reset/")
    Call<ResponseBody> resetPassword(@Body ResetPasswordRequest body);

    @POST("thor/auth/password/change/")
    Call<Auth> changePassword(@Body ChangePasswordRequest body);

    @POST("thor/actions/")
    Call<ActionResponse> doAction(@Body ActionRequest body);
}
