package com.welvanex.hangtime.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;

/**
 * Pages of the hang container's selection screen. Page 0, the only page, is the hang management
 * tabs fragment; the adapter keeps the instance the pager actually shows, including one restored
 * by the fragment manager, so callers can ask it to refresh.
 */
public class SelectionScreenFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_HANG_MANAGEMENT = 0;

    private HangManagementTabsFragment mHangManagementFragment;

    public SelectionScreenFragmentPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HangManagementTabsFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        if (position == PAGE_HANG_MANAGEMENT && fragment instanceof HangManagementTabsFragment) {
            mHangManagementFragment = (HangManagementTabsFragment) fragment;
        }
        return fragment;
    }

    /**
     * The hang management page, or null before the pager has created it.
     */
    public HangManagementTabsFragment getHangManagementFragment() {
        return mHangManagementFragment;
    }
}
