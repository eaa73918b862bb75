/*
 * Declares one PUT that uploads a SyncDataBody for a hang and session, with both ids placed as
 * path segments and the raw response body returned.
 */
package com.welvanex.hangtime.api;

import com.welvanex.sdk.api.models.SyncDataBody;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PlayerSyncApi {
    @PUT("thor/hangs/player_sync/{hangid}/{sessionid}/")
    Call<ResponseBody> updateSyncData(@Path("hangid") String hangId, @Path("sessionid") String sessionId, @Body SyncDataBody body);
}
