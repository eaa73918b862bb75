/*
 * Hosts a two-page control area: a GIF selection page and a meme page, held in a ViewPager whose
 * page fragments share an activity-scoped GiphyControlAreaViewModel with this fragment. On view
 * creation it clears that shared model and installs the pager adapter. It also observes the
 * model's GIF object so swiping is allowed only while a GIF is chosen. The selection page sets
 * that GIF and calls showMemePage through getParentFragment. onShow and onHide switch the
 * activity's soft input mode between pan and resize, keeping the keyboard hidden in both.
 */
package com.welvanex.hangtime.plugins.giphy.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentGiphyControlAreaBinding;
import com.welvanex.hangtime.framework.plugin.ControlAreaFragmentCallback;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyControlAreaViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.util.HashMap;
import java.util.Map;

public class GiphyControlAreaFragment extends Fragment implements ControlAreaFragmentCallback {
    public static final String TAG = GiphyControlAreaFragment.class.getSimpleName();

    public static final int PAGE_SELECT_GIPHY = 0;
    public static final int PAGE_SELECT_MEME = 1;

    /**
     * Set in onCreateView and nulled in onDestroyView, so onShow and onHide can only run while the
     * view exists.
     */
    HangContext mHangContext;
    private GiphyControlAreaViewModel mControlAreaViewModel;
    private FragmentGiphyControlAreaBinding mFragmentGiphyControlAreaBinding;
    private GiphyControlAreaPagerAdapter mGiphyControlAreaPagerAdapter;

    public static GiphyControlAreaFragment newInstance() {
        return new GiphyControlAreaFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mHangContext = HangContext.getInstance();

        mFragmentGiphyControlAreaBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_giphy_control_area, container, false);
        // The binding's lifecycle owner is the activity, not this fragment's view lifecycle.
        mFragmentGiphyControlAreaBinding.setLifecycleOwner(getActivity());
        return mFragmentGiphyControlAreaBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        /**
         * Get the ViewModel scoped to the activity, so it is shared with the page fragments.
         */
        mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(GiphyControlAreaViewModel.class);
        // we need to know when the GIFObject attached to the viewModel changes, to adjust the SwipeEnabled state of the ViewPager
        final Observer<GiphyApi.GIFObject> observerGIFObject = new Observer<GiphyApi.GIFObject>() {
            @Override
            public void onChanged(GiphyApi.GIFObject newVal) {
                // A null GIF object, as after clear(), locks the pager on its current page.
                mFragmentGiphyControlAreaBinding.giphyPager.setIsSwipeEnabled(newVal != null);
            };
        };
        // The observer is tied to the view lifecycle, so it stops receiving updates after
        // onDestroyView.
        mControlAreaViewModel.getGifObject().observe(getViewLifecycleOwner(), observerGIFObject);
        // clear the contents of the ViewModel (may have been used in another instance or another activity)
        mControlAreaViewModel.clear();
        // create the ViewPager adapter
        mGiphyControlAreaPagerAdapter = new GiphyControlAreaPagerAdapter(getChildFragmentManager());
        mFragmentGiphyControlAreaBinding.giphyPager.setAdapter(mGiphyControlAreaPagerAdapter);
        // Swiping starts disabled, so the meme page is reachable only through showMemePage until a
        // GIF is chosen.
        mFragmentGiphyControlAreaBinding.giphyPager.setIsSwipeEnabled(false);

        // Applies the first page and the pan soft input mode for the initial display, which the
        // host may not signal separately.
        onShow();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mHangContext = null;
        // The model is activity-scoped and outlives this view, so it is cleared here as well as on
        // creation.
        mControlAreaViewModel.clear();
        mControlAreaViewModel = null;
        mGiphyControlAreaPagerAdapter = null;
        mFragmentGiphyControlAreaBinding = null;
    }

    public void showMemePage() {
        mFragmentGiphyControlAreaBinding.giphyPager.setCurrentItem(PAGE_SELECT_MEME);
    }

    public void showSelectGiphyPage() {
        mFragmentGiphyControlAreaBinding.giphyPager.setCurrentItem(PAGE_SELECT_GIPHY);
    }

    @Override
    public void onShow() {
        AppLog.d(TAG, "(onShow)");

        mFragmentGiphyControlAreaBinding.giphyPager.setCurrentItem(PAGE_SELECT_GIPHY);
        // ADJUST_PAN while shown; onHide restores ADJUST_RESIZE.
        mHangContext.getContextActivity().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onHide() {
        AppLog.d(TAG, "(onHide)");

        mHangContext.getContextActivity().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public class GiphyControlAreaPagerAdapter extends FragmentPagerAdapter {
        /**
         * Maps page position to its live fragment. Entries are added in instantiateItem and
         * removed in destroyItem, so getPage returns null for a page that is not currently
         * instantiated.
         */
        private final Map<Integer, Fragment> mFragmentMap = new HashMap<>();

        public GiphyControlAreaPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            AppLog.d(TAG, "getItem - %1$d", position);
            switch (position) {
                case PAGE_SELECT_GIPHY:
                    return GiphyControlAreaSelectGiphyPageFragment.newInstance();
                case PAGE_SELECT_MEME:
                    return GiphyControlAreaSelectMemePageFragment.newInstance();
                default:
                    // getCount is 2, so the pager only requests positions 0 and 1.
                    return null;
            }
        }

        public Fragment getPage(int index) {
            return mFragmentMap.get(index);
        }

        //Returns total number of pages
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            AppLog.d(TAG, "instantiateItem - %1$d", position);
            // The superclass can return a fragment already held by the FragmentManager, for
            // example one restored after recreation, instead of calling getItem. Recording the
            // returned instance here keeps the map pointing at the fragment actually shown.
            Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
            // save the appropriate reference depending on position
            mFragmentMap.put(position, createdFragment);
            return createdFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

            // Without this removal, getPage could hand back a fragment the pager has already
            // destroyed.
            mFragmentMap.remove(position);
        }
    }
}
