/*
 * Retrofit interface whose two calls return RxJava Observables, so the Retrofit instance needs an
 * RxJava call adapter. It also declares the page classes for friend recommendations and a friend
 * list.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FriendsApi {

    class FacebookFriend {
       public String facebook_id;
       public String name;
       public User user;
    }

    class FriendRecommendationPage {
        public int count;
        public String next;
        public List<FacebookFriend> results;
    }

    @GET("thor/users/socialsearch/")
    Observable<FriendRecommendationPage> getFriendRecommendations();

    class FriendsList {
        public boolean hasError;
        public List<User> results;
    }

    /**
     * Fixed page and size values ask for up to the first 1000 friends in one request.
     */
    @GET("thor/users/{userId}/friends/?page=1&size=1000")
    Observable<FriendsList> getFriendsList(@Path("userId") String userId);

}
