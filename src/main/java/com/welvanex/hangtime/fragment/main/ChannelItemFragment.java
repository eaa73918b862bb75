/*
 * Shows a single channel in a data-bound layout, built from a ThorChannel passed as a parcelable
 * argument. onCreate reads the channel, and onCreateView builds a fresh ChannelsViewModel for each
 * new view. onStart and onStop start and stop presence tracking as a pair, so tracking runs only
 * while the fragment is started.
 */
package com.welvanex.hangtime.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentChannelItemBinding;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.viewmodel.fragment.ChannelsViewModel;

public class ChannelItemFragment extends Fragment {
    public static final String TAG = "ChannelItemFragment";

    public static final String EXTRA_CHANNEL = "extra_the_channel";

    /**
     * Null when there are no arguments or the extra is missing. It is passed to the view model as
     * it is.
     */
    private ThorChannel mChannel;
    private ChannelsViewModel mViewModel;

    public static ChannelItemFragment newInstance(ThorChannel channel) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_CHANNEL, channel);
        ChannelItemFragment channelItemFragment = new ChannelItemFragment();
        channelItemFragment.setArguments(arguments);
        return channelItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreate) called" + toString());
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannel = bundle.getParcelable(EXTRA_CHANNEL);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called" + toString());
        super.onCreateView(inflater, container, savedInstanceState);

        // Each new view gets a new view model. The previous view model's tracking was already
        // stopped in onStop before its view went away.
        mViewModel = new ChannelsViewModel(getContext(), mChannel);
        FragmentChannelItemBinding itemChannelBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_channel_item, container, false);
        itemChannelBinding.setViewModel(mViewModel);

        return itemChannelBinding.getRoot();
    }


    @Override
    public void onStart() {
        AppLog.d(TAG, "(onStart) called" + toString());
        super.onStart();

        if (mViewModel != null) {
            // Refreshes every bound field before tracking starts, so changes made while the
            // fragment was stopped appear on screen.
            mViewModel.notifyChange();
            mViewModel.startPresenceTracking();
        }
    }


    @Override
    public void onStop() {
        AppLog.d(TAG, "(onStop) called" + toString());
        super.onStop();

        if (mViewModel != null) {
            mViewModel.stopPresenceTracking();
        }
    }


    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + toString());
        super.onDestroy();
    }
}
