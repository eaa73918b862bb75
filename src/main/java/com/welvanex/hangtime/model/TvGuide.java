/*
 * Accessors for the int view type and airing type, extended by guide stations and airings.
 */
package com.welvanex.hangtime.model;

public interface TvGuide {
    void setViewType(int type);
    int getViewType();
    void setAiringType(int type);
    int getAiringType();
}
