/*
 * Shows the chat-style list of tosses for one Hang, using the adapter owned by HangContext's toss
 * manager rather than one it creates. Full lists come in through replaceTossList, which trims,
 * merges, filters, sorts and refreshes the tosses on a background thread before swapping them into
 * the adapter on the main thread. Single tosses, reactions and deletions arrive as local
 * broadcasts, received only between onResume and onPause, and are applied to the adapter one at a
 * time. Landscape mode turns the list into a non-scrolling view that drops expired tosses and
 * never clears. A scroll flag decides whether new tosses auto-scroll and shows a skip-to-bottom
 * button.
 */
package com.welvanex.hangtime.framework.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.TossApi;
import com.welvanex.hangtime.databinding.FragmentTossMessagesBinding;
import com.welvanex.hangtime.framework.adapters.TossAdapter;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Reaction;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TossAreaFragment extends Fragment {

    public static final String TAG = "TossAreaFragment";

    /**
     * Bundle key for the Hang passed by newInstance and read back in onCreate.
     */
    public static final String EXTRA_HANG = "toss.fragment.extra_the_hang";
    public static final String BROADCAST_INVITEFRIENDS_SHAREAPP = "invitefriends_shareapp";

    /**
     * Cap on how many of the newest tosses replaceTossList keeps from an incoming list, applied
     * before older adapter items are merged back in, so the shown list can be longer.
     */
    private static final int MAX_TOSS_COUNT = 100;
    /**
     * Trim threshold for addTossToAdapter: once the adapter holds twice this many items, the
     * oldest ones are removed.
     */
    private static final int MAX_TOSS_BUFFER_COUNT = 1000;

    private TossAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private Hang mHang;
    private ChatMessagesListener mListener;
    /**
     * Set while a toss history request is in flight so a second request returns early; cleared in
     * both the response and failure callbacks.
     */
    private boolean mIsRequesting = false;
    /**
     * True once the user has scrolled up away from the newest toss; while set, new tosses from
     * broadcasts are added without auto-scrolling and the skip button stays visible.
     */
    private boolean mIsScrolledUp = false;
    private boolean mIsLandscape;

    /**
     * Each receiver checks the action against the same string used in its IntentFilter, reads the
     * parcelable extra, and hands it to the matching handler, which ignores the event if the view
     * has been destroyed.
     */
    public BroadcastReceiver broadcast_newtoss = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            AppLog.d(TAG, "---------- broadcast_newtoss ------>");
            if (intent.getAction().equals("hang_newtoss")) {
                Toss t = intent.getParcelableExtra("toss");
                onNewToss(t);
            }
        }
    };

    public BroadcastReceiver broadcast_newreaction = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            AppLog.d(TAG, "---------- broadcast_newreaction ------>");
            if (intent.getAction().equals("hangpresence_newreaction")) {
                Reaction r = intent.getParcelableExtra("reaction");
                onNewReaction(r);
            }
        }
    };

    public BroadcastReceiver broadcast_tossdeleted = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            AppLog.d(TAG, "---------- broadcast_tossdeleted ------>");
            if (intent.getAction().equals("hangpresence_tossdeleted")) {
                Toss t = intent.getParcelableExtra("toss");
                onTossDeleted(t);
            }
        }
    };

    private FragmentTossMessagesBinding binding;


    /**
     * Callback to the host, which must be set through setListener before the list can be clicked,
     * because dismissEmotes calls it without a null check.
     */
    public interface ChatMessagesListener {
        void backgroundTouched();
    }


    public TossAreaFragment() {

    }

    public static TossAreaFragment newInstance(Hang hang) {
        TossAreaFragment fragment = new TossAreaFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_HANG, hang);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * An invalid Hang (null, or missing id or channel) makes the fragment ask HangManager to
     * finish the Hang instead of showing it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        if (bundle != null) {
            mHang = bundle.getParcelable(EXTRA_HANG);
            if (!isValidHang(mHang)) {
                //can't view the Hang
                HangManager.getInstance().finishHang();
            }
        }
    }

    /**
     * The orientation flag is set here so that it is ready before onViewCreated runs
     * setupMessagesList, which reads it to configure scrolling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_toss_messages, container, false);

        initListeners();

        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        return binding.getRoot();
    }

    /**
     * The adapter outlives this view because it belongs to the toss manager, so it is detached
     * from the RecyclerView to drop the reference to the old view. Nulling mAdapter makes the
     * broadcast handlers and replaceTossList's result return early afterwards. The detach has to
     * come before binding is cleared, since it goes through binding.
     */
    @Override
    public void onDestroyView() {
        AppLog.d(TAG, "(onDestroyView) called");
        super.onDestroyView();

        mAdapter = null;
        mLayoutManager = null;
        binding.tossRecyclerView.setAdapter(null);
        binding.tossRecyclerView.setLayoutManager(null);

        binding = null;
    }

    private void initListeners() {
        binding.offlineLayout.layoutOfflineTryAgainButton.setOnClickListener(v -> reload());

        //clicking on the RecyclerView dismisses the emotions
        binding.tossRecyclerView.setOnClickListener(v -> dismissEmotes());

        // The skip button can be missing from the inflated layout, so it is null-checked here and
        // in showSkipButton and hideSkipButton.
        if (binding.tossSkipButton != null) {
            binding.tossSkipButton.setOnClickListener(v -> skipToLastToss());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        AppLog.d(TAG, "(onViewCreated) called");
        super.onViewCreated(view, savedInstanceState);

        // The shared adapter may be null; setupMessagesList still runs, and the empty layout is
        // shown in that case.
        mAdapter = HangContext.getInstance().getTossManager().getTossAdapter();

        setupMessagesList();
        hideLoadingLayout();

        if (mAdapter != null) {
            toggleEmptyLayout(mAdapter.isEmpty());
        } else {
            toggleEmptyLayout(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        registerBroadcastReceivers();
    }

    @Override
    public void onPause() {
        unregisterBroadcastReceivers();

        super.onPause();
    }

    /**
     * replaceTossList hands the list to a background pipeline and returns at once, so the progress
     * bar is hidden before the new list reaches the adapter.
     */
    public void onNewTossList(List<Toss> tosses) {
        showLoadingLayout();
        replaceTossList(tosses);
        hideLoadingLayout();
    }

    public void dismissEmotes() {
        mListener.backgroundTouched();
    }

    /**
     * stopScroll halts any fling first so it cannot carry the list away from the target; the jump
     * goes to the last index, getItemCount() - 1, for example 41 with 42 items.
     */
    public void skipToLastToss() {
        binding.tossRecyclerView.stopScroll();
        mLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1);
        mIsScrolledUp = false;

        hideSkipButton();
    }

    /**
     * In landscape the list is left as it is, because that mode shows only tosses that have not
     * expired and is rebuilt by replaceTossList.
     */
    public void clear() {
        if (mAdapter != null) {
            if (!mIsLandscape) {
                mAdapter.clear();
            }
        }
    }

    /**
     * Sets the listener that is told when the background of the toss list is touched.
     *
     * @param callback - callback method
     */
    public void setListener(ChatMessagesListener callback) {
        mListener = callback;
    }

    /**
     * Used by the new-toss broadcast: duplicates are dropped, and the list scrolls to the new toss
     * only while the user has not scrolled up.
     */
    public void onNewToss(Toss newToss) {

        AppLog.d(TAG, "(onNewToss) - Toss: " + newToss.getTossText());

        if (mAdapter == null) {
            return;
        }

        if (mAdapter.contains(newToss)) {
            AppLog.d(TAG, "(onNewToss) Toss is already in the list. Self?");
            return;
        }

        addTossToAdapter(newToss, !mIsScrolledUp);
    }

    /**
     * Variant where the caller decides whether to scroll; it calls mAdapter directly, so it needs
     * the view to exist.
     */
    public void onNewToss(Toss newToss, boolean shouldScroll) {

        AppLog.d(TAG, "(onNewToss shouldScroll) - Toss: " + newToss.getTossText());

        if (mAdapter.contains(newToss)) {
            AppLog.d(TAG, "(onNewToss) Toss is already in the list. Self?");
            return;
        }

        addTossToAdapter(newToss, shouldScroll);
    }

    /**
     * Looks the target toss up in the toss manager by the reaction's reference id and redraws its
     * row. The like count only moves upward, which drops stale reactions: a toss at 3 likes
     * becomes 5 on a reaction carrying 5, but stays 3 on one carrying 2.
     */
    public void onNewReaction(Reaction newReaction) {
        if (newReaction == null || mAdapter == null) {
            return;
        }

        if (!TextUtils.isEmpty(newReaction.getReactionType())) {
            AppLog.d(TAG, "(onNewReaction) - Type: " + newReaction.getReactionType());
        }

        Toss toss = HangContext.getInstance().getTossManager().findToss(newReaction.getRefTossID());
        int position = mAdapter.getPosition(toss);

        if (toss != null && (toss.getLikes() < newReaction.getLikes())) {
            //only ever raise the like count
            toss.setLikes(newReaction.getLikes());
            // The liked-by-me flag is set only when the raised count comes from the signed-in
            // user's own reaction.
            if (newReaction.getSenderID() != null && AccountManager.getInstance().isCurrentUserId(newReaction.getSenderID())) {
                toss.setLikedByMe(true);
            }
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Removes the toss from the shared adapter; a deletion that arrives after the view is gone
     * returns early.
     */
    public void onTossDeleted(Toss toss) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.remove(toss);
    }

    //######## Private ########

    private void setupMessagesList() {

        // Vertical scrolling is turned off in landscape, both here and on the RecyclerView below,
        // so the list there is a fixed view.
        mLayoutManager = new LinearLayoutManager(getActivity()) {

            @Override
            public boolean canScrollVertically() {
                return !mIsLandscape;
            }
        };
        // Stacking from the end fills the list from the bottom, so the newest toss sits at the
        // bottom edge as in a chat.
        mLayoutManager.setStackFromEnd(true);
        mLayoutManager.setAutoMeasureEnabled(true);

        binding.tossRecyclerView.setLayoutManager(mLayoutManager);
        binding.tossRecyclerView.setIsScrollEnabled(!mIsLandscape);
        binding.tossRecyclerView.setHasFixedSize(false);
        binding.tossRecyclerView.setAdapter(mAdapter);

        // The scroll listener is only needed in portrait, since landscape cannot scroll and never
        // shows the skip button.
        if (!mIsLandscape) {
            binding.tossRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // A negative dy means the content moved toward older tosses. The flag is then
                    // cleared only when the last item is fully visible, for example index 41 with
                    // 42 items, so a partly visible last row still counts as scrolled up.
                    if (dy < 0 && !mIsScrolledUp) {
                        // we've scrolled somewhere above
                        mIsScrolledUp = true;

                        showSkipButton();

                    } else if ((mAdapter.getItemCount() - 1) == mLayoutManager.findLastCompletelyVisibleItemPosition()
                            && mIsScrolledUp) {
                        // we've reached the very bottom
                        mIsScrolledUp = false;

                        hideSkipButton();
                    }
                }
            });
        }
    }

    private void showSkipButton() {
        if (binding.tossSkipButton != null) {
            LayoutUtil.fadeIn(getContext(), binding.tossSkipButton, true);
        }
    }

    private void hideSkipButton() {
        if (binding.tossSkipButton != null) {
            LayoutUtil.fadeOut(getContext(), binding.tossSkipButton, true);
        }
    }

    private void loadTossesIfNetworkConnected() {
        if (NetworkUtil.isConnected(getContext())) {
            toggleOfflineLayout(false);
            if (mHang.id != null) {
                getTossHistory();
            } else {
                //safety check
                AppLog.d(TAG, "(loadTossesIfNetworkConnected): hangid is null. so can't load tosses");
                //add the Error view
                showErrorLayout();
            }
        } else {
            toggleOfflineLayout(true);
        }
    }

    private void getTossHistory() {
        if (mIsRequesting) {
            AppLog.d(TAG, "(getTossHistory) already requesting.");
            return;
        }

        AppLog.d(TAG, "(getTossHistory) from " + toString());
        mIsRequesting = true;
        //pull the latest tosses
        AppLog.d(TAG, "(getTossHistory) - starting call");

        TossApi api = ThorApiClient.getClient().create(TossApi.class);

        Call<JsonArray> call = api.getTosses(mHang.id, mHang.sessionId);
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {

                AppLog.d(TAG, "(getTossHistory) - Ending call");

                hideLoadingLayout();
                JsonArray jsonTosses = response.body();
                List<Toss> lastTosses = null;
                if (response.isSuccessful() && jsonTosses != null) {

                    lastTosses = HangContext.getInstance().getTossManager().createTossListFromJson(jsonTosses);
                    replaceTossList(lastTosses);

                } else {
                    AppLog.d(TAG, "(getTossHistory) - did not return any content");
                    showErrorLayout();
                }
                mIsRequesting = false;
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                hideLoadingLayout();
                toggleOfflineLayout(true);
                mIsRequesting = false;

                AppLog.e(TAG, "(getTossHistory): Error - ", t);
            }
        });
    }

    /**
     * Returns at once if the fragment is not attached. An empty or null list only shows the empty
     * layout and leaves the adapter untouched.
     */
    public void replaceTossList(List<Toss> tosses) {
        AppLog.d(TAG, String.format("(replaceTossList)  - Toss count: %1$d", tosses == null ? 0 : tosses.size()));
        if (!isAdded()) {
            return;
        }

        if (tosses == null || tosses.isEmpty()) {
            toggleEmptyLayout(true);
            return;
        }

        toggleEmptyLayout(false);

        // The subject is subscribed before onNext is called at the end of the method. A
        // PublishSubject does not replay, so emitting first would lose the list. Each call builds
        // its own subject and emits exactly one list.
        PublishSubject<List<Toss>> subject = PublishSubject.create();
        subject
                .observeOn(Schedulers.newThread())
                .map(new Function<List<Toss>, List<Toss>>() {
                    @Override
                    public List<Toss> apply(List<Toss> tossList) throws Exception {
                        // Keeps the tail of the list: with 150 tosses, subList(50, 150) keeps the
                        // newest 100, assuming the incoming order ends with the newest.
                        if (tossList.size() > MAX_TOSS_COUNT) {
                            //grab the last MAX_TOSS_COUNT
                            tossList = tossList.subList(tossList.size() - (MAX_TOSS_COUNT), tossList.size());
                        }
                        return tossList;
                    }
                }).map(new Function<List<Toss>, List<Toss>>() {
            @Override
            public List<Toss> apply(List<Toss> tossList) throws Exception {
                //force all Toss [ListItem] objects that already exist to be added. these will be Toss model
                //instances that have had their display info updated. We'll combine them and
                //display the up to date info (like .isExpired())
                for (Toss oldToss : mAdapter.getAllItems()) {
                    // Adapter items missing from the new list are appended, and contains relies on
                    // Toss equality. The list is changed in place, so the caller's list, or the
                    // list behind a subList view, changes too.
                    if (!tossList.contains(oldToss)) {
                        tossList.add(oldToss);
                    }
                }
                return tossList;
            }
        }).map(new Function<List<Toss>, List<Toss>>() {
            @Override
            public List<Toss> apply(List<Toss> tosses) throws Exception {
                // Expired status is checked after the merge because the merged adapter items may
                // have expired since they were shown.
                if (mIsLandscape) {
                    //filter out the tosses that are no longer visible in the landscape mode.  We have to do this
                    //because the newly displayed tosses might have had their .isExpired() status updated.
                    List<Toss> tossesFiltered = new ArrayList<>();
                    for (Toss toss : tosses) {
                        if (!toss.isExpired()) {
                            tossesFiltered.add(toss);
                        }
                    }
                    tosses = tossesFiltered;
                }
                return tosses;
            }
        }).map(new Function<List<Toss>, List<Toss>>() {
            @Override
            public List<Toss> apply(List<Toss> tosses) throws Exception {
                // Sorting comes after merging so the appended older items land in Toss's natural
                // order rather than at the end.
                Collections.sort(tosses);
                return tosses;
            }
        }).map(new Function<List<Toss>, List<Toss>>() {
            @Override
            public List<Toss> apply(List<Toss> tosses) throws Exception {
                for (Toss t : tosses) {
                    // Each toss refreshes itself from the cache on the background thread, before
                    // the list goes back to the main thread.
                    t.updateFromCache();
                }
                return tosses;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Toss>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<Toss> tosses) {
                        AppLog.d("hcaflow", "TossAreaFragment: onNext. clearing then displaying the new tosses");
                        // Runs on the main thread; if the view was destroyed while the pipeline
                        // ran, the result is discarded.
                        if (mAdapter == null) {
                            return;
                        }
                        mAdapter.clear();
                        //now display the latest list
                        mAdapter.addAll(tosses);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        subject.onNext(tosses);
    }

    private void addTossToAdapter(@Nullable Toss toss, boolean shouldScroll) {
        if (toss == null) {
            return;
        }

        // An invalid toss is logged and never reaches the adapter.
        if (!toss.isValid()) {
            AppLog.e(TAG, "(addTossToAdapter) invalid Toss: %1$s. Ignoring", toss.toString());
            return;
        }

        if (mAdapter.isEmpty()) {
            toggleEmptyLayout(false);
        }

        // The adapter reports where it placed the toss, and that index is stored on the toss and
        // used as the scroll target.
        int position = mAdapter.add(toss);
        toss.setPosition(position);

        if (shouldScroll) {
            // Trimming happens only when auto-scrolling, so rows are never removed while the user
            // is reading older tosses. At 2000 items, remove is called with 0 and 999 (2000 - 1000
            // - 1), and the target becomes the new last index.
            if (mAdapter.getItemCount() >= (MAX_TOSS_BUFFER_COUNT * 2)) {
                mAdapter.remove(0, mAdapter.getItemCount() - MAX_TOSS_BUFFER_COUNT - 1);
                //update the new position
                position = mAdapter.getItemCount() - 1;
            }
            //API 24 and 25 scroll smoothly, all others jump straight to the position
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                mLayoutManager.smoothScrollToPosition(binding.tossRecyclerView, new RecyclerView.State(), position);
            } else {
                mLayoutManager.scrollToPosition(position);
            }
        }
    }

    private void showLoadingLayout() {
        binding.tossProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoadingLayout() {
        binding.tossProgressBar.setVisibility(View.GONE);
    }

    /**
     * The offline layout and the list are shown in turn, never together; the progress bar shows
     * only when online and in portrait.
     */
    private void toggleOfflineLayout(boolean isVisible) {
        binding.offlineLayout.layoutOffline.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.tossRecyclerView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        binding.tossProgressBar.setVisibility((mIsLandscape || isVisible) ? View.GONE : View.VISIBLE);
    }

    private void showErrorLayout() {
        if (!isAdded()) {
            return;
        }
    }

    /**
     * In landscape the empty layout is always hidden. When shown, it is brought in front so it is
     * drawn over the list.
     */
    private void toggleEmptyLayout(boolean isVisible) {
        binding.tossEmpty.setVisibility((mIsLandscape || !isVisible) ? View.GONE : View.VISIBLE);

        if (isVisible) {
            binding.tossEmpty.bringToFront();
        }
    }

    /**
     * A Hang needs an id and a channel to be viewable; onCreate finishes the Hang when either is
     * missing.
     */
    private boolean isValidHang(Hang hang) {
        if (hang == null) {
            return false;
        }
        if (hang.id == null) {
            return false;
        }
        if (hang.channel == null) {
            return false;
        }
        return true;
    }

    /**
     * Called from onResume and undone in onPause, so broadcasts are handled only while the
     * fragment is resumed. The getContext null check makes both calls do nothing when the fragment
     * is detached.
     */
    private void registerBroadcastReceivers() {
        if (getContext() == null) {
            return;
        }

        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(broadcast_newtoss, new IntentFilter("hang_newtoss"));
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(broadcast_newreaction, new IntentFilter("hangpresence_newreaction"));
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(broadcast_tossdeleted, new IntentFilter("hangpresence_tossdeleted"));
    }

    private void unregisterBroadcastReceivers() {
        if (getContext() == null){
            return;
        }

        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(this.broadcast_newtoss);

        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(this.broadcast_newreaction);
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(this.broadcast_tossdeleted);
    }

    public void reload() {
    }

}
