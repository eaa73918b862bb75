package com.welvanex.hangtime;

import java.io.IOException;

/** The stand-in server for tests: one per Robolectric sandbox, started before the app's classes read the setting. */
public final class TestServer {
    private static server.StandInServer sServer;

    private TestServer() {
    }

    public static synchronized server.StandInServer get() throws IOException {
        if (sServer == null) {
            sServer = server.StandInServer.start();
            pointAppAt(sServer);
        }
        return sServer;
    }

    /** Whether the stand-in server has received a request whose line contains the text. */
    public static boolean requestsContain(String text) throws IOException {
        return get().requests().stream().anyMatch(r -> r.contains(text));
    }

    /** The setting the app's base-URL builders read (BuildConfig API_SERVER, API_PORT, WIREMOCK). */
    public static void pointAppAt(server.StandInServer server) {
        System.setProperty("API_SERVER", server.host().split(":")[0]);
        System.setProperty("API_PORT", String.valueOf(server.port()));
        System.setProperty("WIREMOCK", "true");
        // the host stands in for Android, whose VM Retrofit recognises by name to answer on the main thread
        System.setProperty("java.vm.name", "Dalvik");
    }
}
