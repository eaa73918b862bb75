/*
 * View model for the hang-management selection screen. It reports a member count and fixes the
 * visibility values for the screen's header: no live indicator, no playlist, refresh hidden while
 * still taking up space, menu shown, and the FAB off. Changing the count tells the parent view
 * model to refresh its bindings.
 */
package com.welvanex.hangtime.model;

import android.view.View;

import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

public class HangManagementSelectionViewModel extends SelectionScreenViewModel {

    private int mMemberCount;

    HangManagementSelectionViewModel() {

    }

    /**
     * Takes the category selected in HangManager's hang menu from HangsProvider and returns the
     * larger of the stored count and that category's total. Example: stored 3 with total 10 gives
     * 10; stored 12 gives 12; with no category, the stored count is returned.
     */
    @Override
    public int getMemberCount() {
        if (HangsProvider.getProvider().getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu()) != null &&
            mMemberCount < HangsProvider.getProvider().getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu()).getTotalCategoryCount()) {
            AppLog.d("membercount", "---in memberCount(). setting to: " + HangsProvider.getProvider()
                    .getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu())
                    .getTotalCategoryCount());
            return HangsProvider.getProvider()
                    .getCategoryAt(HangManager.getInstance().getCurrentHangCategoryIDonHangMenu())
                    .getTotalCategoryCount();
        }

        AppLog.d("membercount", "---in memberCount(). setting to membercount");
        return mMemberCount;
    }

    /**
     * Only notifies when a parent view model exists, so views bound through it pick up the new
     * count.
     */
    public void setMemberCount(int memberCount) {
        AppLog.d("membercount", "setting membercount to: " + memberCount);
        mMemberCount = memberCount;
        if (mParentViewModel != null) {
            mParentViewModel.notifyChange();
        }
    }

    @Override
    public String getBackgroundUrl() {
        return "";
    }

    @Override
    public int getLiveIndVisibility() {
        return View.GONE;
    }

    @Override
    public int getPlaylistVisibility() {
        return View.GONE;
    }

    @Override
    public int getMenuVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getRefreshVisibility() {
        // INVISIBLE keeps the refresh control's layout space, while GONE, used for the live
        // indicator and playlist, removes it.
        return View.INVISIBLE;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isFabEnabled() {
        return false;
    }
}
