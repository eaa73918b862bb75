/*
 * Robolectric tests of the PPV container activity's shell behaviour, driven through PpvFlow
 * helpers against the shared TestServer and its store. Tests poll with TestUi.waitFor on UI state
 * or request counts rather than sleeping for fixed times. The lifecycle tests use an
 * ActivityController and step the activity through pause, stop, restart and resume to act out
 * leaving and returning to the app. The forced-upgrade test changes a server-wide setting and
 * clears it in finally so later tests see no minimum version.
 */
package com.welvanex.hangtime.ppv.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.PpvFlow;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.List;

import timber.log.Timber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PPV shell: app start, toolbar, drawer and back, no-network alert, forced upgrade, analytics, keep-fresh, restart. */
@RunWith(RobolectricTestRunner.class)
public class PPVShellTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    private static ConnectivityManager connectivity(Context c) {
        // Under Robolectric this service is backed by a shadow, which lets tests read and fire the
        // app's registered network callbacks.
        return (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Draws the window once, which moves a running slide (the drawer slides as it is drawn). */
    private static boolean drawn(View v) {
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects a zero size,
        // which a view that has not been laid out would give; returning true lets it sit first in
        // an && inside waitFor so each poll draws before it checks.
        v.draw(new Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
        return true;
    }

    @Test
    public void appStartPlantsTheCrashTreeAndListensToTheNetwork() {
        PPVContainerActivity shell = PpvFlow.start();
        // The shell must run under PPVApplication, whose start-up the next two checks inspect.
        assertTrue(shell.getApplication() instanceof PPVApplication);
        // A tree count above zero shows that at least one Timber tree was planted at start.
        assertTrue(Timber.treeCount() > 0);
        // A non-empty callback list shows the app registered for network changes.
        assertFalse(shadowOf(connectivity(shell)).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void drawerButtonOpensAndClosesTheMenuAndBackAsksBeforeLeaving() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        DrawerLayout drawer = TestUi.view(shell, R.id.drawer_layout);
        // The menu must have items before toggling, so the drawer has content to open.
        TestUi.waitFor(() -> TestUi.<NavigationView>view(shell, R.id.navigation_view).getMenu().size() > 0);
        TestUi.view(shell, R.id.main_toolbar_drawer_btn).performClick();
        // Each poll draws once to advance the slide, and isDrawerOpen turns true only when the
        // slide has finished.
        TestUi.waitFor(() -> drawn(drawer.getRootView()) && drawer.isDrawerOpen(shell.findViewById(R.id.navigation_view)));
        TestUi.view(shell, R.id.main_toolbar_drawer_btn).performClick();
        // isDrawerVisible is used here, not isDrawerOpen, so the wait lasts until the drawer has
        // fully slid away rather than just started closing.
        TestUi.waitFor(() -> drawn(drawer.getRootView()) && !drawer.isDrawerVisible(shell.findViewById(R.id.navigation_view)));

        // Back from the logged-in shell asks first, and the activity must keep running until OK is
        // tapped.
        TestUi.view(shell, R.id.main_toolbar_back_container).performClick();
        TestUi.waitFor(() -> PpvFlow.dialog() != null);
        assertFalse(shell.isFinishing());
        PpvFlow.dialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void backOnTheLoginScreenClosesTheApp() {
        PPVContainerActivity shell = PpvFlow.start();
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
        shell.onBackPressed();
        assertTrue(shell.isFinishing());
    }

    @Test
    public void losingTheNetworkShowsNoInternet() {
        PPVContainerActivity shell = PpvFlow.start();
        // Calling onLost on every registered callback with a shadow network acts out the
        // connection dropping.
        shadowOf(connectivity(shell)).getNetworkCallbacks().forEach(cb -> cb.onLost(ShadowNetwork.newInstance(1)));
        TestUi.waitFor(() -> PpvFlow.dialog() != null);
        assertEquals("No Internet", PpvFlow.dialogText(R.id.title));
    }

    @Test
    public void anOutdatedAppMustUpgrade() throws Exception {
        // The test expects the build under test to be below this minimum, so login triggers the
        // update-required dialog.
        TestServer.get().setMinAppVersion("9.0");
        try {
            PPVContainerActivity shell = PpvFlow.start();
            PpvFlow.logIn(shell, PpvFlow.EMAIL, PpvFlow.PASSWORD);
            TestUi.waitFor(() -> PpvFlow.dialog() != null);
            assertEquals(shell.getString(R.string.ppv_dialog_title_update_required), PpvFlow.dialogText(R.id.title));
            PpvFlow.dialog().findViewById(R.id.ok_btn).performClick();
            // Confirming the dialog starts an intent whose data names the app's store id, and it
            // also finishes the shell.
            Intent store = shadowOf(shell).getNextStartedActivity();
            assertTrue(store.getData().toString(), store.getData().toString().contains("id=com.welvanex.ppv"));
            assertTrue(shell.isFinishing());
        } finally {
            TestServer.get().setMinAppVersion(null);
        }
    }

    @Test
    public void launchAndLoginAreRecorded() {
        PpvFlow.loggedIn();
        List<JsonObject> events = PpvFlow.store().list("analytics");
        for (String type : new String[]{"mobile_applaunch", "navlogin", "login"}) {
            // Each event type gets its own wait, and the same list is streamed again on every
            // poll, so entries added after login are seen.
            TestUi.waitFor(() -> events.stream().anyMatch(e -> type.equals(e.get("event_type").getAsString())));
        }
    }

    @Test
    public void returningToTheAppReloadsTheUserAndAnEndedSessionLogsOut() {
        ActivityController<PPVContainerActivity> c = PpvFlow.startController();
        // This is the user fetch count before login; login adds one fetch and each return to the
        // app adds another.
        long atStart = PpvFlow.count("GET /thor/users/1/");
        PpvFlow.logIn(c.get(), PpvFlow.EMAIL, PpvFlow.PASSWORD);
        PpvFlow.waitAt(c.get(), R.id.ppv_events_info_fragment);
        TestUi.waitFor(() -> PpvFlow.count("GET /thor/users/1/") == atStart + 1);
        // The old user object is kept by identity so the wait below can tell a reloaded user from
        // the old one.
        Object before = c.get().getAccountManager().getUser();
        // The full pause, stop, restart, resume cycle acts out leaving the app and coming back.
        c.pause().stop().restart().resume();
        // reloaded and answered (the user is replaced), before the session ends below
        TestUi.waitFor(() -> PpvFlow.count("GET /thor/users/1/") == atStart + 2 && c.get().getAccountManager().getUser() != before);
        assertTrue(PpvFlow.at(c.get(), R.id.ppv_events_info_fragment));

        // Dropping user 1's tokens ends the session on the server, so the next return must send
        // the shell back to login.
        PpvFlow.store().dropTokens(1, "");
        c.pause().stop().restart().resume();
        PpvFlow.waitAt(c.get(), R.id.ppv_login_fragment);
    }

    @Test
    public void returningAfterTenMinutesRestartsTheApp() {
        ActivityController<PPVContainerActivity> c = PpvFlow.startController();
        PpvFlow.waitAt(c.get(), R.id.ppv_login_fragment);
        c.pause().stop();
        // The leave time is written while the activity is stopped and set 11 minutes back, past
        // the ten-minute limit the test names, so restart sees a long absence.
        c.get().getSharedPreferences("Lifecycle_leave_time", Context.MODE_PRIVATE).edit()
                .putLong("Lifecycle_leave_time_key", System.currentTimeMillis() - Duration.ofMinutes(11).toMillis()).commit();
        c.restart();
        // A long absence finishes the shell and starts the splash again instead of resuming.
        assertTrue(c.get().isFinishing());
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PPVSplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
