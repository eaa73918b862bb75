/*
 * Wires the fan reaction layout's twenty-four views into its binding. The static table assigns
 * slots 1 to 23 by id, and mapBindings fills a 24-slot array with the root at 0. The private
 * constructor then reorders the slots into the superclass's field order. Because the root is
 * exposed as fanreacttickerCl, no separate root field is kept here. The flag methods carry no
 * expressions, so a rebind only clears the flag set at construction.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;

/**
 * Slot 0 is the root; slots 1 to 23 are the views with ids, in layout order.
 */
public class PpvFanReactFragmentBindingImpl extends PpvFanReactFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.incoming_react_lbl, 1);
    sViewsWithIds.put(R.id.ll_container_of_vv, 2);
    // Each set takes three consecutive slots: frame, then video, then text. Set n sits at 3n, 3n+1
    // and 3n+2, so set 3 is slots 9, 10 and 11 and set 7 is slots 21, 22 and 23.
    sViewsWithIds.put(R.id.fl_1, 3);
    sViewsWithIds.put(R.id.vv_each_fan_react_1, 4);
    sViewsWithIds.put(R.id.tv_1, 5);
    sViewsWithIds.put(R.id.fl_2, 6);
    sViewsWithIds.put(R.id.vv_each_fan_react_2, 7);
    sViewsWithIds.put(R.id.tv_2, 8);
    sViewsWithIds.put(R.id.fl_3, 9);
    sViewsWithIds.put(R.id.vv_each_fan_react_3, 10);
    sViewsWithIds.put(R.id.tv_3, 11);
    sViewsWithIds.put(R.id.fl_4, 12);
    sViewsWithIds.put(R.id.vv_each_fan_react_4, 13);
    sViewsWithIds.put(R.id.tv_4, 14);
    sViewsWithIds.put(R.id.fl_5, 15);
    sViewsWithIds.put(R.id.vv_each_fan_react_5, 16);
    sViewsWithIds.put(R.id.tv_5, 17);
    sViewsWithIds.put(R.id.fl_6, 18);
    sViewsWithIds.put(R.id.vv_each_fan_react_6, 19);
    sViewsWithIds.put(R.id.tv_6, 20);
    sViewsWithIds.put(R.id.fl_7, 21);
    sViewsWithIds.put(R.id.vv_each_fan_react_7, 22);
    sViewsWithIds.put(R.id.tv_7, 23);
  }

  public PpvFanReactFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 24 is one more than the highest slot, 23, leaving index 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private PpvFanReactFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, goes to fanreacttickerCl. The frames come from every third slot starting
    // at 3: 3, 6, and so on up to 21.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.FrameLayout) bindings[21]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.VideoView) bindings[4]
        , (android.widget.VideoView) bindings[7]
        , (android.widget.VideoView) bindings[10]
        , (android.widget.VideoView) bindings[13]
        , (android.widget.VideoView) bindings[16]
        , (android.widget.VideoView) bindings[19]
        , (android.widget.VideoView) bindings[22]
        );
    // The root's tag is cleared through the superclass field, because that field already holds
    // slot 0.
    this.fanreacttickerCl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the all-ones value left by the field initializer, keeping only flag 0x1 so that
      // one rebind is recorded as due.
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
      // Only clears the flags. With no variables, there is nothing to write to the twenty-three id
      // views.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
