/*
 * Declares a single GET for vidgo/app_inits.json and the body it parses into: two sneak_peek_time
 * strings and two guide limits.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.GET;

public interface preAuthApi {

    @GET("vidgo/app_inits.json")
    Call<preAuthResponseBody> getPreAuthData();

    class preAuthResponseBody {


        /**
         * Returned as raw strings; nothing here parses them.
         */
        private String sneak_peek_time_en;
        private String sneak_peek_time_es;


        /**
         * Both guide limits are ints, so a missing key leaves them at 0 rather than null.
         */
        @SerializedName("max_guide_history")
        private int MaxGuideHistory;


        @SerializedName("max_guide_future")
        private int MaxGuideFuture;


        public String getsneak_peek_time_en() {
            return sneak_peek_time_en;
        }

        public String getsneak_peek_time_es() {
            return sneak_peek_time_es;
        }

        public int getMaxGuideHistory() {
            return MaxGuideHistory;
        }

        public int getMaxGuideFuture() {
            return MaxGuideFuture;
        }

    }
}
