/*
 * Robolectric tests that start the notification-click activity with hand-built intents and check
 * where it sends the user, plus one end-to-end check that a friend request is accepted from the
 * home screen's notifications list. Each test signs in through NotifSupport, builds the click
 * activity with tap, and reads the activity it launched from its shadow. Effects on the server are
 * checked by polling the shared TestServer store with NotifSupport.waitFor. TestServer.get() is
 * reached once before any test in the class, and every test signs out afterwards, so tests share
 * server data but not a session.
 */
package com.welvanex.hangtime.service;

import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.activity.DummyActivityToHandleNotificationClicks;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.FriendRequestApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.fragment.main.NotificationsFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.manager.ServerConfigManager;
import com.welvanex.hangtime.model.Notification;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped notification or a deep link routes the user by its type; the in-app list answers a friend request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class NotificationRoutingTest {

    @BeforeClass
    public static void server() throws Exception {
        // Called only for its side effect; the returned server is fetched again wherever a test
        // reads the store.
        TestServer.get();
    }

    @After
    public void signOut() {
        // Runs after every test, so one test's session cannot carry into the next even though
        // tests sign in as different users.
        NotifSupport.signOut();
    }

    private static DummyActivityToHandleNotificationClicks tap(Intent intent) {
        // setClass makes the intent explicit for the click activity, so callers can pass an intent
        // that holds only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), DummyActivityToHandleNotificationClicks.class);
        // setup() takes the activity through create, start and resume, so any routing it does in
        // those callbacks has already happened when the instance is returned.
        return Robolectric.buildActivity(DummyActivityToHandleNotificationClicks.class, intent).setup().get();
    }

    private static Intent tapped(Notification n) {
        // One extra marks the launch as coming from a notification and the other carries the model
        // Notification as its payload.
        return new Intent().putExtra(DummyActivityToHandleNotificationClicks.EXTRA_FROM_NOTIFICATION, true)
                .putExtra(DummyActivityToHandleNotificationClicks.EXTRA_NOTIFICATION_PAYLOAD, n);
    }

    private static String startedClass(DummyActivityToHandleNotificationClicks screen) {
        // getNextStartedActivity removes the head of the shadow's queue of started activities, so
        // a second call on the same screen returns the following launch or null.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null when the screen launched nothing, so the assertEquals on the class name fails on a
        // null rather than throwing a NullPointerException.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void tappedNotificationsRouteByType() throws Exception {
        NotifSupport.signIn("demo@example.com", "demo12345");
        Notification channel = new Notification();
        channel.id = "80";
        channel.type = Notification.TYPE_OPEN_CHANNEL;
        channel.channelId = "21";
        DummyActivityToHandleNotificationClicks screen = tap(tapped(channel));
        // The click activity is expected to finish itself after handing off to StartupActivity.
        assertTrue(screen.isFinishing());
        assertEquals(StartupActivity.class.getName(), startedClass(screen));
        // Routing an open-channel notification must leave its channelId, "21", on the HangManager
        // singleton.
        assertEquals("21", HangManager.getInstance().getChannelIdToGoToForOpenChannelNotification());
        // The opened-notification record reaches the server asynchronously, so the store is polled
        // for a notifications_opened entry with notification_id "80" instead of being asserted at
        // once.
        NotifSupport.waitFor(() -> {
            try {
                return TestServer.get().store().find("notifications_opened", "notification_id", "80") != null;
            } catch (Exception e) {
                // Wrapping the checked exception in AssertionError lets a store failure fail the
                // test from inside the lambda.
                throw new AssertionError(e);
            }
        });

        // A friend-request notification needs no extra fields; what it must leave behind is the
        // future action "friend_request".
        Notification request = new Notification();
        request.id = "81";
        request.type = Notification.TYPE_FRIEND_REQUEST;
        screen = tap(tapped(request));
        assertEquals(StartupActivity.class.getName(), startedClass(screen));
        assertEquals("friend_request", HangManager.getInstance().getFutureAction());
    }

    @Test
    public void deepLinksRouteToTheirHangOrAreRefused() throws Exception {
        NotifSupport.signIn("demo@example.com", "demo12345");
        DummyActivityToHandleNotificationClicks screen = tap(new Intent()
                .putExtra(DummyActivityToHandleNotificationClicks.EXTRA_HAS_DEEP_LINK, true)
                .putExtra(DummyActivityToHandleNotificationClicks.EXTRA_DEEP_LINK_TYPE, "HANG")
                .putExtra(DummyActivityToHandleNotificationClicks.EXTRA_DEEP_LINK_CONTENT, "h-21"));
        assertEquals(StartupActivity.class.getName(), startedClass(screen));
        // A HANG deep link with content "h-21" must also store that id under
        // LAST_HANGID_USER_WAS_ON in the default preferences.
        assertEquals("h-21", PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT)
                .getString(HangManager.LAST_HANGID_USER_WAS_ON, null));

        // A deep link of an unknown type, "ticket", is refused; the returned activity is ignored
        // because only the toast is checked.
        tap(new Intent()
                .putExtra(DummyActivityToHandleNotificationClicks.EXTRA_HAS_DEEP_LINK, true)
                .putExtra(DummyActivityToHandleNotificationClicks.EXTRA_DEEP_LINK_TYPE, "ticket")
                .putExtra(DummyActivityToHandleNotificationClicks.EXTRA_DEEP_LINK_CONTENT, "x"));
        // ShadowToast keeps the text of the latest toast, which is compared with the resolved
        // phrase_content_not_found string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.phrase_content_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void friendRequestIsAcceptedFromTheNotificationsList() throws Exception {
        // jordan asks sam to be friends, through the app's own client
        AuthApi.Auth jordan = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest("jordan@example.com", "jordan1234")).execute().body();
        // The client carries jordan's token from the login response, so the request is made as
        // that user; sender "4" and recipient "3" match the store lookup and the friends list of
        // user 3 checked below.
        ThorApiClient.getClient("Token " + jordan.getSession().getAuthToken(), ServerConfigManager.getInstance().getConfig().getFullApiServer())
                .create(FriendRequestApi.class).createFriendRequest(new FriendRequestApi.CreateFriendRequest("4", "3")).execute();

        NotifSupport.signIn("sam@example.com", "sam123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((NavigationView) home.findViewById(R.id.slidein_leftnav)).getMenu().performIdentifierAction(R.id.menu_item_notifications, 0);
        // A one-element array lets the polling lambda hand out the view it found, since a local
        // captured by a lambda must be effectively final.
        View[] accept = new View[1];
        NotifSupport.waitFor(() -> {
            // The fragment may not be attached, or may have no view yet, when polling starts, so
            // every pass rescans the fragment manager and skips NotificationsFragment instances
            // whose view is still null.
            for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof NotificationsFragment && f.getView() != null) accept[0] = withText(f.getView(), "Accept");
            }
            return accept[0] != null;
        });
        accept[0].performClick();

        NotifSupport.waitFor(() -> {
            try {
                // The request is found by sender "4"; the status is compared ignoring case, so
                // both "accepted" and "Accepted" end the wait.
                JsonObject fr = TestServer.get().store().find("friend_requests", "sender", "4");
                return "accepted".equalsIgnoreCase(fr.get("status").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // JsonPrimitive(4) equals only a numeric element, so the friends array of user 3 must hold
        // 4 as a number, not as the string "4".
        assertTrue(TestServer.get().store().user(3).getAsJsonArray("friends").contains(new com.google.gson.JsonPrimitive(4)));
    }

    /**
     * Depth-first search for the first visible TextView whose text equals text; a view that is not
     * VISIBLE hides its whole subtree, so an "Accept" button inside a GONE row is never returned.
     */
    private static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // A Button is a TextView, so buttons match too; contentEquals compares characters, so
        // styled text still matches.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        // Null when no visible TextView in the tree has exactly this text.
        return null;
    }
}
