/*
 * Tests for the ticket prompt on the paid hang "21". joinPaidConcert signs in, opens HomeActivity,
 * asks to change to hang 21 and returns the dialog once it shows. validate then fills in the email
 * and token and taps its button. inHang reads the test server's sessions store to tell whether a
 * user has joined. The dialog has to be showing before validate runs. A separate test drives
 * DigitalTicketActivity directly with a token that does not fit the typed email.
 */
package com.welvanex.hangtime.home;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.DigitalTicketActivity;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.framework.managers.HangManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.texts;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Joining a paid concert asks for a ticket; a held ticket validates and the join is retried, a wrong one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class TicketTest {

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestSupport.server();
    }

    private static Dialog joinPaidConcert(String email) throws Exception {
        // The password is chosen by the email prefix: demo addresses get "demo12345", and any
        // other address gets "jordan1234".
        signIn(email, email.startsWith("demo") ? "demo12345" : "jordan1234");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        // Switching to hang 21 raises the ticket dialog, and the next line waits until it is
        // showing.
        home.onChangeHang("21");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void validate(Dialog d, String email, String token) {
        ((TextView) d.findViewById(R.id.activity_ticket_email)).setText(email);
        ((TextView) d.findViewById(R.id.activity_ticket_token)).setText(token);
        d.findViewById(R.id.activity_ticket_button).performClick();
    }

    /**
     * True when the server's sessions store holds a row for this user id and hang id; the tests
     * pass 1 for demo and 4 for jordan. The list is locked while it is streamed so that writers
     * using the same lock can't change it midway.
     */
    private static boolean inHang(int userId, String hangId) throws Exception {
        List<JsonObject> sessions = TestServer.get().store().list("sessions");
        synchronized (sessions) {
            return sessions.stream().anyMatch(s -> s.get("user_id").getAsInt() == userId && hangId.equals(s.get("hang_id").getAsString()));
        }
    }

    @Test
    public void aHeldTicketValidatesAndTheJoinIsRetried() throws Exception {
        Dialog d = joinPaidConcert("demo@example.com");
        // Until a ticket is validated, the join is held back.
        assertFalse(inHang(1, "21"));
        validate(d, "demo@example.com", "TKT-1001");
        // The dialog closes first, then the current hang becomes "21", which shows the join was
        // retried.
        waitFor(() -> !d.isShowing());
        waitFor(() -> HangManager.getInstance().currentHang() != null && "21".equals(HangManager.getInstance().currentHang().id));
        // The retried join also has to appear in the server's sessions store.
        assertTrue(inHang(1, "21"));
    }

    @Test
    public void theTicketScreenSendsTheCodeTypedAndShowsTheRefusal() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        // The ticket screen is opened for hang 21 without going through a join.
        DigitalTicketActivity screen = HomeTestSupport.launch(DigitalTicketActivity.class,
                DigitalTicketActivity.newInstance(RuntimeEnvironment.getApplication(), 21, null));
        ((TextView) screen.findViewById(R.id.activity_ticket_email)).setText("jordan@example.com");
        ((TextView) screen.findViewById(R.id.activity_ticket_token)).setText("TKT-1002");
        screen.findViewById(R.id.activity_ticket_button).performClick();
        // The refusal shows the bad-email message from the string resources in the error view.
        waitFor(() -> texts(screen.findViewById(R.id.activity_ticket_error)).contains(screen.getString(R.string.ticket_modal_error_bad_email)));
    }

    @Test
    public void aTicketOfAnotherAccountIsRefusedAndTheHangStaysClosed() throws Exception {
        Dialog d = joinPaidConcert("jordan@example.com");
        validate(d, "jordan@example.com", "TKT-1002");
        // The test waits for any error text; the dialog has to stay open and user 4 must not join.
        waitFor(() -> texts(d.findViewById(R.id.activity_ticket_error)).size() > 0);
        assertTrue(d.isShowing());
        assertFalse(inHang(4, "21"));
    }
}
