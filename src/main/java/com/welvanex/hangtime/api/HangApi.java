/*
 * Declares one Retrofit call that fetches a Hang by sending its id as the hang_id query parameter
 * to thor/hang/.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.Hang;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HangApi {
    @GET("thor/hang/")
    Call<Hang> getById(@Query("hang_id") String hangId);
}
