/*
 * Fetches pre-auth settings through an asynchronous Retrofit call and keeps them in a shared
 * instance. initialize enqueues the request; on success the callback stores sneak-peek times and
 * the guide history and future limits, converted from hours to milliseconds, and marks the data
 * initialized. The caller's PreAuthDataCallback fires after every outcome, so it must check
 * isInitialized or rely on the getters' defaults rather than assume success.
 */
package com.welvanex.hangtime.manager;

import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.preAuthApi;
import com.welvanex.hangtime.util.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreAuthDataManager {
    private static final String TAG = PreAuthDataManager.class.getSimpleName();
    private static PreAuthDataManager INSTANCE;
    private String sneak_peek_time_es;
    private String sneak_peek_time_en;
    /**
     * Becomes true only after a successful response with a body; a failure, error status or empty
     * body leaves it false.
     */
    private boolean isInitialized;
    private long maxGuideHistory;
    private long maxGuideFuture;

    public static PreAuthDataManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PreAuthDataManager();
        }
        return INSTANCE;
    }

    private PreAuthDataManager() {
    }

    public boolean isInitialized() {
        AppLog.d(TAG, "(getPreAuthData) isInitialized" + isInitialized);
        return isInitialized;
    }


    public void initialize(PreAuthDataCallback preAuthDataCallback) {
        AppLog.d(TAG,"(getPreAuthData) initializing ... ");
        preAuthApi mAuthClient = ThorApiClient.getPreAuthClient().create(preAuthApi.class);
        Call<preAuthApi.preAuthResponseBody> responseCall = mAuthClient.getPreAuthData();
        responseCall.enqueue(new Callback<preAuthApi.preAuthResponseBody>() {
            @Override
            public void onResponse(Call<preAuthApi.preAuthResponseBody> call, Response<preAuthApi.preAuthResponseBody> response) {
                // The callback runs after the response is parsed, and also for error responses.
                // Inside onCallCompleted the fields are already set.
                try {
                    if (response == null)
                        return;

                    if (response.isSuccessful()) {
                        AppLog.d(TAG,"(getPreAuthData) Call Success");
                        if (response.body() == null)
                            return;
                        preAuthApi.preAuthResponseBody preAuthResponseBody = response.body();
                        sneak_peek_time_en = preAuthResponseBody.getsneak_peek_time_en();
                        sneak_peek_time_es = preAuthResponseBody.getsneak_peek_time_es();

                        // Hours to milliseconds, e.g. 24 hours gives 24 * 3,600,000 = 86,400,000
                        // ms.
                        maxGuideHistory = (preAuthResponseBody.getMaxGuideHistory() * 60 * 60 * 1000 );
                        maxGuideFuture = (preAuthResponseBody.getMaxGuideFuture() * 60 * 60 * 1000 );
                        isInitialized = true;
                    }
                } finally {
                    // In finally so the callback runs on every path through onResponse, including
                    // the early returns for a null response or body.
                    if (preAuthDataCallback != null) preAuthDataCallback.onCallCompleted();
                }

            }

            @Override
            public void onFailure(Call<preAuthApi.preAuthResponseBody> call, Throwable t) {
                AppLog.e(TAG,"(getPreAuthData) Call failed");
                // A network or parsing failure still completes the callback and leaves all fields
                // unchanged.
                if (preAuthDataCallback != null) preAuthDataCallback.onCallCompleted();
            }
        });
    }

    public String getSneak_peek_time_en() {
        return sneak_peek_time_en == null ? "" : sneak_peek_time_en;
    }

    public String getSneak_peek_time_es() {
        // The Spanish text gets a "de " prefix, e.g. a stored "8pm" returns "de 8pm"; a missing
        // value returns an empty string in both languages.
        return sneak_peek_time_es == null ? "" : "de " + sneak_peek_time_es;
    }

    /**
     * Zero until a successful response sets it, since the field starts at its default.
     */
    public long getMaxGuideHistory() {
        return maxGuideHistory;
    }

    public long getMaxGuideFuture() {
        return maxGuideFuture;
    }

    public interface PreAuthDataCallback {
        void onCallCompleted();
    }
}
