/*
 * Checks that once PreferencesManager and ServerConfigManager are initialized, the full API, data
 * and pre-auth server URLs all equal the test server's base URL. A plain Application is used, so
 * the app's own startup does not run.
 */
package com.welvanex.hangtime.manager;

import android.app.Application;

import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.model.ServerConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The setting (BuildConfig API_SERVER/API_PORT/WIREMOCK) sends every Hangtime base URL to the named server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigManagerTest {
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts or fetches the shared test server and keeps it so that its baseUrl can be
        // compared.
        sServer = TestServer.get();
    }

    @Test
    public void baseUrlsPointAtTheConfiguredServer() {
        // PreferencesManager is initialized before ServerConfigManager, in the same order the test
        // keeps.
        PreferencesManager.initialize(RuntimeEnvironment.getApplication());
        ServerConfigManager.initialize(RuntimeEnvironment.getApplication());
        ServerConfig config = ServerConfigManager.getInstance().getConfig();
        assertEquals(sServer.baseUrl(), config.getFullApiServer());
        assertEquals(sServer.baseUrl(), config.getFullDataServer());
        assertEquals(sServer.baseUrl(), config.getFullPreAuthServer());
    }
}
