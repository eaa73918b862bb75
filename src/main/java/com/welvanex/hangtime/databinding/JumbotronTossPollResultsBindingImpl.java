/*
 * Shows or hides the third and fourth result slots according to poll.getNumberOfChoices(), and
 * drives binding of the four nested choice-result bindings. setPoll and invalidateAll set bits in
 * mDirtyFlags and request a rebind. onFieldChange sets one bit per child when that child reports a
 * change. executeBindings snapshots the flags, updates visibility only when the poll bit or the
 * invalidate bit is set, and then always runs executeBindingsOn for the four children in order one
 * to four. invalidateAll, hasPendingBindings and setLifecycleOwner all pass through to the
 * children as well.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class JumbotronTossPollResultsBindingImpl extends JumbotronTossPollResultsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots: 0 is the root, 1 to 4 are the included choice-result layouts and 5 is the
    // guideline.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // All four includes sit under slot 0 and use the same layout, so each slot gets its own child
    // binding instance.
    sIncludes.setIncludes(0,
        new String[] {"jumbotron_toss_poll_choice_result", "jumbotron_toss_poll_choice_result", "jumbotron_toss_poll_choice_result", "jumbotron_toss_poll_choice_result"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.jumbotron_toss_poll_choice_result, R.layout.jumbotron_toss_poll_choice_result,
            R.layout.jumbotron_toss_poll_choice_result, R.layout.jumbotron_toss_poll_choice_result});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 5);
  }

  public JumbotronTossPollResultsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 6 matches the highest index used (5) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private JumbotronTossPollResultsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 tells the base class that the four children are observed as local fields 0 to 3.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.Guideline) bindings[5]
        , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) bindings[4]
        , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) bindings[1]
        , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) bindings[3]
        , (com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Registering each child ties its rebinds to this binding, so the children are executed from
    // executeBindings here.
    setContainedBinding(this.jumbotronPollResultFour);
    setContainedBinding(this.jumbotronPollResultOne);
    setContainedBinding(this.jumbotronPollResultThree);
    setContainedBinding(this.jumbotronPollResultTwo);
    this.jumbotronPollResults.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning replaces any pending bits with 0x20, which passes the 0x30 visibility test.
        // The children are then invalidated so that they also rebind in full.
        mDirtyFlags = 0x20L;
    }
    this.jumbotronPollResultOne.invalidateAll();
    this.jumbotronPollResultTwo.invalidateAll();
    this.jumbotronPollResultThree.invalidateAll();
    this.jumbotronPollResultFour.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checks its own flags first, then each child from one to four; the first pending binding it
    // finds makes the method return true.
    if (jumbotronPollResultOne.hasPendingBindings()) {
        return true;
    }
    if (jumbotronPollResultTwo.hasPendingBindings()) {
        return true;
    }
    if (jumbotronPollResultThree.hasPendingBindings()) {
        return true;
    }
    if (jumbotronPollResultFour.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 89 is routed to setPoll; any other id returns false.
    if (89 == variableId) {
      setPoll((com.welvanex.hangtime.plugins.polls.toss.PollToss) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPoll(@Nullable com.welvanex.hangtime.plugins.polls.toss.PollToss Poll) {
    this.mPoll = Poll;
    synchronized(this) {
      // Bit 0x10 is the poll bit that executeBindings tests through the 0x30 mask.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.jumbotronPollResultOne.setLifecycleOwner(lifecycleOwner);
    this.jumbotronPollResultTwo.setLifecycleOwner(lifecycleOwner);
    this.jumbotronPollResultThree.setLifecycleOwner(lifecycleOwner);
    this.jumbotronPollResultFour.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field ids follow the constructor's observation order rather than the slot names: 0
    // is three, 1 is one, 2 is four and 3 is two.
    switch (localFieldId) {
      case 0 :
        return onChangeJumbotronPollResultThree((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) object, fieldId);
      case 1 :
        return onChangeJumbotronPollResultOne((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) object, fieldId);
      case 2 :
        return onChangeJumbotronPollResultFour((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) object, fieldId);
      case 3 :
        return onChangeJumbotronPollResultTwo((com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeJumbotronPollResultThree(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding JumbotronPollResultThree, int fieldId) {
    // Only field id 0 is handled here; any other id returns false and leaves the flags as they
    // are. The child bits (0x1 to 0x8) do not fall in the 0x30 mask, so a child change never
    // recomputes visibility.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeJumbotronPollResultOne(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding JumbotronPollResultOne, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeJumbotronPollResultFour(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding JumbotronPollResultFour, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeJumbotronPollResultTwo(com.welvanex.hangtime.databinding.JumbotronTossPollChoiceResultBinding JumbotronPollResultTwo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared under the lock, so changes that arrive while binding set fresh bits
      // for the next pass.
      mDirtyFlags = 0;
    }
    com.welvanex.hangtime.plugins.polls.toss.PollToss poll = mPoll;
    int numberOfChoices = 0;
    boolean moreThanThreeChoices = false;
    boolean moreThanTwoChoices = false;
    int jumbotronPollResultFourVisibility = 0;
    int jumbotronPollResultThreeVisibility = 0;

    // 0x30 covers the poll bit (0x10) and the invalidate bit (0x20).
    if ((dirtyFlags & 0x30L) != 0) {
      // With a null poll, numberOfChoices stays 0, so both comparisons are false and slots three
      // and four are hidden.
      if (poll != null) {
        // read poll.numberOfChoices
        numberOfChoices = poll.getNumberOfChoices();
      }

      moreThanThreeChoices = numberOfChoices > 3;
      moreThanTwoChoices = numberOfChoices > 2;

      // These bits record in the local snapshot which branch each comparison took, following the
      // flag mapping below.
      if (moreThanThreeChoices) {
        dirtyFlags |= 0x200;
      }
      else {
        dirtyFlags |= 0x100;
      }

      if (moreThanTwoChoices) {
        dirtyFlags |= 0x80;
      }
      else {
        dirtyFlags |= 0x40;
      }

      // the fourth choice shows only with more than three choices, the third with more than two
      jumbotronPollResultFourVisibility = moreThanThreeChoices ? View.VISIBLE : View.GONE;
      jumbotronPollResultThreeVisibility = moreThanTwoChoices ? View.VISIBLE : View.GONE;
    }
    // batch finished
    if ((dirtyFlags & 0x30L) != 0) {

      // The visibility goes on each child's root view, so a GONE slot takes no space in the
      // ConstraintLayout.
      this.jumbotronPollResultFour.getRoot().setVisibility(jumbotronPollResultFourVisibility);
      this.jumbotronPollResultThree.getRoot().setVisibility(jumbotronPollResultThreeVisibility);
    }
    // Each child's pending bindings run on every pass, whether or not the visibility block ran.
    executeBindingsOn(jumbotronPollResultOne);
    executeBindingsOn(jumbotronPollResultTwo);
    executeBindingsOn(jumbotronPollResultThree);
    executeBindingsOn(jumbotronPollResultFour);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): jumbotronPollResultThree
      flag 1 (0x2L): jumbotronPollResultOne
      flag 2 (0x4L): jumbotronPollResultFour
      flag 3 (0x8L): jumbotronPollResultTwo
      flag 4 (0x10L): poll
      flag 5 (0x20L): null
      flag 6 (0x40L): poll.numberOfChoices > 2 false
      flag 7 (0x80L): poll.numberOfChoices > 2 true
      flag 8 (0x100L): poll.numberOfChoices > 3 false
      flag 9 (0x200L): poll.numberOfChoices > 3 true
    flag mapping end*/
}
