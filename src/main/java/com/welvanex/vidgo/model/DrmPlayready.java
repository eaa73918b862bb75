package com.welvanex.vidgo.model;

/**
 * Playready drm info
 */
public final class DrmPlayready {

	final String licenseServer;
	final String customData;

	/**
	 * Both values are stored as given, null included.
	 */
	public DrmPlayready(String licenseServer, String customData) {
		this.licenseServer = licenseServer;
		this.customData = customData;
	}

	/**
	 * <pre>
	 *   Returns the Playready license server.
	 * </pre>
	 */
	public String getLicenseServer() {
		return licenseServer;
	}

	/**
	 * <pre>
	 *   Returns the custom data sent with license requests.
	 * </pre>
	 */
	public String getCustomData() {
		return customData;
	}

	@Override
	public String toString() {
		return "DrmPlayready{" +
				"licenseServer=" + licenseServer +
				",customData=" + customData +
				"}";
	}
}
