/*
 * Hosts the per-category HangManagementPageFragment pages in a swipeable ViewPager tied to a
 * TabLayout. Selecting or reselecting a tab stores the tab position in HangManager as the current
 * hang category and refreshes the visible page. The back button is forwarded to an optional
 * listener. When the host is HomeActivity, the fragment observes that activity's
 * container-visibility LiveData to adjust the layout container. The binding lives from
 * onCreateView to onDestroyView, so startDataRefresh needs the view to exist.
 */
package com.welvanex.hangtime.fragment.hang;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.databinding.FragmentHangManagementTabsLayoutBinding;
import com.welvanex.hangtime.fragment.hang.adapter.HangManagementTabsPagerAdapter;
import com.welvanex.hangtime.fragment.main.BaseFragment;
import com.welvanex.hangtime.framework.analytics.AnalyticsAgent;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.payment.util.PaymentUtils;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class HangManagementTabsFragment extends BaseFragment {

    public static final String TAG = "HangManagementTabsFragment";

    private HangManagementTabsPagerAdapter mHangManagementTabsPagerAdapter;
    private FragmentHangManagementTabsLayoutBinding mHangManagementTabsBinding;
    /**
     * Set through setListener and cleared in onDetach, so the back button checks it for null.
     */
    private HangManagementTabsFragmentListener mListener;

    public static HangManagementTabsFragment newInstance() {
        return new HangManagementTabsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mHangManagementTabsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang_management_tabs_layout, container, false);

        // The observer is bound to the view lifecycle, so it stops when onDestroyView runs. Each
        // emitted value is handed, together with 64, to PaymentUtils.adjustContainer.
        if(getActivity()!=null&&getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.getHangContainerVisibilityLiveData().observe(getViewLifecycleOwner(), integer -> {
                PaymentUtils.INSTANCE.adjustContainer(mHangManagementTabsBinding.container,
                        64, integer);
            });
        }

        return mHangManagementTabsBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter receives this fragment, and startDataRefresh later asks it for the page at
        // the selected tab position.
        mHangManagementTabsPagerAdapter = new HangManagementTabsPagerAdapter(HangManagementTabsFragment.this);
        mHangManagementTabsBinding.tabsViewpager.setAdapter(mHangManagementTabsPagerAdapter);
        mHangManagementTabsBinding.tabsViewpager.setIsSwipeEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mHangManagementTabsBinding.tabsViewpager.setNestedScrollingEnabled(true);
        }
        // setupWithViewPager fills the tabs from the pager adapter and keeps tab selection and
        // pages in sync.
        mHangManagementTabsBinding.tabs.setupWithViewPager(mHangManagementTabsBinding.tabsViewpager);

        mHangManagementTabsBinding.tabs.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppLog.d(TAG, "(onTabSelected) - Pos:%1$d, Text:%2$s", tab.getPosition(), tab.getText());
                AppLog.d("membercount", "in hangmanagementtabsfragment. category id set: "+tab.getPosition());
                // The tab position is stored as the current category id, so tab order has to match
                // the category indices used by the pages.
                HangManager.getInstance().setCurrentHangCategoryIDonHangMenu(tab.getPosition());
                startDataRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                AppLog.d(TAG, "(onTabUnselected) - Pos:%1$d, Text:%2$s", tab.getPosition(), tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                AppLog.d(TAG, "(onTabReselected) - Pos:%1$d, Text:%2$s", tab.getPosition(), tab.getText());
                // Reselecting the current tab forces a reload of the visible page.
                startDataRefresh();
            }
        });

        Map<String, String> attributes = new HashMap<>();
        attributes.put( "section_name", this.getClass().getSimpleName() );
        AnalyticsAgent.getInstance().raiseAnalyticsEvent(6, 21, attributes);

        mHangManagementTabsBinding.backCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leave this screen
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void startDataRefresh() {
        // getSelectedTabPosition returns -1 when no tab is selected; getPage can also return null
        // when that page has not been created, and both cases skip the refresh.
        int position = mHangManagementTabsBinding.tabs.getSelectedTabPosition();
        if (position > -1) {
            // The cast assumes every page from this adapter is a HangManagementPageFragment.
            HangManagementPageFragment fragment = (HangManagementPageFragment) mHangManagementTabsPagerAdapter.getPage(position);
            if (fragment != null) {
                fragment.startDataRefresh();
            }
        }
    }

    public void setListener(HangManagementTabsFragmentListener theListener) {
        mListener = theListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reset adapter and databinding.
        mHangManagementTabsBinding.tabsViewpager.setAdapter(null);
        mHangManagementTabsBinding = null;

        AppLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        AppLog.d(TAG, "onDetach");

        mListener = null;

        super.onDetach();
    }

    public interface HangManagementTabsFragmentListener {
        void onDismiss();
    }

    @Override
    public String getTitle() {
        // A fixed title string returned for the BaseFragment contract.
        return "Rooms";
    }

}
