/*
 * Robolectric tests of the PPV launch path. The splash hands off to the container activity after a
 * timed delay, and a signed-out container routes to login. There, a wrong password keeps the user
 * on login with an error, and the right password navigates to the events list. Destinations are
 * read from the NavController of the shell's nav host fragment.
 */
package com.welvanex.hangtime.ppv.ui;

import android.content.Intent;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PPV app: launch (splash → shell), start-up routing and log-in with e-mail and password. */
@RunWith(RobolectricTestRunner.class)
public class PPVStartTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    @Test
    public void splashFadesInThenOpensTheShell() {
        PPVSplashActivity splash = Robolectric.buildActivity(PPVSplashActivity.class).setup().get();
        // Idling the main looper for 2.1 s of simulated time lets the splash's delayed hand-off
        // run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PPVContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedOutStartGoesToLoginAndLoginOpensTheEvents() throws Exception {
        // The shell is built directly, not through PpvFlow, and nobody is logged in, so start-up
        // routing has to land on login.
        PPVContainerActivity shell = Robolectric.buildActivity(PPVContainerActivity.class).setup().get();
        NavController nav = Navigation.findNavController(shell, R.id.nav_host_fragment);
        TestUi.waitFor(() -> nav.getCurrentDestination().getId() == R.id.ppv_login_fragment);

        TestUi.type(shell, R.id.email, "demo@example.com");
        TestUi.type(shell, R.id.password, "wrong-password");
        TestUi.view(shell, R.id.login_btn).performClick();
        // A non-empty error text shows the failed login has been handled; only then is the
        // destination checked as unchanged.
        TestUi.waitFor(() -> TestUi.<android.widget.TextView>view(shell, R.id.error_msg_txt).getText().length() > 0);
        assertEquals(R.id.ppv_login_fragment, nav.getCurrentDestination().getId());

        TestUi.type(shell, R.id.password, "demo12345");
        TestUi.view(shell, R.id.login_btn).performClick();
        TestUi.waitFor(() -> nav.getCurrentDestination().getId() == R.id.ppv_events_info_fragment);
        // The check also confirms the request went to the email_login endpoint.
        assertTrue(TestServer.requestsContain("email_login"));
    }
}
