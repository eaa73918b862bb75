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

/** P1: chat tosses the server holds for a hang are read by the chat plugin and shown in the hang's toss area. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
public class ChatPluginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    @Test
    public void showsTheHangsChat() throws Exception {
        // riley chatted in the hang earlier (the server's record of it)
        JsonObject toss = JsonParser.parseString("{\"toss_type\":\"chat\",\"toss_id\":\"c-1\",\"hang_id\":3002,\"hang_id_str\":\"3002\","
                + "\"toss_text\":\"Who else is here for the encore?\",\"send_time\":\"2026-01-01T20:00:00+0000\",\"like_count\":0,"
                + "\"sender\":{\"id\":\"2\",\"username\":\"riley\"}}").getAsJsonObject();
        TestServer.get().store().list("tosses/3002").add(toss);

        signIn("demo@example.com", "demo12345");
        HangsContainerActivity activity = enterHang("3002", "Lounge");
        waitFor(() -> shows(activity, "Who else is here for the encore?"));
    }
}
