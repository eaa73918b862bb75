package com.welvanex.hangtime.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.ServerConfigManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the notification tests share: signing in, pushes delivered through the messaging stand-in, the registration service's work. */
final class NotifSupport {
    private NotifSupport() {
    }

    static server.StandInServer server() {
        try {
            return com.welvanex.hangtime.TestServer.get();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, allowing the slow first start of a run, as TestUi does. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        try {
            TestUi.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out waiting; the app's calls: " + server().requests().stream()
                    .filter(r -> r.contains(" /thor/")).collect(java.util.stream.Collectors.toList()));
        }
    }

    static String signIn(String email, String password) throws Exception {
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
        return auth.getSession().getAuthToken();
    }

    static void signOut() {
        boolean[] done = {!AccountManager.getInstance().isLoggedIn()};
        if (!done[0]) AccountManager.getInstance().logout(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    /** A push message as Firebase hands it to the app's messaging service. */
    static void push(Map<String, String> data) {
        Bundle extras = new Bundle();
        data.forEach(extras::putString);
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras);
        Robolectric.buildService(NotifService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Runs one piece of the registration service's work as the system runs what the notification manager queues
     * (JobIntentService work, on a worker thread): the intent carries the action, server config, auth key and token.
     */
    static void runWork(String action, String authKey, String regToken) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotifRegService.class).setAction(action)
                .putExtra(NotifRegService.EXTRA_SERVER_CONFIG, ServerConfigManager.getInstance().getConfig())
                .putExtra(NotifRegService.EXTRA_AUTH_KEY, authKey)
                .putExtra(NotifRegService.EXTRA_REG_TOKEN, regToken);
        NotifRegService service = Robolectric.buildService(NotifRegService.class).create().get();
        Thread t = new Thread(() -> service.onHandleWork(intent));
        t.start();
        t.join(20000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
