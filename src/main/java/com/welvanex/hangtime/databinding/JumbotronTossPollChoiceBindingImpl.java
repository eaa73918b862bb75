/*
 * Binds one poll-choice row by copying a single String variable into the row's text view whenever
 * the variable changes or the whole binding is invalidated. Setters and invalidateAll set bits in
 * mDirtyFlags under the object's lock and then request a rebind. executeBindings takes and clears
 * those bits in one locked step and only then writes the text, so a change made during a pass is
 * kept for the next one.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class JumbotronTossPollChoiceBindingImpl extends JumbotronTossPollChoiceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id, each with the bindings-array slot it goes to. The root and the text
        // view take slots 0 and 1, which gives the five slots passed to mapBindings.
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.jumbotron_poll_choice_img, 3);
        sViewsWithIds.put(R.id.barrier5, 4);
    }

    public JumbotronTossPollChoiceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollChoiceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.jumbotronPollChoiceTxt.setTag(null);
        this.tossChoiceContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the invalidate bit 0x2 and
        // schedules the first bind, so the text is filled even if no choice is ever set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 90 is the same id that setPollChoice passes to notifyPropertyChanged. Any other id
        // returns false, so the caller can tell that this layout has no such variable.
        if (90 == variableId) {
            setPollChoice((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPollChoice(@Nullable String PollChoice) {
        this.mPollChoice = PollChoice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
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
        java.lang.String pollChoice = mPollChoice;

        // 0x3 covers both causes of a rewrite: a new choice (0x1) or invalidateAll (0x2). For
        // example, invalidateAll alone leaves 0x2, which still passes this test and rewrites the
        // current text.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollChoiceTxt, pollChoice);
        }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pollChoice
        flag 1 (0x2L): null
    flag mapping end*/
}
