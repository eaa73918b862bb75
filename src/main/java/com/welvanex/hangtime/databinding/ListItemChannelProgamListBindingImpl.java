/*
 * Keeps the channel-name TextView in step with the view model's channel name. setViewModel
 * registers the model as observed slot 0, stores it and sets dirty bit 0x1. Later notifications
 * from the model arrive through onFieldChange and set 0x1 or 0x2, while invalidateAll sets 0x4.
 * executeBindings takes a snapshot of the flags and clears them under the same lock the setters
 * use. If any of the three bits was set, it reads getChannelName() and writes the result to the
 * TextView.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ListItemChannelProgamListBindingImpl extends ListItemChannelProgamListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the RecyclerView is looked up by id; the channel name in slot 1 and the root in slot 0
    // are found by their tags, which the constructor then clears.
    sViewsWithIds.put(R.id.programlist_container, 2);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ListItemChannelProgamListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ListItemChannelProgamListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the observed-object count, matching the single registration slot 0 used by
    // setViewModel.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.channelName.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the bit not tied to the model, so a full invalidation passes the 0x7 test in
      // executeBindings even when no model is set.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 161: viewModel variable id
    if (161 == variableId) {
      setViewModel((com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      @Nullable com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramListViewModel ViewModel) {
    // Registering under slot 0 is what routes this model's change events back through
    // onFieldChange with localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Lets observers of this binding learn that its viewModel variable changed, separately from
    // the rebind requested next.
    notifyPropertyChanged(161);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered slot, so any other localFieldId is ignored.
        return onChangeViewModel((com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramListViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(
      com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramListViewModel ViewModel,
      int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 17: channelName property id
    else if (fieldId == 17) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelChannelName = null;
    com.welvanex.hangtime.fragment.selectvideo.GuideFragment.ProgramListViewModel viewModel = mViewModel;

    // 0x7 covers all three bits, so a new model, a channelName change or a full invalidation each
    // re-read the name; for example, flags 0x2 give 0x2 & 0x7 = 2, which is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {



      if (viewModel != null) {
        // read viewModel.channelName
        viewModelChannelName = viewModel.getChannelName();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // With no model, viewModelChannelName stays null and null is passed, so the previous name is
      // not left showing.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, viewModelChannelName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.channelName
      flag 2 (0x4L): null
  flag mapping end*/
}
