/*
 * Fragment for composing a poll: it binds a layout with a question field, a choices list and a
 * post button to a PollViewModel whose model is cast to PollToss. After the view is inflated,
 * onActivityCreated gets the view model, observes its choices and question, installs a
 * PollChoiceAdapter over the model's choices, and copies typed question text into the model. Each
 * of these changes, and the adapter (which receives this fragment as its callback), leads to
 * onPollChoiceUpdated, which enables the post button only for a non-empty question with non-empty,
 * case-insensitively unique choices. mViewBinding exists only between onCreateView and
 * onDestroyView, so these callbacks need a live view.
 */
package com.welvanex.hangtime.plugins.polls.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentSelectMediaPollBinding;
import com.welvanex.hangtime.plugins.polls.adapters.PollChoiceAdapter;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.plugins.polls.viewmodels.PollViewModel;
import com.welvanex.hangtime.util.AppLog;

import java.util.List;

public class SelectPoll extends Fragment implements PollChoiceUpdateCallback {
    /**
     * Set in onCreateView and nulled in onDestroyView; any use outside that window throws a
     * NullPointerException.
     */
    private FragmentSelectMediaPollBinding mViewBinding;
    /**
     * Assigned in onActivityCreated; reset and onPollChoiceUpdated dereference it without checks,
     * so they must not run before that.
     */
    private PollViewModel mPoll;


    /**
     * Create a new instance of this fragment
     * @return A new instance of fragment SelectPoll.
     */
    public static SelectPoll newInstance() {
        return new SelectPoll();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_media_poll, container, false);
        // Needed so LiveData used in the layout's binding expressions updates the views while this
        // fragment is active.
        mViewBinding.setLifecycleOwner(this);

        return mViewBinding.getRoot();
    }


    /**
     * Called after the view is made. Sets up the layout manager of the choices list.
     * @param view - The view made in onCreateView()
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A RecyclerView lays out no items without a layout manager, so this must be set before
        // the adapter has data to show.
        mViewBinding.choicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    /**
     * Called once when the activity is created. This setups up data observers
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so the view model survives configuration changes but is not
        // shared with the host activity.
        mPoll = ViewModelProviders.of(this).get(PollViewModel.class);

        // Add the observers for the viewData
        mPoll.getPollChoices().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> pollChoices) {
                // Each new choices list gets a fresh adapter that replaces the old one, with this
                // fragment passed as its update callback.
                PollChoiceAdapter choiceAdapter = new PollChoiceAdapter((PollToss)mPoll.getModel(), pollChoices, SelectPoll.this);
                mViewBinding.choicesList.setAdapter(choiceAdapter);
                // Re-checks the post button against the adapter just installed.
                onPollChoiceUpdated();
            }
        });

        mPoll.getQuestion().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String question) {
                // Setting the text also fires the TextWatcher registered below, which copies it
                // back into the PollToss question.
                mViewBinding.pollQuestion.setText(question);
                onPollChoiceUpdated();
            }
        });

        // Gives the layout's binding expressions access to the view model.
        mViewBinding.setViewmodel(mPoll);
        // Starts disabled; only onPollChoiceUpdated turns it on.
        mViewBinding.postPollQuestion.setEnabled(false);
        // Initial adapter over the model's current choices, so the list is filled before the
        // choices observer delivers a value.
        PollChoiceAdapter choiceAdapter = new PollChoiceAdapter(mPoll.getModel(), ((PollToss)mPoll.getModel()).getChoices(), SelectPoll.this);


        mViewBinding.choicesList.setAdapter(choiceAdapter);
        mViewBinding.choicesList.setItemAnimator(new DefaultItemAnimator());

        // Keeps the model's question in step with what the user types, so onPollChoiceUpdated
        // reads the current text through getModel().getQuestion().
        mViewBinding.pollQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((PollToss)mPoll.getModel()).setQuestion(s.toString());
                onPollChoiceUpdated();
            }
        });
    }


    /// Clear our data
    private void reset() {

        // After the view model is reset, the binding and the adapter are rebuilt over the new
        // model's choices so the screen no longer shows the old ones.
        mPoll.reset();
        mViewBinding.postPollQuestion.setEnabled(false);
        mViewBinding.setViewmodel(mPoll);

        PollChoiceAdapter choiceAdapter = new PollChoiceAdapter(mPoll.getModel(), ((PollToss)mPoll.getModel()).getChoices(), SelectPoll.this);

        mViewBinding.choicesList.setAdapter(choiceAdapter);
        // Applies the rebound view model now rather than on the next frame.
        mViewBinding.executePendingBindings();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so the destroyed view hierarchy is not kept alive by this fragment.
        mViewBinding = null;
    }


    /**
     * Returns as soon as a second case-insensitive match is found; for example ["Yes", "no",
     * "YES"] with "yes" returns true at the third item, while ["Yes", "No"] with "yes" returns
     * false.
     */
    private static boolean moreThanOnce(List<String> list, String text) {
        int count = 0;
        for (String item : list) {
            if (item.equalsIgnoreCase(text)) {
                count++;
                if (count > 1) {
                    return true;
                }
            }

        }

        return false;
    }


    // --------------------- PollChoiceUpdateCallback ---------------
    // Posting is allowed only with a question and non-empty, unique choices
    @Override
    public void onPollChoiceUpdated() {
        // The question must be non-empty before any choice is checked.
        boolean canPost = !mPoll.getModel().getQuestion().isEmpty();
        PollChoiceAdapter adapter = ((PollChoiceAdapter)mViewBinding.choicesList.getAdapter());
        // The first null, empty or repeated choice clears canPost and stops the loop; for example
        // choices ["Pizza", ""] pass "Pizza" and fail on "", and ["Pizza", "pizza"] fail on the
        // first item because it matches twice.
        for (String item : adapter.getAllItems()) {
            if (item != null && !item.isEmpty()) {
                if (!moreThanOnce(adapter.getAllItems(), item)) {
                    continue;
                }
                AppLog.d("SelectPoll", item + " is in list more than once ");
            }
            canPost = false;
            break;
        }

        // Runs on every update, so the button is also disabled again when a valid state becomes
        // invalid.
        mViewBinding.postPollQuestion.setEnabled(canPost);
    }
}
