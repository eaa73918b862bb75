package com.welvanex.hangtime.adapter

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welvanex.hangtime.fragment.main.BaseFragment

/**
 * Only the visible page is resumed. Pages off screen stay at STARTED.
 */
class HomeFragmentPagerAdapter(fragmentManager: FragmentManager, val fragmentList: List<BaseFragment>) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Get the fragment item.
     *
     * @param position the current position of the fragment item.
     *
     * @return the fragment item.
     */
    override fun getItem(position: Int): BaseFragment {
        // Returns the stored instance. FragmentPagerAdapter calls this only when it has no
        // fragment for that position yet.
        return fragmentList[position]
    }

    /**
     * Get the count of the fragment items.
     *
     * @return the total list count of the fragment items.
     */
    override fun getCount(): Int {
        return fragmentList.size
    }

}
