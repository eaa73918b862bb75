package com.welvanex.hangtime.hang;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.framework.managers.HangManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.welvanex.hangtime.hang.HangTestSupport.call;
import static com.welvanex.hangtime.hang.HangTestSupport.hang;
import static com.welvanex.hangtime.hang.HangTestSupport.hear;
import static com.welvanex.hangtime.hang.HangTestSupport.login;
import static com.welvanex.hangtime.hang.HangTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the hang tests rest on, through HangManager against the stand-in server: join refusals, the remote, the heartbeat, rally time. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class HangRulesTest {
    private static server.StandInServer sServer;
    /**
     * Fetched again from HangManager.getInstance before each test.
     */
    private HangManager mHangManager;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = HangTestSupport.host();
    }

    @Before
    public void signIn() throws Exception {
        login("demo@example.com", "demo12345");
        mHangManager = HangManager.getInstance();
        // The manager is given the application context before any join call.
        mHangManager.setCurrentContext(RuntimeEnvironment.getApplication());
    }

    /** 202 ticket required (paid channel, no ticket), 403 private hang, 409 channel of another app, 412 channel change by a non-owner. */
    @Test
    public void joinRefusals() throws Exception {
        // Listening starts before the joins, so no broadcast sent in reply is missed.
        List<String> heard = hear(HangManager.BROADCAST_JOIN_TICKETREQUIRED, HangManager.BROADCAST_JOIN_HANGDATAFAILED,
                HangManager.BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL, HangManager.BROADCAST_JOIN_412_USERCANTCHANGECHANNEL);

        // Entry to hang 21 needs a ticket the member doesn't hold, and it leaves no current hang.
        mHangManager.sendJoinHangPingForHangEntry("21", "Summer Stage Live", false, false, null);
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_JOIN_TICKETREQUIRED)));
        assertNull(mHangManager.currentHang());

        // Hang 3003 is private (403), which is heard as the hang-data failure broadcast.
        mHangManager.sendJoinHangPingForHangEntry("3003", "Riley's couch", false, false, null);
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_JOIN_HANGDATAFAILED)));

        // Hang 3004 is on a channel of another app (409).
        mHangManager.sendJoinHangPingForHangEntry("3004", "Partner Room", false, false, null);
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_JOIN_409_APPCANNOTVIEWCHANNEL)));

        // A non-owner asks to move hang 3002 to channel 21. After the 412 the hang is still on
        // channel 22 and the manager isn't hanging.
        mHangManager.sendJoinHangPingForChannelSwitch("3002", "Lounge", "21", false, true, null);
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_JOIN_412_USERCANTCHANGECHANNEL)));
        assertEquals("22", hang("3002").get("channel_id").getAsString());
        assertFalse(mHangManager.isHanging());
    }

    /** The heartbeat hears that the owner removed the member (403) and that the owner deleted the hang (404). */
    @Test
    public void heartbeatHearsRemovalAndDeletion() throws Exception {
        String owner = call("POST", "thor/auth/email_login/", null, "{\"email\":\"riley@example.com\",\"password\":\"riley12345\"}").get("key").getAsString();
        // The owner creates a new public hang on channel 22, so removing and deleting leave the
        // seeded hangs alone.
        String id = call("PUT", "thor/hangs/create_hang", owner, "{\"name\":\"Rules room\",\"type\":\"Public\",\"channel_id\":\"22\"}").get("id").getAsString();
        List<String> heard = hear(HangManager.BROADCAST_STATUS_KICKEDOUTOFHANG, HangManager.BROADCAST_STATUS_HANGDELETED);

        mHangManager.sendJoinHangPingForHangEntry(id, "Rules room", false, false, null);
        assertTrue(settle(() -> mHangManager.isHanging() && id.equals(mHangManager.currentHangId())));
        call("PUT", "thor/hangs/remove_user_from_hang", owner, "{\"hang_id\":\"" + id + "\",\"user_name\":\"demo\"}");
        // Fires the heartbeat once on demand, so the test needn't wait for it.
        mHangManager.fireHangStatusCall();
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_STATUS_KICKEDOUTOFHANG)));
        // Being removed ends the member's hang state.
        assertFalse(mHangManager.isHanging());

        // The member joins the same hang again, which removal didn't delete, before the owner
        // deletes it.
        mHangManager.sendJoinHangPingForHangEntry(id, "Rules room", false, false, null);
        assertTrue(settle(() -> mHangManager.isHanging()));
        call("PUT", "thor/hangs/delete_hang", owner, "{\"hang_id\":\"" + id + "\"}");
        mHangManager.fireHangStatusCall();
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_STATUS_HANGDELETED)));
        assertNull(hang(id));
    }

    /** A member grabs the free remote and drops it again; a rally time is announced, a blocked one is moderated. */
    @Test
    public void remoteAndRally() throws Exception {
        mHangManager.sendJoinHangPingForHangEntry("3002", "Lounge", false, false, null);
        assertTrue(settle(() -> mHangManager.isHanging()));

        mHangManager.requestRemote();
        // remote_holder_id is on the hang only while someone holds the remote, and the holder must
        // be the member, user 1.
        assertTrue(settle(() -> hang("3002").has("remote_holder_id")));
        assertEquals(1, hang("3002").get("remote_holder_id").getAsInt());
        // The manager's own record of the holder must show the same user, as the string "1".
        assertTrue(settle(() -> mHangManager.getCurrentRemoteHolder() != null && "1".equals(mHangManager.getCurrentRemoteHolder().userId)));
        mHangManager.releaseRemote();
        // Releasing removes the field from the hang rather than leaving it empty.
        assertTrue(settle(() -> !hang("3002").has("remote_holder_id")));

        List<String> heard = hear(HangManager.BROADCAST_RALLYTIME_ANNOUNCED, HangManager.BROADCAST_RALLYTIME_FAILUREMODERATED);
        mHangManager.announceRallyTime("Kick-off at 9");
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_RALLYTIME_ANNOUNCED)));
        // The first stored rally holds the message exactly as sent.
        JsonObject rally = sServer.store().list("rallies").get(0);
        assertEquals("Kick-off at 9", rally.get("message").getAsString());
        // This text is expected to be refused by moderation and heard as the failure broadcast.
        mHangManager.announceRallyTime("offensive words");
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_RALLYTIME_FAILUREMODERATED)));
        // Leaves the hang so that the member isn't hanging when the next test starts.
        mHangManager.finishHang();
    }
}
