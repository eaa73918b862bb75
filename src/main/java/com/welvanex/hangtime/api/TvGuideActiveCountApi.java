/*
 * Reads the active-counts endpoint's response as a map from string keys to integer counts.
 */
package com.welvanex.hangtime.api;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TvGuideActiveCountApi {
    @GET("thor/hangs/get_active_counts/")
    Call<Map<String, Integer>> getActiveCount(@Query("hangs") String tmsId);
}
