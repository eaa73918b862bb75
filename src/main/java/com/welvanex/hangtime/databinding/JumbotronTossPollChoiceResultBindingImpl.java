/*
 * Concrete binding for the poll-result row. It stores four variables and, in executeBindings,
 * writes the choice text plus a votes string formatted from the percentage. Only setChoice and
 * setPercentage set dirty bits and request a rebind; setVoteCount and setIsCorrect just store
 * their values, and executeBindings reads neither. Updates follow a fixed order: setters mark bits
 * under the lock, executeBindings takes and clears them, then it touches only the views whose bits
 * are set.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class JumbotronTossPollChoiceResultBindingImpl extends JumbotronTossPollChoiceResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jumbotron_poll_choice_result_checkmark, 3);
        sViewsWithIds.put(R.id.jumbotron_poll_choice_result_bar, 4);
        // Slots 3 to 5 hold the checkmark, bar and guideline. Slots 0 to 2 are the root and the
        // two text views, whose tags the constructor clears.
        sViewsWithIds.put(R.id.result_guideline_bar, 5);
    }

    public JumbotronTossPollChoiceResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollChoiceResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        this.jumbotronPollChoiceResult.setTag(null);
        this.jumbotronPollChoiceResultTxt.setTag(null);
        this.jumbotronPollChoiceResultVotes.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to the invalidate bit 0x10, which passes both masks in executeBindings,
        // so the first pass fills both text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (164 == variableId) {
            // The cast unboxes an Integer, so a null or non-Integer value throws instead of
            // returning false.
            setVoteCount((int) variable);
        }
        else if (53 == variableId) {
            setIsCorrect((java.lang.Boolean) variable);
        }
        else if (83 == variableId) {
            setPercentage((int) variable);
        }
        else if (20 == variableId) {
            setChoice((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoteCount(int VoteCount) {
        // Only stores the value. No dirty bit is set, so this call alone changes neither
        // hasPendingBindings nor the next pass.
        this.mVoteCount = VoteCount;
    }

    @Override
    public void setIsCorrect(@Nullable Boolean IsCorrect) {
        this.mIsCorrect = IsCorrect;
    }

    @Override
    public void setPercentage(int Percentage) {
        this.mPercentage = Percentage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setChoice(@Nullable String Choice) {
        this.mChoice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int percentage = mPercentage;
        java.lang.String choice = mChoice;
        java.lang.String votesText = null;

        // 0x14 is the percentage bit (0x4) or the invalidate bit (0x10). For example, a percentage
        // of 40 yields the R.string.votes text formatted with 40.
        if ((dirtyFlags & 0x14L) != 0) {

            votesText = jumbotronPollChoiceResultVotes.getResources().getString(R.string.votes, percentage);
        }
        // 0x18 is the choice bit (0x8) or the invalidate bit (0x10), so a new percentage alone
        // leaves the choice text untouched.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollChoiceResultTxt, choice);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollChoiceResultVotes, votesText);
        }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): voteCount
        flag 1 (0x2L): isCorrect
        flag 2 (0x4L): percentage
        flag 3 (0x8L): choice
        flag 4 (0x10L): null
    flag mapping end*/
}
