package com.welvanex.hangtime.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreferencesManager;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the sign-in tests share: the app's replies arrive on the main looper, which the tests run while they wait. */
final class AuthFlow {
    private AuthFlow() {
    }

    /** Runs the main looper (and its clock) until the condition holds, as TestUi does. */
    static void waitFor(BooleanSupplier done) {
        com.welvanex.hangtime.TestUi.waitFor(done);
    }

    /** The next activity the app starts that is of the given class (others started before it are passed over). */
    static Intent started(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Forgets the activities started so far. */
    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** How many calls the stand-in server has had to the path (query aside). */
    static int requests(String path) throws Exception {
        return (int) TestServer.get().requests().stream().filter(r -> r.split("[ ?]")[1].equals(path)).count();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in through the app's own login call and account manager, as the login screens do. */
    static void signIn(String email, String password) throws Exception {
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        assertNotNull(auth);
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
    }

    /** A new account (<name>@example.com, password Password123) made through the app's sign-up call; returns its session. */
    static AuthApi.Auth register(String name) throws Exception {
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .register(new AuthApi.RegistrationRequest(name + "@example.com", name, "Password123")).execute().body();
        assertNotNull(auth);
        return auth;
    }

    /** Signs in as a new account of one's own, so a test may change it without touching the seeded ones. */
    static void signUp(String name) throws Exception {
        AuthApi.Auth auth = register(name);
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
    }

    /** The account manager and the preferences outlive each test's application: every test ends signed out, as installed. */
    static void signOut() {
        boolean[] done = {!AccountManager.getInstance().isLoggedIn()};
        if (!done[0]) AccountManager.getInstance().logout(() -> done[0] = true);
        waitFor(() -> done[0]);
        PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit().clear().commit();
        clearStarted();
    }
}
