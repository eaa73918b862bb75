/*
 * Declares one Retrofit call that POSTs an HTStatsData record to the htstats path and returns the
 * raw response body.
 */
package com.welvanex.hangtime.analytics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HTStatsApi {

   @POST("htstats")
    Call<ResponseBody> dispatch(@Body HTStatsData stats);

}
