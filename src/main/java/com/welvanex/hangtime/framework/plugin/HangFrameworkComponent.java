/*
 * Tracks two lifecycle flags, created and enabled, which subclasses update by calling these
 * methods through super. A create or destroy mismatch is only logged and leaves the flag
 * unchanged. Enable and disable instead throw IllegalStateException when the component is not
 * created or is already in the requested state. The expected order is onCreate, then any
 * alternating onEnabled and onDisabled calls, then onDestroy.
 */
package com.welvanex.hangtime.framework.plugin;

import com.welvanex.hangtime.util.AppLog;

// Just a quick mechanism to ensure proper state handling
public abstract class HangFrameworkComponent {
    private static final String TAG = "HangFrameworkComponent";

    private boolean mCreated;
    private boolean mEnabled;

    /**
     * A second onCreate without an onDestroy in between is logged and ignored, so the flag stays
     * true.
     */
    public void onCreate() {
        if (mCreated) {
            AppLog.e(TAG, "(onCreate) Unexpected state. Calling onCreate() on an already created instance.");
        } else {
            AppLog.d(TAG, "onCreate() - mcreated = true");
            mCreated = true;
        }
    }

    public void onDestroy() {
        if (!mCreated) {
            AppLog.e(TAG, "(onDestroy) Unexpected state. Calling onDestroy() on an instance that has not been created.");
        } else {
            AppLog.d(TAG, "onDestroy() - mcreated = false");
            mCreated = false;
        }
    }

    /**
     * Unlike the create and destroy checks, this throws; HangPlugin's override catches the
     * exception and logs it instead.
     */
    public void onEnabled() throws IllegalStateException {
        if (!mCreated) {
            throw new IllegalStateException("Unexpected state. Calling onEnabled() on an instance that has not been created.");
        } else if (mEnabled) {
            throw new IllegalStateException("Unexpected state. Calling onEnabled() on an instance that is already enabled.");
        } else {
            AppLog.d(TAG, "mEnabled = true");
            mEnabled = true;
        }
    }

    public void onDisabled() throws IllegalStateException {
        if (!mCreated) {
            throw new IllegalStateException("Unexpected state. Calling onDisabled() on an instance that has not been created.");
        } else if (!mEnabled) {
            throw new IllegalStateException("Unexpected state. Calling onDisabled() on an instance that is already disabled.");
        } else {
            AppLog.d(TAG, "mEnabled = false");
            mEnabled = false;
        }
    }

    public boolean isCreated() {
        return mCreated;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
