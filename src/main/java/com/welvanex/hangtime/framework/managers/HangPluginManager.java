/*
 * Keeps a registry of plugins keyed by ID in insertion order, and drives each plugin's lifecycle
 * callbacks as it is registered, enabled, disabled or removed. Every change to the registry or to
 * a plugin's state runs under one mutex and then synchronously notifies every registered listener
 * while still holding it. A newly added listener also gets one asynchronous notification, so it
 * can read the current list. Index lookups count positions across all registered plugins, so these
 * indices may differ from positions in the enabled or bolt-visible lists.
 */
package com.welvanex.hangtime.framework.managers;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;

import com.welvanex.hangtime.framework.plugin.DuplicatePluginException;
import com.welvanex.hangtime.framework.plugin.HangFrameworkComponent;
import com.welvanex.hangtime.framework.plugin.HangPlugin;
import com.welvanex.hangtime.framework.plugin.HangPluginListener;
import com.welvanex.hangtime.plugins.chat.ChatHangPlugin;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.polls.PollHangPlugin;
import com.welvanex.hangtime.plugins.ugc.UGCHangPlugin;
import com.welvanex.hangtime.plugins.youtube.YoutubeHangPlugin;
import com.welvanex.hangtime.plugins.youtubesuggestion.YoutubeSuggestionPlugin;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HangPluginManager extends HangFrameworkComponent {

    private static final String TAG = HangPluginManager.class.getSimpleName();

    private static HangPluginManager sHangPluginManager = null;

    // Keeps registration order, which defines plugin indices
    private Map<String, HangPlugin> mPlugins;

    private List<HangPluginListener> mHangPluginListenerList;
    /**
     * Guards both the plugin map and the listener list; Java monitors are reentrant, so
     * onPluginListChanged() can lock it again from inside an already locked block.
     */
    private Object mPluginStateMutex;

    public static final HangPluginManager getInstance() {
        if (sHangPluginManager == null) {
            sHangPluginManager = new HangPluginManager();
        }

        return sHangPluginManager;
    }

    private HangPluginManager() {
        mPlugins = new LinkedHashMap<>();
        mHangPluginListenerList = new ArrayList<>();
        mPluginStateMutex = new Object();
    }

    /**
     * On an empty registry this fixes the indices as Chat 0, Giphy 1, Poll 2, Youtube 3, UGC 4,
     * YoutubeSuggestion 5. Calling it again throws on the Chat plugin before any later plugin is
     * reached.
     */
    public void registerPlugins() {
        if (!isCreated()) {
            return;
        }

        registerPlugin(new ChatHangPlugin());
        registerPlugin(new GiphyHangPlugin());
        registerPlugin(new PollHangPlugin());
        registerPlugin(new YoutubeHangPlugin());
        registerPlugin(new UGCHangPlugin());
        registerPlugin(new YoutubeSuggestionPlugin());
    }

    public void registerPlugin(HangPlugin hangPlugin) throws DuplicatePluginException {
        if (!isCreated()) {
            return;
        }

        synchronized (mPluginStateMutex) {
            // The duplicate check runs before put, so an existing plugin is never replaced and its
            // onCreate() is not run twice.
            if (mPlugins.containsKey(hangPlugin.getPluginID())) {
                throw new DuplicatePluginException(String.format("HangPlugin with ID: %1$s already registered. Deregister first before registering again !", hangPlugin.getPluginID()));
            }

            mPlugins.put(hangPlugin.getPluginID(), hangPlugin);

            // The plugin is already in the map when onCreate() runs, so lookups made from inside
            // that callback will find it.
            hangPlugin.onCreate();

            onPluginListChanged();

            AppLog.d(TAG, "(registerPlugin) - HangPlugin: %1$s", hangPlugin.getPluginID());
        }
    }

    public void deregisterPlugin(String pluginID) {
        if (!isCreated()) {
            return;
        }

        synchronized (mPluginStateMutex) {
            // An unknown ID leaves the registry unchanged and sends no notification; only the log
            // line runs.
            HangPlugin removePlugin = mPlugins.remove(pluginID);

            if (removePlugin != null) {
                removePlugin.onDestroy();

                onPluginListChanged();
            }

            AppLog.d(TAG, "(deregisterPlugin) - HangPlugin: %1$s", pluginID);
        }

    }

    public void setEnablePlugin(String pluginID, boolean enable) {
        if (!isCreated()) {
            return;
        }

        synchronized (mPluginStateMutex) {
            HangPlugin hangPlugin = mPlugins.get(pluginID);

            if (hangPlugin == null) {
                // Unregistered IDs are rejected by throwing rather than being silently ignored.
                throw new Resources.NotFoundException(String.format("HangPlugin with ID: %1$s is not registered. Register first before enabling or disabling it !", pluginID));
            }

            // The callback fires only when the requested state differs from the current one.
            // Listeners are still notified afterwards even if nothing changed or the callback
            // failed.
            if (enable) {
                if (!hangPlugin.isEnabled()) {
                    try {
                        hangPlugin.onEnabled();
                    } catch (IllegalStateException e) {
                        AppLog.e(TAG, "Failed to enable", e);
                    }
                }
            } else {
                if (hangPlugin.isEnabled()) {
                    try {
                        hangPlugin.onDisabled();
                    } catch (IllegalStateException e) {
                        AppLog.e(TAG, "Failed to disable", e);
                    }
                }
            }

            onPluginListChanged();

            AppLog.d(TAG, String.format("(setEnablePlugin) - HangPlugin: %1$s, Enabled: %2$b", hangPlugin.getPluginID(), enable));
        }
    }

    /**
     * Takes the monitor on this first and then the mutex. Every plugin gets onDestroy() before the
     * map is emptied, and listeners are notified once at the end.
     */
    public synchronized void clearPlugins() {
        if (!isCreated()) {
            return;
        }

        synchronized (mPluginStateMutex) {
            for (HangPlugin hangPlugin : mPlugins.values()) {
                hangPlugin.onDestroy();
            }

            mPlugins.clear();

            onPluginListChanged();

            AppLog.d(TAG, "(clearPlugins)");
        }
    }

    /**
     * Returns true only when the listener was newly added. The initial callback is posted even for
     * a listener that was already present, and it runs later, outside the mutex. new Handler()
     * binds to the calling thread's Looper, so the caller must be on a thread that has one.
     */
    public boolean addPluginListener(final HangPluginListener pluginsListener) {
        if (!isCreated()) {
            return false;
        }

        boolean adding = false;

        if (pluginsListener != null) {
            synchronized (mPluginStateMutex) {
                if (!mHangPluginListenerList.contains(pluginsListener)) {
                    mHangPluginListenerList.add(pluginsListener);
                    adding = true;

                    AppLog.d(TAG, String.format("(addPluginListener) - Listener: %1$s", pluginsListener));
                }
            }

            // Notify the listener of the current plugin list asynchronously
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    pluginsListener.onPluginListChanged();
                }
            });
        }

        return adding;
    }

    public boolean removePluginListener(HangPluginListener hangPluginListener) {
        if (!isCreated()) {
            return false;
        }

        boolean removing = false;

        if (hangPluginListener != null) {
            synchronized (mPluginStateMutex) {
                // Returns false when the listener was never added, and also for a null listener.
                removing = mHangPluginListenerList.remove(hangPluginListener);

                AppLog.d(TAG, String.format("(removePluginListener) - Listener: %1$s", hangPluginListener));
            }
        }

        return removing;
    }

    public List<HangPlugin> getRegisteredPlugins() {
        if (!isCreated()) {
            return null;
        }

        synchronized (mPluginStateMutex) {
            // The copy is taken under the lock, so callers can iterate it while the registry keeps
            // changing.
            return Collections.unmodifiableList(new ArrayList<>(mPlugins.values()));
        }
    }

    /**
     * A plugin must be both enabled and visible in the bolt to be listed here; this is the list
     * ControlAreaManager passes to its adapter.
     */
    public List<HangPlugin> getEnabledPlugins() {
        if (!isCreated()) {
            return null;
        }

        List<HangPlugin> enabledPlugins = new ArrayList<>();

        synchronized (mPluginStateMutex) {
            for (HangPlugin hangPlugin : mPlugins.values()) {
                if (hangPlugin.isEnabled() && hangPlugin.isVisibleInBolt()) {
                    enabledPlugins.add(hangPlugin);
                }
            }
        }

        return Collections.unmodifiableList(enabledPlugins);
    }

    /**
     * Only bolt visibility is checked, so disabled plugins that are visible in the bolt are
     * included too.
     */
    public List<HangPlugin> getBoltEnabledPlugins() {
        if (!isCreated()) {
            return null;
        }

        List<HangPlugin> enabledPlugins = new ArrayList<>();

        for (HangPlugin hangPlugin : mPlugins.values()) {
            AppLog.d(TAG, "boltEnabledPlugins name: " + hangPlugin.getPluginID());

            if (hangPlugin.isVisibleInBolt()) {
                AppLog.d(TAG, "boltEnabledPlugins name: (enabled)" + hangPlugin.getPluginID());
                enabledPlugins.add(hangPlugin);
            }
        }

        AppLog.d(TAG, "boltEnabledPlugins count: " + enabledPlugins.size());

        return Collections.unmodifiableList(enabledPlugins);
    }

    public HangPlugin getPlugin(String pluginId) {
        return !isCreated() ? null : mPlugins.get(pluginId);
    }

    /**
     * Does a linear scan of the registration order. After registerPlugins(), the Poll plugin's ID
     * gives 2. A null, empty or unknown ID gives -1.
     */
    public int getPluginIndex(String pluginId) {
        int pluginIndex = -1;

        if (!TextUtils.isEmpty(pluginId)) {
            int counter = -1;

            for (String key : mPlugins.keySet()) {
                counter++;

                if (pluginId.equals(key)) {
                    pluginIndex = counter;

                    break;
                }
            }
        }

        return pluginIndex;
    }

    /**
     * Negative or too-large indices fall through the loop and return null, as does any index while
     * the component is not created, because getPlugin() then returns null.
     */
    public HangPlugin getPluginByIndex(int index) {
        HangPlugin plugin = null;
        int counter = -1;

        for (String key : mPlugins.keySet()) {
            counter++;

            if (counter == index) {
                plugin = getPlugin(key);

                break;
            }
        }

        return plugin;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Plugins are cleared before the listeners are dropped, so listeners still receive the
        // final empty-list notification.
        clearPlugins();

        mHangPluginListenerList.clear();

        super.onDestroy();
    }

    /**
     * Every caller already holds the mutex. Listeners therefore run synchronously on the mutating
     * thread while the registry is locked.
     */
    private void onPluginListChanged() {
        AppLog.d(TAG, String.format("(onPluginListChanged) - Total listeners: %1$d", mHangPluginListenerList.size()));

        synchronized (mPluginStateMutex) {
            for (HangPluginListener hangPluginListener : mHangPluginListenerList) {
                hangPluginListener.onPluginListChanged();
            }
        }
    }


}
