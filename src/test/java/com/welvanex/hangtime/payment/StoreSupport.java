package com.welvanex.hangtime.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.TestUi;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.manager.AccountManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the store tests share: signing in as a seed user, the home screen and its drawer, finding rows by their text. */
final class StoreSupport {
    private StoreSupport() {
    }

    /** Runs the main looper until the condition holds, as TestUi does, allowing the slow first start of a run. */
    static void waitFor(java.util.function.BooleanSupplier condition) {
        try {
            TestUi.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out waiting; the app's calls: " + server().requests().stream()
                    .filter(r -> r.contains(" /thor/")).collect(java.util.stream.Collectors.toList()));
        }
    }

    /** Signs in through the app's own login call and account manager, as the login screens do. */
    static void signIn(String email, String password) throws Exception {
        AuthApi.Auth auth = ThorApiClient.getClient().create(AuthApi.class)
                .email_login(new AuthApi.LoginWithEmailRequest(email, password)).execute().body();
        AccountManager.getInstance().login(auth.getSession(), auth.getUser(), null, null, false, RuntimeEnvironment.getApplication());
    }

    /** The account manager outlives each test's application: every test ends signed out. */
    static void signOut() {
        boolean[] done = {!AccountManager.getInstance().isLoggedIn()};
        if (!done[0]) AccountManager.getInstance().logout(() -> done[0] = true);
        waitFor(() -> done[0]);
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class, HomeActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Selects the home screen's tab with that title, as a tap on it does. */
    static void tab(HomeActivity home, String title) {
        selectTab(home.getWindow().getDecorView(), title);
        waitFor(() -> true);
    }

    private static void selectTab(View v, String title) {
        if (v instanceof TabLayout) {
            TabLayout tabs = (TabLayout) v;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) selectTab(((ViewGroup) v).getChildAt(i), title);
        }
    }

    /** Picks a drawer entry as the user does. */
    static void menu(HomeActivity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.slidein_leftnav);
        nav.getMenu().performIdentifierAction(itemId, 0);
    }

    /** The fragment of that class once the activity shows it. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) {
        List<T> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found.add(cls.cast(f));
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The first shown view under root whose text is the given one; null if none. */
    static TextView withText(View root, String text) {
        return withText(root, text, t -> true);
    }

    /** As withText, taking only a view that also meets the condition. */
    static TextView withText(View root, String text, java.util.function.Predicate<TextView> condition) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && condition.test((TextView) root)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text, condition);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** As withText, scrolling the lists under root (as the user does) until the text shows; null if it never does. */
    static TextView find(View root, String text) {
        TextView t = withText(root, text);
        List<RecyclerView> lists = new ArrayList<>();
        lists(root, lists);
        for (RecyclerView list : lists) {
            for (int i = 0; t == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                TestUi.waitFor(() -> true);
                t = withText(root, text);
            }
        }
        return t;
    }

    private static void lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.getVisibility() == View.VISIBLE) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The list row holding the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static server.StandInServer server() {
        try {
            return TestServer.get();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the stand-in server keeps under that name. */
    static List<JsonObject> stored(String list) {
        synchronized (server().store().list(list)) {
            return new ArrayList<>(server().store().list(list));
        }
    }

    static int requests(String method, String path) {
        return (int) server().requests().stream().filter(r -> r.startsWith(method + " " + path)).count();
    }
}
