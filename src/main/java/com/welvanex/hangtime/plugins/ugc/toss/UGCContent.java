/*
 * Holds one media item's URL and pixel size, which Gson maps to the url, width and height keys.
 * The empty constructor leaves the URL null and both sizes zero.
 */
package com.welvanex.hangtime.plugins.ugc.toss;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UGCContent implements Serializable {
	@SerializedName("url")
	public String contentUrl;
	@SerializedName("width")
	public int imageWidth;
	@SerializedName("height")
	public int imageHeight;
	
	public UGCContent() {
		super();
	}
	
	public UGCContent(String contentUrl, int width, int height) {
		super();
		this.contentUrl = contentUrl;
		this.imageWidth = width;
		this.imageHeight = height;
	}
}
