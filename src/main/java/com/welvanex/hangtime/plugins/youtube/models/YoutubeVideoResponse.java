/*
 * Carries one page of YouTube videos, the token for the next page and an error code and message,
 * all set through setters.
 */
package com.welvanex.hangtime.plugins.youtube.models;

import com.google.api.services.youtube.model.Video;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of videos from the YouTube Data API, or the error that stopped it (errCode 0 = ok).
 */
public class YoutubeVideoResponse {
	private int mErrCode;
	private String mErrMsg;
	private String mNextPageToken;
	/**
	 * Starts empty, so getVideoList is non-null until setVideoList replaces the list, possibly
	 * with null.
	 */
	private List<Video> mVideoList = new ArrayList<>();

	public int getErrCode() {
		return mErrCode;
	}

	public void setErrCode(int errCode) {
		mErrCode = errCode;
	}

	public String getErrMsg() {
		return mErrMsg;
	}

	public void setErrMsg(String errMsg) {
		mErrMsg = errMsg;
	}

	public String getNextPageToken() {
		return mNextPageToken;
	}

	public void setNextPageToken(String nextPageToken) {
		mNextPageToken = nextPageToken;
	}

	public List<Video> getVideoList() {
		return mVideoList;
	}

	public void setVideoList(List<Video> videoList) {
		mVideoList = videoList;
	}
}
