/*
 * Maps the player fragment layout's views into the binding fields and keeps the view model
 * reference. setViewmodel only stores it in mViewmodel. No view expression reads the view model,
 * so executeBindings only clears mDirtyFlags and writes no views. The constructor still calls
 * invalidateAll, which sets a flag and requests a rebind.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class WelvanexMediaPlayerFragmentBindingImpl extends WelvanexMediaPlayerFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 3 are views found by id; slot 0 is the root ConstraintLayout.
    sViewsWithIds.put(R.id.player_pips_recycler_view, 1);
    sViewsWithIds.put(R.id.player_view_container, 2);
    sViewsWithIds.put(R.id.notInPackageSlate, 3);
  }

  public WelvanexMediaPlayerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the size of the bindings array, matching the highest index used (3) plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WelvanexMediaPlayerFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means the base class observes no local fields, so onFieldChange has no cases and
    // always returns false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the root's binding tag once mapping is done.
    this.rootPlayerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate bit. While it is set, hasPendingBindings returns true until
        // executeBindings clears it.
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
    // Only variable id 163 is routed to setViewmodel; any other id returns false.
    if (163 == variableId) {
      setViewmodel((com.welvanex.hangtime.viewmodel.fragment.WelvanexMediaPlayerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewmodel(@Nullable com.welvanex.hangtime.viewmodel.fragment.WelvanexMediaPlayerViewModel Viewmodel) {
    // No dirty bit is set and no rebind is requested here, so calling this alone leaves
    // hasPendingBindings unchanged.
    this.mViewmodel = Viewmodel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the lock means hasPendingBindings returns false after this pass until the
      // next invalidateAll.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewmodel
      flag 1 (0x2L): null
    flag mapping end*/
}
