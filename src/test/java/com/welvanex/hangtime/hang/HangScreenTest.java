package com.welvanex.hangtime.hang;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.dialog.WelvanexDialog;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.model.joinHangParams;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.hang.HangTestSupport.enter;
import static com.welvanex.hangtime.hang.HangTestSupport.hang;
import static com.welvanex.hangtime.hang.HangTestSupport.login;
import static com.welvanex.hangtime.hang.HangTestSupport.settle;
import static com.welvanex.hangtime.hang.HangTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The hang screen opens from an intent, joins the hang on the stand-in server, shows it, and leaves it on close; its panels and palette, live TV, the hang's plugins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public class HangScreenTest {
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = HangTestSupport.host();
    }

    @After
    public void close() {
        HangTestSupport.closeAll();
    }

    @Test
    public void opensJoinsAndLeavesAHang() throws Exception {
        login("demo@example.com", "demo12345");
        Intent intent = HangsContainerActivity.newIntentToSwitchHangAfterActivityCreated(RuntimeEnvironment.getApplication(),
                new joinHangParams("switchhang", "3002", "new", "Lounge", null, true, false, null));
        ActivityController<HangsContainerActivity> screen = HangTestSupport.track(Robolectric.buildActivity(HangsContainerActivity.class, intent).setup());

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

    /** The hang's pop-up (as it names the remote holder) shows a message given to it while it is open. */
    @Test
    public void popUpShowsAMessageSetWhileOpen() {
        FragmentActivity host = HangTestSupport.track(Robolectric.buildActivity(FragmentActivity.class).setup()).get();
        WelvanexDialog popUp = WelvanexDialog.newInstance("riley", null, true);
        popUp.show(host.getSupportFragmentManager(), "WelvanexDialog");
        host.getSupportFragmentManager().executePendingTransactions();
        popUp.setSpannableMsg(new SpannableStringBuilder("has the remote"));
        TextView message = popUp.getDialog().findViewById(R.id.dialog_message);
        assertEquals("has the remote", message.getText().toString());
        assertTrue(message.isShown());
    }

    /** The bottom nav's friends panel lists the user's friends; the left button opens the action palette with the plugins' buttons. */
    @Test
    public void shellPanelsAndPalette() throws Exception {
        login("demo@example.com", "demo12345");
        HangsContainerActivity screen = enter("3002", "Lounge");
        screen.findViewById(R.id.menu_item_friends).performClick();
        assertTrue(settle(() -> texts(screen.getWindow().getDecorView()).containsAll(java.util.List.of("riley", "sam"))));
        // the tapped tab is the only one selected, and its label shows it
        android.view.Menu tabs = ((com.google.android.material.bottomnavigation.BottomNavigationView) screen.findViewById(R.id.bottom_nav_view)).getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            int id = tabs.getItem(i).getItemId(), color = ((android.widget.TextView) screen.findViewById(id).findViewById(R.id.navigation_bar_item_large_label_view)).getCurrentTextColor();
            assertEquals(id == R.id.menu_item_friends, tabs.getItem(i).isChecked());
            assertEquals(id == R.id.menu_item_friends, color == screen.getColor(R.color.colorAccent));
        }
        screen.findViewById(R.id.fab_left).performClick();
        assertTrue(settle(() -> com.google.android.material.bottomsheet.BottomSheetBehavior.from(screen.findViewById(R.id.action_palette_container)).getState()
                == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED));
        assertTrue(settle(() -> HangTestSupport.shown(screen.getWindow().getDecorView(), R.id.actions_new_recycler_view) != null
                && ((androidx.recyclerview.widget.RecyclerView) screen.findViewById(R.id.actions_new_recycler_view)).getAdapter().getItemCount() > 0));
    }

    /** The owner tunes the hang to a live-TV station from the guide; the station is in a paid package the owner has no plan for, so the join asks for the purchase, the hang stays on its channel and no Vidgo player starts. */
    @Test
    public void ownerTunesToALiveTvStation() throws Exception {
        login("riley@example.com", "riley12345");
        enter("3002", "Lounge");
        assertTrue(settle(() -> com.welvanex.hangtime.provider.TVGuideProvider.getStationIfExists("1001") != null));
        java.util.List<String> heard = HangTestSupport.hear(HangManager.BROADCAST_JOIN_TICKETREQUIRED);
        HangTestSupport.track(Robolectric.buildActivity(com.welvanex.hangtime.activity.ModalContainerActivity.class, com.welvanex.hangtime.activity.ModalContainerActivity
                .newGuideInstance(RuntimeEnvironment.getApplication(), "22")).setup()).get().onStationSelected("1001");
        assertTrue(settle(() -> heard.contains(HangManager.BROADCAST_JOIN_TICKETREQUIRED)));
        assertTrue(sServer.requests().stream().anyMatch(r -> r.startsWith("PUT /thor/hangs/join_hang")));
        assertEquals("22", hang("3002").get("channel_id").getAsString());   // a refused switch leaves the hang where it was
        assertFalse(HangManager.getInstance().isVidgoVideo() || HangManager.getInstance().getMediaPlayer() instanceof com.welvanex.hangtime.player.VidgoMediaPlayer);
    }

    /** A hang's own plugin list replaces the app's: no Giphy or UGC; the palette shows only the poll. */
    @Test
    public void hangPluginsReplaceTheAppsPlugins() throws Exception {
        login("jordan@example.com", "jordan1234");
        enter("3003", "Riley's couch");
        java.util.Set<String> on = new java.util.HashSet<>();
        java.util.List<String> bolt = new java.util.ArrayList<>();
        com.welvanex.hangtime.framework.managers.HangPluginManager plugins = com.welvanex.hangtime.framework.plugin.HangContext.getInstance().getHangPluginManager();
        plugins.getRegisteredPlugins().forEach(p -> { if (p.isEnabled()) on.add(p.getPluginID()); });
        plugins.getEnabledPlugins().forEach(p -> bolt.add(p.getPluginID()));
        assertEquals(java.util.Set.of("chat", "poll", "youtube", "youtube_suggestion"), on);
        // chat has no palette button and YouTube with suggestions on stays out of it
        assertEquals(java.util.List.of("poll"), bolt);
    }

    /** The avatars panel, added on its own and back from the back stack, has its list's adapter again. */
    @Test
    public void avatarsPanelBackFromTheBackStackKeepsItsList() throws Exception {
        androidx.fragment.app.FragmentManager fm = HangTestSupport.track(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup()).get().getSupportFragmentManager();
        com.welvanex.hangtime.fragment.main.AvatarsFragment avatars = com.welvanex.hangtime.fragment.main.AvatarsFragment.newInstance("3002");
        fm.beginTransaction().add(android.R.id.content, avatars).commitNow();
        fm.beginTransaction().replace(android.R.id.content, new androidx.fragment.app.Fragment()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        assertNotNull(((androidx.recyclerview.widget.RecyclerView) avatars.requireView().findViewById(R.id.avatars_recycler_view)).getAdapter());
        avatars.onAvatarListCleared();
    }

    /** An empty page of avatars while more pages remain keeps the trailing loading row, and the list is told the same count. */
    @Test
    public void avatarsEmptyPageKeepsItsLoadingRowCounted() throws Exception {
        androidx.fragment.app.FragmentManager fm = HangTestSupport.track(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup()).get().getSupportFragmentManager();
        com.welvanex.hangtime.fragment.main.AvatarsFragment avatars = com.welvanex.hangtime.fragment.main.AvatarsFragment.newInstance("3002");
        fm.beginTransaction().add(android.R.id.content, avatars).commitNow();
        androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = ((androidx.recyclerview.widget.RecyclerView) avatars.requireView().findViewById(R.id.avatars_recycler_view)).getAdapter();
        int[] told = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { told[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { told[0] -= count; }
        });
        avatars.onAvatarListUpdated(0, 0);
        assertEquals(adapter.getItemCount(), told[0]);
    }

    /** After a failed load of who is here, a refresh that succeeds shows the avatars again in place of the error. */
    @Test
    public void avatarsShowAgainAfterAFailedLoad() throws Exception {
        login("demo@example.com", "demo12345");
        HangsContainerActivity screen = enter("3002", "Lounge");
        android.view.View list = screen.findViewById(R.id.avatars_recycler_view);
        android.view.View error = screen.findViewById(R.id.avatars_error_message);
        com.welvanex.hangtime.fragment.main.AvatarsFragment avatars = androidx.fragment.app.FragmentManager.findFragment(list);
        avatars.onAvatarListLoadError(com.welvanex.hangtime.provider.AvatarProvider.ERROR_INTERNAL, "timeout");
        assertEquals(android.view.View.VISIBLE, error.getVisibility());
        long asked = sServer.requests().stream().filter(r -> r.contains("active_user_list?hang_id=3002")).count();
        avatars.refreshAvatars();
        assertTrue(settle(() -> sServer.requests().stream().filter(r -> r.contains("active_user_list?hang_id=3002")).count() > asked
                && list.getVisibility() == android.view.View.VISIBLE && error.getVisibility() == android.view.View.GONE));
    }
}
