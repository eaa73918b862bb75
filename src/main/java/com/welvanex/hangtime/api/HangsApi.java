/*
 * Declares the Retrofit endpoints for hangs and the Gson shapes that travel with them. The
 * endpoints cover listing hangs and styles, joining, leaving, creating, updating and deleting a
 * hang, the status heartbeat, the TV remote, rally messages and invites. Request classes are
 * serialized into JSON bodies, and response classes are filled by Gson, using the @SerializedName
 * key where one is given and the Java field name otherwise. Each method returns a Retrofit Call
 * that does nothing until the caller executes or enqueues it. The paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance creates the implementation, such as
 * those built in ThorApiClient.
 */
package com.welvanex.hangtime.api;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.HangStyleProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.sdk.api.models.PlayerSync;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface HangsApi {
    /**
     * These are plain status-code constants for callers to compare with a response's code();
     * nothing in this interface reads them.
     */
    int RESPONSE_OK = 200;
    int RESPONSE_OK_FAILED = 203;
    int RESPONSE_NOT_AUTHORIZED = 401;
    int RESPONSE_NOT_ALLOWED = 403;
    int RESPONSE_INDECENT_NAME = 406;
    int RESPONSE_DUPLICATE_NAME = 409;

    @GET("thor/hangs/hangstylelist")
    Call<List<HangStyleProvider.HangStyle>> getHangStyles();

    @GET("thor/hangs/get_hangs_list")
    Call<HangListResponse> getHangsList(
            @Query("channel_id") String channelId,
            @Query("channel_name") String channelName,
            @Query("filter") String filter);

    /**
     * The reply is an ActiveUsersPage, which carries the users together with a nextPageUrl string
     * for fetching more.
     */
    @GET("thor/hangs/active_user_list")
    Call<ActiveUsersPage> getActiveUserList(@Query("hang_id") String hangId, @Query("session_id") String sessionId);

    @GET("thor/hangs/user_list")
    Call<HangMemberList> userList(@Query("hang_id") String hangId);

    /**
     * The heartbeat is a GET whose three ids go in the query string. Its reply bundles player
     * sync, the active count, the remote holder, a geo-block slate, the channel and the server
     * time.
     */
    @GET("thor/hangs/hang_status")
    Call<sendHangStatusResponseBody> sendHangStatusHeartbeat(
            @Query("hang_id") String hangId,
            @Query("session_id") String sessionId,
            @Query("channel_id") String channelId);

    /**
     * requestRemote and releaseRemote take the same two ids and both answer with a RemoteResponse
     * wrapping the tv_remote_holder value.
     */
    @GET("thor/hangs/request_remote")
    Call<RemoteResponse> requestRemote(@Query("hang_id") String hangId, @Query("session_id") String sessionId);

    @GET("thor/hangs/release_remote")
    Call<RemoteResponse> releaseRemote(@Query("hang_id") String hangId, @Query("session_id") String sessionId);

    /**
     * joinHang and joinHangForSwitchChannel PUT to the same path and differ only in the body,
     * where the switch-channel form adds channel_id; the reply stays a raw JsonElement for the
     * caller to inspect.
     */
    @PUT("thor/hangs/join_hang")
    Call<JsonElement> joinHang(@Body RequestjoinHang requestjoinHang);

    @PUT("thor/hangs/join_hang")
    Call<JsonElement> joinHangForSwitchChannel(@Body RequestjoinHangForSwitchChannel requestjoinHangForSwitchChannel);

    /**
     * createHang and updateHang both answer with the hang parsed into a Hang model.
     */
    @PUT("thor/hangs/create_hang")
    Call<Hang> createHang(@Body NewHangInfo hangInfo);

    @PUT("thor/hangs/update_hang")
    Call<Hang> updateHang(@Body UpdateHangInfo hangInfo);

    /**
     * This and the following endpoints return the raw body, so the caller judges the outcome from
     * the status code and reads any content itself.
     */
    @PUT("thor/hangs/leave_hang")
    Call<ResponseBody> leaveHang(@Body RequestLeaveHang requestLeaveHang);

    /**
     * removeUserFromHang and deleteHang send the same HangRequestParams body of hang_id and
     * user_name.
     */
    @PUT("thor/hangs/remove_user_from_hang")
    Call<okhttp3.ResponseBody> removeUserFromHang(@Body HangsApi.HangRequestParams params);

    @PUT("thor/hangs/delete_hang")
    Call<okhttp3.ResponseBody> deleteHang(@Body HangRequestParams params);

    @PUT("thor/hangs/rally/")
    Call<okhttp3.ResponseBody> announceRallyTime(@Body RequestAnnounceRallyTime requestAnnounceRallyTime);

    @PUT("thor/hangs/invite_user_to_hang")
    Call<ResponseBody> inviteUserToHang(@Body RequestInviteUserToHang requestInviteUserToHang);

    /**
     * Wraps the tv_remote_holder object returned by both remote endpoints. Gson fills the field
     * directly, so the constructor only matters when code builds one by hand.
     */
    class RemoteResponse {

        @SerializedName("tv_remote_holder")
        RemoteHolder mRemoteHolder;

        public RemoteResponse(RemoteHolder remoteHolder) {
            mRemoteHolder = remoteHolder;
        }

        public RemoteHolder getRemoteHolder() {
            return mRemoteHolder;
        }
    }

    // envelope for the active_user_list GET call
    class ActiveUsersPage {
        @SerializedName("ActiveUsers")
        public List<User> userList;
        @SerializedName("nextPageUrl")
        public String nextPageUrl;
    }

    // envelope for the get_hangs_list GET call
    class HangListResponse {

        /**
         * Pairs the hang categories with total_users_in_app, an int count parsed from the same
         * reply.
         */
        @SerializedName("hang_category_list")
        List<HangsProvider.HangCategory> mHangCategoryList;

        @SerializedName("total_users_in_app")
        int mTotalAppUserCount;

        public HangListResponse(List<HangsProvider.HangCategory> hangCategoryList, int totalAppUserCount) {
            mHangCategoryList = hangCategoryList;
            mTotalAppUserCount = totalAppUserCount;
        }

        public List<HangsProvider.HangCategory> getHangCategoryList() {
            return mHangCategoryList;
        }

        public int getTotalAppUserCount() {
            return mTotalAppUserCount;
        }

    }

    /**
     * Reply to the status heartbeat. number_active and current_server_time arrive as strings, so
     * callers parse them if they need numbers.
     */
    class sendHangStatusResponseBody {
        @SerializedName("player_sync")
        public PlayerSync playerSync;
        @SerializedName("number_active")
        public String number_active;
        @SerializedName("tv_remote_holder")
        public RemoteHolder remoteHolder;
        @SerializedName("geo_block_slate")
        public String geoBlockSlate;
        @SerializedName("channel_id")
        public String channelId;
        @SerializedName("current_server_time")
        public String currentServerTime;

        public sendHangStatusResponseBody(String number_active) {
            this.number_active = number_active;
        }
    }

    class HangMemberList {

        @SerializedName("members")
        List<User> mHangUserList;

        public HangMemberList(List<User> hangMemberList) {
            mHangUserList = hangMemberList;
        }

        public List<User> getHangUserList() {
            return mHangUserList;
        }

    }

    /**
     * With Gson's default settings, used by every client ThorApiClient builds, a null field is
     * left out of the JSON. So the two-argument constructor sends only name and type, with no
     * channel_id key.
     */
    class NewHangInfo {

        @SerializedName("name")
        final String mHangName;

        @SerializedName("type")
        final String mType;

        @SerializedName("channel_id")
        final String mChannelId;

        public NewHangInfo(final String hangName, final String type, final String channel_id) {
            mHangName = hangName;
            mType = type;
            mChannelId = channel_id;
        }

        public NewHangInfo(final String hangName, final String type) {
            mHangName = hangName;
            mType = type;
            mChannelId = null;
        }
    }

    /**
     * The body carries all four keys, hang_id, name, description and style_id, on every update; a
     * null argument drops that key under Gson's defaults.
     */
    class UpdateHangInfo {
        @SerializedName("hang_id")
        final String mHangdId;

        @SerializedName("name")
        final String mHangName;

        @SerializedName("description")
        final String mHangDescription;

        @SerializedName("style_id")
        final String mHangStyleId;

        public UpdateHangInfo(final String hangdId, final String hangName, final String hangDescription, final String hangStyleId) {
            this.mHangdId = hangdId;
            this.mHangName = hangName;
            this.mHangDescription = hangDescription;
            this.mHangStyleId = hangStyleId;
        }

    }

    /**
     * Shared body for removing a user and deleting a hang, naming the hang and a user by
     * user_name.
     */
    class HangRequestParams {

        @SerializedName("hang_id")
        final String mHangId;

        @SerializedName("user_name")
        final String mUserName;

        public HangRequestParams(final String hangId, final String userName) {
            mHangId = hangId;
            mUserName = userName;
        }

    }

    class RequestjoinHang {
        final String hang_id;
        final String session_id;
        final String hang_name;
        final String os_version;
        final String device_type;

        public RequestjoinHang(String hang_id, String session_id, String hang_name,
                               String os_version, String device_type) {
            this.hang_id = hang_id;
            this.session_id = session_id;
            this.hang_name = hang_name;
            this.os_version = os_version;
            this.device_type = device_type;
        }
    }

    /**
     * hang_id is an int here, so it serializes as a JSON number, while every other request in this
     * interface sends it as a string.
     */
    class RequestAnnounceRallyTime {
        final int hang_id;
        final String message;

        public RequestAnnounceRallyTime(int hang_id, String message) {
            this.hang_id = hang_id;
            this.message = message;
        }
    }

    class RequestInviteUserToHang {
        final String hang_id;
        final String user_name;

        public RequestInviteUserToHang(String hang_id, String user_name) {
            this.hang_id = hang_id;
            this.user_name = user_name;
        }
    }

    /**
     * Same five fields as RequestjoinHang plus channel_id, with field names again serving as JSON
     * keys.
     */
    class RequestjoinHangForSwitchChannel {

        final String hang_id;
        final String session_id;
        final String hang_name;
        final String channel_id;
        final String os_version;
        final String device_type;


        public RequestjoinHangForSwitchChannel(String hang_id, String session_id, String hang_name,
                                               String channel_id, String os_version, String device_type) {
            this.hang_id = hang_id;
            this.session_id = session_id;
            this.hang_name = hang_name;
            this.channel_id = channel_id;
            this.os_version = os_version;
            this.device_type = device_type;
        }
    }

    /**
     * The leave body repeats the five join fields under the same names, so both calls send the
     * same set of keys.
     */
    class RequestLeaveHang {
        final String hang_id;
        final String session_id;
        final String hang_name;
        final String os_version;
        final String device_type;

        public RequestLeaveHang(String hang_id, String session_id, String hang_name,
                                String os_version, String device_type) {
            this.hang_id = hang_id;
            this.session_id = session_id;
            this.hang_name = hang_name;
            this.os_version = os_version;
            this.device_type = device_type;
        }
    }
}
