/*
 * Robolectric tests for the screens opened from the home screen's side menu and for the social
 * panel, run against a StandInServer that SocialFlow.host() starts once for the class. Each test
 * signs in, opens its screen through SocialFlow.menu or SocialFlow.modal, then polls with
 * TestUi.waitFor because data arrives asynchronously, and reads row texts with SocialFlow.rows.
 * The server's data and request log are shared by all tests in the class, and SocialFlow.signOut
 * runs after each one.
 */
package com.welvanex.hangtime.social;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.ReferAFriendApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.welvanex.hangtime.TestUi.waitFor;
import static com.welvanex.hangtime.social.SocialFlow.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the home screen's side menu: refer a friend (code, history, share), the weekly leaderboard; the social panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class BoardsTest {
    /**
     * Static so that tests can read the server's request log, for example to check which
     * leaderboard endpoint was called.
     */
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
    public void weeklyLeaderboardRanksFriendsThenEveryone() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        HomeActivity screen = SocialFlow.menu(R.id.menu_item_leaderboard);
        // The recycler view exists only after the leaderboard screen has been put in place, so the
        // wait comes before findViewById.
        waitFor(() -> screen.findViewById(R.id.leaderboard_recyclerView) != null);
        RecyclerView weekly = screen.findViewById(R.id.leaderboard_recyclerView);

        // friends this week: demo 150 (the caller first), riley 120, sam 0; jordan is no friend
        waitFor(() -> rows(weekly).containsAll(List.of("demo", "150pts", "riley", "120pts", "sam", "0pts")));
        // jordan scores but is not demo's friend, so jordan is missing from the friends board.
        assertFalse(rows(weekly).contains("jordan"));
        // Rows follow points: riley at 120 comes before sam at 0.
        assertTrue(rows(weekly).indexOf("riley") < rows(weekly).indexOf("sam"));

        // Switching to everyone must request the global weekly endpoint and bring in jordan with
        // 300pts.
        screen.findViewById(R.id.leaderboard_everyone_button).performClick();
        waitFor(() -> rows(weekly).containsAll(List.of("jordan", "300pts")));
        assertTrue(sServer.requests().stream().anyMatch(r -> r.startsWith("GET /thor/loki/leaderboard/weekly/global/")));
    }

    @Test
    public void leaderboardClosesToHome() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        HomeActivity screen = SocialFlow.menu(R.id.menu_item_leaderboard);
        waitFor(() -> screen.findViewById(R.id.main_leaderboard_container) != null);
        // The close button is looked up inside the leaderboard container, so a button with the
        // same id elsewhere on Home is not clicked.
        screen.findViewById(R.id.main_leaderboard_container).findViewById(R.id.back_close_button).performClick();
        // Closing must remove the container from Home.
        waitFor(() -> screen.findViewById(R.id.main_leaderboard_container) == null);
    }

    @Test
    public void referAFriendShowsTheCodeItsHistoryAndSharesIt() throws Exception {
        // a new account enters demo's code, as the onboarding's referral step does
        SocialFlow.signUp("frreferred");
        // Checking the code "demo" as the new account links that account to demo, so "frreferred"
        // must appear in demo's referral history.
        ThorApiClient.getClient().create(ReferAFriendApi.class).checkReferralCode(new ReferAFriendApi.checkReferralCodeRequest("demo")).execute();
        SocialFlow.signOut();

        SocialFlow.signIn("demo@example.com", "demo12345");
        // the system's share sheet, as a device has
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        // With a DEFAULT-category filter for ACTION_CHOOSER on a registered activity, resolving a
        // chooser intent finds an activity.
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooser, choose);

        HomeActivity screen = SocialFlow.menu(R.id.menu_item_refer_friend);
        waitFor(() -> screen.findViewById(R.id.refer_code) != null);
        assertEquals("demo", ((TextView) screen.findViewById(R.id.refer_code)).getText().toString());
        waitFor(() -> ((TextView) screen.findViewById(R.id.refer_referred_friends)).getText().toString().contains("frreferred"));

        screen.findViewById(R.id.refer_share_button).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        // The share may be launched wrapped in a chooser or on its own; either way the inner
        // ACTION_SEND intent is checked.
        Intent inner = Intent.ACTION_CHOOSER.equals(share.getAction()) ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        assertEquals(Intent.ACTION_SEND, inner.getAction());
        // The shared text must end with a newline followed by the code "demo".
        assertTrue(inner.getStringExtra(Intent.EXTRA_TEXT).endsWith("\ndemo"));
    }

    @Test
    public void socialPanelShowsHangsAndFriendsTabs() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        ModalContainerActivity screen = SocialFlow.modal(ModalContainerActivity.newSocialPanelInstance(RuntimeEnvironment.getApplication()));
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.social_panel_tab_layout);
        // Tab index 1 is the friends tab, whose list must show riley and sam.
        assertEquals(2, tabs.getTabCount());
        tabs.getTabAt(1).select();
        waitFor(() -> screen.findViewById(R.id.friends_recyclerView) != null
                && rows(screen.findViewById(R.id.friends_recyclerView)).containsAll(List.of("riley", "sam")));
    }
}
