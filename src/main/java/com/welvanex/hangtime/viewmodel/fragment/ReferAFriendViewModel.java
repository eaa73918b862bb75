/*
 * Supplies referral-screen data: the user's referral code, taken from the logged-in user's
 * username, and referral counts and friend lists read from static accessors on
 * ReferralHistoryProvider. A subscriber can be attached to the provider instance fetched at
 * construction.
 */
package com.welvanex.hangtime.viewmodel.fragment;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.welvanex.hangtime.api.ReferAFriendApi;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.provider.ReferralHistoryProvider;

import java.util.List;

public class ReferAFriendViewModel {

    public ObservableField<String> code = new ObservableField<String>();
    private ReferralHistoryProvider referralHistoryProvider;
    public ReferAFriendViewModel() {
        setCode();
        referralHistoryProvider = ReferralHistoryProvider.getInstance();
    }
    public void setSubscriber(ReferralHistoryProvider.referralHistorySubscriber subscriber){
        // Attaching the subscriber is skipped if getInstance returned null.
        if(referralHistoryProvider!=null){
            referralHistoryProvider.setSubscriber(subscriber);
        }
    }

    private void setCode() {
        // A logged-out user or an empty username yields an empty code, so getCode returns an empty
        // string instead of the username.
        if (AccountManager.getInstance().isLoggedIn() && !TextUtils.isEmpty(AccountManager.getInstance().getCurrentUser().username)) {
            code.set(AccountManager.getInstance().getCurrentUser().username);
        } else {
            code.set("");
        }
    }

    public String getCode(){
        return code.get();
    }

    public int getNumOfReferredFriends(){
        return ReferralHistoryProvider.getNum_of_referred_users();
    }
    public int getNumOfPendingFriends(){
        return ReferralHistoryProvider.getNum_of_pending_users();
    }

    public List<ReferAFriendApi.ReferAFriendUser> getReferredFriendsList(){
        return ReferralHistoryProvider.getReferredFriendsList();
    }

    public  List<ReferAFriendApi.ReferAFriendUser> getPendingFriendsList(){
        return ReferralHistoryProvider.getPendingFriendsList();
    }

}
