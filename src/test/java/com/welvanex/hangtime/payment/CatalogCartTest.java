/*
 * Tests for the store inside HomeActivity: adding catalog items, the cart count, the cart kept in
 * the "cart" shared preferences under cart_items, the billing form, cart pricing and deleting
 * saved billing. ticketInCart opens the Store tab, waits for the "Summer Stage ticket" row and
 * taps its add button, so each cart test starts with one ticket. billingKnown reads a private flag
 * of CatalogFragment. pause advances the main looper so timed waits in the forms can end. Each
 * test uses its own account: jordan has no saved billing, sam has billing, and riley has a saved
 * card.
 */
package com.welvanex.hangtime.payment;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.stripe.android.view.CardInputWidget;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.payment.ui.cart.CartFragment;
import com.welvanex.hangtime.payment.ui.catalog.CatalogFragment;
import com.welvanex.hangtime.payment.ui.catalog.CatalogViewPagerAdapter;
import com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import static com.welvanex.hangtime.payment.StoreSupport.home;
import static com.welvanex.hangtime.payment.StoreSupport.menu;
import static com.welvanex.hangtime.payment.StoreSupport.row;
import static com.welvanex.hangtime.payment.StoreSupport.shown;
import static com.welvanex.hangtime.payment.StoreSupport.signIn;
import static com.welvanex.hangtime.payment.StoreSupport.stored;
import static com.welvanex.hangtime.payment.StoreSupport.text;
import static com.welvanex.hangtime.payment.StoreSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalog and its cart, the billing form, paying (the server has no payment gateway, so nothing is paid), removing saved billing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class CatalogCartTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @After
    public void signOut() {
        StoreSupport.signOut();
    }

    /** The catalog tab, once the server's items show, with the ticket added to the cart. */
    private static CatalogFragment ticketInCart(HomeActivity home) {
        StoreSupport.tab(home, "Store");
        CatalogFragment catalog = shown(home, CatalogFragment.class);
        // a bundle's inner rows show the same title, but only the item's own row has an add button
        Predicate<TextView> itemRow = t -> row(t).findViewById(R.id.add) != null;
        StoreSupport.waitFor(() -> withText(catalog.getView(), "Summer Stage ticket", itemRow) != null);
        row(withText(catalog.getView(), "Summer Stage ticket", itemRow)).findViewById(R.id.add).performClick();
        return catalog;
    }

    /**
     * Reads the private isPaymentInfoPresent flag by reflection. Any reflection failure, such as a
     * renamed field, becomes an AssertionError so the test fails at once instead of waiting until
     * it times out.
     */
    private static boolean billingKnown(CatalogFragment catalog) {
        try {
            java.lang.reflect.Field f = CatalogFragment.class.getDeclaredField("isPaymentInfoPresent");
            f.setAccessible(true);
            return f.getBoolean(catalog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the time pass that the forms wait between two taps of their buttons. */
    private static void pause() {
        // Runs every main-thread task that falls due within the next three seconds of simulated
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void catalogItemGoesIntoTheCartAndTheCartAsksForBilling() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = home();
        CatalogFragment catalog = ticketInCart(home);
        assertEquals("1", text(catalog.getView(), R.id.cart_count));
        // The cart is kept as JSON in shared preferences, and the ticket appears there as item
        // 1001.
        assertTrue(home.getSharedPreferences("cart", 0).getString("cart_items", "").contains("\"item_id\":1001"));

        // For jordan, who has no saved billing, opening the cart leads to the billing form.
        catalog.getView().findViewById(R.id.to_cart).performClick();
        shown(home, PaymentInfoFragment.class);
    }

    /** The user adds the ticket twice, takes one out, looks at another tab and comes back: the cart still counts one. */
    @Test
    public void aRemovalCountsOnceAfterTheStoreShowsAgain() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = home();
        CatalogFragment catalog = ticketInCart(home);
        View ticket = row(withText(catalog.getView(), "Summer Stage ticket", t -> row(t).findViewById(R.id.add) != null));
        // Add and then remove: 1 + 1 - 1 leaves the count at 1.
        ticket.findViewById(R.id.add).performClick();
        ticket.findViewById(R.id.remove).performClick();
        assertEquals("1", text(catalog.getView(), R.id.cart_count));

        // Leaving the tab and coming back rebuilds the store view; the count must still read 1 and
        // stay visible, not show the removal twice.
        StoreSupport.tab(home, "Home");
        StoreSupport.tab(home, "Store");
        assertEquals("1", text(catalog.getView(), R.id.cart_count));
        assertEquals(View.VISIBLE, catalog.getView().findViewById(R.id.cart_count).getVisibility());
    }

    @Test
    public void resetShowsTheCountersAtZero() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = home();
        CatalogFragment catalog = ticketInCart(home);
        Predicate<TextView> itemRow = t -> row(t).findViewById(R.id.add) != null;
        // The item's own counter shows 1 after the single add.
        assertEquals("1", text(row(withText(catalog.getView(), "Summer Stage ticket", itemRow)), R.id.counter));

        ViewPager2 pager = catalog.getView().findViewById(R.id.view_pager);
        ((CatalogViewPagerAdapter) pager.getAdapter()).setResetState(true);
        StoreSupport.waitFor(() -> withText(catalog.getView(), "Summer Stage ticket", itemRow) != null
                && "0".equals(text(row(withText(catalog.getView(), "Summer Stage ticket", itemRow)), R.id.counter)));
    }

    @Test
    public void billingFormKeepsTheAddressButTakesNoCard() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        HomeActivity home = home();
        menu(home, R.id.menu_item_payment_info);
        View form = shown(home, PaymentInfoFragment.class).getView();
        // The country list arrives after the form opens, so the test waits for the spinner to have
        // entries before filling in the fields.
        StoreSupport.waitFor(() -> ((Spinner) form.findViewById(R.id.billing_country_drop_down)).getCount() > 0);
        TestUi.type(home, R.id.billing_first_name_edit_text, "Jordan");
        TestUi.type(home, R.id.billing_last_name_edit_text, "Lee");
        TestUi.type(home, R.id.billing_1_edit_text, "5 Elm St");
        TestUi.type(home, R.id.billing_city_edit_text, "Portland");
        TestUi.type(home, R.id.billing_zip_code_edit_text, "97201");
        // The state is chosen by its position in the us_states array, so "OR" has to be present
        // there.
        List<String> states = Arrays.asList(home.getResources().getStringArray(R.array.us_states));
        ((Spinner) form.findViewById(R.id.billing_state_drop_down)).setSelection(states.indexOf("OR"));
        CardInputWidget card = form.findViewById(R.id.card_input_widget);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, 2034);
        card.setCvcCode("123");
        // The pause comes before the confirm tap, so the form accepts the tap.
        pause();
        form.findViewById(R.id.confirm).performClick();

        StoreSupport.waitFor(() -> "Successfully updated!!!".equals(ShadowToast.getTextOfLatestToast()));
        // The record for user "4" (jordan) stores the first name in upper case, so the typed
        // "Jordan" is read back as "JORDAN".
        JsonObject saved = TestServer.get().store().find("billing_info", "user_id", "4").getAsJsonObject("info");
        assertEquals("JORDAN", saved.getAsJsonObject("billing").get("first_name").getAsString());
        assertEquals("OR", saved.getAsJsonObject("billing").get("state").getAsString());
        // the card goes to the payment gateway only, which this server has not: none is saved
        assertFalse(saved.has("card") && !saved.get("card").isJsonNull());
    }

    @Test
    public void cartIsPricedButTheOrderStaysUnpaid() throws Exception {
        // sam (user 3) has billing on file, so the cart opens directly once the catalog knows
        // that.
        signIn("sam@example.com", "sam123456");
        HomeActivity home = home();
        CatalogFragment catalog = ticketInCart(home);
        // the cart opens straight away once the catalog has heard that billing is saved
        StoreSupport.waitFor(() -> billingKnown(catalog));
        catalog.getView().findViewById(R.id.to_cart).performClick();
        View cart = shown(home, CartFragment.class).getView();
        // The error message appears because payment can't complete on this server.
        StoreSupport.waitFor(() -> cart.findViewById(R.id.error_message).getVisibility() == View.VISIBLE);

        // One ticket is priced at $15.00 USD.
        assertEquals("$15.00 USD", text(cart, R.id.total_price));
        assertEquals(View.GONE, cart.findViewById(R.id.confirm).getVisibility());
        JsonObject order = null;
        // The last order found for user 3 is used; it stays at requires_payment_method and holds
        // item 1001.
        for (JsonObject o : stored("orders")) if (o.get("user_id").getAsInt() == 3) order = o;
        assertEquals("requires_payment_method", order.get("order_status").getAsString());
        assertEquals(1001, order.getAsJsonArray("sub_orders").get(0).getAsJsonObject().get("item_id").getAsInt());
        // Because nothing was paid, the cart in preferences is not cleared.
        assertTrue(home.getSharedPreferences("cart", 0).getString("cart_items", "").contains("\"item_id\":1001"));
    }

    @Test
    public void savedBillingIsRemovedAfterConfirmation() throws Exception {
        signIn("riley@example.com", "riley12345");
        HomeActivity home = home();
        menu(home, R.id.menu_item_payment_info);
        View form = shown(home, PaymentInfoFragment.class).getView();
        // The wait ends when riley's saved card label and billing name have loaded from the
        // server.
        StoreSupport.waitFor(() -> "Mastercard ending in 4444".equals(text(form, R.id.saved_card_lbl)));
        assertEquals("RILEY", text(form, R.id.billing_first_name_edit_text));

        form.findViewById(R.id.delete_billing_info_btn).performClick();
        // The deletion waits for a confirmation dialog, and only its OK button removes the record.
        StoreSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok_button).performClick();
        StoreSupport.waitFor(() -> "Billing Information Successfully Deleted.".equals(ShadowToast.getTextOfLatestToast()));
        // Afterwards no billing record is left for user "2" (riley).
        assertNull(TestServer.get().store().find("billing_info", "user_id", "2"));
    }
}
