package com.welvanex.hangtime.provider;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton whose purpose is to load all the hang styles and hold onto those
 */

public class HangStyleProvider {


    /**
     * The Tag
     **/
    public static final String TAG = "HangStyleProvider";

    /**
     * Styles are reloaded when older than this
     **/
    private static final long RELOAD_EXPIERY = 1000 * 60 * 60 * 24 * 2 ;  // 2 days reload

    /**
     * List of the styles retrieved from the api
     **/
    private List<HangStyle> mHangStyles = new ArrayList<>();

    /**
     * Time of the last successful load, 0 if none
     **/
    private long mLastLoadTimestamp = 0;

    /**
     * A instance of the provider
     **/
    private static HangStyleProvider sHangStyleProvider;

    /**
     * The way into the hang styles
     * @return returns the single provider instance
     */
    public static HangStyleProvider getsHangStyleProvider(){
        // The instance is created on first use.
        if(sHangStyleProvider == null){
            sHangStyleProvider = new HangStyleProvider();
        }

        return sHangStyleProvider;
    }

    /**
     *
     * @return returns all the hang style options
     */
    public List<HangStyle> getHangStyles(){
        return mHangStyles;
    }

    /**
     *
     * @param id id of the hang style
     * @return returns the hang style with that id, or null
     */
    public HangStyle getHangStyleById(String id){
        // A null or empty id returns null without scanning the list.
        if(TextUtils.isEmpty(id)){
            return null;
        }

        for(HangStyle hangStyle : mHangStyles){
            if(hangStyle.getId().equals(id)){
                return hangStyle;
            }
        }
        return null;
    }

    /**
     * Shouldn't need to use this much... it's better to use Id instead of Name..
     * @param name name of the hang style
     * @return returns the hang style with that name, or null
     */
    public HangStyle getHangStyleByName(String name){
        if(name == null){
            return null;
        }
        for(HangStyle hangStyle : mHangStyles){
            // Styles with no name are skipped rather than matched.
            if(hangStyle.getName() != null && hangStyle.getName().equals(name)){
                return hangStyle;
            }
        }
        return null;
    }

    /**
     *
     * @param callback returns to the caller when the download is complete
     */
    public void refreshHangStylesIfStale(onhangStyleInfoAcquiredCallback callback){
        long now = System.currentTimeMillis();

        // Zero means no load has succeeded yet, so this loads at once. Otherwise it reloads after
        // 1000*60*60*24*2 = 172,800,000 ms (two days), which still fits in an int.
        if(mLastLoadTimestamp == 0 || now - mLastLoadTimestamp > RELOAD_EXPIERY){
            startHangStyleLoad(callback);
        }
    }

    /**
     * Requests the hang styles from the api; the callback is notified on success and on failure
     */
    public void startHangStyleLoad(final onhangStyleInfoAcquiredCallback callback){
        AppLog.d(TAG, "(startHangStyleLoad): Starting load of Hang Style Data");
        retrofit2.Retrofit thorApiClient = ThorApiClient.getClient();
        HangsApi hangsApi = thorApiClient.create(HangsApi.class);

        Call<List<HangStyle>> hangsListRequest = hangsApi.getHangStyles();

        // enqueue is asynchronous, so this method returns before any styles arrive.
        hangsListRequest.enqueue(new Callback<List<HangStyle>>() {
            @Override
            public void onResponse(Call<List<HangStyle>> call, Response<List<HangStyle>> response) {
                if(!response.isSuccessful()){
                    AppLog.e(TAG, "(startHangStyleLoad) Failed to load hang styles. Return code: " + response.code() + ", Message: " + response.message());
                } else {
                    // This swaps in a new list instead of filling the old one, so a list a caller
                    // got earlier from getHangStyles stays unchanged.
                    mHangStyles = response.body();
                    // The timestamp is set only on success, so after a failed load the next
                    // refreshHangStylesIfStale call tries again.
                    mLastLoadTimestamp = System.currentTimeMillis();
                    AppLog.d(TAG, "(startHangStyleLoad): Loaded App Info: " + mHangStyles);
                }

                // The callback fires on both success and failure with no arguments, so callers
                // must read getHangStyles to see what they got.
                if (callback != null) {
                    callback.onhangStyleInfoAcquired();
                }
            }

            @Override
            public void onFailure(Call<List<HangStyle>> call, Throwable t) {
                String message = "<null>";
                String cause = "<null>";
                if(t != null){
                    message = t.getMessage();
                    if(t.getCause() != null){
                        cause = t.getCause().getMessage();
                    }
                }

                // The callback runs before the error is logged, the same as on the success path.
                if (callback != null) {
                    callback.onhangStyleInfoAcquired();
                }
                AppLog.e(TAG, "(startHangStyleLoad) Failed to retrieve Hang Style list due to internal error. Message: " + message + ", Cause: " + cause);
            }
        });
    }

    private HangStyleProvider(){
        //DISABLE ALL INSTANCE CREATION
    }

    /**
     * Clears the timestamp so the next refreshHangStylesIfStale call always loads.
     */
    public void resetLastLoadTime(){
        mLastLoadTimestamp = 0;
    }

    /**
     * The class for the Hang Styles
     *
     */
    public class HangStyle {
        @SerializedName("id")
        private String mId;
        @SerializedName("name")
        private String mName;
        @SerializedName("tile_image")
        private String mTileImageUrl;

        public HangStyle(String id, String name, String tileUrl){
            mId = id;
            mName = name;
            mTileImageUrl = tileUrl;
        }

        public String getId(){
            return mId;
        }

        public String getName(){
            return mName;
        }

        public String getTileImageUrl(){
            return mTileImageUrl;
        }
    }

    /**
     * A callback
     */
    public interface onhangStyleInfoAcquiredCallback{
        void onhangStyleInfoAcquired();
    }



}
