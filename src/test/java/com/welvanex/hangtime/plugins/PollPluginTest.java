/*
 * Drives the poll plugin through the hang screen under Robolectric, against the server that
 * TestServer.get() starts once per class. The flow is: sign in, enter hang "3002", open the poll
 * area from the palette, type a question and two choices, post, then wait on the server's last
 * poll toss. Two tests vote on the jumbotron and check the result toss's counts, its percentages
 * and how the answer is shown. One test binds the jumbotron's choice rows with no activity at all.
 * One checks the palette's bottom sheet on a shorter screen.
 */
package com.welvanex.hangtime.plugins;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

import static com.welvanex.hangtime.plugins.PluginTestSupport.aboveBottomBar;
import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.lastToss;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shown;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shows;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.tapPaletteButton;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A poll typed in the poll plugin is posted and shown on the jumbotron; a vote there is counted by the server and its result shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
public class PollPluginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started in @BeforeClass, ahead of the Robolectric Application that each
        // test method builds.
        TestServer.get();   // before the Application reads the setting
    }

    @Test
    public void createsAPollAndVotesInIt() throws Exception {
        signIn("sam@example.com", "sam123456");
        // enterHang returns the container activity already inside hang "3002", which every later
        // lookup and lastToss call refers to.
        HangsContainerActivity activity = enterHang("3002", "Lounge");

        tapPaletteButton(activity, R.id.action_button_poll);
        ((EditText) shown(activity, R.id.poll_question)).setText("Best song tonight?");
        RecyclerView choices = shown(activity, R.id.choices_list);
        // The choice rows are filled in after the area opens. Waiting for both rows keeps
        // getChildAt(1) from returning null when the second choice is typed.
        waitFor(() -> choices.getChildCount() == 2);
        // With a question but both choices still blank, the post button must be disabled.
        assertFalse(activity.findViewById(R.id.post_poll_question).isEnabled());
        ((EditText) choices.getChildAt(0).findViewById(R.id.poll_choice)).setText("Opener");
        ((EditText) choices.getChildAt(1).findViewById(R.id.poll_choice)).setText("Encore");
        activity.findViewById(R.id.post_poll_question).performClick();

        // Both conditions are polled because a poll toss that is already on the server also makes
        // lastToss non-null. Matching the question ties the wait to this post.
        waitFor(() -> lastToss("3002", "poll", "poll") != null
                && lastToss("3002", "poll", "poll").toString().contains("Best song tonight?"));
        JsonObject poll = lastToss("3002", "poll", "poll");
        // The choices are stored as a JSON array in the order they were typed.
        assertEquals("[\"Opener\",\"Encore\"]", poll.getAsJsonObject("toss_data").get("choices").toString());

        // the poll comes back on the hang's channel to the jumbotron; a tap on a choice votes
        shown(activity, R.id.jumbotron_poll_choice_two).performClick();
        // The result toss is matched on this poll's toss_id, so a result for another poll does not
        // end the wait.
        waitFor(() -> lastToss("3002", "poll", "result") != null
                && lastToss("3002", "poll", "result").toString().contains(poll.get("toss_id").getAsString()));
        JsonObject result = lastToss("3002", "poll", "result").getAsJsonObject("toss_data");
        // One vote, for the second choice, gives counts [0,1]. As 1 of 1 votes, that is
        // percentages [0,100].
        assertEquals("[0,1]", result.get("votes").toString());
        assertEquals("[0,100]", result.get("percentage").toString());
        waitFor(() -> shows(activity, "100% of votes"));
    }

    /** The user answers a poll, a newer poll is posted, then the first poll's result shows again: the user's answer is still marked. */
    @Test
    public void theAnswerStaysMarkedAfterANewerPoll() throws Exception {
        signIn("sam@example.com", "sam123456");
        HangsContainerActivity activity = enterHang("3002", "Lounge");
        // Posts two polls in turn. Each pass repeats the steps of the first test, minus the checks
        // on the toss.
        for (String question : new String[] {"Best song tonight?", "Best city?"}) {
            tapPaletteButton(activity, R.id.action_button_poll);
            ((EditText) shown(activity, R.id.poll_question)).setText(question);
            RecyclerView choices = shown(activity, R.id.choices_list);
            waitFor(() -> choices.getChildCount() == 2);
            ((EditText) choices.getChildAt(0).findViewById(R.id.poll_choice)).setText("Opener");
            ((EditText) choices.getChildAt(1).findViewById(R.id.poll_choice)).setText("Encore");
            activity.findViewById(R.id.post_poll_question).performClick();
            // Waiting for the second choice's button as well keeps the vote from landing on a row
            // that is not yet shown.
            waitFor(() -> shows(activity, question) && activity.findViewById(R.id.jumbotron_poll_choice_two).isShown());
            // Only the first poll gets a vote, so the result republished below is the one with the
            // user's answer.
            if (question.equals("Best song tonight?")) {   // the first poll: the user votes "Encore"
                activity.findViewById(R.id.jumbotron_poll_choice_two).performClick();
                waitFor(() -> shows(activity, "100% of votes"));
            }
        }
        // the first poll's result comes round again on the hang's channel
        JsonObject result = lastToss("3002", "poll", "result").deepCopy(), onJumbotron = new JsonObject(), again = new JsonObject();
        onJumbotron.addProperty("name", "jumbotron");
        result.add("display_area", onJumbotron);
        again.add("toss", result);
        // The toss is wrapped as {"toss": ...}, marked for the jumbotron, and published on the
        // hang's channel "hang-3002". The app then shows that result again.
        TestServer.get().pubNub().publish("hang-3002", again);
        waitFor(() -> shows(activity, "100% of votes"));
        CharSequence encore = ((TextView) activity.findViewById(R.id.jumbotron_poll_result_two).findViewById(R.id.jumbotron_poll_choice_result_txt)).getText();
        // The first ForegroundColorSpan on the second choice's result text must carry Color.GREEN.
        assertEquals("the user's answer shows in green", Color.GREEN, ((Spanned) encore).getSpans(0, encore.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }

    /** A poll of one choice shows that choice on the jumbotron and leaves the second row blank. */
    @Test
    public void aOneChoicePollLeavesTheSecondRowBlank() {
        // The binding is inflated from the Application's LayoutInflater, with no activity or hang
        // behind it.
        JumbotronTossPollChoicesBinding rows = JumbotronTossPollChoicesBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        rows.setValues(new ArrayList<>(Collections.singletonList("Encore")));
        // executePendingBindings applies setValues at once. Without it the texts read below would
        // not be set yet.
        rows.executePendingBindings();
        assertEquals("Encore", rows.jumbotronPollChoiceOne.jumbotronPollChoiceTxt.getText().toString());
        assertEquals("", rows.jumbotronPollChoiceTwo.jumbotronPollChoiceTxt.getText().toString());
    }

    /** On a 1280-high screen: the plugin's area opened from the palette, first or second, lies whole above the bottom bar. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pluginAreasShowAboveTheBottomBar() throws Exception {
        // With the xhdpi factor of 2, 640dp is 1280 pixels high, which is the screen the Javadoc
        // names.
        signIn("sam@example.com", "sam123456");
        HangsContainerActivity activity = enterHang("3002", "Lounge");
        for (int button : new int[] {R.id.action_button_poll, R.id.action_button_ugc}) {
            tapPaletteButton(activity, button);
            View area = shown(activity, R.id.control_area_container_hca);
            // The sheet must be expanded, laid out with a height and have no layout pending, so
            // aboveBottomBar measures final positions.
            waitFor(() -> BottomSheetBehavior.from(area).getState() == BottomSheetBehavior.STATE_EXPANDED && area.getHeight() > 0 && !area.getRootView().isLayoutRequested());
            assertTrue(aboveBottomBar(activity, area));
        }
    }
}
