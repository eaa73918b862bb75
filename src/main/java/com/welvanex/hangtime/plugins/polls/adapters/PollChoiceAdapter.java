/*
 * Backs an editable list of poll choices in which each row has a text field, a radio that marks
 * the correct answer, and add and remove buttons. Edits are made in place on the shared item list,
 * and the correct-answer index and the choice count are copied into the PollToss as they change.
 * Most edits then call the callback so the owner can react. An index of -1 means no choice is
 * marked correct. Each view holder owns one text watcher, which is re-pointed at the row's
 * position on every bind so typing lands in the right list slot.
 */
package com.welvanex.hangtime.plugins.polls.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.plugins.polls.fragments.PollChoiceUpdateCallback;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;

import java.util.List;

public class PollChoiceAdapter extends ArrayRecyclerAdapter<String, PollChoiceAdapter.ViewHolder> {

    private final PollToss mPoll;
    /**
     * Local copy of the poll's correct answer, with -1 for none. Every change also writes it to
     * mPoll so the two stay equal.
     */
    public int mCorrectAnswerIndex;
    /**
     * The same list instance is handed to the superclass, so additions and removals here change
     * what the base adapter holds as well.
     */
    private final List<String> mItems;

    private final PollChoiceUpdateCallback mPollChoiceCallback;

    public PollChoiceAdapter(PollToss poll, List<String> items, PollChoiceUpdateCallback onPollChoiceCallback) {
        super(items);
        this.mItems = items;
        this.mPoll = poll;
        this.mCorrectAnswerIndex = poll.getCorrectAnswer();
        this.mPollChoiceCallback = onPollChoiceCallback;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull @Override
    public PollChoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(parent.getContext());

        View itemView = mLayoutInflater.inflate(R.layout.list_item_poll_choice,
                parent, false);

        // A new watcher per holder, attached once in the ViewHolder constructor. Binding only
        // moves its position.
        return new ViewHolder(itemView, new PollChoiceTextWatcher());
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        // Only the row whose position equals the index is checked, so with -1 no radio is checked.
        holder.mRadio.setChecked(position == mCorrectAnswerIndex);

        String item = mItems.get(holder.getAdapterPosition());
        String choice = holder.mText.getResources().getString(R.string.choice);
        // 65 is the character code of 'A', so position 0 gets letter A and position 2 gets C.
        char character = (char) (position + 65);

        holder.mText.setHint(choice + " " + character);

        // Must come before setText. Setting the text fires afterTextChanged, and the watcher has
        // to point at this row by then or the item would be written into the slot of a row bound
        // earlier.
        holder.pollChoiceTextWatcher.update(holder.getAdapterPosition());

        holder.mText.setText(item);

        // Every row but the last gets Next, so the keyboard moves to the following field. The last
        // row gets Done.
        if(position < getItemCount() - 1) {
            holder.mText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }
        else {
            holder.mText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        holder.mText.setOnEditorActionListener((v, actionId, event) -> {

            // Done hides the keyboard and consumes the action. Other actions return false, which
            // leaves the default handling in place, including focus moving on Next.
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }

            return false;
        });

        holder.mRemove.setOnClickListener(v -> {

            // The correct index is kept on the same choice. Removing the marked row clears it to
            // -1, removing a row above it shifts it down (for example, removing row 0 while row 2
            // is marked makes it 1), and removing a row below leaves it unchanged.
            if(holder.getAdapterPosition() == mCorrectAnswerIndex) {
                //This choice was selected as correct. So reset.
                mCorrectAnswerIndex = -1;
                mPoll.setCorrectAnswer(-1);
            }
            else if(holder.getAdapterPosition() < mCorrectAnswerIndex) {
                mCorrectAnswerIndex--;
                mPoll.setCorrectAnswer(mCorrectAnswerIndex);
            }

            // Clearing the field fires the watcher, which writes an empty string into this slot
            // just before the slot is removed.
            holder.mText.setText(null);
            mItems.remove(holder.getAdapterPosition());
            notifyItemRemoved(holder.getAdapterPosition());
            // The full refresh rebinds every row so that hint letters, IME actions and button
            // visibility match the new positions.
            notifyDataSetChanged();
            mPoll.setNumberOfChoices(getItemCount());
            mPollChoiceCallback.onPollChoiceUpdated();
        });

        View.OnClickListener onAddPollChoiceListener = view -> {
            // Adds an empty choice at the end. The poll's count and the callback are updated just
            // as for a removal.
            mItems.add("");
            notifyItemInserted(mItems.size());
            notifyDataSetChanged();
            mPoll.setNumberOfChoices(getItemCount());
            mPollChoiceCallback.onPollChoiceUpdated();
        };

        holder.mAdd.setOnClickListener(onAddPollChoiceListener);

        View.OnClickListener onCorrectAnswerSelectedListener = v -> {
            //Same choice selected. So reset
            if (mCorrectAnswerIndex == holder.getAdapterPosition()) {
                mCorrectAnswerIndex = -1;
                mPoll.setCorrectAnswer(-1);
            }
            else {
                mCorrectAnswerIndex = holder.getAdapterPosition();
                mPoll.setCorrectAnswer(holder.getAdapterPosition());
            }
            notifyDataSetChanged();
        };

        holder.mRadio.setOnClickListener(onCorrectAnswerSelectedListener);

        setAddAndRemoveButtons(holder.mAdd, holder.mRemove, position);
    }

