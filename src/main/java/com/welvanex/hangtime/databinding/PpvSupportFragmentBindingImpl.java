/*
 * Concrete binding for ppv_support_fragment. Its static table assigns the nine views with ids to
 * slots 1 to 9, and mapBindings fills a ten-slot array from the root. The constructor casts each
 * slot to its view type, passes them up, and keeps the root ScrollView in mboundView0. With no
 * variables or observed fields, it tracks a single dirty bit: invalidateAll sets it and requests a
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
 * Slot 0 is the root; slots 1 to 9 are the views with ids, in layout order.
 */
public class PpvSupportFragmentBindingImpl extends PpvSupportFragmentBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow layout order, while the superclass constructor takes its arguments
    // alphabetically, so every index used in the constructor below must agree with this table.
    sViewsWithIds.put(R.id.close_btn, 1);
    sViewsWithIds.put(R.id.support_email, 2);
    sViewsWithIds.put(R.id.tech_support, 3);
    sViewsWithIds.put(R.id.support_link, 4);
    sViewsWithIds.put(R.id.user_name, 5);
    sViewsWithIds.put(R.id.user_email, 6);
    sViewsWithIds.put(R.id.app_version, 7);
    sViewsWithIds.put(R.id.os_version, 8);
    sViewsWithIds.put(R.id.device, 9);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public PpvSupportFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots: the root at 0, plus the nine ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private PpvSupportFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Worked mapping: appVersion is slot 7, closeBtn 1, device 9, osVersion 8, supportEmail 2,
    // supportLink 4, techSupport 3, userEmail 6 and userName 5.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // The root has no public field, so it is held here to clear its tag; the cast requires the
    // layout's root to be a ScrollView.
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view, so a later bind on that view finds this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit, cleared only by executeBindings.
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
    // True for any id, without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change is ever handled.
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
