/*
 * Hosts a leaderboard screen made of a ViewPager of LeaderboardFragment pages tied to a TabLayout,
 * plus reload and close buttons. onCreateView inflates the layout, wires the buttons, attaches a
 * LeaderboardPager built on the child fragment manager and links the tabs to the pager. The
 * adapter's instantiate and destroy callbacks keep mWeeklyFragment and mAllTimeFragment pointing
 * at live page fragments. reload and scrollToHome forward to one of them, chosen by the selected
 * tab. The host supplies the dismiss listener through setListener.
 */
package com.welvanex.hangtime.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.FragmentItemPagerAdapter;
import com.welvanex.hangtime.fragment.list.LeaderboardFragment;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.util.AppLog;

public class InAppLeaderboardFragment extends Fragment implements MainFragmentController,
        FragmentItemPagerAdapter.OnInstantiateItemListener, FragmentItemPagerAdapter.OnDestroyItemListener,
        TabLayout.OnTabSelectedListener{


    private static final String TAG = "InAppLeaderboardFragment";

    private ViewGroup mContainer;
    private ViewPager mPager;
    private TabLayout mTabLayout;
    private ImageView mReloadButton;

    /**
     * Tab positions double as pager positions, because setupWithViewPager makes one tab per
     * adapter page in order, and every switch below keys on these values.
     */
    private static final int TAB_WEEKLY = 0;
    private static final int TAB_ALL_TIME = 1;

    private static final int INITIAL_TAB = TAB_WEEKLY;

    /**
     * Set by onInstantiateItem and cleared by onDestroyItem, so they stay null until the pager
     * builds that page and again after it tears it down.
     */
    private LeaderboardFragment mWeeklyFragment;
    private LeaderboardFragment mAllTimeFragment;
    /**
     * The close button's click handler calls this directly, so setListener must run before that
     * button is tapped.
     */
    private InAppLeaderboardFragmentListener mListener;




    /**
     * The argument bundle is empty, so re-creating the fragment needs no extra state.
     */
    public static InAppLeaderboardFragment newInstance(){
        Bundle args = new Bundle();
        InAppLeaderboardFragment fragment = new InAppLeaderboardFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG,"(onCreateView) called");
        View view = inflater.inflate(R.layout.fragment_main_leaderboard,container,false);
        initViews(view);
        // Using the child fragment manager makes the page fragments owned by, and restored with,
        // this fragment rather than the activity.
        LeaderboardPager leaderboardPager = new LeaderboardPager(getChildFragmentManager());
        // Listeners are registered before the adapter is attached, so no instantiation callback is
        // missed.
        leaderboardPager.setOnInstantiateListener(this);
        leaderboardPager.setOnDestroyItemListener(this);
        mPager.setAdapter(leaderboardPager);
        // Keeps pages within three positions of the current one alive, so swiping between tabs
        // does not trigger onDestroyItem and drop the references.
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(0);
        // Builds the tabs from the adapter's count and page titles.
        mTabLayout.setupWithViewPager(mPager);
        mTabLayout.addOnTabSelectedListener(this);
        return view;
    }


    private void initViews(View view){
        mContainer = view.findViewById(R.id.main_leaderboard_container);
        mPager = view.findViewById(R.id.main_leaderboard_view_pager);
        mTabLayout = view.findViewById(R.id.main_leaderboard_tab_layout);
        mReloadButton = view.findViewById(R.id.leaderboard_refresh);
        mReloadButton.setOnClickListener((v) -> {
            reload();
        });
        view.findViewById(R.id.back_close_button).setOnClickListener((v) -> {
            mListener.onDismiss();
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void reload() {
        // Any position other than the two constants, such as -1 when no tab is selected, falls
        // through and does nothing.
        int position = mTabLayout.getSelectedTabPosition();
        switch (position){
            case TAB_WEEKLY:
                mWeeklyFragment.reload();
                break;
            case TAB_ALL_TIME:
                mAllTimeFragment.reload();
                break;
        }
    }

    @Override
    public void onVisible() {
        // Forwards to the weekly page whatever tab is selected.
        mWeeklyFragment.onVisible();
    }

    @Override
    public void scrollToHome() {
        int position = mTabLayout.getSelectedTabPosition();
        switch (position){
            case TAB_WEEKLY:
                mWeeklyFragment.scrollToHome();
                break;
            case TAB_ALL_TIME:
                mAllTimeFragment.scrollToHome();
                break;
        }
    }

    @Override
    public void onInstantiateItem(FragmentPagerAdapter source, Object item, int position) {
        switch (position){
            case TAB_WEEKLY:
                mWeeklyFragment = ((LeaderboardFragment)item);
                break;
            case TAB_ALL_TIME:
                mAllTimeFragment = ((LeaderboardFragment)item);
                break;
        }
    }

    @Override
    public void onDestroyItem(FragmentPagerAdapter source, Object item, int position) {
        switch (position){
            case TAB_WEEKLY:
                mWeeklyFragment=null;
                break;
            case TAB_ALL_TIME:
                mAllTimeFragment=null;
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab so both widgets show the same position.
        mPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    private class LeaderboardPager extends FragmentItemPagerAdapter{


        LeaderboardPager(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int i) {
            // Both known positions build a LeaderboardFragment with the same argument, and any
            // other position returns null.
            switch (i){
                case TAB_WEEKLY:
                    return LeaderboardFragment.newInstance(257);
                case TAB_ALL_TIME:
                    return LeaderboardFragment.newInstance(257);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public String getPageTitle(int position) {

            // Position 0 gets the weekly title and every other position falls to the all-time
            // string.
            switch (position){
                case TAB_WEEKLY:
                    return getString(R.string.leaderboard_weekly);
                default:
                    return getString(R.string.leaderboard_all_time);
            }
        }


    }



    public void setListener(InAppLeaderboardFragmentListener listener){
        mListener = listener;
    }


    public interface InAppLeaderboardFragmentListener{
        void onDismiss();
    }

}
