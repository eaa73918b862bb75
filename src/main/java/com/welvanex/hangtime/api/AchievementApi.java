/*
 * Retrofit interface that GETs the achievement list for one user, putting the user id into the
 * path segment.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.Achievement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AchievementApi {
    @GET("thor/achievements/{id}/")
    Call<List<Achievement>> getAchievements(@Path("id") String userId);
}
