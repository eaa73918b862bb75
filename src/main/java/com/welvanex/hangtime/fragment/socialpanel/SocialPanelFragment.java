/*
 * Shows a social panel with two pages in a pager, hangs and friends, each with a custom tab view
 * that shows a title, a count and a highlight. Tab taps move the pager, and page changes recolor
 * the tabs, so the tab strip and the pager stay in step both ways. The adapter's instantiate and
 * destroy callbacks keep references to the live child fragments, and the refresh button uses those
 * references to reload the selected page. While its view exists, the fragment is registered with
 * HangsProvider, and each list update or load error rewrites the count on the hangs tab.
 */
package com.welvanex.hangtime.fragment.socialpanel;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.FragmentItemPagerAdapter;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.StringUtil;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.ViewPagerUnswipable;

import java.util.List;

public class SocialPanelFragment extends Fragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, FragmentItemPagerAdapter.OnDestroyItemListener, FragmentItemPagerAdapter.OnInstantiateItemListener, FriendsFragment.FriendsFragmentListener,HangsProvider.HangConsumer {
    public static final String TAG = SocialPanelFragment.class.getSimpleName();

    /**
     * Page and tab indices; these must match the order in SocialPanelPager.getItem.
     */
    private static final int TAB_HANGS = 0;
    private static final int TAB_FRIENDS = 1;

    private TabLayout mTabLayout;
    private ViewPagerUnswipable mPager;
    /**
     * Created in onCreateView and null before it runs, which is why the provider callbacks check
     * it before use.
     */
    private SocialPanelPager mViewPagerAdapter;
    private SocialPanelListener mListener;

    /**
     * These hold a child page only between its onInstantiateItem and onDestroyItem callbacks;
     * outside that span they are null.
     */
    private HangManagementTabsFragment mHangManagementFragment;
    private FriendsFragment mFriendsFragment;
    private ImageView mRefreshButton;

    private HangsProvider mHangsProvider;

    public static SocialPanelFragment newInstance() {
        SocialPanelFragment fragment = new SocialPanelFragment();
        return fragment;
    }

