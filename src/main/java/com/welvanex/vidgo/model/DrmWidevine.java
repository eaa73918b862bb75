package com.welvanex.vidgo.model;

/**
 * Widevine drm info
 */
public final class DrmWidevine {

	final String licenseServer;

	/**
	 * The URL is stored as given, null included.
	 */
	public DrmWidevine(String licenseServer) {
		this.licenseServer = licenseServer;
	}

	/**
	 * <pre>
	 *   Returns the Widevine license server.
	 * </pre>
	 */
	public String getLicenseServer() {
		return licenseServer;
	}

	@Override
	public String toString() {
		return "DrmWidevine{" +
				"licenseServer=" + licenseServer +
				"}";
	}
}
