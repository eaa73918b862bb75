/*
 * Shows a poll or quiz toss in the jumbotron, either as two to four tappable choices or as a
 * results panel with percentage bars, checkmarks and colored choice text. bind picks the panel
 * from the toss subtype, after loading any stored choice from the "polls" SharedPreferences into
 * an in-memory map keyed by toss id. Tapping a choice sends a PollSubmitToss. Its
 * PollSubmitCallback records the choice in the map and in preferences on delivery, and restores
 * the choice visuals on a send error. mIsLoading blocks a second tap while a submission is
 * pending, and mBoundTossId lets late callbacks skip view updates for a toss no longer shown.
 */
package com.welvanex.hangtime.plugins.polls.viewholders;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.JumbotronTossPollBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoiceBinding;
import com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.framework.viewholders.JumbotronViewHolder;
import com.welvanex.hangtime.plugins.polls.PollHangPlugin;
import com.welvanex.hangtime.plugins.polls.toss.PollSubmitToss;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.plugins.polls.toss.PollTossData;
import com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.WelvanexTypefaceSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Besides drawing, the holder is the callback handler for its own bound toss, refreshing the view
 * model when that exact toss instance changes.
 */
public class PollJumbotronViewHolderNew extends JumbotronViewHolder implements Toss.TossCallbacks {

    private static final String TAG = "GiphyJumbotronViewHolderNew";

    /**
     * The binding's view model holds the bound toss; getBoundToss and tossChanged read it from
     * there rather than keeping a separate field.
     */
    private final JumbotronTossPollBinding mDataBinding;
    /**
     * Maps a toss id, or a question toss id, to the chosen index (0 to 3). It is filled in bind
     * from preferences and after a delivered submission, and is read by resetDrawableState,
     * setTextColorsByAnswers and the tap listener. Entries from earlier binds are not cleared when
     * a new toss is bound.
     */
    private final HashMap<String, Integer> mTossToSelectedChoiceMap;

    /**
     * Name of the SharedPreferences file in which each key is a toss id and each value is the
     * chosen index.
     */
    private static final String PREF_NAME = "polls";

    /**
     * True from a tap until delivery or a send error for the bound toss; bind resets it so a new
     * toss is never blocked by a pending submission for the previous one.
     */
    private boolean mIsLoading = false;
    /**
     * Set after a delivered answer and cleared whenever the choices are redrawn; it only decides
     * which error message a 406 send error shows.
     */
    private boolean mHasSelectedOnce = false;
    private String mBoundTossId;
    /**
     * Choice bindings in display order, so a list position equals the choice index sent with the
     * submission; displayPollChoices rebuilds it with two to four entries, and the callbacks index
     * into it with that choice index.
     */
    private final ArrayList<JumbotronTossPollChoiceBinding> mChoiceBindings = new ArrayList<>();

    /**
     * The view model is created once per holder and reused across binds, so the landscape flag it
     * receives is the one in effect at construction.
     */
    public PollJumbotronViewHolderNew(ViewGroup parent, PollHangPlugin plugin,
                               int pluginViewType, JumbotronTossPollBinding dataBinding) {
        super(parent, plugin, pluginViewType);

        mDataBinding = dataBinding;
        mDataBinding.setPoll(new PollJumbotronViewModel(HangContext.getInstance().getContext(), this,
                HangContext.getInstance().isLandscape()));
        mTossToSelectedChoiceMap = new HashMap<>();
    }


    /**
     * Non-poll tosses return at once and leave the previous content and bound id untouched.
     */
    @Override
    public void bind(Toss toss) {
        if (!(toss instanceof PollToss)) {
            return;
        }

        PollToss pollToss = (PollToss)toss;
        PollJumbotronViewModel poll = mDataBinding.getPoll();
        // The same view model instance is given the new toss and set back on the binding, so the
        // layout re-reads it.
        poll.setToss(pollToss);
        mDataBinding.setPoll(poll);

        mIsLoading = false;
        // Recorded before any submission can start, so callbacks from an older toss can tell they
        // no longer match.
        mBoundTossId = pollToss.getTossID();
        // Must run before the panels are drawn, because resetDrawableState and
        // setTextColorsByAnswers read the map it fills.
        retreiveStoredTossPreferences(pollToss);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDataBinding.tossContainer.getLayoutParams();
        // pixelToDp treats its argument as dp and returns pixels, so this is a 22 dp right margin.
        params.rightMargin = pixelToDp(22);
        mDataBinding.tossContainer.setLayoutParams(params);

        AppLog.d(TAG, "PollJumbotron view holder binding with: " + pollToss);

        // Subtypes compare case-insensitively; any other subtype leaves both panels as the
        // previous bind left them.
        if (pollToss.getSubType().equalsIgnoreCase("poll") || pollToss.getSubType().equalsIgnoreCase("quiz")) {
            displayPollChoices(pollToss);
        } else if (pollToss.getSubType().equalsIgnoreCase("result")) {
            displayPollResults(pollToss);
        }
    }

