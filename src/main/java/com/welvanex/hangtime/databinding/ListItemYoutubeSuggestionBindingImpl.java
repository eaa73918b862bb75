/*
 * Fills a YouTube suggestion row from a Video. setViewModel stores the Video, marks bit 0x1 and
 * requests a rebind. executeBindings later copies the channel title, the video title and the
 * formatted duration into their TextViews. No observable slot is registered, so changes made
 * inside a Video after it is set appear only when setViewModel is called again. Bit 0x2 marks a
 * full refresh, which alone also applies the title's text colour from resources.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

public class ListItemYoutubeSuggestionBindingImpl extends ListItemYoutubeSuggestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the stats and thumbnail views are found by id, at slots 5 and 4. Slots 0 to 3 are
        // located through layout tags and are the ones whose tags are cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_thumbnail, 4);
        sViewsWithIds.put(R.id.video_stats, 5);
    }

    public ListItemYoutubeSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves 6 slots, indices 0 to 5, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemYoutubeSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: the Video is not watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.userItemContainer.setTag(null);
        this.videoChannel.setTag(null);
        this.videoDuration.setTag(null);
        this.videoTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 only. Because mask 0x3 also matches 0x2, a full
                // refresh rewrites all three texts as well as the title colour.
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
        // Returns false for any id other than 161, so callers can tell that the variable is not
        // part of this layout.
        boolean variableSet = true;
        // viewModel
        if (161 == variableId) {
            setViewModel((com.google.api.services.youtube.model.Video) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.google.api.services.youtube.model.Video ViewModel) {
        // Unlike an observable model, the Video is stored with no updateRegistration call, so
        // later edits inside it trigger nothing.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so an update during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContentDetailsDuration = null;
        int videoTitleAndroidColorDefaultTextColor = 0;
        java.lang.String viewModelSnippetTitle = null;
        com.google.api.services.youtube.model.Video viewModel = mViewModel;
        com.google.api.services.youtube.model.VideoContentDetails viewModelContentDetails = null;
        com.google.api.services.youtube.model.VideoSnippet viewModelSnippet = null;
        java.lang.String durationUtilFormatISOPeriodToShortViewModelContentDetailsDuration = null;
        java.lang.String viewModelSnippetChannelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The null checks cascade: a null Video leaves snippet and details null, so
                // channel, title and duration all come out null. A Video without a snippet still
                // yields its duration.
                if (viewModel != null) {
                    // read viewModel.contentDetails
                    viewModelContentDetails = viewModel.getContentDetails();
                    // read viewModel.snippet
                    viewModelSnippet = viewModel.getSnippet();
                }


                if (viewModelSnippet != null) {
                    // read viewModel.snippet.channelTitle
                    viewModelSnippetChannelTitle = viewModelSnippet.getChannelTitle();
                    // read viewModel.snippet.title
                    viewModelSnippetTitle = viewModelSnippet.getTitle();
                }


                // The raw duration string is always passed to TimeUtil.formatISOPeriodToShort
                // inside this block, even when it is null.
                if (viewModelContentDetails != null) {
                    // read viewModel.contentDetails.duration
                    viewModelContentDetailsDuration = viewModelContentDetails.getDuration();
                }


                // read TimeUtil.formatISOPeriodToShort(viewModel.contentDetails.duration)
                durationUtilFormatISOPeriodToShortViewModelContentDetailsDuration = com.welvanex.hangtime.util.TimeUtil.formatISOPeriodToShort(viewModelContentDetailsDuration);
        }
        // The title colour is read from resources only on a full refresh, never on a plain
        // setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {

                // read @color/defaultTextColor
                videoTitleAndroidColorDefaultTextColor = getColorFromResource(videoTitle, R.color.defaultTextColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoChannel, viewModelSnippetChannelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDuration, durationUtilFormatISOPeriodToShortViewModelContentDetailsDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, viewModelSnippetTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.videoTitle.setTextColor(videoTitleAndroidColorDefaultTextColor);
        }
    }
    /**
     * Starts with all bits set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
