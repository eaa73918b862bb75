/*
 * Builds YoutubeSuggestionViewModel instances for ViewModelProvider, handing each the repository
 * and tab callback given to the factory, since that ViewModel has no no-argument constructor.
 */
package com.welvanex.hangtime.plugins.youtubesuggestion.viewmodels;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welvanex.hangtime.plugins.youtube.api.YoutubeSuggestionRepository;
import com.welvanex.hangtime.plugins.youtube.interfaces.YouTubeTVTabInterface;

public class YoutubeSuggestionViewModelFactory<T> implements ViewModelProvider.Factory {

    private final YoutubeSuggestionRepository mRepo;
    private final YouTubeTVTabInterface mCallback;

    public YoutubeSuggestionViewModelFactory(YoutubeSuggestionRepository repo, YouTubeTVTabInterface callback) {
        mRepo = repo;
        mCallback = callback;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted: every call returns a new YoutubeSuggestionViewModel sharing
        // the factory's repository and callback, cast unchecked to T.
        return (T) new YoutubeSuggestionViewModel(mRepo, mCallback);
    }
}
