/*
 * Keeps six mapped views in step with an ActionPaletteViewModel, which is observed as local field
 * 0. Property changes from the model set one bit each in mDirtyFlags, and requestRebind schedules
 * a pass. executeBindings takes the bits and re-reads only the getters whose masks match. Each
 * mask also includes 0x1, set when the model is replaced, and 0x10, set by invalidateAll. The
 * reply flag decides which of the two recycler views shows and whether the second button shows.
 * The click listeners are fetched again only when the model is replaced or everything is
 * invalidated.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.BR;
import com.welvanex.hangtime.R;

/**
 * Binds the action palette to its view model: the reply header and which action list shows follow
 * isReply, and the chat-reply and inappropriate buttons use the listeners the model hands out.
 */
public class FragmentActionPaletteBindingImpl extends FragmentActionPaletteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id map, mapBindings locates the six views only through
        // the binding tags in the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 shows the reply-to text, mboundView4 shows only while chatReplyVisible is true,
     * and mboundView5 shows only while reply is true.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;

    public FragmentActionPaletteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots, and the indices 0 to 5 match the casts in the private constructor:
        // 0 is the root, 2 the new-actions list and 3 the reply list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentActionPaletteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, and it is slot 0 for the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag that mapBindings used to find the view leaves the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.actionsNewRecyclerView.setTag(null);
        this.actionsReplyRecyclerView.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass pushes every value, including the
        // listeners, into the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x10 alone is inside every mask that
            // executeBindings tests (0x1f, 0x13, 0x15, 0x19, 0x11), so every branch runs anyway.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so any set dirty bit is the only sign of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel ViewModel) {
        // Moves the observer in local field 0 to the new model, so that its property notifications
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model re-reads all getters and both
            // listeners on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so no other field id can produce a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel ViewModel, int fieldId) {
        // BR._all means that any property may have changed, so it sets 0x1, which refreshes
        // everything, the listeners included.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.replyToText) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.reply) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.chatReplyVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // A property outside these four returns false and marks nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means that a change arriving during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReplyToText = null;
        boolean viewModelReply = false;
        boolean viewModelChatReplyVisible = false;
        android.view.View.OnClickListener viewModelOnChatReplyClick = null;
        android.view.View.OnClickListener viewModelOnInappropriateClick = null;
        // A single read of the field gives the whole pass one consistent model.
        com.welvanex.hangtime.framework.fragments.ActionPaletteFragment.ActionPaletteViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                // With a null model the defaults stand: the text is null, reply is false (new list
                // visible, reply list and mboundView5 gone), mboundView4 is gone, and both click
                // listeners are cleared to null.
                if (viewModel != null) {
                    viewModelReplyToText = viewModel.getReplyToText();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    viewModelReply = viewModel.isReply();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelChatReplyVisible = viewModel.isChatReplyVisible();
                }
            }
            // The listeners are not tied to any property bit, so a notification such as BR.reply
            // never fetches new ones.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    viewModelOnChatReplyClick = viewModel.onChatReplyClick();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    viewModelOnInappropriateClick = viewModel.onInappropriateClick();
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelReplyToText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The two lists are complementary, so exactly one of them is VISIBLE for any reply
            // value.
            this.actionsNewRecyclerView.setVisibility(viewModelReply ? android.view.View.GONE : android.view.View.VISIBLE);
            this.actionsReplyRecyclerView.setVisibility(viewModelReply ? android.view.View.VISIBLE : android.view.View.GONE);
            // mboundView5 is shown and hidden together with the reply list.
            this.mboundView5.setVisibility(viewModelReply ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView4.setVisibility(viewModelChatReplyVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Both listeners are set together on the same 0x11 condition as the two getter calls
            // above.
            this.mboundView4.setOnClickListener(viewModelOnChatReplyClick);
            this.mboundView5.setOnClickListener(viewModelOnInappropriateClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): replyToText
        flag 2 (0x4L): reply
        flag 3 (0x8L): chatReplyVisible
        flag 4 (0x10L): null
    flag mapping end*/
}
