/*
 * Same two endpoints and response classes as FriendsApi, returned as plain Retrofit Calls so that
 * no RxJava adapter is needed.
 */
package com.welvanex.hangtime.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FriendsApiNoRx {
    @GET("thor/users/socialsearch/")
    Call<FriendsApi.FriendRecommendationPage> getFriendRecommendations();

    @GET("thor/users/{userId}/friends/?page=1&size=1000")
    Call<FriendsApi.FriendsList> getFriendsList(@Path("userId") String userId);
}
