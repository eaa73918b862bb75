/*
 * Holds the Giphy control area's editable state as observable values: the chosen GIF, the meme
 * caption and its placement, the search query, and whether search and meme are switched on. Each
 * getter hands out the value as read-only LiveData, and each setter pushes a new value with
 * setValue, which must be called on the main thread. clear() resets every value from the plugin
 * registered as "giphy", and the constructor calls it so observers start from those defaults.
 */
package com.welvanex.hangtime.plugins.giphy.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.plugins.giphy.GiphyHangPlugin;
import com.welvanex.hangtime.plugins.giphy.api.GiphyApi;

public class GiphyControlAreaViewModel extends ViewModel {

    private static final String TAG = GiphyControlAreaViewModel.class.getSimpleName();

    private MutableLiveData<GiphyApi.GIFObject> mGifObject = new MutableLiveData<>();
    private MutableLiveData<String> mMemeText = new MutableLiveData<>();
    private MutableLiveData<String> mMemeLocation = new MutableLiveData<>();
    private MutableLiveData<String> mSearchQuery = new MutableLiveData<>();
    private MutableLiveData<Boolean> mSearchEnabled = new MutableLiveData<>();
    private MutableLiveData<Boolean> mMemeEnabled = new MutableLiveData<>();

    public GiphyControlAreaViewModel() {
        clear();
    }

    public LiveData<GiphyApi.GIFObject> getGifObject() {
        return mGifObject;
    }

    public void setGifObject(GiphyApi.GIFObject gifObject) {
        mGifObject.setValue(gifObject);
    }

    public LiveData<String> getMemeText() {
        return mMemeText;
    }

    public void setMemeText(String memeText) {
        mMemeText.setValue(memeText);
    }

    public LiveData<String> getMemeLocation() {
        return mMemeLocation;
    }

    public void setMemeLocation(String memeLocation) {
        mMemeLocation.setValue(memeLocation);
    }

    public LiveData<String> getSearchQuery() {
        return mSearchQuery;
    }

    public void setSearchQuery(String searchQuery) {
        mSearchQuery.setValue(searchQuery);
    }

    public LiveData<Boolean> getSearchEnabled() {
        return mSearchEnabled;
    }

    public void setSearchEnabled(Boolean isEnabled) {
        mSearchEnabled.setValue(isEnabled);
    }

    public LiveData<Boolean> getMemeEnabled() {
        return mMemeEnabled;
    }

    public void setMemeEnabled(Boolean isEnabled) {
        mMemeEnabled.setValue(isEnabled);
    }

    /**
     * Resets all six values to defaults. The query and both switches are copied from the plugin,
     * and the cast assumes the plugin registered under "giphy" is a GiphyHangPlugin.
     */
    public void clear() {
        GiphyHangPlugin giphyPlugin = (GiphyHangPlugin) HangContext.getInstance().getHangPluginManager().getPlugin("giphy");
        String seedQuery = giphyPlugin.getSeedQuery();
        boolean searchEnabled = giphyPlugin.isSearchEnabled();
        boolean memeEnabled = giphyPlugin.isMemeEnabled();

        mSearchQuery.setValue(seedQuery);
        mSearchEnabled.setValue(searchEnabled);
        // A null GIF object means no GIF has been picked yet.
        mGifObject.setValue(null);
        mMemeText.setValue("");
        // The caption returns to empty text with placement "bottom".
        mMemeLocation.setValue("bottom");
        mMemeEnabled.setValue(memeEnabled);
    }
}
