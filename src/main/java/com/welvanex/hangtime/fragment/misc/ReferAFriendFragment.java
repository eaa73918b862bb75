/*
 * Shows the user's referral code, starts a share of it and fills two text views with the referral
 * history held by ReferAFriendViewModel. The view model is built with the views and subscribed to
 * this fragment; the history is drawn once at once and again each time onReferralHistoryLoaded
 * fires. Sharing goes out through startActivityForResult, and the listener is told when the share
 * sheet opens and when its result comes back, so the listener must be set before the share button
 * is used.
 */
package com.welvanex.hangtime.fragment.misc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ReferAFriendApi;
import com.welvanex.hangtime.provider.ReferralHistoryProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.viewmodel.fragment.ReferAFriendViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Refer-a-friend screen: shows the user's referral code (the username), shares an invite that
 * carries it, and shows the referral history (friends who joined with the code, and those still
 * pending). The host hears when the share sheet takes the user out of the app and back.
 */
public class ReferAFriendFragment extends Fragment implements ReferralHistoryProvider.referralHistorySubscriber {

    private static final String TAG = "ReferAFriendFragment";

    // The request code both share paths of the app use
    private static final int REQUEST_SHARE = 234;

    private ReferAFriendViewModel mViewModel;
    /**
     * Set by the host through setListener; every call on it checks for null, so the screen works
     * without one.
     */
    private ReferAFriendFragmentListener mListener;

    /**
     * Both history views are nulled in onDestroyView, which tells a late history callback that
     * there is nothing left to draw into.
     */
    private TextView mReferredText;
    private TextView mPendingText;

    public static ReferAFriendFragment newInstance() {
        ReferAFriendFragment fragment = new ReferAFriendFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public void setListener(ReferAFriendFragmentListener listener) {
        mListener = listener;
    }

    /////////////////////////////////
    // Lifecycle
    /////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_a_friend, container, false);

        // Asks the server for the referral history; it arrives in onReferralHistoryLoaded.
        mViewModel = new ReferAFriendViewModel();
        // The fragment is the subscriber, so the history can arrive before or after the first draw
        // below.
        mViewModel.setSubscriber(this);

        ((TextView) view.findViewById(R.id.refer_code)).setText(mViewModel.getCode());
        mReferredText = view.findViewById(R.id.refer_referred_friends);
        mPendingText = view.findViewById(R.id.refer_pending_friends);
        view.findViewById(R.id.refer_share_button).setOnClickListener(v -> shareCode());

        // Draws whatever the view model already holds, so the counts show at once and are redrawn
        // when the server answers.
        showHistory();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes so that a history arriving after the views are gone does not call back into
        // this fragment.
        mViewModel.setSubscriber(null);
        mReferredText = null;
        mPendingText = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, cancelled or not, so the host hears the end of every share this
        // fragment started.
        if (requestCode == REQUEST_SHARE && mListener != null) {
            mListener.onEndingExternalApp();
        }
    }

    /////////////////////////////////
    // Referral history
    /////////////////////////////////

    @Override
    public void onReferralHistoryLoaded() {
        // The history can arrive after the view is destroyed or the fragment detached; drawing
        // then would touch views that are null.
        if (isAdded() && mReferredText != null) {
            showHistory();
        }
    }

    private void showHistory() {
        mReferredText.setText(describe(mViewModel.getNumOfReferredFriends(), mViewModel.getReferredFriendsList()));
        mPendingText.setText(describe(mViewModel.getNumOfPendingFriends(), mViewModel.getPendingFriendsList()));
    }

    // "2: ann, bob"; the count is the server's, the list holds its first page only.
    private static String describe(int count, List<ReferAFriendApi.ReferAFriendUser> users) {
        // When the list is null or empty only the count shows: count 0 with a null list gives "0".
        List<String> names = new ArrayList<>();
        if (users != null) {
            for (ReferAFriendApi.ReferAFriendUser user : users) {
                names.add(user.getUser_name());
            }
        }
        return names.isEmpty() ? String.valueOf(count) : count + ": " + TextUtils.join(", ", names);
    }

    /////////////////////////////////
    // Sharing
    /////////////////////////////////

    private void shareCode() {
        // With no code there is nothing to share, so the button does nothing.
        if (TextUtils.isEmpty(mViewModel.getCode())) {
            return;
        }

        // The invite text is the formatted share message with the code on a line of its own below
        // it.
        String text = getString(R.string.hangtime_share_sheet_text, getString(R.string.app_name),
                getString(R.string.share_link_url)) + "\n" + mViewModel.getCode();
        Intent share = IntentUtil.createSharePlainTextIntent(getString(R.string.deeplink_share_title), "", text);
        // No app can take the share, so a toast is shown and the listener is never told of a
        // start, which keeps its start and end calls paired.
        if (share.resolveActivity(requireActivity().getPackageManager()) == null) {
            AppLog.e(TAG, "(shareCode) Share client not found!");
            AndroidUtils.makeAndShowToast(getActivity(), getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT);
            return;
        }

        // The host must not close itself while the share sheet is in front.
        if (mListener != null) {
            mListener.onStartingExternalApp();
        }
        // Tells local receivers that an implicit intent is about to take the user out of the app.
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("broadcast_implicitIntentStarted"));
        // The result comes back to onActivityResult under REQUEST_SHARE, where the listener gets
        // onEndingExternalApp.
        startActivityForResult(share, REQUEST_SHARE);
    }

    /**
     * The host gets onStartingExternalApp just before the share sheet opens and
     * onEndingExternalApp when its result returns.
     */
    public interface ReferAFriendFragmentListener {
        void onStartingExternalApp();
        void onEndingExternalApp();
    }
}
