package com.welvanex.hangtime.ppv;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** Rules the PPV jobs rest on: the server's ticket, entry and DRM gates, and the app's answers to 401 and 424. */
@RunWith(RobolectricTestRunner.class)
public class PPVRulesTest {
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();
    }

    /** One call to the stand-in server as the app makes it: status code and body. */
    private static Object[] call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Accept", "application/json; version=2.1.5");
        if (token != null) c.setRequestProperty("Authorization", "Token " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new Object[]{code, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8)};
        }
    }

    private static String login(String email, String password) throws IOException {
        Object[] r = call("POST", "thor/auth/email_login/", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
        return JsonParser.parseString((String) r[1]).getAsJsonObject().get("key").getAsString();
    }

    @Test
    public void withoutAValidatedTicketThereIsNoEntryAndNoDrmToken() throws Exception {
        String riley = login("riley@example.com", "riley12345");
        JsonObject validation = JsonParser.parseString((String) call("POST", "thor/ticket/validate/", riley,
                "{\"paid_event\":\"summer-stage-2025\",\"redeemed_only\":false,\"vendor\":\"welvanex\"}")[1]).getAsJsonObject();
        assertEquals(404, validation.get("status").getAsInt());
        assertEquals(202, call("PUT", "thor/hangs/join_hang", riley, "{\"hang_id\":\"3010\",\"session_id\":\"new\"}")[0]);
        assertEquals(403, call("GET", "thor/video/drm/?video=101&stream=mix-stream1&stream_type=dash&paid_event=7", riley, null)[0]);
        assertEquals(401, call("PUT", "thor/hangs/join_hang", "not-a-session", "{\"hang_id\":\"3010\",\"session_id\":\"new\"}")[0]);
    }

    @Test
    public void anEndedSessionAtEntryLogsOut() {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.enter_event_btn).equals(shell.getString(R.string.ppv_button_lbl_enter_event)));
        PpvFlow.store().dropTokens(1, "");
        TestUi.view(shell, R.id.enter_event_btn).performClick();
        TestUi.waitFor(() -> PpvFlow.dialog() != null);
        assertEquals(shell.getString(R.string.ppv_error_unauthorised), PpvFlow.dialogText(R.id.msg));
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
    }

    @Test
    public void anOutdatedAppCannotEnterOrResumeItsSession() throws Exception {
        PPVContainerActivity shell = PpvFlow.loggedIn();
        PpvFlow.openLanding(shell);
        TestUi.waitFor(() -> PpvFlow.text(shell, R.id.enter_event_btn).equals(shell.getString(R.string.ppv_button_lbl_enter_event)));
        TestServer.get().setMinAppVersion("9.0");
        try {
            TestUi.view(shell, R.id.enter_event_btn).performClick();
            TestUi.waitFor(() -> PpvFlow.dialog() != null);
            assertEquals(shell.getString(R.string.ppv_dialog_title_update_required), PpvFlow.dialogText(R.id.title));

            PPVContainerActivity again = PpvFlow.start();
            TestUi.waitFor(() -> PpvFlow.dialog() != null && again.getString(R.string.ppv_dialog_title_update_required)
                    .equals(PpvFlow.dialogText(R.id.title)) && !PpvFlow.at(again, R.id.ppv_events_info_fragment));
        } finally {
            TestServer.get().setMinAppVersion(null);
        }
    }
}
