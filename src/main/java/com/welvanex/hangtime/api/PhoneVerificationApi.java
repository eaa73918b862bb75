/*
 * Declares the phone-number endpoints: submit a number, submit a number with a code, then register
 * or log in. Each call posts a small JSON body whose keys are the field names. The code response
 * exposes temp_code, the same field name the register request carries, alongside key and user.
 * Each response class keeps its fields private and is filled by Gson through reflection.
 * getSession wraps the key in a new Token on every call rather than storing one.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.Token;
import com.welvanex.hangtime.model.User;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PhoneVerificationApi {

    @POST("thor/phone/verification/")
    Call<okhttp3.ResponseBody> sendPhonenoGetCode(@Body PhoneVerificationRequest phoneVerificationRequest);

    @POST("thor/phone/verification/token/")
    Call<PhoneVerificationCodeResponse> sendPhoneVerificationCode(@Body PhoneVerificationCodeRequest phoneVerificationCodeRequest);

    /**
     * Only the register call takes a per-request Accept-Language header; the interceptors in
     * ThorApiClient set Accept and Authorization but not this one.
     */
    @POST("thor/phone/register/")
    Call<PhoneVerificationRegisterResponse> sendPhoneVerificationRegister(@Header("Accept-Language") String preferredLang, @Body PhoneVerificationRegisterRequest phoneVerificationRegisterRequest);

    @POST("thor/phone/login/")
    Call<PhoneVerificationLoginResponse> sendPhoneVerificationLogin(@Body PhoneVerificationLoginRequest phoneVerificationLoginRequest);

    class PhoneVerificationRequest {
        final String phone_number;

        public PhoneVerificationRequest(String phone_number) {
            this.phone_number = phone_number;
        }

    }

    class PhoneVerificationCodeRequest {
        final String phone_number;
        final String code;

        public PhoneVerificationCodeRequest(String phone_number, String code) {
            this.phone_number = phone_number;
            this.code = code;
        }

    }

    class PhoneVerificationLoginRequest {
        final String phone_number;
        final String username;
        final String password;

        public PhoneVerificationLoginRequest(String phone_number, String username, String password) {
            this.phone_number = phone_number;
            this.username = username;
            this.password = password;
        }

    }

    class PhoneVerificationRegisterRequest {
        final String phone_number;
        final String temp_code;
        final String username;

        public PhoneVerificationRegisterRequest(String phone_number, String temp_code, String username) {
            this.phone_number = phone_number;
            this.temp_code = temp_code;
            this.username = username;
        }

    }

    /**
     * key, temp_code and user have no annotations, so they match JSON keys of the same names. If a
     * reply has no key, getSession passes null to the Token constructor.
     */
    class PhoneVerificationCodeResponse {
        private String key;

        private String temp_code;

        private User user;

        public String gettemp_code() {
            return temp_code;
        }

        public User getUser() {
            return user;
        }

        public Token getSession() {
            return new Token(key);
        }
    }

    class PhoneVerificationLoginResponse {
        private String key;

        private User user;

        public User getUser() {
            return user;
        }

        public Token getSession() {
            return new Token(key);
        }
    }

    class PhoneVerificationRegisterResponse {
        private String key;

        private User user;

        public User getUser() {
            return user;
        }

        public Token getSession() {
            return new Token(key);
        }
    }
}
