package com.welvanex.hangtime.framework.viewmodels;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.DisplayArea;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Jumbotron;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;

/**
 * This class is used internally by the SDK to render chat,
 * jumbotron, and other features. Integrators should not need to
 * use or extend this class.
 */
public class JumbotronViewModel extends ViewModel {
    private static final String TAG = "JumbotronViewModel";

    /**
     * A region of -1 means hidden or undecided, 1 means the video area and 2 means the chat area.
     */
    private MutableLiveData<Integer> mRegionLive      = new MutableLiveData<>();
    private MutableLiveData<Toss>    mCurrentTossLive = new MutableLiveData<>();
    private boolean isTossRegionLocked = false;

    public JumbotronViewModel() {
        // Uses setValue so that getValue is non-null straight away, because setCurrentToss unboxes
        // it.
        mRegionLive.setValue(Jumbotron.NOT_SHOWN);
    }

    public LiveData<Integer> getRegionLive() {
        return mRegionLive;
    }

    public void setRegion(int region) {
        if (mRegionLive != null && !isTossRegionLocked) {
            // While the region is locked, changes are dropped. Off the main thread the value is
            // posted, so getValue may still return the old region just after this call.
            setLive(mRegionLive, region);
        }
    }

    public LiveData<Toss> getCurrentTossLive() {
        return mCurrentTossLive;
    }

    /**
     * Passing true locks the region, and setRegion and setCurrentToss then keep the current one.
     */
    public void setIsTossRegionLock(boolean allow) {
        isTossRegionLocked = allow;
    }

    public void setCurrentToss(Toss toss) {
        // With the region locked, the toss is shown in the current region, or withheld if that
        // region is -1.
        int regionToShow = mRegionLive.getValue();

        // If the region isn't locked, derive it from the new toss
        if (!isTossRegionLocked) {
            regionToShow = getRegionFromToss(toss);
            setLive(mRegionLive, regionToShow);
        }

        // If region is still undecided, don't show toss
        setLive(mCurrentTossLive, (regionToShow == Jumbotron.NOT_SHOWN) ? null : toss);
    }

    /**
     * At once on the main thread, so that a region or toss read right after (showJumbotron) sees
     * it and a later change is not overtaken by an earlier posted one; posted from other threads.
     */
    private static <T> void setLive(MutableLiveData<T> live, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            live.setValue(value);
        } else {
            live.postValue(value);
        }
    }

    public void like() {
        AppLog.d(TAG, "jumbotron like pressed");
        Toss toss = mCurrentTossLive.getValue();

        if (toss == null) {
            AppLog.e(TAG, "Unexpected state. Cannot Like a NULL Toss");
        } else {
            User currentUser = AccountManager.getInstance().getCurrentUser();

            // Neither the sender nor a user who has already liked the toss can like it. The toss
            // is then reposted so that observers refresh.
            if (!toss.getSender().getId().equals(currentUser.getId()) && !toss.isLikedByMe()) {
                toss.liked();
                toss.setLikedByMe(true);
                setLive(mCurrentTossLive, toss);
            }
        }
    }

    public void reply() {
        AppLog.d(TAG, "jumbotron reply pressed");
        Toss toss = mCurrentTossLive.getValue();
        HangContext.getInstance().getTossManager().startReplyToToss(toss);
    }

    private static int getRegionFromToss(Toss toss) {
        int viewRegion = Jumbotron.NOT_SHOWN;

        if (toss != null) {
            DisplayArea area = toss.getDisplayArea();

            // Only display areas named "jumbotron", ignoring case, get a region. A missing
            // properties object or an unknown location falls back to the video area.
            if (area != null && area.getName() != null && area.getName().equalsIgnoreCase("jumbotron")) {
                JsonObject properties = area.getDisplayProperties();
                String location = (properties != null && properties.has("location")
                        && !properties.get("location").isJsonNull()) ?
                        properties.get("location").getAsString() :
                        "";

                switch (location) {
                    case "CHAT_AREA" :
                        viewRegion = Jumbotron.CHAT_AREA;
                        break;

                    case "VIDEO_AREA" :
                        viewRegion = Jumbotron.VIDEO_AREA;
                        break;

                    default:
                        viewRegion = Jumbotron.VIDEO_AREA;
                        break;
                }
            }
        }

        return viewRegion;
    }


    /**
     * Goes through setRegion, so it has no effect while the region is locked.
     */
    public void hideJumbotron() {
        setRegion(Jumbotron.NOT_SHOWN);
    }

    public void showJumbotron() {
        Toss toss = mCurrentTossLive.getValue();
        setRegion(toss != null ? getRegionFromToss(toss) : Jumbotron.NOT_SHOWN);
    }
}
