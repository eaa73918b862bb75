/*
 * Walks the phone sign-in screens against the test server. enterNumber types the number, waits for
 * the code screen, and reads the code the server recorded for the last text it sent. It then types
 * the right code, or a different one, into the code boxes, one digit per box. A known number signs
 * in, a wrong code is refused, and a new number goes on to choose a username and is signed up with
 * that number.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.manager.AccountManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.welvanex.hangtime.activity.auth.AuthFlow.text;
import static com.welvanex.hangtime.activity.auth.AuthFlow.type;
import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Enter the number, confirm the texted code, choose a username for a new number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class PhoneLoginTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server before the first number is sent.
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    /** The number typed gets a code texted; the code screen follows. Returns it with the code typed in. */
    private static onboarding_2enterConfirmationCode enterNumber(String digits, boolean rightCode) throws Exception {
        onboarding_1enterNumberActivity number = Robolectric.buildActivity(onboarding_1enterNumberActivity.class).setup().get();
        type(number, R.id.et_enterYourMobileNumber, digits);
        number.findViewById(R.id.continuebtn).performClick();
        // Waiting for the code screen also orders the read of the server's text log after the
        // send.
        Intent next = AuthFlow.started(onboarding_2enterConfirmationCode.class);
        List<JsonObject> sms = TestServer.get().store().list("sms");
        // The last text sent is the one for this number; the prefix check just below confirms it.
        JsonObject last = sms.get(sms.size() - 1);
        // The screen adds the +1 country code, so "5550100001" is sent as "+15550100001".
        assertEquals("+1" + digits, last.get("phone_number").getAsString());
        // A wrong code only has to differ from the texted one: "0000" is used unless that was the
        // code, in which case "1111" is used.
        String code = rightCode ? last.get("code").getAsString() : "0000".equals(last.get("code").getAsString()) ? "1111" : "0000";
        onboarding_2enterConfirmationCode confirm = Robolectric.buildActivity(onboarding_2enterConfirmationCode.class, next).setup().get();
        int[] boxes = {R.id.et_enterConfirmationCode_1, R.id.et_enterConfirmationCode_2, R.id.et_enterConfirmationCode_3, R.id.et_enterConfirmationCode_4};
        // Each box takes one character, which assumes a four-character code.
        for (int i = 0; i < 4; i++) type(confirm, boxes[i], code.substring(i, i + 1));
        confirm.findViewById(R.id.continuebtn).performClick();
        return confirm;
    }

    @Test
    public void knownNumberLogsInWithTheTextedCode() throws Exception {
        // This number belongs to the seeded demo account, so a right code signs in as demo.
        enterNumber("5550100001", true);
        AuthFlow.started(HomeActivity.class);
        assertEquals("demo", AccountManager.getInstance().getCurrentUser().username);
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        onboarding_2enterConfirmationCode confirm = enterNumber("5550100001", false);
        // The error text shows on the code screen, and no session is created.
        waitFor(() -> text(confirm, R.id.tv_confirmationCodeError).equals(confirm.getString(R.string.error_phonver_enterConfirmationCode)));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void newNumberChoosesAUsernameAndSignsUp() throws Exception {
        // A number no account has leads to choosing a username instead of Home.
        enterNumber("5550107777", true);
        Intent choose = AuthFlow.started(ChooseUsernameActivity.class);
        ChooseUsernameActivity screen = Robolectric.buildActivity(ChooseUsernameActivity.class, choose).setup().get();
        type(screen, R.id.et_enterUserName, "phonefan");
        screen.findViewById(R.id.continuebtn).performClick();
        // Sign-up finishes after the server replies, so the test waits for the session.
        waitFor(() -> AccountManager.getInstance().isLoggedIn());
        JsonObject account = TestServer.get().store().userBy("username", "phonefan");
        assertEquals("+15550107777", account.get("phone_number").getAsString());
        // The signed-in user must be the account just stored with this phone number.
        assertTrue(AccountManager.getInstance().isCurrentUserId(account.get("id").getAsString()));
    }
}
