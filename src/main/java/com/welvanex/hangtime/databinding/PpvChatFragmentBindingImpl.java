/*
 * Builds the chat fragment binding from its root view. The public constructor has mapBindings walk
 * the tree into an eight-slot array, and the private one casts each slot to its view type for the
 * superclass. There are no variables, so the only state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;

/**
 * Slot 0 is the root; slots 1 to 7 are the views with ids, in layout order.
 */
public class PpvChatFragmentBindingImpl extends PpvChatFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  /**
   * Maps view ids to array slots. For example, a view carrying chat_input lands in bindings[6] and
   * is later cast to EditText.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dismiss_area, 1);
    sViewsWithIds.put(R.id.chat_container, 2);
    sViewsWithIds.put(R.id.chat_recycler_view, 3);
    sViewsWithIds.put(R.id.scroll_back_btn, 4);
    sViewsWithIds.put(R.id.chat_input_layout, 5);
    sViewsWithIds.put(R.id.chat_input, 6);
    sViewsWithIds.put(R.id.chat_send_btn, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PpvChatFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the root slot plus the seven ids above, one more than the highest index, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PpvChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields. The casts follow the superclass's alphabetical parameter order, so
    // chatContainer takes slot 2 and dismissArea takes slot 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.EditText) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.view.View) bindings[1]
        , (android.widget.ImageView) bindings[4]
        );
    // Slot 0 is the root, which must be a FrameLayout or this cast throws ClassCastException.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer has already set mDirtyFlags to all ones, because initializers run
    // right after the superclass constructor; this call narrows it to bit 0 and schedules a pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
