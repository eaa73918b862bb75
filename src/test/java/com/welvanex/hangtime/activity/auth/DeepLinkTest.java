/*
 * Checks where an opened shared link leads, depending on whether someone is signed in, and checks
 * that logging out from Home's drawer ends the session. sharedLink asks the app's own link builder
 * for a link. open hands that link to the link-handling activity as a VIEW intent. The tests then
 * wait for the activity the app starts next and look at its intent. The @After step undoes any
 * sign-in made by a test.
 */
package com.welvanex.hangtime.activity.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.navigation.NavigationView;
import com.welvanex.hangtime.BranchIoDeepLinkActivity;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.DummyActivityToHandleNotificationClicks;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.util.DeepLinkApi;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Open a shared link; log out from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class DeepLinkTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starting the server before any test lets the app's link and login calls reach it.
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    /** The link the app makes to share its home page, sent by user 1. */
    private static String sharedLink() {
        // A one-element array lets the callback store the URL, since a lambda cannot assign a
        // local variable.
        String[] link = new String[1];
        // The activity is only built, never created; it serves just as the context for the link
        // builder.
        Activity any = Robolectric.buildActivity(Activity.class).get();
        // The link is read as soon as createLink returns, so this relies on the callback having
        // already run; the three Deeplink values come back as the type, content and ht_sender
        // extras checked below.
        DeepLinkApi.with(any).createLink(new Deeplink("page", "home", "1"), "title", "description", null, url -> link[0] = url);
        return link[0];
    }

    private static void open(String link) {
        // setup() runs the full lifecycle, so the activity reads the link from its intent data and
        // decides where to send the user.
        Robolectric.buildActivity(BranchIoDeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signedInUserIsTakenToTheLinkedPage() throws Exception {
        AuthFlow.signIn("riley@example.com", "riley12345");
        open(sharedLink());
        // started passes over any other activities launched first, such as a start-up screen.
        Intent page = AuthFlow.started(DummyActivityToHandleNotificationClicks.class);
        assertEquals("page", page.getStringExtra(DummyActivityToHandleNotificationClicks.EXTRA_DEEP_LINK_TYPE));
        assertEquals("home", page.getStringExtra(DummyActivityToHandleNotificationClicks.EXTRA_DEEP_LINK_CONTENT));
        assertEquals("1", ((HashMap<String, String>) page.getSerializableExtra(DummyActivityToHandleNotificationClicks.EXTRA_DEEP_LINK_PARAMS)).get("ht_sender"));
    }

    @Test
    public void signedOutUserIsWelcomedToLogIn() {
        open(sharedLink());
        Intent welcome = AuthFlow.started(WelcomeActivity.class);
        // Robolectric only records started activities, so the welcome screen is built by hand from
        // the captured intent before its button can be tapped.
        WelcomeActivity screen = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        screen.findViewById(R.id.welcome_login_button).performClick();
        // The wait inside started is the check here; the intent it returns is not used.
        AuthFlow.started(LoginEmailPwdActivity.class);
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndRestarts() throws Exception {
        AuthFlow.signIn("demo@example.com", "demo12345");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.slidein_leftnav)).getMenu().performIdentifierAction(R.id.menu_item_logout, 0);
        AuthFlow.started(StartupActivity.class);
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertNull(AccountManager.getInstance().getCurrentUser());
    }
}
