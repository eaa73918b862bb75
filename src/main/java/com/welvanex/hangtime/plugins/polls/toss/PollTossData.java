/*
 * Gson-serialized payload of a poll toss: sub-type, question, choice list and count, linked
 * question toss id, quiz correct answer, votes and percentages. A new instance holds two blank
 * choices and empty vote and percentage lists. setCorrectAnswer ties the answer to the sub-type: a
 * valid index makes the toss a quiz, and any other value turns it back into a plain poll.
 * setPollChoices only accepts lists of 2 to 4 entries and keeps numberOfChoices equal to the list
 * size, while setNumberOfChoices sets the count without any check.
 */
package com.welvanex.hangtime.plugins.polls.toss;

import androidx.annotation.IntDef;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.framework.toss.TossData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class PollTossData extends TossData {
    /**
     * Source-retained IntDef, so lint checks ints annotated with PollState against these three
     * constants, but nothing checks them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NOT_SET, IN_PROGRESS, COMPLETE})
    public @interface PollState {}

    /**
     * Inclusive upper bound on choices, enforced by setPollChoices and the PollToss constructor.
     */
    public static final int MAX_CHOICE_AMOUNT = 4;

    public static final int MIN_CHOICE_AMOUNT = 2;

    public static final int NOT_SET = 0;

    public static final int IN_PROGRESS = 1;

    public static final int COMPLETE = 2;

    public static final String SUB_TYPE_POLL = "poll";

    public static final String SUB_TYPE_ANSWER = "answer";

    public static final String SUB_TYPE_RESULT = "result";

    public static final String SUB_TYPE_QUIZ = "quiz";


    @SerializedName("sub_type")
    private String subType = SUB_TYPE_POLL;  // "poll", "answer", "result" or "quiz"

    /**
     * Has no SerializedName, so Gson uses the field name; the same holds for votes and percentage.
     */
    private String question = "";

    @SerializedName("choices")
    private ArrayList<String> choices;

    @SerializedName("num_choices")
    private int numberOfChoices;   // How many choices for the poll

    @SerializedName("question_toss_id")
    private String questionTossId = "";

    @SerializedName("correct_answer")
    private int correctAnswer = -1;

    private ArrayList<Integer> votes;

    private ArrayList<Integer> percentage;

    /**
     * Default Constructor
     */
    public PollTossData() {
        createPollChoices();

        votes = new ArrayList<>();
        percentage = new ArrayList<>();
    }


    /**
     * Creates the default list of answer choices.
     */
    private void createPollChoices() {
        // Sets numberOfChoices to 2 after adding two empty strings, ready to be edited in place.
        choices = new ArrayList<>(MIN_CHOICE_AMOUNT);

        // Create the necessary number of blank choices to start
        for (int count = 0; count < MIN_CHOICE_AMOUNT; count++) {
            choices.add("");
        }

        numberOfChoices = choices.size();
    }


    /**
     * Get the poll answer choices.
     * @return The list of poll answer choices.
     */
    public ArrayList<String> getChoices() {
        // Rebuilds the two blank defaults if the list has been set to null, so callers never get
        // null here.
        if (null == choices) {
            createPollChoices();
        }

        return choices;
    }


    /**
     * Sets the answer choices
     * @param choices - The choices to be displayed
     */
    public void setPollChoices(ArrayList<String> choices) {
        // Lists that are null or outside 2 to 4 entries are ignored without error; for example
        // five choices keep the old list. The list passed in is stored, not copied.
        if (null != choices && (choices.size() >= MIN_CHOICE_AMOUNT) && (choices.size() <= MAX_CHOICE_AMOUNT)) {
            numberOfChoices = choices.size();
            this.choices = choices;
        }
    }


    public String getQuestion() {
        return question;
    }


    public void setQuestion(String question) {
        this.question = question;
    }


    public int getCorrectAnswer() {
        return correctAnswer;
    }


    public void setCorrectAnswer(int correctAnswer) {
        // Checked against the current choices, so set the choices first; with three choices, index
        // 2 makes a quiz, while 3 or -1 stores -1 and makes the toss a poll.
        if (correctAnswer >= 0 && correctAnswer < choices.size()) {
            this.correctAnswer = correctAnswer;
            this.subType = SUB_TYPE_QUIZ;
        } else {
            this.correctAnswer = -1;
            this.subType = SUB_TYPE_POLL;
        }

    }


    public int getNumberOfChoices() {
        return numberOfChoices;
    }


    public void setNumberOfChoices(int numberOfChoices) {
        // Not checked against choices.size(), so the two can differ after this call.
        this.numberOfChoices = numberOfChoices;
    }


    public String getSubType() {
        return subType;
    }


    public void setSubType(String subType) {
        this.subType = subType;
    }


    public String getQuestionTossId() {
        return questionTossId;
    }


    public ArrayList<Integer> getVotes() {
        return votes;
    }


    public ArrayList<Integer> getPercentage() {
        return percentage;
    }
}
