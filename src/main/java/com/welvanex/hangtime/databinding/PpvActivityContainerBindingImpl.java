/*
 * Connects ppv_activity_container to the data-binding runtime. The id table numbers twelve views,
 * mapBindings fills a thirteen-slot array with the root at slot 0, and the private constructor
 * casts each slot into the superclass field it belongs to. The root is the DrawerLayout itself, so
 * no separate root field is kept. After tagging the root, the constructor marks the binding dirty;
 * invalidateAll, hasPendingBindings and executeBindings then share one long under the instance
 * lock.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;

/**
 * Slot 0 is the root; slots 1 to 12 are the views with ids, in layout order.
 */
public class PpvActivityContainerBindingImpl extends PpvActivityContainerBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order of these puts, not field order, and the constructor relies on
    // each number. For example, main_toolbar_4k_view is slot 6, so mainToolbar4kView receives
    // bindings[6].
    sViewsWithIds.put(R.id.main_toolbar, 1);
    sViewsWithIds.put(R.id.main_toolbar_back_container, 2);
    sViewsWithIds.put(R.id.main_toolbar_multiview, 3);
    sViewsWithIds.put(R.id.main_toolbar_multiview_lbl, 4);
    sViewsWithIds.put(R.id.main_toolbar_multiview_im, 5);
    sViewsWithIds.put(R.id.main_toolbar_4k_view, 6);
    sViewsWithIds.put(R.id.media_route_button, 7);
    sViewsWithIds.put(R.id.main_toolbar_drawer_btn, 8);
    sViewsWithIds.put(R.id.nav_host_fragment, 9);
    sViewsWithIds.put(R.id.navigation_view, 10);
    sViewsWithIds.put(R.id.user_name_lbl, 11);
    sViewsWithIds.put(R.id.version_lbl, 12);
  }

  public PpvActivityContainerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the root plus the twelve ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private PpvActivityContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's alphabetical parameter list, so the indices jump: 0, 1, 6,
    // 2, 8, 3, 5, 4, 7, then 9 to 12.
    super(bindingComponent, root, 0
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.mediarouter.app.MediaRouteButton) bindings[7]
        , (androidx.fragment.app.FragmentContainerView) bindings[9]
        , (com.google.android.material.navigation.NavigationView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    // The root tag is cleared through drawerLayout because it is the same view as slot 0.
    this.drawerLayout.setTag(null);
    setRootTag(root);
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
