/*
 * Builds the event landing binding. The public constructor has mapBindings walk the tree into a
 * 21-slot array keyed by the id table, and the private constructor casts the twenty id'd slots
 * into the superclass fields and keeps the root. With no variables, mDirtyFlags is the only state:
 * invalidateAll sets it, and executeBindings clears it without writing anything into the views.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;

/**
 * Slot 0 is the root; slots 1 to 20 are the views with ids, in layout order.
 */
public class PpvEventLandingFragmentBindingImpl extends PpvEventLandingFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots run in layout order from swipe_refresh_container at 1 to progress_layout at 20, with
    // slot 0 left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_refresh_container, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.event_poster, 3);
    sViewsWithIds.put(R.id.event_title, 4);
    sViewsWithIds.put(R.id.event_date, 5);
    sViewsWithIds.put(R.id.event_time, 6);
    sViewsWithIds.put(R.id.time_remaining_lbl, 7);
    sViewsWithIds.put(R.id.countdown_container, 8);
    sViewsWithIds.put(R.id.remaining_days, 9);
    sViewsWithIds.put(R.id.remaining_hours, 10);
    sViewsWithIds.put(R.id.remaining_minutes, 11);
    sViewsWithIds.put(R.id.remaining_sec, 12);
    sViewsWithIds.put(R.id.enter_event_btn, 13);
    sViewsWithIds.put(R.id.error_xxx_container, 14);
    sViewsWithIds.put(R.id.error_msg, 15);
    // error_5xx_container is slot 16 and error_xxx_container is slot 14, even though the
    // superclass fields list error5xxContainer first.
    sViewsWithIds.put(R.id.error_5xx_container, 16);
    sViewsWithIds.put(R.id.error_timer, 17);
    sViewsWithIds.put(R.id.free_videos_lbl, 18);
    sViewsWithIds.put(R.id.video_player_container, 19);
    sViewsWithIds.put(R.id.progress_layout, 20);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public PpvEventLandingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 slots: the root plus twenty ids, one more than the highest index, 20.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private PpvEventLandingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the superclass's alphabetical parameters, not slot order. The first argument is
    // bindings[8] for countdownContainer and the last is bindings[19] for videoPlayerContainer.
    // The 0 means no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.Button) bindings[13]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[18]
        , (android.widget.FrameLayout) bindings[20]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.ScrollView) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (androidx.fragment.app.FragmentContainerView) bindings[19]
        );
    // Slot 0 holds the root, which must be a FrameLayout for this cast.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // mDirtyFlags already holds all ones from its initializer, which ran after the superclass
    // constructor; this call sets bit 0 and schedules the first pass.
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
      // Any set bit, including the all-ones start value, counts as pending.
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
