/*
 * Retrofit interface for channel listings, schedule and program guides, and per-channel playlists.
 * The three page classes share one paged envelope of count, next, previous and results, differing
 * only in the result element type. next and previous arrive as strings.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.PlaylistChannel;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.model.ScheduleChannel;
import com.welvanex.hangtime.model.ThorChannel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChannelApi {

    class ChannelsPage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        /**
         * The JSON key previous is stored in the shorter field prev.
         */
        @SerializedName("previous")
        public String prev;

        @SerializedName("results")
        public List<ThorChannel> results;
    }

    class ScheduleGuidePage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        @SerializedName("previous")
        public String prev;

        @SerializedName("results")
        public List<ScheduleChannel> channelGuideList;
    }

    class PlaylistGuidePage {
        @SerializedName("count")
        public int count;

        @SerializedName("next")
        public String next;

        @SerializedName("previous")
        public String prev;

        @SerializedName("results")
        public List<PlaylistChannel> channelGuideList;
    }

    @GET("thor/channels/active/")
    Call<ChannelsPage> getActiveChannels(@Query("page") int page, @Query("size") int size);

    /**
     * Integer parameters, unlike the int ones elsewhere, let a caller pass null, which Retrofit
     * leaves out of the query string. Any of channel, page and page_size can therefore be omitted.
     * This endpoint names its size parameter page_size, while the others use size.
     */
    @GET("thor/channels/program_guide/")
    Call<ScheduleGuidePage> getProgramGuide(@Query("channel") Integer channel,
                                            @Query("page") Integer page,
                                            @Query("page_size") Integer size);

    @GET("thor/channels/schedule/")
    Call<PlaylistGuidePage> getPlaylistGuide(@Query("page") int page, @Query("size") int size);

    @GET("thor/channels/{id}/playlist/")
    Call<List<PlaylistProgram>> getPlaylist(@Path("id") int channelId);
}
