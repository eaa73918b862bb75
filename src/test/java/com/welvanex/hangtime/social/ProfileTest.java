/*
 * Drives the profile screen under Robolectric against one shared test server. Each test signs up a
 * fresh account, or signs in a seeded one, through SocialFlow and opens the home screen's Settings
 * item. It then acts on the views and checks the server's stored account, its request log, the
 * intents the screen started, or local preferences. The server starts once per class, and its
 * store and log are shared by all tests, so each test uses its own username to stay apart from the
 * others. signOut runs after every test because the app's singleton managers outlive each test's
 * application.
 */
package com.welvanex.hangtime.social;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ProfileActivity;
import com.welvanex.hangtime.activity.auth.ChangePasswordActivity;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.concert.FragmentFactory;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.DarkModeSettingsManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.viewmodel.activity.ProfileViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static com.welvanex.hangtime.TestUi.waitFor;
import static com.welvanex.hangtime.social.SocialFlow.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen (the home menu's Settings) edits the account, its avatar and settings, opens the links and the hang settings; the concert-style profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Shared by every test in the class, and its store and request log build up across tests, so
     * assertions look up accounts by the test's own username instead of counting everything.
     */
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // SocialFlow.host returns TestServer.get(), so this class reuses the same server instance
        // as the other social tests.
        sServer = SocialFlow.host();
    }

    @After
    public void signOut() {
        // Without this, the next test would find the previous account still logged in and its
        // activities still alive.
        SocialFlow.signOut();
    }

    /** A new account's profile screen, opened from the home screen's menu (Settings). */
    private static HomeActivity profile(String name) throws Exception {
        SocialFlow.signUp(name);
        // Choosing Settings through the side menu loads the profile content into the home screen
        // itself rather than a separate activity.
        HomeActivity screen = SocialFlow.menu(R.id.menu_item_settings);
        // The profile views appear asynchronously, so waiting for the username field keeps later
        // findViewById calls from returning null.
        waitFor(() -> screen.findViewById(R.id.profile_edit_username) != null);
        return screen;
    }

    /** The pencil turns on edit mode and offers a new avatar (camera or pictures). */
    private static AlertDialog edit(Activity screen) {
        screen.findViewById(R.id.profile_action_edit).performClick();
        // getLatestDialog returns the most recently shown dialog, and the cast throws
        // ClassCastException if that is not an appcompat AlertDialog.
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        return options;
    }

    private static JsonObject account(String name) {
        // Returns null when no stored account has that username, which editedUsernameIsSaved
        // relies on to show that the old name is gone.
        return sServer.store().userBy("username", name);
    }

    /** A finger's tap (down, then up) in the middle of the view. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events land at the view's centre, e.g. (100, 40) for a 200x80 switch, and the up
        // event comes 50 ms after the down event, well short of a long press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // Idling the main looper runs the click handler and any work it posted before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void editedUsernameIsSaved() throws Exception {
        HomeActivity screen = profile("frprofile");
        // Dismissing the avatar dialog leaves edit mode on, so the text fields accept the new
        // values.
        edit(screen).dismiss();
        ((TextView) screen.findViewById(R.id.profile_edit_username)).setText("frprofile2");
        screen.findViewById(R.id.profile_action_save).performClick();
        // Waits for both the server's rename and the local current user, so the save has completed
        // its round trip.
        waitFor(() -> account("frprofile2") != null && "frprofile2".equals(AccountManager.getInstance().getCurrentUser().username));
        // The old username must no longer resolve, which shows the account was renamed rather than
        // a second account created.
        assertEquals(null, account("frprofile"));
    }

    @Test
    public void editedEmailIsSaved() throws Exception {
        HomeActivity screen = profile("fremail");
        edit(screen).dismiss();
        ((TextView) screen.findViewById(R.id.profile_edit_email)).setText("fremail2@example.com");
        screen.findViewById(R.id.profile_action_save).performClick();
        // The account is still found by its old username because only the email changed.
        waitFor(() -> "fremail2@example.com".equals(account("fremail").get("email").getAsString())
                && "fremail2@example.com".equals(AccountManager.getInstance().getCurrentUser().email));
    }

    @Test
    public void invalidOrTakenUsernameIsRefused() throws Exception {
        HomeActivity screen = profile("frprofile3");
        edit(screen).dismiss();
        ((TextView) screen.findViewById(R.id.profile_edit_username)).setText("no spaces!");
        screen.findViewById(R.id.profile_action_save).performClick();
        TextView username = screen.findViewById(R.id.profile_edit_username);
        waitFor(() -> screen.getString(R.string.error_username_invalid).contentEquals(String.valueOf(username.getError())));
        String id = account("frprofile3").get("id").getAsString();
        // No PUT to this user's endpoint is logged, so the malformed name was refused in the app
        // before any request was sent.
        assertFalse(sServer.requests().contains("PUT /thor/users/" + id + "/"));

        ((TextView) screen.findViewById(R.id.profile_edit_username)).setText("riley");
        screen.findViewById(R.id.profile_action_save).performClick();
        // A well-formed name held by a seeded account can only be refused by the server, and the
        // conflict is shown on the same field.
        waitFor(() -> screen.getString(R.string.username_conflict).contentEquals(String.valueOf(username.getError())));
        // The account still exists under its original name after the refused rename.
        assertNotNull(account("frprofile3"));
    }

    @Test
    public void avatarFromPicturesIsCroppedAndUploaded() throws Exception {
        HomeActivity screen = profile("fravatar");
        // Granting both permissions lets the app's permission checks pass before it picks an
        // image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        edit(screen).getListView().performItemClick(null, 1, 1);   // "Pictures"
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // An 80x40 PNG is deliberately not square, so the equal width and height checked at the
        // end can only come from cropping.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the ACTION_PICK request with the written file, which makes the screen start the
        // crop activity.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the crop screen (the cropper's activity) crops a square and answers with its file
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Runs the cropper with the exact intent the screen sent, and setup drives it far enough
        // that it has already set RESULT_OK.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Forwards the cropper's result intent to the screen, which starts the upload.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        waitFor(() -> account("fravatar").has("profile_image"));
        assertTrue(sServer.requests().stream().anyMatch(r -> r.startsWith("PUT /thor/users/update_profile_image/")));
        // The greedy pattern strips everything up to the last "/media/" of the image URL, e.g.
        // ".../media/avatars/a.png" becomes "avatars/a.png", the key in the server's file store.
        byte[] stored = sServer.store().file(account("fravatar").get("profile_image").getAsString().replaceAll(".*/media/", ""));
        Bitmap square = android.graphics.BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // The 80x40 input coming back with equal sides proves it was cropped before upload.
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void notificationSwitchUpdatesTheAccount() throws Exception {
        HomeActivity screen = profile("frnotif");
        // A new account's switch starts on, so one tap turns friend_request off on the server.
        tap(screen.findViewById(R.id.notification_friend_request_switch));
        waitFor(() -> !account("frnotif").getAsJsonObject("notification_settings").get("friend_request").getAsBoolean());
        // invited_to_hang stays true, so only the tapped setting changed.
        assertTrue(account("frnotif").getAsJsonObject("notification_settings").get("invited_to_hang").getAsBoolean());
    }

    @Test
    public void presenceBarAndDarkModeSettingsAreKept() throws Exception {
        HomeActivity screen = profile("frsettings");
        tap(screen.findViewById(R.id.presenceBarSettings_switch));
        // The read defaults to true, so this assertion only passes if false was actually written.
        assertFalse(PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT)
                .getBoolean(ProfileViewModel.PRESENCE_BAROPENS_ONENTERHANG, true));

        Spinner darkMode = screen.findViewById(R.id.darkMode_spinner);
        // Picks the next option, wrapping around: with 3 options and 2 selected, (2 + 1) % 3 = 0,
        // always a different in-range index.
        int other = (DarkModeSettingsManager.getInstance().getDarkModeSelectedSetting(screen) + 1) % darkMode.getCount();
        darkMode.setSelection(other);
        // Idling runs the spinner's selection listener, which stores the choice.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(other, DarkModeSettingsManager.getInstance().getDarkModeSelectedSetting(screen));
    }

    @Test
    public void linksOpenTheirPagesAndHangSettingsOpenTheNewHangScreen() throws Exception {
        HomeActivity screen = profile("frlinks");
        View root = screen.getWindow().getDecorView();
        ((View) SocialFlow.withText(root, "FAQ").getParent()).performClick();
        Intent faq = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        // The FAQ row opens an ACTION_VIEW intent for a fixed address.
        assertEquals("http://www.letshangtime.com/faq", faq.getDataString());
        ((View) SocialFlow.withText(root, "Terms of service").getParent()).performClick();
        // The terms link's address comes from a string resource rather than a literal.
        assertEquals(screen.getString(R.string.hangtime_terms_of_service), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // a new account owns no hang: its hang settings are those of a new hang, named after the account
        screen.findViewById(R.id.hangSettings_layout).performClick();
        // Builds the expected name from the same format and suffix resources, filled with the new
        // account's username.
        String name = String.format(screen.getString(R.string.hang_default_name_format), "frlinks", screen.getString(R.string.hang_default_name_suffix));
        // Both the fragment and the name in the visible texts must appear, because the fragment
        // loads before its fields are filled.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HangSettingsFragment)
                && texts(root).contains(name));
    }

    @Test
    public void tappedHangSettingsRowOpensTheUsersHang() throws Exception {
        // A seeded account that owns a hang, unlike the fresh accounts of the other tests.
        SocialFlow.signIn("riley@example.com", "riley12345");
        HomeActivity screen = SocialFlow.menu(R.id.menu_item_settings);
        // Also waits for HangsProvider to load the user's hang, so the tap opens that hang rather
        // than new-hang settings.
        waitFor(() -> screen.findViewById(R.id.hangSettings_layout) != null && HangsProvider.getProvider().getMyHang() != null);
        tap(screen.findViewById(R.id.hangSettings_layout));
        // Only a HangSettingsFragment whose own view shows the hang's name passes.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof HangSettingsFragment && texts(f.getView()).contains("Lounge")));
    }

    @Test
    public void changePasswordOpensItsScreenFromBothProfiles() throws Exception {
        HomeActivity screen = profile("frpassword");
        screen.findViewById(R.id.profile_password_change).performClick();
        Intent change = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        // The password screen receives the current username as an extra.
        assertEquals("frpassword", change.getStringExtra("extra_login_username"));

        // the profile page a user row opens (UserListItemViewModel.onClickGoToProfile)
        ProfileActivity page = Robolectric.buildActivity(ProfileActivity.class, ProfileActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        page.findViewById(R.id.profile_password_change).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // This activity is not tracked by SocialFlow, so signOut would not close it and the test
        // finishes it itself.
        page.finish();
    }

    @Test
    public void changedPasswordReturnsToSettings() throws Exception {
        HomeActivity screen = profile("frpwreturn");
        screen.findViewById(R.id.profile_password_change).performClick();
        ShadowActivity.IntentForResult change = shadowOf(screen).getNextStartedActivityForResult();
        // Built from the intent the screen started, so the page gets the same extras.
        ChangePasswordActivity page = Robolectric.buildActivity(ChangePasswordActivity.class, change.intent).setup().get();
        ((TextView) page.findViewById(R.id.activity_change_password_current)).setText("Password123");
        ((TextView) page.findViewById(R.id.activity_change_password_new)).setText("Changed1234");
        // The current password entered above is the one SocialFlow.signUp registers every account
        // with.
        page.findViewById(R.id.activity_change_password_changeButton).performClick();
        waitFor(page::isFinishing);
        // Passes the page's own result code back to the screen with no data.
        shadowOf(screen).receiveResult(change.intent, shadowOf(page).getResultCode(), null);
        assertFalse(screen.isFinishing());
        // Returning from the password screen leaves the profile shown, not some other screen.
        assertTrue(screen.findViewById(R.id.profile_edit_username).isShown());
    }

    @Test
    public void concertStyleProfileShowsTheAccountAndOffersANewAvatar() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        // A bare AppCompatActivity hosts the fragment, so no home screen is involved.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FragmentFactory.getFragment("Profile", false, null)).commitNow();
        waitFor(() -> "Demo Fan".contentEquals(((TextView) host.findViewById(R.id.user_name)).getText()));
        host.findViewById(R.id.take_pic_btn).performClick();
        // Runs the click's posted work so the avatar dialog is shown.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The shown dialog offers the pictures option, as the profile screen's avatar choice does.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(host.getString(R.string.pictures)));
    }
}
