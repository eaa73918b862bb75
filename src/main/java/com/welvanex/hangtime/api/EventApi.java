/*
 * Retrofit interface for video lookups: paged text search, live videos, top tags, videos by tag,
 * and a single event by id.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.ScheduledVideo;
import com.welvanex.hangtime.model.ThorTag;
import com.welvanex.sdk.api.models.Event;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventApi {
    /**
     * Only next and results are mapped from a search page; Gson ignores any other keys in the
     * response.
     */
    class ThorVideoPage {
        public String next;
        public List<ScheduledVideo> results;
    }

    @GET("thor/video/search/")
    Call<ThorVideoPage> search(@Query("contains") String contains, @Query("page") int page, @Query("size") int size);

    @GET("thor/video/live/")
    Call<List<ScheduledVideo>> getLiveVideos();

    @GET("thor/video/top_tags/")
    Call<List<ThorTag>> getTopVideoTags();

    @GET("thor/video/tags/{tag}/")
    Call<List<ScheduledVideo>> getVideosByTag(@Path("tag") String tag);

    @GET("thor/video/{id}/")
    Call<Event> getK360Event(@Path("id") String id);
}
