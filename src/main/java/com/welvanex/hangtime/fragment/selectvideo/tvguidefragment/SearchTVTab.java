/*
 * Runs the search tab of the TV guide: it matches typed text against the loaded station names
 * locally, then asks the guide API for programme airings in a window around now, and shows both in
 * one list. Text entry is debounced through a TextWatcher, and submitting the query also searches
 * directly. Each search builds a fresh result list: matched stations come first and get their
 * upcoming airings filled in by a second async call, and found airings are appended when the
 * search call returns. Queries reported back by the adapter are kept as a most-recent-first
 * history of up to ten, stored newline-joined in SharedPreferences and mirrored as clickable
 * TextViews under a title view at child index 0. init must run once after construction, before the
 * user can type, because it loads the history and creates the adapter, API client and listeners
 * that the other methods use.
 */
package com.welvanex.hangtime.fragment.selectvideo.tvguidefragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.ThorGuideApi;
import com.welvanex.hangtime.databinding.TabSearchTvTvGuideBinding;
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.adapters.TVGuideSearchTVAdapter;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.model.TvGuide;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.GeoLocationUtil;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.vidgo.provider.VidgoStation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchTVTab implements TVGuideSearchTVAdapter.OnItemSelected {
    private static  final String TAG = SearchTVTab.class.getSimpleName();
    /**
     * Pause in milliseconds after the last keystroke before the typed text is searched.
     */
    public static final long DELAY_TIME = 2000;
    public static final int MIN_QUERY_LENGTH = 1;
    private static final String SHARED_PREF_TV_GUIDE_SEARCH_TV = "tv_guide_search_tv";
    private static final String SEARCH_TV_QUERY = "search_query";
    private static final int MAX_QUERIES_SIZE = 10;
    private static final String NEW_LINE_CHAR = "\n";
    private static final int MAX_SIZE = 20;
    /**
     * Both bounds are one day in milliseconds, so searches cover 24 hours before and 24 hours
     * after the current time.
     */
    private static final long UPPER_BOUND = 24*60*60*1000;
    private static final long LOWER_BOUND = 24*60*60*1000;

    private Retrofit client;

    @Nullable
    private List<TvGuide> tvGuideList;

    private TVGuideSearchTVAdapter adapter;

    /**
     * Set by a history entry click so that the next text change searches at once instead of
     * waiting out DELAY_TIME; afterTextChanged clears it again.
     */
    private boolean recentSearchClicked;
    /**
     * Saved queries, most recent at index 0; positions here match the history views at child index
     * + 1 in recentSearchContainer.
     */
    private ArrayList<String> searchQueryList;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPref;

    @Nullable
    private ThorGuideApi.Airings airings;

    private final RecyclerView recyclerView;
    private final TabSearchTvTvGuideBinding binding;
    private final SearchView tvSearch;
    private final TVGuideFragment fragment;
    private final List<TVGuideStation> stationList;

    /**
     * Returning false from both methods leaves the SearchView to do its own default handling after
     * the search has been started.
     */
    SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            executeSearch(query);
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            return false;
        }
    };

    public SearchTVTab(TabSearchTvTvGuideBinding binding, TVGuideFragment fragment, List<TVGuideStation> stationList) {
        this.binding = binding;
        this.fragment = fragment;
        this.stationList = stationList;
        this.recyclerView = binding.searchTvRecycler;
        this.tvSearch = binding.tvSearch;
    }

    /**
     * The order matters: the history must be loaded before its views are built, and the adapter
     * must exist before the TextWatcher, whose deletion branch calls adapter.setAirings.
     */
    public void init() {
        checkSharedPref();
        populatePrevEntries();
        adapter = new TVGuideSearchTVAdapter(fragment);
        adapter.setOnItemSelected(this::onItemSelected);

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // Hides the built-in magnifier icon, because attachTextWatcher places its own search
        // drawable at the end of the text field.
        View icon = tvSearch.findViewById(androidx.appcompat.R.id.search_mag_icon);
        if (icon != null && icon instanceof ImageView) {
            ((ImageView) icon).setImageDrawable(null);
            icon.setVisibility(View.GONE);
        }

        View plateView = tvSearch.findViewById(androidx.appcompat.R.id.search_plate);
        if (plateView != null) {
            plateView.setBackgroundColor(Color.TRANSPARENT);
        }

        attachTextWatcher();

        client = ThorApiClient.getClient();
        tvSearch.setOnQueryTextListener(searchListener);
        binding.clearAllButton.setOnClickListener(this::onClick);
    }

    /**
     * To be used as a text listener so that, when the user quits typing for DELAY_TIME,
     * a search is run with the text in the edittext and the matching results are displayed
     */
    private void attachTextWatcher() {
        EditText searchEditText = tvSearch.findViewById(androidx.appcompat.R.id.search_src_text);
        if (searchEditText != null) {
            searchEditText.setTextSize(13f);
            searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.guide_search, 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && fragment.getContext() != null) {
                searchEditText.setTextCursorDrawable(ContextCompat.getDrawable(fragment.getContext(), R.drawable.guide_cursor));
            }
            searchEditText.setTextColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
            searchEditText.setHintTextColor(ContextCompat.getColor(fragment.getContext(), R.color.HangGrey));
            searchEditText.addTextChangedListener(new TextWatcher() {
                final Handler handler = new Handler(Looper.getMainLooper());

                Runnable workRunnable;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // count is the number of characters inserted, so any edit that only deletes
                    // text (count 0) clears the results and shows the history again, not just
                    // clearing the whole field.
                    if (count > 0) {
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0 , 0, 0);
                    } else {
                        searchEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0 , R.drawable.guide_search, 0);
                        adapter.setAirings(null);
                        recyclerView.setVisibility(View.GONE);
                        binding.emptyResultMessageView.setVisibility(View.GONE);
                        showResentSearchContainer(true);
                    }
                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Cancels the pending search so that only the last edit in a burst runs one.
                    // For example, typing "abc" quickly runs one search for "abc", 2000 ms after
                    // the "c".
                    handler.removeCallbacks(workRunnable);
                    workRunnable = () -> {
                        String query = s.toString().toLowerCase();
                        // With MIN_QUERY_LENGTH of 1 this only skips an empty field, so clearing
                        // the text never starts a search.
                        if (query.length() >= MIN_QUERY_LENGTH) {
                            executeSearch(query);
                            hideKeyboard();
                        }
                    };

                    // A clicked history entry is searched at once through a zero-delay post; the
                    // post still runs later on the main looper, not inline.
                    if (recentSearchClicked) {
                        handler.postDelayed(workRunnable, 0);
                        recentSearchClicked = false;
                    } else {
                        handler.postDelayed(workRunnable, DELAY_TIME);
                    }
                }
            });
        }
    }

    /**
     * Reads the newline-joined history written by saveEntry. trim drops blanks at either end
     * before the split, so "a\nb\n" becomes ["a", "b"].
     */
    private void checkSharedPref() {
        sharedPref = fragment.getContext().getSharedPreferences(SHARED_PREF_TV_GUIDE_SEARCH_TV, Context.MODE_PRIVATE);

        String savedQueries = sharedPref.getString(SEARCH_TV_QUERY, "");
        AppLog.d(TAG, "Previously queries retrieved from sharedPref: " + savedQueries);
        if (savedQueries.length() > 0) {
            String[] array = savedQueries.trim().split(NEW_LINE_CHAR);
            searchQueryList = new ArrayList<>(Arrays.asList(array));
        } else {
            searchQueryList = new ArrayList<>();
        }
    }

    private void populatePrevEntries() {
        if (binding != null) {
            // Both branches call showResentSearchContainer(true), which itself shows the initial
            // message when the history is empty.
            if (searchQueryList != null && searchQueryList.size() > 0) {
                showResentSearchContainer(true);
                for (String entry : searchQueryList) {
                    TextView prevEntryTextView = createPrevEntryTextView(entry);
                    binding.recentSearchContainer.addView(prevEntryTextView);
                }
            } else {
                showResentSearchContainer(true);
            }
        }
    }

    /**
     * Returns null when the fragment has no context. A click on the built view puts its text in
     * the search field without submitting it, and the flag makes the TextWatcher search it at
     * once.
     */
    private TextView createPrevEntryTextView(String text) {
        TextView textView = null;

        Context context = fragment.getContext();
        if (context != null) {
            textView = new TextView(context, null, 0, R.style.search_query);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setPadding(0, LayoutUtil.dpToPixel(context, 2), 0, LayoutUtil.dpToPixel(context, 2));
            textView.setLayoutParams(params);

            textView.setText(text);

            textView.setOnClickListener(view -> {
                recentSearchClicked = true;
                tvSearch.setQuery(text, false);
            });
        }

        return textView;
    }

    /**
     * Creates a textview for the entry and adds that at the top of existing searches,
     * removing the entry's old textview if it was already listed
     * @param text saved text entry
     * @param index previous index of the entry, or -1 if it is new
     */
    private void updatePrevEntries(String text, int index) {
        // The old view is removed first so that the list is not shifted when the new one goes in
        // at position 1.
        if (index >= 0) {
            binding.recentSearchContainer.removeViewAt(index + 1); // +1 because 0 is for title
        }
        TextView prevEntryTextView = createPrevEntryTextView(text);
        binding.recentSearchContainer.addView(prevEntryTextView, 1); // 1 because 0 is for title

        // With the title at 0, eleven children means ten entries; any extra view falls at index 11
        // after the insert and is dropped, matching MAX_QUERIES_SIZE.
        if (binding.recentSearchContainer.getChildCount() > 11) {
            binding.recentSearchContainer.removeViewAt(11); // 11 as max index
        }
    }

    /**
     * Moves or adds the query to the front of the history, caps it at ten, updates the views and
     * commits the joined list synchronously. The old index is taken before removal so
     * updatePrevEntries can remove the matching view.
     */
    private void saveEntry(String text) {
        int index = -1;
        if (searchQueryList.size() > 0) {
            if (searchQueryList.contains(text)) {
                index = searchQueryList.indexOf(text);
                searchQueryList.remove(text);

                searchQueryList.add(0, text);
            } else {
                searchQueryList.add(0, text);
            }
        } else {
            // On an empty list add(text) and add(0, text) give the same result.
            searchQueryList.add(text);
        }

        // Only one entry is added per call, so dropping the single entry at index 10 brings the
        // list back to ten.
        if (searchQueryList.size() > MAX_QUERIES_SIZE) {
            searchQueryList.remove(MAX_QUERIES_SIZE);
        }

        // Joins with "\n" and no trailing separator, e.g. ["news", "sports"] becomes
        // "news\nsports", which checkSharedPref splits back.
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = searchQueryList.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (!next.equals(NEW_LINE_CHAR)) {
                builder.append(next);
                if(iterator.hasNext()) {
                    builder.append(NEW_LINE_CHAR);
                }
            }
        }

        updatePrevEntries(text, index);

        String sortedSearchQuery = builder.toString();

        editor = sharedPref.edit();
        editor.putString(SEARCH_TV_QUERY, sortedSearchQuery);
        AppLog.d(TAG, "Sorted queries to be saved to sharedPref: " + sortedSearchQuery);
        AppLog.d(TAG, "Sorted queries saved to sharedPref is " + "success: " + editor.commit());
    }

    /**
     * Starts a new search: local station matches are set up synchronously, then the airings call
     * is enqueued, and its callback fills in the same list.
     */
    private void executeSearch(String text) {
        showProgress(true);

        tvGuideList = null;
        // executeTvChannelsSearch always returns a new list, so its identity marks this search;
        // the callbacks compare against it and drop responses from older searches.
        tvGuideList = executeTvChannelsSearch(text);
        final List<TvGuide> searchList = tvGuideList;

        // time in between a day (yesterday to tomorrow)
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date currentTime = new Date();
        Date minRange = new Date(currentTime.getTime() - LOWER_BOUND);
        Date maxRange = new Date(currentTime.getTime() + UPPER_BOUND);

        String startTime = dateFormat.format(minRange);
        String endTime = dateFormat.format(maxRange);
        // The adapter gets the same window strings and query text that are sent to the API.
        adapter.setStartTime(startTime);
        adapter.setEndTime(endTime);
        adapter.setQuery(text);

        String plan = AccountManager.getInstance().getVidgoSessionData().getPlan();
        int dmaCode = GeoLocationUtil.getInstance().getLastDMA();

        ThorGuideApi api = client.create(ThorGuideApi.class);

        // The plan and last known DMA code scope the search, and MAX_SIZE is passed as the result
        // size argument.
        Call<ThorGuideApi.Airings> search = api.search(text, startTime, endTime, plan, String.valueOf(dmaCode), MAX_SIZE);
        search.enqueue(new Callback<ThorGuideApi.Airings>() {
            @Override
            public void onResponse(Call<ThorGuideApi.Airings> call, Response<ThorGuideApi.Airings> response) {
                // If a newer search has replaced tvGuideList, this response is stale and is
                // ignored so it can't overwrite newer results.
                if (searchList != tvGuideList) {
                    return;
                }
                if (response.isSuccessful()) {
                    airings = response.body();

                    if (airings != null && airings.getAirings().size() > 0) {
                        // A type-3 entry without data goes in before the found airings, which are
                        // all marked type 4, so the list reads: type-1 entry, stations, type-3
                        // entry, airings.
                        ThorGuideApi.Airing airing = new ThorGuideApi.Airing();
                        airing.setAiringType(3);
                        tvGuideList.add(airing);

                        for (ThorGuideApi.Airing air: airings.getAirings()) {
                            air.setAiringType(4);
                            tvGuideList.add(air);
                        }
                    } else {
                        AppLog.d(TAG, "Response success, Failed to load any shows, message: " + response.message());
                    }
                } else {
                    AppLog.d(TAG, "Response success, Failed to load any shows, message: " + response.message());
                }
                adapter.setAirings(tvGuideList);
                showProgress(false);
                // An empty list (no station or airing found) shows the empty-result message
                // instead of the list.
                showSearchResultContainer(tvGuideList.size() > 0);
                // Results are shown before this call, so the history hides and the initial message
                // stays hidden.
                showResentSearchContainer(false);
            }

            @Override
            public void onFailure(Call<ThorGuideApi.Airings> call, Throwable t) {
                if (searchList != tvGuideList) {
                    return;
                }
                // On failure the local station matches, if any, are still shown.
                adapter.setAirings(tvGuideList);
                showProgress(false);
                showSearchResultContainer(tvGuideList.size() > 0);
                showResentSearchContainer(false);
                AppLog.d(TAG, "Error, Failed to load any shows, message: " + t.getMessage());
            }
        });
    }

    /**
     * Matches only VidgoStation entries whose medium name has a word starting with the query,
     * case-insensitively. For example, "news" matches "fox news", but "ews" does not, since \b
     * needs a word boundary before it. Pattern.quote makes characters such as "+" or "." literal.
     */
    private List<TvGuide> executeTvChannelsSearch(String text) {
        StringBuilder builder = new StringBuilder();
        List<TvGuide> tvGuides = new ArrayList<>();

        for (TVGuideStation station: stationList) {
            if (station instanceof VidgoStation) {
                VidgoStation vidgoStation = ((VidgoStation) station);
                String mediumName = vidgoStation.getMedium().getName().toLowerCase();

                Pattern pattern = Pattern.compile("\\b" + Pattern.quote(text.toLowerCase()));
                Matcher matcher = pattern.matcher(mediumName);

                if (matcher.find()) {
                    vidgoStation.setAiringType(2);
                    tvGuides.add(vidgoStation);

                    if (builder.length() > 0) {
                        builder.append(",");
                    }
                    // Collects matching station IDs comma-separated, e.g. "12,34", for the single
                    // airings request.
                    builder.append(vidgoStation.getStationID());
                }
            }
        }

        if (tvGuides.size() > 0) {
            // This call is async: it fills the station objects already in tvGuides later and then
            // refreshes the adapter, whichever list the adapter holds by then.
            getAirings(tvGuides, builder.toString());

            TVGuideAiring airing = new ThorGuideApi.Airing();
            // The type-1 entry at index 0 is added only when at least one station matched.
            airing.setAiringType(1);
            tvGuides.add(0, airing);
        }

        return tvGuides;
    }

    private void getAirings(List<TvGuide> tvGuideList, String stationIds) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startTime = dateFormat.format(new Date());

        ThorGuideApi thorGuideApi = client.create(ThorGuideApi.class);
        // Asks for airings per station starting now, in UTC to the minute; 2 is passed as the
        // third argument.
        Call<List<ThorGuideApi.AiringsGroupedById>> airings = thorGuideApi.getAirings(stationIds, startTime, 2);
        airings.enqueue(new Callback<List<ThorGuideApi.AiringsGroupedById>>() {
            @Override
            public void onResponse(Call<List<ThorGuideApi.AiringsGroupedById>> call,
                                   Response<List<ThorGuideApi.AiringsGroupedById>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<ThorGuideApi.AiringsGroupedById> body = response.body();

                    for (ThorGuideApi.AiringsGroupedById airings: body) {
                        // Matches each returned group to the station objects by ID; IDs with no
                        // matching station are skipped.
                        for (TvGuide tvGuide: tvGuideList) {
                            if (tvGuide instanceof TVGuideStation) {
                                TVGuideStation tvGuideStation = ((TVGuideStation) tvGuide);

                                if (tvGuideStation.getStationID().equals(airings.getStationId())) {
                                    tvGuideStation.setAirings(airings.getAiringsForStationId());
                                }
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    AppLog.d(TAG, "Response success, Failed to load any airings, message: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<List<ThorGuideApi.AiringsGroupedById>> call, Throwable t) {
                AppLog.d(TAG, "Response success, Failed to load any airings, message: " + t.getMessage());
            }
        });
    }

    /**
     * Shows the progress overlay while a search call is pending; executeSearch turns it on and
     * both callbacks turn it off.
     */
    private void showProgress(boolean loading) {
        if (loading) {
            binding.progressBarContainer.setVisibility(View.VISIBLE);
        } else {
            binding.progressBarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the history only when asked and it is not empty. Otherwise the initial message is
     * shown only if neither the results list nor the empty-result message is visible, so it never
     * covers a result state.
     */
    private void showResentSearchContainer(boolean enable) {
        if (enable && searchQueryList.size() > 0) {
            binding.recentSearchContainer.setVisibility(View.VISIBLE);
            binding.initialSearchMessage.setVisibility(View.GONE);
        } else {
            if (binding.emptyResultMessageView.getVisibility() == View.VISIBLE
                    || binding.searchTvRecycler.getVisibility() == View.VISIBLE) {
                binding.recentSearchContainer.setVisibility(View.GONE);
                binding.initialSearchMessage.setVisibility(View.GONE);
            } else {
                binding.recentSearchContainer.setVisibility(View.GONE);
                binding.initialSearchMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showSearchResultContainer(boolean enable) {
        if (enable) {
            recyclerView.setVisibility(View.VISIBLE);
            binding.emptyResultMessageView.setVisibility(View.GONE);
        } else {
            // A non-empty list with enable false hides both the list and the empty message.
            if (tvGuideList == null || tvGuideList.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                binding.emptyResultMessageView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                binding.emptyResultMessageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the adapter with a query to remember, which puts it at the front of the history.
     */
    @Override
    public void onItemSelected(String query) {
        saveEntry(query);
        AppLog.d(TAG, "Saving query: " + query);
    }

    /**
     * Clears the stored history, then removes each history view from the last down to index 1.
     * Counting down keeps the remaining indices valid, and the title at 0 stays.
     */
    private void onClick(View view) {
        if (searchQueryList != null) {
            searchQueryList.clear();
            editor = sharedPref.edit();
            editor.putString(SEARCH_TV_QUERY, "");
            editor.commit();
            AppLog.d(TAG, "Cleared all recent queries from sharedPref");
        }

        int childCount = binding.recentSearchContainer.getChildCount();
        if (childCount > 1) {
            for (int index = childCount - 1; index > 0; index--) {
                binding.recentSearchContainer.removeViewAt(index); // 0 is for title
            }
        }

        // With the history now empty this hides the container, and shows the initial message only
        // if no results are visible.
        showResentSearchContainer(false);
    }

    /**
     * Hides the soft keyboard after a debounced search has run, using the search view's window
     * token.
     */
    private void hideKeyboard() {
        if (fragment.getContext() != null) {
            InputMethodManager inputManager = (InputMethodManager) fragment.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(binding.tvSearch.getWindowToken(), 0);
            }
        }
    }

}
