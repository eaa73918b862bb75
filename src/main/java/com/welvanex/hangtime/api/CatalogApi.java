/*
 * Retrofit interface for the rewards catalog: fetching the list of reward categories and posting a
 * redemption.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.provider.RewardsCatalog;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CatalogApi {

    class RedeemRequest {
        @SerializedName("item_id")
        final int mItemId;
        @SerializedName("quantity")
        final int mQuantity;
        @SerializedName("address")
        final String mAddress;
        @SerializedName("email")
        final String mEmail;

        public RedeemRequest(int itemId, int quantity, String address, String email) {
            mItemId = itemId;
            mQuantity = quantity;
            mAddress = address;
            mEmail = email;
        }
    }

    @GET("thor/catalog/")

    Call<List<RewardsCatalog.RewardCategory>> getCatalog();

    /**
     * Redemption returns the raw body, so callers read its status and contents themselves.
     */
    @POST("thor/catalog/redeem/")
    Call<ResponseBody> redeemReward(@Body RedeemRequest request);
}
