/*
 * Robolectric tests that drive the PPV shell through the shared PpvFlow helpers against TestServer
 * and check three cast pieces. These are the route button while watching, the background
 * ChromeCastService's hang polling and its leave once the entitlement goes, and the
 * expanded-controller wiring from CastOptionsProvider. Each test builds its own activity, but
 * server request counts carry over between tests, so counts are read before acting and compared as
 * deltas.
 */
package com.welvanex.hangtime.ppv.cast;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.framework.CastOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.cast.ExpandedCastControllerActivity;
import com.welvanex.hangtime.ppv.PpvFlow;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel;

import androidx.lifecycle.ViewModelProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PPV Chromecast; no cast device exists here, so casting to one has no session to run on. */
@RunWith(RobolectricTestRunner.class)
public class PPVCastTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // TestServer.get() runs once before any test in the class, so the server exists before the
        // first request.
        TestServer.get();
    }

    @Test
    public void theCastButtonShowsWhileWatching() {
        PPVContainerActivity shell = PpvFlow.watching();
        assertTrue(TestUi.shows(shell, R.id.media_route_button));
        // The button's visibility does not depend on a session, so it can show while nothing is
        // casting.
        assertFalse(shell.castHandler.isCasting());
    }

    @Test
    public void theBackgroundCastServiceLeavesWhenTheEntitlementIsLost() {
        PPVContainerActivity shell = PpvFlow.watching();
        HomeViewModel home = new ViewModelProvider(shell).get(HomeViewModel.class);
        // Every extra is taken from the watching shell's HomeViewModel, so the service polls the
        // same hang and session the shell joined; the poll time passed is 300.
        Intent intent = new Intent(shell, ChromeCastService.class)
                .putExtra("extra_cast_ticket_event_id", home.getValidatedTicket().getPaidEventId())
                .putExtra("extra_cast_hang", home.getHang())
                .putExtra("extra_cast_drm", home.getRealDrm())
                .putExtra("extra_cast_event_to_play", home.getEventToPlay())
                .putExtra("extra_cast_hang_poll_time", 300L);
        // These baselines come first because requests from earlier tests may already be counted.
        long statuses = PpvFlow.count("hang_status?hang_id=3010&session_id=" + home.getHang().getSessionId());
        long leaves = PpvFlow.count("PUT /thor/hangs/leave_hang");
        // Flags 0 and start id 1 hand the intent to the service as a normal start.
        Robolectric.buildService(ChromeCastService.class, intent).create().startCommand(0, 1);
        // At least one status poll must land while the ticket is still valid, and no leave may
        // have been sent by then.
        TestUi.waitFor(() -> PpvFlow.count("hang_status?hang_id=3010&session_id=" + home.getHang().getSessionId()) > statuses);
        assertEquals(leaves, PpvFlow.count("PUT /thor/hangs/leave_hang"));

        // Clearing all validations and removing only this hang's session makes later polls see the
        // entitlement gone, and the service must then send leave_hang by itself.
        PpvFlow.store().list("ticket_validations").clear();
        PpvFlow.store().list("sessions").removeIf(s -> home.getHang().getSessionId().equals(s.get("session_id").getAsString()));
        TestUi.waitFor(() -> PpvFlow.count("PUT /thor/hangs/leave_hang") > leaves);
    }

    @Test
    public void theExpandedControlsScreenIsDeclaredAndNamed() throws Exception {
        PPVContainerActivity shell = PpvFlow.start();
        CastOptions options = new CastOptionsProvider().getCastOptions(shell);
        assertEquals(ExpandedCastControllerActivity.class.getName(),
                options.getCastMediaOptions().getExpandedControllerActivityClassName());
        // getActivityInfo throws NameNotFoundException if the activity is not declared in the
        // manifest, so completing the call is the assertion.
        shell.getPackageManager().getActivityInfo(new ComponentName(shell, ExpandedCastControllerActivity.class), PackageManager.GET_META_DATA);
    }
}
