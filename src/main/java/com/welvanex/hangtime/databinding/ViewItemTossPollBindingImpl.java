/*
 * Fills the toss-poll row's question text from a PollToss. setPollToss stores the object, sets the
 * 0x1 dirty bit and requests a rebind. executeBindings later copies and clears the bits and, when
 * 0x1 or the invalidate bit 0x2 is set, writes getQuestion() into the question view. The PollToss
 * is never registered for change events, so edits made inside it appear only after setPollToss is
 * called again.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

@SuppressWarnings("unchecked")
public class ViewItemTossPollBindingImpl extends ViewItemTossPollBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The icon is found by its id R.id.polls_icon and placed at index 2 of the mapped array;
        // the other two views have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.polls_icon, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewItemTossPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewItemTossPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, because setPollToss registers nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root ConstraintLayout at index 0 is kept private; only the icon and the question are
        // public.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tossPollQuestion.setTag(null);
        setRootTag(root);
        // The first pass, with no PollToss set, sets the question text to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 92 returns false and leaves mPollToss untouched.
        if (92 == variableId) {
            setPollToss((com.welvanex.hangtime.plugins.polls.toss.PollToss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPollToss(@Nullable com.welvanex.hangtime.plugins.polls.toss.PollToss PollToss) {
        this.mPollToss = PollToss;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pollTossQuestion = null;
        com.welvanex.hangtime.plugins.polls.toss.PollToss pollToss = mPollToss;

        // 0x3 covers the pollToss bit and the invalidate bit; either one leads to reading the
        // question, which stays null when pollToss is null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (pollToss != null) {
                    // read pollToss.question
                    pollTossQuestion = pollToss.getQuestion();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tossPollQuestion, pollTossQuestion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: pollToss
        0x2L: invalidate all
    */
}
