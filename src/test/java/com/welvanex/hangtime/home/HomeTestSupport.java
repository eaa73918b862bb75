package com.welvanex.hangtime.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.provider.HangsProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the home, guide and concert tests share: signing in as the app does, waiting for the server's answers, reading the screen. */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /**
     * Starts the stand-in server. Retrofit hands its answers to the main looper only on a "Dalvik" VM (as on a
     * device); under the JVM host it would call back on OkHttp's threads, so the host is named as Android's.
     */
    static server.StandInServer server() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        return com.welvanex.hangtime.TestServer.get();
    }

    /** Signs in through the app's own login call and AccountManager, as the sign-in screens do. */
    static void signIn(String email, String password) throws Exception {
        HangManager.getInstance().clearHang();
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
    }

    private static final List<ActivityController<?>> sLaunched = new ArrayList<>();

    /** Starts the activity as Android does (create, start, resume, show). */
    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        sLaunched.add(c);
        return c.get();
    }

    /** Closes what the test opened, so nothing of it answers in the next test. */
    static void closeAll() {
        for (ActivityController<?> c : sLaunched) {
            // if a screen fails to close, its parts must still stop hearing the shared hang lists
            if (c.get() instanceof FragmentActivity) forgetConsumers(((FragmentActivity) c.get()).getSupportFragmentManager());
            if (c.get() instanceof HangsProvider.HangConsumer) HangsProvider.getProvider().removeHangConsumer((HangsProvider.HangConsumer) c.get());
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                System.err.println("closing " + c.get() + ": " + e);
            }
        }
        sLaunched.clear();
        HangManager.getInstance().clearHang();
        HangsProvider.getProvider().invalidateCache();
        // answers still on their way belong to the closed screens: let them arrive now, not in the next test
        for (int i = 0; i < 20; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            } catch (RuntimeException | InterruptedException e) {
                System.err.println("after closing: " + e);
            }
        }
    }

    private static void forgetConsumers(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof HangsProvider.HangConsumer) HangsProvider.getProvider().removeHangConsumer((HangsProvider.HangConsumer) f);
            if (f.isAdded()) forgetConsumers(f.getChildFragmentManager());
        }
    }

    /** Runs the main looper (where Retrofit answers arrive) until the condition holds, as TestUi does. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        com.welvanex.hangtime.TestUi.waitFor(done);
    }

    /** Sends the ticket dialog that has just opened with the address and code, as the user fills it; returns it. */
    static android.app.Dialog validateTicket(String email, String code) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(com.welvanex.hangtime.R.id.activity_ticket_email)).setText(email);
        ((TextView) d.findViewById(com.welvanex.hangtime.R.id.activity_ticket_token)).setText(code);
        d.findViewById(com.welvanex.hangtime.R.id.activity_ticket_button).performClick();
        return d;
    }

    /** The view of the activity's first fragment of the class (a tab's view is made again when the hang lists arrive). */
    static View tab(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        return null;
    }

    /** The texts of the shown TextViews under the view. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
