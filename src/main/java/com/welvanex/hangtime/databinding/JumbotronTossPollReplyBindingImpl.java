/*
 * Copies the poll's question into tossText whenever setPoll or invalidateAll marks the binding
 * dirty. Both set a bit in mDirtyFlags under the instance lock and call requestRebind.
 * executeBindings then snapshots and clears the flags, and if either bit is set it reads
 * poll.getQuestion() and writes it with TextViewBindingAdapter.setText. The background image, the
 * overlay and the container are only looked up and are never written by a binding.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class JumbotronTossPollReplyBindingImpl extends JumbotronTossPollReplyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 and 3 are views found by id; slot 0 (the container) and slot 1 (tossText) are found
    // through their binding tags instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.background_image, 2);
    sViewsWithIds.put(R.id.overlay_transparency, 3);
  }

  public JumbotronTossPollReplyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the size of the bindings array, matching the highest index used (3) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private JumbotronTossPollReplyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // The binding tags are cleared once mapping is done, so they serve only to locate the views.
    this.tossMessageContainer.setTag(null);
    this.tossText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces any pending bits with the single invalidate bit,
        // which the 0x3 mask in executeBindings still accepts.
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
    // Only variable id 89 is accepted and passed to setPoll; any other id returns false and leaves
    // the binding unchanged.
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(89);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshotting and clearing under the lock means that a setPoll arriving during binding sets
      // a fresh bit for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String localizedQuestion = null;
    com.welvanex.hangtime.plugins.polls.toss.PollToss poll = mPoll;

    // For example, setPoll alone gives flags 0x1 and invalidateAll gives 0x2; either one passes
    // the 0x3 test.
    if ((dirtyFlags & 0x3L) != 0) {



      // With a null poll, localizedQuestion stays null and setText is called with null.
      if (poll != null) {
        // read poll.question
        localizedQuestion = poll.getQuestion();
      }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tossText, localizedQuestion);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): poll
      flag 1 (0x2L): null
    flag mapping end*/
}
