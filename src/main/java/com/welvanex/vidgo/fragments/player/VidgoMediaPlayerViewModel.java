package com.welvanex.vidgo.fragments.player;

import androidx.lifecycle.ViewModel;

/**
 * View model of the Vidgo live-TV player: the station's name and whether the station lies outside
 * the user's package.
 */
public class VidgoMediaPlayerViewModel extends ViewModel {

    private String mFriendlyName;
    private boolean mNotInPackage;

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public void setFriendlyName(String friendlyName) {
        mFriendlyName = friendlyName;
    }

    public boolean isNotInPackage() {
        return mNotInPackage;
    }

    public void setNotInPackage(boolean notInPackage) {
        mNotInPackage = notInPackage;
    }
}
