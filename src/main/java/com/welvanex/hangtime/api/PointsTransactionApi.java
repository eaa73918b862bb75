/*
 * Declares a paged read of a user's points history and the Gson shape of its reply. The reply
 * holds the page number, a next_page flag, a self summary and the transaction rows, each mapped
 * from the key in its @SerializedName.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.PointsTransaction;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PointsTransactionApi {
    @GET("thor/points/{id}/")
    Call<PointsHistoryPage> getPointsHistory(@Path("id") String id, @Query("page") int pageNum, @Query("page_size") int pageSize);

    class PointsHistoryPage {
        @SerializedName("page")
        public int pageNum;
        @SerializedName("next_page")
        public boolean hasMorePages;
        @SerializedName("self")
        public PointsSummary userPointsSummary;
        @SerializedName("results")
        public List<PointsTransaction> pointsTransactions;
    }
    class PointsSummary {
        /**
         * Both totals are long, so values beyond the int range still parse.
         */
        @SerializedName("points_available")
        public long pointsAvailable;
        @SerializedName("points_earned")
        public long totalPointsEarned;
    }
}