    /**
     * Mode 0 opens the preferences file privately. Example: own id A has stored 2 and question id
     * Q has nothing stored; A→2 is put into the map, then Q's lookup gives -1, so only Q is
     * removed and A→2 stays.
     */
    private void retreiveStoredTossPreferences(PollToss toss) {
        SharedPreferences pref = HangContext.getInstance().getContext().getSharedPreferences(PREF_NAME, 0);
        // -1 is the "nothing stored" default; stored values are choice indexes 0 to 3, so they
        // never collide with it.
        int choice = pref.getInt(toss.getTossID(), -1); // getting Integer
        String lookedUpId = toss.getTossID();
        if (choice != -1)
        {
            mTossToSelectedChoiceMap.put(toss.getTossID(), choice);
        }
        // The results panel looks up the user's choice under the toss's question toss id, so
        // loading that key here lets a result toss color the choice made earlier.
        if (toss.getTossData() instanceof PollTossData) {
            PollTossData tossData = (PollTossData) toss.getTossData();
            if (tossData.getQuestionTossId() != null && !tossData.getQuestionTossId().isEmpty()) {
                String id = tossData.getQuestionTossId();
                lookedUpId = id;
                choice = pref.getInt(id, -1); // getting Integer
                if (choice != -1) {
                    mTossToSelectedChoiceMap.put(id, choice);
                }
            }
        }

        // The result rests on the last lookup only: when a question toss id is present, only that
        // id's stored choice decides; otherwise the toss's own id decides. When that lookup finds
        // nothing, only that id's entry is dropped from the in-memory map and the "polls"
        // preferences.
        if (choice == -1) {
            mTossToSelectedChoiceMap.remove(lookedUpId);
            pref.edit().remove(lookedUpId).apply();
        }
    }

    /**
     * Clears all four choice images first, so a highlight left by a previous toss or tap never
     * survives. It then marks the recorded choice, if any, with the accent fill and hides its
     * progress bar. It relies on the recorded index being below mChoiceBindings.size(), so it must
     * run after that list is rebuilt.
     */
    private void resetDrawableState(String tossId) {
        //Sets each choice image to a transparent drawable
        Drawable transparent = new ColorDrawable(HangContext.getInstance().getContext().getResources().getColor(R.color.transparent));
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.jumbotronPollChoiceImg.setImageDrawable(transparent);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.jumbotronPollChoiceImg.setImageDrawable(transparent);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.jumbotronPollChoiceImg.setImageDrawable(transparent);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.jumbotronPollChoiceImg.setImageDrawable(transparent);

        if (mTossToSelectedChoiceMap.containsKey(tossId)) {
            final int selectedIndex = mTossToSelectedChoiceMap.get(tossId);
            final Context context = HangContext.getInstance().getContext();
            Drawable checked = new ColorDrawable(context.getResources().getColor(R.color.colorAccent3));
            mChoiceBindings.get(selectedIndex).progressBar.setVisibility(View.GONE);
            mChoiceBindings.get(selectedIndex).jumbotronPollChoiceImg.setVisibility(View.VISIBLE);
            mChoiceBindings.get(selectedIndex).jumbotronPollChoiceImg.setImageDrawable(checked);
            mChoiceBindings.get(selectedIndex).jumbotronPollChoiceImg.setBorderColor(context.getResources()
                    .getColor(R.color.colorAccent3));
        }
    }

