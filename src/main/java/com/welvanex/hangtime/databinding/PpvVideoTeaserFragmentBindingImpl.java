/*
 * Concrete binding for ppv_video_teaser_fragment. The id table gives the five views with ids slots
 * 1 to 5, and mapBindings fills a six-slot array from the root. The constructor casts each slot
 * and passes them up in name order, keeping the root FrameLayout in mboundView0. With no variables
 * or observed fields, one dirty bit is the only state: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;

/**
 * Slot 0 is the root; slots 1 to 5 are the views with ids, in layout order.
 */
public class PpvVideoTeaserFragmentBindingImpl extends PpvVideoTeaserFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow layout order: player 1, replay container 2, replay button 3, error container 4,
    // error message 5.
    sViewsWithIds.put(R.id.player_view_container, 1);
    sViewsWithIds.put(R.id.replay_container, 2);
    sViewsWithIds.put(R.id.replay_btn, 3);
    sViewsWithIds.put(R.id.error_container, 4);
    sViewsWithIds.put(R.id.error_msg, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PpvVideoTeaserFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus the five ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private PpvVideoTeaserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indices differ from argument order; for example, errorContainer reads slot 4 and
    // playerViewContainer reads slot 1.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper) bindings[1]
        , (android.widget.Button) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        );
    // The root has no public field and must be a FrameLayout; it is held here to clear its tag.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root so that later bind calls find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit, pending until executeBindings sets the flags back to 0.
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
    // Accepts every id and keeps nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so this never reports a change.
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
