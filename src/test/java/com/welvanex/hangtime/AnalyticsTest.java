/*
 * Robolectric test that signs a user up through the real screen against the test server, then
 * checks the analytics that follow. It fills the form and clicks go, then waits until Adjust's
 * recorded events hold the sign-up token and the server's stored account carries an adid equal to
 * Adjust.getAdid(). Next it opens the friends section and terminates the application, waiting each
 * time for a matching line in the reporter's log. Adjust is checked by reading its private fields;
 * the reporter is checked through ShadowLog.
 */
package com.welvanex.hangtime;

import android.util.Log;
import android.widget.CheckBox;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.activity.auth.SignUpActivity;
import com.welvanex.hangtime.util.AppLog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.welvanex.hangtime.TestUi.type;
import static com.welvanex.hangtime.TestUi.waitFor;
import static org.junit.Assert.assertEquals;

/** Sign-up reaches Adjust and the server gets Adjust's device id; section views and the app's close reach the app's reporter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class AnalyticsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the server and points the app at it before any activity is built, so the app
        // reads the server's address.
        TestServer.get();
    }

    /** The event tokens the Adjust stand-in has been given. */
    private static List<String> adjustTokens() {
        try {
            // Private fields read by reflection; a renamed field surfaces as the AssertionError
            // below.
            Field events = Adjust.class.getDeclaredField("sEvents"), token = AdjustEvent.class.getDeclaredField("mEventToken");
            events.setAccessible(true);
            token.setAccessible(true);
            List<String> tokens = new ArrayList<>();
            // Iterates a copy of the static event list rather than the live one.
            for (Object e : new ArrayList<>((List<?>) events.get(null))) tokens.add((String) token.get(e));
            return tokens;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean reporterGot(String event) {
        // A substring match, so any message under this tag that contains the event counts.
        return ShadowLog.getLogsForTag("WelvanexAnalyticsReporter").stream().anyMatch(l -> l.msg.contains(event));
    }

    @Test
    public void signUpSectionViewAndCloseAreReported() throws Exception {
        AppLog.setLogLevel(Log.DEBUG);
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(screen, R.id.signUp_email, "statsfan@example.com");
        type(screen, R.id.signUp_username, "statsfan");
        type(screen, R.id.signUp_password, "Stats12345");
        ((CheckBox) screen.findViewById(R.id.signUp_agreement_checkbox)).setChecked(true);
        screen.findViewById(R.id.signUp_go).performClick();
        // signup_success's Adjust token
        waitFor(() -> adjustTokens().contains("ystpto"));
        JsonObject account = TestServer.get().store().userBy("username", "statsfan");
        // waitFor idles the main looper until the stored account gains an adid, failing after 60
        // s.
        waitFor(() -> account.has("adid"));
        assertEquals(Adjust.getAdid(), account.get("adid").getAsString());

        Robolectric.buildActivity(ModalContainerActivity.class, ModalContainerActivity.newFriendsInstance(screen)).setup();
        waitFor(() -> reporterGot("section_name=FriendsFragment"));
        // Calls onTerminate directly to stand for the app closing.
        RuntimeEnvironment.getApplication().onTerminate();
        waitFor(() -> reporterGot("APP_STOP"));
    }
}
