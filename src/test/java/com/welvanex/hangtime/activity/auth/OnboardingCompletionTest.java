/*
 * Covers the referral-code screen that follows sign-up, and the points shown for finishing
 * onboarding. Each test signs up a fresh account, so the seeded accounts are left unchanged.
 * enterCode builds a new screen for every code it sends. In the video test, a watched share of 100
 * stored in the default preferences leads to the points screen and then to Home. A second skip on
 * the same screen goes straight to Home.
 */
package com.welvanex.hangtime.activity.auth;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.StartupActivity;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.AuthApi;
import com.welvanex.hangtime.manager.PreferencesManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.activity.auth.AuthFlow.text;
import static com.welvanex.hangtime.activity.auth.AuthFlow.type;
import static com.welvanex.hangtime.activity.auth.AuthFlow.waitFor;
import static org.junit.Assert.assertEquals;

/** Enter a referral code; the points for finishing the onboarding (only after the video was watched). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class)
public class OnboardingCompletionTest {

    /**
     * Starts the server before any account is registered.
     */
    @BeforeClass
    public static void server() throws Exception {
        TestServer.get();
    }

    @After
    public void signOut() {
        AuthFlow.signOut();
    }

    private static EnterReferralCodeActivity enterCode(String code) {
        // Every call builds a new screen, so an error message left by an earlier code cannot be
        // read by mistake.
        EnterReferralCodeActivity screen = Robolectric.buildActivity(EnterReferralCodeActivity.class).setup().get();
        type(screen, R.id.et_enterInviteCode, code);
        screen.findViewById(R.id.enterReferralCodebtn).performClick();
        return screen;
    }

    @Test
    public void friendsCodeIsRecordedThenHomeOpens() throws Exception {
        // The friend is only registered, never signed in, so codeuser stays the signed-in account.
        AuthApi.Auth friend = AuthFlow.register("codefriend");
        AuthFlow.signUp("codeuser");
        // The code is typed with quotes around it, and the test still expects the friend to be
        // recorded.
        enterCode("\"codefriend\"");
        AuthFlow.started(HomeActivity.class);
        JsonObject user = TestServer.get().store().userBy("username", "codeuser");
        // referred_by on the signed-in user's record must hold the friend's id, which shows the
        // code was matched to the right account.
        assertEquals(friend.getUser().id, user.get("referred_by").getAsString());
    }

    /** An unknown code, one's own and a second code each get their own message. */
    @Test
    public void refusedCodesAreToldApart() throws Exception {
        // A fresh account has used no code yet, so its first accepted code can be followed by a
        // refused second one.
        AuthFlow.signUp("badcodeuser");
        EnterReferralCodeActivity unknown = enterCode("nosuchfriend");
        // An unknown name is refused with the 406 message.
        waitFor(() -> text(unknown, R.id.inviteCodeErrorMsg).equals(unknown.getString(R.string.enterReferralCode_error406)));
        EnterReferralCodeActivity own = enterCode("badcodeuser");
        // The user's own name is refused with the 412 message.
        waitFor(() -> text(own, R.id.inviteCodeErrorMsg).equals(own.getString(R.string.enterReferralCode_error412)));
        // "demo" is an existing account, so this code is accepted and Home opens.
        enterCode("demo");
        AuthFlow.started(HomeActivity.class);
        EnterReferralCodeActivity second = enterCode("demo");
        // Once a code has been accepted, any further code is refused with the 409 message.
        waitFor(() -> text(second, R.id.inviteCodeErrorMsg).equals(second.getString(R.string.enterReferralCode_error409)));
    }

    @Test
    public void watchedVideoEarnsTheOnboardingPointsOnce() throws Exception {
        AuthFlow.signUp("videowatcher");
        // Setting the viewed share to 100 in the default preferences marks the onboarding video as
        // fully watched.
        PreferencesManager.getPreferences(PreferencesManager.Preferences.DEFAULT).edit()
                .putFloat(StartupActivity.PREF_VIEWED_VIDEO_PCT, 100f).apply();
        EnterReferralCodeActivity screen = Robolectric.buildActivity(EnterReferralCodeActivity.class).setup().get();
        // Skipping the code still completes onboarding, so the points screen follows.
        screen.findViewById(R.id.skipReferralCodebtn).performClick();
        Intent done = AuthFlow.started(OnboardingCompleteActivity.class);
        // The points screen is built from the captured intent, so it reads the same extras the app
        // passed.
        OnboardingCompleteActivity points = Robolectric.buildActivity(OnboardingCompleteActivity.class, done).setup().get();
        // The screen shows "100" as the points earned.
        assertEquals("100", text(points, R.id.onboard_points_text));
        // Leaving the points screen with back continues to Home.
        points.onBackPressed();
        AuthFlow.started(HomeActivity.class);

        // Tapping skip again on the same screen reaches Home.
        screen.findViewById(R.id.skipReferralCodebtn).performClick();
        AuthFlow.started(HomeActivity.class);
    }
}
