/*
 * Drives StartupActivity under Robolectric against the shared test server and checks which screen
 * each kind of user is sent to. The cases are a signed-out user, a signed-in user whose token the
 * server accepts, one whose token the server refuses, and one whose user check gets a 503, plus
 * the onboarding video. The server is started once per class. Every test ends by turning the
 * onboarding-video flag off and signing out, so the next test starts signed out.
 * AuthFlow.clearStarted runs before each launch, so sign-in steps taken earlier don't satisfy the
 * started-activity check.
 */
package com.welvanex.hangtime.activity.auth;

import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.fragment.misc.AndroidPlayerFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.manager.PreAuthDataManager;
import com.welvanex.hangtime.manager.PreferencesManager;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.vidgo.activities.VidgoLoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.Req;

import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Launch and route, the onboarding video: where the launcher sends each user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class StartupActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        // Only the call matters: it makes the shared server exist before any activity is built,
        // and its return value is discarded.
        TestServer.get();
    }

    @After
    public void reset() {
        // The feature flag is static state that would otherwise carry into the next test.
        FeatureUtil.setHasOnBoardingVideo(false);
        AuthFlow.signOut();
    }

    @Test
    public void signedOutUserIsSentToTheEmailLogin() {
        Robolectric.buildActivity(StartupActivity.class).setup();
        AuthFlow.started(LoginEmailPwdActivity.class);
    }

    @Test
    public void signedInUserIsCheckedWithTheServerAndGoesHome() throws Exception {
        AuthFlow.signIn("demo@example.com", "demo12345");
        AuthFlow.clearStarted();
        // The count is taken after signing in and before the launch, so the later comparison
        // proves the launcher itself made a new user check.
        int checks = AuthFlow.requests("/thor/users/1/");
        Robolectric.buildActivity(StartupActivity.class).setup();
        AuthFlow.started(HomeActivity.class);
        assertTrue(AuthFlow.requests("/thor/users/1/") > checks);
    }

    @Test
    public void refusedSessionLogsOutAndOpensTheVidgoLogin() throws Exception {
        AuthFlow.signIn("demo@example.com", "demo12345");
        // Removing the current session's token from the server's store makes the next user check
        // refuse it, while the app still holds it locally.
        TestServer.get().store().dropToken(AccountManager.getInstance().getSession().getAuthToken());
        AuthFlow.clearStarted();
        Robolectric.buildActivity(StartupActivity.class).setup();
        AuthFlow.started(VidgoLoginActivity.class);
        // A refusal signs the user out, unlike the 503 case below.
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void serverErrorOnTheUserCheckOpensTheVidgoLogin() throws Exception {
        // A signed-in user starts the app while the server answers 503 to the user check: the Vidgo login opens, still signed in.
        AuthFlow.signUp("startup503");
        // The check path is built from this new user's id, so the 503 handler only answers this
        // user's check.
        String id = AccountManager.getInstance().getCurrentUser().id;
        TestServer.get().on("GET", "thor/users/" + id + "/", r -> Req.reply(503, Req.obj("detail", "Service unavailable.")));
        AuthFlow.clearStarted();
        Robolectric.buildActivity(StartupActivity.class).setup();
        AuthFlow.started(VidgoLoginActivity.class);
        // A server error alone leaves the local session in place.
        assertTrue(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void preAuthDataIsReadWhenItsCallbackRuns() {
        // a fresh manager, as at the app's first start (the other starts in this run load the shared one)
        ReflectionHelpers.setStaticField(PreAuthDataManager.class, "INSTANCE", null);
        PreAuthDataManager data = PreAuthDataManager.getInstance();
        // -1 marks that the callback hasn't run. The callback writes the max guide future only if
        // the manager reports itself initialized, else 0, so a callback that runs before the data
        // is ready fails the equality check.
        long[] seen = {-1};
        data.initialize(() -> seen[0] = data.isInitialized() ? data.getMaxGuideFuture() : 0);
        waitFor(() -> seen[0] != -1);
        // 7 * 60 * 60 * 1000 = 25,200,000 milliseconds.
        assertEquals(7 * 60 * 60 * 1000L, seen[0]); // the seed's max_guide_future, 7 hours
    }

    @Test
    public void onboardingVideoPlaysOnceThenTheLoginFollows() {
        FeatureUtil.setHasOnBoardingVideo(true);
        StartupActivity screen = Robolectric.buildActivity(StartupActivity.class).setup().get();
        // A one-element array lets the lambda hand the found fragment out, since a lambda can't
        // assign a local variable.
        AndroidPlayerFragment[] player = new AndroidPlayerFragment[1];
        waitFor(() -> (player[0] = (AndroidPlayerFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(AndroidPlayerFragment.TAG)) != null);
        // Calls onboardingDone on the player's inner HTAppInterface directly with the string "80".
        // The assertion below expects it to be kept as the float 80 under PREF_VIEWED_VIDEO_PCT.
        player[0].new HTAppInterface().onboardingDone("80");
        AuthFlow.started(LoginEmailPwdActivity.class);
        // A delta of 0 makes this an exact float comparison.
        assertEquals(80f, PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT)
                .getFloat(StartupActivity.PREF_VIEWED_VIDEO_PCT, 0), 0);
    }
}
