/*
 * Declares four Retrofit leaderboard reads, weekly or all-time and global or friends, all paged by
 * page and page_size and all answering with the same LeaderboardPage. The page's fields carry no
 * annotations, so Gson matches the JSON keys next_page, self, count and results to the field names
 * directly.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.LeaderboardRow;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LeaderboardApi {
    @GET("thor/loki/leaderboard/weekly/global/")
    Call<LeaderboardPage> getWeeklyGlobal(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("thor/loki/leaderboard/weekly/friends/")
    Call<LeaderboardPage> getWeeklyFriends(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("thor/leaderboard/alltime/global/")
    Call<LeaderboardPage> getAlltimeGlobal(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("thor/leaderboard/alltime/friends/")
    Call<LeaderboardPage> getAlltimeFriends(@Query("page") int page, @Query("page_size") int pageSize);

    class LeaderboardPage {
        public boolean next_page;
        public LeaderboardRow self;
        public int count;
        public List<LeaderboardRow> results;
    }
}
