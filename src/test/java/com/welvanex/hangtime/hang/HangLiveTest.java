package com.welvanex.hangtime.hang;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.manager.HangAudioOrchestrator;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.joinHangParams;
import com.welvanex.hangtime.fragment.main.WelvanexMediaPlayerFragment;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.player.WelvanexMediaPlayer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static com.welvanex.hangtime.hang.HangTestSupport.call;
import static com.welvanex.hangtime.hang.HangTestSupport.enter;
import static com.welvanex.hangtime.hang.HangTestSupport.key;
import static com.welvanex.hangtime.hang.HangTestSupport.withText;
import static com.welvanex.hangtime.hang.HangTestSupport.login;
import static com.welvanex.hangtime.hang.HangTestSupport.settle;
import static com.welvanex.hangtime.hang.HangTestSupport.shown;
import static com.welvanex.hangtime.hang.HangTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** In the hang with its owner on a second device: who's here, a toss from the owner, a chat message, an emote, light sticks, the owner's player sync; the jumbotron, play and pause, YouTube. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HangLiveTest {
    /**
     * Shared by all tests and set once in startServer.
     */
    private static server.StandInServer sServer;
    /**
     * An untouched copy of the channel's player_sync. It is made with deepCopy so later edits to
     * the store's object don't reach it.
     */
    private static com.google.gson.JsonElement sSync;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = HangTestSupport.host();
        sSync = sServer.store().find("channels", "id", "22").get("player_sync").deepCopy();
    }

    /** Closes the screens and puts the channel's programme back, which the owner's syncs changed. */
    @After
    public void close() {
        HangTestSupport.closeAll();
        // A new copy is stored each time, so the saved original never enters the store to be
        // changed by the next test.
        sServer.store().find("channels", "id", "22").add("player_sync", sSync.deepCopy());
    }

    @Test
    public void chatEmotesAndSyncWithTheOwner() throws Exception {
        // Logs the owner in over HTTP; the returned key authorizes the owner's later calls.
        String owner = call("POST", "thor/auth/email_login/", null, "{\"email\":\"riley@example.com\",\"password\":\"riley12345\"}").get("key").getAsString();
        // Joining with session_id "new" returns the session id that the toss and player-sync paths
        // below are built from.
        String session = call("PUT", "thor/hangs/join_hang", owner, "{\"hang_id\":\"3002\",\"session_id\":\"new\"}").get("session_id").getAsString();

        login("demo@example.com", "demo12345");
        // The intent carries join parameters for hang 3002, the Lounge. The settle below waits for
        // HangManager to report it is hanging.
        Intent intent = HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(RuntimeEnvironment.getApplication(),
                new joinHangParams("switchhang", "3002", "new", "Lounge", null, true, false, null));
        HangsContainerActivity screen = HangTestSupport.track(Robolectric.buildActivity(HangsContainerActivity.class, intent).setup()).get();
        View root = screen.getWindow().getDecorView();
        // Every later step needs a joined hang, so the test stops here if the join never
        // completes.
        assertTrue(settle(() -> HangManager.getInstance().isHanging()));

        // the avatars panel asks who is here
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.contains("active_user_list?hang_id=3002"))));

        // the owner's toss reaches the toss area through PubNub
        call("POST", "thor/hangs/3002/" + session + "/toss", owner, "{\"toss_type\":\"chat\",\"toss_text\":\"Welcome in\"}");
        // The match uses contains, since a shown string may hold more than the toss text.
        assertTrue(settle(() -> texts(root).stream().anyMatch(t -> t.contains("Welcome in"))));

        // the chat button opens the input; the message goes to the hang
        screen.findViewById(R.id.fab_chat).performClick();
        // shown returns null until the view is displayed, so it is polled first and fetched again
        // afterwards.
        assertTrue(settle(() -> shown(root, R.id.chat_input_edit_text) != null));
        EditText input = (EditText) shown(root, R.id.chat_input_edit_text);
        input.setText("Hi all");
        shown(root, R.id.chat_input_send_button).performClick();
        // Reads the store's toss list for hang 3002 rather than the screen, so this proves the
        // message reached the server.
        assertTrue(settle(() -> sServer.store().list("tosses/3002").stream().anyMatch(t -> "Hi all".equals(t.get("toss_text").getAsString()))));

        // an emote from the emote list goes out on the hang's PubNub channel
        shown(root, R.id.chat_input_emoji_layout).performClick();
        // Waits both for the emote list and for at least one child in it, because the first item
        // is clicked next.
        assertTrue(settle(() -> shown(root, R.id.chat_emotes_recycler_view) != null
                && ((android.view.ViewGroup) shown(root, R.id.chat_emotes_recycler_view)).getChildCount() > 0));
        ((android.view.ViewGroup) shown(root, R.id.chat_emotes_recycler_view)).getChildAt(0).performClick();
        // The request log is matched on three substrings: a publish path, the channel name
        // hang-3002 and the word emote.
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.contains("/publish/") && r.contains("hang-3002") && r.contains("emote"))));

        // light-stick taps are sent to the wall in one batch
        screen.findViewById(R.id.light_stick_btn).performClick();
        screen.findViewById(R.id.light_stick_btn).performClick();
        // The match is the prefix POST /thor/hangs/3002/ plus the suffix /wall_reaction, so the
        // session part of the path can be anything.
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.startsWith("POST /thor/hangs/3002/") && r.endsWith("/wall_reaction"))));
        // and the wall's count, polled from the data server, takes them in
        assertTrue(settle(() -> !"0".equals(((android.widget.TextView) screen.findViewById(R.id.wall_status)).getText().toString()), 20000));

        // the owner switches the video; the follower's player follows the sync
        call("PUT", "thor/hangs/player_sync/3002/" + session + "/", owner, "{\"player_type\":\"welvanex\",\"content_id\":\"101\","
                + "\"delivery_type\":\"vod\",\"scheduled\":\"" + server.Store.date(System.currentTimeMillis()) + "\","
                + "\"offset\":\"0\",\"player_state\":\"playing\",\"content_title\":\"Summer Stage Live\"}");
        // The sync sets scheduled to the current time and offset 0. A GET for /thor/video/101 is
        // taken as the member's player following it.
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.startsWith("GET /thor/video/101"))));
    }

    @Test
    public void jumbotronPlayPauseAndYouTube() throws Exception {
        // key takes the owner's credentials and gives the token that call takes as its third
        // argument.
        String owner = key("riley@example.com", "riley12345");
        String session = call("PUT", "thor/hangs/join_hang", owner, "{\"hang_id\":\"3002\","
                + "\"session_id\":\"new\"}").get("session_id").getAsString();
        login("demo@example.com", "demo12345");
        // enter opens the hang screen for 3002 and returns it.
        HangsContainerActivity screen = enter("3002", "Lounge");
        View root = screen.getWindow().getDecorView();

        // the owner's toss on the jumbotron is liked, its reply button opens the reply palette
        call("POST", "thor/hangs/3002/" + session + "/toss", owner, "{\"toss_type\":\"chat\",\"toss_text\":\"Big screen\",\"display_area\":{\"name\":\"jumbotron\"}}");
        // A toss whose display_area is named jumbotron is expected to show a like button.
        assertTrue(settle(() -> shown(root, R.id.like_button) != null));
        // This holds the store's own object for the toss, so the settle below sees like_count
        // change in place.
        com.google.gson.JsonObject toss = sServer.store().find("tosses/3002", "toss_text", "Big screen");
        shown(root, R.id.like_button).performClick();
        // One like from the member moves the count from none to 1.
        assertTrue(settle(() -> toss.get("like_count").getAsInt() == 1));
        shown(root, R.id.reply_button).performClick();
        // the reply goes out in chat, then the toss is reported
        assertTrue(settle(() -> withText(root, "Reply in chat") != null));
        // withText finds a view by its text, here the palette's chat option.
        withText(root, "Reply in chat").performClick();
        assertTrue(settle(() -> shown(root, R.id.chat_input_edit_text) != null));
        ((EditText) shown(root, R.id.chat_input_edit_text)).setText("Agreed");
        shown(root, R.id.chat_input_send_button).performClick();
        assertTrue(settle(() -> sServer.store().find("tosses/3002", "toss_text", "Agreed") != null));
        // The reply is linked to the jumbotron toss: its reference_toss_id equals that toss's
        // toss_id.
        assertEquals(toss.get("toss_id"), sServer.store().find("tosses/3002", "toss_text", "Agreed").get("reference_toss_id"));
        // The reply button is clicked again, this time to pick a report reason.
        shown(root, R.id.reply_button).performClick();
        assertTrue(settle(() -> withText(root, "Inappropriate") != null));
        withText(root, "Inappropriate").performClick();
        assertTrue(settle(() -> !sServer.store().list("reports").isEmpty()));
        // The first report's user_id must be 2, not the member's own id, 1.
        assertEquals(2, sServer.store().list("reports").get(0).get("user_id").getAsInt());

        // a clip on the jumbotron is muted with its sound button
        String media = sServer.baseUrl() + "media/seed/thumb.png";
        // The same seeded image serves as both the still and the original of a video toss; only
        // the sound controls are checked, not playback of the clip.
        call("POST", "thor/hangs/3002/" + session + "/toss", owner, "{\"toss_type\":\"ugc-photo-video\",\"toss_text\":\"Clip\",\"toss_data\":{\"content_type\":\"video\","
                + "\"still\":{\"url\":\"" + media + "\"},\"original\":{\"url\":\"" + media + "\"}}}");
        assertTrue(settle(() -> shown(root, R.id.sound_off_button) != null));
        shown(root, R.id.sound_off_button).performClick();
        // Muting must both swap in the sound-on button and set the drop-zone mute in
        // HangAudioOrchestrator.
        assertTrue(settle(() -> shown(root, R.id.sound_on_button) != null && HangAudioOrchestrator.getInstance().isDropZoneMuted()));

        // pause and play move the hang's Welvanex player
        assertTrue(settle(() -> HangManager.getInstance().getMediaPlayer() instanceof WelvanexMediaPlayer
                && !HangManager.getInstance().getMediaPlayer().isMediaPlayerNull()));
        // The cast relies on the settle above having seen a WelvanexMediaPlayer whose inner player
        // isn't null.
        WelvanexMediaPlayerFragment player = (WelvanexMediaPlayerFragment) HangManager.getInstance().getMediaPlayer().getFragment();
        screen.findViewById(R.id.pause_btn).performClick();
        // Pause is checked at two levels: the hang's player reports paused, and the fragment's
        // view has stopped playing.
        assertTrue(settle(() -> HangManager.getInstance().getMediaPlayer().isPaused() && !player.getSimplePlayerView().isPlaying()));
        screen.findViewById(R.id.play_btn).performClick();
        assertTrue(settle(() -> !HangManager.getInstance().getMediaPlayer().isPaused() && player.getSimplePlayerView().isPlaying()));

        // the owner puts on a YouTube video; it plays here
        call("PUT", "thor/hangs/player_sync/3002/" + session + "/", owner, "{\"player_type\":\"youtube\",\"content_id\":\"yt1\","
                + "\"delivery_type\":\"vod\",\"scheduled\":\"" + server.Store.date(System.currentTimeMillis()) + "\","
                + "\"offset\":\"0\",\"player_state\":\"playing\",\"content_title\":\"Full Set\"}");
        // The switch counts as done once the media player is a SyncYouTubeMediaPlayer and the
        // sync's content_title is shown.
        assertTrue(settle(() -> HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer && texts(root).contains("Full Set")));
        // The sync's player_state of playing leaves the new player unpaused.
        assertFalse(HangManager.getInstance().getMediaPlayer().isPaused());
    }

    @Test
    public void switchingHangsLeavesTheOldHangsChat() throws Exception {
        // Each hang gets its own owner and session, so tosses can be posted to both.
        String riley = key("riley@example.com", "riley12345");
        String lounge = call("PUT", "thor/hangs/join_hang", riley, "{\"hang_id\":\"3002\",\"session_id\":\"new\"}").get("session_id").getAsString();
        String sam = key("sam@example.com", "sam123456");
        String spring = call("PUT", "thor/hangs/join_hang", sam, "{\"hang_id\":\"3011\",\"session_id\":\"new\"}").get("session_id").getAsString();
        login("demo@example.com", "demo12345");
        // The member enters the Lounge and its screens are closed, so the member was in the Lounge
        // before entering Spring Stage Live.
        enter("3002", "Lounge");
        HangTestSupport.closeAll();

        // The user switches from the Lounge to Spring Stage Live: Spring's chat shows there, the Lounge's no longer does
        View root = enter("3011", "Spring Stage Live").getWindow().getDecorView();
        // The old hang's toss is posted first, so by the time the new one shows, the old one has
        // had at least as long to arrive.
        call("POST", "thor/hangs/3002/" + lounge + "/toss", riley, "{\"toss_type\":\"chat\",\"toss_text\":\"Still in the Lounge\"}");
        call("POST", "thor/hangs/3011/" + spring + "/toss", sam, "{\"toss_type\":\"chat\",\"toss_text\":\"Welcome to Spring\"}");
        assertTrue(settle(() -> texts(root).stream().anyMatch(t -> t.contains("Welcome to Spring"))));
        // The failure message lists every shown text, to show what appeared on screen.
        assertFalse("the Lounge's chat shows in the new hang: " + texts(root), texts(root).stream().anyMatch(t -> t.contains("Still in the Lounge")));
    }
}
