package com.welvanex.hangtime.home;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment;
import com.welvanex.hangtime.framework.managers.HangManager;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** H6: in a hang, the guide lists the server's channels with their scheduled programs. */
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

    private static GuideFragment guideIn(Fragment parent) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) if (f instanceof GuideFragment) return (GuideFragment) f;
        return null;
    }

    @Test
    public void guideInAHangListsChannelsAndPrograms() throws Exception {
        signIn("demo@example.com", "demo12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        home.onChangeHang("3002");
        waitFor(() -> HangManager.getInstance().currentHang() != null && "3002".equals(HangManager.getInstance().currentHang().id));
        Fragment hang = home.getSupportFragmentManager().findFragmentByTag("HangContainerFragment");
        BottomNavigationView nav = hang.getView().findViewById(R.id.bottom_nav_view);
        nav.setSelectedItemId(R.id.menu_item_guide);
        waitFor(() -> guideIn(hang) != null && guideIn(hang).getView() != null && texts(guideIn(hang).getView()).contains("Lounge Sessions"));
        List<String> shown = texts(guideIn(hang).getView());
        assertTrue(shown.contains("Summer Stage"));
        assertTrue(shown.contains("Summer Stage Live"));
        assertTrue(shown.contains("Free Lounge"));
        // Partner TV is limited to another app
        assertFalse(shown.contains("Partner TV"));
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
