/*
 * Two Robolectric tests sign in to the test server and check that channel data from it reaches the
 * screen. The first hosts SelectVideoFragment for channel "22" inside ModalContainerActivity's
 * container. The second adds ChannelsFragment to HomeActivity. Both wait for the server's channel
 * titles to appear in the view tree before asserting. The server is set up once for the class and
 * HomeTestSupport.closeAll runs after each test, so each test must sign in on its own.
 */
package com.welvanex.hangtime.home;

import android.content.Intent;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.fragment.main.ChannelsFragment;
import com.welvanex.hangtime.fragment.selectvideo.SelectVideoFragment;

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
import static org.junit.Assert.assertTrue;

/** The older channel screens (no caller in the app, so hosted here as their listeners expect): now playing, schedule, channel pager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class ChannelPagerTest {

    /**
     * Runs once before any test, so every sign-in and fragment load below has a server to answer
     * it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestSupport.server();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void nowPlayingAndScheduleShowTheChannels() throws Exception {
        signIn("demo@example.com", "demo12345");
        ModalContainerActivity modal = HomeTestSupport.launch(ModalContainerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModalContainerActivity.class));
        // commit() only schedules the transaction, so the fragment's views do not exist yet; the
        // next line polls for them rather than reading the screen at once.
        modal.getSupportFragmentManager().beginTransaction().add(R.id.modal_container_container, SelectVideoFragment.newInstance("22")).commit();
        waitFor(() -> texts(modal.getWindow().getDecorView()).contains("Summer Stage Live"));
        // The snapshot is taken only after the title shows, so the prize line is checked against
        // the same loaded schedule.
        List<String> shown = texts(modal.getWindow().getDecorView());
        assertTrue(shown.contains("Prize: 500 points"));
    }

    @Test
    public void channelPagerShowsTheActiveChannels() throws Exception {
        signIn("demo@example.com", "demo12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        ChannelsFragment channels = ChannelsFragment.newInstance();
        home.addFragment(channels, false);
        // getView() is null until the fragment's view is created, so it is checked first, before
        // its texts are read.
        waitFor(() -> channels.getView() != null && texts(channels.getView()).contains("Summer Stage Live"));
        assertTrue(texts(channels.getView()).contains("Lounge Sessions"));
    }
}
