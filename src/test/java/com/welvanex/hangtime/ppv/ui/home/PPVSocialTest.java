/*
 * Robolectric tests of the PPV watching screen's social features, each starting from
 * PpvFlow.watching() on hang 3010. Other fans' chats reach the app as messages published on the
 * hang's PubNub channel through TestServer. Super chats, artist chats, cheer totals and the fan
 * react ticker are injected by editing the wall stats document that the app polls. Those edits
 * happen under a lock on PpvFlow.store(), and the document is reset in finally so later tests
 * start from empty lists. Helpers read the chat by laying its list out by hand and find the react
 * dialog by walking nested fragment managers.
 */
package com.welvanex.hangtime.ppv.ui.home;

import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.plugins.ugc.fragments.UGCLiveReactControlAreaFragment;
import com.welvanex.hangtime.ppv.PpvFlow;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PPV social: chat out and in, badges, super and artist chats, cheers and their count, the fan react camera and ticker. */
@RunWith(RobolectricTestRunner.class)
public class PPVSocialTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /** The chat rows' texts. */
    private static List<String> chat(PPVContainerActivity shell) {
        RecyclerView list = TestUi.view(shell, R.id.chat_recycler_view);
        // Measuring and then laying out a 320×4000 box binds as many rows as fit, so getChildCount
        // covers them; only rows that have a chat_msg view are collected.
        list.measure(0, 0);
        list.layout(0, 0, 320, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView msg = list.getChildAt(i).findViewById(R.id.chat_msg);
            if (msg != null) out.add(String.valueOf(msg.getText()));
        }
        return out;
    }

    private static JsonObject sender(String username, String... monikers) {
        // Each moniker goes into chat_monikers, so sender("sam", "verified") carries one moniker;
        // the id is always "9".
        JsonArray chatMonikers = new JsonArray();
        for (String moniker : monikers) chatMonikers.add(moniker);
        JsonObject user = new JsonObject();
        user.addProperty("id", "9");
        user.addProperty("username", username);
        user.add("chat_monikers", chatMonikers);
        return user;
    }

    /** Another fan's toss, as the server publishes it on the hang's channel. */
    private static void tossFrom(JsonObject sender, String type, String id, String text) throws Exception {
        JsonObject toss = new JsonObject();
        toss.addProperty("toss_type", type);
        toss.addProperty("toss_id", id);
        toss.addProperty("toss_text", text);
        toss.add("sender", sender);
        JsonObject msg = new JsonObject();
        msg.add("toss", toss);
        // The toss is nested under a "toss" key and published on channel "hang-3010", so it
        // arrives the way the app's subscription expects.
        TestServer.get().pubNub().publish("hang-3010", msg);
    }

    /** The channel's live wall stats, once the app has polled them. */
    private static JsonObject wallStats() {
        // The document is read only after the app has requested it; the tests then change the
        // returned object to alter what later polls return.
        TestUi.waitFor(() -> PpvFlow.requested("GET /wall_stats/24.json"));
        return PpvFlow.store().doc("wall_stats/24", JsonObject::new);
    }

    @Test
    public void aChatMessageIsShownAndSentOnce() {
        PPVContainerActivity shell = PpvFlow.watching();
        TestUi.type(shell, R.id.chat_input, "two  spaces");
        // Text containing a double space must leave the input empty.
        assertEquals("", PpvFlow.text(shell, R.id.chat_input));
        TestUi.type(shell, R.id.chat_input, "hello stage");
        TestUi.view(shell, R.id.chat_send_btn).performClick();
        assertEquals("", PpvFlow.text(shell, R.id.chat_input));
        List<JsonObject> tosses = PpvFlow.store().list("tosses/3010");
        TestUi.waitFor(() -> tosses.stream().anyMatch(t -> "hello stage".equals(t.get("toss_text").getAsString())));
        // Waiting for more than two subscribe polls gives the channel echo time to come back, so a
        // count of exactly one shows the message is not listed twice.
        TestUi.waitFor(() -> PpvFlow.count("/v2/subscribe/") > 2);
        assertEquals(1, chat(shell).stream().filter(t -> t.contains("hello stage")).count());
    }

    @Test
    public void otherFansMessagesArrive() throws Exception {
        PPVContainerActivity shell = PpvFlow.watching();
        tossFrom(sender("riley"), "chat", "t-e2", "what a show");
        TestUi.waitFor(() -> chat(shell).stream().anyMatch(t -> t.contains("riley") && t.contains("what a show")));
    }

    @Test
    public void verifiedFansGetTheBadge() throws Exception {
        PPVContainerActivity shell = PpvFlow.watching();
        // Monikers must be loaded before the toss arrives so the badge can be applied to it.
        TestUi.waitFor(() -> PpvFlow.requested("GET /thor/chats/monikers/"));
        tossFrom(sender("sam", "verified"), "chat", "t-e3", "verified hello");
        RecyclerView list = TestUi.view(shell, R.id.chat_recycler_view);
        TestUi.waitFor(() -> { System.out.println("CHAT " + chat(shell)); return chat(shell).stream().anyMatch(t -> t.contains("verified hello")); });
        boolean badge = false;
        // Any row holding a chat_user_ic view counts as showing the badge.
        for (int i = 0; i < list.getChildCount(); i++) badge |= list.getChildAt(i).findViewById(R.id.chat_user_ic) != null;
        assertTrue(badge);
    }

    @Test
    public void aSuperChatShowsUntilClosedAndAnArtistChatJoinsTheChat() {
        PPVContainerActivity shell = PpvFlow.watching();
        JsonObject stats = wallStats();
        // The stats are edited under the store's lock, as are the resets in finally.
        synchronized (PpvFlow.store()) {
            stats.add("super_chats", JsonParser.parseString("[{\"toss_type\":\"super_chat\",\"toss_id\":\"s1\","
                    + "\"toss_text\":\"<b>Thanks</b> for coming\",\"sender\":{\"username\":\"The Stand-ins\"}}]"));
            stats.add("artist_chats", JsonParser.parseString("[{\"toss_type\":\"chat\",\"toss_id\":\"a1\","
                    + "\"toss_text\":\"Hello from the stage\",\"sender\":{\"username\":\"TheBand\"}}]"));
        }
        try {
            TestUi.waitFor(() -> TestUi.shows(shell, R.id.super_chat_layout));
            // The super chat's bold markup is not shown as text, leaving the plain "Thanks for
            // coming".
            assertEquals("Thanks for coming", PpvFlow.text(shell, R.id.super_chat_msg));
            assertEquals("The Stand-ins", PpvFlow.text(shell, R.id.super_chat_sender));
            TestUi.waitFor(() -> chat(shell).stream().filter(t -> t.contains("Hello from the stage")).count() == 1);
            TestUi.view(shell, R.id.super_chat_close).performClick();
            assertTrue(!TestUi.shows(shell, R.id.super_chat_layout));
            // Idling 6 s allows further stats polls while the super chat is still in the data;
            // after that the closed banner must stay closed and the artist chat must not repeat.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            TestUi.waitFor(() -> PpvFlow.count("GET /wall_stats/24.json") > 3);
            assertTrue(!TestUi.shows(shell, R.id.super_chat_layout));
            assertEquals(1, chat(shell).stream().filter(t -> t.contains("Hello from the stage")).count());
        } finally {
            synchronized (PpvFlow.store()) {
                stats.add("super_chats", new JsonArray());
                stats.add("artist_chats", new JsonArray());
            }
        }
    }

    @Test
    public void cheersAreBatchedAndAddToTheWall() {
        PPVContainerActivity shell = PpvFlow.watching();
        JsonObject stats = wallStats();
        long before;
        synchronized (PpvFlow.store()) {
            // Takes the current cumulative total, or 0 when toss_data is not there yet.
            before = stats.has("toss_data") ? stats.getAsJsonObject("toss_data").get("total_cumulative_lt_stk").getAsLong() : 0;
        }
        for (int i = 0; i < 3; i++) TestUi.view(shell, R.id.cheers_button).performClick();
        // Three taps show as a local count of 3 before anything is sent.
        assertEquals("3", PpvFlow.text(shell, R.id.cheers_local_count));
        long sent = PpvFlow.count("/wall_reaction");
        // Idling 10 s of main-looper time lets the batch go out, and exactly one wall_reaction
        // request is expected for all three taps.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        TestUi.waitFor(() -> PpvFlow.count("/wall_reaction") == sent + 1);
        TestUi.waitFor(() -> {
            synchronized (PpvFlow.store()) {
                // The total must rise by exactly the 3 batched cheers.
                return stats.getAsJsonObject("toss_data").get("total_cumulative_lt_stk").getAsLong() == before + 3;
            }
        });
    }

    @Test
    public void theGlobalCheerCountFollowsTheWall() {
        PPVContainerActivity shell = PpvFlow.watching();
        JsonObject stats = wallStats();
        long total;
        synchronized (PpvFlow.store()) {
            JsonObject td = new JsonObject();
            td.addProperty("total_cumulative_lt_stk", 1234);
            td.addProperty("lt_stk", 1);
            JsonObject old = stats.getAsJsonObject("toss_data");
            total = old == null ? 0 : old.get("total_cumulative_lt_stk").getAsLong();
            // toss_data is replaced with a total of 1234, and the old total is saved so finally
            // can put it back.
            stats.add("toss_data", td);
        }
        try {
            // Commas are removed because the count may be shown with grouping, as in "1,234".
            TestUi.waitFor(() -> PpvFlow.text(shell, R.id.cheers_global_count).replace(",", "").equals("1234"));
        } finally {
            synchronized (PpvFlow.store()) {
                stats.getAsJsonObject("toss_data").addProperty("total_cumulative_lt_stk", total);
            }
        }
    }

    /** The fan react dialog among the shell's fragments, or null. */
    private static DialogFragment find(androidx.fragment.app.FragmentManager fm) {
        // The search is depth-first: each fragment is checked, then its child fragments, and the
        // first react dialog found is returned.
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof UGCLiveReactControlAreaFragment) return (DialogFragment) f;
            DialogFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void fanReactOpensTheCameraDialogWhichAsksForTheCamera() {
        PPVContainerActivity shell = PpvFlow.watching();
        TestUi.view(shell, R.id.fan_react_bnt).performClick();
        TestUi.waitFor(() -> find(shell.getSupportFragmentManager()) != null);
        DialogFragment dialog = find(shell.getSupportFragmentManager());
        TestUi.waitFor(() -> dialog.getView() != null);
        // Tapping letsgo must raise the camera rationale alert, which is recognised by its message
        // matching liveReactRationale.
        dialog.getView().findViewById(R.id.letsgo).performClick();
        TestUi.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .equals(shell.getString(R.string.liveReactRationale)));
    }

    @Test
    public void theFanReactTickerPlaysTheWallsReactsOnceExpandedAndStopsThemWhenItEmpties() throws Exception {
        PPVContainerActivity shell = PpvFlow.watching();
        JsonObject stats = wallStats();
        // A few bytes are stored at this path so the app's GET for the react video succeeds.
        PpvFlow.store().putFile("ugc/9_react.mp4", new byte[] {0, 0, 0, 24});
        synchronized (PpvFlow.store()) {
            // One ticker entry, whose URL points at that file through the test server's base URL.
            stats.add("fan_react_ticker", JsonParser.parseString("[{\"toss_id\":\"fr1\",\"sender_name\":\"riley\",\"url\":\""
                    + TestServer.get().baseUrl() + "media/ugc/9_react.mp4\"}]"));
        }
        try {
            TestUi.waitFor(() -> TestUi.shows(shell, R.id.fanreactticker_cl));
            // The ticker starts collapsed: its bar shows, but the video container stays hidden
            // until it is tapped.
            assertTrue(!TestUi.shows(shell, R.id.ll_container_of_vv));
            TestUi.view(shell, R.id.fanreactticker_cl).performClick();
            TestUi.waitFor(() -> "riley".equals(PpvFlow.text(shell, R.id.tv_1)) && TestUi.shows(shell, R.id.vv_each_fan_react_1));
            assertTrue(PpvFlow.requested("GET /media/ugc/9_react.mp4"));
            VideoView react = TestUi.view(shell, R.id.vv_each_fan_react_1);
            assertTrue(react.isPlaying());
            synchronized (PpvFlow.store()) {
                // Emptying the ticker must, on a later poll, clear slot 1's name and stop its
                // video.
                stats.add("fan_react_ticker", new JsonArray());
            }
            TestUi.waitFor(() -> PpvFlow.text(shell, R.id.tv_1).isEmpty() && !react.isPlaying());
        } finally {
            synchronized (PpvFlow.store()) {
                stats.add("fan_react_ticker", new JsonArray());
            }
        }
    }

    /** A ticker of n reacts, fan1..fanN, each playing the same stand-in video. */
    private static JsonArray reacts(int n) throws Exception {
        JsonArray list = new JsonArray();
        // Names and ids run from 1 to n, so reacts(3) gives fan1 to fan3 with ids fr7-1 to fr7-3.
        for (int i = 1; i <= n; i++) {
            list.add(JsonParser.parseString("{\"toss_id\":\"fr7-" + i + "\",\"sender_name\":\"fan" + i + "\",\"url\":\""
                    + TestServer.get().baseUrl() + "media/ugc/9_react.mp4\"}"));
        }
        return list;
    }

    @Test
    public void slotsHiddenByAShortTickerShowAgainWhenSevenReactsArrive() throws Exception {
        PPVContainerActivity shell = PpvFlow.watching();
        JsonObject stats = wallStats();
        PpvFlow.store().putFile("ugc/9_react.mp4", new byte[] {0, 0, 0, 24});
        synchronized (PpvFlow.store()) {
            // Two reacts fill slots 1 and 2 and leave the remaining slots hidden, slot 7 among
            // them.
            stats.add("fan_react_ticker", reacts(2));
        }
        try {
            TestUi.waitFor(() -> TestUi.shows(shell, R.id.fanreactticker_cl));
            TestUi.view(shell, R.id.fanreactticker_cl).performClick();
            TestUi.waitFor(() -> "fan2".equals(PpvFlow.text(shell, R.id.tv_2)));
            assertTrue(!TestUi.shows(shell, R.id.tv_7));
            synchronized (PpvFlow.store()) {
                // Growing the ticker to seven reacts must bring slot 7 back with both its name and
                // its video.
                stats.add("fan_react_ticker", reacts(7));
            }
            TestUi.waitFor(() -> "fan7".equals(PpvFlow.text(shell, R.id.tv_7)));
            assertTrue(TestUi.shows(shell, R.id.tv_7) && TestUi.shows(shell, R.id.vv_each_fan_react_7));
        } finally {
            synchronized (PpvFlow.store()) {
                stats.add("fan_react_ticker", new JsonArray());
            }
        }
    }
}
