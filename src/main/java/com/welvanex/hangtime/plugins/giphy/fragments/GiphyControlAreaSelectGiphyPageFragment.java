package com.welvanex.hangtime.plugins.giphy.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentGiphyControlAreaSelectPageBinding;
import com.welvanex.hangtime.databinding.ListItemGiphyPreviewImageBinding;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;
import com.welvanex.hangtime.plugins.giphy.api.GiphyImageProvider;
import com.welvanex.hangtime.plugins.giphy.viewmodels.GiphyControlAreaViewModel;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.view.GlideApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

/**
 * Shows GIF previews in a staggered grid fed page by page by GiphyImageProvider, and passes the
 * chosen GIF to the activity-scoped ViewModel.
 */
public class GiphyControlAreaSelectGiphyPageFragment extends Fragment implements GiphyImageProvider.GiphyDataConsumer {
    private static final String TAG = GiphyControlAreaSelectGiphyPageFragment.class.getSimpleName();

    /**
     * Passed to the provider as the number of GIFs requested per page.
     */
    private static final int PAGE_LOAD_SIZE = 25;
    private static final int TYPE_GIF = 1;
    private static final int GRID_SPAN_COUNT = 3;
    private static final int TYPE_LOADING = 2;
    private FragmentGiphyControlAreaSelectPageBinding mSelectMediaGiphyBinding;
    private GiphyPreviewImageAdapter mGiphyPreviewImageAdapter;
    private GiphyImageProvider mImageProvider;
    private StaggeredGridLayoutManager mGridLayoutManager;
    private GiphyControlAreaViewModel mControlAreaViewModel;

    public static GiphyControlAreaSelectGiphyPageFragment newInstance() {
        GiphyControlAreaSelectGiphyPageFragment fragment = new GiphyControlAreaSelectGiphyPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, String.format("(onCreate) - %1$s", this));

