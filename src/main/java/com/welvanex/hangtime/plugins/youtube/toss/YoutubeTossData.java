/*
 * Toss data for a YouTube toss; it adds nothing to TossData.
 */
package com.welvanex.hangtime.plugins.youtube.toss;

import com.welvanex.hangtime.framework.toss.TossData;

public class YoutubeTossData extends TossData {

	/**
	 * Basic constructor.
	 */
	public YoutubeTossData() {
		super();
	}
}
