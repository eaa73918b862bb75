package com.welvanex.hangtime.home;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.fragment.hang.HangSettingsFragment;
import com.welvanex.hangtime.fragment.main.concert.HangContainerFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.provider.HangsProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.BooleanSupplier;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer shows "My hang" once the user's hang is loaded, and it joins that hang (its screen lays out the video area, and Back minimises it over Home); creating a hang from the drawer's "My hang settings". */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w400dp-h1600dp")
public class MyHangTest {

    @BeforeClass
    public static void startServer() throws Exception {
        HomeTestSupport.server();
    }

    @After
    public void close() {
        HomeTestSupport.closeAll();
    }

    @Test
    public void myHangFromTheDrawerJoinsTheOwnedHang() throws Exception {
        signIn("riley@example.com", "riley12345");
        HangsProvider.getProvider().invalidateCache();
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        waitFor(() -> HangsProvider.getProvider().getMyHang() != null);
        home.showLeftNav(true);
        NavigationView drawer = home.findViewById(R.id.slidein_leftnav);
        assertTrue(drawer.getMenu().findItem(R.id.menu_item_myhang).isVisible());
        drawer.getMenu().performIdentifierAction(R.id.menu_item_myhang, 0);
        waitFor(() -> HangManager.getInstance().currentHang() != null);
        assertEquals(HangsProvider.getProvider().getMyHang().id, HangManager.getInstance().currentHang().id);
        assertEquals("2", String.valueOf(HangManager.getInstance().currentHang().owner.id));
        // the hang screen lays out its video area (the player, its title and play/pause), not 0 x 0
        View screen = home.getWindow().getDecorView();
        waitFor(() -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            return home.findViewById(R.id.videoViewContainer).getHeight() > 0 && home.findViewById(R.id.play_btn).getWidth() > 0;
        });
    }

    /** Back minimises the hang to its mini player over Home, whose tabs then take a finger; the hang picked again shows in full. */
    @Test
    public void backMinimisesTheHangOverHome() throws Exception {
        signIn("riley@example.com", "riley12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        home.onChangeHang("3002", "Lounge");
        HangContainerFragment hang = minimiseJoinedHang(home);
        View screen = home.getWindow().getDecorView();
        assertEquals(Integer.valueOf(1), home.getHangContainerVisibilityLiveData().getValue());
        assertFalse(home.findViewById(R.id.collapse_btn).isShown());
        assertTrue(home.findViewById(R.id.videoViewContainer).isShown());
        // a finger on Home's Friends tab reaches it through the hang's screen
        TabLayout tabs = home.getBottomNav();
        View friends = ((ViewGroup) tabs.getChildAt(0)).getChildAt(3);
        int[] at = new int[2];
        friends.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + friends.getWidth() / 2f, at[1] + friends.getHeight() / 2f, 0));
        }
        waitFor(() -> tabs.getSelectedTabPosition() == 3);
        home.onChangeHang("3002", "Lounge");
        waitDrawn(home, () -> !hang.isHangContainerFragmentCollapsed());
        assertEquals(Integer.valueOf(0), home.getHangContainerVisibilityLiveData().getValue());
        assertTrue(home.findViewById(R.id.collapse_btn).isShown());
    }

    /** "My hang" again over the minimised hang shows Home's own hang screen in full: a chat line sent there shows, and the hang closes. */
    @Test
    public void myHangAgainShowsTheMinimisedHang() throws Exception {
        signIn("riley@example.com", "riley12345");
        HangsProvider.getProvider().invalidateCache();
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        waitFor(() -> HangsProvider.getProvider().getMyHang() != null);
        Menu drawer = ((NavigationView) home.findViewById(R.id.slidein_leftnav)).getMenu();
        drawer.performIdentifierAction(R.id.menu_item_myhang, 0);
        HangContainerFragment hang = minimiseJoinedHang(home);

        drawer.performIdentifierAction(R.id.menu_item_myhang, 0);
        waitDrawn(home, () -> !hang.isHangContainerFragmentCollapsed());
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.fab_chat).performClick();
        waitFor(() -> home.findViewById(R.id.chat_input_edit_text) != null);
        ((EditText) home.findViewById(R.id.chat_input_edit_text)).setText("Hello from riley");
        home.findViewById(R.id.chat_input_send_button).performClick();
        waitFor(() -> HomeTestSupport.texts(home.getWindow().getDecorView()).contains("riley Hello from riley"));
        home.findViewById(R.id.close_btn).performClick();
        waitFor(() -> !HangManager.getInstance().isHanging());
    }

    /** Waits for the joined hang's screen in Home and minimises it with Back; returns its fragment. */
    private static HangContainerFragment minimiseJoinedHang(HomeActivity home) throws Exception {
        waitFor(() -> HangManager.getInstance().getMediaPlayer() != null && home.findViewById(R.id.collapse_btn) != null);
        HangContainerFragment hang = (HangContainerFragment) home.getSupportFragmentManager().findFragmentByTag("HangContainerFragment");
        // the avatars panel shows for a while on entering (Back would close it first)
        waitFor(() -> !hang.isSlideInAvatarViewOpen());
        home.onBackPressed();
        waitDrawn(home, hang::isHangContainerFragmentCollapsed);
        return hang;
    }

    /** MotionLayout moves as it is drawn: waits for the condition with the screen drawn while the looper runs. */
    private static void waitDrawn(HomeActivity home, BooleanSupplier done) throws Exception {
        View screen = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor(() -> { screen.draw(canvas); return done.getAsBoolean(); });
    }

    /** "My hang settings" without a hang creates one; its screen closes, and opening it again shows one screen. */
    @Test
    public void aNewHangsScreenClosesAndOpensOnce() throws Exception {
        signIn("demo@example.com", "demo12345");
        HomeActivity home = HomeTestSupport.launch(HomeActivity.class, null);
        waitFor(() -> !HangsProvider.getProvider().getHangs().isEmpty());
        NavigationView drawer = home.findViewById(R.id.slidein_leftnav);
        try {
            drawer.getMenu().performIdentifierAction(R.id.menu_item_myhangsettings, 0);
            waitFor(() -> HangsProvider.getProvider().getMyHang() != null && settingsScreens(home) == 1);
            home.findViewById(R.id.back_close_button_hs).performClick();
            waitFor(() -> settingsScreens(home) == 0);
            drawer.getMenu().performIdentifierAction(R.id.menu_item_myhangsettings, 0);
            waitFor(() -> settingsScreens(home) == 1 && home.findViewById(R.id.back_close_button_hs) != null);
        } finally {
            List<JsonObject> hangs = TestServer.get().store().list("hangs");
            synchronized (hangs) {
                hangs.removeIf(h -> h.get("owner_id").getAsInt() == 1);
            }
        }
    }

    private static long settingsScreens(HomeActivity home) {
        return home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HangSettingsFragment).count();
    }
}
