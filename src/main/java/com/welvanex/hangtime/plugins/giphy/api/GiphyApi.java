package com.welvanex.hangtime.plugins.giphy.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Giphy API (https://api.giphy.com/v1/gifs/...) and the GIF objects it returns. A GIFObject also
 * travels in Giphy tosses as "gif_object".
 */
public interface GiphyApi {
    String BASE_URL = "https://api.giphy.com/";

    @GET("v1/gifs/trending")
    Call<GIFPage> getTrending(@Query("api_key") String apiKey,
                              @Query("limit") int limit,
                              @Query("offset") int offset);

    @GET("v1/gifs/search")
    Call<GIFPage> search(@Query("api_key") String apiKey,
                         @Query("q") String query,
                         @Query("limit") int limit,
                         @Query("offset") int offset);

    /**
     * One page of results; total_count counts all results of the query.
     */
    class GIFPage {
        @SerializedName("data")
        public List<GIFObject> data;

        @SerializedName("pagination")
        public Pagination pagination;
    }

    class Pagination {
        @SerializedName("total_count")
        public int totalCount;

        @SerializedName("offset")
        public int offset;
    }

    class GIFObject {
        @SerializedName("id")
        public String id;

        @SerializedName("images")
        public GIFImages gifImages;

        /**
         * The largest rendition that has a URL (the original first).
         */
        public GIFImage getBestResGIF() {
            return firstWithUrl(gifImages.originalGIF, gifImages.fixedHeightGIF, gifImages.downsampledGIF,
                    gifImages.smallGIF, gifImages.still, gifImages.smallStill);
        }

        /**
         * A preview-sized animated rendition (fixed height 200 first).
         */
        public GIFImage getBestResSmallGIF() {
            return firstWithUrl(gifImages.fixedHeightGIF, gifImages.smallGIF, gifImages.downsampledGIF,
                    gifImages.originalGIF, gifImages.still, gifImages.smallStill);
        }

        /**
         * The smallest animated rendition that has a URL.
         */
        public GIFImage getSmallestGIF() {
            return firstWithUrl(gifImages.smallGIF, gifImages.downsampledGIF, gifImages.fixedHeightGIF,
                    gifImages.originalGIF, gifImages.smallStill, gifImages.still);
        }

        private static GIFImage firstWithUrl(GIFImage... images) {
            for (GIFImage image : images) {
                if (image != null && !TextUtils.isEmpty(image.imageUrl)) {
                    return image;
                }
            }
            return null;
        }
    }

    /**
     * The renditions of a GIF that the app uses, by their Giphy names.
     */
    class GIFImages {
        @SerializedName("original")
        public GIFImage originalGIF;

        @SerializedName("fixed_height")
        public GIFImage fixedHeightGIF;

        @SerializedName("fixed_height_downsampled")
        public GIFImage downsampledGIF;

        @SerializedName("fixed_height_small")
        public GIFImage smallGIF;

        @SerializedName("fixed_height_still")
        public GIFImage still;

        @SerializedName("fixed_height_small_still")
        public GIFImage smallStill;
    }

    /**
     * Width and height are pixel counts as text, as Giphy sends them.
     */
    class GIFImage {
        @SerializedName("url")
        public String imageUrl;

        @SerializedName("width")
        public String imageWidth;

        @SerializedName("height")
        public String imageHeight;
    }
}
