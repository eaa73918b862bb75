/*
 * Declares the Retrofit endpoints for fetching DRM tokens and event video data, and for pushing
 * player sync state. Both DRM methods hit the same path with the same four query parameters: the
 * suspend one returns a Response for coroutine callers, the other a Call that the caller must
 * execute or enqueue. The event and sync calls return the raw ResponseBody, leaving parsing to the
 * caller.
 */
package com.welvanex.sdk.api.interfaces

import com.welvanex.sdk.api.models.RealDrm
import com.welvanex.sdk.api.models.SyncDataBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ThorInterface {

        @GET("thor/video/drm/")
        suspend fun getCastLabDRM(
            @Query("video") video: Int,
            @Query("stream") stream: String,
            @Query("stream_type") streamType: String,
            @Query("paid_event") paidEventId: Int
        ) : Response<RealDrm>

    /**
     * The id is placed into the path as given, so a value containing a slash changes the URL's
     * segments.
     */
    @GET("events/id/{id}/")
    fun getVideo(@Path("id") id:String ) : Call<ResponseBody?>

    @GET("events/{id}.json")
    fun getVideoFromSdkV3(@Path("id") id:String ) : Call<ResponseBody?>

    /**
     * Both path segments are required and the SyncDataBody is sent as the PUT body; the reply is
     * returned unparsed.
     */
    @PUT("thor/hangs/player_sync/{hangid}/{sessionid}/")
    fun updateSyncData(@Path("hangid") hangid:String, @Path("sessionid") sessionid: String, @Body body: SyncDataBody) : Call<ResponseBody?>
    @GET("thor/video/drm/")
    fun getCastLabDrm(
        @Query("video") video: Int,
        @Query("stream") stream: String,
        @Query("stream_type") streamType: String,
        @Query("paid_event") paidEventId: Int
    ) : Call<RealDrm>

}
