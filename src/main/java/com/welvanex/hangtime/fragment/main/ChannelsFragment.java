/*
 * Shows a swipeable carousel of server-loaded channels, one child page per channel, and keeps the
 * visible channel in sync with ChannelsManager and HangsProvider. On view creation, refresh or Try
 * again, it shows the spinner, hides the error panel and, for a logged-in user, enqueues a request
 * for active channels. The callback keeps only channels with a usable default hang, rebuilds the
 * pager and selects the page whose id matches ChannelsManager's current channel. Page swipes then
 * update the static currentChannel, push it to ChannelsManager and restart the provider's data
 * load, while the invite button shares a deep link or opens an info screen.
 */
package com.welvanex.hangtime.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.FreebiesInfoActivity;
import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.listener.MainFragmentController;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ChannelsManager;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.ThorChannel;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.util.IntentUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.UpgradeUtil;
import com.welvanex.hangtime.view.ChannelPageTransformer;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChannelsFragment extends Fragment implements MainFragmentController,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ChannelsFragment";

    private static final int INITIAL_ITEM = 0;

    /**
     * Static, so it is shared by every instance of this fragment; setupViewPager writes it and the
     * page listener and setupCurrentPagerIndex read it by position.
     */
    private static List<ThorChannel> listOfChannels;
    /**
     * Id of the channel on screen, or null; written by setupCurrentPagerIndex, setupViewPager and
     * onPageSelected.
     */
    public static String currentChannel;

    /**
     * Page to select whenever the pager is rebuilt; it survives reloads, so it keeps its old value
     * when no channel matches the manager's current one.
     */
    private int currentPagerIndex = INITIAL_ITEM;

    private boolean mIsRefreshing = false;

    private ViewPager mViewPager;
    private CustomSwipeRefreshLayout mRefreshLayout;
    private View mMessagePanel;
    private TextView mMessagePanelText;
    private View mTryAgainButton;

    AccountManager mAccountManager = AccountManager.getInstance();

    public static ChannelsFragment newInstance() {
        Bundle args = new Bundle();

        ChannelsFragment fragment = new ChannelsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called");
        View view = inflater.inflate(R.layout.fragment_channels, container, false);
        initViews(view);

        Context context = getContext();

        // Offsets the refresh layout's content by the status bar height on Lollipop and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mRefreshLayout.setPadding(0, LayoutUtil.getStatusBarHeight(context), 0, 0);
        }

        // The pull gesture starts disabled and this class never re-enables it, so loads come from
        // onViewCreated, reload() or the Try again button.
        mRefreshLayout.setEnabled(false);

        return view;
    }

    private void initViews(View view) {
        mRefreshLayout = view.findViewById(R.id.channels_page_refreshLayout);
        mViewPager = view.findViewById(R.id.fragment_channels_pager);
        mMessagePanel = view.findViewById(R.id.channels_page_messagePanel);
        mMessagePanelText = view.findViewById(R.id.messagePanel_text);
        mTryAgainButton = view.findViewById(R.id.messagePanel_tryAgain_button);
        // Try again goes through reload() and onRefresh(), the same path as the first load.
        mTryAgainButton.setOnClickListener(v -> reload());

        View inviteFriendsButton = view.findViewById(R.id.fragment_channels_invite_button);
        inviteFriendsButton.setOnClickListener(v -> inviteFriends());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner is shown before the request; onFinishLoading in either callback turns it
        // off.
        onStartLoading();
        setMessagePanelVisible(false);

        // Only a logged-in user triggers a request.
        if (mAccountManager.isLoggedIn()) {
            loadChannels();
        }
    }

    @Override
    public void onRefresh() {
        onStartLoading();
        setMessagePanelVisible(false);

        if (mAccountManager.isLoggedIn()) {
            loadChannels();
        }
    }

    /**
     * Walks the list counting positions and, on an id equal to the manager's current channel,
     * stores that position and id; with duplicate ids the last match wins. Example: ids [a, b, c]
     * with current "b" give currentPagerIndex 1. With no match, an empty current channel or no
     * pager, currentPagerIndex is left unchanged.
     */
    private void setupCurrentPagerIndex() {

        if (ChannelsManager.getInstance() != null && listOfChannels != null &&
                !TextUtils.isEmpty(ChannelsManager.getCurrentChannel())) {

            int index = INITIAL_ITEM;
            for (ThorChannel channel : listOfChannels) {
                if (!TextUtils.isEmpty(channel.id) && ChannelsManager.getCurrentChannel()
                        .equals(channel.id)) {
                    if (mViewPager != null && index >= INITIAL_ITEM) {
                        currentPagerIndex = index;
                        currentChannel = channel.id;
                    }
                }
                index++;
            }
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void reload() {
        onRefresh();
    }

    @Override
    public void scrollToHome() {
        // isAdded() keeps a detached fragment from touching the pager.
        if (mViewPager != null && isAdded()) {
            mViewPager.setCurrentItem(INITIAL_ITEM);
        }
    }

    //  ============== Invite friends ==============

    public void inviteFriends() {
        // The feature flag picks between sharing a deep link and opening FreebiesInfoActivity with
        // request code 104.
        if (FeatureUtil.isInviteFriendsWithDeepLink()) {
            Context context = getContext();

            // Returns silently when logged out or when the fragment has no context.
            if (!mAccountManager.isLoggedIn() || context == null) {
                return;
            }

            User currentUser = mAccountManager.getCurrentUser();
            // The toast appears at once because the link is created asynchronously; shareLink runs
            // only when the listener fires.
            Toast.makeText(context, getString(R.string.sharing), Toast.LENGTH_SHORT).show();

            DeepLinkApi.with(getActivity()).createLink(
                    new Deeplink("page", "home", currentUser.id),
                    context.getString(R.string.hangtime_share_link_title,
                            context.getString(R.string.app_name)),
                    context.getString(R.string.hangtime_share_link_description),
                    null,
                    new DeepLinkApi.OnLinkCreatedListener() {
                        @Override
                        public void onLinkCreated(String link) {
                            shareLink(link);
                        }
                    }
            );
        } else {
            startActivityForResult(
                    FreebiesInfoActivity.newInstance(getActivity().getApplicationContext()),
                    104);
        }
    }

    // ================ Network requests ================

    private void loadChannels() {
        // Asynchronous request; the callbacks can arrive after the fragment is detached, which is
        // why the UI helpers and the success branch check isAdded().
        ThorApiClient.getRxClient().create(ChannelApi.class)
                .getActiveChannels(1, 100)
                .enqueue(new Callback<ChannelApi.ChannelsPage>() {
                    @Override
                    public void onResponse(Call<ChannelApi.ChannelsPage> call,
                                           Response<ChannelApi.ChannelsPage> response) {
                        // The spinner is turned off before branching, so every response ends the
                        // loading state.
                        onFinishLoading();
                        ChannelApi.ChannelsPage channelsPage = response.body();

                        // The upgrade check comes before the success check, so a forced-upgrade
                        // code shows the dialog instead of the channels or the error panel.
                        if (UpgradeUtil.requiresUpdate(response.code())) {
                            AppLog.d(TAG, "channelsFragment - getUsers() - upgrade is needed, force upgrade");
                            showUpgradeDialog();
                        } else if (response.isSuccessful() && channelsPage != null && channelsPage.results != null &&
                                isAdded() && !isDetached()) {
                            // This local shadows the static field; the field is only replaced
                            // inside setupViewPager.
                            List<ThorChannel> listOfChannels = channelsPage.results;
                            List<ThorChannel> newList = new ArrayList<ThorChannel>();
                            // Drops channels without a default hang id; for example, 5 results
                            // where 2 lack default_hang yield a 3-page pager.
                            for (ThorChannel channels : listOfChannels) {
                                if (channels.default_hang != null &&
                                        !TextUtils.isEmpty(channels.default_hang.id)) {
                                    newList.add(channels);
                                }
                            }

                            // The pager is built before the manager receives the new list, so
                            // index restoration uses the manager's previously stored current
                            // channel.
                            setupViewPager(newList);
                            ChannelsManager.getInstance().setChannelListWithDefaultChannel(newList);
                        } else {
                            // An error code, a missing body or results, or a detached fragment all
                            // end here; the panel stays hidden if the fragment is no longer added.
                            setMessagePanelVisible(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ChannelApi.ChannelsPage> call, Throwable throwable) {
                        AppLog.e(TAG, "Could not load channels: " + throwable.getMessage());
                        onFinishLoading();
                        setMessagePanelVisible(true);
                    }
                });
    }

    private void showUpgradeDialog() {
        if (getActivity() != null) {
            UpgradeUtil.showUpgradeDialog(getActivity());
        }
    }

    // ================ Setup UI ================

    private void setupViewPager(List<ThorChannel> listOfChannels) {
        // Assigns the static field through this, so other instances see the new list too.
        this.listOfChannels = listOfChannels;

        // A fresh adapter on each load, built on the child fragment manager so channel pages
        // belong to this fragment.
        ChannelCarouselAdapter pagerAdapter = new ChannelCarouselAdapter(
                getChildFragmentManager(),
                listOfChannels);
        mViewPager.setAdapter(pagerAdapter);

        ChannelPageTransformer transformer = new ChannelPageTransformer(getContext());
        mViewPager.setPageTransformer(false, transformer);

        // The index is computed after the adapter is set, so setCurrentItem targets a position in
        // the new list.
        setupCurrentPagerIndex();
        mViewPager.setCurrentItem(currentPagerIndex);
        // Keeps three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);

        mRefreshLayout.setOnRefreshListener(this);
        mViewPager.addOnPageChangeListener(mViewPagerSwipeListener);

        // The list may be empty or shorter than the previously selected index
        if (currentPagerIndex < this.listOfChannels.size()) {
            ChannelsFragment.currentChannel = this.listOfChannels.get(currentPagerIndex).id;
        }

        // When the index was out of range, currentChannel keeps its older value and that value is
        // still pushed to the manager.
        if (ChannelsManager.getInstance() != null) {
            ChannelsManager.setCurrentChannel(currentChannel);
        }

        if (HangsProvider.getProvider() != null) {
            HangsProvider.getProvider().startDataLoad(-1, -1);
        }
    }

    ViewPager.OnPageChangeListener mViewPagerSwipeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A null list or a null element at the position leaves currentChannel null, which
            // skips the manager update below.
            ChannelsFragment.currentChannel =
                    listOfChannels != null && listOfChannels.get(position) != null ? listOfChannels
                            .get(position).id : null;

            if (HangsProvider.getProvider() != null) {
                HangsProvider.getProvider().startDataLoad(-1, -1);
            }

            if (ChannelsManager.getInstance() != null &&
                    !TextUtils.isEmpty(ChannelsFragment.currentChannel)) {
                ChannelsManager.setCurrentChannel(ChannelsFragment.currentChannel);
            }

            // Remembered so the next rebuild of the pager returns to this page unless a matching
            // channel overrides it.
            ChannelsFragment.this.currentPagerIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // ================ Changing UI ================

    private void onStartLoading() {
        LayoutUtil.setRefreshing(mRefreshLayout, true /* refreshing */);
    }

    private void onFinishLoading() {
        // A callback arriving after detachment must not touch views.
        if (!isAdded()) {
            return;
        }

        LayoutUtil.setRefreshing(mRefreshLayout, false /* refreshing */);

        if (mIsRefreshing) {
            mIsRefreshing = false;
        }
    }

    private void setMessagePanelVisible(boolean visible) {
        // Skips the update before the views exist or once the fragment is detached.
        if (mMessagePanel == null || !isAdded()) {
            return;
        }

        mMessagePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is always the generic load error, whatever the cause; the button's visibility
        // follows the panel's.
        mMessagePanelText.setText(getString(R.string.error_generic_load));
        mTryAgainButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //  ============== Invite friends ==============

    private void shareLink(String link) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Intent i = IntentUtil.createSharePlainTextIntent(
                context.getString(R.string.deeplink_share_title),
                context.getString(R.string.deeplink_share_app, context.getString(R.string.app_name)),
                context.getString(R.string.hangtime_share_sheet_text, context.getString(R.string.app_name), link)
        );

        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
        } else {
            AppLog.e(TAG, "(onClick) Share client not found!");
            Toast.makeText(context, context.getString(R.string.deeplink_app_error), Toast.LENGTH_SHORT).show();
        }
    }

    // ================ Adapter ================

    private class ChannelCarouselAdapter extends FragmentStatePagerAdapter {

        private final List<ThorChannel> mItems;

        ChannelCarouselAdapter(FragmentManager fm, List<ThorChannel> items) {
            super(fm);
            mItems = items;
        }

        @Override
        public Fragment getItem(int position) {
            return ChannelItemFragment.newInstance(mItems.get(position));
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as removed on a data
            // change and recreate it, so no stale channel page is reused.
            return POSITION_NONE;
        }
    }
}