        getArguments();
        AppLog.d(TAG, String.format(Locale.ENGLISH, "(onCreate) - Setting page size to %1$d", PAGE_LOAD_SIZE));
        // The provider and adapter are created once per fragment, not per view, so loaded results
        // survive view recreation.
        mImageProvider = GiphyImageProvider.getProvider(PAGE_LOAD_SIZE);
        mGiphyPreviewImageAdapter = new GiphyPreviewImageAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSelectMediaGiphyBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_giphy_control_area_select_page, container, false);
        mSelectMediaGiphyBinding.setLifecycleOwner(getActivity());
        return mSelectMediaGiphyBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mControlAreaViewModel = ViewModelProviders.of(getActivity()).get(GiphyControlAreaViewModel.class);
        mGridLayoutManager = new StaggeredGridLayoutManager(GRID_SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL);
        mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setLayoutManager(mGridLayoutManager);
        mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setAdapter(mGiphyPreviewImageAdapter);
        mSelectMediaGiphyBinding.giphyPreviewRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // make sure we load the next page in time
                final int[] lastCompletelyVisibleItemPositions = new int[GRID_SPAN_COUNT];
                // A staggered grid reports one last-visible position per span. A span with no
                // fully visible item reports -1, which the max starting from 0 ignores.
                mGridLayoutManager.findLastCompletelyVisibleItemPositions(lastCompletelyVisibleItemPositions);
                int maxLastVisibleItemPosition = 0;
                for (int lastCompletelyVisibleItemPosition : lastCompletelyVisibleItemPositions) {
                    maxLastVisibleItemPosition = Math.max(maxLastVisibleItemPosition, lastCompletelyVisibleItemPosition);
                }
                final int loadedGIFCount = mImageProvider.getLoadedGIFCount();
                // Example: 50 loaded and a highest visible position of 46 leave 3 remaining. That
                // is ≤ GRID_SPAN_COUNT, so the next page is requested.
                final int remainingItemsToLastCompletelyVisible = loadedGIFCount - maxLastVisibleItemPosition - 1;
                // The isLoading() check stops repeated scroll callbacks from requesting the same
                // page more than once.
                if (!mImageProvider.isLoading() && mImageProvider.hasMorePages() && remainingItemsToLastCompletelyVisible <= GRID_SPAN_COUNT) {
                    mImageProvider.getNextPage();
                }
            }
        });
        // Unregistered in onDestroyView(), since the consumer callbacks use the binding that is
        // nulled there.
        mImageProvider.setGiphyDataConsumer(this);
        mSelectMediaGiphyBinding.txtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed. Any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mControlAreaViewModel.setSearchQuery(v.getText().toString());
                    handled = true;
                }
                return handled;
            }
        });

        mSelectMediaGiphyBinding.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mControlAreaViewModel.setSearchQuery(mSelectMediaGiphyBinding.txtSearch.getText().toString());
            }
        });
        mSelectMediaGiphyBinding.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload restarts from the first page with the provider's current search query.
                showProgressbar();
                mImageProvider.getFirstPage();
            }
        });

        final Observer<String> searchQueryObserver = new Observer<String>() {
            @Override
            public void onChanged(@Nullable String newSearchQuery) {
                AppLog.d(TAG, "(onChanged) - searchQuery: " + newSearchQuery);
                // If the query already holds a value, this also runs once when the view starts,
                // which reloads the first page.
                onSearch();
            }
        };
        mControlAreaViewModel.getSearchQuery().observe(getViewLifecycleOwner(), searchQueryObserver);

        final Observer<Boolean> searchEnabledObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean newSearchEnabled) {
                // INVISIBLE keeps the search views' space in the layout, so the grid does not
                // shift when search is toggled.
                if (newSearchEnabled) {
                    mSelectMediaGiphyBinding.txtSearch.setVisibility(View.VISIBLE);
                    mSelectMediaGiphyBinding.imgSearch.setVisibility(View.VISIBLE);
                } else {
                    mSelectMediaGiphyBinding.txtSearch.setVisibility(View.INVISIBLE);
                    mSelectMediaGiphyBinding.imgSearch.setVisibility(View.INVISIBLE);
                }
            }
        };
        mControlAreaViewModel.getSearchEnabled().observe(getViewLifecycleOwner(), searchEnabledObserver);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSelectMediaGiphyBinding = null;
        mImageProvider.setGiphyDataConsumer(null);
    }


    @Override
    public void onGIFsInserted(int positionStart, int itemCount) {
        AppLog.d(TAG, String.format("(onGIFsInserted) - start=%1$d, count=%2$d", positionStart, itemCount));
        // A completed insert that leaves nothing loaded is reported as an empty result, not drawn
        // as an empty grid.
        if (mImageProvider.getLoadedGIFCount() > 0) {
            mGiphyPreviewImageAdapter.notifyItemRangeInserted(positionStart, itemCount);
            showGIFs();
        } else {
            showErrorMsg(R.string.select_youtube_no_videos);
        }
    }

    @Override
    public void onGIFsCleared() {
        AppLog.d(TAG, String.format("(onGIFsCleared)"));
        // Every position is invalid after a clear, so the whole data set is refreshed.
        mGiphyPreviewImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGIFLoadError(int errorCode, String errMsg) {
        AppLog.d(TAG, String.format("(onGIFLoadError) - errorCode=%1$d, errMsg=%2$s", errorCode, errMsg));

        // For code -2 the message appears only when the total count is zero; otherwise the grid
        // already shown is left as is.
        if (errorCode == -2) {
            if (mImageProvider.getTotalGIFCount() == 0) {
                showErrorMsg(R.string.error_no_results);
            }
        } else {
            showErrorMsg(R.string.error_generic);
        }
    }

    public void onPreviewClicked(GiphyApi.GIFObject gifObject, View view) {
        AppLog.d(TAG, String.format("(onPreviewClicked) - this: %1$s, image: %2$s, parent: %3$s", this, gifObject.id , getParentFragment()));
        // The selection is stored before the page switch so the meme page finds it in the shared
        // ViewModel. The parent's observer also enables swiping from it.
        mControlAreaViewModel.setGifObject(gifObject);
        // now trigger the switch to the meme page
        Fragment parentFragment = getParentFragment();
        // Outside GiphyControlAreaFragment the selection is still stored, but no page switch
        // happens.
        if (parentFragment instanceof GiphyControlAreaFragment) {
            ((GiphyControlAreaFragment)parentFragment).showMemePage();
        }
    }

    public void onSearch() {
        LayoutUtil.hideKeyboard(getActivity());

        String searchQuery = mControlAreaViewModel.getSearchQuery().getValue();
        // The query must reach the provider before getFirstPage(), so the first page uses it.
        mImageProvider.setSearchQuery(searchQuery);
        showProgressbar();
        mImageProvider.getFirstPage();
    }

    // shows the progress bar only (resets everything else)
    private void showProgressbar() {
        // The show* helpers each toggle the same four views, leaving exactly one of grid, progress
        // bar or error visible. Each returns early when its view is already visible.
        if (mSelectMediaGiphyBinding.progressBar.getVisibility() != View.VISIBLE) {
            AppLog.d(TAG, "showProgressBar()");
            mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.errorMessage.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.reloadButton.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    // shows the GIFS only (resets everything else)
    private void showGIFs() {
        if (mSelectMediaGiphyBinding.giphyPreviewRecyclerView.getVisibility() != View.VISIBLE) {
            AppLog.d(TAG, "showGIFs()");
            mSelectMediaGiphyBinding.errorMessage.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.reloadButton.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.progressBar.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    // shows the Error message (Resets progressbar and GIFs and shows reload button)
    private void showErrorMsg(int resId) {
        // A resId of 0 clears the text instead of being looked up as a resource.
        if (resId != 0) {
            mSelectMediaGiphyBinding.errorMessage.setText(resId);
        } else {
            mSelectMediaGiphyBinding.errorMessage.setText("");
        }
        // The text above is updated even when the error view is already visible.
        if (mSelectMediaGiphyBinding.errorMessage.getVisibility() != View.VISIBLE) {
            AppLog.d(TAG, "showErrorMsg()");
            mSelectMediaGiphyBinding.giphyPreviewRecyclerView.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.progressBar.setVisibility(View.INVISIBLE);
            mSelectMediaGiphyBinding.errorMessage.setVisibility(View.VISIBLE);
            mSelectMediaGiphyBinding.reloadButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Limits view-type values to TYPE_GIF and TYPE_LOADING. With source retention the check is
     * lint-only.
     */
    @IntDef({ TYPE_GIF, TYPE_LOADING })
    @Retention(RetentionPolicy.SOURCE)
    private @interface ImagewRecordType {
    }

    private class GiphyPreviewImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
         * an item.
         * <p>
         * This new ViewHolder should be constructed with a new View that can represent the items
         * of the given type. You can either create a new View manually or inflate it from an XML
         * layout file.
         * <p>
         * The new ViewHolder will be used to display items of the adapter using
         * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
         * different items in the data set, it is a good idea to cache references to sub views of
         * the View to avoid unnecessary {@link View#findViewById(int)} calls.
         *
         * @param parent   The ViewGroup into which the new View will be added after it is bound to
         *                 an adapter position.
         * @param viewType The view type of the new View.
         * @return A new ViewHolder that holds a View of the given view type.
         * @see #getItemViewType(int)
         * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_GIF:
                    ListItemGiphyPreviewImageBinding listItemBinding =  DataBindingUtil.inflate(layoutInflater, R.layout.list_item_giphy_preview_image, parent, false);
                    listItemBinding.setLifecycleOwner(getActivity());
                    viewHolder =  new GiphyPreviewImageHolder(listItemBinding);
                    break;
                case TYPE_LOADING:
                    View progressBar = layoutInflater.inflate(R.layout.list_item_progress_bar, parent, false);
                    viewHolder = new RecyclerView.ViewHolder(progressBar) {
                    };
                    break;
                default:
                    AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);

            }
            return viewHolder;
        }

        /**
         * Called by RecyclerView to display the data at the specified position.
         *
         * @param holder   The ViewHolder which should be updated to represent the contents of the
         *                 item at the given position in the data set.
         * @param position The position of the item within the adapter's data set.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final int itemViewType = getItemViewType(position);
            switch (itemViewType) {
                case TYPE_GIF:
                    GiphyApi.GIFObject gifImage = mImageProvider.getGIFObjectAt(position);
                    GiphyPreviewImageHolder giphyPreviewImageHolder = (GiphyPreviewImageHolder) holder;
                    giphyPreviewImageHolder.bind(gifImage);
                    break;
                case TYPE_LOADING:
                    // we do nothing here as currently the progressbar doesn't have to be bound to anything
                    break;
                default:
                    AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + itemViewType);
            }

        }

        /**
         * Return the view type of the item at <code>position</code> for the purposes
         * of view recycling.
         *
         * <p>The default implementation of this method returns 0, making the assumption of
         * a single view type for the adapter. Unlike ListView adapters, types need not
         * be contiguous. Consider using id resources to uniquely identify item view types.
         *
         * @param position position to query
         * @return integer value identifying the type of the view needed to represent the item at
         * <code>position</code>. Type codes need not be contiguous.
         */
        @Override
        public int getItemViewType(int position) {
            // The slot one past the last loaded GIF is the spinner row. It exists only while more
            // pages remain, e.g. 25 loaded with more pages gives 26 items, and position 25 is
            // loading.
            return (position == mImageProvider.getLoadedGIFCount()) ? TYPE_LOADING : TYPE_GIF;
        }

        /**
         * Returns the total number of items in the data set held by the adapter.
         *
         * @return The total number of items in this adapter.
         */
        @Override
        public int getItemCount() {
            final int loadedGIFCount = mImageProvider.getLoadedGIFCount();
            return mImageProvider.hasMorePages() ? loadedGIFCount + 1 : loadedGIFCount;
        }
    }

    private class GiphyPreviewImageHolder extends RecyclerView.ViewHolder {

        ListItemGiphyPreviewImageBinding mDataBinding;

        public GiphyPreviewImageHolder(ListItemGiphyPreviewImageBinding dataBinding) {
            super(dataBinding.getRoot());
            mDataBinding = dataBinding;
            // Each holder owns one view model that is reused for every GIF it is bound to.
            mDataBinding.setViewModel(new GiphyImageViewModel());
        }

        public void bind(GiphyApi.GIFObject gifObject) {
            mDataBinding.getViewModel().setGIFObject(gifObject);
            // Applies the binding immediately, not on the next frame, so a recycled view never
            // shows the previous GIF's data.
            mDataBinding.executePendingBindings();
            String itemPreviewUrl = mDataBinding.getViewModel().getPreviewUrl();
            // getPreviewUrl() can still yield null when the GIF object has no URL, so null is
            // replaced with an empty string before loading.
            if (itemPreviewUrl == null) {
                itemPreviewUrl = "";
            }
            // The application context keeps the Glide request from being tied to the activity's
            // lifecycle. The placeholder stays until the image loads.
            GlideApp.with(getActivity().getApplicationContext()).load(itemPreviewUrl)
                    .placeholder(getResources().getDrawable(R.drawable.guide_tile_default_background)).transition(DrawableTransitionOptions.withCrossFade()).into(mDataBinding.gifPreview);
        }
    }

    public class GiphyImageViewModel extends BaseObservable {
        private GiphyApi.GIFObject mGIFObject;

        public GiphyApi.GIFObject getGIFImage() {
            return mGIFObject;
        }

        public void setGIFObject(GiphyApi.GIFObject giphyObject) {
            mGIFObject = giphyObject;
            notifyChange();
        }
        @Bindable
        public String getPreviewUrl() {
            if (mGIFObject != null) {
                // Only the URL from getBestResSmallGIF() is used for the grid preview.
                return mGIFObject.getBestResSmallGIF().imageUrl;
            } else {
                AppLog.d(TAG, "(getPreviewUrl) - No GIF Object found");
                return "";
            }
        }

        public void onGIFClicked(View view) {
            AppLog.d(TAG, String.format("(onGIFClicked) - ID: %1$s", mGIFObject.id));
            // Routes the click to the enclosing fragment, which stores the selection and opens the
            // meme page.
            onPreviewClicked(mGIFObject, view);
        }
    }
}
