/*
 * Declares Retrofit calls that read and send tosses, wall reactions and reactions within a hang
 * session, plus a wall-stats fetch, together with the JSON bodies they send. Every hang path puts
 * the hang id before the session id. Each body class fixes its JSON keys through @SerializedName,
 * and SendReactionBody turns a numeric reaction type into one of the two string constants.
 */
package com.welvanex.hangtime.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.datamodel.LightStickStatus;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.toss.TossData;

import java.util.UUID;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface TossApi {
    String REACTION_TYPE_STR_LIKE = "like";
    String REACTION_TYPE_STR_UNLIKE = "unlike";

    /**
     * Returns the raw JSON array and leaves parsing of the individual tosses to the caller.
     */
    @GET("thor/hangs/{hangId}/{sessionId}/toss")
    Call<JsonArray> getTosses(@Path("hangId") String hangId, @Path("sessionId") String sessionId);

    @POST("thor/hangs/{hangId}/{sessionId}/toss")
    Call<ResponseBody> sendToss(@Path("hangId") String hangId, @Path("sessionId") String sessionId, @Body SendTossBody tossBody);

    /**
     * Reuses SendTossBody as the request body, but posts to wall_reaction and reads the reply as a
     * single JSON primitive.
     */
    @POST("thor/hangs/{hangId}/{sessionId}/wall_reaction")
    Call<JsonPrimitive> sentWallReaction(@Path("hangId") String hangId, @Path("sessionId") String sessionId,
                                         @Body SendTossBody sendTossBody);

    @PUT("thor/hangs/{hangId}/{sessionId}/reaction")
    Call<ResponseBody> sendReaction(@Path("hangId") String hangId, @Path("sessionId") String sessionId, @Body SendReactionBody tossBody);

    /**
     * Unlike the other calls, this path has no thor/ prefix and ends in .json, with the channel id
     * placed into the file name.
     */
    @GET("wall_stats/{channel_id}.json")
    Call<LightStickStatus> getWallStats(@Path("channel_id")String channel_id);

    class SendReactionBody {

        @SerializedName("reaction_id")
        private final String mReactionID;

        @SerializedName("reference_toss_id")
        private final String mRefTossID;

        @SerializedName("reaction_type")
        private String mReactionType;

        public SendReactionBody(String refTossID, int reactionType) {
            // Each instance gets a fresh random UUID, so two bodies built for the same toss and
            // type still carry different reaction ids.
            mReactionID = UUID.randomUUID().toString();
            mRefTossID = refTossID;
            // 1 = like, 2 = unlike; other values leave the type unset
            switch (reactionType) {
                case 1:
                    mReactionType = REACTION_TYPE_STR_LIKE;
                    break;

                case 2:
                    mReactionType = REACTION_TYPE_STR_UNLIKE;
                    break;

            }
        }
    }

    class SendTossBody {

        @SerializedName("toss_type")
        private final String mTossType;

        @SerializedName("toss_id")
        private final String mTossID;

        @SerializedName("reference_toss_id")
        private final String mRefTossID;

        @SerializedName("toss_text")
        private final String mTossText;

        @SerializedName("toss_data")
        private final TossData mTossData;

        /**
         * Reads the five toss values once, here. The final fields keep the references captured at
         * construction.
         */
        public SendTossBody(Toss toss) {
            mTossType = toss.getTossType();
            mTossID = toss.getTossID();
            mRefTossID = toss.getRefTossID();
            mTossText = toss.getTossText();
            mTossData = toss.getTossData();
        }
    }

}
