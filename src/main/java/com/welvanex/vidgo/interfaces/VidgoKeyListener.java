package com.welvanex.vidgo.interfaces;

/**
 * Interface for handle key event .
 */

public interface VidgoKeyListener {

	/**
	 * Takes no arguments, so the new volume is not passed to the listener.
	 */
	public void onVolumeChange();

}
