/*
 * Robolectric tests of HomeActivity's Concerts tab against the test server. Each test signs in as
 * a seeded user, reaches the tab through firstConcert, acts on a concert row or on the search
 * view, and then checks the dialogs shown and the server's request log. The helpers share one
 * path: select tab 2, find the SearchFragment among the activity's fragments, and wait until
 * "Summer Stage Live" is listed in its scroll_container. validate and page build on that path. The
 * server is set up once per class, and closeAll runs after each test.
 */
package com.welvanex.hangtime.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.fragment.main.concert.SearchFragment;
import com.welvanex.hangtime.framework.managers.HangManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.tab;
import static com.welvanex.hangtime.home.HomeTestSupport.texts;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Concerts tab lists the server's upcoming and past concerts and searches them; join asks for the ticket, verify checks a code, buy shows the ticket sale. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class ConcertsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestSupport.server();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    /** The Concerts tab's first concert row, once the server's concerts are shown. */
    private static View firstConcert(HomeActivity home) throws Exception {
        // Index 2 of the bottom nav is the Concerts tab; selecting it brings in the SearchFragment
        // that the loop below looks for.
        home.getBottomNav().getTabAt(2).select();
        SearchFragment concerts = null;
        // If the activity has more than one SearchFragment, the last one in the manager's list is
        // kept.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof SearchFragment) concerts = (SearchFragment) f;
        // The loop reassigns concerts, so it cannot be captured by the lambda; this effectively
        // final copy can.
        SearchFragment page = concerts;
        waitFor(() -> page.getView() != null && texts(page.getView().findViewById(R.id.scroll_container)).contains("Summer Stage Live"));
        // The RecyclerView's first child is the topmost laid-out row, and the list is freshly
        // loaded at this point.
        return ((RecyclerView) page.getView().findViewById(R.id.scroll_container)).getChildAt(0);
    }

    @Test
    public void concertsTabListsConcertsAndJoinAsksForTheTicket() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        View row = firstConcert(home);
        assertTrue(texts(row).contains("The official hang of the show"));
        row.findViewById(R.id.join).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The log is matched with List.contains, so an entry must equal this string exactly,
        // unlike the startsWith checks elsewhere.
        assertTrue(TestServer.get().requests().contains("PUT /thor/hangs/join_hang"));
    }

    @Test
    public void verifyTicketRefusesACodeThatIsNotHeld() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        // "TKT-0000" is the code the test expects not to be held by jordan.
        android.app.Dialog d = validate(HomeTestSupport.launch(HomeActivity.class, null), "jordan@example.com", "TKT-0000");
        waitFor(() -> texts(d.findViewById(R.id.activity_ticket_error)).size() > 0);
        // A refused code leaves the ticket dialog open, with its error showing.
        assertTrue(d.isShowing());
        assertTrue(TestServer.get().requests().contains("POST /thor/ticket/validate/"));
    }

    @Test
    public void buyTicketShowsTheSaleAndOrdersNothing() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        firstConcert(home).findViewById(R.id.buy_tkt).performClick();
        server.StandInServer server = TestServer.get();
        // Buy first fetches the ticket catalog, so the test waits for that request before looking
        // for the sale dialog.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /thor/pg/catalog/") && r.contains("category=ticket")));
        // A one-element array lets the lambda below hand the found dialog back to the test.
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // The sale dialog sits in the SearchFragment's child fragment manager, not in the
                // activity's; the last DialogFragment found is kept.
                if (f instanceof SearchFragment) for (Fragment c : f.getChildFragmentManager().getFragments()) if (c instanceof DialogFragment) dialog[0] = (DialogFragment) c;
            }
            // getDialog() is null until the fragment has built its dialog, so it is checked before
            // isShowing().
            return dialog[0] != null && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing();
        });
        // the concert's ticket is on sale under the concert's name, at its price
        waitFor(() -> texts(dialog[0].getDialog().getWindow().getDecorView()).contains("Summer Stage ticket"));
        // This assertion runs only after the product name shows, so the concert title and the
        // "$15.00" price are read from the filled sale.
        assertTrue(texts(dialog[0].getDialog().getWindow().getDecorView()).containsAll(List.of("Summer Stage Live", "$15.00")));
        // Showing the sale must not place an order: no POST to the order endpoint is logged.
        assertFalse(TestServer.get().requests().stream().anyMatch(r -> r.startsWith("POST /thor/pg/order/")));
    }

    /** A ticket held for the concert validates from its row, and its hang is joined. */
    @Test
    public void aHeldTicketValidatedFromAConcertJoinsIt() throws Exception {
        signIn("demo@example.com", "demo12345");
        // "TKT-1001" is the code held by demo for the first concert.
        android.app.Dialog d = validate(HomeTestSupport.launch(HomeActivity.class, null), "demo@example.com", "TKT-1001");
        // A successful check closes the ticket dialog.
        waitFor(() -> !d.isShowing());
        // Joining through the ticket makes hang "21" the current hang.
        waitFor(() -> HangManager.getInstance().currentHang() != null && "21".equals(HangManager.getInstance().currentHang().id));
        // Either no dialog was created after the ticket dialog, or the newest one is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == d || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The search keeps the concerts whose title holds the typed text; Past Concerts lists the hang whose show has ended. */
    @Test
    public void searchFiltersTheConcertsAndPastConcertsListsTheEndedShow() throws Exception {
        signIn("riley@example.com", "riley12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        // Called for its side effects: it selects the tab and waits for the list to load.
        firstConcert(home);
        waitFor(() -> texts(page(home, 0)).contains("Lounge"));
        assertFalse(texts(page(home, 0)).contains("Spring Stage Live"));
        ((SearchView) page(home, 0).findViewById(R.id.search_view)).setQuery("lou", true);
        // The wait is on the non-matching title leaving page 0, which shows that the filter has
        // run; "lou" still keeps "Lounge".
        waitFor(() -> !texts(page(home, 0)).contains("Summer Stage Live"));
        assertTrue(texts(page(home, 0)).contains("Lounge"));
        // Page 1 holds the past concerts, which the search on page 0 does not filter.
        assertTrue(texts(page(home, 1)).contains("Spring Stage Live"));
    }

    /** Verify Ticket on the first concert: the ticket dialog, sent with the address and code. */
    private static android.app.Dialog validate(HomeActivity home, String email, String code) throws Exception {
        // Tapping validate_tkt on the first row opens the ticket dialog, which validateTicket
        // fills with the address and code.
        firstConcert(home).findViewById(R.id.validate_tkt).performClick();
        return HomeTestSupport.validateTicket(email, code);
    }

    /** The page of the Concerts tab's pager at the position. */
    private static View page(HomeActivity home, int position) {
        // The pager's first child is the RecyclerView that holds its pages.
        ViewGroup pager = tab(home, SearchFragment.class).findViewById(R.id.view_pager);
        // findViewHolderForAdapterPosition gives null for a page that is not laid out, so this
        // helper returns null in that case.
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return page == null ? null : page.itemView;
    }
}
