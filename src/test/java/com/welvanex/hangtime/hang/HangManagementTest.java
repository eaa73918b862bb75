package com.welvanex.hangtime.hang;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.welvanex.hangtime.hang.HangTestSupport.login;
import static com.welvanex.hangtime.hang.HangTestSupport.settle;
import static com.welvanex.hangtime.hang.HangTestSupport.shown;
import static com.welvanex.hangtime.hang.HangTestSupport.texts;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Browse the hang lists, create, rename, invite a friend to and delete one's own hang, from the hang screen's Hangs tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HangManagementTest {
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = HangTestSupport.host();
    }

    /**
     * Returns the first hang owned by userId, or null. The last steps wait for this null after the
     * deletion.
     */
    private static JsonObject ownedBy(int userId) {
        List<JsonObject> hangs = sServer.store().list("hangs");
        // The list is streamed under its own lock, so it isn't walked while another holder of that
        // lock changes it.
        synchronized (hangs) {
            return hangs.stream().filter(h -> h.get("owner_id").getAsInt() == userId).findFirst().orElse(null);
        }
    }

    @Test
    public void browseCreateRenameDelete() throws Exception {
        login("demo@example.com", "demo12345");
        Intent intent = HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(RuntimeEnvironment.getApplication(),
                new joinHangParams("switchhang", "3002", "new", "Lounge", null, true, false, null));
        HangsContainerActivity screen = Robolectric.buildActivity(HangsContainerActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Every later step needs the joined hang, so the test stops here if the join never
        // completes.
        assertTrue(settle(() -> HangManager.getInstance().isHanging()));

        // the Hangs tab lists the featured hangs
        screen.findViewById(R.id.menu_item_hangs).performClick();
        assertTrue(settle(() -> texts(root).contains("Summer Stage Live")));
        // and only the list: neither the spinner nor the empty-page text on its page
        View page = HangTestSupport.withText(root, "Summer Stage Live");
        while (page.getId() != R.id.hang_category_container) page = (View) page.getParent();
        // The walk climbs from the hang's text up to hang_category_container, then one level more,
        // to the page holding the spinner and the error text. It stops only if
        // hang_category_container is an ancestor of that text.
        page = (View) page.getParent();
        // shown gives null for a view that isn't displayed, so these two nulls mean only the list
        // is visible.
        assertNull(shown(page, R.id.hang_progress_bar));
        assertNull(shown(page, R.id.hang_error_message));

        // on "my hangs" a user without a hang creates one, named after the user
        TabLayout tabs = screen.findViewById(R.id.tabs);
        // Index 2 is the third tab, the "my hangs" page.
        tabs.getTabAt(2).select();
        assertTrue(settle(() -> shown(root, R.id.hang_new_hang_button) != null));
        // at[1] is the button's top in the window, and top plus height must not pass the decor
        // view's height. For example, a top of 1200 and a height of 96 give 1296, which fails
        // against a 1280-pixel root.
        int[] at = new int[2];
        shown(root, R.id.hang_new_hang_button).getLocationInWindow(at);
        assertTrue(at[1] + shown(root, R.id.hang_new_hang_button).getHeight() <= root.getHeight());
        shown(root, R.id.hang_new_hang_button).performClick();
        // The member is user 1, so a new hang owned by 1 proves that the creation reached the
        // server.
        assertTrue(settle(() -> ownedBy(1) != null));
        String id = ownedBy(1).get("id").getAsString();
        // Only the prefix is checked: the name must begin with the username demo.
        assertTrue(ownedBy(1).get("name").getAsString().startsWith("demo"));

        // rename it on the settings screen that the creation opened
        View settings = screen.getSupportFragmentManager().findFragmentByTag("HangContainerFragment")
                .getChildFragmentManager().findFragmentByTag("HangSettingsFragment").getView();
        // The test waits until the edit button is enabled before clicking it.
        assertTrue(settle(() -> settings.findViewById(R.id.hang_edit_name_button).isEnabled()));
        settings.findViewById(R.id.hang_edit_name_button).performClick();
        EditText name = settings.findViewById(R.id.hang_name);
        name.setText("Demo's den");
        // IME_ACTION_DONE on the field submits the new name; no separate save button is pressed.
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(settle(() -> "Demo's den".equals(ownedBy(1).get("name").getAsString())));

        // invite a friend who is not a member yet
        assertTrue(settle(() -> shown(settings, R.id.nonmember_friend_invite_button) != null));
        shown(settings, R.id.nonmember_friend_invite_button).performClick();
        // has is checked first because invited may be absent before any invite is sent. Exactly
        // one entry is expected.
        assertTrue(settle(() -> ownedBy(1).has("invited") && ownedBy(1).getAsJsonArray("invited").size() == 1));

        // delete it after confirming; Delete is brought on screen as a user scrolls to it
        View delete = settings.findViewById(R.id.hang_delete_button);
        // With immediate set to true, the request asks the enclosing views to bring the whole
        // button into view at once.
        delete.requestRectangleOnScreen(new Rect(0, 0, delete.getWidth(), delete.getHeight()), true);
        Rect onScreen = new Rect();
        // The visible rectangle's height must equal the button's height, so the button counts only
        // when fully on screen.
        assertTrue(delete.getGlobalVisibleRect(onScreen) && onScreen.height() == delete.getHeight());
        delete.performClick();
        // getLatestDialog returns the most recently shown dialog, here the delete confirmation.
        assertTrue(settle(() -> ShadowDialog.getLatestDialog() != null));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_ok_button).performClick();
        assertTrue(settle(() -> ownedBy(1) == null));
        // hang(id) is null once the server no longer has the hang.
        assertNull(HangTestSupport.hang(id));
        // the deleted hang's settings screen closes
        assertTrue(settle(() -> screen.getSupportFragmentManager().findFragmentByTag("HangContainerFragment")
                .getChildFragmentManager().findFragmentByTag("HangSettingsFragment") == null));
    }
}
