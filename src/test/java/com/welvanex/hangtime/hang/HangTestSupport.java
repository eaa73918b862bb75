package com.welvanex.hangtime.hang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the hang tests share: signing in through the app's own client and manager, waiting for the stand-in server's answers, hearing the in-hang broadcasts. */
final class HangTestSupport {

    private HangTestSupport() {
    }

    /** The host's part: the stand-in server and the setting, and an Android VM name, so that Retrofit answers on the main thread as on a device. */
    static server.StandInServer host() throws java.io.IOException {
        System.setProperty("java.vm.name", "Dalvik");
        return com.welvanex.hangtime.TestServer.get();
    }

    /** Signs in as the seed user through AuthApi and AccountManager, as the sign-in screens do. */
    static void login(String email, String password) throws Exception {
        HangManager.getInstance().clearHang();
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
        settle(() -> false, 300);
    }

    /** Runs the main looper (where Retrofit answers arrive) until the condition holds; false after ms. */
    static boolean settle(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t <= ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    static boolean settle(BooleanSupplier done) throws InterruptedException {
        return settle(done, 10000);
    }

    /** The actions of the local broadcasts sent from now on. */
    static List<String> hear(String... actions) {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String a : actions) filter.addAction(a);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        return heard;
    }

    /** The texts shown under the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The first view with the id that is on screen (pages of a pager repeat their ids), or null. */
    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> sOpen = new ArrayList<>();

    /** Keeps the screen to close after the test. */
    static <T extends org.robolectric.android.controller.ActivityController<?>> T track(T screen) {
        sOpen.add(screen);
        return screen;
    }

    /** Closes the screens the test opened, so nothing of them answers in the next test of the class. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> c : sOpen) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                System.err.println("closing " + c.get() + ": " + e);
            }
        }
        sOpen.clear();
    }

    /** Opens the hang screen on a hang, as a hang switch does, once joined and subscribed to the hang's PubNub channel past its handshake. */
    static com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity enter(String hangId, String name) throws Exception {
        com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity screen = track(org.robolectric.Robolectric.buildActivity(
                com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity.class,
                com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(RuntimeEnvironment.getApplication(),
                        new com.welvanex.hangtime.model.joinHangParams("switchhang", hangId, "new", name, null, true, false, null))).setup()).get();
        server.StandInServer s = com.welvanex.hangtime.TestServer.get();
        if (!settle(() -> HangManager.getInstance().isHanging() && hangId.equals(HangManager.getInstance().currentHangId())
                && s.requests().stream().anyMatch(r -> r.startsWith("GET /v2/subscribe/") && r.contains("hang-" + hangId) && !r.contains("tt=0&")))) throw new AssertionError("not in hang " + hangId);
        return screen;
    }

    /** A second device's sign-in: its session key. */
    static String key(String email, String password) throws java.io.IOException {
        return call("POST", "thor/auth/email_login/", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}").get("key").getAsString();
    }

    /** The first shown view under v whose text is the text, or null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Another member's call straight to the stand-in server (as from a second device): the JSON answer, or null on an error status. */
    static JsonObject call(String method, String path, String token, String body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                com.welvanex.hangtime.TestServer.get().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 300) return null;
        return com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The stand-in server's record of a hang. */
    static JsonObject hang(String id) {
        try {
            return com.welvanex.hangtime.TestServer.get().store().find("hangs", "id", id);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
