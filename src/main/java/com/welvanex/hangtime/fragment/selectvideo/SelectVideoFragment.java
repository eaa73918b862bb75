/*
 * Hosts a two-tab pager for choosing a video: one tab is a NowPlayingFragment for the current
 * channel and the other is a ScheduleFragment. The channel given to newInstance travels in the
 * fragment arguments, is read back in onCreate and is handed to the first tab when the view is
 * built. Each onCreateView creates a new pager adapter on the child fragment manager, fills it in
 * tab order and links the tab strip to the pager.
 */
package com.welvanex.hangtime.fragment.selectvideo;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentSelectVideoBinding;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.List;

public class SelectVideoFragment extends Fragment {
    public static final String TAG = "SelectVideoFragment";

    /**
     * Argument key used by both newInstance and onCreate, so the stored channel is read back under
     * the same name.
     */
    private static final String ARG_CURRENT_CHANNEL = "current_channel";

    /**
     * Index of the channel tab, matching the order in which onCreateView calls addFragment.
     */
    private static final int TAB_CHANNELS = 0;

    /**
     * Index of the schedule tab, the second fragment added in onCreateView.
     */
    private static final int TAB_SCHEDULED = 1;

    private FragmentSelectVideoBinding mFragmnentSelectVideoBinding;

    private String mCurrentChannel;

    private SelectVideoPagerAdapter mSelectVideoPagerAdapter;

    /**
     * The channel goes into arguments rather than a field, so it survives when the system
     * re-creates the fragment with the empty constructor.
     */
    public static SelectVideoFragment newInstance(String currentChannel) {
        SelectVideoFragment fragment = new SelectVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CURRENT_CHANNEL, currentChannel);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mCurrentChannel stays null, and that null is passed to
        // NowPlayingFragment.newInstance.
        if (getArguments() != null) {
            mCurrentChannel = getArguments().getString(ARG_CURRENT_CHANNEL);
        }

        // toString identifies this fragment instance, which lets this log be paired with the one
        // in onDestroy.
        AppLog.d(TAG, "(onCreate) called - Select Video start duration " + toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mFragmnentSelectVideoBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_video, container, false);

        // The child fragment manager nests the tab fragments under this fragment's lifecycle.
        mSelectVideoPagerAdapter = new SelectVideoPagerAdapter(getChildFragmentManager());

        // The order of these calls fixes the tab order: the channel tab first, then the schedule
        // tab.
        mSelectVideoPagerAdapter.addFragment(NowPlayingFragment.newInstance(mCurrentChannel),getResources().getString(R.string.channel));
        mSelectVideoPagerAdapter.addFragment(ScheduleFragment.newInstance(), getResources().getString(R.string.select_video_tab_schedule));

        // set the adapter
        mFragmnentSelectVideoBinding.selectVideoViewPager.setAdapter(mSelectVideoPagerAdapter);

        // allow swipe between tabs
        mFragmnentSelectVideoBinding.selectVideoViewPager.setIsSwipeEnabled(true);

        // View.setNestedScrollingEnabled exists only from API 21, so it is called only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mFragmnentSelectVideoBinding.selectVideoViewPager.setNestedScrollingEnabled(true);
        }

        // After linking, the tab strip takes its titles from the adapter's getPageTitle.
        mFragmnentSelectVideoBinding.selectVideoTabLayout.setupWithViewPager(mFragmnentSelectVideoBinding.selectVideoViewPager);

        return mFragmnentSelectVideoBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLog.d(TAG, "(onDestroy) called - Select Video end duration " +toString());
    }

    /**
     * A simple adapter to maintain the tabs of the select video pager
     */
    private class SelectVideoPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists; addFragment grows both together, so one position indexes a fragment and
         * its title.
         */
        private final List<Fragment> mFragmentList = new ArrayList<Fragment>();

        private final List<String> mFragmentTitleList = new ArrayList<String>();

        public SelectVideoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }


        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the pager's position instead of creating a new
            // fragment.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
