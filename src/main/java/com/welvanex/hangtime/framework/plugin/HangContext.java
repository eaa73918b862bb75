/*
 * Holds one shared instance that owns the four framework managers and links them to a single
 * HangContextActivity. The private constructor fetches each manager once through its getInstance.
 * onCreate then stores the activity, marks this component created, runs each manager's onCreate
 * and finally registers plugins, while onDestroy clears the activity and runs each manager's
 * onDestroy. Between those calls, plugins route UI requests through the forwarding methods. Each
 * of these first checks isActivityActive and, when no created activity is attached, logs an error
 * and does nothing or returns false or null.
 */
package com.welvanex.hangtime.framework.plugin;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.framework.managers.ControlAreaManager;
import com.welvanex.hangtime.framework.managers.HangPluginManager;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.framework.managers.TossManager;
import com.welvanex.hangtime.util.AppLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/*************************************************************************************************
 * This is the primary class that acts as the bridge between an activity and the plugin
 * framework. It holds the framework managers, creates and destroys them together with the
 * attached HangContextActivity, and forwards UI requests from plugins to that activity.
 ************************************************************************************************/
public class HangContext extends HangFrameworkComponent {
    /**
     * Marker for int parameters that hold an anchor constant such as ANCHOR_CENTER_CENTER; with
     * SOURCE retention it is dropped from class files and checks nothing at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnchorPoint {
    }

    private static final String TAG = "HangContext";

    public static final int ANCHOR_CENTER_CENTER = 1;

    private static HangContext sHangContext;

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards; the constructor is private, so this is the only way to obtain one.
     */
    public static HangContext getInstance() {
        if (sHangContext == null) {
            sHangContext = new HangContext();
        }

        return sHangContext;
    }

    private HangPluginManager mHangPluginManager;
    private TossManager mTossManager;
    private JumbotronManager mJumbotronManager;
    private ControlAreaManager mControlAreaManager;

    private HangContextActivity mContextActivity;

    private HangContext() {
         mHangPluginManager = HangPluginManager.getInstance();
         mTossManager = TossManager.getInstance();
         mJumbotronManager = JumbotronManager.getInstance();
         mControlAreaManager = ControlAreaManager.getInstance();

         mContextActivity = null;
    }

    /**
     * Attaches to the activity, creates the managers and registers the plugins.
     */
    public synchronized void onCreate(HangContextActivity contextActivity) {
        AppLog.d(TAG, "(onCreate) - " + contextActivity);
        super.onCreate();
        // Set before the managers start, so anything forwarded through this object during their
        // startup or plugin registration already finds the activity, provided it reports
        // isActivityCreated.
        mContextActivity = contextActivity;

        // Managers are started in this fixed order, and registerPlugins runs only after all four
        // have had onCreate.
        mHangPluginManager.onCreate();
        mTossManager.onCreate();
        mJumbotronManager.onCreate();
        mControlAreaManager.onCreate();

        mHangPluginManager.registerPlugins();
    }

    @Override
    public synchronized void onDestroy() {
        AppLog.d(TAG, "(onDestroy) - " + mContextActivity);
        super.onDestroy();
        // Cleared before the managers are torn down, so forwarding calls made on this thread
        // during their onDestroy find no activity and only log an error.
        mContextActivity = null;

        mHangPluginManager.onDestroy();
        mTossManager.onDestroy();
        mJumbotronManager.onDestroy();
        mControlAreaManager.onDestroy();
    }

    public HangPluginManager getHangPluginManager() {
        return mHangPluginManager;
    }

    public TossManager getTossManager() {
        return mTossManager;
    }

    public JumbotronManager getJumbotronManager() {
        return mJumbotronManager;
    }

    public ControlAreaManager getControlAreaManager() {
        return mControlAreaManager;
    }

    /**
     * Returns null both when no activity is attached and when the attached one does not report
     * itself created.
     */
    public HangContextActivity getContextActivity() {
        return (isActivityActive()) ? mContextActivity : null;
    }

    /**
     * Returns the Context of the attached activity, or null when no activity is attached.
     * Plugins should take care not to keep references to this Context, as that can leak memory.
     */
    public Context getContext() {
        // Reads the field once into a local so the null check and the call use the same reference
        // even if onDestroy clears the field meanwhile.
        HangContextActivity contextActivity = mContextActivity;
        if (contextActivity != null && contextActivity.isActivityCreated()) {
            return contextActivity.getContext();
        }

        AppLog.e(TAG, "(getContext) - Not attached to HangContextActivity. Returning NULL");
        return null;
    }

    /**
     * Passes every argument to the activity unchanged; when detached, the dialog request is
     * dropped after logging.
     */
    public void showDialog(HangPlugin plugin, @AnchorPoint int anchorPoint,
                           String title, String message, String posText, String negText, Bundle bundle) {
        if (isActivityActive()) {
            mContextActivity.showDialog(plugin, anchorPoint, title, message, posText, negText, bundle);
        } else {
            AppLog.e(TAG, "(showDialog) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void showControlArea(String fragmentTag, Fragment fragment) {
        if (isActivityActive()) {
            mContextActivity.showControlArea(fragmentTag, fragment);
        } else {
            AppLog.e(TAG, "(showControlArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void removeControlArea() {
        if (isActivityActive()) {
            mContextActivity.removeControlArea();
        } else {
            AppLog.e(TAG, "(showControlArea) - Unexpected state: Method called when not attached to HangContextActivity");
        }
    }

    public void showTossArea() {
        if (isActivityActive()) {
            mContextActivity.showTossArea();
        } else {
            AppLog.e(TAG, "(showTossArea) - Unexpected state: Method called when not attached to HangContextActivity");

        }
    }

    /**
     * Returns false when detached, so callers cannot tell a detached context from portrait
     * orientation.
     */
    public boolean isLandscape() {
        if (isActivityActive()) {
            return mContextActivity.isLandscape();
        }

        AppLog.e(TAG, "(gotoMyHang) - Unexpected state: Method called when not attached to HangContextActivity");
        return false;
    }

    public void setControlAreaToTopMostView() {
        if (isActivityActive()) {
            mContextActivity.setControlAreaToTopMostView();
        } else {
            AppLog.e(TAG, "(gotoMyHang) - Unexpected state: Method setControlAreaFromTopMostView called when not attached to HangContextActivity");
        }
    }

    /**
     * The readiness test used by each forwarding method and by getContextActivity: the field is
     * read once into a local, which must be non-null and report isActivityCreated.
     */
    private boolean isActivityActive() {
        HangContextActivity contextActivity = mContextActivity;
        return (contextActivity != null && contextActivity.isActivityCreated());
    }
}
