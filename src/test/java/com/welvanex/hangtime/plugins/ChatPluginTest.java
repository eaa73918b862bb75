package com.welvanex.hangtime.plugins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shows;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;

/** A chat toss sent out on the hang's channel is read by the chat plugin and shown in the hang's toss area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
public class ChatPluginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    @Test
    public void showsTheHangsChat() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HangsContainerActivity activity = enterHang("3003", "Riley's couch");

        // riley chats in her hang: the server keeps her toss and sends it out on the hang's channel
        JsonObject toss = JsonParser.parseString("{\"toss_type\":\"chat\",\"toss_id\":\"c-1\",\"hang_id\":3003,\"hang_id_str\":\"3003\","
                + "\"toss_text\":\"Who else is here for the encore?\",\"send_time\":\"" + server.Store.date(System.currentTimeMillis()) + "\",\"like_count\":0,"
                + "\"sender\":{\"id\":\"2\",\"username\":\"riley\"}}").getAsJsonObject();
        TestServer.get().store().list("tosses/3003").add(toss);
        JsonObject message = new JsonObject();
        message.add("toss", toss);
        TestServer.get().pubNub().publish("hang-3003", message);

        waitFor(() -> shows(activity, "Who else is here for the encore?"));
    }
}
