/*
 * Declares what the framework needs from the hosting activity: a created flag, its Context, and UI
 * operations for dialogs, the control area, the toss area, input mode, action palettes and text
 * chat.
 */
package com.welvanex.hangtime.framework.plugin;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.framework.toss.Toss;

import java.util.List;

public interface HangContextActivity {
    /**
     * HangContext requires this to be true, with the activity non-null, before forwarding any call
     * or returning the Context.
     */
    boolean isActivityCreated();
    Context getContext();
    void showDialog(HangPlugin plugin, int anchorPoint, String title, String message, String posText, String negText, Bundle bundle);

    void showControlArea(String s, Fragment fragment);

    void removeControlArea();
    void showTossArea();

    void setSoftInputMode(int inputMode);

    void openReplyActionPalette(Toss toss);

    void closeActionPalette();

    void startTextChat();

    void showInTossArea(Toss toss);

    void showInTossArea(List<Toss> tosses);

    boolean isLandscape();

    void setControlAreaToTopMostView();
}
