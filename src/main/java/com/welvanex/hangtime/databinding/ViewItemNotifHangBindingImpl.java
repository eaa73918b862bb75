/*
 * Binds a HangNotifViewModel onto the notification row: the name, level, timestamp and text
 * labels, the avatar, a background color that marks unread items, and two click targets.
 * setViewModel and invalidateAll record work in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those flags under the lock, reads every model value in one pass and
 * writes them to the views. Bit 0x1 means the model changed and bit 0x2 means a full refresh; only
 * a full refresh also sets the visibility of the level label and badge image from FeatureUtil. The
 * two click listeners are reused holder objects that forward to the current model.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;
import com.welvanex.hangtime.viewmodel.notification.HangNotifViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewItemNotifHangBindingImpl extends ViewItemNotifHangBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings receives no included layouts and no id-only view list for
        // this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView mboundView3;
    /**
     * These unnamed views are private because only this class writes to them: index 3 shows the
     * level, 5 the timestamp and 6 the text.
     */
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Join button; its listener forwards clicks to HangNotifViewModel.onClickJoin.
     */
    @NonNull
    private final Button mboundView7;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Listener holders are created lazily and reused across rebinds, so each rebind only swaps the
     * model they forward to rather than allocating new listeners.
     */
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickJoinAndroidViewViewOnClickListener;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model registered in setViewModel; any other id is not observed, so
        // it returns false and no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HangNotifViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(HangNotifViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change notice marks the model dirty; notices for single
            // properties fall through to false and leave the views unchanged.
            case com.welvanex.hangtime.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HangNotifViewModel ViewModel) {
        // Registers the new model as observed field 0 and releases the previous registration, so
        // change notices from the new model reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 161 changed, the same id that
        // setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    public ViewItemNotifHangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an eight-slot array indexed by each
        // view's binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewItemNotifHangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observed slot used by the model; in bindings,
        // slot 0 is the root container, 1 the avatar, 2 the badge image and 4 the name label.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (CircleImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        // Clears each view's tag after mapBindings has used it to find the view.
        this.friendAcceptedItemName.setTag(null);
        this.hangItemAvatar.setTag(null);
        this.hangItemContainer.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.userFragmentLevelBadgeImage.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first full refresh, so the views are filled even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: this replaces the all-ones starting value with only the
                // full-refresh bit, which executeBindings treats as covering both the model block
                // (mask 0x3) and the visibility block (mask 0x2).
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed the last change; because the
            // field starts as all ones, a new binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 161 maps to this layout's model, and for it the cast throws
        // ClassCastException on a non-HangNotifViewModel object; every other id returns false.
        if (161 == variableId) {
            setViewModel((HangNotifViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the same lock the setters use, so a change that
            // arrives during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLevel = null;
        boolean viewModelRead = false;
        String viewModelTimestamp = null;
        String viewModelText = null;
        HangNotifViewModel viewModel = mViewModel;
        View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        String viewModelAvatar = null;
        String viewModelName = null;
        boolean viewModelUnread = false;
        int hangItemContainerBackgroundColor = 0;
        View.OnClickListener viewModelOnClickJoinAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x2L) != 0) {
            if (FeatureUtil.isHasUserLevelBadge()) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // Runs for a model change (0x1) or a full refresh (0x2). For example, after construction
        // the flags are 0x2, so 0x2 & 0x3 is nonzero and the model is read; a later setViewModel
        // alone gives 0x1, which skips the visibility block at the end.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value keeps its default: the strings stay null, both
            // listeners stay null and read stays false.
            if (viewModel != null) {
                // read viewModel.level
                viewModelLevel = viewModel.getLevel();
                // read viewModel.read
                viewModelRead = viewModel.getRead();
                // read viewModel.timestamp
                viewModelTimestamp = viewModel.getTimestamp();
                // read viewModel.text
                viewModelText = viewModel.getText();
                // read viewModel::onClick
                if ((mViewModelOnClickAndroidViewViewOnClickListener == null)) {
                    mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // The holder is pointed at the current model and returned, so a container click
                // reaches this model's onClick.
                viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel.avatar
                viewModelAvatar = viewModel.getAvatar();
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel::onClickJoin
                if ((mViewModelOnClickJoinAndroidViewViewOnClickListener == null)) {
                    mViewModelOnClickJoinAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnClickJoinAndroidViewViewOnClickListener = mViewModelOnClickJoinAndroidViewViewOnClickListener.setValue(viewModel);
            }

            // read !viewModel.read
            viewModelUnread = !viewModelRead;
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelUnread) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // unread notifications get a highlighted background
            if (viewModelUnread) {
                // getColorFromResource resolves the color id against the container's context. A
                // null model leaves read false, which makes unread true and picks the highlight
                // color.
                hangItemContainerBackgroundColor = getColorFromResource(this.hangItemContainer, R.color.highlight_notifs_background);
            }
            else {
                hangItemContainerBackgroundColor = getColorFromResource(this.hangItemContainer, R.color.transparent);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All model-driven views are written together from the locals above, so a null model
            // empties the texts, passes a null avatar to loadAvatarImage and removes both click
            // listeners.
            TextViewBindingAdapter.setText(this.friendAcceptedItemName, viewModelName);
            BaseViewModel.loadAvatarImage(this.hangItemAvatar, viewModelAvatar);
            // The color int is wrapped in a ColorDrawable and set as the container background.
            ViewBindingAdapter.setBackground(this.hangItemContainer, Converters.convertColorToDrawable(hangItemContainerBackgroundColor));
            this.hangItemContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelLevel);
            TextViewBindingAdapter.setText(this.mboundView5, viewModelTimestamp);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelText);
            this.mboundView7.setOnClickListener(viewModelOnClickJoinAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Visibility depends only on FeatureUtil and not on the model, so it is set only on a
            // full refresh; GONE also frees the space the level label and badge would take.
            this.mboundView3.setVisibility(((FeatureUtil.isHasUserLevelBadge()) ? View.VISIBLE : View.GONE));
            this.userFragmentLevelBadgeImage.setVisibility(((FeatureUtil.isHasUserLevelBadge()) ? View.VISIBLE : View.GONE));
        }
    }
    /**
     * Forwards container clicks to the model's onClick; setValue returns null for a null model,
     * which lets the caller clear the listener in one step.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private HangNotifViewModel value;
        public OnClickListenerImpl setValue(HangNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, but forwards clicks to onClickJoin for the
     * join button.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private HangNotifViewModel value;
        public OnClickListenerImpl1 setValue(HangNotifViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickJoin(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): FeatureUtil.isHasUserLevelBadge() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): FeatureUtil.isHasUserLevelBadge() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): !viewModel.read ? highlight_notifs_background : transparent
        flag 5 (0x20L): !viewModel.read ? highlight_notifs_background : transparent
    flag mapping end*/
}
