/*
 * Drives the free-account sign-up form against the shared test server. Each test fills the whole
 * form through submit and then checks one of two things: the account record the server stored, or
 * the error text the screen shows. The two age tests count the register calls before and after
 * submitting. That way a refused form must also leave the server without a new request.
 */
package com.welvanex.hangtime.activity.auth;

import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static com.welvanex.hangtime.activity.auth.AuthFlow.text;
import static com.welvanex.hangtime.activity.auth.AuthFlow.type;
import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Create a free account; the age rule and the server's refusals keep it from being made. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class CreateFreeAccountActivityTest {

    /**
     * Runs once per class, before any screen sends a request.
     */
    @BeforeClass
    public static void server() throws Exception {
        // Getting the server here starts it ahead of the tests; the tests reach it again through
        // get to read its store and request log.
        TestServer.get();
    }

    /** Fills the form as typed, the birthday last (its Enter key runs the age check that enables the button), then taps create. */
    private static CreateFreeAccountActivity submit(String username, String email, String birthday) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be typed into.
        CreateFreeAccountActivity screen = Robolectric.buildActivity(CreateFreeAccountActivity.class).setup().get();
        type(screen, R.id.firstname, "New");
        type(screen, R.id.lastname, "Fan");
        type(screen, R.id.username, username);
        type(screen, R.id.email, email);
        type(screen, R.id.password, "Goodpass123!");
        ((CheckBox) screen.findViewById(R.id.agreement_cbx)).setChecked(true);
        type(screen, R.id.Birthday, birthday);
        ((TextView) screen.findViewById(R.id.Birthday)).onEditorAction(EditorInfo.IME_NULL);
        screen.findViewById(R.id.createFreeAccount).performClick();
        return screen;
    }

    @Test
    public void newAccountIsCreatedAndAskedToVerifyItsEmail() throws Exception {
        // The birthday is typed month first, so "04/12/1990" is the twelfth of April, which the
        // server stores as "1990-04-12".
        CreateFreeAccountActivity screen = submit("newfan", "newfan@example.com", "04/12/1990");
        // The dialog only appears after the server's reply is handled on the main looper, so the
        // test waits rather than asserts.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("verifyemaildialog") != null);
        JsonObject account = TestServer.get().store().userBy("email", "newfan@example.com");
        assertNotNull(account);
        assertEquals("newfan", account.get("username").getAsString());
        assertEquals("1990-04-12", account.get("dob").getAsString());
    }

    @Test
    public void takenUsernameIsRefused() {
        // "riley" is a username the server already holds, while the e-mail is new, so only the
        // username can collide.
        CreateFreeAccountActivity screen = submit("riley", "other@example.com", "04/12/1990");
        waitFor(() -> text(screen, R.id.error_msg_txt).equals(screen.getString(R.string.error_username_taken)));
    }

    @Test
    public void underThirteenCannotSignUp() throws Exception {
        // Taking the count first means register calls made by earlier tests in this class do not
        // affect the comparison.
        int sent = AuthFlow.requests("/thor/auth/email_register/");
        // The date is the first of January five years before the current year, so the user is well
        // under thirteen on any day the test runs.
        CreateFreeAccountActivity screen = submit("kidfan", "kid@example.com", "01/01/" + (java.time.Year.now().getValue() - 5));
        assertEquals(screen.getString(R.string.error_mustBe13AndOver), text(screen, R.id.error_msg_txt));
        // The age check leaves the create button disabled, which is also why no request is sent.
        assertFalse(screen.findViewById(R.id.createFreeAccount).isEnabled());
        // An unchanged count shows the refusal happened on the device, before anything reached the
        // server.
        assertEquals(sent, AuthFlow.requests("/thor/auth/email_register/"));
    }

    @Test
    public void turningThirteenTomorrowCannotSignUpYet() throws Exception {
        int sent = AuthFlow.requests("/thor/auth/email_register/");
        // The date is today minus thirteen years plus one day, the last day before the thirteenth
        // birthday: run on the 10th, it is the 11th of the same month thirteen years back.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -13);
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.add rolls the extra day into the next month at month end, so the formatted text
        // is always a valid date.
        String typed = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(birthday.getTime()); // as updateLabel writes it
        CreateFreeAccountActivity screen = submit("almostfan", "almost@example.com", typed);
        assertEquals(screen.getString(R.string.error_mustBe13AndOver), text(screen, R.id.error_msg_txt));
        assertEquals(sent, AuthFlow.requests("/thor/auth/email_register/"));
    }
}
