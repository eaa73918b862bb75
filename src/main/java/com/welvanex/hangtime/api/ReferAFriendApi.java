/*
 * Declares the refer-a-friend endpoints, which read the referral history and post a referral code,
 * plus the Gson shapes for the history reply and the request body.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ReferAFriendApi {
    /**
     * The page and page size are fixed in the path string, so this call always asks for page 1
     * with 10 entries; Retrofit accepts a query string inside the relative URL.
     */
    @GET("thor//users/referral_history/?page=1&page_size=10")
    Call<ReferralHistoryResponseBody> getReferralHistory();

    @POST("thor/users/referral/")
    Call<ResponseBody> checkReferralCode(@Body checkReferralCodeRequest checkReferralCodeRequest);

    class ReferralHistoryResponseBody {
        public int num_of_referred_users;
        public List<ReferAFriendUser> referred_users;
        /**
         * Only this count is renamed; the other history fields use their Java names as JSON keys.
         */
        @SerializedName("num_pending")
        public int num_of_pending_users;
        public List<ReferAFriendUser> pending_users;

        public ReferralHistoryResponseBody(int num_of_referred_users, List<ReferAFriendUser> referred_users,
                                           int num_of_pending_users, List<ReferAFriendUser> pending_users) {
            this.num_of_referred_users = num_of_referred_users;
            this.referred_users = referred_users;
            this.num_of_pending_users = num_of_pending_users;
            this.pending_users = pending_users;
        }
    }

    class checkReferralCodeRequest {
        /**
         * Serialized as {"referral": ...}; the reply is returned raw, so the caller reads the
         * status code to learn the outcome.
         */
        public String referral;

        public checkReferralCodeRequest(String referral) {
            this.referral = referral;
        }
    }

    class ReferAFriendUser {
        @SerializedName("user_id")
        final String user_id;
        @SerializedName("user_image")
        final String user_image;
        @SerializedName("username")
        final String user_name;


        /**
         * The constructor takes user_name first, then user_id and user_image, which is not the
         * field order. Because all three are Strings, swapping arguments compiles without error.
         */
        public ReferAFriendUser(String user_name, String user_id, String user_image) {
            this.user_id = user_id;
            this.user_image = user_image;
            this.user_name = user_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_image() {
            return user_image;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
