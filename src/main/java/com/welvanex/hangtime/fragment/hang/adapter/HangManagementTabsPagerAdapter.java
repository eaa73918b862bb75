/*
 * Pages through three tabs of hang categories in the hang management screen, each backed by a
 * HangManagementPageFragment. Tab positions map one-to-one to category ids 0, 1 and 2, and the ids
 * key both the tab titles and the live page fragments. instantiateItem and destroyItem keep the
 * fragment map in step with the pager, so getPage can return the page now attached, or null.
 */
package com.welvanex.hangtime.fragment.hang.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.hang.HangManagementPageFragment;
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment;

import java.util.HashMap;
import java.util.Map;

public class HangManagementTabsPagerAdapter extends FragmentPagerAdapter {

  /**
   * Holds one title per category id; its size also sets the tab count.
   */
  private final Map<Integer, String> mFragmentTitleMap;
  /**
   * Only pages the pager has instantiated and not yet destroyed are present.
   */
  private final Map<Integer, Fragment> mFragmentMap;
  private final HangManagementTabsFragment fragment;

  public HangManagementTabsPagerAdapter(HangManagementTabsFragment fragment) {
    // Uses the parent's child fragment manager, and only the page on screen is resumed.
    super(fragment.getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.fragment = fragment;
    mFragmentMap = new HashMap<>();
    mFragmentTitleMap = new HashMap<>();
    mFragmentTitleMap.put(1,
        fragment.getResources().getString(R.string.tab_member_hang_title));
    mFragmentTitleMap.put(2,
        fragment.getResources().getString(R.string.tab_my_hang_title));
    mFragmentTitleMap.put(0,
        fragment.getResources().getString(R.string.tab_featured_hang_title));
  }

  @Override
  public Fragment getItem(int i) {
    // Called by the pager only when no fragment exists yet for this position.
    return HangManagementPageFragment.newInstance(getHangCategoryId(i));
  }

  public Fragment getPage(int location) {
    // Returns null for a page that is not instantiated, or for a position outside 0 to 2.
    return mFragmentMap.get(getHangCategoryId(location));
  }

  @Override
  public int getCount() {
    // Always 3, since the constructor stores three titles.
    return mFragmentTitleMap.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // A position outside 0 to 2 maps to -1, which has no title, so null is returned.
    return mFragmentTitleMap.get(getHangCategoryId(position));
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The pager may return an existing fragment here instead of calling getItem, so the map is
    // refreshed either way.
    Fragment fragment = (Fragment) super.instantiateItem(container, position);
    mFragmentMap.put(getHangCategoryId(position), fragment);
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    mFragmentMap.remove(getHangCategoryId(position));
  }

  // Maps a pager position to its hang category id, -1 for unknown positions.
  private int getHangCategoryId(int position) {
    int hangCategoryId;
    switch (position) {
      case 1:
        hangCategoryId = 1;
        break;
      case 2:
        hangCategoryId = 2;
        break;
      case 0:
        hangCategoryId = 0;
        break;
      default:
        // The -1 result matches no key in either map.
        return -1;
    }
    return hangCategoryId;
  }
}
