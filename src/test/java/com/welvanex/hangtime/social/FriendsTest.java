/*
 * Robolectric tests for the friends list, user search, friend requests, hang invites, joining a
 * friend's hang and unfriending. They run against a StandInServer from SocialFlow.host() whose
 * store is read directly to check effects on the server. Tests sign in or sign up through
 * SocialFlow, open screens, find rows by their text with SocialFlow.row, and poll with
 * TestUi.waitFor while network work completes; presence is pushed with SocialFlow.online before or
 * during a test. The store is shared across the class, so tests that change friendships use
 * accounts made with signUp, and the unfriend test checks that the seeded demo–sam friendship
 * remains.
 */
package com.welvanex.hangtime.social;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.activity.ModalContainerActivity;
import com.welvanex.hangtime.activity.UserSearchActivity;
import com.welvanex.hangtime.api.FriendRequestApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.FriendRequest;
import com.welvanex.hangtime.provider.HangsProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.TestUi.waitFor;
import static com.welvanex.hangtime.social.SocialFlow.row;
import static com.welvanex.hangtime.social.SocialFlow.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friends screen lists friends with their presence, searches users (there and on the search screen), sends and accepts a request, invites into my hang, joins a friend's hang from the hang's own panel, unfriends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class FriendsTest {
    /**
     * Static so that helpers and tests can read the server's store and request log.
     */
    private static server.StandInServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = SocialFlow.host();
    }

    @After
    public void signOut() {
        SocialFlow.signOut();
    }

    /**
     * Friendship is checked one way only: true when a's friends array holds b's id element as
     * stored, false when a has no friends field; tests call it in both directions.
     */
    private static boolean friends(String a, String b) {
        JsonObject ua = sServer.store().userBy("username", a);
        return ua.has("friends") && ua.getAsJsonArray("friends").contains(sServer.store().userBy("username", b).get("id"));
    }

    @Test
    public void friendsTabListsFriendsWithTheirPresence() throws Exception {
        // riley, user 2, is online before the list opens, while sam stays offline until later in
        // the test.
        SocialFlow.online("2", "riley");
        SocialFlow.signIn("demo@example.com", "demo12345");
        RecyclerView list = SocialFlow.friends();

        waitFor(() -> row(list, "riley") != null && row(list, "sam") != null);
        // The presence label is compared with the resolved online and offline strings, not with
        // fixed text.
        assertEquals(list.getContext().getString(R.string.online), ((android.widget.TextView) row(list, "riley").findViewById(R.id.user_activity)).getText().toString());
        assertEquals(list.getContext().getString(R.string.offline), ((android.widget.TextView) row(list, "sam").findViewById(R.id.user_activity)).getText().toString());
        // jordan is not demo's friend, so no row shows that name.
        assertFalse(texts(list).contains("jordan"));
        // the one online comes first
        assertEquals(list.getChildAt(0), row(list, "riley"));

        // sam's phone comes online while the list is shown: the presence event updates the row
        SocialFlow.online("3", "sam");
        // The row is looked up again on each poll, since the list may rebind a different view for
        // sam after the presence event.
        waitFor(() -> list.getContext().getString(R.string.online).contentEquals(
                ((android.widget.TextView) row(list, "sam").findViewById(R.id.user_activity)).getText()));
    }

    @Test
    public void searchFindsUsersByNameAndClearingItShowsFriendsAgain() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        RecyclerView list = SocialFlow.friends();
        waitFor(() -> row(list, "sam") != null);

        SearchView search = list.getRootView().findViewById(R.id.friend_search);
        // Passing false for submit means the search must react to the text change alone.
        search.setQuery("jor", false);
        // Search results show the display name "Jordan Lee", while friends rows show usernames
        // such as "sam".
        waitFor(() -> row(list, "Jordan Lee") != null);
        // The typed text must reach the server as contains=jor on the user search endpoint.
        assertTrue(sServer.requests().stream().anyMatch(r -> r.startsWith("GET /thor/users/search/") && r.contains("contains=jor")));
        assertFalse(texts(list).contains("sam"));

        // Clearing the query brings the friends back and drops the search result.
        search.setQuery("", false);
        waitFor(() -> row(list, "sam") != null && row(list, "Jordan Lee") == null);
    }

    @Test
    public void searchScreenRecommendsFriendsOfFriendsThenSearches() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        UserSearchActivity screen = Robolectric.buildActivity(UserSearchActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.search_list_recyclerView);
        // jordan is riley's friend, not demo's
        waitFor(() -> row(list, "Jordan Lee") != null);
        // Before anything is typed, the screen must have asked for recommendations with exactly
        // this request.
        assertTrue(sServer.requests().contains("GET /thor/users/socialsearch/"));

        ((android.widget.TextView) screen.findViewById(R.id.search_edittext)).setText("sa");
        // Typing "sa" replaces the recommendations with search results, so Jordan Lee leaves and
        // sam appears.
        waitFor(() -> row(list, "sam") != null && row(list, "Jordan Lee") == null);
        screen.finish();
    }

    @Test
    public void friendRequestIsSentFromSearchAndAcceptedFromNotifications() throws Exception {
        SocialFlow.signUp("frsender");
        RecyclerView list = SocialFlow.friends();
        ((SearchView) list.getRootView().findViewById(R.id.friend_search)).setQuery("jordan", false);
        waitFor(() -> row(list, "Jordan Lee") != null);
        row(list, "Jordan Lee").findViewById(R.id.friend_add_button).performClick();
        // The new request is stored with status "Pending" and recipient 4, jordan.
        waitFor(() -> sServer.store().list("friend_requests").stream().anyMatch(fr -> "Pending".equals(fr.get("status").getAsString())
                && fr.get("recipient").getAsInt() == 4));

        SocialFlow.signOut();
        SocialFlow.signIn("jordan@example.com", "jordan1234");
        // Jordan opens the notifications modal, where the request appears under the sender's
        // username.
        ModalContainerActivity notifications = Robolectric.buildActivity(ModalContainerActivity.class,
                ModalContainerActivity.newNotificationsInstance(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView rows = notifications.findViewById(R.id.notifications_page_recyclerView);
        waitFor(() -> row(rows, "frsender") != null);
        // Accept is searched only inside frsender's row, so an Accept on another request cannot be
        // clicked.
        SocialFlow.withText(row(rows, "frsender"), "Accept").performClick();
        // Accepting must add each user to the other's friends list.
        waitFor(() -> friends("jordan", "frsender") && friends("frsender", "jordan"));
    }

    @Test
    public void friendIsInvitedIntoMyHangFromTheRowOptions() throws Exception {
        SocialFlow.signIn("riley@example.com", "riley12345");
        RecyclerView list = SocialFlow.friends();
        // The wait also covers riley's own hang, whose id the check below needs.
        waitFor(() -> row(list, "jordan") != null && HangsProvider.getProvider().getMyHang() != null);
        String hangId = HangsProvider.getProvider().getMyHang().id;
        row(list, "jordan").findViewById(R.id.user_options).performClick();
        waitFor(() -> SocialFlow.sheetView(R.id.user_options_invite) != null);
        SocialFlow.sheetView(R.id.user_options_invite).performClick();
        // The invite must appear in the store as a notification for user 4 of type "invited to
        // hang", pointing at riley's hang.
        waitFor(() -> sServer.store().list("notifications").stream().anyMatch(n -> n.get("user").getAsInt() == 4
                && "invited to hang".equals(n.get("type").getAsString()) && hangId.equals(n.get("hang_id").getAsString())));
    }

    /** In the hang: Join on a friend in the hang's own Friends panel opens the friend's hang in Home's hang screen, no second one. */
    @Test
    public void joinInTheHangsFriendsPanelSwitchesHomesHang() throws Exception {
        // The extra presence fields put riley in hang 3002, named Lounge, on channel 22; that is
        // the hang Join must open.
        SocialFlow.online("2", "riley", ",\"current_hang_id\":\"3002\",\"current_hang_name\":\"Lounge\",\"current_hang_is_public\":true,"
                + "\"current_hang_permissions\":\"Public\",\"current_channel_id\":\"22\",\"current_channel_title\":\"Night Owls\"");
        SocialFlow.signIn("demo@example.com", "demo12345");
        HomeActivity home = SocialFlow.home();
        // demo first enters hang 3011, so a hang screen is open over Home before the friends panel
        // is used.
        home.onChangeHang("3011");
        waitFor(() -> HangManager.getInstance().getMediaPlayer() != null && home.findViewById(R.id.bottom_nav_view) != null);
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.menu_item_friends);
        // the panel's row, not the one in Home's Friends tab under the hang screen
        View hang = home.getSupportFragmentManager().findFragmentByTag("HangContainerFragment").getView();
        // A one-element array lets the polling lambda hand out the button it found.
        View[] join = {null};
        // Several join buttons can exist under the hang screen; isShown also checks ancestors, so
        // only the one actually on screen is picked, and the assignment inside the condition keeps
        // it.
        waitFor(() -> (join[0] = SocialFlow.all(hang, R.id.friend_join_button).stream().filter(View::isShown).findFirst().orElse(null)) != null);
        join[0].performClick();
        // Home's current hang must switch to 3002.
        waitFor(() -> HangManager.getInstance().currentHang() != null && "3002".equals(HangManager.getInstance().currentHang().id));
        // No activity is launched: the switch stays inside Home.
        assertNull(shadowOf(home).getNextStartedActivity());
        waitFor(() -> texts(home.findViewById(R.id.hang_name)).contains("Lounge"));
    }

    @Test
    public void unfriendFromTheRowOptionsAfterConfirming() throws Exception {
        // a friendship of the test's own: the new account asks sam, sam accepts through the app's client
        SocialFlow.signUp("frunfriend");
        // The request is made as the new account, using its id from AccountManager, and sent to
        // sam, user 3.
        FriendRequest request = ThorApiClient.getClient().create(FriendRequestApi.class).createFriendRequest(
                new FriendRequestApi.CreateFriendRequest(AccountManager.getInstance().getCurrentUser().id, "3")).execute().body();
        SocialFlow.signOut();
        SocialFlow.signIn("sam@example.com", "sam123456");
        // Signed in as sam, the request is accepted by its id through the app's client.
        ThorApiClient.getClient().create(FriendRequestApi.class).acceptRequest(request.id).execute();
        SocialFlow.signOut();
        SocialFlow.signIn("frunfriend@example.com", "Password123");
        // The friendship must exist before the row options are used.
        assertTrue(friends("frunfriend", "sam"));

        RecyclerView list = SocialFlow.friends();
        waitFor(() -> row(list, "sam") != null);
        row(list, "sam").findViewById(R.id.user_options).performClick();
        waitFor(() -> SocialFlow.sheetView(R.id.user_options_remove) != null);
        SocialFlow.sheetView(R.id.user_options_remove).performClick();
        // Removing only takes effect once the confirmation is accepted.
        SocialFlow.confirm();
        // Both sides lose the friendship, while demo's friendship with sam is untouched.
        waitFor(() -> !friends("frunfriend", "sam") && !friends("sam", "frunfriend"));
        assertTrue(friends("demo", "sam"));
    }

    /** A user list brought back from saved state, as after its process was gone, searches again for what it showed. */
    @Test
    public void userListSearchComesBackFromSavedState() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        // A bare FragmentActivity hosts the list, so only the fragment's own state is tested.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> first = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        com.welvanex.hangtime.fragment.list.UserListFragment users = com.welvanex.hangtime.fragment.list.UserListFragment.newInstance();
        first.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, users, "users").commitNow();
        com.welvanex.hangtime.provider.UserProvider search = new com.welvanex.hangtime.provider.UserProvider();
        // The provider is set to search "sam" before the list uses it, and onRefresh starts the
        // load.
        search.search("sam");
        users.setProvider(search);
        users.onRefresh();
        waitFor(() -> row(users.mRecyclerView, "sam") != null);
        android.os.Bundle saved = new android.os.Bundle();
        // State is saved and the activity torn down, so the only thing left for the next activity
        // is the bundle, as after the process is gone.
        first.saveInstanceState(saved).pause().stop().destroy();
        // setup(saved) restores the fragment, found by its tag "users"; no provider is set on it,
        // so its rows must come from the search it saved.
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> second = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup(saved);
        com.welvanex.hangtime.fragment.list.UserListFragment again = (com.welvanex.hangtime.fragment.list.UserListFragment) second.get().getSupportFragmentManager().findFragmentByTag("users");
        waitFor(() -> row(again.mRecyclerView, "sam") != null);
        // Tears the second activity down so it does not outlive the test.
        second.pause().stop().destroy();
    }

    /** An invite from a user's page that the server refuses leaves the user invitable, so it can be sent again. */
    @Test
    public void refusedInviteCanBeSentAgain() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        com.welvanex.hangtime.model.ThorChannel channel = new com.welvanex.hangtime.model.ThorChannel();
        channel.id = "22";
        channel.title = "Night Owls";
        // A hang built from channel 22 is entered, so the invite has a hang to point at.
        HangManager.getInstance().enterRoom(new com.welvanex.hangtime.model.Hang(channel));
        try {
            // a friend whose account the server no longer has
            com.welvanex.hangtime.model.User gone = new com.welvanex.hangtime.model.User();
            gone.id = "999";
            gone.username = "gone";
            gone.status = "offline";
            gone.isFriendOfCurrentUser = true;
            // The second constructor argument is null here; the page's user is the friend the
            // server does not have, id 999.
            com.welvanex.hangtime.viewmodel.fragment.UserViewModel page = new com.welvanex.hangtime.viewmodel.fragment.UserViewModel(RuntimeEnvironment.getApplication(), null, gone);
            // The click handler is called directly with a null view.
            page.onCtaClick().onClick(null);
            // Waits for the invite request and for the page to stop processing, since the refusal
            // arrives asynchronously.
            waitFor(() -> sServer.requests().contains("POST /thor/users/999/invite") && !page.isProcessingFriendRequest());
            // After the refusal the user must not count as invited, so the invite can be sent
            // again.
            assertFalse(page.alreadyInvited());
        } finally {
            // HangManager is a singleton, so the entered hang is cleared even when the test fails,
            // and later tests start without it.
            HangManager.getInstance().clearHang();
        }
    }

    /** A user list left while its search is still out takes the late answer without a crash. */
    @Test
    public void userListLeftDuringItsSearch() throws Exception {
        SocialFlow.signIn("demo@example.com", "demo12345");
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        com.welvanex.hangtime.fragment.list.UserListFragment users = com.welvanex.hangtime.fragment.list.UserListFragment.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, users).commitNow();
        com.welvanex.hangtime.provider.UserProvider search = new com.welvanex.hangtime.provider.UserProvider();
        search.search("riley");
        users.setProvider(search);
        users.onRefresh();
        // The host is destroyed before the search answers, so the reply reaches a list that has
        // been left; the test only waits until the provider reports no more pages.
        host.pause().stop().destroy();
        // the answer (one page, no more) reaches the list that was left
        waitFor(() -> !search.hasMore());
    }
}
