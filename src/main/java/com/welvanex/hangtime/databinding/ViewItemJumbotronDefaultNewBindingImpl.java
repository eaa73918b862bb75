/*
 * Binds a JumbotronBaseViewModel to a message card. It sets the author avatar's click listener,
 * background drawable, border colour and image from a URL, the author description and its font
 * size, and the message text. Bit 0x1 stands for the model itself, bits 0x2 to 0x10 each stand for
 * one model property, and 0x20 stands for a full refresh. executeBindings reads a value only when
 * its own bit, 0x1 or 0x20 is set, and updates only the views fed by that value. A change to one
 * property therefore leaves the other views untouched.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemJumbotronDefaultNewBindingImpl extends ViewItemJumbotronDefaultNewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toss-by text and the background image are mapped by id into slots 4 and 5. No bound
        // value is set on them here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jumbotron_toss_by, 4);
        sViewsWithIds.put(R.id.background_image, 5);
    }

    public ViewItemJumbotronDefaultNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronDefaultNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are 0 container, 1 author avatar, 2 author name, 3 toss text, 4 toss-by text
        // and 5 background image. The super call reorders them into the parent's parameter order.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.giphyMessageContainer.setTag(null);
        this.tossText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x20, so this bit alone makes every block
                // run and the first pass binds everything.
                mDirtyFlags = 0x20L;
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
        // 161: the viewModel variable
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set, but every read mask contains 0x1, so a new model refreshes all of
            // the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // The all-properties notice is mapped to the same bit as a new model, so it also
            // refreshes everything.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // viewModel.authorAvatarUrl
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // viewModel.authorDesc
            case 5: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // viewModel.labelFontSize
            case 55: {
                // For example, a font-size notice sets 0x8. On the next pass 0x8 & 0x29 is
                // nonzero, so only getLabelFontSize is read and setTextSize applied, while 0x8 &
                // 0x21, 0x23, 0x25 and 0x31 are all zero.
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // viewModel.tossText
            case 147: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Notices for other property ids return false, so they set no bits and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        int viewModelBorderColor = 0;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        java.lang.String viewModelTossText = null;
        com.welvanex.hangtime.framework.viewmodels.JumbotronBaseViewModel viewModel = mViewModel;
        java.lang.String viewModelAuthorAvatarUrl = null;
        float viewModelLabelFontSize = 0f;
        android.text.SpannableStringBuilder viewModelAuthorDesc = null;

        // 0x3f covers all six bits, so this test only skips the reads when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x21 combines the model bit and the full-refresh bit. These three values have no bit
            // of their own, so they are reread only on a new model or a full refresh.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.borderColor
                        viewModelBorderColor = viewModel.getBorderColor();
                        // read viewModel.onClickAuthor()
                        viewModelOnClickAuthor = viewModel.onClickAuthor();
                        // read viewModel.avatarBackground
                        viewModelAvatarBackground = viewModel.getAvatarBackground();
                    }
            }
            // 0x31 combines the model bit, the tossText bit and the full-refresh bit. The blocks
            // below follow the same pattern: 0x25 for authorDesc, 0x23 for authorAvatarUrl and
            // 0x29 for labelFontSize.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tossText
                        viewModelTossText = viewModel.getTossText();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorDesc
                        viewModelAuthorDesc = viewModel.getAuthorDesc();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authorAvatarUrl
                        viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelFontSize
                        viewModelLabelFontSize = viewModel.getLabelFontSize();
                    }
            }
        }
        // This block runs before the URL block. On a full pass the background drawable is
        // therefore set first, and loadChatAvatarImage then receives the avatar with that drawable
        // already applied. UserListItemViewModel.loadColor takes the border colour.
        if ((dirtyFlags & 0x21L) != 0) {

            this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, viewModelBorderColor);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // This runs after the author-name text block, so the size applies to the text just
            // set. With a null model the size passed is 0f.
            com.welvanex.hangtime.framework.viewmodels.TossBaseViewModel.setTextSize(this.authorName, viewModelLabelFontSize);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The text view receives null when there is no model or when getTossText returns null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tossText, viewModelTossText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.authorAvatarUrl
        flag 2 (0x4L): viewModel.authorDesc
        flag 3 (0x8L): viewModel.labelFontSize
        flag 4 (0x10L): viewModel.tossText
        flag 5 (0x20L): null
    flag mapping end*/
}
