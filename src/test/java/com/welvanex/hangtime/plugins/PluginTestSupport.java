package com.welvanex.hangtime.plugins;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.provider.AppInfoProvider;
import com.welvanex.hangtime.util.FeatureUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


/** What the plugin tests share: signing in, entering a hang's screen as the app does, its action palette, the server's record. */
final class PluginTestSupport {
    private PluginTestSupport() {
    }

    /** Runs the main looper (where the app's answers arrive) until the condition holds, as TestUi does. */
    static void waitFor(BooleanSupplier done) {
        com.welvanex.hangtime.TestUi.waitFor(done);
    }

    /** Signs in through the app's login call and AccountManager and loads the app settings (plugins), as the start does. */
    static void signIn(String email, String password) throws Exception {
        TestServer.get();

        FeatureUtil.setIsChromeCastSupported(false);   // the host has no Google Play services to cast with
        HangManager.getInstance().clearHang();
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
        boolean[] loaded = new boolean[1];
        AppInfoProvider.getsAppInfoProvider().startAppInfoLoad(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
    }

    /** Opens the hang screen on a hang, as a hang switch does, and waits until it has joined. */
    static HangsContainerActivity enterHang(String hangId, String name) {
        HangsContainerActivity activity = Robolectric.buildActivity(HangsContainerActivity.class,
                HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(RuntimeEnvironment.getApplication(),
                        new joinHangParams("switchhang", hangId, "new", name, null, true, false, null))).setup().get();
        waitFor(() -> HangManager.getInstance().currentHang() != null && hangId.equals(HangManager.getInstance().currentHang().id));
        // and listens on the hang's channel (a subscribe past its first handshake), so what is tossed from now on arrives
        waitFor(() -> {
            try {
                return TestServer.get().requests().stream().anyMatch(r -> r.startsWith("GET /v2/subscribe/") && r.contains("hang-" + hangId) && !r.contains("tt=0&"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return activity;
    }

    /** Opens the action palette (the bolt button) and taps the plugin's button with that id (e.g. R.id.action_button_giphy) that the palette shows. */
    static void tapPaletteButton(Activity activity, int buttonId) {
        activity.findViewById(R.id.fab_left).performClick();
        View[] button = new View[1];
        waitFor(() -> (button[0] = onScreen(activity.findViewById(R.id.action_palette_container), buttonId)) != null);
        button[0].performClick();
    }

    /** The view with the id under the root that is laid out on the visible part of the screen; null if none. */
    private static View onScreen(View root, int id) {
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new Rect())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = onScreen(((ViewGroup) root).getChildAt(i), id);
            if (v != null) return v;
        }
        return null;
    }

    /** Whether the shown view lies whole on the window above the bottom bar (or the screen's bottom while the bar is hidden), as the user sees it. */
    static boolean aboveBottomBar(Activity activity, View v) {
        View bar = activity.findViewById(R.id.bottom_nav_view_bar);
        int[] at = new int[2], barAt = new int[2];
        v.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        return v.isShown() && at[1] >= 0 && at[1] + v.getHeight() <= (bar.isShown() ? barAt[1] : activity.getWindow().getDecorView().getHeight());
    }

    /** The view with the id once the screen shows it. */
    static <T extends View> T shown(Activity activity, int id) {
        waitFor(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        return activity.findViewById(id);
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

    static boolean shows(Activity activity, String text) {
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** The newest toss of the type that the stand-in server keeps for the hang; null if none. */
    static JsonObject lastToss(String hangId, String type) {
        return lastToss(hangId, type, null);
    }

    /** The same, of the toss data's sub type too ("poll", "answer", "result" for polls). */
    static JsonObject lastToss(String hangId, String type, String subType) {
        try {
            List<JsonObject> tosses = TestServer.get().store().list("tosses/" + hangId);
            synchronized (tosses) {
                for (int i = tosses.size() - 1; i >= 0; i--) {
                    JsonObject t = tosses.get(i);
                    if (type.equals(t.get("toss_type").getAsString()) && (subType == null
                            || subType.equals(t.getAsJsonObject("toss_data").get("sub_type").getAsString()))) return t;
                }
            }
            return null;
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
