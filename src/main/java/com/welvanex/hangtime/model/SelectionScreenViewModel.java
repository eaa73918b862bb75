package com.welvanex.hangtime.model;

import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

/**
 * State of a selection screen shown in the hang container's toolbar area in place of a hang (the
 * hang management screen is one). While one is attached to the container view model it decides
 * the title, member count and the visibility of the toolbar parts; the parent is told to rebind
 * when the state changes.
 */
public abstract class SelectionScreenViewModel {

    /**
     * The container view model this state is attached to, or null while detached.
     */
    protected HangsContainerViewModel mParentViewModel;

    public void setParentViewModel(HangsContainerViewModel parentViewModel) {
        mParentViewModel = parentViewModel;
    }

    public abstract String getTitle();

    public abstract int getMemberCount();

    public abstract String getBackgroundUrl();

    public abstract int getLiveIndVisibility();

    public abstract int getPlaylistVisibility();

    public abstract int getMenuVisibility();

    public abstract int getRefreshVisibility();

    public abstract boolean isFabEnabled();
}
