/*
 * Holds paging state for a YouTube suggestion tab and owns a disposable container that is cleared
 * with the ViewModel. The repository and tab callback arrive through the constructor, which has
 * arguments, so instances come from the matching factory. The next-page token starts empty, and
 * resetTab clears it and the current playlist together. The search handler only logs the query.
 */
package com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.plugins.youtube.api.YoutubeSuggestionRepository;
import com.welvanex.hangtime.plugins.youtube.interfaces.YouTubeTVTabInterface;
import com.welvanex.hangtime.plugins.youtube.models.YoutubePlaylist;
import com.welvanex.hangtime.util.AppLog;

import io.reactivex.disposables.CompositeDisposable;

public class YoutubeSuggestionViewModel extends ViewModel {

    private static final String TAG = YoutubeSuggestionViewModel.class.getSimpleName();
    /**
     * Any subscription added here is disposed when onCleared runs.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private YoutubeSuggestionRepository mRepository;
    private YouTubeTVTabInterface mCallback;
    private String mCurrentPlaylist;
    /**
     * Starts as an empty string rather than null, the same value resetTab restores.
     */
    private String mNextPageToken = "";
    private MutableLiveData<YoutubePlaylist> youtubeLiveData = new MutableLiveData<>();

    public YoutubeSuggestionViewModel(YoutubeSuggestionRepository repo, YouTubeTVTabInterface callback) {
        mRepository = repo;
        mCallback = callback;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }

    public void onYoutubeSearch(String query) {
        AppLog.d(TAG, "searching youtube " + query);
    }

    public void resetTab() {
        mCurrentPlaylist = "";
        mNextPageToken = "";
    }

    /**
     * Getters & Setters
     */

    public String getNextPageToken() {
        return mNextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.mNextPageToken = nextPageToken;
    }
}
