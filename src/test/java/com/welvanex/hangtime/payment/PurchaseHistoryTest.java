/*
 * Tests demo's purchase history and returns against the server's order "ord_1". status reads a
 * sub-order's status from the store by a 1-based sub-order id. The first test returns the ticket
 * through the row's button and the refund dialog, then checks the stored status, the stored reason
 * and the result dialog. The second test checks that the sticker row has no return button, then
 * calls PurchaseHistoryViewModel.returnOrder directly to confirm the server refuses and the status
 * stays "fulfilled".
 */
package com.welvanex.hangtime.payment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.payment.ui.putchasehistory.PurchaseHistoryFragment;
import com.welvanex.hangtime.payment.ui.putchasehistory.PurchaseHistoryViewModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.welvanex.hangtime.payment.StoreSupport.home;
import static com.welvanex.hangtime.payment.StoreSupport.menu;
import static com.welvanex.hangtime.payment.StoreSupport.row;
import static com.welvanex.hangtime.payment.StoreSupport.shown;
import static com.welvanex.hangtime.payment.StoreSupport.signIn;
import static com.welvanex.hangtime.payment.StoreSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The orders paid before, and returning one while its return period lasts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class PurchaseHistoryTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @After
    public void signOut() {
        StoreSupport.signOut();
    }

    /**
     * The sub-order id is 1-based, so id 1 reads index 0; this relies on ord_1's sub_orders being
     * stored in id order.
     */
    private static String status(int subOrderId) throws Exception {
        return TestServer.get().store().find("orders", "order_id", "ord_1").getAsJsonArray("sub_orders")
                .get(subOrderId - 1).getAsJsonObject().get("status").getAsString();
    }

    @Test
    public void paidTicketIsReturnedWithTheReasonTyped() throws Exception {
        signIn("demo@example.com", "demo12345");
        HomeActivity home = home();
        menu(home, R.id.menu_item_purchase_history);
        PurchaseHistoryFragment history = shown(home, PurchaseHistoryFragment.class);
        StoreSupport.waitFor(() -> StoreSupport.find(history.getView(), "Summer Stage ticket") != null);
        row(StoreSupport.find(history.getView(), "Summer Stage ticket")).findViewById(R.id.return_btn).performClick();

        // The refund dialog is taken as soon as any dialog is the latest one, and the reason is
        // typed into it.
        StoreSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog refund = ShadowDialog.getLatestDialog();
        ((TextView) refund.findViewById(R.id.reason_for_refund_edit_text)).setText("Cannot attend");
        refund.findViewById(R.id.dialog_ok_button).performClick();

        // status declares Exception, which the polled condition can't throw, so the condition
        // rethrows it as an AssertionError.
        StoreSupport.waitFor(() -> {
            try {
                return "canceled".equals(status(1));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The typed reason is stored on the first sub-order, the one that was returned.
        assertEquals("Cannot attend", TestServer.get().store().find("orders", "order_id", "ord_1").getAsJsonArray("sub_orders")
                .get(0).getAsJsonObject().get("return_reason").getAsString());
        // The test waits for a dialog other than the refund dialog that shows the success status.
        StoreSupport.waitFor(() -> ShadowDialog.getLatestDialog() != refund
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Refund status: Success") != null);
    }

    @Test
    public void returnPeriodOverMeansNoReturn() throws Exception {
        signIn("demo@example.com", "demo12345");
        HomeActivity home = home();
        menu(home, R.id.menu_item_purchase_history);
        PurchaseHistoryFragment history = shown(home, PurchaseHistoryFragment.class);
        StoreSupport.waitFor(() -> StoreSupport.find(history.getView(), "Sticker pack") != null);
        View sticker = row(StoreSupport.find(history.getView(), "Sticker pack"));
        assertEquals(View.GONE, sticker.findViewById(R.id.return_btn).getVisibility());

        // asked all the same, the server refuses and the order stays paid
        PurchaseHistoryViewModel model = new PurchaseHistoryViewModel(RuntimeEnvironment.getApplication());
        @SuppressWarnings("unchecked")
        LiveData<Object> answer = (LiveData<Object>) (LiveData<?>) model.returnOrder(null, 2, "late");
        List<Object> got = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every value that arrives is added to got.
        answer.observeForever(got::add);
        StoreSupport.waitFor(() -> !got.isEmpty());
        // The first result has to print as a Failure; its text becomes the assertion message.
        assertTrue(got.get(0).toString(), got.get(0).toString().startsWith("Failure("));
        assertEquals("fulfilled", status(2));
    }
}