    /**
     * With four or more choices, every row hides add and shows remove. With fewer, row 0 shows
     * neither button, row 1 shows only add when it is the last of two and otherwise only remove,
     * and later rows show both. For example, three choices give row 0 nothing, row 1 remove, and
     * row 2 add and remove.
     */
    private void setAddAndRemoveButtons(View mAdd, View mRemove, int position) {

        //If choices are four, remove add button.
        if(getItemCount() >= 4) {
            mAdd.setVisibility(View.GONE);
            mRemove.setVisibility(View.VISIBLE);
        }
        else {
            if(position == 0) {
                //First choice: neither add nor remove.
                mAdd.setVisibility(View.GONE);
                mRemove.setVisibility(View.GONE);
            }
            else if(position == 1 && getItemCount() == 2) {
                //Second of two choices: add is enabled, remove is disabled.
                mAdd.setVisibility(View.VISIBLE);
                mRemove.setVisibility(View.GONE);
            }
            else if(position == 1 && getItemCount() > 2) {
                mAdd.setVisibility(View.GONE);
                mRemove.setVisibility(View.VISIBLE);
            }
            else if(position >= 4 && getItemCount() >= 4) {
                //When there are four choices, only remove is shown
                mAdd.setVisibility(View.GONE);
                mRemove.setVisibility(View.VISIBLE);
            }
            else {
                //Otherwise show both add and remove.
                mAdd.setVisibility(View.VISIBLE);
                mRemove.setVisibility(View.VISIBLE);
            }
        }
    }

    private class PollChoiceTextWatcher implements TextWatcher {

        private int position;

        public void update(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* nothing to do */ }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { /* nothing to do*/}

        @Override
        public void afterTextChanged(Editable s) {
            // Stores the edited text in the slot set by the last update, then calls the callback
            // so the owner sees every keystroke.
            mItems.set(position, s.toString());
            mPollChoiceCallback.onPollChoiceUpdated();
        }
    }

    /**
     * Looks up the row's views once and attaches the holder's single watcher, so a recycled row
     * never carries two watchers.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        EditText mText;
        RadioButton mRadio;
        Button mAdd, mRemove;
        PollChoiceAdapter.PollChoiceTextWatcher pollChoiceTextWatcher;

        public ViewHolder(View view, PollChoiceTextWatcher pollChoiceTextWatcher) {
            super(view);

            mText = view.findViewById(R.id.poll_choice);
            this.pollChoiceTextWatcher = pollChoiceTextWatcher;
            mText.addTextChangedListener(this.pollChoiceTextWatcher);
            mRadio = view.findViewById(R.id.radioButton);
            mAdd = view.findViewById(R.id.add_poll_choice);
            mRemove = view.findViewById(R.id.remove_poll_choice);
        }
    }
}
