/*
 * Retrofit interface for friend requests: listing pending ones, accepting or rejecting by id,
 * creating one from a sender and a recipient, and unfriending by user id.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.FriendRequest;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FriendRequestApi {

    class CreateFriendRequest {
        final String sender;
        final String recipient;

        public CreateFriendRequest(String sender, String recipient) {
            this.sender = sender;
            this.recipient = recipient;
        }
    }

    class UnfriendRequest {
        final String user_id;

        public UnfriendRequest(String user_id) {
            this.user_id = user_id;
        }
    }

    @GET("thor/friendrequests/pending/")
    Call<List<FriendRequest>> getPendingRequests();

    /**
     * Accept and reject are PUTs on the request's id path, and each returns a FriendRequest parsed
     * from the response.
     */
    @PUT("thor/friendrequests/{id}/accept/")
    Call<FriendRequest> acceptRequest(@Path("id") String id);

    @PUT("thor/friendrequests/{id}/reject/")
    Call<FriendRequest> rejectRequest(@Path("id") String id);

    @POST("thor/friendrequests/")
    Call<FriendRequest> createFriendRequest(@Body CreateFriendRequest body);

    /**
     * Unfriend returns the raw body, unlike the other calls here, which return parsed models.
     */
    @POST("thor/friendrequests/unfriend/")
    Call<ResponseBody> unfriend(@Body UnfriendRequest body);

}
