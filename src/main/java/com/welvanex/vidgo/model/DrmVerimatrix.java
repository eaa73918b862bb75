package com.welvanex.vidgo.model;

/**
 * Verimatrix drm info
 */
public final class DrmVerimatrix {

	final String server;
	final int port;
	final String company;

	/**
	 * Stored without checks, so port may be zero, negative or above 65535, and server or company
	 * may be null.
	 */
	public DrmVerimatrix(String server, int port, String company) {
		this.server = server;
		this.port = port;
		this.company = company;
	}

	/**
	 * <pre>
	 *   Returns the Verimatrix server.
	 * </pre>
	 */
	public String getServer() {
		return server;
	}

	/**
	 * <pre>
	 *   Returns the port for Verimatrix.
	 * </pre>
	 */
	public int getPort() {
		return port;
	}

	/**
	 * <pre>
	 *   Returns the company name for Verimatrix.
	 * </pre>
	 */
	public String getCompany() {
		return company;
	}

	@Override
	public String toString() {
		// Prints all three fields as stored.
		return "DrmVerimatrix{" +
				"server=" + server +
				",port=" + port +
				",company=" + company +
				"}";
	}

}
