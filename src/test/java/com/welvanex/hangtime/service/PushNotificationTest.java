/*
 * Robolectric tests that feed push payloads through NotifSupport.push and check what the shadow
 * system NotificationManager posted: title, text, the click PendingIntent's target and parcelled
 * payload, and the badge id list kept in default preferences. Other tests drive device
 * registration through NotifSupport.runWork with an action, a session key and an optional old
 * token. They then check the devices collection in the shared TestServer store and the broadcasts
 * the app sent. TestServer.get() is reached once before any test in the class, and every test
 * signs out afterwards.
 */
package com.welvanex.hangtime.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.DummyActivityToHandleNotificationClicks;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.receiver.InstallBroadcastReceiver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes shown as system notifications (routed by type), dismissed ones, the push token registered with the server and renewed, the install referrer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class PushNotificationTest {

    @BeforeClass
    public static void server() throws Exception {
        // Called only for its side effect; the server is fetched again wherever a test reads the
        // store.
        TestServer.get();
    }

    @After
    public void signOut() {
        NotifSupport.signOut();
    }

    /**
     * Returns everything posted so far; tests check the count and index into it in the order the
     * pushes were sent.
     */
    private static List<Notification> shown() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    private static String storedIds() {
        // The ids are kept as one string that defaults to "", so "" means nothing is counted on
        // the badge; tests check membership with contains.
        return PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).getString(NotifService.STORED_NOTIFICATION_IDS, "");
    }

    private static com.welvanex.hangtime.model.Notification payload(PendingIntent pi) {
        // The payload is read back from the PendingIntent's saved intent under the same extra key
        // that the click activity reads.
        return shadowOf(pi).getSavedIntent().getParcelableExtra(DummyActivityToHandleNotificationClicks.EXTRA_NOTIFICATION_PAYLOAD);
    }

    @Test
    public void friendRequestPushIsShownAndOpensTheApp() throws Exception {
        NotifSupport.signIn("demo@example.com", "demo12345");
        // The nested friend_request value is a JSON string, so the request id "5" and the sender's
        // username "riley" appear only after the app parses it.
        NotifSupport.push(Map.of("type", "friend_request", "id", "77",
                "friend_request", "{\"id\":\"5\",\"status\":\"pending\",\"sender\":{\"id\":\"2\",\"username\":\"riley\"}}"));

        assertEquals(1, shown().size());
        Notification n = shown().get(0);
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.notifs_friend_request_title), n.extras.getString(Notification.EXTRA_TITLE));
        // The text is the friend_request_sent_by format filled with the sender's username from the
        // nested JSON.
        assertEquals(app.getString(R.string.friend_request_sent_by, "riley"), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(DummyActivityToHandleNotificationClicks.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("5", payload(n.contentIntent).friendRequest.id);
        // The systemNotificationId carried in the payload must appear in the stored id list; the
        // list itself is the assertion message, so a failure shows what was stored.
        assertTrue(storedIds(), storedIds().contains(String.valueOf(payload(n.contentIntent).systemNotificationId)));
    }

    @Test
    public void pushesAreRoutedByTheirTypeAndUntypedOnesDropped() throws Exception {
        NotifSupport.signIn("demo@example.com", "demo12345");
        // A push without a type posts nothing.
        NotifSupport.push(Map.of("text", "no type"));
        assertEquals(0, shown().size());

        NotifSupport.push(Map.of("type", "push_notification_channel", "id", "80", "channel_id", "21", "title", "Live now", "text", "Summer Stage"));
        NotifSupport.push(Map.of("type", "trivia_win", "id", "81", "text", "You won 50 points"));
        assertEquals(2, shown().size());
        // The incoming type push_notification_channel comes back in the payload as
        // global_open_channel; channel_id "21" is kept, and the push title "Live now" becomes the
        // notification title.
        com.welvanex.hangtime.model.Notification channel = payload(shown().get(0).contentIntent);
        assertEquals("global_open_channel", channel.type);
        assertEquals("21", channel.channelId);
        assertEquals("Live now", shown().get(0).extras.getString(Notification.EXTRA_TITLE));
        // A trivia_win push keeps its incoming type in the payload.
        assertEquals("trivia_win", payload(shown().get(1).contentIntent).type);
        // launch and reward pushes are not counted on the badge
        assertEquals("", storedIds());
    }

    @Test
    public void laterPushDoesNotReplaceOneStillShown() throws Exception {
        NotifSupport.signIn("demo@example.com", "demo12345");
        // Three pushes with ids 77, 81 and 82 must give three separate notifications, so a later
        // push never reuses the slot of one still shown.
        NotifSupport.push(Map.of("type", "friend_request", "id", "77"));
        NotifSupport.push(Map.of("type", "trivia_win", "id", "81", "text", "You won 50 points"));
        NotifSupport.push(Map.of("type", "trivia_win", "id", "82", "text", "You won 20 points"));
        assertEquals(3, shown().size());
    }

    @Test
    public void dismissedNotificationLeavesTheCount() throws Exception {
        NotifSupport.signIn("demo@example.com", "demo12345");
        // The type is sent with spaces, "invited to hang", and unlike the channel and trivia types
        // it is counted in the stored ids.
        NotifSupport.push(Map.of("type", "invited to hang", "id", "90", "hang_id", "h-1", "text", "riley invited you"));
        Notification n = shown().get(0);
        assertTrue(storedIds().length() > 0);

        // Sending the delete intent acts as the user swiping the notification away; the main
        // looper is idled so the resulting broadcast is handled before the stored ids are read.
        n.deleteIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", storedIds());
    }

    /**
     * Returns the last broadcast with this action, or null if none was sent; keeping the last
     * match means the most recent one is checked.
     */
    private static Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) last = i;
        }
        return last;
    }

    @Test
    public void pushTokenIsRegisteredWithTheServer() throws Exception {
        String key = NotifSupport.signIn("demo@example.com", "demo12345");
        // register() must return true before the registration work is run by hand.
        assertTrue(com.welvanex.hangtime.manager.NotificationManager.getInstance().register());
        // A null old token makes this a plain registration with no token to replace.
        NotifSupport.runWork(NotifRegService.ACTION_REGISTER, key, null);

        // The expected token comes from FirebaseMessaging itself, and the server's device record
        // is found by it; user_id 1 is the signed-in demo account.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        JsonObject device = TestServer.get().store().find("devices", "token", token);
        assertEquals(1, device.get("user_id").getAsInt());
        assertEquals("Android", device.get("platform").getAsString());
        Intent done = lastBroadcast(com.welvanex.hangtime.manager.NotificationManager.ACTION_REGISTRATION_COMPLETE);
        // The completion broadcast must carry the same token under EXTRA_REG_TOKEN.
        assertEquals(token, done.getStringExtra(NotifRegService.EXTRA_REG_TOKEN));
    }

    @Test
    public void registrationWithAnUnknownSessionFails() throws Exception {
        // No one is signed in here; comparing the device count before and after shows that no row
        // was added without needing to know which tokens exist.
        int devices = TestServer.get().store().list("devices").size();
        NotifSupport.runWork(NotifRegService.ACTION_REGISTER, "0000000000000000000000000000000000000000", null);
        assertEquals(devices, TestServer.get().store().list("devices").size());
        assertNotNull(lastBroadcast(com.welvanex.hangtime.manager.NotificationManager.ACTION_NOTIFY_FAILURE));
    }

    @Test
    public void offlineRegistrationIsQueuedAgainNotStartedAsAService() throws Exception {
        String key = NotifSupport.signIn("demo@example.com", "demo12345");
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotifSupport.runWork(NotifRegService.ACTION_REGISTER, key, null);
        // While offline, the work must not start a service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void newTokenReplacesTheOldOneOnTheServer() throws Exception {
        String key = NotifSupport.signIn("sam@example.com", "sam123456");
        NotifSupport.runWork(NotifRegService.ACTION_REGISTER, key, null);
        String old = FirebaseMessaging.getInstance().getToken().getResult();

        // Starting NotifService with the NEW_TOKEN action and a "token" extra delivers that intent
        // to onStartCommand, which drives its token-refresh path.
        Robolectric.buildService(NotifService.class, new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "renewed-token"))
                .create().startCommand(0, 1);
        // Refreshing the token must announce it with ACTION_INVALIDATE_TOKEN; the invalidation
        // itself is run by the test below.
        assertNotNull(lastBroadcast(com.welvanex.hangtime.manager.NotificationManager.ACTION_INVALIDATE_TOKEN));

        // the notification manager queues this on that broadcast
        NotifSupport.runWork(NotifRegService.ACTION_INVALIDATE, key, old);
        // After invalidation the old token's device row is gone, and "renewed-token" is registered
        // to sam, user 3.
        assertNull(TestServer.get().store().find("devices", "token", old));
        assertEquals(3, TestServer.get().store().find("devices", "token", "renewed-token").get("user_id").getAsInt());
    }

    @Test
    public void installReferrerIsReadWithoutEffect() {
        Context app = RuntimeEnvironment.getApplication();
        // The referrer carries a key with no value, "k_id", and the second intent carries no
        // referrer extra at all; both must be handled without throwing or posting a notification.
        new InstallBroadcastReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_medium=cpc&af_tranid=9&k_type=hang&k_id"));
        new InstallBroadcastReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER"));
        assertEquals(0, shown().size());
    }
}
