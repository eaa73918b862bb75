package com.welvanex.hangtime.framework.plugin;

/**
 * Callbacks used by control area fragments to show or hide the control area.
 */
public interface ControlAreaFragmentCallback {

	/**
	 * Neither callback says which fragment asked, so implementations act on the control area as a
	 * whole.
	 */
	void onShow();
	void onHide();

}
