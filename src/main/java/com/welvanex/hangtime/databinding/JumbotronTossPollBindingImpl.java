/*
 * Binds a poll card to a PollJumbotronViewModel and forwards the poll's toss data to two included
 * bindings, one for results and one for choices. setPoll or setVariable registers the model, sets
 * a dirty bit and requests a rebind, while onFieldChange turns model and child-binding events into
 * more bits. executeBindings reads the bits once, pulls values from the model, writes the avatar,
 * author text and question, hands the choices list and toss object to the children, then runs the
 * children's pending bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach both included bindings.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class JumbotronTossPollBindingImpl extends JumbotronTossPollBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots; slot 0 is the root, under which the two includes are recorded.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The results and choices layouts included under slot 0 fill slots 4 and 5, matching the
        // casts of bindings[4] and bindings[5] below.
        sIncludes.setIncludes(0
            , new String[] {"jumbotron_toss_poll_results", "jumbotron_toss_poll_choices"}
            , new int[] {4, 5}
            , new int[] {com.welvanex.hangtime.R.layout.jumbotron_toss_poll_results, com.welvanex.hangtime.R.layout.jumbotron_toss_poll_choices});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the toss-by text and the barrier are found by id; executeBindings never writes to
        // either.
        sViewsWithIds.put(R.id.jumbotron_toss_by, 6);
        sViewsWithIds.put(R.id.polls_barrier, 7);
    }

    public JumbotronTossPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private JumbotronTossPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 is the poll, 1 the results binding and 2 the choices binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        // Marks each included binding as contained in this one, so a rebind request from a child
        // goes through this binding.
        setContainedBinding(this.jumbotronPollChoices);
        this.jumbotronPollQuestion.setTag(null);
        setContainedBinding(this.jumbotronPollResults);
        this.tossContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and lies in both the 0x11 and 0x19 masks, so a full
                // invalidate rewrites every bound view.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well because their dirty flags are separate from this
        // binding's.
        jumbotronPollResults.invalidateAll();
        jumbotronPollChoices.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, since executeBindings
        // runs them.
        if (jumbotronPollResults.hasPendingBindings()) {
            return true;
        }
        if (jumbotronPollChoices.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 89 is the only variable id accepted; any other id returns false.
        if (89 == variableId) {
            setPoll((com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoll(@Nullable com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel Poll) {
        // Moves local field 0's listener from the old poll to the new one before storing it.
        updateRegistration(0, Poll);
        this.mPoll = Poll;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own property 89 before the rebind is requested.
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included bindings observe with the same lifecycle as this
        // one.
        jumbotronPollResults.setLifecycleOwner(lifecycleOwner);
        jumbotronPollChoices.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePoll((com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel) object, fieldId);
            case 1 :
                return onChangeJumbotronPollResults((com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding) object, fieldId);
            case 2 :
                return onChangeJumbotronPollChoices((com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePoll(com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel Poll, int fieldId) {
        // fieldId 0 flags the whole poll (0x1); fieldId 91 sets 0x8, which only the 0x19 mask
        // includes, so it rereads just the question.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollResults(com.welvanex.hangtime.databinding.JumbotronTossPollResultsBinding JumbotronPollResults, int fieldId) {
        // A change from the results binding sets 0x2 and one from the choices binding sets 0x4;
        // neither bit is in the 0x11 or 0x19 masks, so they only mark work pending, and the
        // children then run through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJumbotronPollChoices(com.welvanex.hangtime.databinding.JumbotronTossPollChoicesBinding JumbotronPollChoices, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock lets changes made during the pass set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or 0, so with a null poll the views are cleared: no click listener,
        // no drawable, null texts, border color 0, and null given to both children.
        int boolVarBorderColor = 0;
        java.util.ArrayList javaUtilArrayListPollChoice = null;
        java.lang.String boolVarAuthorAvatarUrl = null;
        com.welvanex.hangtime.plugins.polls.viewmodels.PollJumbotronViewModel poll = mPoll;
        java.lang.String boolVarPollQuestion = null;
        android.graphics.drawable.Drawable boolVarAvatarBackground = null;
        android.text.SpannableStringBuilder boolVarAuthorDesc = null;
        com.welvanex.hangtime.plugins.polls.toss.PollToss pollToss = null;
        android.view.View.OnClickListener onClickAuthor = null;

        // Example: if only field 91 changed, dirtyFlags is 0x8; 0x8 & 0x19 is nonzero so the
        // question is reread, while 0x8 & 0x11 is zero so the avatar, author and children keep
        // their values.
        if ((dirtyFlags & 0x19L) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {

                    if (poll != null) {
                        // read poll.borderColor
                        boolVarBorderColor = poll.getBorderColor();
                        // read poll.pollToss
                        pollToss = poll.getPollToss();
                        // read poll.authorDesc
                        boolVarAuthorDesc = poll.getAuthorDesc();
                        // read poll.authorAvatarUrl
                        boolVarAuthorAvatarUrl = poll.getAuthorAvatarUrl();
                        // read poll.avatarBackground
                        boolVarAvatarBackground = poll.getAvatarBackground();
                        // read poll.onClickAuthor
                        onClickAuthor = poll.onClickAuthor();
                    }


                    // The choices list comes from the toss, not the poll, so it stays null when
                    // the poll has no toss.
                    if (pollToss != null) {
                        // read poll.pollToss.choices
                        javaUtilArrayListPollChoice = pollToss.getChoices();
                    }
            }

                    if (poll != null) {
                        // read poll.pollQuestion
                        boolVarPollQuestion = poll.getPollQuestion();
                    }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.authorAvatar.setOnClickListener(onClickAuthor);
            // The background drawable is set first, then the avatar URL is loaded and the border
            // color applied through the static methods on BaseViewModel and UserListItemViewModel.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, boolVarAvatarBackground);
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, boolVarAuthorAvatarUrl);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, boolVarBorderColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, boolVarAuthorDesc);
            // The children only receive the list and toss object here; their views update when
            // executeBindingsOn runs below.
            this.jumbotronPollChoices.setValues(javaUtilArrayListPollChoice);
            this.jumbotronPollResults.setPoll(pollToss);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronPollQuestion, boolVarPollQuestion);
        }
        // Runs the children after they were handed new values, so those values are bound in this
        // same pass.
        executeBindingsOn(jumbotronPollResults);
        executeBindingsOn(jumbotronPollChoices);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): poll
        flag 1 (0x2L): jumbotronPollResults
        flag 2 (0x4L): jumbotronPollChoices
        flag 3 (0x8L): poll (field 91)
        flag 4 (0x10L): null
    flag mapping end*/
}
