package com.welvanex.hangtime.home;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.texts;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H1: after sign-in the home shell shows its tabs, and the Home tab the featured and upcoming concerts of the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class HomeScreenTest {

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestSupport.server();
    }

    @Test
    public void homeShowsTabsCarouselAndUpcomingConcerts() throws Exception {
        signIn("riley@example.com", "riley12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        TabLayout tabs = home.getBottomNav();
        assertEquals(5, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Concerts", tabs.getTabAt(2).getText());

        RecyclerView list = home.findViewById(R.id.main_container);
        waitFor(() -> texts(list).contains("Summer Stage Live") && texts(home.findViewById(R.id.desc)).size() > 0);
        assertTrue(texts(home.findViewById(R.id.carousel)).contains("Join"));
        assertEquals("The official hang of the show", texts(home.findViewById(R.id.desc)).get(0));

        // Joining the concert's hang asks the server to join; its channel is a paid event, so the ticket check opens
        list.getChildAt(0).findViewById(R.id.join).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestServer.get().requests().contains("PUT /thor/hangs/join_hang"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Validate"));
    }
}
