/*
 * Holds one playlist's state: its videos, next-page token, loading flags, query filters, and last
 * viewed and played positions. clear() empties the content and records in the clear-pending flag
 * whether a load was still running; callers read this through isClearPending(). The region,
 * category and search-query getters fill in defaults lazily, so none of them returns null.
 */
package com.welvanex.hangtime.plugins.youtube.models;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class YoutubePlaylist {
	private String mPlaylistId;
	private int mPlaylistType;
	private String mTitle;
	private String mBrandImageUrl;
	private String mNextPageToken;
	private boolean mLoading;
	private boolean mClearPending;
	private List<YoutubeVideo> mVideoList = new ArrayList<>();
	private String mRegionCode;
	private String mSearchQuery;
	private String mVideoCategoryId;
	private int mLastViewLoc;
	private int mLasPlayLoc;

	public YoutubePlaylist(int playlistType ) {
		mPlaylistType = playlistType;
	}

	public void clear() {

		// This must run before mLoading is reset below; if the order were swapped, the flag would
		// always record false.
		mClearPending = mLoading;

		mVideoList.clear();
		mPlaylistId = "";
		mTitle = "";
		mBrandImageUrl = "";
		mNextPageToken = "";
		mLoading = false;
		// -1 means there is no play position; setVideoList resets it the same way.
		mLasPlayLoc = -1;
	}

	public String getPlaylistId() {
		return mPlaylistId;
	}

	public void setPlaylistId(String playlistId) {
		mPlaylistId = playlistId;
	}

	public int getPlaylistType() {
		return mPlaylistType;
	}

	public void setPlaylistType(int playlistType) {
		mPlaylistType = playlistType;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getBrandImageUrl() {
		return mBrandImageUrl;
	}

	public void setBrandImageUrl(String brandImageUrl) {
		mBrandImageUrl = brandImageUrl;
	}

	public String getNextPageToken() {
		return mNextPageToken;
	}

	public void setNextPageToken(String nextPageToken) {
		mNextPageToken = nextPageToken;
	}

	/**
	 * A null or empty token means there is no further page.
	 */
	public boolean hasMorePages() {
		return !TextUtils.isEmpty(mNextPageToken);
	}

	public boolean isLoading() {
		return mLoading;
	}

	public void setLoading(boolean loading) {
		mLoading = loading;
	}

	public boolean isClearPending() {
		return mClearPending;
	}

	public void setClearPending(boolean clearPending) {
		mClearPending = clearPending;
	}

	public List<YoutubeVideo> getVideoList() {
		return mVideoList;
	}

	public void setVideoList(List<YoutubeVideo> videoList) {
		mVideoList = videoList;
		// A new list makes the old play position meaningless, so it resets to -1; the view
		// position is instead clamped by getLastViewLoc.
		mLasPlayLoc = -1;
	}

	public String getRegionCode() {
		// A null or empty value falls back to the default locale's country, which is then stored.
		if( TextUtils.isEmpty(mRegionCode)) {
			mRegionCode = Locale.getDefault().getCountry();
		}
		return mRegionCode;
	}

	public void setRegionCode(String regionCode) {
		mRegionCode = regionCode;
	}

	public String getVideoCategoryId() {
		if(mVideoCategoryId == null) {
			mVideoCategoryId = "";
		}
		return mVideoCategoryId;
	}

	public void setVideoCategoryId(String videoCategoryId) {
		mVideoCategoryId = videoCategoryId;
	}

	public String getSearchQuery() {
		if( mSearchQuery == null ) {
			mSearchQuery = "";
		}
		return mSearchQuery;
	}

	public void setSearchQuery(String searchQuery) {
		mSearchQuery = searchQuery;
	}

	public int getLastViewLoc() {
		// A stale position is clamped to 0: with 3 videos, a stored 5 returns 0, while a stored 2
		// is returned as is.
		if( mLastViewLoc >= mVideoList.size() ) {
			mLastViewLoc = 0;			
		}
		return mLastViewLoc;
	}

	public void setLastViewLoc(int lastViewLoc) {
		mLastViewLoc = lastViewLoc;
	}

	public int getLastPlayLoc() {
		return mLasPlayLoc;
	}

	public void setLasPlayLoc(int lastPlayLoc) {
		mLasPlayLoc = lastPlayLoc;
	}
}
