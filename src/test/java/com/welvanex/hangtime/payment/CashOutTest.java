/*
 * Tests for the cash-out screen and for sharing the freebies link. cashOut builds CashOutActivity,
 * types a PayPal address and taps the button. feedback waits until the latest dialog carries a
 * given title. StoreSupport reads the server's stored records and its request log. Each test signs
 * out afterwards. In these tests demo has a $12.50 balance and jordan gets the no-funds reply.
 */
package com.welvanex.hangtime.payment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.activity.CashOutActivity;
import com.welvanex.hangtime.activity.FreebiesInfoActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.welvanex.hangtime.payment.StoreSupport.requests;
import static com.welvanex.hangtime.payment.StoreSupport.signIn;
import static com.welvanex.hangtime.payment.StoreSupport.stored;
import static com.welvanex.hangtime.payment.StoreSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cashing out the cash balance to PayPal (once, with a balance, to a valid address); sharing the freebies link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class CashOutTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @After
    public void signOut() {
        StoreSupport.signOut();
    }

    /**
     * Returns straight after the tap without waiting. Callers wait through feedback or read the
     * field's error.
     */
    private static CashOutActivity cashOut(String email) {
        CashOutActivity screen = Robolectric.buildActivity(CashOutActivity.class,
                CashOutActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        TestUi.type(screen, R.id.cashout_email, email);
        screen.findViewById(R.id.cashout_button).performClick();
        return screen;
    }

    /** The feedback dialog once it shows that title. */
    private static Dialog feedback(CashOutActivity screen, int title) {
        // The latest dialog qualifies only once its window holds the title text, which skips an
        // older dialog that is still the latest.
        StoreSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(title)) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void balanceIsRequestedToThePaypalAddressOnce() throws Exception {
        signIn("demo@example.com", "demo12345");
        CashOutActivity screen = cashOut("demo.paypal@example.com");
        assertEquals("$12.50", ((TextView) screen.findViewById(R.id.cashout_balance)).getText().toString());
        // The success dialog is dismissed so that the second tap's dialog can become the latest.
        feedback(screen, R.string.cashout_feedback_success_title).dismiss();
        // The first stored request carries the typed address, not the account's sign-in email.
        JsonObject request = stored("cash_out_requests").get(0);
        assertEquals("demo.paypal@example.com", request.get("payment_email").getAsString());

        // The button is enabled again after the first request, and the second tap waits for that.
        StoreSupport.waitFor(() -> screen.findViewById(R.id.cashout_button).isEnabled());
        screen.findViewById(R.id.cashout_button).performClick();
        // A second attempt gets the already-requested reply, and the store still holds exactly one
        // request.
        feedback(screen, R.string.cashout_feedback_already_requested_title);
        assertEquals(1, stored("cash_out_requests").size());
    }

    @Test
    public void noBalanceOrNoValidAddressSendsNothing() throws Exception {
        // The POST count is taken before either attempt, so requests from earlier tests don't
        // matter; an unchanged count at the end shows that neither case sent anything.
        int before = requests("POST", "/thor/currency/cash_out_request/");
        signIn("jordan@example.com", "jordan1234");
        CashOutActivity screen = cashOut("jordan.paypal@example.com");
        feedback(screen, R.string.cashout_feedback_funds_title);
        // The test signs out between the two users.
        StoreSupport.signOut();

        signIn("demo@example.com", "demo12345");
        // "demo@" fails the email check, so the field shows the invalid-email error and no request
        // is made.
        screen = cashOut("demo@");
        assertEquals(screen.getString(R.string.error_email_invalid), ((TextView) screen.findViewById(R.id.cashout_email)).getError().toString());
        assertEquals(before, requests("POST", "/thor/currency/cash_out_request/"));
    }

    private static android.content.IntentFilter chooser() {
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    @Test
    public void freebiesLinkIsShared() throws Exception {
        signIn("demo@example.com", "demo12345");
        FreebiesInfoActivity screen = Robolectric.buildActivity(FreebiesInfoActivity.class,
                FreebiesInfoActivity.newInstance(RuntimeEnvironment.getApplication())).setup().get();
        // a share sheet to offer the link to, as a device has
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(new android.content.ComponentName("android", "ShareSheet"));
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(new android.content.ComponentName("android", "ShareSheet"),
                chooser());
        screen.findViewById(R.id.freebie_info_share).performClick();
        // The share tap has to start an activity, and the test records the intent it started.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertNotNull(share);
        // When a chooser is started, the share intent is unwrapped from its EXTRA_INTENT;
        // otherwise the started intent is itself the share.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT) != null ? share.getParcelableExtra(Intent.EXTRA_INTENT) : share;
        // The shared text must contain the freebies link with ht_sender=1, and the actual text is
        // printed on failure.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains("page/home?ht_sender=1"));
    }
}
