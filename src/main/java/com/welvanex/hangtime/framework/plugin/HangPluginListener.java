package com.welvanex.hangtime.framework.plugin;

/**
 * The callback passes no details, so listeners must re-read the plugin list themselves.
 */
public interface HangPluginListener
{
	/**
	 * This method is invoked when the plugin list changes
	 */
	void onPluginListChanged();
}
