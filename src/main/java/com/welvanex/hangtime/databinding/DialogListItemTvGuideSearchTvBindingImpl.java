/*
 * Implements the TV guide search row. It turns a SearchTvDialogProgramsViewModel's fields into
 * text and visibility on the row's views and routes taps on the button container to the view
 * model. Setting or changing the view model ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose mask overlaps them. Bit 0x1 stands for the whole view model, bits 0x2 to 0x20 for single
 * observed properties, and 0x40 for a full invalidation that also installs the click listener.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvDialogProgramsViewModel;
import com.welvanex.hangtime.generated.callback.OnClickListener;

public class DialogListItemTvGuideSearchTvBindingImpl extends DialogListItemTvGuideSearchTvBinding implements OnClickListener.Listener {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the screenshot and schedule container are found by id, in slots 8 and 9. Slot 0 is the
    // root, and slots 1 to 7 are views found through their binding tags.
    sViewsWithIds.put(R.id.tv_program_screenshot, 8);
    sViewsWithIds.put(R.id.schedule_container, 9);
  }

  /**
   * Given this binding as its Listener and source id 1, so taps reach _internalCallbackOnClick.
   */
  @Nullable
  private final View.OnClickListener mCallback55;

  private long mDirtyFlags = -1L;

  public DialogListItemTvGuideSearchTvBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogListItemTvGuideSearchTvBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 1 because one observable, the view model, is registered in slot 0. Slots map to the
    // parent's parameters out of order, e.g. bindings[5] is buttonContainer and bindings[1] is
    // tvProgramTitle.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[5]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[2]
        , (ImageView) bindings[8]
        , (TextView) bindings[1]
        );
    // Clears the lookup tags on the views found by tag; the screenshot and schedule container,
    // found by id, are left as they are.
    this.buttonContainer.setTag(null);
    this.channelName.setTag(null);
    this.itemContainer.setTag(null);
    this.liveNowIcon.setTag(null);
    this.playBackButton.setTag(null);
    this.playNowButton.setTag(null);
    this.tvProgramSchedule.setTag(null);
    this.tvProgramTitle.setTag(null);
    setRootTag(root);
    // Created before invalidateAll, so the first executeBindings, which sees bit 0x40, installs a
    // non-null listener.
    mCallback55 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings includes 0x40, so this refreshes all views and sets the
        // click listener again.
        mDirtyFlags = 0x40L;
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
    // 161 is also the id setViewModel notifies with; any other id leaves the binding unchanged and
    // returns false.
    if (161 == variableId) {
      setViewModel((SearchTvDialogProgramsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SearchTvDialogProgramsViewModel viewModel) {
    // Registers the new object in observable slot 0 in place of the previous one, so its property
    // changes arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x1 is in every property mask, so all view-model-driven views are recomputed; 0x40
      // stays clear, so the click listener is not reinstalled.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(161);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int  fieldId) {
    // Slot 0 is the only registered slot; any other slot returns false, meaning no rebind is
    // needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((SearchTvDialogProgramsViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Maps a property id to its own dirty bit, and returning true makes the base class schedule a
   * rebind. An unknown fieldId returns false and sets nothing.
   */
  private boolean onChangeViewModel(SearchTvDialogProgramsViewModel ViewModel, int fieldId) {
    // whole view model changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // episode title
    else if (fieldId == 30) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    // schedule
    else if (fieldId == 121) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // channel name
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // live now
    else if (fieldId == 67) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // playback
    else if (fieldId == 84) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears in one locked step, so a change that arrives while the views are being
    // updated sets fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    int viewModelEpisodeTitleLength = 0;
    java.lang.String viewModelChannelName = null;
    int viewModelIsLiveNowViewGONEViewVISIBLE = 0;
    int viewModelIsPlayBackViewGONEViewVISIBLE = 0;
    int viewModelEpisodeTitleLengthViewVISIBLEViewGONE = 0;
    com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvDialogProgramsViewModel viewModel = mViewModel;
    java.lang.String viewModelSchedule = null;
    boolean viewModelIsLiveNow = false;
    boolean viewModelIsPlayBack = false;
    java.lang.String viewModelEpisodeTitle = null;
    int viewModelScheduleLength = 0;
    int viewModelScheduleLengthViewVISIBLEViewGONE = 0;

    // 0x7f covers bits 0x1 to 0x40; if none of them is set, no view-model value is read.
    if ((dirtyFlags & 0x7fL) != 0) {


        // 0x43 is the title bit 0x2 plus 0x1 and 0x40. Example: a null title gives length 0 and
        // View.GONE, while a five-character title gives 5 and View.VISIBLE.
        if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.episodeTitle
                    viewModelEpisodeTitle = viewModel.getEpisodeTitle();
                }


                // read (viewModel.episodeTitle != null) ? viewModel.episodeTitle.length() : 0
                viewModelEpisodeTitleLength = ((viewModelEpisodeTitle) != null) ? (viewModelEpisodeTitle.length()) : (0);
            if((dirtyFlags & 0x43L) != 0) {
                if(viewModelEpisodeTitleLength > 0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read (viewModel.episodeTitle.length() > 0) ? View.VISIBLE : View.GONE
                viewModelEpisodeTitleLengthViewVISIBLEViewGONE = ((viewModelEpisodeTitleLength) > (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // 0x61 is the playback bit 0x20 plus 0x1 and 0x40; with a null view model isPlayBack stays
        // false and the playback button is GONE.
        if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isPlayBack
                    viewModelIsPlayBack = viewModel.isPlayBack();
                }
            if((dirtyFlags & 0x61L) != 0) {
                if(viewModelIsPlayBack) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read (viewModel.isPlayBack) ? View.VISIBLE : View.GONE
                viewModelIsPlayBackViewGONEViewVISIBLE = ((viewModelIsPlayBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x51 is the live bit 0x10 plus 0x1 and 0x40; this one boolean later drives both the live
        // icon and the play-now button.
        if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLiveNow
                    viewModelIsLiveNow = viewModel.isLiveNow();
                }
            if((dirtyFlags & 0x51L) != 0) {
                if(viewModelIsLiveNow) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (viewModel.isLiveNow) ? View.VISIBLE : View.GONE
                viewModelIsLiveNowViewGONEViewVISIBLE = ((viewModelIsLiveNow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.channelName
                    viewModelChannelName = viewModel.getChannelName();
                }
        }
        // 0x45 is the schedule bit 0x4 plus 0x1 and 0x40; more than zero characters gives VISIBLE,
        // and a null schedule counts as length 0 and gives GONE.
        if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read viewModel.schedule
                    viewModelSchedule = viewModel.getSchedule();
                }


                // read (viewModel.schedule != null) ? viewModel.schedule.length() : 0
                viewModelScheduleLength = ((viewModelSchedule) != null) ? (viewModelSchedule.length()) : (0);
            if((dirtyFlags & 0x45L) != 0) {
                if(viewModelScheduleLength > 0) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read (viewModel.schedule.length() > 0) ? View.VISIBLE : View.GONE
                viewModelScheduleLengthViewVISIBLEViewGONE = ((viewModelScheduleLength) > (0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
    }
    // Only a full invalidation attaches the click listener; it stays attached across later
    // property-only rebinds.
    if ((dirtyFlags & 0x40L) != 0) {

        this.buttonContainer.setOnClickListener(mCallback55);
    }
    if ((dirtyFlags & 0x49L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelName, viewModelChannelName);
    }
    if ((dirtyFlags & 0x45L) != 0) {

        this.channelName.setVisibility(viewModelScheduleLengthViewVISIBLEViewGONE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramSchedule, viewModelSchedule);
        this.tvProgramSchedule.setVisibility(viewModelScheduleLengthViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x51L) != 0) {

        this.liveNowIcon.setVisibility(viewModelIsLiveNowViewGONEViewVISIBLE);
        this.playNowButton.setVisibility(viewModelIsLiveNowViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x61L) != 0) {

        this.playBackButton.setVisibility(viewModelIsPlayBackViewGONEViewVISIBLE);
    }
    // Text and visibility are applied together, so a null or empty title is hidden rather than
    // shown blank.
    if ((dirtyFlags & 0x43L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramTitle, viewModelEpisodeTitle);
        this.tvProgramTitle.setVisibility(viewModelEpisodeTitleLengthViewVISIBLEViewGONE);
    }
  }
  /**
   * sourceId is not checked because only one callback, id 1, exists. The single read of mViewModel
   * means the null check and the call use the same object.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.viewmodels.SearchTvDialogProgramsViewModel viewModel = mViewModel;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



        // A tap that arrives while no view model is set is ignored.
        viewModel.onPlayPressed();
    }
  }
}
