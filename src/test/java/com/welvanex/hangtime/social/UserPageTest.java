/*
 * Robolectric tests of the social screens, run against a local server that startServer creates
 * once for the whole class. Each test signs in, then works through a friends-list row, a user's
 * bottom sheet or a user page. It then checks what the screen shows, together with the requests
 * and stored records the server reports. openSheetOf handles sign-in and the waits for the sheet,
 * and signOut clears the session after every test while the same server stays in use.
 */
package com.welvanex.hangtime.social;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.ModalContainerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.TestUi.waitFor;
import static com.welvanex.hangtime.social.SocialFlow.row;
import static com.welvanex.hangtime.social.SocialFlow.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's sheet opens from the friends list, reports the user, and the user page shares an achievement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class UserPageTest {
    /**
     * Static and set once in startServer, so every test talks to the same server and sees the
     * records earlier tests stored.
     */
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = SocialFlow.host();
    }

    @After
    public void signOut() {
        SocialFlow.signOut();
    }

    private static View openSheetOf(String name) throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        RecyclerView list = SocialFlow.friends();
        // Rows arrive asynchronously, so the click waits until a row showing the name exists.
        waitFor(() -> row(list, name) != null);
        row(list, name).performClick();
        // The sheet counts as open only once its content contains the name, not merely once the
        // view exists.
        waitFor(() -> SocialFlow.sheetView(R.id.user_bottom_sheet_content) != null
                && texts(SocialFlow.sheetView(R.id.user_bottom_sheet_content)).contains(name));
        return SocialFlow.sheetView(R.id.user_bottom_sheet_content);
    }

    @Test
    public void friendsRowOpensTheUsersSheet() throws Exception {
        View sheet = openSheetOf("riley");
        // riley is expected to be user 2, so opening the sheet must have fetched that user from
        // the server.
        assertTrue(sServer.requests().contains("GET /thor/users/2/"));
        assertTrue(texts(sheet).contains("Report"));
    }

    @Test
    public void reportAfterConfirmingReachesTheServer() throws Exception {
        // Counted first so the check below holds whatever earlier tests in the class stored on the
        // shared server.
        int before = sServer.store().list("reports").size();
        View sheet = openSheetOf("sam");
        ((View) SocialFlow.withText(sheet, "Report").getParent()).performClick();
        // The report is expected at the server only after this confirmation step.
        SocialFlow.confirm();
        waitFor(() -> sServer.store().list("reports").size() == before + 1);
        // The new report sits at index before: it names sam as user 3 and the signed-in demo
        // account as reporter 1.
        assertEquals(3, sServer.store().list("reports").get(before).get("user_id").getAsInt());
        assertEquals(1, sServer.store().list("reports").get(before).get("reporter_id").getAsInt());
    }

    @Test
    public void userPageListsAchievementsAndSharesOne() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        // Write permission and device storage are prepared before the page is built, because
        // setup() runs the activity's create, start and resume at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SocialFlow.deviceStorage();
        // User "1" is the demo account itself (reporter_id 1 above), so this opens the signed-in
        // user's own page.
        ModalContainerActivity page = Robolectric.buildActivity(ModalContainerActivity.class,
                ModalContainerActivity.newUserInstance(RuntimeEnvironment.getApplication(), "1")).setup().get();
        GridView grid = page.findViewById(R.id.user_fragment_achievements_grid);
        // The adapter may be set after setup returns, so the wait covers both its arrival and a
        // count of three achievements.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertTrue(sServer.requests().contains("GET /thor/achievements/1/"));

        // demo has friends and 250 points: both reached achievements come first
        grid.performItemClick(null, 0, 0);
        waitFor(() -> page.findViewById(R.id.achievement_fragment_achievement) != null);
        page.findViewById(R.id.achievement_share_button).performClick();
        // Robolectric records the activity the app tried to start after the click, and that must
        // be a plain send whose text links to /page/home.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/page/home"));
    }
}
