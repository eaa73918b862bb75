/*
 * Builds the cheers view binding. mapBindings fills an eight-slot array from the FrameLayout root,
 * the private constructor casts slots 1 to 7 into the superclass fields, and mDirtyFlags tracks
 * whether a pass is pending. executeBindings only clears that flag, since the layout has no bound
 * values.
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
public class PpvCheersViewBindingImpl extends PpvCheersViewBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The four cheers_view ids take slots 1 to 4 in order, so cheersView1 is bindings[1].
    sViewsWithIds.put(R.id.cheers_view_1, 1);
    sViewsWithIds.put(R.id.cheers_view_2, 2);
    sViewsWithIds.put(R.id.cheers_view_3, 3);
    sViewsWithIds.put(R.id.cheers_view_4, 4);
    sViewsWithIds.put(R.id.cheers_button_bg, 5);
    sViewsWithIds.put(R.id.cheers_button, 6);
    sViewsWithIds.put(R.id.cheers_local_count, 7);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PpvCheersViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus seven ids, one past the highest index, 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PpvCheersViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is alphabetical, so slots are read as 6, 5, 7 and then 1 to 4. For example,
    // cheersButton is bindings[6] and cheersLocalCount is bindings[7].
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so a later lookup from that view finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the sole flag; setting it under the lock keeps it consistent with executeBindings
      // clearing it.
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
