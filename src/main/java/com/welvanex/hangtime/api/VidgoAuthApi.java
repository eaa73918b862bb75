/*
 * Declares the Retrofit endpoints for an email-and-password login, a username registration and a
 * trial login, together with the request and response bodies each one uses. Each method returns a
 * Call that the caller must execute or enqueue, and a Call can run only once. The register request
 * carries a temp_code alongside a username, the same kind of value the login and trial responses
 * expose through gettemp_code.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.model.VidgoUser;
import com.welvanex.vidgo.model.VidgoSessionData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface VidgoAuthApi {

    /**
     * The path has no leading slash, so Retrofit resolves it against the full base URL and keeps
     * any path segment the base URL has.
     */
    @POST("thor/auth/vidgo_login/")
    Call<ResponseCallThorAfterVidgoLogin> callThorForVidgoLogin(@Body RequestCallThorAfterVidgoLogin requestBody);

    /**
     * Retrofit leaves the Accept-Language header out of the request when language is null.
     */
    @POST("thor/auth/vidgo_register/")
    Call<ResponseregisterVidgoAfterUsernameEntered> registerVidgoAfterUsernameEntered(@Header("Accept-Language") String language, @Body RequestRegisterVidgoAfterUsernameEntered requestBody);

    @POST("thor/auth/trial_login/")
    Call<ResponseThorTrialLogin> callThorTrialLogin(@Body RequestThorTrialLogin requestBody);


    class RequestCallThorAfterVidgoLogin {

        private final String email;
        private final String password;
        private final String deviceid;
        private final String devicetype;

        /**
         * The parameters deviceID and deviceType land in the lowercase fields deviceid and
         * devicetype, and it is the field names, not the parameter names, that name the body keys.
         */
        public RequestCallThorAfterVidgoLogin(String email, String password, String deviceID,String deviceType) {
            this.email = email;
            this.password = password;
            this.deviceid = deviceID;
            this.devicetype = deviceType;
        }
    }

    class ResponseCallThorAfterVidgoLogin {
        private String temp_code;
        private String thor_token;
        private String key;
        private VidgoUser user;
        private VidgoSessionData session_data;
        private User thor_user;


        public String gettemp_code() {
            return temp_code;
        }

        public User getThorUser() {
            return thor_user;
        }

        public VidgoUser getVidgoUser() {
            return user;
        }

        public VidgoSessionData getVidgoSessionData() {
            return session_data;
        }

        /**
         * Builds a new Token around the raw string on every call, so a response lacking thor_token
         * still returns a Token, one that wraps null.
         */
        public Token getThorToken(){
            return new Token(thor_token);
        }

        public Token getSession() {
            return new Token(key);
        }


    }

    class ResponseregisterVidgoAfterUsernameEntered {
        private String thor_token;
        private String key;
        private VidgoUser user;
        private VidgoSessionData session_data;
        private User thor_user;


        public String gettemp_code() {
            return thor_token;
        }

        public User getThorUser() {
            return thor_user;
        }

        public VidgoUser getVidgoUser() {
            return user;
        }

        public VidgoSessionData getVidgoSessionData() {
            return session_data;
        }

        public Token getThorToken(){
            return new Token(thor_token);
        }

        public Token getSession() {
            return new Token(key);
        }


    }


    class RequestRegisterVidgoAfterUsernameEntered {

        private final String username;
        private final String temp_code;

        /**
         * Takes temp_code before username, the reverse of the field order, so callers must pass
         * the values in that order.
         */
        public RequestRegisterVidgoAfterUsernameEntered(String temp_code, String username) {
            this.temp_code = temp_code;
            this.username = username;
        }
    }


    class RequestThorTrialLogin {

        private final String username;
        private final String password;
        private final String platform;
        private final String deviceid;
        private final String adid;
        private final String email;

        public RequestThorTrialLogin(String username, String password, String platform, String deviceid, String adid, String email) {
            this.username = username;
            this.password = password;
            this.platform = platform;
            this.deviceid = deviceid;
            this.adid = adid;
            this.email = email;
        }
    }

    class ResponseThorTrialLogin {
        private String temp_code;
        private String key;
        private User user;

        public String gettemp_code() {
            return temp_code;
        }

        public User getUser() {
            return user;
        }

        /**
         * Like the other session getters, wraps key in a fresh Token on each call, even when the
         * key was absent from the response.
         */
        public Token getSession() {
            return new Token(key);
        }


    }

}
