/*
 * Shows a Toss sender's username in a TextView and writes edits to that text back into the sender.
 * executeBindings reads tossModel.sender.username whenever the model is replaced or everything is
 * invalidated. On a full refresh it also installs a text watcher whose inverse listener copies the
 * TextView's text into sender.setUsername. The Toss is never registered for observation, so
 * changes inside it reach the views only through setTossModel or invalidateAll.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.model.User;

public class ViewItemJumbotronWrapperBindingImpl extends ViewItemJumbotronWrapperBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 hold views with no expressions; slot 0 is the root layout and slot 1 is the
        // name TextView.
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper_by_txt, 2);
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper_avatar_img_container, 3);
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper_avatar_img, 4);
        sViewsWithIds.put(R.id.barrier3, 5);
        sViewsWithIds.put(R.id.jumbotron_toss_wrapper, 6);
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener jumbotronTossWrapperAvatarNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of mTossModel.sender.username
            //         is mTossModel.sender.setUsername((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(jumbotronTossWrapperAvatarName);
            // localize variables for thread safety
            Toss mTossModel = ViewItemJumbotronWrapperBindingImpl.this.mTossModel;
            if (mTossModel != null) {
                User mTossModelSender = mTossModel.getSender();
                if (mTossModelSender != null) {
                    mTossModelSender.setUsername(callbackArg_0);
                }
            }
        }
    };

    public ViewItemJumbotronWrapperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one for each view in the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronWrapperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable locals, because nothing is ever registered, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[5]
            , (android.view.View) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Only the root and the name TextView carry expressions, so only their tags are cleared.
        this.jumbotronTossWrapperAvatarName.setTag(null);
        this.jumbotronTossWrapperConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and is also the only condition that installs the text
                // watcher.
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
        if (146 == variableId) {
            setTossModel((com.welvanex.hangtime.framework.toss.Toss) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTossModel(@Nullable com.welvanex.hangtime.framework.toss.Toss TossModel) {
        // The Toss is only stored and not passed to updateRegistration, so later changes to its
        // sender do not trigger a rebind.
        this.mTossModel = TossModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the variable with this id has changed.
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no object is registered for observation.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvanex.hangtime.framework.toss.Toss tossModel = mTossModel;
        java.lang.String tossModelSenderUsername = null;
        com.welvanex.hangtime.model.User tossModelSender = null;

        // 0x3 matches either bit. For example, after setTossModel the flags are 0x1, so the name
        // is read and set again while the 0x2 block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tossModel != null) {
                    // read tossModel.sender
                    tossModelSender = tossModel.getSender();
                }


                // If the model or its sender is null, the username stays null and the TextView is
                // set with null.
                if (tossModelSender != null) {
                    // read tossModel.sender.username
                    tossModelSenderUsername = tossModelSender.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jumbotronTossWrapperAvatarName, tossModelSenderUsername);
        }
        // This runs only on a full refresh, so the watcher is attached once on the first pass and
        // is not added again each time the model changes.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.jumbotronTossWrapperAvatarName,
                    (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null,
                    (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null,
                    jumbotronTossWrapperAvatarNameandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tossModel
        flag 1 (0x2L): null
    flag mapping end*/
}
