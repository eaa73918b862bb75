package com.welvanex.hangtime.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.presence.FriendsPresence;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.welvanex.hangtime.TestUi.waitFor;
import static org.junit.Assert.assertNotNull;

/** What the friends and profile tests share: signing in through the app's own client, its home and modal screens, rows and dialogs. */
final class SocialFlow {
    private static final List<ActivityController<?>> sOpen = new ArrayList<>();

    private SocialFlow() {
    }

    /** The host's part: the stand-in server and the setting. */
    static server.StandInServer host() throws Exception {
        return TestServer.get();
    }

    /** Public folders (Pictures...) under the external storage root as on a device; Robolectric keeps them apart. */
    static void deviceStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    static void signIn(String email, String password) throws Exception {
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        assertNotNull(auth);
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
    }

    /** A new account of the test's own (<name>@example.com), signed in, so the seeded accounts stay as they are. */
    static void signUp(String name) throws Exception {
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .register(new AuthApi.RegistrationRequest(name + "@example.com", name, "Password123")).execute().body();
        assertNotNull(auth);
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
    }

    /** Closes the screens the test opened and signs out: the app's managers outlive each test's application. */
    static void signOut() {
        for (ActivityController<?> screen : sOpen) screen.pause().stop().destroy();
        sOpen.clear();
        boolean[] done = {!AccountManager.getInstance().isLoggedIn()};
        if (!done[0]) AccountManager.getInstance().logout(() -> done[0] = true);
        waitFor(() -> done[0]);
        // an online-friends query the app sent (after a friend request was answered) is answered first: its answer
        // comes on the main looper, which the next test starts empty, and FriendsPresence would wait for it for good
        waitFor(() -> !FriendsPresence.getInstance().isFriendsListRefreshing());
    }

    /** Another account's phone joins its status channel with its presence state, as the app's UserPresence does. */
    static void online(String id, String username) throws Exception {
        online(id, username, "");
    }

    /** The same with more of its state (its hang, its channel): JSON members put after the name. */
    static void online(String id, String username, String more) throws Exception {
        String channel = "userstatus-" + id;
        String state = "{\"" + channel + "\":{\"id\":\"" + id + "\",\"username\":\"" + username + "\"" + more + "}}";
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(TestServer.get().baseUrl() + "v2/presence/sub-key/k/channel/"
                + channel + "/heartbeat?heartbeat=300&uuid=user-" + id + "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8))).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    /** The app's modal screen opened with one of its own intents (friends, profile, leaderboard, a user...). */
    static ModalContainerActivity modal(Intent intent) {
        ActivityController<ModalContainerActivity> screen = Robolectric.buildActivity(ModalContainerActivity.class, intent).setup();
        sOpen.add(screen);
        return screen.get();
    }

    /** The home screen, as the app opens it once signed in. */
    static HomeActivity home() {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        sOpen.add(screen);
        return screen.get();
    }

    /** The home screen with the item of its side menu chosen. */
    static HomeActivity menu(int item) {
        HomeActivity screen = home();
        ((NavigationView) screen.findViewById(R.id.slidein_leftnav)).getMenu().performIdentifierAction(item, 0);
        return screen;
    }

    /** The home screen's Friends tab (Home, Rooms, Concerts, Friends...) and its list once shown. */
    static RecyclerView friends() {
        HomeActivity screen = home();
        screen.getBottomNav().getTabAt(3).select();
        waitFor(() -> screen.findViewById(R.id.friends_recyclerView) != null);
        return screen.findViewById(R.id.friends_recyclerView);
    }

    /** The texts shown under the view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v == null || v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the list's rows once laid out. */
    static List<String> rows(RecyclerView list) {
        row(list, "");
        return texts(list);
    }

    /** The views with the id under the root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The view with the id nearest to v: in v's own screen part first, then further out. */
    static View near(View v, int id) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.findViewById(id) != null) return p.findViewById(id);
        }
        return null;
    }

    /** The list row showing the text, laid out; null if none shows it. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The view under the root whose text is the given one. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Answers the confirmation dialog shown last with its positive button. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        if (d instanceof AlertDialog) ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        else ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The view with the id in the dialog (or bottom sheet) shown last; null if none. */
    static View sheetView(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
