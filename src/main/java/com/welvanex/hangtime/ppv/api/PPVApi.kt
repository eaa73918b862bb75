/*
 * Declares the app's HTTP endpoints for Retrofit. They cover authentication, event configuration
 * JSON, ticket validation, user and app info, joining and leaving hangs, hang status, player sync,
 * tosses and wall reactions. Most methods are suspend functions returning Response, so callers
 * check the status code and body themselves. sendUGCToss and updateSyncData instead return a Call,
 * which the caller must execute or enqueue. Paths with a leading slash resolve from the host root;
 * those without one resolve against the base URL's path.
 */
package com.welvanex.hangtime.ppv.api

import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordRequest
import com.welvanex.hangtime.ppv.data.models.cheers.CheersCountStatus
import com.welvanex.hangtime.ppv.data.models.cheers.MonikerItem
import com.welvanex.hangtime.ppv.data.models.cheers.SendUGCTossBody
import com.welvanex.hangtime.ppv.data.models.cheers.WallReactionRequest
import com.welvanex.hangtime.ppv.data.models.hang.Event
import com.welvanex.hangtime.ppv.data.models.hang.HangStatusResponse
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangRequest
import com.welvanex.hangtime.ppv.data.models.hang.JoinHangResponse
import com.welvanex.hangtime.ppv.data.models.hang.LeaveHangRequest
import com.welvanex.hangtime.ppv.data.models.hang.SyncDataBody
import com.welvanex.hangtime.ppv.data.models.hang.ValidateTicketRequest
import com.welvanex.hangtime.ppv.data.models.hang.ValidateTicketResponse
import com.welvanex.hangtime.ppv.data.models.legacy.AppInfo
import com.welvanex.hangtime.ppv.data.models.login.LoginRequest
import com.welvanex.hangtime.ppv.data.models.login.LoginResponse
import com.welvanex.hangtime.ppv.data.models.login.LogoutRequest
import com.welvanex.hangtime.ppv.data.models.login.ResetPasswordRequest
import com.welvanex.hangtime.ppv.data.models.login.ResetPasswordResponse
import com.welvanex.hangtime.ppv.data.models.login.User
import com.welvanex.hangtime.ppv.data.models.preauth.EventSlugResponse
import com.welvanex.hangtime.ppv.data.models.preauth.EventsJsonResponse
import com.welvanex.hangtime.ppv.data.models.preauth.SiteJsonResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PPVApi {
    /**
     * Login and signUp send the same LoginRequest body and differ only in path.
     */
    @POST("/thor/auth/email_login/")
    suspend fun login(@Body body: LoginRequest): Response<LoginResponse>

    @POST("/thor/auth/password/reset/")
    suspend fun forgotPassword(@Body body: ResetPasswordRequest): Response<ResetPasswordResponse>

    @POST("/thor/auth/email_register/")
    suspend fun signUp(@Body body: LoginRequest): Response<LoginResponse>

    /**
     * The env argument is placed into the path, so env "prod" requests
     * /event-management/prod/site.json.
     */
    @GET("/event-management/{env}/site.json")
    suspend fun getSiteJSON(
        @Path("env") env: String
    ): Response<SiteJsonResponse>

    /**
     * The argument, though named slug, fills the {env} segment; this path has no slug placeholder.
     */
    @GET("/event-management/{env}/events.json")
    suspend fun getEventsJSON(
        @Path("env") slug: String
    ): Response<EventsJsonResponse>

    /**
     * With env "prod" and slug "abc", the request goes to /event-management/prod/event-abc.json.
     */
    @GET("/event-management/{env}/event-{slug}.json")
    suspend fun getEventSlugJSON(
        @Path("env") env: String,
        @Path("slug") slug: String
    ): Response<EventSlugResponse>

    @POST("/thor/ticket/validate/")
    suspend fun validateTicket(@Body ticket: ValidateTicketRequest): Response<ValidateTicketResponse>

    @GET("/thor/users/{id}/")
    suspend fun getUser(@Path("id") id: String): Response<User>

    @GET("/thor/mobileapps/")
    suspend fun getAppInfo(): Response<AppInfo>

    @GET("/wall_stats/{channel_id}.json")
    suspend fun getWallStats(
        @Path("channel_id") channelId: String
    ): Response<CheersCountStatus>

    /**
     * With no leading slash, this path is appended to the base URL's path rather than to the host
     * root; the same holds for the toss paths below.
     */
    @GET("thor/chats/monikers/")
    suspend fun getMonikers(): Response<List<MonikerItem>>

    /**
     * The response body is not mapped to a model; Response<Any> lets the caller check only the
     * status.
     */
    @POST("/thor/event/")
    suspend fun postEventRecord(@Body eventRecord: EventRecordRequest): Response<Any>

    /**
     * Returns the raw Gson JsonArray, leaving parsing of each element to the caller.
     */
    @GET("thor/hangs/{hangId}/{sessionId}/toss")
    suspend fun getTosses(
        @Path("hangId") hangId: String,
        @Path("sessionId") sessionId: String
    ): Response<JsonArray>

    @POST("thor/hangs/{hangId}/{sessionId}/toss")
    suspend fun sendToss(
        @Path("hangId") hangId: String,
        @Path("sessionId") sessionId: String,
        @Body toss: WallReactionRequest
    ): Response<ResponseBody>

    /**
     * Hits the same endpoint as sendToss, but takes a SendUGCTossBody and returns a Call, so it
     * can be used outside a coroutine.
     */
    @POST("thor/hangs/{hangId}/{sessionId}/toss")
    fun sendUGCToss(
        @Path("hangId") hangId: String,
        @Path("sessionId") sessionId: String,
        @Body toss: SendUGCTossBody
    ): Call<ResponseBody>

    /**
     * The response body is read as a single JSON primitive rather than an object.
     */
    @POST("/thor/hangs/{hangId}/{sessionId}/wall_reaction")
    suspend fun postWallReaction(
        @Path("hangId") hangId: String,
        @Path("sessionId") sessionId: String,
        @Body wallReaction: WallReactionRequest
    ): Response<JsonPrimitive>

    /**
     * The arguments go into the query string, e.g. hang_id=h1&session_id=s1&channel_id=c1.
     */
    @GET("/thor/hangs/hang_status")
    suspend fun hangStatus(
        @Query("hang_id") hangId: String,
        @Query("session_id") sessionId: String,
        @Query("channel_id") channelId: String
    ): Response<HangStatusResponse>

    @PUT("/thor/hangs/join_hang")
    suspend fun joinHang(@Body hangRequest: JoinHangRequest): Response<JoinHangResponse>

    @POST("/thor/auth/app_logout/")
    suspend fun logout(
        @Body requestAppLogout: LogoutRequest
    ): Response<Any>

    @GET("/thor/video/{id}/")
    suspend fun getK360Event(@Path("id") videoId: String): Response<Event>

    @PUT("/thor/hangs/leave_hang")
    suspend fun leaveHang(
        @Body body: LeaveHangRequest
    ): Response<ResponseBody>

    @PUT("/thor/hangs/player_sync/{hangid}/{sessionid}/")
    suspend fun updateSyncDataK(
        @Path("hangid") hangId: String,
        @Path("sessionid") sessionId: String,
        @Body body: SyncDataBody
    ): Response<ResponseBody>

    /**
     * Same request as updateSyncDataK, but returned as a Call for callers that are not in a
     * coroutine.
     */
    @PUT("/thor/hangs/player_sync/{hangid}/{sessionid}/")
    fun updateSyncData(
        @Path("hangid") hangId: String,
        @Path("sessionid") sessionId: String,
        @Body body: SyncDataBody
    ): Call<ResponseBody>
}
