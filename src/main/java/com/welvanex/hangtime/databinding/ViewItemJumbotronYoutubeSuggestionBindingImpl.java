/*
 * Binds a YouTube-suggestion view model to a jumbotron item layout. setViewModel, change
 * notifications from the registered view model and invalidateAll each set bits in mDirtyFlags and
 * request a rebind. executeBindings later copies and clears those bits, reads the view model and
 * its YouTube data, and pushes texts, images, visibility and listeners into the views. Two fixed
 * click listeners built in the constructor route back through _internalCallbackOnClick, which
 * calls playYoutube on whatever view model is current at click time. Outside its initializer,
 * mDirtyFlags is only read and written inside synchronized(this).
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ViewItemJumbotronYoutubeSuggestionBindingImpl extends ViewItemJumbotronYoutubeSuggestionBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the view id jumbotron_toss_by to index 9 of the bindings array, so the super
        // constructor receives that view as bindings[9]; executeBindings never writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.jumbotron_toss_by, 9);
    }
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback54;
    @NonNull
    private final android.view.View.OnClickListener mCallback53;

    public ViewItemJumbotronYoutubeSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 10 slots, matching indexes 0 through 9 that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewItemJumbotronYoutubeSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model that setViewModel
        // registers and onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.authorAvatar.setTag(null);
        this.authorName.setTag(null);
        this.pending.setTag(null);
        this.runYoutubeSuggestionBtn.setTag(null);
        this.youtubeDuration.setTag(null);
        this.youtubeRemoteHolder.setTag(null);
        this.youtubeThumbnail.setTag(null);
        this.youtubeThumbnailMessageContainer.setTag(null);
        this.youtubeTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback54 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback53 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings applies every binding, including
        // the click listeners that only the 0x4 bit attaches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x4 alone passes every mask executeBindings
                // tests (0x7, 0x5 and 0x4), so pending 0x1 or 0x2 bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setViewModel, field change or invalidateAll until executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the only variable id this binding accepts; any other id returns false and nothing
        // is stored.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel ViewModel) {
        // Registers the new view model in local slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 161 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x1, which passes both the 0x5 and 0x7 masks and rebinds everything from
        // the view model. Field id 4 sets only 0x2: 0x2 & 0x5 is 0 but 0x2 & 0x7 is 2, so only the
        // author avatar image is reloaded.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other field id leaves the flags untouched and returns false, so that notification
        // causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while the views
        // are being updated sets bits in the fresh field for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBorderColor = 0;
        java.lang.String viewModelPending = null;
        java.lang.String youtubeDataContentDefaultUrl = null;
        com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel viewModel = mViewModel;
        com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData youtubeData = null;
        android.view.View.OnClickListener viewModelOnClickAuthor = null;
        int tossPendingArrowViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDurationString = null;
        java.lang.String viewModelAuthorAvatarUrl = null;
        android.graphics.drawable.Drawable viewModelAvatarBackground = null;
        boolean tossPendingArrow = false;
        java.lang.String viewModelRemoteHolder = null;
        java.lang.String youtubeDataThumbnailHighUrl = null;
        java.lang.String youtubeDataTitle = null;
        android.text.SpannableStringBuilder viewModelAuthorDesc = null;
        java.lang.String viewModelYoutubeThumbnailDimensionRatio = null;

        // The 0x7 block reads only authorAvatarUrl, so a field-4 change costs one getter and one
        // image load.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.authorAvatarUrl
                    viewModelAuthorAvatarUrl = viewModel.getAuthorAvatarUrl();
                }
        }
        // With a null view model the locals keep their defaults: texts become null,
        // tossPendingArrow stays false so the button is GONE, and the thumbnail loader and ratio
        // setter receive null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (viewModel != null) {
                    // read viewModel.tossPendingArrow
                    tossPendingArrow = viewModel.isShowingTossPendingArrow();
                    // read viewModel.youtubeThumbnailDimensionRatio
                    viewModelYoutubeThumbnailDimensionRatio = viewModel.getYoutubeThumbnailDimensionRatio();
                    // read viewModel.borderColor
                    viewModelBorderColor = viewModel.getBorderColor();
                    // read viewModel.authorDesc
                    viewModelAuthorDesc = viewModel.getAuthorDesc();
                    // read viewModel.onClickAuthor
                    viewModelOnClickAuthor = viewModel.onClickAuthor();
                    // read viewModel.avatarBackground
                    viewModelAvatarBackground = viewModel.getAvatarBackground();
                    // read viewModel.pending
                    viewModelPending = viewModel.getPending();
                    // read viewModel.remoteHolder
                    viewModelRemoteHolder = viewModel.getRemoteHolder();
                }


                // read youtubeData
                youtubeData = viewModel != null ? viewModel.getYoutubeData() : null;
        if((dirtyFlags & 0x5L) != 0) {
            if(tossPendingArrow) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


                // read tossPendingArrow ? View.VISIBLE : View.GONE
                tossPendingArrowViewVISIBLEViewGONE = ((tossPendingArrow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // Title, duration and thumbnail URL come only from getYoutubeData; if that returns
                // null they stay null.
                if (youtubeData != null) {
                    // read youtubeData.title
                    youtubeDataTitle = youtubeData.getTitle();
                    // read youtubeData.durationString
                    viewModelDurationString = youtubeData.getDurationString();
                    // read youtubeData.thumbnailHighUrl
                    youtubeDataThumbnailHighUrl = youtubeData.getThumbnailHighUrl();
                }


        // The thumbnail URL computed below prefers thumbnailHighUrl and falls back to
        // contentDefaultUrl only when the high URL is null; a null high URL with no YouTube data
        // yields null.
        if((dirtyFlags & 0x5L) != 0) {
            if((youtubeDataThumbnailHighUrl) == null) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // read (youtubeData.thumbnailHighUrl) == null ? youtubeData.contentDefaultUrl : youtubeData.thumbnailHighUrl
                youtubeDataContentDefaultUrl = ((youtubeDataThumbnailHighUrl) == null) ? ((youtubeData != null) ? (youtubeData.getContentDefaultUrl()) : (null)) : (youtubeDataThumbnailHighUrl);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The author-avatar listener is re-read from the view model on every pass, unlike the
            // two fixed callbacks attached under 0x4.
            this.authorAvatar.setOnClickListener(viewModelOnClickAuthor);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.authorAvatar, viewModelAvatarBackground);
            com.welvanex.hangtime.viewmodel.UserListItemViewModel.loadColor(this.authorAvatar, viewModelBorderColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorName, viewModelAuthorDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pending, viewModelPending);
            this.runYoutubeSuggestionBtn.setVisibility(tossPendingArrowViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.youtubeDuration, viewModelDurationString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.youtubeRemoteHolder, viewModelRemoteHolder);
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setGlideImageCrossFade(this.youtubeThumbnail, youtubeDataContentDefaultUrl);
            // The ratio string comes from the view model and is null when no view model is set.
            com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel.setConstraintRatio(this.youtubeThumbnail, viewModelYoutubeThumbnailDimensionRatio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.youtubeTitle, youtubeDataTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for 0x1, 0x2 or 0x4, so a field-4 notification reloads the avatar URL even
            // though nothing else is rebound.
            com.welvanex.hangtime.viewmodel.base.BaseViewModel.loadChatAvatarImage(this.authorAvatar, viewModelAuthorAvatarUrl);
        }
        // Only a full rebind attaches the fixed callbacks; they read mViewModel when clicked, so
        // replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {

            this.runYoutubeSuggestionBtn.setOnClickListener(mCallback54);
            this.youtubeThumbnailMessageContainer.setOnClickListener(mCallback53);
        }
    }
    /**
     * Both source ids call playYoutube, so the button and the thumbnail container act the same,
     * and a click with no view model set does nothing. mViewModel is read once into a local so the
     * null check and the call use the same reference.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playYoutube();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welvanex.hangtime.plugins.youtube.viewmodels.YoutubeSuggestionJumbotronViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playYoutube();
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 viewModel, 0x2 viewModel field 4, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
