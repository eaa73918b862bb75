/*
 * Builds the binding for ppv_home_fragment from an inflated view tree and runs a rebind cycle that
 * has no work in it. The public constructor calls mapBindings with 19 slots and the id-to-slot
 * table. The private constructor then casts each slot for the base fields, clears the root's tag,
 * registers itself on the root and invalidates. mDirtyFlags is guarded by this: invalidateAll sets
 * it, hasPendingBindings reads it and executeBindings clears it, touching no view because this
 * binding has no variables or expressions.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;

/**
 * Slot 0 is the root; slots 1 to 18 are the views with ids, in layout order.
 */
public class PpvHomeFragmentBindingImpl extends PpvHomeFragmentBinding {

  /**
   * Left null, so mapBindings handles no included layouts for this tree.
   */
  @Nullable
  private static final IncludedLayouts sIncludes;
  /**
   * Maps each view id to the array slot where mapBindings stores that view. For example,
   * R.id.fan_react_bnt goes to slot 17. Slots must be unique and must stay below the slot count of
   * 19.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_player_container, 1);
    sViewsWithIds.put(R.id.event_title, 2);
    sViewsWithIds.put(R.id.event_title_lbl, 3);
    sViewsWithIds.put(R.id.cheers_header_img, 4);
    sViewsWithIds.put(R.id.cheers_global_count, 5);
    sViewsWithIds.put(R.id.super_chat_layout, 6);
    sViewsWithIds.put(R.id.super_chat_img, 7);
    sViewsWithIds.put(R.id.super_chat_sender, 8);
    sViewsWithIds.put(R.id.super_chat_msg, 9);
    sViewsWithIds.put(R.id.super_chat_close, 10);
    sViewsWithIds.put(R.id.dismiss_area, 11);
    sViewsWithIds.put(R.id.chat_background_container, 12);
    sViewsWithIds.put(R.id.chat_background, 13);
    sViewsWithIds.put(R.id.chat_container, 14);
    sViewsWithIds.put(R.id.cheers_view, 15);
    sViewsWithIds.put(R.id.fan_react_container, 16);
    sViewsWithIds.put(R.id.fan_react_bnt, 17);
    sViewsWithIds.put(R.id.progress_layout, 18);
  }

  public PpvHomeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the root in slot 0 plus the 18 ids in the table. Adding an id means raising this
    // count, or the new slot no longer fits the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private PpvHomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the SwipeRefreshLayout root, passed as swipeRefreshContainer. The leading 0 is the
    // number of observed local fields.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[13]
        , (android.widget.FrameLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (com.welvanex.hangtime.ppv.ui.home.cheers.PPVCheersView) bindings[15]
        , (android.view.View) bindings[11]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[17]
        , (android.widget.FrameLayout) bindings[16]
        , (android.widget.FrameLayout) bindings[18]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (android.widget.FrameLayout) bindings[1]
        );
    // Clears the plain tag on the root that mapBindings used to recognise it. The root is reached
    // through the public field because this class keeps no separate reference to it.
    this.swipeRefreshContainer.setTag(null);
    // Stores this binding on the root view, so that DataBindingUtil.getBinding(root) can find it
    // later.
    setRootTag(root);
    // Marks the binding dirty and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0 is the only flag this binding has. The lock keeps the write ordered against
      // executeBindings and hasPendingBindings.
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for later rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true from construction, or from any invalidateAll call, until executeBindings
      // clears the flag.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The binding has no variables, so nothing is stored, and every variable id is answered with
    // true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields registered, no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the pending state is reset. Nothing is evaluated, so the views keep their inflated
    // state.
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
