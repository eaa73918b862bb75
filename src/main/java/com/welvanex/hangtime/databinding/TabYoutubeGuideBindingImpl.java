/*
 * Concrete binding for tab_youtube_guide that maps the layout's views into an array and hands them
 * to the parent constructor. It also keeps a dirty-flag word that marks whether a rebind is
 * pending. No view here reads from the view model, so executeBindings only clears the flags and
 * setViewModel only stores the reference.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;

public class TabYoutubeGuideBindingImpl extends TabYoutubeGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 holds the root
        // layout, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_youtube_category_tab, 1);
        sViewsWithIds.put(R.id.tv_youtube_trending_tab, 2);
        sViewsWithIds.put(R.id.tv_youtube_news_tab, 3);
        sViewsWithIds.put(R.id.tv_youtube_gaming_tab, 4);
        sViewsWithIds.put(R.id.tv_youtube_music_tab, 5);
        sViewsWithIds.put(R.id.tv_youtube_movies_tab, 6);
        sViewsWithIds.put(R.id.tv_youtube_container, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }

    public TabYoutubeGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 sizes the bindings array for the root plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TabYoutubeGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.tabs.TabItem) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[5]
            , (com.google.android.material.tabs.TabItem) bindings[3]
            , (com.google.android.material.tabs.TabItem) bindings[2]
            );
        // Clears the root's tag after mapping, then setRootTag records this binding on the root
        // view before the first invalidation.
        this.tvYoutubeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; assigning it replaces the all-ones start
                // value, and requestRebind schedules executeBindings, which clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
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
        // 161 is the id this binding treats as its view model variable; any other id returns false
        // so the caller knows the variable was not taken.
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels.YoutubeSuggestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels.YoutubeSuggestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