    /**
     * Example: with three choices the question aligns left, the rows take 120 dp each (100 dp when
     * a ref toss id is present), and the list holds rows One to Three with listeners for indexes 0
     * to 2. With two choices it stays centered with only rows One and Two listed.
     */
    private void displayPollChoices(PollToss pollToss) {
        // Undoes any left alignment left from an earlier bind; it is turned back on below when
        // there are more than two choices.
        setLeftPollQuestionAlignment(false);

        ArrayList<String> choices = pollToss.getChoices();
        // Cleared and refilled in choice order so list positions keep matching the indexes in the
        // click listeners and callbacks.
        mChoiceBindings.clear();
        mHasSelectedOnce = false;
        mDataBinding.jumbotronPollResults.getRoot().setVisibility(View.GONE);
        mDataBinding.jumbotronPollChoices.getRoot().setVisibility(View.VISIBLE);
        // Resets to the wide width first, so a 100 dp width from an earlier toss does not carry
        // over.
        setChoicesWidth(120);
        mDataBinding.jumbotronPollChoices.setValues(choices);

        mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne);
        mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo);
        if (pollToss.getRefTossID() != null && !pollToss.getRefTossID().isEmpty()) {
            mDataBinding.tossContainer.setBackgroundResource(R.drawable.jumbotron_bg);
        }

        // Each listener captures this toss's id and the row's index; the callback later uses that
        // index to find the row in mChoiceBindings.
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.tossChoiceContainer.setOnClickListener(
                new PollChoiceSubmissionListener(pollToss.getTossID(), 0));
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.tossChoiceContainer.setOnClickListener(
                new PollChoiceSubmissionListener(pollToss.getTossID(), 1));

        if (choices.size() > 2) {
            setLeftPollQuestionAlignment(true);
            if (pollToss.getRefTossID() != null && !pollToss.getRefTossID().isEmpty()) {
                setChoicesWidth(100);
            }
            mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree);
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.setPollChoice(choices.get(2));
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.tossChoiceContainer.setOnClickListener(
                    new PollChoiceSubmissionListener(pollToss.getTossID(), 2));
        }
        if (choices.size() > 3) {
            mChoiceBindings.add(mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour);
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.setPollChoice(choices.get(3));
            mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.tossChoiceContainer.setOnClickListener(
                    new PollChoiceSubmissionListener(pollToss.getTossID(), 3));
        }

        // Done last, once mChoiceBindings holds every visible row, so the stored index can be
        // looked up in it.
        resetDrawableState(pollToss.getTossID());
    }

    /**
     * Applies the same dp width to all four choice rows, including rows the current toss does not
     * use.
     */
    private void setChoicesWidth(int pixels) {
        ViewGroup.LayoutParams layoutParams = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.getRoot().getLayoutParams();
        layoutParams.width = pixelToDp(pixels);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.getRoot().setLayoutParams(layoutParams);

        layoutParams = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.getRoot().getLayoutParams();
        layoutParams.width = pixelToDp(pixels);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.getRoot().setLayoutParams(layoutParams);

        layoutParams = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.getRoot().getLayoutParams();
        layoutParams.width = pixelToDp(pixels);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.getRoot().setLayoutParams(layoutParams);

        layoutParams = mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.getRoot().getLayoutParams();
        layoutParams.width = pixelToDp(pixels);
        mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.getRoot().setLayoutParams(layoutParams);
    }

    /**
     * Scales a dp value by the screen density and truncates it; e.g. 15 dp at density 2.625 gives
     * 39.375, returned as 39 px.
     */
    private int pixelToDp(int px) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px,
                HangContext.getInstance().getContext().getResources().getDisplayMetrics());
    }

    /**
     * Reads the votes, percentage and choices lists at indexes 0 and 1 unconditionally, and at 2
     * and 3 only when choices has more than two or three entries, so the other lists must be at
     * least as long as choices.
     */
    private void displayPollResults(PollToss pollToss) {
        int correctAnswer;
        ArrayList<String> choices = pollToss.getChoices();

        // Starts from centered alignment; more than two choices switches back to left alignment
        // below.
        setLeftPollQuestionAlignment(false);
        mDataBinding.jumbotronPollChoices.getRoot().setVisibility(View.GONE);
        mDataBinding.jumbotronPollResults.getRoot().setVisibility(View.VISIBLE);
        mDataBinding.jumbotronPollResults.setPoll(pollToss);
        correctAnswer = pollToss.getCorrectAnswer(); //if correct answer is anything other than -1, then this is a quiz

        // A negative correct answer means a plain poll, which gets a 17 dp left pad on the byline;
        // the more-than-two-choices branch later overwrites it with 15 dp.
        if (correctAnswer < 0) {
            mDataBinding.jumbotronTossBy.setPadding(pixelToDp(17),0,0,0);
        } else {
            mDataBinding.jumbotronTossBy.setPadding(0, 0, 0, 0);
        }

        // All four checkmarks are set here so that rows Three and Four are also cleared when the
        // toss has fewer choices. For a poll (negative value) none of 0 to 3 match, so no
        // checkmark shows.
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 0 ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 1 ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultThree.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 2 ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultFour.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 3 ? View.VISIBLE : View.INVISIBLE);

        final int voteCount = pollToss.getVotes().get(0);
        final int percentage = pollToss.getPercentage().get(0);
        final String choiceTxt = pollToss.getChoices().get(0);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setIsCorrect(correctAnswer == 0);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 0 ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setVoteCount(voteCount);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setPercentage(percentage);
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.setChoice(choiceTxt);
        // Coloring is keyed by the question toss id, matching the extra key loaded in
        // retreiveStoredTossPreferences.
        setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultOne,
                correctAnswer,
                0,
                pollToss.getQuestionTossId(),
                pollToss.getChoices().get(0),
                pollToss.getVotes().get(0));

        // Percentages are whole numbers from 0 to 100; e.g. 40 moves the bar guideline to 0.4 of
        // the row and shows "40 %".
        setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultOne.resultGuidelineBar,
                (pollToss.getPercentage().get(0) / 100.0f));
        mDataBinding.jumbotronPollResults.jumbotronPollResultOne.jumbotronPollChoiceResultVotes.setText(pollToss.getPercentage().get(0) + " %");

        setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultTwo,
                correctAnswer, 1,
                pollToss.getQuestionTossId(),
                pollToss.getChoices().get(1),
                pollToss.getVotes().get(1));

        setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.resultGuidelineBar,
                pollToss.getPercentage().get(1) / 100.0f);

        final int voteCount2 = pollToss.getVotes().get(1);
        final int percentage2 = pollToss.getPercentage().get(1);
        final String choiceTxt2 = pollToss.getChoices().get(1);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setIsCorrect(correctAnswer == 1);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 1 ? View.VISIBLE : View.INVISIBLE);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setVoteCount(voteCount2);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setPercentage(percentage2);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.setChoice(choiceTxt2);
        mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.jumbotronPollChoiceResultVotes.setText(percentage2  + " %");

        // Three or four results share the row, so rows One and Two narrow to 140 dp; with two
        // results they widen to 175 dp.
        if (choices.size() > 2) {
            setLeftPollQuestionAlignment(true);

            ViewGroup.LayoutParams resultOneParams = mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().getLayoutParams();
            resultOneParams.width = pixelToDp(140);
            mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().setLayoutParams(resultOneParams);

            ViewGroup.LayoutParams resultTwoParams = mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().getLayoutParams();
            resultTwoParams.width = pixelToDp(140);
            mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().setLayoutParams(resultTwoParams);

            int padValue = pixelToDp(15);
            mDataBinding.jumbotronTossBy.setPadding(padValue,0,0,0);
            mDataBinding.jumbotronPollQuestion.setPadding(padValue,0,0,0);

            final String choiceTxt3 = pollToss.getChoices().get(2);
            final int voteCount3 = pollToss.getVotes().get(2);
            final int percentage3 = pollToss.getPercentage().get(2);

            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setIsCorrect(correctAnswer == 2);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 2 ? View.VISIBLE : View.INVISIBLE);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setVoteCount(voteCount3);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setPercentage(percentage3);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.setChoice(choiceTxt3);
            mDataBinding.jumbotronPollResults.jumbotronPollResultThree.jumbotronPollChoiceResultVotes.setText(percentage3 + " %");
            setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultThree.resultGuidelineBar, (pollToss.getPercentage().get(2)) / 100.0f);

            setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultThree,
                    correctAnswer, 2,
                    pollToss.getQuestionTossId(),
                    pollToss.getChoices().get(2),
                    pollToss.getVotes().get(2));

        } else {
            ViewGroup.LayoutParams resultOneParams = mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().getLayoutParams();
            resultOneParams.width = pixelToDp(175);
            mDataBinding.jumbotronPollResults.jumbotronPollResultOne.getRoot().setLayoutParams(resultOneParams);

            ViewGroup.LayoutParams resultTwoParams = mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().getLayoutParams();
            resultTwoParams.width = pixelToDp(175);
            mDataBinding.jumbotronPollResults.jumbotronPollResultTwo.getRoot().setLayoutParams(resultTwoParams);
        }

        // The fourth row is filled only when a fourth choice exists; otherwise it keeps whatever
        // values an earlier bind gave it.
        if (choices.size() > 3) {
            final String choiceTxt4 = pollToss.getChoices().get(3);
            final int voteCount4 = pollToss.getVotes().get(3);
            final int percentage4 = pollToss.getPercentage().get(3);

            setConstraintPercent(mDataBinding.jumbotronPollResults.jumbotronPollResultFour.resultGuidelineBar, (pollToss.getPercentage().get(3)) / 100.0f);
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.jumbotronPollChoiceResultCheckmark.setVisibility(correctAnswer == 3 ? View.VISIBLE : View.INVISIBLE);
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.setVoteCount(voteCount4);
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.setPercentage(percentage4);
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.jumbotronPollChoiceResultVotes.setText(percentage4 + " %");
            mDataBinding.jumbotronPollResults.jumbotronPollResultFour.setChoice(choiceTxt4);

            setTextColorsByAnswers(mDataBinding.jumbotronPollResults.jumbotronPollResultFour,
                    correctAnswer, 3,
                    pollToss.getQuestionTossId(),
                    pollToss.getChoices().get(3),
                    pollToss.getVotes().get(3));
        }
    }

    /**
     * Each call clones the container's current constraints, edits them and applies them back, so
     * the effect lasts until the opposite call. true pads the byline and question by 15 dp, sets
     * the question and results bias to 0 and anchors both panels' start edges to the question's
     * start. false removes the padding, anchors both panels to the parent start and centers them
     * with bias 0.5.
     */
    private void setLeftPollQuestionAlignment(boolean activate) {
        if (activate) {
            int padValue = pixelToDp(15);
            mDataBinding.jumbotronTossBy.setPadding(padValue,0,0,0);
            mDataBinding.jumbotronPollQuestion.setPadding(padValue,0,0,0);
            ConstraintSet set = new ConstraintSet();
            set.clone(mDataBinding.tossContainer);

            set.setHorizontalBias(mDataBinding.jumbotronPollQuestion.getId(), 0);
            set.setHorizontalBias(mDataBinding.jumbotronPollResults.getRoot().getId(), 0);

            set.connect(mDataBinding.jumbotronPollChoices.getRoot().getId(), ConstraintSet.START,
                    mDataBinding.jumbotronPollQuestion.getId(), ConstraintSet.START);
            set.connect(mDataBinding.jumbotronPollResults.getRoot().getId(), ConstraintSet.START,
                    mDataBinding.jumbotronPollQuestion.getId(), ConstraintSet.START);

            set.applyTo(mDataBinding.tossContainer);

        } else {
            mDataBinding.jumbotronTossBy.setPadding(0,0,0,0);
            mDataBinding.jumbotronPollQuestion.setPadding(0,0,0,0);
            ConstraintSet set = new ConstraintSet();
            set.clone(mDataBinding.tossContainer);
            set.setHorizontalBias(mDataBinding.jumbotronPollQuestion.getId(), 0.5f);

            set.connect(mDataBinding.jumbotronPollChoices.getRoot().getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);
            set.connect(mDataBinding.jumbotronPollResults.getRoot().getId(), ConstraintSet.START,
                    ConstraintSet.PARENT_ID, ConstraintSet.START);

            set.setHorizontalBias(mDataBinding.jumbotronPollChoices.getRoot().getId(), 0.5f);
            set.setHorizontalBias(mDataBinding.jumbotronPollResults.getRoot().getId(), 0.5f);

            set.applyTo(mDataBinding.tossContainer);
        }

    }

    /**
     * color starts at -1, which as an ARGB int equals Color.WHITE. noAnswer is true when no
     * correct answer is set (-1) or the recorded choice equals it. Only the recorded row is
     * recolored. Example: quiz answer 2 with recorded choice 1 makes row 1 red and leaves the
     * others white; a poll with recorded choice 0 makes row 0 green. With no recorded choice every
     * row stays white.
     */
    private void setTextColorsByAnswers(JumbotronTossPollChoiceResultBinding binding, int correctAnswer,
                                        int answerIndex, String tossId,
                                        String choiceText, int votes) {
        int color = -1;
        if (mTossToSelectedChoiceMap != null && mTossToSelectedChoiceMap.containsKey(tossId)) {
            int selectedIndex = mTossToSelectedChoiceMap.get(tossId);
            boolean noAnswer = correctAnswer != -1 ? correctAnswer == selectedIndex  : true;
            if (noAnswer) {
                if (selectedIndex == answerIndex) {
                    color = Color.GREEN;
                }
            } else {
                if (selectedIndex == answerIndex) {
                    color =  Color.RED;
                }
            }
        }

        setResultChoiceTextColor(binding, choiceText, votes, color);
    }

    /**
     * Colors the whole choice text; the bold typeface from the bundled font asset is added only
     * for non-white, that is, green or red, rows. The font is loaded from assets on every call.
     */
    private void setResultChoiceTextColor(JumbotronTossPollChoiceResultBinding binding,
                                          String text,
                                          int count,
                                          int color) {
        SpannableString choiceString = new SpannableString("" + text);
        ForegroundColorSpan foregroundCyanSpan = new ForegroundColorSpan(color);

        Typeface font = Typeface.createFromAsset(HangContext.getInstance().getContext().getResources().getAssets(),
                "fonts/avenir_black.ttf");
        choiceString.setSpan(foregroundCyanSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (color != Color.WHITE) {
            choiceString.setSpan(new WelvanexTypefaceSpan("", font), 0, choiceString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        binding.jumbotronPollChoiceResultTxt.setText(choiceString);
    }

    /**
     * The guideline's parent must be a ConstraintLayout; its constraints are cloned, the
     * guideline's percent is set to the given fraction from 0 to 1, and the set is applied back to
     * that container.
     */
    private void setConstraintPercent (Guideline guideline, float percentage) {
        ConstraintLayout container = (ConstraintLayout) guideline.getParent();
        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        set.setGuidelinePercent(guideline.getId(), percentage);
        container.setConstraintSet(set);
    }


    /**
     * One listener per choice row; it captures the toss id and the choice index at bind time.
     */
    private class PollChoiceSubmissionListener implements View.OnClickListener {

        private final int mPollChoiceIndex;
        private final String mTossId;

        public PollChoiceSubmissionListener(String tossId, int pollChoiceIndex) {
            mPollChoiceIndex = pollChoiceIndex;
            mTossId = tossId;
        }

        @Override
        public void onClick(View v) {

            // Tapping the choice already recorded for this toss does nothing; tapping a different
            // one sends a new answer.
            if (mTossToSelectedChoiceMap.containsKey(mTossId)
                    && mTossToSelectedChoiceMap.get(mTossId) == mPollChoiceIndex) {
               return;
            }

            // Only one submission can be pending; the flag is cleared by the callback for the
            // bound toss or by the next bind.
            if (mIsLoading) {
                return;
            }
            mIsLoading = true;

            // Every listed row loses its fill but keeps the accent border, so no row looks
            // selected while the answer is in flight.
            for (JumbotronTossPollChoiceBinding binding: mChoiceBindings) {
                final Drawable transparent = new ColorDrawable(v.getContext().getResources().getColor(R.color.transparent));
                binding.jumbotronPollChoiceImg.setImageDrawable(transparent);
                binding.jumbotronPollChoiceImg.setBorderColor(v.getContext().getResources().getColor(R.color.colorAccent3));
            }

            // The tapped row swaps its image for a progress bar until the callback restores it.
            switch (mPollChoiceIndex) {
                case 0:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceOne.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceTwo.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceThree.progressBar.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.jumbotronPollChoiceImg.setVisibility(View.GONE);
                    mDataBinding.jumbotronPollChoices.jumbotronPollChoiceFour.progressBar.setVisibility(View.VISIBLE);
                    break;
            }

            // The submission carries the poll's toss id, the "answer" type and the chosen index.
            // The per-submission callback is attached before the toss is sent.
            PollSubmitToss submitToss = new PollSubmitToss(mTossId, "answer", mPollChoiceIndex);
            submitToss.initializeForSend();
            submitToss.setTossCallbacks(new PollSubmitCallback(mTossId, mPollChoiceIndex));
            submitToss.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);
            AppLog.d(TAG, "Sending submit poll: " + submitToss.toString());
            submitToss.sendToss();

        }
    }

    /**
     * One instance per submission; it keeps its own toss id and index because the holder may be
     * rebound to another toss before the result arrives.
     */
    private class PollSubmitCallback implements Toss.TossCallbacks {

        private final String mTossId;
        private final int mChoiceIndex;

        public PollSubmitCallback(String tossId, int choiceIndex) {
            mTossId = tossId;
            mChoiceIndex = choiceIndex;
        }

        @Override
        public void tossChanged(Toss toss) {
            // Only the delivered status is handled; other status changes leave the spinner and
            // mIsLoading as they are.
            if (toss.getDeliveryStatus() == Toss.STATUS_DELIVERED) {
                // Views and flags are updated only while this holder still shows the answered toss.
                if (Objects.equals(mTossId, mBoundTossId)) {
                    mHasSelectedOnce = true;
                    mIsLoading = false;
                    final Context context = HangContext.getInstance().getContext();
                    Drawable drawable = new ColorDrawable(context.getResources().getColor(R.color.colorAccent3));
                    mChoiceBindings.get(mChoiceIndex).progressBar.setVisibility(View.GONE);
                    mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setVisibility(View.VISIBLE);
                    mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setImageDrawable(drawable);
                    mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setBorderColor(context.getResources().getColor(R.color.colorAccent3));
                }
                // The map and preferences are updated even when the holder has moved on, so the
                // answer is found when that toss is bound again.
                mTossToSelectedChoiceMap.put(mTossId, mChoiceIndex);

                SharedPreferences preferences = HangContext.getInstance().getContext().getSharedPreferences(PREF_NAME, 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt(mTossId, mChoiceIndex);
                editor.apply();
            }
        }

        /**
         * Moderation and report events need no poll UI change.
         */
        @Override
        public void onModeratedUserToss(Toss toss) {

        }

        @Override
        public void onReportedAsInappropriate(Toss toss) {

        }

        /**
         * Errors for a toss no longer shown are dropped; bind already reset mIsLoading for the new
         * toss.
         */
        @Override
        public void onSendError(Toss toss, int errorCode, String errorMessage) {
            if (!Objects.equals(mTossId, mBoundTossId)) {
                return;
            }
            mIsLoading = false;
            mChoiceBindings.get(mChoiceIndex).progressBar.setVisibility(View.GONE);
            mChoiceBindings.get(mChoiceIndex).jumbotronPollChoiceImg.setVisibility(View.VISIBLE);
            // Redraws the previously recorded choice, if any, since the failed tap had cleared all
            // highlights.
            resetDrawableState(mTossId);

            // Only error code 406 shows a dialog. The message depends on whether an answer was
            // delivered since the choices were last drawn; other codes only restore the row.
            if (errorCode == 406) {
                final Context context = HangContext.getInstance().getContext();
                final Resources resources =  Objects.requireNonNull(context).getResources();
                if (mHasSelectedOnce) {
                    HangContext.getInstance().getContextActivity()
                            .showDialog(HangContext.getInstance().getHangPluginManager().getPlugin("poll"), 0,
                                    resources.getString(R.string.error),
                                    resources.getString(R.string.jumbotron_previous_response),
                                    resources.getString(R.string.welvanex_sdk_ok), "",
                                    null);
                } else {
                    HangContext.getInstance().getContextActivity()
                            .showDialog(HangContext.getInstance().getHangPluginManager().getPlugin("poll"), 0,
                                    resources.getString(R.string.error),
                                    resources.getString(R.string.jumbotron_slow_response),
                                    resources.getString(R.string.welvanex_sdk_ok), "",
                                    null);
                }
            }
        }
    }

    /**
     * Returns the last PollToss bound, since non-poll tosses never reach the view model.
     */
    @Override
    public Toss getBoundToss() {
        return mDataBinding.getPoll().getToss();
    }

    @Override
    public View getView() {
        return mDataBinding.getRoot();
    }

    /**
     * Compares by instance; a change to any other toss object is only logged, because the UI shows
     * just the bound one.
     */
    @Override
    public void tossChanged(Toss toss) {
        AppLog.d(TAG, "Toss changed: " + mHangPlugin.jsonFromToss(toss));

        if (mDataBinding.getPoll().getToss() == toss) {
            mDataBinding.getPoll().notifyChange();
        } else {
            AppLog.e(TAG, "Cannot update UI. UI is bound to Toss: " + mHangPlugin.jsonFromToss(mDataBinding.getPoll().getToss()));
        }
    }

    /**
     * Status changes of the bound toss itself are handled by this holder's tossChanged.
     */
    @Override
    public Toss.TossCallbacks getTossCallbackHandler() {
        return this;
    }

}
