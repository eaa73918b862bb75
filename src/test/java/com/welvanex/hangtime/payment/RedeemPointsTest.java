/*
 * Drives the rewards store through its screens against the shared test server. Each store test
 * sets jordan's balance on the server record, signs in, opens the store from the home drawer and
 * taps a reward row. It then checks which dialog the fragment manager holds under the tag
 * "dialog", and what the server recorded or how many redeem requests it got. Balance edits lock
 * the server's store object, and the After hook signs out after every test.
 */
package com.welvanex.hangtime.payment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.fragment.redeem.EmailRedeemDialogFragment;
import com.welvanex.hangtime.fragment.redeem.InstantRedeemDialogFragment;
import com.welvanex.hangtime.fragment.redeem.InsufficientFundsDialogFragment;
import com.welvanex.hangtime.fragment.redeem.PointsHistoryFragment;
import com.welvanex.hangtime.fragment.redeem.RedeemPointsFragment;
import com.welvanex.hangtime.provider.RewardsCatalog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.payment.StoreSupport.home;
import static com.welvanex.hangtime.payment.StoreSupport.menu;
import static com.welvanex.hangtime.payment.StoreSupport.requests;
import static com.welvanex.hangtime.payment.StoreSupport.row;
import static com.welvanex.hangtime.payment.StoreSupport.shown;
import static com.welvanex.hangtime.payment.StoreSupport.signIn;
import static com.welvanex.hangtime.payment.StoreSupport.stored;
import static com.welvanex.hangtime.payment.StoreSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Rewards bought with points (only with enough of them: checked by the app, then by the server) and the points history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class RedeemPointsTest {

    @BeforeClass
    public static void server() throws Exception {
        // Brings the shared test server up before any test builds the application, which calls it.
        TestServer.get();
    }

    @After
    public void signOut() {
        // The next test's store call signs in afresh, so no account carries over between tests.
        StoreSupport.signOut();
    }

    /** Signs jordan in with that many points and opens the rewards store from the drawer. */
    private static RedeemPointsFragment store(int points) throws Exception {
        // user(4) is jordan's record; setting its balance before sign-in means the store shows
        // that balance when it first loads.
        JsonObject jordan = TestServer.get().store().user(4);
        synchronized (TestServer.get().store()) {
            jordan.addProperty("points_available", points);
        }
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = home();
        menu(home, R.id.menu_item_store);
        RedeemPointsFragment store = shown(home, RedeemPointsFragment.class);
        // The catalog arrives from the server later, so callers get the store only once a known
        // row is drawn and can tap at once.
        StoreSupport.waitFor(() -> withText(store.getView(), "Sticker pack") != null);
        return store;
    }

    private static <T extends DialogFragment> T dialog(RedeemPointsFragment store, Class<T> cls) {
        // Waits until the fragment under "dialog" is of the asked class; a dialog of another class
        // is not accepted and ends in the helper's timeout.
        StoreSupport.waitFor(() -> cls.isInstance(store.getParentFragmentManager().findFragmentByTag("dialog")));
        return cls.cast(store.getParentFragmentManager().findFragmentByTag("dialog"));
    }

    private static int points() throws Exception {
        // Reads the balance from the server's record, not from the screen, so it shows what the
        // server deducted.
        return TestServer.get().store().user(4).get("points_available").getAsInt();
    }

    @Test
    public void storeClosesToHome() throws Exception {
        RedeemPointsFragment store = store(100);
        store.getView().findViewById(R.id.back_close_button).performClick();
        // The close button must remove the store fragment itself; the wait fails if it stays
        // added.
        StoreSupport.waitFor(() -> !store.isAdded());
    }

    @Test
    public void rewardIsRedeemedForPointsAndSentToTheEmailTyped() throws Exception {
        RedeemPointsFragment store = store(100);
        assertEquals("100", ((android.widget.TextView) store.getView().findViewById(R.id.redeem_available_points)).getText().toString());
        row(withText(store.getView(), "Sticker pack")).performClick();
        View form = dialog(store, EmailRedeemDialogFragment.class).getView();
        ((android.widget.TextView) form.findViewById(R.id.dialog_user_email)).setText("jordan@example.com");
        form.findViewById(R.id.dialog_button).performClick();

        // Item 601 is the sticker pack's redemption; waiting on the server's list proves the
        // redeem request arrived with the typed email.
        StoreSupport.waitFor(() -> stored("redemptions").stream().anyMatch(r -> r.get("item_id").getAsInt() == 601));
        JsonObject redemption = stored("redemptions").stream().filter(r -> r.get("item_id").getAsInt() == 601).findFirst().get();
        assertEquals("jordan@example.com", redemption.get("email").getAsString());
        // 100 held before and 50 after means the server took the sticker pack's price of 50.
        assertEquals(50, points());
        // The fragment under "dialog" must then show the email success text.
        StoreSupport.waitFor(() -> withText(store.getParentFragmentManager().findFragmentByTag("dialog").getView(),
                store.getString(R.string.dialog_success_email)) != null);
    }

    @Test
    public void rewardDearerThanThePointsHeldIsRefusedBeforeAsking() throws Exception {
        RedeemPointsFragment store = store(100);
        // Counts redeem POSTs before the tap, so an unchanged count proves the app refused without
        // asking the server.
        int before = requests("POST", "/thor/catalog/redeem/");
        row(withText(store.getView(), "Tour T-shirt")).performClick();
        dialog(store, InsufficientFundsDialogFragment.class);
        assertEquals(before, requests("POST", "/thor/catalog/redeem/"));
    }

    @Test
    public void serverRefusesWhenThePointsWereSpentMeanwhile() throws Exception {
        RedeemPointsFragment store = store(100);
        // The server now holds 10 while the loaded store still shows 100, so the app lets the tap
        // through and only the server can refuse.
        synchronized (TestServer.get().store()) {
            TestServer.get().store().user(4).addProperty("points_available", 10);
        }
        row(withText(store.getView(), "Chat badge")).performClick();
        dialog(store, InstantRedeemDialogFragment.class).getView().findViewById(R.id.dialog_button).performClick();
        // The server's refusal turns into the insufficient-funds dialog, and the balance stays at
        // 10.
        dialog(store, InsufficientFundsDialogFragment.class);
        assertEquals(10, points());
    }

    @Test
    public void rewardWithAnUnknownDeliveryMethodOpensNoDialog() throws Exception {
        RedeemPointsFragment store = store(100);
        // The same Chat badge tap opens the instant dialog in the test above; only this delivery
        // method change to reward 602 makes it open nothing.
        RewardsCatalog.getCatalog().getReward(602).setDeliveryMethod("sms");
        row(withText(store.getView(), "Chat badge")).performClick();
        StoreSupport.waitFor(() -> true);
        assertNull(store.getParentFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void rewardTappedWithNoUserShowsAnError() throws Exception {
        RedeemPointsFragment store = store(100);
        // Signing out after the store loaded leaves the rows tappable with no user behind them.
        StoreSupport.signOut();
        row(withText(store.getView(), "Chat badge")).performClick();
        StoreSupport.waitFor(() -> store.getParentFragmentManager().findFragmentByTag("dialog") != null
                && withText(store.getParentFragmentManager().findFragmentByTag("dialog").getView(), store.getString(R.string.error_generic)) != null);
    }

    @Test
    public void refusalArrivingAfterTheStoreClosedIsDropped() throws Exception {
        RedeemPointsFragment store = store(100);
        synchronized (TestServer.get().store()) {
            TestServer.get().store().user(4).addProperty("points_available", 10);
        }
        // Kept before closing, since the fragment's getView is null once its view is destroyed.
        View progress = store.getView().findViewById(R.id.redeem_progress_bar);
        row(withText(store.getView(), "Chat badge")).performClick();
        dialog(store, InstantRedeemDialogFragment.class).getView().findViewById(R.id.dialog_button).performClick();
        // Applies the dialog's transactions now, so the close below runs while the redeem request
        // is still unanswered.
        store.getParentFragmentManager().executePendingTransactions();
        store.getView().findViewById(R.id.back_close_button).performClick();
        store.getParentFragmentManager().executePendingTransactions();
        // The refusal that comes later must neither keep the progress bar up nor reach the closed
        // store.
        StoreSupport.waitFor(() -> !store.isAdded() && progress.getVisibility() != View.VISIBLE);
    }

    @Test
    public void pointsHistoryListsWhatThePointsCameFrom() throws Exception {
        // Uses the demo user, whose seeded history is read as it stands; no balance is set.
        signIn("demo@example.com", "demo12345");
        HomeActivity home = home();
        menu(home, R.id.menu_item_store);
        shown(home, RedeemPointsFragment.class).getView().findViewById(R.id.pts_history_button).performClick();
        PointsHistoryFragment history = shown(home, PointsHistoryFragment.class);
        StoreSupport.waitFor(() -> withText(history.getView(), "Trivia win") != null);
        // Checked once "Trivia win" is drawn, so both entries must come from the same load.
        assertNotNull(withText(history.getView(), "Joined Hangtime"));
    }
}
