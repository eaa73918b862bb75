/*
 * Connects the live-reaction capture screen's views to a FanReactCaptureViewModel. The constructor
 * has mapBindings collect the layout's views into a 22-slot array and hands them to the
 * superclass. It then creates four click callbacks numbered 1 to 4, each reporting back to this
 * object. executeBindings attaches those callbacks to the record, flip-camera, post and retake
 * buttons only on a full invalidation. _internalCallbackOnClick turns each callback number into
 * the matching view-model call, and pending work is tracked in mDirtyFlags, which is read and
 * written only under this object's lock.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class FragmentUgcLiveReactControlBindingImpl extends FragmentUgcLiveReactControlBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the array mapBindings fills; slots 5 to 21 are
     * located by id, while slots 0 to 4 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottombar, 5);
        sViewsWithIds.put(R.id.ll_recordbtns, 6);
        sViewsWithIds.put(R.id.ll_progress, 7);
        sViewsWithIds.put(R.id.ugc_livereat_ready, 8);
        sViewsWithIds.put(R.id.ugc_timer, 9);
        sViewsWithIds.put(R.id.ll_postOrRetake, 10);
        sViewsWithIds.put(R.id.ugc_video_preview, 11);
        sViewsWithIds.put(R.id.endMsg, 12);
        sViewsWithIds.put(R.id.recordAnotherOne, 13);
        sViewsWithIds.put(R.id.failedMsg, 14);
        sViewsWithIds.put(R.id.recordAnotherOneOnFail, 15);
        sViewsWithIds.put(R.id.initiationmsg, 16);
        sViewsWithIds.put(R.id.letsgo, 17);
        sViewsWithIds.put(R.id.ugc_livereact_preview_os, 18);
        sViewsWithIds.put(R.id.ugc_post_progress, 19);
        sViewsWithIds.put(R.id.ugc_post_progress_text, 20);
        sViewsWithIds.put(R.id.modal_close_button, 21);
    }
    /**
     * Each callback carries a source id that _internalCallbackOnClick switches on, so the number
     * given at creation must match the case for the intended view-model method.
     */
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback31;

    /**
     * 22 is one more than the highest slot used (21), so the array can hold every mapped view.
     */
    public FragmentUgcLiveReactControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentUgcLiveReactControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.otaliastudios.cameraview.CameraView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.VideoView) bindings[11]
            );
        // Clears the tags that were used to locate these views, so the tags are free again once
        // binding is set up.
        this.fragmentContainer.setTag(null);
        this.livereactRetakeButton.setTag(null);
        this.ugcFlipCameraButton.setTag(null);
        this.ugcLivereactPost.setTag(null);
        this.ugcLivereactRec.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback30 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback31 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        // Replaces the initial all-ones flags with just the invalidate-all bit, so the first
        // binding pass attaches the click listeners.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs, dropping any pending view-model bit; that has no effect because
     * executeBindings only acts on bit 0x2.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * 161 is the id this class treats as the viewModel variable; any other id is refused with
     * false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.ppv.viewmodel.FanReactCaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and asks for a rebind, but executeBindings does no work for that bit alone. The
     * new view model still takes effect because click handling reads mViewModel at click time.
     */
    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.ppv.viewmodel.FanReactCaptureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the superclass was given a count of 0), so there is
     * never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so changes arriving during this pass set fresh
     * bits and schedule another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.ppv.viewmodel.FanReactCaptureViewModel viewModel = mViewModel;

        // The listeners are fixed objects, so they are attached once per full invalidation and
        // never need replacing when the view model changes.
        if ((dirtyFlags & 0x2L) != 0) {
            this.livereactRetakeButton.setOnClickListener(mCallback31);
            this.ugcFlipCameraButton.setOnClickListener(mCallback29);
            this.ugcLivereactPost.setOnClickListener(mCallback30);
            this.ugcLivereactRec.setOnClickListener(mCallback28);
        }
    }

    /**
     * Reads mViewModel once into a local so a concurrent setViewModel cannot swap it between the
     * null check and the call; with no view model set, the click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize instance variables to guarantee capture
        boolean viewModelNonNull = false;
        com.welvanex.hangtime.ppv.viewmodel.FanReactCaptureViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelNonNull = viewModel != null;
                // viewModel.onRecClicked
                if (viewModelNonNull) {
                    viewModel.onRecClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelNonNull = viewModel != null;
                // viewModel.onFlipCameraClicked
                if (viewModelNonNull) {
                    viewModel.onFlipCameraClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelNonNull = viewModel != null;
                // viewModel.onPostLiveReactClicked
                if (viewModelNonNull) {
                    viewModel.onPostLiveReactClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelNonNull = viewModel != null;
                // viewModel.onRetakeClicked
                if (viewModelNonNull) {
                    viewModel.onRetakeClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
