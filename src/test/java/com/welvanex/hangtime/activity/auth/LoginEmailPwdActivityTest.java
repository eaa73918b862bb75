/*
 * Drives the e-mail and password login screen against the test server. submit fills both fields
 * and taps the button with id sign_up, which is the one that sends the login. Tests that succeed
 * wait for Home to be started. Tests that are refused wait for the loading view to hide or for a
 * dialog to show, then read the screen's error text and confirm nobody is signed in. One test
 * changes the server's minimum app version and puts it back in a finally block, since all tests
 * share the same server.
 */
package com.welvanex.hangtime.activity.auth;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.welvanex.hangtime.activity.auth.AuthFlow.text;
import static com.welvanex.hangtime.activity.auth.AuthFlow.type;
import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in with e-mail and password; the server's refusals show on the screen; an unverified e-mail or an outdated app never logs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class LoginEmailPwdActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server before the first login request.
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    private static LoginEmailPwdActivity submit(String email, String password) {
        // setup() brings the screen to resumed, so its views can be filled in and clicked.
        LoginEmailPwdActivity screen = Robolectric.buildActivity(LoginEmailPwdActivity.class).setup().get();
        type(screen, R.id.email, email);
        type(screen, R.id.password, password);
        // The click sends the request; the reply arrives later on the main looper.
        screen.findViewById(R.id.sign_up).performClick();
        return screen;
    }

    @Test
    public void typedEmailAndPasswordLogInAndOpenHome() {
        submit("demo@example.com", "demo12345");
        AuthFlow.started(HomeActivity.class);
        // Reading the current user checks that the session was saved, beyond Home being started.
        assertEquals("demo", AccountManager.getInstance().getCurrentUser().username);
    }

    @Test
    public void doneOnTheSoftKeyboardLogsInAndOpensHome() {
        // The user types e-mail and password and presses Done on the soft keyboard (no key event): login runs as with the button.
        LoginEmailPwdActivity screen = Robolectric.buildActivity(LoginEmailPwdActivity.class).setup().get();
        type(screen, R.id.email, "demo@example.com");
        type(screen, R.id.password, "demo12345");
        ((TextView) screen.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Reaching Home shows that the Done action took the same path as the button.
        AuthFlow.started(HomeActivity.class);
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginEmailPwdActivity screen = submit("demo@example.com", "not-the-password");
        // The loading view is hidden once the reply has been handled, so waiting on it orders the
        // checks after the error text is set.
        waitFor(() -> screen.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        // A refused password shows this message on the screen and leaves no session.
        assertEquals(screen.getString(R.string.vidgo_invalid_email_or_pass), text(screen, R.id.error_msg_txt));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void unverifiedEmailDoesNotLogIn() {
        // This seeded account's password is right, but its e-mail is unconfirmed, so the refusal
        // comes only from the confirmation state.
        LoginEmailPwdActivity screen = submit("unverified@example.com", "unverified1");
        waitFor(() -> screen.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        assertEquals(screen.getString(R.string.err417UserHasNotConfirmedEmail), text(screen, R.id.error_msg_txt));
        // Besides the error text, the screen offers the verify-email dialog under this tag.
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("verifyemaildialog") != null);
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void outdatedAppMustUpgradeBeforeLoggingIn() throws Exception {
        // Raising the server's minimum version makes its login reply demand an update, even with
        // correct credentials.
        TestServer.get().setMinAppVersion("9.0");
        try {
            LoginEmailPwdActivity screen = submit("demo@example.com", "demo12345");
            // The dialog is shown after the reply, so the test waits until one exists and is
            // showing.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(screen.getString(R.string.dialog_message_update_required), message.getText().toString());
            assertFalse(AccountManager.getInstance().isLoggedIn());
        } finally {
            // Clearing the minimum in finally keeps the shared server from blocking logins in
            // later tests, even when an assertion here fails.
            TestServer.get().setMinAppVersion(null);
        }
    }

    @Test
    public void malformedEmailIsNotSent() throws Exception {
        // Counting first isolates this test from login calls made earlier in the class.
        int before = AuthFlow.requests("/thor/auth/email_login/");
        // "demo@" has no domain, so the screen's own check should refuse it before any request
        // goes out.
        LoginEmailPwdActivity screen = submit("demo@", "demo12345");
        assertEquals(screen.getString(R.string.error_email_invalid), text(screen, R.id.error_msg_txt));
        assertEquals(before, AuthFlow.requests("/thor/auth/email_login/"));
    }
}
