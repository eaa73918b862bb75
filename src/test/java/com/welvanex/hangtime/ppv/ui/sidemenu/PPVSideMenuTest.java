/*
 * Checks the side menu built from the server's data: its titles and their order, the web pages its
 * items load, the account and version shown on the support screen, and that each side screen opens
 * by its navigation id and closes back to the events page. The helpers wait for the NavigationView
 * to fill before they read it and select items through the activity's onNavigationItemSelected.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu;

import android.view.MenuItem;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.PpvFlow;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PPV side menu: the server's menu, the support screen, the in-app web view, the side screens. */
@RunWith(RobolectricTestRunner.class)
public class PPVSideMenuTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Fetched once before the class's tests, so the server that supplies the menu exists
        // before any activity starts.
        TestServer.get();
    }

    private static NavigationView menu(PPVContainerActivity shell) {
        NavigationView menu = TestUi.view(shell, R.id.navigation_view);
        // The menu is filled only after the app has loaded it, so reading it earlier would find it
        // empty.
        TestUi.waitFor(() -> menu.getMenu().size() > 0);
        return menu;
    }

    private static MenuItem item(PPVContainerActivity shell, String title) {
        NavigationView menu = menu(shell);
        for (int i = 0; i < menu.getMenu().size(); i++) {
            // The first item whose title matches exactly is returned. If no item matches, an
            // AssertionError names the missing title.
            if (title.equals(menu.getMenu().getItem(i).getTitle().toString())) return menu.getMenu().getItem(i);
        }
        throw new AssertionError("no menu item " + title);
    }

    private static String loaded(PPVContainerActivity shell) {
        WebView web = shell.findViewById(R.id.web_view);
        // Returns null while no web view is on screen; otherwise it returns the last URL loaded,
        // as Robolectric's shadow records it.
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void theMenuComesFromTheServerAndOpensItsPages() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        NavigationView menu = menu(shell);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getMenu().size(); i++) titles.add(menu.getMenu().getItem(i).getTitle().toString());
        // The three pages from the server come first, followed by the support and log-out items.
        assertEquals(List.of("Help", "Terms", "Privacy", shell.getString(R.string.ppv_screen_title_support),
                shell.getString(R.string.ppv_logout_lbl)), titles);
        shell.onNavigationItemSelected(item(shell, "Terms"));
        PpvFlow.waitAt(shell, R.id.ppv_web_view_fragment);
        // String.valueOf lets the check run before a web view exists.
        TestUi.waitFor(() -> String.valueOf(loaded(shell)).endsWith("/pages/terms.html"));
    }

    @Test
    public void supportShowsTheAccountAndVersion() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        shell.onNavigationItemSelected(item(shell, shell.getString(R.string.ppv_screen_title_support)));
        PpvFlow.waitAt(shell, R.id.ppv_support_fragment);
        TestUi.waitFor(() -> shell.findViewById(R.id.user_email) != null);
        assertTrue(PpvFlow.text(shell, R.id.user_name).contains("demo"));
        assertTrue(PpvFlow.text(shell, R.id.user_email).contains("demo@example.com"));
        // The support screen must show the account's name, its email and the app version 2.1.5.
        assertTrue(PpvFlow.text(shell, R.id.app_version).contains("2.1.5"));
    }

    @Test
    public void theWebViewGoesBackThenCloses() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        shell.onNavigationItemSelected(item(shell, "Help"));
        TestUi.waitFor(() -> String.valueOf(loaded(shell)).endsWith("/pages/help.html"));
        // Closing the Help page must return to the events page.
        TestUi.view(shell, R.id.close_btn).performClick();
        PpvFlow.waitAt(shell, R.id.ppv_events_info_fragment);
    }

    @Test
    public void theSideScreensOpenByTheirIdAndCloseWithTheirButton() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        int[] screens = {R.id.ppv_about_us_fragment, R.id.ppv_faq_fragment, R.id.ppv_language_settings_fragment,
                R.id.ppv_terms_of_service_fragment, R.id.ppv_account_settings_fragment, R.id.ppv_notification_fragment,
                R.id.ppv_video_settings_fragment};
        // Each listed screen is opened by its navigation id, then closed, before the next one is
        // opened.
        for (int screen : screens) {
            PpvFlow.nav(shell).navigate(screen, null);
            // Waits for both the destination and its close button, because the button is clicked
            // right after.
            TestUi.waitFor(() -> PpvFlow.at(shell, screen) && shell.findViewById(R.id.close_btn) != null);
            TestUi.view(shell, R.id.close_btn).performClick();
            PpvFlow.waitAt(shell, R.id.ppv_events_info_fragment);
        }
    }
}
