package com.welvanex.hangtime.home;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.activity.hangscontainer.IHangsContainer;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.api.TicketApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.joinHangParams;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.texts;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In a hang, the guide lists the server's channels with their scheduled programs; a channel picked there is joined. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class GuideTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestSupport.server();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    /** The guide shown over the hang (one closed by a pick stays known to Back's history, no longer added). */
    private static GuideFragment guideIn(HomeActivity home) {
        Fragment guide = home.getSupportFragmentManager().findFragmentByTag("GuideFragment");
        return guide != null && guide.isAdded() ? (GuideFragment) guide : null;
    }

    private static boolean inHang(String id) {
        return HangManager.getInstance().currentHang() != null && id.equals(HangManager.getInstance().currentHang().id);
    }

    /** Opens the guide from the hang's bottom bar once its channels are listed. */
    private static GuideFragment openGuide(HomeActivity home) throws Exception {
        Fragment hang = home.getSupportFragmentManager().findFragmentByTag("HangContainerFragment");
        BottomNavigationView nav = hang.getView().findViewById(R.id.bottom_nav_view);
        nav.setSelectedItemId(R.id.menu_item_guide);
        waitFor(() -> guideIn(home) != null && guideIn(home).getView() != null && texts(guideIn(home).getView()).contains("Lounge Sessions"));
        return guideIn(home);
    }

    @Test
    public void guideInAHangListsChannelsAndPrograms() throws Exception {
        // not demo: a member of the Lounge hang would be offered it too when picking its channel below
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        home.onChangeHang("3002");
        waitFor(() -> inHang("3002"));
        List<String> shown = texts(openGuide(home).getView());
        assertTrue(shown.contains("Summer Stage"));
        assertTrue(shown.contains("Summer Stage Live"));
        assertTrue(shown.contains("Free Lounge"));
        // Partner TV is limited to another app
        assertFalse(shown.contains("Partner TV"));
    }

    /** Picking another channel switches the hang to it and closes only the guide; the current channel, or Back, just closes it. */
    @Test
    public void pickingAChannelSwitchesTheHangAndClosesTheGuide() throws Exception {
        signIn("demo@example.com", "demo12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        home.onChangeHang("21");
        HomeTestSupport.validateTicket("demo@example.com", "TKT-1001");
        waitFor(() -> inHang("21"));

        tapProgram(openGuide(home), "Lounge Sessions");
        waitFor(() -> inHang("3011") && guideIn(home) == null);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("HangContainerFragment"));

        tapProgram(openGuide(home), "Lounge Sessions");
        waitFor(() -> guideIn(home) == null);
        assertTrue(inHang("3011"));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("HangContainerFragment"));

        // Back closes the guide too, over the hang still open
        openGuide(home);
        home.onBackPressed();
        waitFor(() -> guideIn(home) == null);
        assertFalse(((IHangsContainer) home.getSupportFragmentManager().findFragmentByTag("HangContainerFragment")).isHangContainerFragmentCollapsed());
    }

    /** A program still to come, a tile sideways of the one on air, shows its details from its info button. */
    @Test
    public void laterProgramsInfoShowsItsDetails() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        home.onChangeHang("3002");
        waitFor(() -> inHang("3002"));
        ArrayList<View> found = new ArrayList<>();
        openGuide(home).getView().findViewsWithText(found, "Lounge Sessions", View.FIND_VIEWS_WITH_TEXT);
        RecyclerView tiles = (RecyclerView) found.get(0).getParent().getParent().getParent();
        tiles.scrollToPosition(1);
        waitFor(() -> texts(tiles).contains("Night Owls"));
        tiles.findViewsWithText(found, "Night Owls", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(1).getParent()).findViewById(R.id.program_info).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ColoredBorderBaseDialogFragment);
        List<String> shown = texts(((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView());
        assertTrue(shown.contains("About this program"));
        assertTrue(String.join("\n", shown).contains("After-hours mixes"));
    }

    /** Taps the guide's tile of the program (the program's name sits in the tile's info bar). */
    private static void tapProgram(GuideFragment guide, String name) {
        ArrayList<View> found = new ArrayList<>();
        guide.getView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent().getParent()).performClick();
    }

    /** In a hang on its own screen (HangsContainerActivity, as a link opens it) the guide opens, Back closes it, and a pick switches the hang. */
    @Test
    public void guideInTheHangsContainer() throws Exception {
        signIn("sam@example.com", "sam123456");
        ThorApiClient.getClient().create(TicketApi.class).validate(new TicketApi.TicketBody("sam@example.com", "TKT-1002", 21)).execute();
        HangsContainerActivity hang = HomeTestSupport.launch(HangsContainerActivity.class, HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(
                RuntimeEnvironment.getApplication(), new joinHangParams("switchhang", "21", "new", "Summer Stage Live", null, true, false, null)));
        waitFor(() -> inHang("21"));

        ModalContainerActivity guide = openGuide(hang);
        guide.onBackPressed();
        assertTrue(guide.isFinishing());

        ModalContainerActivity picked = openGuide(hang);
        tapProgram((GuideFragment) picked.getSupportFragmentManager().getFragments().get(0), "Lounge Sessions");
        // the Lounge channel's hangs are offered (the featured one, also sam's own, is listed twice)
        waitFor(() -> picked.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        ArrayList<View> rows = new ArrayList<>();
        ((DialogFragment) picked.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().getWindow().getDecorView()
                .findViewsWithText(rows, "Spring Stage Live", View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        waitFor(() -> inHang("3011") && picked.isFinishing() && texts(hang.getWindow().getDecorView()).contains("Spring Stage Live"));
    }

    /** Opens the guide from the bottom bar of the hang in HangsContainerActivity, once its channels are listed. */
    private static ModalContainerActivity openGuide(HangsContainerActivity hang) throws Exception {
        Fragment container = hang.getSupportFragmentManager().findFragmentByTag("HangContainerFragment");
        ((BottomNavigationView) container.getView().findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.menu_item_guide);
        ModalContainerActivity guide = HomeTestSupport.launch(ModalContainerActivity.class, shadowOf(hang).getNextStartedActivity());
        waitFor(() -> texts(guide.getWindow().getDecorView()).contains("Lounge Sessions"));
        return guide;
    }

    @Test
    public void playlistGuideListsEachChannelsPlaylist() throws Exception {
        signIn("demo@example.com", "demo12345");
        ModalContainerActivity modal = HomeTestSupport.launch(ModalContainerActivity.class,
                ModalContainerActivity.newOldGuideInstance(RuntimeEnvironment.getApplication()));
        waitFor(() -> texts(modal.getWindow().getDecorView()).contains("Late Night Jazz"));
        List<String> shown = texts(modal.getWindow().getDecorView());
        assertTrue(shown.contains("Opening Set"));
        assertTrue(shown.contains("Free Lounge"));
        assertTrue(TestServer.get().requests().stream().anyMatch(r -> r.startsWith("GET /thor/channels/schedule/")));
    }
}
