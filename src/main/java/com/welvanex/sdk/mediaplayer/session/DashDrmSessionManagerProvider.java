/*
 * Supplies the player with a DRM session manager for each media item. The manager and callback are
 * passed in through the constructor, and get returns that manager unchanged. On devices below API
 * 18 it returns DRM_UNSUPPORTED instead.
 */
package com.welvanex.sdk.mediaplayer.session;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;

public final class DashDrmSessionManagerProvider implements DrmSessionManagerProvider {
	DefaultDrmSessionManager drmSessionManager;
	MediaDrmCallback drmCallback;

	private HttpDataSource.Factory drmHttpDataSourceFactory;
	private String userAgent;


	public DashDrmSessionManagerProvider(MediaDrmCallback drmCallback, DefaultDrmSessionManager drmSessionManager){
		this.drmCallback = drmCallback;
		this.drmSessionManager = drmSessionManager;
	}

	public void setDrmHttpDataSourceFactory(HttpDataSource.Factory drmHttpDataSourceFactory){
		this.drmHttpDataSourceFactory = drmHttpDataSourceFactory;
	}

	public void setDrmUserAgent(String userAgent){
		this.userAgent = userAgent;
	}

	/**
	 * The same manager instance is returned for every media item, and the item argument is not
	 * read.
	 */
	@Override
	public DrmSessionManager get(MediaItem mediaItem) {
		// API 18 is the first level with the platform MediaDrm framework, so older devices get the
		// unsupported placeholder.
		if (Util.SDK_INT < 18) {
			return DrmSessionManager.DRM_UNSUPPORTED;
		} else {
			return drmSessionManager;
		}
	}
}
