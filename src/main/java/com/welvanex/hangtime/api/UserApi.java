/*
 * Declares Retrofit calls to fetch, search, update, report, invite and track users and to upload a
 * profile image, along with the small request and response types Gson maps to JSON. UserUpdate,
 * UserInvite and TrackId have no @SerializedName, so their field names are the JSON keys. That is
 * why those fields use snake_case or short names.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.ppv.data.models.cheers.UserNotificationSettings;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {
    @GET("thor/users/{id}/")
    Call<User> getUser(@Path("id") String userId);

    /**
     * A paged search that sends the page and size as query parameters. The reply is a UserPage
     * that holds the total count and next and previous strings next to the users.
     */
    @GET("thor/users/search/")
    Call<UserPage> search(@Query("contains") String text, @Query("page") int nextPage, @Query("size") int pageSize);

    @PUT("thor/users/{id}/")
    Call<User> updateUser(@Body UserUpdate userUpdate, @Path("id") String userId);

    @PUT("thor/users/{id}/report")
    Call<ResponseBody> report(@Path("id") String userId, @Body ReportDetails reportDetails);

    /**
     * Uses the same report path as report, but sends no request body.
     */
    @PUT("thor/users/{id}/report")
    Call<ResponseBody> reportWIthoutDetails(@Path("id") String userId);

    /**
     * A multipart PUT. The upload travels in the single part, while the file name goes into the
     * URL path rather than into the part.
     */
    @Multipart
    @PUT("thor/users/update_profile_image/{fileName}/")
    Call<ResponseBody> uploadAvatar(@Part MultipartBody.Part part, @Path("fileName") String filename);

    @POST("thor/users/{id}/invite")
    Call<ResponseBody> inviteUser(@Body UserInvite userInvite, @Path("id") String userId);

    @PUT("thor/users/track_id/")
    Call<ResponseBody> trackId(@Body TrackId trackId);

    class UserPage {
        public int count;
        public String next;
        public String previous;

        /**
         * The JSON key results fills users. count, next and previous are matched by their field
         * names.
         */
        @SerializedName("results")
        public List<User> users;
    }

    class UserUpdate {
        String username;
        String email;
        UserNotificationSettings notification_settings;

        public UserUpdate(String username, String email, UserNotificationSettings settings) {
            this.username = username;
            this.email = email;
            this.notification_settings = settings;
        }
    }

    class ReportDetails {
        @SerializedName("reason")
        private String mReason;

        @SerializedName("toss_id")
        private String mTossID;

        @SerializedName("hang_id")
        private String mHangID;

        @SerializedName("session_id")
        private String mSessionID;

        /**
         * All four values go out under the snake_case keys from the annotations, so renaming the
         * m-prefixed fields does not change the JSON.
         */
        public ReportDetails(String reason, String tossID, String hangID, String sessionID) {
            this.mReason = reason;
            this.mTossID = tossID;
            this.mHangID = hangID;
            this.mSessionID = sessionID;
        }

        public String getReason() {
            return mReason;
        }

        public void setReason(String reason) {
            mReason = reason;
        }

        public String getTossID() {
            return mTossID;
        }

        public void setTossID(String tossID) {
            mTossID = tossID;
        }

        public String getHangID() {
            return mHangID;
        }

        public void setHangID(String hangID) {
            mHangID = hangID;
        }

        public String getSessionID() {
            return mSessionID;
        }

        public void setSessionID(String sessionID) {
            mSessionID = sessionID;
        }
    }

    class UserInvite {
        final String hang_id;
        final String channel_title;

        public UserInvite(String hang_id, String channel_title) {
            this.hang_id = hang_id;
            this.channel_title = channel_title;
        }
    }

    class TrackId {
        final String adid;

        /**
         * The constructor argument is stored in adid, so the JSON key is adid whatever the
         * parameter is called.
         */
        public TrackId(String android_id) {
            adid = android_id;
        }
    }
}
