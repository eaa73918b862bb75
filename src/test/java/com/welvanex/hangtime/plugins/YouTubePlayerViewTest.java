/*
 * Exercises the YouTube player view and the retained player fragment on the Robolectric main
 * looper, with no network. A Recorder listener keeps the ready player, each state and error, and
 * the last second reported. run() moves the looper clock by a set number of milliseconds, so
 * positions can be checked against time passed. The tests cover playing, pausing, seeking, cueing
 * and taps on shown or hidden controls. They also cover an empty video id and how the fragment
 * rebuilds its view and player for a recreated activity.
 */
package com.welvanex.hangtime.plugins;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.ytplayer.fragment.YouTubeMediaPlayerFragment;
import com.welvanex.hangtime.ytplayer.player.PlayerConstants.PlayerError;
import com.welvanex.hangtime.ytplayer.player.PlayerConstants.PlayerState;
import com.welvanex.hangtime.ytplayer.player.YouTubePlayer;
import com.welvanex.hangtime.ytplayer.player.listeners.AbstractYouTubePlayerListener;
import com.welvanex.hangtime.ytplayer.player.views.YouTubePlayerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The YouTube player view the synced YouTube player rests on: ready once attached, states, position clock, user taps, bad ids. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class YouTubePlayerViewTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    /**
     * mSecond starts at -1, so a check can tell that no onCurrentSecond call has come yet.
     */
    private static class Recorder extends AbstractYouTubePlayerListener {
        YouTubePlayer mPlayer;
        final List<PlayerState> mStates = new ArrayList<>();
        final List<PlayerError> mErrors = new ArrayList<>();
        float mSecond = -1;

        /**
         * The player is only reachable through onReady, so every test first runs the looper and
         * checks that mPlayer is set.
         */
        @Override public void onReady(YouTubePlayer p) { mPlayer = p; }
        @Override public void onStateChange(YouTubePlayer p, PlayerState s) { mStates.add(s); }
        @Override public void onError(YouTubePlayer p, PlayerError e) { mErrors.add(e); }
        @Override public void onCurrentSecond(YouTubePlayer p, float s) { mSecond = s; }
    }

    /**
     * idleFor advances the main looper's clock by ms and runs the tasks that fall due. run(0) runs
     * only the tasks that are due now.
     */
    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void playsPausesSeeksAndReportsToItsListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YouTubePlayerView view = new YouTubePlayerView(activity);
        activity.setContentView(view);
        Recorder rec = new Recorder();
        view.addYouTubePlayerListener(rec);
        // The view reports ready only after it is attached and the posted work has run.
        run(0);
        assertTrue(rec.mPlayer != null);

        rec.mPlayer.loadVideo("yt1", 10f);
        run(0);
        // Loading reports BUFFERING and then PLAYING, in that order, with nothing else between
        // them.
        assertEquals(List.of(PlayerState.BUFFERING, PlayerState.PLAYING), rec.mStates);
        run(3000);
        // Loaded at 10 seconds and played for 3000 ms: 10 + 3 = 13.
        assertEquals(13f, rec.mSecond, 0.01f);

        rec.mPlayer.pause();
        // Five seconds pass while paused, yet the position stays at 13, so the clock stops on
        // pause.
        run(5000);
        assertEquals(PlayerState.PAUSED, rec.mPlayer.getState());
        assertEquals(13f, rec.mPlayer.getCurrentSecond(), 0.01f);

        rec.mPlayer.seekTo(42f);
        run(0);
        assertEquals(42f, rec.mSecond, 0.01f);
        // Cueing reports VIDEO_CUED and switches the id to "yt2" without playing it.
        rec.mPlayer.cueVideo("yt2", 5f);
        run(0);
        assertEquals(PlayerState.VIDEO_CUED, rec.mPlayer.getState());
        assertEquals("yt2", rec.mPlayer.getVideoId());
    }

    @Test
    public void onlyTheShownControlsTakeTapsAndABadIdIsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YouTubePlayerView view = new YouTubePlayerView(activity);
        activity.setContentView(view);
        Recorder rec = new Recorder();
        view.addYouTubePlayerListener(rec);
        run(0);
        rec.mPlayer.loadVideo("yt1", 0f);
        run(0);

        // a tap on the shown controls pauses, and is reported as the user's pause once
        view.performClick();
        run(0);
        assertEquals(PlayerState.PAUSED, rec.mPlayer.getState());
        // isUserAction(true) answers true once for the pause and then false, so each user action
        // is read a single time.
        assertTrue(view.getPlayerUiController().isUserAction(true));
        assertFalse(view.getPlayerUiController().isUserAction(true));

        // hidden controls (not the remote holder) leave the player alone
        view.getPlayerUiController().showUi(false);
        view.performClick();
        run(0);
        assertEquals(PlayerState.PAUSED, rec.mPlayer.getState());

        // An empty id is reported as INVALID_PARAMETER_IN_REQUEST, and the video already loaded
        // stays current.
        rec.mPlayer.loadVideo("", 0f);
        run(0);
        assertEquals(List.of(PlayerError.INVALID_PARAMETER_IN_REQUEST), rec.mErrors);
        assertEquals("yt1", rec.mPlayer.getVideoId());
    }

    @Test
    public void theRetainedPlayerFragmentBuildsItsViewAgainForARecreatedActivity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        YouTubeMediaPlayerFragment fragment = YouTubeMediaPlayerFragment.newInstance();
        Recorder rec = new Recorder();
        fragment.addYouTubeListener(rec);
        // commitNow adds the fragment at once, so the player is ready after a single run(0).
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, YouTubeMediaPlayerFragment.TAG).commitNow();
        run(0);
        YouTubePlayer first = rec.mPlayer;
        assertTrue(first != null);

        // a rotation recreates the activity; the kept fragment's view and player belong to the new one
        controller.recreate();
        run(0);
        // The very same fragment instance is found again by its tag, which shows it was retained.
        assertSame(fragment, controller.get().getSupportFragmentManager().findFragmentByTag(YouTubeMediaPlayerFragment.TAG));
        assertSame(controller.get(), fragment.getView().getContext());
        // The listener stays registered across the recreation and gets a new player, not the one
        // from before.
        assertTrue(rec.mPlayer != null && rec.mPlayer != first);
    }
}
