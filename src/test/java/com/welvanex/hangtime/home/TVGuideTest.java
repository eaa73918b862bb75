/*
 * Robolectric tests that sign in against the shared test server, wait for the station lineup to
 * reach the process-wide TVGuideProvider, then open the guide screen and check what is on air and
 * which stations count as subscribed. HomeTestSupport.server() runs once per class and
 * HomeTestSupport.closeAll() after every test. The first test clears the provider and counts
 * lineup requests before signing in, so it only goes on once a new lineup fetch has happened. The
 * second swaps the Vidgo session on AccountManager and calls reEnrichWithSubscription to recompute
 * each station's subscribed flag.
 */
package com.welvanex.hangtime.home;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.vidgo.manager.VidgoSessionManager;
import com.welvanex.vidgo.model.VidgoSessionData;
import com.welvanex.hangtime.provider.TVGuideProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.texts;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live TV guide lists the CMS stations with their airings; stations outside the user's plan are held back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class TVGuideTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestSupport.server();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    /**
     * Returns the index in shown of the first given title that is present, or -1 if none is. Each
     * pair of alternating shows is passed together so whichever one airs this hour matches; e.g.
     * with "Highlights" at index 0 and no "Match Day", airing(shown, "Match Day", "Highlights")
     * gives 0.
     */
    private static int airing(List<String> shown, String... shows) {
        for (String show : shows) if (shown.contains(show)) return shown.indexOf(show);
        return -1;
    }

    @Test
    public void tvGuideListsStationsAndAirings() throws Exception {
        server.StandInServer server = TestServer.get();
        // Baseline count of lineup requests, so the wait after sign-in needs a fetch made by this
        // test rather than one left from an earlier test.
        long lineups = server.requests().stream().filter(r -> r.startsWith("GET /thor/cms/channels_veygo/")).count();
        // the guide is process-wide: forget what earlier screens loaded into it
        TVGuideProvider provider = TVGuideProvider.getProvider(RuntimeEnvironment.getApplication());
        provider.cleanUp();
        signIn("demo@example.com", "demo12345");
        // signing in loads the station lineup (AccountManager's pre-join calls), as before any guide opens
        waitFor(() -> server.requests().stream().filter(r -> r.startsWith("GET /thor/cms/channels_veygo/")).count() > lineups
                && !provider.isLoading() && provider.getGuideSize() > 0);
        // The guide is launched only after the provider holds stations and has finished loading.
        ModalContainerActivity guide = HomeTestSupport.launch(ModalContainerActivity.class,
                ModalContainerActivity.newGuideInstance(RuntimeEnvironment.getApplication(), null));
        // each station airs its two seed shows in turn, one an hour
        waitFor(() -> airing(texts(guide.getWindow().getDecorView()), "Match Day", "Highlights") >= 0);
        // The screen's texts are read once, after the first station's show appears, and the other
        // stations are checked against that snapshot.
        List<String> shown = texts(guide.getWindow().getDecorView());
        assertTrue(airing(shown, "Morning Report", "City Desk") >= 0);
        assertTrue(airing(shown, "Summer Stage Live", "Top Videos") >= 0);
        // demo has no vidgo plan, so no station counts as subscribed
        assertFalse(provider.getStation("1001").isSubscribed());
        assertFalse(provider.getStation("1002").isSubscribed());
        // At least one per-station guide request must have reached the server.
        assertTrue(TestServer.get().requests().stream().anyMatch(r -> r.startsWith("GET /thor/cms/guide/?station_id=")));
    }

    @Test
    public void aPlanSubscribesTheStationsOfItsPackages() throws Exception {
        signIn("demo@example.com", "demo12345");
        TVGuideProvider provider = TVGuideProvider.getProvider(RuntimeEnvironment.getApplication());
        waitFor(() -> provider.getGuideSize() > 0 && !provider.isLoading());
        // A plan id of "100" set on the account's session should mark stations 1001 and 1003 as
        // subscribed but not 1002.
        VidgoSessionData session = new VidgoSessionData();
        session.plan = "100";
        AccountManager.getInstance().setVidgoSessionData(session);
        provider.reEnrichWithSubscription(RuntimeEnvironment.getApplication());
        // VidgoSessionManager reports the plan taken from the session set on AccountManager.
        assertEquals("100", VidgoSessionManager.getInstance().getSubPlan());
        assertTrue(provider.getStation("1001").isSubscribed());
        assertTrue(provider.getStation("1003").isSubscribed());
        assertFalse(provider.getStation("1002").isSubscribed());
        // Clearing the session and re-enriching turns the flag off again, and leaves no plan
        // behind for later tests.
        AccountManager.getInstance().setVidgoSessionData(null);
        provider.reEnrichWithSubscription(RuntimeEnvironment.getApplication());
        assertFalse(provider.getStation("1001").isSubscribed());
    }
}
