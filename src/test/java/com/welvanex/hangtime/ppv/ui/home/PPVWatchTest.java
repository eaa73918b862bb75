/*
 * Drives the pay-per-view watch screen under Robolectric against the shared test server. Most
 * tests start from PpvFlow.watching(), which signs in, enters the event and returns an activity
 * that is already playing. Each test then taps controls, fires lifecycle or player events, or
 * edits the server's store, and waits for the request log, the player or the views to catch up.
 * Request counts are read before an action and compared after it, so a check sees only the calls
 * made since then and not the whole shared log. The one test that rewrites a channel in the store
 * puts the original back in a finally block.
 */
package com.welvanex.hangtime.ppv.ui.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.PpvFlow;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;

import java.util.List;
import java.util.stream.Collectors;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** PPV watching: the stream behind its ticket, rejoins, polling, the producer's switch, angles, 4K, controls, mirroring, errors. */
@RunWith(RobolectricTestRunner.class)
public class PPVWatchTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Fetched once before any test in the class, so the server that the app's requests go to
        // exists before the first activity starts.
        TestServer.get();
    }

    /**
     * True only when the player holds a URL that ends in /media/m101/<stream>.mpd, meaning that
     * stream of video 101 as DASH. For example, "mix-stream1" does not match
     * ".../m101/mix-stream1-4k.mpd", because the match needs "/mix-stream1.mpd" at the end.
     */
    private static boolean plays(PPVContainerActivity shell, String stream) {
        String url = PpvFlow.playing(shell);
        // The null check comes first because no URL is held before playback starts.
        return url != null && url.endsWith("/media/m101/" + stream + ".mpd");
    }

    /**
     * Entering the paid event must request a DRM token for video 101's main mix with paid_event=7,
     * play that mix with playWhenReady set, and show the event's title.
     */
    @Test
    public void theStreamPlaysWithATokenForThePaidEvent() {
        PPVContainerActivity shell = PpvFlow.watching();
        // The playing URL is the failure message, so a failed run shows what actually played.
        assertTrue(PpvFlow.playing(shell), plays(shell, "mix-stream1"));
        assertTrue(PpvFlow.requested("GET /thor/video/drm/?video=101&stream=mix-stream1&stream_type=dash&paid_event=7"));
        assertTrue(PpvFlow.player(shell).getPlayWhenReady());
        assertEquals("Summer Stage Live", PpvFlow.text(shell, R.id.event_title_lbl));
    }

    @Test
    public void leavingTheAppLeavesTheHangAndComingBackRejoins() {
        // A controller is used here instead of PpvFlow.watching(), so the test can drive pause,
        // stop, restart and resume itself.
        ActivityController<PPVContainerActivity> c = PpvFlow.startController();
        PpvFlow.logIn(c.get(), PpvFlow.EMAIL, PpvFlow.PASSWORD);
        PpvFlow.waitAt(c.get(), R.id.ppv_events_info_fragment);
        PpvFlow.enter(c.get());
        // Both counts are taken after entering the event. The waits below then see only the leave
        // and join caused by going to the background and back.
        long joins = PpvFlow.count("PUT /thor/hangs/join_hang");
        long leaves = PpvFlow.count("PUT /thor/hangs/leave_hang");
        // Stopping the activity is what should send leave_hang. waitFor polls until the count goes
        // above the snapshot.
        c.pause().stop();
        TestUi.waitFor(() -> PpvFlow.count("PUT /thor/hangs/leave_hang") > leaves);
        c.restart().resume();
        TestUi.waitFor(() -> PpvFlow.count("PUT /thor/hangs/join_hang") > joins);
        TestUi.waitFor(() -> plays(c.get(), "mix-stream1") && PpvFlow.player(c.get()).getPlayWhenReady());
    }

    @Test
    public void pullToRefreshLeavesAndRejoins() throws Exception {
        // Refreshing must send a new join_hang, and afterwards the chat input and the main mix
        // must be back.
        PPVContainerActivity shell = PpvFlow.watching();
        long joins = PpvFlow.count("PUT /thor/hangs/join_hang");
        SwipeRefreshLayout refresh = TestUi.view(shell, R.id.swipe_refresh_container);
        // The listener is read from the layout's private mListener field and called directly. This
        // runs the same callback the screen registered, without simulating a swipe gesture.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        TestUi.waitFor(() -> PpvFlow.count("PUT /thor/hangs/join_hang") > joins);
        TestUi.waitFor(() -> shell.findViewById(R.id.chat_input) != null && plays(shell, "mix-stream1"));
    }

    @Test
    public void pollingRejoinsALostSessionAndARefusedAccountIsLoggedOut() {
        PPVContainerActivity shell = PpvFlow.watching();
        // The first hang_status request for hang 3010 shows that polling has started before the
        // session is removed.
        TestUi.waitFor(() -> PpvFlow.requested("GET /thor/hangs/hang_status?hang_id=3010"));
        long joins = PpvFlow.count("PUT /thor/hangs/join_hang");
        // Only user 1's session in hang 3010 is removed, so the next poll finds it gone and the
        // app must join again while staying on the home container.
        PpvFlow.store().list("sessions").removeIf(s -> "3010".equals(s.get("hang_id").getAsString()) && s.get("user_id").getAsInt() == 1);
        TestUi.waitFor(() -> PpvFlow.count("PUT /thor/hangs/join_hang") > joins);
        assertTrue(PpvFlow.at(shell, R.id.ppv_home_container_fragment));

        // Once user 1's tokens are dropped from the store, the app's requests are expected to be
        // refused and the app must end up back on the login screen.
        PpvFlow.store().dropTokens(1, "");
        PpvFlow.waitAt(shell, R.id.ppv_login_fragment);
    }

    @Test
    public void theProducersSwitchLoadsTheNewVideo() {
        // Channel 24's original player_sync object is kept so the finally block can put it back.
        JsonObject channel = PpvFlow.store().find("channels", "id", "24");
        JsonObject sync = channel.getAsJsonObject("player_sync");
        PPVContainerActivity shell = PpvFlow.watching();
        try {
            // The swap happens under the store's lock, and a deep copy with content_id 102
            // replaces the original instead of editing it in place. The untouched original can
            // then be restored later.
            synchronized (PpvFlow.store()) {
                JsonObject moved = sync.deepCopy();
                moved.addProperty("content_id", "102");
                channel.add("player_sync", moved);
            }
            // The producer's switch must make the app fetch video 102 and then play a URL under
            // /media/m102/. String.valueOf lets the check run while no URL is held yet.
            TestUi.waitFor(() -> PpvFlow.requested("GET /thor/video/102/"));
            TestUi.waitFor(() -> String.valueOf(PpvFlow.playing(shell)).contains("/media/m102/"));
        } finally {
            synchronized (PpvFlow.store()) {
                channel.add("player_sync", sync);
            }
        }
    }

    /** The labels of the toolbar's camera list, after opening it. */
    private static RecyclerView cameraList(PPVContainerActivity shell) {
        // Waits for both the toolbar button and the dropdown object, because the list is read from
        // the dropdown right after the click.
        TestUi.waitFor(() -> TestUi.shows(shell, R.id.main_toolbar_multiview) && shell.getMultiviewVideoDropdownMenu() != null);
        TestUi.view(shell, R.id.main_toolbar_multiview).performClick();
        RecyclerView list = shell.getMultiviewVideoDropdownMenu().getContentView().findViewById(R.id.recycler_view);
        // The popup's list is measured and laid out by hand at 400 by 800. A RecyclerView that has
        // not been laid out has no view holders to find by position.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        return list;
    }

    @Test
    public void theTicketTierLimitsTheCamerasAndPickingOneSwitchesTheStream() {
        // The standard ticket offers two cameras and no 4K button.
        PPVContainerActivity shell = PpvFlow.watching();
        RecyclerView list = cameraList(shell);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(TestUi.shows(shell, R.id.main_toolbar_4k_view));
        // Position 1 is the second camera. Tapping it must request a cam1 token for paid event 7,
        // play cam1 and set the toolbar label to "Stage left".
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestUi.waitFor(() -> PpvFlow.requested("stream=cam1&stream_type=dash&paid_event=7") && plays(shell, "cam1"));
        assertTrue(PpvFlow.text(shell, R.id.main_toolbar_multiview_lbl).endsWith("Stage left"));
    }

    @Test
    public void leavingTheEventClosesItsCameraAndQualityLists() {
        PPVContainerActivity shell = PpvFlow.watching();
        // Both popups are opened: the camera list through cameraList and the quality list by its
        // button.
        cameraList(shell);
        TestUi.view(shell, R.id.quality_selection).performClick();
        // Any shown window other than the activity's own decor view is one of the open popups, so
        // exactly two are expected.
        List<View> lists = WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(w -> w.isShown() && w != shell.getWindow().getDecorView()).collect(Collectors.toList());
        assertEquals(2, lists.size());
        // Going back to the landing page must hide both popups. The views captured before Back are
        // checked again after it.
        shell.onBackPressed();
        TestUi.waitFor(() -> TestUi.shows(shell, R.id.enter_event_btn));
        assertTrue(lists.stream().noneMatch(View::isShown));
    }

    @Test
    public void theCameraGridOffersTheTiersCamerasAndTappingOnePlaysIt() {
        // This account holds the ticket that offers the camera grid and the 4K button, which the
        // default account does not get.
        PPVContainerActivity shell = PpvFlow.watching("sam@example.com", "sam123456");
        TestUi.waitFor(() -> TestUi.shows(shell, R.id.welvanex_sdk_multiview_constraint_container));
        // The multiview button switches to the composite stream "streampip", whose grid holds four
        // tiles.
        TestUi.view(shell, R.id.welvanex_sdk_multiview_btn).performClick();
        TestUi.waitFor(() -> plays(shell, "streampip"));
        ViewGroup grid = TestUi.view(shell, R.id.welvanex_sdk_pip_touch_root);
        // The tile at index 2 is expected to switch to cam2, with the toolbar label "Stage right".
        assertEquals(4, grid.getChildCount());
        TestUi.waitFor(() -> grid.getChildAt(2).getWidth() > 0 && grid.getChildAt(2).getHeight() > 0);   // a tile one can see and tap
        grid.getChildAt(2).performClick();
        TestUi.waitFor(() -> plays(shell, "cam2"));
        assertTrue(PpvFlow.text(shell, R.id.main_toolbar_multiview_lbl).endsWith("Stage right"));
    }

    @Test
    public void fourKIsOfferedToA4KTicket() {
        // The 4K button is shown only for this account's ticket. Tapping it must play
        // "mix-stream1-4k", which plays() tells apart from the plain mix.
        PPVContainerActivity sam = PpvFlow.watching("sam@example.com", "sam123456");
        TestUi.waitFor(() -> TestUi.shows(sam, R.id.main_toolbar_4k_view));
        TestUi.view(sam, R.id.main_toolbar_4k_view).performClick();
        TestUi.waitFor(() -> plays(sam, "mix-stream1-4k"));
    }

    @Test
    public void enteringAgainAfterThe4KViewShowsTheFirstCamera() {
        PPVContainerActivity sam = PpvFlow.watching("sam@example.com", "sam123456");
        TestUi.waitFor(() -> TestUi.shows(sam, R.id.main_toolbar_4k_view));
        TestUi.view(sam, R.id.main_toolbar_4k_view).performClick();
        TestUi.waitFor(() -> plays(sam, "mix-stream1-4k"));
        // After leaving from the 4K view and entering again, the toolbar must go back to the first
        // camera, "Main mix", rather than staying on 4K.
        sam.onBackPressed();
        // once the landing page has checked the ticket again
        TestUi.waitFor(() -> TestUi.shows(sam, R.id.enter_event_btn) && PpvFlow.text(sam, R.id.enter_event_btn).equals(sam.getString(R.string.ppv_button_lbl_enter_event)));
        TestUi.view(sam, R.id.enter_event_btn).performClick();
        PpvFlow.waitAt(sam, R.id.ppv_home_container_fragment);
        TestUi.waitFor(() -> TestUi.shows(sam, R.id.main_toolbar_multiview) && PpvFlow.text(sam, R.id.main_toolbar_multiview_lbl).endsWith("Main mix"));
    }

    @Test
    public void playPauseAndMuteWork() {
        PPVContainerActivity shell = PpvFlow.watching();
        TestUi.view(shell, R.id.exo_pause).performClick();
        TestUi.waitFor(() -> !PpvFlow.player(shell).getPlayWhenReady());
        TestUi.view(shell, R.id.exo_play).performClick();
        TestUi.waitFor(() -> PpvFlow.player(shell).getPlayWhenReady());
        // The volume is saved before muting, so unmuting must restore exactly this value.
        float volume = PpvFlow.player(shell).getVolume();
        TestUi.view(shell, R.id.welvanex_sdk_btn_mute).performClick();
        // The zero delta means muting must set the volume to exactly 0.
        assertEquals(0f, PpvFlow.player(shell).getVolume(), 0f);
        TestUi.view(shell, R.id.welvanex_sdk_btn_mute).performClick();
        assertEquals(volume, PpvFlow.player(shell).getVolume(), 0f);
    }

    @Test
    public void aNewChannelStartsAtItsDefaultPositionAndNotWhereTheLastVideoWasPaused() {
        PPVContainerActivity shell = PpvFlow.watching();
        com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper wrapper = TestUi.view(shell, R.id.player_view_container);
        // The player seeks to 60 seconds and pauses. The new channel must then start below 60000
        // ms, which shows that the old position was not carried over.
        PpvFlow.player(shell).seekTo(60000);
        wrapper.pause();
        // The new source URL is the current one with /m101/ replaced by /m102/, given as a LIVE
        // airing with the title Encore.
        wrapper.setSource(new com.welvanex.sdk.mediaplayer.models.Channel(PpvFlow.playing(shell).replace("/m101/", "/m102/"), "102", "",
                new com.welvanex.sdk.mediaplayer.models.MediaSourceAiring(com.welvanex.sdk.mediaplayer.models.PlayerType.LIVE, "Encore",
                        new java.util.Date(), new java.util.Date(), null)));
        assertTrue(PpvFlow.playing(shell).contains("/m102/"));
        assertTrue(String.valueOf(PpvFlow.player(shell).getCurrentPosition()), PpvFlow.player(shell).getCurrentPosition() < 60000);
    }

    @Test
    public void aSecondScreenPausesTheStream() {
        PPVContainerActivity shell = PpvFlow.watching();
        // Adding a second display must show the second-screen error and clear playWhenReady.
        // Removing the display must hide the error and resume playback.
        int display = ShadowDisplayManager.addDisplay("w640dp-h360dp");
        TestUi.waitFor(() -> TestUi.shows(shell, R.id.error_second_screen_container));
        assertFalse(PpvFlow.player(shell).getPlayWhenReady());
        ShadowDisplayManager.removeDisplay(display);
        TestUi.waitFor(() -> !TestUi.shows(shell, R.id.error_second_screen_container) && PpvFlow.player(shell).getPlayWhenReady());
    }

    /** A playback error as the player reports it to the listeners the app registered. */
    private static void playerError(PPVContainerActivity shell, Exception cause) throws Exception {
        // The exception goes straight to every listener stored in the player's private mListeners
        // field, through onPlayerError with code 2000 and the given cause. The app's handling then
        // runs without a real failed load.
        java.lang.reflect.Field f = PpvFlow.player(shell).getClass().getDeclaredField("mListeners");
        f.setAccessible(true);
        for (Object l : (Iterable<?>) f.get(PpvFlow.player(shell))) {
            ((com.google.android.exoplayer2.Player.Listener) l).onPlayerError(new com.google.android.exoplayer2.PlaybackException("Source error", cause, 2000));
        }
    }

    @Test
    public void recoverableErrorsReloadUpToThreeTimesAgainOncePlayingAndAFatalOneShowsTheError() throws Exception {
        // Three behind-live-window errors are retried without any error view. The fourth shows the
        // error view, which a new main-mix token and resumed playback then clear. After that, one
        // more such error is retried silently, while an IOException cause shows its message.
        PPVContainerActivity shell = PpvFlow.watching();
        // This counts the token requests made for the main mix so far, so a reload shows up as a
        // higher count.
        long tokens = PpvFlow.count("stream=mix-stream1&stream_type=dash");
        for (int i = 0; i < 3; i++) playerError(shell, new com.google.android.exoplayer2.source.BehindLiveWindowException());
        assertFalse(TestUi.shows(shell, R.id.error_container));
        playerError(shell, new com.google.android.exoplayer2.source.BehindLiveWindowException());
        assertTrue(TestUi.shows(shell, R.id.error_container));
        TestUi.waitFor(() -> PpvFlow.count("stream=mix-stream1&stream_type=dash") > tokens && !TestUi.shows(shell, R.id.error_container)
                && PpvFlow.player(shell).isPlaying());
        playerError(shell, new com.google.android.exoplayer2.source.BehindLiveWindowException()); // playing again gave the retries back
        assertFalse(TestUi.shows(shell, R.id.error_container));
        playerError(shell, new java.io.IOException("gone"));
        TestUi.waitFor(() -> TestUi.shows(shell, R.id.error_container));
        // The shown text is the PlaybackException message, a comma, then the cause's toString:
        // "Source error" plus "java.io.IOException: gone".
        assertEquals("Source error, java.io.IOException: gone", PpvFlow.text(shell, R.id.error_msg));
    }

    @Test
    public void theCastHintIsShownOncePerHang() {
        PPVContainerActivity shell = PpvFlow.watching();
        // Hang 3010 must end up in the cast_bubble_list preference as a quoted entry. That list
        // records the hangs where the hint has already been shown.
        TestUi.waitFor(() -> String.valueOf(shell.getSharedPreferences("ppv_app_settings", Context.MODE_PRIVATE)
                .getString("cast_bubble_list", "")).contains("\"3010\""));
    }
}
