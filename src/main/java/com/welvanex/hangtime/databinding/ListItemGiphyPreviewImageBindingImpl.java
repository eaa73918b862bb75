/*
 * Sends clicks on the preview row's container to the view model's onGIFClicked. The constructor
 * builds one click listener with source id 1 that calls back into this binding. executeBindings
 * attaches that listener to userItemContainer only when bit 0x2 is set, and invalidateAll sets
 * that bit. setViewModel and change events from the model set only bit 0x1, which causes no view
 * work. The listener does not capture a model; it reads mViewModel when the click happens, so a
 * model set later is still used.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class ListItemGiphyPreviewImageBindingImpl extends ListItemGiphyPreviewImageBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the image is looked up by id; the container is the root in slot 0, which is why two
    // slots are mapped.
    sViewsWithIds.put(R.id.gif_preview, 1);
  }

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback;

  public ListItemGiphyPreviewImageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ListItemGiphyPreviewImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 1 is the observed-object count, matching registration slot 0 in setViewModel.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.userItemContainer.setTag(null);
    this.setRootTag(root);
    // Created once and reused on every rebind; the source id 1 comes back as sourceId in
    // _internalCallbackOnClick.
    mCallback = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the listener bit; setting only this bit makes the first rebind attach the click
      // listener.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 161: viewModel variable id
    if (161 == variableId) {
      setViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(
      @Nullable com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel ViewModel) {
    // Registration under slot 0 makes this model's change events reach onFieldChange with
    // localFieldId 0.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(161);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(
      com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel ViewModel,
      int fieldId) {
    // 0: any property changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel viewModel = mViewModel;

    // A new model alone gives flags 0x1, and 0x1 & 0x2 = 0, so the listener is not re-attached; a
    // full invalidation gives 0x2 and attaches it again.
    if ((dirtyFlags & 0x2L) != 0) {

      this.userItemContainer.setOnClickListener(mCallback);
    }
  }
  /**
   * Runs on each click of the container; sourceId is not checked because only one listener feeds
   * this method, and the clicked view is passed through unchanged.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.welvanex.hangtime.plugins.giphy.fragments.GiphyControlAreaSelectGiphyPageFragment.GiphyImageViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {




      viewModel.onGIFClicked(callbackArg_0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
