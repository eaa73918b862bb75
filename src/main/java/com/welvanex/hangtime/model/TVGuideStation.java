/*
 * Describes one channel row in the TV guide: its identity, branding and list of airings. It also
 * has mutable flags for load state, subscription, likes, category and test status, which callers
 * set on the instance. It extends TvGuide and restates the view type accessors.
 */
package com.welvanex.hangtime.model;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public interface TVGuideStation extends TvGuide {
    int getPresentsCount();
    void setPresentsCount(int presentsCount);
    boolean isAllowedInCurrentDMA();
    void setAllowedInCurrentDMA(boolean allowedInCurrentDMA);
    String getStationID();
    String getContentID();
    <T extends TVGuideAiring> void setAirings(List<T> airings);
    List<? extends TVGuideAiring> getAirings();
    ListIterator getAiringsIterator();
    /**
     * The boxed Integer return type allows implementations to return null.
     */
    Integer getAiringIndexFor(Date time);
    boolean isLoaded();
    void setLoaded(boolean isLoaded);
    void setIsTestStation(boolean isTestStation);
    boolean isTestStation();
    String getCallSign();
    String getChannelNumber();
    String getBrandImageUrl();
    void setFriendlyName(String friendlyName);
    String getFriendlyName();
    boolean isSubscribed();
    void setSubscribed(boolean subscribed);
    boolean isLiked();
    void setLiked(boolean liked);
    String getCategory();
    void setCategory(String category);
    @Override
    int getViewType();
    @Override
    void setViewType(int type);
}
