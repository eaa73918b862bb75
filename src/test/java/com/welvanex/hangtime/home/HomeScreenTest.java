/*
 * Robolectric tests that drive HomeActivity against the test server through HomeTestSupport. Each
 * test signs in through the app's own login call, launches or builds the activity, then runs the
 * main looper with waitFor until the server's answers show up as texts in the tab views. The
 * server is started once for the class, and after each test closeAll shuts what was launched,
 * clears the hang and drains late answers. Tests that change the server's store or the screens'
 * state put them back in a finally block.
 */
package com.welvanex.hangtime.home;

import android.content.res.Configuration;
import android.os.Parcel;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.auth.LoginEmailPwdActivity;
import com.welvanex.hangtime.datamodel.ActionMap;
import com.welvanex.hangtime.datamodel.CarouselItem;
import com.welvanex.hangtime.datamodel.HomeScreen;
import com.welvanex.hangtime.fragment.main.concert.HomeFragment;
import com.welvanex.hangtime.fragment.main.concert.SearchFragment;
import com.welvanex.hangtime.provider.HangsProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.tab;
import static com.welvanex.hangtime.home.HomeTestSupport.texts;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After sign-in the home shell shows its tabs, and the Home tab the featured and upcoming concerts of the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class HomeScreenTest {

    @After
    public void close() {
        // This only reaches activities started through HomeTestSupport.launch; the dark mode test
        // builds its own controllers and closes them itself.
        HomeTestSupport.closeAll();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before any test, so Retrofit answers in every test are delivered on the main looper
        // that waitFor drives.
        HomeTestSupport.server();
    }

    @Test
    public void homeShowsTabsCarouselAndUpcomingConcerts() throws Exception {
        signIn("riley@example.com", "riley12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        TabLayout tabs = home.getBottomNav();
        // The index checks expect five tabs, with Home at 0 and Concerts at 2; adding or
        // reordering a tab breaks them.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Home", tabs.getTabAt(0).getText());
        assertEquals("Concerts", tabs.getTabAt(2).getText());

        // tab() is called again on each poll, not held, because the tab's view is made again when
        // the hang lists arrive.
        waitFor(() -> texts(tab(home, HomeFragment.class).findViewById(R.id.main_container)).contains("Summer Stage Live")
                && texts(tab(home, HomeFragment.class).findViewById(R.id.desc)).size() > 0);
        // Taken after the wait, so this is the view built from the answers just awaited.
        View homeTab = tab(home, HomeFragment.class);
        RecyclerView list = homeTab.findViewById(R.id.main_container);
        assertTrue(texts(homeTab.findViewById(R.id.carousel)).contains("Join"));
        assertEquals("The official hang of the show", texts(homeTab.findViewById(R.id.desc)).get(0));

        // Joining the concert's hang asks the server to join; its channel is a paid event, so the ticket check opens
        list.getChildAt(0).findViewById(R.id.join).performClick();
        // The dialog opens only after the join answer arrives, so the looper must run before it
        // can be checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Requests are recorded as "METHOD path" strings, so this matches only a PUT to that exact
        // path.
        assertTrue(TestServer.get().requests().contains("PUT /thor/hangs/join_hang"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Validate"));
    }

    /** A hang list that arrives after the Home and Concerts tabs are built (a slow answer, a reload) is shown in both. */
    @Test
    public void aHangListArrivingAfterTheTabsAreBuiltIsShown() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        waitFor(() -> texts(tab(home, HomeFragment.class)).contains("The official hang of the show"));
        // a join tapped before the lists arrive again is not made again with the rebuilt tab
        ((RecyclerView) tab(home, HomeFragment.class).findViewById(R.id.main_container)).getChildAt(0).findViewById(R.id.join).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Counted after the first join's dialog is dismissed; the reload below must add no
        // join_hang request to this count.
        long joins = joins();
        // The store's JsonObject is changed in place, so the server's next answer carries the new
        // description; the finally block restores it for the other tests, which expect the
        // original text.
        JsonObject hang = TestServer.get().store().find("hangs", "id", "21");
        try {
            hang.addProperty("description", "Doors open at eight");
            // The cache is dropped first so that the new load goes to the server and brings back
            // the changed description.
            HangsProvider.getProvider().invalidateCache();
            HangsProvider.getProvider().startDataLoad(-1, -1);
            waitFor(() -> texts(tab(home, HomeFragment.class).findViewById(R.id.main_container)).contains("Doors open at eight"));
            waitFor(() -> texts(tab(home, SearchFragment.class).findViewById(R.id.scroll_container)).contains("Doors open at eight"));
            assertEquals(joins, joins());
        } finally {
            hang.addProperty("description", "The official hang of the show");
        }
    }

    /**
     * A dark mode switch in Settings, reached through the log-in screen, makes Home again in that mode with its
     * tabs filled; past the log-in screen frames come only as the clock moves, as in the start.
     */
    @Test
    public void darkModeSwitchRemakesHomeWithItsTabs() throws Exception {
        // Built directly rather than through launch, so the finally block below must destroy it.
        ActivityController<LoginEmailPwdActivity> login = Robolectric.buildActivity(LoginEmailPwdActivity.class).setup();
        TestUi.type(login.get(), R.id.email, "riley@example.com");
        TestUi.type(login.get(), R.id.password, "riley12345");
        login.get().findViewById(R.id.sign_up).performClick();
        // peek leaves the started intent queued, so getNextStartedActivity on the next line still
        // receives it.
        waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        ShadowChoreographer.setPaused(true);
        // Login is paused before Home is created and stopped after, in the order Android moves
        // between two activities.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class, shadowOf(login.pause().get()).getNextStartedActivity()).setup();
        login.stop();
        HomeActivity before = screen.get();
        ((NavigationView) before.findViewById(R.id.slidein_leftnav)).getMenu().performIdentifierAction(R.id.menu_item_settings, 0);
        waitFor(() -> before.findViewById(R.id.darkMode_spinner) != null);
        try {
            // "Dark mode off" first: the host starts light, so only "Dark mode on" changes what is shown
            for (int choice : new int[] {1, 0}) {
                ((Spinner) screen.get().findViewById(R.id.darkMode_spinner)).setSelection(choice);
                waitFor(() -> true);
            }
            // The controller's activity is replaced when the mode change recreates it, so
            // differing from before proves the recreation happened.
            waitFor(() -> screen.get() != before && texts(tab(screen.get(), HomeFragment.class).findViewById(R.id.main_container)).contains("Summer Stage Live")
                    && texts(tab(screen.get(), SearchFragment.class).findViewById(R.id.scroll_container)).contains("Summer Stage Live"));
            // Masking uiMode keeps only its night bits, so the other configuration bits do not
            // affect the comparison.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, screen.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            // Lifecycle steps run in Android's order; the activity is the recreated one held by
            // the controller.
            screen.pause().stop().destroy();
            login.destroy();
        }
    }

    /** A home screen parceled, as in a saved bundle, gives back its carousel items whole. */
    @Test
    public void carouselItemsSurviveAParcel() {
        CarouselItem item = new CarouselItem();
        item.setTitle("Summer Stage Live");
        item.setEventId("2001");
        item.setActionMap(new ActionMap("Join", "join"));
        Parcel parcel = Parcel.obtain();
        new HomeScreen(Collections.singletonList(item), Collections.emptyList()).writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        // Compares with equals on CarouselItem, so every field it covers must survive the round
        // trip.
        assertEquals(item, HomeScreen.CREATOR.createFromParcel(parcel).getCarouselItems().get(0));
        parcel.recycle();
    }

    private static long joins() throws Exception {
        // Counts every recorded request whose text contains join_hang, whatever its method.
        return TestServer.get().requests().stream().filter(r -> r.contains("join_hang")).count();
    }
}
