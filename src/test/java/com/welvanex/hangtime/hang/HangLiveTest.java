package com.welvanex.hangtime.hang;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.joinHangParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


import static com.welvanex.hangtime.hang.HangTestSupport.call;
import static com.welvanex.hangtime.hang.HangTestSupport.login;
import static com.welvanex.hangtime.hang.HangTestSupport.settle;
import static com.welvanex.hangtime.hang.HangTestSupport.shown;
import static com.welvanex.hangtime.hang.HangTestSupport.texts;
import static org.junit.Assert.assertTrue;

/** In the hang with its owner on a second device: J11 who's here, J15 a toss from the owner, J13 a chat message, J14 an emote, J10 light sticks, J5 the owner's player sync. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HangLiveTest {
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = HangTestSupport.host();
    }

    @Test
    public void chatEmotesAndSyncWithTheOwner() throws Exception {
        String owner = call("POST", "thor/auth/email_login/", null, "{\"email\":\"riley@example.com\",\"password\":\"riley12345\"}").get("key").getAsString();
        String session = call("PUT", "thor/hangs/join_hang", owner, "{\"hang_id\":\"3002\",\"session_id\":\"new\"}").get("session_id").getAsString();

        login("demo@example.com", "demo12345");
        Intent intent = HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(RuntimeEnvironment.getApplication(),
                new joinHangParams("switchhang", "3002", "new", "Lounge", null, true, false, null));
        HangsContainerActivity screen = Robolectric.buildActivity(HangsContainerActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertTrue(settle(() -> HangManager.getInstance().isHanging()));

        // J11: the avatars panel asks who is here
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.contains("active_user_list?hang_id=3002"))));

        // J15: the owner's toss reaches the toss area through PubNub
        call("POST", "thor/hangs/3002/" + session + "/toss", owner, "{\"toss_type\":\"chat\",\"toss_text\":\"Welcome in\"}");
        assertTrue(settle(() -> texts(root).stream().anyMatch(t -> t.contains("Welcome in"))));

        // J13: the chat button opens the input; the message goes to the hang
        screen.findViewById(R.id.fab_chat).performClick();
        assertTrue(settle(() -> shown(root, R.id.chat_input_edit_text) != null));
        EditText input = (EditText) shown(root, R.id.chat_input_edit_text);
        input.setText("Hi all");
        shown(root, R.id.chat_input_send_button).performClick();
        assertTrue(settle(() -> sServer.store().list("tosses/3002").stream().anyMatch(t -> "Hi all".equals(t.get("toss_text").getAsString()))));

        // J14: an emote from the emote list goes out on the hang's PubNub channel
        shown(root, R.id.chat_input_emoji_layout).performClick();
        assertTrue(settle(() -> shown(root, R.id.chat_emotes_recycler_view) != null
                && ((android.view.ViewGroup) shown(root, R.id.chat_emotes_recycler_view)).getChildCount() > 0));
        ((android.view.ViewGroup) shown(root, R.id.chat_emotes_recycler_view)).getChildAt(0).performClick();
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.contains("/publish/") && r.contains("hang-3002") && r.contains("emote"))));

        // J10: light-stick taps are sent to the wall in one batch
        screen.findViewById(R.id.light_stick_btn).performClick();
        screen.findViewById(R.id.light_stick_btn).performClick();
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.startsWith("POST /thor/hangs/3002/") && r.endsWith("/wall_reaction"))));

        // J5: the owner switches the video; the follower's player follows the sync
        call("PUT", "thor/hangs/player_sync/3002/" + session + "/", owner, "{\"player_type\":\"welvanex\",\"content_id\":\"101\","
                + "\"delivery_type\":\"vod\",\"scheduled\":\"" + server.Store.date(System.currentTimeMillis()) + "\","
                + "\"offset\":\"0\",\"player_state\":\"playing\",\"content_title\":\"Summer Stage Live\"}");
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.startsWith("GET /thor/video/101"))));
    }
}
