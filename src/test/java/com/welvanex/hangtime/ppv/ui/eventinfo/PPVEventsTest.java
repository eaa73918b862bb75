/*
 * Robolectric tests of the PPV event screens, starting from a logged-in shell and moving from the
 * events list into an event's landing page. They check titles and button labels, the analytics
 * page hit, the start time's format, the muted teaser, the countdown and ended states, and the
 * ticket check before joining the hang. Tests that need other server data either register a
 * handler on TestServer or clear lists in PpvFlow.store(). Request counts are read before acting,
 * so traffic from earlier tests does not skew them.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.PpvFlow;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;
import com.welvanex.hangtime.ppv.ui.home.videoplayer.PPVVideoTeaserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PPV events: the list, an event's page, its teaser, the doors countdown, the ticket check and entering. */
@RunWith(RobolectricTestRunner.class)
public class PPVEventsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /** Scrolls the events list to a row and returns its view. */
    private static View row(PPVContainerActivity shell, int position) {
        RecyclerView list = TestUi.view(shell, R.id.events_recycler_view);
        // scrollToPosition only requests the scroll, and findViewHolderForAdapterPosition stays
        // null until layout has bound that row, hence the wait.
        list.scrollToPosition(position);
        TestUi.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens an event page by tapping a row's poster, then waits for the landing fragment and for
     * its enter button, which later checks read.
     */
    private static void openRow(PPVContainerActivity shell, int position) {
        TestUi.waitFor(() -> shell.findViewById(R.id.events_recycler_view) != null);
        row(shell, position).findViewById(R.id.event_poster).performClick();
        PpvFlow.waitAt(shell, R.id.ppv_event_landing_fragment);
        TestUi.waitFor(() -> shell.findViewById(R.id.enter_event_btn) != null);
    }

    @Test
    public void theListOffersToWatchTheOpenEventAndDatesTheOthers() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        TestUi.waitFor(() -> shell.findViewById(R.id.more_info_btn) != null);
        // The first row is the event open for watching, so its button reads "watch now"; rows 1
        // and 2 are checked only by their titles.
        assertEquals(shell.getString(R.string.ppv_button_lbl_watch_now), PpvFlow.text(shell, R.id.more_info_btn));
        assertEquals("Late Show", String.valueOf(((android.widget.TextView) row(shell, 1).findViewById(R.id.event_title)).getText()));
        assertEquals("Past Show", String.valueOf(((android.widget.TextView) row(shell, 2).findViewById(R.id.event_title)).getText()));
    }

    @Test
    public void theEventPageShowsTheEventAndIsCounted() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        assertEquals("Summer Stage Live", PpvFlow.text(shell, R.id.event_title));
        List<JsonObject> events = PpvFlow.store().list("analytics");
        // Both fields must match on the same recorded event, a page hit qualified as the landing
        // page.
        TestUi.waitFor(() -> events.stream().anyMatch(e -> "pagehit".equals(e.get("event_type").getAsString())
                && "landingpage".equals(e.get("qualifier").getAsString())));
    }

    @Test
    public void theEventPageShowsAStartAtHalfPastNoonAsTwelveThirty() throws Exception {
        Calendar start = Calendar.getInstance(); // 12:30 yesterday in the device's zone, whichever it is
        start.add(Calendar.DATE, -1);
        start.set(Calendar.HOUR_OF_DAY, 12);
        start.set(Calendar.MINUTE, 30);
        // This handler serves the seeded event with the first show's start replaced by the value
        // above, formatted through Store.date, so the page shows a known local time.
        TestServer.get().on("GET", "event-management/{env}/event-summer-stage.json", r -> {
            JsonObject event = r.store().seed("event-summer-stage.json").getAsJsonObject();
            event.getAsJsonArray("shows").get(0).getAsJsonObject().addProperty("event_start_time", Store.date(start.getTimeInMillis()));
            return event;
        });
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        String time = PpvFlow.text(shell, R.id.event_time);
        // The last space and everything after it are dropped, so only the time and its AM/PM
        // marker are compared.
        assertEquals("12:30 PM", time.substring(0, time.lastIndexOf(' ')));
    }

    @Test
    public void theTeaserPlaysMuted() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        assertTrue(TestUi.shows(shell, R.id.free_videos_lbl));
        FragmentContainerView box = TestUi.view(shell, R.id.video_player_container);
        // The container must hold the teaser fragment and a URL must be playing before that URL
        // and the volume are read.
        TestUi.waitFor(() -> box.getFragment() instanceof PPVVideoTeaserFragment && PpvFlow.playing(shell) != null);
        assertTrue(PpvFlow.playing(shell), PpvFlow.playing(shell).endsWith("/media/teaser/summer.m3u8"));
        // A volume of 0 with a tolerance of 0 means the teaser plays fully muted.
        assertEquals(0f, PpvFlow.player(shell).getVolume(), 0f);
    }

    @Test
    public void closedDoorsCountDownAndAnEndedEventCannotBeEntered() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        openRow(shell, 1);
        // Row 1's doors are still closed, so the countdown shows two-digit seconds with minutes at
        // "00", which is under a minute to go.
        TestUi.waitFor(() -> TestUi.shows(shell, R.id.countdown_container) && PpvFlow.text(shell, R.id.remaining_sec).length() == 2);
        assertEquals("00", PpvFlow.text(shell, R.id.remaining_minutes));
        // Once the seconds reach "00", the enter button must turn enabled, so the countdown has to
        // run out within the wait.
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.remaining_sec).equals("00") && TestUi.view(shell, R.id.enter_event_btn).isEnabled());

        shell.onBackPressed();
        PpvFlow.waitAt(shell, R.id.ppv_events_info_fragment);
        // Row 2 has ended, so its button shows the ended label and stays disabled.
        openRow(shell, 2);
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.enter_event_btn).equals(shell.getString(R.string.ppv_event_landing_event_ended_lbl)));
        assertFalse(TestUi.view(shell, R.id.enter_event_btn).isEnabled());
    }

    @Test
    public void aHeldTicketIsConfirmed() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        TestUi.waitFor(() -> PpvFlow.shows(shell, shell.getString(R.string.ppv_ticketing_confirmed_msg)));
        assertEquals(shell.getString(R.string.ppv_button_lbl_enter_event), PpvFlow.text(shell, R.id.enter_event_btn));
    }

    @Test
    public void withoutATicketTheEventAsksToValidateThenSaysNoneWasFound() {
        // The join count is read first, so the final assertion proves no join was tried for a user
        // without a ticket.
        long joins = PpvFlow.count("join_hang");
        PPVContainerActivity other = PpvFlow.start();
        PpvFlow.logIn(other, "riley@example.com", "riley12345");
        PpvFlow.waitAt(other, R.id.ppv_events_info_fragment);
        PpvFlow.openLanding(other);
        String validate = other.getString(R.string.ppv_ticketing_validate_lbl);
        TestUi.waitFor(() -> PpvFlow.text(other, R.id.enter_event_btn).equals(validate));
        // Before the tap only the validate label shows, with no dialog.
        assertTrue(PpvFlow.dialog() == null);
        TestUi.view(other, R.id.enter_event_btn).performClick();
        TestUi.waitFor(() -> PpvFlow.dialog() != null);
        assertEquals(other.getString(R.string.ppv_ticketing_no_ticket_found_lbl), PpvFlow.dialogText(R.id.msg));
        assertEquals(joins, PpvFlow.count("join_hang"));
    }

    @Test
    public void enteringJoinsTheHangAndATicketLostMeanwhileIsRefused() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        String enter = shell.getString(R.string.ppv_button_lbl_enter_event);
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.enter_event_btn).equals(enter));
        // Validations are cleared after the button already offers entry, which acts out the ticket
        // being lost while the page is open; the tap must then fail on a fresh check.
        PpvFlow.store().list("ticket_validations").clear();
        TestUi.view(shell, R.id.enter_event_btn).performClick();
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.error_msg).equals(shell.getString(R.string.ppv_ticketing_no_ticket_lbl)));
        // After the refusal the button falls back to validate and the page stays on the landing
        // fragment.
        assertEquals(shell.getString(R.string.ppv_ticketing_validate_lbl), PpvFlow.text(shell, R.id.enter_event_btn));
        assertTrue(PpvFlow.at(shell, R.id.ppv_event_landing_fragment));

        // Validating again brings back the enter label, and tapping that joins the hang and moves
        // on to the home container.
        TestUi.view(shell, R.id.enter_event_btn).performClick();
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.enter_event_btn).equals(enter));
        TestUi.view(shell, R.id.enter_event_btn).performClick();
        PpvFlow.waitAt(shell, R.id.ppv_home_container_fragment);
    }
}
