/*
 * Shows the signed-in user's point totals above a paged, vertically scrolling list of their points
 * transactions. onCreate builds a PointsTransactionProvider for the current user, registers the
 * fragment as its consumer and hands it to the adapter, which reads counts and rows straight from
 * it. onViewCreated wires the list, fills the totals and asks for the first page, and the scroll
 * listener asks for later pages. The provider answers through the consumer callbacks, which switch
 * between progress, list and error views and tell the adapter which rows changed.
 */
package com.welvanex.hangtime.fragment.redeem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentPointsHistoryBinding;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.PointsTransaction;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.PointsTransactionProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PointsHistoryFragment extends Fragment implements PointsTransactionProvider.PointsTransactionConsumer {

    private static final String TAG = PointsHistoryFragment.class.getSimpleName();
    /**
     * Row kinds returned by getItemViewType: a transaction, the empty-history row, or the loading
     * row that trails the list while more pages exist.
     */
    private static final int TYPE_POINTS_TRANSACTION = 1;
    private static final int TYPE_NO_RECORDS = 2;
    private static final int TYPE_LOADING = 3;

    /**
     * Used both to build the provider and to read the totals, so both describe the same current
     * user.
     */
    AccountManager mAccountManager = AccountManager.getInstance();

    private FragmentPointsHistoryBinding mDataBinding;
    private PointsHistoryAdapter mPointsHistoryAdapter;
    /**
     * Created in onViewCreated before the scroll listener is attached, so onScrolled always finds
     * it set.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private PointsTransactionProvider mPointsTransactionProvider;

    @Retention(RetentionPolicy.SOURCE)
    private @interface PointsRecordType{}

    // Pagination
    private RecyclerView.OnScrollListener mPaginationScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Counts only loaded transactions, not the trailing loading row that the adapter adds.
            int totalItemCount = mPointsTransactionProvider.getTransactionCount();
            int lastVisibleItem = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();

            // Example: 20 transactions with position 19 as the last fully visible row gives 0,
            // which requests the next page; a fully visible trailing row gives -1, which does too.
            int remainingItems = totalItemCount - lastVisibleItem - 1;

            // Skipping while a request is in flight keeps repeated scroll events from asking for
            // the same page twice.
            if(!mPointsTransactionProvider.isLoading()) {
                if (remainingItems <= 0) {
                    loadNextPage();
                }
            }
        }
    };

    public static PointsHistoryFragment newInstance(){
        return new PointsHistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated so the provider and its loaded pages last as
        // long as the fragment, not just its view.
        mPointsTransactionProvider = new PointsTransactionProvider(mAccountManager.getCurrentUser());
        mPointsTransactionProvider.setPointsTransactionConsumer(this);
        mPointsHistoryAdapter = new PointsHistoryAdapter(mPointsTransactionProvider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_points_history, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mDataBinding.ptsHistoryRecycleview.setLayoutManager(mLinearLayoutManager);
        mDataBinding.ptsHistoryRecycleview.setAdapter(mPointsHistoryAdapter);
        mDataBinding.ptsHistoryRecycleview.addOnScrollListener(mPaginationScrollListener);
        // One full view item at a time
        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mDataBinding.ptsHistoryRecycleview);

        // The totals come from the cached user and need no request, so they appear while the first
        // page is still loading.
        updateUserInfo();
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the provider created in onCreate, releasing it when the fragment itself is
        // destroyed.
        mPointsTransactionProvider.cleanUp();
    }

    @Override
    public void onTransactionInserted(int position, int transactionCount) {
        showHistory();
        // showHistory runs first so the list is visible and enabled when the adapter animates the
        // new rows.
        mPointsHistoryAdapter.onTransactionInserted(position, transactionCount);
    }

    @Override
    public void onTransactionLoadError(int errorCode, String message) {
        showHistoryLoadError();
    }

    @Override
    public void onTransactionsCleared() {
        showHistory();
        // A full refresh is used because every row, including the trailing one, may have changed.
        mPointsHistoryAdapter.notifyDataSetChanged();
    }

    private void updateUserInfo(){
        User currentUser = mAccountManager.getCurrentUser();
        if (currentUser != null) {
            // The %,d format groups digits by the default locale, so 12345 shows as "12,345" with
            // an English locale.
            mDataBinding.ptsEarned.setText(String.format("%,d", currentUser.getTotalPoints()));
            mDataBinding.ptsAvailable.setText(String.format("%,d", currentUser.getPointsAvailable()));
        } else {
            mDataBinding.ptsEarned.setText("");
            mDataBinding.ptsAvailable.setText("");
        }
    }

    private void showProgressbar(){
        // Used for the first load, when there is no list yet to show behind the spinner.
        mDataBinding.ptsHistoryRecycleview.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.VISIBLE);
    }

    private void showProgressbarWithHistory(){
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.INVISIBLE);
        // Keeps the current rows on screen but disables the list while the spinner shows.
        mDataBinding.ptsHistoryRecycleview.setEnabled(false);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.VISIBLE);
    }

    private void showHistory(){
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryRecycleview.setEnabled(true);
        mDataBinding.ptsHistoryRecycleview.setVisibility(View.VISIBLE);
    }

    private void showHistoryLoadError(){
        mDataBinding.ptsHistoryRecycleview.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryProgressBar.setVisibility(View.INVISIBLE);
        mDataBinding.ptsHistoryErrorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The progress bar stays until the provider calls back with rows or an error.
     */
    private void loadFirstPage(){
        showProgressbar();
        mPointsTransactionProvider.getFirstPage();
    }

    private void loadNextPage() {
        mPointsTransactionProvider.getTransactionCount();
        mPointsTransactionProvider.getNextPage();
    }

    /**
     * Rows map one to one onto provider indexes, with at most one extra row after the last
     * transaction.
     */
    public class PointsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private PointsTransactionProvider mTransactionProvider;

        public PointsHistoryAdapter(PointsTransactionProvider transactionProvider) {
            mTransactionProvider = transactionProvider;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            View v;
            // Only the three kinds that getItemViewType returns are inflated; any other value is
            // logged.
            switch (viewType) {
                case TYPE_POINTS_TRANSACTION:
                    v = inflater.inflate(R.layout.list_item_points_transaction, parent, false);
                    vh = new PointsTransactionHolder(v);
                    break;
                case TYPE_NO_RECORDS:
                    v = inflater.inflate(R.layout.list_item_no_points_transaction, parent, false);
                    vh = new PointsTransactionNoRecordHolder(v);
                    break;
                case TYPE_LOADING:
                    v = inflater.inflate(R.layout.list_item_progress_bar, parent, false);
                    vh = new PointsTransactionLoadingHolder(v);
                    break;
                default:
                    AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            @PointsRecordType int viewType = getItemViewType(position);

            switch (viewType) {
                case TYPE_POINTS_TRANSACTION:
                    // The position can be passed as a provider index because the only extra row
                    // comes after all transactions.
                    PointsTransaction transaction = mTransactionProvider.getTransactionAt(position);
                    ((PointsTransactionHolder)holder).bind(transaction);
                    break;
                // The empty-history and loading rows are static layouts with nothing to bind.
                case TYPE_NO_RECORDS:
                case TYPE_LOADING:
                    break;
                default:
                    AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + viewType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // This count is also the position just past the last transaction, where the trailing
            // row sits.
            int lastTransaction = mTransactionProvider.getTransactionCount();

            if (position == lastTransaction) {
                // With 0 transactions and no more pages, position 0 becomes the empty-history row;
                // with more pages it is the loading row.
                return mTransactionProvider.hasMorePages() ? TYPE_LOADING : TYPE_NO_RECORDS;
            } else {
                return TYPE_POINTS_TRANSACTION;
            }
        }

        @Override
        public int getItemCount() {
            int size = 0;
            // An empty history still shows one row, either loading or empty-history, so the list
            // is never blank.
            if (mTransactionProvider.getTransactionCount() == 0) {
                size = 1;
            } else {
                // Example: 20 loaded with more pages gives 21 rows (20 plus the loading row); 20
                // with no more pages gives exactly 20.
                size = mTransactionProvider.hasMorePages() ?
                        mTransactionProvider.getTransactionCount() + 1 : mTransactionProvider.getTransactionCount();
            }
            return size;
        }

        public void onTransactionInserted(int position, int transactionCount) {
            // This relies on position being the index of the old trailing row, which sits at the
            // previous transaction count.
            notifyItemRemoved(position);
            // loading indicator is removed before transaction is added
            if (transactionCount > 0) {
                // While more pages remain the trailing row is still counted, so it is inserted
                // again after the new transactions.
                notifyItemRangeInserted(position, mTransactionProvider.hasMorePages() ? transactionCount + 1 : transactionCount);
            } else if (mTransactionProvider.getTransactionCount() == 0 && !mTransactionProvider.hasMorePages()) {
                // An empty first response with no more pages inserts the single empty-history row
                // at position 0.
                notifyItemInserted(0);
            } else {
                // Zero new rows while older rows exist, or while more pages remain, does not match
                // any count getItemCount would give, so it is only logged.
                AppLog.e(TAG, "(onTransactionInserted) Unexpected state. Zero rows returned from points history API call");
            }
        }
    }

    public class PointsTransactionHolder extends RecyclerView.ViewHolder {

        private ImageView mTranType;
        private TextView mDate;
        private TextView mTitle;
        private TextView mPoints;
        /**
         * Each holder owns its formatters, so no SimpleDateFormat instance is shared between
         * holders.
         */
        private SimpleDateFormat dateFormatNoyear = new SimpleDateFormat("MMM dd");
        private SimpleDateFormat dateFormatWithYear = new SimpleDateFormat("MMM dd yyyy");
        @SuppressWarnings("deprecation")
        private int thisYear = (new Date()).getYear();

        public PointsTransactionHolder(View itemView) {
            super(itemView);
            mDate = itemView.findViewById(R.id.history_item_date);
            mTitle = itemView.findViewById(R.id.history_item_title);
            mTranType = itemView.findViewById(R.id.history_item_change_icon);
            mPoints = itemView.findViewById(R.id.history_item_points);
        }

        public void bind(PointsTransaction transaction){
            // Transactions from earlier years show month, day and year; those from this year show
            // only month and day.
            if (transaction.getDate().getYear() < thisYear) {
                mDate.setText(dateFormatWithYear.format(transaction.getDate()));
            } else {
                mDate.setText(dateFormatNoyear.format(transaction.getDate()));
            }
            mTitle.setText(transaction.getTitle());
            // Zero counts as an increase and gets the green icon; only negative amounts get the
            // red one.
            if (transaction.getPoints() >= 0) {
                mTranType.setImageDrawable(getResources().getDrawable(R.drawable.ic_increase_green));
            } else {
                mTranType.setImageDrawable(getResources().getDrawable(R.drawable.ic_decrease_red));
            }
            // Negative amounts keep their minus sign, so -1500 shows as "-1,500" with an English
            // locale.
            mPoints.setText(String.format("%,d", transaction.getPoints()));
        }
    }

    /**
     * Holds the loading row layout; onBindViewHolder binds nothing to it.
     */
    public class PointsTransactionLoadingHolder extends RecyclerView.ViewHolder {

        public PointsTransactionLoadingHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the empty-history row layout, shown only when no transactions exist and no more pages
     * remain.
     */
    public class PointsTransactionNoRecordHolder extends RecyclerView.ViewHolder {

        public PointsTransactionNoRecordHolder(View itemView) {
            super(itemView);
        }
    }
}