    public SocialPanelFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called - Social Panel start duration " + this.toString());
        // The shared provider is fetched here so it already exists when onViewCreated registers
        // with it and onDestroyView unregisters.
        mHangsProvider = HangsProvider.getProvider();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_social_panel, container, false);

        initViews(view);

        // Uses the child fragment manager, so the page fragments belong to this fragment.
        mViewPagerAdapter = new SocialPanelPager(getChildFragmentManager());
        // Both listeners are attached before the adapter is set on the pager, so the first pages
        // the pager creates are also reported.
        mViewPagerAdapter.setOnInstantiateListener(this);
        mViewPagerAdapter.setOnDestroyItemListener(this);
        mPager.setAdapter(mViewPagerAdapter);

        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPager.setNestedScrollingEnabled(true);
        }

        // This creates the tabs from the adapter. setupTabs must run after it, because setupTab
        // returns early when getTabAt finds no tab.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.addOnTabSelectedListener(this);
        // Gives every tab a count of 0 and highlights tab 0, to match setCurrentItem(0) above.
        mViewPagerAdapter.setupTabs(0);

        mRefreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes only the page whose tab is currently selected.
                refreshSocialPanel(mTabLayout.getSelectedTabPosition());
            }
        });
        AppLog.d(TAG, "(Social Panel onCreateView) social_panel_hangs_view called" + this.toString());

        return view;
    }

    private void initViews(View view) {
        mTabLayout = view.findViewById(R.id.social_panel_tab_layout);
        mPager = view.findViewById(R.id.social_panel_view_pager);
        mRefreshButton = view.findViewById(R.id.social_panel_refresh);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This registration is paired with removeHangConsumer in onDestroyView, so provider
        // callbacks arrive only while the view exists.
        mHangsProvider.addHangConsumer(this);
    }



    @Override
    public void onDestroyView() {
        mHangsProvider.removeHangConsumer(this);
        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "(onDestroy) called - Social Panel end duration " + this.toString());
    }

    public void setListener(SocialPanelListener listener) {
        mListener = listener;
    }

    //
    // ViewPager.OnPageChangeListener implementation
    //

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        AppLog.d(TAG, "onPageSelected " + position);
        // Applies white text and a visible highlight to the selected tab, and gray text with a
        // hidden highlight to every other tab.
        mViewPagerAdapter.updateSelectedTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //
    // TabLayout.OnTabSelectedListener implementation
    //

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Moves the pager to match a tapped tab.
        mPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //
    // FragmentItemPagerAdapter.OnInstantiateItemListener implementation
    //

    @Override
    public void onInstantiateItem(FragmentPagerAdapter pagerAdapter, Object fragment, int position) {
        // Keeps each created page by position. The friends page also gets this fragment as its
        // listener, so friend clicks arrive in onFriendClicked.
        switch (position) {
            case TAB_HANGS:
                mHangManagementFragment = (HangManagementTabsFragment) fragment;
                break;
            case TAB_FRIENDS:
                mFriendsFragment = (FriendsFragment) fragment;
                mFriendsFragment.setListener(this);
                break;
        }
    }

    //
    // FragmentItemPagerAdapter.OnDestroyItemListener implementation
    //

    @Override
    public void onDestroyItem(FragmentPagerAdapter pagerAdapter, Object fragment, int position) {
        // Drops the reference when the adapter destroys a page, so refreshSocialPanel does not
        // reach a destroyed fragment.
        switch (position) {
            case TAB_HANGS:
                mHangManagementFragment = null;
                break;
            case TAB_FRIENDS:
                mFriendsFragment = null;
                break;
        }
    }

    //
    // FriendsFragment.FriendsFragmentListener implementation
    //

    @Override
    public void onFriendInvite() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onFriendClicked(User user) {
        // Acts only for a user with a non-empty id, and only while this fragment is attached,
        // before opening the user modal.
        if (user != null && !TextUtils.isEmpty(user.id) && isAdded()) {
            UserUtil.openUserModal(this,user.id);
            AppLog.d(TAG, "(onFriendsClicked) social_panel_friends_view called" + this.toString());
        }

    }


    /**
     * Sends the refresh to the stored child fragment for that position. A position outside 0 and
     * 1, such as -1 when no tab is selected, does nothing.
     */
    private void refreshSocialPanel(int position) {
        switch (position) {
            case TAB_HANGS:
                mHangManagementFragment.startDataRefresh();
                break;
            case TAB_FRIENDS:
                mFriendsFragment.reload();
                break;
        }
    }

    public interface SocialPanelListener {
        void onUserSelected(User user);

        void onDismiss();
    }

    private class SocialPanelPager extends FragmentItemPagerAdapter {
        SocialPanelPager(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Every tab starts with a count of 0. Only the tab at selectedTab gets the selected text
         * color and the highlight.
         */
        void setupTabs(int selectedTab) {
            int tabCount = getCount();
            for (int i = 0; i < tabCount; i++) {
                setupTab(i,0,selectedTab == i);
            }
        }

        /**
         * Tabs without a custom view, or without the expected child views, are skipped without
         * error.
         */
        void updateSelectedTab(int selectedTab) {
            int tabCount = getCount();
            for (int i = 0; i < tabCount; i++) {
                TextView contentView = getTabText(i);
                View highlight = getTabHighlight(i);
                if (contentView != null) {
                    contentView.setTextColor(getResources().getColor(selectedTab == i ? R.color.white : R.color.ht_gray));
                }
                if (highlight != null) {
                    highlight.setVisibility(selectedTab == i ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }

        /**
         * Changes only the count text; the color and highlight are left as they are.
         */
        void updateTabData(int position, int newData) {
            TextView contentView = getTabText(position);
            if (contentView != null) {
                contentView.setText(StringUtil.approximate(newData));
            }
        }

        /**
         * Returns null when the tab or its custom view does not exist yet, for example before
         * setupTabs has run.
         */
        private TextView getTabText(int position) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab == null) {
                return null;
            }

            View tabView = tab.getCustomView();
            if (tabView == null) {
                return null;
            }

            return tabView.findViewById(R.id.tab_social_panel_content);
        }

        private View getTabHighlight(int position) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab == null) {
                return null;
            }

            View tabView = tab.getCustomView();
            if (tabView == null) {
                return null;
            }

            return tabView.findViewById(R.id.tab_social_panel_highlight);
        }

        /**
         * Reuses the tab's custom view if it has one, and otherwise inflates tab_social_panel.
         * Only a selected tab is recolored here, so unselected tabs keep the layout's default
         * styling until updateSelectedTab runs. The view is attached last, so the texts are
         * already filled when it is shown.
         */
        private void setupTab(int position, int tabData,boolean isSelected) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab == null) {
                return;
            }

            View tabView = tab.getCustomView();
            if (tabView == null) {
                tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_social_panel, null);
            }
            if (tabView == null) {
                return;
            }

            TextView titleView = tabView.findViewById(R.id.tab_social_panel_title);
            TextView contentView = tabView.findViewById(R.id.tab_social_panel_content);
            View highlight = tabView.findViewById(R.id.tab_social_panel_highlight);

            switch (position) {
                case TAB_HANGS:
                    titleView.setText(getString(R.string.hangs));
                    contentView.setText(StringUtil.approximate(tabData));
                    break;
                case TAB_FRIENDS:
                    titleView.setText(getString(R.string.friends));
                    contentView.setText(StringUtil.approximate(tabData));
                    break;
            }

            if (isSelected) {
                if (contentView != null) {
                    contentView.setTextColor(getResources().getColor(R.color.white));
                }
                if (highlight != null) {
                    highlight.setVisibility(View.VISIBLE);
                }
            }
            tab.setCustomView(tabView);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case TAB_HANGS:
                    return HangManagementTabsFragment.newInstance();
                case TAB_FRIENDS:
                    return FriendsFragment.newInstance(true);
            }
            // Positions outside 0 and 1 give null. getCount returning 2 keeps the pager within
            // that range.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    // HangsProvider.HangConsumer implementation

    @Override
    public void onHangsLoadError(int requestType, int errorCode, String errorMsg) {
        AppLog.e(TAG, "(onHangsLoadError) Errorcode: " + errorCode + ", ErrorMsg: " + errorMsg);

        // On error, the tab shows the size of the provider's current list, or 0 when the provider
        // has no list. This is the total size, not the filtered count that onHangsListUpdated
        // uses.
        List<Hang> hangs = mHangsProvider.getHangs();

        int tabData = 0;
        if (hangs != null) {
            tabData = hangs.size();
        }
        // Both guards are needed: the callback can arrive while the fragment is detached, or
        // before onCreateView has built the adapter.
        if (isAdded() && mViewPagerAdapter != null) {
            mViewPagerAdapter.updateTabData(TAB_HANGS, tabData);
        }
    }

    @Override
    public void onHangsListUpdated(int requestType) {
        List<Hang> hangs = mHangsProvider.getHangs();

        int tabData = 0;
        // Counts only hangs that are private, not owned by the current user and have activeCount >
        // 0. For example, a list with one public hang, one private hang the user owns with
        // activeCount 2, and one private hang owned by someone else with activeCount 1 gives a
        // count of 1.
        for (Hang hang : hangs) {
            if (!hang.isPublic() && !hang.isOwner(AccountManager.getInstance().getCurrentUser()) && hang.activeCount > 0) {
                tabData++;
            }
        }
        if (isAdded() && mViewPagerAdapter != null) {
            mViewPagerAdapter.updateTabData(TAB_HANGS, tabData);
        }
    }

    @Override
    public void onHangUpdated(int operationId, Hang hang) {

    }

    @Override
    public void onHangUpdateError(int operationId, Hang hang, int errorCode, String errorMsg) {

    }

    @Override
    public void onChangeHang(String hangId, String trackId) {

    }
}
