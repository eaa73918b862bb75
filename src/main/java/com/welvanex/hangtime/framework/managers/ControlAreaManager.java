/*
 * Lazily creates one shared manager that builds the control-area pager adapter from the plugins
 * that are currently enabled and visible in the bolt, and subscribes that adapter to plugin-list
 * changes. Each new adapter takes over the subscription from the previous one, so only the latest
 * adapter is refreshed when plugins change.
 */
package com.welvanex.hangtime.framework.managers;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.welvanex.hangtime.framework.adapters.ControlAreaFragmentPagerAdapter;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;

public class ControlAreaManager extends HangFrameworkComponent {

    private static final String TAG = ControlAreaManager.class.getSimpleName();
    private static ControlAreaManager sControlAreaManager = null;
    private ControlAreaFragmentPagerAdapter mControlAreaFragmentPagerAdapter;

    public static final ControlAreaManager getInstance() {
        if (sControlAreaManager == null) {
            sControlAreaManager = new ControlAreaManager();
        }
        return sControlAreaManager;
    }

    private ControlAreaManager() {
    }

    /**
     * Returns null while this component is not created or the shared context has no Context, and
     * in those cases the previous adapter stays subscribed.
     */
    public ControlAreaFragmentPagerAdapter createControlAreaFragmentPagerAdapter(FragmentManager fragmentManager) {
        if (!isCreated()) {
            return null;
        }

        Context context = HangContext.getInstance().getContext();

        if (context == null) {
            return null;
        }

        // Only one adapter listens for plugin changes at a time
        if (mControlAreaFragmentPagerAdapter != null) {
            HangContext.getInstance().getHangPluginManager().removePluginListener(mControlAreaFragmentPagerAdapter);
        }

        // The adapter is seeded with a read-only snapshot of getEnabledPlugins(), so any later
        // change reaches it only through listener callbacks.
        mControlAreaFragmentPagerAdapter = new ControlAreaFragmentPagerAdapter(fragmentManager,
                HangContext.getInstance().getHangPluginManager().getEnabledPlugins());

        // Besides subscribing, this posts an asynchronous onPluginListChanged() to the new adapter
        // on the calling thread's Looper.
        HangContext.getInstance().getHangPluginManager().addPluginListener(mControlAreaFragmentPagerAdapter);
        return mControlAreaFragmentPagerAdapter;
    }
}
