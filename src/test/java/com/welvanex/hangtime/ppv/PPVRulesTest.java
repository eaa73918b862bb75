/*
 * Checks two server answers in the PPV shell, reached through PpvFlow: log in, open the first
 * event's landing page, then tap enter. In the first test the session is ended on the server
 * before the tap, and the app shows the unauthorised message and returns to login. In the second
 * the server's minimum app version is raised, and the app shows the update-required dialog,
 * including for a shell started afresh. The minimum version is put back in finally.
 */
package com.welvanex.hangtime.ppv;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Rules the PPV tests rest on: the app's answers to 401 and 424. */
@RunWith(RobolectricTestRunner.class)
public class PPVRulesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started before each test's Application is built.
        TestServer.get();
    }

    @Test
    public void anEndedSessionAtEntryLogsOut() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        // The button must show the enter label before the session is changed, so the tap is an
        // entry and not an earlier state of the page.
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.enter_event_btn).equals(shell.getString(R.string.ppv_button_lbl_enter_event)));
        // Ends the user's session on the server side, so the entry request below is turned away.
        PpvFlow.store().dropTokens(1, "");
        TestUi.view(shell, R.id.enter_event_btn).performClick();
        TestUi.waitFor(() -> PpvFlow.dialog() != null);
        assertEquals(shell.getString(R.string.ppv_error_unauthorised), PpvFlow.dialogText(R.id.msg));
        // After the dialog the app must land on the login screen.
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
    }

    @Test
    public void anOutdatedAppCannotEnterOrResumeItsSession() throws Exception {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.enter_event_btn).equals(shell.getString(R.string.ppv_button_lbl_enter_event)));
        // A minimum version this build is below makes the server refuse it.
        TestServer.get().setMinAppVersion("9.0");
        try {
            TestUi.view(shell, R.id.enter_event_btn).performClick();
            TestUi.waitFor(() -> PpvFlow.dialog() != null);
            assertEquals(shell.getString(R.string.ppv_dialog_title_update_required), PpvFlow.dialogText(R.id.title));

            // A new shell brings the update dialog back and must never reach the events list.
            PPVContainerActivity again = PpvFlow.start();
            TestUi.waitFor(() -> PpvFlow.dialog() != null && again.getString(R.string.ppv_dialog_title_update_required)
                    .equals(PpvFlow.dialogText(R.id.title)) && !PpvFlow.at(again, R.id.ppv_events_info_fragment));
        } finally {
            // Put back even if an assertion fails, so later tests on the same server are not
            // refused.
            TestServer.get().setMinAppVersion(null);
        }
    }
}
