/*
 * Covers the two password flows against the test server. A reset request for a known address is
 * recorded in the server's store and confirmed on screen. A reset for an unknown address is
 * answered with a toast. For a change of password, the screen first refuses a wrong current
 * password. It then accepts the right one, and the new password works for a direct login call.
 */
package com.welvanex.hangtime.activity.auth;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.welvanex.hangtime.activity.auth.AuthFlow.text;
import static com.welvanex.hangtime.activity.auth.AuthFlow.type;
import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reset a forgotten password; change the password (the old one is needed). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class PasswordTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server before the first reset or login request.
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    private static ResetPasswordActivity reset(String email) {
        // setup() brings the screen to resumed so its field and button can be used.
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(screen, R.id.forgot_thing_email, email);
        screen.findViewById(R.id.forgotPassword_send).performClick();
        return screen;
    }

    @Test
    public void resetMailIsSentForAKnownAddress() throws Exception {
        ResetPasswordActivity screen = reset("riley@example.com");
        waitFor(() -> text(screen, R.id.error_msg_txt).equals(screen.getString(R.string.password_reset_success)));
        // The reset is checked in the server's own store, not just by the on-screen text.
        assertTrue(TestServer.get().store().list("password_resets").stream()
                .anyMatch(m -> m.get("email").getAsString().equals("riley@example.com")));
    }

    @Test
    public void resetForAnUnknownAddressSaysSo() {
        reset("nobody@example.com");
        // This exact text must come back as the toast for an address no account uses.
        waitFor(() -> "The e-mail address is not assigned to any user account".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changeNeedsTheOldPasswordThenTheNewOneLogsIn() throws Exception {
        // A new account is used because its password is changed, and it is made with the fixed
        // password Password123.
        AuthFlow.signUp("pwchanger");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.newIntent(RuntimeEnvironment.getApplication(), "pwchanger")).setup().get();
        // The current password is wrong while the new one is valid, so the refusal can only come
        // from the old-password check.
        type(screen, R.id.activity_change_password_current, "wrong-pass1");
        type(screen, R.id.activity_change_password_new, "Changed1234");
        screen.findViewById(R.id.activity_change_password_changeButton).performClick();
        // Only the start of the message is compared, and the null check covers the time before any
        // toast has been shown.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Your old password was entered incorrectly"));

        // Password123 is the password the account was made with; the new password is still in its
        // field from the first try.
        type(screen, R.id.activity_change_password_current, "Password123");
        screen.findViewById(R.id.activity_change_password_changeButton).performClick();
        // The screen finishes once the change is accepted.
        waitFor(screen::isFinishing);
        // Logging in through the API client gets a 200 only if the new password took effect on the
        // server.
        assertEquals(200, ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest("pwchanger@example.com", "Changed1234")).execute().code());
    }
}
