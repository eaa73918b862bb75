package com.welvanex.vidgo.model;

public final class Source {

	final String url;
	/**
	 * Describes the manifest format only. Which DRM holders are present is independent of it.
	 */
	final SourceType type;
	final DrmWidevine drmWidevine;
	final DrmPlayready drmPlayready;
	final DrmFairplay drmFairplay;
	final DrmVerimatrix drmVerimatrix;

	/**
	 * Any of the four DRM holders, and url or type, may be null. The constructor does not check
	 * them, so callers test each before use.
	 */
	public Source(String url, SourceType type, DrmWidevine drmWidevine,
			DrmPlayready drmPlayready, DrmFairplay drmFairplay, DrmVerimatrix drmVerimatrix) {
		this.url = url;
		this.type = type;
		this.drmWidevine = drmWidevine;
		this.drmPlayready = drmPlayready;
		this.drmFairplay = drmFairplay;
		this.drmVerimatrix = drmVerimatrix;
	}

	/**
	 * <pre>
	 * Returns the url to the specified manifest file.
	 * </pre>
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * <pre>
	 * Returns the source type of this source.
	 * </pre>
	 */
	public SourceType getType() {
		return type;
	}

	/**
	 * <pre>
	 * Returns the Widevine drm info.
	 * </pre>
	 */
	public DrmWidevine getDrmWidevine() {
		return drmWidevine;
	}

	/**
	 * <pre>
	 * Returns the Playready drm info.
	 * </pre>
	 */
	public DrmPlayready getDrmPlayready() {
		return drmPlayready;
	}

	/**
	 * <pre>
	 * Returns the Fairplay drm info.
	 * </pre>
	 */
	public DrmFairplay getDrmFairplay() {
		return drmFairplay;
	}

	/**
	 * <pre>
	 * Returns the Verimatrix drm info.
	 * </pre>
	 */
	public DrmVerimatrix getDrmVerimatrix() {
		return drmVerimatrix;
	}

	@Override
	public String toString() {
		// Each DRM holder prints through its own toString, and a missing holder appears as "null".
		return "Source{" +
				"url=" + url +
				",type=" + type +
				",drmWidevine=" + drmWidevine +
				",drmPlayready=" + drmPlayready +
				",drmFairplay=" + drmFairplay +
				",drmVerimatrix=" + drmVerimatrix +
				"}";
	}

}
