/*
 * Declares the view references and bindable variables of a poll-result row, which shows a choice's
 * text, a votes line, a bar image, a checkmark and a guideline. Every inflate and bind factory
 * loads or attaches the same layout resource and casts the result to this type. The concrete
 * subclass supplies the setters that store a value and schedule the view update, and the getters
 * here return the stored fields directly.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public abstract class JumbotronTossPollChoiceResultBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ConstraintLayout jumbotronPollChoiceResult;
    @NonNull
    public final ImageView jumbotronPollChoiceResultBar;
    @NonNull
    public final ImageView jumbotronPollChoiceResultCheckmark;
    @NonNull
    public final TextView jumbotronPollChoiceResultTxt;
    @NonNull
    public final TextView jumbotronPollChoiceResultVotes;
    @NonNull
    public final Guideline resultGuidelineBar;
    // variables
    @Nullable
    @Bindable
    protected String mChoice;
    /**
     * Boxed, so it can hold null as well as true and false; getIsCorrect returns it unchanged.
     */
    @Nullable
    @Bindable
    protected Boolean mIsCorrect;
    /**
     * Primitive ints start at 0 and, unlike the String and Boolean variables, can never be null.
     */
    @Bindable
    protected int mVoteCount;
    @Bindable
    protected int mPercentage;

    /**
     * Called by the subclass with the views it found in the inflated layout. The references are
     * final and are never reassigned after this point.
     */
    protected JumbotronTossPollChoiceResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout jumbotronPollChoiceResult, ImageView jumbotronPollChoiceResultBar, ImageView jumbotronPollChoiceResultCheckmark
        , TextView jumbotronPollChoiceResultTxt, TextView jumbotronPollChoiceResultVotes, Guideline resultGuidelineBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.jumbotronPollChoiceResult = jumbotronPollChoiceResult;
        this.jumbotronPollChoiceResultBar = jumbotronPollChoiceResultBar;
        this.jumbotronPollChoiceResultCheckmark = jumbotronPollChoiceResultCheckmark;
        this.jumbotronPollChoiceResultTxt = jumbotronPollChoiceResultTxt;
        this.jumbotronPollChoiceResultVotes = jumbotronPollChoiceResultVotes;
        this.resultGuidelineBar = resultGuidelineBar;
    }

    public abstract void setChoice(@Nullable String Choice);
    @Nullable
    public String getChoice() {
        return mChoice;
    }

    public abstract void setIsCorrect(@Nullable Boolean IsCorrect);
    @Nullable
    public Boolean getIsCorrect() {
        return mIsCorrect;
    }

    public abstract void setVoteCount(int VoteCount);
    public int getVoteCount() {
        return mVoteCount;
    }

    public abstract void setPercentage(int Percentage);
    public int getPercentage() {
        return mPercentage;
    }

    @NonNull
    public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout through DataBindingUtil, which builds the matching
        // binding subclass. The cast holds because that layout resource belongs to this binding.
        return (JumbotronTossPollChoiceResultBinding)ViewDataBinding.<JumbotronTossPollChoiceResultBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choice_result, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static JumbotronTossPollChoiceResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (JumbotronTossPollChoiceResultBinding)ViewDataBinding.<JumbotronTossPollChoiceResultBinding>inflateInternal(inflater, R.layout.jumbotron_toss_poll_choice_result, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from this layout instead of inflating a new one.
     */
    public static JumbotronTossPollChoiceResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static JumbotronTossPollChoiceResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (JumbotronTossPollChoiceResultBinding)bind(bindingComponent, view, R.layout.jumbotron_toss_poll_choice_result);
    }
}
