/*
 * Checks the PPV account flows against the shared test server: a saved session skipping login, the
 * message for each refused login, the sign-up web page, password reset, logging out from the side
 * menu, and the token the app keeps. The tests read the app-wide PPVAccountManager from
 * PPVApplication to see what the app stored. Some tests change the server's store so that it
 * refuses a user's tokens.
 */
package com.welvanex.hangtime.ppv.ui.login;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.PpvFlow;
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager;
import com.welvanex.hangtime.ppv.data.models.login.PPVToken;
import com.welvanex.hangtime.ppv.ui.PPVApplication;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PPV account: auto-login, log in and its error messages, sign-up page, password reset, log out, session token. */
@RunWith(RobolectricTestRunner.class)
public class PPVAccountTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Fetched once before the class's tests, so the server exists before any activity starts.
        TestServer.get();
    }

    private static PPVAccountManager account(PPVContainerActivity shell) {
        // The manager held by the application is the one the running activity writes to, so reads
        // here show the app's saved user and token.
        return ((PPVApplication) shell.getApplication()).getAccountManager();
    }

    @Test
    public void aSavedSessionSkipsTheLoginAndARefusedOneIsDropped() {
        // Logging in leaves a saved session, so the next fresh activity goes straight to the
        // events page.
        PpvFlow.loggedIn();
        PPVContainerActivity again = PpvFlow.start();
        PpvFlow.waitAt(again, R.id.ppv_events_info_fragment);

        // Once user 1's tokens are dropped on the server, a new start must fall back to the login
        // page and clear the stored token.
        PpvFlow.store().dropTokens(1, "");
        PPVContainerActivity third = PpvFlow.start();
        PpvFlow.waitAt(third, R.id.ppv_login_fragment);
        assertNull(account(third).getToken());
    }

    @Test
    public void eachRefusalShowsItsMessage() {
        PPVContainerActivity shell = PpvFlow.start();
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
        TestUi.type(shell, R.id.email, "demo@example.com");
        // With only the email filled in, the login button stays disabled.
        assertFalse(TestUi.view(shell, R.id.login_btn).isEnabled());
        // Each row holds an email, a password and the message expected for it: a wrong password,
        // an inactive account (403) and an unconfirmed email (417).
        String[][] cases = {
                {"demo@example.com", "wrong-password", shell.getString(R.string.vidgo_invalid_email_or_pass)},
                {"closed@example.com", "closed1234", shell.getString(R.string.err403_NotAnActiveUser)},
                {"unverified@example.com", "unverified1", shell.getString(R.string.err417UserHasNotConfirmedEmail)},
        };
        for (String[] c : cases) {
            PpvFlow.logIn(shell, c[0], c[1]);
            TestUi.waitFor(() -> PpvFlow.text(shell, R.id.error_msg_txt).equals(c[2]));
            // After each refusal the app must still be on the login page, so the next row can be
            // typed there.
            assertTrue(PpvFlow.at(shell, R.id.ppv_login_fragment));
        }
        // A correct login after the refusals must reach the events page and store the user "demo".
        PpvFlow.logIn(shell, PpvFlow.EMAIL, PpvFlow.PASSWORD);
        PpvFlow.waitAt(shell, R.id.ppv_events_info_fragment);
        assertEquals("demo", account(shell).getUser().getUsername());
    }

    @Test
    public void signUpOpensTheSignUpPage() {
        PPVContainerActivity shell = PpvFlow.start();
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
        TestUi.view(shell, R.id.sign_up_bnt).performClick();
        PpvFlow.waitAt(shell, R.id.ppv_web_view_fragment);
        // Sign-up opens the in-app web view fragment, which must load the sign-up site's root
        // page.
        TestUi.waitFor(() -> shell.findViewById(R.id.web_view) != null && "https://www.signup-site.example/".equals(shadowOf(TestUi.<WebView>view(shell, R.id.web_view)).getLastLoadedUrl()));

        // Going straight to the sign-up fragment shows a screen with no web view, and its close
        // button returns to the web view fragment.
        PpvFlow.nav(shell).navigate(R.id.ppv_sign_up_fragment, null);
        TestUi.waitFor(() -> PpvFlow.at(shell, R.id.ppv_sign_up_fragment) && shell.findViewById(R.id.web_view) == null);
        TestUi.view(shell, R.id.close_btn).performClick();
        PpvFlow.waitAt(shell, R.id.ppv_web_view_fragment);
    }

    @Test
    public void resetPasswordSendsTheMailForAKnownAddress() {
        PPVContainerActivity shell = PpvFlow.start();
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
        TestUi.view(shell, R.id.forgot_password_btn).performClick();
        TestUi.waitFor(() -> shell.findViewById(R.id.reset_password_btn) != null);
        // The reset button is disabled while the email field is empty.
        assertFalse(TestUi.view(shell, R.id.reset_password_btn).isEnabled());
        // An address the server does not know gets the reset error message.
        TestUi.type(shell, R.id.email, "nobody@example.com");
        TestUi.view(shell, R.id.reset_password_btn).performClick();
        TestUi.waitFor(() -> TestUi.shows(shell, R.id.error_msg_txt));
        assertEquals(shell.getString(R.string.ppv_reset_password_error_msg), PpvFlow.text(shell, R.id.error_msg_txt));

        TestUi.type(shell, R.id.email, "riley@example.com");
        TestUi.view(shell, R.id.reset_password_btn).performClick();
        TestUi.waitFor(() -> PpvFlow.shows(shell, shell.getString(R.string.ppv_reset_password_msg)));
        // A known address gets the confirmation text, and the server records a password_resets
        // entry for it.
        assertTrue(PpvFlow.store().list("password_resets").stream().anyMatch(m -> "riley@example.com".equals(m.get("email").getAsString())));
    }

    @Test
    public void logOutFromTheMenuForgetsTheAccount() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        NavigationView menu = TestUi.view(shell, R.id.navigation_view);
        TestUi.waitFor(() -> menu.getMenu().size() > 0);
        // Log out is the last item of the side menu.
        shell.onNavigationItemSelected(menu.getMenu().getItem(menu.getMenu().size() - 1));
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
        assertNull(account(shell).getUser());
        // Logging out must clear the stored user and send app_logout to the server.
        TestUi.waitFor(() -> PpvFlow.requested("POST /thor/auth/app_logout/"));
    }

    @Test
    public void theSessionKeyIsTheServersAndLastsUntilItIsRefused() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PPVToken token = account(shell).getToken();
        // The token's auth key must belong to the server's "demo" user, which shows that the app
        // keeps the key the server issued.
        JsonObject owner = PpvFlow.store().userForToken(token.getAuthToken());
        assertEquals("demo", owner.get("username").getAsString());
        // toDays truncates, so an expiry 180 days out, less the few milliseconds the test has run,
        // comes to 179. That is why the check allows 179.
        long days = TimeUnit.MILLISECONDS.toDays(token.getExpiration() - System.currentTimeMillis());
        assertTrue(days >= 179 && token.isValid());
    }
}
