/*
 * Checks two rules the friends tests depend on, against the shared test server. A search with no
 * match shows the empty-result panel and its message. The add button on a friend's row sends no
 * friend request. Both tests sign in as a seeded account, open the home screen's Friends tab
 * through SocialFlow, and poll with waitFor because rows arrive asynchronously. signOut after each
 * test closes the screens and logs out.
 */
package com.welvanex.hangtime.social;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.TestUi.waitFor;
import static com.welvanex.hangtime.social.SocialFlow.row;
import static org.junit.Assert.assertEquals;

/** The rules the friends tests rest on: an empty search, no request to a friend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class SocialRulesTest {
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = SocialFlow.host();
    }

    @After
    public void signOut() {
        SocialFlow.signOut();
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyResultMessage() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        RecyclerView list = SocialFlow.friends();
        // A known friend's row must show first, so the list has loaded before the query replaces
        // it.
        waitFor(() -> row(list, "sam") != null);
        ((SearchView) list.getRootView().findViewById(R.id.friend_search)).setQuery("nobodyhere", false);
        View panel = list.getRootView().findViewById(R.id.friends_message_panel);
        TextView message = list.getRootView().findViewById(R.id.friends_message_panel_text);
        // Both the panel's visibility and its text must match, because the panel can show other
        // messages.
        waitFor(() -> panel.getVisibility() == View.VISIBLE
                && list.getContext().getString(R.string.error_search_result_empty).contentEquals(message.getText()));
    }

    @Test
    public void aFriendCannotBeAskedAgain() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        RecyclerView list = SocialFlow.friends();
        ((SearchView) list.getRootView().findViewById(R.id.friend_search)).setQuery("sam", false);
        // Also waits for the server to log the search, so the row comes from the search result
        // rather than the initial list.
        waitFor(() -> row(list, "sam") != null && sServer.requests().stream().anyMatch(r -> r.contains("contains=sam")));
        // The stored request count before the tap is the baseline for the check below.
        int before = sServer.store().list("friend_requests").size();
        // the row knows sam is a friend: its add button sends nothing
        row(list, "sam").findViewById(R.id.friend_add_button).performClick();
        // An unchanged count means the tap created no request on the server.
        assertEquals(before, sServer.store().list("friend_requests").size());
    }
}
