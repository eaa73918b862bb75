/*
 * Drives VidgoLoginActivity against the shared test server, which is started once per class. The
 * signIn helper builds a fresh screen, types the credentials, ticks stay-signed-in and clicks the
 * submit button. The tests then check either the account kept afterwards or the renewal path for
 * an expired subscription. Each test signs out after it runs.
 */
package com.welvanex.hangtime.activity.auth;

import android.widget.CheckBox;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.vidgo.activities.VidgoLoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.activity.auth.AuthFlow.text;
import static com.welvanex.hangtime.activity.auth.AuthFlow.type;
import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The Vidgo login the launcher falls back to (the launch's error path; the re-login reads what it keeps): a lapsed
 * subscription (402) must be renewed before any login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class VidgoLoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    private static VidgoLoginActivity signIn(String email, String password) {
        VidgoLoginActivity screen = Robolectric.buildActivity(VidgoLoginActivity.class).setup().get();
        type(screen, R.id.email, email);
        type(screen, R.id.password, password);
        ((CheckBox) screen.findViewById(R.id.stay_signed_in)).setChecked(true);
        screen.findViewById(R.id.sign_up).performClick();
        return screen;
    }

    @Test
    public void vidgoAccountLogsInAndIsKeptForTheNextStart() {
        signIn("demo@example.com", "demo12345");
        AuthFlow.started(HomeActivity.class);
        assertEquals("demo", AccountManager.getInstance().getCurrentUser().username);
        assertEquals("demo@example.com", AccountManager.getInstance().getVidgoEmail());
        // The demo account's session data carries an empty plan string.
        assertEquals("", AccountManager.getInstance().getVidgoSessionData().plan);
    }

    @Test
    public void lapsedSubscriptionMustBeRenewed() throws Exception {
        AuthFlow.register("lapsedfan");
        // Marking the stored user's subscription_type as Expired is what makes this login meet the
        // lapsed case.
        TestServer.get().store().userBy("username", "lapsedfan").addProperty("subscription_type", "Expired");
        VidgoLoginActivity screen = signIn("lapsedfan@example.com", "Password123");
        // The renewal dialog is found by its fragment tag "renewaldialog". The test waits for it
        // because it appears only after the login reply.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("renewaldialog") != null);
        assertEquals(screen.getString(R.string.please_renew_subscription), text(screen, R.id.error_msg_txt));
        // The lapsed user is left signed out.
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
