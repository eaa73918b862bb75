/*
 * Holds one lazily created reward catalog for the whole process: a list of categories, each
 * holding rewards, mapped from JSON by Gson through the SerializedName keys. loadRewardCataglog
 * checks that the user is logged in and enqueues the catalog request. On a reply it either
 * replaces the categories and calls onCatalogUpdated, or clears the shared instance and reports an
 * empty catalog or an error to the one registered listener. Lookups by index or ID read the
 * categories stored by the last successful load, which is an empty list before any load.
 */
package com.welvanex.hangtime.provider;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.api.CatalogApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardsCatalog {
   /**
    * One catalog entry. Gson fills its fields from the keys id, display_name, description,
    * points_cost, delivery_method and image.
    */
   public class Reward {

       @SerializedName("id")
       private int mId;

       @SerializedName("display_name")
       private String mDisplayName;

       @SerializedName("description")
       private String mDescription;

       /**
        * The point cost is held as a long, so toString prints it with %d.
        */
       @SerializedName("points_cost")
       private long mPoints;

       @SerializedName("delivery_method")
       private String mDeliveryMethod;

       @SerializedName("image")
       private String mImageUrl;

       public Reward(int id,
                     String displayName,
                     String description,
                     long points,
                     String deliveryMethod,
                     String image)
       {
           mId = id;
           mDisplayName = displayName;
           mDescription = description;
           mPoints = points;
           mDeliveryMethod = deliveryMethod;
           mImageUrl = image;
       }

       public int getId() {
           return mId;
       }

       public void setId(int id) {
           this.mId = id;
       }

       public long getPoints() {
            return mPoints;
        }

       public void setPoints(long points) {
           this.mPoints = points;
       }

       public String getDisplayName() {
           return mDisplayName;
       }

       public void setDisplayName(String displayName) {
           this.mDisplayName = displayName;
       }

       public String getDescription() {
           return mDescription;
       }

       public void setDescription(String description) {
           this.mDescription = description;
       }

       public String getDeliveryMethod() {
           return mDeliveryMethod;
       }

       public void setDeliveryMethod(String deliveryMethod) {
           this.mDeliveryMethod = deliveryMethod;
       }

       public String getImageUrl() {
           return mImageUrl;
       }

       public void setImageUrl(String imageUrl) {
           this.mImageUrl = imageUrl;
       }

       @Override
       public String toString() {
           // For example, id 3 named Mug costing 500 prints as "Item: {3, Mug, <description>},
           // Points: 500, Image: ..., Delivery: ...".
           return String.format("Item: {%1$d, %2$s, %3$s}, Points: %4$d, Image: %5$s, Delivery: %6$s",
                   mId, mDisplayName, mDescription, mPoints, mImageUrl, mDeliveryMethod);
       }
   }

   /**
    * A named group of rewards, filled from the JSON keys category and items.
    */
   public class RewardCategory {
       @SerializedName("category")
       private String mCategory;

       @SerializedName("items")
       private List<Reward> mRewardList;

       public RewardCategory(String category, List<Reward> rewards) {
           mCategory = category;
           mRewardList = rewards;
       }

       @Override
       public String toString() {
           return String.format("Category: %1$s, Rewards: {%2$s}", mCategory, mRewardList);
       }

       public String getCategory() {
           return mCategory;
       }

       public void setCategory(String category) {
           this.mCategory = category;
       }

       public List<Reward> getRewards() {
           return mRewardList;
       }

       public void setRewards(List<Reward> rewards) {
           this.mRewardList = rewards;
       }

       /**
        * Scans every reward without stopping early, so if two rewards share an id, the later one
        * is returned. Returns null when nothing matches.
        */
       public Reward getReward(int id) {
           Reward reward = null;
           for (Reward item : mRewardList) {
               if (item.getId() == id) {
                   reward = item;
               }
           }

           return reward;
       }
   }

    public interface CatalogChangeListener {
        void onCatalogUpdated();
        void onCatalogLoadError(int errCode, String errMessage);
        public void onCatalogNoItemsError();

    }

    public static final String TAG = "RewardsCatalog";

    /**
     * The code passed to onCatalogLoadError for failures with no HTTP status: the user is not
     * logged in, or the call itself failed.
     */
    public static final int ERROR_INTERNAL = -1;
    private static RewardsCatalog sRewardsCatalog;

    private List<RewardCategory> mRewardCategories = new ArrayList<RewardCategory>();
    private CatalogChangeListener mCatalogChangeListener;

    /**
     * Creates the instance on first use. After a load clears sRewardsCatalog, the next call builds
     * a new instance with an empty category list and no listener set.
     */
    public static RewardsCatalog getCatalog() {
        if (sRewardsCatalog == null) {
            sRewardsCatalog = new RewardsCatalog();
        }

        return sRewardsCatalog;
    }

    public List<RewardCategory> getRewardCategories() {
        return mRewardCategories;
    }

    /**
     * Any index outside 0 to size-1, including a negative one, returns null instead of throwing.
     */
    public RewardCategory getCategoryAt(int index) {
        RewardCategory category = null;
        if (index >= 0 && index < mRewardCategories.size()) {
            category = mRewardCategories.get(index);
        }
        return category;
    }

    public void setCatalogChangeListener(CatalogChangeListener listener) {
        mCatalogChangeListener = listener;
    }

    /**
     * Searches categories in order and stops at the first one that holds the id. For example, if
     * id 7 exists in the second and third categories, the second category's entry is returned.
     */
    public Reward getReward(int id) {
        Reward item = null;
        for (RewardCategory category : mRewardCategories) {
            item = category.getReward(id);
            if (item != null) {
                break;
            }
        }
        return item;
    }

    public void loadRewardCataglog() {
        AccountManager manager = AccountManager.getInstance();
        // Checked before any request is made; when logged out, only ERROR_INTERNAL is reported and
        // nothing is sent.
        if (manager.isLoggedIn() == false) {
            if (mCatalogChangeListener != null) {
                mCatalogChangeListener.onCatalogLoadError(ERROR_INTERNAL, "Authentication failure ! User not logged in !");
            }
        } else {
            Call<List<RewardCategory>> rewardsCategoryCall = ThorApiClient.getClient().create(CatalogApi.class).getCatalog();
            rewardsCategoryCall.enqueue(new Callback<List<RewardCategory>>() {
                @Override
                public void onResponse(Call<List<RewardCategory>> call, Response<List<RewardCategory>> response) {
                    List<RewardCategory> categories = response.body();
                    // There are three outcomes. A non-empty success stores the list; an empty
                    // success reports no items; anything else, including a 2xx with a null body,
                    // reports a load error.
                    if (response.isSuccessful() && categories != null && categories.size() > 0) {
                        mRewardCategories = categories;
                        if (mCatalogChangeListener != null) {
                            mCatalogChangeListener.onCatalogUpdated();
                        }
                    }
                    else if (response.isSuccessful() && categories != null && categories.size() == 0) {
                        // Reset the state
                        sRewardsCatalog = null;
                        // Clearing the static reference affects only later getCatalog calls. This
                        // instance keeps its categories and listener and is still used to notify
                        // below.
                        AppLog.e(TAG, "(loadRewardCatalog) Could not retrieve rewards. Return code: " + response.code() + ", Message: " + response.message());
                        if (mCatalogChangeListener != null) {
                            mCatalogChangeListener.onCatalogNoItemsError();
                        }
                    }
                    else {
                        // In case of errors reset the state
                        sRewardsCatalog = null;

                        AppLog.e(TAG, "(loadRewardCatalog) Could not retrieve rewards. Return code: " + response.code() + ", Message: " + response.message());
                        if (mCatalogChangeListener != null) {
                            // The HTTP code is forwarded as-is. A 2xx reply with a null body
                            // therefore arrives here with its 2xx code.
                            mCatalogChangeListener.onCatalogLoadError(response.code(), response.message());
                        }
                    }
                }

                @Override
                public void onFailure(Call<List<RewardCategory>> call, Throwable t) {
                    // The defaults keep the log line readable when the throwable or its cause is
                    // null.
                    String message = "<null>";
                    String cause = "<null>";
                    if (t != null) {
                        message = t.getMessage();
                        if (t.getCause() != null) {
                            cause = t.getCause().getMessage();
                        }
                    }
                    AppLog.e(TAG, "(loadRewardCatalog) Could not retrieve rewards. Message: " + message + ". Cause: " + cause);
                    if (mCatalogChangeListener != null) {
                        // Unlike the error branches in onResponse, a call failure does not clear
                        // sRewardsCatalog, so the same instance and its listener survive.
                        mCatalogChangeListener.onCatalogLoadError(ERROR_INTERNAL, message);
                    }
                }
            });
        }
    }

    /**
     * Private, so getCatalog is the only way to obtain an instance.
     */
    private RewardsCatalog() {

    }
}
