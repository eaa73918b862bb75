/*
 * Checks the rules under the Giphy and jumbotron plugins by calling their classes directly, not
 * through taps. The Giphy test pages one provider through a search, a narrower search and a wrong
 * key, checking counts after each load. The jumbotron test hands a poll toss to the jumbotron
 * manager off the main thread, then asks it to show again before the toss's queued work has all
 * run. The region must survive that.
 */
package com.welvanex.hangtime.plugins;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.giphy.api.GiphyImageProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The rules the plugins rest on: Giphy paging and its key, the jumbotron's toss and region. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
public class PluginRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    @Test
    public void giphyPagesSearchesAndRefusesAnotherKey() throws Exception {
        TestServer.get();
        List<Integer> errors = new ArrayList<>();
        // The first page loads 3 of 8 results below, so this provider pages by 3.
        GiphyImageProvider provider = GiphyImageProvider.getProvider(3);
        provider.setGiphyDataConsumer(new GiphyImageProvider.GiphyDataConsumer() {
            @Override public void onGIFsInserted(int positionStart, int itemCount) { }
            @Override public void onGIFsCleared() { }
            @Override public void onGIFLoadError(int errorCode, String errMsg) { errors.add(errorCode); }
        });
        provider.setAppKey("standin-giphy-key");
        // A null query is the default search, for which the server reports 8 GIFs in all.
        provider.setSearchQuery(null);
        provider.getFirstPage();
        waitFor(() -> !provider.isLoading());
        assertEquals(3, provider.getLoadedGIFCount());
        assertEquals(8, provider.getTotalGIFCount());
        // The second page appends items 3 to 5, so index 3 is the fourth GIF, g4.
        provider.getNextPage();
        waitFor(() -> !provider.isLoading());
        assertEquals("g4", provider.getGIFObjectAt(3).id);

        provider.setSearchQuery("crowd");
        provider.getFirstPage();
        waitFor(() -> !provider.isLoading());
        assertEquals(2, provider.getTotalGIFCount());
        // 2 results fit in one page of 3, so no further page is offered.
        assertFalse(provider.hasMorePages());

        provider.setAppKey("someone-elses-key");
        provider.getFirstPage();
        // The server refuses this key, and the consumer's error callback is the signal that the
        // load ended.
        waitFor(() -> !errors.isEmpty());
        // The refused load leaves no GIFs, so the earlier results are not kept.
        assertEquals(0, provider.getLoadedGIFCount());
    }

    @Test
    public void aTossFromTheChannelKeepsItsJumbotronRegionWhateverTheScreenAsksMeanwhile() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        enterHang("3002", "Lounge");
        Toss toss = HangContext.getInstance().getTossManager().createTossFromJson(JsonParser.parseString("{\"toss_type\":\"poll\","
                + "\"toss_id\":\"j-1\",\"sender\":{\"id\":\"2\",\"username\":\"riley\"},\"display_area\":{\"name\":\"jumbotron\"},"
                + "\"toss_data\":{\"sub_type\":\"poll\",\"question\":\"Now?\",\"choices\":[\"Yes\",\"No\"]}}").getAsJsonObject());
        JumbotronManager jumbotron = HangContext.getInstance().getJumbotronManager();
        // Settles the work queued by joining the hang before the toss arrives.
        shadowOf(Looper.getMainLooper()).idle();
        Thread channel = new Thread(() -> jumbotron.showToss(toss));   // PubNub hands tosses over on its own thread
        channel.start();
        channel.join();
        // Runs only the first queued main-looper task, leaving later ones pending while
        // showJumbotron is called.
        shadowOf(Looper.getMainLooper()).runOneTask();
        jumbotron.showJumbotron();   // as the hang screen does when its chat shows again
        waitFor(jumbotron::isShowingReaction);
        // The region must still be 1 after the screen's showJumbotron call came in between.
        assertEquals(1, jumbotron.getRegion());
    }
}
