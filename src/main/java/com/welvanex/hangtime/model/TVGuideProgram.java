/*
 * Read-only view of a program's metadata, as returned by TVGuideAiring.getProgram.
 */
package com.welvanex.hangtime.model;

import java.util.List;

public interface TVGuideProgram {
    String getTmsID();
    String getTitle();
    String getEpisodeTitle();
    String getDescription();
    int getSeasonNum();
    int getEpisodeNum();
    String getOrigAirDate();
    String getRootID();
    String getBrandImageUrl();
    List<String> getGenres();
}
