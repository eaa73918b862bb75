/*
 * Checks the YouTube plugin's trending list and what a pick does, in a Robolectric hang screen
 * against the test server. trendingList opens the plugin from the palette and waits for rows. In
 * the first test the user takes the remote; the list must have been loaded by a mostPopular query,
 * and a pick makes the hang's media player a SyncYouTubeMediaPlayer and reaches the server as a
 * player sync. In the second test a user without the remote picks, and the app must refuse.
 */
package com.welvanex.hangtime.plugins;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shows;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.tapPaletteButton;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The YouTube plugin lists the YouTube Data API's trending videos; the remote holder's pick plays in the hang, others are told they need the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
public class YoutubePluginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    /**
     * The palette button opens the plugin, and the wait ends only once the list holds at least one
     * row.
     */
    private static RecyclerView trendingList(HangsContainerActivity activity) {
        tapPaletteButton(activity, R.id.action_button_youtube);
        RecyclerView list = PluginTestSupport.shown(activity, R.id.playlist_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void theRemoteHolderPlaysTheVideoPicked() throws Exception {
        signIn("demo@example.com", "demo12345");
        HangsContainerActivity activity = enterHang("3002", "Lounge");
        // The remote is requested first, and the wait lasts until the server names the signed-in
        // user as its holder. Without it the pick would be refused, as in the second test.
        HangManager.getInstance().requestRemote();
        waitFor(() -> HangManager.getInstance().getCurrentRemoteHolder() != null
                && AccountManager.getInstance().isCurrentUserId(HangManager.getInstance().getCurrentRemoteHolder().userId));

        RecyclerView list = trendingList(activity);
        // The list must come from a videos request with chart=mostPopular and an API key
        // parameter.
        assertTrue(TestServer.get().requests().stream().anyMatch(r -> r.startsWith("GET /youtube/v3/videos?")
                && r.contains("chart=mostPopular") && r.contains("key=standin-youtube-key")));
        waitFor(() -> shows(activity, "Live at the Summer Stage - Full Set"));
        // A video that cannot be embedded is dropped from the list.
        assertFalse(shows(activity, "Backstage Tour"));   // not embeddable: left out

        list.getChildAt(0).performClick();
        waitFor(() -> HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer);
        // requests() throws a checked exception, which a lambda cannot pass on, so it is rethrown
        // as an AssertionError.
        waitFor(() -> {
            try {
                return TestServer.get().requests().stream().anyMatch(r -> r.startsWith("PUT /thor/hangs/player_sync/3002/"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the hang's channel now plays the picked video for everyone in it
        assertEquals("yt1", TestServer.get().store().find("channels", "id", "22").getAsJsonObject("player_sync").get("content_id").getAsString());
    }

    @Test
    public void withoutTheRemoteAPickIsRefused() throws Exception {
        // This user never requests the remote, so the pick must be refused.
        signIn("sam@example.com", "sam123456");
        HangsContainerActivity activity = enterHang("3002", "Lounge");

        trendingList(activity).getChildAt(0).performClick();
        // Either a "No remote" text or any dialog counts as the refusal.
        waitFor(() -> shows(activity, "No remote") || org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertFalse(HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer);
    }
}
