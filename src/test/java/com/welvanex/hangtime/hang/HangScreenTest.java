package com.welvanex.hangtime.hang;

import android.content.Intent;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.joinHangParams;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.hang.HangTestSupport.hang;
import static com.welvanex.hangtime.hang.HangTestSupport.login;
import static com.welvanex.hangtime.hang.HangTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J1-J3: the hang screen opens from an intent, joins the hang on the stand-in server, shows it, and leaves it on close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HangScreenTest {
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = HangTestSupport.host();
    }

    @Test
    public void opensJoinsAndLeavesAHang() throws Exception {
        login("demo@example.com", "demo12345");
        Intent intent = HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(RuntimeEnvironment.getApplication(),
                new joinHangParams("switchhang", "3002", "new", "Lounge", null, true, false, null));
        ActivityController<HangsContainerActivity> screen = Robolectric.buildActivity(HangsContainerActivity.class, intent).setup();

        assertTrue(settle(() -> HangManager.getInstance().currentHang() != null));
        assertEquals("3002", HangManager.getInstance().currentHang().id);
        assertTrue(sServer.requests().stream().anyMatch(r -> r.startsWith("PUT /thor/hangs/join_hang")));
        // demo joined Riley's public hang, so the server now lists demo among its members
        assertTrue(hang("3002").getAsJsonArray("members").toString().contains("1"));
        assertTrue(settle(() -> HangTestSupport.texts(screen.get().getWindow().getDecorView()).contains("Lounge")));

        screen.get().findViewById(R.id.close_btn).performClick();
        assertTrue(settle(() -> sServer.requests().stream().anyMatch(r -> r.startsWith("PUT /thor/hangs/leave_hang"))));
        assertFalse(HangManager.getInstance().isHanging());
    }
}
