package com.welvanex.hangtime.ppv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.ppv.ui.PPVContainerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** PPV test steps through the app's own screens: start the shell, log in, open the event, enter it. */
public final class PpvFlow {
    public static final String EMAIL = "demo@example.com";
    public static final String PASSWORD = "demo12345";

    private PpvFlow() {
    }

    private static final List<ActivityController<PPVContainerActivity>> sShells = new ArrayList<>();

    /**
     * Starts the shell, first closing those an earlier test left open (their polling would go on). Frames come
     * only as the clock moves (the player's ripple animation never ends).
     */
    public static ActivityController<PPVContainerActivity> startController() {
        ShadowChoreographer.setPaused(true);
        for (ActivityController<PPVContainerActivity> c : sShells) {
            try {
                if (c.get().getApplication() != RuntimeEnvironment.getApplication() && !c.get().isDestroyed()) c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // a shell of an earlier test that cannot close cleanly any more
            }
        }
        sShells.removeIf(c -> c.get().getApplication() != RuntimeEnvironment.getApplication());
        ActivityController<PPVContainerActivity> c = Robolectric.buildActivity(PPVContainerActivity.class).setup();
        sShells.add(c);
        return c;
    }

    public static PPVContainerActivity start() {
        return startController().get();
    }

    public static NavController nav(Activity shell) {
        return Navigation.findNavController(shell, R.id.nav_host_fragment);
    }

    public static boolean at(Activity shell, int destination) {
        return nav(shell).getCurrentDestination() != null && nav(shell).getCurrentDestination().getId() == destination;
    }

    public static void waitAt(Activity shell, int destination) {
        TestUi.waitFor(() -> at(shell, destination));
    }

    /** Types e-mail and password on the login screen and taps log in. */
    public static void logIn(Activity shell, String email, String password) {
        waitAt(shell, R.id.ppv_login_fragment);
        TestUi.type(shell, R.id.email, email);
        TestUi.type(shell, R.id.password, password);
        TestUi.view(shell, R.id.login_btn).performClick();
    }

    /** Starts the shell and logs in as the demo fan, who holds a ticket; ends on the events list. */
    public static PPVContainerActivity loggedIn() {
        return loggedIn(EMAIL, PASSWORD);
    }

    public static PPVContainerActivity loggedIn(String email, String password) {
        PPVContainerActivity shell = start();
        logIn(shell, email, password);
        waitAt(shell, R.id.ppv_events_info_fragment);
        return shell;
    }

    /** From the events list, taps the first event's button; ends on its landing page after the ticket check. */
    public static void openLanding(Activity shell) {
        TestUi.waitFor(() -> shell.findViewById(R.id.more_info_btn) != null);
        TestUi.view(shell, R.id.more_info_btn).performClick();
        waitAt(shell, R.id.ppv_event_landing_fragment);
        TestUi.waitFor(() -> requested("ticket/validate") && !TestUi.shows(shell, R.id.progress_layout));
    }

    /** Logs in, opens the first event and enters it; ends on the home screen with the player and chat. */
    public static PPVContainerActivity watching() {
        return watching(EMAIL, PASSWORD);
    }

    public static PPVContainerActivity watching(String email, String password) {
        PPVContainerActivity shell = loggedIn(email, password);
        enter(shell);
        return shell;
    }

    /** From the events list: opens the first event and enters it; ends on the home screen with the player and chat. */
    public static void enter(Activity shell) {
        openLanding(shell);
        TestUi.waitFor(() -> text(shell, R.id.enter_event_btn).equals(shell.getString(R.string.ppv_button_lbl_enter_event)));
        TestUi.view(shell, R.id.enter_event_btn).performClick();
        waitAt(shell, R.id.ppv_home_container_fragment);
        TestUi.waitFor(() -> shell.findViewById(R.id.chat_input) != null && shell.findViewById(R.id.welvanex_exo_player_view) != null
                && playing(shell) != null);
    }

    /** Whether the stand-in server got a request whose line contains the text. */
    public static boolean requested(String text) {
        try {
            return TestServer.requestsContain(text);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** How many requests whose line contains the text the stand-in server got. */
    public static long count(String text) {
        try {
            return TestServer.get().requests().stream().filter(r -> r.contains(text)).count();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static server.Store store() {
        try {
            return TestServer.get().store();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    public static String text(Activity shell, int id) {
        return String.valueOf(TestUi.<TextView>view(shell, id).getText());
    }

    /** Whether a visible text on the screen (snackbars too) equals the text. */
    public static boolean shows(Activity shell, String text) {
        return shows(shell.getWindow().getDecorView(), text);
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The player of the sdk's player view on screen (the teaser's or the event's). */
    public static com.google.android.exoplayer2.Player player(Activity shell) {
        return TestUi.<com.google.android.exoplayer2.ui.PlayerView>view(shell, R.id.welvanex_exo_player_view).getPlayer();
    }

    /** The address the player was given to play, or null (read from the ExoPlayer stand-in, which loads nothing). */
    public static String playing(Activity shell) {
        try {
            java.lang.reflect.Field f = player(shell).getClass().getDeclaredField("mSource");
            f.setAccessible(true);
            com.google.android.exoplayer2.source.MediaSource source = (com.google.android.exoplayer2.source.MediaSource) f.get(player(shell));
            return source == null ? null : String.valueOf(source.getMediaItem().localConfiguration.uri);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest dialog on screen, or null. */
    public static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    public static String dialogText(int id) {
        View v = dialog() == null ? null : dialog().findViewById(id);
        return v == null ? null : String.valueOf(((TextView) v).getText());
    }
}
