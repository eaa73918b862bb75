/*
 * Keeps the latest referral history in static fields and refreshes it from the referral API each
 * time getInstance is called. The request is asynchronous, so the getters return what the previous
 * successful reply stored, starting from empty lists and zero counts. A 200 reply with a body
 * replaces all four values together and then notifies the single subscriber. Any other outcome
 * leaves the stored values as they were and notifies nobody.
 */
package com.welvanex.hangtime.provider;

import com.welvanex.hangtime.api.ReferAFriendApi;
import com.welvanex.hangtime.api.ReferAFriendApi.ReferAFriendUser;
import com.welvanex.hangtime.api.ReferAFriendApi.ReferralHistoryResponseBody;
import com.welvanex.hangtime.api.ThorApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralHistoryProvider {
    private static ReferralHistoryProvider instance;
    /**
     * Replaced wholesale, not merged, by each successful reply, so it holds whatever the body
     * carried, including null.
     */
    private static List<ReferAFriendUser> referred_users = new ArrayList<ReferAFriendUser>();
    /**
     * Zero until the first successful reply.
     */
    private static int num_of_referred_users;
    private static int num_of_pending_users = 0;
    private static List<ReferAFriendUser> pending_users = new ArrayList<ReferAFriendUser>();
    private static referralHistorySubscriber mSubscriber;

    public static synchronized ReferralHistoryProvider getInstance() {
        if (instance == null) {
            instance = new ReferralHistoryProvider();
        }
        // Runs on every call, not only the first, so each getInstance starts a new request. A
        // subscriber set right after this call is still notified, because the reply arrives later.
        ReferralHistoryProvider.getReferralHistory();
        return instance;
    }

    private ReferralHistoryProvider() {
    }

    /**
     * Returns the stored list reference itself, so callers see whatever list the last reply
     * installed.
     */
    public static List<ReferAFriendUser> getReferredFriendsList() {
        return referred_users;
    }

    public static List<ReferAFriendUser> getPendingFriendsList() {
        return pending_users;
    }

    public static int getNum_of_referred_users() {
        return num_of_referred_users;
    }

    public static int getNum_of_pending_users() {
        return num_of_pending_users;
    }

    public static void getReferralHistory() {
        Call<ReferralHistoryResponseBody> call = ThorApiClient.getClient().create(ReferAFriendApi.class).getReferralHistory();
        call.enqueue(new Callback<ReferralHistoryResponseBody>() {
            public void onResponse(Call<ReferralHistoryResponseBody> call, Response<ReferralHistoryResponseBody> response) {
                ReferralHistoryProvider.handleReferAFriendResponses(call, response);
            }

            public void onFailure(Call<ReferralHistoryResponseBody> call, Throwable t) {
                ReferralHistoryProvider.handleReferAFriendFailures(call, t);
            }
        });
    }

    private static void handleReferAFriendResponses(Call<ReferralHistoryResponseBody> call, Response<ReferralHistoryResponseBody> response) {
        // A missing response or body counts as failure and changes no stored value.
        if (response == null || response.body() == null) {
            ReferralHistoryProvider.handleReferAFriendFailure();
            return;
        }
        // Only status 200 updates state; a different 2xx code with a body is ignored.
        if (response.code() == 200) {
            ReferralHistoryResponseBody result = response.body();
            ReferralHistoryProvider.num_of_referred_users = result.num_of_referred_users;
            ReferralHistoryProvider.referred_users = result.referred_users;
            ReferralHistoryProvider.num_of_pending_users = result.num_of_pending_users;
            ReferralHistoryProvider.pending_users = result.pending_users;
            if (ReferralHistoryProvider.mSubscriber != null) {
                ReferralHistoryProvider.mSubscriber.onReferralHistoryLoaded();
            }
        }
    }

    private static void handleReferAFriendFailure() {
    }

    private static void handleReferAFriendFailures(Call<ReferralHistoryResponseBody> call, Throwable t) {
        ReferralHistoryProvider.handleReferAFriendFailure();
    }

    /**
     * Although called on the instance, this writes a static field. One subscriber is shared by all
     * callers, and setting a new one replaces the old.
     */
    public void setSubscriber(referralHistorySubscriber subscriber) {
        ReferralHistoryProvider.mSubscriber = subscriber;
    }

    public interface referralHistorySubscriber {
        void onReferralHistoryLoaded();
    }
}
