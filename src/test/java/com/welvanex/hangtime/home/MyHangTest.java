package com.welvanex.hangtime.home;

import com.google.android.material.navigation.NavigationView;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.provider.HangsProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.home.HomeTestSupport.signIn;
import static com.welvanex.hangtime.home.HomeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** H9: the drawer's "My hang" joins the hang the user owns. */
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
        drawer.getMenu().performIdentifierAction(R.id.menu_item_myhang, 0);
        waitFor(() -> HangManager.getInstance().currentHang() != null);
        assertEquals(HangsProvider.getProvider().getMyHang().id, HangManager.getInstance().currentHang().id);
        assertEquals("2", String.valueOf(HangManager.getInstance().currentHang().owner.id));
    }
}
