package com.welvanex.vidgo.model;

/**
 * Fairplay drm info
 */
public final class DrmFairplay {

	final String licenseServer;
	final String certificateUrl;

	/**
	 * Both URLs are stored as given, null included. Nothing is validated, and the fields are
	 * final.
	 */
	public DrmFairplay(String licenseServer, String certificateUrl) {
		this.licenseServer = licenseServer;
		this.certificateUrl = certificateUrl;
	}

	/**
	 * <pre>
	 *   Returns the FairPlay license server.
	 * </pre>
	 */
	public String getLicenseServer() {
		return licenseServer;
	}

	/**
	 * <pre>
	 *   Returns the FairPlay certificate url.
	 * </pre>
	 */
	public String getCertificateUrl() {
		return certificateUrl;
	}

	@Override
	public String toString() {
		// Prints both URLs in full.
		return "DrmFairplay{" +
				"licenseServer=" + licenseServer +
				",certificateUrl=" + certificateUrl +
				"}";
	}
}
