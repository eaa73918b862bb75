/*
 * Builds the main events list item binding from an inflated tree. mapBindings places the root in
 * slot 0 and the poster, button and label in slots 1 to 3 by id. The private constructor passes
 * them to the superclass in field order. The binding holds no variables, so after the first rebind
 * request the dirty flags just drop to zero.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;

/**
 * Slot 0 is the root; slots 1 to 3 are the views with ids, in layout order.
 */
public class PpvEventsInfoMainListItemBindingImpl extends PpvEventsInfoMainListItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.event_poster, 1);
    sViewsWithIds.put(R.id.more_info_btn, 2);
    sViewsWithIds.put(R.id.all_events_lbl, 3);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PpvEventsInfoMainListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PpvEventsInfoMainListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 comes first because the superclass takes views sorted by field name, starting with
    // allEventsLbl, while slots follow layout order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.Button) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 0x1 marks the one pending rebind. executeBindings resets it to zero, after which
      // hasPendingBindings returns false.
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
