/*
 * Builds a ServerConfig of hosts, port and keys for a numeric environment id, and keeps a
 * singleton holding the current config and an SDK key read from string resources. initialize
 * throws IllegalStateException unless PreferencesManager was initialized first. It creates the
 * instance once, and the constructor picks the config for AppUtil.getBuildEnv(). setConfig stores
 * a config and then notifies each registered listener while holding a lock on the listener list.
 */
package com.welvanex.hangtime.manager;

import android.content.Context;

import com.welvanex.hangtime.BuildConfig;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.ServerConfig;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.AppUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ServerConfigManager
{
    private static final String TAG = "ServerConfigManager";
    /**
     * Created by initialize; getInstance returns null until then.
     */
    private static ServerConfigManager gInstance;

    private String mWelvanexSdkKey;
    private ServerConfig mConfig;

    /**
     * Guarded by synchronizing on the list itself in add, remove and setConfig.
     */
    private final List<OnServerConfigChangedListener> mOnServerConfigChangedListeners =
            new ArrayList<>();

    /**
     * Source-only marker on the environment id parameter; it carries nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThorEnvironments { }

    public static void initialize(Context context)
    {
        if (!PreferencesManager.initialized()) {
            throw new IllegalStateException(
                "PreferencesManager must be isInitialized before this!");
        }

        // A second call keeps the existing instance and ignores the new context.
        if (gInstance==null) {
            gInstance = new ServerConfigManager(context);
        }
    }

    static boolean isInitialized()
    {
        return gInstance!=null;
    }

    public static ServerConfigManager getInstance()
    {
        return gInstance;
    }

    private ServerConfigManager(Context context)
    {
        mWelvanexSdkKey = context.getString(R.string.welvanex_api_key);
        setConfig(getConfigForEnvironment(AppUtil.getBuildEnv()));
    }

    public void addOnServerConigChangedListener(OnServerConfigChangedListener listener)
    {
        // Adding the same listener twice registers it twice, and each copy is notified.
        synchronized (mOnServerConfigChangedListeners){
            mOnServerConfigChangedListeners.add(listener);
        }

    }

    public void removeOnServerConfigChangedListener(OnServerConfigChangedListener listener)
    {
        synchronized (mOnServerConfigChangedListeners){
            // Removes every entry identical to listener (compared by reference, not equals). After
            // each removal it steps i back so the element that slid into slot i is checked too.
            // Example: removing B from [A, B, B, C] removes at i=1, giving [A, B, C]; i returns to
            // 1, removes again and leaves [A, C].
            for (int i = 0; i < mOnServerConfigChangedListeners.size(); i++) {
                if (mOnServerConfigChangedListeners.get(i) == listener) {
                    mOnServerConfigChangedListeners.remove(i);
                    i--;
                }
            }
        }
    }

    public interface OnServerConfigChangedListener {
        void onServerConfigChanged(ServerConfig config);
    }

    public ServerConfig getConfig()
    {
        return mConfig;
    }

    public String getSdkKey()
    {
        return mWelvanexSdkKey;
    }

    /**
     * Every branch of the switch assigns all six local strings. Ids without their own case, such
     * as 0, 5, 8, 13 or 16, fall through to default.
     */
    public ServerConfig getConfigForEnvironment(@ThorEnvironments int environmentId)
    {
        ServerConfig config;
        String apiKey;
        String dataHost;
        String thorDataHost;
        String thorRoutingHost;
        String subKey;
        String presenceSubKey;
        // Grouped labels share one body: ids 1, 10, 12, 15 and 21 take the dev-prefixed hosts, and
        // ids 2, 9, 11, 14 and 20 take the stage-prefixed hosts.
        switch (environmentId) {
            case 1:
            case 10:
            case 12:
            case 15:
            case 21:
                apiKey = "DEV_API_KEY_PLACEHOLDER";
                dataHost = "dev-data.vendor.example";
                thorDataHost = "dev-thor-api-data.vendor.example";
                thorRoutingHost = "dev-thor-api.vendor.example";
                subKey = "DEV_SUB_KEY_PLACEHOLDER";
                presenceSubKey = subKey;
                break;
            case 2:
            case 9:
            case 11:
            case 14:
            case 20:
                apiKey = "STAGE_API_KEY_PLACEHOLDER";
                dataHost = "stage-data.vendor.example";
                thorDataHost = "stage-thor-api-data.vendor.example";
                thorRoutingHost = "stage-thor-api.vendor.example";
                subKey = "STAGE_SUB_KEY_PLACEHOLDER";
                presenceSubKey = subKey;
                break;
            // Ids 3, 4, 17, 18 and 19 set subKey and presenceSubKey separately. In 17, 18 and 19
            // the two differ.
            case 3:
                subKey = "PROD_OWT_SUB_KEY_PLACEHOLDER";
                presenceSubKey = "PROD_OWT_SUB_KEY_PLACEHOLDER";
                apiKey = "PROD_API_KEY_PLACEHOLDER";
                dataHost = "data.vendor.example";
                thorDataHost = "thor-api-data.vendor.example";
                thorRoutingHost = "thor-api.vendor.example";
                break;
            case 4:
                subKey = "STAGE_OWT_SUB_KEY_PLACEHOLDER";
                presenceSubKey = "STAGE_OWT_SUB_KEY_PLACEHOLDER";
                apiKey = "STAGE_API_KEY_PLACEHOLDER";
                dataHost = "stage-data.vendor.example";
                thorDataHost = "stage-thor-api-data.vendor.example";
                thorRoutingHost = "stage-thor-api.vendor.example";
                break;
            // Ids 6 and 7 match ids 2 and 1 respectively in hosts and sub keys, and differ only in
            // apiKey.
            case 6:
                dataHost = "stage-data.vendor.example";
                thorDataHost = "stage-thor-api-data.vendor.example";
                thorRoutingHost = "stage-thor-api.vendor.example";
                subKey = "STAGE_SUB_KEY_PLACEHOLDER";
                presenceSubKey = subKey;
                apiKey = "";
                break;
            case 7:
                dataHost = "dev-data.vendor.example";
                thorDataHost = "dev-thor-api-data.vendor.example";
                thorRoutingHost = "dev-thor-api.vendor.example";
                subKey = "DEV_SUB_KEY_PLACEHOLDER";
                presenceSubKey = subKey;
                apiKey = "";
                break;
            case 17:
                subKey = "STAGE_TEST_SUB_KEY_PLACEHOLDER";
                apiKey = "STAGE_API_KEY_PLACEHOLDER";
                dataHost = "stage-data.vendor.example";
                thorDataHost = "stage-thor-api-data.vendor.example";
                thorRoutingHost = "stage-thor-api.vendor.example";
                presenceSubKey = "STAGE_SUB_KEY_PLACEHOLDER";
                break;
            case 18:
                subKey = "DEV_TEST_SUB_KEY_PLACEHOLDER";
                apiKey = "DEV_API_KEY_PLACEHOLDER";
                dataHost = "dev-data.vendor.example";
                thorDataHost = "dev-thor-api-data.vendor.example";
                thorRoutingHost = "dev-thor-api.vendor.example";
                presenceSubKey = "DEV_SUB_KEY_PLACEHOLDER";
                break;
            case 19:
                subKey = "PROD_TEST_SUB_KEY_PLACEHOLDER";
                apiKey = "PROD_API_KEY_PLACEHOLDER";
                dataHost = "data.vendor.example";
                thorDataHost = "thor-api-data.vendor.example";
                thorRoutingHost = "thor-api.vendor.example";
                presenceSubKey = "PROD_SUB_KEY_PLACEHOLDER";
                break;
            // Covers every id without its own case, so an unexpected id still yields a complete
            // config.
            default:
                apiKey = "PROD_API_KEY_PLACEHOLDER";
                dataHost = "data.vendor.example";
                thorDataHost = "thor-api-data.vendor.example";
                thorRoutingHost = "thor-api.vendor.example";
                subKey = "PROD_SUB_KEY_PLACEHOLDER";
                presenceSubKey = subKey;
                break;
        }

        // Every environment gets port 443, unless the build names its own API server.
        int port = 443;
        // The "notSet" value of BuildConfig.API_SERVER means no override; any other value replaces
        // all three hosts. Example: with API_SERVER "host" and API_PORT 8080, the routing host
        // becomes "host", both data hosts become "host:8080", and the port becomes 8080.
        if (!"notSet".equals(BuildConfig.API_SERVER)) {
            port = BuildConfig.API_PORT;
            thorRoutingHost = BuildConfig.API_SERVER;
            thorDataHost = dataHost = BuildConfig.API_SERVER + ":" + port;
        }
        // Argument order matters here: the routing host comes before both data hosts, and the same
        // public key constant is passed for every environment.
        config = new ServerConfig(environmentId, thorRoutingHost, thorDataHost, dataHost, port, 
                                  apiKey, "PROD_PUB_KEY_PLACEHOLDER", subKey, presenceSubKey);
        return config;
    }

    private void setConfig(ServerConfig config)
    {
        AppLog.d(TAG, "(setConfig) Changed to " + config.toString());
        // The field is assigned before listeners run, so a listener that calls getConfig sees the
        // new value.
        mConfig = config;
        synchronized (mOnServerConfigChangedListeners){
        // Listeners run in registration order on the calling thread while the list lock is held.
        for (int i = 0; i < mOnServerConfigChangedListeners.size(); i++) {
            mOnServerConfigChangedListeners.get(i).onServerConfigChanged(mConfig);
        }
    }
    }
}
