/*
 * Exercises the older login and sign-up screens by building them directly. One test logs in with a
 * phone number plus username and password. Another shows a password that belongs to a different
 * account is refused with a toast. A third makes a new account through the sign-up form and checks
 * that it is signed in. Each test signs out afterwards, so the next one starts logged out.
 */
package com.welvanex.hangtime.activity.auth;

import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.manager.AccountManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.welvanex.hangtime.activity.auth.AuthFlow.type;
import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The legacy screens, started by name: phone, username and password login; sign-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class LegacyLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server before any screen calls it.
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    private static LoginActivity login(String username, String password) {
        // LoginActivity's own newIntent supplies the extras; the phone number given is the one
        // that other tests log in with as demo.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.newIntent(RuntimeEnvironment.getApplication(), null, "+15550100001")).setup().get();
        type(screen, R.id.activity_login_username, username);
        type(screen, R.id.activity_login_password, password);
        // Typing alone sends nothing; the click starts the login request.
        screen.findViewById(R.id.activity_login_loginButton).performClick();
        return screen;
    }

    @Test
    public void phoneUsernameAndPasswordLogIn() {
        login("demo", "demo12345");
        AuthFlow.started(HomeActivity.class);
        // The current user comes from the account manager, so this shows the session was stored,
        // not just that Home opened.
        assertEquals("demo", AccountManager.getInstance().getCurrentUser().username);
    }

    @Test
    public void passwordOfAnotherAccountIsRefused() {
        // "riley12345" is riley's real password, so the refusal proves the password is checked
        // against the named account.
        LoginActivity screen = login("demo", "riley12345");
        // The toast is shown only after the server's reply is handled, so the test waits for it.
        waitFor(() -> screen.getString(R.string.error_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void signUpMakesTheAccountAndLogsIn() throws Exception {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(screen, R.id.signUp_email, "legacyfan@example.com");
        type(screen, R.id.signUp_username, "legacyfan");
        type(screen, R.id.signUp_password, "Legacy1234");
        ((CheckBox) screen.findViewById(R.id.signUp_agreement_checkbox)).setChecked(true);
        screen.findViewById(R.id.signUp_go).performClick();
        // The screen finishes only once sign-up has completed, which makes it a signal that the
        // account record and the login are both in place.
        waitFor(screen::isFinishing);
        JsonObject account = TestServer.get().store().userBy("username", "legacyfan");
        assertNotNull(account);
        // Comparing ids ties the signed-in user to the record the server created, not to some
        // other account.
        assertEquals(account.get("id").getAsString(), AccountManager.getInstance().getCurrentUser().id);
    }
}
